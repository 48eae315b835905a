/*
 * Builds the request for the ManageSubscription operation. make checks its required arguments and
 * fills a Builder chain with the caller's values, the android.os.Build device fields and the
 * secondary device nickname from FlowManager. build then hands the Builder to the constructor,
 * which copies the operation type, eid and companion device service out of it through the
 * Builder's static accessors. The field annotations decide which of these values
 * RequestBase.getQueryMap sends for a given entitlement version. isValid adds an eid check on top
 * of the parent's checks.
 */
package com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.model;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.samsung.android.companionservice.esim.backend.subscription.flow.FlowManager;

import java.util.List;

import unnamed.StringFormatter;

@SuppressWarnings("unused")
public final class ManageSubscriptionRequest extends EsGenericRequest {

    /**
     * Sent only at entitlement version 4.00 or later. make never calls setCompanionDeviceService,
     * so on that path this stays null and a null value is never put in the query map.
     */
    @RequestBase.Minimum("4.00")
    private String companion_terminal_service;
    /**
     * Sent only up to version 1.14, and companion_terminal_eid carries the same value from 4.00
     * on. Between those bounds, for example at 2.0, neither key is sent.
     */
    @RequestBase.Maximum("1.14")
    private String eid;
    private Integer operation_type;
    @RequestBase.Minimum("4.00")
    private String companion_terminal_eid;

    /**
     * The int argument is ignored; build passes 0, and this just delegates to the private
     * constructor.
     */
    public ManageSubscriptionRequest(Builder builder, int i) {
        this(builder);
    }

    private ManageSubscriptionRequest(Builder builder) {
        super(builder);

        // The three values are read after super has taken the shared ones. eid and
        // companion_terminal_eid both receive the Builder's eid.
        operation_type = Builder.operationTypeOf(builder);
        eid = Builder.eidOf(builder);
        companion_terminal_eid = Builder.eidOf(builder);
        companion_terminal_service = Builder.companionDeviceServiceOf(builder);
    }

    /**
     * Throws IllegalArgumentException when vers is zero or negative, or when terminal_id,
     * companion_terminal_id, eid or token is null. Every other argument goes in unchecked.
     * Terminal vendor, model and software version always come from android.os.Build, not from the
     * caller.
     */
    public static ManageSubscriptionRequest make(
            int operation_type,
            int vers,
            @Nullable String terminal_id,
            String subscription_id,
            String terminal_iccid,
            String terminal_imsi,
            @Nullable String companion_terminal_id,
            @Nullable String eid,
            @Nullable List<String> companionIccids,
            String companion_terminal_model,
            String companion_terminal_sw_version,
            @Nullable String token)
            throws IllegalArgumentException {

        if (vers <= 0) {
            throw new IllegalArgumentException(StringFormatter.format(vers, "vers is "));
        }

        if (terminal_id == null) {
            throw new IllegalArgumentException("terminal_id is null");
        }

        if (companion_terminal_id == null) {
            throw new IllegalArgumentException("companion_terminal_id is null");
        }

        if (eid == null) {
            throw new IllegalArgumentException("eid is null");
        }

        if (token == null) {
            throw new IllegalArgumentException("token is null");
        }

        // The same companionIccids list is given to both setCompanionSubscriptionId and
        // setCompanionTerminalIccids. The nickname is read from FlowManager's info manager each
        // time make runs.
        return (ManageSubscriptionRequest)
                new Builder()
                        .setOperation("ManageSubscription")
                        .setOperationType(operation_type)
                        .setVers(vers)
                        .setTerminalId(terminal_id)
                        .setTerminalVendor(Build.MANUFACTURER)
                        .setTerminalModel(Build.MODEL)
                        .setTerminalSwVersion(Build.VERSION.RELEASE)
                        .setSubscriptionId(subscription_id)
                        .setTerminalIccid(terminal_iccid)
                        .setTerminalImsi(terminal_imsi)
                        .setCompanionTerminalId(companion_terminal_id)
                        .setEid(eid)
                        .setCompanionTerminalVendor("ExampleVendor")
                        .setCompanionTerminalModel(companion_terminal_model)
                        .setCompanionSubscriptionId(companionIccids)
                        .setCompanionTerminalIccids(companionIccids)
                        .setCompanionTerminalSwVersion(companion_terminal_sw_version)
                        .setToken(token)
                        .setCompanionCustomName(
                                FlowManager.getsInfoManager().getSecondaryDeviceNickName())
                        .build();
    }

    public String getCompanion_terminal_eid() {
        return this.companion_terminal_eid;
    }

    public String getCompanion_terminal_service() {
        return this.companion_terminal_service;
    }

    public String getEid() {
        return this.eid;
    }

    public Integer getOperation_type() {
        return this.operation_type;
    }

    /**
     * Runs the parent checks first and then rejects the request. TextUtils.isEmpty is true for
     * both null and the empty string, so either kind of eid throws.
     */
    @Override
    public void isValid() throws IllegalArgumentException {
        super.isValid();

        if (TextUtils.isEmpty(this.eid))
            throw new IllegalArgumentException("eid is empty");

    }

    /**
     * Holds the three values this request adds. Its constructor sets the operation name, so a
     * Builder used without make still names ManageSubscription.
     */
    public static final class Builder extends EsGenericRequest.Builder<Builder> {
        private String companionDeviceService;
        private String eid;
        private Integer operationType;

        @Override
        public ManageSubscriptionRequest build() {
            return new ManageSubscriptionRequest(this, 0);
        }

        public Builder setCompanionDeviceService(String companionDeviceService) {
            this.companionDeviceService = companionDeviceService;
            return this;
        }

        public Builder setEid(String eid) {
            this.eid = eid;
            return this;
        }

        public Builder setOperationType(Integer operationType) {
            this.operationType = operationType;
            return this;
        }

        public Builder() {setOperation("ManageSubscription");}

        public static String companionDeviceServiceOf(Builder builder) { return builder.companionDeviceService; }

        public static String eidOf(Builder builder) { return builder.eid; }

        public static Integer operationTypeOf(Builder builder) { return builder.operationType; }
    }
}
