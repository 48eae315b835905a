/*
 * Works like the GGFI layout but keys on UI_ES_DISCLAIMER. describeStep does map that step to the
 * disclaimer text, so the check box appears under that text. On every other step the box is hidden
 * and its listener removed, so only the disclaimer step can report a tick.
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
 * The setup wizard's content for operators that hand out QR codes ("QR Subscription"): on the
 * disclaimer it shows the "use a QR code" check box, unticked, whose state goes to the listener
 * (the flow then opens the QR capture on Next); other steps show the plain step text.
 */
public class EsimContentsQrLayout extends LinearLayout implements EsimUiEventInterface {
    private static final String TAG = EsimContentsQrLayout.class.getSimpleName();
    private EsimUiEventInterface.UiEventListener uiEventListener;

    public EsimContentsQrLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public EsimContentsQrLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public EsimContentsQrLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    @Override
    public void replaceContentsInUiStep(UIStep uiStep, Bundle args) {
        EsimLog.dw(TAG, "replaceContentsInUiStep uiStep : " + uiStep);
        // Drops older copies so the text view and check box found below belong to the newest one.
        EsimContentsBasicLayout.keepNewestContent(this);
        TextView description = findViewById(R.id.esim_contents_desc);
        if (description != null) {
            description.setText(EsimContentsBasicLayout.describeStep(getContext(), uiStep, args));
        }
        CheckBox useQrCode = findViewById(R.id.esim_contents_check);
        // Without the check box, only the text is updated.
        if (useQrCode == null) {
            return;
        }
        if (uiStep == UIStep.UI_ES_DISCLAIMER) {
            useQrCode.setText(R.string.esim_use_qr_code);
            // Reset before the listener is attached, so the reset is not sent through the new
            // listener.
            useQrCode.setChecked(false);
            useQrCode.setVisibility(View.VISIBLE);
            useQrCode.setOnCheckedChangeListener((button, isChecked) -> {
                // The listener may still be unset when the user ticks, so a null listener makes
                // the tick go nowhere.
                if (uiEventListener != null) {
                    uiEventListener.onCheckedChanged(button, isChecked);
                }
            });
        } else {
            // Clears the listener before hiding the box, so nothing is reported from a step that
            // does not show it.
            useQrCode.setOnCheckedChangeListener(null);
            useQrCode.setVisibility(View.GONE);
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
