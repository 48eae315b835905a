package com.google.android.gms.internal.smartdevice;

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
 * starting the priority ones); 10: the edge complication manager updates each slot's data; 11: the
 * freshwise edge complication manager tells its content listener. Other types handle nothing.
 */
public final class q extends Handler {
    public final Object owner;
    public final int type;

    public q(Object owner, Looper looper, int type) {
        super(looper);
        this.owner = owner;
        this.type = type;
    }

    @Override
    public final void handleMessage(Message message) {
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
                for (Object item : ((EdgeComplicationManager) this.owner).slotItems.values()) {
                    ((EdgeComplicationData) item).updateData();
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
