// Stand-in for the wear companion SDK (not served): one paired watch as the SDK describes it,
// its node (peer) id, Bluetooth address, name, connection state, tiles and battery.
package com.google.android.libraries.wear.companion.watch;

import com.google.android.libraries.wear.companion.battery.BatteryModel;
import com.google.android.libraries.wear.companion.common.ObservableValue;
import com.google.android.libraries.wear.companion.tiles.model.TilesModel;
import com.google.common.base.Optional;

public class Watch {
    private final String peerId;
    private final Optional<String> macAddress;
    private final String displayName;
    private final ObservableValue<ConnectionState> connectionState =
            new ObservableValue<>(ConnectionState.DISCONNECTED);
    private final TilesModel tilesModel = new TilesModel();
    private final BatteryModel batteryModel = new BatteryModel();
    private final ObservableValue<Long> androidId = new ObservableValue<>();

    public Watch(String peerId, String macAddress, String displayName) {
        this.peerId = peerId;
        this.macAddress = Optional.fromNullable(macAddress);
        this.displayName = displayName;
    }

    public String getPeerId() {
        return peerId;
    }

    public Optional<String> getMacAddress() {
        return macAddress;
    }

    public String getDisplayName() {
        return displayName;
    }

    public ObservableValue<ConnectionState> isConnected() {
        return connectionState;
    }

    public TilesModel getTilesModel() {
        return tilesModel;
    }

    public BatteryModel getBatteryModel() {
        return batteryModel;
    }

    /** The watch's Android ID, once the watch has told it (null until then). */
    public ObservableValue<Long> getAndroidId() {
        return androidId;
    }
}
