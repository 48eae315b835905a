/*
 * Sends usage analytics for the music transfer screens: each public method maps a UI action or
 * transfer outcome to a fixed screen ID, an optional event ID and an optional custom-dimension
 * map, then hands it to one of three private sendLog overloads. Each overload launches a
 * fire-and-forget coroutine on Dispatchers.Default. That coroutine builds a record, passes it to
 * the lazily created samsungAnalytics client, and logs either the returned value or any exception.
 * Status values take a separate path: sendStatusLog writes them into the SharedPreferences from
 * statusLogPreference, and registerStatusPreference registers the two status keys with the client
 * under MUSICTRANSFER_LOGGING_STATUS_PREF. Callers never wait for, or learn, the outcome of a log.
 */
package com.samsung.android.companionapps.musictransfer.utils.log

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.airbnb.lottie.x
import com.google.android.gms.internal.measurement.t
import com.google.android.gms.internal.wear_companion.zt
import com.samsung.android.app.watchmanager.plugin.libfactory.util.DeviceInfo2
import com.samsung.android.companionapps.musictransfer.basics.debug.DEV
import com.samsung.android.companionapps.musictransfer.basics.debug.Logger
import com.samsung.android.companionapps.musictransfer.basics.debug.appLogLevel
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.prependIndent
import com.samsung.android.companionapps.musictransfer.transfer.message.TransferResult
import com.samsung.context.sdk.samsunganalytics.c
import com.samsung.context.sdk.samsunganalytics.d
import com.samsung.context.sdk.samsunganalytics.e_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The singleton's only state is the lazily built client. Every public method returns at once
 * because its work runs in a coroutine, except registerStatusPreference, which does its work on
 * the calling thread.
 */
@Suppress("MagicNumber")
object SALogging {

    private const val TAG = "SALogging"

    /**
     * Screen IDs say where an action happened; the home-setting screen is used only by
     * clickNavigateUp and clickSearchMenu.
     */
    private const val SCREEN_ID_MANAGE_CONTENT_HOME_SETTING = "WAST080"

    private const val SCREEN_ID_MANAGE_CONTENT_MUSIC = "GWM001"
    private const val SCREEN_ID_MUSIC_AUTO_SYNC = "GWM002"
    private const val SCREEN_ID_ADD_TRACKS = "GWM003"
    private const val SCREEN_ID_PLAYLIST_SELECTION = "GWM004"
    private const val SCREEN_ID_ADDING_TRACKS = "GWM005"
    private const val SCREEN_ID_TRACK_ON_WATCH_PLAYLIST = "GWM011"
    private const val SCREEN_ID_TRACK_ON_WATCH_TRACK_LIST = "GWM012"
    private const val SCREEN_ID_TRACK_ON_WATCH_PLAYLIST_DETAIL = "GWM015"

    /**
     * Event IDs are always sent together with a screen ID; EVENT_ADD_TRACKS is also reused for the
     * auto-sync setting records on SCREEN_ID_MUSIC_AUTO_SYNC.
     */
    private const val EVENT_NAVIGATE_UP = "1000"
    private const val EVENT_SEARCH_MENU = "MAIN1001"

    private const val EVENT_TRACK_ON_WATCH = "GWM0101"
    private const val EVENT_AUTO_SYNC = "GWM0002"
    private const val EVENT_ADD_TRACKS = "GWM0001"
    private const val EVENT_PLAYLIST_SYNC = "GWM0003"
    private const val EVENT_PLAYLIST_TO_SYNC_SELECT_DETAIL = "GWM0005"
    private const val EVENT_TRANSFER_METHOD = "GWM0103"
    private const val EVENT_TRANSFER_TIME = "GWM0116"
    private const val EVENT_TRANSFER_NUMBER_OF_SONG = "GWM0118"
    private const val EVENT_TRANSFER_RESULT = "GWM0117"
    private const val EVENT_PLAYLIST_TO_SYNC_DONE = "GWM0006"
    private const val EVENT_DELETE_TRACKS = "GWM0007"
    private const val EVENT_MORE_MENU_TRACK_LIST = "GWM0114"
    private const val EVENT_ADD_FROM_WATCH = "GWM0111"
    private const val EVENT_ADD_FROM_PHONE = "GWM0112"
    private const val EVENT_EDIT_TRACK_LIST = "GWM0115"
    private const val EVENT_NUMBER_OF_PLAYLIST = "GWM0102"
    private const val EVENT_SELECT_PLAYLIST = "GWM0108"
    private const val EVENT_MORE_MENU_PLAYLIST = "GWM0105"
    private const val EVENT_MORE_MENU_PLAYLIST_DETAIL = "GWM0110"
    private const val EVENT_EDIT_PLAYLIST = "GWM0106"
    private const val EVENT_ADD_TO_WATCH = "GWM0004"
    private const val EVENT_ADDING_TRACK_NUMBER_OF_TRACK = "GWM0100"
    private const val EVENT_ADD_TRACK_LIST = "GWM0113"
    private const val EVENT_ADD_PLAYLIST_DETAIL = "GWM0109"
    private const val EVENT_ADD_PLAYLIST = "GWM0104"
    private const val EVENT_CHANGE_SORTING = "GWM0107"

