/*
 * Keeps one process-wide record of whether a music app package is installed and which playlist
 * features its version supports. init runs refresh, which scans the installed packages once and
 * caches three flags. The flags stay fixed until refresh runs again, either directly or through
 * hasSamsungMusic(true). The manufacturer and model checks are computed lazily, once per instance.
 * getInstance builds the single instance from the application context using double-checked
 * locking.
 */
package com.samsung.android.companionapps.musictransfer.device

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import com.samsung.android.companionapps.musictransfer.basics.debug.Logger
import com.samsung.android.companionapps.musictransfer.basics.ktx.simpleTag
import kotlin.LazyThreadSafetyMode

class DeviceManager private constructor(private val context: Context) {
    private val logger by lazy(LazyThreadSafetyMode.NONE) { getLoggerFor(this) }

    /**
     * These flags are written only by refresh(), and they stay false until it has run.
     */
    private var _hasSamsungMusic = false
    private var _supportUserPlaylist = false
    private var _supportDefaultPlaylist = false

    private val _isSamsungMusicGedModel by lazy { isSamsungMusicGedModel() }
    /**
     * Reading this first forces _isSamsungMusicGedModel, because isSamsungDeviceFor depends on it.
     */
    private val _isSamsungDevice by lazy { isSamsungDeviceFor(this) }

    fun hasSamsungMusic(refresh: Boolean = false): Boolean {
        if (refresh) refresh()

        return _hasSamsungMusic
    }

    fun supportUserPlaylist(): Boolean {
        return _supportUserPlaylist
    }

    fun supportDefaultPlaylist(): Boolean {
        return _supportDefaultPlaylist
    }

    fun supportRecentlyAddedRemoveFlag(): Boolean {
        // True when default playlists are supported, or on a matching manufacturer at API 29 or
        // lower; for example, an older app version on such a device gives true at API 29 and false
        // at API 30.
        return _supportDefaultPlaylist || (_isSamsungDevice && Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q)
    }

    fun isSamsungDevice(): Boolean {
        logger.i { "isSamsungDevice() _isSamsungDevice=$_isSamsungDevice" }
        return _isSamsungDevice
    }

    fun refresh() {
        val start = System.currentTimeMillis()

        // Each call walks the whole installed-package list, so one refresh does two full scans.
        val pi = getPackageInfo(SAMSUNG_MUSIC_PACKAGE_NAME)
        val pi2 = getPackageInfo(SAMSUNG_MUSIC_PACKAGE_NAME_CHN_PACKAGE_NAME)
        _hasSamsungMusic = (pi != null || pi2 != null)

        // Only the first package's versionCode sets the feature flags; the second package counts
        // only toward _hasSamsungMusic.
        if (pi != null) {
            val version = pi.versionCode
            // The comparisons are strict: 1622100000 enables user playlists but not default
            // playlists, and exactly 1622000000 enables neither.
            _supportUserPlaylist = version > SUPPORT_USER_PLAYLIST_VERSION
            _supportDefaultPlaylist = version > SUPPORT_DEFAULT_PLAYLIST_VERSION

            logger.i { "update() version=$version" }
        } else {
            _supportUserPlaylist = false
            _supportDefaultPlaylist = false
        }

        logger.i {
            "update() hasSamsungMusic=$_hasSamsungMusic, supportUserPlaylist=$_supportUserPlaylist" +
                    ", supportDefaultPlaylist=$_supportDefaultPlaylist, time=${System.currentTimeMillis() - start}"
        }
    }

    private fun getPackageInfo(packageName: String): PackageInfo? {
        val pm = context.packageManager
        var packageInfo: PackageInfo? = null
        // On Android 11 and later this list holds only the packages visible to this app.
        val packages = pm.getInstalledPackages(PackageManager.GET_META_DATA)
        for (pi in packages) {
            // Matching is by substring, not equality, so a longer name that contains the string
            // also matches, and the first hit in list order wins.
            if (pi.packageName.contains(packageName)) {
                packageInfo = pi
                break
            }
        }
        return packageInfo
    }

    companion object {
        private const val TAG = "DeviceManager"
        private const val SAMSUNG_MUSIC_PACKAGE_NAME = "com.sec.android.app.music"
        private const val SAMSUNG_MUSIC_PACKAGE_NAME_CHN_PACKAGE_NAME = "com.samsung.android.app.music.chn"
        private const val SUPPORT_USER_PLAYLIST_VERSION = 1622000000
        private const val SUPPORT_DEFAULT_PLAYLIST_VERSION = 1622301000

        @Volatile
        private var instance: DeviceManager? = null

        // The lazy fields' first values under the names the supplier classes call.
        @JvmStatic
        fun getLoggerFor(manager: DeviceManager): Logger = Logger.create(TAG).also {
            // Every line from this logger is prefixed with the manager's simple tag.
            it.preLog = manager.simpleTag()
        }

        @JvmStatic
        fun isSamsungMusicGedModel(): Boolean {
            val model = Build.MODEL
            // A null model falls through to false because of the comparison with true.
            return model?.run {
                contains("SM-G900FG") || contains("GT-I9505G")
            } == true
        }

        @JvmStatic
        fun isSamsungDeviceFor(manager: DeviceManager): Boolean =
            !manager._isSamsungMusicGedModel && Build.MANUFACTURER.equals("SAMSUNG", true)

        @JvmStatic
        fun getInstance(context: Context): DeviceManager {
            // The volatile field lets the unlocked first read see a fully built instance, and the
            // application context keeps an activity from being held for the process lifetime.
            return instance ?: synchronized(DeviceManager::class.java) {
                instance ?: DeviceManager(context.applicationContext).also { instance = it }
            }
        }
    }

    /**
     * The init block runs after the field initializers above it, so refresh's results are not
     * overwritten by their false defaults.
     */
    init {
        refresh()
    }
}
