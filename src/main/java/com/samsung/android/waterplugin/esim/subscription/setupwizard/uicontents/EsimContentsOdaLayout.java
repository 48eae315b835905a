/*
 * Uses the shared step text for every step except UI_SELECT_ACTIVATION_METHOD. For that step it
 * formats esim_oda_desc with the operator name from args. describeStep has no case for that step,
 * so without this branch the text would be blank. The stored listener gets no events from this
 * layout, because the layout has no control that reports one.
 */
package com.samsung.android.waterplugin.esim.subscription.setupwizard.uicontents;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.esim.log.EsimLog;
import com.samsung.android.waterplugin.esim.model.UIStep;

/**
 * The setup wizard's content for operators whose plan is signed up for on their own page
 * ("ODA Subscription"): the choice of the activation names the operator; other steps show the
 * plain step text.
 */
public class EsimContentsOdaLayout extends LinearLayout implements EsimUiEventInterface {
    private static final String TAG = EsimContentsOdaLayout.class.getSimpleName();
    private EsimUiEventInterface.UiEventListener uiEventListener;

    public EsimContentsOdaLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public EsimContentsOdaLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public EsimContentsOdaLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    @Override
    public void replaceContentsInUiStep(UIStep uiStep, Bundle args) {
        EsimLog.dw(TAG, "replaceContentsInUiStep uiStep : " + uiStep);
        // Stale copies go first so findViewById reaches the newest text view.
        EsimContentsBasicLayout.keepNewestContent(this);
        TextView description = findViewById(R.id.esim_contents_desc);
        // Returns early because the text view is the only thing this layout updates.
        if (description == null) {
            return;
        }
        if (uiStep == UIStep.UI_SELECT_ACTIVATION_METHOD) {
            // Uses the same empty default as describeStep: with null args the message is formatted
            // with "".
            String operatorName = args != null ? args.getString("operatorName", "") : "";
            description.setText(getContext().getString(R.string.esim_oda_desc, operatorName));
        } else {
            description.setText(EsimContentsBasicLayout.describeStep(getContext(), uiStep, args));
        }
    }

    @Override
    public void replaceContentsToDelta(String deltaType) {
        // Only logged; no content changes.
        EsimLog.dw(TAG, "replaceContentsToDelta deltaType : " + deltaType);
    }

    @Override
    public void setUiEventListener(EsimUiEventInterface.UiEventListener uiEventListener) {
        this.uiEventListener = uiEventListener;
    }
}