    /**
     * Dimension names are sent exactly as written, so changing their spelling or case changes the
     * keys the records carry.
     */
    private const val CUSTOM_KEY_AUTO_SYNC_SETTINGS = "Auto Sync Setting"
    private const val CUSTOM_KEY_NUMBER_OF_TRACKS = "Number Of tracks"
    private const val CUSTOM_KEY_NUMBER_OF_PLAYLIST = "Number Of Playlist"
    private const val CUSTOM_KEY_SAMSUNG_MUSIC_INSTALLED = "SM Installed"
    private const val CUSTOM_KEY_TRANSFER_METHOD = "Transfer method"
    private const val CUSTOM_KEY_TRANSFER_TIME = "Transfer time"
    private const val CUSTOM_KEY_TRANSFER_RESULT = "Transfer results"
    private const val CUSTOM_KEY_TRANSFER_NUMBER_OF_SONG = "Transfer number of songs"

    /**
     * registerStatusPreference registers exactly these two status keys, and statusAutoSyncOnOff
     * and statusAutoSyncNumberOfTracks are the only methods here that write them.
     */
    private const val MUSICTRANSFER_LOGGING_STATUS_PREF = "musictransfer_logging_status_pref"
    private const val STATUS_AUTO_SYNC = "GWM001"
    private const val STATUS_AUTO_SYNC_NUMBER_OF_TRACKS = "GWM0002"

    /**
     * Built on first access by createSamsungAnalytics; Kotlin's default lazy is synchronized, so
     * concurrent first calls from several logging coroutines still create only one client.
     */
    internal val samsungAnalytics: e_2 by lazy { createSamsungAnalytics() }

    /** The analytics client's first value (StaticCallDispatcher 17). */
    @JvmStatic
    fun createSamsungAnalytics(): e_2 = e_2.a()

    /**
     * Screen-only calls use the one-argument sendLog; the others pass an event ID and, where a
     * value is reported, a one- or two-entry dimension map.
     */
    fun showManageContentMusic() = sendLog(SCREEN_ID_MANAGE_CONTENT_MUSIC)
    fun launchAddTracks() = sendLog(SCREEN_ID_MANAGE_CONTENT_MUSIC, EVENT_ADD_TRACKS)
    fun launchPlaylistsToSync() = sendLog(SCREEN_ID_MANAGE_CONTENT_MUSIC, EVENT_PLAYLIST_SYNC)
    fun launchTrackOnWatch() = sendLog(SCREEN_ID_MANAGE_CONTENT_MUSIC, EVENT_TRACK_ON_WATCH)
    fun launchDeleteTracks() = sendLog(SCREEN_ID_MANAGE_CONTENT_MUSIC, EVENT_DELETE_TRACKS)

    fun showAddTracks() = sendLog(SCREEN_ID_ADD_TRACKS)

    fun showPlaylistSelection() = sendLog(SCREEN_ID_PLAYLIST_SELECTION)
    fun launchSyncPlaylistDetail() = sendLog(SCREEN_ID_PLAYLIST_SELECTION, EVENT_PLAYLIST_TO_SYNC_SELECT_DETAIL)
    /**
     * The playlist count is passed through as the caller's string, unchanged and unparsed.
     */
    fun syncPlaylistDone(playlistCount: String) = sendLog(
        SCREEN_ID_PLAYLIST_SELECTION,
        EVENT_PLAYLIST_TO_SYNC_DONE,
        mapOf(CUSTOM_KEY_NUMBER_OF_PLAYLIST to playlistCount)
    )

