/*
 * Watches a fixed set of content URIs (contacts, call log, profile, speed dial, kids-mode tables
 * and several settings) and turns each change into a NodeManager broadcast to all nodes.
 * registerObservers runs the init methods. Each Rx-based init builds a stream with
 * registerObserver and keeps its Disposable in a field while holding the instance lock, so a
 * repeated call leaves live streams alone. registerObserver wraps a ContentObserver in a
 * PublishSubject, registers it on subscribe, throttles bursts, and unregisters it through
 * registerObserverOnUri when the stream ends. dispose tears down every stream and the kids-mode
 * preference listener and clears the fields, so a later registerObservers rebuilds them all.
 */
package com.samsung.android.companionapps.contacts

import android.content.Context
import android.content.SharedPreferences
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.CallLog
import android.provider.ContactsContract
import android.provider.Settings
import com.samsung.android.companionapps.contacts.db.SaContactDbContract
import com.samsung.android.companionapps.contacts.sync.SaContactDbSyncManager
import com.samsung.android.companionapps.contacts.utils.ApplicationUtil
import com.samsung.android.companionapps.contacts.utils.SaContactB2Constants
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil
import com.samsung.android.companionapps.contacts.utils.SaContactB2Utils
import com.samsung.android.companionapps.contacts.utils.SaSkippedContactsUtil
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.util.HashSet
import java.util.concurrent.TimeUnit

/**
 * The init methods and dispose synchronize on the instance, and the Disposable fields are read and
 * written only inside those blocks; initKidsModeSettingObserver is the one init method that works
 * without the lock.
 */
class ObserverManager {
    /**
     * Used only to reach the content resolver, for registering observers in registerObserver and
     * unregistering them in registerObserverOnUri.
     */
    private val context: Context = ApplicationUtil.getAppContext()
    /**
     * Chosen once, when the manager is built: the vendor call-log URI if the device check in
     * SaContactB2Utils passes, otherwise the platform CallLog URI. initCallLogObserver watches
     * whichever was picked.
     */
    private val callLogUri = if (SaContactB2Utils.isSamsungDevice()) URI_SEC_CALL_LOG else CallLog.Calls.CONTENT_URI

    /**
     * Each Disposable below owns one observer stream. A null or disposed value means the matching
     * init method builds a new stream, and disposing the stream unregisters its content
     * observer(s) through doFinally.
     */
    private var contactObserverDisposable: Disposable? = null
    private var callLogObserverDisposable: Disposable? = null
    private var showMessageObserverDisposable: Disposable? = null
    private var blockedLogsObserverDisposable: Disposable? = null
    private var saContactObserverDisposable: Disposable? = null
    private var profileObserverDisposable: Disposable? = null
    private var saProfileObserverDisposable: Disposable? = null
    private var cachedProfileObserverDisposable: Disposable? = null
    private var settingObserverDisposable: Disposable? = null
    private var speedDialObserverDisposable: Disposable? = null
    private var kidsModeEmergencyContactObserverDisposable: Disposable? = null
    private var kidsModeMedicalInfoDisposable: Disposable? = null

    /**
     * Keeps the registered instance so that exactly this listener can be unregistered before a
     * replacement is registered, and again in dispose.
     */
    private var kidsModeLockScreenEmergencyContactsAccessChangedListener:
            SharedPreferences.OnSharedPreferenceChangeListener? = null

    /**
     * URIs that currently have a ContentObserver registered by registerObserver. An entry is added
     * on subscribe and removed in registerObserverOnUri, and a URI already present makes a second
     * subscription cancel itself.
     */
    private val observerRegisteredUri = HashSet<Uri>()

    /**
     * Builds a new listener on every call. Both callback arguments are ignored, so any change the
     * utility reports ends in onKidsModeSettingChanged.
     */
    private fun getKidsModeLockScreenEmergencyContactsAccessChangedListener():
        SharedPreferences.OnSharedPreferenceChangeListener {
        return SharedPreferences.OnSharedPreferenceChangeListener { _, _ -> onKidsModeSettingChanged() }
    }

