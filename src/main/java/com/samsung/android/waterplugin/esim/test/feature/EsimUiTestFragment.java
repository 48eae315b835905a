/*
 * Shows a button above a radio group with one option per UIStep constant, in enum order, all
 * inside a scroll view. The picked step is kept in a static field, so every instance shares it and
 * it outlives the view being rebuilt. Each option carries its step as its tag, and
 * onTestOptionClick reads that tag back into the field. onTestButtonClick then starts the mobile
 * network screen for the latest device id, passing "test" and the stored step.
 */
package com.samsung.android.waterplugin.esim.test.feature;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.Nullable;

import com.samsung.android.companionapps.samsungaccount.view.ActionClickListener;
import com.samsung.android.heartplugin.R;
import com.samsung.android.uhm.framework.ui.base.BaseFragment;
import com.samsung.android.waterplugin.esim.general.EsimActivityLauncher;
import com.samsung.android.waterplugin.esim.log.EsimLog;
import com.samsung.android.waterplugin.esim.model.EsimDataInterface;
import com.samsung.android.waterplugin.esim.model.UIStep;

/**
 * The eSIM test menu's page of the setup wizard's screens: one option per step (ActionClickListener
 * 3 picks it), and the test button (2) opens the setup wizard of the latest watch at that step.
 */
public class EsimUiTestFragment extends BaseFragment {
    private static final String TAG = "EsimUiTestFragment";

    /** The step the options picked; the first screen until one is picked. */
    private static UIStep sSelectedStep = UIStep.UI_CHECK_PRECONDITION;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        Button test = new Button(inflater.getContext());
        test.setText(R.string.esim_ui_test_open_setup);
        test.setOnClickListener(new ActionClickListener(2));
        layout.addView(test);
        RadioGroup options = new RadioGroup(inflater.getContext());
        for (UIStep step : UIStep.values()) {
            RadioButton option = new RadioButton(inflater.getContext());
            option.setText(step.name());
            // The tag is the only link from an option back to its step; onTestOptionClick reads
            // it.
            option.setTag(step);
            // Because the field is static, a rebuilt screen shows the step picked last time as
            // checked, not the default.
            option.setChecked(step == sSelectedStep);
            option.setOnClickListener(new ActionClickListener(3));
            options.addView(option);
        }
        layout.addView(options);
        ScrollView scrollView = new ScrollView(inflater.getContext());
        scrollView.addView(layout);
        return scrollView;
    }

    /**
     * Static, and uses the clicked view only for its context; the step comes from the shared field
     * and not from the view.
     */
    public static void onTestButtonClick(View view) {
        EsimLog.dw(TAG, "onTestButtonClick() - step : " + sSelectedStep);
        EsimActivityLauncher.launchMobileNetworkActivity(view.getContext(), EsimDataInterface.getLatestDeviceId(),
                "test", sSelectedStep);
    }

    public static void onTestOptionClick(View view) {
        // A view whose tag is not a UIStep, such as the test button or an untagged view, leaves
        // the picked step unchanged.
        if (view.getTag() instanceof UIStep) {
            sSelectedStep = (UIStep) view.getTag();
        }
    }
}