    fun launchAddingTracks(trackCount: String) = sendLog(
        SCREEN_ID_ADDING_TRACKS,
        EVENT_ADDING_TRACK_NUMBER_OF_TRACK,
        mapOf(CUSTOM_KEY_NUMBER_OF_TRACKS to trackCount)
    )

    /**
     * Only sendingMode 1 is reported as WiFi direct; every other value, such as 0 or an unknown 5,
     * falls back to Bluetooth.
     */
    fun launchTransferMethod(sendingMode: Int) {
        val stringMethod = if (sendingMode == 1) {
            "WiFi direct"
        } else {
            "Bluetooth"
        }
        sendLog(
            SCREEN_ID_ADDING_TRACKS,
            EVENT_TRANSFER_METHOD,
            mapOf(CUSTOM_KEY_TRANSFER_METHOD to stringMethod)
        )
    }

    fun addToWatch(trackCount: String) = sendLog(
        SCREEN_ID_ADD_TRACKS,
        EVENT_ADD_TO_WATCH,
        mapOf(CUSTOM_KEY_NUMBER_OF_TRACKS to trackCount)
    )

    /**
     * SUCCESS and FAILED get their own labels; any other TransferResult value is reported as
     * Cancel.
     */
    fun launchFinnishAddTracks(result: TransferResult) {
        val stringTransferResult = when (result) {
            TransferResult.SUCCESS -> "Success"
            TransferResult.FAILED -> "Failure"
            else -> "Cancel"
        }

        sendLog(
            SCREEN_ID_ADDING_TRACKS,
            EVENT_TRANSFER_RESULT,
            mapOf(CUSTOM_KEY_TRANSFER_RESULT to stringTransferResult)
        )
    }

    fun launchTransferTime(timeFormat: String) = sendLog(
        SCREEN_ID_ADDING_TRACKS,
        EVENT_TRANSFER_TIME,
        mapOf(CUSTOM_KEY_TRANSFER_TIME to timeFormat)
    )

    /**
     * The count is converted with toString, so a size of 12 is sent as the string 12 under the
     * transfer-number key.
     */
    fun launchTransferNumberOfSong(size: Int) = sendLog(
        SCREEN_ID_ADDING_TRACKS,
        EVENT_TRANSFER_NUMBER_OF_SONG,
        mapOf(CUSTOM_KEY_TRANSFER_NUMBER_OF_SONG to size.toString())
    )

    /**
     * Sends the same record as the first of the two logs in switchOnOffAutoSync, without the
     * install-state dimension.
     */
    fun sendAutoSyncSetting(isChecked: Boolean) = sendLog(
        SCREEN_ID_MUSIC_AUTO_SYNC,
        EVENT_ADD_TRACKS,
        mapOf(CUSTOM_KEY_AUTO_SYNC_SETTINGS to if (isChecked) "ON" else "OFF")
    )

    /**
     * Emits two records. For example, with isChecked true and samsungMusicInstalled false, the
     * auto-sync screen first gets {Auto Sync Setting=ON}. The manage-content screen then gets the
     * auto sync event carrying both ON and Not Installed.
     */
    fun switchOnOffAutoSync(isChecked: Boolean, samsungMusicInstalled: Boolean) {
        val customDimensionMap = HashMap<String, String>()
        customDimensionMap[CUSTOM_KEY_AUTO_SYNC_SETTINGS] = if (isChecked) "ON" else "OFF"
        // The map is changed below while the first log may still be pending, so that log gets its own copy.
        sendLog(SCREEN_ID_MUSIC_AUTO_SYNC, EVENT_ADD_TRACKS, customDimensionMap.toMap())

        customDimensionMap[CUSTOM_KEY_SAMSUNG_MUSIC_INSTALLED] =
            if (samsungMusicInstalled) "Installed" else "Not Installed"
        // The map is not changed after this call, so the second record carries exactly the two
        // entries set above.
        sendLog(SCREEN_ID_MANAGE_CONTENT_MUSIC, EVENT_AUTO_SYNC, customDimensionMap)
    }

    fun createPlaylistFragment(playlistCount: String) = sendLog(
        SCREEN_ID_TRACK_ON_WATCH_PLAYLIST,
        EVENT_NUMBER_OF_PLAYLIST,
        mapOf(CUSTOM_KEY_NUMBER_OF_PLAYLIST to playlistCount)
    )