    /**
     * Unlike the other init methods, a first registration also pushes the call log once right
     * away, so nodes get the current logs without waiting up to a throttle window. A call made
     * while the stream is still live returns early and pushes nothing.
     */
    private fun initCallLogObserver() {
        var notifyImmediately = false
        synchronized(this) {
            if (callLogObserverDisposable != null && !callLogObserverDisposable!!.isDisposed) {
                return
            }
            callLogObserverDisposable = registerObserver(callLogUri)
                .subscribe(
                    { onCallLogChanged() },
                    { error -> onError(error) }
                )
            notifyImmediately = true
        }
        if (notifyImmediately) {
            // Runs after the synchronized block, so the NodeManager work does not run while the
            // manager's lock is held.
            onCallLogChanged()
        }
    }

    private fun initContactObserver() {
        synchronized(this) {
            if (contactObserverDisposable == null || contactObserverDisposable!!.isDisposed) {
                // On subscribe, handleContactSubscribe can start an immediate contact sync. Later
                // RawContacts changes arrive throttled through onContactChanged, which syncs the
                // cache DB before notifying the nodes.
                contactObserverDisposable = registerObserver(ContactsContract.RawContacts.CONTENT_URI)
                    .doOnSubscribe { handleContactSubscribe(this, it) }
                    .subscribe(
                        { onContactChanged() },
                        { error -> onError(error) }
                    )
            }
        }
    }

    private fun initKidsModeEmergencyContactObserver() {
        synchronized(this) {
            if (kidsModeEmergencyContactObserverDisposable == null ||
                kidsModeEmergencyContactObserverDisposable!!.isDisposed
            ) {
                // Changes to the kids-mode emergency contact table reach every node through
                // onKidsModeEmergencyContactChanged.
                kidsModeEmergencyContactObserverDisposable = registerObserver(
                    SaContactDbContract.KidsModeEmergencyContacts.CONTENT_URI
                )
                    .subscribe(
                        { onKidsModeEmergencyContactChanged() },
                        { error -> onError(error) }
                    )
            }
        }
    }

    private fun initKidsModeMedicalInfoObserver() {
        synchronized(this) {
            if (kidsModeMedicalInfoDisposable == null || kidsModeMedicalInfoDisposable!!.isDisposed) {
                // Changes to the kids-mode medical info table reach every node through
                // onKidsModeMedicalInfoChanged.
                kidsModeMedicalInfoDisposable = registerObserver(
                    SaContactDbContract.KidsModeMedicalInfo
                        .CONTENT_URI
                )
                    .subscribe(
                        { onKidsModeMedicalInfoChanged() },
                        { error -> onError(error) }
                    )
            }
        }
    }

    /**
     * Not synchronized, unlike the other init methods. Any earlier listener is unregistered first,
     * so a second registerObservers call swaps the listener instead of stacking a second one.
     */
    private fun initKidsModeSettingObserver() {
        // Null on the first call and after dispose, in which case there is nothing to unregister.
        kidsModeLockScreenEmergencyContactsAccessChangedListener?.let {
            SaContactB2Utils.unregisterKidsModeLockScreenEmergencyContactsAccessChangedListener(it)
        }
        val listener = getKidsModeLockScreenEmergencyContactsAccessChangedListener()
        kidsModeLockScreenEmergencyContactsAccessChangedListener = listener
        SaContactB2Utils.registerKidsModeLockScreenEmergencyContactsAccessChangedListener(
            listener
        )
    }

    /**
     * Builds three independent streams under one lock: the platform profile, the two
     * SaContactB2Constants profile URIs merged into one stream, and the cached profile. Each is
     * rebuilt only when its own Disposable is null or disposed.
     */
    private fun initProfileObserver() {
        synchronized(this) {
            if (profileObserverDisposable == null || profileObserverDisposable!!.isDisposed) {
                profileObserverDisposable = registerObserver(ContactsContract.Profile.CONTENT_URI)
                    .subscribe(
                        { onProfileChanged() },
                        { error -> onError(error) }
                    )
            }

            if (saProfileObserverDisposable == null || saProfileObserverDisposable!!.isDisposed) {
                // mergeWith joins two streams that are throttled separately. A change on either
                // URI calls onSaProfileChanged, and changes on both URIs within the same window
                // can produce two calls.
                saProfileObserverDisposable = registerObserver(SaContactB2Constants.URI_PROFILE_SINGLE)
                    .mergeWith(registerObserver(SaContactB2Constants.URI_PROFILE_MULTI))
                    .subscribe(
                        { onSaProfileChanged() },
                        { error -> onError(error) }
                    )
            }

            if (cachedProfileObserverDisposable == null || cachedProfileObserverDisposable!!.isDisposed) {
                cachedProfileObserverDisposable = registerObserver(URI_CACHED_PROFILE)
                    .subscribe(
                        { onCachedProfileChanged() },
                        { error -> onError(error) }
                    )
            }
        }
    }

