package com.samsung.android.waterplugin.watchdevicecare.dashboard.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.ViewModelKt;

import com.samsung.android.companionservice.aidl.watchdevicecare.dashboard.IDashBoardDataChangeListener;
import com.samsung.android.companionservice.aidl.watchdevicecare.dashboard.models.DashBoardData;

import kotlinx.coroutines.D;

/**
 * Binder callback for dashboard changes. The handling is tied to the view model's scope, so it is
 * bound to the view model's lifetime.
 */
public final class DashBoardDataListener extends IDashBoardDataChangeListener.Stub {
    public final Application application;
    public final DashBoardStateViewModel viewModel;

    public DashBoardDataListener(DashBoardStateViewModel dashBoardStateViewModel, Application application) {
        this.viewModel = dashBoardStateViewModel;
        this.application = application;
    }

    @Override // com.samsung.android.companionservice.aidl.watchdevicecare.dashboard.IDashBoardDataChangeListener
    public final void onDashBoardDataChange(DashBoardData dashBoardData) {
        // Logs the whole DashBoardData through its toString on every change.
        Log.d("DashBoardViewModel", "onDashBoardDataChange " + dashBoardData);
        DashBoardStateViewModel dashBoardStateViewModel = this.viewModel;
        D.F(ViewModelKt.getViewModelScope(dashBoardStateViewModel), null, null, new DashBoardViewModel$mListener$1$onDashBoardDataChange$1(dashBoardData, dashBoardStateViewModel, this.application, null), 3);
    }
}
