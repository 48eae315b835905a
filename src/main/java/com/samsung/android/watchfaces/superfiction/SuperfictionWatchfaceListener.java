/*
 * Forwards edge content changes to refreshComplicationState and data changes to
 * dispatchPublicComplicationChanged on one face.
 */
package com.samsung.android.watchfaces.superfiction;

import com.samsung.android.watch.watchface.freshwiseedgecomplication.type.ContentChangeListener;
import com.samsung.android.watch.watchface.util.UnlockCallback;

public final class SuperfictionWatchfaceListener
  implements UnlockCallback, ContentChangeListener
{
  /**
   * The face that both callbacks are routed to.
   */
  public final SuperfictionWatchface watchface;
  
  public SuperfictionWatchfaceListener(SuperfictionWatchface paramSuperfictionWatchface)
  {
    watchface = paramSuperfictionWatchface;
  }
  
  @Override
  public void onContentChanged()
  {
    SuperfictionWatchface.refreshComplicationState(watchface);
  }
  
  @Override
  public void onDataChanged()
  {
    SuperfictionWatchface.dispatchPublicComplicationChanged(watchface);
  }
}
