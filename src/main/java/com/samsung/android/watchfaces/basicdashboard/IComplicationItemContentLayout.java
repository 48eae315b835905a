/*
 * Contract for the content layouts: setData pushes new values, applyColor refreshes colours, and
 * detach removes the widgets.
 */
package com.samsung.android.watchfaces.basicdashboard;

import android.graphics.PointF;

import com.samsung.android.watch.watchface.text.TextNodeArray;

public interface IComplicationItemContentLayout {

    /**
     * Holds fields for both kinds of layout. The time layout reads hour, minute and the AM/PM
     * fields, the text layout reads the font flags and textNodeArray, and both read textColor.
     */
    class LayoutData {
        String ampmString;
        int hour;
        int minute;
        /**
         * In the time layout, a negative value hides the AM/PM label, 0 puts it on the left and 1
         * on the right.
         */
        int ampmPosition;
        boolean useBoldFont;
        boolean requiredFixedNumFont;
        int textColor;
        TextNodeArray textNodeArray;
    }

    void applyColor();

    void detach();

    PointF[] getAmbientLayout();

    void setAmbientVisible(boolean z);

    void setData(LayoutData layoutData);
}
