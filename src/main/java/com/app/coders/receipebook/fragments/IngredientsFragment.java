/*
 * Shows the chosen recipe's title and ingredients, reading both from static GlobalInfo fields that
 * are written when a recipe row is tapped. The ingredients string is parsed as HTML, so its markup
 * renders as styled text.
 */
package com.app.coders.receipebook.fragments;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.coders.receipebook.GlobalInfo;
import com.app.coders.receipebook.R;

public class IngredientsFragment extends Fragment {
    TextView tv_ingredients, tv_recipe_name;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ingredients, container, false);

        tv_ingredients = view.findViewById(R.id.tv_ingredients);
        tv_recipe_name = view.findViewById(R.id.tv_recipe_name);
        tv_recipe_name.setText(GlobalInfo.RECIPE_TITLE);
        // From API 24 (N), fromHtml takes a mode flag, and compact mode separates block elements
        // by single line breaks. Older releases only offer the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            tv_ingredients.setText(Html.fromHtml(GlobalInfo.INGREDIENTS, Html.FROM_HTML_MODE_COMPACT));
        else
            tv_ingredients.setText(Html.fromHtml(GlobalInfo.INGREDIENTS));

        return view;
    }
}
