/*
 * Keeps one shared connection to the mobile service, plus handles for its auth, group, share and
 * social APIs, and tells queued listeners whether that connection is usable. connectSession queues
 * a listener. It then either reports success at once or calls connect, which builds the session on
 * first use and starts it. The session's result callback runs initApis off the calling path. It
 * then empties the listener queue with onSuccess if all four handles are set, or with onFailed
 * otherwise. The queue and the handles are shared by every caller of the singleton, and finish
 * undoes the connection but keeps the session object.
 */
package com.samsung.android.companionapps.calendar.common.model.groupcalendar

import android.content.Context
import android.os.RemoteException
import androidx.work.impl.e_2
import com.google.firebase.messaging.l_2
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.calendar.common.CLogger
import com.samsung.android.companionapps.calendar.common.rxbinding.RxSync
import com.samsung.android.sdk.mobileservice.common.exception.NotAuthorizedException
import com.samsung.android.sdk.mobileservice.common.exception.NotConnectedException
import com.samsung.android.sdk.mobileservice.common.exception.NotSupportedApiException
import com.samsung.android.sdk.mobileservice.f_2
import com.samsung.android.sdk.mobileservice.i_2
import com.samsung.android.sdk.mobileservice.k
import com.samsung.android.sdk.mobileservice.util.SdkLog
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.util.Arrays
import java.util.HashMap
import java.util.HashSet
import java.util.Optional
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Socialservice 를 connect 하고 필요한 안드로이드 Api를 초기화 및 관리한다.
 */
class SocialApis private constructor(private val context: Context) {

    /**
     * Built lazily by connect and never set back to null, so later connects and finish reuse the
     * same object.
     */
    private var _session: i_2? = null
    /**
     * Handles are set only by initApis and cleared together by resetApi; isApiInitialized needs
     * all four.
     */
    private var _authApi: com.samsung.android.sdk.mobileservice.auth.a_2? = null
    private var _groupApi: com.samsung.android.sdk.mobileservice.social.group.b? = null
    private var _shareApi: com.samsung.android.sdk.mobileservice.social.share.a_2? = null
    private var _socialApi: com.samsung.android.sdk.mobileservice.social.d? = null

    /**
     * Gives an empty Optional while the handle is unset, for example after a failed connect or
     * agent update.
     */
    val authApi: Optional<com.samsung.android.sdk.mobileservice.auth.a_2>
        get() = Optional.ofNullable(_authApi)
    val groupApi: Optional<com.samsung.android.sdk.mobileservice.social.group.b>
        get() = Optional.ofNullable(_groupApi)
    val shareApi: Optional<com.samsung.android.sdk.mobileservice.social.share.a_2>
        get() = Optional.ofNullable(_shareApi)
    val socialApi: Optional<com.samsung.android.sdk.mobileservice.social.d>
        get() = Optional.ofNullable(_socialApi)

    /**
     * Each listener is removed as it is notified, so it hears exactly one outcome. If the same
     * listener is added twice, it is notified twice.
     */
    private val connectionListener = ConcurrentLinkedQueue<ConnectionListener>()
    /**
     * Holds the initApis subscription; finish calls clear, which still lets later connects add to
     * it.
     */
    internal val compositeDisposable = CompositeDisposable()

    interface ConnectionListener {
        fun onSuccess()
        fun onFailed()
    }

    @JvmOverloads
    fun connectSession(listener: ConnectionListener? = null) {

        addListener(listener)

        // Fast path: this also flushes listeners left queued by earlier calls that are still
        // waiting.
        if (isSessionConnected) {
            onConnectionSuccess()
            return
        }

        // The callback object is only handed over when the session is first created; see connect.
        connect(context, object : f_2 {
            override fun onFailure(reason: Int) {
                CLogger.e(TAG, "Connection Failure reason : $reason")
                onConnectionFailed()
            }

            override fun onSuccess(serviceStatus: HashMap<String, Int>, allServiceConnected: Boolean) {
                // A partial connection counts as a failure, so the handles are reset and every
                // queued listener gets onFailed.
                if (!allServiceConnected) {
                    onConnectionFailed()
                    return
                }

                // initApis runs in a callable composed with RxSync.async() and subscribed with no
                // handlers; the returned true only gives the callable a value.
                compositeDisposable.add(Observable.fromCallable {
                    try {
                        initApis()
                    } catch (e: NotConnectedException) {
                        LogHelper.logWithCompanion("connectSession : ", e.message, CLogger, TAG)
                    } catch (e: NotAuthorizedException) {
                        LogHelper.logWithCompanion("connectSession : ", e.message, CLogger, TAG)
                    } catch (e: NotSupportedApiException) {
                        LogHelper.logWithCompanion("connectSession : ", e.message, CLogger, TAG)
                    }
                    // The three logged exceptions are swallowed, so the outcome rests only on the
                    // handles. For example, if auth, group and social are set but share is not,
                    // listeners get onFailed and the other three are cleared.
                    if (isApiInitialized) {
                        onConnectionSuccess()
                    } else {
                        onConnectionFailed()
                    }
                    true
                }
                    .compose(RxSync.async())
                    .subscribe())
            }
        })
    }

