package com.samsung.android.bixby.companion.marketplace.capsule.authentication

import com.samsung.android.bixby.agent.authentication.accountlinker.AccountLinkingCallbacks
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Pair
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

abstract class NormalLoginUseCase(
    capsuleId: String,
    store: AuthListStore,
    needsLegacyService: Boolean = false
) : LoginUseCase(capsuleId, store, needsLegacyService) {

    /**
     * Holds every subscription of this use case; once destroy has run, CompositeDisposable
     * disposes anything added later at once.
     */
    val mDisposable = CompositeDisposable()

    override fun checkState(activity: Activity): Single<AuthenticationState> =
        Single.just(mStore.getLoginStateFromAuthList(mCapsuleId))

    override fun isLogOutImmediate(): Boolean = true

    /**
     * A null or empty final URL fails at once with "Empty auth url", before any session is begun.
     */
    override fun logIn(activity: Activity, session: LoginSession): Completable =
        getFinalAuthUrl()?.ifEmpty { null }?.let { authUrl ->
            Completable.create(AccountLinkingCallbacks(this, session, activity, authUrl, 0))
        } ?: Completable.error(RuntimeException("Empty auth url"))

    override fun logOut(activity: Activity): Completable =
        ensureLinked().andThen(unlink())

    override fun destroy() = mDisposable.dispose()

    // Links the account once the login page redirects back with the app's scheme
    private fun getActionOnLogInSessionFinished(emitter: CompletableEmitter?): Consumer<Uri> {
        // URIs with any other scheme are ignored and leave the emitter pending.
        return Consumer { url -> onLogInSessionFinished(this, emitter, url) }
    }

    /**
     * Null by default, in which case doContinue is never subscribed.
     */
    open fun getActionOnLogInSessionContinue(activity: Activity): Consumer<Pair<Pair<Int, Int>, Intent?>>? =
        null

    abstract fun getFinalAuthUrl(): String?
    abstract fun logInActual(activity: Activity, finalAuthUrl: String?)

    companion object {
        // The login page's redirect and its link's outcome under the names LoginUriConsumer,
        // CompletableLoginAction and CompletableErrorMapper call them by.
        /** Links the account once the login page redirects back with the app's scheme; URIs with any
         * other scheme are ignored and leave the emitter pending. */
        @JvmStatic
        fun onLogInSessionFinished(useCase: NormalLoginUseCase, emitter: CompletableEmitter?, url: Uri) {
            if (TextUtils.equals(
                    url.scheme,
                    com.bumptech.glide.e_2.b_3?.getCpLoginScheme() ?: ""
                )
            ) {
                val verificationCode =
                    CpLoginUtil.getVerificationCodeFromDeepLink(url.getQueryParameter("code"))
                val state = url.getQueryParameter("state")

                // Links only while the capsule is unlinked; otherwise the emitter receives the
                // "Already linked" error.
                useCase.mDisposable.add(
                    useCase.ensureUnLinked().andThen(
                        useCase.link(verificationCode, state)
                    ).subscribe(
                        { emitter?.let { completeEmitter(it) } },
                        { error -> emitter?.let { notifyLogInError(it, error) } }
                    )
                )
            }
        }

        @JvmStatic
        fun completeEmitter(emitter: CompletableEmitter) {
            LoginUseCase.notifyCompletion(emitter)
        }

        @JvmStatic
        fun notifyLogInError(emitter: CompletableEmitter, error: Throwable): Any {
            LoginUseCase.notifyError(emitter, error)
            return Unit
        }

        // The bridges of the Java dispatchers (a Rx or Task callback made from a function object):
        // each hands the value to the function it was made with.
        @JvmStatic
        fun invokeContinueConsumer(function: Function1<Any?, Any?>, value: Any?) {
            function.invoke(value)
        }

        /** Begins the login session and opens the login page (AccountLinkingCallbacks kind 0). */
        @JvmStatic
        fun subscribeNormalLogin(useCase: NormalLoginUseCase, session: LoginSession, activity: Activity, authUrl: String, emitter: CompletableEmitter) {
            useCase.mDisposable.add(
                session.begin().subscribe(useCase.getActionOnLogInSessionFinished(emitter))
            )
            // Both session subscriptions are in place before the login page is launched.
            useCase.getActionOnLogInSessionContinue(activity)?.let {
                useCase.mDisposable.add(
                    session.doContinue().subscribe(it)
                )
            }
            try {
                useCase.logInActual(activity, authUrl)
            } catch (e: ActivityNotFoundException) {
                // Only ActivityNotFoundException is caught here and reported through the
                // emitter.
                LoginUseCase.notifyError(emitter, e)
            }
        }
    }
}
