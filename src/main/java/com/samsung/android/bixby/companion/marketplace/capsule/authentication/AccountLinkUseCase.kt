/*
 * Runs account linking as a capsule's login method. checkState and logIn first get the linking
 * status of the capsule's auth url. LINKED counts as logged in, while DISCLAIMER_NEEDED starts the
 * interactive flow in the second subscribeAccountLink: it watches the session's deep link and asks
 * for an auth code to start linking on the activity. A deep link whose state matches leads to
 * checkAndLink, which syncs the auth list, makes sure no link exists, gets a verification code and
 * links with it. The companion's static functions are the entry points the callback objects call,
 * so they read and write the instance's mAccountLinker requester and mDisposable. acceptLinkResult
 * has to run before the linking request, because it stores the url and client ids and seeds the
 * random from which the expected state is drawn.
 */
package com.samsung.android.bixby.companion.marketplace.capsule.authentication

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.OperationCanceledException
import android.text.TextUtils

import androidx.media3.common.m_2

import com.fasterxml.jackson.annotation.I
import com.fasterxml.jackson.databind.annotation.n_2
import com.google.android.datatransport.runtime.scheduling.persistence.e_2
import com.google.android.gms.common.wrappers.a_2
import com.hadoopz.MyDroidLib.orm.core.f_2
import com.samsung.android.bixby.agent.authentication.accountlinker.AccountLinkingError
import com.samsung.android.bixby.agent.authentication.accountlinker.AccountLinkingCallbacks
import com.samsung.android.bixby.agent.authentication.accountlinker.AccountLinkingLauncher
import com.samsung.android.bixby.agent.authentication.accountlinker.AccountLinkingStatus
import com.samsung.android.bixby.agent.authentication.accountlinker.AuthCodeRequest
import com.samsung.android.bixby.agent.authentication.accountlinker.CallbackDispatcher
import com.samsung.android.bixby.agent.authentication.accountlinker.CodeRequester
import com.samsung.android.bixby.agent.authentication.accountlinker.SaWebAuthCallback
import com.samsung.android.bixby.companion.di.Logger
import com.samsung.android.bixby.companion.di.SaDelegator
import com.samsung.android.bixby.companion.utils.Consumer

import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.disposables.CompositeDisposable

import java.security.SecureRandom

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request

/**
 * needsLegacyService defaults to false and is only passed on to LoginUseCase.
 */
class AccountLinkUseCase(capsuleId: String, store: AuthListStore, needsLegacyService: Boolean = false) : LoginUseCase(capsuleId, store, needsLegacyService) {
    /**
     * One CodeRequester per use case, built on a main-thread Handler. Its requester carries url,
     * name, client ids, random and state from acceptLinkResult into subscribeAccountLink and the
     * deep link check.
     */
    private val mAccountLinker = CodeRequester(Handler(Looper.getMainLooper()))
    /**
     * Collects the logout unlink, the deep link subscription and the checkAndLink subscription.
     * Once destroy has disposed it, RxJava disposes anything added later at once.
     */
    private val mDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * A getter, so each read builds a new Single, and the code request only starts when that
     * Single is subscribed.
     */
    @Suppress("UNCHECKED_CAST")
    private val verificationCode: Single<String>
        get() = Single.create(CallbackDispatcher(this, 5) as SingleOnSubscribe<String>)

    /**
     * Fails at once when the store has no non-blank provider for the capsule. Otherwise the auth
     * url's linking status decides the state: LINKED gives LogIn, DISCLAIMER_NEEDED gives LogOut,
     * and any other status fails.
     */
    override fun checkState(activity: Activity): Single<AuthenticationState> {
        val provider = mStore.getProvider(mCapsuleId)
        return if (!provider.isNullOrBlank()) {
            getAuthUrl()
                    .flatMap { url -> getLinkingStatus(activity, url) }
                    .flatMap<AuthenticationState> { status ->
                        if (status == AccountLinkingStatus.LINKED) {
                            Single.just(AuthenticationState.LogIn)
                        } else if (status == AccountLinkingStatus.DISCLAIMER_NEEDED) {
                            val state = AuthenticationState.LogOut
                            // onErrorReturnItem maps a failure of ensureLinked or unlink to the
                            // same LogOut, so a failed cleanup never fails checkState.
                            ensureLinked().andThen(unlink()).andThen(Single.just(state)).onErrorReturnItem(state)
                        } else {
                            Single.error(RuntimeException("Unknown linking status: $status"))
                        }
                    }
        } else {
            Single.error(RuntimeException("Couldn't find provider."))
        }
    }

