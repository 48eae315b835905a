/*
 * Builds the request for the ManageService operation by adding an operation type and a companion
 * device service to EsGenericRequest. The static make validates its arguments, then drives
 * ManageServiceRequest.Builder through the inherited setters, so ICCID filtering, padding removal
 * and device-string trimming from the base Builder all apply. build hands the builder to the
 * private constructor, which runs the base constructor before copying the two extra values.
 * isValid repeats the base checks and adds its own.
 */
package com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.model;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.samsung.android.companionservice.esim.backend.subscription.flow.FlowManager;

import java.util.List;

public final class ManageServiceRequest extends EsGenericRequest {
    /**
     * Set only through Builder.setOperationType. make always passes a boxed int, so requests built
     * by make never leave it null.
     */
    private Integer operation_type;
    @Maximum("1.14")
    private String companion_device_service;
    /**
     * Holds the same value as companion_device_service: the constructor copies
     * companionDeviceService into both fields, each under its own version annotation.
     */
    @Minimum("4.00")
    private String companion_terminal_service;

    /**
     * Binds T to itself, so the inherited setters return this Builder and can be chained with
     * setCompanionDeviceService and setOperationType in any order.
     */
    public static final class Builder extends EsGenericRequest.Builder<Builder> {
        private Integer operationType;
        private String companionDeviceService;

        /**
         * Because the operation name is set here, a request built from this builder carries
         * ManageService unless setOperation is called again.
         */
        public Builder() {
            setOperation("ManageService");
        }

        public Builder setCompanionDeviceService(String companionDeviceService) {
            this.companionDeviceService = companionDeviceService;
            return this;
        }

        public Builder setOperationType(Integer operationType) {
            this.operationType = operationType;
            return this;
        }

        @Override
        public ManageServiceRequest build() {
            return new ManageServiceRequest(this);
        }
    }

    /*
      @param vers "vers", must be positive
      @param operation_type "operation_type"
      @param terminal_id    "terminal_id", required
      @param subscription_id    "subscription_id"
      @param terminal_iccid "terminal_iccid"
      @param terminal_imsi    "IMSI"
      @param companion_terminal_id    "companion_terminal_id", required
      @param companion_subscription_id    "companion_subscription_id", at most one entry
      @param companion_terminal_iccids    "companion_terminal_iccid", at most one entry
      @param companion_device_service "companion_device_service", required
      @param companion_terminal_model    "companion_terminal_model"
      @param companion_terminal_sw_version    "companion_terminal_sw_version"
      @param token "token", required
     */
    public static ManageServiceRequest make(
            int vers,
            int operation_type,
            @Nullable String terminal_id,
            String subscription_id,
            String terminal_iccid,
            String terminal_imsi,
            @Nullable String companion_terminal_id,
            @Nullable List<String> companion_subscription_id,
            @Nullable List<String> companion_terminal_iccids,
            @Nullable String companion_device_service,
            String companion_terminal_model,
            String companion_terminal_sw_version,
            @Nullable String token)
            throws IllegalArgumentException {
        // All checks run before any builder work: first vers, then terminal_id,
        // companion_terminal_id, token and companion_device_service for null, then the list sizes.
        // Only null is rejected here; isValid also rejects empty strings.
        if (vers <= 0) {
            throw new IllegalArgumentException("vers is " + vers);
        }

        if (terminal_id == null) {
            throw new IllegalArgumentException("terminal_id is null");
        }

        if (companion_terminal_id == null) {
            throw new IllegalArgumentException("companion_terminal_id is null");
        }

        if (token == null) {
            throw new IllegalArgumentException("token is null");
        }

        if (companion_device_service == null) {
            throw new IllegalArgumentException("companion_device_service is null");
        }

        // Sizes are checked on the raw lists. The builder's issuer-prefix filtering can only
        // shrink them, so the one-entry limit still holds after building.
        if (companion_subscription_id != null && companion_subscription_id.size() > 1) {
            throw new IllegalArgumentException(
                    "invalid companion_subscription_id size: " + companion_subscription_id.size());
        }

        if (companion_terminal_iccids != null && companion_terminal_iccids.size() > 1) {
            throw new IllegalArgumentException(
                    "invalid companion_terminal_iccids size: " + companion_terminal_iccids.size());
        }

        // Setting the operation and the Build values again repeats what the Builder constructors
        // did, with the same inputs. The companion vendor is a fixed literal. The info manager's
        // nickname becomes both companion_custom_name and companion_terminal_friendly_name in the
        // base constructor.
        return new Builder()
                .setOperation("ManageService")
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
                .setCompanionSubscriptionId(companion_subscription_id)
                .setCompanionTerminalIccids(companion_terminal_iccids)
                .setCompanionDeviceService(companion_device_service)
                .setCompanionTerminalVendor("ExampleVendor")
                .setCompanionTerminalModel(companion_terminal_model)
                .setCompanionTerminalSwVersion(companion_terminal_sw_version)
                .setToken(token)
                .setCompanionCustomName(FlowManager.getsInfoManager().getSecondaryDeviceNickName())
                .build();
    }

    public String getCompanion_device_service() {
        return this.companion_device_service;
    }

    public String getCompanion_terminal_service() {
        return this.companion_terminal_service;
    }

    public Integer getOperation_type() {
        return this.operation_type;
    }

    /**
     * Runs the base checks first, so a missing terminal_id or token is reported before any
     * ManageService-specific problem.
     */
    @Override
    public void isValid() throws IllegalArgumentException {
        super.isValid();

        if (TextUtils.isEmpty(companion_device_service)) {
            throw new IllegalArgumentException("companion_device_service is empty");
        }

        if (companion_subscription_id != null && companion_subscription_id.size() > 1) {
            throw new IllegalArgumentException(
                    "invalid companion_subscription_id size: " + companion_subscription_id.size());
        }

        if (companion_terminal_iccids != null && companion_terminal_iccids.size() > 1) {
            throw new IllegalArgumentException(
                    "invalid companion_terminal_iccids size: " + companion_terminal_iccids.size());
        }
    }

    /**
     * super(builder) fills all base fields first; only then are the two ManageService fields taken
     * from the builder.
     */
    private ManageServiceRequest(Builder builder) {
        super(builder);
        this.operation_type = builder.operationType;
        this.companion_device_service = builder.companionDeviceService;
        this.companion_terminal_service = builder.companionDeviceService;
    }
}
