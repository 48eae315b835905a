/*
 * Adapts two RejectMsgEditFragment callbacks into a Kotlin one-argument function chosen by kind.
 * Kind 0 unboxes its argument as a Long message id and forwards it to onEditMsgIdChanged. Any
 * other kind casts the argument to a String and forwards it to handleTemplateText.
 */
package com.samsung.android.companionapps.rejectmsg.fragment;

import kotlin.jvm.functions.Function1;

public final class EditFragmentFunction implements Function1 {
    public final int kind;
    public final RejectMsgEditFragment fragment;

    public EditFragmentFunction(RejectMsgEditFragment rejectMsgEditFragment, int kind) {
        this.kind = kind;
        this.fragment = rejectMsgEditFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The argument must be a Long for kind 0; any other type fails with a
                // ClassCastException.
                long msgId = ((Long) obj).longValue();
                return RejectMsgEditFragment.onEditMsgIdChanged(this.fragment, msgId);
            default:
                return RejectMsgEditFragment.handleTemplateText(this.fragment, (String) obj);
        }
    }
}
