/*
 * Wraps another KidsModeMessageHandlerCallback and debounces four of its events: emergency contact
 * change, medical info change, lock-screen access change and self-stop timer start. Each of these
 * is delayed by two seconds, and a repeat with the same id during that wait cancels the pending
 * one, so only the last call reaches the wrapped callback. Resetting the last updated time and
 * sending the encryption key pass straight through without delay. Pending waits are kept per id in
 * a concurrent map of CompositeDisposables, and the companion's static methods carry each delayed
 * call on to the wrapped callback.
 */
package com.samsung.android.companionapps.contacts

import androidx.annotation.VisibleForTesting
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

class KidsModeDelayedMessageHandlerCallback(private val messageHandlerCallback: KidsModeMessageHandlerCallback) :
    KidsModeMessageHandlerCallback {

    /**
     * Maps each debounce id to the container that holds its one pending delayed call. An entry is
     * created on first use and, in this class, is never removed, so later calls reuse the same
     * container and lock.
     */
    private val compositeDisposal = ConcurrentHashMap<String, CompositeDisposable>()

    override fun onEmergencyContactChange() {
        runDebounced(KidsModeDelayedMessageHandlerCallback.EMERGENCY_CONTACT_CHANGED) {
            invokeEmergencyContactChange(this)
        }
    }

    override fun onMedicalInfoChanged() {
        runDebounced(KidsModeDelayedMessageHandlerCallback.MEDICAL_INFO_CHANGED) {
            invokeMedicalInfoChanged(this)
        }
    }

    override fun onResetLastUpdatedTime() {
        // This call is not debounced, so the reset time is recorded at once. A later self-stop
        // check therefore sees the fresh value without waiting two seconds.
        messageHandlerCallback.onResetLastUpdatedTime()
    }

    override fun onSettingLockScreenEmergencyContactsAccessChanged() {
        runDebounced(KidsModeDelayedMessageHandlerCallback.SETTING_LOCK_SCREEN_EMERGENCY_CONTACTS_ACCESS_CHANGED) {
            invokeSettingLockScreenAccessChanged(this)
        }
    }

    // Runs the function after periodMillis; a new call with the same id cancels the pending one
    @VisibleForTesting
    internal fun runDebounced(id: String, periodMillis: Long = 2000, function: () -> Unit) {
        // The lookup followed by putIfAbsent handles two threads racing to create a container for
        // one id. The thread that loses adopts the stored container, so both share one container
        // and one lock.
        var disposable = compositeDisposal[id]

        if (disposable == null) {
            disposable = CompositeDisposable()
            val existed = compositeDisposal.putIfAbsent(id, disposable)
            if (null != existed) {
                disposable = existed
            }
        }
        // Locking on the per-id container makes clear-then-add one step, so concurrent calls
        // cannot leave two delays pending. Example: calls with the same id at t=0 and t=1500 ms;
        // the second clear disposes the first delay, and the function runs once, near t=3500.
        synchronized(disposable) {
        // clear() disposes the pending delay but leaves the container usable for the add below.
        disposable.clear()
        val completable = Completable.complete()
            .delay(periodMillis, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.single())

        // Errors are logged and printed but not rethrown, so a failed delay does not run the
        // function.
        disposable.add(
            completable.subscribe({ logCompletion(id, function) }, { e ->
                SaContactB2LogUtil.i(TAG, "onError! : $id message : ${e.message}")
                e.printStackTrace()
            })
        )
        }
    }

    override fun sendEncryptionKey() {
        messageHandlerCallback.sendEncryptionKey()
    }

    override fun startSelfStopTimer() {
        runDebounced(KidsModeDelayedMessageHandlerCallback.START_SELF_STOP_TIMER) {
            invokeStartSelfStopTimer(this)
        }
    }

    companion object {
        // The bridges of the Java dispatchers (a Rx or Task callback made from a function object):
        // each hands the value to the function it was made with.
        @JvmStatic
        fun invokeConsumer(function: Function1<Any?, Any?>, value: Any?) {
            function.invoke(value)
        }

        /**
         * These constants are the debounce ids, so calls share a pending wait only when they use
         * the same event. They also appear in the completion and error logs.
         */
        const val EMERGENCY_CONTACT_CHANGED = "onEmergencyContactChange"
        const val MEDICAL_INFO_CHANGED = "onMedicalInfoChanged"
        const val SETTING_LOCK_SCREEN_EMERGENCY_CONTACTS_ACCESS_CHANGED =
            "onSettingLockScreenEmergencyContactsAccessChanged"
        const val START_SELF_STOP_TIMER = "selfStopTimerStart"
        const val TAG = "KidsModeDelayedMessageHandlerCallback"

        // The debounced calls under the names KidsModeDelayedMessageFunction calls: each hands the
        // call on to the wrapped callback once its wait is over.
        @JvmStatic
        fun invokeEmergencyContactChange(callback: KidsModeDelayedMessageHandlerCallback): Any {
            callback.messageHandlerCallback.onEmergencyContactChange()
            return Unit
        }

        @JvmStatic
        fun invokeStartSelfStopTimer(callback: KidsModeDelayedMessageHandlerCallback): Any {
            callback.messageHandlerCallback.startSelfStopTimer()
            return Unit
        }

        @JvmStatic
        fun invokeSettingLockScreenAccessChanged(callback: KidsModeDelayedMessageHandlerCallback): Any {
            callback.messageHandlerCallback.onSettingLockScreenEmergencyContactsAccessChanged()
            return Unit
        }

        @JvmStatic
        fun invokeMedicalInfoChanged(callback: KidsModeDelayedMessageHandlerCallback): Any {
            callback.messageHandlerCallback.onMedicalInfoChanged()
            return Unit
        }

        /** A debounced call's wait is over: it is logged and run (named for the action class). */
        @JvmStatic
        fun logCompletion(id: String, function: Function0<*>) {
            SaContactB2LogUtil.i(TAG, "onCompleted! : $id")
            // The function runs on an Rx worker thread after the delay, not on the thread that
            // made the call.
            function.invoke()
        }
    }
}
