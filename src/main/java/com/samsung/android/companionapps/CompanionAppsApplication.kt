/*
 * Process-wide singleton that starts and stops the companion components for an Android
 * Application. create() stores the application, builds four components synchronously on the
 * calling thread, then launches the remaining setup as one coroutine on the shared background
 * pool. Components built as instances are kept in public nullable fields that stay null until
 * their step runs, while the others are set up through init or start calls and hold no reference
 * here. destroy() first cancels or waits for that background pass, then tears components down,
 * passing the stored application to several of them.
 */
package com.samsung.android.companionapps

import android.app.Application
import android.util.Log
import com.samsung.android.companionapps.alarm.AlarmCompanion
import com.samsung.android.companionapps.blockednumber.BlockedNumberCompanion
import com.samsung.android.companionapps.btinfosyncsettings.BtInfoSyncSettingsCompanion
import com.samsung.android.companionapps.calendar.CalendarCompanion
import com.samsung.android.companionapps.callservice.CallServiceCompanion
import com.samsung.android.companionapps.cameracontroller.CameraControllerCompanion
import com.samsung.android.companionapps.contacts.ContactsCompanion
import com.samsung.android.companionapps.incallui.InCallUiCompanion
import com.samsung.android.companionapps.keyboard.HoneyBoardContentsCompanion
import com.samsung.android.companionapps.mediacontrol.SMediaCompanion
import com.samsung.android.companionapps.message.MessageCompanion
import com.samsung.android.companionapps.messagebnr.MessageBnRCompanion
import com.samsung.android.companionapps.musicsettings.MusicSettingsCompanion
import com.samsung.android.companionapps.musictransfer.companion.ManageContentsCompanion
import com.samsung.android.companionapps.rejectmsg.RejectMsgCompanion
import com.samsung.android.companionapps.reminder.ReminderCompanion
import com.samsung.android.companionapps.runestone.RunestoneCompanion
import com.samsung.android.companionapps.samsungaccount.SamsungAccountCompanion
import com.samsung.android.companionapps.softwareupdate.SoftwareUpdateCompanion
import com.samsung.android.companionapps.stfinder.utils.STFinderCompanion
import com.samsung.android.companionapps.telephonyui.callsettings.CallSettingsCompanion
import com.samsung.android.companionapps.telephonyui.emergencydialer.EmergencyDialerCompanion
import com.samsung.android.companionapps.telephonyui.simcardmanager.PhoneSimInfoCompanion
import com.samsung.android.companionapps.timer.TimerCompanion
import com.samsung.android.companionapps.walkietalkie.WalkieTalkieCompanion
import com.samsung.android.companionapps.weather.WeatherCompanion
import com.samsung.android.companionapps.wifi.WifiConfigCompanion
import com.samsung.android.companionapps.worldclock.WCCompanion
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * As a Kotlin object there is one instance per process, so calling create() again overwrites the
 * stored fields and subThreadJob.
 */
object CompanionAppsApplication {

    private const val TAG = "CompanionAppsApplication"
    private const val COROUTINE_NAME_COMPANION_APPS = "companionApps-scope"
    /**
     * Assigned first in create() and never cleared; if create() has not run, destroy() passes null
     * to the teardown calls that take it.
     */
    var mApplication: Application?=null

