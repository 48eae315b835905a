/*
 * Turns a received page into model output as a Kotlin one-argument function. Kind 0 hands a
 * CapsuleSimpleList to the CapsulePaging owner, and any other kind hands a GlobalSectionItemList
 * to the GlobalModel owner.
 */
package com.samsung.android.bixby.companion.marketplace.main;

import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.CapsuleSimpleList;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.user.GlobalSectionItemList;

import kotlin.jvm.functions.Function1;

public final class PagingTransform implements Function1 {
    public final int kind;
    /**
     * The owner's type must match kind: CapsulePaging for 0 and GlobalModel otherwise. A mismatch
     * fails with ClassCastException inside invoke, not at construction.
     */
    public final Object owner;

    public PagingTransform(Object owner, int i) {
        kind = i;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object o) {
        switch (kind) {
            case 0:
            {
                return MarketplaceModel.CapsulePaging.mapCapsulesReceived((MarketplaceModel.CapsulePaging) owner, (CapsuleSimpleList) o);
            }
            default:
            {
                return GlobalModel.convertSections((GlobalModel) owner, (GlobalSectionItemList) o);
            }
        }
    }
}
