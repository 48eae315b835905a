/*
 * Passes all ten device, authentication and contact arguments straight to Request in the same
 * order, adding only a validity check. isValidReqeust looks at nothing but the inherited IMEI
 * field. It logs and returns false when that field is null or empty, and returns true otherwise,
 * even if every other value is null.
 */
package com.samsung.android.companionservice.esimmanager.subscription.uimediator.message;

import com.samsung.android.companionservice.esimmanager.subscription.util.SubsLog;

public class RefreshPushTokenRequest extends Request
{
    public RefreshPushTokenRequest(String secondaryDeviceImei,
                                   String secondaryDeviceModel,
                                   String secondaryDeviceSwVersion,
                                   String authCode,
                                   String acToken,
                                   String openIdState,
                                   String esAddress,
                                   String redirectUrl,
                                   String msisdn,
                                   String otpCode){
        super(secondaryDeviceImei, secondaryDeviceModel, secondaryDeviceSwVersion,
              authCode, acToken, openIdState, esAddress, redirectUrl, msisdn, otpCode);
    }

    public boolean isValidReqeust(){
        if ((this.mSecondaryDeviceImei == null) || this.mSecondaryDeviceImei.isEmpty())
        {
            SubsLog.d("incorrect secondaryDeviceIMEI");
            return false;
        }
        return true;
    }
}
