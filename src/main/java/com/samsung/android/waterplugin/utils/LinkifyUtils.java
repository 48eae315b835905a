/*
 * Turns text with inline begin and end markers into clickable spans on a LinkSpanTextView. Each
 * method finds a begin marker, deletes it, then finds and deletes the next end marker, so every
 * recorded index already refers to the marker-free text given to initSpannableText. The caller's
 * StringBuilder is edited in place. If any marker is missing, the view gets plain text, minus any
 * markers already removed, and the method returns false.
 */
package com.samsung.android.waterplugin.utils;

import com.samsung.android.waterplugin.ui.LinkSpanTextView;

public class LinkifyUtils {

    private static final String PLACE_HOLDER_LINK_BEGIN = "LINK_BEGIN";

    private static final String PLACE_HOLDER_LINK_END = "LINK_END";

    private LinkifyUtils() {
    }

    public interface OnClickListener {
        void onClick();
    }

    /**
     * Example: "Tap LINK_BEGINhereLINK_END now" gives linkStart 4; after the 10-character marker
     * is deleted, LINK_END is found at 8 and deleted, leaving "Tap here now" with the link at 4 to
     * 8 on "here".
     */
    public static boolean linkify(LinkSpanTextView tvText, StringBuilder strText,
                                  final LinkSpanTextView.ClickListener clickListener) {

        int linkStart = strText.indexOf(PLACE_HOLDER_LINK_BEGIN);
        if (linkStart == -1) {
            tvText.setText(strText);
            return false;
        } else {
            // Deleting the begin marker before searching for the end marker is what puts linkEnd
            // in final-text coordinates; indexOf scans from index 0, so the end marker must come
            // after the begin marker.
            strText.delete(linkStart, linkStart + PLACE_HOLDER_LINK_BEGIN.length());
        }

        int linkEnd = strText.indexOf(PLACE_HOLDER_LINK_END);
        if (linkEnd == -1) {
            tvText.setText(strText);
            return false;
        } else {
            strText.delete(linkEnd, linkEnd + PLACE_HOLDER_LINK_END.length());
        }

        // initSpannableText takes parallel start, end and listener arrays plus a link count, so
        // the single link is wrapped in one-element arrays.
        int[] linkPositionStart = new int[]{linkStart};
        int[] linkPositionEnd = new int[]{linkEnd};
        LinkSpanTextView.ClickListener[] listener = new LinkSpanTextView.ClickListener[1];
        listener[0] = clickListener;

        tvText.initSpannableText(strText.toString(), linkPositionStart, linkPositionEnd, listener, 1);
        return true;
    }

    public static boolean linkify2Link(LinkSpanTextView tvText, StringBuilder strText,
                                       final LinkSpanTextView.ClickListener clickListener1,
                                       final LinkSpanTextView.ClickListener clickListener2) {

        int linkStart = strText.indexOf(PLACE_HOLDER_LINK_BEGIN);
        if (linkStart == -1) {
            tvText.setText(strText);
            return false;
        } else {
            strText.delete(linkStart, linkStart + PLACE_HOLDER_LINK_BEGIN.length());
        }

        int linkEnd = strText.indexOf(PLACE_HOLDER_LINK_END);
        if (linkEnd == -1) {
            tvText.setText(strText);
            return false;
        } else {
            strText.delete(linkEnd, linkEnd + PLACE_HOLDER_LINK_END.length());
        }

        // The first pair is already gone, so this search from index 0 finds the second begin
        // marker, and its index is in final-text coordinates too; a text with only one pair fails
        // here and shows no link at all.
        int linkStart2 = strText.indexOf(PLACE_HOLDER_LINK_BEGIN);
        if (linkStart2 == -1) {
            tvText.setText(strText);
            return false;
        } else {
            strText.delete(linkStart2, linkStart2 + PLACE_HOLDER_LINK_BEGIN.length());
        }

        int linkEnd2 = strText.indexOf(PLACE_HOLDER_LINK_END);
        if (linkEnd2 == -1) {
            tvText.setText(strText);
            return false;
        } else {
            strText.delete(linkEnd2, linkEnd2 + PLACE_HOLDER_LINK_END.length());
        }

        // Links are matched to listeners in text order: the earlier pair gets clickListener1 and
        // the later one clickListener2.
        int[] linkPositionStart = new int[]{linkStart, linkStart2};
        int[] linkPositionEnd = new int[]{linkEnd, linkEnd2};
        LinkSpanTextView.ClickListener[] listener = new LinkSpanTextView.ClickListener[2];
        listener[0] = clickListener1;
        listener[1] = clickListener2;

        tvText.initSpannableText(strText.toString(), linkPositionStart, linkPositionEnd, listener, 2);
        return true;
    }
}
