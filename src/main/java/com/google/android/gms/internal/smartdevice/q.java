package com.google.android.gms.internal.smartdevice;

import androidx.recyclerview.widget.RecyclerView;
import com.samsung.android.waterplugin.tiles.multiInfoTile.util.TilesScrollDragListener;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.samsung.android.watch.watchface.contextual.ContextualStateManager;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.edgecomplication.data.EdgeComplicationData;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Minified helper of the project: one Handler class for several owners; the type given with the
 * owner says what message 1 does. 8: the contextual state manager evaluates its state; 9: the
 * model manager starts the models outside its priority types (RealTimeInfo posts this 200 ms after
 * starting the priority ones); 10: the edge complication manager redraws each slot's item; 11: the
 * freshwise edge complication manager tells its content listener. 7 hands every message to the
 * owner, the companion service connector. 14 and 15 scroll the multi-info tiles editor's pages
 * while a tile is dragged at its left or right edge (messages 100 and 200). Other types handle
 * nothing.
 */
public final class q extends Handler {
    /** How far one step of a tile drag at an edge scrolls the editor's pages. */
    private static final int SCROLL_STEP_PX = 40;

    public final Object owner;
    public final int type;

    public q(Object owner, Looper looper, int type) {
        super(looper);
        this.owner = owner;
        this.type = type;
    }

    @Override
    public final void handleMessage(Message message) {
        if (this.type == 7) {
            // 7: the companion service connector handles its own messages (0: the service is bound).
            ((Handler.Callback) this.owner).handleMessage(message);
            return;
        }
        if (this.type == 14 || this.type == 15) {
            // 14 and 15: a tile dragged to the left (message 100) or right (message 200) edge of
            // the multi-info tiles editor scrolls its pages that way, and again every 100 ms
            // until the drag leaves the edge (TilesScrollDragListener removes the message).
            boolean left = this.type == 14;
            int what = left ? 100 : 200;
            if (message.what != what) {
                return;
            }
            TilesScrollDragListener listener = (TilesScrollDragListener) this.owner;
            RecyclerView pages = listener.fragment.recyclerView;
            if (pages != null) {
                pages.smoothScrollBy(left ? -SCROLL_STEP_PX : SCROLL_STEP_PX, 0);
                sendEmptyMessageDelayed(what, 100L);
            }
            return;
        }
        if (message.what != 1) {
            return;
        }
        switch (this.type) {
            case 8:
                ((ContextualStateManager) this.owner).evaluateState();
                return;
            case 9: {
                // Started as ModelManager.configureModel starts a model: the flag, then onHide.
                ModelManager manager = (ModelManager) this.owner;
                Set priority = (Set) manager.options;
                for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) manager.models).entrySet()) {
                    if (priority.contains(entry.getKey()) || entry.getValue() == null) {
                        continue;
                    }
                    for (DataModel2 model : (List<DataModel2>) entry.getValue()) {
                        if (!model.started) {
                            model.started = true;
                            model.onHide();
                        }
                    }
                }
                return;
            }
            case 10:
                // The items' update (onUpdate redraws an item's content into its view); their
                // updateData is their teardown, which only release and a content change call.
                for (Object item : ((EdgeComplicationManager) this.owner).slotItems.values()) {
                    if (((EdgeComplicationData) item).view != null) {
                        ((EdgeComplicationData) item).onUpdate();
                    }
                }
                return;
            case 11: {
                com.samsung.android.watch.watchface.freshwiseedgecomplication.EdgeComplicationManager manager =
                        (com.samsung.android.watch.watchface.freshwiseedgecomplication.EdgeComplicationManager) this.owner;
                if (manager.contentListener != null) {
                    manager.contentListener.onContentChanged();
                }
                return;
            }
            default:
        }
    }
}
