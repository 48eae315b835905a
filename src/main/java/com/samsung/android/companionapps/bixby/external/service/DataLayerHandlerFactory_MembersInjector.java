/*
 * Writes twelve Lazy handler fields into an existing DataLayerHandlerFactory. injectMembers wraps
 * each stored provider in DoubleCheck.lazy and passes the result to the matching static setter.
 * DataLayerHandlerFactory_Factory calls those same static setters after building a factory itself,
 * so the setters are the one place where each field is assigned. The fields are written directly,
 * so they must be visible within this package.
 */
package com.samsung.android.companionapps.bixby.external.service;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class DataLayerHandlerFactory_MembersInjector implements MembersInjector<com.samsung.android.companionapps.bixby.external.service.DataLayerHandlerFactory> {
  /**
   * Raw Provider fields accept any provider type, so a provider for the wrong handler still
   * compiles; only the position of each argument links a provider to its field.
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

  /**
   * Parameter order must match the order used by both create overloads; all twelve parameters
   * share one raw type, so a swap would not be caught at compile time.
   */
  public DataLayerHandlerFactory_MembersInjector(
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
   * Passes the dagger.internal providers through unchanged.
   */
  public static MembersInjector<com.samsung.android.companionapps.bixby.external.service.DataLayerHandlerFactory> create(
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
    return new DataLayerHandlerFactory_MembersInjector(connectedDeviceInfoHandlerProvider, handOverHandlerProvider, handOverResultHandlerProvider, cpHandOverHandlerProvider, qcSupportedInMobileHandlerProvider, saLoginHandlerProvider, settingChangedHandlerProvider, tncHandlerProvider, watchInfoHandlerProvider, minorAuthorizationHandlerProvider, mediaInfoHandlerProvider, familyOrganizerConfirmHandlerProvider);
  }

  /**
   * Adapts each javax.inject.Provider with a_2.F before construction, so the fields always hold
   * dagger.internal.Provider values.
   */
  public static MembersInjector<com.samsung.android.companionapps.bixby.external.service.DataLayerHandlerFactory> create(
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
    return new DataLayerHandlerFactory_MembersInjector(com.google.android.gms.common.wrappers.a_2.F(connectedDeviceInfoHandlerProvider), com.google.android.gms.common.wrappers.a_2.F(handOverHandlerProvider), com.google.android.gms.common.wrappers.a_2.F(handOverResultHandlerProvider), com.google.android.gms.common.wrappers.a_2.F(cpHandOverHandlerProvider), com.google.android.gms.common.wrappers.a_2.F(qcSupportedInMobileHandlerProvider), com.google.android.gms.common.wrappers.a_2.F(saLoginHandlerProvider), com.google.android.gms.common.wrappers.a_2.F(settingChangedHandlerProvider), com.google.android.gms.common.wrappers.a_2.F(tncHandlerProvider), com.google.android.gms.common.wrappers.a_2.F(watchInfoHandlerProvider), com.google.android.gms.common.wrappers.a_2.F(minorAuthorizationHandlerProvider), com.google.android.gms.common.wrappers.a_2.F(mediaInfoHandlerProvider), com.google.android.gms.common.wrappers.a_2.F(familyOrganizerConfirmHandlerProvider));
  }

  /**
   * Each call builds twelve new Lazy objects, so injecting the same factory twice replaces its
   * Lazys, and a handler cached by an earlier Lazy is not reused through these fields.
   */
  @Override
  public void injectMembers(com.samsung.android.companionapps.bixby.external.service.DataLayerHandlerFactory instance) {
    // Wrapping delays the provider call: nothing is created here, and the first get() on the Lazy
    // obtains the handler and keeps it for later reads.
    injectConnectedDeviceInfoHandler(instance, DoubleCheck.lazy(connectedDeviceInfoHandlerProvider));
    injectHandOverHandler(instance, DoubleCheck.lazy(handOverHandlerProvider));
    injectHandOverResultHandler(instance, DoubleCheck.lazy(handOverResultHandlerProvider));
    injectCpHandOverHandler(instance, DoubleCheck.lazy(cpHandOverHandlerProvider));
    injectQcSupportedInMobileHandler(instance, DoubleCheck.lazy(qcSupportedInMobileHandlerProvider));
    injectSaLoginHandler(instance, DoubleCheck.lazy(saLoginHandlerProvider));
    injectSettingChangedHandler(instance, DoubleCheck.lazy(settingChangedHandlerProvider));
    injectTncHandler(instance, DoubleCheck.lazy(tncHandlerProvider));
    injectWatchInfoHandler(instance, DoubleCheck.lazy(watchInfoHandlerProvider));
    injectMinorAuthorizationHandler(instance, DoubleCheck.lazy(minorAuthorizationHandlerProvider));
    injectMediaInfoHandler(instance, DoubleCheck.lazy(mediaInfoHandlerProvider));
    injectFamilyOrganizerConfirmHandler(instance, DoubleCheck.lazy(familyOrganizerConfirmHandlerProvider));
  }

  /**
   * Stores the Lazy as given, with no null check; a null argument leaves the field null.
   */
  public static void injectConnectedDeviceInfoHandler(
      com.samsung.android.companionapps.bixby.external.service.DataLayerHandlerFactory instance,
      Lazy connectedDeviceInfoHandler) {
    instance.connectedDeviceInfoHandler = connectedDeviceInfoHandler;
  }

  /**
   * Like the other setters this is static, so DataLayerHandlerFactory_Factory can call it without
   * creating an injector.
   */
  public static void injectHandOverHandler(
      com.samsung.android.companionapps.bixby.external.service.DataLayerHandlerFactory instance,
      Lazy handOverHandler) {
    instance.handOverHandler = handOverHandler;
  }

  /**
   * The Lazy itself is kept, not its value, so this assignment never calls the hand-over result
   * provider.
   */
  public static void injectHandOverResultHandler(
      com.samsung.android.companionapps.bixby.external.service.DataLayerHandlerFactory instance,
      Lazy handOverResultHandler) {
    instance.handOverResultHandler = handOverResultHandler;
  }

  /**
   * Overwrites any earlier value; a handler already cached by the replaced Lazy can no longer be
   * reached through this field.
   */
  public static void injectCpHandOverHandler(
      com.samsung.android.companionapps.bixby.external.service.DataLayerHandlerFactory instance,
      Lazy cpHandOverHandler) {
    instance.cpHandOverHandler = cpHandOverHandler;
  }

  /**
   * The field is a raw Lazy, so its get() returns Object and DataLayerHandlerFactory must cast the
   * value to the handler type it expects.
   */
  public static void injectQcSupportedInMobileHandler(
      com.samsung.android.companionapps.bixby.external.service.DataLayerHandlerFactory instance,
      Lazy qcSupportedInMobileHandler) {
    instance.qcSupportedInMobileHandler = qcSupportedInMobileHandler;
  }

  /**
   * Called from both injectMembers and DataLayerHandlerFactory_Factory.get, so any change to how
   * this field is set affects both paths.
   */
  public static void injectSaLoginHandler(
      com.samsung.android.companionapps.bixby.external.service.DataLayerHandlerFactory instance,
      Lazy saLoginHandler) {
    instance.saLoginHandler = saLoginHandler;
  }

  /**
   * Does not check whether the instance was injected before; each call simply reassigns the field.
   */
  public static void injectSettingChangedHandler(
      com.samsung.android.companionapps.bixby.external.service.DataLayerHandlerFactory instance,
      Lazy settingChangedHandler) {
    instance.settingChangedHandler = settingChangedHandler;
  }

  /**
   * Writing the field does not run the provider, so this handler is built only if the factory
   * later calls get() on this Lazy.
   */
  public static void injectTncHandler(
      com.samsung.android.companionapps.bixby.external.service.DataLayerHandlerFactory instance,
      Lazy tncHandler) {
    instance.tncHandler = tncHandler;
  }

  /**
   * The field on DataLayerHandlerFactory must not be private, because this class writes it from
   * outside that type within the same package.
   */
  public static void injectWatchInfoHandler(
      com.samsung.android.companionapps.bixby.external.service.DataLayerHandlerFactory instance,
      Lazy watchInfoHandler) {
    instance.watchInfoHandler = watchInfoHandler;
  }

  /**
   * Setter order in injectMembers does not matter, since none of the setters reads another field.
   */
  public static void injectMinorAuthorizationHandler(
      com.samsung.android.companionapps.bixby.external.service.DataLayerHandlerFactory instance,
      Lazy minorAuthorizationHandler) {
    instance.minorAuthorizationHandler = minorAuthorizationHandler;
  }

  /**
   * A null instance fails here with a NullPointerException at the field write, before any later
   * setter runs.
   */
  public static void injectMediaInfoHandler(
      com.samsung.android.companionapps.bixby.external.service.DataLayerHandlerFactory instance,
      Lazy mediaInfoHandler) {
    instance.mediaInfoHandler = mediaInfoHandler;
  }

  /**
   * Last of the twelve setters; once injectMembers reaches and returns from it, every handler
   * field holds the Lazy built for it.
   */
  public static void injectFamilyOrganizerConfirmHandler(
      com.samsung.android.companionapps.bixby.external.service.DataLayerHandlerFactory instance,
      Lazy familyOrganizerConfirmHandler) {
    instance.familyOrganizerConfirmHandler = familyOrganizerConfirmHandler;
  }
}
