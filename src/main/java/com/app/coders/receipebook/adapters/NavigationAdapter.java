/*
 * Binds a list of categories to rows and forwards taps on a name to an INavigation listener.
 * Before calling the listener, a tap writes the tapped category's id and name into static
 * GlobalInfo fields for other screens to read. The host replaces the contents with refreshAdapter
 * and marks one row with setSelected. Both methods rewrite the shared list and call
 * notifyDataSetChanged, so every visible row rebinds. The selection flag lives on the models
 * themselves, so a rebind keeps it, while refreshAdapter replaces it with whatever the new models
 * carry.
 */
package com.app.coders.receipebook.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.coders.receipebook.GlobalInfo;
import com.app.coders.receipebook.R;
import com.app.coders.receipebook.model.CategoryListModel;

import java.util.List;

public class NavigationAdapter extends RecyclerView.Adapter<NavigationAdapter.NavigationAdapterViewHolder> {
    private INavigation listener;
    private Context mContext;
    List<CategoryListModel> categoryList;
    /**
     * In its onClick, the holder parses the row's tag as an int and passes it on; onBindViewHolder
     * sets that tag to the bound position.
     */
    public class NavigationAdapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        ImageView img_cat_thumb;
        TextView txt_cat_name;
        public NavigationAdapterViewHolder(View view) {
            super(view);
            img_cat_thumb = view.findViewById(R.id.img_cat_thumb);
            txt_cat_name = view.findViewById(R.id.txt_cat_name);
        }

        @Override
        public void onClick(View v) {
            listener.onViewClick(Integer.parseInt(v.getTag().toString()));
        }
    }
    public NavigationAdapter(List<CategoryListModel> categoryList, Context mContext, INavigation listener) {
        this.categoryList = categoryList;
        this.mContext = mContext;
        this.listener = listener;
    }

    public NavigationAdapter(Context mContext, INavigation listener) {
        this.mContext = mContext;
        this.listener = listener;
    }

    @Override
    public NavigationAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_category, parent, false);
        return new NavigationAdapterViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(NavigationAdapterViewHolder holder, int position) {
        // Clicks report the position at bind time. If items move without a rebind, that is the old
        // index.
        final CategoryListModel category = categoryList.get(position);
        if (holder.txt_cat_name != null)
            holder.txt_cat_name.setText(category.getCategory_name());
        holder.txt_cat_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These statics are written before the listener runs, so the listener already sees
                // the newly chosen category.
                GlobalInfo.CAT_ID = category.getId();
                GlobalInfo.CAT_TYPE = category.getCategory_name();
                listener.onViewClick(position);
            }
        });
        // The int is boxed as the tag and read back through toString and parseInt, so position 3
        // is stored and read back as "3" and then 3.
        holder.itemView.setTag(position);
        // The row's background shows the category marked by setSelected.
        holder.itemView.setSelected(category.isSelected());
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    public void refreshAdapter(List<CategoryListModel> navigationDataArrayList) {
        // Clears and refills the same list object instead of swapping it, so anyone else holding
        // this reference sees the new contents. Passing the adapter's own list empties it, because
        // clear runs before addAll.
        categoryList.clear();
        categoryList.addAll(navigationDataArrayList);
        notifyDataSetChanged();
    }
    public void setSelected(int pos) {
        // Clears every flag and then sets only index pos, so at most one row is selected. For
        // example, with 4 items and pos 2 the flags become false, false, true, false. A pos
        // outside 0..size-1 leaves no row selected.
        for (int i = 0; i < categoryList.size(); i++) {
            categoryList.get(i).setSelected(false);
            if (i == pos) {
                categoryList.get(pos).setSelected(true);
            }
        }
        notifyDataSetChanged();
    }
}
