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

/**
 * One Predicate type serving many call sites. selectorId picks the target, and receiver must be of
 * the type that case casts to, or test throws ClassCastException.
 */
public final class DispatchPredicate implements Predicate {
    public final int selectorId;
    public final Object receiver;

    public DispatchPredicate(Object receiver, int selectorId) {
        this.selectorId = selectorId;
        this.receiver = receiver;
    }

    /**
     * Cases 0 and 7 unbox the result, so a null return throws NullPointerException. Every id
     * outside 0 to 11 falls to the default, which needs a Throwable receiver and a Map.Entry
     * argument.
     */
    @Override
    public final boolean test(Object obj) {
        Object obj2 = this.receiver;
        switch (this.selectorId) {
            case 0:
                return ((Boolean) ((SosFunctionDispatcher) obj2).invoke(obj)).booleanValue();
            case 1:
                return CmcPluginRepository.applySlotPredicate((CmcListFunction) obj2, obj);
            case 2:
                return CmcPluginRepository.matchesSimFilter((SosFunctionDispatcher) obj2, obj);
            case 3:
                return DeviceListUseCase.invokeRemovalMatcher((DeviceListMapper) obj2, obj);
            case 4:
                return DeviceListUseCase.testWithPredicate((FeatureCallbackDispatcher) obj2, obj);
            case 5:
                return DeviceListUseCase.testRemovalPredicate((CmcListFunction) obj2, obj);
            case 6:
                return DeviceListUseCase.invokeMatcher((DeviceListMapper) obj2, obj);
            case 7:
                // reading the static field makes sure the activity class is initialized
                int marker = BackgroundUsageLimitActivity.initMarker;
                return ((Boolean) ((InitErrorHandler) obj2).invoke(obj)).booleanValue();
            case 8:
                return WatchFaceCustomizationPagerAdapter.invokeLambda((SosFunctionDispatcher) obj2, obj);
            case 9:
                return UserImagePickerUiAdapterHelper.matchesHandler((InitErrorHandler) obj2, obj);
            case 10:
                return WatchFaceUserImagePickerSharedViewModel.matchesHandler((InitErrorHandler) obj2, obj);
            case 11:
                // The argument must be a Map.Entry here and in the default case.
                return PreferenceItem.matchesEntry(obj2, (Map.Entry) obj);
            default:
                return ErrorSupplier.matchesEntry((Throwable) obj2, (Map.Entry) obj);
        }
    }
}
