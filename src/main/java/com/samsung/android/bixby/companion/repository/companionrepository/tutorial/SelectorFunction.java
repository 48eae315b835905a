/*
 * One RxJava mapping function whose behaviour is chosen by an integer selector, so a single class
 * can serve as several transforms that each combine the stored string with the incoming value.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.tutorial;

import com.samsung.android.bixby.companion.repository.companionrepository.vo.tutorial.FeatureList;
import com.samsung.android.bixby.companion.repository.memberrepository.device.DeviceRepository;

import io.reactivex.functions.Function;

import java.util.List;

public final class SelectorFunction implements Function {
    public final int selector;
    public final String arg;

    public SelectorFunction(String arg, int selector) {
        this.selector = selector;
        this.arg = arg;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        // Selector 0 expects a FeatureList and treats arg as the Bixby language. Any value other
        // than 0, 1 or 2 falls through to the default branch, and an input of the wrong type
        // throws ClassCastException.
        switch (this.selector) {
            case 0:
                return TutorialRepository.applyBixbyLanguageToDetailUrls(this.arg, (FeatureList) obj);
            case 1:
                return DeviceRepository.lookupDeviceListByType(this.arg, (List) obj);
            case 2:
                return DeviceRepository.lookupDeviceInfoForcedSync(this.arg, (List) obj);
            default:
                return DeviceRepository.lookupDeviceInfo(this.arg, (List) obj);
        }
    }
}
