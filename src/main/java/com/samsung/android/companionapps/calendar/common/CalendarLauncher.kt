/*
 * Opens the calendar's main view, an event's detail or edit screen, an email composer, a map or a
 * web link, waking the device first when needed. Each public suspend call stores its request in
 * launchInfo and then checks whether the screen is interactive. If it is, the call pulses a wake
 * lock, asks to dismiss the keyguard, waits 500 ms and starts the activity directly. If it is not,
 * the call registers a screen-on receiver and pulses a wake lock that turns the screen on. The
 * receiver then reads launchInfo, dismisses the keyguard, waits 1000 ms and runs the matching
 * inner launcher. Every inner launcher catches its own exceptions and only logs them.
 */
package com.samsung.android.companionapps.calendar.common

import android.annotation.SuppressLint
import android.app.KeyguardManager
import android.content.BroadcastReceiver
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.CalendarContract
import platform.wrapper.keyguard.compat.PutAppToSleepState
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.calendar.common.model.Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@SuppressLint("PrivateResource")
object CalendarLauncher {
    /**
     * Type codes stored in launchInfo tell the screen-on receiver which inner launcher to run. The
     * default -1 has no branch in the receiver, so it launches nothing.
     */
    private const val TYPE_LAUNCH_DEFAULT = -1
    private const val TYPE_LAUNCH_MAIN = 0
    private const val TYPE_LAUNCH_EDIT = 1
    private const val TYPE_LAUNCH_DETAIL = 2
    private const val TYPE_LAUNCH_EMAIL = 3
    private const val TYPE_LAUNCH_MAP = 4
    private const val TYPE_LAUNCH_WEB = 5
    private const val TAG = "CalendarLauncher"
    /**
     * This boolean extra is put on every launch intent except the calendar main view.
     */
    private const val EXTRA_PRIVATE_RETAIN_IN_ON_STOP =
        "com.android.internal.app.ChooserActivity.EXTRA_PRIVATE_RETAIN_IN_ON_STOP"
    /**
     * Holds at most one pending request, shared between the public launch calls and the screen-on
     * receiver. Each new call overwrites it, so if two calls arrive while the screen is off, only
     * the later one runs. Volatile makes a write from the calling coroutine visible to the
     * receiver's thread.
     */
    @Volatile
    var launchInfo=LaunchInfo()

    /**
     * Each launch call fills only the field that matches its type; the other fields keep their
     * defaults of -1 or null.
     */
    data class LaunchInfo(
        var type: Int = TYPE_LAUNCH_DEFAULT,
        var time: Long = -1,
        var event: Event? = null,
        var email: String? = null,
        var mapAddress: String? = null,
        var webLink: String? = null
    )


    // Briefly holds a wake-up lock so that the screen turns on
    private fun acquireWakeLock(powerManager: PowerManager) {
        // FULL_WAKE_LOCK is deprecated, but combined with ACQUIRE_CAUSES_WAKEUP it turns the
        // screen on when the lock is acquired.
        @Suppress("DEPRECATION")
        val wakeLock = powerManager.newWakeLock(
            PowerManager.FULL_WAKE_LOCK or
                    PowerManager.ACQUIRE_CAUSES_WAKEUP, "CCalendar:CalendarLauncher"
        )
        // The 5000 ms timeout bounds the hold. The lock is released on the next line, so this lock
        // does not keep the screen on.
        if (!wakeLock.isHeld) wakeLock.acquire(5000L)
        if (wakeLock.isHeld) wakeLock.release()
    }

    /**
     * Shows one event's detail screen; launchCalendarDetailInner builds the intent.
     */
    suspend fun launchCalendarDetail(mContext: Context, event: Event) {
        launchInfo= LaunchInfo(
            type = TYPE_LAUNCH_DETAIL,
            event = event
        )
        // isInteractive is false when the screen is off. The receiver is registered before the
        // wake lock turns the screen on, so it is already listening when the screen-on broadcast
        // is sent.
        val powerManager = mContext.getSystemService(Context.POWER_SERVICE) as PowerManager
        if(!powerManager.isInteractive){
            registerScreenOnReceiver(mContext)
            acquireWakeLock(powerManager)
        }else{
            acquireWakeLock(powerManager)
            // The 500 ms pause comes after the dismissal request and before the activity starts.
            dismissKeyguard(mContext)
            delay(500)
            launchCalendarDetailInner(mContext, event)
        }
    }



