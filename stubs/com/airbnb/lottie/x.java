// Stand-in for the vendor analytics SDK's preference builder, which the shrunk build placed under
// this name (not served by any registry): the preference files and keys to report as status. The
// same name also holds a call's result value (b_3) with its kind, and, made with the SOS main screen
// and kind 24, its send SOS no-contact dialog (ContactDialogListener): selecting opens the contact
// picker, creating the create contact screen, each through the screen's send SOS launchers;
// cancelling sets the switch back off.
package com.airbnb.lottie;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import com.samsung.android.waterplugin.sos.common.dialogs.ContactDialogListener;
import com.samsung.android.waterplugin.sos.main.SOSMainFragment;

public class x implements ContactDialogListener {
    private final Map<String, Set<String>> preferences = new HashMap<>();

    /** A result value, or the preferences a curation run reads. */
    public Object b_3;
    public final int kind;

    public x(int type) {
        this(null, type);
    }

    public x(Object value, int type) {
        this.b_3 = value;
        this.kind = type;
    }

    @Override
    public void onCancelButtonPressed() {
        if (kind == 24 && ((SOSMainFragment) b_3).getBinding() != null) {
            ((SOSMainFragment) b_3).getFeatureToggler().updateSendSosSwitch(((SOSMainFragment) b_3).getBinding(), false);
        }
    }

    @Override
    public void onCreateContactButtonPressed() {
        if (kind == 24) {
            io.grpc.m_2.createContact((SOSMainFragment) b_3, ((SOSMainFragment) b_3).getSendSosLauncher(), this);
        }
    }

    @Override
    public void onSelectContactButtonPressed() {
        if (kind == 24) {
            io.grpc.m_2.selectContact((SOSMainFragment) b_3, ((SOSMainFragment) b_3).getFallDetectLauncher(), ((SOSMainFragment) b_3).getSosLauncher1());
        }
    }

    public x f(String preferenceName, Set<String> keys) {
        preferences.put(preferenceName, new HashSet<>(keys));
        return this;
    }

    public Map<String, Set<String>> m() {
        return preferences;
    }
}