    fun launchSelectPlaylist() = sendLog(SCREEN_ID_TRACK_ON_WATCH_PLAYLIST, EVENT_SELECT_PLAYLIST)
    fun launchMoreMenuPlaylist() = sendLog(SCREEN_ID_TRACK_ON_WATCH_PLAYLIST, EVENT_MORE_MENU_PLAYLIST)
    fun launchEditPlaylist() = sendLog(SCREEN_ID_TRACK_ON_WATCH_PLAYLIST, EVENT_EDIT_PLAYLIST)
    fun launchAddPlaylist() = sendLog(SCREEN_ID_TRACK_ON_WATCH_PLAYLIST, EVENT_ADD_PLAYLIST)
    fun launchChangeSorting() = sendLog(SCREEN_ID_TRACK_ON_WATCH_PLAYLIST, EVENT_CHANGE_SORTING)

    fun launchMoreMenuTrackList() = sendLog(SCREEN_ID_TRACK_ON_WATCH_TRACK_LIST, EVENT_MORE_MENU_TRACK_LIST)
    fun launchAddTrackList() = sendLog(SCREEN_ID_TRACK_ON_WATCH_TRACK_LIST, EVENT_ADD_TRACK_LIST)
    fun launchEditTrackList() = sendLog(SCREEN_ID_TRACK_ON_WATCH_TRACK_LIST, EVENT_EDIT_TRACK_LIST)

    fun launchMoreMenuPlaylistDetail() =
        sendLog(SCREEN_ID_TRACK_ON_WATCH_PLAYLIST_DETAIL, EVENT_MORE_MENU_PLAYLIST_DETAIL)

    fun launchAddPlaylistDetail() = sendLog(SCREEN_ID_TRACK_ON_WATCH_PLAYLIST_DETAIL, EVENT_ADD_PLAYLIST_DETAIL)
    fun launchMenuAddTrackFromWatch() = sendLog(SCREEN_ID_TRACK_ON_WATCH_PLAYLIST_DETAIL, EVENT_ADD_FROM_WATCH)
    fun launchMenuAddTrackFromPhone() = sendLog(SCREEN_ID_TRACK_ON_WATCH_PLAYLIST_DETAIL, EVENT_ADD_FROM_PHONE)

    fun clickNavigateUp() = sendLog(SCREEN_ID_MANAGE_CONTENT_HOME_SETTING, EVENT_NAVIGATE_UP)
    fun clickSearchMenu() = sendLog(SCREEN_ID_MANAGE_CONTENT_HOME_SETTING, EVENT_SEARCH_MENU)

    /**
     * Chooses the Int overload of sendStatusLog, while statusAutoSyncOnOff chooses the String
     * overload.
     */
    fun statusAutoSyncNumberOfTracks(context: Context, trackCount: Int) =
        sendStatusLog(context, STATUS_AUTO_SYNC_NUMBER_OF_TRACKS, trackCount)

    /**
     * The flag becomes ON or OFF before being written, matching the labels used by the auto-sync
     * event records.
     */
    fun statusAutoSyncOnOff(context: Context, autoEnabled: Boolean) =
        sendStatusLog(context, STATUS_AUTO_SYNC, autoEnabled.let { if (it) "ON" else "OFF" })

    /**
     * Runs synchronously on the caller's thread, so it may be the first access that builds
     * samsungAnalytics there. The key set always holds the two status keys, so the info line
     * reports size 2.
     */
    fun registerStatusPreference() {
        val keySet = HashSet<String>().also {
            it.add(STATUS_AUTO_SYNC)
            it.add(STATUS_AUTO_SYNC_NUMBER_OF_TRACKS)
        }
        val builder = x(29).also {
            it.f(MUSICTRANSFER_LOGGING_STATUS_PREF, keySet)
        }

        if (DEV || appLogLevel <= Log.INFO) {
            Log.i(
                Logger.buildTag(TAG),
                "registerStatusPreference : key size[${keySet.size}]".toPrivacy().prependIndent(0)
            )
        }
        // The registration reaches the client only after the info line, and an exception thrown
        // here propagates to the caller because nothing in this method catches it.
        samsungAnalytics.b(builder.m())
    }

