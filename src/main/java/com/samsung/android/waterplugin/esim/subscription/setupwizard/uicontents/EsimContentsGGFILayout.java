/*
 * Takes the step text from the basic layout's helpers and controls the esim_contents_check box. On
 * UI_CONFIRM_GOOGLE_FI_LEGAL the box is reset, shown and wired to forward its changes. On every
 * other step its listener is removed and it is hidden. describeStep has no case for the legal
 * step, so the text view is empty there and only the box carries content.
 */
package com.samsung.android.waterplugin.esim.subscription.setupwizard.uicontents;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.esim.log.EsimLog;
import com.samsung.android.waterplugin.esim.model.UIStep;

/**
 * The setup wizard's content for the Google Fi plan ("Google FI Subscription"): on the
 * operator's legal step it shows the check box that agrees to its terms, unticked, whose state
 * goes to the listener; other steps show the plain step text.
 */
public class EsimContentsGGFILayout extends LinearLayout implements EsimUiEventInterface {
    private static final String TAG = EsimContentsGGFILayout.class.getSimpleName();
    private EsimUiEventInterface.UiEventListener uiEventListener;

    public EsimContentsGGFILayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public EsimContentsGGFILayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public EsimContentsGGFILayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    @Override
    public void replaceContentsInUiStep(UIStep uiStep, Bundle args) {
        EsimLog.dw(TAG, "replaceContentsInUiStep uiStep : " + uiStep);
        // Older inflated copies are dropped first so the lookups below reach the newest copy's
        // views.
        EsimContentsBasicLayout.keepNewestContent(this);
        TextView description = findViewById(R.id.esim_contents_desc);
        if (description != null) {
            description.setText(EsimContentsBasicLayout.describeStep(getContext(), uiStep, args));
        }
        CheckBox agree = findViewById(R.id.esim_contents_check);
        // A layout without the check box gets only the text update.
        if (agree == null) {
            return;
        }
        if (uiStep == UIStep.UI_CONFIRM_GOOGLE_FI_LEGAL) {
            agree.setText(R.string.esim_agree_terms);
            // The new listener is attached after this reset, so the reset is not reported through
            // it as the user's choice.
            agree.setChecked(false);
            agree.setVisibility(View.VISIBLE);
            agree.setOnCheckedChangeListener((button, isChecked) -> {
                // Checked at click time, because setUiEventListener may be called after this step
                // is shown or not at all.
                if (uiEventListener != null) {
                    uiEventListener.onCheckedChanged(button, isChecked);
                }
            });
        } else {
            // Removed before hiding so the hidden box cannot report a stale choice.
            agree.setOnCheckedChangeListener(null);
            agree.setVisibility(View.GONE);
        }
    }

    @Override
    public void replaceContentsToDelta(String deltaType) {
        EsimLog.dw(TAG, "replaceContentsToDelta deltaType : " + deltaType);
    }

    @Override
    public void setUiEventListener(EsimUiEventInterface.UiEventListener uiEventListener) {
        this.uiEventListener = uiEventListener;
    }
}
