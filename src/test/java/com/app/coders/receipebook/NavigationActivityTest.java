/*
 * Drives NavigationActivity under Robolectric against RecipeServer, run in-process on a free port.
 * Each test starts the server, points the GlobalInfo URLs at it and starts the app. It then uses
 * waitFor so that Volley's answers reach the main thread before it checks rows, toasts or the
 * started details screen. openCategory taps a category row by name and waits for the new recipe
 * list, so a test can chain several categories on one activity.
 */
package com.app.coders.receipebook;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.coders.receipebook.activities.NavigationActivity;
import com.app.coders.receipebook.activities.RecipeDetailsActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import server.RecipeServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app as it starts, against the stand-in server in stubs/. */
@RunWith(RobolectricTestRunner.class)
public class NavigationActivityTest {
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 takes a free port. The URLs are then rewritten because CAT_URL and the others
        // were built from BASE_URL once, when GlobalInfo loaded, so a new BASE_URL alone would not
        // reach them.
        server = RecipeServer.start(0);
        String base = "http://localhost:" + server.getAddress().getPort() + "/";
        // Set again before each test, which also undoes any URL a previous test changed.
        GlobalInfo.CAT_URL = base + "categories";
        GlobalInfo.RECIPE_URL = base + "recipes";
        GlobalInfo.RECIPE_IMG_BASE_URL = base + "images/";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Runs the main looper until done holds, for at most ten seconds. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of 50 ms. idleFor runs what Volley posted to the main looper, and the
        // sleep gives the network and server threads real time. When time runs out it returns
        // without failing, and the next assertion reports the problem.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /** The text of view id in each row that the list shows. */
    static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // getChildCount counts the rows laid out on screen, not the adapter's items.
        for (int i = 0; i < list.getChildCount(); i++)
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        return texts;
    }

    private static String waitForToast() throws InterruptedException {
        // Reset ShadowToast before a second call, or the earlier toast ends the wait at once.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private static Activity startApp() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        RecyclerView categories = activity.findViewById(R.id.rvNavigation);
        waitFor(() -> categories.getChildCount() > 0);
        return activity;
    }

    /** Taps a category by name and waits for its recipe cards. */
    private static RecyclerView openCategory(Activity activity, String name) throws InterruptedException {
        // before is the recipe list shown before the tap, or null on the first open.
        // replaceFragment puts in a new RecipeListFragment with a new RecyclerView, so the wait
        // below recognises the new list as a different instance.
        RecyclerView categories = activity.findViewById(R.id.rvNavigation), before = activity.findViewById(R.id.rvRecipes);
        for (int i = 0; i < categories.getChildCount(); i++) {
            View row = categories.getChildAt(i).findViewById(R.id.txt_cat_name);
            if (((TextView) row).getText().toString().equals(name))
                row.performClick();
        }
        waitFor(() -> {
            RecyclerView recipes = activity.findViewById(R.id.rvRecipes);
            // Ends at the first cards or at any toast, so error cases return too; the returned
            // list may then be empty.
            return recipes != before && (recipes.getChildCount() > 0 || ShadowToast.getTextOfLatestToast() != null);
        });
        return activity.findViewById(R.id.rvRecipes);
    }

    @Test
    public void listsTheCategoriesOfTheServer() throws Exception {
        RecyclerView categories = startApp().findViewById(R.id.rvNavigation);
        assertEquals(Arrays.asList("Breakfast", "Soups", "Desserts"), texts(categories, R.id.txt_cat_name));
    }

    @Test
    public void categoryLoadErrorsAreToasted() throws Exception {
        // Sending the category request to the recipes path must end in the categories' not-found
        // toast.
        GlobalInfo.CAT_URL = GlobalInfo.RECIPE_URL;
        Robolectric.buildActivity(NavigationActivity.class).setup();
        assertEquals("Categories not found, Try again later...", waitForToast());

        ShadowToast.reset();
        // With the server stopped the request fails outright, which gives the not-responding
        // toast.
        server.stop(0);
        Robolectric.buildActivity(NavigationActivity.class).setup();
        assertEquals("Server not responding, Try again later...", waitForToast());
    }

    @Test
    public void leavingBeforeTheCategoriesArriveDoesNotCrash() throws Exception {
        CountDownLatch asked = new CountDownLatch(1), answer = new CountDownLatch(1);
        // The handler blocks until answer is released, so the category request is still open when
        // the activity is destroyed; afterwards it answers 500.
        server.createContext("/slow", exchange -> {
            asked.countDown();
            try {
                answer.await();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        String categories = GlobalInfo.CAT_URL;
        GlobalInfo.CAT_URL = categories.replace("categories", "slow");
        ActivityController<NavigationActivity> left = Robolectric.buildActivity(NavigationActivity.class).setup();
        // Waits until the request has reached the server, so the destroy comes in the middle of
        // the request.
        assertTrue(asked.await(10, TimeUnit.SECONDS));
        left.pause().stop().destroy();
        answer.countDown();

        // Started again, the app lists the categories; the first answer comes back before these.
        GlobalInfo.CAT_URL = categories;
        RecyclerView list = startApp().findViewById(R.id.rvNavigation);
        assertEquals(Arrays.asList("Breakfast", "Soups", "Desserts"), texts(list, R.id.txt_cat_name));
    }

    @Test
    public void aCategoryShowsOnlyItsOwnRecipes() throws Exception {
        Activity activity = startApp();
        RecyclerView recipes = openCategory(activity, "Soups");
        assertEquals(Arrays.asList("Tomato Soup", "Lentil Soup"), texts(recipes, R.id.tv_recipe_name));
        // CAT_ID holds the last tapped category; Soups has id 2 in the server's data.
        assertEquals("2", GlobalInfo.CAT_ID);

        // A second tap replaces the fragment, so its list starts empty and shows only the
        // Breakfast recipes, with no soups left over.
        recipes = openCategory(activity, "Breakfast");
        assertEquals(Arrays.asList("Pancakes", "Oat Porridge"), texts(recipes, R.id.tv_recipe_name));
    }

    @Test
    public void recipeLoadErrorsAreToasted() throws Exception {
        Activity activity = startApp();
        // Desserts has no recipes, so the server answers with success false.
        openCategory(activity, "Desserts");
        assertEquals("Recipes not found, Try again later...", waitForToast());

        ShadowToast.reset();
        server.stop(0);
        // The not-found toast was reset above, so only the error listener's toast can end this
        // wait.
        openCategory(activity, "Soups");
        assertEquals("Server not responding, Try again later...", waitForToast());
    }

    @Test
    public void searchNarrowsTheCardsIgnoringCase() throws Exception {
        Activity activity = startApp();
        RecyclerView recipes = openCategory(activity, "Soups");
        EditText search = activity.findViewById(R.id.et_search);

        // Filtering runs off the main thread and publishes later, hence the wait on the row count.
        search.setText("tom");
        waitFor(() -> recipes.getChildCount() == 1);
        assertEquals(Arrays.asList("Tomato Soup"), texts(recipes, R.id.tv_recipe_name));

        search.setText("");
        waitFor(() -> recipes.getChildCount() == 2);
        assertEquals(Arrays.asList("Tomato Soup", "Lentil Soup"), texts(recipes, R.id.tv_recipe_name));
    }

    @Test
    public void tappingACardShowsThatRecipesDetails() throws Exception {
        Activity activity = startApp();
        RecyclerView recipes = openCategory(activity, "Soups");
        // Child 1 is the second card, Lentil Soup.
        recipes.getChildAt(1).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecipeDetailsActivity.class.getName(), started.getComponent().getClassName());
        // Robolectric only records the started intent, so the details screen is built from it by
        // hand.
        Activity details = Robolectric.buildActivity(RecipeDetailsActivity.class, started).setup().get();
        assertEquals("Lentil Soup", ((TextView) details.findViewById(R.id.tv_recipe_name)).getText().toString());
        String ingredients = ((TextView) details.findViewById(R.id.tv_ingredients)).getText().toString();
        assertTrue(ingredients.contains("200 g red lentils"));
        // The ingredients arrive as HTML; with no "<" left, the tags were rendered rather than
        // shown as text.
        assertFalse(ingredients.contains("<"));
        assertTrue(((TextView) details.findViewById(R.id.tv_preparation)).getText().toString()
                .contains("Boil the lentils"));
    }
}
