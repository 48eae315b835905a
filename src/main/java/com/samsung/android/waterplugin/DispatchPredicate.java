/*
 * One Predicate type serving many call sites. The selectorId fixed at construction picks which
 * target test forwards to, and receiver is the captured object handed to that target. Ids 0 to 11
 * each cast receiver to a specific type and delegate, while any other id takes the default branch.
 * receiver must therefore be of the type its id expects, or test throws ClassCastException.
 */
package com.samsung.android.waterplugin;

import com.samsung.android.companionservice.sos.helpers.SosFunctionDispatcher;
import com.samsung.android.companionservice.watchapps.watchappsstore.featured.FeatureCallbackDispatcher;
import com.samsung.android.waterplugin.cmc.repository.CmcListFunction;
import com.samsung.android.waterplugin.cmc.repository.CmcPluginRepository;
import com.samsung.android.waterplugin.maininfo.domain.DeviceListMapper;
import com.samsung.android.waterplugin.maininfo.domain.DeviceListUseCase;
import com.samsung.android.waterplugin.settings.module.general.Input.InitErrorHandler;
import com.samsung.android.waterplugin.watchdevicecare.battery.usagelimit.view.BackgroundUsageLimitActivity;
import com.samsung.android.waterplugin.watchface.customization.presentation.adapter.WatchFaceCustomizationPagerAdapter;
import com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.helper.UserImagePickerUiAdapterHelper;
import com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.viewmodel.WatchFaceUserImagePickerSharedViewModel;
import com.samsung.scsp.common.PreferenceItem;
import com.samsung.scsp.error.ErrorSupplier;

import java.util.Map;
import java.util.function.Predicate;

public final class DispatchPredicate implements Predicate {
    /**
     * Chooses the switch branch, so the same receiver object behaves differently under different
     * ids.
     */
    public final int selectorId;
    public final Object receiver;

    public DispatchPredicate(Object receiver, int selectorId) {
        this.selectorId = selectorId;
        this.receiver = receiver;
    }

    @Override
    public final boolean test(Object argument) {
        switch (this.selectorId) {
            case 0:
                // Cases 0 and 7 call the receiver directly and unbox the Boolean it returns; a
                // null result would throw on unboxing.
                return ((Boolean) ((SosFunctionDispatcher) receiver).invoke(argument)).booleanValue();
            case 1:
                // Cases 1 to 6 pass the receiver as first argument to a static helper; e.g. id 3
                // with a DeviceListMapper calls DeviceListUseCase.invokeRemovalMatcher(mapper,
                // argument).
                return CmcPluginRepository.applySlotPredicate((CmcListFunction) receiver, argument);
            case 2:
                return CmcPluginRepository.matchesSimFilter((SosFunctionDispatcher) receiver, argument);
            case 3:
                return DeviceListUseCase.invokeRemovalMatcher((DeviceListMapper) receiver, argument);
            case 4:
                return DeviceListUseCase.testWithPredicate((FeatureCallbackDispatcher) receiver, argument);
            case 5:
                return DeviceListUseCase.testRemovalPredicate((CmcListFunction) receiver, argument);
            case 6:
                return DeviceListUseCase.invokeMatcher((DeviceListMapper) receiver, argument);
            case 7:
                // reading the static field makes sure the activity class is initialized
                int marker = BackgroundUsageLimitActivity.initMarker;
                return ((Boolean) ((InitErrorHandler) receiver).invoke(argument)).booleanValue();
            case 8:
                return WatchFaceCustomizationPagerAdapter.invokeLambda((SosFunctionDispatcher) receiver, argument);
            case 9:
                return UserImagePickerUiAdapterHelper.matchesHandler((InitErrorHandler) receiver, argument);
            case 10:
                return WatchFaceUserImagePickerSharedViewModel.matchesHandler((InitErrorHandler) receiver, argument);
            case 11:
                // Case 11 and the default both require the argument to be a Map.Entry.
                return PreferenceItem.matchesEntry(receiver, (Map.Entry) argument);
            default:
                // Covers every id above 11 and any negative id, treating receiver as a Throwable.
                return ErrorSupplier.matchesEntry((Throwable) receiver, (Map.Entry) argument);
        }
    }
}