    private fun initSaContactObserver() {
        synchronized(this) {
            if (saContactObserverDisposable == null || saContactObserverDisposable!!.isDisposed) {
                saContactObserverDisposable = registerObserver(SaContactDbContract.RawContacts.CONTENT_URI)
                    .subscribe(
                        { onSaContactChanged() },
                        { error -> onError(error) }
                    )
            }
        }
    }

    private fun initSettingObserver() {
        synchronized(this) {
            if (settingObserverDisposable == null || settingObserverDisposable!!.isDisposed) {
                // Five settings URIs share one stream and one handler, so a change to any of them
                // calls onSettingChanged. Each inner stream has its own throttle: if sort order
                // and display order both change within one 5000 ms window, onSettingChanged runs
                // twice, not once.
                settingObserverDisposable = registerObserver(URI_SETTING_CONTACT_SORT_ORDER)
                    .mergeWith(registerObserver(URI_SETTING_CONTACT_DISPLAY_ORDER))
                    .mergeWith(registerObserver(URI_SETTING_CONTACT_SHOW_FREQUENTLY_CONTACTED))
                    .mergeWith(registerObserver(URI_SETTING_LOCK_SCREEN_EMERGENCY_CONTACTS_ACCESS))
                    .mergeWith(registerObserver(URI_SETTING_LOCK_SCREEN_MEDICAL_INFO_ACCESS))
                    .subscribe(
                        { onSettingChanged() },
                        { error -> onError(error) }
                    )
            }
        }
    }

    private fun initShowBlockedLogObserver() {
        synchronized(this) {
            if (blockedLogsObserverDisposable == null || blockedLogsObserverDisposable!!.isDisposed) {
                // Settings.Global.getUriFor turns the global setting name into the content URI on
                // which changes to that setting are reported.
                val showBlockedCallsSettingUri = Settings.Global.getUriFor(SHOW_BLOCKED_CALLS_SETTING)
                blockedLogsObserverDisposable = registerObserver(showBlockedCallsSettingUri)
                    .subscribe(
                        { onShowBlockedLogsChanged() },
                        { error -> onError(error) }
                    )
            }
        }
    }

    private fun initShowMessageLogObserver() {
        synchronized(this) {
            if (showMessageObserverDisposable == null || showMessageObserverDisposable!!.isDisposed) {
                // This setting is looked up in Settings.System, not Settings.Global, so its URI
                // lies under the system settings table.
                val showMessageLogSettingUri = Settings.System.getUriFor(SHOW_MESSAGE_LOG_SETTING)
                showMessageObserverDisposable = registerObserver(showMessageLogSettingUri)
                    .subscribe(
                        { onShowMessageLogChanged() },
                        { error -> onError(error) }
                    )
            }
        }
    }

    private fun initSpeedDialObserver() {
        synchronized(this) {
            if (speedDialObserverDisposable == null || speedDialObserverDisposable!!.isDisposed) {
                // Speed-dial table changes reach every node through onSpeedDialChanged.
                speedDialObserverDisposable = registerObserver(SaContactDbContract.SpeedDial.CONTENT_URI)
                    .subscribe(
                        { onSpeedDialChanged() },
                        { error -> onError(error) }
                    )
            }
        }
    }

    /**
     * The handlers below run on the thread where throttleLast emits. Each logs its name and
     * forwards to a NodeManager call covering all nodes.
     */
    private fun onCachedProfileChanged() {
        SaContactB2LogUtil.i(TAG, "onCachedProfileChanged")
        NodeManager.onCachedProfileChangedForAllNode()
    }

