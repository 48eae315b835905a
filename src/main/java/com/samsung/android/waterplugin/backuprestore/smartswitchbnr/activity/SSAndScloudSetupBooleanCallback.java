package com.samsung.android.waterplugin.backuprestore.smartswitchbnr.activity;

import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.SSDownLoadType;

import kotlin.jvm.functions.Function1;

/**
 * One Function1 implementation serves five fragment callbacks; the selector picks which, and any
 * value above 3 goes to the agreement result.
 */
public final class SSAndScloudSetupBooleanCallback implements Function1 {
    public final int selector;

    public final SSAndScloudSetupFragment fragment;

    public SSAndScloudSetupBooleanCallback(SSAndScloudSetupFragment sSAndScloudSetupFragment, int i) {
        this.selector = i;
        this.fragment = sSAndScloudSetupFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Each case casts on its own because selector 3 receives an SSDownLoadType, not a Boolean;
        // the Boolean cases throw on null.
        switch (this.selector) {
            case 0:
                boolean setupResult = ((Boolean) obj).booleanValue();
                return SSAndScloudSetupFragment.onScloudSetupResult(this.fragment, setupResult);
            case 1:
                boolean networkResult = ((Boolean) obj).booleanValue();
                return SSAndScloudSetupFragment.onNetworkCheckResult(this.fragment, networkResult);
            case 2:
                boolean batteryResult = ((Boolean) obj).booleanValue();
                return SSAndScloudSetupFragment.onBatteryOptimizationResult(this.fragment, batteryResult);
            case 3:
                return SSAndScloudSetupFragment.onSSDownLoadTypeChanged(this.fragment, (SSDownLoadType) obj);
            default:
                boolean agreementResult = ((Boolean) obj).booleanValue();
                return SSAndScloudSetupFragment.onSSAgreementResult(this.fragment, agreementResult);
        }
    }
}
