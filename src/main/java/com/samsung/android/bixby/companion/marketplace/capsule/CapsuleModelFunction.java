/*
 * Kotlin one-argument function that binds a CapsuleModel and forwards each value to one of its
 * static mapping, query or emit steps, so one class can serve as many stream operators. The
 * selector fixed at construction decides both the step and the cast applied to the argument, and
 * every step receives the model first.
 */
package com.samsung.android.bixby.companion.marketplace.capsule;

import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.CapsuleDetail;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.EnabledCapsuleState;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * The selector picks the CapsuleModel step, and argument must be the type cast for that case. Selectors
 * 8, 9 and the default expect a CapsuleBuilder. Any selector of 11 or above falls to
 * emitRefreshCapsuleDetail. A wrong argument type throws ClassCastException.
 */
public final class CapsuleModelFunction implements Function1 {
    /**
     * Negative values also reach emitRefreshCapsuleDetail, since only 0 to 10 have their own case.
     */
    public final int selector;
    /**
     * The only state besides the selector, shared by every invocation, so one instance can be
     * reused across emissions.
     */
    public final CapsuleModel model;

    public CapsuleModelFunction(CapsuleModel model, int selector) {
        this.selector = selector;
        this.model = model;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        switch (this.selector) {
            case 0:
                return CapsuleModel.mapCapsuleDetail(this.model, (CapsuleDetail) argument);
            case 1:
                // Cases 1, 4 and 7 expect single value objects, while the list cases 2, 3, 5, 6
                // and 10 take a raw List with no element check here.
                return CapsuleModel.queryCapsulePermissions(this.model, (DeviceConstraints) argument);
            case 2:
                return CapsuleModel.mapPermissions(this.model, (List) argument);
            case 3:
                return CapsuleModel.mapTransactionActivities(this.model, (List) argument);
            case 4:
                return CapsuleModel.mapCapsuleState(this.model, (EnabledCapsuleState) argument);
            case 5:
                return CapsuleModel.mapPreferenceProposals(this.model, (List) argument);
            case 6:
                return CapsuleModel.mapDevices(this.model, (List) argument);
            case 7:
                return CapsuleModel.enableWithPermissionState(this.model, (PermissionState) argument);
            case 8:
                return CapsuleModel.emitRefresh(this.model, (CapsuleBuilder) argument);
            case 9:
                return CapsuleModel.emitDeleteUserDate(this.model, (CapsuleBuilder) argument);
            case 10:
                return CapsuleModel.mapHasPreferences(this.model, (List) argument);
            default:
                return CapsuleModel.emitRefreshCapsuleDetail(this.model, (CapsuleBuilder) argument);
        }
    }
}
