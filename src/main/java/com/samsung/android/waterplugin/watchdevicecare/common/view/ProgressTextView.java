/*
 * Shows fixed text followed by a suffix whose characters a transparent color span hides from text
 * length plus spanOffset onward. On becoming visible with animations on, the offset resets to 0
 * and a reveal task is posted; with animations off the whole suffix shows at once.
 */
package com.samsung.android.waterplugin.watchdevicecare.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.waterplugin.StyleableAttrs;
import app.core.task.runner.DelayedRevealTask;

public class ProgressTextView extends TextView {

    public final StringBuilder builder;
    public final ForegroundColorSpan colorSpan;
    public final DelayedRevealTask revealRunnable = new DelayedRevealTask(
            ProgressTextView.this, 20);

    public String text;
    public String suffix;
    public long duration;
    public int spanOffset;

    public ProgressTextView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        setStyleable(attributeSet);
        // setStyleable must run first, since it sets the text and suffix this builder joins.
        builder = new StringBuilder(text).append(suffix);
        // Color 0 is fully transparent, so spanned characters keep their space but stay invisible.
        colorSpan = new ForegroundColorSpan(0);
    }

    // Gives outside code access to the private span builder
    public static SpannableString spannableStringOf(ProgressTextView view) {
        return view.getSpannableString();
    }

    @NonNull
    private SpannableString getSpannableString() {
        SpannableString spannableString =
                new SpannableString(builder);
        // Example: text "Loading" and suffix "..." give a span from 7 to 10 at offset 0, hiding
        // all three dots; at offset 3 the span is empty and everything shows.
        int i = text.length() + spanOffset;
        spannableString.setSpan(
                colorSpan,
                i,
                builder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private void setStyleable(AttributeSet attributeSet) {
        TypedArray typedArray =
                getContext().obtainStyledAttributes(
                        attributeSet, StyleableAttrs.ProgressTextView);
        // The ellipsis is stripped here, and the span start counts the stripped length.
        text = typedArray.getString(2).replace("…", "");
        suffix = typedArray.getString(0);
        duration = typedArray.getInteger(1, 400);
        typedArray.recycle();
    }

    @Override
    public final void onVisibilityChanged(View view, int i) {
        super.onVisibilityChanged(view, i);
        // Cancels any reveal still queued from an earlier visibility change before deciding anew.
        removeCallbacks(revealRunnable);
        if (i == View.VISIBLE) {
            // An animator_duration_scale of 0 means animations are off; the read defaults to 1
            // when the setting is absent.
            if (Settings.Global.getFloat(getContext().getApplicationContext().getContentResolver(),
                    "animator_duration_scale", 1) > 0.0f) {
                spanOffset = 0;
                post(revealRunnable);
            } else {
                spanOffset = suffix.length();
                setText(getSpannableString());
            }
        }
    }
}
