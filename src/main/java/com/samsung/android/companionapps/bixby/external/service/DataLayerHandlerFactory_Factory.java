/*
 * Builds DataLayerHandlerFactory instances for Dagger. get() creates a bare factory with the
 * no-argument constructor, then fills its twelve handler fields through the static setters of
 * DataLayerHandlerFactory_MembersInjector. Each field receives a Lazy that wraps one of the twelve
 * stored providers, so no handler is created when the factory is built; a handler is fetched only
 * when its Lazy is first read. The two create overloads differ only in the provider type they
 * accept.
 */
package com.samsung.android.companionapps.bixby.external.service;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class DataLayerHandlerFactory_Factory implements Provider<DataLayerHandlerFactory> {
  /**
   * The raw Provider type means the compiler cannot tell the twelve providers apart, so
   * constructor and create arguments must keep the exact order shown or the wrong handler lands in
   * a field.
   */
  private final Provider connectedDeviceInfoHandlerProvider;

  private final Provider handOverHandlerProvider;

  private final Provider handOverResultHandlerProvider;

  private final Provider cpHandOverHandlerProvider;

  private final Provider qcSupportedInMobileHandlerProvider;

  private final Provider saLoginHandlerProvider;

  private final Provider settingChangedHandlerProvider;

  private final Provider tncHandlerProvider;

  private final Provider watchInfoHandlerProvider;

  private final Provider minorAuthorizationHandlerProvider;

  private final Provider mediaInfoHandlerProvider;

  private final Provider familyOrganizerConfirmHandlerProvider;

  public DataLayerHandlerFactory_Factory(
      Provider connectedDeviceInfoHandlerProvider,
      Provider handOverHandlerProvider,
      Provider handOverResultHandlerProvider,
      Provider cpHandOverHandlerProvider,
      Provider qcSupportedInMobileHandlerProvider,
      Provider saLoginHandlerProvider,
      Provider settingChangedHandlerProvider,
      Provider tncHandlerProvider,
      Provider watchInfoHandlerProvider,
      Provider minorAuthorizationHandlerProvider,
      Provider mediaInfoHandlerProvider,
      Provider familyOrganizerConfirmHandlerProvider) {
    this.connectedDeviceInfoHandlerProvider = connectedDeviceInfoHandlerProvider;
    this.handOverHandlerProvider = handOverHandlerProvider;
    this.handOverResultHandlerProvider = handOverResultHandlerProvider;
    this.cpHandOverHandlerProvider = cpHandOverHandlerProvider;
    this.qcSupportedInMobileHandlerProvider = qcSupportedInMobileHandlerProvider;
    this.saLoginHandlerProvider = saLoginHandlerProvider;
    this.settingChangedHandlerProvider = settingChangedHandlerProvider;
    this.tncHandlerProvider = tncHandlerProvider;
    this.watchInfoHandlerProvider = watchInfoHandlerProvider;
    this.minorAuthorizationHandlerProvider = minorAuthorizationHandlerProvider;
    this.mediaInfoHandlerProvider = mediaInfoHandlerProvider;
    this.familyOrganizerConfirmHandlerProvider = familyOrganizerConfirmHandlerProvider;
  }

  /**
   * Every call returns a new factory with new Lazy wrappers, so a handler cached by one factory's
   * Lazy is not shared with another factory built here.
   */
  @Override
  public DataLayerHandlerFactory get() {
    // Fields are written only after construction, so DataLayerHandlerFactory's constructor sees
    // all twelve handler fields still unset.
    DataLayerHandlerFactory instance = newInstance();
    // DoubleCheck.lazy defers the provider call until the first get() on the Lazy and returns that
    // same value on later calls; for example, the connected-device handler is obtained at most
    // once per factory built here.
    DataLayerHandlerFactory_MembersInjector.injectConnectedDeviceInfoHandler(instance, DoubleCheck.lazy(connectedDeviceInfoHandlerProvider));
    DataLayerHandlerFactory_MembersInjector.injectHandOverHandler(instance, DoubleCheck.lazy(handOverHandlerProvider));
    DataLayerHandlerFactory_MembersInjector.injectHandOverResultHandler(instance, DoubleCheck.lazy(handOverResultHandlerProvider));
    DataLayerHandlerFactory_MembersInjector.injectCpHandOverHandler(instance, DoubleCheck.lazy(cpHandOverHandlerProvider));
    DataLayerHandlerFactory_MembersInjector.injectQcSupportedInMobileHandler(instance, DoubleCheck.lazy(qcSupportedInMobileHandlerProvider));
    DataLayerHandlerFactory_MembersInjector.injectSaLoginHandler(instance, DoubleCheck.lazy(saLoginHandlerProvider));
    DataLayerHandlerFactory_MembersInjector.injectSettingChangedHandler(instance, DoubleCheck.lazy(settingChangedHandlerProvider));
    DataLayerHandlerFactory_MembersInjector.injectTncHandler(instance, DoubleCheck.lazy(tncHandlerProvider));
    DataLayerHandlerFactory_MembersInjector.injectWatchInfoHandler(instance, DoubleCheck.lazy(watchInfoHandlerProvider));
    DataLayerHandlerFactory_MembersInjector.injectMinorAuthorizationHandler(instance, DoubleCheck.lazy(minorAuthorizationHandlerProvider));
    DataLayerHandlerFactory_MembersInjector.injectMediaInfoHandler(instance, DoubleCheck.lazy(mediaInfoHandlerProvider));
    // This is the last of the twelve; a field added here must also appear in the constructor, in
    // both create overloads and in the members injector, in matching positions.
    DataLayerHandlerFactory_MembersInjector.injectFamilyOrganizerConfirmHandler(instance, DoubleCheck.lazy(familyOrganizerConfirmHandlerProvider));
    return instance;
  }

  /**
   * Converts each javax.inject.Provider with a_2.F into the dagger.internal.Provider the
   * constructor stores, keeping argument order.
   */
  public static DataLayerHandlerFactory_Factory create(
      javax.inject.Provider connectedDeviceInfoHandlerProvider,
      javax.inject.Provider handOverHandlerProvider,
      javax.inject.Provider handOverResultHandlerProvider,
      javax.inject.Provider cpHandOverHandlerProvider,
      javax.inject.Provider qcSupportedInMobileHandlerProvider,
      javax.inject.Provider saLoginHandlerProvider,
      javax.inject.Provider settingChangedHandlerProvider,
      javax.inject.Provider tncHandlerProvider,
      javax.inject.Provider watchInfoHandlerProvider,
      javax.inject.Provider minorAuthorizationHandlerProvider,
      javax.inject.Provider mediaInfoHandlerProvider,
      javax.inject.Provider familyOrganizerConfirmHandlerProvider) {
    return new DataLayerHandlerFactory_Factory(com.google.android.gms.common.wrappers.a_2.F(connectedDeviceInfoHandlerProvider), com.google.android.gms.common.wrappers.a_2.F(handOverHandlerProvider), com.google.android.gms.common.wrappers.a_2.F(handOverResultHandlerProvider), com.google.android.gms.common.wrappers.a_2.F(cpHandOverHandlerProvider), com.google.android.gms.common.wrappers.a_2.F(qcSupportedInMobileHandlerProvider), com.google.android.gms.common.wrappers.a_2.F(saLoginHandlerProvider), com.google.android.gms.common.wrappers.a_2.F(settingChangedHandlerProvider), com.google.android.gms.common.wrappers.a_2.F(tncHandlerProvider), com.google.android.gms.common.wrappers.a_2.F(watchInfoHandlerProvider), com.google.android.gms.common.wrappers.a_2.F(minorAuthorizationHandlerProvider), com.google.android.gms.common.wrappers.a_2.F(mediaInfoHandlerProvider), com.google.android.gms.common.wrappers.a_2.F(familyOrganizerConfirmHandlerProvider));
  }

  /**
   * Passes the dagger.internal providers straight to the constructor without wrapping.
   */
  public static DataLayerHandlerFactory_Factory create(
      Provider connectedDeviceInfoHandlerProvider,
      Provider handOverHandlerProvider,
      Provider handOverResultHandlerProvider,
      Provider cpHandOverHandlerProvider,
      Provider qcSupportedInMobileHandlerProvider,
      Provider saLoginHandlerProvider,
      Provider settingChangedHandlerProvider,
      Provider tncHandlerProvider,
      Provider watchInfoHandlerProvider,
      Provider minorAuthorizationHandlerProvider,
      Provider mediaInfoHandlerProvider,
      Provider familyOrganizerConfirmHandlerProvider) {
    return new DataLayerHandlerFactory_Factory(connectedDeviceInfoHandlerProvider, handOverHandlerProvider, handOverResultHandlerProvider, cpHandOverHandlerProvider, qcSupportedInMobileHandlerProvider, saLoginHandlerProvider, settingChangedHandlerProvider, tncHandlerProvider, watchInfoHandlerProvider, minorAuthorizationHandlerProvider, mediaInfoHandlerProvider, familyOrganizerConfirmHandlerProvider);
  }

  /**
   * The returned factory has every handler field unset; only get() follows it with the twelve
   * injections.
   */
  public static DataLayerHandlerFactory newInstance() {
    return new DataLayerHandlerFactory();
  }
}