    /**
     * Shares the instance lock with both notify methods, so a listener cannot be added halfway
     * through a drain.
     */
    @Synchronized
    private fun addListener(listener: ConnectionListener?) {
        if (listener != null) {
            connectionListener.offer(listener)
        }
    }

    /**
     * Each handle is assigned only when its session checks return true; otherwise it keeps its
     * previous value, which is null after a reset. If this method throws, every handle after the
     * failing step stays unassigned.
     */
    @Throws(NotConnectedException::class, NotAuthorizedException::class, NotSupportedApiException::class)
    internal fun initApis() {
        CLogger.i(TAG, "initApis (connect session callback)")
        (_session as k?)?.run {
            if (l("AuthApi") && h.i("AuthService").c(this)) {
                _authApi = com.samsung.android.sdk.mobileservice.auth.a_2(this, "AuthApi")
            }

            // Group, share and social all sit behind this check; when it is false, only auth can
            // be set, which still counts as not initialized.
            if (h.i("SocialService").c(this)) {
                if (l("GroupApi")) {
                    val api = com.samsung.android.sdk.mobileservice.social.group.b(
                        this,
                        "GroupApi"
                    )
                    // The handle's e field holds -1 until the version check below passes, then
                    // 103.
                    api.e = -1
                    // contract versions the API accepts
                    val supportedVersions = HashSet(Arrays.asList(4, 32, 32, 101, 102, 103, 104, 107, 501))
                    api.a(0, 2)
                    if (!supportedVersions.contains(103)) {
                        throw NotSupportedApiException("103 is not valid")
                    }
                    api.e = 103
                    _groupApi = api
                }
                if (l("ShareApi")) {
                    val api = com.samsung.android.sdk.mobileservice.social.share.a_2()
                    // contract versions the API accepts
                    val supportedVersions = HashSet(Arrays.asList(4, 32, 32, 101, 102, 103, 104, 107, 501))
                    // This builds two t objects for versions 2 and 1 and calls a(0, 2) on each;
                    // only the a_2 instance is kept as the handle.
                    com.samsung.android.sdk.mobileservice.profile.t(this, "ShareApi", 2).a(0, 2)
                    com.samsung.android.sdk.mobileservice.profile.t(this, "ShareApi", 1).a(0, 2)
                    if (!supportedVersions.contains(103)) {
                        throw NotSupportedApiException("103 is not valid")
                    }
                    _shareApi = api
                }
                if (l("SocialApi")) {
                    _socialApi = com.samsung.android.sdk.mobileservice.social.d(this, "SocialApi")
                }
            }
        }
    }

    /**
     * True only if the session reports connected through k() and all four handles are set. A live
     * session with a missing handle therefore makes connectSession go through connect again.
     */
    val isSessionConnected: Boolean
        get() {
            (_session as k?)?.run {
                if (k() && isApiInitialized) {
                    return true
                }
            }
            return false
        }

    internal val isApiInitialized: Boolean
        get() = _authApi != null &&
            _groupApi != null &&
            _shareApi != null &&
            _socialApi != null

    /**
     * Handles are cleared before notification, so a listener that checks isSessionConnected sees
     * false.
     */
    @Synchronized
    internal fun onConnectionFailed() {
        CLogger.e(TAG, "onConnectionFailed")
        resetApi()
        // Drains until the queue is empty, so every listener queued so far is called and removed.
        while (!connectionListener.isEmpty()) {
            connectionListener.poll()?.onFailed()
        }
    }

    @Synchronized
    internal fun onConnectionSuccess() {
        CLogger.i(TAG, "onConnectionSuccess")
        while (!connectionListener.isEmpty()) {
            connectionListener.poll()?.onSuccess()
        }
    }

    /**
     * Leaves _session alone, so a later connect reuses it instead of building a new one.
     */
    private fun resetApi() {
        _authApi = null
        _groupApi = null
        _shareApi = null
        _socialApi = null
    }

