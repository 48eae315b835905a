/*
 * Builds a scrolling list of tappable text rows, one for each top-level key of the JSON object
 * stored under "gm_feature" in the "esim_operator_info" preferences, with each row showing the key
 * over its value. Tapping a row opens the detail test screen, passing that row's key and value as
 * intent extras. A missing or empty string gives an empty list. So does a string that is not a
 * JSON object: the parse fails before any row is added, and the failure is only logged.
 */
package com.samsung.android.waterplugin.esim.test;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.samsung.android.uhm.framework.ui.base.BaseFragment;
import com.samsung.android.waterplugin.activity.Navigator;
import com.samsung.android.waterplugin.esim.log.EsimLog;
import com.samsung.android.waterplugin.esim.prefutil.EsimPrefUtils;
import com.samsung.android.waterplugin.esim.test.root.EsimSettingsDetailTestFragment;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * The eSIM test menu's operator features: one row per feature of the stored operator info
 * ("gm_feature", as GMFeatureInfo reads it); a row opens EsimSettingsDetailTestFragment with the
 * feature's name (TITLE_NAME) and value (DATA).
 */
public class EsimFeatureTestFragment extends BaseFragment {
    private static final String TAG = "EsimFeatureTestFragment";
    public static final String TITLE_NAME = "title_name";
    public static final String DATA = "data";

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        String gmFeature = EsimPrefUtils.getString("esim_operator_info", "gm_feature");
        if (!TextUtils.isEmpty(gmFeature)) {
            try {
                JSONObject features = new JSONObject(gmFeature);
                Iterator<String> keys = features.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // optString never throws here, since the key comes from the object itself; a
                    // nested object or array arrives as its JSON text.
                    addRow(list, key, features.optString(key));
                }
            } catch (JSONException e) {
                EsimLog.dw(TAG, "onCreateView() - JSONException : " + e);
            }
        }
        ScrollView scrollView = new ScrollView(inflater.getContext());
        scrollView.addView(list);
        return scrollView;
    }

    private void addRow(LinearLayout list, String name, String value) {
        TextView row = new TextView(list.getContext());
        // Sixteen density-independent pixels turned into real pixels: at a density of 2.0 each
        // side gets 32 px; the cast drops any fraction.
        int padding = (int) (16 * list.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setText(name + "\n" + value);
        // The lambda captures this row's own name and value, so each row opens the detail screen
        // with its own pair.
        row.setOnClickListener(v -> Navigator.startSecondLvlFragment(v.getContext(),
                EsimSettingsDetailTestFragment.class, intent -> {
                    intent.putExtra(TITLE_NAME, name);
                    intent.putExtra(DATA, value);
                }));
        list.addView(row);
    }
}
