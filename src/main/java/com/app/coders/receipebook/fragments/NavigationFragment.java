/*
 * Shows the category list and turns a tapped row into a screen change in the host activity.
 * onCreateView builds a fresh list and adapter, then fetchCategories posts a JSON body to
 * GlobalInfo.CAT_URL through a Volley queue. On a successful reply, each entry of params.data
 * becomes a CategoryListModel appended to that list, and the adapter is told to rebind. Row taps
 * come back through the INavigation methods, which ask the NavigationActivity to swap its content
 * and then mark the row as selected in the adapter. The queue is created on the first request and
 * stopped in onDestroy.
 */
package com.app.coders.receipebook.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.app.coders.receipebook.GlobalInfo;
import com.app.coders.receipebook.R;
import com.app.coders.receipebook.activities.NavigationActivity;
import com.app.coders.receipebook.adapters.INavigation;
import com.app.coders.receipebook.adapters.NavigationAdapter;
import com.app.coders.receipebook.model.CategoryListModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class NavigationFragment extends Fragment implements INavigation {

    public static final String TAG = NavigationFragment.class.getSimpleName();
    RecyclerView rvNavigation;
    private NavigationAdapter adapter;
    /**
     * The same list object the adapter holds, so appending to it and then calling
     * notifyDataSetChanged is what makes rows appear.
     */
    private List<CategoryListModel> categoryList;
    private RequestQueue requestQueue;

    /**
     * Factory that attaches an empty argument bundle; this fragment reads no arguments back.
     */
    public static NavigationFragment newInstance() {
        NavigationFragment fragment = new NavigationFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_navigation, container, false);

        rvNavigation = view.findViewById(R.id.rvNavigation);

        // A new list and adapter are made for each view, so a recreated view starts empty and
        // fetches again instead of reusing old rows.
        categoryList = new ArrayList<>();
        adapter = new NavigationAdapter(categoryList, getActivity(), this);

        rvNavigation.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvNavigation.setItemAnimator(new DefaultItemAnimator());
        rvNavigation.setAdapter(adapter);

        // Runs after the adapter is attached, so the reply has an adapter to notify.
        fetchCategories();

        return view;
    }

    public void fetchCategories() {
        // The list of the view that asks; a view made later has its own.
        final List<CategoryListModel> categoryList = this.categoryList;
        // The request body is {"params":{"category_id":""}}. put and accumulate declare the
        // checked JSONException, which is why they are wrapped in try.
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject params = new JSONObject();
            params.put("category_id", "");
            jsonObject.accumulate("params", params);
        } catch (Exception e) {
            Log.d("InputStream", e.getLocalizedMessage());
        }
        // Volley delivers both listeners on the main thread, so they touch the list, adapter and
        // toasts there without locking.
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, GlobalInfo.CAT_URL,
                jsonObject, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                // Once the fragment has left its activity there is nothing to show the answer in.
                if (getActivity() == null)
                    return;
                try {
                    // optBoolean gives false when "success" is missing or not a boolean, which
                    // leads to the "not found" toast.
                    boolean success = response.optBoolean("success");
                    if (success) {
                        // getJSONObject and getJSONArray throw when params, data or an entry is
                        // missing or of the wrong type, which sends control to the generic toast.
                        // Any entries appended before that point stay in the list.
                        JSONObject paramObj  = response.getJSONObject("params");
                        JSONArray categoryArray = paramObj.getJSONArray("data");
                        for (int i = 0; i < categoryArray.length(); i++) {
                            JSONObject categoryData = categoryArray.getJSONObject(i);
                            CategoryListModel category = new CategoryListModel();
                            // optString returns "" for a missing key, so a partial entry still
                            // becomes a model, with empty fields.
                            category.setId(categoryData.optString("id"));
                            category.setCategory_icon(categoryData.optString("category_icon"));
                            category.setCategory_name(categoryData.optString("category_name"));
                            category.setCategory_status(categoryData.optString("category_status"));
                            category.setCreated_date(categoryData.optString("created_date"));
                            category.setUpdated_date(categoryData.optString("updated_date"));
                            categoryList.add(category);
                        }
                        // One full rebind after the whole batch rather than one per item.
                        adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(getActivity(), "Categories not found, Try again later...", Toast.LENGTH_SHORT).show(); }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "Something went wrong, Try again later...", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getActivity() == null)
                    return;
                Toast.makeText(getActivity(), "Server not responding, Try again later...", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Every request from this queue carries a JSON content type header.
                Map<String, String> header = new HashMap<>();
                header.put("Content-Type", "application/json; charset=utf-8");
                return header;
            }
        };
        // One queue for the fragment, built from the host activity on the first call.
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(getActivity());
        // Only enqueues the request. The response or error arrives later through the listeners
        // above, after this method has returned.
        requestQueue.add(jsObjRequest);
    }

    // The returned list is filled asynchronously once the request completes.
    private ArrayList<CategoryListModel> fillData() {

        final ArrayList<CategoryListModel> navigationDataArrayList = new ArrayList<>();
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject params = new JSONObject();
            params.put("category_id", "");
            jsonObject.accumulate("params", params);
        } catch (Exception e) {
            Log.d("InputStream", e.getLocalizedMessage());
        }
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, GlobalInfo.CAT_URL,
                jsonObject, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                // Once the fragment has left its activity there is nothing to show the answer in.
                if (getActivity() == null)
                    return;
                try {
                    boolean success = response.optBoolean("success");
                    // Logs the whole raw reply before it is parsed.
                    Log.i("onResponse: ", response.toString());
                    if (success) {
                        JSONObject paramObj  = response.getJSONObject("params");
                        JSONArray categoryArray = paramObj.getJSONArray("data");
                        for (int i = 0; i < categoryArray.length(); i++) {
                            JSONObject categoryData = categoryArray.getJSONObject(i);
                            CategoryListModel category = new CategoryListModel();
                            category.setId(categoryData.optString("id"));
                            category.setCategory_icon(categoryData.optString("category_icon"));
                            category.setCategory_name(categoryData.optString("category_name"));
                            category.setCategory_status(categoryData.optString("category_status"));
                            category.setCreated_date(categoryData.optString("created_date"));
                            category.setUpdated_date(categoryData.optString("updated_date"));
                            // Entries are added to the list already returned to the caller, and no
                            // adapter is notified here, so whoever holds that list has to trigger
                            // its own rebind.
                            navigationDataArrayList.add(category);
                        }
                    } else {
                        Toast.makeText(getActivity(), "Categories not found, Try again later...", Toast.LENGTH_SHORT).show(); }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "Something went wrong, Try again later...", Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "onResponse: "+e.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getActivity() == null)
                    return;
                Toast.makeText(getActivity(), "Server not responding, Try again later...", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> header = new HashMap<>();
                header.put("Content-Type", "application/json; charset=utf-8");
                return header;
            }
        };
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(jsObjRequest);

        return navigationDataArrayList;
    }

    /**
     * Puts a new adapter and layout manager on the existing RecyclerView, then loads the new
     * adapter's rows through refreshAdapter with the list from fillData.
     */
    private void setAdapter() {
        adapter = new NavigationAdapter(getActivity(), this);
        rvNavigation.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvNavigation.setAdapter(adapter);
        adapter.refreshAdapter(fillData());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the queue's threads.
        if (requestQueue != null)
            requestQueue.stop();
    }

    @Override
    public void onViewClick(int position) {
        // Row taps and icon taps take the same path; the icon path also logs the position.
        replaceFragment(position);
    }

    @Override
    public void onIconClick(int position) {
        Log.e(TAG, "Icon" + position);
        replaceFragment(position);
    }

    /**
     * Needs the host to be a NavigationActivity, or the cast throws ClassCastException. The
     * activity switches its content first, and then the adapter moves the selection flag to the
     * tapped position.
     */
    private void replaceFragment(int position) {
        ((NavigationActivity) getActivity()).replaceFragment(position);
        adapter.setSelected(position);
    }
}
