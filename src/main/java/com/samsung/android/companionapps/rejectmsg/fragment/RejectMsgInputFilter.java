/*
 * Provides one InputFilter class that delegates to one of three static filters by kind: 0 uses
 * RejectMsgEditFragment.filterInput, 1 uses RejectMsgListFragment.filterLength, and any other
 * value uses filterEmptySource.
 */
package com.samsung.android.companionapps.rejectmsg.fragment;

import android.text.InputFilter;
import android.text.Spanned;

public final class RejectMsgInputFilter implements InputFilter {
    public final int kind;

    public RejectMsgInputFilter(int i) {
        this.kind = i;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        switch (kind) {
            case 0: {
                // All six arguments pass through unchanged, so the delegate's return value follows
                // the InputFilter contract, where null keeps the input as typed.
                return RejectMsgEditFragment.filterInput(source, start, end, dest, dstart, dend);
            }

            case 1: {
                return RejectMsgListFragment.filterLength(source, start, end, dest, dstart, dend);
            }

            default: {
                return RejectMsgListFragment.filterEmptySource(source, start, end, dest, dstart, dend);
            }
        }
    }
}
