/*
 * A plain holder for one recipe. fetchRecipes fills every field through the setters, and
 * CustomFilter matches on the name getter.
 */
package com.app.coders.receipebook.model;

/**
 * One recipe as the server sends it. Ingredients and preparation are HTML.
 */
public class ReceipeListModel {
    /**
     * When fetchRecipes fills them through optString, a key the server leaves out gives an empty
     * string, not null; a model made any other way starts with all five null.
     */
    private String id, recipe_name, recipe_icon, recipe_ingredients, recipe_preparation;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRecipe_name() {
        return recipe_name;
    }

    public void setRecipe_name(String recipe_name) {
        this.recipe_name = recipe_name;
    }

    public String getRecipe_icon() {
        return recipe_icon;
    }

    public void setRecipe_icon(String recipe_icon) {
        this.recipe_icon = recipe_icon;
    }

    public String getRecipe_ingredients() {
        return recipe_ingredients;
    }

    public void setRecipe_ingredients(String recipe_ingredients) {
        this.recipe_ingredients = recipe_ingredients;
    }

    public String getRecipe_preparation() {
        return recipe_preparation;
    }

    public void setRecipe_preparation(String recipe_preparation) {
        this.recipe_preparation = recipe_preparation;
    }
}
