/*
 * Builds an AuthService for the current entitlement server, choosing between a Samsung-style and
 * an Ericsson-style set of auth modules. For the Samsung-style set, EAP-AKA and OpenID
 * implementations are picked by version. The constructor registers a (Handler,
 * ITelephonyManagerWrapper) constructor for each supported version in two maps. createSamsungAuth
 * then takes the newest registered version not above the server's entitlement version and creates
 * it reflectively. Shared-token, CnB and SMS OTP each have one implementation. When reflective
 * creation fails, fixed fallback classes are used, so the OpenID and EAP-AKA slots are filled on
 * every path that returns.
 */
package com.samsung.android.companionservice.esimmanager.subscription.auth;

import android.content.Context;
import android.os.Handler;

import com.samsung.android.companionservice.esim.backend.subscription.flow.FlowManager;
import com.samsung.android.companionservice.esimmanager.subscription.ITelephonyManagerWrapper;
import com.samsung.android.companionservice.esimmanager.subscription.auth.cnb.service.SamsungCnbService;
import com.samsung.android.companionservice.esimmanager.subscription.auth.eapaka.service.EapAkaService;
import com.samsung.android.companionservice.esimmanager.subscription.auth.eapaka.service.ericsson.EricssonEapAkaService;
import com.samsung.android.companionservice.esimmanager.subscription.auth.eapaka.service.samsung.v1_11.SamsungEapAkaService;
import com.samsung.android.companionservice.esimmanager.subscription.auth.ipauth.service.EricssonIpAuthService;
import com.samsung.android.companionservice.esimmanager.subscription.auth.oauth2.EricssonOAuth2Service;
import com.samsung.android.companionservice.esimmanager.subscription.auth.openid.service.OpenIdService;
import com.samsung.android.companionservice.esimmanager.subscription.auth.openid.service.v1_12.SamsungOpenIdService;
import com.samsung.android.companionservice.esimmanager.subscription.auth.openid.service.v6_00.TS43OpenIdService;
import com.samsung.android.companionservice.esimmanager.subscription.auth.sharedtoken.service.SamsungSharedTokenService;
import com.samsung.android.companionservice.esimmanager.subscription.auth.smsotp.service.SamsungSmsOtpService;
import com.samsung.android.companionservice.esimmanager.subscription.flow.samsung.v1_11.FlowSamsung;
import com.samsung.android.companionservice.esimmanager.subscription.flow.samsung.v5_00.FlowTS43;
import com.samsung.android.companionservice.esimmanager.subscription.util.SubsLog;
import com.samsung.android.companionservice.esimmanager.util.DefaultArtifactVersion;

import java.lang.reflect.Constructor;
import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

public class AuthServiceFactory {
    /**
     * The reversed comparator makes keySet iteration run from the highest version down, and the
     * selection loop in createSamsungAuth relies on that. keySet().contains and get also go
     * through this comparator, so keys match by compareTo rather than equals.
     */
    private Map<DefaultArtifactVersion, Constructor<?>> mSamsungAkaMap = new
            TreeMap<>(new Comparator<DefaultArtifactVersion> () {
                @Override
                public int compare(DefaultArtifactVersion key1, DefaultArtifactVersion key2) {
                    return key2.compareTo(key1);
                }
            });

    /**
     * Same descending order as mSamsungAkaMap, used for the OpenID implementations.
     */
    private Map<DefaultArtifactVersion, Constructor<?>> mSamsungOpenIdMap = new
            TreeMap<>(new Comparator<DefaultArtifactVersion> () {
                @Override
                public int compare(DefaultArtifactVersion key1, DefaultArtifactVersion key2) {
                    return key2.compareTo(key1);
                }
            });

    /**
     * Each put needs a public constructor taking exactly (Handler, ITelephonyManagerWrapper);
     * otherwise getConstructor throws NoSuchMethodException.
     */
    public AuthServiceFactory() {
        try {
            /**======== eapaka Service ========*/
            mSamsungAkaMap.put(FlowSamsung.VERSION, SamsungEapAkaService.class.getConstructor(
                    new Class[] {Handler.class, ITelephonyManagerWrapper.class}));
            mSamsungAkaMap.put(
                    com.samsung.android.companionservice.esimmanager.subscription.flow
                            .samsung.v1_12.FlowSamsung.VERSION,
                    com.samsung.android.companionservice.esimmanager
                            .subscription.auth.eapaka.service.samsung
                            .v1_12.SamsungEapAkaService.class.getConstructor(
                    new Class[] {Handler.class, ITelephonyManagerWrapper.class}));
            mSamsungAkaMap.put(FlowTS43.VERSION, com.samsung.android.companionservice
                    .esimmanager.subscription.auth.eapaka
                    .service.samsung.v5_00.SamsungEapAkaService.class.getConstructor(
                    new Class[] {Handler.class, ITelephonyManagerWrapper.class}));
            /**======== OpenId Service ========*/
            mSamsungOpenIdMap.put(new DefaultArtifactVersion("1.12"),
                    SamsungOpenIdService.class.getConstructor(
                    new Class[] {Handler.class, ITelephonyManagerWrapper.class}));
            mSamsungOpenIdMap.put(new DefaultArtifactVersion("1.13"),
                    com.samsung.android.companionservice
                            .esimmanager.subscription.auth.openid
                            .service.v1_13.SamsungOpenIdService.class.getConstructor(
                    new Class[] {Handler.class, ITelephonyManagerWrapper.class}));
            mSamsungOpenIdMap.put(
                    com.samsung.android.companionservice.esimmanager.
                            subscription.flow.samsung.v6_00.FlowTS43.VERSION,
                    TS43OpenIdService.class.getConstructor(
                    new Class[] {Handler.class, ITelephonyManagerWrapper.class}));
        } catch (NoSuchMethodException e) {
            // A missing constructor ends the try block, so that entry and every put after it are
            // left out of the maps. Selection then works with only the entries registered before
            // it.
            e.printStackTrace();
        }
    }

