/*
 * Handler callback shared by two owners, chosen by type. For type 0 it drains the helper's pending
 * matrix or alpha requests and updates each widget that is still alive. For any other type it lays
 * out the owning TextWidget's text when the render message arrives. It returns true only for
 * message codes it recognises.
 */
package com.samsung.android.watch.watchface.widget;

import android.os.Handler;
import android.os.Message;

import com.samsung.android.watch.watchface.text.TextNodeArray;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.HashMap;

/**
 * Type 0 serves FaceWidget.UpdateHelper, where what 1 means matrix updates and 2 alpha updates. Any
 * other type treats owner as a TextWidget.
 */
public final class WidgetMessageCallback implements Handler.Callback {
    /**
     * Message code posted by TextWidget.requestTextUpdate.
     */
    public static final int RENDER_TEXT_WIDGET = 1001;
    public final int type;
    public final Object owner;

    public WidgetMessageCallback(Object object, int i) {
        type = i;
        owner = object;
    }

    @Override
    public final boolean handleMessage(Message message) {
        boolean handled = false;
        switch (type) {
            case 0: {
                FaceWidget.UpdateHelper helper = (FaceWidget.UpdateHelper) owner;
                int what = message.what;
                if (what == 1) {
                    HashMap updateRequests = helper.pendingMatrixUpdates;
                    // The map is swapped for a fresh one before the loop, so requests made while
                    // widgets update go into the next batch rather than into the map being
                    // iterated.
                    helper.pendingMatrixUpdates = new HashMap<>();
                    for (WeakReference reference : (Collection<WeakReference>) updateRequests.values()) {
                        // Widgets that have been garbage-collected leave cleared references, which
                        // are skipped.
                        FaceWidget widget = (FaceWidget) reference.get();
                        if (widget != null) {
                            widget.updateMatrixTree();
                        }
                    }
                } else {
                    // Any what other than 1 or 2 is reported as unhandled.
                    if (what != 2) {
                        return handled;
                    }
                    HashMap invalidateRequests = helper.pendingAlphaUpdates;
                    // Same swap-then-dispatch order as for matrix updates.
                    helper.pendingAlphaUpdates = new HashMap<>();
                    for (WeakReference reference : (Collection<WeakReference>) invalidateRequests.values()) {
                        FaceWidget widget = (FaceWidget) reference.get();
                        if (widget != null) {
                            widget.updateAlphaTree();
                        }
                    }
                }
                return true;
            }
            default: {
                TextWidget widget = (TextWidget) owner;
                if (message.what == RENDER_TEXT_WIDGET) {
                    TextNodeArray text = widget.text;
                    float worldScale = widget.getWorldScale();
                    float maxTextWidth = widget.getMaxTextWidth();
                    boolean ellipsis = widget.ellipsis;
                    // Lays out here without checking whether the scale is current, so each render
                    // message always rebuilds the layout.
                    text.layout(widget.paint, worldScale, maxTextWidth, ellipsis);
                    handled = true;
                }
                return handled;
            }
        }
    }
}
