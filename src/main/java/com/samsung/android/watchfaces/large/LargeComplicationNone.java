/*
 * Fills a slot with nothing: on setComplicationViewer it sets the IGNORE detail command, reports
 * Complication.NONE, which gives LargeComplicationItem an empty tap rectangle, and supplies a
 * single space as content. Lifecycle and preview calls do nothing.
 */
package com.samsung.android.watchfaces.large;

import com.samsung.android.watch.watchface.text.TextBuilder;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.text.TextNodeArray;

public class LargeComplicationNone implements IComplicationData {
  private IComplicationViewer mComplicationViewer = null;

  @Override public void create() {
  }

  @Override public void destroy() {
  }

  @Override public void setComplicationViewer(IComplicationViewer complicationViewer) {
    mComplicationViewer = complicationViewer;
    mComplicationViewer.setDetailViewCommand(DetailViewCommand.IGNORE);

    mComplicationViewer.setComplicationBaseSlotInfo(ComplicationBaseData.Complication.NONE);

    TextBuilder builder = new TextBuilder(12);
    // Content is non-null, so LargeComplicationItem builds from it rather than its empty fallback.
    builder.addSpace(0);
    TextNodeArray contentNode = new TextNodeArray(builder);
    mComplicationViewer.setContent(contentNode);
  }

  @Override public void setPreviewMode(boolean previewMode) {
  }
}
