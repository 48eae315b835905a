/*
 * Builds a titleless dialog from a layout and wires its description, Agree and Cancel views to
 * private handlers that forward to the listener set through setTermsAndConditionsHandler. The
 * listener is read at click time, so it may be set before or after the dialog is shown. With a
 * listener present, none of the handlers dismisses the dialog; closing it is left to the listener.
 */
package com.samsung.android.waterplugin.numbersync.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.numbersync.eventhandler.TermsAndConditionEventListener;

/**
 * The number sync terms and conditions dialog: a title, a description whose tap opens the terms,
 * and Agree and Cancel, each handed to the handler (GetTwinningRelationEligibilityCallback).
 * Without a handler the buttons only close the dialog.
 */
public class CustomDialog extends Dialog {
    /**
     * Read only when a view is tapped, never in onCreate.
     */
    private TermsAndConditionEventListener mHandler;

    public CustomDialog(Context context) {
        super(context);
    }

    public void setTermsAndConditionsHandler(TermsAndConditionEventListener handler) {
        this.mHandler = handler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView; the platform throws if content is
        // already set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_number_sync_tc_agreement);
        TextView description = findViewById(R.id.dialog_tc_agreement_description);
        Button agree = findViewById(R.id.dialog_tc_agreement_btn);
        Button cancel = findViewById(R.id.dialog_tc_cancel_btn);
        description.setOnClickListener(this::onTermsClick);
        agree.setOnClickListener(this::onAgreeClick);
        cancel.setOnClickListener(this::onCancelClick);
    }

    /**
     * With no handler a tap on the description does nothing and the dialog stays open.
     */
    private void onTermsClick(View view) {
        if (mHandler != null) {
            mHandler.onClickTermsAndConditionText();
        }
    }

    /**
     * With a handler the dialog stays open here; the handler decides what follows.
     */
    private void onAgreeClick(View view) {
        if (mHandler != null) {
            mHandler.onClickAgreeButton();
        } else {
            dismiss();
        }
    }

    private void onCancelClick(View view) {
        if (mHandler != null) {
            mHandler.onClickTermsAndConditionCancelButton();
        } else {
            dismiss();
        }
    }
}
