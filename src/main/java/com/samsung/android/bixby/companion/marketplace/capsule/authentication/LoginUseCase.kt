/*
 * Base for one capsule's account linking. Link, unlink and the auth URL go through an OAuth
 * repository, with the provider and canRevision taken from mStore, while subclasses supply the
 * login, logout and state checks. The companion helpers push results into Rx emitters only while
 * those emitters are not disposed.
 */
package com.samsung.android.bixby.companion.marketplace.capsule.authentication

import androidx.room.k
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Pair
import com.samsung.android.bixby.companion.repository.companionrepository.InjectionCompanion
import com.samsung.android.bixby.companion.repository.companionrepository.oauth.IOauthDataSource
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Single
import io.reactivex.SingleEmitter

abstract class LoginUseCase(val mCapsuleId: String, val mStore: AuthListStore, private val needsLegacyService: Boolean = false) {
    interface LoginSession {
        fun begin(): Single<Uri>
        fun doContinue(): Single<Pair<Pair<Int, Int>, Intent?>>
    }

    /**
     * This is a getter, so the repository is looked up on each access. needsLegacyService picks
     * the legacy repository, and a null result from the provider throws NullPointerException.
     */
    private val oauthRepository: IOauthDataSource
        get() = if (needsLegacyService) InjectionCompanion.provideLegacyOauthRepository()!! else InjectionCompanion.provideOauthRepository()!!

    fun link(code: String?, state: String?): Completable {
        // link asks for the unlinked provider, unlink for the linked one, and getAuthUrl for the
        // provider whatever its state.
        val provider = mStore.getUnLinkedProvider(mCapsuleId)

        return oauthRepository.linkCompletable(mCapsuleId, provider, mStore.canRevision, code, state)
    }

    fun unlink(): Completable {
        val provider = mStore.getLinkedProvider(mCapsuleId)

        return oauthRepository.unlinkCompletable(mCapsuleId, provider, mStore.canRevision)
    }

    abstract fun checkState(activity: Activity): Single<AuthenticationState>
    abstract fun isLogOutImmediate(): Boolean
    abstract fun logIn(activity: Activity, session: LoginSession): Completable
    abstract fun logOut(activity: Activity): Completable
    abstract fun destroy()

    fun getAuthUrl(): Single<String> {
        val provider = mStore.getProvider(mCapsuleId)

        return oauthRepository.getAuthUrlSingle(mCapsuleId, provider, mStore.canRevision)
            .onErrorResumeNext {
                if (it is NullPointerException) {
                    Single.just("")
                } else {
                    Single.error(it)
                }
            }
    }

    fun getAuthenticationUrl(): String? {
        // Read from mStore's auth list, not from the repository.
        return mStore.getAuthUrlFromAuthList(mCapsuleId)
    }

    fun ensureLinked(): Completable {
        // Errors when the capsule is not linked, so a logout chained after this check stops before
        // unlink runs.
        return if (mStore.isLinked(mCapsuleId))
            Completable.complete()
        else
            Completable.error(RuntimeException("Already unlinked"))
    }

    fun ensureUnLinked(): Completable {
        // The mirror check, failing with "Already linked" unless mStore reports the capsule as
        // unlinked.
        return if (mStore.isUnlinked(mCapsuleId))
            Completable.complete()
        else
            Completable.error(RuntimeException("Already linked"))
    }

    companion object {
        /** A mapping step handed in as a minified function object by the merged Rx dispatchers. */
        @JvmStatic
        fun mapLoginResult(function: k, value: Any?): Any? = function.invoke(value)

        /**
         * A null error sends nothing, which leaves the emitter pending.
         */
        fun notifyError(emitter: CompletableEmitter, error: Throwable?) {
            if (!emitter.isDisposed) {
                error?.let {
                    emitter.onError(it)
                }
            }
        }

        fun notifyError(emitter: SingleEmitter<*>, error: Throwable?) {
            if (!emitter.isDisposed) {
                error?.let {
                    emitter.onError(it)
                }
            }
        }

        fun notifyCompletion(emitter: CompletableEmitter) {
            if (!emitter.isDisposed) {
                emitter.onComplete()
            }
        }

        /**
         * Null data sends nothing, so the Single neither succeeds nor fails.
         */
        fun <T> notifyData(emitter: SingleEmitter<T>, data: T?) {
            if (!emitter.isDisposed) {
                data?.let {
                    emitter.onSuccess(it)
                }
            }
        }
    }
}
