/*
 * Drag listener for a scroll zone beside the tiles. A dragged item entering the zone starts
 * scrolling messages on a main-looper handler, and leaving the zone or ending the drag cancels
 * them. Type 0 handles the left zone. Any other type handles the right zone. The handler is built
 * in the constructor and the listener keeps it for its lifetime, so pending messages from one drag
 * event can be cancelled by a later event.
 */
package com.samsung.android.waterplugin.tiles.multiInfoTile.util;

import android.os.Handler;
import android.os.Looper;
import android.view.DragEvent;
import android.view.View;

import com.google.android.gms.internal.smartdevice.q;
import com.samsung.android.companionservice.tiles.util.TLSLog;
import com.samsung.android.waterplugin.tiles.multiInfoTile.fragment.MultiInfoTileFragment;

public final class TilesScrollDragListener implements View.OnDragListener {
    public final int type;
    public final MultiInfoTileFragment fragment;
    public final Handler scrollHandler;

    public TilesScrollDragListener(MultiInfoTileFragment multiInfoTileFragment, int i) {
        this.type = i;
        switch (i) {
            case 1:
                this.fragment = multiInfoTileFragment;
                // Both branches bind the handler to the main looper, so its messages are handled
                // on the UI thread. They differ only in the last argument passed to q.
                Looper mainLooper = Looper.getMainLooper();
                this.scrollHandler = new q(this, mainLooper, 15);
                break;
            default:
                this.fragment = multiInfoTileFragment;
                Looper mainLooper2 = Looper.getMainLooper();
                this.scrollHandler = new q(this, mainLooper2, 14);
                break;
        }
    }

    // Message 100 drives the left scroll, 200 the right scroll.
    @Override // android.view.View.OnDragListener
    public final boolean onDrag(View v, DragEvent event) {
        switch (this.type) {
            case 0:
                // A null event turns into a null action, matches no branch and changes nothing,
                // yet the method still returns true.
                Integer numValueOf = event != null ? Integer.valueOf(event.getAction()) : null;
                TLSLog.INSTANCE.d("TilesLeftScrollHelper", "[TilesLeftScrollHelper] ");
                Handler handler = this.scrollHandler;
                // Only ENDED, ENTERED and EXITED are acted on. Other actions, such as LOCATION or
                // DROP, leave any pending scroll message as it is.
                if (numValueOf == null || numValueOf.intValue() != DragEvent.ACTION_DRAG_ENDED) {
                    if (numValueOf == null || numValueOf.intValue() != DragEvent.ACTION_DRAG_ENTERED) {
                        if (numValueOf != null && numValueOf.intValue() == DragEvent.ACTION_DRAG_EXITED) {
                            TLSLog.INSTANCE.d("TilesLeftScrollHelper", "[TilesLeftScrollHelper] ACTION_DRAG_EXITED");
                            handler.removeMessages(100);
                        }
                    } else {
                        TLSLog.INSTANCE.d("TilesLeftScrollHelper", "[TilesLeftScrollHelper] ACTION_DRAG_ENTERED");
                        // The hasMessages check keeps a repeated ENTERED from queuing a second
                        // message 100 while one is already pending.
                        if (!handler.hasMessages(100)) {
                            handler.sendEmptyMessage(100);
                        }
                    }
                } else {
                    TLSLog.INSTANCE.d("TilesLeftScrollHelper", "[TilesLeftScrollHelper] ACTION_DRAG_ENDED");
                    handler.removeMessages(100);
                }
                // Returning true keeps the listener registered for the rest of the drag, so it
                // goes on receiving the ENTERED, EXITED and ENDED events that stop the scroll.
                return true;
            default:
                // This branch has the same structure as the left branch, but uses message 200 and
                // logs only on the three handled actions.
                Integer numValueOf2 = event != null ? Integer.valueOf(event.getAction()) : null;
                Handler handler2 = this.scrollHandler;
                if (numValueOf2 == null || numValueOf2.intValue() != DragEvent.ACTION_DRAG_ENDED) {
                    if (numValueOf2 == null || numValueOf2.intValue() != DragEvent.ACTION_DRAG_ENTERED) {
                        if (numValueOf2 != null && numValueOf2.intValue() == DragEvent.ACTION_DRAG_EXITED) {
                            TLSLog.INSTANCE.d("TilesRightScrollHelper", "[TilesRightScrollHelper] ACTION_DRAG_EXITED");
                            handler2.removeMessages(200);
                        }
                    } else {
                        TLSLog.INSTANCE.d("TilesRightScrollHelper", "[TilesRightScrollHelper] ACTION_DRAG_ENTERED");
                        if (!handler2.hasMessages(200)) {
                            handler2.sendEmptyMessage(200);
                        }
                    }
                } else {
                    TLSLog.INSTANCE.d("TilesRightScrollHelper", "[TilesRightScrollHelper] ACTION_DRAG_ENDED");
                    handler2.removeMessages(200);
                }
                return true;
        }
    }
}
