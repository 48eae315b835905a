/*
 * Produces a map from group id to GroupCalendarData for subscribers of getGroupCalendar, and
 * reports the failures it catches as an empty map through onNext. A subscription first checks
 * group calendar support and account login inside an RxSync.async-composed callable. It then
 * subscribes to an inner observable that connects the social session, and the connection listener
 * either reads the group list or emits an empty map. Each group's leader flag comes from comparing
 * its leader id with the user's GUID, which is fetched from the auth API and cached in mMyGuid
 * once it is non-empty. Background work sits in mCompositeDisposable: cancel clears it, and
 * destroy disposes it and finishes the social APIs.
 */
package com.samsung.android.companionapps.calendar.common.model.groupcalendar

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.text.TextUtils

import com.samsung.android.companionapps.calendar.common.CLogger
import com.samsung.android.companionapps.calendar.common.account.GroupCalendarData
import com.samsung.android.companionapps.calendar.common.rxbinding.CleanObservable
import com.samsung.android.companionapps.calendar.common.rxbinding.CleanObserver
import com.samsung.android.companionapps.calendar.common.rxbinding.RxSync
import com.samsung.android.companionapps.calendar.common.utils.ManageCalendarUtils
import com.samsung.android.companionapps.calendar.common.utils.SocialCalendar
import com.samsung.android.sdk.mobileservice.common.exception.NotConnectedException
import com.samsung.android.sdk.mobileservice.util.SdkLog

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

import java.util.HashMap
import java.util.concurrent.atomic.AtomicReference

class GroupCalendarDataModelImpl(context: Context) : GroupCalendarDataModel {

    /**
     * The application context is kept so the model does not hold on to whatever component context
     * was passed in.
     */
    private val mContext: Context = context.applicationContext
    /**
     * Only a non-empty value is reused. A null or empty value makes the next leader check fetch
     * again.
     */
    private var mMyGuid: String? = null

    private val mSocialApis: SocialApis = SocialApis.getInstance(context)

    /**
     * Holds the background callables from both subscription paths so that cancel and destroy can
     * stop them.
     */
    private val mCompositeDisposable = CompositeDisposable()


    /**
     * Builds one entry per group. isLeader is true only when the user's GUID is known and equals
     * the group's leader id, so a failed GUID fetch marks every group as not led by the user.
     */
    private fun getGroupCalendarData(group: com.samsung.android.sdk.mobileservice.social.group.a_2): GroupCalendarData {

        val groupCalendarData = GroupCalendarData()
        groupCalendarData.groupId = group.a
        groupCalendarData.type = group.b

        /* 구성원 수 지정합니다. */
        groupCalendarData.membersCount = group.d

        val leaderId: String = group.c // GUID 비교 하여 리더가 누구인지 파악한다.
        val isLeader = isGroupLeader(leaderId)
        groupCalendarData.isLeader = isLeader

        return groupCalendarData
    }


    /**
     * Returns the cached GUID when it is non-empty. Otherwise it lets fetchMyGuid fill the
     * reference, then caches whatever came back, including null.
     */
    private fun getMyGuid(): String? {

        if (!TextUtils.isEmpty(mMyGuid)) {
            return mMyGuid
        }


        // Acts as an out-parameter for fetchMyGuid. It stays null when the auth API is absent or
        // the fetch sets nothing.
        val atomicStr = AtomicReference<String>()

        mSocialApis.authApi.ifPresent { authApi -> fetchMyGuid(this, atomicStr, authApi) }

        mMyGuid = atomicStr.get()


        return mMyGuid
    }

