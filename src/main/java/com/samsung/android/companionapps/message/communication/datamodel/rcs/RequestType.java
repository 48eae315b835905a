/*
 * String constants for request types; RequestCapabilityModel.fromJSON falls back to Capability.OWN
 * when parsing fails.
 */
package com.samsung.android.companionapps.message.communication.datamodel.rcs;

public class RequestType {
    public static class Capability {
        public static final String OWN = "own";
        public static final String REMOTE = "remote";
    }

    public static class Message {
        public static final String CHAT = "chat";
        public static final String FT = "ft";
    }
}
