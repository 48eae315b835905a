/*
 * Builds the CheckEligibility request. make rejects bad input, then fills the generic builder with
 * several groups of values. The terminal fields come from this device's Build values, and the
 * companion fields come from the caller's values plus a fixed companion vendor. The custom name is
 * the secondary device nickname from the info manager. Notification fields are added only when a
 * notification token is given.
 */
package com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.model;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.samsung.android.companionservice.esim.backend.subscription.flow.FlowManager;

import unnamed.StringFormatter;

public final class CheckEligibilityRequest extends EsGenericRequest {
    public CheckEligibilityRequest(Builder builder, int i) {
        this(builder);
    }

    private CheckEligibilityRequest(Builder builder) {
        super(builder);
    }

    /**
     * Checks run in order: vers must be positive, then terminal id, companion terminal id and
     * token must each be non-null. The first failure is thrown. Subscription id, ICCID, IMSI,
     * companion model and software version are not checked.
     */
    public static CheckEligibilityRequest make(int vers, @Nullable String terminalId, String subscriptionId, String terminalIccid, String terminalImsi, @Nullable String companionTerminalId, String companionTerminalModel, String companionTerminalSwVersion, @Nullable String token, String notifToken) throws IllegalArgumentException {
        if (vers <= 0) {
            throw new IllegalArgumentException(StringFormatter.withPrefix(vers, "vers is "));
        } else if (terminalId == null) {
            throw new IllegalArgumentException("terminal_id is null");
        } else if (companionTerminalId == null) {
            throw new IllegalArgumentException("companion_terminal_id is null");
        } else if (token == null) {
            throw new IllegalArgumentException("token is null");
        } else {
            Builder builder = ((Builder) ((Builder) ((Builder) ((Builder) ((Builder) ((Builder) ((Builder) ((Builder) ((Builder) ((Builder) new Builder().setOperation("CheckEligibility").setVers(vers).setTerminalId(terminalId).setTerminalVendor(Build.MANUFACTURER).setTerminalModel(Build.MODEL)).setTerminalSwVersion(Build.VERSION.RELEASE)).setSubscriptionId(subscriptionId)).setTerminalIccid(terminalIccid)).setTerminalImsi(terminalImsi)).setCompanionTerminalId(companionTerminalId)).setCompanionTerminalVendor("Acme")).setCompanionTerminalModel(companionTerminalModel)).setCompanionTerminalSwVersion(companionTerminalSwVersion)).setToken(token)).setCompanionCustomName(FlowManager.getsInfoManager().getSecondaryDeviceNickName());
            // TextUtils.isEmpty treats null and "" alike, so either one leaves the notif client,
            // action and token unset. Otherwise the action is fixed at 2 and the client name is a
            // fixed string.
            if (!TextUtils.isEmpty(notifToken)) {
                builder.setNotifClient("com.samsung.android.subscriptionManager").setNotifAction(Integer.valueOf(2)).setNotifToken(notifToken);
            }
            return builder.build();
        }
    }

    /**
     * Presets the operation name, so a builder used outside make still produces a CheckEligibility
     * request.
     */
    public static final class Builder extends EsGenericRequest.Builder<Builder> {
        public Builder() {
            setOperation("CheckEligibility");
        }

        @Override
        public CheckEligibilityRequest build() {
            return new CheckEligibilityRequest(this, 0);
        }
    }
}
