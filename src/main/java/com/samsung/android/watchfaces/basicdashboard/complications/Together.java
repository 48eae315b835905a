/*
 * Shows a fixed icon under a localized title, with no data model behind it. create() loads the
 * icon bitmap once, and setComplicationViewer or a locale change rebuilds title and content from
 * that bitmap and a string resource. Preview toggles, lock changes and data notifications do
 * nothing, and destroy() has nothing to release.
 */
package com.samsung.android.watchfaces.basicdashboard.complications;

import android.content.Context;

import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.text.BitmapNode;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watchfaces.R;
import com.samsung.android.watchfaces.basicdashboard.IComplicationData;
import com.samsung.android.watchfaces.basicdashboard.IComplicationViewer;

import com.samsung.android.watch.watchface.text.TextBuilder;
import java.util.ArrayList;

public class Together implements IComplicationData, DataListener
{
  private final Context context;
  private final Target target;
  private final BitmapLoader imageLoader;
  private IComplicationViewer complicationViewer = null;
  private BitmapNode icon;

  public Together(Context context, Target target)
  {
    this.context = context;
    this.target = target;
    // Loader is created with the context and used once, in create.
    this.imageLoader = new BitmapLoader(context);
  }

  @Override
  public void create()
  {
    // create must run before setComplicationViewer, because updateContent passes this node to the
    // viewer.
    icon = new BitmapNode(imageLoader.loadBitmap("U03/u03_exercise_steps_challenge.png"), 36, 36, 32, 0);
  }

  @Override
  public void destroy()
  {
  }

  @Override
  public void setComplicationViewer(IComplicationViewer complicationViewer)
  {
    this.complicationViewer = complicationViewer;
    complicationViewer.setComplicationBaseSlotInfo(ComplicationBaseData.Complication.TOGETHER);

    updateTitle();
    updateContent();
  }

  @Override
  public void setPreviewMode(boolean enabled)
  {
  }

  @Override
  public void onLocaleChanged()
  {
    updateTitle();
    updateContent();
  }

  private void updateTitle()
  {
    IComplicationViewer viewer = complicationViewer;
    TextBuilder bld = new TextBuilder(12);

    // The same new builder is passed for both builder arguments.
    WatchFaceUtils.setViewerTitle(context, R.string.compl_name_together, bld, bld, viewer);
  }

  private void updateContent()
  {
    IComplicationViewer viewer = complicationViewer;
    TextBuilder bld = new TextBuilder(12);

    // Content is built from a fresh builder's node list plus the icon, so each redraw starts with
    // no leftover nodes.
    WatchFaceUtils.addAndSetContent((ArrayList) bld.nodes, icon, bld, viewer);
  }

  @Override
  public void onDeviceLockedChanged()
  {
  }

  @Override
  public void notify(DataSourceKey key, DataValue value)
  {
  }
}
