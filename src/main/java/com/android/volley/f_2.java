package com.android.volley;

import android.content.Context;

import com.samsung.android.companionapps.bixby.di.BixbyDomainModule;
import com.samsung.android.companionapps.bixby.di.BixbyRepositoryModule;
import com.samsung.android.waterplugin.WaterPluginComponent;
import com.samsung.android.waterplugin.sos.common.dialogs.TurnOnListener;
import com.samsung.android.waterplugin.sos.main.SOSMainFragment;
import com.samsung.android.waterplugin.tiles.multiInfoTile.ApplicationContextModule;

import dagger.hilt.android.internal.managers.ComponentSupplier;

/**
 * Minified helper: one class for several small jobs, chosen by kind. Kind 22 supplies the
 * application component of the application it was made with (Hilt_WaterPluginApplication's
 * component manager asks for it once, on the first generatedComponent()). Kind 23 is an SMP push
 * the SPP receiver got (its context and intent): run() hands it to the app's own handling
 * (onMessageReceived), for a push the push SDK does not take. Kind 24 is the SOS main screen's
 * send SOS third-party conditions dialog (China, TurnOnListener): turning on goes on to turn send
 * SOS on, cancelling sets its switch back off.
 */
public final class f_2 implements ComponentSupplier, Runnable, TurnOnListener {
    public final Object owner;
    public final int kind;
    public final Context context;
    public final android.content.Intent intent;

    public f_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
        this.context = null;
        this.intent = null;
    }

    public f_2(com.samsung.android.sdk.smp.SmpSppReceiver receiver, Context context, android.content.Intent intent) {
        this.owner = receiver;
        this.kind = 23;
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void turnOnClicked() {
        if (kind == 24) {
            ((SOSMainFragment) owner).afterAgreementTryToTurnOnSendSos();
        }
    }

    @Override
    public void cancelClicked() {
        if (kind == 24 && ((SOSMainFragment) owner).getBinding() != null) {
            ((SOSMainFragment) owner).getFeatureToggler().updateSendSosSwitch(((SOSMainFragment) owner).getBinding(), false);
        }
    }

    @Override
    public void run() {
        if (kind != 23) {
            throw new UnsupportedOperationException("f_2 kind " + kind + " runs nothing");
        }
        ((com.samsung.android.sdk.smp.SmpSppReceiver) owner).onMessageReceived();
    }

    @Override
    public Object get() {
        switch (kind) {
            case 22:
                return new WaterPluginComponent(new ApplicationContextModule((Context) owner),
                        new BixbyDomainModule(), new BixbyRepositoryModule());
            default:
                throw new UnsupportedOperationException("f_2 kind " + kind + " supplies no component");
        }
    }
}
