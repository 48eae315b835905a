/*
 * Defines click spans that carry the start and end offsets of the text they cover. The
 * main-description variant takes the trailing view-all-changes text of a description as its range,
 * opens the update details screen on a tap and draws that text bold in a set color.
 */
package com.samsung.android.companionapps.softwareupdate.fumo.whatsnew;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.softwareupdate.ui.activity.updatedetails.UpdateDetailsActivity;

public abstract class AbstractClickableSpan extends ClickableSpan {
    protected final @NonNull Context context;
    /**
     * Set by each subclass constructor; the base class leaves them at 0, so start() and end()
     * return 0 until a subclass assigns them.
     */
    protected int start;
    protected int end;

    public AbstractClickableSpan(@NonNull Context context) {
        this.context = context;
    }

    public int start() {
        return start;
    }

    public int end() {
        return end;
    }

    public static class ForMainDescription extends AbstractClickableSpan {

        public ForMainDescription(@NonNull Context context, @NonNull Spannable spannableDescription) {
            super(context);

            String viewAllText = context.getString(R.string.STR_WHATS_NEW_VIEW_ALL_CHANGES);

            // The "view all changes" text sits at the very end of the description
            end = spannableDescription.length();
            // Precondition: the description ends with that text. Example: a 120-char description
            // and a 16-char label give start 104 and end 120.
            start = end - viewAllText.length();
        }

        @Override
        public void onClick(@NonNull View widget) {
            // NEW_TASK lets the stored Context start an activity even when that Context is not an
            // Activity.
            context.startActivity(new Intent(context, UpdateDetailsActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        @Override
        public void updateDrawState(@NonNull TextPaint textPaint) {
            // The superclass applies the link color and underline; the calls below replace the
            // color and keep the underline.
            super.updateDrawState(textPaint);

            textPaint.setColor(context.getColor(R.color.middle_content_whats_new_title_textcolor));
            textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }
}
