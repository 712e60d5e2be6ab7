package com.app.coders.receipebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.RecipeServer;

/**
 * The start: the stand-in server on its default port, and the app's launcher activity as Android
 * starts it. Prints the categories that the screen lists. Run with: mvn -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void start() throws Exception {
        HttpServer server = RecipeServer.start(RecipeServer.DEFAULT_PORT);
        try {
            Context context = RuntimeEnvironment.getApplication();
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            RecyclerView categories = activity.findViewById(R.id.rvNavigation);
            NavigationActivityTest.waitFor(() -> categories.getChildCount() > 0);
            for (String name : NavigationActivityTest.texts(categories, R.id.txt_cat_name))
                System.out.println(name);
        } finally {
            server.stop(0);
        }
    }
}
