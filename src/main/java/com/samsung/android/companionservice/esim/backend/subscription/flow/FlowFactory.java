/*
 * Chooses and builds the subscription flow for the current entitlement setup. createFlow first
 * checks TS.43 support, then the entitlement server vendor code read from FlowManager's info
 * manager. Vendor codes 1, 3, 4 and 5 share the versioned path, codes 2 and 6 construct fixed
 * classes, and any other code throws IllegalArgumentException. For the versioned path, the
 * constructor registers each version's four-argument constructor in a newest-first map, and
 * createSamsungFlow picks the closest registered version not above the entitlement version,
 * falling back to the 1.11 class on any failure.
 */
package com.samsung.android.companionservice.esim.backend.subscription.flow;

import android.content.Context;

import com.samsung.android.companionservice.esim.backend.subscription.flow.mnoe.FlowMnoe;
import com.samsung.android.companionservice.esimmanager.subscription.flow.ericsson.FlowEricsson;
import com.samsung.android.companionservice.esimmanager.subscription.flow.ericsson.FlowEricssonEE;
import com.samsung.android.companionservice.esimmanager.subscription.flow.samsung.v1_11.FlowSamsung;
import com.samsung.android.companionservice.esimmanager.subscription.flow.samsung.v5_00.FlowTS43;
import com.samsung.android.companionservice.esimmanager.subscription.util.SubsLog;
import com.samsung.android.companionservice.esimmanager.util.DefaultArtifactVersion;

import java.lang.reflect.Constructor;
import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

public class FlowFactory {

    /**
     * Keyed by flow version and ordered descending, so iterating keySet visits the newest version
     * first.
     */
    private Map<DefaultArtifactVersion, Constructor<?>> mFlowMap;

    public FlowFactory() {
        // Newest version first
        mFlowMap = new TreeMap<>(new Comparator<DefaultArtifactVersion>() {
            @Override
            public int compare(DefaultArtifactVersion v1, DefaultArtifactVersion v2) {
                // Swapping the arguments reverses the natural order; the fallback loop in
                // createSamsungFlow depends on this order.
                return v2.compareTo(v1);
            }
        });

        // All registrations share one try block, so if any getConstructor call throws, the entries
        // after it are not registered and only the earlier ones are available.
        try {
            mFlowMap.put(FlowSamsung.VERSION, FlowSamsung.class.getConstructor(
                new Class[] { Context.class, int.class, FlowManager.class, DefaultArtifactVersion.class
            }));

            mFlowMap.put(com.samsung.android.companionservice.esimmanager.subscription.flow.samsung.v1_12.FlowSamsung.VERSION,
                         com.samsung.android.companionservice.esimmanager.subscription.flow.samsung.v1_12.FlowSamsung.class.getConstructor(new Class[]{
                    Context.class, int.class, FlowManager.class, DefaultArtifactVersion.class
            }));

            mFlowMap.put(com.samsung.android.companionservice.esimmanager.subscription.flow.samsung.v1_13.FlowSamsung.VERSION,
                         com.samsung.android.companionservice.esimmanager.subscription.flow.samsung.v1_13.FlowSamsung.class.getConstructor(new Class[]{
                    Context.class, int.class, FlowManager.class, DefaultArtifactVersion.class
            }));

            // for TS.43
            mFlowMap.put(FlowTS43.VERSION, FlowTS43.class.getConstructor(
                new Class[] { Context.class, int.class, FlowManager.class, DefaultArtifactVersion.class
            }));

            mFlowMap.put(com.samsung.android.companionservice.esimmanager.subscription.flow.samsung.v6_00.FlowTS43.VERSION,
                         com.samsung.android.companionservice.esimmanager.subscription.flow.samsung.v6_00.FlowTS43.class
                             .getConstructor(new Class[] { Context.class, int.class, FlowManager.class, DefaultArtifactVersion.class }));

            mFlowMap.put(com.samsung.android.companionservice.esimmanager.subscription.flow.samsung.v8_00.FlowTS43.VERSION,
                         com.samsung.android.companionservice.esimmanager.subscription.flow.samsung.v8_00.FlowTS43.class
                             .getConstructor(new Class[] { Context.class, int.class, FlowManager.class, DefaultArtifactVersion.class }));

        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    private FlowBase createSamsungFlow(Context aContext, int slotIndex, FlowManager aFlowMgr) {
        DefaultArtifactVersion targetVersion = FlowManager.getsInfoManager().getEntitlementVersion();
        DefaultArtifactVersion currentVersion = targetVersion;

        // An exact match uses the target directly. Otherwise the descending loop stops at the
        // first key not above the target: with keys 8.0, 6.0 and 5.0 and target 7.0, 8.0 is
        // skipped and 6.0 is chosen, while a target below every key ends the loop on the oldest
        // key.
        if (!mFlowMap.keySet().contains(targetVersion)) {
            // Pick the newest registered version not above the target
            currentVersion = null;
            for (DefaultArtifactVersion k : mFlowMap.keySet()) {
                currentVersion = k;
                if (targetVersion.compareTo(k) >= 0) {
                    break;
                }
            }
        }

        SubsLog.d("createSamsungFlow(): " +  currentVersion + ", targetVer = " + targetVersion);

        try {
            Constructor<?> currentFlowConstructor = mFlowMap.get(currentVersion);
            // The instance receives the target version, not the matched key, so a 6.0 flow chosen
            // for target 7.0 is handed 7.0.
            return (FlowBase) currentFlowConstructor.newInstance(aContext, slotIndex, aFlowMgr, targetVersion);
        } catch (Exception e) {
            e.printStackTrace();
            SubsLog.d("create base version FlowSamsung (1.11)");
            return new FlowSamsung(aContext, slotIndex, aFlowMgr);
        }
    }

    public FlowBase createFlow(Context context, int slotIndex, FlowManager aFlowMgr) {
        // TS.43 support takes priority over the vendor code, so such devices always get a
        // versioned flow whatever vendor is configured.
        if (FlowManager.getsInfoManager().isSupportTS43()) {
            SubsLog.d("Create - ES_SAMSUNG for TS.43");
            return createSamsungFlow(context, slotIndex, aFlowMgr);
        }

        switch (FlowManager.getsInfoManager().getEntitlementServerVendor()) {
            case 1:
            case 3:
            case 4:
            case 5:
                SubsLog.d("Create - ES_SAMSUNG");
                return createSamsungFlow(context, slotIndex, aFlowMgr);

            // Vendor 2 has two classes, and the operator name decides which one is built, using an
            // exact, case-sensitive string match.
            case 2:
                SubsLog.d("Create - ES_VENDOR_ERICSSON");
                if (FlowManager.getsInfoManager().getOperatorName().equals("EE")) {
                    SubsLog.d("Create - FlowEricssonEE");
                    return new FlowEricssonEE(context, slotIndex, aFlowMgr);
                }
                return new FlowEricsson(context, slotIndex, aFlowMgr);

            case 6:
                SubsLog.d("Create - ES_VENDOR_MNOE");
                return new FlowMnoe(context, slotIndex, aFlowMgr);

            // Unknown vendor codes are rejected with an exception rather than a null return, so
            // callers either get a flow or catch a throw.
            default:
                SubsLog.e("NOT Supported Vendor");
                throw new IllegalArgumentException("NOT Supported Vendor");
        }
    }
}
