/*
 * An AndroidX ViewModel that holds no state and adds no behaviour.
 */
package com.samsung.android.waterplugin.sos.common.features.thirdpartyaccessnotice;

import androidx.lifecycle.ViewModel;

public final class ThirdPartyAccessNoticeViewModel extends ViewModel {
    public ThirdPartyAccessNoticeViewModel() {
    }
}
