/*
 * Merges two values held by a DashBoardStateViewModel, a data map and an issue count, into one
 * MediatorLiveData of Pair(data map, issue count). Each instance is the callback for one source:
 * when that source changes, it reads the latest value of the other source from the view model. A
 * pair is published only when the other side is non-null, so nothing appears until both sources
 * have produced a value.
 */
package com.samsung.android.waterplugin.watchdevicecare.dashboard.viewmodel;

import androidx.lifecycle.MediatorLiveData;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DashBoardPairEmitter implements Function1<Object, Unit> {
    public final int mode;
    public final DashBoardStateViewModel viewModel;
    public final MediatorLiveData pairLiveData;

    public DashBoardPairEmitter(DashBoardStateViewModel viewModel, MediatorLiveData pairLiveData, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
        this.pairLiveData = pairLiveData;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Object argument) {
        // Mode 0 reacts to a new data map, any other mode to a new issue count
        switch (this.mode) {
            case 0:
                ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap) argument;
                // getValue returns whatever the other LiveData last held, so the pair joins the
                // newest value of each source, not values that arrived together.
                Object issueCount = this.viewModel.getIssueCountLiveData().getValue();
                if (issueCount != null) {
                    // The count is converted to an Integer through Number.intValue, so a Long 3
                    // becomes Integer 3.
                    Pair pair = new Pair(concurrentHashMap, Integer.valueOf(((Number) issueCount).intValue()));
                    this.pairLiveData.setValue(pair);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            default:
                ((Number) argument).intValue();
                Object dataMap = this.viewModel.getDataLiveData().getValue();
                if (dataMap != null) {
                    // Here the raw argument becomes the second element without conversion.
                    Pair pair2 = new Pair(dataMap, argument);
                    this.pairLiveData.setValue(pair2);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
        }
    }
}
