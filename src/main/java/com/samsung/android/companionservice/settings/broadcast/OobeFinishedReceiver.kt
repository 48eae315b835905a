/*
 * Base receiver whose intent filter matches only the OOBE-finished action; subclasses implement
 * the unpacked onReceive callback.
 */
package com.samsung.android.companionservice.settings.broadcast

import android.content.IntentFilter

import com.samsung.android.companionservice.settings.broadcast.base.OobeReceiver

abstract class OobeFinishedReceiver : OobeReceiver() {

    override val filter: IntentFilter = IntentFilter().apply {
        addAction(ACTION_OOBE_FINISHED)
    }
}
