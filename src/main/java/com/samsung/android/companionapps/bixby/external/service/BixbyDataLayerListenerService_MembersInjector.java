/*
 * Sets two injected fields of BixbyDataLayerListenerService, the DispatcherProvider and the
 * DataLayerHandlerFactory, from providers held by this injector. injectMembers takes one value
 * from each provider and hands it to the matching static setter. Each setter writes the field
 * directly, so both fields must be visible within this package.
 */
package com.samsung.android.companionapps.bixby.external.service;

import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class BixbyDataLayerListenerService_MembersInjector implements MembersInjector<com.samsung.android.companionapps.bixby.external.service.BixbyDataLayerListenerService> {
  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<DataLayerHandlerFactory> handlerFactoryProvider;

  public BixbyDataLayerListenerService_MembersInjector(
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<DataLayerHandlerFactory> handlerFactoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.handlerFactoryProvider = handlerFactoryProvider;
  }

  public static MembersInjector<com.samsung.android.companionapps.bixby.external.service.BixbyDataLayerListenerService> create(
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<DataLayerHandlerFactory> handlerFactoryProvider) {
    return new BixbyDataLayerListenerService_MembersInjector(dispatcherProvider, handlerFactoryProvider);
  }

  /**
   * This overload accepts javax.inject providers and passes each one through a_2.F to get the
   * dagger.internal.Provider the constructor takes.
   */
  public static MembersInjector<com.samsung.android.companionapps.bixby.external.service.BixbyDataLayerListenerService> create(
      javax.inject.Provider<DispatcherProvider> dispatcherProvider,
      javax.inject.Provider<DataLayerHandlerFactory> handlerFactoryProvider) {
    return new BixbyDataLayerListenerService_MembersInjector(com.google.android.gms.common.wrappers.a_2.F(dispatcherProvider), com.google.android.gms.common.wrappers.a_2.F(handlerFactoryProvider));
  }

  @Override
  public void injectMembers(com.samsung.android.companionapps.bixby.external.service.BixbyDataLayerListenerService instance) {
    // get() is called on every injection, so each instance receives whatever the provider yields
    // at that moment; the dispatcher is set before the handler factory.
    injectDispatcherProvider(instance, dispatcherProvider.get());
    injectHandlerFactory(instance, handlerFactoryProvider.get());
  }

  /**
   * Static so generated component code can assign the field without building this injector; there
   * is no null check, so a null argument is stored as is.
   */
  public static void injectDispatcherProvider(
      com.samsung.android.companionapps.bixby.external.service.BixbyDataLayerListenerService instance,
      DispatcherProvider dispatcherProvider) {
    instance.dispatcherProvider = dispatcherProvider;
  }

  public static void injectHandlerFactory(
      com.samsung.android.companionapps.bixby.external.service.BixbyDataLayerListenerService instance,
      DataLayerHandlerFactory handlerFactory) {
    instance.handlerFactory = handlerFactory;
  }
}