    private fun onCallLogChanged() {
        SaContactB2LogUtil.i(TAG, "onCallLogChanged")
        NodeManager.onLogChangedForAllNode()
    }

    private fun onContactChanged() {
        SaContactB2LogUtil.i(TAG, "onContactChanged")
        // The cache-DB sync is called before the node broadcast. handleContactSubscribe also calls
        // this method to start a sync as soon as the contact stream is subscribed.
        SaContactDbSyncManager.syncCacheDb()
        NodeManager.onContactChangedForAllNode()
    }

    /**
     * Only logs the message. An error ends the stream that raised it, so that URI gets no further
     * callbacks until its init method builds a new stream.
     */
    private fun onError(e: Throwable) {
        SaContactB2LogUtil.e(TAG, "error : " + e.message)
    }

    private fun onKidsModeEmergencyContactChanged() {
        SaContactB2LogUtil.i(TAG, "onKidsModeEmergencyContactChanged")
        // Kids-mode emergency contact changes go out to all nodes.
        NodeManager.onKidsModeEmergencyContactChangedForAllNode()
    }

    private fun onKidsModeMedicalInfoChanged() {
        SaContactB2LogUtil.i(TAG, "onKidsModeMedicalInfoChanged")
        NodeManager.onKidsModeMedicalInfoChangedForAllNode()
    }

    private fun onKidsModeSettingChanged() {
        SaContactB2LogUtil.i(TAG, "onKidsModeSettingChanged")
        // The only handler here driven by the preference listener rather than a content observer;
        // it has no throttle, so each reported change calls NodeManager at once.
        NodeManager.onKidsModeContactsSettingChanged()
    }

    private fun onProfileChanged() {
        SaContactB2LogUtil.i(TAG, "onProfileChanged")
        NodeManager.onProfileChangedForAllNode()
    }

    private fun onSaContactChanged() {
        SaContactB2LogUtil.i(TAG, "onSaContactChanged")
        // Changes in the SaContactDbContract raw contacts table are broadcast without the cache
        // sync that onContactChanged runs.
        NodeManager.onSaContactChangedForAllNode()
    }

    private fun onSaProfileChanged() {
        SaContactB2LogUtil.i(TAG, "onSaProfileChanged")
        NodeManager.onSaProfileChangedForAllNode()
    }

    private fun onSettingChanged() {
        SaContactB2LogUtil.i(TAG, "onSettingChanged")
        // Shared by all five merged settings URIs, so the nodes are told that some contact setting
        // changed, not which one.
        NodeManager.onContactSettingChangedForAllNode()
    }

    private fun onShowBlockedLogsChanged() {
        SaContactB2LogUtil.i(TAG, "onShowBlockedLogsChanged")
        // A change to the show-blocked-calls setting is sent both as the flag change and as a
        // call-log change, so nodes get both signals from one setting change.
        NodeManager.onShowBlockedLogForAllNode()
        NodeManager.onLogChangedForAllNode()
    }

    private fun onShowMessageLogChanged() {
        SaContactB2LogUtil.i(TAG, "onShowMessageLogChanged")
        // Same pattern as the blocked-calls setting: the message-log flag change is followed by
        // the general log-changed broadcast.
        NodeManager.onShowMessageLogForAllNode()
        NodeManager.onLogChangedForAllNode()
    }

    private fun onSpeedDialChanged() {
        SaContactB2LogUtil.i(TAG, "onSpeedDialChanged")
        NodeManager.onSpeedDialChangedForAllNode()
    }