    @SuppressLint("QueryPermissionsNeeded")
    internal fun launchCalendarDetailInner(mContext: Context, event: Event) {
        try {
            val viewIntent = Intent(Intent.ACTION_VIEW)
            if (CrossProfileFeature.isSupported()) {
                adjustEventId(event, viewIntent)
            }
            val uri =
                ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, event.eventId)
            viewIntent.data = uri
            viewIntent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, event.begin)
            viewIntent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, event.end)
            @Suppress("DEPRECATION")
            viewIntent.putExtra(EXTRA_PRIVATE_RETAIN_IN_ON_STOP, true)
            // NEW_TASK is needed to start an activity from a non-activity context, such as the
            // context a receiver gets. Together with CLEAR_TASK, it clears any existing task of
            // the target before the activity starts.
            viewIntent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED or Intent.FLAG_ACTIVITY_CLEAR_TASK
            mContext.startActivity(viewIntent)
            CLogger.i(TAG, "launchCalendarDetailInner.")
        } catch (e: java.lang.Exception) {
            LogHelper.logWithCompanion(
                "Exception on launch calendar detail :",
                e.message,
                CLogger,
                TAG
            )
        }
    }

    private fun adjustEventId(
        event: Event,
        viewIntent: Intent
    ) {
        // Ids above 10^12 are lowered by that amount and marked with crossProfileCalendarMode 2;
        // for example, 1000000000042 becomes 42. The Event passed in is changed in place, so its
        // caller sees the lowered id afterwards. An id of exactly 10^12 is left as it is.
        if (event.eventId > 1000000000000L) {
            event.eventId -= 1000000000000L
            viewIntent.putExtra("crossProfileCalendarMode", 2)
        }
    }

    /**
     * Follows the same wake-or-launch flow as launchCalendarDetail and ends in
     * launchCalendarEditInner.
     */
    suspend fun launchCalendarEdit(mContext: Context, event: Event) {
        launchInfo= LaunchInfo(
            type = TYPE_LAUNCH_EDIT,
            event = event
        )
        val powerManager = mContext.getSystemService(Context.POWER_SERVICE) as PowerManager
        if(!powerManager.isInteractive){
            registerScreenOnReceiver(mContext)
            acquireWakeLock(powerManager)
        }else{
            acquireWakeLock(powerManager)
            dismissKeyguard(mContext)
            delay(500)
            launchCalendarEditInner(mContext, event)
        }
    }

    /**
     * Follows the same flow for the calendar main view; the requested time is stored in
     * launchInfo.time.
     */
    suspend fun launchCalendarMain(mContext: Context, time: Long) {
        launchInfo= LaunchInfo(
            type = TYPE_LAUNCH_MAIN,
            time = time
        )
        val powerManager = mContext.getSystemService(Context.POWER_SERVICE) as PowerManager
        if(!powerManager.isInteractive){
            registerScreenOnReceiver(mContext)
            acquireWakeLock(powerManager)
        }else{
            acquireWakeLock(powerManager)
            dismissKeyguard(mContext)
            delay(500)
            launchCalendarMainInner(mContext,time)
        }
    }

    // Runs the pending launch once the screen has been turned on
    private val receiverScreenOn: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                CLogger.i(TAG, "Received : " + intent.action)
                dismissKeyguard(context)
                // Takes one snapshot, so the branch and the reset below refer to the same request
                // even if a new launch call replaces launchInfo during the 1000 ms delay.
                val info = launchInfo
                // The launch runs in a new coroutine, so onReceive returns at once. The receiver
                // unregisters itself right after scheduling, so it handles one screen-on broadcast
                // per registration.
                CoroutineScope(Dispatchers.Default).launch {
                    delay(1000)
                    when(info.type){
                        TYPE_LAUNCH_MAIN -> launchCalendarMainInner(context,info.time)
                        // A null payload for the stored type means nothing is launched, but
                        // launchInfo is still reset unless a newer launch has replaced it.
                        TYPE_LAUNCH_EDIT -> info.event?.let { launchCalendarEditInner(context, it) }
                        TYPE_LAUNCH_DETAIL -> info.event?.let { launchCalendarDetailInner(context, it) }
                        TYPE_LAUNCH_EMAIL -> info.email?.let { launchEmailInner(context,it) }
                        TYPE_LAUNCH_MAP -> info.mapAddress?.let { launchMapInner(context,it) }
                        TYPE_LAUNCH_WEB -> info.webLink?.let { launchUriInner(context,it) }
                    }
                    // The identity comparison resets launchInfo only if no newer request was
                    // stored in the meantime, so a later pending launch is not wiped.
                    if (launchInfo === info) launchInfo= LaunchInfo()
                }
                context.unregisterReceiver(this)
            } catch (e: java.lang.Exception) {
                LogHelper.logWithCompanion(
                    "[CalendarLauncher] Exception on ScreenOnReceiver : ",
                    e.message,
                    CLogger,
                    TAG
                )
            }
        }
    }

    private fun registerScreenOnReceiver(mContext: Context) {
        val filter = IntentFilter(Intent.ACTION_SCREEN_ON)
        // From Android 13 (TIRAMISU), the registration passes an explicit export flag; older
        // versions use the two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(receiverScreenOn, filter, Context.RECEIVER_EXPORTED)
        } else {
            mContext.registerReceiver(receiverScreenOn, filter)
        }
    }

    /**
     * Also called from the screen-on receiver. The dismissal itself is delegated to
     * PutAppToSleepState with the system KeyguardManager.
     */
    fun dismissKeyguard(mContext: Context) {
        val keyguardManager =
            mContext.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        PutAppToSleepState.getInstance().dismissKeyguard(keyguardManager)
    }

    /**
     * Follows the same flow and ends in a compose screen for the given address.
     */
    suspend fun launchEmail(mContext: Context, emailAddress: String) {
        launchInfo= LaunchInfo(
            type = TYPE_LAUNCH_EMAIL,
            email = emailAddress
        )
        val powerManager = mContext.getSystemService(Context.POWER_SERVICE) as PowerManager
        if(!powerManager.isInteractive){
            registerScreenOnReceiver(mContext)
            acquireWakeLock(powerManager)
        }else{
            acquireWakeLock(powerManager)
            dismissKeyguard(mContext)
            delay(500)
            launchEmailInner(mContext,emailAddress)
        }
    }

    private fun launchEmailInner(mContext: Context, emailAddress: String) {
        try {
            val intent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", emailAddress, null))
            intent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED or Intent.FLAG_ACTIVITY_CLEAR_TASK

            @Suppress("DEPRECATION")
            intent.putExtra(EXTRA_PRIVATE_RETAIN_IN_ON_STOP, true)
            mContext.startActivity(intent)
        } catch (e: java.lang.Exception) {
            LogHelper.logWithCompanion("Exception on launch email :", e.message, CLogger, TAG)
        }
    }

    /**
     * Follows the same flow and ends in a view of the given map address.
     */
    suspend fun launchMap(mContext: Context, mapAddress: String) {
        launchInfo= LaunchInfo(
            type = TYPE_LAUNCH_MAP,
            mapAddress = mapAddress
        )
        val powerManager = mContext.getSystemService(Context.POWER_SERVICE) as PowerManager
        if(!powerManager.isInteractive){
            registerScreenOnReceiver(mContext)
            acquireWakeLock(powerManager)
        }else{
            acquireWakeLock(powerManager)
            dismissKeyguard(mContext)
            delay(500)
            launchMapInner(mContext,mapAddress)
        }
    }

    private fun launchMapInner(mContext: Context, mapAddress: String) {
        try {
            // The string is parsed into a URI unchanged, so it must already carry a scheme that
            // some app can view. If no app resolves it, startActivity throws and the error is only
            // logged.
            val mapUri = Uri.parse(mapAddress)
            val intent = Intent(Intent.ACTION_VIEW, mapUri)
            intent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED or Intent.FLAG_ACTIVITY_CLEAR_TASK

            @Suppress("DEPRECATION") intent.putExtra(EXTRA_PRIVATE_RETAIN_IN_ON_STOP, true)
            mContext.startActivity(intent)
        } catch (e: Exception) {
            LogHelper.logWithCompanion("Fail to launch Map: ", e.message, CLogger, TAG)
        }
    }

    /**
     * Follows the same flow for an arbitrary link, stored as webLink with type TYPE_LAUNCH_WEB.
     */
    suspend fun launchUri(mContext: Context, uri: String) {
        launchInfo= LaunchInfo(
            type = TYPE_LAUNCH_WEB,
            webLink = uri
        )
        val powerManager = mContext.getSystemService(Context.POWER_SERVICE) as PowerManager
        if(!powerManager.isInteractive){
            registerScreenOnReceiver(mContext)
            acquireWakeLock(powerManager)
        }else{
            acquireWakeLock(powerManager)
            dismissKeyguard(mContext)
            delay(500)
            launchUriInner(mContext,uri)
        }

    }

    private fun launchUriInner(mContext: Context, uri: String) {
        try {
            // As in launchMapInner, the string is parsed unchanged and used as the view target.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            intent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED or Intent.FLAG_ACTIVITY_CLEAR_TASK

            @Suppress("DEPRECATION")
            intent.putExtra(EXTRA_PRIVATE_RETAIN_IN_ON_STOP, true)
            mContext.startActivity(intent)
        } catch (e: java.lang.Exception) {
            LogHelper.logWithCompanion("Exception on launch url :", e.message, CLogger, TAG)
        }
    }

    @SuppressLint("QueryPermissionsNeeded")
    private fun launchCalendarMainInner(mContext: Context, time: Long) {
        try {
            // Builds the calendar provider's base URI plus "time/<millis>"; for example, time 5000
            // gives ".../time/5000". Unlike the other launchers, this intent carries no extras.
            var builder = CalendarContract.CONTENT_URI.buildUpon()
            builder.appendPath("time")
            ContentUris.appendId(builder, time)
            val viewIntent = Intent(Intent.ACTION_VIEW).setData(builder.build())
            viewIntent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED or Intent.FLAG_ACTIVITY_CLEAR_TASK
            mContext.startActivity(viewIntent)
            CLogger.i(TAG, "launchCalendarMainInner.")
        } catch (e: java.lang.Exception) {
            LogHelper.logWithCompanion("Exception on launch calendar main :", e.message, CLogger, TAG)
        }
    }

    @SuppressLint("QueryPermissionsNeeded")
    internal fun launchCalendarEditInner(mContext: Context, event: Event) {
        try {
            val intent = Intent(Intent.ACTION_EDIT).apply {
                type = "vnd.android.cursor.item/event"
                putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, event.begin)
                putExtra(CalendarContract.EXTRA_EVENT_END_TIME, event.end)

                @Suppress("DEPRECATION")
                putExtra(EXTRA_PRIVATE_RETAIN_IN_ON_STOP, true)
                flags =
                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED or Intent.FLAG_ACTIVITY_CLEAR_TASK

            }
            // Failures, such as no app handling the intent, are logged and not rethrown.
            mContext.startActivity(intent)
            CLogger.i(TAG, "launchCalendarEditInner.")
        } catch (e: java.lang.Exception) {
            LogHelper.logWithCompanion(
                "Exception on launch calendar edit :",
                e.message,
                CLogger,
                TAG
            )
        }
    }
}
