/*
 * Dagger-style provider that builds a new ActivityRepository on each get call, pulling a Context
 * and a ThreadExecutors from its two providers at that moment rather than at construction. The
 * javax.inject overload of create passes each provider through a_2.F before storing it, while the
 * other overload stores them as given.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.activity;

import android.content.Context;

import com.samsung.android.bixby.companion.repository.common.utils.ThreadExecutors;

import dagger.internal.Provider;

public final class ActivityRepository_Factory implements Provider {
    private final Provider contextProvider;
    private final Provider executorProvider;

    public ActivityRepository_Factory(Provider provider, Provider provider2) {
        this.contextProvider = provider;
        this.executorProvider = provider2;
    }

    public static ActivityRepository_Factory create(javax.inject.Provider provider, javax.inject.Provider provider2) {
        return new ActivityRepository_Factory(com.google.android.gms.common.wrappers.a_2.F(provider), com.google.android.gms.common.wrappers.a_2.F(provider2));
    }

    public static ActivityRepository_Factory create(Provider provider, Provider provider2) {
        return new ActivityRepository_Factory(provider, provider2);
    }

    @Override
    public ActivityRepository get() {
        // The providers are raw, so each value is cast here, and a provider bound to the wrong
        // type fails with ClassCastException.
        return newInstance((Context) this.contextProvider.get(), (ThreadExecutors) this.executorProvider.get());
    }

    public static ActivityRepository newInstance(Context context, ThreadExecutors threadExecutors) {
        return new ActivityRepository(context, threadExecutors);
    }
}
