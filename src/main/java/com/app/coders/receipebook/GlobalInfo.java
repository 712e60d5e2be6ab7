package com.app.coders.receipebook;

/**
 * Server addresses, and the category and recipe last chosen, shared across screens.
 */
public class GlobalInfo {
    // The recipe server on this machine. Plain fields, so another port can be set before use.
    public static String BASE_URL = "http://localhost:8089/";
    public static String CAT_URL = BASE_URL + "categories";
    public static String RECIPE_URL = BASE_URL + "recipes";
    public static String RECIPE_IMG_BASE_URL = BASE_URL + "images/";

    public static String CAT_ID, CAT_TYPE;
    public static String RECEIPE_ID, THUMBNAIL_URL, RECIPE_TITLE, INGREDIENTS, PREPARATION;
}