    /**
     * Returns a cold stream. Nothing is registered with the content resolver until it is
     * subscribed, and the registration lasts exactly as long as the subscription.
     */
    private fun registerObserver(uri: Uri): Flowable<Boolean> {
        // A PublishSubject keeps no past events; it only passes observer callbacks on to the
        // current subscriber.
        val subject = PublishSubject.create<Boolean>()
        // The ContentObserver is called back on the main looper. The throttled values are emitted
        // later by throttleLast on RxJava's computation scheduler, so the on...Changed handlers do
        // not run on the main thread.
        val handler = Handler(Looper.getMainLooper())

        val observer = object : ContentObserver(handler) {
            override fun onChange(selfChange: Boolean) {
                super.onChange(selfChange)
                // selfChange is passed on, but every handler ignores the value, so only the fact
                // that a change happened matters.
                subject.onNext(selfChange)
            }
        }

        // On subscribe the chain registers the observer, or cancels itself if the URI is already
        // held. throttleLast then emits only the latest change in each TIME_DELAY window: ten
        // contact edits inside one window give a single callback at the end of that window.
        // doFinally unregisters on completion, error or dispose. toFlowable with DROP discards
        // events the downstream has not requested.
        return subject
            .doOnSubscribe { disposable ->
                // Only one content observer per uri; a second subscription is cancelled
                if (observerRegisteredUri.contains(uri)) {
                    SaContactB2LogUtil.w(TAG, "observer is already registered for $uri")
                    disposable.dispose()
                    return@doOnSubscribe
                }
                // notifyForDescendants is false, so only changes reported for exactly this URI
                // reach the observer, not changes on URIs below it.
                context.contentResolver.registerContentObserver(uri, false, observer)
                SaContactB2LogUtil.d(TAG, "observer is registered for $uri")
                // Recorded only after a successful registration, so the set reflects URIs that
                // really have an observer attached.
                observerRegisteredUri.add(uri)
            }
            .throttleLast(TIME_DELAY, TimeUnit.MILLISECONDS)
            .doFinally { registerObserverOnUri(this, uri, observer) }
            .toFlowable(BackpressureStrategy.DROP)
    }

    /**
     * Disposing each stream runs its doFinally, which unregisters the ContentObserver and frees
     * its URI in observerRegisteredUri. The fields are then nulled, so registerObservers treats
     * every observer as absent and builds each one again.
     */
    fun dispose() {
        synchronized(this) {
            listOf(
                contactObserverDisposable,
                showMessageObserverDisposable,
                blockedLogsObserverDisposable,
                saContactObserverDisposable,
                callLogObserverDisposable,
                profileObserverDisposable,
                saProfileObserverDisposable,
                cachedProfileObserverDisposable,
                settingObserverDisposable,
                speedDialObserverDisposable,
                kidsModeEmergencyContactObserverDisposable,
                kidsModeMedicalInfoDisposable,
            ).forEach { disposable -> disposable?.dispose() }

            // The kids-mode listener is not an Rx stream, so it is removed separately. The field
            // can still be null here if initKidsModeSettingObserver never ran.
            SaContactB2Utils.unregisterKidsModeLockScreenEmergencyContactsAccessChangedListener(
                kidsModeLockScreenEmergencyContactsAccessChangedListener
            )

            contactObserverDisposable = null
            showMessageObserverDisposable = null
            blockedLogsObserverDisposable = null
            saContactObserverDisposable = null
            callLogObserverDisposable = null
            profileObserverDisposable = null
            saProfileObserverDisposable = null
            cachedProfileObserverDisposable = null
            settingObserverDisposable = null
            speedDialObserverDisposable = null
            kidsModeMedicalInfoDisposable = null
            kidsModeEmergencyContactObserverDisposable = null
            kidsModeLockScreenEmergencyContactsAccessChangedListener = null
        }
    }

    /**
     * Starts all observation and can be called again: each Rx-based init leaves a live stream
     * alone, while initKidsModeSettingObserver replaces its listener. initContactObserver runs
     * first, so its subscribe-time sync check comes before the call log's immediate push.
     */
    fun registerObservers() {
        initContactObserver()
        initCallLogObserver()
        initShowMessageLogObserver()
        initShowBlockedLogObserver()
        initSaContactObserver()
        initProfileObserver()
        initSettingObserver()
        initSpeedDialObserver()
        initKidsModeEmergencyContactObserver()
        initKidsModeMedicalInfoObserver()
        initKidsModeSettingObserver()
    }