    /**
     * Fields filled inside createInSubThread may still read null on other threads while the
     * background pass runs, since the pass assigns them one at a time.
     */
    var mCallServiceCompanion: CallServiceCompanion?=null
    var mRejectMsgCompanion: RejectMsgCompanion?=null
    var mSamsungAccountCompanion: SamsungAccountCompanion?=null
    var mContactsCompanion: ContactsCompanion?=null
    var mWalkieTalkieCompanion: WalkieTalkieCompanion?=null
    var mWifiConfigCompanion: WifiConfigCompanion?=null
    var mPhoneSimInfoCompanion: PhoneSimInfoCompanion?=null
    var mInCallUiCompanion: InCallUiCompanion?=null
    var mCallSettingsCompanion: CallSettingsCompanion?=null
    var mCameraControllerCompanion: CameraControllerCompanion?=null
    var honeyBoardContentsCompanion: HoneyBoardContentsCompanion?=null
    var mEmergencyDialerCompanion: EmergencyDialerCompanion?=null
    var mWeatherCompanion: WeatherCompanion?=null
    /**
     * CoroutineContext used in companion-apps for dispatching coroutine tasks
     */
    val coroutineContext: CoroutineContext =
        CoroutineName(COROUTINE_NAME_COMPANION_APPS) +
                SupervisorJob() +
                Dispatchers.Default

    /**
     * Handle to the launched createInSubThread coroutine; null until create() runs.
     */
    private var subThreadJob: Job? = null

    /**
     * Runs on the thread that calls create(), so these four fields are set before create()
     * returns; the camera controller comes from getInstance rather than a constructor.
     */
    private fun createInMainThread(instance : Application) {
        Log.w(TAG, "createInMainThread() : start")

        mSamsungAccountCompanion = SamsungAccountCompanion(instance)
        Log.i(TAG, "createInMainThread() : SamsungAccountCompanion done")

        mCallServiceCompanion = CallServiceCompanion(instance)
        Log.i(TAG, "createInMainThread() : CallServiceCompanion done")

        mInCallUiCompanion = InCallUiCompanion(instance)
        Log.i(TAG, "createInMainThread() : mInCallUiCompanion done")

        mCameraControllerCompanion = CameraControllerCompanion.getInstance(instance)
        Log.i(TAG, "createInMainThread() : CameraControllerCompanion done")

        Log.w(TAG, "createInMainThread() : end")
    }
    /**
     * Runs inside the coroutine on a Dispatchers.Default thread, one step after another. An
     * exception in any step ends the pass there, leaving later fields null and later init calls
     * unmade; the SupervisorJob parent keeps that failure from cancelling other coroutines started
     * in coroutineContext.
     */
    private fun createInSubThread(instance: Application) {
        Log.w(TAG, "createInSubThread() : start")

        honeyBoardContentsCompanion = HoneyBoardContentsCompanion(instance)
        Log.i(TAG, "createInSubThread() : HoneyBoardContentsCompanion done")

        BlockedNumberCompanion.init(instance)
        Log.i(TAG, "createInSubThread() : BlockedNumberCompanion done")

        BtInfoSyncSettingsCompanion.init(instance)
        Log.i(TAG, "createInSubThread() : BtInfoSyncSettingsCompanion done")

        AlarmCompanion.init(instance)
        Log.i(TAG, "createInSubThread() : AlarmCompanion done")

        TimerCompanion.init(instance)
        Log.i(TAG, "createInSubThread() : TimerCompanion done")

        CalendarCompanion.init(instance)
        Log.i(TAG, "createInSubThread() : CalendarCompanion done")

        ReminderCompanion.init(instance)
        Log.i(TAG, "createInSubThread() : ReminderCompanion done")

        mRejectMsgCompanion = RejectMsgCompanion(instance)
        Log.i(TAG, "createInSubThread() : mRejectMsgCompanion done")

        mWalkieTalkieCompanion = WalkieTalkieCompanion(instance)
        Log.i(TAG, "createInSubThread() : WalkieTalkieCompanion done")

        mWifiConfigCompanion = WifiConfigCompanion(instance)
        Log.i(TAG, "createInSubThread() : WifiConfigCompanion done")

        mPhoneSimInfoCompanion = PhoneSimInfoCompanion(instance)
        Log.i(TAG, "createInSubThread() : PhoneSimInfoCompanion done")

        mCallSettingsCompanion = CallSettingsCompanion(instance)
        Log.i(TAG, "createInSubThread() : CallSettingsCompanion done")

        mEmergencyDialerCompanion = EmergencyDialerCompanion(instance)
        Log.i(TAG, "createInSubThread() : EmergencyDialerCompanion done")

        WCCompanion.init(instance)
        Log.i(TAG,"createInSubThread() : WCCompanion done")

        mContactsCompanion = ContactsCompanion(instance)
        Log.i(TAG, "createInSubThread() : ContactsCompanion done")

        STFinderCompanion.getInstance().initialize()
        Log.i(TAG, "createInSubThread() : STFinderCompanion done")

        // init() runs before the assignment, so the field is set only once init returns normally.
        mWeatherCompanion = WeatherCompanion(instance).apply { init() }
        Log.i(TAG, "createInSubThread() : WeatherCompanion done")

        MessageCompanion.init(instance)
        Log.i(TAG, "createInSubThread() : MessageCompanion done")

        SMediaCompanion.start(instance)
        Log.i(TAG, "createInSubThread() : SMediaCompanion done")

        RunestoneCompanion.init(instance)
        Log.i(TAG, "createInSubThread() : RunestoneCompanion done")

        SoftwareUpdateCompanion.init(instance)
        Log.i(TAG, "createInSubThread() : SoftwareUpdateCompanion done")

        ManageContentsCompanion.init(instance)
        Log.i(TAG, "createInSubThread() : ManageContentsCompanion done")

        MessageBnRCompanion.init(instance)
        Log.i(TAG,"createInSubThread() : MessageBnRCompanion done")

        MusicSettingsCompanion.init(instance)
        Log.i(TAG,"createInSubThread() : MusicSettingsCompanion done")

        Log.w(TAG, "createInSubThread() : end")
    }

