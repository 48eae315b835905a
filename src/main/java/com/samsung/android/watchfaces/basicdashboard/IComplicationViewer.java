/*
 * Surface that a complication data source writes to: text or time content, a title, tap handling,
 * screen-reader text, lock state and slot info.
 */
package com.samsung.android.watchfaces.basicdashboard;

import android.graphics.Bitmap;

import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.complicationbase.OnTapReceiver;
import com.samsung.android.watch.watchface.complicationbase.ComplicationSlotInfo;
import com.samsung.android.watch.watchface.text.BitmapNode;
import com.samsung.android.watch.watchface.text.TextNodeArray;

public interface IComplicationViewer {
    /**
     * The one-argument form passes false for doUseNewTextSetTuning.
     */
    default void setContent(TextNodeArray textNodeArray) {
        setContent(textNodeArray, false);
    }

    /**
     * Time form of the content, split into hour, minute, the AM/PM string and the side for its
     * label.
     */
    void setContent(int hour, int minute, String ampmString, int ampmPosition);

    void setOnTapReceiver(OnTapReceiver onTapReceiver);

    void setScreenReaderDescription(String description);

    boolean isLocked();

    ComplicationSlotInfo getComplicationBaseSlotInfo();

    void setComplicationBaseSlotInfo(ComplicationBaseData.Complication complicationBaseData);

    BitmapNode getImageNode(Bitmap bitmap, float minSize);

    void setTitle(TextNodeArray textNodeArray);

    void setContent(TextNodeArray textNodeArray, boolean doUseNewTextSetTuning);
}
