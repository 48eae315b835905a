/*
 * Adapts CommonModule.provideExecutor to Dagger's Factory<ThreadExecutors>. The factory holds only
 * the module given to create or the constructor. get() forwards to the static provideExecutor, so
 * each get() returns whatever the module builds, which here is a new ThreadExecutors every time.
 */
package com.samsung.android.bixby.companion.repository.common.di;

import dagger.internal.Preconditions;
import com.samsung.android.bixby.companion.repository.common.utils.ThreadExecutors;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CommonModule_ProvideExecutorFactory implements Factory<ThreadExecutors> {
  // The module whose provideExecutor runs on every get(); if it is null, get() throws
  // NullPointerException.
  private final CommonModule module;

  public CommonModule_ProvideExecutorFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public ThreadExecutors get() {
    return provideExecutor(module);
  }

  public static CommonModule_ProvideExecutorFactory create(CommonModule module) {
    return new CommonModule_ProvideExecutorFactory(module);
  }

  // Static entry point that uses no factory state. It runs the result through checkNotNullFromProvides before handing
  // it back.
  public static ThreadExecutors provideExecutor(CommonModule instance) {
    ThreadExecutors executors = instance.provideExecutor();
    Preconditions.checkNotNullFromProvides(executors);
    return executors;
  }
}
