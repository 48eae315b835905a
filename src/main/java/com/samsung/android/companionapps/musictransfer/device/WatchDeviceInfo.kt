/*
 * Holds the connected watch's Android SDK level in memory and mirrors it into
 * PreferenceRepository. initWatchInfo asks the companion service binder for the level, parses it
 * and stores it, while reset sets it back to 0. supportTrackOnWatch reconciles the cached level
 * with the repository's official value and compares it against API 33. initWatchInfo, reset or
 * initContext must run before the repository is first used, because it is built from appContext
 * with a non-null assertion. Debug logging appears only under DEV or at DEBUG level or lower.
 */
package com.samsung.android.companionapps.musictransfer.device

import android.content.Context
import android.os.Build
import android.util.Log
import com.samsung.android.companionapps.musictransfer.basics.debug.DEV
import com.samsung.android.companionapps.musictransfer.basics.debug.Logger
import com.samsung.android.companionapps.musictransfer.basics.debug.appLogLevel
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.prependIndent
import com.samsung.android.companionapps.musictransfer.preference.PreferenceRepository
import com.samsung.android.companionservice.aidl.ICompanionServiceInterface

object WatchDeviceInfo {
    /**
     * A value of 0 means the watch SDK level is unknown.
     */
    private const val DEFAULT = 0

    private const val TAG = "WatchDeviceInfo"
    private const val TARGET_WATCH_SDK = Build.VERSION_CODES.TIRAMISU
    private const val TARGET_MODEL = "Watch6"

    private var watchAndroidSdk = DEFAULT

    /**
     * Only the first context given is kept, and later ones are ignored.
     */
    private var appContext: Context? = null

    /**
     * The repository is bound once, on first access, and throws if appContext is still null then.
     */
    private val preferenceRepository by lazy { getSharedPreferenceRepository() }

    @JvmStatic
    fun getSharedPreferenceRepository(): PreferenceRepository = PreferenceRepository.get(appContext!!)

    fun initWatchInfo(context: Context, deviceId: String?, serviceBinder: ICompanionServiceInterface) {
        initContext(context)
        val sdkVersionStr = serviceBinder.getWatchSdkVersion(deviceId)
        // Text that does not parse as an integer falls back to 0; for example, "33" gives 33.
        watchAndroidSdk = sdkVersionStr.toIntOrNull() ?: DEFAULT

        if (DEV || appLogLevel <= Log.DEBUG) {
            Log.i(Logger.buildTag(TAG), prependIndent(toPrivacy("init - watchAndroidSdk: $watchAndroidSdk"), 0))
        }

        // The level is persisted so that supportTrackOnWatch can recover it when the in-memory
        // value is 0.
        preferenceRepository.setWatchSdk(watchAndroidSdk)
    }

    fun reset(context: Context) {
        initContext(context);

        // The log shows the old value before it is cleared.
        if (DEV || appLogLevel <= Log.DEBUG) {
            Log.i(Logger.buildTag(TAG), prependIndent(toPrivacy("reset - watchAndroidSdk: $watchAndroidSdk"), 0))
        }

        watchAndroidSdk = DEFAULT

        preferenceRepository.setWatchSdk(watchAndroidSdk)
    }

    fun initContext(context: Context) {
        if (appContext == null) {
            appContext = context
        }
    }

    // true: supported, false: unsupported
    val supportTrackOnWatch get() = run {
        if (DEV || appLogLevel <= Log.DEBUG) {
            Log.i(Logger.buildTag(TAG), prependIndent(toPrivacy("supportTrackOnWatch() current watch sdk: $watchAndroidSdk"), 0))
        }

        // A value of 0 or lower is reloaded from the persisted copy.
        if (watchAndroidSdk <= 0) {
            watchAndroidSdk = preferenceRepository.watchSdk
        }

        val officialWatchSdk = preferenceRepository.getOfficialWatchSdk()
        // After this block the cached level always equals the official value, so the result
        // depends only on getOfficialWatchSdk: 33 gives true and 32 gives false.
        if (watchAndroidSdk != officialWatchSdk) {
            // update watchAndroidSdk by pref's value
            watchAndroidSdk = officialWatchSdk
            preferenceRepository.setWatchSdk(watchAndroidSdk)
        }

        (watchAndroidSdk >= TARGET_WATCH_SDK).also {
            if (DEV || appLogLevel <= Log.DEBUG) {
                Log.i(Logger.buildTag(TAG), prependIndent(toPrivacy("supportTrackOnWatch() support track on watch - sdk: $watchAndroidSdk => $it"), 0))
            }

            if (DEV || appLogLevel <= Log.DEBUG) {
                Log.i(Logger.buildTag(TAG), prependIndent(toPrivacy("supportTrackOnWatch() watch music transfer version: ${preferenceRepository.getMusicTransferVersion()}"), 0))
            }
        }
    }
}
