/*
 * Holds the authentication services chosen for one entitlement server, and each slot stays null
 * unless its setter fills it. The factory fills the slots first. setRestBase then hands a single
 * RestBase to every filled slot that takes one, so it has to run after the services are set,
 * because services set later do not receive it. Callers read services through the getters and get
 * null for any method the chosen server set does not provide.
 */
package com.samsung.android.companionservice.esimmanager.subscription.auth;

import com.samsung.android.companionservice.esimmanager.subscription.auth.cnb.service.CnbService;
import com.samsung.android.companionservice.esimmanager.subscription.auth.eapaka.service.EapAkaService;
import com.samsung.android.companionservice.esimmanager.subscription.auth.ipauth.service.IpAuthService;
import com.samsung.android.companionservice.esimmanager.subscription.auth.oauth2.OAuth2Service;
import com.samsung.android.companionservice.esimmanager.subscription.auth.openid.service.OpenIdService;
import com.samsung.android.companionservice.esimmanager.subscription.auth.sharedtoken.service.SharedTokenService;
import com.samsung.android.companionservice.esimmanager.subscription.auth.smsotp.service.SmsOtpService;
import com.samsung.android.companionservice.esimmanager.subscription.rest.RestBase;

public class AuthService {
    private CnbService mCnbService;
    private EapAkaService mEapAkaService;
    private IpAuthService mIpAuthService;
    private OAuth2Service mOAuth2Service;
    private OpenIdService mOpenIdService;
    private SharedTokenService mSharedTokenService;
    private SmsOtpService mSmsOtpService;

    public CnbService getCnbService() {
        return mCnbService;
    }

    public EapAkaService getEapAkaService() {
        return mEapAkaService;
    }

    public IpAuthService getIpAuthService() {
        return mIpAuthService;
    }

    public OAuth2Service getOAuth2Service() {
        return mOAuth2Service;
    }

    public OpenIdService getOpenIdService() {
        return mOpenIdService;
    }

    public SharedTokenService getSharedTokenService() {
        return mSharedTokenService;
    }

    public SmsOtpService getSmsOtpService() {
        return mSmsOtpService;
    }

    public void setCnbService(CnbService cnbService) {
        mCnbService = cnbService;
    }

    public void setEapAkaService(EapAkaService eapAkaService) {
        mEapAkaService = eapAkaService;
    }

    public void setIpAuthService(IpAuthService ipAuthService) {
        mIpAuthService = ipAuthService;
    }

    public void setOAuth2Service(OAuth2Service oAuth2Service) {
        mOAuth2Service = oAuth2Service;
    }

    public void setOpenIdService(OpenIdService openIdService) {
        mOpenIdService = openIdService;
    }

    /**
     * The null checks skip services the chosen vendor did not provide; the Ericsson set, for
     * example, fills only EAP-AKA, OAuth2 and IP auth. The shared-token service is left out of
     * this fan-out, and passing null forwards null to every filled service.
     */
    public void setRestBase(RestBase service) {
        if (mEapAkaService != null) {
            mEapAkaService.setRestBase(service);
        }
        if (mOpenIdService != null) {
            mOpenIdService.setRestBase(service);
        }
        if (mOAuth2Service != null) {
            mOAuth2Service.setRestBase(service);
        }
        if (mCnbService != null) {
            mCnbService.setRestBase(service);
        }
        if (mSmsOtpService != null) {
            mSmsOtpService.setRestBase(service);
        }
        if (mIpAuthService != null) {
            mIpAuthService.setRestBase(service);
        }
    }

    public void setSharedTokenService(SharedTokenService sharedTokenService) {
        mSharedTokenService = sharedTokenService;
    }

    public void setSmsOtpService(SmsOtpService smsOtpService) {
        mSmsOtpService = smsOtpService;
    }
}
