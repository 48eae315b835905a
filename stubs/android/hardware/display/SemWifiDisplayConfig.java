// Stand-in for the vendor platform's android.hardware.display.SemWifiDisplayConfig (not served by
// any registry): the settings of a Wi-Fi Display connection, the peer's Wi-Fi P2P address and the
// connection mode.
package android.hardware.display;

public final class SemWifiDisplayConfig {
    private final String p2pAddress;
    private final int mode;

    private SemWifiDisplayConfig(String p2pAddress, int mode) {
        this.p2pAddress = p2pAddress;
        this.mode = mode;
    }

    public String getP2pAddress() {
        return p2pAddress;
    }

    public int getMode() {
        return mode;
    }

    public static final class Builder {
        private String p2pAddress;
        private int mode;

        public Builder setP2pConnection(String address) {
            this.p2pAddress = address;
            return this;
        }

        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public SemWifiDisplayConfig build() {
            return new SemWifiDisplayConfig(p2pAddress, mode);
        }
    }
}
