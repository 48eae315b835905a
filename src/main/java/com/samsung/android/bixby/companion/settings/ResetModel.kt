/*
 * Runs an account reset in two Rx stages: a password confirmation, then the reset requests.
 * requestToReset builds a Single whose subscription goes through subscribeReset, which registers a
 * listener on resetHandler, ties cancellation to onCleared, and then starts the confirmation with
 * a fresh random state kept in generatedState. When the redirect Uri reaches the listener,
 * checkResponseUri compares the decrypted state with generatedState and reads the result, emitting
 * CONFIRM_DONE or CONFIRM_FAIL. Only CONFIRM_DONE leads on to requestToResetAfterConfirmPassword,
 * which chains the reset URL and reset requests and maps errors to a ResetResult.
 */
package com.samsung.android.bixby.companion.settings

import android.annotation.SuppressLint
import android.app.Activity
import android.net.Uri
import android.os.Bundle
import com.google.android.gms.common.wrappers.a_2
import com.samsung.android.bixby.companion.di.Logger
import com.samsung.android.bixby.companion.di.ResetDelegator
import com.samsung.android.bixby.companion.repository.memberrepository.reset.InjectionReset
import io.reactivex.Single
import io.reactivex.SingleEmitter
import java.security.GeneralSecurityException
import java.security.SecureRandom

/**
 * The activity is passed twice to confirmPassword, and resetHandler carries the redirect Uri back
 * to the listener that subscribeReset sets.
 */
