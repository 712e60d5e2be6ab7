/*
 * Shows a list of category models in a RecyclerView, one inflated row per entry with the category
 * name in a text view. The adapter keeps the caller's list reference, so the item count and the
 * bound names follow whatever that list holds at bind time. Tapping a name pops a short toast with
 * that name, using the context passed in at construction.
 */
package com.app.coders.receipebook.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.coders.receipebook.R;
import com.app.coders.receipebook.model.CategoryListModel;

import java.util.List;

public class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.CategoryListAdapterViewHolder> {
    private Context mContext;
    List<CategoryListModel> categoryList;
    /**
     * Looks up the row's thumbnail and name views once per inflated row, so binding only has to
     * set values.
     */
    public class CategoryListAdapterViewHolder extends RecyclerView.ViewHolder {
        ImageView img_cat_thumb;
        TextView txt_cat_name;
        public CategoryListAdapterViewHolder(View view) {
            super(view);
            img_cat_thumb = view.findViewById(R.id.img_cat_thumb);
            txt_cat_name = view.findViewById(R.id.txt_cat_name);
        }
    }
    public CategoryListAdapter(List<CategoryListModel> categoryList, Context mContext) {
        this.categoryList = categoryList;
        this.mContext = mContext;
    }
    @Override
    public CategoryListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_category, parent, false);
        return new CategoryListAdapterViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CategoryListAdapterViewHolder holder, int position) {
        // RecyclerView passes a position in 0..getItemCount()-1, so get stays in bounds as long as
        // the list is not changed without a notify.
        final CategoryListModel category = categoryList.get(position);
        holder.txt_cat_name.setText(category.getCategory_name());
        holder.txt_cat_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding "" turns a null name into the text "null" instead of passing null to
                // makeText.
                Toast.makeText(mContext, category.getCategory_name()+"", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }
}
