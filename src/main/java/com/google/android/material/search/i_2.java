package com.google.android.material.search;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import com.samsung.android.waterplugin.fmw.lockwatch.PinDialogViewLookup;
import com.samsung.android.waterplugin.fmw.lockwatch.SetPinDialog;

/**
 * Minified helper: a TextWatcher shared by several input dialogs, built with the dialog it serves
 * and a kind number.
 * Kind 1 (the quick command editor's "enter command" dialog): the done button is enabled only
 * while the typed command holds something other than blanks.
 * Kind 2 (find my watch's set-PIN dialog): OK is enabled, at full opacity, only at four digits,
 * and otherwise disabled at the 30% the dialog starts it at.
 */
public final class i_2 implements TextWatcher {
    public final Object target;
    public final int kind;

    public i_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (kind == 1) {
            View done = ((AlertDialog) target).getButton(DialogInterface.BUTTON_POSITIVE);
            if (done != null) {
                done.setEnabled(s != null && s.toString().trim().length() > 0);
            }
        } else if (kind == 2) {
            View ok = new PinDialogViewLookup<View>((SetPinDialog) target, 2).invoke();
            boolean full = s != null && s.length() == 4;
            ok.setEnabled(full);
            ok.setAlpha(full ? 1.0f : 0.3f);
        }
    }
}
