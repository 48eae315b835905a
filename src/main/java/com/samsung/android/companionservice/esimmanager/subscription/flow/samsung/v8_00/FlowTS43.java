/*
 * Adds only a version constant to the 5.00 flow, with a constructor that hands context, slot, flow
 * manager and version straight to the 5.00 one.
 */
package com.samsung.android.companionservice.esimmanager.subscription.flow.samsung.v8_00;

import android.content.Context;

import com.samsung.android.companionservice.esim.backend.subscription.flow.FlowManager;
import com.samsung.android.companionservice.esimmanager.util.DefaultArtifactVersion;

/** The TS.43 flow at version 8.00: the 5.00 flow, sent under this version. */
public class FlowTS43 extends com.samsung.android.companionservice.esimmanager.subscription.flow.samsung.v5_00.FlowTS43 {

    /**
     * Created once when the class loads; compared as a Maven version, "8.00" equals "8.0" and
     * sorts above "6.00".
     */
    public static final DefaultArtifactVersion VERSION = new DefaultArtifactVersion("8.00");

    /**
     * The version the caller supplies is what the flow receives; VERSION does not replace it.
     */
    public FlowTS43(Context context, int slotId, FlowManager handler, DefaultArtifactVersion version) {
        super(context, slotId, handler, version);
    }
}
