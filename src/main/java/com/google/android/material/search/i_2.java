package com.google.android.material.search;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Minified helper: a TextWatcher shared by several input dialogs, built with the dialog it serves
 * and a kind number.
 * Kind 1 (the quick command editor's "enter command" dialog): the done button is enabled only
 * while the typed command holds something other than blanks.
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
        }
    }
}
