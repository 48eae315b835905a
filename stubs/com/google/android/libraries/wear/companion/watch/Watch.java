// Stand-in for the wear companion SDK (not served): one paired watch as the SDK describes it,
// its node (peer) id, Bluetooth address, name, connection state, tiles, watch faces and battery, and the
// models of its accounts, licences, build, settings, phone switching and assistant. A disabled
// connection reads as disconnected until it is enabled again.
package com.google.android.libraries.wear.companion.watch;

import com.google.android.libraries.wear.common.result.PendingResult;
import com.google.android.libraries.wear.common.result.SuccessOrFailure;
import com.google.android.libraries.wear.companion.accounts.GoogleAccountsModel;
import com.google.android.libraries.wear.companion.assistant.GoogleAssistantModel;
import com.google.android.libraries.wear.companion.battery.BatteryModel;
import com.google.android.libraries.wear.companion.common.ObservableValue;
import com.google.android.libraries.wear.companion.phoneswitching.PhoneSwitchingModel;
import com.google.android.libraries.wear.companion.settings.SettingsModel;
import com.google.android.libraries.wear.companion.watch.version.VersionInfoModel;
import com.google.android.libraries.wear.companion.watchlicenses.LicensesModel;
import com.google.android.libraries.wear.companion.tiles.model.TilesModel;
import com.google.android.libraries.wear.companion.watchfaces.model.WatchFacesModel;
import com.google.common.base.Optional;

public class Watch {
    private final String peerId;
    private final Optional<String> macAddress;
    private final String displayName;
    private final ObservableValue<ConnectionState> connectionState =
            new ObservableValue<>(ConnectionState.DISCONNECTED);
    private final TilesModel tilesModel = new TilesModel();
    private final WatchFacesModel watchFacesModel = new WatchFacesModel();
    private final BatteryModel batteryModel = new BatteryModel();
    private final GoogleAccountsModel googleAccountsModel = new GoogleAccountsModel();
    private final LicensesModel licensesModel = new LicensesModel();
    private final VersionInfoModel versionInfoModel = new VersionInfoModel();
    private final SettingsModel settingsModel = new SettingsModel();
    private final PhoneSwitchingModel phoneSwitchingModel = new PhoneSwitchingModel();
    private final GoogleAssistantModel googleAssistantModel = new GoogleAssistantModel();
    private volatile NetworkConnectionType networkConnectionType = NetworkConnectionType.UNKNOWN;
    private ConnectionState stateBeforeDisable;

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

    public WatchFacesModel getWatchFacesModel() {
        return watchFacesModel;
    }

    public BatteryModel getBatteryModel() {
        return batteryModel;
    }

    public GoogleAccountsModel getGoogleAccountsModel() {
        return googleAccountsModel;
    }

    public LicensesModel getLicensesModel() {
        return licensesModel;
    }

    public VersionInfoModel getVersionInfoModel() {
        return versionInfoModel;
    }

    public SettingsModel getSettingsModel() {
        return settingsModel;
    }

    public PhoneSwitchingModel getPhoneSwitchingModel() {
        return phoneSwitchingModel;
    }

    public GoogleAssistantModel getGoogleAssistantModel() {
        return googleAssistantModel;
    }

    /** The watch's own network link, as it last reported it. */
    public PendingResult<NetworkConnectionType> getNetworkConnectionType() {
        return PendingResult.success(networkConnectionType);
    }

    public void setNetworkConnectionType(NetworkConnectionType type) {
        networkConnectionType = type;
    }

    public synchronized PendingResult<SuccessOrFailure> disableConnection() {
        if (stateBeforeDisable == null) {
            ConnectionState current = connectionState.a();
            stateBeforeDisable = current != null ? current : ConnectionState.DISCONNECTED;
            connectionState.set(ConnectionState.DISCONNECTED);
        }
        return PendingResult.success(SuccessOrFailure.SUCCESS);
    }

    public synchronized PendingResult<SuccessOrFailure> enableConnection() {
        if (stateBeforeDisable != null) {
            connectionState.set(stateBeforeDisable);
            stateBeforeDisable = null;
        }
        return PendingResult.success(SuccessOrFailure.SUCCESS);
    }

    private final ObservableValue<Long> androidId = new ObservableValue<>();

    /** The watch's Android ID, once the watch has told it (null until then). */
    public ObservableValue<Long> getAndroidId() {
        return androidId;
    }
}
