package com.samsung.android.companionapps.bixby.external.handler;

import android.content.Context;
import android.content.Intent;

import androidx.sqlite.SQLiteConnection;

import com.samsung.android.bixby.companion.marketplace.capsule.Capsule;
import com.samsung.android.bixby.companionui.widget.base.AppendableTextItem;
import com.samsung.android.companionapps.bixby.infrastructure.repository.WearBixbyCacheDao_Impl;
import com.samsung.android.companionapps.bixby.ui.capsule.viewmodel.BixbyCapsuleDetailViewModel;
import com.samsung.android.companionapps.bixby.ui.capsule.viewmodel.BixbyCapsulePreferenceListViewModel;
import com.samsung.android.companionapps.bixby.ui.capsule.viewmodel.BixbyCapsulePreferenceViewModel;
import com.samsung.android.companionapps.bixby.ui.common.data.UiState;
import com.samsung.android.companionapps.bixby.ui.common.viewmodel.BixbyBaseViewModel;
import com.samsung.android.companionapps.bixby.ui.discovery.view.BixbyDiscoveryActivity;
import com.samsung.android.companionapps.bixby.ui.history.viewmodel.BixbyHistoryViewModel;
import com.samsung.android.companionapps.bixby.ui.navigation.BixbyNavigation;
import com.samsung.android.companionapps.bixby.ui.quickcommand.edit.viewmodel.QuickCommandEditViewModel;
import com.samsung.android.companionapps.bixby.ui.quickcommand.main.viewmodel.QuickCommandRecipeListViewModel;
import com.samsung.android.companionapps.bixby.ui.quickcommand.selectcapsule.view.QuickCommandSelectCapsuleFragment;
import com.samsung.android.companionapps.bixby.ui.quickcommand.selectcapsule.view.QuickCommandSelectCommandFragment;
import com.samsung.android.companionapps.bixby.ui.search.viewmodel.BixbySearchViewModel;
import com.samsung.android.companionapps.bixby.ui.widget.IconPreferenceWithSwitch;

import java.util.List;

import kotlin.jvm.functions.Function1;

/* Single-argument function that dispatches to one of several targets chosen by index. */
public final class ActivityTaskRunnable implements Function1 {
    /**
     * Fixed at construction and read only by invoke(). The numbers are positional: renumbering a
     * case silently changes what every existing instance with that number calls.
     */
    public final int index;

    public ActivityTaskRunnable(int index) {
        this.index = index;
    }

    /**
     * obj is cast to the type the selected target expects. An argument of the wrong type throws
     * ClassCastException instead of returning a value. The result is whatever the target returns,
     * unchanged.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                // Indices 0, 12 and 15 take an Intent. Indices 1 to 4 take an SQLiteConnection;
                // the caller supplies the connection.
                return HandOverHandler.addLaunchFlags((Intent) obj);
            case 1:
                return WearBixbyCacheDao_Impl.queryBixbyLanguageList((SQLiteConnection) obj);
            case 2:
                return WearBixbyCacheDao_Impl.deleteAllLanguages((SQLiteConnection) obj);
            case 3:
                return WearBixbyCacheDao_Impl.querySpeakingStyleList((SQLiteConnection) obj);
            case 4:
                return WearBixbyCacheDao_Impl.deleteAllSpeakingStyles((SQLiteConnection) obj);
            case 5:
                // Throwable handlers are 6, 7, 8, 16, 17, 18 and 24. Context handlers are 20, 22,
                // 23 and 25 to 28.
                return BixbyCapsuleDetailViewModel.mapEnableState((Capsule) obj);
            case 6:
                return BixbyCapsulePreferenceListViewModel.onLoadError((Throwable) obj);
            case 7:
                return BixbyCapsulePreferenceViewModel.onToggleError((Throwable) obj);
            case 8:
                return BixbyCapsulePreferenceViewModel.onLoadError((Throwable) obj);
            case 9:
                return BixbyBaseViewModel.isUiStateLoading((UiState) obj);
            case 10:
                return BixbyBaseViewModel.extractItem((UiState) obj);
            case 11:
                return BixbyBaseViewModel.extractError((UiState) obj);
            case 12:
                return BixbyDiscoveryActivity.addClearTopFlag((Intent) obj);
            case 13:
                return BixbyHistoryViewModel.countItems((List) obj);
            case 14:
                return BixbyHistoryViewModel.isNotEmptyList((List) obj);
            case 15:
                return BixbyNavigation.ignoreIntent((Intent) obj);
            case 16:
                return QuickCommandEditViewModel.logDeleteError((Throwable) obj);
            case 17:
                return QuickCommandEditViewModel.logCountError((Throwable) obj);
            case 18:
                return QuickCommandRecipeListViewModel.onCheckCountError((Throwable) obj);
            case 19:
                return QuickCommandSelectCapsuleFragment.getCapsuleName((AppendableTextItem) obj);
            case 20:
                return QuickCommandSelectCapsuleFragment.logScreenEntered((Context) obj);
            case 21:
                return QuickCommandSelectCommandFragment.getItemValue((AppendableTextItem) obj);
            case 22:
                return QuickCommandSelectCommandFragment.logCommandDismissed((Context) obj);
            case 23:
                return QuickCommandSelectCommandFragment.logCommandSelected((Context) obj);
            case 24:
                return BixbySearchViewModel.logAutoCompleteError((Throwable) obj);
            case 25:
                return BixbySearchViewModel.initFromContextFirst((Context) obj);
            case 26:
                return BixbySearchViewModel.initFromContextSecond((Context) obj);
            case 27:
                return BixbySearchViewModel.initFromContextThird((Context) obj);
            case 28:
                return BixbySearchViewModel.initFromContextFourth((Context) obj);
            // Every index outside 0 to 28, negatives included, lands here and casts obj to
            // Boolean. A new target needs its own case number, because an unused number would
            // otherwise reach this branch.
            default:
                return IconPreferenceWithSwitch.onSwitchChanged((Boolean) obj);
        }
    }
}
