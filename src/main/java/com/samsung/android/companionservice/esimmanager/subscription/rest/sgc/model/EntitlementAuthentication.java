/*
 * Immutable holder of one indexed, named authentication flag, with a toString for logging.
 */
package com.samsung.android.companionservice.esimmanager.subscription.rest.sgc.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EntitlementAuthentication {
    private int index;
    private String name;
    /**
     * Only this field has an explicit JSON key: it is read from "value". index and name use their
     * own field names under Gson's default naming.
     */
    @SerializedName("value") @Expose
    private boolean used;

    public EntitlementAuthentication(int index, String name, boolean used) {
        this.index = index;
        this.name = name;
        this.used = used;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public boolean isUsed() {
        return used;
    }

    @Override
    public String toString() {
        return "EntitlementAuthentication{"
                + "index=" + index
                + ", name='" + name + '\''
                + ", used=" + used
                + '}';
    }
}