    /**
     * Reads the GUID synchronously through the auth API's service. It leaves atomicStr untouched
     * unless the session is connected. Every failure branch below builds its result from null: an
     * empty app id, no service, RemoteException, NullPointerException, NotConnectedException or
     * OutOfMemoryError.
     */
    private fun fetchMyGuid(
        groupCalendarDataModel: GroupCalendarDataModelImpl,
        atomicStr: AtomicReference<String>,
        authApi: com.samsung.android.sdk.mobileservice.auth.a_2
    ) {
        val sessionConnected = groupCalendarDataModel.mSocialApis.isSessionConnected
        if (!sessionConnected) {
            return
        }
        var authInfoResult: com.airbnb.lottie.x
        authApi.d("getAuthInfo ")
        val request = authApi.d_3 as com.samsung.android.sdk.mobileservice.k
        if (TextUtils.isEmpty(request.g)) {
            authApi.d("appId is null or empty")
            authInfoResult = com.airbnb.lottie.x(null, 20)
        } else {
            try {
                if (request.f() == null) {
                    authApi.d("auth service is null ")
                    authInfoResult = com.airbnb.lottie.x(null, 20)
                } else {
                    // Keys are checked one by one, and authInfo is created at the first key
                    // present. So a bundle that has other keys but no guid still yields a non-null
                    // authInfo with nothing assigned to it.
                    val bundle = (request.f() as com.samsung.android.sdk.mobileservice.auth.c).s0()
                    // Only the GUID is kept; the other values are read and dropped
                    var authInfo: com.samsung.android.sdk.mobileservice.auth.b? = null
                    if (bundle != null) {
                        if (bundle.containsKey("account_id")) {
                            authInfo = com.samsung.android.sdk.mobileservice.auth.b()
                            bundle.getString("account_id")
                        }
                        if (bundle.containsKey("guid")) {
                            if (authInfo == null) {
                                authInfo = com.samsung.android.sdk.mobileservice.auth.b()
                            }
                            authInfo.a = bundle.getString("guid")
                        }
                        if (bundle.containsKey("country_code")) {
                            if (authInfo == null) {
                                authInfo = com.samsung.android.sdk.mobileservice.auth.b()
                            }
                            bundle.getString("country_code")
                        }
                        if (bundle.containsKey("mcc")) {
                            if (authInfo == null) {
                                authInfo = com.samsung.android.sdk.mobileservice.auth.b()
                            }
                            bundle.getString("mcc")
                        }
                        if (bundle.containsKey("device_physical_address")) {
                            if (authInfo == null) {
                                authInfo = com.samsung.android.sdk.mobileservice.auth.b()
                            }
                            bundle.getString("device_physical_address")
                        }
                        if (bundle.containsKey("is_email_authenticated")) {
                            if (authInfo == null) {
                                authInfo = com.samsung.android.sdk.mobileservice.auth.b()
                            }
                            bundle.getBoolean("is_email_authenticated")
                        }
                        if (bundle.containsKey("is_name_authenticated")) {
                            if (authInfo == null) {
                                authInfo = com.samsung.android.sdk.mobileservice.auth.b()
                            }
                            bundle.getBoolean("is_name_authenticated")
                        }
                        if (bundle.containsKey("is_account_disclaimer_agreed")) {
                            if (authInfo == null) {
                                authInfo = com.samsung.android.sdk.mobileservice.auth.b()
                            }
                            bundle.getBoolean("is_account_disclaimer_agreed")
                        }
                    }
                    // authInfo is null only when the bundle is null or holds none of the listed
                    // keys.
                    if (authInfo == null) {
                        authApi.d("getAuthInfo is null")
                        authInfoResult = com.airbnb.lottie.x(null, 20)
                    } else {
                        authInfoResult = com.airbnb.lottie.x(authInfo, 20)
                    }
                }
            } catch (e: RemoteException) {
                SdkLog.s(e)
                authInfoResult = com.airbnb.lottie.x(null, 20)
            } catch (e2: NullPointerException) {
                SdkLog.s(e2)
                authInfoResult = com.airbnb.lottie.x(null, 20)
            } catch (e3: NotConnectedException) {
                SdkLog.s(e3)
                authInfoResult = com.airbnb.lottie.x(null, 20)
            } catch (e4: OutOfMemoryError) {
                authApi.t("OutOfMemoryError occurred")
                authInfoResult = com.airbnb.lottie.x(null, 20)
            }
        }
        // atomicStr is set only when this cast value is non-null. If the bundle lacked the guid
        // key, the value set is null, which getMyGuid treats like a miss.
        val authInfo2 = authInfoResult.b_3 as com.samsung.android.sdk.mobileservice.auth.b?
        if (authInfo2 != null) {
            atomicStr.set(authInfo2.a)
        }
    }


    private fun isGroupLeader(leaderId: String): Boolean {
        // This runs for every group, so while the GUID stays empty, each group triggers another
        // fetch.
        val guid = getMyGuid()
        return !TextUtils.isEmpty(guid) && guid == leaderId
    }

    private fun requestGroupList(): CleanObservable<HashMap<String, GroupCalendarData>> {
        // This is the inner observable that loadGroupCalendar subscribes to. Subscribing starts
        // the session connect through onAllGroupsSubscribe, and the value arrives later from the
        // connection listener.
        return CleanObservable.create { cleanObserver -> onAllGroupsSubscribe(this, cleanObserver) }
    }

