/*
 * Sets up number sync for the companion service as a process-wide singleton. setContext stores the
 * context, and init then creates one NumbersyncMessageClient, hands it to the JSON receiver and
 * sender singletons, and registers a NumbersyncLinker callback. That callback answers registration
 * and state queries through NumbersyncUtil using the stored context. When a watch connects, its
 * peer ID is passed to the client, while destroy and onTrimMemory do nothing.
 */
package com.samsung.android.companionservice.service;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.google.android.libraries.wear.companion.watch.ConnectionState;
import com.google.android.libraries.wear.companion.watch.Watch;
import com.samsung.android.companionservice.esim.utils.CsEsimLog;
import com.samsung.android.companionservice.linker.NumbersyncLinker;
import com.samsung.android.companionservice.numbersync.NumbersyncJSONReceiver;
import com.samsung.android.companionservice.numbersync.NumbersyncJSONSender;
import com.samsung.android.companionservice.numbersync.NumbersyncMessageClient;
import com.samsung.android.companionservice.numbersync.NumbersyncUtil;

public class NumbersyncCompanion extends BaseCompanion {
    private static final String TAG = NumbersyncCompanion.class.getSimpleName();
    private Context mContext;
    private NumbersyncMessageClient mNumbersyncMessageClient;

    /**
     * Holder-class idiom: the JVM creates INSTANCE once, on the first call to instance(), with no
     * explicit locking.
     */
    public static class SingleTonHolder {
        private static final NumbersyncCompanion INSTANCE = new NumbersyncCompanion();

        private SingleTonHolder() {
        }

        public static NumbersyncCompanion instance() {
            return INSTANCE;
        }
    }

    /**
     * Static accessor used by the anonymous linker callback. It reads mContext at each call, so
     * queries see the context setContext stored last.
     */
    public static Context contextOf(NumbersyncCompanion companion) {
        return companion.mContext;
    }

    public static NumbersyncCompanion getInstance() {
        return SingleTonHolder.instance();
    }

    /**
     * Releases nothing: the client and the linker callback created in init stay in place.
     */
    @Override // com.samsung.android.companionservice.service.BaseCompanion
    public void destroy() {
    }

    @Override // com.samsung.android.companionservice.service.BaseCompanion
    public void init(LifecycleOwner owner) {
        // init uses mContext, which only setContext assigns, so setContext has to be called first
        // for the client, receiver and linker queries to get a context.
        super.init(owner);
        Log.d(TAG, "init()");
        this.mNumbersyncMessageClient = new NumbersyncMessageClient(this.mContext);
        // The receiver and the sender share this one client instance, so a peer ID set on it later
        // is seen by both.
        NumbersyncJSONReceiver.getInstance().setNumbersyncMessageClient(this.mNumbersyncMessageClient);
        NumbersyncJSONReceiver.getInstance().setContext(this.mContext);
        NumbersyncJSONSender.getInstance().setNumbersyncMessageClient(this.mNumbersyncMessageClient);
        // The linker keeps this callback. Each query calls NumbersyncUtil anew, so no result is
        // cached here.
        NumbersyncLinker.INSTANCE.create(new NumbersyncLinker.INumbersyncLinker() {
            @Override
            public boolean isRegistered(String uuid) {
                return NumbersyncUtil.getInstance().getNumbersyncRegister(NumbersyncCompanion.contextOf(NumbersyncCompanion.this), uuid);
            }

            @Override
            public boolean isState(String uuid) {
                return NumbersyncUtil.getInstance().getNumbersyncState(NumbersyncCompanion.contextOf(NumbersyncCompanion.this), uuid);
            }
        });
    }

    @Override // com.samsung.android.companionservice.service.BaseCompanion
    public void onConnectionStateChanged(Watch watch, ConnectionState state) {
        // A null watch is ignored entirely, and a disconnect changes nothing beyond the log line.
        if (watch != null) {
            String deviceID = watch.getMacAddress().get();
            CsEsimLog.i(TAG, "onConnectionStateChanged() - displayName : " + watch.getDisplayName() + ", deviceID : " + NumbersyncUtil.checkAddress(deviceID) + ", isConnected : " + state.isConnected());
            if (state.isConnected()) {
                // mNumbersyncMessageClient is created in init, so this relies on init having run
                // before a watch connects.
                this.mNumbersyncMessageClient.setPearID(watch.getPeerId());
            }
        }
    }

    @Override // com.samsung.android.companionservice.service.BaseCompanion
    public void onTrimMemory(int level) {
    }

    @Override // com.samsung.android.companionservice.service.BaseCompanion
    public void setContext(Context context) {
        super.setContext(context);
        Log.d(TAG, "setContext()");
        this.mContext = context;
    }
}