    companion object {
        /**
         * The end of a uri's observer stream (the action bixby DataSourceKey runs by this name):
         * the uri is freed and its content observer unregistered.
         */
        @JvmStatic
        fun registerObserverOnUri(manager: ObserverManager, uri: Uri, observer: ContentObserver) {
            // The URI is freed before the observer is unregistered, so the next subscription can
            // claim it again. The observer passed in is the one registerObserver created for this
            // stream.
            manager.observerRegisteredUri.remove(uri)
            manager.context.contentResolver.unregisterContentObserver(observer)
        }

        // The bridges of the Java dispatchers (a Rx or Task callback made from a function object):
        // each hands the value to the function it was made with.
        @JvmStatic
        fun invokeCachedProfileChangeConsumer(function: Function1<Any?, Any?>, value: Any?) {
            // Forwards the value unchanged and discards the function's result.
            function.invoke(value)
        }

        @JvmStatic
        fun invokeSaContactChangeConsumer(function: Function1<Any?, Any?>, value: Any?) {
            function.invoke(value)
        }

        @JvmStatic
        fun invokeSaProfileChangeConsumer(function: Function1<Any?, Any?>, value: Any?) {
            function.invoke(value)
        }

        @JvmStatic
        fun invokeSaProfileErrorConsumer(function: Function1<Any?, Any?>, value: Any?) {
            function.invoke(value)
        }

        @JvmStatic
        fun invokeSettingChangeConsumer(function: Function1<Any?, Any?>, value: Any?) {
            function.invoke(value)
        }

        @JvmStatic
        fun invokeSettingErrorConsumer(function: Function1<Any?, Any?>, value: Any?) {
            function.invoke(value)
        }

        @JvmStatic
        fun invokeShowMessageLogChangeConsumer(function: Function1<Any?, Any?>, value: Any?) {
            function.invoke(value)
        }

        @JvmStatic
        fun invokeShowMessageLogErrorConsumer(function: Function1<Any?, Any?>, value: Any?) {
            function.invoke(value)
        }

        /**
         * Log tag shared by every message this class writes.
         */
        private const val TAG = "ObserverManager"
        /**
         * Throttle window in milliseconds for every observer stream: at most one change callback
         * per stream for each 5000 ms window.
         */
        private const val TIME_DELAY = 5000L
        /**
         * Global setting name that initShowBlockedLogObserver turns into a URI with
         * Settings.Global.getUriFor.
         */
        private const val SHOW_BLOCKED_CALLS_SETTING = "dialer_show_blocked_calls_in_recents"
        /**
         * System setting name that initShowMessageLogObserver turns into a URI with
         * Settings.System.getUriFor.
         */
        private const val SHOW_MESSAGE_LOG_SETTING = "show_message_logs"
        /**
         * Call-log URI that replaces CallLog.Calls.CONTENT_URI when the device check in
         * SaContactB2Utils passes.
         */
        private val URI_SEC_CALL_LOG =
            Uri.parse("content://logs/allcalls")
        /**
         * This URI and the four below are merged into the single settings stream in
         * initSettingObserver.
         */
        private val URI_SETTING_CONTACT_SORT_ORDER =
            Uri.parse("content://settings/global/contact_setting_sort_order")
        private val URI_SETTING_CONTACT_DISPLAY_ORDER =
            Uri.parse("content://settings/global/contact_setting_display_order")
        private val URI_SETTING_CONTACT_SHOW_FREQUENTLY_CONTACTED =
            Uri.parse(
                "content://settings/global/contact_setting_show_frequently_contacted"
            )
        private val URI_SETTING_LOCK_SCREEN_EMERGENCY_CONTACTS_ACCESS =
            Uri.parse(
                "content://settings/global/lock_screen_emergency_contacts_access"
            )
        private val URI_SETTING_LOCK_SCREEN_MEDICAL_INFO_ACCESS =
            Uri.parse(
                "content://settings/global/lock_screen_medical_info_access"
            )
        /**
         * Watched by the third stream in initProfileObserver, whose changes go to
         * onCachedProfileChanged.
         */
        private val URI_CACHED_PROFILE = Uri.parse("content://com.samsung.contacts.profilecache")

        // The observers' change, error and subscribe handlers under the names the handler and
        // consumer classes call.

        @JvmStatic
        fun handleSaContactChange(manager: ObserverManager, changed: Boolean?): Any {
            // The changed flag is ignored. Every change bridge calls its handler and returns Unit.
            manager.onSaContactChanged()
            return Unit
        }

        @JvmStatic
        fun handleSaProfileChange(manager: ObserverManager, changed: Boolean?): Any {
            manager.onSaProfileChanged()
            return Unit
        }

        @JvmStatic
        fun handleCachedProfileChange(manager: ObserverManager, changed: Boolean?): Any {
            manager.onCachedProfileChanged()
            return Unit
        }

        @JvmStatic
        fun handleSettingChange(manager: ObserverManager, changed: Boolean?): Any {
            manager.onSettingChanged()
            return Unit
        }

        @JvmStatic
        fun handleShowMessageLogChange(manager: ObserverManager, changed: Boolean?): Any {
            manager.onShowMessageLogChanged()
            return Unit
        }

        @JvmStatic
        fun handleKidsModeEmergencyContactChange(manager: ObserverManager, changed: Boolean?): Any {
            manager.onKidsModeEmergencyContactChanged()
            return Unit
        }

        @JvmStatic
        fun handleShowBlockedLogChange(manager: ObserverManager, changed: Boolean?): Any {
            manager.onShowBlockedLogsChanged()
            return Unit
        }

        @JvmStatic
        fun handleKidsModeMedicalInfoChange(manager: ObserverManager, changed: Boolean?): Any {
            manager.onKidsModeMedicalInfoChanged()
            return Unit
        }

        @JvmStatic
        fun handleSpeedDialChange(manager: ObserverManager, changed: Boolean?): Any {
            manager.onSpeedDialChanged()
            return Unit
        }

        @JvmStatic
        fun handleContactChange(manager: ObserverManager, changed: Boolean?): Any {
            manager.onContactChanged()
            return Unit
        }

        @JvmStatic
        fun handleCallLogChange(manager: ObserverManager, changed: Boolean?): Any {
            manager.onCallLogChanged()
            return Unit
        }

        @JvmStatic
        fun handleProfileChange(manager: ObserverManager, changed: Boolean?): Any {
            manager.onProfileChanged()
            return Unit
        }

        @JvmStatic
        fun handleSaProfileError(manager: ObserverManager, error: Throwable): Any {
            manager.onError(error)
            return Unit
        }

        @JvmStatic
        fun handleSettingError(manager: ObserverManager, error: Throwable): Any {
            manager.onError(error)
            return Unit
        }

        @JvmStatic
        fun handleShowMessageLogError(manager: ObserverManager, error: Throwable): Any {
            manager.onError(error)
            return Unit
        }

        @JvmStatic
        fun handleKidsModeEmergencyContactError(manager: ObserverManager, error: Throwable): Any {
            manager.onError(error)
            return Unit
        }

        @JvmStatic
        fun handleSaContactError(manager: ObserverManager, error: Throwable): Any {
            manager.onError(error)
            return Unit
        }

        @JvmStatic
        fun handleShowBlockedLogError(manager: ObserverManager, error: Throwable): Any {
            manager.onError(error)
            return Unit
        }

        @JvmStatic
        fun handleKidsModeMedicalInfoError(manager: ObserverManager, error: Throwable): Any {
            manager.onError(error)
            return Unit
        }

        @JvmStatic
        fun handleSpeedDialError(manager: ObserverManager, error: Throwable): Any {
            manager.onError(error)
            return Unit
        }

        @JvmStatic
        fun handleContactError(manager: ObserverManager, error: Throwable): Any {
            manager.onError(error)
            return Unit
        }

        @JvmStatic
        fun handleCallLogError(manager: ObserverManager, error: Throwable): Any {
            manager.onError(error)
            return Unit
        }

        @JvmStatic
        fun handleCachedProfileError(manager: ObserverManager, error: Throwable): Any {
            manager.onError(error)
            return Unit
        }

        @JvmStatic
        fun handleProfileObserverError(manager: ObserverManager, error: Throwable): Any {
            manager.onError(error)
            return Unit
        }

        /** The contact observer was subscribed: a sync left unfinished is resumed at once. */
        @JvmStatic
        fun handleContactSubscribe(manager: ObserverManager, subscription: Any?): Any {
            // A stored last-updated time above zero triggers onContactChanged at once. A stored 0
            // means nothing happens on subscribe, while any positive value syncs the cache DB and
            // notifies all nodes before the first throttled change arrives.
            val lastUpdatedTime = SaSkippedContactsUtil.getLastUpdatedTime("")
            SaContactB2LogUtil.i(TAG, "init lastUpdatedTime:$lastUpdatedTime")
            if (lastUpdatedTime > 0L) {
                manager.onContactChanged()
            }
            return Unit
        }

        // A consumer of an observer stream hands each value to its handler function.

        @JvmStatic
        fun invokeKidsModeEmergencyChangeConsumer(function: ObserverManagerFunction, value: Any?) {
            // Forwards the value unchanged; what happens with it is decided by the function it is
            // handed to.
            function.invoke(value)
        }

        /** ObserverManagerConsumer 14 hands its value to the statement function it holds. */
        @JvmStatic
        fun invokeRegisterObserverAction(function: androidx.room.support.c, value: Any?) {
            function.invoke(value)
        }

        /** The kids mode lock-screen access preference changed (PreferenceChangeDispatcher 1). */
        @JvmStatic
        fun handleKidsModeSettingChange(manager: ObserverManager, preferences: SharedPreferences?, key: String?) {
            // Both the preferences and the key are ignored, so any reported change leads to one
            // onKidsModeSettingChanged call.
            manager.onKidsModeSettingChanged()
        }

        @JvmStatic
        fun invokeKidsModeEmergencyErrorConsumer(function: ObserverManagerFunction, value: Any?) {
            // Like every invoke bridge in this companion, it passes the value straight to the
            // given function.
            function.invoke(value)
        }

        @JvmStatic
        fun invokeShowBlockedLogChangeConsumer(function: ObserverManagerFunction, value: Any?) {
            function.invoke(value)
        }

        @JvmStatic
        fun invokeShowBlockedLogErrorConsumer(function: ObserverManagerFunction, value: Any?) {
            function.invoke(value)
        }

        @JvmStatic
        fun invokeKidsModeMedicalInfoChangeConsumer(function: ObserverManagerFunction, value: Any?) {
            function.invoke(value)
        }

        @JvmStatic
        fun invokeKidsModeMedicalInfoErrorConsumer(function: ObserverManagerFunction, value: Any?) {
            function.invoke(value)
        }

        @JvmStatic
        fun invokeSpeedDialChangeConsumer(function: ObserverManagerFunction, value: Any?) {
            function.invoke(value)
        }

        @JvmStatic
        fun invokeSpeedDialErrorConsumer(function: ObserverManagerFunction, value: Any?) {
            function.invoke(value)
        }

        @JvmStatic
        fun invokeSaContactErrorConsumer(function: ObserverManagerFunction, value: Any?) {
            function.invoke(value)
        }

        @JvmStatic
        fun invokeContactSubscribeConsumer(function: ObserverManagerFunction, value: Any?) {
            function.invoke(value)
        }

        @JvmStatic
        fun invokeContactChangeConsumer(function: ObserverManagerFunction, value: Any?) {
            function.invoke(value)
        }

        @JvmStatic
        fun invokeContactErrorConsumer(function: ObserverManagerFunction, value: Any?) {
            function.invoke(value)
        }

        @JvmStatic
        fun invokeCallLogChangeConsumer(function: ObserverManagerFunction, value: Any?) {
            function.invoke(value)
        }

        @JvmStatic
        fun invokeCallLogErrorConsumer(function: ObserverManagerFunction, value: Any?) {
            function.invoke(value)
        }

        @JvmStatic
        fun invokeCachedProfileErrorConsumer(function: ObserverManagerFunction, value: Any?) {
            function.invoke(value)
        }

        @JvmStatic
        fun invokeProfileChangeConsumer(function: ObserverManagerFunction, value: Any?) {
            function.invoke(value)
        }

        @JvmStatic
        fun invokeProfileErrorConsumer(function: ObserverManagerFunction, value: Any?) {
            function.invoke(value)
        }
    }
}
