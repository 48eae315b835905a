/*
 * Input filter whose two modes behave the same way, and neither rewrites what is typed.
 */
package com.samsung.android.waterplugin.watchapps.activity;

import android.text.InputFilter;
import android.text.Spanned;

public final class EmptyInputFilter implements InputFilter {
    public final int mode;

    public EmptyInputFilter(int mode) {
        this.mode = mode;
    }

    @Override
    public final CharSequence filter(CharSequence charSequence, int start, int end, Spanned dest, int dstart, int dend) {
        switch (mode) {
            case 0:
                int i = AppsScreenFolderView.initMarker;
                if (charSequence == null || charSequence.length() != 0) {
                    return null;
                } else {
                    return charSequence;
                }
            default:
                if (charSequence == null || charSequence.length() != 0) {
                    return null;
                } else {
                    return charSequence;
                }
        }
    }

}
