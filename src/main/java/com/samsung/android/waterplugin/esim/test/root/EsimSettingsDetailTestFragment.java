/*
 * Shows a detail screen for the eSIM test area. onCreateView inflates the detail layout and reads
 * a title and a body text from the extras of the hosting activity's launch intent. It puts the
 * body into a text view and hands the title to initActionBar.
 */
package com.samsung.android.waterplugin.esim.test.root;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.samsung.android.heartplugin.R;
import com.samsung.android.uhm.framework.ui.base.BaseFragment;
import com.samsung.android.waterplugin.esim.log.EsimLog;
import com.samsung.android.waterplugin.esim.test.EsimFeatureTestFragment;

public class EsimSettingsDetailTestFragment extends BaseFragment {
    private static final String TAG = "EsimSettingsDetailTestFragment";
    /**
     * Keeps the inflated layout so that onCreateView can return it.
     */
    private View mRootView;
    private String mTitle;
    private String mDetails;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.esim_settings_detail_test,
                container, false);
        Intent intent = getActivity().getIntent();
        // The launch intent must carry extras, because the lookups below are made on this bundle
        // directly; a missing key falls back to an empty string.
        Bundle extras = intent.getExtras();
        EsimLog.d(TAG, "getActivity().getIntent() : " + intent);
        mTitle = extras.getString(EsimFeatureTestFragment.TITLE_NAME, "");
        mDetails = extras.getString(EsimFeatureTestFragment.DATA, "");
        TextView textView = mRootView.findViewById(R.id.tv_details);
        textView.setText(mDetails);
        initActionBar(mTitle);

        return mRootView;
    }
}
