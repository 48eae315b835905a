/*
 * Sink that a complication data source draws into. Data sources push normal and privacy text, the
 * detail command, the slot info and a screen-reader description. The viewer also makes image nodes
 * for embedding in that text.
 */
package com.samsung.android.watchfaces.large;

import android.graphics.Bitmap;

import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.text.BitmapNode;
import com.samsung.android.watch.watchface.text.TextNodeArray;

public interface IComplicationViewer {
  void setContent(TextNodeArray textNodeArray);
  void setPrivacyContent(TextNodeArray textNodeArray);
  void setDetailViewCommand(DetailViewCommand command);
  void setComplicationBaseSlotInfo(ComplicationBaseData.Complication complication);
  void setScreenReaderDescription(String screenReaderString);
  BitmapNode getImageNode(Bitmap bitmap, float baseline);
  BitmapNode getImageNode(Bitmap bitmap, float baseline, int screenReaderMode, int clickableMode);
  /**
   * Unless overridden, text is never reported as clipped.
   */
  default boolean isContentClipped(TextNodeArray text) { return false; }
}
