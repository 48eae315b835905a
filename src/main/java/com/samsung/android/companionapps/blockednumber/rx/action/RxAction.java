/*
 * Base for received actions: a subclass fills its fields in parse, and action runs processAction
 * only when parse returned true.
 */
package com.samsung.android.companionapps.blockednumber.rx.action;

import org.json.JSONObject;

public abstract class RxAction {
    private static final boolean ENABLE_DEV_LOG = false;
    protected String mDeviceId;

    public abstract boolean parse(JSONObject msg);

    public abstract boolean processAction();

    public String print() {
        return "";
    }

    public boolean action(JSONObject msg) {
        return parse(msg) && processAction();
    }

    /**
     * Call this before action; subclasses read mDeviceId in processAction.
     */
    public void setDeviceId(String deviceId) {
        this.mDeviceId = deviceId;
    }
}