    /**
     * Runs once the session has connected. The map is keyed by the same value stored as groupId,
     * so a later group with the same key replaces an earlier one. A SecurityException keeps the
     * entries added before it, and an absent group API leaves the map empty.
     */
    internal fun requestGroupList(observer: CleanObserver<HashMap<String, GroupCalendarData>>) {

        val groupCalendarInfoMap = HashMap<String, GroupCalendarData>()
        mSocialApis.groupApi.ifPresent { groupApi ->
            try {
                groupApi.v().a.forEach { group ->
                    val groupCalendarData = getGroupCalendarData(group)
                    groupCalendarInfoMap.put(group.a, groupCalendarData)
                }
            } catch (e: SecurityException) {
                CLogger.e(TAG, "Fail to get group list : " + e.message)
            }
        }

        // onNext is posted to the main looper, so the subscriber gets the map on the main thread
        // whichever thread the listener ran on. The map is delivered even when it is empty.
        Handler(Looper.getMainLooper()).post { observer.onNext(groupCalendarInfoMap) }
    }

    private fun requestGroupListAsync(observer: CleanObserver<HashMap<String, GroupCalendarData>>) {

        // The callable returns true because RxJava 2's fromCallable turns a null result into an
        // error.
        mCompositeDisposable.add(Observable.fromCallable { requestGroupListAsync(this, observer) }
                .compose(RxSync.async())
                .subscribe())
    }

    fun cancel() {
        // clear disposes the current subscriptions but leaves the container usable, so
        // getGroupCalendar can be subscribed again. A session connect that has already started can
        // still reach its listener.
        mCompositeDisposable.clear()
    }

    override fun destroy() {
        // Unlike cancel, dispose is permanent: RxJava disposes any callable added afterwards as
        // soon as it is added.
        mSocialApis.finish()

        mCompositeDisposable.dispose()
    }

    override fun getGroupCalendar(): CleanObservable<HashMap<String, GroupCalendarData>> {
        // Each subscription runs onGroupCalendarSubscribe, so every subscriber triggers its own
        // support check, session connect and group read.
        return CleanObservable.create { cleanObserver -> onGroupCalendarSubscribe(this, cleanObserver) }
    }

    companion object {
        // The subscriptions' and background calls' steps under the names GroupCalendarSubscriber
        // and GroupCalendarTask call them by.
        /** A subscriber of the group list: the session is connected in the background. */
        @JvmStatic
        fun onAllGroupsSubscribe(
            model: GroupCalendarDataModelImpl,
            observer: CleanObserver<HashMap<String, GroupCalendarData>>
        ) {
            model.requestGroupListAsync(observer)
        }

        /** Connects the session; results arrive only through the listener. */
        @JvmStatic
        fun requestGroupListAsync(
            model: GroupCalendarDataModelImpl,
            observer: CleanObserver<HashMap<String, GroupCalendarData>>
        ): Boolean {
            // A new listener is made for each request and carries this model and observer.
            // onSuccess reads the groups for that observer, and onFailed sends it an empty map.
            model.mSocialApis.connectSession(GroupCalendarDataModelImplRequestGroupListConnectionListener(model, observer))
            return true
        }

        /** A subscriber of the group calendars: they are read in the background. */
        @JvmStatic
        fun onGroupCalendarSubscribe(
            model: GroupCalendarDataModelImpl,
            cleanObserver: CleanObserver<HashMap<String, GroupCalendarData>>
        ) {
            // The callable is added to the model's composite, so cancel or destroy can stop it
            // before it runs.
            model.mCompositeDisposable.add(Observable.fromCallable { loadGroupCalendar(model, cleanObserver) }
                    .compose(RxSync.async())
                    .subscribe())
        }

        /** Exceptions here become an empty map through onNext, never onError. */
        @JvmStatic
        fun loadGroupCalendar(
            model: GroupCalendarDataModelImpl,
            cleanObserver: CleanObserver<HashMap<String, GroupCalendarData>>
        ): Boolean {
            try {
                // If either check fails, one empty map is emitted and the method stops before any
                // session connect.
                if (!SocialCalendar.isGroupCalendarSupported(model.mContext)
                        || !ManageCalendarUtils.isAccountLoggedIn(model.mContext)) {
                    CLogger.i(TAG, "Group calendar is not supported or do not have samsung account")
                    cleanObserver.onNext(HashMap())
                    return true
                }
                // This subscription starts the connect, and each map it emits is forwarded
                // unchanged to cleanObserver.
                model.requestGroupList().subscribe { t -> acceptGroupCalendars(cleanObserver, t) }
            } catch (e: Exception) {
                CLogger.e(TAG, "Exception on getGroupCalendar : " + e.message)
                cleanObserver.onNext(HashMap())
            }
            // Returns true for the same fromCallable reason as requestGroupListAsync.
            return true
        }

        /** The group calendars found are handed to the subscriber. */
        @JvmStatic
        fun acceptGroupCalendars(observer: CleanObserver<HashMap<String, GroupCalendarData>>, groupCalendars: HashMap<String, GroupCalendarData>) {
            observer.onNext(groupCalendars)
        }

        private const val TAG = "GroupCalendarDataModelImpl"
    }
}
