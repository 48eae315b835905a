package com.samsung.android.bixby.companion.conversationhistory;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class HistoryListInvoker implements Function1 {
    public final int id;
    public final HistoryModel model;

    public HistoryListInvoker(HistoryModel historyModel, int i) {
        this.id = i;
        this.model = historyModel;
    }

    /**
     * id 0 stores obj as the current List; any other id replaces the device Map, so obj must then
     * be a Map.
     */
    @Override
    public final Object invoke(Object obj) {
        HistoryModel historyModel = this.model;
        switch (id) {
            case 0: return HistoryModel.assignCurrentList(historyModel, (List) obj);
            default: return HistoryModel.replaceDeviceMap(historyModel, (Map) obj);
        }
    }
}