    override fun destroy() {
        // unBindCustomTabs is skipped when a_2.d is null. Disposing afterwards also drops a deep
        // link wait or link still in progress.
        a_2.d?.unBindCustomTabs()
        mDisposable.dispose()
    }

    /**
     * logOut returns before its unlink finishes, and logout is not reported as immediate.
     */
    override fun isLogOutImmediate(): Boolean {
        return false
    }

    override fun logIn(activity: Activity, session: LoginSession): Completable {
        // A null or empty auth url fails with "No auth url" before any status check. Otherwise
        // onLinkingStatus picks the next step from the url's status.
        return getAuthenticationUrl()?.takeIf { it.isNotEmpty() }?.let { url ->
            getLinkingStatus(activity, url).flatMapCompletable { status ->
                onLinkingStatus(this, activity, url, session, status)
            }
        } ?: Completable.error(RuntimeException("No auth url"))
    }

    override fun logOut(activity: Activity): Completable {
        // The unlink is not awaited: its errors are only logged, and the returned Completable does
        // not depend on it.
        mDisposable.add(
                ensureLinked()
                        .andThen(unlink())
                        .subscribe({ noOp() }, { throwable ->
                            throwable.message?.let { Logger.i(TAG, "Ignore error while unlink - %s", it) }
                        })
        )
        I.u("AccountLinker", "show connected service list")
        val applicationContext = activity.applicationContext
        // The next step depends on n_2.c_3 and a_2.d. With n_2.c_3 null or isSaInfoExist not true,
        // only a log line is written. Otherwise, if isSAInstalled is not true, an auth code is
        // requested with a SaWebAuthCallback. If it is true, startConnectedServicesList gets the
        // client id and token.
        if (n_2.c_3?.isSaInfoExist() != true) {
            I.q("SaWebSdk", "SA info is null")
        } else if (a_2.d?.isSAInstalled(applicationContext) != true) {
            AccountLinkingLauncher.random.nextInt()
            val h = n_2.h()
            val apiServerUrl = n_2.c_3?.apiServerUrl ?: ""
            val authCodeRequest = AuthCodeRequest(h, SaWebAuthCallback(apiServerUrl, h, applicationContext), e_2(27))
            n_2.c_3?.requestAuthCode(authCodeRequest)
        } else {
            val bundle = Bundle()
            bundle.putString("client_id", n_2.h())
            bundle.putString("access_token", n_2.c_3?.authToken)
            a_2.d?.startConnectedServicesList(applicationContext, activity, e_2(26), bundle)
        }
        // Completes at once whichever branch ran, even if nothing was opened.
        return Completable.complete()
    }

    /**
     * The steps run strictly in sequence: the auth list is synced without force before
     * ensureUnLinked, and the verification code is only requested after both complete. The state
     * passed to link is read from the final login url's query and is null when that url has none.
     */
    private fun checkAndLink(authUrl: String): Completable {
        Logger.i(TAG, "checkAndLink()")
        return mStore.syncAuthList(false)
                .andThen(ensureUnLinked())
                .andThen(verificationCode)
                .flatMapCompletable { code ->
                    link(code, Uri.parse(CpLoginUtil.getFinalLoginUrl(authUrl)).getQueryParameter("state"))
                }
    }

    private fun getLinkingStatus(activity: Activity?, url: String): Single<AccountLinkingStatus> {
        if (url.toHttpUrlOrNull() == null) {
            return Single.error(RuntimeException("Invalid url"))
        }
        // The account check answers on the AccountLinkingCallbacks consumer, which hands on to
        // acceptLinkResult with this use case, the url and the activity.
        return Single.create<AccountLinkingStatus> { emitter ->
            @Suppress("UNCHECKED_CAST")
            SaDelegator.isSaInfoExistAsync(AccountLinkingCallbacks(this, url, activity, emitter) as Consumer<Boolean>)
        }
    }

    /**
     * Nothing starts until the returned Completable is subscribed, and each subscription creates
     * the callbacks anew.
     */
    private fun requestLinking(activity: Activity?, authUrl: String, session: LoginSession): Completable {
        return Completable.create(AccountLinkingCallbacks(this, session, activity, authUrl, 3))
    }

