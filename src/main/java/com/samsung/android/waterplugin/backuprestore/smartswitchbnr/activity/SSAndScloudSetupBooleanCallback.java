/*
 * Lets an SSAndScloudSetupFragment use one class as five different Kotlin callbacks. The selector
 * fixed at construction picks which fragment method receives the argument, and every branch
 * returns Unit.INSTANCE, so callers get no result back.
 */
package com.samsung.android.waterplugin.backuprestore.smartswitchbnr.activity;

import kotlin.Unit;

import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.SSDownLoadType;

import kotlin.jvm.functions.Function1;

public final class SSAndScloudSetupBooleanCallback implements Function1 {
    public final int selector;

    public final SSAndScloudSetupFragment fragment;

    public SSAndScloudSetupBooleanCallback(SSAndScloudSetupFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        // Unboxing happens inside each branch rather than before the switch, because selector 3
        // receives an SSDownLoadType instead of a Boolean.
        switch (this.selector) {
            case 0:
                boolean setupResult = ((Boolean) argument).booleanValue();
                this.fragment.onScloudSetupResult(setupResult);
                return Unit.INSTANCE;
            case 1:
                boolean networkResult = ((Boolean) argument).booleanValue();
                this.fragment.onNetworkCheckResult(networkResult);
                return Unit.INSTANCE;
            case 2:
                boolean batteryResult = ((Boolean) argument).booleanValue();
                this.fragment.onBatteryOptimizationResult(batteryResult);
                return Unit.INSTANCE;
            case 3:
                this.fragment.onSSDownLoadTypeChanged((SSDownLoadType) argument);
                return Unit.INSTANCE;
            // Selector 4 and any other unmatched value go to the agreement handler; a non-Boolean
            // argument throws ClassCastException here.
            default:
                boolean agreementResult = ((Boolean) argument).booleanValue();
                this.fragment.onSSAgreementResult(agreementResult);
                return Unit.INSTANCE;
        }
    }
}
