/*
 * Shows one category's recipes as cards and narrows them with a search field. onCreateView wires
 * an empty list into RecipeListAdapter, hooks the search text to the adapter's filter, and starts
 * fetchRecipes, which POSTs the category id from GlobalInfo.CAT_ID through Volley. The answer is
 * appended to that same list and the adapter is told to redraw. An empty answer, a malformed one
 * and a failed request each end in a different toast. onDestroy stops the request queue the
 * fragment made.
 */
package com.app.coders.receipebook.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.app.coders.receipebook.adapters.RecipeListAdapter;
import com.app.coders.receipebook.model.ReceipeListModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the recipes of the category in GlobalInfo.CAT_ID from RECIPE_URL as cards, with a search
 * field that filters them by name.
 */
public class RecipeListFragment extends Fragment {

    RecyclerView rvRecipes;
    EditText et_search;
    private RecipeListAdapter adapter;
    private List<ReceipeListModel> recipeList;
    /**
     * Made on the first fetch and kept for the fragment's lifetime; onDestroy stops it.
     */
    private RequestQueue requestQueue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recipe_list, container, false);

        rvRecipes = view.findViewById(R.id.rvRecipes);
        et_search = view.findViewById(R.id.et_search);

        // The adapter shares this list, which fetchRecipes appends to.
        recipeList = new ArrayList<>();
        adapter = new RecipeListAdapter(recipeList, getActivity());

        rvRecipes.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvRecipes.setItemAnimator(new DefaultItemAnimator());
        rvRecipes.setAdapter(adapter);

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on each change of text, so the cards follow every keystroke; clearing the
                // field filters with empty text and brings all cards back.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Fetched on every view creation, into the list just made for that view.
        fetchRecipes();

        return view;
    }

    /**
     * Needs the fragment attached, since the first call builds the queue from getActivity(). It
     * reads GlobalInfo.CAT_ID when called, so the category must be stored before.
     */
    public void fetchRecipes() {
        // The list of the view that asks; a view made later has its own.
        final List<ReceipeListModel> recipeList = this.recipeList;
        // The body has the shape {"params": {"category_id": ...}}.
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject params = new JSONObject();
            params.put("category_id", GlobalInfo.CAT_ID);
            jsonObject.accumulate("params", params);
        } catch (Exception e) {
            // A failure here is only logged; the request still goes out with whatever the body
            // holds.
            Log.d("InputStream", e.getLocalizedMessage());
        }
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, GlobalInfo.RECIPE_URL,
                jsonObject, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                // Once the fragment has left its activity there is nothing to show the answer in.
                if (getActivity() == null)
                    return;
                try {
                    // optBoolean gives false when success is missing, so such an answer also ends
                    // in the not-found toast.
                    boolean success = response.optBoolean("success");
                    if (success) {
                        // getJSONObject and getJSONArray throw when params or data is missing,
                        // which lands in the catch and its "Something went wrong" toast; fields
                        // left out of a recipe become empty strings through optString.
                        JSONObject paramObj  = response.getJSONObject("params");
                        JSONArray recipeArray = paramObj.getJSONArray("data");
                        for (int i = 0; i < recipeArray.length(); i++) {
                            JSONObject recipeData = recipeArray.getJSONObject(i);
                            ReceipeListModel recipe = new ReceipeListModel();
                            recipe.setId(recipeData.optString("id"));
                            recipe.setRecipe_name(recipeData.optString("recipe_name"));
                            recipe.setRecipe_icon(recipeData.optString("recipe_icon"));
                            recipe.setRecipe_ingredients(recipeData.optString("recipe_ingredients"));
                            recipe.setRecipe_preparation(recipeData.optString("recipe_preparation"));
                            // Each call appends, so the list holds what every fetch for this view
                            // returned.
                            recipeList.add(recipe);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(getActivity(), "Recipes not found, Try again later...", Toast.LENGTH_SHORT).show(); }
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
            // Sends the JSON content type as a request header alongside the body.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> header = new HashMap<>();
                header.put("Content-Type", "application/json; charset=utf-8");
                return header;
            }
        };
        // One queue per fragment, built lazily on the first fetch.
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(jsObjRequest);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping halts the queue's dispatch threads, so no further requests go out.
        if (requestQueue != null)
            requestQueue.stop();
    }
}
