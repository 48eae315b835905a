package com.samsung.android.waterplugin.watchface.customization.presentation.fragment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.samsung.android.companionservice.aidl.watchface.SettingsItemInfo
import com.samsung.android.waterplugin.watchface.customization.model.SingleLiveEvent

/**
 * The customization menu's state: the settings items of the watch face being customized, and the
 * request to ask whether unsaved changes are kept.
 */
class CustomizationMenuViewModel : ViewModel() {
    val customizationCategories = MutableLiveData<List<SettingsItemInfo>>()
    val showDiscardChangeDialog = SingleLiveEvent<Boolean>()
}