    /**
     * Uses d instead of c because no event ID is sent. Like the other overloads, it catches every
     * Exception, so a failing client call only produces an error line.
     */
    private fun sendLog(screenId: String) {
        // A new scope is created per call and is neither kept nor cancelled, so records are sent
        // independently and two quick calls may finish in either order.
        CoroutineScope(Dispatchers.Default).launch {
            try {
                val builder = d(8).apply {
                    this.g1(screenId)
                }
                // The client's return value is only logged, never returned to the caller.
                val data =
                    samsungAnalytics.c(builder.J0())
                // Info lines are written only in DEV builds or when appLogLevel is INFO or more
                // verbose, that is at most 4.
                if (DEV || appLogLevel <= Log.INFO) {
                    Log.i(
                        Logger.buildTag(TAG),
                        "sendLog : screenID[$screenId] / result[$data]".toPrivacy().prependIndent(0)
                    )
                }
            } catch (e: Exception) {
                Log.e(
                    Logger.buildTag(TAG),
                    "sendLog : screenID[$screenId] / error[$e]".toPrivacy().prependIndent(0)
                )
            }
        }
    }

    /**
     * There is no try block here. If statusLogPreference fails, it logs the error and yields null,
     * so the write is skipped and only the info line is printed.
     */
    private fun sendStatusLog(context: Context, key: String, value: Int) {
        CoroutineScope(Dispatchers.Default).launch {
            statusLogPreference(context)?.let { t.u(it, key, value) }
            if (DEV || appLogLevel <= Log.INFO) {
                Log.i(
                    Logger.buildTag(TAG),
                    "sendStatusLog : key[$key] / value[$value]".toPrivacy().prependIndent(0)
                )
            }
        }
    }

    private fun sendLog(screenId: String, eventId: String) {
        CoroutineScope(Dispatchers.Default).launch {
            try {
                val builder = c(8).apply {
                    this.i1(screenId)
                    this.h1(eventId)
                }
                val data =
                    samsungAnalytics.c(builder.J0())
                if (DEV || appLogLevel <= Log.INFO) {
                    Log.i(
                        Logger.buildTag(TAG),
                        "sendLog : screenID[$screenId] / event[$eventId] / result[$data]".toPrivacy().prependIndent(0)
                    )
                }
            } catch (e: Exception) {
                Log.e(
                    Logger.buildTag(TAG),
                    "sendLog : screenID[$screenId] / event[$eventId] / error[$e]".toPrivacy().prependIndent(0)
                )
            }
        }
    }

    /**
     * Same flow as the Int overload; only the helper that receives the value differs, zt.q instead
     * of t.u.
     */
    private fun sendStatusLog(context: Context, key: String, value: String) {
        CoroutineScope(Dispatchers.Default).launch {
            statusLogPreference(context)?.let { zt.q(it, key, value) }
            if (DEV || appLogLevel <= Log.INFO) {
                Log.i(
                    Logger.buildTag(TAG),
                    "sendStatusLog : key[$key] / value[$value]".toPrivacy().prependIndent(0)
                )
            }
        }
    }

    /**
     * customDimension is read inside the coroutine after this method has returned, so the map must
     * not be changed afterwards; both the info and error lines print it in full.
     */
    private fun sendLog(screenId: String, eventId: String, customDimension: Map<String, String>) {
        CoroutineScope(Dispatchers.Default).launch {
            try {
                val builder = c(8).apply {
                    this.i1(screenId)
                    this.h1(eventId)
                    this.g1(customDimension)
                }
                val data =
                    samsungAnalytics.c(builder.J0())
                if (DEV || appLogLevel <= Log.INFO) {
                    Log.i(
                        Logger.buildTag(TAG),
                        "sendLog : screenID[$screenId] / event[$eventId] / customDimension[$customDimension] / result[$data]"
                            .toPrivacy().prependIndent(0)
                    )
                }
            } catch (e: Exception) {
                Log.e(
                    Logger.buildTag(TAG),
                    "sendLog : screenID[$screenId] / event[$eventId] / customDimension[$customDimension] / error[$e]"
                        .toPrivacy().prependIndent(0)
                )
            }
        }
    }

    /**
     * Returns the private SALOGPREF preferences of the context returned by _COROUTINE.a_2.r. It
     * returns null when that context is null, or when any step throws, in which case the error is
     * logged first.
     */
    internal fun statusLogPreference(context: Context): SharedPreferences? {
        return try {
            DeviceInfo2.DEVICE_MANUFACTURER
            _COROUTINE.a_2.r(context)?.getSharedPreferences("SALOGPREF", Context.MODE_PRIVATE)
        } catch (e: Exception) {
            Log.e(Logger.buildTag(TAG), "statusLogPreference : error=$e".toPrivacy().prependIndent(0))
            null
        }
    }
}
