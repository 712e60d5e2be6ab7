package com.app.coders.receipebook.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.app.coders.receipebook.R;

/**
 * Title, ingredients and preparation of the recipe stored in GlobalInfo. The layout holds
 * IngredientsFragment and PreparationFragment.
 */
public class RecipeDetailsActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipe_details);
    }
}
