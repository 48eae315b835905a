/*
 * Base type for receivers of the in-app manager, which calls onReceive with the application
 * context and the sent intent.
 */
package com.samsung.android.companionapps.bixby.util

import android.content.Context
import android.content.Intent
import com.samsung.android.companionapps.bixby.domain.settings.BixbySettingsUseCase

/**
 * 앱내 Broadcast Receiver를 등록/관리하기 위한 Helper 클래스.
 * */
abstract class InAppBroadcastReceiver {
    /**
     * The default does nothing, so subclasses override only when they need to.
     */
    open fun onReceive(context: Context, intent: Intent) { }

    interface ReceiverEntryPoint {
        fun settingUseCase() : BixbySettingsUseCase
    }
}
