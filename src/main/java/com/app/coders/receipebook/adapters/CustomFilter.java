/*
 * Filters recipe cards by name for RecipeListAdapter. performFiltering builds a new list from the
 * full list given at construction, and publishResults swaps that list into the adapter and redraws
 * it.
 */
package com.app.coders.receipebook.adapters;

import android.widget.Filter;

import com.app.coders.receipebook.model.ReceipeListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the recipes whose name contains the typed text, ignoring case. Empty text keeps all.
 */
public class CustomFilter extends Filter {
    RecipeListAdapter adapter;
    List<ReceipeListModel> filterList;

    public CustomFilter(List<ReceipeListModel> filterList, RecipeListAdapter adapter) {
        this.adapter = adapter;
        this.filterList = filterList;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        // Lowercasing both sides makes the match ignore case, so "tom" keeps "Tomato Soup" and
        // drops "Lentil Soup"; null or empty text matches every name.
        String text = constraint == null ? "" : constraint.toString().toLowerCase();
        List<ReceipeListModel> filtered = new ArrayList<>();
        for (ReceipeListModel recipe : filterList) {
            if (recipe.getRecipe_name().toLowerCase().contains(text))
                filtered.add(recipe);
        }
        FilterResults results = new FilterResults();
        results.count = filtered.size();
        results.values = filtered;
        return results;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // A new list is swapped in each time while filterList is left as it was, so the next
        // search still starts from every recipe.
        adapter.recipeList = (List<ReceipeListModel>) results.values;
        adapter.notifyDataSetChanged();
    }
}
