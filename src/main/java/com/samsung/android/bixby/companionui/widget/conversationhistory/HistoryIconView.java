/*
 * A CapsuleIconView that scales its image with FIT_CENTER: whole, aspect ratio kept, centered. The
 * one- and two-argument constructors pass null attributes and a zero style attribute down to the
 * three-argument one. Every construction path therefore sets the scale type after the parent
 * constructor has run.
 */
package com.samsung.android.bixby.companionui.widget.conversationhistory;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.samsung.android.bixby.companionui.widget.CapsuleIconView;

public class HistoryIconView extends CapsuleIconView {

    public HistoryIconView(Context context) {
        this(context, null);
    }

    public HistoryIconView(Context context,
            @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HistoryIconView(Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setScaleType(ImageView.ScaleType.FIT_CENTER);
    }
}