    public AuthService getInstance(
            Context context,
            Handler handler,
            ITelephonyManagerWrapper telephonyManagerWrapper) {
        AuthService authService;
        // TS.43 support is checked first and overrides the vendor code, which gives the
        // Samsung-style set.
        if (FlowManager.getsInfoManager().isSupportTS43()) {
            SubsLog.d("ES_SAMSUNG - create auth module for TS.43");
            authService = createSamsungAuth(context, handler, telephonyManagerWrapper);
        } else {
            switch (FlowManager.getsInfoManager().getEntitlementServerVendor()) {
                // Vendor codes 1, 3, 4 and 5 share the Samsung-style set and code 2 gets the
                // Ericsson set. Any other code is logged and then throws IllegalArgumentException.
                case 1:
                case 3:
                case 4:
                case 5:
                    SubsLog.d("ES_SAMSUNG - create auth module");
                    authService = createSamsungAuth(context, handler, telephonyManagerWrapper);
                    break;
                case 2:
                    SubsLog.d("ES_VENDOR_ERICSSON - create auth module");
                    authService = createEricssonAuth(context, handler, telephonyManagerWrapper);
                    break;
                default:
                    SubsLog.e("Vendor[" + FlowManager.getsInfoManager()
                            .getEntitlementServerVendor() + "] do not use auth module");
                    throw new IllegalArgumentException("NOT Supported Vendor");
            }
        }
        return authService;
    }

    /**
     * The Ericsson set fills only EAP-AKA, OAuth2 and IP auth, so the other AuthService getters
     * return null for it.
     */
    private AuthService createEricssonAuth(
            Context context,
            Handler handler,
            ITelephonyManagerWrapper telephonyManagerWrapper) {
        AuthService authService = new AuthService();
        authService.setEapAkaService(
                new EricssonEapAkaService(handler, telephonyManagerWrapper));
        authService.setOAuth2Service(
                new EricssonOAuth2Service(handler, telephonyManagerWrapper));
        authService.setIpAuthService(
                new EricssonIpAuthService(context, handler, telephonyManagerWrapper));
        return authService;
    }

    private AuthService createSamsungAuth(
            Context context,
            Handler handler,
            ITelephonyManagerWrapper telephonyManagerWrapper) {
        // The server's entitlement version drives both lookups below, each compared with the map
        // keys through compareTo.
        DefaultArtifactVersion esVersion = FlowManager.getsInfoManager().getEntitlementVersion();
        DefaultArtifactVersion akaVersion = null;
        DefaultArtifactVersion openIdVersion = null;

        // Maps are sorted newest first: pick the newest version not above the server's
        if (!mSamsungAkaMap.keySet().contains(esVersion)) {
            // If esVersion is below every key, the loop runs to the end and leaves the oldest key
            // selected. The version stays null only when the map is empty.
            for (DefaultArtifactVersion key : mSamsungAkaMap.keySet()) {
                akaVersion = key;

                // Example with keys 1.13 and 1.12 only and a server version between them: 1.13
                // compares above esVersion and is passed over. 1.12 gives a result >= 0 and ends
                // the loop.
                if (esVersion.compareTo(akaVersion) >= 0) {
                    break;
                }
            }
        } else {
            akaVersion = esVersion;
        }

        // The same selection runs separately for OpenID because the two maps register different
        // versions, so the aka and openid versions chosen for one server can differ.
        if (!mSamsungOpenIdMap.keySet().contains(esVersion)) {
            for (DefaultArtifactVersion key : mSamsungOpenIdMap.keySet()) {
                openIdVersion = key;

                if (esVersion.compareTo(openIdVersion) >= 0) {
                    break;
                }
            }
        } else {
            openIdVersion = esVersion;
        }

        SubsLog.s("create Samsung auth version : aka - " +
                akaVersion + " openid - " + openIdVersion);

        AuthService authService = new AuthService();
        authService.setSharedTokenService(new SamsungSharedTokenService(context, handler));

        try {
            // get returns null when openIdVersion is null, and the NullPointerException that
            // follows lands in this catch along with reflective failures such as
            // InvocationTargetException. In both cases the 1.12 OpenID service is used.
            authService.setOpenIdService(
                    (OpenIdService) mSamsungOpenIdMap.get(openIdVersion)
                            .newInstance(handler, telephonyManagerWrapper));
        } catch (Exception e) {
            authService.setOpenIdService(
                    new SamsungOpenIdService(handler, telephonyManagerWrapper));
        }

        authService.setCnbService(new SamsungCnbService(context, handler, telephonyManagerWrapper));

        authService.setSmsOtpService(
                new SamsungSmsOtpService(context, handler, telephonyManagerWrapper));

        try {
            // Same fallback pattern: any failure to create the selected EAP-AKA version gives the
            // 1.11 Samsung implementation.
            authService.setEapAkaService(
                    (EapAkaService) mSamsungAkaMap.get(akaVersion)
                            .newInstance(handler, telephonyManagerWrapper));
        } catch (Exception e) {
            authService.setEapAkaService(
                    new SamsungEapAkaService(handler, telephonyManagerWrapper));
        }
        return authService;
    }
}
