/*
 * Builds the AcquireConfiguration request. make first validates its inputs, then fills an
 * EsGenericRequest builder with the caller's values. It then adds terminal data for the primary
 * device and companion data for the secondary device, both read from FlowManager's info manager,
 * and builds the request. makeTerminalInfo and makeCompanionTerminalInfo are public and static, so
 * they can fill any builder of this type. The Builder holds four extra fields, which the private
 * constructor copies after the shared ones.
 */
package com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.model;

import androidx.annotation.Nullable;

import com.samsung.android.companionservice.esim.backend.subscription.flow.FlowManager;
import com.samsung.android.companionservice.esimmanager.subscription.util.SubsLog;

import unnamed.StringFormatter;

public final class AcquireConfigurationRequest extends EsGenericRequest {
    @QueryName("notif_client")
    @Versions({"1.11", "1.12"})
    private String deprecated_notif_client;
    @QueryName("notif_action")
    @Versions({"1.11", "1.12"})
    private Integer deprecated_notif_action;
    @QueryName("notif_token")
    @Versions({"1.11", "1.12"})
    private String deprecated_notif_token;
    @Minimum("4.00")
    private String companion_terminal_eid;

    /**
     * Builder.build calls this public constructor. The int argument plays no part; the constructor
     * just delegates to the private one.
     */
    public AcquireConfigurationRequest(Builder builder, int i) {
        this(builder);
    }

    /**
     * super(builder) copies the shared EsGenericRequest fields first. The subclass fields are then
     * read through Builder's static getters, and any value never set on the builder stays null.
     */
    private AcquireConfigurationRequest(Builder builder) {
        super(builder);
        this.deprecated_notif_client = Builder.getDeprecatedNotifClient(builder);
        this.deprecated_notif_action = Builder.getDeprecatedNotifAction(builder);
        this.deprecated_notif_token = Builder.getDeprecatedNotifToken(builder);
        this.companion_terminal_eid = Builder.getEid(builder);
    }

    /**
     * Validates, then builds. On IllegalArgumentException the message is logged with the tag
     * placed directly in front of it, with no separator, and the same exception is rethrown. The
     * terminal id is not a parameter; it comes from the info manager's primary device id. The
     * notif values pass through unchecked and may be null.
     */
    public static AcquireConfigurationRequest make(int vers, String subscriptionId, String terminalIccid, String terminalImsi, @Nullable String token, String notifToken, Integer notifAction, String notifClient) throws IllegalArgumentException {
        String tag = "AcquireConfigurationRequest";
        try {
            validateArguments(vers, FlowManager.getsInfoManager().getPrimaryDeviceId(), token);
            Builder builder = new Builder().setOperation("AcquireConfiguration").setVers(vers).setSubscriptionId(subscriptionId).setToken(token).setDeprecatedNotifToken(notifToken).setDeprecatedNotifAction(notifAction).setDeprecatedNotifClient(notifClient);
            // Adds the primary terminal id, ICCID and IMSI, then the companion fields, before
            // build copies everything into the request.
            makeTerminalInfo(builder, terminalIccid, terminalImsi);
            makeCompanionTerminalInfo(builder);
            return builder.build();
        } catch (IllegalArgumentException e) {
            SubsLog.d(tag + e.getMessage());
            throw e;
        }
    }

    /**
     * Always sets the companion terminal id from the secondary device IMEI. With TS.43 support it
     * also sets the EID. It sets the secondary device ICCIDs too, unless either of the two
     * info-manager exclusion checks is true.
     */
    public static void makeCompanionTerminalInfo(Builder builder) {
        builder.setCompanionTerminalId(FlowManager.getsInfoManager().getSecondaryDeviceImei());
        if (FlowManager.getsInfoManager().isSupportTS43()) {
            builder.setEid(FlowManager.getsInfoManager().getSecondaryDeviceEid());
            if (!(FlowManager.getsInfoManager().isOrangeFrOperator() || FlowManager.getsInfoManager().isCompanionIccidNotSupport())) {
                builder.setCompanionTerminalIccids(FlowManager.getsInfoManager().getSecondaryDeviceIccids());
            }
        }
        // When unspecified parameters are excluded, the method returns here. Vendor, model,
        // software version and custom name stay unset, while the id, EID and ICCIDs set above
        // remain.
        if (FlowManager.getsInfoManager().isExcludeUnspecifiedParams()) {
            SubsLog.d("For AcquireConfigurationRequest, values besides companion Terminal Id aren't defined in TS43 spec.");
            return;
        }
        builder.setCompanionTerminalVendor("Acme").setCompanionTerminalModel(FlowManager.getsInfoManager().getSecondaryDeviceModelName()).setCompanionTerminalSwVersion(FlowManager.getsInfoManager().getSecondaryDeviceSwVersion());
        builder.setCompanionCustomName(FlowManager.getsInfoManager().getSecondaryDeviceNickName());
    }

    /**
     * Takes the terminal id from the info manager's primary device id; the ICCID and IMSI come
     * from the caller.
     */
    public static void makeTerminalInfo(Builder builder, String terminalIccid, String terminalImsi) {
        builder.setTerminalId(FlowManager.getsInfoManager().getPrimaryDeviceId()).setTerminalIccid(terminalIccid).setTerminalImsi(terminalImsi);
    }

    /**
     * Checks run in order and the first failure wins. For example, vers 0 with a null token
     * reports only the vers problem. vers must be at least 1.
     */
    private static void validateArguments(int vers, @Nullable String terminalId, @Nullable String token) throws IllegalArgumentException {
        if (vers <= 0) {
            throw new IllegalArgumentException(StringFormatter.withPrefix(vers, "vers is "));
        } else if (terminalId == null) {
            throw new IllegalArgumentException("terminalId is null");
        } else if (token == null) {
            throw new IllegalArgumentException("token is null");
        }
    }

    /**
     * Adds the four fields used only by AcquireConfiguration to the generic builder. Its static
     * getters let the request's private constructor read them, and its constructor presets the
     * operation name.
     */
    public static final class Builder extends EsGenericRequest.Builder<Builder> {
        private Integer deprecated_notifAction;
        private String deprecated_notifClient;
        private String deprecated_notifToken;
        private String eid;

        public Builder() {
            setOperation("AcquireConfiguration");
        }

        public static Integer getDeprecatedNotifAction(Builder builder) {
            return builder.deprecated_notifAction;
        }

        public static String getDeprecatedNotifClient(Builder builder) {
            return builder.deprecated_notifClient;
        }

        public static String getDeprecatedNotifToken(Builder builder) {
            return builder.deprecated_notifToken;
        }

        public static String getEid(Builder builder) {
            return builder.eid;
        }

        public Builder setDeprecatedNotifAction(Integer notifAction) {
            this.deprecated_notifAction = notifAction;
            return this;
        }

        public Builder setDeprecatedNotifClient(String notifClient) {
            this.deprecated_notifClient = notifClient;
            return this;
        }

        public Builder setDeprecatedNotifToken(String notifToken) {
            this.deprecated_notifToken = notifToken;
            return this;
        }

        @Override
        public AcquireConfigurationRequest build() {
            return new AcquireConfigurationRequest(this, 0);
        }

        public Builder setEid(String eid) {
            this.eid = eid;
            return this;
        }
    }
}
