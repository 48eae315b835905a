/*
 * Dagger factory that obtains a WearBixbyCacheDao from BixbyRepositoryModule, given an Android
 * Context. The Context provider is stored at construction and asked for a Context on every get,
 * and the module is called each time, so any single-instance behavior is not supplied by this
 * class. A null DAO fails the not-null check with a NullPointerException.
 */
package com.samsung.android.companionapps.bixby.di;

import android.content.Context;

import dagger.internal.Preconditions;
import com.samsung.android.companionapps.bixby.infrastructure.repository.WearBixbyCacheDao;


import javax.inject.Provider;

public final class BixbyRepositoryModule_ProvideWearBixbyCacheDaoFactory implements dagger.internal.Provider {
  private final dagger.internal.Provider contextProvider;
  
  private final BixbyRepositoryModule module;
  
  public BixbyRepositoryModule_ProvideWearBixbyCacheDaoFactory(BixbyRepositoryModule module, dagger.internal.Provider contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }
  
  public static BixbyRepositoryModule_ProvideWearBixbyCacheDaoFactory create(BixbyRepositoryModule module, dagger.internal.Provider contextProvider) {
    return new BixbyRepositoryModule_ProvideWearBixbyCacheDaoFactory(module, contextProvider);
  }
  
  /**
   * Variant taking a javax.inject.Provider; the Context provider goes through a_2.F before it is
   * stored.
   */
  public static BixbyRepositoryModule_ProvideWearBixbyCacheDaoFactory create(BixbyRepositoryModule module, Provider contextProvider) {
    return new BixbyRepositoryModule_ProvideWearBixbyCacheDaoFactory(module,
        com.google.android.gms.common.wrappers.a_2.F(contextProvider));
  }
  
  /**
   * The module's result goes through checkNotNullFromProvides before it is returned.
   */
  public static WearBixbyCacheDao provideWearBixbyCacheDao(BixbyRepositoryModule instance, Context context) {
    WearBixbyCacheDao dao = instance.provideWearBixbyCacheDao(context);
    Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
  
  @Override
  public WearBixbyCacheDao get() {
    // The cast requires contextProvider to yield an android.content.Context; anything else throws
    // ClassCastException before the module is reached.
    return provideWearBixbyCacheDao(this.module, (Context)this.contextProvider.get());
  }
}
