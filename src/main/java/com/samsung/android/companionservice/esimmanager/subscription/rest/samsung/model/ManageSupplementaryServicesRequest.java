/*
 * Builds the request for the ManageSupplementaryServices operation, which carries operation_type
 * and call_fwd_action on top of the generic fields. make validates its arguments and fills the
 * Builder with caller values, android.os.Build fields and the secondary device nickname from
 * FlowManager. build passes the Builder to the constructor, which pulls the two extra values out
 * through static accessors. isValid repeats the non-negative call_fwd_action rule on the built
 * object.
 */
package com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.model;

import android.os.Build;

import androidx.annotation.Nullable;

import com.samsung.android.companionservice.esim.backend.subscription.flow.FlowManager;

import unnamed.StringFormatter;

@SuppressWarnings("unused")
public final class ManageSupplementaryServicesRequest extends EsGenericRequest {

    private Integer call_fwd_action;
    private Integer operation_type;

    /**
     * The int argument is ignored; build passes 0.
     */
    public ManageSupplementaryServicesRequest(Builder builder, int i) {
        this(builder);
    }

    private ManageSupplementaryServicesRequest(Builder builder) {
        super(builder);

        this.operation_type = Builder.operationTypeOf(builder);
        this.call_fwd_action = Builder.callFwdActionOf(builder);
    }

    /**
     * Throws IllegalArgumentException when vers is zero or below, when call_fwd_action is
     * negative, or when terminal_id, companion_terminal_id or token is null. A call_fwd_action of
     * 0 passes. Unlike ManageSubscriptionRequest.make, vers comes before operation_type here, and
     * both are int, so swapped arguments still compile.
     */
    public static ManageSupplementaryServicesRequest make(
            int vers, int operation_type, @Nullable String terminal_id,
            String subscription_id, String terminal_iccid, String terminal_imsieapbase64,
            @Nullable String companion_terminal_id, @Nullable String token, int call_fwd_action)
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

        if (call_fwd_action < 0) {
            throw new IllegalArgumentException(
                    StringFormatter.format(call_fwd_action, "call_fwd_action is "));
        }

        if (token == null) {
            throw new IllegalArgumentException("token is null ");
        }

        // terminal_imsieapbase64 is passed to setTerminalImsi. No eid or companion list is set for
        // this operation.
        return (ManageSupplementaryServicesRequest)
                new Builder()
                        .setOperation("ManageSupplementaryServices")
                        .setOperationType(operation_type)
                        .setVers(vers)
                        .setTerminalId(terminal_id)
                        .setTerminalVendor(Build.MANUFACTURER)
                        .setTerminalModel(Build.MODEL)
                        .setTerminalSwVersion(Build.VERSION.RELEASE)
                        .setSubscriptionId(subscription_id)
                        .setTerminalIccid(terminal_iccid)
                        .setTerminalImsi(terminal_imsieapbase64)
                        .setCompanionTerminalId(companion_terminal_id)
                        .setToken(token)
                        .setCallFwdAction(call_fwd_action)
                        .setCompanionCustomName(FlowManager.getsInfoManager().getSecondaryDeviceNickName())
                        .build();
    }

    public Integer getCall_fwd_action() {
        return this.call_fwd_action;
    }

    public Integer getOperation_type() {
        return this.operation_type;
    }

    /**
     * call_fwd_action is an Integer, so the comparison unboxes it. It throws NullPointerException
     * if the Builder never set the value. make always sets it from an int, so its requests can't
     * reach that case.
     */
    @Override
    public void isValid() throws IllegalArgumentException {
        super.isValid();

        if (this.call_fwd_action < 0) {
            throw new IllegalArgumentException("call_fwd_action is " + call_fwd_action);
        }
    }

    /**
     * The constructor sets the operation name so that a directly used Builder still names
     * ManageSupplementaryServices. make sets it again.
     */
    public static final class Builder extends EsGenericRequest.Builder<Builder> {
        private Integer callFwdAction;
        private Integer operationType;

        @Override
        public ManageSupplementaryServicesRequest build() {
            return new ManageSupplementaryServicesRequest(this, 0);
        }

        public Builder setCallFwdAction(Integer callFwdAction) {
            this.callFwdAction = callFwdAction;
            return this;
        }

        public Builder setOperationType(Integer operationType) {
            this.operationType = operationType;
            return this;
        }

        public Builder() {setOperation("ManageSupplementaryServices");}

        public static Integer callFwdActionOf(Builder builder) { return builder.callFwdAction; }

        public static Integer operationTypeOf(Builder builder) { return builder.operationType; }
    }
}
