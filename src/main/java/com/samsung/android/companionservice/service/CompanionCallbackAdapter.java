/*
 * Wraps one target object so it can act as either an eSIM linker callback or a task success
 * listener, and the target's type has to match the interface used. getProfilePlmn ignores kind and
 * treats the target as an EsimCompanion, while onSuccess picks its handler from kind.
 */
package com.samsung.android.companionservice.service;

import com.google.android.gms.tasks.OnSuccessListener;
import com.samsung.android.companionapps.bixby.infrastructure.repository.DelegatingInvoker;
import com.samsung.android.companionservice.linker.EsimCompanionLinker;

/**
 * Shared callback: resolves profile PLMNs for the eSIM linker and dispatches task results by kind.
 */
public final class CompanionCallbackAdapter implements EsimCompanionLinker.IEsimCompanionLinker, OnSuccessListener {
    public final Object target;
    public final int kind;

    public CompanionCallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // com.samsung.android.companionservice.linker.EsimCompanionLinker.IEsimCompanionLinker
    public String getProfilePlmn(String iccid) {
        return EsimCompanion.lookupProfilePlmn((EsimCompanion) this.target, iccid);
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Object result) {
        // Kind 1 forwards to PackageManageCompanion with the target cast to ServiceInvoker. Every
        // other kind goes to SettingsCompanion with the target cast to DelegatingInvoker, and a
        // target of the wrong type fails the cast.
        if (this.kind == 1) {
            PackageManageCompanion.onTaskSuccess((ServiceInvoker) this.target, result);
        } else {
            SettingsCompanion.onTaskSuccess((DelegatingInvoker) this.target, result);
        }
    }
}
