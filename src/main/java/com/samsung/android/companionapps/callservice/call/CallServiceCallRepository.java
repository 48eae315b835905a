/*
 * Holds the process-wide set of live telecom calls and fans their callbacks out to registered
 * listeners. onCallAdded attaches one shared Call.Callback and reports the call's current state at
 * once; after that, the callback relays state and detail changes to every listener. onCallRemoved
 * detaches the callback and drops the call without notifying anyone. Both sets are concurrent, so
 * calls and listeners may be added or removed while a notification loop or a foreground search is
 * iterating.
 */
package com.samsung.android.companionapps.callservice.call;

import android.os.Build;
import android.telecom.Call;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.samsung.android.companionapps.callservice.utils.CallServiceInCallServiceUtils;
import com.samsung.android.companionapps.callservice.utils.CallServiceLogger;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

@RequiresApi(api = Build.VERSION_CODES.N_MR1)
public class CallServiceCallRepository {
    private static final String TAG = "CallServiceCallRepository";

    // Call states in the order used to pick the foreground call
    public static final int[] PRIORITY_LIST = {
            Call.STATE_RINGING,
            Call.STATE_CONNECTING,
            Call.STATE_DIALING,
            Call.STATE_ACTIVE,
            Call.STATE_HOLDING,
            Call.STATE_DISCONNECTING,
            Call.STATE_DISCONNECTED,
            Call.STATE_PULLING_CALL,
    };

    /**
     * Sets backed by ConcurrentHashMap: iteration never throws ConcurrentModificationException and
     * its order is unspecified. Capacity 8, load factor 0.9 and concurrency level 1 size them for
     * a handful of entries.
     */
    private final Set<Call> mCalls =
            Collections.newSetFromMap(new ConcurrentHashMap<Call, Boolean>(8, 0.9f, 1));
    private final Set<CallsManagerListener> mListeners =
            Collections.newSetFromMap(new ConcurrentHashMap<CallsManagerListener, Boolean>(8, 0.9f, 1));
    /**
     * One callback instance serves all calls; each callback method receives the call it concerns.
     */
    private final TelecomCallCallback mTelecomCallCallback = new TelecomCallCallback();

    /**
     * Holder idiom: INSTANCE is created when getInstance first touches LazyHolder, and JVM class
     * initialization makes that happen once.
     */
    public static class LazyHolder {
        private static final CallServiceCallRepository INSTANCE = new CallServiceCallRepository();

        private LazyHolder() {
        }
    }

    public static CallServiceCallRepository getInstance() {
        return LazyHolder.INSTANCE;
    }

    public interface CallsManagerListener {
        void onCallStateChanged(Call call, int newState);
        void onCallDetailsChanged(Call call, Call.Details details);
    }

    /**
     * The callback is registered before the call joins the set so later changes are not missed;
     * the immediate onStateChangedInternal gives listeners the starting state, since the callback
     * fires only on later changes.
     */
    @RequiresApi(api = Build.VERSION_CODES.N_MR1)
    public void onCallAdded(Call call) {
        CallServiceLogger.i(TAG, "onCallAdded(" + call + ")");
        call.registerCallback(this.mTelecomCallCallback);
        mCalls.add(call);
        onStateChangedInternal(call, call.getState());
    }

    /**
     * A call that was never added, or was already removed, is ignored, so the callback is not
     * unregistered twice. Listeners get no notice of removal.
     */
    @RequiresApi(api = Build.VERSION_CODES.N_MR1)
    public void onCallRemoved(Call call) {
        if (!this.mCalls.contains(call)) {
            CallServiceLogger.i(TAG, "onCallRemoved, not contain (" + call + ")");
            return;
        }

        call.unregisterCallback(this.mTelecomCallCallback);
        mCalls.remove(call);
        CallServiceLogger.i(TAG, "onCallRemoved(" + call + "), remain size: " + mCalls.size());
    }

    public void addListener(CallsManagerListener listener) {
        mListeners.add(listener);
    }

    public void removeListener(CallsManagerListener listener) {
        mListeners.remove(listener);
    }

    /**
     * Call ids here are Call.hashCode() values, the same ids the listener sends; returns null when
     * no live call matches.
     */
    @Nullable
    public Call findCallById(int callId) {
        for (Call call : mCalls) {
            if (callId == call.hashCode()) {
                return call;
            }
        }
        return null;
    }

    private Call findFirstCallByState(int state) {
        for (Call call : mCalls) {
            if (call.getState() == state) {
                return call;
            }
        }
        return null;
    }

    /**
     * Tries each state in PRIORITY_LIST order and returns the first call found in it. Example: one
     * active and one ringing call gives the ringing one; with two active calls, whichever the set
     * yields first. Returns null when no call is held or none is in a listed state.
     */
    public Call getForegroundCall() {
        for (int state : PRIORITY_LIST) {
            Call call = findFirstCallByState(state);
            if (call != null) {
                return call;
            }
        }
        return null;
    }

    private void onStateChangedInternal(Call call, int newState) {
        for (CallsManagerListener listener : mListeners) {
            listener.onCallStateChanged(call, newState);
        }
    }

    private void onDetailsChangedInternal(Call call, Call.Details details) {
        for (CallsManagerListener listener : mListeners) {
            listener.onCallDetailsChanged(call, details);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N_MR1)
    public final class TelecomCallCallback extends Call.Callback {
        private TelecomCallCallback() {
        }

        @Override
        public void onStateChanged(Call call, int newState) {
            CallServiceLogger.i(TAG, "onStateChanged - " + call.hashCode() +
                    ", state: " + CallServiceInCallServiceUtils
                    .telecomCallStateToString(newState));
            onStateChangedInternal(call, newState);
        }

        @Override
        public void onDetailsChanged(Call call, Call.Details details) {
            onDetailsChangedInternal(call, details);
        }

        @Override
        public void onRttModeChanged(Call call, int mode) {
            CallServiceLogger.i(TAG, "onRttModeChanged - " + mode + ", call: " + call);
        }

        @Override
        public void onRttStatusChanged(Call call, boolean enabled, Call.RttCall rttCall) {
            CallServiceLogger.i(TAG, "onRttStatusChanged - " + rttCall);
        }
    }
}
