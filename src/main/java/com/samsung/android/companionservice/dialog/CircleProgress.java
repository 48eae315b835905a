package com.samsung.android.companionservice.dialog;

import android.content.Context;
import android.util.AttributeSet;

import com.samsung.android.waterplugin.commonui.CommonCircleProgress;

/** The circular progress of the companion service's progress dialogs: the shared circle progress. */
public class CircleProgress extends CommonCircleProgress {
    public CircleProgress(Context context) {
        super(context);
    }

    public CircleProgress(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public CircleProgress(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }
}