    /**
     * Returns without waiting for the background pass, so callers can see some fields still null
     * just after it.
     */
    fun create(instance: Application) {
        mApplication = instance

        createInMainThread(instance)
        // The scope wraps the shared coroutineContext, so the job is a child of its SupervisorJob
        // and runs on Dispatchers.Default.
        subThreadJob = CoroutineScope(coroutineContext).launch {
            createInSubThread(instance)
        }
    }

    /**
     * Waits for a background pass that is still going before tearing down. Instance fields that
     * are still null are skipped by ?., but the object-level destroy calls run whether or not
     * their init ran. Fields are not cleared afterwards.
     */
    fun destroy() {
        // Blocks the calling thread until the job completes. Cancellation is cooperative: if the
        // job has not begun, createInSubThread never runs; once begun, its body has no suspension
        // points, so the join waits for the whole pass to finish.
        runBlocking { subThreadJob?.cancelAndJoin() }
        // Teardown follows this fixed sequence, not the reverse of creation; CalendarCompanion
        // goes first although it is the sixth step of the background pass.
        CalendarCompanion.destroy(mApplication)
        ReminderCompanion.destroy(mApplication)
        mCallServiceCompanion?.tearDown()
        mRejectMsgCompanion?.tearDown()
        mSamsungAccountCompanion?.destroy()
        mInCallUiCompanion?.destroy()
        mCameraControllerCompanion?.tearDown()
        mContactsCompanion?.destroy()
        mWalkieTalkieCompanion?.destroy(mApplication)
        mWifiConfigCompanion?.destroy()
        mPhoneSimInfoCompanion?.destroy()
        BlockedNumberCompanion.destroy()
        AlarmCompanion.destroy(mApplication)
        WCCompanion.destroy(mApplication)
        TimerCompanion.destroy()
        // Reached through getInstance() again, since no field holds it.
        STFinderCompanion.getInstance().destroy()
        honeyBoardContentsCompanion?.destroy()
        SMediaCompanion.stop()
        SoftwareUpdateCompanion.destroy(mApplication)
        ManageContentsCompanion.destroy()
        mCallSettingsCompanion?.tearDown()
        mEmergencyDialerCompanion?.tearDown()
        mWeatherCompanion?.destroy()
        MusicSettingsCompanion.destroy()
    }
}
