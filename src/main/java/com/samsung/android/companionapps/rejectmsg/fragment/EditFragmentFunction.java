package com.samsung.android.companionapps.rejectmsg.fragment;

import kotlin.jvm.functions.Function1;

public final class EditFragmentFunction implements Function1 {
    public final int kind;
    public final RejectMsgEditFragment fragment;

    public EditFragmentFunction(RejectMsgEditFragment rejectMsgEditFragment, int i) {
        this.kind = i;
        this.fragment = rejectMsgEditFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // kind 0 unboxes a Long, so a null or non-Long argument throws. Any other kind casts the
        // argument to String.
        switch (this.kind) {
            case 0:
                long longValue = ((Long) obj).longValue();
                return RejectMsgEditFragment.onEditMsgIdChanged(this.fragment, longValue);
            default:
                return RejectMsgEditFragment.handleTemplateText(this.fragment, (String) obj);
        }
    }
}
