/*
 * Lets callers implement one pair of callbacks whatever IMS listener API the device exposes. The
 * constructor uses DummyFramework's SEM API check to build either a SemCapabilityListener or an
 * anonymous subclass of b. Both forward their events to the abstract methods after wrapping the
 * contact and the capabilities. getInstance hands back whichever listener was built, typed as
 * Object, so it can be passed to a capability manager's registerListener.
 */
package com.samsung.android.companionapps.message.common.capability;

import com.samsung.android.companionapps.message.common.util.DummyFramework;
import com.samsung.android.ims.options.SemCapabilities;
import com.samsung.android.ims.options.SemCapabilityListener;
import com.samsung.android.ims.util.SemImsUri;
import com.sec.ims.options.Capabilities;
import com.sec.ims.options.b;
import com.sec.ims.util.ImsUri;

public abstract class CapabilityListenerWrapper {

    /**
     * Only one of these two fields is set, chosen once in the constructor; the other stays null.
     */
    private b mCapabilityListener;
    private SemCapabilityListener mSemCapabilityListener;

    public CapabilityListenerWrapper() {
        if (DummyFramework.isSamsungSemApi()) {
            mSemCapabilityListener = new SemCapabilityListener() {
                public void onCapabilitiesChanged(SemImsUri remoteContact, SemCapabilities cap) {
                    // The contact is always wrapped, but a null capabilities object is passed on
                    // as null, so implementations must accept a null cap.
                    CapabilityListenerWrapper.this.onCapabilitiesChangedWrapper(
                            new ImsUriWrapper(remoteContact),
                            cap != null ? new CapabilitiesWrapper(cap) : null);

                }

                public void onOwnCapabilitiesChanged() {
                    CapabilityListenerWrapper.this.onOwnCapabilitiesChangedWrapper();
                }
            };
        } else {
            mCapabilityListener = new b() {
                @Override
                public void onCapabilitiesChanged(ImsUri remoteContact, Capabilities cap) {
                    // Same forwarding as the SEM branch, including passing a null cap through as
                    // null.
                    CapabilityListenerWrapper.this.onCapabilitiesChangedWrapper(
                            new ImsUriWrapper(remoteContact),
                            cap != null ? new CapabilitiesWrapper(cap) : null);
                }

                @Override
                public void onOwnCapabilitiesChanged() {
                    CapabilityListenerWrapper.this.onOwnCapabilitiesChangedWrapper();
                }
            };
        }
    }

    public Object getInstance() {
        // Repeats the constructor's check, so it returns the filled field as long as that check
        // gives the same answer it gave at construction.
        if (DummyFramework.isSamsungSemApi()) {
            return mSemCapabilityListener;
        } else {
            return mCapabilityListener;
        }
    }

    public abstract void onCapabilitiesChangedWrapper(ImsUriWrapper remoteContact,
            CapabilitiesWrapper cap);

    public abstract void onOwnCapabilitiesChangedWrapper();
}
