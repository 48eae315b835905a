/*
 * Adapts two HistoryModel updates to a one-argument function bound to one model. Id 0 stores a
 * List as the current list; any other id replaces the device map with a Map.
 */
package com.samsung.android.bixby.companion.conversationhistory;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class HistoryListInvoker implements Function1 {
    public final int id;
    public final HistoryModel model;

    public HistoryListInvoker(HistoryModel historyModel, int id) {
        this.id = id;
        this.model = historyModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (id) {
            case 0: return HistoryModel.assignCurrentList(this.model, (List) obj);
            // On this path obj must be a Map, or the cast throws ClassCastException.
            default: return HistoryModel.replaceDeviceMap(this.model, (Map) obj);
        }
    }
}