    /**
     * When a session already exists, only b() is called again, and the callback passed here is
     * ignored; the first callback stays in effect.
     */
    @Synchronized
    fun connect(context: Context, connectionResultCallback: f_2) {
        try {
            if (_session == null) {
                val session = createSession(context, connectionResultCallback)
                _session = session
                // A null build result fails all queued listeners. _session stays null, so the next
                // connect tries to build again.
                if (session == null) {
                    onConnectionFailed()
                    return
                }
                // One listener object is attached to both session fields d and e, only once, when
                // the session is created.
                val sessionListener = GroupCalendarSocialListener(this)
                session.d = sessionListener
                session.e = sessionListener
            } else {
                CLogger.i(TAG, "connectSession : Session is already created.")
            }
            CLogger.i(TAG, "connectSession : Try session connect")
            (_session as k?)?.b()
        } catch (e: Exception) {
            // Any exception, including one from building the session, is turned into a failure
            // notice for the queued listeners.
            CLogger.e(TAG, "connectSession failed. : " + e.message)
            onConnectionFailed()
        }
    }

    private fun createSession(context: Context, connectionResultCallback: f_2): i_2? {
        CLogger.i(TAG, "Create session")
        // The builder gets the caller's context and callback, and "SocialService" is added to its
        // set before l() builds the session, which may be null.
        val builder = l_2(context, connectionResultCallback)
        (builder.d_3 as HashSet<String>).add("SocialService")
        builder.O("YOUR_APP_ID")
        return builder.l()
    }

    fun finish() {
        // Disconnects only when fully connected. Queued listeners are not notified here.
        if (isSessionConnected) {
            CLogger.i(TAG, "Disconnect session")
            (_session as k?)?.d()
        }
        resetApi()
        (_session as k?)?.d = null
        (_session as k?)?.e = null
        compositeDisposable.clear()
    }

    /**
     * Returns true when the agent version check fails. Since that check is false with no session
     * or when k() is false, those cases also return true.
     */
    fun isPermissionGranted(apiName: String?): Boolean {
        if (!isSupportedSemsAgentVersion(1300100028L)) {
            return true
        }
        (_session as k?)?.run {
            if (k()) {
                _socialApi?.apply {
                    d("isPermissionGranted ")
                    // When both version checks on the social API are false, permission is assumed
                    // without a remote query.
                    val result = if (!l(1080600001) && !m(1300100028)) {
                        com.samsung.android.sdk.mobileservice.common.result.a_2(true)
                    } else {
                        val param = e_2.f("apiName", apiName)
                        try {
                            // A missing "isPermissionGranted" key reads as false, and each of the
                            // caught exceptions below also gives false.
                            val granted = ((d_3 as k).i() as com.samsung.android.sdk.mobileservice.social.a_2).v0(param)
                                .getBoolean("isPermissionGranted", false)
                            com.samsung.android.sdk.mobileservice.common.result.a_2(granted)
                        } catch (e: RemoteException) {
                            SdkLog.s(e)
                            com.samsung.android.sdk.mobileservice.common.result.a_2(false)
                        } catch (e: NullPointerException) {
                            SdkLog.s(e)
                            com.samsung.android.sdk.mobileservice.common.result.a_2(false)
                        } catch (e: NotConnectedException) {
                            SdkLog.s(e)
                            com.samsung.android.sdk.mobileservice.common.result.a_2(false)
                        }
                    }
                    // Ends in false when the social handle is unset or the result is not granted.
                    if (result.a) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Plain comparison: asking for 1300100028 with an agent at 1300100027 gives false, at
     * 1300100028 gives true. No session or k() false also gives false.
     */
    fun isSupportedSemsAgentVersion(version: Long): Boolean {
        return (_session as k?)?.run {
            if (k()) {
                val agentVersion = (_session as k?)?.let {
                    SdkLog.i("SeMobileServiceSession", "getSamsungExperienceServiceAgentVersion")
                    it.j().b
                } ?: 0L
                return version <= agentVersion
            }
            false
        } ?: false
    }

    companion object {
        private const val TAG = "SocialApis"

        @JvmStatic
        fun onSessionChanged(socialApis: SocialApis, status: Int, message: String?) {
            CLogger.i(TAG, "connectSession : onChanged status:$status")
            // Only status -1 triggers o() on the session; every other status is just logged.
            if (status == -1) {
                (socialApis._session as k?)?.o()
            }
        }

        /**
         * After an agent update, the cached APIs are dropped before d() and b() run on the
         * session. b() is the same call used to connect.
         */
        @JvmStatic
        fun onSessionAgentUpdated(socialApis: SocialApis) {
            CLogger.i(TAG, "connectSession : onAgentUpdated")
            // Clearing first makes isSessionConnected false until the handles are rebuilt.
            socialApis.resetApi()
            (socialApis._session as k?)?.d()
            (socialApis._session as k?)?.b()
        }

        /**
         * Holds the application context, so the singleton does not keep a shorter-lived context
         * alive.
         */
        private var instance: SocialApis? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): SocialApis {
            // Synchronized on the companion, so concurrent first calls share one instance; the
            // context passed on later calls is ignored.
            if (instance == null) {
                instance = SocialApis(context.applicationContext)
            }
            return instance!!
        }
    }
}
