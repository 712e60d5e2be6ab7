/*
 * Checks CategoryListAdapter on its own, with no activity or server. A holder is created and bound
 * by hand to the second of two categories, and tapping its name must toast that name.
 */
package com.app.coders.receipebook.adapters;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.app.coders.receipebook.R;
import com.app.coders.receipebook.model.CategoryListModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CategoryListAdapterTest {
    @Test
    public void tappingANameToastsThatName() {
        List<CategoryListModel> categories = new ArrayList<>();
        for (String name : new String[] {"Breakfast", "Soups"}) {
            CategoryListModel category = new CategoryListModel();
            category.setCategory_name(name);
            categories.add(category);
        }
        CategoryListAdapter adapter = new CategoryListAdapter(categories, RuntimeEnvironment.getApplication());
        // createViewHolder and bindViewHolder call the adapter's onCreate and onBind methods; the
        // FrameLayout only serves as the parent for inflating the row, and 0 as the view type.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.bindViewHolder((CategoryListAdapter.CategoryListAdapterViewHolder) holder, 1);

        holder.itemView.findViewById(R.id.txt_cat_name).performClick();
        assertEquals("Soups", ShadowToast.getTextOfLatestToast());
    }
}
