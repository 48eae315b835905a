/*
 * Shows a string in which chosen character ranges are underlined, coloured links, each tied to its
 * own callback. initSpannableText stores the text, range arrays and listeners, then builds a
 * spannable holding one clickable span per link plus a span watcher. LinkMovementMethod turns
 * touches into selection moves and span clicks. The watcher marks the span under the selection as
 * selected so it draws its pressed background. A click runs the link's callback, then rebuilds
 * every span from the stored fields, which leaves all of them unselected.
 */
package com.samsung.android.waterplugin.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.Selection;
import android.text.SpanWatcher;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.SoundEffectConstants;
import android.view.View;
import android.widget.TextView;

import com.samsung.android.heartplugin.R;

/**
 * TextView that shows text with clickable link spans.
 */
public class LinkSpanTextView extends TextView {
    public static final String TAG = "LinkSpanTextView";

    /**
     * These are parallel arrays: link i covers characters startLn[i] up to but not including
     * endLn[i] and runs mListeners[i]. Only the first mCount entries are used.
     */
    private int[] mStartLn;
    private int[] mEndLn;
    private ClickListener[] mListeners;
    private String mText;
    private int mCount;

    /**
     * Foreground colour of every link; the span reads it each time it is drawn.
     */
    public int linkColor;


    /**
     * Static accessors the link span uses to read the state it needs to rebuild the text after a
     * click.
     */
    public static int getCount(LinkSpanTextView instance) {
        return instance.mCount;
    }

    public static int[] getEndLn(LinkSpanTextView instance) {
        return instance.mEndLn;
    }

    public static LinkSpanTextView.ClickListener[] getListeners(LinkSpanTextView instance) {
        return instance.mListeners;
    }

    public static int[] getStartLn(LinkSpanTextView instance) {
        return instance.mStartLn;
    }

    public static String getDisplayText(LinkSpanTextView instance) {
        return instance.mText;
    }

    public LinkSpanTextView(Context context) {
        super(context);
        mText = "";
        linkColor = getResources().getColor(R.color.learn_more_link_color);
    }

    public LinkSpanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mText = "";
        linkColor = getResources().getColor(R.color.learn_more_link_color);
    }

    public LinkSpanTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mText = "";
        linkColor = getResources().getColor(R.color.learn_more_link_color);
    }

    /**
     * Initializes the spannable text with clickable link spans.
     */
    public void initSpannableText(String text, int[] startLn, int[] endLn, ClickListener[] list,
            int count) {
        // Every argument is kept so a click can rebuild the same text and links.
        mText = text;
        mCount = count;
        mStartLn = startLn;
        mEndLn = endLn;
        mListeners = list;
        // Without LinkMovementMethod, touches reach neither the spans' onClick nor the selection
        // that SpanChanger watches.
        setMovementMethod(LinkMovementMethod.getInstance());

        SpannableStringBuilder spanStr = new SpannableStringBuilder();
        // The watcher is attached to the empty builder with inclusive ends before the text is
        // appended. It therefore grows to cover the whole text and receives callbacks when the
        // selection spans change.
        spanStr.setSpan(new SpanChanger(this), 0, 0, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spanStr.append(text);

        // Each range must lie inside the text, and the arrays must hold at least count entries.
        // For the text "Read terms", start 5 and end 10 make "terms" a link.
        for (int i = 0; i < count; i++) {
            spanStr.setSpan(
                    new mCs(getResources().getColor(R.color.link_pressed_bg_color), this, i),
                    startLn[i], endLn[i], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        setText(spanStr);
    }

    /**
     * Listener invoked when a link is clicked.
     */
    public interface ClickListener {
        void onClick();
    }

    /**
     * Change the color of the spanned string.
     */
    public static class SpanChanger implements SpanWatcher {
        private TextView tv;
        private mCs selectedSpan = null;

        public SpanChanger(TextView tv) {
            this.tv = tv;
        }

        /**
         * Only moves of the selection end matter. The first link span at the new position sets the
         * view's highlight colour to its pressed colour. It then becomes the single selected span,
         * after the previous one is deselected.
         */
        private void changeColor(Spannable text, Object o, int nstart, int nend) {
            if (o == Selection.SELECTION_END) {
                mCs[] sl = text.getSpans(nstart, nend, mCs.class);

                if (sl != null && sl.length > 0) {
                    tv.setHighlightColor(mCs.getBg(sl[0]));

                    if (selectedSpan != null) {
                        mCs.setSelected(selectedSpan, false);
                    }

                    selectedSpan = sl[0];
                    mCs.setSelected(selectedSpan, true);
                }
            }
        }

        public void onSpanAdded(Spannable text, Object what, int start, int end) {
            changeColor(text, what, start, end);
        }

        public void onSpanChanged(Spannable text, Object what, int ostart, int oend, int nstart,
                int nend) {
            changeColor(text, what, nstart, nend);
        }

        public void onSpanRemoved(Spannable text, Object what, int start, int end) {

        }
    }

    /**
     * Clickable link span.
     */
    public class mCs extends ClickableSpan {
        /**
         * Holds the pressed background colour, whether that background is drawn, and this link's
         * position in the listener array.
         */
        private int bg;
        private boolean selected;
        private int index;

        public mCs(int bg, TextView tv, int index) {
            this.bg = bg;
            this.index = index;
        }

        public static int getBg(mCs instance) {
            return instance.bg;
        }

        public static void setSelected(mCs instance, boolean selected) {
            instance.selected = selected;
        }

        public void onClick(View widget) {
            // The highlight is cleared and a null listener is skipped. The text is then rebuilt
            // with fresh, unselected spans, so the pressed background goes away after the click.
            widget.playSoundEffect(SoundEffectConstants.CLICK);
            ((TextView) widget).setHighlightColor(Color.TRANSPARENT);

            if (getListeners(LinkSpanTextView.this)[index] != null) {
                getListeners(LinkSpanTextView.this)[index].onClick();
            }

            initSpannableText(
                    getDisplayText(LinkSpanTextView.this),
                    getStartLn(LinkSpanTextView.this),
                    getEndLn(LinkSpanTextView.this),
                    getListeners(LinkSpanTextView.this),
                    getCount(LinkSpanTextView.this));

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(linkColor);
            ds.setUnderlineText(true);

            // An unselected link gets a transparent background; a selected one keeps the paint's
            // existing bgColor.
            if (!selected) {
                ds.bgColor = Color.TRANSPARENT;
            }
        }
    }
}
