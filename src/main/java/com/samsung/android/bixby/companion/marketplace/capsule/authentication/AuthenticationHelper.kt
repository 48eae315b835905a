/*
 * Drives log in and log out for one capsule and publishes the resulting AuthenticationState, along
 * with errors other than cancellations, as hot observables. On construction it subscribes to a
 * result subject shared by every helper in the process and to the capsule's enabled state. It then
 * syncs the auth list and asks the chosen LoginUseCase for the actual state. A log in runs as a
 * session whose begin and continue steps are Singles parked as emitters in two public lists, and
 * onAuthenticationDone and continueLogin later resolve them. Finished flows come back through the
 * shared subject, filtered by capsule id, and destroy must end the helper's life.
 */
package com.samsung.android.bixby.companion.marketplace.capsule.authentication

import android.app.Activity
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.EnabledCapsuleState
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.OperationCanceledException
import android.text.TextUtils
import android.util.Pair
import com.bumptech.glide.e_2
import com.samsung.android.bixby.agent.authentication.di.AccountLinkingConfig
import com.samsung.android.bixby.companion.di.Logger
import com.samsung.android.bixby.companion.repository.companionrepository.InjectionCompanion
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

/**
 * Handles capsule authentication (log in / log out) and publishes the resulting login state.
 */
