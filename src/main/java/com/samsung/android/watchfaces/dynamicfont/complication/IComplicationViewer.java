/*
 * Display surface that complication sources write into: text content, privacy text, icon,
 * complication item and screen-reader description. It also offers number formatting, bitmap node
 * creation, and registration of tap and refresh listeners. The sources here use setContent,
 * setIcon, setComplicationItem and setPrivacyContent.
 */
package com.samsung.android.watchfaces.dynamicfont.complication;

import android.graphics.Bitmap;

import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData.Complication;
import com.samsung.android.watch.watchface.text.BitmapNode;
import com.samsung.android.watch.watchface.text.TextNodeArray;

public interface IComplicationViewer {
    BitmapNode getImageNode(Bitmap paramBitmap, float paramFloat);

    String formatNumber(long paramLong);

    void setContent(TextNodeArray textList);

    void setPrivacyContent(TextNodeArray textList);

    void setScreenReaderDescriptionText(String descriptionText);

    void setIcon(Bitmap bitmap);

    void setComplicationItem(Complication complication);

    void setOnTapListener(OnTapListener listener);

    void setRefreshContentListener(RefreshContentListener listener);

}
