/*
 * Builds the typed handle for one of four mobile services from a binder and limits access to
 * requests the base class has registered. createInterface picks auth, profile, place or social by
 * factoryType, and either reuses an in-process implementation or wraps the binder in the matching
 * proxy. The availability, readiness and connected-service overrides each add a check that the
 * request appears in the inherited requests collection. A connected service is therefore refused
 * to callers whose request was never registered.
 */
package com.samsung.android.sdk.mobileservice;

import android.os.IBinder;
import android.os.IInterface;

import com.samsung.android.sdk.mobileservice.auth.IMobileServiceAuth;
import com.samsung.android.sdk.mobileservice.auth.MobileServiceAuthProxy;
import com.samsung.android.sdk.mobileservice.common.exception.NotConnectedException;
import com.samsung.android.sdk.mobileservice.place.IMobileServicePlace;
import com.samsung.android.sdk.mobileservice.place.MobileServicePlaceProxy;
import com.samsung.android.sdk.mobileservice.profile.IMobileServiceProfile;
import com.samsung.android.sdk.mobileservice.profile.MobileServiceProfileProxy;
import com.samsung.android.sdk.mobileservice.social.SocialInterface;
import com.samsung.android.sdk.mobileservice.social.SocialServiceProxy;

public final class ServiceStubFactory extends DataSourceKey {
    public final int factoryType;

    @Override
    public final IInterface createInterface(IBinder binder) {
        // This local variable is separate from the inherited service field. The result is only
        // returned here, never stored, and stays null when the binder is null.
        IInterface service = null;
        // The mapping is 0 auth, 1 profile, 2 place, and any other value social; for example,
        // factoryType 3 and -1 both reach the social branch.
        switch (this.factoryType) {
            case 0: {
                if (binder != null) {
                    IInterface queryLocalInterface = binder.queryLocalInterface("com.samsung.android.sdk.mobileservice.auth.IMobileServiceAuth");
                    // The instanceof test keeps a local object of a different type from being cast
                    // even if it is registered under this descriptor; such a binder is wrapped in
                    // the proxy instead.
                    if (queryLocalInterface != null && queryLocalInterface instanceof IMobileServiceAuth) {
                        service = (IMobileServiceAuth) queryLocalInterface;
                    } else {
                        MobileServiceAuthProxy authProxy = new MobileServiceAuthProxy();
                        service = authProxy;
                        authProxy.remote = binder;
                    }
                }
                return service;
            }
            case 1: {
                if (binder != null) {
                    IInterface queryLocalInterface = binder.queryLocalInterface("com.samsung.android.sdk.mobileservice.profile.IMobileServiceProfile");
                    if (queryLocalInterface != null && queryLocalInterface instanceof IMobileServiceProfile) {
                        service = (IMobileServiceProfile) queryLocalInterface;
                    } else {
                        MobileServiceProfileProxy profileProxy = new MobileServiceProfileProxy();
                        service = profileProxy;
                        profileProxy.remote = binder;
                    }
                }
                return service;
            }
            case 2: {
                if (binder != null) {
                    IInterface queryLocalInterface = binder.queryLocalInterface("com.samsung.android.sdk.mobileservice.place.IMobileServicePlace");
                    if (queryLocalInterface != null && queryLocalInterface instanceof IMobileServicePlace) {
                        service = (IMobileServicePlace) queryLocalInterface;
                    } else {
                        MobileServicePlaceProxy placeProxy = new MobileServicePlaceProxy();
                        service = placeProxy;
                        placeProxy.remote = binder;
                    }
                }
                return service;
            }
            default: {
                if (binder != null) {
                    // The social branch matches the IMobileServiceSocial descriptor but tests
                    // against SocialInterface and wraps the binder in SocialServiceProxy.
                    IInterface queryLocalInterface = binder.queryLocalInterface("com.samsung.android.sdk.mobileservice.social.IMobileServiceSocial");
                    if (queryLocalInterface != null && queryLocalInterface instanceof SocialInterface) {
                        service = (SocialInterface) queryLocalInterface;
                    } else {
                        SocialServiceProxy socialProxy = new SocialServiceProxy();
                        service = socialProxy;
                        socialProxy.remote = binder;
                    }
                }
                return service;
            }
        }
    }

    @Override
    public final boolean isServiceAvailable(ServiceRequest serviceRequest) {
        // Both the base-class check and registration of this request must pass; an unregistered
        // request reports false even when the base reports true.
        return super.isServiceAvailable(serviceRequest) && this.requests.contains(serviceRequest);
    }

    @Override
    public final boolean isServiceReady(ServiceRequest serviceRequest) {
        // Same rule as isServiceAvailable: readiness also requires that this request is
        // registered.
        return super.isServiceReady(serviceRequest) && this.requests.contains(serviceRequest);
    }

    @Override
    public final IInterface getConnectedService(ServiceRequest serviceRequest) throws NotConnectedException {
        // Fails when nothing is connected yet or when the request was not registered; the
        // exception text is built from serviceName followed by " is not connected".
        if (this.service == null || !this.requests.contains(serviceRequest)) {
            throw new NotConnectedException(androidx.browser.trusted.c.D(new StringBuilder(), this.serviceName, " is not connected"));
        }
        return this.service;
    }

    /**
     * The arguments other than factoryType go unchanged to the base constructor.
     */
    public ServiceStubFactory(String str, String str2, String str3, String str4, String str5, ActivityTaskRunnable activityTaskRunnable, int factoryType) {
        super(str, str2, str3, str4, str5, activityTaskRunnable);
        this.factoryType = factoryType;
    }
}
