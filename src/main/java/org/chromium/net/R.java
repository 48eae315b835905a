package org.chromium.net;

public final class R {
    private R() {}

    public static final class raw {
        public static final int keep_cronet_api = 2132017220;
        private raw() {}
    }
}
