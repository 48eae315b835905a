package com.samsung.android.sdk.smp.common.preference;

import com.samsung.android.waterplugin.sos.common.dialogs.TurnOnListener;
import com.samsung.android.waterplugin.sos.main.SOSMainFragment;

/**
 * Minified holder that a screen hands to its dialogs: it carries the screen (owner) and the kind
 * that says which screen and dialog it is (27, the SOS main screen's fall detection third-party
 * conditions dialog, China, a TurnOnListener: turning on goes on to turn fall detection on,
 * cancelling sets its switch back off).
 */
public final class b implements TurnOnListener {
    public final Object owner;
    public final int kind;

    public b(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void turnOnClicked() {
        if (kind == 27) {
            ((SOSMainFragment) owner).afterAgreementTryToTurnOnFallDetection();
        }
    }

    @Override
    public void cancelClicked() {
        if (kind == 27 && ((SOSMainFragment) owner).getBinding() != null) {
            ((SOSMainFragment) owner).getFeatureToggler().updateFallDetectionSwitch(((SOSMainFragment) owner).getBinding(), false);
        }
    }
}
