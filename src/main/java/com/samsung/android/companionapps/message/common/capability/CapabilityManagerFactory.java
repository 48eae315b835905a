/*
 * Keeps one RcsCapabilityManager per SIM slot in a concurrent map behind a process-wide singleton.
 * init must run first on a supported device. It disconnects and drops any existing managers,
 * records the context, then creates a manager for each inserted SIM, starts it with onCreate and
 * stores it. Later lookups by slot return the stored manager, or let computeIfAbsent fill a
 * missing slot through WatchFontFunction.
 */
package com.samsung.android.companionapps.message.common.capability;

import android.content.Context;
import android.util.Log;

import com.samsung.android.companionapps.message.common.feature.RcsFeature;
import com.samsung.android.companionapps.message.common.util.MultiSimUtils;
import com.samsung.android.companionapps.message.common.util.PhoneDeviceConfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CapabilityManagerFactory {

    private static final String TAG = "WMP/CapabilityFactory";
    private final Map<Integer, RcsCapabilityManager> mRcsCapabilityManagerMap =
            new ConcurrentHashMap<>();

    protected Context mContext;

    public RcsCapabilityManager getRcsCapabilityManager() {
        // Uses the slot reported by RcsFeature.getRcsSupportedSimSlot as the default.
        return getRcsCapabilityManager(RcsFeature.getRcsSupportedSimSlot());
    }

    public RcsCapabilityManager getRcsCapabilityManager(int simSlot) {
        // computeIfAbsent on a ConcurrentHashMap runs the creating function at most once per
        // absent key, so concurrent callers for the same slot share one manager.
        return mRcsCapabilityManagerMap.computeIfAbsent(
                simSlot, new WatchFontFunction(this, simSlot));
    }

    /** The map's missing entry for a slot (WatchFontFunction kind 0): a new manager. */
    public static RcsCapabilityManager getOrCreateRcsCapabilityManager(CapabilityManagerFactory factory, int simSlot, Integer key) {
        return factory.createRcsCapabilityManager(simSlot);
    }

    private RcsCapabilityManager createRcsCapabilityManager(int simSlot) {
        return new RcsCapabilityManager(mContext, simSlot);
    }

    public static CapabilityManagerFactory getInstance() {
        return CapabilityManagerFactory.SingletonHolder.getInstance();
    }

    public static class SingletonHolder {
        private static CapabilityManagerFactory INSTANCE;

        private SingletonHolder() {
        }

        static {
            // The instance is created when SingletonHolder is first loaded, which happens on the
            // first getInstance call.
            INSTANCE = new CapabilityManagerFactory();
        }

        public static CapabilityManagerFactory getInstance() {
            return SingletonHolder.INSTANCE;
        }
    }

    private void reset() {
        // Managers are disconnected before the map is cleared, so none stays bound after its entry
        // is dropped.
        for (RcsCapabilityManager rcsCapaManager : mRcsCapabilityManagerMap.values()) {
            rcsCapaManager.disconnectImsCapabilityManager();
        }
        mRcsCapabilityManagerMap.clear();
    }

    public void init(Context context) {
        // On other devices nothing is reset or created, and mContext keeps its previous value.
        if (!PhoneDeviceConfig.isSecDevice()) {
            Log.d(TAG, "init(), doesn't support capability manager in non samsung device");
            return;
        }
        reset();

        // Must be set before createRcsCapabilityManager runs, because that method passes mContext
        // to each new manager.
        mContext = context;
        int capablePhoneCount = MultiSimUtils.getInsertedSimNum(context);

        for (int simSlot = 0; simSlot < capablePhoneCount; simSlot++) {
            // With one SIM the loop runs once but uses the default data slot. For a lone SIM in
            // slot 1, simSlot 0 becomes 1, a manager is stored under key 1, then simSlot++ gives 2
            // and the loop ends.
            if (capablePhoneCount == 1) {
                simSlot = MultiSimUtils.getDefaultDataSimSlot(mContext);
            }
            RcsCapabilityManager rcsCapabilityManager = createRcsCapabilityManager(simSlot);
            rcsCapabilityManager.onCreate();
            mRcsCapabilityManagerMap.put(simSlot, rcsCapabilityManager);
            Log.d(TAG, "init(), rcsCapabilityManager, simSlot = " + simSlot);
        }
    }
}
