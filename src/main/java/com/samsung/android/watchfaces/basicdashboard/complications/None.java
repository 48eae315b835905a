/*
 * Fills a slot that has no complication. It sets one text array, built from a single addSpace(0)
 * call, as both title and content, and registers the NONE slot type. It has no data source, so the
 * other callbacks are no-ops.
 */
package com.samsung.android.watchfaces.basicdashboard.complications;

import com.samsung.android.watch.watchface.text.TextBuilder;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watchfaces.basicdashboard.IComplicationData;
import com.samsung.android.watchfaces.basicdashboard.IComplicationViewer;

public class None implements IComplicationData
{
    @Override
    public void create()
    {
    }

    @Override
    public void destroy()
    {
    }

    @Override
    public void setComplicationViewer(IComplicationViewer viewer)
    {
        complicationViewer = viewer;
        TextBuilder textBuilder = new TextBuilder(12);
        textBuilder.addSpace(0);
        TextNodeArray mruText = new TextNodeArray(textBuilder);
        complicationViewer.setTitle(mruText);
        // The same TextNodeArray instance is passed as both title and content.
        complicationViewer.setContent(mruText);
        complicationViewer.setComplicationBaseSlotInfo(ComplicationBaseData.Complication.NONE);
        // The screen-reader text is a fixed English string rather than a resource, so
        // onLocaleChanged leaves it as it is.
        complicationViewer.setScreenReaderDescription("No Complication Selected");
    }

    @Override
    public void setPreviewMode(boolean enabled)
    {
    }

    @Override
    public void onDeviceLockedChanged()
    {
    }

    @Override
    public void onLocaleChanged()
    {
    }

    private IComplicationViewer complicationViewer = null;
}
