/*
 * Builds a FamilyOrganizerConfirmHandler from a single Android Context provider. get() reads the
 * provider each time and passes the Context to newInstance, so each call returns a new handler.
 * The static create overloads accept either a dagger.internal or a javax.inject provider.
 */
package com.samsung.android.companionapps.bixby.external.handler;

import android.content.Context;

import dagger.internal.Provider;

/**
 * Factory for @{FamilyOrganizerConfirmHandler} */
public final class FamilyOrganizerConfirmHandler_Factory implements Provider {
    private final Provider contextProvider;

    public FamilyOrganizerConfirmHandler_Factory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public FamilyOrganizerConfirmHandler get() {
        return newInstance((Context) contextProvider.get());
    }

    public static FamilyOrganizerConfirmHandler_Factory create(Provider contextProvider) {
        return new FamilyOrganizerConfirmHandler_Factory(contextProvider);
    }

    public static FamilyOrganizerConfirmHandler newInstance(Context context) {
        return new FamilyOrganizerConfirmHandler(context);
    }

    /**
     * The javax.inject provider is passed through a_2.F before it is stored.
     */
    public static FamilyOrganizerConfirmHandler_Factory create(javax.inject.Provider contextProvider) {
        return new FamilyOrganizerConfirmHandler_Factory(com.google.android.gms.common.wrappers.a_2.F(contextProvider));
    }
}
