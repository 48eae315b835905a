// Stand-in for the vendor platform's android.hardware.display.SemWifiDisplayStatus (not served by
// any registry): the Wi-Fi Display state, read from the platform's own WifiDisplayStatus.
package android.hardware.display;

public final class SemWifiDisplayStatus {
    private final WifiDisplayStatus status;

    public SemWifiDisplayStatus(WifiDisplayStatus status) {
        this.status = status != null ? status : new WifiDisplayStatus();
    }

    public int getActiveDisplayState() {
        return status.getActiveDisplayState();
    }

    public WifiDisplay getActiveDisplay() {
        return status.getActiveDisplay();
    }

    public WifiDisplay[] getDisplays() {
        return status.getDisplays();
    }

    public boolean isScanning() {
        return status.getScanState() == WifiDisplayStatus.SCAN_STATE_SCANNING;
    }
}
