/*
 * Shows the chosen recipe's preparation steps from GlobalInfo.PREPARATION, rendering its HTML
 * markup as styled text.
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

public class PreparationFragment extends Fragment {

    TextView tv_preparation;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_preparation, container, false);

        tv_preparation = view.findViewById(R.id.tv_preparation);
        tv_preparation.setText(GlobalInfo.PREPARATION);

        // Replaces the plain text set just above with the parsed HTML. API 24 and later use the
        // fromHtml overload with a compact mode flag; earlier releases use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            tv_preparation.setText(Html.fromHtml(GlobalInfo.PREPARATION, Html.FROM_HTML_MODE_COMPACT));
        else
            tv_preparation.setText(Html.fromHtml(GlobalInfo.PREPARATION));

        return view;
    }
}
