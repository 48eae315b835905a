/*
 * Feeds a MediatorLiveData and a SelectAllViewModel to one of two view model callbacks from a
 * one-argument Kotlin function. The constructor that is used fixes the id, so no caller passes it.
 */
package com.samsung.android.companionapps.musictransfer.basics.list.edit;

import androidx.lifecycle.MediatorLiveData;

import kotlin.jvm.functions.Function1;

public final class SelectAllLiveDataInvoker implements Function1 {
    public final int id;
    public final MediatorLiveData liveData;
    public final SelectAllViewModel viewModel;

    // The argument order selects which callback is dispatched.
    public SelectAllLiveDataInvoker(MediatorLiveData liveData, SelectAllViewModel viewModel) {
        this.id = 1;
        this.liveData = liveData;
        this.viewModel = viewModel;
    }

    /**
     * Putting the view model first sets id 0, which sends a Boolean argument to onEnabledChanged.
     * The other order sets id 1 and sends an Integer to onTotalCountChanged.
     */
    public SelectAllLiveDataInvoker(SelectAllViewModel viewModel, MediatorLiveData liveData) {
        this.id = 0;
        this.viewModel = viewModel;
        this.liveData = liveData;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.id) {
            case 0:
                return SelectAllViewModel.onEnabledChanged(this.viewModel, this.liveData, (Boolean) argument);
            default:
                return SelectAllViewModel.onTotalCountChanged(this.liveData, this.viewModel, (Integer) argument);
        }
    }
}