class ResetModel(
    private val activity: Activity,
    private val resetHandler: ResetConfirmHandler,
) {
    companion object {
        // The bridges of the Java dispatchers (a Rx or Task callback made from a function object):
        // each hands the value to the function it was made with.
        @JvmStatic
        fun onUserCapsuleDataDeleted(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        /** A failed reset as its result: an already registered reset, or a failure. */
        @JvmStatic
        fun mapResetError(error: Throwable): ResetResult =
                if (error.message?.contains(RESET_ALREADY_REGISTERED) == true) {
                    // Example: an error whose message contains RESET_ALREADY_REGISTERED anywhere
                    // in it maps here, while an error with a null message falls through to
                    // RESET_FAILED.
                    ResetResult.RESET_ALREADY_REGISTERED
                } else {
                    ResetResult.RESET_FAILED
                }

        /** Asks the user to confirm the password; the emitter gets whether it was confirmed. */
        @JvmStatic
        fun subscribeReset(model: ResetModel, emitter: SingleEmitter<ResetConfirmResult>) {
        // The listener is registered before the request is sent, so it is already in place
        // whenever the redirect comes back.
        model.resetHandler.onInit(object : ResetConfirmListener {
            override fun onConfirmed(responseUri: Uri) {
                if (model.checkResponseUri(responseUri)) {
                    emitter.onSuccess(ResetConfirmResult.CONFIRM_DONE)
                } else {
                    emitter.onSuccess(ResetConfirmResult.CONFIRM_FAIL)
                }
            }
        })
        // Disposing the Single before an answer arrives calls onCleared on the handler.
        emitter.setCancellable {
            model.resetHandler.onCleared()
        }

        // If no state can be generated, no request is sent and the Single stays pending until the
        // listener is called or the Single is disposed.
        model.doRequestToConfirmPassword(emitter)
        }

        /** The reset went through (StaticInstanceCallable 2). */
        @JvmStatic
        fun getSuccessResult(): ResetResult = ResetResult.RESET_SUCCESS

        /** The account SDK's answer to the password check (SingleResponseListener): logged, a failure. */
        @JvmStatic
        fun handlePasswordResult(emitter: SingleEmitter<ResetConfirmResult>, responseBundle: Bundle) {
            // A missing result string is logged as empty, and the bundle's code is logged next to
            // it.
            val result = responseBundle.getString(KEY_RESULT) ?: ""
            Logger.i(TAG, "result : $result, ${responseBundle.getInt(KEY_CODE)}")

            emitter.onSuccess(ResetConfirmResult.CONFIRM_FAIL)
        }

        private const val TAG = "ResetModel"

        private const val KEY_CLIENT_ID = "client_id"
        private const val KEY_REDIRECT_URI = "redirect_uri"
        private const val KEY_STATE = "state"
        private const val KEY_RESULT = "result"
        private const val KEY_CODE = "code"

        /**
         * Matched as a substring of the error message in mapResetError.
         */
        private const val RESET_ALREADY_REGISTERED = "API.BXB_1007.400"
    }

    /**
     * Replaced on each confirmation request and compared in checkResponseUri, so only the state of
     * the latest request validates.
     */
    private var generatedState: String? = null

    fun requestToResetAfterConfirmPassword(): Single<ResetResult> {
        val resetUrl = InjectionReset.provideResetRepository().requestResetUrl()
        val resetRequest = InjectionReset.provideResetRepository().requestReset()
        // andThen subscribes to the reset request only after the URL request completes. Completion
        // maps to RESET_SUCCESS, and an error from either request goes to mapResetError.
        return resetUrl.andThen(resetRequest).toSingle { getSuccessResult() }
            .onErrorReturn { mapResetError(it) }
    }

    // region Oauth
    @SuppressLint("CheckResult")
    private fun requestToConfirmPassword(): Single<ResetConfirmResult> = Single.create { emitter -> subscribeReset(this, emitter) }

    private fun doRequestToConfirmPassword(emitter: SingleEmitter<ResetConfirmResult>) {
        // Each request gets a fresh state. A null state means generateRandomValue failed, and the
        // whole block is skipped.
        val state = generateRandomValue()
        if (state != null) {
            val bundle = Bundle().apply {
                putString(KEY_CLIENT_ID, ResetDelegator.getClientId())
                putString(KEY_REDIRECT_URI, ResetDelegator.getRedirectUrl())
                putString(KEY_STATE, state)
            }

            // Stored just before the call, so checkResponseUri compares against the state of this
            // request.
            generatedState = state

            // The SDK callback is treated as a failed confirmation; success arrives through onConfirmed
            a_2.d?.confirmPassword(activity, activity, { responseBundle: Bundle ->
                handlePasswordResult(emitter, responseBundle)
            }, bundle)
        }
    }

    private fun checkResponseUri(returnUri: Uri): Boolean {
        // The state query parameter is passed to decrypt, with generatedState as the second
        // argument.
        val encryptedState: String = returnUri.getQueryParameter(KEY_STATE)
        val plainState = a_2.d?.decrypt(encryptedState, generatedState ?: "") ?: ""

        // A mismatch fails the confirmation whatever the result parameter says. For example, a
        // redirect from an older request fails after generatedState has been replaced.
        if (plainState != generatedState) {
            Logger.e(TAG, "state is not valid")
            return false
        } else {
            val result = returnUri.getQueryParameter(KEY_RESULT)
            var authResult = false
            // Only the exact string "true" counts. A missing parameter, "True" or "1" all give
            // false.
            if (result == "true") {
                authResult = true
                Logger.e(TAG, "result is true")
            } else {
                Logger.e(TAG, "result is false")
            }
            return authResult
        }
    }
    // endregion

    private fun generateRandomValue(): String? {
        return try {
            // SHA1PRNG is requested by name. A provider without it throws
            // NoSuchAlgorithmException, a GeneralSecurityException, which is caught below.
            val rand = SecureRandom.getInstance("SHA1PRNG")
            val charList = CharArray(20)
            var ch: Char
            // Slots are filled from the end. i is decremented in the loop test, so the first write
            // goes to index 19 and the last to index 0.
            var i = charList.size

            while (i-- != 0) {
                do {
                    // Draws code points 32 to 122 inclusive and retries until one is a letter or
                    // digit, so each char is one of 0-9, A-Z or a-z.
                    ch = (32 + rand.nextInt(122 - 32 + 1)).toChar()
                } while (!Character.isLetter(ch) && !Character.isDigit(ch))

                // Surrogate pairs need two slots; retry when only one is left
                if ('\uDC00' <= ch && ch < '\uE000') {
                    if (i == 0) {
                        i++
                        continue
                    }

                    charList[i] = ch
                    charList[--i] = ('\uD800'.code + rand.nextInt(128)).toChar()
                } else if ('\uD800' <= ch && ch < '\uDB80') {
                    if (i == 0) {
                        i++
                        continue
                    }

                    charList[i] = ('\uDC00'.code + rand.nextInt(128)).toChar()
                    charList[--i] = ch
                } else {
                    // Example: drawing 'k' while i is 19 stores it in charList[19].
                    charList[i] = ch
                }
            }
            // All 20 slots are filled, so the result is a 20-character string.
            String(charList)
        } catch (e: GeneralSecurityException) {
            Logger.e(TAG, "GeneralSecurityException occurred, ${e.stackTraceToString()}")
            // A null return makes doRequestToConfirmPassword skip the request.
            null
        } catch (e: Exception) {
            Logger.e(TAG, "Exception occurred, ${e.stackTraceToString()}")
            null
        }
    }

    fun requestToReset(): Single<ResetResult> {
        // Single.create runs again on each subscription, so every subscriber starts a new
        // confirmation, and the reset follows only on CONFIRM_DONE.
        return requestToConfirmPassword()
            .flatMap {
                when (it) {
                    ResetConfirmResult.CONFIRM_DONE -> {
                        requestToResetAfterConfirmPassword()
                    }
                    ResetConfirmResult.CONFIRM_FAIL -> {
                        // A failed confirmation never reaches the reset repository and maps
                        // straight to RESET_CONFIRM_FAILED.
                        Single.just(ResetResult.RESET_CONFIRM_FAILED)
                    }
                }
            }
    }
}
