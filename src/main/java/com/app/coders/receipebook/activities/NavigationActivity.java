package com.app.coders.receipebook.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.app.coders.receipebook.R;
import com.app.coders.receipebook.fragments.NavigationFragment;
import com.app.coders.receipebook.fragments.RecipeListFragment;

/**
 * The launcher: the category list beside the recipes of the chosen category.
 */
public class NavigationActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
        // The fragment manager restores both fragments after a recreation.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.navigation_container, NavigationFragment.newInstance()).commit();
    }

    /**
     * Shows the recipes of the category that NavigationAdapter stored in GlobalInfo.CAT_ID.
     */
    public void replaceFragment(int position) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_container, new RecipeListFragment()).commit();
    }
}
