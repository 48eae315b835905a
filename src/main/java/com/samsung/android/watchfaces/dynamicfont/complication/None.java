/*
 * Placeholder source that ComplicationFactory returns for unknown keys. It holds no state; when
 * given a viewer, it clears the icon and sets content to a buffer holding only addSpace(0).
 */
package com.samsung.android.watchfaces.dynamicfont.complication;

import com.samsung.android.watch.watchface.text.TextBuilder;
import com.samsung.android.watch.watchface.text.TextNodeArray;

public class None
        implements IComplicationData {

    @Override
    public void create() {

    }

    @Override
    public void destroy() {

    }

    public None() {
    }

    @Override
    public void setPreviewMode(boolean previewMode) {

    }

    @Override
    public void setComplicationViewer(IComplicationViewer complicationViewer) {
        complicationViewer.setIcon(null);

        TextBuilder textBuffer = new TextBuilder(12);
        textBuffer.addSpace(0);

        TextNodeArray nodeArray = new TextNodeArray(textBuffer);
        complicationViewer.setContent(nodeArray);
    }
}
