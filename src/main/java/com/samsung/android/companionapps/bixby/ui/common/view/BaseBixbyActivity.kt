/*
 * Base Hilt activity that decides once, in onCreate, whether to close at once. It closes when the
 * companion context is not initialized, or when Bixby is restricted, in which case it also shows
 * the block screen. Otherwise it applies the Bixby locale when the UI is not on the system
 * language. It then registers two in-app receivers: one finishes or restarts the activity, the
 * other handles setting updates. Both are unregistered in onDestroy. finish() does not stop a
 * subclass's onCreate, so subclasses check needToFinish again after calling super.onCreate.
 */
package com.samsung.android.companionapps.bixby.ui.common.view

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import com.samsung.android.bixby.companion.BixbyCompanionContext
import com.samsung.android.companionapps.bixby.datasource.BixbyPreferenceSource
import com.samsung.android.companionapps.bixby.datasource.SystemService
import com.samsung.android.companionapps.bixby.domain.minor.GetBixbyRestrictionUseCase
import com.samsung.android.companionapps.bixby.ext.showBlockActivity
import com.samsung.android.companionapps.bixby.external.receiver.SettingChangedReceiver
import com.samsung.android.companionapps.bixby.util.BLog
import com.samsung.android.companionapps.bixby.util.BixbyDeviceInfoUtils
import com.samsung.android.companionapps.bixby.util.InAppBroadcastManager
import com.samsung.android.companionapps.bixby.util.InAppBroadcastReceiver
import com.samsung.android.companionapps.bixby.util.LifecycleLoggingObserver
import com.samsung.android.companionapps.bixby.util.LocaleUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
abstract class BaseBixbyActivity : Hilt_BaseBixbyActivity() {

    @Inject
    open lateinit var systemService: SystemService

    @Inject
    lateinit var preference: BixbyPreferenceSource

    @Inject
    lateinit var bixbyRestrictionUseCase: GetBixbyRestrictionUseCase

    /**
     * Lazy, so the check and any block screen happen once; the first read comes after
     * super.onCreate, when Hilt has filled the injected fields.
     */
    val needToFinish by lazy {
        checkFinishCondition()
    }

    private var settingChangedReceiver: SettingChangedReceiver? = null

    /**
     * Order matters: an uninitialized context returns true before the restriction use case is
     * consulted, and only the restricted branch shows the block activity.
     */
    private fun checkFinishCondition(): Boolean {
        return when {
            !BixbyCompanionContext.isInitialized() -> {
                BLog.i(TAG, "BixbyCompanionContext is not initialized!")
                true
            }
            bixbyRestrictionUseCase.isBixbyRestricted() -> {
                showBlockActivity()
                true
            }
            else -> false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(LifecycleLoggingObserver())
        // Returning here skips locale and receiver setup for an activity that is already closing.
        if (needToFinish) {
            finish()
            return
        }
        if (!BixbyDeviceInfoUtils.isSystemLanguageUi(this)) {
            setBixbyLocaleContext()
        }
        InAppBroadcastManager.getInstance(this)
            .registerReceiver(bixbyBroadcastReceiver, IntentFilter().apply {
                addAction("com.samsung.android.waterplugin.action.BIXBY_FINISH_ACTIVITY")
                addAction("com.samsung.android.waterplugin.action.BIXBY_LANGUAGE_CHANGED")
            })
        // The instance is kept in a field so onDestroy can unregister exactly the receiver that
        // was registered.
        SettingChangedReceiver().apply {
            InAppBroadcastManager.getInstance(this@BaseBixbyActivity).registerReceiver(
                this,
                IntentFilter("com.samsung.android.bixby.action.SETTING_UPDATED_WITH_DATA")
            )
            settingChangedReceiver = this
        }
        // The extra is set by the language-change restart, so the relaunched screen appears with
        // no enter transition.
        if (intent.getBooleanExtra(EXTRA_NO_ANIMATION, false)) {
            overridePendingTransition(0, 0)
        }
    }

    override fun onDestroy() {
        InAppBroadcastManager.getInstance(this)
            .unregisterReceiver(bixbyBroadcastReceiver)
        settingChangedReceiver?.also {
            InAppBroadcastManager.getInstance(this)
                .unregisterReceiver(it)
            settingChangedReceiver = null
        }
        super.onDestroy()
    }

    /**
     * Created when the activity is constructed, so the same instance is available to both register
     * and unregister calls.
     */
    private val bixbyBroadcastReceiver = object : InAppBroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            BLog.d(TAG, "onReceive : ${intent.action}")
            when (intent.action) {
                "com.samsung.android.waterplugin.action.BIXBY_FINISH_ACTIVITY" -> {
                    finish()
                }
                "com.samsung.android.waterplugin.action.BIXBY_LANGUAGE_CHANGED" -> {
                    // Restart the activity without transition so the new language is applied
                    finish()
                    // This activity's own intent is changed in place, so the new instance gets the
                    // same extras plus the no-animation flag.
                    startActivity(this@BaseBixbyActivity.intent.apply { putExtra(EXTRA_NO_ANIMATION, true) })
                }
            }
        }
    }

    fun setBixbyLocaleContext() {
        LocaleUtils.setContextLocale(this@BaseBixbyActivity, preference.wearBixbyLanguage)
    }

    fun setSystemLocaleContext() {
        // Does nothing if injection has not yet set systemService, so calling this early cannot
        // touch an uninitialized lateinit.
        if (::systemService.isInitialized) {
            LocaleUtils.setContextLocale(
                this@BaseBixbyActivity,
                systemService.getSystemLocale().language
            )
        }
    }

    companion object {
        private const val EXTRA_NO_ANIMATION = "noAnimation"
        private val TAG = BaseBixbyActivity::class.java.simpleName
    }
}
