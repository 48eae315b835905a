package com.samsung.android.waterplugin.watchface.customization.presentation.fragment

import android.net.Uri
import androidx.annotation.IdRes
import androidx.navigation.NavController
import com.samsung.android.companionservice.aidl.watchface.SettingsItemInfo

/**
 * Opens the customization of one menu entry. An entry the watch face gives a link for opens that
 * link; without one, a heritage watch face asks first ([linkFallback]) and any other goes on to
 * [fallbackDirection].
 */
class CustomizationMenuNavigator(
    val watchFaceType: String,
    private val navController: NavController,
    private val linkGetter: (String) -> String?,
    @IdRes private val fallbackDirection: Int,
    private val linkFallback: () -> Unit,
) {
    fun open(item: SettingsItemInfo) {
        val link = item.name?.let(linkGetter)
        when {
            !link.isNullOrEmpty() -> navController.navigate(Uri.parse(link))
            watchFaceType.contains("heritage", ignoreCase = true) -> linkFallback()
            else -> navController.navigate(fallbackDirection)
        }
    }
}
