/*
 * Binds recipe models to card rows that show a Glide-loaded image and the recipe name. Tapping the
 * card or its image opens RecipeDetailsActivity. Before starting that screen, the tap copies the
 * recipe's id, icon, name, ingredients and preparation into static GlobalInfo fields, and the
 * detail fragments read those fields when they build their views. The adapter also hands out a
 * single, lazily built filter over the list it was given.
 */
package com.app.coders.receipebook.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.coders.receipebook.GlobalInfo;
import com.app.coders.receipebook.R;
import com.app.coders.receipebook.activities.RecipeDetailsActivity;
import com.app.coders.receipebook.model.ReceipeListModel;
import com.bumptech.glide.Glide;

import java.util.List;

public class RecipeListAdapter extends RecyclerView.Adapter<RecipeListAdapter.RecipeListAdapterViewHolder> implements Filterable {
    private Context mContext;
    /**
     * The constructor assigns filterList the same object as recipeList; that object is the list
     * handed to the filter.
     */
    List<ReceipeListModel> recipeList, filterList;
    /**
     * Created on the first getFilter call and reused on every later call.
     */
    CustomFilter filter;
    public class RecipeListAdapterViewHolder extends RecyclerView.ViewHolder {
        CardView main_card;
        ImageView img_recipe;
        TextView tv_recipe_name, tv_recipe_short_desc;
        public RecipeListAdapterViewHolder(View view) {
            super(view);
            main_card = view.findViewById(R.id.main_card);
            img_recipe = view.findViewById(R.id.img_recipe);
            tv_recipe_name = view.findViewById(R.id.tv_recipe_name);
            tv_recipe_short_desc = view.findViewById(R.id.tv_recipe_short_desc);
        }
    }
    public RecipeListAdapter(List<ReceipeListModel> recipeList, Context mContext) {
        this.recipeList = recipeList;
        this.mContext = mContext;
        filterList = recipeList;
    }
    @Override
    public RecipeListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_recipe_list, parent, false);
        return new RecipeListAdapterViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecipeListAdapterViewHolder holder, int position) {
        final ReceipeListModel recipe = recipeList.get(position);
        // The image address is GlobalInfo's base string with the icon name appended. For example,
        // a base "B" and icon "x.png" load "Bx.png" into this row's image view.
        Glide.with(mContext).load(GlobalInfo.RECIPE_IMG_BASE_URL+recipe.getRecipe_icon()).into(holder.img_recipe);
        holder.tv_recipe_name.setText(recipe.getRecipe_name());
        holder.main_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All five fields are written before startActivity, because the started screen
                // reads them from GlobalInfo rather than from Intent extras.
                GlobalInfo.RECEIPE_ID = recipe.getId();
                GlobalInfo.THUMBNAIL_URL = recipe.getRecipe_icon();
                GlobalInfo.RECIPE_TITLE = recipe.getRecipe_name();
                GlobalInfo.INGREDIENTS = recipe.getRecipe_ingredients();
                GlobalInfo.PREPARATION = recipe.getRecipe_preparation();
                mContext.startActivity(new Intent(mContext, RecipeDetailsActivity.class));
            }
        });
        // The image gets the same handler as the card, so a tap landing on the image opens the
        // same details screen as a tap on the card.
        holder.img_recipe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalInfo.RECEIPE_ID = recipe.getId();
                GlobalInfo.THUMBNAIL_URL = recipe.getRecipe_icon();
                GlobalInfo.RECIPE_TITLE = recipe.getRecipe_name();
                GlobalInfo.INGREDIENTS = recipe.getRecipe_ingredients();
                GlobalInfo.PREPARATION = recipe.getRecipe_preparation();
                mContext.startActivity(new Intent(mContext, RecipeDetailsActivity.class));
            }
        });
    }

    @Override
    public int getItemCount() {
        return recipeList.size();
    }

    @Override
    public Filter getFilter() {
        // Built once from filterList and this adapter; later calls return the same instance.
        if (filter == null) {
            filter = new CustomFilter(filterList, this);
        }
        return filter;
    }
}
