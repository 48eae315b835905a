package com.samsung.android.bixby.companion.marketplace.capsule;

import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.CapsuleDetail;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.EnabledCapsuleState;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * The selector picks the CapsuleModel step, and obj must be the type cast for that case. Selectors
 * 8, 9 and the default expect a CapsuleBuilder. Any selector of 11 or above falls to
 * emitRefreshCapsuleDetail. A wrong argument type throws ClassCastException.
 */
public final class CapsuleModelFunction implements Function1 {
    public final int selector;
    public final CapsuleModel model;

    public CapsuleModelFunction(CapsuleModel capsuleModel, int i) {
        this.selector = i;
        this.model = capsuleModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                return CapsuleModel.mapCapsuleDetail(this.model, (CapsuleDetail) obj);
            case 1:
                return CapsuleModel.queryCapsulePermissions(this.model, (DeviceConstraints) obj);
            case 2:
                return CapsuleModel.mapPermissions(this.model, (List) obj);
            case 3:
                return CapsuleModel.mapTransactionActivities(this.model, (List) obj);
            case 4:
                return CapsuleModel.mapCapsuleState(this.model, (EnabledCapsuleState) obj);
            case 5:
                return CapsuleModel.mapPreferenceProposals(this.model, (List) obj);
            case 6:
                return CapsuleModel.mapDevices(this.model, (List) obj);
            case 7:
                return CapsuleModel.enableWithPermissionState(this.model, (PermissionState) obj);
            case 8:
                return CapsuleModel.emitRefresh(this.model, (CapsuleBuilder) obj);
            case 9:
                return CapsuleModel.emitDeleteUserDate(this.model, (CapsuleBuilder) obj);
            case 10:
                return CapsuleModel.mapHasPreferences(this.model, (List) obj);
            default:
                return CapsuleModel.emitRefreshCapsuleDetail(this.model, (CapsuleBuilder) obj);
        }
    }
}
