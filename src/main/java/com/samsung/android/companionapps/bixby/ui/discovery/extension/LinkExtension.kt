/*
 * Contract for building the callbacks for hint and tutorial links. Only the hint action may be
 * absent.
 */
package com.samsung.android.companionapps.bixby.ui.discovery.extension

import android.content.Context
import com.samsung.android.bixby.companionui.widget.base.ConsumerCallback

interface LinkExtension {
    fun getViewMoreHintAction(url: String?): ConsumerCallback<Context?>?
    fun getViewMoreTutorialAction(url: String?, deviceAddress: String): ConsumerCallback<Context?>
}
