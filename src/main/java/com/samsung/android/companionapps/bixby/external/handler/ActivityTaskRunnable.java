/*
 * Wraps a fixed set of static helpers as Kotlin Function1 objects so each can be passed where a
 * one-argument lambda is expected. Each instance is tied to one target by its index, which is
 * final and read afresh by every invoke call, so a given object always calls the same helper.
 * Targets take an Intent, an SQLiteConnection, a Capsule, a Throwable, a UiState, a List, an
 * AppendableTextItem, a Context or a Boolean, and the caller must supply the matching type for the
 * index it built.
 */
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
     * Selects the target in invoke; cases cover 0 to 28 and every other value falls to the Boolean
     * default, so the index must match the argument type callers will pass.
     */
    public final int index;

    /**
     * No range check happens here, so a bad index only shows up later, when invoke casts the
     * argument.
     */
    public ActivityTaskRunnable(int index) {
        this.index = index;
    }

    /**
     * argument is cast to the type the selected target expects. An argument of the wrong type throws
     * ClassCastException instead of returning a value. The result is whatever the target returns,
     * unchanged.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        // The switch runs on every call; nothing is cached and no state is kept between calls
        // beyond the index.
        switch (this.index) {
            case 0:
                // For example, new ActivityTaskRunnable(0).invoke(intent) passes the Intent to
                // HandOverHandler.addLaunchFlags and returns that call's result.
                return HandOverHandler.addLaunchFlags((Intent) argument);
            case 1:
                // Indices 1 to 4 all take an SQLiteConnection and call WearBixbyCacheDao_Impl
                // helpers, so the caller supplies the connection.
                return WearBixbyCacheDao_Impl.queryBixbyLanguageList((SQLiteConnection) argument);
            case 2:
                return WearBixbyCacheDao_Impl.deleteAllLanguages((SQLiteConnection) argument);
            case 3:
                return WearBixbyCacheDao_Impl.querySpeakingStyleList((SQLiteConnection) argument);
            case 4:
                return WearBixbyCacheDao_Impl.deleteAllSpeakingStyles((SQLiteConnection) argument);
            case 5:
                return BixbyCapsuleDetailViewModel.mapEnableState((Capsule) argument);
            case 6:
                // Indices 6, 7, 8, 16, 17, 18 and 24 all take a Throwable; passing any other
                // object throws ClassCastException before the target runs.
                return BixbyCapsulePreferenceListViewModel.onLoadError((Throwable) argument);
            case 7:
                return BixbyCapsulePreferenceViewModel.onToggleError((Throwable) argument);
            case 8:
                return BixbyCapsulePreferenceViewModel.onLoadError((Throwable) argument);
            case 9:
                // Indices 9 to 11 read the same UiState through three different BixbyBaseViewModel
                // helpers.
                return BixbyBaseViewModel.isUiStateLoading((UiState) argument);
            case 10:
                return BixbyBaseViewModel.extractItem((UiState) argument);
            case 11:
                return BixbyBaseViewModel.extractError((UiState) argument);
            case 12:
                return BixbyDiscoveryActivity.addClearTopFlag((Intent) argument);
            case 13:
                // Indices 13 and 14 cast to the raw List type, so the element types are not
                // checked by this cast.
                return BixbyHistoryViewModel.countItems((List) argument);
            case 14:
                return BixbyHistoryViewModel.isNotEmptyList((List) argument);
            case 15:
                return BixbyNavigation.ignoreIntent((Intent) argument);
            case 16:
                return QuickCommandEditViewModel.logDeleteError((Throwable) argument);
            case 17:
                return QuickCommandEditViewModel.logCountError((Throwable) argument);
            case 18:
                return QuickCommandRecipeListViewModel.onCheckCountError((Throwable) argument);
            case 19:
                // Indices 19 and 21 take an AppendableTextItem; the ones that take a Context are
                // 20, 22, 23 and 25 to 28.
                return QuickCommandSelectCapsuleFragment.getCapsuleName((AppendableTextItem) argument);
            case 20:
                return QuickCommandSelectCapsuleFragment.logScreenEntered((Context) argument);
            case 21:
                return QuickCommandSelectCommandFragment.getItemValue((AppendableTextItem) argument);
            case 22:
                return QuickCommandSelectCommandFragment.logCommandDismissed((Context) argument);
            case 23:
                return QuickCommandSelectCommandFragment.logCommandSelected((Context) argument);
            case 24:
                return BixbySearchViewModel.logAutoCompleteError((Throwable) argument);
            case 25:
                return BixbySearchViewModel.initFromContextFirst((Context) argument);
            case 26:
                return BixbySearchViewModel.initFromContextSecond((Context) argument);
            case 27:
                return BixbySearchViewModel.initFromContextThird((Context) argument);
            case 28:
                return BixbySearchViewModel.initFromContextFourth((Context) argument);
            // Every index outside 0 to 28, negatives included, lands here and casts argument to
            // Boolean. A new target needs its own case number, because an unused number would
            // otherwise reach this branch.
            default:
                return IconPreferenceWithSwitch.onSwitchChanged((Boolean) argument);
        }
    }
}
