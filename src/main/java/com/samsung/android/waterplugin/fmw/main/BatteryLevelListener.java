/*
 * Receives battery-level reports from the companion service through a binder stub and passes each
 * changed level to the FMW main view model. The comparison with the current level runs on the
 * calling thread, while the update itself is launched on the main dispatcher in the view model's
 * scope.
 */
package com.samsung.android.waterplugin.fmw.main;

import androidx.lifecycle.ViewModelKt;

import com.samsung.android.companionservice.aidl.fmw.log.FMWLog;
import com.samsung.android.companionservice.aidl.home.IBatteryChangedListener;
import com.samsung.android.companionservice.aidl.home.models.MainBatteryInfo;

import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class BatteryLevelListener extends IBatteryChangedListener.Stub
{
    public final FMWMainViewModel viewModel;

    public BatteryLevelListener(FMWMainViewModel fMWMainViewModel) {
        this.viewModel = fMWMainViewModel;
    }

    @Override
    public final void onBatteryLevelChanged(MainBatteryInfo mainBatteryInfo)
    {
        // A null report is dropped without logging.
        if (mainBatteryInfo != null)
        {
            int batteryLevel = mainBatteryInfo.getBatteryLevel();
            FMWMainViewModel fMWMainViewModel = this.viewModel;
            Integer num = (Integer) fMWMainViewModel.batteryLevelState.getValue();
            // A null state means no level has been set yet, so the first report always passes.
            // After that, only a changed level goes on: with a state of 80, a report of 80 is
            // dropped and a report of 79 is forwarded.
            if (num == null || batteryLevel != num.intValue()) {
                StringBuilder sb = new StringBuilder("onBatteryLevelChanged - ");
                sb.append(batteryLevel);
                FMWLog.INSTANCE.i("FMWMainViewModel", sb.toString());
                // viewModelScope is cancelled when the view model is cleared, so an update
                // launched after that point never runs.
                CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(fMWMainViewModel);
                // The binder thread hands the new level to the main thread, where the state is set.
                BuildersKt.launch(viewModelScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> {
                    fMWMainViewModel.onBatteryLevelChanged(batteryLevel);
                    return Unit.INSTANCE;
                });
            }
        }
    }
}
