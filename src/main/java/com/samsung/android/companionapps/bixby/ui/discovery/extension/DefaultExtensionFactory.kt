/*
 * Supplies the LinkExtension whose callbacks turn a hint or tutorial URL into an in-app deep-link
 * navigation. getLinkExtension builds the extension, and its callbacks delegate to the companion's
 * helpers. @JvmStatic makes those helpers callable as static methods.
 */
package com.samsung.android.companionapps.bixby.ui.discovery.extension

import android.content.Context
import com.samsung.android.bixby.companionui.widget.base.ConsumerCallback
import com.samsung.android.companionapps.bixby.ext.navigateTo
import com.samsung.android.companionapps.bixby.ui.navigation.BixbyNavigation
import com.samsung.android.companionapps.bixby.util.BLog

private const val TAG = "DefaultExtensionFactory"

open class DefaultExtensionFactory  {

    /**
     * A null url is handled differently for each action: hint returns no callback, while tutorial
     * returns one that only logs an error. deviceAddress is not used.
     */
    private fun getDefaultLinkExtension(): LinkExtension {
        return object : LinkExtension {
            override fun getViewMoreHintAction(url: String?): ConsumerCallback<Context?>? {
                return url?.let {
                    ConsumerCallback<Context?> { context -> navigateToHint(context!!, it) }
                }
            }

            override fun getViewMoreTutorialAction(url: String?, deviceAddress: String): ConsumerCallback<Context?> {
                return url?.let {
                    ConsumerCallback<Context?> { context -> navigateToTutorial(context!!, it) }
                } ?: ConsumerCallback<Context?> { context -> showUrlUnavailable(context) }
            }
        }
    }

    /**
     * Returns a new anonymous object on each call; it holds no state.
     */
    fun getLinkExtension() = getDefaultLinkExtension()

    // The link actions under the names LinkActionConsumer and ExtensionContextConsumer call them by.
    companion object {
        @JvmStatic
        fun navigateToHint(context: Context, link: String) {
            context.navigateTo(BixbyNavigation.DeepLink(link), "")
        }

        @JvmStatic
        fun navigateToTutorial(context: Context, link: String) {
            context.navigateTo(BixbyNavigation.DeepLink(link), "")
        }

        @JvmStatic
        fun showUrlUnavailable(context: Context?) {
            BLog.e(TAG, "url is not available.")
        }
    }

}
