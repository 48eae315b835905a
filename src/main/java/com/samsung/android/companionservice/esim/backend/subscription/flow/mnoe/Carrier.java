/*
 * Maps a code string to the carrier constant whose own code set contains it. Lookup scans the
 * constants in declaration order and returns the first match, or null when none matches.
 */
package com.samsung.android.companionservice.esim.backend.subscription.flow.mnoe;

import java.util.HashSet;

public enum Carrier {
    VERIZON("311480", "20404", "2044", "311270", "312770", "310004"),

    MOCK("999999");

    private HashSet<String> mMccMncs = new HashSet<>(10);

    private Carrier(String... str) {
        if (str != null) {
            for (String s : str) {
                this.mMccMncs.add(s);
            }
        }
    }

    /**
     * A null or unknown code matches no set, so the result is null and callers must check for it.
     */
    public static Carrier getCarrierFromMccMnc(String mccMnc) {
        for (Carrier carrier : values()) {
            if (carrier.mMccMncs.contains(mccMnc)) {
                return carrier;
            }
        }
        return null;
    }
}