    companion object {
        // The final link step's outcomes under the names CompletableLoginAction and
        // CompletableErrorMapper call them by: errors are only logged, and the linking completes either
        // way, so callers see success even if the final link step failed.
        @JvmStatic
        fun notifyCompletion2(emitter: CompletableEmitter) {
            LoginUseCase.notifyCompletion(emitter)
        }

        @JvmStatic
        fun onCompletionError(emitter: CompletableEmitter, error: Throwable): Any {
            error.message?.let { Logger.i(TAG, "Ignore error - %s", it) }
            LoginUseCase.notifyCompletion(emitter)
            // Returns Unit so it can serve where the caller expects a function result.
            return Unit
        }

        // The login's and logout's steps under the names CapturedArgsFunction and CleanupAction call
        // them by.
        /** Only a pending disclaimer starts the interactive linking flow; an existing link completes at once. */
        @JvmStatic
        fun onLinkingStatus(
            useCase: AccountLinkUseCase,
            activity: Activity,
            url: String,
            session: LoginUseCase.LoginSession,
            status: AccountLinkingStatus
        ): Completable {
            // Example trace: DISCLAIMER_NEEDED leads to requestLinking, while the ERROR status
            // that acceptLinkResult sends for a null activity falls to the error branch here.
            Logger.i(TAG, "getLinkingStatus(): %s", status)
            return if (status == AccountLinkingStatus.LINKED) {
                Completable.complete()
            } else if (status == AccountLinkingStatus.DISCLAIMER_NEEDED) {
                useCase.requestLinking(activity, url, session)
            } else {
                Completable.error(RuntimeException("Error while checking linking status"))
            }
        }

        /** The logout's unlink finished; nothing more is done. */
        @JvmStatic
        fun noOp() {
        }

        // The bridges of the Java dispatchers (a Rx or Task callback made from a function object):
        // each hands the value to the function it was made with.
        @JvmStatic
        fun acceptLinkingResult(function: Function1<Any?, Any?>, value: Any?) {
            function.invoke(value)
        }

        @JvmStatic
        fun acceptCompletableResult(function: Function1<Any?, Any?>, value: Any?) {
            function.invoke(value)
        }

        @JvmStatic
        fun invokeUnlinkConsumer(function: Function1<Any?, Any?>, value: Any?) {
            function.invoke(value)
        }

        @JvmStatic
        fun mapLinkArgs(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        @JvmStatic
        fun mapLinkResult(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        @JvmStatic
        fun mapLinkState(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        /** A mapping step handed in as a minified function object by the merged Rx dispatchers. */
        @JvmStatic
        fun mapLinkResponse(function: androidx.room.e_2, value: Any?): Any? = function.invoke(value)

        /**
         * Compared ignoring case with the deep link's error_code, so a user cancel fails with
         * OperationCanceledException instead of RuntimeException.
         */
        private const val ACCOUNT_LINKING_USER_CANCEL_ERROR_CODE = "ALP_1005"
        private const val TAG = "AccountLinkUseCase"

        /**
         * The answer of the account check started by getLinkingStatus: without account info the
         * emitter fails, and the linking status of [url] is asked for on [activity]'s account app.
         */
        @JvmStatic
        fun acceptLinkResult(
            statusEmitter: SingleEmitter<*>,
            useCase: AccountLinkUseCase,
            url: String,
            activity: Activity?,
            exists: Boolean?,
        ) {
            @Suppress("UNCHECKED_CAST")
            val emitter = statusEmitter as SingleEmitter<AccountLinkingStatus>
            with(useCase) {
                // Both null and false fail the status Single; only true goes on.
                if (exists != true) {
                    LoginUseCase.notifyError(emitter, RuntimeException("Account unavailable"))
                    return
                }
                val capsuleId = mCapsuleId
                // Every status, including ERROR, is delivered as success. The Single only fails
                // through the missing account above.
                val onStatus = { status: AccountLinkingStatus -> LoginUseCase.notifyData(emitter, status) }
                if (activity == null) {
                    I.q("AccountLinker", "activity is null")
                    onStatus(AccountLinkingStatus.ERROR)
                } else {
                    val requester = mAccountLinker.requester
                    I.u("AccountLinkRequester", "name: $capsuleId")
                    I.u("AccountLinkRequester", "updateFrom: $url")
                    // Keep the linking parameters of the auth url for the later linking request
                    val httpUrl = url.toHttpUrlOrNull()
                    // If the url doesn't parse, the requester keeps the fields of an earlier call,
                    // so partnerClientId may be stale or empty.
                    if (httpUrl == null) {
                        I.q("AccountLinkRequester", "url is null")
                    } else {
                        // subscribeAccountLink later checks this url to decide whether linking may
                        // start at all.
                        requester.url = url
                        requester.name = capsuleId ?: ""
                        val redirectUri = httpUrl.queryParameter("redirect_uri")
                        I.o("AccountLinkRequester", "redirect_uri = " + (redirectUri ?: ""))
                        I.o("AccountLinkRequester", "state = " + httpUrl.queryParameter("state"))
                        requester.clientId = httpUrl.queryParameter("client_id")
                        I.o("AccountLinkRequester", "client_id = " + requester.clientId)
                        requester.samsungClientId = httpUrl.queryParameter("samsung_client_id")
                        I.o("AccountLinkRequester", "samsung_client_id = " + requester.samsungClientId)
                        I.o("AccountLinkRequester", "scope = " + httpUrl.queryParameter("scope"))
                        // Seeds requester.random, from which subscribeAccountLink draws the state
                        // it then expects back in the deep link.
                        requester.random.setSeed(SecureRandom().nextLong())
                    }
                    val partnerClientId = requester.clientId ?: ""
                    val responseCallback = m_2(onStatus, 25)
                    // With n_2.c_3 null or without info, a bundle holding only a result text goes
                    // straight to responseCallback, and checkAccountLinkingStatus is never called.
                    if (n_2.c_3?.isSaInfoExist() != true) {
                        val bundle = Bundle()
                        bundle.putString("result", "SA info is null")
                        responseCallback.onResponse(bundle)
                    } else {
                        val userId = n_2.c_3?.userId
                        val bundle = Bundle()
                        bundle.putString("access_token", n_2.c_3?.authToken)
                        bundle.putString("client_id", n_2.h())
                        bundle.putString("partner_client_id", partnerClientId)
                        bundle.putString("user_id", userId)
                        val applicationContext = activity.applicationContext
                        val statusCallback = m_2(responseCallback, 29)
                        a_2.d?.checkAccountLinkingStatus(applicationContext, activity, statusCallback, bundle)
                    }
                }
            }
        }

        /**
         * The interactive linking of requestLinking: waits for the deep link of [session], then
         * asks for an auth code and starts the account linking on [activity].
         */
        @JvmStatic
        fun subscribeAccountLink(
            useCase: AccountLinkUseCase,
            session: LoginUseCase.LoginSession,
            activity: Activity?,
            authUrl: String,
            emitter: CompletableEmitter,
        ) {
            with(useCase) {
                Logger.i(TAG, "requestLinking()")
                // The deep link handler is subscribed before the auth code request below, so it is
                // already in place when the linking request starts.
                mDisposable.add(session.begin().subscribe { uri: Uri ->
                    Logger.i(TAG, "Deep link received: %s", uri)
                    // Deep links with any other scheme are ignored, and the emitter stays pending.
                    if (TextUtils.equals(uri.scheme, "bixby-app")) {
                        val state = uri.getQueryParameter("state")
                        val errorCode = uri.getQueryParameter("error_code")
                        // error_code is checked before state. For example, error_code=alp_1005
                        // gives a cancel, while error_code=X fails with "Error : X".
                        if (!TextUtils.isEmpty(errorCode)) {
                            if (ACCOUNT_LINKING_USER_CANCEL_ERROR_CODE.equals(errorCode, ignoreCase = true)) {
                                LoginUseCase.notifyError(emitter, OperationCanceledException("User taps on cancel button"))
                            } else {
                                LoginUseCase.notifyError(emitter, RuntimeException("Error : $errorCode"))
                            }
                        } else if (state != null && state == mAccountLinker.requester.state) {
                            mDisposable.add(checkAndLink(authUrl).subscribe({
                                notifyCompletion2(emitter)
                            }, { error -> onCompletionError(emitter, error) }))
                        } else {
                            // Unexpected state: ask the account server to drop the disclaimer agreement
                            I.u("AccountLinker", "requestSaDeleteDisclaimer")
                            val requester = mAccountLinker.requester
                            I.u("AccountLinkRequester", "requestSaDeleteDisclaimer()")
                            // The delete request is only sent when account info exists, but either
                            // way the emitter fails with "Invalid state".
                            if (n_2.c_3?.isSaInfoExist() == true) {
                                try {
                                    val url = HttpUrl.Builder()
                                            .scheme("https")
                                            .host(n_2.c_3?.apiServerUrl ?: "")
                                            .addPathSegments("v2/profile/user/user/disclaimer")
                                            .addEncodedQueryParameter("userID", n_2.c_3?.userId)
                                            .addEncodedQueryParameter("appID", requester.samsungClientId)
                                            .build()
                                    val request = Request.Builder()
                                            .url(url)
                                            .addHeader("Authorization", "Bearer " + n_2.c_3?.authToken)
                                            .addHeader("x-osp-userId", n_2.c_3?.userId ?: "")
                                            .addHeader("x-osp-appId", n_2.h())
                                            .delete()
                                            .build()
                                    I.u("AccountLinkRequester", "request :: " + request.url)
                                    // The call is enqueued and its result is not awaited, so the
                                    // emitter fails below before it answers.
                                    requester.httpClient.value.newCall(request).enqueue(f_2(10))
                                } catch (e: Exception) {
                                    // Builder failures end here and are only logged. For example,
                                    // an empty api server url makes OkHttp's host() throw.
                                    I.q("AccountLinkRequester", "error = " + e.message)
                                }
                            }
                            LoginUseCase.notifyError(emitter, RuntimeException("Invalid state"))
                        }
                    }
                })
                val onResponse = { bundle: Bundle ->
                    if ("failed" == bundle.getString("result") && !emitter.isDisposed) {
                        LoginUseCase.notifyError(emitter, RuntimeException("Something went wrong while requesting account linking"))
                    }
                }
                val onError = { _: AccountLinkingError, _: Int, message: String ->
                    LoginUseCase.notifyError(emitter, RuntimeException(message))
                }
                if (activity == null) {
                    I.q("AccountLinker", "activity is null")
                    onError(AccountLinkingError.REQUEST_ACCOUNT_LINKING, 0, "activity is null")
                } else {
                    val requester = mAccountLinker.requester
                    val requesterUrl = requester.url
                    // Linking only goes on when the stored url starts with, or contains, one of
                    // the two disclaimer paths. That url is null until acceptLinkResult has seen a
                    // parseable url.
                    val isAccountLinkCapsule = requesterUrl != null &&
                            (requesterUrl.startsWith("https://us.account.samsung.com/oauth/disclaimer") ||
                                    requesterUrl.contains("account.samsung.com/accounts/oauth/disclaimer"))
                    I.u("AccountLinkerUtil", "isAccountLinkCapsule(), ret = $isAccountLinkCapsule")
                    if (!isAccountLinkCapsule) {
                        I.q("AccountLinker",
                                "Requester's url is null or not account linking url. You must call checkAccountLinkingStatus method before this method")
                        onError(AccountLinkingError.REQUEST_ACCOUNT_LINKING, 0,
                                "Requester's url is null or not account linking url. You must call checkAccountLinkingStatus method before this method")
                    } else {
                        // Each request draws a new state, and a later call replaces the one the
                        // deep link handler expects.
                        requester.state = requester.random.nextInt().toString()
                        val h = n_2.h()
                        val authCodeRequest = AuthCodeRequest(h,
                                { authCode -> mAccountLinker.startAccountLinking(authCode, onError, activity, onResponse) },
                                m_2(onError, 27))
                        n_2.c_3?.requestAuthCode(authCodeRequest)
                    }
                }
            }
        }

        /**
         * The verification code request of verificationCode (CallbackDispatcher type 5): the
         * code, or the error's message, goes to [emitter].
         */
        @JvmStatic
        fun subscribeAccountLink(useCase: AccountLinkUseCase, emitter: SingleEmitter<*>) {
            @Suppress("UNCHECKED_CAST")
            val codeEmitter = emitter as SingleEmitter<String>
            // The error kind and the number are dropped; only the message reaches the emitter.
            useCase.mAccountLinker.requestVerificationCode(
                    { verificationCode: String -> LoginUseCase.notifyData(codeEmitter, verificationCode) },
                    { _: AccountLinkingError, _: Int, message: String -> LoginUseCase.notifyError(codeEmitter, RuntimeException(message)) }
            )
        }

        /** A linking error of the older error handler fails the linking with its message. */
        @JvmStatic
        fun onLinkingError(emitter: CompletableEmitter, error: AccountLinkingError?, message: String?) {
            // A null error is logged as "null", and a null message gives a RuntimeException
            // without a message.
            Logger.i(TAG, "onLinkingError(): %s", error.toString())
            LoginUseCase.notifyError(emitter, RuntimeException(message))
        }
    }
}
