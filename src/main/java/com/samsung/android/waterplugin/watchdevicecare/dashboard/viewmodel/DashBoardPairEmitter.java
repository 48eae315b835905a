package com.samsung.android.waterplugin.watchdevicecare.dashboard.viewmodel;

import androidx.lifecycle.MediatorLiveData;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Joins the latest data map and issue count into one Pair on pairLiveData. Nothing is emitted
 * until both sources hold a value, so the first Pair waits for whichever source arrives second.
 */
public final class DashBoardPairEmitter implements Function1<Object, Unit> {
    public final int mode;
    public final DashBoardStateViewModel viewModel;
    public final MediatorLiveData pairLiveData;

    public DashBoardPairEmitter(DashBoardStateViewModel dashBoardStateViewModel, MediatorLiveData mediatorLiveData, int i) {
        this.mode = i;
        this.viewModel = dashBoardStateViewModel;
        this.pairLiveData = mediatorLiveData;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Object obj) {
        // Mode 0 reacts to a new data map, any other mode to a new issue count
        switch (this.mode) {
            case 0:
                ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap) obj;
                Object value = this.viewModel.getIssueCountLiveData().getValue();
                // A data map that arrives before any issue count is dropped. It is paired later,
                // when the count arrives and reads mDataLiveData.
                if (value != null) {
                    Pair pair = new Pair(concurrentHashMap, Integer.valueOf(((Number) value).intValue()));
                    this.pairLiveData.setValue(pair);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            default:
                ((Number) obj).intValue();
                Object value2 = this.viewModel.getDataLiveData().getValue();
                if (value2 != null) {
                    // The Pair is always (data map, issue count), whichever source fired.
                    Pair pair2 = new Pair(value2, obj);
                    this.pairLiveData.setValue(pair2);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
        }
    }
}
