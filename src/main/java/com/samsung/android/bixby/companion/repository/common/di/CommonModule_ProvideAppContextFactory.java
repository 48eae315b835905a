/*
 * Wraps CommonModule.provideAppContext as a Dagger Factory<Context>. get() and the static
 * provideAppContext both call the module on every use, with no caching. checkNotNullFromProvides
 * throws if the module returns null, so null never reaches the object graph.
 */
package com.samsung.android.bixby.companion.repository.common.di;

import android.content.Context;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CommonModule_ProvideAppContextFactory implements Factory<Context> {
  private final CommonModule module;

  public CommonModule_ProvideAppContextFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideAppContext(module);
  }

  public static CommonModule_ProvideAppContextFactory create(CommonModule module) {
    return new CommonModule_ProvideAppContextFactory(module);
  }

  public static Context provideAppContext(CommonModule instance) {
    Context context = instance.provideAppContext();
    Preconditions.checkNotNullFromProvides(context);
    return context;
  }
}