class AuthenticationHelper(
    activity: Activity,
    private val loginDoneIntent: Intent?,
    private val capsuleId: String,
    private val resultHandler: AuthenticationResultHandler,
    private val needsLegacyService: Boolean = false
) : AuthenticationModel {

    /**
     * Holds every subscription made here, so destroy cancels pending syncs, checks and login flows
     * in one call.
     */
    private val disposable = CompositeDisposable()

    /**
     * A PublishSubject replays nothing, so a subscriber only sees states set after it subscribes.
     */
    private val stateSubject = PublishSubject.create<AuthenticationState>()
    private val errorSubject = PublishSubject.create<Throwable>()

    /**
     * Null until the first enabled-state emission, which only seeds it; a later emission that
     * flips it triggers a refresh.
     */
    private var isCapsuleEnabled: Boolean? = null
    /**
     * The last state set, whether or not it was emitted; returnToPrevLoginState reads it to choose
     * the fallback.
     */
    private var loginState: AuthenticationState = AuthenticationState.None

    /**
     * Created lazily by getUseCase and then reused; stays null while the capsule has no
     * authentication entry.
     */
    private var mUseCase: LoginUseCase? = null

    /**
     * Pending begin steps, each waiting for the returning deep link. They are filled by
     * acceptBeginEmitter and drained by onAuthenticationDone.
     */
    @JvmField
    val mResultDeepLinkHandlers = ArrayList<SingleEmitter<Uri>>()

    /**
     * Pending continue steps, each waiting for ((requestCode, resultCode), intent); continueLogin
     * drains them.
     */
    @JvmField
    val mContinueHandlers = ArrayList<SingleEmitter<Pair<Pair<Int, Int>, Intent?>>>()

    private val authListStore = AuthListStore(activity, needsLegacyService)

    /**
     * Uses the application context so the helper does not hold the activity; it is used for the
     * installed-app check in getUseCase.
     */
    private val context: Context = activity.applicationContext
    /**
     * Set when a login begins; a deep link carrying any other id is ignored.
     */
    private var oAuthReceiverId: Int? = null

    init {
        Logger.i(TAG, "AuthenticationHelper()")
        // notifyAuthorizationCompleted emits only while the shared subject has observers, so this
        // subscription is what lets this helper's own results reach it.
        disposable.add(
            sAuthResultSubject.subscribe { authResult: AuthResult -> handleAuthResult(this, activity, authResult) }
        )

        // The same needsLegacyService flag also picks the AuthListStore variant and is passed to
        // each use case.
        val userRepository =
            if (needsLegacyService) InjectionCompanion.provideLegacyUserRepository()
            else InjectionCompanion.provideUserRepository()
        // Errors are only logged, which leaves isCapsuleEnabled null.
        disposable.add(
            userRepository.getEnabledCapsuleState(capsuleId)
                .subscribe(
                    { enabledCapsuleState -> handleEnableState(this, activity, enabledCapsuleState) },
                    { t -> Logger.e(TAG, "Failed to get enabled capsule state - $t") }
                )
        )

        // onInit runs before any state is set; destroy pairs it with onCleared.
        initResultHandler()

        // At this point loginState is still None, so a cached authentication keeps None and
        // anything else records NoNeed; determineLoginState sets the real state later.
        setLoginState(
            if (authListStore.hasCachedAuthentication(capsuleId)) {
                loginState
            } else {
                AuthenticationState.NoNeed
            }
        )

        // This forced sync runs even without an authentication entry, unlike the public
        // refreshState; determineLoginState then stops early because getUseCase returns null.
        refreshState(activity, true)
    }

    /**
     * Resolves each pending continue step with the activity result. It walks from the end with
     * removeAt, so the list empties as it goes and each emitter fires at most once. Disposed
     * emitters are dropped, and with none pending the call does nothing.
     */
    override fun continueLogin(requestCode: Int, resultCode: Int, intent: Intent?) {
        Logger.i(TAG, "continueLogin(%d, %d, %s)", requestCode, resultCode, intent)

        mContinueHandlers.apply {
            for (i in size - 1 downTo 0) {
                val emitter = removeAt(i)
                if (!emitter.isDisposed) {
                    emitter.onSuccess(Pair(Pair(requestCode, resultCode), intent))
                }
            }
        }
    }

    override fun destroy() {
        Logger.i(TAG, "destroy()")

        // Disposing first cancels in-flight flows, so none of their callbacks run after the
        // subjects complete.
        disposable.dispose()
        stateSubject.onComplete()
        errorSubject.onComplete()

        clearResultHandler()
        // Also releases the use case if one was ever created; later subscriptions added to the
        // disposed CompositeDisposable are disposed at once.
        mUseCase?.destroy()
    }

    override fun onAuthenticationDone(context: Context, oAuthReceiverId: Int, uri: Uri) {
        Logger.d(TAG, "onAuthorizationDone(), scheme :: ${uri.scheme}")

        // Only the id stamped by this helper's own login passes; before any login the field is
        // null and every call returns here.
        if (this.oAuthReceiverId != oAuthReceiverId) return

        val scheme = uri.scheme
        // Either configured scheme resolves all pending begin steps with the uri, using the same
        // reverse drain as continueLogin, and then returns to the caller.
        if (isAccountLinkingUri(scheme) || isCpLoginUri(scheme)) {
            mResultDeepLinkHandlers.apply {
                for (i in size - 1 downTo 0) {
                    val emitter = removeAt(i)
                    if (!emitter.isDisposed) {
                        emitter.onSuccess(uri)
                    }
                }
            }
            returnToCallerActivity(context)
            return
        }

        // Any other scheme leaves pending begin steps unresolved and shows LogOut.
        Logger.e(TAG, "Invalid scheme")
        setLoginState(AuthenticationState.LogOut)
    }

    override fun getErrorObservable(): Observable<Throwable> {
        return errorSubject
    }

    override fun getStateObservable(): Observable<AuthenticationState> {
        return stateSubject
    }

    /**
     * Does nothing without a use case. ProcessingToLogIn is set first so that a failure rolls back
     * to LogOut.
     */
    override fun logIn(activity: Activity) {
        Logger.i(TAG, "logIn()")
        val useCase = getUseCase() ?: return
        setLoginState(AuthenticationState.ProcessingToLogIn)

        disposable.add(
            useCase.logIn(
                activity,
                object : LoginUseCase.LoginSession {
                    override fun begin(): Single<Uri> {
                        // Stamps the receiver id before the step starts waiting, so the deep link
                        // that ends it passes the check in onAuthenticationDone.
                        setAuthorizationCapsule()
                        return Single.create { emitter -> acceptBeginEmitter(emitter) }
                    }

                    override fun doContinue(): Single<Pair<Pair<Int, Int>, Intent?>> {
                        return Single.create { emitter -> acceptContinueEmitter(emitter) }
                    }
                }
            ).subscribe(
                { notifyLogInCompleted() },
                { t -> notifyLogInFailure(this, t) }
            )
        )
    }

    override fun logOut(activity: Activity) {
        Logger.i(TAG, "logOut()")
        val useCase = getUseCase() ?: return
        // ProcessingToLogOut lets a failure roll back to LogIn.
        setLoginState(AuthenticationState.ProcessingToLogOut)

        disposable.add(
            useCase.logOut(activity)
                .subscribe(
                    { notifyLogOutImmediate(useCase) },
                    { notifyLogOutFailure(useCase, it) }
                )
        )
    }

    override fun refreshState(activity: Activity) {
        // The public entry skips capsules with no authentication entry and never forces the sync.
        if (!authListStore.hasAuthentication(capsuleId)) {
            return
        }
        refreshState(activity, false)
    }

    private fun refreshState(activity: Activity, force: Boolean) {
        Logger.i(TAG, "refreshState()")
        disposable.add(
            authListStore.syncAuthList(force)
                .subscribe({ determineLoginState(activity) }, { refreshStateOnError(this, activity, it) })
        )
    }

    private fun determineLoginState(activity: Activity) {
        Logger.i(TAG, "determineLoginState()")
        val useCase = getUseCase() ?: return
        // A successful check sets its state through applyLoginState; a failed check restores the
        // previous state.
        disposable.add(
            useCase
                .checkState(activity)
                .subscribe(
                    { state -> applyLoginState(this, state) },
                    { throwable -> returnToPrevStateOnError(this, throwable) }
                )
        )
    }

    private fun applyLoginState(state: AuthenticationState) {
        // For the capsule id "viv.npr" the checked state is discarded and the previous one
        // restored, for example ProcessingToLogIn becomes LogOut.
        if (TextUtils.equals(capsuleId, "viv.npr")) {
            Logger.i(TAG, "This is NPR capsule, so hide CpLogin button")
            returnToPrevLoginState()
            return
        }
        setLoginState(state)
    }

    /**
     * The first call picks and caches the use case. An SA-linking capsule gets AccountLinkUseCase.
     * Otherwise it gets the Spotify use case only if canAccept holds and the app is installed, and
     * PlainNormalLoginUseCase if not. Because the choice is cached, installing the app later does
     * not change it.
     */
    private fun getUseCase(): LoginUseCase? {
        if (mUseCase != null) {
            return mUseCase
        }

        if (!authListStore.hasAuthentication(capsuleId)) {
            Logger.d(TAG, "%s does not have authentication.", capsuleId)
            return null
        }

        val useCase: LoginUseCase = if (authListStore.isSaLinkingCapsule(capsuleId)) {
            AccountLinkUseCase(capsuleId, authListStore, needsLegacyService)
        } else {
            if (SpotifyNormalLoginUseCase.canAccept(capsuleId) &&
                SpotifyNormalLoginUseCase.isSpotifyAppInstalled(context)
            ) {
                SpotifyNormalLoginUseCase(capsuleId, authListStore, needsLegacyService)
            } else {
                PlainNormalLoginUseCase(capsuleId, authListStore, needsLegacyService)
            }
        }
        mUseCase = useCase
        return mUseCase
    }

    private fun clearResultHandler() {
        Logger.d(TAG, "clearResultHandler()")
        resultHandler.onCleared()
    }

    private fun handleErrorResponse(error: Throwable) {
        Logger.d(TAG, "handleErrorResponse(%s)", error)
        // Cancellations and errors with no observer are not emitted, but the state rolls back
        // either way.
        if (error !is OperationCanceledException && errorSubject.hasObservers()) {
            errorSubject.onNext(error)
        }
        returnToPrevLoginState()
    }

    private fun initResultHandler() {
        Logger.d(TAG, "initResultHandler()")
        resultHandler.onInit()
    }

    private fun isAccountLinkingUri(scheme: String?): Boolean {
        val config: AccountLinkingConfig? = e_2.b_3
        return TextUtils.equals(scheme, config?.accountLinkingScheme ?: "")
    }

    private fun isCpLoginUri(scheme: String?): Boolean {
        val config: AccountLinkingConfig? = e_2.b_3
        return TextUtils.equals(scheme, config?.cpLoginScheme ?: "")
    }

    private fun notifyLogInCompleted() {
        notifyAuthorizationCompleted(null)
    }

    private fun notifyLogInFailure(error: Throwable) {
        notifyAuthorizationCompleted(error)
    }

    /**
     * A successful log out is announced only when the use case reports that it takes effect
     * immediately.
     */
    private fun notifyLogOutImmediate(useCase: LoginUseCase) {
        if (useCase.isLogOutImmediate()) {
            notifyAuthorizationCompleted(null)
        }
    }

    private fun notifyLogOutFailure(useCase: LoginUseCase, error: Throwable) {
        if (useCase.isLogOutImmediate()) {
            notifyAuthorizationCompleted(error)
        }
    }

    /**
     * Results are dropped when the shared subject has no observers, which happens only when no
     * helper has an active subscription to it.
     */
    private fun notifyAuthorizationCompleted(error: Throwable?) {
        if (sAuthResultSubject.hasObservers()) {
            sAuthResultSubject.onNext(AuthResult(capsuleId, error))
        }
    }

    private fun onAuthorizationCompleted(activity: Activity, authResult: AuthResult) {
        val error = authResult.mError
        if (error != null) {
            Logger.i(
                TAG,
                "onAuthorizationCompleted(%s, %s)",
                authResult.capsuleId,
                error
            )
        }

        // Every helper receives every result, so one meant for another capsule is dropped after
        // the log line. An error rolls the state back, and success re-checks through the
        // non-forced refreshState.
        if (!TextUtils.equals(authResult.capsuleId, capsuleId)) {
            return
        }

        if (error != null) {
            handleErrorResponse(error)
        } else {
            refreshState(activity)
        }
    }

    /**
     * Example: a first emission of true only stores true, a later true is ignored, and a later
     * false stores false and refreshes without forcing the sync.
     */
    private fun onEnableStateChanged(activity: Activity, isEnabled: Boolean) {
        Logger.i(TAG, "onEnableStateChanged(), capsuleId :: $capsuleId, isEnabled :: $isEnabled")
        if (isCapsuleEnabled == null) {
            isCapsuleEnabled = isEnabled
            return
        }

        if (isCapsuleEnabled == isEnabled) return

        isCapsuleEnabled = isEnabled
        refreshState(activity, false)
    }

    private fun returnToCallerActivity(context: Context) {
        if (loginDoneIntent == null) {
            Logger.i(TAG, "loginDoneIntent is null")
            return
        }
        // Modifies loginDoneIntent in place. SINGLE_TOP with CLEAR_TOP brings an existing instance
        // of the target to the front and clears the activities above it, instead of stacking a new
        // one.
        loginDoneIntent.run {
            putExtra(IS_FROM_CP_LOGIN, true)
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        CpLoginUtil.startActivitySafe(context, loginDoneIntent)
    }

    /**
     * Turns an in-progress state into the settled one before it: ProcessingToLogIn becomes LogOut,
     * ProcessingToLogOut becomes LogIn, None becomes NoNeed, and the settled states stay the same.
     * Any other state is left untouched.
     */
    private fun returnToPrevLoginState() {
        when (loginState) {
            AuthenticationState.LogOut, AuthenticationState.ProcessingToLogIn ->
                setLoginState(AuthenticationState.LogOut)
            AuthenticationState.LogIn, AuthenticationState.ProcessingToLogOut ->
                setLoginState(AuthenticationState.LogIn)
            AuthenticationState.None, AuthenticationState.NoNeed ->
                setLoginState(AuthenticationState.NoNeed)
            else -> {}
        }
    }

    internal fun setAuthorizationCapsule() {
        // The helper's hashCode serves as the receiver id and is registered with the result
        // handler, which ties the later deep link to this instance.
        oAuthReceiverId = hashCode()
        Logger.i(TAG, "local oAuthReceiverId :: $oAuthReceiverId")
        oAuthReceiverId?.let {
            resultHandler.setAuthenticationCapsule(it)
        }
    }

    private fun setLoginState(state: AuthenticationState) {
        Logger.i(TAG, "setLoginState() :: $state")
        // The state is stored even when nobody observes it, so returnToPrevLoginState still sees
        // it.
        loginState = state
        if (stateSubject.hasObservers()) {
            stateSubject.onNext(loginState)
        }
    }

    private fun acceptBeginEmitter(beginEmitter: SingleEmitter<Uri>) {
        mResultDeepLinkHandlers.add(beginEmitter)
    }

    private fun acceptContinueEmitter(
        continueEmitter: SingleEmitter<Pair<Pair<Int, Int>, Intent?>>
    ) {
        mContinueHandlers.add(continueEmitter)
    }

    /**
     * A null mError means the flow succeeded.
     */
    data class AuthResult(val capsuleId: String, val mError: Throwable?)

    companion object {
        // The login check's and login's outcomes under the names AuthResultMapper calls them by.
        @JvmStatic
        fun notifyLogInCompleted(helper: AuthenticationHelper) {
            // Static wrappers let Java callers reach the private steps; those that need a result
            // return Unit typed as Any.
            helper.notifyLogInCompleted()
        }

        @JvmStatic
        fun notifyLogInFailure(helper: AuthenticationHelper, error: Throwable): Any {
            helper.notifyLogInFailure(error)
            return Unit
        }

        @JvmStatic
        fun applyLoginState(helper: AuthenticationHelper, state: AuthenticationState): Any {
            helper.applyLoginState(state)
            return Unit
        }

        /** A failed check restores the state shown before it. */
        @JvmStatic
        fun returnToPrevStateOnError(helper: AuthenticationHelper, error: Throwable?): Any {
            helper.returnToPrevLoginState()
            return Unit
        }

        // The subscriptions' steps under the names AuthStateMapper calls them by.
        /** An authorization finished (results of every helper arrive; they are filtered by capsule). */
        @JvmStatic
        fun handleAuthResult(helper: AuthenticationHelper, activity: Activity, authResult: AuthResult): Any {
            helper.onAuthorizationCompleted(activity, authResult)
            return Unit
        }

        /** The capsule counts as enabled when it is built in or removable. */
        @JvmStatic
        fun handleEnableState(helper: AuthenticationHelper, activity: Activity, enabledCapsuleState: EnabledCapsuleState): Any {
            helper.onEnableStateChanged(
                activity,
                enabledCapsuleState.isBuiltIn || enabledCapsuleState.isRemovable
            )
            return Unit
        }

        /** A failed auth list sync still settles the login state. */
        @JvmStatic
        fun refreshStateOnError(helper: AuthenticationHelper, activity: Activity, error: Throwable?): Any {
            helper.determineLoginState(activity)
            return Unit
        }

        // The login session's subscriptions under the names AuthSubscriber calls them by: each emitter
        // waits for the deep link that ends its step.
        @JvmStatic
        fun acceptBeginEmitter(helper: AuthenticationHelper, beginEmitter: SingleEmitter<Uri>) {
            helper.acceptBeginEmitter(beginEmitter)
        }

        @JvmStatic
        fun acceptContinueEmitter(
            helper: AuthenticationHelper,
            continueEmitter: SingleEmitter<Pair<Pair<Int, Int>, Intent?>>
        ) {
            helper.acceptContinueEmitter(continueEmitter)
        }

        // The bridges of the Java dispatchers (a Rx or Task callback made from a function object):
        // each hands the value to the function it was made with.
        @JvmStatic
        fun acceptAuthResult(function: Function1<Any?, Any?>, value: Any?) {
            // The value is passed unchanged and the function's own result is discarded.
            function.invoke(value)
        }

        @JvmStatic
        fun acceptDetermineLoginFailure(function: Function1<Any?, Any?>, value: Any?) {
            function.invoke(value)
        }

        @JvmStatic
        fun acceptDetermineLoginState(function: Function1<Any?, Any?>, value: Any?) {
            function.invoke(value)
        }

        @JvmStatic
        fun acceptEnableState(function: Function1<Any?, Any?>, value: Any?) {
            function.invoke(value)
        }

        @JvmStatic
        fun acceptEnabledStateError(function: Function1<Any?, Any?>, value: Any?) {
            function.invoke(value)
        }

        @JvmStatic
        fun acceptLogInFailure(function: Function1<Any?, Any?>, value: Any?) {
            function.invoke(value)
        }

        @JvmStatic
        fun acceptLogOutFailure(function: Function1<Any?, Any?>, value: Any?) {
            function.invoke(value)
        }

        @JvmStatic
        fun acceptRefreshState(function: Function1<Any?, Any?>, value: Any?) {
            function.invoke(value)
        }

        private const val TAG = "AuthenticationHelper"
        /**
         * The extra is set to true on loginDoneIntent by returnToCallerActivity.
         */
        private const val IS_FROM_CP_LOGIN = "is_from_cp_login"
        /**
         * A single static subject shared by every helper in the process, so it outlives each
         * helper's destroy.
         */
        private val sAuthResultSubject: PublishSubject<AuthResult> = PublishSubject.create()
    }
}
