package com.samsung.android.companionservice.aidl;

import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import com.samsung.android.aidl.BaseInterface;
import com.samsung.android.aidl.BaseProxy;
import com.samsung.android.aidl.CancelInstallCallback;
import com.samsung.android.aidl.CancelInstallCallbackStub;
import com.samsung.android.aidl.CheckAppInstallStateCallback;
import com.samsung.android.aidl.CheckAppInstallStateCallbackStub;
import com.samsung.android.aidl.GalaxyStoreModeCallback;
import com.samsung.android.aidl.GalaxyStoreModeCallbackStub;
import com.samsung.android.aidl.ICommonCallbackInterface;
import com.samsung.android.aidl.MessageDeliveryCallback;
import com.samsung.android.aidl.MessageDeliveryCallbackStub;
import com.samsung.android.aidl.ResultCallback;
import com.samsung.android.aidl.ResultCallbackStub;
import com.samsung.android.aidl.WearableDeviceInfo;
import com.samsung.android.companionservice.aidl.aboutgalaxywearable.WatchDumpListener;
import com.samsung.android.companionservice.aidl.aboutgalaxywearable.WatchDumpUsingGoogleApiReceiveListener;
import com.samsung.android.companionservice.aidl.backuprestore.AccountAndBackupListener;
import com.samsung.android.companionservice.aidl.backuprestore.AutoBackupSwitchChangeListener;
import com.samsung.android.companionservice.aidl.backuprestore.CallRejectMessageListener;
import com.samsung.android.companionservice.aidl.backuprestore.FamilyWatchNotificationType;
import com.samsung.android.companionservice.aidl.backuprestore.FamilyWatchResetListener;
import com.samsung.android.companionservice.aidl.backuprestore.GoogleAccountListener;
import com.samsung.android.companionservice.aidl.backuprestore.IGDPRErrorStatusListener;
import com.samsung.android.companionservice.aidl.backuprestore.IRestoreProcessListener;
import com.samsung.android.companionservice.aidl.backuprestore.ISamsungCloudUpdateListener;
import com.samsung.android.companionservice.aidl.backuprestore.ManualBackupCompleteListener;
import com.samsung.android.companionservice.aidl.backuprestore.SSBackupDeleteResponseListener;
import com.samsung.android.companionservice.aidl.backuprestore.SSBackupItem;
import com.samsung.android.companionservice.aidl.backuprestore.SSBackupItemFilteringListener;
import com.samsung.android.companionservice.aidl.backuprestore.SSBackupItemListener;
import com.samsung.android.companionservice.aidl.backuprestore.SSCloudStateListener;
import com.samsung.android.companionservice.aidl.backuprestore.SSWearInfoListener;
import com.samsung.android.companionservice.aidl.cmc.ICmcActivator;
import com.samsung.android.companionservice.aidl.cmc.ICmcEnabler;
import com.samsung.android.companionservice.aidl.common.AppInfo;
import com.samsung.android.companionservice.aidl.common.DeviceInfo;
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus;
import com.samsung.android.companionservice.aidl.connection.ICloudSyncApiListener;
import com.samsung.android.companionservice.aidl.connection.NetworkConnectionTypeListener;
import com.samsung.android.companionservice.aidl.esim.IEsimBesideListener;
import com.samsung.android.companionservice.aidl.esim.IEsimProvider;
import com.samsung.android.companionservice.aidl.esim.IEsimSetupListener;
import com.samsung.android.companionservice.aidl.esim.IEsimWebviewListener;
import com.samsung.android.companionservice.aidl.esim.IProfileManageListener;
import com.samsung.android.companionservice.aidl.esim.QRBlockListCallback;
import com.samsung.android.companionservice.aidl.fmw.IFMWConnectionStateChangedListener;
import com.samsung.android.companionservice.aidl.fmw.IFMWLockWatchStateChangedListener;
import com.samsung.android.companionservice.aidl.fmw.IFMWSearchingStateChangedListener;
import com.samsung.android.companionservice.aidl.fmw.IFMWWatchOwnerInfoChangedListener;
import com.samsung.android.companionservice.aidl.home.IBatteryChangedListener;
import com.samsung.android.companionservice.aidl.home.models.MainBatteryInfo;
import com.samsung.android.companionservice.aidl.notifications.Device;
import com.samsung.android.companionservice.aidl.notifications.NotificationSettings;
import com.samsung.android.companionservice.aidl.notifications.PackageDataList;
import com.samsung.android.companionservice.aidl.notifications.ReceivedNotification;
import com.samsung.android.companionservice.aidl.notifications.attribute.AppDetail;
import com.samsung.android.companionservice.aidl.notifications.attribute.AppStatus;
import com.samsung.android.companionservice.aidl.quicklaunch.IQuickLaunchChangeListener;
import com.samsung.android.companionservice.aidl.quickpanel.QuickPanelCallBack;
import com.samsung.android.companionservice.aidl.quickpanel.QuickPanelGlobalItem;
import com.samsung.android.companionservice.aidl.samsungaccount.ISamsungAccountTokenCallback;
import com.samsung.android.companionservice.aidl.searchable.ISearchableListener;
import com.samsung.android.companionservice.aidl.selfdiagnostics.IWatchSDAppInstallationListener;
import com.samsung.android.companionservice.aidl.service.tutorial.ITipsDownloadListener;
import com.samsung.android.companionservice.aidl.settings.Data;
import com.samsung.android.companionservice.aidl.settings.ISTFCallback;
import com.samsung.android.companionservice.aidl.settings.ISettingsMessageEventListener;
import com.samsung.android.companionservice.aidl.settings.IWatchSettingsContentObserver;
import com.samsung.android.companionservice.aidl.settings.RequestItem;
import com.samsung.android.companionservice.aidl.settings.SettingsDataItem;
import com.samsung.android.companionservice.aidl.settings.accessibility.AccessibilityParcel;
import com.samsung.android.companionservice.aidl.settings.advanced.AdvancedParcel;
import com.samsung.android.companionservice.aidl.settings.display.DisplaySettingsParcel;
import com.samsung.android.companionservice.aidl.settings.general.GeneralSettingsParcel;
import com.samsung.android.companionservice.aidl.settings.soundsettings.SoundSettingsParcel;
import com.samsung.android.companionservice.aidl.sos.ISOSCountryEmergencyNumberChangeListener;
import com.samsung.android.companionservice.aidl.sos.ISOSDataChangeListener;
import com.samsung.android.companionservice.aidl.sos.ISOSEmergencyContactListChangeListener;
import com.samsung.android.companionservice.aidl.sos.ISOSKidsEmergencyContactListChangeListener;
import com.samsung.android.companionservice.aidl.sos.KidsModeEmergencyContact;
import com.samsung.android.companionservice.aidl.sos.SOSContact;
import com.samsung.android.companionservice.aidl.sos.SOSData;
import com.samsung.android.companionservice.aidl.sos.SOSNumberWithServices;
import com.samsung.android.companionservice.aidl.stfinder.STFHMListener;
import com.samsung.android.companionservice.aidl.tile.AddableTilesData;
import com.samsung.android.companionservice.aidl.tile.ITilesEventListener;
import com.samsung.android.companionservice.aidl.tile.ITilesNotationMessageListener;
import com.samsung.android.companionservice.aidl.tile.TileInstance;
import com.samsung.android.companionservice.aidl.watchapps.AppInfoPromotion;
import com.samsung.android.companionservice.aidl.watchapps.AppsScreenSettingsInfo;
import com.samsung.android.companionservice.aidl.watchapps.IWatchAppsEventListenerInterface;
import com.samsung.android.companionservice.aidl.watchapps.QuickMessageItem;
import com.samsung.android.companionservice.aidl.watchapps.QuickResponseSettings;
import com.samsung.android.companionservice.aidl.watchapps.WatchAppFolderUIModel;
import com.samsung.android.companionservice.aidl.watchapps.WatchAppModel;
import com.samsung.android.companionservice.aidl.watchapps.WatchAppRelatedItems;
import com.samsung.android.companionservice.aidl.watchapps.WatchAppUpdateStatusModel;
import com.samsung.android.companionservice.aidl.watchapps.WatchAppsDefaultFolderColorMessageData;
import com.samsung.android.companionservice.aidl.watchapps.WatchAppsOrderItem;
import com.samsung.android.companionservice.aidl.watchapps.WatchFolderAppsOrderItem;
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.BatteryIssueReceivedListener;
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.BatteryUsageLimitAppReceivedListener;
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.IBatterySettingChangeListener;
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.IBatteryUsageChangeListener;
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.models.BatteryIssueApp;
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.models.BatterySetting;
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.models.BatteryUsageLimitApp;
import com.samsung.android.companionservice.aidl.watchdevicecare.dashboard.IDashBoardDataChangeListener;
import com.samsung.android.companionservice.aidl.watchdevicecare.memory.MemoryUsageChangeListener;
import com.samsung.android.companionservice.aidl.watchface.ConditionalComplication;
import com.samsung.android.companionservice.aidl.watchface.CustomizedDataSyncInfo;
import com.samsung.android.companionservice.aidl.watchface.DWFPhotoInfo;
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace;
import com.samsung.android.companionservice.aidl.watchface.FavoriteItemForRecommend;
import com.samsung.android.companionservice.aidl.watchface.IWatchFaceEventListener;
import com.samsung.android.companionservice.aidl.watchface.WatchFaceCategory;
import com.samsung.android.companionservice.aidl.watchface.WatchFaceOrderType;
import com.samsung.android.companionservice.aidl.watchface.WatchFacePackageClassSet;
import com.samsung.android.companionservice.aidl.watchface.characterwatchface.ICharacterWatchFaceEventListener;
import com.samsung.android.companionservice.aidl.watchface.characterwatchface.aremoji.AREmojiItemData;
import com.samsung.android.companionservice.aidl.watchface.editor.SECEditingState;
import com.samsung.android.companionservice.aidl.watchstatus.applicenses.IAppLicensesListener;
import com.samsung.android.companionservice.aidl.watchstatus.batterylevel.IBatteryLevelListener;
import com.samsung.android.companionservice.aidl.watchstatus.batterylevel.models.BatteryLevelData;
import com.samsung.android.companionservice.aidl.watchstatus.legalinformation.ILegalInformationDataChangeListener;
import com.samsung.android.companionservice.aidl.watchstatus.ram.RamInfoReceivedListener;
import com.samsung.android.companionservice.aidl.watchstatus.screenshot.IScreenshotReceiveListener;
import com.samsung.android.companionservice.aidl.watchstatus.storage.StorageFileListReceivedListener;
import com.samsung.android.companionservice.aidl.watchstatus.storage.StorageInfoReceivedListener;
import com.samsung.android.companionservice.aidl.widgets.MyWidgetsSetup;
import com.samsung.android.companionservice.aidl.wifidirect.WiFiDirectListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Binder API of the companion service (WRCompanionService hands out WRCompanionServiceInterface, its
 * one implementation). Transaction codes follow the order of the methods below, from 1.
 */
public interface ICompanionServiceInterface extends IInterface {
    String DESCRIPTOR = "com.samsung.android.companionservice.aidl.ICompanionServiceInterface";

    boolean doConnect(String btAddress, String from, boolean isBTEnabled) throws RemoteException;

    boolean doDisconnect(String btAddress) throws RemoteException;

    ArrayList<String> getBtConnectedDeviceList() throws RemoteException;

    ArrayList<String> getConnectedNodeIdFromSDK() throws RemoteException;

    boolean doReset(String deviceID, boolean withoutBackup) throws RemoteException;

    void addFMWConnectionStateChangeListener(String tag, IFMWConnectionStateChangedListener listener) throws RemoteException;

    void addFMWSearchingStateChangeListener(String tag, IFMWSearchingStateChangedListener listener) throws RemoteException;

    void addFMWLockWatchStateChangeListener(String tag, IFMWLockWatchStateChangedListener listener) throws RemoteException;

    void addFMWOwnerInfoChangeListener(String tag, IFMWWatchOwnerInfoChangedListener listener) throws RemoteException;

    void changeWatchSearchingState(String watchId, boolean state) throws RemoteException;

    void changeWatchLockState(String watchId, boolean state, String pin) throws RemoteException;

    ArrayList<AppDetail> getAllHistories(Device target) throws RemoteException;

    void cancelInstall(String deviceId, String packageName, CancelInstallCallback callback) throws RemoteException;

    void clearNotSyncedDataInDB(Device targetDevice) throws RemoteException;

    void changeSosSettings(String watchId, int requestId, SOSData data) throws RemoteException;

    void addSosDataChangeListener(String tag, int requestId, ISOSDataChangeListener listener) throws RemoteException;

    void addSosCountryEmergencyNumberChangeListener(String tag, ISOSCountryEmergencyNumberChangeListener listener) throws RemoteException;

    void addSOSEmergencyContactListChangeListener(String tag, ISOSEmergencyContactListChangeListener listener) throws RemoteException;

    void addSOSKidsEmergencyContactListChangeListener(String tag, ISOSKidsEmergencyContactListChangeListener listener) throws RemoteException;

    void changeSOSKidsEmergencyContactList(String watchId, List<KidsModeEmergencyContact> contacts) throws RemoteException;

    void changeSosEmergencyContactList(String deviceID, List<SOSContact> con) throws RemoteException;

    void addFavoriteWatchFace(String packageName, String className, boolean setIdle, String deviceID, String flavorId) throws RemoteException;

    void addRecommendFavoriteWatchFaceRequest(String packageName, int samplerNumber, boolean mustAdd, String deviceId) throws RemoteException;

    void changeRepresentativeImage(String photoId) throws RemoteException;

    void deletePhoto(String photoId) throws RemoteException;

    void CMCLogging(String level, String tag, String message) throws RemoteException;

    void SMLogging(String tag, String message) throws RemoteException;

    void HMLogging(String tag, String message) throws RemoteException;

    void clearPreferenceFromCe(String prefName) throws RemoteException;

    String checkInstalledAppVersion(String deviceId, String appId) throws RemoteException;

    String checkInstalledAppVersionName(String deviceId, String appId) throws RemoteException;

    void appStatusCheck(String deviceId, byte[] requestInfo, CheckAppInstallStateCallback callback) throws RemoteException;

    HashMap<String, String> getWatchAppStorageHashMap(String deviceId) throws RemoteException;

    void downloadSmartSwitchThroughSSA(String modeType) throws RemoteException;

    void doCloudBackup() throws RemoteException;

    void doCloudRestore(String backupId, boolean restoreAfterReset, boolean osTypeTizen, int itemCount) throws RemoteException;

    void checkFmmSupported(String targetIdWithAddress, String btAddress, ISTFCallback callback) throws RemoteException;

    void doCloudSetupWizardRestore(String backupId, boolean restoreAfterReset) throws RemoteException;

    ArrayList<AppInfoPromotion> getFeaturedWatchFaceList(String deviceId) throws RemoteException;

    void checkSclodGDPRError() throws RemoteException;

    void registerAboutGalaxyWearableListener() throws RemoteException;

    void deregisterAboutGalaxyWearableListener() throws RemoteException;

    void checkGooglePayAvailable() throws RemoteException;

    void bnrLifeLogging(String type, String tag, String message) throws RemoteException;

    void createTipsNotification(String title, String content, boolean hasAction, String buttonText, String buttonAction, String buttonData) throws RemoteException;

    int getAppsScreenVersion(String deviceId) throws RemoteException;

    String getDeviceType(String s) throws RemoteException;

    AppsScreenSettingsInfo getAppsScreenSettingsInfo(String deviceId) throws RemoteException;

    List<WatchAppModel> getAllAppsList(String deviceId) throws RemoteException;

    WatchAppModel getInstalledAppInfo(String deviceId, String packageName) throws RemoteException;

    List<WatchAppsOrderItem> getAppsOrderList(String deviceId) throws RemoteException;

    byte[] getImageByteArray(String deviceID, String imgFileName) throws RemoteException;

    List<WatchFolderAppsOrderItem> getFolderAppsOrderList(String deviceId) throws RemoteException;

    WatchAppsDefaultFolderColorMessageData getDefaultFolderColorSet(String deviceId) throws RemoteException;

    byte[] getAppIcon(String deviceId, WatchAppModel watchApp) throws RemoteException;

    byte[] getAppPackageIcon(String deviceId, WatchAppModel watchApp) throws RemoteException;

    List<WatchAppModel> getInstalledHiddenAppInfoList(String deviceId) throws RemoteException;

    List<AppInfoPromotion> getFeaturedAppsList(String deviceId) throws RemoteException;

    List<TileInstance> getActiveWatchTiles() throws RemoteException;

    List<TileInstance> getAvailableWatchTiles() throws RemoteException;

    void executePrivacyNoticeUpdate() throws RemoteException;

    String getCurrentPrivacyPolicyVersion(boolean fromOOBE) throws RemoteException;

    String getAgreedPrivacyPolicyVersion() throws RemoteException;

    String getCurrentEULAVersion() throws RemoteException;

    String getAgreedEULAVersion() throws RemoteException;

    String getGooglePrivacyPolicyURI() throws RemoteException;

    void getBatterySetting() throws RemoteException;

    BatteryLevelData getCurrentBatteryStatistics(String deviceId) throws RemoteException;

    MainBatteryInfo getBatteryInfo(String btAddress) throws RemoteException;

    String getGooglePlayServices(String btAddress) throws RemoteException;

    IEsimProvider getEsimProvider() throws RemoteException;

    String getEsimListenerCategory() throws RemoteException;

    String[] esimTestGetOperatorList(String directoryName) throws RemoteException;

    void esimLongLifeLog(String type, String className, String msg) throws RemoteException;

    Bundle esimTestGetConditionParse(Bundle bundle) throws RemoteException;

    List<String> getEmojiTemplate(String deviceId) throws RemoteException;

    GeneralSettingsParcel getGeneralSettings(String deviceId) throws RemoteException;

    AccessibilityParcel getAccessibility(String deviceId) throws RemoteException;

    DisplaySettingsParcel getDisplaySettings(String deviceId) throws RemoteException;

    AdvancedParcel getAdvanced(String deviceId) throws RemoteException;

    ConditionalComplication getConditionalComplication(String deviceId) throws RemoteException;

    DWFPhotoInfo getDwfPhotoInfoList() throws RemoteException;

    ExWatchFace getIdleWatchFace(String deviceID) throws RemoteException;

    int getAvailableWatchFaceListCount(String deviceId) throws RemoteException;

    List<ExWatchFace> getAvailableWatchFaceList(String deviceId, int num) throws RemoteException;

    List<ExWatchFace> getFavoriteWatchFaceList(String deviceId) throws RemoteException;

    List<AREmojiItemData> getCharacterWatchFaceAvatar(String deviceID) throws RemoteException;

    boolean getAREmojiListUpdatedStatus() throws RemoteException;

    List<String> getAREmojiUpdatedStatus(int favoriteId) throws RemoteException;

    byte[] getAppIconByName(String deviceId, String packageName, String className) throws RemoteException;

    boolean getCloudSyncOffOn(String btAddress) throws RemoteException;

    void fetchAccessToken() throws RemoteException;

    List<AppInfo> getInstalledAppPackageInfo(String deviceId) throws RemoteException;

    List<String> getGMSPairedWatches() throws RemoteException;

    byte[] getAppIconImage(String deviceId, String packageName) throws RemoteException;

    int executeApp(String deviceId, String packageName, boolean isProviderAppInstalled) throws RemoteException;

    int getConnectionState(String deviceId) throws RemoteException;

    int getConnectedType(String s) throws RemoteException;

    String getConnectedWatchNode() throws RemoteException;

    String getCurrentWatchBTAddress() throws RemoteException;

    String getCurrentRequestID() throws RemoteException;

    List<SSBackupItem> getBackupDeviceList() throws RemoteException;

    void getFilteredBackupItems(SSBackupItemFilteringListener ssBackupItemsFilteringListener, List<SSBackupItem> ssBackupItemList) throws RemoteException;

    boolean getAutoBackupSwitchValue() throws RemoteException;

    boolean getCopyToSamsungCloudSwitchStatus() throws RemoteException;

    void getGDPRErrorStatus(IGDPRErrorStatusListener gdprErrorStatusListener) throws RemoteException;

    boolean getFamilyWatchAutoBackupSwitchStatus() throws RemoteException;

    String getBnrCallRejectMessagePreferenceFileLocation() throws RemoteException;

    String getBnRSaAccessToken() throws RemoteException;

    int getCurrentBackupState() throws RemoteException;

    int getCurrentRestoreState() throws RemoteException;

    String getCurrenDeviceDisplayName() throws RemoteException;

    boolean getDataAccessAgreementStatusForChinaModel() throws RemoteException;

    boolean getBnRPrefBooleanValueWithFilename(String deviceID, String prefFileName, String key) throws RemoteException;

    String getFirstNetNumberSyncCapability(String btAddress) throws RemoteException;

    String getBTAddressFromNodeId(String nodeId) throws RemoteException;

    ICmcEnabler getCmcEnabler() throws RemoteException;

    ICmcActivator getCmcActivator() throws RemoteException;

    String getActivatedDeviceId() throws RemoteException;

    String getCompanionServicePid() throws RemoteException;

    List<AppStatus> getAllAppStatus(Device target) throws RemoteException;

    AppStatus getAppStatus(String nodeId, String packageName) throws RemoteException;

    Intent getIntentToOpenSSAgreementActivity() throws RemoteException;

    boolean getIsWatchFCCIDSupported(String deviceId) throws RemoteException;

    int getLatestFMWConnectionState(String deviceId) throws RemoteException;

    boolean getLatestFMWLockWatchState(String deviceId) throws RemoteException;

    boolean getLatestFMWSearchingState(String deviceId) throws RemoteException;

    CustomizedDataSyncInfo getLatestSyncStatus() throws RemoteException;

    String getLatestWatchOwnerInfo(String deviceId) throws RemoteException;

    void getLegalInformationData(String deviceId) throws RemoteException;

    int getMaxNumActiveTiles() throws RemoteException;

    boolean getMenuStatus() throws RemoteException;

    List<MyWidgetsSetup> getMyWidgetsSetup(String deviceID) throws RemoteException;

    AddableTilesData getNewAddableTilesInfoList() throws RemoteException;

    NotificationSettings getNotificationSettings(Device target) throws RemoteException;

    int getPSMAdditionalLimitsStatus() throws RemoteException;

    int getPSMStatus(String deviceId) throws RemoteException;

    PackageDataList getPackageDataList(Device target, String packageType) throws RemoteException;

    String getParentGoogleAccount() throws RemoteException;

    List<String> getPermissionRequiredPackages() throws RemoteException;

    int getPhoneScenarioType(String deviceId) throws RemoteException;

    String getPluginNodeId() throws RemoteException;

    Intent getPopupIntentToStopSSBatteryOptimization() throws RemoteException;

    boolean getPreBooleanWithFilename(String deviceID, String prefFileName, String key) throws RemoteException;

    String getPreference(String deviceID, String key) throws RemoteException;

    boolean getPreferenceBooleanFromCe(String prefFilName, String key) throws RemoteException;

    int getPreferenceIntFromCe(String prefFilName, String key) throws RemoteException;

    String getPreferenceStringFromCe(String prefFilName, String key) throws RemoteException;

    String getPreferenceWithFilename(String deviceID, String prefFilName, String key) throws RemoteException;

    String getPrivacyPolicyForChina() throws RemoteException;

    String getPrivacyText(boolean isOOBE) throws RemoteException;

    String getPrivacyTextForChina() throws RemoteException;

    int getProtocolVersion() throws RemoteException;

    void getQRBlockList(QRBlockListCallback callback) throws RemoteException;

    void getQuickLaunchData(String deviceId) throws RemoteException;

    boolean getQuickLaunchOn(String deviceId) throws RemoteException;

    String getQuickLaunchSelectedHealthExercisePackageName(String deviceId) throws RemoteException;

    String getQuickLaunchSelectedPackage(String deviceId) throws RemoteException;

    List<QuickMessageItem> getQuickMessageList(String deviceId) throws RemoteException;

    QuickResponseSettings getQuickResponseSettings(String deviceId) throws RemoteException;

    boolean getRecentAppShowStatus(String deviceId) throws RemoteException;

    List<FavoriteItemForRecommend> getRecommendList() throws RemoteException;

    WatchAppRelatedItems getRelatedItems(String deviceId, String packageName) throws RemoteException;

    boolean getReplaceBackup() throws RemoteException;

    boolean getReplaceBackupStatus() throws RemoteException;

    boolean getRequiredBackupFailNotification() throws RemoteException;

    String getRestoredDeviceDisplayName() throws RemoteException;

    String getSDAppInstallState() throws RemoteException;

    List<SOSContact> getSOSEmergencyContactList(String deviceId) throws RemoteException;

    List<SSBackupItem> getSSBackupItemList() throws RemoteException;

    void getSSBackupList(SSBackupItemListener ssBackupItemListener) throws RemoteException;

    void getSSBackupListWithFiltered(SSBackupItemFilteringListener ssBackupItemsFilteringListener) throws RemoteException;

    boolean getSSBackupStatus() throws RemoteException;

    void getSSPhoneBackupList(SSBackupItemListener ssBackupItemListener) throws RemoteException;

    String getSTFModelName(String deviceId) throws RemoteException;

    String getSTFModelNumber(String deviceId) throws RemoteException;

    String getSTFSerialNumber(String deviceId) throws RemoteException;

    String getSTFWatchVersion(String deviceId) throws RemoteException;

    String getSamsungFindAppVersionName() throws RemoteException;

    String getSelectedWatchDisplayName() throws RemoteException;

    List<String> getSettingsSupportFeatureList() throws RemoteException;

    boolean getSkipOrNotCompleteSSRestore() throws RemoteException;

    void getSmartSwitchCloudState(SSCloudStateListener ssCloudStateListener) throws RemoteException;

    String getSoftwareUpdateStatus() throws RemoteException;

    List<SOSNumberWithServices> getSosCountryEmergencyNumbers(String watchId) throws RemoteException;

    SOSData getSosData(String watchId, int requestId) throws RemoteException;

    SoundSettingsParcel getSoundSettings(String deviceId) throws RemoteException;

    String[] getStFinderInfo(String deviceId) throws RemoteException;

    boolean getSuggestedReplySupportStatus(String deviceId) throws RemoteException;

    int getSupportAGEs() throws RemoteException;

    AppDetail getTheLatestReceivedNotificationAppDetail(Device target) throws RemoteException;

    boolean getTilesNotationStatus() throws RemoteException;

    List<String> getTipsList(String deviceId, String category) throws RemoteException;

    int getTotalDaysAfterLastCloudBackup() throws RemoteException;

    int getTotalDaysAfterLastPhoneBackup() throws RemoteException;

    int getTutorialDownloadState(String deviceId) throws RemoteException;

    List<WatchAppUpdateStatusModel> getUpdatableAppsList(String deviceId) throws RemoteException;

    String getUserLastSelectedDevice() throws RemoteException;

    String getWatchAndroidSecurityPathLevel(String btAddress) throws RemoteException;

    String getWatchAndroidVersion(String btAddress) throws RemoteException;

    boolean getWatchAppsReadyState(Device target) throws RemoteException;

    boolean getWatchAppBackgroundActivityFeatureSupportStatus(String deviceId) throws RemoteException;

    int getWatchSettingVersion() throws RemoteException;

    Data getWatchSettingValue(String deviceId, RequestItem item) throws RemoteException;

    boolean getWatchDNDTurnOnNow(String deviceId) throws RemoteException;

    List<String> getWearOSPluginList() throws RemoteException;

    boolean getWatchWristDetectionStatus(String btAddress) throws RemoteException;

    String getWatchEidFromStatusExchange(String btAddress) throws RemoteException;

    void getWatchLicenses(String deviceId) throws RemoteException;

    void getWatchLicenseByItem(String deviceId, String licenseName) throws RemoteException;

    String getWatchCountryCode(String btAddress) throws RemoteException;

    String getWatchManufacturer(String btAddress) throws RemoteException;

    String getWatchSkuCode(String btAddress) throws RemoteException;

    String getWatchSalesCode(String btAddress) throws RemoteException;

    String getWatchModelName(String btAddress) throws RemoteException;

    String getWatchInitialModelName() throws RemoteException;

    String getWatchModelNumber(String btAddress) throws RemoteException;

    String getWatchBrandName(String btAddress) throws RemoteException;

    String getWatchHardware(String btAddress) throws RemoteException;

    String getWatchSerial(String btAddress) throws RemoteException;

    String getWatchDevice(String btAddress) throws RemoteException;

    String getWearCoreServices(String btAddress) throws RemoteException;

    String getWatchSystemVersion(String btAddress) throws RemoteException;

    String getWatchSdkVersion(String deviceId) throws RemoteException;

    String getWatchSoftwareVersion(String btAddress) throws RemoteException;

    boolean getWatchWearingState(String btAddress) throws RemoteException;

    int getWatchScreenHeight(String btAddress) throws RemoteException;

    int getWatchScreenWdith(String btAddress) throws RemoteException;

    String getWatchFWVersion(String btAddress) throws RemoteException;

    String getWearOsVersion(String btAddress) throws RemoteException;

    String getWearOSVersionFromStatusExchange(String btAddress) throws RemoteException;

    String getWatchOneUIVersion(String btAddress) throws RemoteException;

    String getWatchKnoxVersion(String btAddress) throws RemoteException;

    String getWatchKnoxSdkVersion(String btAddress) throws RemoteException;

    String getWatchKnoxSetizenVersion(String btAddress) throws RemoteException;

    String getWatchKnoxTimaVersion(String btAddress) throws RemoteException;

    String getWatchSecuritySoftwareVersion(String btAddress) throws RemoteException;

    String getWatchImei(String btAddress) throws RemoteException;

    String getWatchIMEIFromStatusExchange(String btAddress) throws RemoteException;

    String getWatchEid(String btAddress) throws RemoteException;

    String getWatchWifiAddr(String btAddress) throws RemoteException;

    String getWatchBuildId(String btAddress) throws RemoteException;

    String getWatchFingerPrint(String btAddress) throws RemoteException;

    String getWatchMCC(String btAddress) throws RemoteException;

    String getWatchMNC(String btAddress) throws RemoteException;

    String getWatchIccid(String btAddress) throws RemoteException;

    String getWatchPhoneNumber(String btAddress) throws RemoteException;

    boolean getWatchWearingStateByNodeId(String nodeId) throws RemoteException;

    String getWatchFccCertification(String btAddress) throws RemoteException;

    String getWatchBatteryRatedVoltage(String btAddress) throws RemoteException;

    String getWatchBatteryRatedCurrent(String btAddress) throws RemoteException;

    String getWatchBatteryRatedCapacity(String btAddress) throws RemoteException;

    String getWatchBatteryCapacity(String btAddress) throws RemoteException;

    float getWearOS() throws RemoteException;

    List<WearableDeviceInfo> getWearableInfo() throws RemoteException;

    DeviceInfo getWearableStatus(String deviceID) throws RemoteException;

    void goToMarketSmartSwitch() throws RemoteException;

    List<WatchFaceCategory> getWatchFaceCategoryLists(String deviceId) throws RemoteException;

    byte[] getWatchOutlineByteArray(String deviceID) throws RemoteException;

    String getWatchFacePackageResourceFolderPath(String packageName, String className) throws RemoteException;

    SECEditingState getWatchfaceEditStatus() throws RemoteException;

    String getWatchFaceRestoreState() throws RemoteException;

    int getWatchFaceResourcesVersion(String packageName, String className, String deviceID) throws RemoteException;

    WatchFaceOrderType getWatchFaceOrderType(String deviceID) throws RemoteException;

    void hiddenTestUpdateWatchfaceCategory(String deviceID) throws RemoteException;

    void hiddenTestResetWatchface(String deviceID) throws RemoteException;

    void hiddenTestRestoreFavoriteInfo(String deviceID) throws RemoteException;

    void hiddenTestSendSyncResourceRequest(String deviceId) throws RemoteException;

    void hiddenTestDownloadCloudResource(String deviceId, boolean isTestFolder) throws RemoteException;

    void hiddenTestRemoveCurrentWatchFaceResource(String deviceID) throws RemoteException;

    void hiddenTestResetCurrentWatchFaceResourceVersion(String deviceId) throws RemoteException;

    void hiddenTestDownloadWifiDirectResource(String deviceId) throws RemoteException;

    void hiddenTestRunWatchFaceBnRTest(String deviceId, boolean restoreMode) throws RemoteException;

    void handleWatchAppsDeepLink(String deviceId, String deeplinkStr) throws RemoteException;

    boolean isAppEnabled(String nodeId, int userId, String packageName) throws RemoteException;

    boolean isCallVirtualAppEnabled(String nodeId, String virtualName) throws RemoteException;

    boolean isCmcStatusEnabled(Device target) throws RemoteException;

    boolean isEmojiResponseSupported(String deviceId) throws RemoteException;

    boolean isPackageHidden(String deviceId, String packageName) throws RemoteException;

    boolean isPossibleToJumpIntoStfApp(String watchId) throws RemoteException;

    void handleFamilyWatchBNRNotification() throws RemoteException;

    byte[] getFileData(String deviceId, String path) throws RemoteException;

    boolean isExistedFile(String deviceID, String filePath) throws RemoteException;

    int isAppRemovable(String deviceId, String packageName, String appType) throws RemoteException;

    void insertReceivedNotificationHistory(ReceivedNotification data) throws RemoteException;

    boolean isSchoolTimeModeOn() throws RemoteException;

    boolean isBedtimeModeOn() throws RemoteException;

    boolean isMuteSoundAll(String deviceId) throws RemoteException;

    void installSDApp(String deviceId) throws RemoteException;

    boolean isAutoConnectionMode(String btAddress) throws RemoteException;

    boolean isGMSUpdating(String btAddress) throws RemoteException;

    boolean isEmptyGMSData() throws RemoteException;

    boolean isGooglePayAvailable() throws RemoteException;

    boolean isAppExecutable(String deviceId, String packageName, boolean isProviderAppInstalled) throws RemoteException;

    void initSSBNRWork() throws RemoteException;

    boolean isResetInProgress() throws RemoteException;

    boolean isRestoreOngoing() throws RemoteException;

    boolean isSameModelBackupExists() throws RemoteException;

    boolean isNewSSBnRSupported() throws RemoteException;

    boolean isBackupOutdated() throws RemoteException;

    boolean isSSBnRSupportManualBackup() throws RemoteException;

    boolean isSSBackupAllowed() throws RemoteException;

    boolean isChinaModel() throws RemoteException;

    boolean isJapaneseModel() throws RemoteException;

    boolean isBNRTestModeEnable() throws RemoteException;

    boolean isAllowedSCManageStoragePermission() throws RemoteException;

    boolean isCapableCloudBackup() throws RemoteException;

    boolean isSSIgnoringBatteryOptimization() throws RemoteException;

    boolean isSSRestoreSuccessInOOBE() throws RemoteException;

    boolean isPhoneSupportSSA() throws RemoteException;

    boolean isEmergencyContactExistForTos() throws RemoteException;

    boolean isNeededToDisplayRestoreRecommendationDialog() throws RemoteException;

    boolean isKidsModeSupported(String btAddr) throws RemoteException;

    void installWatchFace(String deviceId, String packageName, CheckAppInstallStateCallback observer, CheckAppInstallStateCallback progress) throws RemoteException;

    void installApp(String deviceId, String packageName, byte[] requestInfo, CheckAppInstallStateCallback observer) throws RemoteException;

    ConnectionStatus isConnected(String btAddress) throws RemoteException;

    boolean isSelfDiagnostics(String btAddress) throws RemoteException;

    boolean isAgreedToPrivacyPolicyVersion(String privacyVersion) throws RemoteException;

    boolean isBackgroundPhoneSwitching(String btAddress) throws RemoteException;

    boolean isTalkBackOn(String deviceId) throws RemoteException;

    boolean isWatchSupportTTS(String btAddress) throws RemoteException;

    boolean isWatchSupportGPS(String btAddress) throws RemoteException;

    boolean isWatchSupportSpeaker(String btAddress) throws RemoteException;

    boolean isWatchSupportKidsMode(String btAddress) throws RemoteException;

    boolean isWatchSupportVoiceCall(String btAddress) throws RemoteException;

    boolean isWatchSupportWPS(String btAddress) throws RemoteException;

    boolean isSupportHWBezel(String btAddress) throws RemoteException;

    boolean isWatchSupportActionButton(String btAddress) throws RemoteException;

    boolean isWatchSupportSensorHeartrate(String btAddress) throws RemoteException;

    boolean isWatchSupportSensorPhotometer(String btAddress) throws RemoteException;

    boolean isWatchSupportSensorUltraviolet(String btAddress) throws RemoteException;

    boolean isWatchSupportSensorBarometer(String btAddress) throws RemoteException;

    boolean isWatchSupportSensorMagnetometer(String btAddress) throws RemoteException;

    boolean isWatchSupportSensorIrled(String btAddress) throws RemoteException;

    boolean isWatchEsimSupport(String btAddress) throws RemoteException;

    void loadQuickLaunchDataFromDataItem(String deviceId) throws RemoteException;

    void reInitContactListChangeObserverIfNeeded() throws RemoteException;

    void onAppLaunched(String deviceId) throws RemoteException;

    void onApplicationCreate() throws RemoteException;

    boolean isSmartSwitchAppInstalledOnPhone() throws RemoteException;

    boolean isShowedRestoreNotification() throws RemoteException;

    boolean isSmartSwitchAppUpdated() throws RemoteException;

    boolean isSmartSwitchInDeepSleepMode() throws RemoteException;

    void openStoreToUpdateSCloud() throws RemoteException;

    boolean isUSModel() throws RemoteException;

    boolean isSetupAsNewWatch() throws RemoteException;

    boolean isWatchSmartSwitchUpdateNeed() throws RemoteException;

    boolean isUserUnderFourtheen() throws RemoteException;

    void putDataItem(String key, SettingsDataItem dataItem) throws RemoteException;

    void launchWatchSecuritySetting(String btAddr) throws RemoteException;

    boolean isWatchSaUpdateRequired(String deviceId) throws RemoteException;

    boolean isWatchAppExecutable(String deviceId, String packageName) throws RemoteException;

    void prepareWatchAppsOnAppLaunch(String deviceId) throws RemoteException;

    boolean isSupportFolderAppsList(String deviceId) throws RemoteException;

    boolean isUserConfirmationAgreedForChinaModel() throws RemoteException;

    boolean isSupportShowDetails(Device targetDevice) throws RemoteException;

    boolean isSupportEnhancedReadNotificationAloud(Device targetDevice) throws RemoteException;

    void registerBatteryIssueReceivedListener(String listenerIdentifierKey, BatteryIssueReceivedListener listener) throws RemoteException;

    void registerAboutGalaxyWearableListener(WatchDumpListener watchDumpListener) throws RemoteException;

    void registerAppLicensesListener(IAppLicensesListener appLicensesListener) throws RemoteException;

    void refreshForBatteryStatistics(String deviceId) throws RemoteException;

    boolean isWatchLicenseSupported(String deviceId) throws RemoteException;

    boolean isWatchFaceEditWithSetStyle() throws RemoteException;

    boolean isTOSAccepted(String deviceId) throws RemoteException;

    boolean isTOSSupported(String deviceId) throws RemoteException;

    boolean isServiceAccessNoticeAgreed(String deviceId, String pacakageName) throws RemoteException;

    void phoneSwitchingEnable(String device) throws RemoteException;

    void notificationLog(String className, String methodName, String msg) throws RemoteException;

    void refreshCloudSyncEnabled(ICloudSyncApiListener listener) throws RemoteException;

    boolean isSupportGalaxyStore() throws RemoteException;

    boolean isSyncDoNotDisturbOn(String deviceId) throws RemoteException;

    boolean isSupportAppBackgroundUpdate(String deviceId) throws RemoteException;

    boolean isTileOperationInProgress() throws RemoteException;

    boolean isWatchFacePermissionFeatureSupported() throws RemoteException;

    void refreshDeviceDB(String btAddress) throws RemoteException;

    int isWritingAssistActivated() throws RemoteException;

    boolean isTipsCloudDownloadEnabled(String deviceId) throws RemoteException;

    boolean isTheaterModeOn(String deviceId) throws RemoteException;

    boolean isWatchSupportMultiInfoTiles() throws RemoteException;

    boolean isSupportBedtimeModeOnPhone() throws RemoteException;

    boolean isUniversalGesturesOn(String deviceId) throws RemoteException;

    boolean isWifiDirectRequested(String caller) throws RemoteException;

    boolean isSetupWizardKidsMode(String btAddress) throws RemoteException;

    boolean isSetupWizardPhoneSwitching(String btAddress) throws RemoteException;

    boolean isSetupWizardCompleted(String btAddress) throws RemoteException;

    boolean isSoftwareUpdating(String btAddress) throws RemoteException;

    boolean isWatchPhysicalButtonsLeftSided(String deviceID) throws RemoteException;

    void registerBatterySettingChangeListener(String listenerIdentifierKey, IBatterySettingChangeListener listener) throws RemoteException;

    void registerBatteryUsageChangeListener(String listenerIdentifierKey, IBatteryUsageChangeListener listener) throws RemoteException;

    void registerBatteryUsageLimitAppReceivedListener(String listenerIdentifierKey, BatteryUsageLimitAppReceivedListener listener) throws RemoteException;

    void registerCharacterWatchFaceEventListener(ICharacterWatchFaceEventListener listener) throws RemoteException;

    void registerCloudUpdateListener(boolean isOOBE, ISamsungCloudUpdateListener listener) throws RemoteException;

    void registerDashBoardInfoListener(String listenerIdentifierKey, IDashBoardDataChangeListener listener) throws RemoteException;

    void registerEsimBesideListener(IEsimBesideListener listener) throws RemoteException;

    void registerEsimSetupListener(IEsimSetupListener listener) throws RemoteException;

    void registerEsimWebviewListener(IEsimWebviewListener listener) throws RemoteException;

    void registerForBatteryStatistics(String listenerName, String deviceId, IBatteryLevelListener listener) throws RemoteException;

    void registerForScreenshotSavePath(String listenerHash, IScreenshotReceiveListener listener) throws RemoteException;

    void registerLegalInformationDataChange(String listenerKey, ILegalInformationDataChangeListener listener) throws RemoteException;

    void registerMainBatteryListener(String nodeId, IBatteryChangedListener listener) throws RemoteException;

    void registerMemoryUsageChangeListener(String key, MemoryUsageChangeListener listener) throws RemoteException;

    void registerProfileManageListener(IProfileManageListener listener) throws RemoteException;

    void registerQuickLaunchChangeListener(String listenerKey, IQuickLaunchChangeListener listener) throws RemoteException;

    void registerRamInfoReceivedListener(RamInfoReceivedListener listener) throws RemoteException;

    void registerRestoreProcessListener(String restoreProcessListenerHash, IRestoreProcessListener restoreProcessListener) throws RemoteException;

    void registerSDInstallListener(String listenerHash, IWatchSDAppInstallationListener listener) throws RemoteException;

    void registerSTFHMListener(STFHMListener listener) throws RemoteException;

    boolean registerSearchableCompanionListener(String listenerId, ISearchableListener listener) throws RemoteException;

    void registerSettingsMessageEventListener(String key, ISettingsMessageEventListener listener) throws RemoteException;

    void registerStorageFileListReceivedListener(StorageFileListReceivedListener listener) throws RemoteException;

    void registerStorageInfoReceivedListener(StorageInfoReceivedListener listener) throws RemoteException;

    void registerTilesEventListener(ITilesEventListener listener) throws RemoteException;

    void registerTilesNotationMessageListener(ITilesNotationMessageListener listener) throws RemoteException;

    void registerTipsDownloadListener(String listenerHash, ITipsDownloadListener listener) throws RemoteException;

    void registerTutorialMessageListener(BaseInterface tutorialListener) throws RemoteException;

    void registerWatchAppsEventListener(IWatchAppsEventListenerInterface listener, int identifier) throws RemoteException;

    void registerWatchCloudNetworkTypeListener(String btAddress, NetworkConnectionTypeListener listener) throws RemoteException;

    void registerWatchDumpUsingGoogleApi(String listenerHash, WatchDumpUsingGoogleApiReceiveListener listener) throws RemoteException;

    void registerWatchFaceEventListener(IWatchFaceEventListener listener) throws RemoteException;

    void registerWatchResetListener(FamilyWatchResetListener listener) throws RemoteException;

    void registerWatchSettingsContentObserver(String className, List<String> uriPathList, IWatchSettingsContentObserver observer) throws RemoteException;

    void removeApp(String deviceId, String packageName, String appType, ICommonCallbackInterface observer) throws RemoteException;

    void removeAppStatusCheckObeserver(String deviceId, String packageName) throws RemoteException;

    void removeBond(String deviceId, String reason, boolean jumpToGW) throws RemoteException;

    void removeCompanionComplication(String deviceID, int complicationSlotId) throws RemoteException;

    void removeFMWConnectionStateChangeListener(String tag) throws RemoteException;

    void removeFMWLockWatchStateChangeListener(String tag) throws RemoteException;

    void removeFMWOwnerInfoChangeListener(String tag) throws RemoteException;

    void removeFMWSearchingStateChangeListener(String tag) throws RemoteException;

    void removeFavoriteWatchFace(String packageName, String className, int favoriteId, String deviceID) throws RemoteException;

    void removeSDInstallNotification() throws RemoteException;

    void removeSOSEmergencyContactListChangeListener(String tag) throws RemoteException;

    void removeSOSKidsEmergencyContactListChangeListener(String tag) throws RemoteException;

    void removeSSBNRNotification() throws RemoteException;

    void removeSosCountryEmergencyNumberChangeListener(String tag) throws RemoteException;

    void removeSosDataChangeListener(String tag, int requestId) throws RemoteException;

    void removeValuePreference(String prefName, String key) throws RemoteException;

    void replaceActiveTiles(List<TileInstance> tiles) throws RemoteException;

    void requestBaseBatteryInfo(String deviceId) throws RemoteException;

    void requestBatteryIssueAppsList() throws RemoteException;

    void requestBatteryIssuePutToSleepAppsList(List<BatteryIssueApp> items) throws RemoteException;

    void requestBatteryUsageLimitApp() throws RemoteException;

    void requestBatteryWatchAppsListInfo(String deviceId) throws RemoteException;

    void requestBirthday(ISamsungAccountTokenCallback callback) throws RemoteException;

    void requestCancelAREmojiProcess(String stickerId) throws RemoteException;

    void requestCapabilityExchange(String btAddress) throws RemoteException;

    void requestDashBoardInfo() throws RemoteException;

    void selfDiagnosticEnterLog(String className, String methodName) throws RemoteException;

    void selfDiagnosticExitLog(String className, String methodName) throws RemoteException;

    void selfDiagnosticErrorLog(String className, String methodName, String message) throws RemoteException;

    void selfDiagnosticInfoLog(String className, String methodName, String message) throws RemoteException;

    void selfDiagnosticDebugLog(String className, String methodName, String message) throws RemoteException;

    void selfDiagnosticWarningLog(String className, String methodName, String message) throws RemoteException;

    void searchLogging(String type, String tag, String message) throws RemoteException;

    void requestWatchFacePermission(List<String> packageNames) throws RemoteException;

    void getSupportedModelList(String deviceID) throws RemoteException;

    void requestStartEdit(String packageName, String className, int favoriteId, String deviceID) throws RemoteException;

    void requestModifyChanged(String packageName, String className, int favoriteId, String deviceID, String data, boolean isRemoteRendering) throws RemoteException;

    void resumeEditRequest() throws RemoteException;

    void requestStopEdit(String packageName, String className, int favoriteId, String deviceID, boolean status, boolean is1PWatchFace, boolean isSetIdle) throws RemoteException;

    void requestSendingCharacterEmoji(String packageName, String deviceID) throws RemoteException;

    void requestScreenshotRequest(String packageName, String className, int favoriteId, String deviceID, String data) throws RemoteException;

    void requestModelResource(String deviceID) throws RemoteException;

    void requestFunctionResource(String deviceID) throws RemoteException;

    void restoreWatchFaceResource(String deviceID) throws RemoteException;

    List<Bundle> getWatchFaceResourceUpdate() throws RemoteException;

    void requestSettingFavoriteId(String packageName, String className, int favoriteId, String deviceID) throws RemoteException;

    void requestShowPhotoRequest(String packageName, String className, int favoriteId, String doSelect, String deviceID) throws RemoteException;

    void getBatteryModeStatus(String packageName) throws RemoteException;

    void requestBatteryModeStatus(String packageName, String className, int favoriteId, String use, String deviceID) throws RemoteException;

    void forcedProgressCancel() throws RemoteException;

    void selectPhoto() throws RemoteException;

    void getComplicationModelInfo(String packageName) throws RemoteException;

    void getRotatingAnimationPreview(String packageName, String className, int themeId, String useFrom, String deviceID) throws RemoteException;

    void getCustomCharacterMode(String packageName, String className, int favoriteId, String useFrom, String deviceID) throws RemoteException;

    void getCustomCharacterStyle(String packageName, String className, int favoriteId, String useFrom, String deviceID) throws RemoteException;

    void requestCustomCharacterInit(String packageName, String className, int favoriteId, String useFrom, String deviceID, String setting) throws RemoteException;

    void requestSetCharacterMood(String packageName, String className, int favoriteId, String useFrom, String deviceID, String setting) throws RemoteException;

    void requestSetCharacterStatus(String packageName, String className, int favoriteId, String useFrom, String deviceID, String setting) throws RemoteException;

    void requestSetCharacterGoal(String packageName, String className, int favoriteId, String useFrom, String deviceID, String setting) throws RemoteException;

    void requestAnimationHome(String packageName, String className, int favoriteId, String useFrom, String deviceID, String setting) throws RemoteException;

    void requestFantasyImageResources(String packageName, String className, int favoriteId) throws RemoteException;

    void requestFantasyTVImageResources(String packageName, String className, int favoriteId) throws RemoteException;

    void requestFantasyElementPreview(String packageName, String className, int favoriteId, String useFrom, String deviceID, String request) throws RemoteException;

    void requestGalleryImageAddRequest(String packageName, String className, int favoriteId, String fileName, String filePath, String deviceId) throws RemoteException;

    void requestGalleryImageDeleteRequest(String packageName, String className, int favoriteId, String fileName, String deviceId) throws RemoteException;

    void requestGalleryImageModifyRequest(String packageName, String className, int mFavoriteID, String fileInfo, String fileId, String deviceID) throws RemoteException;

    void requestGalleryImageChangeRequest(String packageName, String className, int mFavoriteID, String fileInfo, String deviceID) throws RemoteException;

    void requestGalleryImagePartialListRequest(String packageName, String className, int mFavoriteID, int startIndex, int timeOut, String deviceID) throws RemoteException;

    void supportPhotoGalleryConfiguration(String deviceID) throws RemoteException;

    void requestGalleryImageListAdd(String packageName, String className, int favoriteId, List<String> imgList, String deviceId) throws RemoteException;

    void requestImageComplicationAddRequest(String packageName, String className, String fileName, String filePath, String deviceId) throws RemoteException;

    void requestImageComplicationDeleteRequest(String packageName, String className, String fileName, String deviceID) throws RemoteException;

    void requestImageComplicationModifyRequest(String packageName, String className, String fileInfo, String fileId, String deviceID) throws RemoteException;

    Bundle requestPackageInfo(String packageName, String className) throws RemoteException;

    Bundle requestGalleryImageInfo(String packageName, String className, int favoriteId, String deviceID) throws RemoteException;

    Bundle requestFavoriteId(String packageName, String className, int favoriteId, String deviceID) throws RemoteException;

    Bundle requestApplyingResult(String packageName, String className, int favoriteId, String deviceID) throws RemoteException;

    Bundle requestWatchFaceList(String packageName, String className, int favoriteId, int start, int offset, String deviceID) throws RemoteException;

    void requestSimulatingEdgeEffect(String packageName, String className, int editorId, String deviceID, String jsonData) throws RemoteException;

    void requestGalleryImageModifyDone(String packageName, String className, int editorId, String deviceID, boolean isSuccess) throws RemoteException;

    void requestGalaxyStoreMode(String deviceId, String action, String mode, GalaxyStoreModeCallback observer) throws RemoteException;

    void requestPrivilegeList(String deviceId, String cId, String permissionCode, ResultCallback observer) throws RemoteException;

    void requestFilePath(String packageName, String instanceId, String deviceId, String setMode, String uuid) throws RemoteException;

    void requestSetPublicProperties(String packageName, String instanceId, String deviceId, String setMode, String uuid, String arguments) throws RemoteException;

    void requestNotifyEventChange(String packageName, String instanceId, String deviceId, String setMode, String uuid, String arguments) throws RemoteException;

    void requestGoogleAccount(String deviceId) throws RemoteException;

    void requestRemoveGoogleAccount(String email) throws RemoteException;

    void requestForSmartSwitchState(SSWearInfoListener ssWearInfoCallBack) throws RemoteException;

    void requestGoogleConsents(String deviceId) throws RemoteException;

    void sendAllChannel() throws RemoteException;

    void resetAccountAndBackupListener() throws RemoteException;

    void sendAppForceStopRequest(String deviceId, String packageName) throws RemoteException;

    void sendAppEnableStatusUpdateRequest(String deviceId, boolean requestEnableStatus, String packageName, String className) throws RemoteException;

    void sendAppBackgroundActivityStatusRequest(String deviceId, String packageName, boolean isChecked) throws RemoteException;

    void requestQuickPanelData() throws RemoteException;

    void enableStickerMode(boolean isEnable) throws RemoteException;

    void deleteSticker(String deviceId) throws RemoteException;

    void refreshStickerSpec() throws RemoteException;

    void requestLoadTileOnTheFly(String packageName, String componentName) throws RemoteException;

    void requestUnloadTileOnTheFly(String packageName) throws RemoteException;

    void updatePackageEnabled(String packageName, boolean enabled) throws RemoteException;

    void requestHASUpgradeHelperData(long fileId, boolean isStart) throws RemoteException;

    void requestMemoryUsage() throws RemoteException;

    void requestRamInfo() throws RemoteException;

    void requestMemoryClean(List<String> listApp) throws RemoteException;

    void requestRemoveBatteryUsageLimitApp(List<BatteryUsageLimitApp> restrictApp) throws RemoteException;

    void saveAgreedPrivacyPolicyAndEulaVersion(String privacyVersion, String EULAVersion) throws RemoteException;

    void requestStorageInfo() throws RemoteException;

    void requestFileList(int type) throws RemoteException;

    void requestRemoveFiles(int type, String fileIds) throws RemoteException;

    void requestFile(int type, long fileId) throws RemoteException;

    boolean isPeerConnecting() throws RemoteException;

    String getPackageNameForRequest(String filter) throws RemoteException;

    String getDeviceForRequest(String filter) throws RemoteException;

    void requestWifiDirectConnect(String caller, WiFiDirectListener wifiDirectListener) throws RemoteException;

    void requestWifiDirectDisconnect(String caller) throws RemoteException;

    void runWatchDump(int watchDumpTriggerPoint) throws RemoteException;

    void runWatchDumpUsingGoogleApi() throws RemoteException;

    void runWatchScreenshot() throws RemoteException;

    void addConversationLog(String packageName, String applicationName, String addTimeStamp, String addReceiver, String senderDeviceID) throws RemoteException;

    void checkConversationLogList(String packageName, String applicationName, String addTimeStamp, String addReceiver, String senderDeviceID) throws RemoteException;

    void requestSamsungAccountInfo(boolean tokenExpired, String scope, ISamsungAccountTokenCallback listener) throws RemoteException;

    List<KidsModeEmergencyContact> retrieveSosKidsEmergencyContactList(String watchId) throws RemoteException;

    List<SOSContact> retrieveSosEmergencyContactList(String deviceID) throws RemoteException;

    boolean retrieveShouldShowNoEmergencyPage(String deviceID) throws RemoteException;

    void resetWatchModel(Device target) throws RemoteException;

    void keyNowCardBnr(String path) throws RemoteException;

    void restoreNowCardBnr(String path, String key, String time, String version) throws RemoteException;

    void requestWatchFaceResourceModel(String deviceID) throws RemoteException;

    void requestWatchFaceResourceDelete(String deviceID) throws RemoteException;

    void requestWatchFaceResourcePackage(String deviceID) throws RemoteException;

    void sendAppsOrderRequest(String deviceId) throws RemoteException;

    void sendAppIconRequest(String deviceId, String packageName, String className) throws RemoteException;

    void sendAppsOrder(String deviceId, List<WatchAppModel> appsOrder) throws RemoteException;

    void sendFolderAppsOrderChangedRequest(String deviceId, List<WatchAppFolderUIModel> appsOrder) throws RemoteException;

    void sendAppsListStorageInfoRequest(String deviceId) throws RemoteException;

    void setCurrentDeviceId(String deviceId) throws RemoteException;

    void sendAppInfoRequest(String deviceId, String packageName) throws RemoteException;

    void sendAppInstallRequest(String nodeId, String appInfo) throws RemoteException;

    void sendAppUninstallRequest(String deviceId, List<String> appInfo) throws RemoteException;

    void sendAppsPermissionInfoRequest(String deviceId, String packageName) throws RemoteException;

    void setMessageSuggestionStatus(boolean showSuggestion, String deviceId) throws RemoteException;

    void setCustomResponsesStatus(boolean isEnable, String deviceId) throws RemoteException;

    void setEmojiResponseStatus(boolean isEnable, String deviceId) throws RemoteException;

    void sendAppsScreenFeaturedAppsListRequest(String deviceId) throws RemoteException;

    void sendAppsScreenSettingsToWearable(String deviceId, AppsScreenSettingsInfo settingInfo) throws RemoteException;

    void sendApplicationLaunchRequest(String deviceId, String packageName, String className) throws RemoteException;

    void sendMessageDeliveryReq(String deviceId, int caller, byte[] requestInfo, MessageDeliveryCallback observer) throws RemoteException;

    void setBatterySetting(BatterySetting batterySetting) throws RemoteException;

    void setPSMMode(int psmMode) throws RemoteException;

    void setPSMAdditionalLimits(int psmAdditionalLimits) throws RemoteException;

    void setBnRPrefBooleanValueWithFilename(String nodeId, String prefFilName, String key, boolean boolValue) throws RemoteException;

    void setPreferenceBooleanWithFilename(String nodeId, String prefFilName, String key, boolean boolValue) throws RemoteException;

    void setPreferenceWithFilename(String nodeId, String prefFilName, String key, String stringValue) throws RemoteException;

    void setPreferenceStringToCe(String prefFilName, String key, String value) throws RemoteException;

    void setPreferenceIntToCe(String prefFilName, String key, int value) throws RemoteException;

    void setPreferenceBooleanToCe(String prefFilName, String key, boolean boolValue) throws RemoteException;

    void setPluginNodeId() throws RemoteException;

    void setBnRsaAccessToken(String newToken) throws RemoteException;

    void setBnRsaUserId(String userId) throws RemoteException;

    void setCurrentRequestID(String id) throws RemoteException;

    void setIsRestoreRecommendationDialogDismissButtonPressed(boolean value) throws RemoteException;

    void setAutoBackupSwitchValue(boolean value) throws RemoteException;

    void setCallRejectMessageListener(CallRejectMessageListener listener) throws RemoteException;

    void setGoogleAccountListener(GoogleAccountListener listener) throws RemoteException;

    void setAutoBackupSwitchChangeListener(AutoBackupSwitchChangeListener listener) throws RemoteException;

    void setAccountAndBackupListener(AccountAndBackupListener listener) throws RemoteException;

    void setBackupDeviceList(List<SSBackupItem> ssBackupItemList) throws RemoteException;

    void sendAutoBackupStatusToFamilyWatch(boolean status, boolean result) throws RemoteException;

    void sendJSONDataFromApp(String nodeId, int actionMsgId, String actionMsgJSON) throws RemoteException;

    void sendJSONDataFromAppWithId(int providerId, String nodeId, int actionMsgId, String actionMsgJSON) throws RemoteException;

    void sendBackupDeleteRequest(SSBackupDeleteResponseListener listener, List<String> backupDeviceList) throws RemoteException;

    void setBackupState(boolean value) throws RemoteException;

    void setDataAccessAgreementStatusForChinaModel(boolean agreementStatus) throws RemoteException;

    void setAutoBackupCompletionFailStatus(boolean status) throws RemoteException;

    void setAutoBackupFailCount(int count) throws RemoteException;

    void setCopyToSamsungCloudSwitchStatus(boolean value) throws RemoteException;

    void setAREmojiListUpdatedStatus(boolean value) throws RemoteException;

    void sendSettingsEventMessage(String deviceId, String to, byte[] data) throws RemoteException;

    void setAlertStyleAttribute(Device target, String attribute, String packageName, boolean compositeDrawableFlag) throws RemoteException;

    void setAlertStyleAttributeIndex(Device target, String attribute, String packageName, int compositeDrawableIndex) throws RemoteException;

    void setAppsAttribute(Device target, String attribute, int styleType, String packageName, boolean value) throws RemoteException;

    void setIntSettingsAttribute(Device targetDevice, String attribute, int value) throws RemoteException;

    void sendRequestMessageToWatch(Device targetDevice, String msgId, boolean data) throws RemoteException;

    void sendNumberSyncSetupReq(int inSimId, String nodeId, int inEventType, int inSetupDeactivationStatus, boolean isBackupDevice) throws RemoteException;

    void sendWearableNumberRequestFromApp(int inSimId, String nodeId, int result, int reason) throws RemoteException;

    void sendFmwResetWatchReq(String targetDeviceNodeId) throws RemoteException;

    void setQuickLaunchAppData(String deviceId, String appPackageName, boolean isAdd) throws RemoteException;

    void setQuickLaunchFeatureData(String deviceId, String featurePackageName, boolean isAdd) throws RemoteException;

    boolean setAutoSwitchOffOn(boolean isOn) throws RemoteException;

    void setCloudSyncOffOn(String bltAddress, boolean isOn) throws RemoteException;

    void sendEsimEventMessage(int msgType, Bundle eSimInfo) throws RemoteException;

    void sendEsimTestEventMessage(int inCallbackId, Bundle eSimInfo) throws RemoteException;

    void sendWatchName(String deviceId, String watchName) throws RemoteException;

    void sendTilesLaunchResponseToWatch(String deviceId, int launchResult) throws RemoteException;

    void setCompanionComplication(String deviceID, int slotId, String complicationProviderName) throws RemoteException;

    void sendKidsHeartBeatOnEulaChange(String deviceId) throws RemoteException;

    void setPrivateUserStyle(String deviceID, String data) throws RemoteException;

    void setIdleWatchFace(String deviceID, String packageName, String className, int favoriteId) throws RemoteException;

    void setFlavorOnEditMode(String flavorId) throws RemoteException;

    void sendQuickPanelItemUpdates(String deviceId, List<QuickPanelGlobalItem> items) throws RemoteException;

    void setQuickLaunchOn(String deviceId, boolean on, boolean sendToWatch) throws RemoteException;

    void setQuickLaunchSHealthExerciseData(String deviceId, String exercisePackageName, boolean sendToWatch) throws RemoteException;

    void setQuickPanelCallBackListener(String deviceId, QuickPanelCallBack callBack) throws RemoteException;

    void setReplaceBackup(boolean status) throws RemoteException;

    void setReportDiagnostic(String deviceId, boolean reportOn) throws RemoteException;

    void setRequiredBackupFailNotification(boolean status) throws RemoteException;

    void setResetProgressState(int resetState) throws RemoteException;

    void setRestoredDeviceDisplayName(String restoreDevice) throws RemoteException;

    void setSECUserStyle(String styleId, String styleOptionId) throws RemoteException;

    void setSSBackupAllowed(boolean allow) throws RemoteException;

    void setSSBackupStatus(boolean status) throws RemoteException;

    void setSameModelBackupStatus(boolean status) throws RemoteException;

    void setSelectedDeviceInformation(String selcectedDeviceId, String selectedDeviceModelNumber, String timeStamp, String deviceOSType) throws RemoteException;

    void setServiceAccessNoticeAgreedValue(String deviceId, String packageName, boolean status) throws RemoteException;

    void setSettingsAttribute(Device targetDevice, String attribute, boolean value) throws RemoteException;

    void setSetupWizardCompleted(String btAddress, boolean value) throws RemoteException;

    void setSetupWizardKidsMode(String btAddress, boolean value) throws RemoteException;

    void setSetupWizardPhoneSwitching(String btAddress, boolean value) throws RemoteException;

    void setSetupWizardStarted(String btAddress, boolean value) throws RemoteException;

    void setSkipOrNotCompleteSSRestore(boolean status) throws RemoteException;

    void setTilesNotationStatus(boolean status) throws RemoteException;

    void setTipsCloudDownload(String deviceId, boolean enabled) throws RemoteException;

    void setUserAgreementStatusForChinaModel(boolean isAgreed) throws RemoteException;

    void setUserLastSelectedDevice(String deviceId, String from) throws RemoteException;

    void setWatchFaceList(String deviceID, List<ExWatchFace> list) throws RemoteException;

    void setWatchFaceOrderType(WatchFaceOrderType orderType, String deviceID) throws RemoteException;

    void setWatchSaUpdateRequired(String deviceId, boolean isRequired) throws RemoteException;

    void setWatchSettingItemRestoreStatus(int status) throws RemoteException;

    void settingsLongLifeLog(String msg, String prefix) throws RemoteException;

    void showAppInstallNotification(String deviceId, String appName, String packageName) throws RemoteException;

    void showFamilyWatchBNRNotification(FamilyWatchNotificationType type) throws RemoteException;

    void showGeneralErrorNotification(int errorCode) throws RemoteException;

    void showGeneralErrorNotificationForRestore(int errorCode) throws RemoteException;

    void showNotificationForDeleteBackup() throws RemoteException;

    void showNotificationForSSRestore() throws RemoteException;

    void showPopupViewToInstallSSFromStore(String modeType) throws RemoteException;

    void showSDInstallingNotification() throws RemoteException;

    void showSSSetupNotification() throws RemoteException;

    void startBGdownload(String deviceId) throws RemoteException;

    void startBackupBeforeResetting() throws RemoteException;

    void startConfigActivityForWSLWatchFace(String packageName, String className, String deviceID, int favoriteId) throws RemoteException;

    void startEditing(String packageName, String className, int favoriteId, String deviceID) throws RemoteException;

    void startGoogleAssistantSetup() throws RemoteException;

    boolean startGooglePay() throws RemoteException;

    void startManualBackup(int backupType, ManualBackupCompleteListener manualBackupCompleteListener) throws RemoteException;

    void startSetupWizardActivity(String btAddress) throws RemoteException;

    boolean stfKidsModeEnabled(String deviceId) throws RemoteException;

    void stopWatchDump(int watchDumpTriggerPoint) throws RemoteException;

    void switchToUpdateOrInstallPage(String modeType) throws RemoteException;

    void syncTipsResources(String deviceId, boolean clearDownloadState) throws RemoteException;

    void syncToWatchFromWatchFaceManager(List<WatchFacePackageClassSet> watchfaces) throws RemoteException;

    void unRegisterBatteryIssueReceivedListener(String listenerIdentifierKey) throws RemoteException;

    void unRegisterBatteryUsageLimitApListener(String listenerIdentifierKey) throws RemoteException;

    void unRegisterCharacterWatchFaceEventListener() throws RemoteException;

    void unRegisterEsimBesideListener(String beforeCategory) throws RemoteException;

    void unRegisterEsimSetupListener() throws RemoteException;

    void unRegisterEsimWebviewListener(String beforeCategory) throws RemoteException;

    void unRegisterGalaxyStoreModeObserver(String deviceId) throws RemoteException;

    void unRegisterInstallWatchFaceCallback() throws RemoteException;

    void unRegisterMemoryUsageChangeListener(String key) throws RemoteException;

    void unRegisterProfileManageListener() throws RemoteException;

    void unRegisterRamInfoReceivedListener() throws RemoteException;

    void unRegisterStorageFileListReceivedListener(StorageFileListReceivedListener listener) throws RemoteException;

    void unRegisterStorageInfoReceivedListener(StorageInfoReceivedListener listener) throws RemoteException;

    void unRegisterTilesEventListener() throws RemoteException;

    void unRegisterTutorialMessageListener() throws RemoteException;

    void unRegisterWatchFaceEventListener() throws RemoteException;

    void uninstallWatchFaces(List<String> watchFaces, String deviceId) throws RemoteException;

    void unregisterAppLicensesListener() throws RemoteException;

    void unregisterBatterySettingChangeListener(String listenerIdentifierKey) throws RemoteException;

    void unregisterBatteryUsageChangeListener(String listenerIdentifierKey) throws RemoteException;

    void unregisterCloudUpdateListener() throws RemoteException;

    void unregisterDashBoardInfoListener(String listenerIdentifierKey) throws RemoteException;

    void unregisterForBatteryStatistics(String listenerName, String deviceId) throws RemoteException;

    void unregisterForScreenshotSavePath(String listenerHash) throws RemoteException;

    void unregisterLegalInformationDataChange(String listenerKey) throws RemoteException;

    void unregisterMainBatteryListener() throws RemoteException;

    void unregisterQuickLaunchChangeListener(String listenerKey) throws RemoteException;

    void updateWatchContactInfo(String watchId, String name) throws RemoteException;

    void unregisterSettingsMessageEventListener(String key) throws RemoteException;

    void unregisterWatchResetListener() throws RemoteException;

    void unregisterWatchAppsEventListener(int identifier) throws RemoteException;

    void updateSmartSwitchDeepSleepMode() throws RemoteException;

    void unregisterSDInstallListener(String listenerHash) throws RemoteException;

    boolean unregisterSearchableCompanionListener(String listenerId) throws RemoteException;

    void updatePreference(String deviceID, String key, String value) throws RemoteException;

    void watchSASyncRequestFromPlugin() throws RemoteException;

    void updateQuickMessage(String deviceId, List<QuickMessageItem> quickMessageList) throws RemoteException;

    void updateEmojiTemplate(String deviceId, List<String> emojiResponseList) throws RemoteException;

    void watchFaceLongLifLog(String tag, String message) throws RemoteException;

    void unregisterTilesNotationMessageListener() throws RemoteException;

    void unregisterWatchSettingsContentObserver(String className) throws RemoteException;

    void unregisterWatchDumpUsingGoogleApi(String listenerHash) throws RemoteException;

    void unregisterRestoreProcessListener(String restoreProcessListenerHash) throws RemoteException;

    void unregisterTipsDownloadListener(String listenerHash) throws RemoteException;

    abstract class Stub extends Binder implements ICompanionServiceInterface {
        static final int TRANSACTION_doConnect = 1;
        static final int TRANSACTION_doDisconnect = 2;
        static final int TRANSACTION_getBtConnectedDeviceList = 3;
        static final int TRANSACTION_getConnectedNodeIdFromSDK = 4;
        static final int TRANSACTION_doReset = 5;
        static final int TRANSACTION_addFMWConnectionStateChangeListener = 6;
        static final int TRANSACTION_addFMWSearchingStateChangeListener = 7;
        static final int TRANSACTION_addFMWLockWatchStateChangeListener = 8;
        static final int TRANSACTION_addFMWOwnerInfoChangeListener = 9;
        static final int TRANSACTION_changeWatchSearchingState = 10;
        static final int TRANSACTION_changeWatchLockState = 11;
        static final int TRANSACTION_getAllHistories = 12;
        static final int TRANSACTION_cancelInstall = 13;
        static final int TRANSACTION_clearNotSyncedDataInDB = 14;
        static final int TRANSACTION_changeSosSettings = 15;
        static final int TRANSACTION_addSosDataChangeListener = 16;
        static final int TRANSACTION_addSosCountryEmergencyNumberChangeListener = 17;
        static final int TRANSACTION_addSOSEmergencyContactListChangeListener = 18;
        static final int TRANSACTION_addSOSKidsEmergencyContactListChangeListener = 19;
        static final int TRANSACTION_changeSOSKidsEmergencyContactList = 20;
        static final int TRANSACTION_changeSosEmergencyContactList = 21;
        static final int TRANSACTION_addFavoriteWatchFace = 22;
        static final int TRANSACTION_addRecommendFavoriteWatchFaceRequest = 23;
        static final int TRANSACTION_changeRepresentativeImage = 24;
        static final int TRANSACTION_deletePhoto = 25;
        static final int TRANSACTION_CMCLogging = 26;
        static final int TRANSACTION_SMLogging = 27;
        static final int TRANSACTION_HMLogging = 28;
        static final int TRANSACTION_clearPreferenceFromCe = 29;
        static final int TRANSACTION_checkInstalledAppVersion = 30;
        static final int TRANSACTION_checkInstalledAppVersionName = 31;
        static final int TRANSACTION_appStatusCheck = 32;
        static final int TRANSACTION_getWatchAppStorageHashMap = 33;
        static final int TRANSACTION_downloadSmartSwitchThroughSSA = 34;
        static final int TRANSACTION_doCloudBackup = 35;
        static final int TRANSACTION_doCloudRestore = 36;
        static final int TRANSACTION_checkFmmSupported = 37;
        static final int TRANSACTION_doCloudSetupWizardRestore = 38;
        static final int TRANSACTION_getFeaturedWatchFaceList = 39;
        static final int TRANSACTION_checkSclodGDPRError = 40;
        static final int TRANSACTION_registerAboutGalaxyWearableListener = 41;
        static final int TRANSACTION_deregisterAboutGalaxyWearableListener = 42;
        static final int TRANSACTION_checkGooglePayAvailable = 43;
        static final int TRANSACTION_bnrLifeLogging = 44;
        static final int TRANSACTION_createTipsNotification = 45;
        static final int TRANSACTION_getAppsScreenVersion = 46;
        static final int TRANSACTION_getDeviceType = 47;
        static final int TRANSACTION_getAppsScreenSettingsInfo = 48;
        static final int TRANSACTION_getAllAppsList = 49;
        static final int TRANSACTION_getInstalledAppInfo = 50;
        static final int TRANSACTION_getAppsOrderList = 51;
        static final int TRANSACTION_getImageByteArray = 52;
        static final int TRANSACTION_getFolderAppsOrderList = 53;
        static final int TRANSACTION_getDefaultFolderColorSet = 54;
        static final int TRANSACTION_getAppIcon = 55;
        static final int TRANSACTION_getAppPackageIcon = 56;
        static final int TRANSACTION_getInstalledHiddenAppInfoList = 57;
        static final int TRANSACTION_getFeaturedAppsList = 58;
        static final int TRANSACTION_getActiveWatchTiles = 59;
        static final int TRANSACTION_getAvailableWatchTiles = 60;
        static final int TRANSACTION_executePrivacyNoticeUpdate = 61;
        static final int TRANSACTION_getCurrentPrivacyPolicyVersion = 62;
        static final int TRANSACTION_getAgreedPrivacyPolicyVersion = 63;
        static final int TRANSACTION_getCurrentEULAVersion = 64;
        static final int TRANSACTION_getAgreedEULAVersion = 65;
        static final int TRANSACTION_getGooglePrivacyPolicyURI = 66;
        static final int TRANSACTION_getBatterySetting = 67;
        static final int TRANSACTION_getCurrentBatteryStatistics = 68;
        static final int TRANSACTION_getBatteryInfo = 69;
        static final int TRANSACTION_getGooglePlayServices = 70;
        static final int TRANSACTION_getEsimProvider = 71;
        static final int TRANSACTION_getEsimListenerCategory = 72;
        static final int TRANSACTION_esimTestGetOperatorList = 73;
        static final int TRANSACTION_esimLongLifeLog = 74;
        static final int TRANSACTION_esimTestGetConditionParse = 75;
        static final int TRANSACTION_getEmojiTemplate = 76;
        static final int TRANSACTION_getGeneralSettings = 77;
        static final int TRANSACTION_getAccessibility = 78;
        static final int TRANSACTION_getDisplaySettings = 79;
        static final int TRANSACTION_getAdvanced = 80;
        static final int TRANSACTION_getConditionalComplication = 81;
        static final int TRANSACTION_getDwfPhotoInfoList = 82;
        static final int TRANSACTION_getIdleWatchFace = 83;
        static final int TRANSACTION_getAvailableWatchFaceListCount = 84;
        static final int TRANSACTION_getAvailableWatchFaceList = 85;
        static final int TRANSACTION_getFavoriteWatchFaceList = 86;
        static final int TRANSACTION_getCharacterWatchFaceAvatar = 87;
        static final int TRANSACTION_getAREmojiListUpdatedStatus = 88;
        static final int TRANSACTION_getAREmojiUpdatedStatus = 89;
        static final int TRANSACTION_getAppIconByName = 90;
        static final int TRANSACTION_getCloudSyncOffOn = 91;
        static final int TRANSACTION_fetchAccessToken = 92;
        static final int TRANSACTION_getInstalledAppPackageInfo = 93;
        static final int TRANSACTION_getGMSPairedWatches = 94;
        static final int TRANSACTION_getAppIconImage = 95;
        static final int TRANSACTION_executeApp = 96;
        static final int TRANSACTION_getConnectionState = 97;
        static final int TRANSACTION_getConnectedType = 98;
        static final int TRANSACTION_getConnectedWatchNode = 99;
        static final int TRANSACTION_getCurrentWatchBTAddress = 100;
        static final int TRANSACTION_getCurrentRequestID = 101;
        static final int TRANSACTION_getBackupDeviceList = 102;
        static final int TRANSACTION_getFilteredBackupItems = 103;
        static final int TRANSACTION_getAutoBackupSwitchValue = 104;
        static final int TRANSACTION_getCopyToSamsungCloudSwitchStatus = 105;
        static final int TRANSACTION_getGDPRErrorStatus = 106;
        static final int TRANSACTION_getFamilyWatchAutoBackupSwitchStatus = 107;
        static final int TRANSACTION_getBnrCallRejectMessagePreferenceFileLocation = 108;
        static final int TRANSACTION_getBnRSaAccessToken = 109;
        static final int TRANSACTION_getCurrentBackupState = 110;
        static final int TRANSACTION_getCurrentRestoreState = 111;
        static final int TRANSACTION_getCurrenDeviceDisplayName = 112;
        static final int TRANSACTION_getDataAccessAgreementStatusForChinaModel = 113;
        static final int TRANSACTION_getBnRPrefBooleanValueWithFilename = 114;
        static final int TRANSACTION_getFirstNetNumberSyncCapability = 115;
        static final int TRANSACTION_getBTAddressFromNodeId = 116;
        static final int TRANSACTION_getCmcEnabler = 117;
        static final int TRANSACTION_getCmcActivator = 118;
        static final int TRANSACTION_getActivatedDeviceId = 119;
        static final int TRANSACTION_getCompanionServicePid = 120;
        static final int TRANSACTION_getAllAppStatus = 121;
        static final int TRANSACTION_getAppStatus = 122;
        static final int TRANSACTION_getIntentToOpenSSAgreementActivity = 123;
        static final int TRANSACTION_getIsWatchFCCIDSupported = 124;
        static final int TRANSACTION_getLatestFMWConnectionState = 125;
        static final int TRANSACTION_getLatestFMWLockWatchState = 126;
        static final int TRANSACTION_getLatestFMWSearchingState = 127;
        static final int TRANSACTION_getLatestSyncStatus = 128;
        static final int TRANSACTION_getLatestWatchOwnerInfo = 129;
        static final int TRANSACTION_getLegalInformationData = 130;
        static final int TRANSACTION_getMaxNumActiveTiles = 131;
        static final int TRANSACTION_getMenuStatus = 132;
        static final int TRANSACTION_getMyWidgetsSetup = 133;
        static final int TRANSACTION_getNewAddableTilesInfoList = 134;
        static final int TRANSACTION_getNotificationSettings = 135;
        static final int TRANSACTION_getPSMAdditionalLimitsStatus = 136;
        static final int TRANSACTION_getPSMStatus = 137;
        static final int TRANSACTION_getPackageDataList = 138;
        static final int TRANSACTION_getParentGoogleAccount = 139;
        static final int TRANSACTION_getPermissionRequiredPackages = 140;
        static final int TRANSACTION_getPhoneScenarioType = 141;
        static final int TRANSACTION_getPluginNodeId = 142;
        static final int TRANSACTION_getPopupIntentToStopSSBatteryOptimization = 143;
        static final int TRANSACTION_getPreBooleanWithFilename = 144;
        static final int TRANSACTION_getPreference = 145;
        static final int TRANSACTION_getPreferenceBooleanFromCe = 146;
        static final int TRANSACTION_getPreferenceIntFromCe = 147;
        static final int TRANSACTION_getPreferenceStringFromCe = 148;
        static final int TRANSACTION_getPreferenceWithFilename = 149;
        static final int TRANSACTION_getPrivacyPolicyForChina = 150;
        static final int TRANSACTION_getPrivacyText = 151;
        static final int TRANSACTION_getPrivacyTextForChina = 152;
        static final int TRANSACTION_getProtocolVersion = 153;
        static final int TRANSACTION_getQRBlockList = 154;
        static final int TRANSACTION_getQuickLaunchData = 155;
        static final int TRANSACTION_getQuickLaunchOn = 156;
        static final int TRANSACTION_getQuickLaunchSelectedHealthExercisePackageName = 157;
        static final int TRANSACTION_getQuickLaunchSelectedPackage = 158;
        static final int TRANSACTION_getQuickMessageList = 159;
        static final int TRANSACTION_getQuickResponseSettings = 160;
        static final int TRANSACTION_getRecentAppShowStatus = 161;
        static final int TRANSACTION_getRecommendList = 162;
        static final int TRANSACTION_getRelatedItems = 163;
        static final int TRANSACTION_getReplaceBackup = 164;
        static final int TRANSACTION_getReplaceBackupStatus = 165;
        static final int TRANSACTION_getRequiredBackupFailNotification = 166;
        static final int TRANSACTION_getRestoredDeviceDisplayName = 167;
        static final int TRANSACTION_getSDAppInstallState = 168;
        static final int TRANSACTION_getSOSEmergencyContactList = 169;
        static final int TRANSACTION_getSSBackupItemList = 170;
        static final int TRANSACTION_getSSBackupList = 171;
        static final int TRANSACTION_getSSBackupListWithFiltered = 172;
        static final int TRANSACTION_getSSBackupStatus = 173;
        static final int TRANSACTION_getSSPhoneBackupList = 174;
        static final int TRANSACTION_getSTFModelName = 175;
        static final int TRANSACTION_getSTFModelNumber = 176;
        static final int TRANSACTION_getSTFSerialNumber = 177;
        static final int TRANSACTION_getSTFWatchVersion = 178;
        static final int TRANSACTION_getSamsungFindAppVersionName = 179;
        static final int TRANSACTION_getSelectedWatchDisplayName = 180;
        static final int TRANSACTION_getSettingsSupportFeatureList = 181;
        static final int TRANSACTION_getSkipOrNotCompleteSSRestore = 182;
        static final int TRANSACTION_getSmartSwitchCloudState = 183;
        static final int TRANSACTION_getSoftwareUpdateStatus = 184;
        static final int TRANSACTION_getSosCountryEmergencyNumbers = 185;
        static final int TRANSACTION_getSosData = 186;
        static final int TRANSACTION_getSoundSettings = 187;
        static final int TRANSACTION_getStFinderInfo = 188;
        static final int TRANSACTION_getSuggestedReplySupportStatus = 189;
        static final int TRANSACTION_getSupportAGEs = 190;
        static final int TRANSACTION_getTheLatestReceivedNotificationAppDetail = 191;
        static final int TRANSACTION_getTilesNotationStatus = 192;
        static final int TRANSACTION_getTipsList = 193;
        static final int TRANSACTION_getTotalDaysAfterLastCloudBackup = 194;
        static final int TRANSACTION_getTotalDaysAfterLastPhoneBackup = 195;
        static final int TRANSACTION_getTutorialDownloadState = 196;
        static final int TRANSACTION_getUpdatableAppsList = 197;
        static final int TRANSACTION_getUserLastSelectedDevice = 198;
        static final int TRANSACTION_getWatchAndroidSecurityPathLevel = 199;
        static final int TRANSACTION_getWatchAndroidVersion = 200;
        static final int TRANSACTION_getWatchAppsReadyState = 201;
        static final int TRANSACTION_getWatchAppBackgroundActivityFeatureSupportStatus = 202;
        static final int TRANSACTION_getWatchSettingVersion = 203;
        static final int TRANSACTION_getWatchSettingValue = 204;
        static final int TRANSACTION_getWatchDNDTurnOnNow = 205;
        static final int TRANSACTION_getWearOSPluginList = 206;
        static final int TRANSACTION_getWatchWristDetectionStatus = 207;
        static final int TRANSACTION_getWatchEidFromStatusExchange = 208;
        static final int TRANSACTION_getWatchLicenses = 209;
        static final int TRANSACTION_getWatchLicenseByItem = 210;
        static final int TRANSACTION_getWatchCountryCode = 211;
        static final int TRANSACTION_getWatchManufacturer = 212;
        static final int TRANSACTION_getWatchSkuCode = 213;
        static final int TRANSACTION_getWatchSalesCode = 214;
        static final int TRANSACTION_getWatchModelName = 215;
        static final int TRANSACTION_getWatchInitialModelName = 216;
        static final int TRANSACTION_getWatchModelNumber = 217;
        static final int TRANSACTION_getWatchBrandName = 218;
        static final int TRANSACTION_getWatchHardware = 219;
        static final int TRANSACTION_getWatchSerial = 220;
        static final int TRANSACTION_getWatchDevice = 221;
        static final int TRANSACTION_getWearCoreServices = 222;
        static final int TRANSACTION_getWatchSystemVersion = 223;
        static final int TRANSACTION_getWatchSdkVersion = 224;
        static final int TRANSACTION_getWatchSoftwareVersion = 225;
        static final int TRANSACTION_getWatchWearingState = 226;
        static final int TRANSACTION_getWatchScreenHeight = 227;
        static final int TRANSACTION_getWatchScreenWdith = 228;
        static final int TRANSACTION_getWatchFWVersion = 229;
        static final int TRANSACTION_getWearOsVersion = 230;
        static final int TRANSACTION_getWearOSVersionFromStatusExchange = 231;
        static final int TRANSACTION_getWatchOneUIVersion = 232;
        static final int TRANSACTION_getWatchKnoxVersion = 233;
        static final int TRANSACTION_getWatchKnoxSdkVersion = 234;
        static final int TRANSACTION_getWatchKnoxSetizenVersion = 235;
        static final int TRANSACTION_getWatchKnoxTimaVersion = 236;
        static final int TRANSACTION_getWatchSecuritySoftwareVersion = 237;
        static final int TRANSACTION_getWatchImei = 238;
        static final int TRANSACTION_getWatchIMEIFromStatusExchange = 239;
        static final int TRANSACTION_getWatchEid = 240;
        static final int TRANSACTION_getWatchWifiAddr = 241;
        static final int TRANSACTION_getWatchBuildId = 242;
        static final int TRANSACTION_getWatchFingerPrint = 243;
        static final int TRANSACTION_getWatchMCC = 244;
        static final int TRANSACTION_getWatchMNC = 245;
        static final int TRANSACTION_getWatchIccid = 246;
        static final int TRANSACTION_getWatchPhoneNumber = 247;
        static final int TRANSACTION_getWatchWearingStateByNodeId = 248;
        static final int TRANSACTION_getWatchFccCertification = 249;
        static final int TRANSACTION_getWatchBatteryRatedVoltage = 250;
        static final int TRANSACTION_getWatchBatteryRatedCurrent = 251;
        static final int TRANSACTION_getWatchBatteryRatedCapacity = 252;
        static final int TRANSACTION_getWatchBatteryCapacity = 253;
        static final int TRANSACTION_getWearOS = 254;
        static final int TRANSACTION_getWearableInfo = 255;
        static final int TRANSACTION_getWearableStatus = 256;
        static final int TRANSACTION_goToMarketSmartSwitch = 257;
        static final int TRANSACTION_getWatchFaceCategoryLists = 258;
        static final int TRANSACTION_getWatchOutlineByteArray = 259;
        static final int TRANSACTION_getWatchFacePackageResourceFolderPath = 260;
        static final int TRANSACTION_getWatchfaceEditStatus = 261;
        static final int TRANSACTION_getWatchFaceRestoreState = 262;
        static final int TRANSACTION_getWatchFaceResourcesVersion = 263;
        static final int TRANSACTION_getWatchFaceOrderType = 264;
        static final int TRANSACTION_hiddenTestUpdateWatchfaceCategory = 265;
        static final int TRANSACTION_hiddenTestResetWatchface = 266;
        static final int TRANSACTION_hiddenTestRestoreFavoriteInfo = 267;
        static final int TRANSACTION_hiddenTestSendSyncResourceRequest = 268;
        static final int TRANSACTION_hiddenTestDownloadCloudResource = 269;
        static final int TRANSACTION_hiddenTestRemoveCurrentWatchFaceResource = 270;
        static final int TRANSACTION_hiddenTestResetCurrentWatchFaceResourceVersion = 271;
        static final int TRANSACTION_hiddenTestDownloadWifiDirectResource = 272;
        static final int TRANSACTION_hiddenTestRunWatchFaceBnRTest = 273;
        static final int TRANSACTION_handleWatchAppsDeepLink = 274;
        static final int TRANSACTION_isAppEnabled = 275;
        static final int TRANSACTION_isCallVirtualAppEnabled = 276;
        static final int TRANSACTION_isCmcStatusEnabled = 277;
        static final int TRANSACTION_isEmojiResponseSupported = 278;
        static final int TRANSACTION_isPackageHidden = 279;
        static final int TRANSACTION_isPossibleToJumpIntoStfApp = 280;
        static final int TRANSACTION_handleFamilyWatchBNRNotification = 281;
        static final int TRANSACTION_getFileData = 282;
        static final int TRANSACTION_isExistedFile = 283;
        static final int TRANSACTION_isAppRemovable = 284;
        static final int TRANSACTION_insertReceivedNotificationHistory = 285;
        static final int TRANSACTION_isSchoolTimeModeOn = 286;
        static final int TRANSACTION_isBedtimeModeOn = 287;
        static final int TRANSACTION_isMuteSoundAll = 288;
        static final int TRANSACTION_installSDApp = 289;
        static final int TRANSACTION_isAutoConnectionMode = 290;
        static final int TRANSACTION_isGMSUpdating = 291;
        static final int TRANSACTION_isEmptyGMSData = 292;
        static final int TRANSACTION_isGooglePayAvailable = 293;
        static final int TRANSACTION_isAppExecutable = 294;
        static final int TRANSACTION_initSSBNRWork = 295;
        static final int TRANSACTION_isResetInProgress = 296;
        static final int TRANSACTION_isRestoreOngoing = 297;
        static final int TRANSACTION_isSameModelBackupExists = 298;
        static final int TRANSACTION_isNewSSBnRSupported = 299;
        static final int TRANSACTION_isBackupOutdated = 300;
        static final int TRANSACTION_isSSBnRSupportManualBackup = 301;
        static final int TRANSACTION_isSSBackupAllowed = 302;
        static final int TRANSACTION_isChinaModel = 303;
        static final int TRANSACTION_isJapaneseModel = 304;
        static final int TRANSACTION_isBNRTestModeEnable = 305;
        static final int TRANSACTION_isAllowedSCManageStoragePermission = 306;
        static final int TRANSACTION_isCapableCloudBackup = 307;
        static final int TRANSACTION_isSSIgnoringBatteryOptimization = 308;
        static final int TRANSACTION_isSSRestoreSuccessInOOBE = 309;
        static final int TRANSACTION_isPhoneSupportSSA = 310;
        static final int TRANSACTION_isEmergencyContactExistForTos = 311;
        static final int TRANSACTION_isNeededToDisplayRestoreRecommendationDialog = 312;
        static final int TRANSACTION_isKidsModeSupported = 313;
        static final int TRANSACTION_installWatchFace = 314;
        static final int TRANSACTION_installApp = 315;
        static final int TRANSACTION_isConnected = 316;
        static final int TRANSACTION_isSelfDiagnostics = 317;
        static final int TRANSACTION_isAgreedToPrivacyPolicyVersion = 318;
        static final int TRANSACTION_isBackgroundPhoneSwitching = 319;
        static final int TRANSACTION_isTalkBackOn = 320;
        static final int TRANSACTION_isWatchSupportTTS = 321;
        static final int TRANSACTION_isWatchSupportGPS = 322;
        static final int TRANSACTION_isWatchSupportSpeaker = 323;
        static final int TRANSACTION_isWatchSupportKidsMode = 324;
        static final int TRANSACTION_isWatchSupportVoiceCall = 325;
        static final int TRANSACTION_isWatchSupportWPS = 326;
        static final int TRANSACTION_isSupportHWBezel = 327;
        static final int TRANSACTION_isWatchSupportActionButton = 328;
        static final int TRANSACTION_isWatchSupportSensorHeartrate = 329;
        static final int TRANSACTION_isWatchSupportSensorPhotometer = 330;
        static final int TRANSACTION_isWatchSupportSensorUltraviolet = 331;
        static final int TRANSACTION_isWatchSupportSensorBarometer = 332;
        static final int TRANSACTION_isWatchSupportSensorMagnetometer = 333;
        static final int TRANSACTION_isWatchSupportSensorIrled = 334;
        static final int TRANSACTION_isWatchEsimSupport = 335;
        static final int TRANSACTION_loadQuickLaunchDataFromDataItem = 336;
        static final int TRANSACTION_reInitContactListChangeObserverIfNeeded = 337;
        static final int TRANSACTION_onAppLaunched = 338;
        static final int TRANSACTION_onApplicationCreate = 339;
        static final int TRANSACTION_isSmartSwitchAppInstalledOnPhone = 340;
        static final int TRANSACTION_isShowedRestoreNotification = 341;
        static final int TRANSACTION_isSmartSwitchAppUpdated = 342;
        static final int TRANSACTION_isSmartSwitchInDeepSleepMode = 343;
        static final int TRANSACTION_openStoreToUpdateSCloud = 344;
        static final int TRANSACTION_isUSModel = 345;
        static final int TRANSACTION_isSetupAsNewWatch = 346;
        static final int TRANSACTION_isWatchSmartSwitchUpdateNeed = 347;
        static final int TRANSACTION_isUserUnderFourtheen = 348;
        static final int TRANSACTION_putDataItem = 349;
        static final int TRANSACTION_launchWatchSecuritySetting = 350;
        static final int TRANSACTION_isWatchSaUpdateRequired = 351;
        static final int TRANSACTION_isWatchAppExecutable = 352;
        static final int TRANSACTION_prepareWatchAppsOnAppLaunch = 353;
        static final int TRANSACTION_isSupportFolderAppsList = 354;
        static final int TRANSACTION_isUserConfirmationAgreedForChinaModel = 355;
        static final int TRANSACTION_isSupportShowDetails = 356;
        static final int TRANSACTION_isSupportEnhancedReadNotificationAloud = 357;
        static final int TRANSACTION_registerBatteryIssueReceivedListener = 358;
        static final int TRANSACTION_registerAboutGalaxyWearableListener_1 = 359;
        static final int TRANSACTION_registerAppLicensesListener = 360;
        static final int TRANSACTION_refreshForBatteryStatistics = 361;
        static final int TRANSACTION_isWatchLicenseSupported = 362;
        static final int TRANSACTION_isWatchFaceEditWithSetStyle = 363;
        static final int TRANSACTION_isTOSAccepted = 364;
        static final int TRANSACTION_isTOSSupported = 365;
        static final int TRANSACTION_isServiceAccessNoticeAgreed = 366;
        static final int TRANSACTION_phoneSwitchingEnable = 367;
        static final int TRANSACTION_notificationLog = 368;
        static final int TRANSACTION_refreshCloudSyncEnabled = 369;
        static final int TRANSACTION_isSupportGalaxyStore = 370;
        static final int TRANSACTION_isSyncDoNotDisturbOn = 371;
        static final int TRANSACTION_isSupportAppBackgroundUpdate = 372;
        static final int TRANSACTION_isTileOperationInProgress = 373;
        static final int TRANSACTION_isWatchFacePermissionFeatureSupported = 374;
        static final int TRANSACTION_refreshDeviceDB = 375;
        static final int TRANSACTION_isWritingAssistActivated = 376;
        static final int TRANSACTION_isTipsCloudDownloadEnabled = 377;
        static final int TRANSACTION_isTheaterModeOn = 378;
        static final int TRANSACTION_isWatchSupportMultiInfoTiles = 379;
        static final int TRANSACTION_isSupportBedtimeModeOnPhone = 380;
        static final int TRANSACTION_isUniversalGesturesOn = 381;
        static final int TRANSACTION_isWifiDirectRequested = 382;
        static final int TRANSACTION_isSetupWizardKidsMode = 383;
        static final int TRANSACTION_isSetupWizardPhoneSwitching = 384;
        static final int TRANSACTION_isSetupWizardCompleted = 385;
        static final int TRANSACTION_isSoftwareUpdating = 386;
        static final int TRANSACTION_isWatchPhysicalButtonsLeftSided = 387;
        static final int TRANSACTION_registerBatterySettingChangeListener = 388;
        static final int TRANSACTION_registerBatteryUsageChangeListener = 389;
        static final int TRANSACTION_registerBatteryUsageLimitAppReceivedListener = 390;
        static final int TRANSACTION_registerCharacterWatchFaceEventListener = 391;
        static final int TRANSACTION_registerCloudUpdateListener = 392;
        static final int TRANSACTION_registerDashBoardInfoListener = 393;
        static final int TRANSACTION_registerEsimBesideListener = 394;
        static final int TRANSACTION_registerEsimSetupListener = 395;
        static final int TRANSACTION_registerEsimWebviewListener = 396;
        static final int TRANSACTION_registerForBatteryStatistics = 397;
        static final int TRANSACTION_registerForScreenshotSavePath = 398;
        static final int TRANSACTION_registerLegalInformationDataChange = 399;
        static final int TRANSACTION_registerMainBatteryListener = 400;
        static final int TRANSACTION_registerMemoryUsageChangeListener = 401;
        static final int TRANSACTION_registerProfileManageListener = 402;
        static final int TRANSACTION_registerQuickLaunchChangeListener = 403;
        static final int TRANSACTION_registerRamInfoReceivedListener = 404;
        static final int TRANSACTION_registerRestoreProcessListener = 405;
        static final int TRANSACTION_registerSDInstallListener = 406;
        static final int TRANSACTION_registerSTFHMListener = 407;
        static final int TRANSACTION_registerSearchableCompanionListener = 408;
        static final int TRANSACTION_registerSettingsMessageEventListener = 409;
        static final int TRANSACTION_registerStorageFileListReceivedListener = 410;
        static final int TRANSACTION_registerStorageInfoReceivedListener = 411;
        static final int TRANSACTION_registerTilesEventListener = 412;
        static final int TRANSACTION_registerTilesNotationMessageListener = 413;
        static final int TRANSACTION_registerTipsDownloadListener = 414;
        static final int TRANSACTION_registerTutorialMessageListener = 415;
        static final int TRANSACTION_registerWatchAppsEventListener = 416;
        static final int TRANSACTION_registerWatchCloudNetworkTypeListener = 417;
        static final int TRANSACTION_registerWatchDumpUsingGoogleApi = 418;
        static final int TRANSACTION_registerWatchFaceEventListener = 419;
        static final int TRANSACTION_registerWatchResetListener = 420;
        static final int TRANSACTION_registerWatchSettingsContentObserver = 421;
        static final int TRANSACTION_removeApp = 422;
        static final int TRANSACTION_removeAppStatusCheckObeserver = 423;
        static final int TRANSACTION_removeBond = 424;
        static final int TRANSACTION_removeCompanionComplication = 425;
        static final int TRANSACTION_removeFMWConnectionStateChangeListener = 426;
        static final int TRANSACTION_removeFMWLockWatchStateChangeListener = 427;
        static final int TRANSACTION_removeFMWOwnerInfoChangeListener = 428;
        static final int TRANSACTION_removeFMWSearchingStateChangeListener = 429;
        static final int TRANSACTION_removeFavoriteWatchFace = 430;
        static final int TRANSACTION_removeSDInstallNotification = 431;
        static final int TRANSACTION_removeSOSEmergencyContactListChangeListener = 432;
        static final int TRANSACTION_removeSOSKidsEmergencyContactListChangeListener = 433;
        static final int TRANSACTION_removeSSBNRNotification = 434;
        static final int TRANSACTION_removeSosCountryEmergencyNumberChangeListener = 435;
        static final int TRANSACTION_removeSosDataChangeListener = 436;
        static final int TRANSACTION_removeValuePreference = 437;
        static final int TRANSACTION_replaceActiveTiles = 438;
        static final int TRANSACTION_requestBaseBatteryInfo = 439;
        static final int TRANSACTION_requestBatteryIssueAppsList = 440;
        static final int TRANSACTION_requestBatteryIssuePutToSleepAppsList = 441;
        static final int TRANSACTION_requestBatteryUsageLimitApp = 442;
        static final int TRANSACTION_requestBatteryWatchAppsListInfo = 443;
        static final int TRANSACTION_requestBirthday = 444;
        static final int TRANSACTION_requestCancelAREmojiProcess = 445;
        static final int TRANSACTION_requestCapabilityExchange = 446;
        static final int TRANSACTION_requestDashBoardInfo = 447;
        static final int TRANSACTION_selfDiagnosticEnterLog = 448;
        static final int TRANSACTION_selfDiagnosticExitLog = 449;
        static final int TRANSACTION_selfDiagnosticErrorLog = 450;
        static final int TRANSACTION_selfDiagnosticInfoLog = 451;
        static final int TRANSACTION_selfDiagnosticDebugLog = 452;
        static final int TRANSACTION_selfDiagnosticWarningLog = 453;
        static final int TRANSACTION_searchLogging = 454;
        static final int TRANSACTION_requestWatchFacePermission = 455;
        static final int TRANSACTION_getSupportedModelList = 456;
        static final int TRANSACTION_requestStartEdit = 457;
        static final int TRANSACTION_requestModifyChanged = 458;
        static final int TRANSACTION_resumeEditRequest = 459;
        static final int TRANSACTION_requestStopEdit = 460;
        static final int TRANSACTION_requestSendingCharacterEmoji = 461;
        static final int TRANSACTION_requestScreenshotRequest = 462;
        static final int TRANSACTION_requestModelResource = 463;
        static final int TRANSACTION_requestFunctionResource = 464;
        static final int TRANSACTION_restoreWatchFaceResource = 465;
        static final int TRANSACTION_getWatchFaceResourceUpdate = 466;
        static final int TRANSACTION_requestSettingFavoriteId = 467;
        static final int TRANSACTION_requestShowPhotoRequest = 468;
        static final int TRANSACTION_getBatteryModeStatus = 469;
        static final int TRANSACTION_requestBatteryModeStatus = 470;
        static final int TRANSACTION_forcedProgressCancel = 471;
        static final int TRANSACTION_selectPhoto = 472;
        static final int TRANSACTION_getComplicationModelInfo = 473;
        static final int TRANSACTION_getRotatingAnimationPreview = 474;
        static final int TRANSACTION_getCustomCharacterMode = 475;
        static final int TRANSACTION_getCustomCharacterStyle = 476;
        static final int TRANSACTION_requestCustomCharacterInit = 477;
        static final int TRANSACTION_requestSetCharacterMood = 478;
        static final int TRANSACTION_requestSetCharacterStatus = 479;
        static final int TRANSACTION_requestSetCharacterGoal = 480;
        static final int TRANSACTION_requestAnimationHome = 481;
        static final int TRANSACTION_requestFantasyImageResources = 482;
        static final int TRANSACTION_requestFantasyTVImageResources = 483;
        static final int TRANSACTION_requestFantasyElementPreview = 484;
        static final int TRANSACTION_requestGalleryImageAddRequest = 485;
        static final int TRANSACTION_requestGalleryImageDeleteRequest = 486;
        static final int TRANSACTION_requestGalleryImageModifyRequest = 487;
        static final int TRANSACTION_requestGalleryImageChangeRequest = 488;
        static final int TRANSACTION_requestGalleryImagePartialListRequest = 489;
        static final int TRANSACTION_supportPhotoGalleryConfiguration = 490;
        static final int TRANSACTION_requestGalleryImageListAdd = 491;
        static final int TRANSACTION_requestImageComplicationAddRequest = 492;
        static final int TRANSACTION_requestImageComplicationDeleteRequest = 493;
        static final int TRANSACTION_requestImageComplicationModifyRequest = 494;
        static final int TRANSACTION_requestPackageInfo = 495;
        static final int TRANSACTION_requestGalleryImageInfo = 496;
        static final int TRANSACTION_requestFavoriteId = 497;
        static final int TRANSACTION_requestApplyingResult = 498;
        static final int TRANSACTION_requestWatchFaceList = 499;
        static final int TRANSACTION_requestSimulatingEdgeEffect = 500;
        static final int TRANSACTION_requestGalleryImageModifyDone = 501;
        static final int TRANSACTION_requestGalaxyStoreMode = 502;
        static final int TRANSACTION_requestPrivilegeList = 503;
        static final int TRANSACTION_requestFilePath = 504;
        static final int TRANSACTION_requestSetPublicProperties = 505;
        static final int TRANSACTION_requestNotifyEventChange = 506;
        static final int TRANSACTION_requestGoogleAccount = 507;
        static final int TRANSACTION_requestRemoveGoogleAccount = 508;
        static final int TRANSACTION_requestForSmartSwitchState = 509;
        static final int TRANSACTION_requestGoogleConsents = 510;
        static final int TRANSACTION_sendAllChannel = 511;
        static final int TRANSACTION_resetAccountAndBackupListener = 512;
        static final int TRANSACTION_sendAppForceStopRequest = 513;
        static final int TRANSACTION_sendAppEnableStatusUpdateRequest = 514;
        static final int TRANSACTION_sendAppBackgroundActivityStatusRequest = 515;
        static final int TRANSACTION_requestQuickPanelData = 516;
        static final int TRANSACTION_enableStickerMode = 517;
        static final int TRANSACTION_deleteSticker = 518;
        static final int TRANSACTION_refreshStickerSpec = 519;
        static final int TRANSACTION_requestLoadTileOnTheFly = 520;
        static final int TRANSACTION_requestUnloadTileOnTheFly = 521;
        static final int TRANSACTION_updatePackageEnabled = 522;
        static final int TRANSACTION_requestHASUpgradeHelperData = 523;
        static final int TRANSACTION_requestMemoryUsage = 524;
        static final int TRANSACTION_requestRamInfo = 525;
        static final int TRANSACTION_requestMemoryClean = 526;
        static final int TRANSACTION_requestRemoveBatteryUsageLimitApp = 527;
        static final int TRANSACTION_saveAgreedPrivacyPolicyAndEulaVersion = 528;
        static final int TRANSACTION_requestStorageInfo = 529;
        static final int TRANSACTION_requestFileList = 530;
        static final int TRANSACTION_requestRemoveFiles = 531;
        static final int TRANSACTION_requestFile = 532;
        static final int TRANSACTION_isPeerConnecting = 533;
        static final int TRANSACTION_getPackageNameForRequest = 534;
        static final int TRANSACTION_getDeviceForRequest = 535;
        static final int TRANSACTION_requestWifiDirectConnect = 536;
        static final int TRANSACTION_requestWifiDirectDisconnect = 537;
        static final int TRANSACTION_runWatchDump = 538;
        static final int TRANSACTION_runWatchDumpUsingGoogleApi = 539;
        static final int TRANSACTION_runWatchScreenshot = 540;
        static final int TRANSACTION_addConversationLog = 541;
        static final int TRANSACTION_checkConversationLogList = 542;
        static final int TRANSACTION_requestSamsungAccountInfo = 543;
        static final int TRANSACTION_retrieveSosKidsEmergencyContactList = 544;
        static final int TRANSACTION_retrieveSosEmergencyContactList = 545;
        static final int TRANSACTION_retrieveShouldShowNoEmergencyPage = 546;
        static final int TRANSACTION_resetWatchModel = 547;
        static final int TRANSACTION_keyNowCardBnr = 548;
        static final int TRANSACTION_restoreNowCardBnr = 549;
        static final int TRANSACTION_requestWatchFaceResourceModel = 550;
        static final int TRANSACTION_requestWatchFaceResourceDelete = 551;
        static final int TRANSACTION_requestWatchFaceResourcePackage = 552;
        static final int TRANSACTION_sendAppsOrderRequest = 553;
        static final int TRANSACTION_sendAppIconRequest = 554;
        static final int TRANSACTION_sendAppsOrder = 555;
        static final int TRANSACTION_sendFolderAppsOrderChangedRequest = 556;
        static final int TRANSACTION_sendAppsListStorageInfoRequest = 557;
        static final int TRANSACTION_setCurrentDeviceId = 558;
        static final int TRANSACTION_sendAppInfoRequest = 559;
        static final int TRANSACTION_sendAppInstallRequest = 560;
        static final int TRANSACTION_sendAppUninstallRequest = 561;
        static final int TRANSACTION_sendAppsPermissionInfoRequest = 562;
        static final int TRANSACTION_setMessageSuggestionStatus = 563;
        static final int TRANSACTION_setCustomResponsesStatus = 564;
        static final int TRANSACTION_setEmojiResponseStatus = 565;
        static final int TRANSACTION_sendAppsScreenFeaturedAppsListRequest = 566;
        static final int TRANSACTION_sendAppsScreenSettingsToWearable = 567;
        static final int TRANSACTION_sendApplicationLaunchRequest = 568;
        static final int TRANSACTION_sendMessageDeliveryReq = 569;
        static final int TRANSACTION_setBatterySetting = 570;
        static final int TRANSACTION_setPSMMode = 571;
        static final int TRANSACTION_setPSMAdditionalLimits = 572;
        static final int TRANSACTION_setBnRPrefBooleanValueWithFilename = 573;
        static final int TRANSACTION_setPreferenceBooleanWithFilename = 574;
        static final int TRANSACTION_setPreferenceWithFilename = 575;
        static final int TRANSACTION_setPreferenceStringToCe = 576;
        static final int TRANSACTION_setPreferenceIntToCe = 577;
        static final int TRANSACTION_setPreferenceBooleanToCe = 578;
        static final int TRANSACTION_setPluginNodeId = 579;
        static final int TRANSACTION_setBnRsaAccessToken = 580;
        static final int TRANSACTION_setBnRsaUserId = 581;
        static final int TRANSACTION_setCurrentRequestID = 582;
        static final int TRANSACTION_setIsRestoreRecommendationDialogDismissButtonPressed = 583;
        static final int TRANSACTION_setAutoBackupSwitchValue = 584;
        static final int TRANSACTION_setCallRejectMessageListener = 585;
        static final int TRANSACTION_setGoogleAccountListener = 586;
        static final int TRANSACTION_setAutoBackupSwitchChangeListener = 587;
        static final int TRANSACTION_setAccountAndBackupListener = 588;
        static final int TRANSACTION_setBackupDeviceList = 589;
        static final int TRANSACTION_sendAutoBackupStatusToFamilyWatch = 590;
        static final int TRANSACTION_sendJSONDataFromApp = 591;
        static final int TRANSACTION_sendJSONDataFromAppWithId = 592;
        static final int TRANSACTION_sendBackupDeleteRequest = 593;
        static final int TRANSACTION_setBackupState = 594;
        static final int TRANSACTION_setDataAccessAgreementStatusForChinaModel = 595;
        static final int TRANSACTION_setAutoBackupCompletionFailStatus = 596;
        static final int TRANSACTION_setAutoBackupFailCount = 597;
        static final int TRANSACTION_setCopyToSamsungCloudSwitchStatus = 598;
        static final int TRANSACTION_setAREmojiListUpdatedStatus = 599;
        static final int TRANSACTION_sendSettingsEventMessage = 600;
        static final int TRANSACTION_setAlertStyleAttribute = 601;
        static final int TRANSACTION_setAlertStyleAttributeIndex = 602;
        static final int TRANSACTION_setAppsAttribute = 603;
        static final int TRANSACTION_setIntSettingsAttribute = 604;
        static final int TRANSACTION_sendRequestMessageToWatch = 605;
        static final int TRANSACTION_sendNumberSyncSetupReq = 606;
        static final int TRANSACTION_sendWearableNumberRequestFromApp = 607;
        static final int TRANSACTION_sendFmwResetWatchReq = 608;
        static final int TRANSACTION_setQuickLaunchAppData = 609;
        static final int TRANSACTION_setQuickLaunchFeatureData = 610;
        static final int TRANSACTION_setAutoSwitchOffOn = 611;
        static final int TRANSACTION_setCloudSyncOffOn = 612;
        static final int TRANSACTION_sendEsimEventMessage = 613;
        static final int TRANSACTION_sendEsimTestEventMessage = 614;
        static final int TRANSACTION_sendWatchName = 615;
        static final int TRANSACTION_sendTilesLaunchResponseToWatch = 616;
        static final int TRANSACTION_setCompanionComplication = 617;
        static final int TRANSACTION_sendKidsHeartBeatOnEulaChange = 618;
        static final int TRANSACTION_setPrivateUserStyle = 619;
        static final int TRANSACTION_setIdleWatchFace = 620;
        static final int TRANSACTION_setFlavorOnEditMode = 621;
        static final int TRANSACTION_sendQuickPanelItemUpdates = 622;
        static final int TRANSACTION_setQuickLaunchOn = 623;
        static final int TRANSACTION_setQuickLaunchSHealthExerciseData = 624;
        static final int TRANSACTION_setQuickPanelCallBackListener = 625;
        static final int TRANSACTION_setReplaceBackup = 626;
        static final int TRANSACTION_setReportDiagnostic = 627;
        static final int TRANSACTION_setRequiredBackupFailNotification = 628;
        static final int TRANSACTION_setResetProgressState = 629;
        static final int TRANSACTION_setRestoredDeviceDisplayName = 630;
        static final int TRANSACTION_setSECUserStyle = 631;
        static final int TRANSACTION_setSSBackupAllowed = 632;
        static final int TRANSACTION_setSSBackupStatus = 633;
        static final int TRANSACTION_setSameModelBackupStatus = 634;
        static final int TRANSACTION_setSelectedDeviceInformation = 635;
        static final int TRANSACTION_setServiceAccessNoticeAgreedValue = 636;
        static final int TRANSACTION_setSettingsAttribute = 637;
        static final int TRANSACTION_setSetupWizardCompleted = 638;
        static final int TRANSACTION_setSetupWizardKidsMode = 639;
        static final int TRANSACTION_setSetupWizardPhoneSwitching = 640;
        static final int TRANSACTION_setSetupWizardStarted = 641;
        static final int TRANSACTION_setSkipOrNotCompleteSSRestore = 642;
        static final int TRANSACTION_setTilesNotationStatus = 643;
        static final int TRANSACTION_setTipsCloudDownload = 644;
        static final int TRANSACTION_setUserAgreementStatusForChinaModel = 645;
        static final int TRANSACTION_setUserLastSelectedDevice = 646;
        static final int TRANSACTION_setWatchFaceList = 647;
        static final int TRANSACTION_setWatchFaceOrderType = 648;
        static final int TRANSACTION_setWatchSaUpdateRequired = 649;
        static final int TRANSACTION_setWatchSettingItemRestoreStatus = 650;
        static final int TRANSACTION_settingsLongLifeLog = 651;
        static final int TRANSACTION_showAppInstallNotification = 652;
        static final int TRANSACTION_showFamilyWatchBNRNotification = 653;
        static final int TRANSACTION_showGeneralErrorNotification = 654;
        static final int TRANSACTION_showGeneralErrorNotificationForRestore = 655;
        static final int TRANSACTION_showNotificationForDeleteBackup = 656;
        static final int TRANSACTION_showNotificationForSSRestore = 657;
        static final int TRANSACTION_showPopupViewToInstallSSFromStore = 658;
        static final int TRANSACTION_showSDInstallingNotification = 659;
        static final int TRANSACTION_showSSSetupNotification = 660;
        static final int TRANSACTION_startBGdownload = 661;
        static final int TRANSACTION_startBackupBeforeResetting = 662;
        static final int TRANSACTION_startConfigActivityForWSLWatchFace = 663;
        static final int TRANSACTION_startEditing = 664;
        static final int TRANSACTION_startGoogleAssistantSetup = 665;
        static final int TRANSACTION_startGooglePay = 666;
        static final int TRANSACTION_startManualBackup = 667;
        static final int TRANSACTION_startSetupWizardActivity = 668;
        static final int TRANSACTION_stfKidsModeEnabled = 669;
        static final int TRANSACTION_stopWatchDump = 670;
        static final int TRANSACTION_switchToUpdateOrInstallPage = 671;
        static final int TRANSACTION_syncTipsResources = 672;
        static final int TRANSACTION_syncToWatchFromWatchFaceManager = 673;
        static final int TRANSACTION_unRegisterBatteryIssueReceivedListener = 674;
        static final int TRANSACTION_unRegisterBatteryUsageLimitApListener = 675;
        static final int TRANSACTION_unRegisterCharacterWatchFaceEventListener = 676;
        static final int TRANSACTION_unRegisterEsimBesideListener = 677;
        static final int TRANSACTION_unRegisterEsimSetupListener = 678;
        static final int TRANSACTION_unRegisterEsimWebviewListener = 679;
        static final int TRANSACTION_unRegisterGalaxyStoreModeObserver = 680;
        static final int TRANSACTION_unRegisterInstallWatchFaceCallback = 681;
        static final int TRANSACTION_unRegisterMemoryUsageChangeListener = 682;
        static final int TRANSACTION_unRegisterProfileManageListener = 683;
        static final int TRANSACTION_unRegisterRamInfoReceivedListener = 684;
        static final int TRANSACTION_unRegisterStorageFileListReceivedListener = 685;
        static final int TRANSACTION_unRegisterStorageInfoReceivedListener = 686;
        static final int TRANSACTION_unRegisterTilesEventListener = 687;
        static final int TRANSACTION_unRegisterTutorialMessageListener = 688;
        static final int TRANSACTION_unRegisterWatchFaceEventListener = 689;
        static final int TRANSACTION_uninstallWatchFaces = 690;
        static final int TRANSACTION_unregisterAppLicensesListener = 691;
        static final int TRANSACTION_unregisterBatterySettingChangeListener = 692;
        static final int TRANSACTION_unregisterBatteryUsageChangeListener = 693;
        static final int TRANSACTION_unregisterCloudUpdateListener = 694;
        static final int TRANSACTION_unregisterDashBoardInfoListener = 695;
        static final int TRANSACTION_unregisterForBatteryStatistics = 696;
        static final int TRANSACTION_unregisterForScreenshotSavePath = 697;
        static final int TRANSACTION_unregisterLegalInformationDataChange = 698;
        static final int TRANSACTION_unregisterMainBatteryListener = 699;
        static final int TRANSACTION_unregisterQuickLaunchChangeListener = 700;
        static final int TRANSACTION_updateWatchContactInfo = 701;
        static final int TRANSACTION_unregisterSettingsMessageEventListener = 702;
        static final int TRANSACTION_unregisterWatchResetListener = 703;
        static final int TRANSACTION_unregisterWatchAppsEventListener = 704;
        static final int TRANSACTION_updateSmartSwitchDeepSleepMode = 705;
        static final int TRANSACTION_unregisterSDInstallListener = 706;
        static final int TRANSACTION_unregisterSearchableCompanionListener = 707;
        static final int TRANSACTION_updatePreference = 708;
        static final int TRANSACTION_watchSASyncRequestFromPlugin = 709;
        static final int TRANSACTION_updateQuickMessage = 710;
        static final int TRANSACTION_updateEmojiTemplate = 711;
        static final int TRANSACTION_watchFaceLongLifLog = 712;
        static final int TRANSACTION_unregisterTilesNotationMessageListener = 713;
        static final int TRANSACTION_unregisterWatchSettingsContentObserver = 714;
        static final int TRANSACTION_unregisterWatchDumpUsingGoogleApi = 715;
        static final int TRANSACTION_unregisterRestoreProcessListener = 716;
        static final int TRANSACTION_unregisterTipsDownloadListener = 717;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ICompanionServiceInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ICompanionServiceInterface) {
                return (ICompanionServiceInterface) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        static BaseInterface asBaseInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(BaseInterface.class.getName());
            if (iin instanceof BaseInterface) {
                return (BaseInterface) iin;
            }
            BaseProxy proxy = new BaseProxy();
            proxy.remote = obj;
            return proxy;
        }

        /** Writes one entry of the watch app storage map to the reply: the key, then the value. */
        static void writeWatchAppStorageEntry(Parcel reply, String key, String value) {
            reply.writeString(key);
            reply.writeString(value);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code <= TRANSACTION_getPrivacyPolicyForChina) {
                return onTransact1(code, data, reply, flags);
            } else if (code <= TRANSACTION_isBackupOutdated) {
                return onTransact2(code, data, reply, flags);
            } else if (code <= TRANSACTION_selfDiagnosticErrorLog) {
                return onTransact3(code, data, reply, flags);
            } else if (code <= TRANSACTION_sendSettingsEventMessage) {
                return onTransact4(code, data, reply, flags);
            } else if (code <= TRANSACTION_unregisterTipsDownloadListener) {
                return onTransact5(code, data, reply, flags);
            }
            return super.onTransact(code, data, reply, flags);
        }

        private boolean onTransact1(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_doConnect: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    boolean _arg2 = (data.readInt() != 0);
                    boolean _result = this.doConnect(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_doDisconnect: {
                    String _arg0 = data.readString();
                    boolean _result = this.doDisconnect(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_getBtConnectedDeviceList: {
                    ArrayList<String> _result = this.getBtConnectedDeviceList();
                    reply.writeNoException();
                    reply.writeStringList(_result);
                    return true;
                }
                case TRANSACTION_getConnectedNodeIdFromSDK: {
                    ArrayList<String> _result = this.getConnectedNodeIdFromSDK();
                    reply.writeNoException();
                    reply.writeStringList(_result);
                    return true;
                }
                case TRANSACTION_doReset: {
                    String _arg0 = data.readString();
                    boolean _arg1 = (data.readInt() != 0);
                    boolean _result = this.doReset(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_addFMWConnectionStateChangeListener: {
                    String _arg0 = data.readString();
                    IFMWConnectionStateChangedListener _arg1 = IFMWConnectionStateChangedListener.Stub.asInterface(data.readStrongBinder());
                    this.addFMWConnectionStateChangeListener(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_addFMWSearchingStateChangeListener: {
                    String _arg0 = data.readString();
                    IFMWSearchingStateChangedListener _arg1 = IFMWSearchingStateChangedListener.Stub.asInterface(data.readStrongBinder());
                    this.addFMWSearchingStateChangeListener(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_addFMWLockWatchStateChangeListener: {
                    String _arg0 = data.readString();
                    IFMWLockWatchStateChangedListener _arg1 = IFMWLockWatchStateChangedListener.Stub.asInterface(data.readStrongBinder());
                    this.addFMWLockWatchStateChangeListener(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_addFMWOwnerInfoChangeListener: {
                    String _arg0 = data.readString();
                    IFMWWatchOwnerInfoChangedListener _arg1 = IFMWWatchOwnerInfoChangedListener.Stub.asInterface(data.readStrongBinder());
                    this.addFMWOwnerInfoChangeListener(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_changeWatchSearchingState: {
                    String _arg0 = data.readString();
                    boolean _arg1 = (data.readInt() != 0);
                    this.changeWatchSearchingState(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_changeWatchLockState: {
                    String _arg0 = data.readString();
                    boolean _arg1 = (data.readInt() != 0);
                    String _arg2 = data.readString();
                    this.changeWatchLockState(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getAllHistories: {
                    Device _arg0 = ((0 != data.readInt()) ? Device.CREATOR.createFromParcel(data) : null);
                    ArrayList<AppDetail> _result = this.getAllHistories(_arg0);
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    return true;
                }
                case TRANSACTION_cancelInstall: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    CancelInstallCallback _arg2 = CancelInstallCallbackStub.asInterface(data.readStrongBinder());
                    this.cancelInstall(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_clearNotSyncedDataInDB: {
                    Device _arg0 = ((0 != data.readInt()) ? Device.CREATOR.createFromParcel(data) : null);
                    this.clearNotSyncedDataInDB(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_changeSosSettings: {
                    String _arg0 = data.readString();
                    int _arg1 = data.readInt();
                    SOSData _arg2 = ((0 != data.readInt()) ? SOSData.CREATOR.createFromParcel(data) : null);
                    this.changeSosSettings(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_addSosDataChangeListener: {
                    String _arg0 = data.readString();
                    int _arg1 = data.readInt();
                    ISOSDataChangeListener _arg2 = ISOSDataChangeListener.Stub.asInterface(data.readStrongBinder());
                    this.addSosDataChangeListener(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_addSosCountryEmergencyNumberChangeListener: {
                    String _arg0 = data.readString();
                    ISOSCountryEmergencyNumberChangeListener _arg1 = ISOSCountryEmergencyNumberChangeListener.Stub.asInterface(data.readStrongBinder());
                    this.addSosCountryEmergencyNumberChangeListener(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_addSOSEmergencyContactListChangeListener: {
                    String _arg0 = data.readString();
                    ISOSEmergencyContactListChangeListener _arg1 = ISOSEmergencyContactListChangeListener.Stub.asInterface(data.readStrongBinder());
                    this.addSOSEmergencyContactListChangeListener(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_addSOSKidsEmergencyContactListChangeListener: {
                    String _arg0 = data.readString();
                    ISOSKidsEmergencyContactListChangeListener _arg1 = ISOSKidsEmergencyContactListChangeListener.Stub.asInterface(data.readStrongBinder());
                    this.addSOSKidsEmergencyContactListChangeListener(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_changeSOSKidsEmergencyContactList: {
                    String _arg0 = data.readString();
                    List<KidsModeEmergencyContact> _arg1 = data.createTypedArrayList(KidsModeEmergencyContact.CREATOR);
                    this.changeSOSKidsEmergencyContactList(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_changeSosEmergencyContactList: {
                    String _arg0 = data.readString();
                    List<SOSContact> _arg1 = data.createTypedArrayList(SOSContact.CREATOR);
                    this.changeSosEmergencyContactList(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_addFavoriteWatchFace: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    boolean _arg2 = (data.readInt() != 0);
                    String _arg3 = data.readString();
                    String _arg4 = data.readString();
                    this.addFavoriteWatchFace(_arg0, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_addRecommendFavoriteWatchFaceRequest: {
                    String _arg0 = data.readString();
                    int _arg1 = data.readInt();
                    boolean _arg2 = (data.readInt() != 0);
                    String _arg3 = data.readString();
                    this.addRecommendFavoriteWatchFaceRequest(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_changeRepresentativeImage: {
                    String _arg0 = data.readString();
                    this.changeRepresentativeImage(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_deletePhoto: {
                    String _arg0 = data.readString();
                    this.deletePhoto(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_CMCLogging: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    this.CMCLogging(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_SMLogging: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    this.SMLogging(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_HMLogging: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    this.HMLogging(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_clearPreferenceFromCe: {
                    String _arg0 = data.readString();
                    this.clearPreferenceFromCe(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_checkInstalledAppVersion: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _result = this.checkInstalledAppVersion(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_checkInstalledAppVersionName: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _result = this.checkInstalledAppVersionName(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_appStatusCheck: {
                    String _arg0 = data.readString();
                    byte[] _arg1 = data.createByteArray();
                    CheckAppInstallStateCallback _arg2 = CheckAppInstallStateCallbackStub.asInterface(data.readStrongBinder());
                    this.appStatusCheck(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getWatchAppStorageHashMap: {
                    String _arg0 = data.readString();
                    HashMap<String, String> _result = this.getWatchAppStorageHashMap(_arg0);
                    reply.writeNoException();
                    reply.writeMap(_result);
                    return true;
                }
                case TRANSACTION_downloadSmartSwitchThroughSSA: {
                    String _arg0 = data.readString();
                    this.downloadSmartSwitchThroughSSA(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_doCloudBackup: {
                    this.doCloudBackup();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_doCloudRestore: {
                    String _arg0 = data.readString();
                    boolean _arg1 = (data.readInt() != 0);
                    boolean _arg2 = (data.readInt() != 0);
                    int _arg3 = data.readInt();
                    this.doCloudRestore(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_checkFmmSupported: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    ISTFCallback _arg2 = ISTFCallback.Stub.asInterface(data.readStrongBinder());
                    this.checkFmmSupported(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_doCloudSetupWizardRestore: {
                    String _arg0 = data.readString();
                    boolean _arg1 = (data.readInt() != 0);
                    this.doCloudSetupWizardRestore(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getFeaturedWatchFaceList: {
                    String _arg0 = data.readString();
                    ArrayList<AppInfoPromotion> _result = this.getFeaturedWatchFaceList(_arg0);
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    return true;
                }
                case TRANSACTION_checkSclodGDPRError: {
                    this.checkSclodGDPRError();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerAboutGalaxyWearableListener: {
                    this.registerAboutGalaxyWearableListener();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_deregisterAboutGalaxyWearableListener: {
                    this.deregisterAboutGalaxyWearableListener();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_checkGooglePayAvailable: {
                    this.checkGooglePayAvailable();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_bnrLifeLogging: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    this.bnrLifeLogging(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_createTipsNotification: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    boolean _arg2 = (data.readInt() != 0);
                    String _arg3 = data.readString();
                    String _arg4 = data.readString();
                    String _arg5 = data.readString();
                    this.createTipsNotification(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getAppsScreenVersion: {
                    String _arg0 = data.readString();
                    int _result = this.getAppsScreenVersion(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getDeviceType: {
                    String _arg0 = data.readString();
                    String _result = this.getDeviceType(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getAppsScreenSettingsInfo: {
                    String _arg0 = data.readString();
                    AppsScreenSettingsInfo _result = this.getAppsScreenSettingsInfo(_arg0);
                    reply.writeNoException();
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getAllAppsList: {
                    String _arg0 = data.readString();
                    List<WatchAppModel> _result = this.getAllAppsList(_arg0);
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    return true;
                }
                case TRANSACTION_getInstalledAppInfo: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    WatchAppModel _result = this.getInstalledAppInfo(_arg0, _arg1);
                    reply.writeNoException();
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getAppsOrderList: {
                    String _arg0 = data.readString();
                    List<WatchAppsOrderItem> _result = this.getAppsOrderList(_arg0);
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    return true;
                }
                case TRANSACTION_getImageByteArray: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    byte[] _result = this.getImageByteArray(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeByteArray(_result);
                    return true;
                }
                case TRANSACTION_getFolderAppsOrderList: {
                    String _arg0 = data.readString();
                    List<WatchFolderAppsOrderItem> _result = this.getFolderAppsOrderList(_arg0);
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    return true;
                }
                case TRANSACTION_getDefaultFolderColorSet: {
                    String _arg0 = data.readString();
                    WatchAppsDefaultFolderColorMessageData _result = this.getDefaultFolderColorSet(_arg0);
                    reply.writeNoException();
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getAppIcon: {
                    String _arg0 = data.readString();
                    WatchAppModel _arg1 = ((0 != data.readInt()) ? WatchAppModel.CREATOR.createFromParcel(data) : null);
                    byte[] _result = this.getAppIcon(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeByteArray(_result);
                    return true;
                }
                case TRANSACTION_getAppPackageIcon: {
                    String _arg0 = data.readString();
                    WatchAppModel _arg1 = ((0 != data.readInt()) ? WatchAppModel.CREATOR.createFromParcel(data) : null);
                    byte[] _result = this.getAppPackageIcon(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeByteArray(_result);
                    return true;
                }
                case TRANSACTION_getInstalledHiddenAppInfoList: {
                    String _arg0 = data.readString();
                    List<WatchAppModel> _result = this.getInstalledHiddenAppInfoList(_arg0);
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    return true;
                }
                case TRANSACTION_getFeaturedAppsList: {
                    String _arg0 = data.readString();
                    List<AppInfoPromotion> _result = this.getFeaturedAppsList(_arg0);
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    return true;
                }
                case TRANSACTION_getActiveWatchTiles: {
                    List<TileInstance> _result = this.getActiveWatchTiles();
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    return true;
                }
                case TRANSACTION_getAvailableWatchTiles: {
                    List<TileInstance> _result = this.getAvailableWatchTiles();
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    return true;
                }
                case TRANSACTION_executePrivacyNoticeUpdate: {
                    this.executePrivacyNoticeUpdate();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getCurrentPrivacyPolicyVersion: {
                    boolean _arg0 = (data.readInt() != 0);
                    String _result = this.getCurrentPrivacyPolicyVersion(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getAgreedPrivacyPolicyVersion: {
                    String _result = this.getAgreedPrivacyPolicyVersion();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getCurrentEULAVersion: {
                    String _result = this.getCurrentEULAVersion();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getAgreedEULAVersion: {
                    String _result = this.getAgreedEULAVersion();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getGooglePrivacyPolicyURI: {
                    String _result = this.getGooglePrivacyPolicyURI();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getBatterySetting: {
                    this.getBatterySetting();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getCurrentBatteryStatistics: {
                    String _arg0 = data.readString();
                    BatteryLevelData _result = this.getCurrentBatteryStatistics(_arg0);
                    reply.writeNoException();
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getBatteryInfo: {
                    String _arg0 = data.readString();
                    MainBatteryInfo _result = this.getBatteryInfo(_arg0);
                    reply.writeNoException();
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getGooglePlayServices: {
                    String _arg0 = data.readString();
                    String _result = this.getGooglePlayServices(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getEsimProvider: {
                    IEsimProvider _result = this.getEsimProvider();
                    reply.writeNoException();
                    reply.writeStrongBinder((((_result != null)) ? (_result.asBinder()) : (null)));
                    return true;
                }
                case TRANSACTION_getEsimListenerCategory: {
                    String _result = this.getEsimListenerCategory();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_esimTestGetOperatorList: {
                    String _arg0 = data.readString();
                    String[] _result = this.esimTestGetOperatorList(_arg0);
                    reply.writeNoException();
                    reply.writeStringArray(_result);
                    return true;
                }
                case TRANSACTION_esimLongLifeLog: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    this.esimLongLifeLog(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_esimTestGetConditionParse: {
                    Bundle _arg0 = ((0 != data.readInt()) ? Bundle.CREATOR.createFromParcel(data) : null);
                    Bundle _result = this.esimTestGetConditionParse(_arg0);
                    reply.writeNoException();
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getEmojiTemplate: {
                    String _arg0 = data.readString();
                    List<String> _result = this.getEmojiTemplate(_arg0);
                    reply.writeNoException();
                    reply.writeStringList(_result);
                    return true;
                }
                case TRANSACTION_getGeneralSettings: {
                    String _arg0 = data.readString();
                    GeneralSettingsParcel _result = this.getGeneralSettings(_arg0);
                    reply.writeNoException();
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getAccessibility: {
                    String _arg0 = data.readString();
                    AccessibilityParcel _result = this.getAccessibility(_arg0);
                    reply.writeNoException();
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getDisplaySettings: {
                    String _arg0 = data.readString();
                    DisplaySettingsParcel _result = this.getDisplaySettings(_arg0);
                    reply.writeNoException();
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getAdvanced: {
                    String _arg0 = data.readString();
                    AdvancedParcel _result = this.getAdvanced(_arg0);
                    reply.writeNoException();
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getConditionalComplication: {
                    String _arg0 = data.readString();
                    ConditionalComplication _result = this.getConditionalComplication(_arg0);
                    reply.writeNoException();
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getDwfPhotoInfoList: {
                    DWFPhotoInfo _result = this.getDwfPhotoInfoList();
                    reply.writeNoException();
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getIdleWatchFace: {
                    String _arg0 = data.readString();
                    ExWatchFace _result = this.getIdleWatchFace(_arg0);
                    reply.writeNoException();
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getAvailableWatchFaceListCount: {
                    String _arg0 = data.readString();
                    int _result = this.getAvailableWatchFaceListCount(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getAvailableWatchFaceList: {
                    String _arg0 = data.readString();
                    int _arg1 = data.readInt();
                    List<ExWatchFace> _result = this.getAvailableWatchFaceList(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    return true;
                }
                case TRANSACTION_getFavoriteWatchFaceList: {
                    String _arg0 = data.readString();
                    List<ExWatchFace> _result = this.getFavoriteWatchFaceList(_arg0);
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    return true;
                }
                case TRANSACTION_getCharacterWatchFaceAvatar: {
                    String _arg0 = data.readString();
                    List<AREmojiItemData> _result = this.getCharacterWatchFaceAvatar(_arg0);
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    return true;
                }
                case TRANSACTION_getAREmojiListUpdatedStatus: {
                    boolean _result = this.getAREmojiListUpdatedStatus();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_getAREmojiUpdatedStatus: {
                    int _arg0 = data.readInt();
                    List<String> _result = this.getAREmojiUpdatedStatus(_arg0);
                    reply.writeNoException();
                    reply.writeStringList(_result);
                    return true;
                }
                case TRANSACTION_getAppIconByName: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    byte[] _result = this.getAppIconByName(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeByteArray(_result);
                    return true;
                }
                case TRANSACTION_getCloudSyncOffOn: {
                    String _arg0 = data.readString();
                    boolean _result = this.getCloudSyncOffOn(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_fetchAccessToken: {
                    this.fetchAccessToken();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getInstalledAppPackageInfo: {
                    String _arg0 = data.readString();
                    List<AppInfo> _result = this.getInstalledAppPackageInfo(_arg0);
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    return true;
                }
                case TRANSACTION_getGMSPairedWatches: {
                    List<String> _result = this.getGMSPairedWatches();
                    reply.writeNoException();
                    reply.writeStringList(_result);
                    return true;
                }
                case TRANSACTION_getAppIconImage: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    byte[] _result = this.getAppIconImage(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeByteArray(_result);
                    return true;
                }
                case TRANSACTION_executeApp: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    boolean _arg2 = (data.readInt() != 0);
                    int _result = this.executeApp(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getConnectionState: {
                    String _arg0 = data.readString();
                    int _result = this.getConnectionState(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getConnectedType: {
                    String _arg0 = data.readString();
                    int _result = this.getConnectedType(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getConnectedWatchNode: {
                    String _result = this.getConnectedWatchNode();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getCurrentWatchBTAddress: {
                    String _result = this.getCurrentWatchBTAddress();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getCurrentRequestID: {
                    String _result = this.getCurrentRequestID();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getBackupDeviceList: {
                    List<SSBackupItem> _result = this.getBackupDeviceList();
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    return true;
                }
                case TRANSACTION_getFilteredBackupItems: {
                    SSBackupItemFilteringListener _arg0 = SSBackupItemFilteringListener.Stub.asInterface(data.readStrongBinder());
                    List<SSBackupItem> _arg1 = data.createTypedArrayList(SSBackupItem.CREATOR);
                    this.getFilteredBackupItems(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getAutoBackupSwitchValue: {
                    boolean _result = this.getAutoBackupSwitchValue();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_getCopyToSamsungCloudSwitchStatus: {
                    boolean _result = this.getCopyToSamsungCloudSwitchStatus();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_getGDPRErrorStatus: {
                    IGDPRErrorStatusListener _arg0 = IGDPRErrorStatusListener.Stub.asInterface(data.readStrongBinder());
                    this.getGDPRErrorStatus(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getFamilyWatchAutoBackupSwitchStatus: {
                    boolean _result = this.getFamilyWatchAutoBackupSwitchStatus();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_getBnrCallRejectMessagePreferenceFileLocation: {
                    String _result = this.getBnrCallRejectMessagePreferenceFileLocation();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getBnRSaAccessToken: {
                    String _result = this.getBnRSaAccessToken();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getCurrentBackupState: {
                    int _result = this.getCurrentBackupState();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getCurrentRestoreState: {
                    int _result = this.getCurrentRestoreState();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getCurrenDeviceDisplayName: {
                    String _result = this.getCurrenDeviceDisplayName();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getDataAccessAgreementStatusForChinaModel: {
                    boolean _result = this.getDataAccessAgreementStatusForChinaModel();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_getBnRPrefBooleanValueWithFilename: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    boolean _result = this.getBnRPrefBooleanValueWithFilename(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_getFirstNetNumberSyncCapability: {
                    String _arg0 = data.readString();
                    String _result = this.getFirstNetNumberSyncCapability(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getBTAddressFromNodeId: {
                    String _arg0 = data.readString();
                    String _result = this.getBTAddressFromNodeId(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getCmcEnabler: {
                    ICmcEnabler _result = this.getCmcEnabler();
                    reply.writeNoException();
                    reply.writeStrongBinder((((_result != null)) ? (_result.asBinder()) : (null)));
                    return true;
                }
                case TRANSACTION_getCmcActivator: {
                    ICmcActivator _result = this.getCmcActivator();
                    reply.writeNoException();
                    reply.writeStrongBinder((((_result != null)) ? (_result.asBinder()) : (null)));
                    return true;
                }
                case TRANSACTION_getActivatedDeviceId: {
                    String _result = this.getActivatedDeviceId();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getCompanionServicePid: {
                    String _result = this.getCompanionServicePid();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getAllAppStatus: {
                    Device _arg0 = ((0 != data.readInt()) ? Device.CREATOR.createFromParcel(data) : null);
                    List<AppStatus> _result = this.getAllAppStatus(_arg0);
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    return true;
                }
                case TRANSACTION_getAppStatus: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    AppStatus _result = this.getAppStatus(_arg0, _arg1);
                    reply.writeNoException();
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getIntentToOpenSSAgreementActivity: {
                    Intent _result = this.getIntentToOpenSSAgreementActivity();
                    reply.writeNoException();
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getIsWatchFCCIDSupported: {
                    String _arg0 = data.readString();
                    boolean _result = this.getIsWatchFCCIDSupported(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_getLatestFMWConnectionState: {
                    String _arg0 = data.readString();
                    int _result = this.getLatestFMWConnectionState(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getLatestFMWLockWatchState: {
                    String _arg0 = data.readString();
                    boolean _result = this.getLatestFMWLockWatchState(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_getLatestFMWSearchingState: {
                    String _arg0 = data.readString();
                    boolean _result = this.getLatestFMWSearchingState(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_getLatestSyncStatus: {
                    CustomizedDataSyncInfo _result = this.getLatestSyncStatus();
                    reply.writeNoException();
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getLatestWatchOwnerInfo: {
                    String _arg0 = data.readString();
                    String _result = this.getLatestWatchOwnerInfo(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getLegalInformationData: {
                    String _arg0 = data.readString();
                    this.getLegalInformationData(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getMaxNumActiveTiles: {
                    int _result = this.getMaxNumActiveTiles();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getMenuStatus: {
                    boolean _result = this.getMenuStatus();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_getMyWidgetsSetup: {
                    String _arg0 = data.readString();
                    List<MyWidgetsSetup> _result = this.getMyWidgetsSetup(_arg0);
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    return true;
                }
                case TRANSACTION_getNewAddableTilesInfoList: {
                    AddableTilesData _result = this.getNewAddableTilesInfoList();
                    reply.writeNoException();
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getNotificationSettings: {
                    Device _arg0 = ((0 != data.readInt()) ? Device.CREATOR.createFromParcel(data) : null);
                    NotificationSettings _result = this.getNotificationSettings(_arg0);
                    reply.writeNoException();
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getPSMAdditionalLimitsStatus: {
                    int _result = this.getPSMAdditionalLimitsStatus();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getPSMStatus: {
                    String _arg0 = data.readString();
                    int _result = this.getPSMStatus(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getPackageDataList: {
                    Device _arg0 = ((0 != data.readInt()) ? Device.CREATOR.createFromParcel(data) : null);
                    String _arg1 = data.readString();
                    PackageDataList _result = this.getPackageDataList(_arg0, _arg1);
                    reply.writeNoException();
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getParentGoogleAccount: {
                    String _result = this.getParentGoogleAccount();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getPermissionRequiredPackages: {
                    List<String> _result = this.getPermissionRequiredPackages();
                    reply.writeNoException();
                    reply.writeStringList(_result);
                    return true;
                }
                case TRANSACTION_getPhoneScenarioType: {
                    String _arg0 = data.readString();
                    int _result = this.getPhoneScenarioType(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getPluginNodeId: {
                    String _result = this.getPluginNodeId();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getPopupIntentToStopSSBatteryOptimization: {
                    Intent _result = this.getPopupIntentToStopSSBatteryOptimization();
                    reply.writeNoException();
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getPreBooleanWithFilename: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    boolean _result = this.getPreBooleanWithFilename(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_getPreference: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _result = this.getPreference(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getPreferenceBooleanFromCe: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    boolean _result = this.getPreferenceBooleanFromCe(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_getPreferenceIntFromCe: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    int _result = this.getPreferenceIntFromCe(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getPreferenceStringFromCe: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _result = this.getPreferenceStringFromCe(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getPreferenceWithFilename: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    String _result = this.getPreferenceWithFilename(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getPrivacyPolicyForChina: {
                    String _result = this.getPrivacyPolicyForChina();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private boolean onTransact2(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_getPrivacyText: {
                    boolean _arg0 = (data.readInt() != 0);
                    String _result = this.getPrivacyText(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getPrivacyTextForChina: {
                    String _result = this.getPrivacyTextForChina();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getProtocolVersion: {
                    int _result = this.getProtocolVersion();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getQRBlockList: {
                    QRBlockListCallback _arg0 = QRBlockListCallback.Stub.asInterface(data.readStrongBinder());
                    this.getQRBlockList(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getQuickLaunchData: {
                    String _arg0 = data.readString();
                    this.getQuickLaunchData(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getQuickLaunchOn: {
                    String _arg0 = data.readString();
                    boolean _result = this.getQuickLaunchOn(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_getQuickLaunchSelectedHealthExercisePackageName: {
                    String _arg0 = data.readString();
                    String _result = this.getQuickLaunchSelectedHealthExercisePackageName(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getQuickLaunchSelectedPackage: {
                    String _arg0 = data.readString();
                    String _result = this.getQuickLaunchSelectedPackage(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getQuickMessageList: {
                    String _arg0 = data.readString();
                    List<QuickMessageItem> _result = this.getQuickMessageList(_arg0);
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    return true;
                }
                case TRANSACTION_getQuickResponseSettings: {
                    String _arg0 = data.readString();
                    QuickResponseSettings _result = this.getQuickResponseSettings(_arg0);
                    reply.writeNoException();
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getRecentAppShowStatus: {
                    String _arg0 = data.readString();
                    boolean _result = this.getRecentAppShowStatus(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_getRecommendList: {
                    List<FavoriteItemForRecommend> _result = this.getRecommendList();
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    return true;
                }
                case TRANSACTION_getRelatedItems: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    WatchAppRelatedItems _result = this.getRelatedItems(_arg0, _arg1);
                    reply.writeNoException();
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getReplaceBackup: {
                    boolean _result = this.getReplaceBackup();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_getReplaceBackupStatus: {
                    boolean _result = this.getReplaceBackupStatus();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_getRequiredBackupFailNotification: {
                    boolean _result = this.getRequiredBackupFailNotification();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_getRestoredDeviceDisplayName: {
                    String _result = this.getRestoredDeviceDisplayName();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getSDAppInstallState: {
                    String _result = this.getSDAppInstallState();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getSOSEmergencyContactList: {
                    String _arg0 = data.readString();
                    List<SOSContact> _result = this.getSOSEmergencyContactList(_arg0);
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    return true;
                }
                case TRANSACTION_getSSBackupItemList: {
                    List<SSBackupItem> _result = this.getSSBackupItemList();
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    return true;
                }
                case TRANSACTION_getSSBackupList: {
                    SSBackupItemListener _arg0 = SSBackupItemListener.Stub.asInterface(data.readStrongBinder());
                    this.getSSBackupList(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getSSBackupListWithFiltered: {
                    SSBackupItemFilteringListener _arg0 = SSBackupItemFilteringListener.Stub.asInterface(data.readStrongBinder());
                    this.getSSBackupListWithFiltered(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getSSBackupStatus: {
                    boolean _result = this.getSSBackupStatus();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_getSSPhoneBackupList: {
                    SSBackupItemListener _arg0 = SSBackupItemListener.Stub.asInterface(data.readStrongBinder());
                    this.getSSPhoneBackupList(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getSTFModelName: {
                    String _arg0 = data.readString();
                    String _result = this.getSTFModelName(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getSTFModelNumber: {
                    String _arg0 = data.readString();
                    String _result = this.getSTFModelNumber(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getSTFSerialNumber: {
                    String _arg0 = data.readString();
                    String _result = this.getSTFSerialNumber(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getSTFWatchVersion: {
                    String _arg0 = data.readString();
                    String _result = this.getSTFWatchVersion(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getSamsungFindAppVersionName: {
                    String _result = this.getSamsungFindAppVersionName();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getSelectedWatchDisplayName: {
                    String _result = this.getSelectedWatchDisplayName();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getSettingsSupportFeatureList: {
                    List<String> _result = this.getSettingsSupportFeatureList();
                    reply.writeNoException();
                    reply.writeStringList(_result);
                    return true;
                }
                case TRANSACTION_getSkipOrNotCompleteSSRestore: {
                    boolean _result = this.getSkipOrNotCompleteSSRestore();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_getSmartSwitchCloudState: {
                    SSCloudStateListener _arg0 = SSCloudStateListener.Stub.asInterface(data.readStrongBinder());
                    this.getSmartSwitchCloudState(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getSoftwareUpdateStatus: {
                    String _result = this.getSoftwareUpdateStatus();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getSosCountryEmergencyNumbers: {
                    String _arg0 = data.readString();
                    List<SOSNumberWithServices> _result = this.getSosCountryEmergencyNumbers(_arg0);
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    return true;
                }
                case TRANSACTION_getSosData: {
                    String _arg0 = data.readString();
                    int _arg1 = data.readInt();
                    SOSData _result = this.getSosData(_arg0, _arg1);
                    reply.writeNoException();
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getSoundSettings: {
                    String _arg0 = data.readString();
                    SoundSettingsParcel _result = this.getSoundSettings(_arg0);
                    reply.writeNoException();
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getStFinderInfo: {
                    String _arg0 = data.readString();
                    String[] _result = this.getStFinderInfo(_arg0);
                    reply.writeNoException();
                    reply.writeStringArray(_result);
                    return true;
                }
                case TRANSACTION_getSuggestedReplySupportStatus: {
                    String _arg0 = data.readString();
                    boolean _result = this.getSuggestedReplySupportStatus(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_getSupportAGEs: {
                    int _result = this.getSupportAGEs();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getTheLatestReceivedNotificationAppDetail: {
                    Device _arg0 = ((0 != data.readInt()) ? Device.CREATOR.createFromParcel(data) : null);
                    AppDetail _result = this.getTheLatestReceivedNotificationAppDetail(_arg0);
                    reply.writeNoException();
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getTilesNotationStatus: {
                    boolean _result = this.getTilesNotationStatus();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_getTipsList: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    List<String> _result = this.getTipsList(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeStringList(_result);
                    return true;
                }
                case TRANSACTION_getTotalDaysAfterLastCloudBackup: {
                    int _result = this.getTotalDaysAfterLastCloudBackup();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getTotalDaysAfterLastPhoneBackup: {
                    int _result = this.getTotalDaysAfterLastPhoneBackup();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getTutorialDownloadState: {
                    String _arg0 = data.readString();
                    int _result = this.getTutorialDownloadState(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getUpdatableAppsList: {
                    String _arg0 = data.readString();
                    List<WatchAppUpdateStatusModel> _result = this.getUpdatableAppsList(_arg0);
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    return true;
                }
                case TRANSACTION_getUserLastSelectedDevice: {
                    String _result = this.getUserLastSelectedDevice();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getWatchAndroidSecurityPathLevel: {
                    String _arg0 = data.readString();
                    String _result = this.getWatchAndroidSecurityPathLevel(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getWatchAndroidVersion: {
                    String _arg0 = data.readString();
                    String _result = this.getWatchAndroidVersion(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getWatchAppsReadyState: {
                    Device _arg0 = ((0 != data.readInt()) ? Device.CREATOR.createFromParcel(data) : null);
                    boolean _result = this.getWatchAppsReadyState(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_getWatchAppBackgroundActivityFeatureSupportStatus: {
                    String _arg0 = data.readString();
                    boolean _result = this.getWatchAppBackgroundActivityFeatureSupportStatus(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_getWatchSettingVersion: {
                    int _result = this.getWatchSettingVersion();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getWatchSettingValue: {
                    String _arg0 = data.readString();
                    RequestItem _arg1 = ((0 != data.readInt()) ? RequestItem.CREATOR.createFromParcel(data) : null);
                    Data _result = this.getWatchSettingValue(_arg0, _arg1);
                    reply.writeNoException();
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getWatchDNDTurnOnNow: {
                    String _arg0 = data.readString();
                    boolean _result = this.getWatchDNDTurnOnNow(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_getWearOSPluginList: {
                    List<String> _result = this.getWearOSPluginList();
                    reply.writeNoException();
                    reply.writeStringList(_result);
                    return true;
                }
                case TRANSACTION_getWatchWristDetectionStatus: {
                    String _arg0 = data.readString();
                    boolean _result = this.getWatchWristDetectionStatus(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_getWatchEidFromStatusExchange: {
                    String _arg0 = data.readString();
                    String _result = this.getWatchEidFromStatusExchange(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getWatchLicenses: {
                    String _arg0 = data.readString();
                    this.getWatchLicenses(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getWatchLicenseByItem: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    this.getWatchLicenseByItem(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getWatchCountryCode: {
                    String _arg0 = data.readString();
                    String _result = this.getWatchCountryCode(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getWatchManufacturer: {
                    String _arg0 = data.readString();
                    String _result = this.getWatchManufacturer(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getWatchSkuCode: {
                    String _arg0 = data.readString();
                    String _result = this.getWatchSkuCode(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getWatchSalesCode: {
                    String _arg0 = data.readString();
                    String _result = this.getWatchSalesCode(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getWatchModelName: {
                    String _arg0 = data.readString();
                    String _result = this.getWatchModelName(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getWatchInitialModelName: {
                    String _result = this.getWatchInitialModelName();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getWatchModelNumber: {
                    String _arg0 = data.readString();
                    String _result = this.getWatchModelNumber(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getWatchBrandName: {
                    String _arg0 = data.readString();
                    String _result = this.getWatchBrandName(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getWatchHardware: {
                    String _arg0 = data.readString();
                    String _result = this.getWatchHardware(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getWatchSerial: {
                    String _arg0 = data.readString();
                    String _result = this.getWatchSerial(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getWatchDevice: {
                    String _arg0 = data.readString();
                    String _result = this.getWatchDevice(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getWearCoreServices: {
                    String _arg0 = data.readString();
                    String _result = this.getWearCoreServices(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getWatchSystemVersion: {
                    String _arg0 = data.readString();
                    String _result = this.getWatchSystemVersion(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getWatchSdkVersion: {
                    String _arg0 = data.readString();
                    String _result = this.getWatchSdkVersion(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getWatchSoftwareVersion: {
                    String _arg0 = data.readString();
                    String _result = this.getWatchSoftwareVersion(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getWatchWearingState: {
                    String _arg0 = data.readString();
                    boolean _result = this.getWatchWearingState(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_getWatchScreenHeight: {
                    String _arg0 = data.readString();
                    int _result = this.getWatchScreenHeight(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getWatchScreenWdith: {
                    String _arg0 = data.readString();
                    int _result = this.getWatchScreenWdith(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getWatchFWVersion: {
                    String _arg0 = data.readString();
                    String _result = this.getWatchFWVersion(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getWearOsVersion: {
                    String _arg0 = data.readString();
                    String _result = this.getWearOsVersion(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getWearOSVersionFromStatusExchange: {
                    String _arg0 = data.readString();
                    String _result = this.getWearOSVersionFromStatusExchange(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getWatchOneUIVersion: {
                    String _arg0 = data.readString();
                    String _result = this.getWatchOneUIVersion(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getWatchKnoxVersion: {
                    String _arg0 = data.readString();
                    String _result = this.getWatchKnoxVersion(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getWatchKnoxSdkVersion: {
                    String _arg0 = data.readString();
                    String _result = this.getWatchKnoxSdkVersion(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getWatchKnoxSetizenVersion: {
                    String _arg0 = data.readString();
                    String _result = this.getWatchKnoxSetizenVersion(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getWatchKnoxTimaVersion: {
                    String _arg0 = data.readString();
                    String _result = this.getWatchKnoxTimaVersion(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getWatchSecuritySoftwareVersion: {
                    String _arg0 = data.readString();
                    String _result = this.getWatchSecuritySoftwareVersion(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getWatchImei: {
                    String _arg0 = data.readString();
                    String _result = this.getWatchImei(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getWatchIMEIFromStatusExchange: {
                    String _arg0 = data.readString();
                    String _result = this.getWatchIMEIFromStatusExchange(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getWatchEid: {
                    String _arg0 = data.readString();
                    String _result = this.getWatchEid(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getWatchWifiAddr: {
                    String _arg0 = data.readString();
                    String _result = this.getWatchWifiAddr(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getWatchBuildId: {
                    String _arg0 = data.readString();
                    String _result = this.getWatchBuildId(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getWatchFingerPrint: {
                    String _arg0 = data.readString();
                    String _result = this.getWatchFingerPrint(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getWatchMCC: {
                    String _arg0 = data.readString();
                    String _result = this.getWatchMCC(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getWatchMNC: {
                    String _arg0 = data.readString();
                    String _result = this.getWatchMNC(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getWatchIccid: {
                    String _arg0 = data.readString();
                    String _result = this.getWatchIccid(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getWatchPhoneNumber: {
                    String _arg0 = data.readString();
                    String _result = this.getWatchPhoneNumber(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getWatchWearingStateByNodeId: {
                    String _arg0 = data.readString();
                    boolean _result = this.getWatchWearingStateByNodeId(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_getWatchFccCertification: {
                    String _arg0 = data.readString();
                    String _result = this.getWatchFccCertification(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getWatchBatteryRatedVoltage: {
                    String _arg0 = data.readString();
                    String _result = this.getWatchBatteryRatedVoltage(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getWatchBatteryRatedCurrent: {
                    String _arg0 = data.readString();
                    String _result = this.getWatchBatteryRatedCurrent(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getWatchBatteryRatedCapacity: {
                    String _arg0 = data.readString();
                    String _result = this.getWatchBatteryRatedCapacity(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getWatchBatteryCapacity: {
                    String _arg0 = data.readString();
                    String _result = this.getWatchBatteryCapacity(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getWearOS: {
                    float _result = this.getWearOS();
                    reply.writeNoException();
                    reply.writeFloat(_result);
                    return true;
                }
                case TRANSACTION_getWearableInfo: {
                    List<WearableDeviceInfo> _result = this.getWearableInfo();
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    return true;
                }
                case TRANSACTION_getWearableStatus: {
                    String _arg0 = data.readString();
                    DeviceInfo _result = this.getWearableStatus(_arg0);
                    reply.writeNoException();
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_goToMarketSmartSwitch: {
                    this.goToMarketSmartSwitch();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getWatchFaceCategoryLists: {
                    String _arg0 = data.readString();
                    List<WatchFaceCategory> _result = this.getWatchFaceCategoryLists(_arg0);
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    return true;
                }
                case TRANSACTION_getWatchOutlineByteArray: {
                    String _arg0 = data.readString();
                    byte[] _result = this.getWatchOutlineByteArray(_arg0);
                    reply.writeNoException();
                    reply.writeByteArray(_result);
                    return true;
                }
                case TRANSACTION_getWatchFacePackageResourceFolderPath: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _result = this.getWatchFacePackageResourceFolderPath(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getWatchfaceEditStatus: {
                    SECEditingState _result = this.getWatchfaceEditStatus();
                    reply.writeNoException();
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getWatchFaceRestoreState: {
                    String _result = this.getWatchFaceRestoreState();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getWatchFaceResourcesVersion: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    int _result = this.getWatchFaceResourcesVersion(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getWatchFaceOrderType: {
                    String _arg0 = data.readString();
                    WatchFaceOrderType _result = this.getWatchFaceOrderType(_arg0);
                    reply.writeNoException();
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_hiddenTestUpdateWatchfaceCategory: {
                    String _arg0 = data.readString();
                    this.hiddenTestUpdateWatchfaceCategory(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_hiddenTestResetWatchface: {
                    String _arg0 = data.readString();
                    this.hiddenTestResetWatchface(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_hiddenTestRestoreFavoriteInfo: {
                    String _arg0 = data.readString();
                    this.hiddenTestRestoreFavoriteInfo(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_hiddenTestSendSyncResourceRequest: {
                    String _arg0 = data.readString();
                    this.hiddenTestSendSyncResourceRequest(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_hiddenTestDownloadCloudResource: {
                    String _arg0 = data.readString();
                    boolean _arg1 = (data.readInt() != 0);
                    this.hiddenTestDownloadCloudResource(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_hiddenTestRemoveCurrentWatchFaceResource: {
                    String _arg0 = data.readString();
                    this.hiddenTestRemoveCurrentWatchFaceResource(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_hiddenTestResetCurrentWatchFaceResourceVersion: {
                    String _arg0 = data.readString();
                    this.hiddenTestResetCurrentWatchFaceResourceVersion(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_hiddenTestDownloadWifiDirectResource: {
                    String _arg0 = data.readString();
                    this.hiddenTestDownloadWifiDirectResource(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_hiddenTestRunWatchFaceBnRTest: {
                    String _arg0 = data.readString();
                    boolean _arg1 = (data.readInt() != 0);
                    this.hiddenTestRunWatchFaceBnRTest(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_handleWatchAppsDeepLink: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    this.handleWatchAppsDeepLink(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isAppEnabled: {
                    String _arg0 = data.readString();
                    int _arg1 = data.readInt();
                    String _arg2 = data.readString();
                    boolean _result = this.isAppEnabled(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isCallVirtualAppEnabled: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    boolean _result = this.isCallVirtualAppEnabled(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isCmcStatusEnabled: {
                    Device _arg0 = ((0 != data.readInt()) ? Device.CREATOR.createFromParcel(data) : null);
                    boolean _result = this.isCmcStatusEnabled(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isEmojiResponseSupported: {
                    String _arg0 = data.readString();
                    boolean _result = this.isEmojiResponseSupported(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isPackageHidden: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    boolean _result = this.isPackageHidden(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isPossibleToJumpIntoStfApp: {
                    String _arg0 = data.readString();
                    boolean _result = this.isPossibleToJumpIntoStfApp(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_handleFamilyWatchBNRNotification: {
                    this.handleFamilyWatchBNRNotification();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getFileData: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    byte[] _result = this.getFileData(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeByteArray(_result);
                    return true;
                }
                case TRANSACTION_isExistedFile: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    boolean _result = this.isExistedFile(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isAppRemovable: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    int _result = this.isAppRemovable(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_insertReceivedNotificationHistory: {
                    ReceivedNotification _arg0 = ((0 != data.readInt()) ? ReceivedNotification.CREATOR.createFromParcel(data) : null);
                    this.insertReceivedNotificationHistory(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isSchoolTimeModeOn: {
                    boolean _result = this.isSchoolTimeModeOn();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isBedtimeModeOn: {
                    boolean _result = this.isBedtimeModeOn();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isMuteSoundAll: {
                    String _arg0 = data.readString();
                    boolean _result = this.isMuteSoundAll(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_installSDApp: {
                    String _arg0 = data.readString();
                    this.installSDApp(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isAutoConnectionMode: {
                    String _arg0 = data.readString();
                    boolean _result = this.isAutoConnectionMode(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isGMSUpdating: {
                    String _arg0 = data.readString();
                    boolean _result = this.isGMSUpdating(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isEmptyGMSData: {
                    boolean _result = this.isEmptyGMSData();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isGooglePayAvailable: {
                    boolean _result = this.isGooglePayAvailable();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isAppExecutable: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    boolean _arg2 = (data.readInt() != 0);
                    boolean _result = this.isAppExecutable(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_initSSBNRWork: {
                    this.initSSBNRWork();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isResetInProgress: {
                    boolean _result = this.isResetInProgress();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isRestoreOngoing: {
                    boolean _result = this.isRestoreOngoing();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isSameModelBackupExists: {
                    boolean _result = this.isSameModelBackupExists();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isNewSSBnRSupported: {
                    boolean _result = this.isNewSSBnRSupported();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isBackupOutdated: {
                    boolean _result = this.isBackupOutdated();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private boolean onTransact3(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_isSSBnRSupportManualBackup: {
                    boolean _result = this.isSSBnRSupportManualBackup();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isSSBackupAllowed: {
                    boolean _result = this.isSSBackupAllowed();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isChinaModel: {
                    boolean _result = this.isChinaModel();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isJapaneseModel: {
                    boolean _result = this.isJapaneseModel();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isBNRTestModeEnable: {
                    boolean _result = this.isBNRTestModeEnable();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isAllowedSCManageStoragePermission: {
                    boolean _result = this.isAllowedSCManageStoragePermission();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isCapableCloudBackup: {
                    boolean _result = this.isCapableCloudBackup();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isSSIgnoringBatteryOptimization: {
                    boolean _result = this.isSSIgnoringBatteryOptimization();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isSSRestoreSuccessInOOBE: {
                    boolean _result = this.isSSRestoreSuccessInOOBE();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isPhoneSupportSSA: {
                    boolean _result = this.isPhoneSupportSSA();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isEmergencyContactExistForTos: {
                    boolean _result = this.isEmergencyContactExistForTos();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isNeededToDisplayRestoreRecommendationDialog: {
                    boolean _result = this.isNeededToDisplayRestoreRecommendationDialog();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isKidsModeSupported: {
                    String _arg0 = data.readString();
                    boolean _result = this.isKidsModeSupported(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_installWatchFace: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    CheckAppInstallStateCallback _arg2 = CheckAppInstallStateCallbackStub.asInterface(data.readStrongBinder());
                    CheckAppInstallStateCallback _arg3 = CheckAppInstallStateCallbackStub.asInterface(data.readStrongBinder());
                    this.installWatchFace(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_installApp: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    byte[] _arg2 = data.createByteArray();
                    CheckAppInstallStateCallback _arg3 = CheckAppInstallStateCallbackStub.asInterface(data.readStrongBinder());
                    this.installApp(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isConnected: {
                    String _arg0 = data.readString();
                    ConnectionStatus _result = this.isConnected(_arg0);
                    reply.writeNoException();
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_isSelfDiagnostics: {
                    String _arg0 = data.readString();
                    boolean _result = this.isSelfDiagnostics(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isAgreedToPrivacyPolicyVersion: {
                    String _arg0 = data.readString();
                    boolean _result = this.isAgreedToPrivacyPolicyVersion(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isBackgroundPhoneSwitching: {
                    String _arg0 = data.readString();
                    boolean _result = this.isBackgroundPhoneSwitching(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isTalkBackOn: {
                    String _arg0 = data.readString();
                    boolean _result = this.isTalkBackOn(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isWatchSupportTTS: {
                    String _arg0 = data.readString();
                    boolean _result = this.isWatchSupportTTS(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isWatchSupportGPS: {
                    String _arg0 = data.readString();
                    boolean _result = this.isWatchSupportGPS(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isWatchSupportSpeaker: {
                    String _arg0 = data.readString();
                    boolean _result = this.isWatchSupportSpeaker(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isWatchSupportKidsMode: {
                    String _arg0 = data.readString();
                    boolean _result = this.isWatchSupportKidsMode(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isWatchSupportVoiceCall: {
                    String _arg0 = data.readString();
                    boolean _result = this.isWatchSupportVoiceCall(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isWatchSupportWPS: {
                    String _arg0 = data.readString();
                    boolean _result = this.isWatchSupportWPS(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isSupportHWBezel: {
                    String _arg0 = data.readString();
                    boolean _result = this.isSupportHWBezel(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isWatchSupportActionButton: {
                    String _arg0 = data.readString();
                    boolean _result = this.isWatchSupportActionButton(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isWatchSupportSensorHeartrate: {
                    String _arg0 = data.readString();
                    boolean _result = this.isWatchSupportSensorHeartrate(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isWatchSupportSensorPhotometer: {
                    String _arg0 = data.readString();
                    boolean _result = this.isWatchSupportSensorPhotometer(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isWatchSupportSensorUltraviolet: {
                    String _arg0 = data.readString();
                    boolean _result = this.isWatchSupportSensorUltraviolet(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isWatchSupportSensorBarometer: {
                    String _arg0 = data.readString();
                    boolean _result = this.isWatchSupportSensorBarometer(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isWatchSupportSensorMagnetometer: {
                    String _arg0 = data.readString();
                    boolean _result = this.isWatchSupportSensorMagnetometer(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isWatchSupportSensorIrled: {
                    String _arg0 = data.readString();
                    boolean _result = this.isWatchSupportSensorIrled(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isWatchEsimSupport: {
                    String _arg0 = data.readString();
                    boolean _result = this.isWatchEsimSupport(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_loadQuickLaunchDataFromDataItem: {
                    String _arg0 = data.readString();
                    this.loadQuickLaunchDataFromDataItem(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_reInitContactListChangeObserverIfNeeded: {
                    this.reInitContactListChangeObserverIfNeeded();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onAppLaunched: {
                    String _arg0 = data.readString();
                    this.onAppLaunched(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onApplicationCreate: {
                    this.onApplicationCreate();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isSmartSwitchAppInstalledOnPhone: {
                    boolean _result = this.isSmartSwitchAppInstalledOnPhone();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isShowedRestoreNotification: {
                    boolean _result = this.isShowedRestoreNotification();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isSmartSwitchAppUpdated: {
                    boolean _result = this.isSmartSwitchAppUpdated();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isSmartSwitchInDeepSleepMode: {
                    boolean _result = this.isSmartSwitchInDeepSleepMode();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_openStoreToUpdateSCloud: {
                    this.openStoreToUpdateSCloud();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isUSModel: {
                    boolean _result = this.isUSModel();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isSetupAsNewWatch: {
                    boolean _result = this.isSetupAsNewWatch();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isWatchSmartSwitchUpdateNeed: {
                    boolean _result = this.isWatchSmartSwitchUpdateNeed();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isUserUnderFourtheen: {
                    boolean _result = this.isUserUnderFourtheen();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_putDataItem: {
                    String _arg0 = data.readString();
                    SettingsDataItem _arg1 = ((0 != data.readInt()) ? SettingsDataItem.CREATOR.createFromParcel(data) : null);
                    this.putDataItem(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_launchWatchSecuritySetting: {
                    String _arg0 = data.readString();
                    this.launchWatchSecuritySetting(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isWatchSaUpdateRequired: {
                    String _arg0 = data.readString();
                    boolean _result = this.isWatchSaUpdateRequired(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isWatchAppExecutable: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    boolean _result = this.isWatchAppExecutable(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_prepareWatchAppsOnAppLaunch: {
                    String _arg0 = data.readString();
                    this.prepareWatchAppsOnAppLaunch(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isSupportFolderAppsList: {
                    String _arg0 = data.readString();
                    boolean _result = this.isSupportFolderAppsList(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isUserConfirmationAgreedForChinaModel: {
                    boolean _result = this.isUserConfirmationAgreedForChinaModel();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isSupportShowDetails: {
                    Device _arg0 = ((0 != data.readInt()) ? Device.CREATOR.createFromParcel(data) : null);
                    boolean _result = this.isSupportShowDetails(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isSupportEnhancedReadNotificationAloud: {
                    Device _arg0 = ((0 != data.readInt()) ? Device.CREATOR.createFromParcel(data) : null);
                    boolean _result = this.isSupportEnhancedReadNotificationAloud(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_registerBatteryIssueReceivedListener: {
                    String _arg0 = data.readString();
                    BatteryIssueReceivedListener _arg1 = BatteryIssueReceivedListener.Stub.asInterface(data.readStrongBinder());
                    this.registerBatteryIssueReceivedListener(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerAboutGalaxyWearableListener_1: {
                    WatchDumpListener _arg0 = WatchDumpListener.Stub.asInterface(data.readStrongBinder());
                    this.registerAboutGalaxyWearableListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerAppLicensesListener: {
                    IAppLicensesListener _arg0 = IAppLicensesListener.Stub.asInterface(data.readStrongBinder());
                    this.registerAppLicensesListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_refreshForBatteryStatistics: {
                    String _arg0 = data.readString();
                    this.refreshForBatteryStatistics(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isWatchLicenseSupported: {
                    String _arg0 = data.readString();
                    boolean _result = this.isWatchLicenseSupported(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isWatchFaceEditWithSetStyle: {
                    boolean _result = this.isWatchFaceEditWithSetStyle();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isTOSAccepted: {
                    String _arg0 = data.readString();
                    boolean _result = this.isTOSAccepted(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isTOSSupported: {
                    String _arg0 = data.readString();
                    boolean _result = this.isTOSSupported(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isServiceAccessNoticeAgreed: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    boolean _result = this.isServiceAccessNoticeAgreed(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_phoneSwitchingEnable: {
                    String _arg0 = data.readString();
                    this.phoneSwitchingEnable(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_notificationLog: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    this.notificationLog(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_refreshCloudSyncEnabled: {
                    ICloudSyncApiListener _arg0 = ICloudSyncApiListener.Stub.asInterface(data.readStrongBinder());
                    this.refreshCloudSyncEnabled(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isSupportGalaxyStore: {
                    boolean _result = this.isSupportGalaxyStore();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isSyncDoNotDisturbOn: {
                    String _arg0 = data.readString();
                    boolean _result = this.isSyncDoNotDisturbOn(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isSupportAppBackgroundUpdate: {
                    String _arg0 = data.readString();
                    boolean _result = this.isSupportAppBackgroundUpdate(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isTileOperationInProgress: {
                    boolean _result = this.isTileOperationInProgress();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isWatchFacePermissionFeatureSupported: {
                    boolean _result = this.isWatchFacePermissionFeatureSupported();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_refreshDeviceDB: {
                    String _arg0 = data.readString();
                    this.refreshDeviceDB(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isWritingAssistActivated: {
                    int _result = this.isWritingAssistActivated();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_isTipsCloudDownloadEnabled: {
                    String _arg0 = data.readString();
                    boolean _result = this.isTipsCloudDownloadEnabled(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isTheaterModeOn: {
                    String _arg0 = data.readString();
                    boolean _result = this.isTheaterModeOn(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isWatchSupportMultiInfoTiles: {
                    boolean _result = this.isWatchSupportMultiInfoTiles();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isSupportBedtimeModeOnPhone: {
                    boolean _result = this.isSupportBedtimeModeOnPhone();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isUniversalGesturesOn: {
                    String _arg0 = data.readString();
                    boolean _result = this.isUniversalGesturesOn(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isWifiDirectRequested: {
                    String _arg0 = data.readString();
                    boolean _result = this.isWifiDirectRequested(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isSetupWizardKidsMode: {
                    String _arg0 = data.readString();
                    boolean _result = this.isSetupWizardKidsMode(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isSetupWizardPhoneSwitching: {
                    String _arg0 = data.readString();
                    boolean _result = this.isSetupWizardPhoneSwitching(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isSetupWizardCompleted: {
                    String _arg0 = data.readString();
                    boolean _result = this.isSetupWizardCompleted(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isSoftwareUpdating: {
                    String _arg0 = data.readString();
                    boolean _result = this.isSoftwareUpdating(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isWatchPhysicalButtonsLeftSided: {
                    String _arg0 = data.readString();
                    boolean _result = this.isWatchPhysicalButtonsLeftSided(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_registerBatterySettingChangeListener: {
                    String _arg0 = data.readString();
                    IBatterySettingChangeListener _arg1 = IBatterySettingChangeListener.Stub.asInterface(data.readStrongBinder());
                    this.registerBatterySettingChangeListener(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerBatteryUsageChangeListener: {
                    String _arg0 = data.readString();
                    IBatteryUsageChangeListener _arg1 = IBatteryUsageChangeListener.Stub.asInterface(data.readStrongBinder());
                    this.registerBatteryUsageChangeListener(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerBatteryUsageLimitAppReceivedListener: {
                    String _arg0 = data.readString();
                    BatteryUsageLimitAppReceivedListener _arg1 = BatteryUsageLimitAppReceivedListener.Stub.asInterface(data.readStrongBinder());
                    this.registerBatteryUsageLimitAppReceivedListener(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerCharacterWatchFaceEventListener: {
                    ICharacterWatchFaceEventListener _arg0 = ICharacterWatchFaceEventListener.Stub.asInterface(data.readStrongBinder());
                    this.registerCharacterWatchFaceEventListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerCloudUpdateListener: {
                    boolean _arg0 = (data.readInt() != 0);
                    ISamsungCloudUpdateListener _arg1 = ISamsungCloudUpdateListener.Stub.asInterface(data.readStrongBinder());
                    this.registerCloudUpdateListener(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerDashBoardInfoListener: {
                    String _arg0 = data.readString();
                    IDashBoardDataChangeListener _arg1 = IDashBoardDataChangeListener.Stub.asInterface(data.readStrongBinder());
                    this.registerDashBoardInfoListener(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerEsimBesideListener: {
                    IEsimBesideListener _arg0 = IEsimBesideListener.Stub.asInterface(data.readStrongBinder());
                    this.registerEsimBesideListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerEsimSetupListener: {
                    IEsimSetupListener _arg0 = IEsimSetupListener.Stub.asInterface(data.readStrongBinder());
                    this.registerEsimSetupListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerEsimWebviewListener: {
                    IEsimWebviewListener _arg0 = IEsimWebviewListener.Stub.asInterface(data.readStrongBinder());
                    this.registerEsimWebviewListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerForBatteryStatistics: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    IBatteryLevelListener _arg2 = IBatteryLevelListener.Stub.asInterface(data.readStrongBinder());
                    this.registerForBatteryStatistics(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerForScreenshotSavePath: {
                    String _arg0 = data.readString();
                    IScreenshotReceiveListener _arg1 = IScreenshotReceiveListener.Stub.asInterface(data.readStrongBinder());
                    this.registerForScreenshotSavePath(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerLegalInformationDataChange: {
                    String _arg0 = data.readString();
                    ILegalInformationDataChangeListener _arg1 = ILegalInformationDataChangeListener.Stub.asInterface(data.readStrongBinder());
                    this.registerLegalInformationDataChange(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerMainBatteryListener: {
                    String _arg0 = data.readString();
                    IBatteryChangedListener _arg1 = IBatteryChangedListener.Stub.asInterface(data.readStrongBinder());
                    this.registerMainBatteryListener(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerMemoryUsageChangeListener: {
                    String _arg0 = data.readString();
                    MemoryUsageChangeListener _arg1 = MemoryUsageChangeListener.Stub.asInterface(data.readStrongBinder());
                    this.registerMemoryUsageChangeListener(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerProfileManageListener: {
                    IProfileManageListener _arg0 = IProfileManageListener.Stub.asInterface(data.readStrongBinder());
                    this.registerProfileManageListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerQuickLaunchChangeListener: {
                    String _arg0 = data.readString();
                    IQuickLaunchChangeListener _arg1 = IQuickLaunchChangeListener.Stub.asInterface(data.readStrongBinder());
                    this.registerQuickLaunchChangeListener(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerRamInfoReceivedListener: {
                    RamInfoReceivedListener _arg0 = RamInfoReceivedListener.Stub.asInterface(data.readStrongBinder());
                    this.registerRamInfoReceivedListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerRestoreProcessListener: {
                    String _arg0 = data.readString();
                    IRestoreProcessListener _arg1 = IRestoreProcessListener.Stub.asInterface(data.readStrongBinder());
                    this.registerRestoreProcessListener(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerSDInstallListener: {
                    String _arg0 = data.readString();
                    IWatchSDAppInstallationListener _arg1 = IWatchSDAppInstallationListener.Stub.asInterface(data.readStrongBinder());
                    this.registerSDInstallListener(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerSTFHMListener: {
                    STFHMListener _arg0 = STFHMListener.Stub.asInterface(data.readStrongBinder());
                    this.registerSTFHMListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerSearchableCompanionListener: {
                    String _arg0 = data.readString();
                    ISearchableListener _arg1 = ISearchableListener.Stub.asInterface(data.readStrongBinder());
                    boolean _result = this.registerSearchableCompanionListener(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_registerSettingsMessageEventListener: {
                    String _arg0 = data.readString();
                    ISettingsMessageEventListener _arg1 = ISettingsMessageEventListener.Stub.asInterface(data.readStrongBinder());
                    this.registerSettingsMessageEventListener(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerStorageFileListReceivedListener: {
                    StorageFileListReceivedListener _arg0 = StorageFileListReceivedListener.Stub.asInterface(data.readStrongBinder());
                    this.registerStorageFileListReceivedListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerStorageInfoReceivedListener: {
                    StorageInfoReceivedListener _arg0 = StorageInfoReceivedListener.Stub.asInterface(data.readStrongBinder());
                    this.registerStorageInfoReceivedListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerTilesEventListener: {
                    ITilesEventListener _arg0 = ITilesEventListener.Stub.asInterface(data.readStrongBinder());
                    this.registerTilesEventListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerTilesNotationMessageListener: {
                    ITilesNotationMessageListener _arg0 = ITilesNotationMessageListener.Stub.asInterface(data.readStrongBinder());
                    this.registerTilesNotationMessageListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerTipsDownloadListener: {
                    String _arg0 = data.readString();
                    ITipsDownloadListener _arg1 = ITipsDownloadListener.Stub.asInterface(data.readStrongBinder());
                    this.registerTipsDownloadListener(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerTutorialMessageListener: {
                    BaseInterface _arg0 = asBaseInterface(data.readStrongBinder());
                    this.registerTutorialMessageListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerWatchAppsEventListener: {
                    IWatchAppsEventListenerInterface _arg0 = IWatchAppsEventListenerInterface.Stub.asInterface(data.readStrongBinder());
                    int _arg1 = data.readInt();
                    this.registerWatchAppsEventListener(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerWatchCloudNetworkTypeListener: {
                    String _arg0 = data.readString();
                    NetworkConnectionTypeListener _arg1 = NetworkConnectionTypeListener.Stub.asInterface(data.readStrongBinder());
                    this.registerWatchCloudNetworkTypeListener(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerWatchDumpUsingGoogleApi: {
                    String _arg0 = data.readString();
                    WatchDumpUsingGoogleApiReceiveListener _arg1 = WatchDumpUsingGoogleApiReceiveListener.Stub.asInterface(data.readStrongBinder());
                    this.registerWatchDumpUsingGoogleApi(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerWatchFaceEventListener: {
                    IWatchFaceEventListener _arg0 = IWatchFaceEventListener.Stub.asInterface(data.readStrongBinder());
                    this.registerWatchFaceEventListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerWatchResetListener: {
                    FamilyWatchResetListener _arg0 = FamilyWatchResetListener.Stub.asInterface(data.readStrongBinder());
                    this.registerWatchResetListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerWatchSettingsContentObserver: {
                    String _arg0 = data.readString();
                    List<String> _arg1 = data.createStringArrayList();
                    IWatchSettingsContentObserver _arg2 = IWatchSettingsContentObserver.Stub.asInterface(data.readStrongBinder());
                    this.registerWatchSettingsContentObserver(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_removeApp: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    ICommonCallbackInterface _arg3 = ICommonCallbackInterface.Stub.asInterface(data.readStrongBinder());
                    this.removeApp(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_removeAppStatusCheckObeserver: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    this.removeAppStatusCheckObeserver(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_removeBond: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    boolean _arg2 = (data.readInt() != 0);
                    this.removeBond(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_removeCompanionComplication: {
                    String _arg0 = data.readString();
                    int _arg1 = data.readInt();
                    this.removeCompanionComplication(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_removeFMWConnectionStateChangeListener: {
                    String _arg0 = data.readString();
                    this.removeFMWConnectionStateChangeListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_removeFMWLockWatchStateChangeListener: {
                    String _arg0 = data.readString();
                    this.removeFMWLockWatchStateChangeListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_removeFMWOwnerInfoChangeListener: {
                    String _arg0 = data.readString();
                    this.removeFMWOwnerInfoChangeListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_removeFMWSearchingStateChangeListener: {
                    String _arg0 = data.readString();
                    this.removeFMWSearchingStateChangeListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_removeFavoriteWatchFace: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    int _arg2 = data.readInt();
                    String _arg3 = data.readString();
                    this.removeFavoriteWatchFace(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_removeSDInstallNotification: {
                    this.removeSDInstallNotification();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_removeSOSEmergencyContactListChangeListener: {
                    String _arg0 = data.readString();
                    this.removeSOSEmergencyContactListChangeListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_removeSOSKidsEmergencyContactListChangeListener: {
                    String _arg0 = data.readString();
                    this.removeSOSKidsEmergencyContactListChangeListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_removeSSBNRNotification: {
                    this.removeSSBNRNotification();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_removeSosCountryEmergencyNumberChangeListener: {
                    String _arg0 = data.readString();
                    this.removeSosCountryEmergencyNumberChangeListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_removeSosDataChangeListener: {
                    String _arg0 = data.readString();
                    int _arg1 = data.readInt();
                    this.removeSosDataChangeListener(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_removeValuePreference: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    this.removeValuePreference(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_replaceActiveTiles: {
                    List<TileInstance> _arg0 = data.createTypedArrayList(TileInstance.CREATOR);
                    this.replaceActiveTiles(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestBaseBatteryInfo: {
                    String _arg0 = data.readString();
                    this.requestBaseBatteryInfo(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestBatteryIssueAppsList: {
                    this.requestBatteryIssueAppsList();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestBatteryIssuePutToSleepAppsList: {
                    List<BatteryIssueApp> _arg0 = data.createTypedArrayList(BatteryIssueApp.CREATOR);
                    this.requestBatteryIssuePutToSleepAppsList(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestBatteryUsageLimitApp: {
                    this.requestBatteryUsageLimitApp();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestBatteryWatchAppsListInfo: {
                    String _arg0 = data.readString();
                    this.requestBatteryWatchAppsListInfo(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestBirthday: {
                    ISamsungAccountTokenCallback _arg0 = ISamsungAccountTokenCallback.Stub.asInterface(data.readStrongBinder());
                    this.requestBirthday(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestCancelAREmojiProcess: {
                    String _arg0 = data.readString();
                    this.requestCancelAREmojiProcess(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestCapabilityExchange: {
                    String _arg0 = data.readString();
                    this.requestCapabilityExchange(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestDashBoardInfo: {
                    this.requestDashBoardInfo();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_selfDiagnosticEnterLog: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    this.selfDiagnosticEnterLog(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_selfDiagnosticExitLog: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    this.selfDiagnosticExitLog(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_selfDiagnosticErrorLog: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    this.selfDiagnosticErrorLog(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private boolean onTransact4(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_selfDiagnosticInfoLog: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    this.selfDiagnosticInfoLog(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_selfDiagnosticDebugLog: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    this.selfDiagnosticDebugLog(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_selfDiagnosticWarningLog: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    this.selfDiagnosticWarningLog(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_searchLogging: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    this.searchLogging(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestWatchFacePermission: {
                    List<String> _arg0 = data.createStringArrayList();
                    this.requestWatchFacePermission(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getSupportedModelList: {
                    String _arg0 = data.readString();
                    this.getSupportedModelList(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestStartEdit: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    int _arg2 = data.readInt();
                    String _arg3 = data.readString();
                    this.requestStartEdit(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestModifyChanged: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    int _arg2 = data.readInt();
                    String _arg3 = data.readString();
                    String _arg4 = data.readString();
                    boolean _arg5 = (data.readInt() != 0);
                    this.requestModifyChanged(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_resumeEditRequest: {
                    this.resumeEditRequest();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestStopEdit: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    int _arg2 = data.readInt();
                    String _arg3 = data.readString();
                    boolean _arg4 = (data.readInt() != 0);
                    boolean _arg5 = (data.readInt() != 0);
                    boolean _arg6 = (data.readInt() != 0);
                    this.requestStopEdit(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestSendingCharacterEmoji: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    this.requestSendingCharacterEmoji(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestScreenshotRequest: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    int _arg2 = data.readInt();
                    String _arg3 = data.readString();
                    String _arg4 = data.readString();
                    this.requestScreenshotRequest(_arg0, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestModelResource: {
                    String _arg0 = data.readString();
                    this.requestModelResource(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestFunctionResource: {
                    String _arg0 = data.readString();
                    this.requestFunctionResource(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_restoreWatchFaceResource: {
                    String _arg0 = data.readString();
                    this.restoreWatchFaceResource(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getWatchFaceResourceUpdate: {
                    List<Bundle> _result = this.getWatchFaceResourceUpdate();
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    return true;
                }
                case TRANSACTION_requestSettingFavoriteId: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    int _arg2 = data.readInt();
                    String _arg3 = data.readString();
                    this.requestSettingFavoriteId(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestShowPhotoRequest: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    int _arg2 = data.readInt();
                    String _arg3 = data.readString();
                    String _arg4 = data.readString();
                    this.requestShowPhotoRequest(_arg0, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getBatteryModeStatus: {
                    String _arg0 = data.readString();
                    this.getBatteryModeStatus(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestBatteryModeStatus: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    int _arg2 = data.readInt();
                    String _arg3 = data.readString();
                    String _arg4 = data.readString();
                    this.requestBatteryModeStatus(_arg0, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_forcedProgressCancel: {
                    this.forcedProgressCancel();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_selectPhoto: {
                    this.selectPhoto();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getComplicationModelInfo: {
                    String _arg0 = data.readString();
                    this.getComplicationModelInfo(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getRotatingAnimationPreview: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    int _arg2 = data.readInt();
                    String _arg3 = data.readString();
                    String _arg4 = data.readString();
                    this.getRotatingAnimationPreview(_arg0, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getCustomCharacterMode: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    int _arg2 = data.readInt();
                    String _arg3 = data.readString();
                    String _arg4 = data.readString();
                    this.getCustomCharacterMode(_arg0, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getCustomCharacterStyle: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    int _arg2 = data.readInt();
                    String _arg3 = data.readString();
                    String _arg4 = data.readString();
                    this.getCustomCharacterStyle(_arg0, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestCustomCharacterInit: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    int _arg2 = data.readInt();
                    String _arg3 = data.readString();
                    String _arg4 = data.readString();
                    String _arg5 = data.readString();
                    this.requestCustomCharacterInit(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestSetCharacterMood: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    int _arg2 = data.readInt();
                    String _arg3 = data.readString();
                    String _arg4 = data.readString();
                    String _arg5 = data.readString();
                    this.requestSetCharacterMood(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestSetCharacterStatus: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    int _arg2 = data.readInt();
                    String _arg3 = data.readString();
                    String _arg4 = data.readString();
                    String _arg5 = data.readString();
                    this.requestSetCharacterStatus(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestSetCharacterGoal: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    int _arg2 = data.readInt();
                    String _arg3 = data.readString();
                    String _arg4 = data.readString();
                    String _arg5 = data.readString();
                    this.requestSetCharacterGoal(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestAnimationHome: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    int _arg2 = data.readInt();
                    String _arg3 = data.readString();
                    String _arg4 = data.readString();
                    String _arg5 = data.readString();
                    this.requestAnimationHome(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestFantasyImageResources: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    int _arg2 = data.readInt();
                    this.requestFantasyImageResources(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestFantasyTVImageResources: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    int _arg2 = data.readInt();
                    this.requestFantasyTVImageResources(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestFantasyElementPreview: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    int _arg2 = data.readInt();
                    String _arg3 = data.readString();
                    String _arg4 = data.readString();
                    String _arg5 = data.readString();
                    this.requestFantasyElementPreview(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestGalleryImageAddRequest: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    int _arg2 = data.readInt();
                    String _arg3 = data.readString();
                    String _arg4 = data.readString();
                    String _arg5 = data.readString();
                    this.requestGalleryImageAddRequest(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestGalleryImageDeleteRequest: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    int _arg2 = data.readInt();
                    String _arg3 = data.readString();
                    String _arg4 = data.readString();
                    this.requestGalleryImageDeleteRequest(_arg0, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestGalleryImageModifyRequest: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    int _arg2 = data.readInt();
                    String _arg3 = data.readString();
                    String _arg4 = data.readString();
                    String _arg5 = data.readString();
                    this.requestGalleryImageModifyRequest(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestGalleryImageChangeRequest: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    int _arg2 = data.readInt();
                    String _arg3 = data.readString();
                    String _arg4 = data.readString();
                    this.requestGalleryImageChangeRequest(_arg0, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestGalleryImagePartialListRequest: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    int _arg2 = data.readInt();
                    int _arg3 = data.readInt();
                    int _arg4 = data.readInt();
                    String _arg5 = data.readString();
                    this.requestGalleryImagePartialListRequest(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_supportPhotoGalleryConfiguration: {
                    String _arg0 = data.readString();
                    this.supportPhotoGalleryConfiguration(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestGalleryImageListAdd: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    int _arg2 = data.readInt();
                    List<String> _arg3 = data.createStringArrayList();
                    String _arg4 = data.readString();
                    this.requestGalleryImageListAdd(_arg0, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestImageComplicationAddRequest: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    String _arg4 = data.readString();
                    this.requestImageComplicationAddRequest(_arg0, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestImageComplicationDeleteRequest: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    this.requestImageComplicationDeleteRequest(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestImageComplicationModifyRequest: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    String _arg4 = data.readString();
                    this.requestImageComplicationModifyRequest(_arg0, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestPackageInfo: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    Bundle _result = this.requestPackageInfo(_arg0, _arg1);
                    reply.writeNoException();
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_requestGalleryImageInfo: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    int _arg2 = data.readInt();
                    String _arg3 = data.readString();
                    Bundle _result = this.requestGalleryImageInfo(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_requestFavoriteId: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    int _arg2 = data.readInt();
                    String _arg3 = data.readString();
                    Bundle _result = this.requestFavoriteId(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_requestApplyingResult: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    int _arg2 = data.readInt();
                    String _arg3 = data.readString();
                    Bundle _result = this.requestApplyingResult(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_requestWatchFaceList: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    int _arg2 = data.readInt();
                    int _arg3 = data.readInt();
                    int _arg4 = data.readInt();
                    String _arg5 = data.readString();
                    Bundle _result = this.requestWatchFaceList(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    reply.writeNoException();
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_requestSimulatingEdgeEffect: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    int _arg2 = data.readInt();
                    String _arg3 = data.readString();
                    String _arg4 = data.readString();
                    this.requestSimulatingEdgeEffect(_arg0, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestGalleryImageModifyDone: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    int _arg2 = data.readInt();
                    String _arg3 = data.readString();
                    boolean _arg4 = (data.readInt() != 0);
                    this.requestGalleryImageModifyDone(_arg0, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestGalaxyStoreMode: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    GalaxyStoreModeCallback _arg3 = GalaxyStoreModeCallbackStub.asInterface(data.readStrongBinder());
                    this.requestGalaxyStoreMode(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestPrivilegeList: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    ResultCallback _arg3 = ResultCallbackStub.asInterface(data.readStrongBinder());
                    this.requestPrivilegeList(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestFilePath: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    String _arg4 = data.readString();
                    this.requestFilePath(_arg0, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestSetPublicProperties: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    String _arg4 = data.readString();
                    String _arg5 = data.readString();
                    this.requestSetPublicProperties(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestNotifyEventChange: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    String _arg4 = data.readString();
                    String _arg5 = data.readString();
                    this.requestNotifyEventChange(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestGoogleAccount: {
                    String _arg0 = data.readString();
                    this.requestGoogleAccount(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestRemoveGoogleAccount: {
                    String _arg0 = data.readString();
                    this.requestRemoveGoogleAccount(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestForSmartSwitchState: {
                    SSWearInfoListener _arg0 = SSWearInfoListener.Stub.asInterface(data.readStrongBinder());
                    this.requestForSmartSwitchState(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestGoogleConsents: {
                    String _arg0 = data.readString();
                    this.requestGoogleConsents(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendAllChannel: {
                    this.sendAllChannel();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_resetAccountAndBackupListener: {
                    this.resetAccountAndBackupListener();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendAppForceStopRequest: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    this.sendAppForceStopRequest(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendAppEnableStatusUpdateRequest: {
                    String _arg0 = data.readString();
                    boolean _arg1 = (data.readInt() != 0);
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    this.sendAppEnableStatusUpdateRequest(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendAppBackgroundActivityStatusRequest: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    boolean _arg2 = (data.readInt() != 0);
                    this.sendAppBackgroundActivityStatusRequest(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestQuickPanelData: {
                    this.requestQuickPanelData();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_enableStickerMode: {
                    boolean _arg0 = (data.readInt() != 0);
                    this.enableStickerMode(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_deleteSticker: {
                    String _arg0 = data.readString();
                    this.deleteSticker(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_refreshStickerSpec: {
                    this.refreshStickerSpec();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestLoadTileOnTheFly: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    this.requestLoadTileOnTheFly(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestUnloadTileOnTheFly: {
                    String _arg0 = data.readString();
                    this.requestUnloadTileOnTheFly(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_updatePackageEnabled: {
                    String _arg0 = data.readString();
                    boolean _arg1 = (data.readInt() != 0);
                    this.updatePackageEnabled(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestHASUpgradeHelperData: {
                    long _arg0 = data.readLong();
                    boolean _arg1 = (data.readInt() != 0);
                    this.requestHASUpgradeHelperData(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestMemoryUsage: {
                    this.requestMemoryUsage();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestRamInfo: {
                    this.requestRamInfo();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestMemoryClean: {
                    List<String> _arg0 = data.createStringArrayList();
                    this.requestMemoryClean(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestRemoveBatteryUsageLimitApp: {
                    List<BatteryUsageLimitApp> _arg0 = data.createTypedArrayList(BatteryUsageLimitApp.CREATOR);
                    this.requestRemoveBatteryUsageLimitApp(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_saveAgreedPrivacyPolicyAndEulaVersion: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    this.saveAgreedPrivacyPolicyAndEulaVersion(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestStorageInfo: {
                    this.requestStorageInfo();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestFileList: {
                    int _arg0 = data.readInt();
                    this.requestFileList(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestRemoveFiles: {
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    this.requestRemoveFiles(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestFile: {
                    int _arg0 = data.readInt();
                    long _arg1 = data.readLong();
                    this.requestFile(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isPeerConnecting: {
                    boolean _result = this.isPeerConnecting();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_getPackageNameForRequest: {
                    String _arg0 = data.readString();
                    String _result = this.getPackageNameForRequest(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getDeviceForRequest: {
                    String _arg0 = data.readString();
                    String _result = this.getDeviceForRequest(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_requestWifiDirectConnect: {
                    String _arg0 = data.readString();
                    WiFiDirectListener _arg1 = WiFiDirectListener.Stub.asInterface(data.readStrongBinder());
                    this.requestWifiDirectConnect(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestWifiDirectDisconnect: {
                    String _arg0 = data.readString();
                    this.requestWifiDirectDisconnect(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_runWatchDump: {
                    int _arg0 = data.readInt();
                    this.runWatchDump(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_runWatchDumpUsingGoogleApi: {
                    this.runWatchDumpUsingGoogleApi();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_runWatchScreenshot: {
                    this.runWatchScreenshot();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_addConversationLog: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    String _arg4 = data.readString();
                    this.addConversationLog(_arg0, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_checkConversationLogList: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    String _arg4 = data.readString();
                    this.checkConversationLogList(_arg0, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestSamsungAccountInfo: {
                    boolean _arg0 = (data.readInt() != 0);
                    String _arg1 = data.readString();
                    ISamsungAccountTokenCallback _arg2 = ISamsungAccountTokenCallback.Stub.asInterface(data.readStrongBinder());
                    this.requestSamsungAccountInfo(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_retrieveSosKidsEmergencyContactList: {
                    String _arg0 = data.readString();
                    List<KidsModeEmergencyContact> _result = this.retrieveSosKidsEmergencyContactList(_arg0);
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    return true;
                }
                case TRANSACTION_retrieveSosEmergencyContactList: {
                    String _arg0 = data.readString();
                    List<SOSContact> _result = this.retrieveSosEmergencyContactList(_arg0);
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    return true;
                }
                case TRANSACTION_retrieveShouldShowNoEmergencyPage: {
                    String _arg0 = data.readString();
                    boolean _result = this.retrieveShouldShowNoEmergencyPage(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_resetWatchModel: {
                    Device _arg0 = ((0 != data.readInt()) ? Device.CREATOR.createFromParcel(data) : null);
                    this.resetWatchModel(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_keyNowCardBnr: {
                    String _arg0 = data.readString();
                    this.keyNowCardBnr(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_restoreNowCardBnr: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    this.restoreNowCardBnr(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestWatchFaceResourceModel: {
                    String _arg0 = data.readString();
                    this.requestWatchFaceResourceModel(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestWatchFaceResourceDelete: {
                    String _arg0 = data.readString();
                    this.requestWatchFaceResourceDelete(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestWatchFaceResourcePackage: {
                    String _arg0 = data.readString();
                    this.requestWatchFaceResourcePackage(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendAppsOrderRequest: {
                    String _arg0 = data.readString();
                    this.sendAppsOrderRequest(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendAppIconRequest: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    this.sendAppIconRequest(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendAppsOrder: {
                    String _arg0 = data.readString();
                    List<WatchAppModel> _arg1 = data.createTypedArrayList(WatchAppModel.CREATOR);
                    this.sendAppsOrder(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendFolderAppsOrderChangedRequest: {
                    String _arg0 = data.readString();
                    List<WatchAppFolderUIModel> _arg1 = data.createTypedArrayList(WatchAppFolderUIModel.CREATOR);
                    this.sendFolderAppsOrderChangedRequest(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendAppsListStorageInfoRequest: {
                    String _arg0 = data.readString();
                    this.sendAppsListStorageInfoRequest(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setCurrentDeviceId: {
                    String _arg0 = data.readString();
                    this.setCurrentDeviceId(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendAppInfoRequest: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    this.sendAppInfoRequest(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendAppInstallRequest: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    this.sendAppInstallRequest(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendAppUninstallRequest: {
                    String _arg0 = data.readString();
                    List<String> _arg1 = data.createStringArrayList();
                    this.sendAppUninstallRequest(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendAppsPermissionInfoRequest: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    this.sendAppsPermissionInfoRequest(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setMessageSuggestionStatus: {
                    boolean _arg0 = (data.readInt() != 0);
                    String _arg1 = data.readString();
                    this.setMessageSuggestionStatus(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setCustomResponsesStatus: {
                    boolean _arg0 = (data.readInt() != 0);
                    String _arg1 = data.readString();
                    this.setCustomResponsesStatus(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setEmojiResponseStatus: {
                    boolean _arg0 = (data.readInt() != 0);
                    String _arg1 = data.readString();
                    this.setEmojiResponseStatus(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendAppsScreenFeaturedAppsListRequest: {
                    String _arg0 = data.readString();
                    this.sendAppsScreenFeaturedAppsListRequest(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendAppsScreenSettingsToWearable: {
                    String _arg0 = data.readString();
                    AppsScreenSettingsInfo _arg1 = ((0 != data.readInt()) ? AppsScreenSettingsInfo.CREATOR.createFromParcel(data) : null);
                    this.sendAppsScreenSettingsToWearable(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendApplicationLaunchRequest: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    this.sendApplicationLaunchRequest(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendMessageDeliveryReq: {
                    String _arg0 = data.readString();
                    int _arg1 = data.readInt();
                    byte[] _arg2 = data.createByteArray();
                    MessageDeliveryCallback _arg3 = MessageDeliveryCallbackStub.asInterface(data.readStrongBinder());
                    this.sendMessageDeliveryReq(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setBatterySetting: {
                    BatterySetting _arg0 = ((0 != data.readInt()) ? BatterySetting.CREATOR.createFromParcel(data) : null);
                    this.setBatterySetting(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setPSMMode: {
                    int _arg0 = data.readInt();
                    this.setPSMMode(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setPSMAdditionalLimits: {
                    int _arg0 = data.readInt();
                    this.setPSMAdditionalLimits(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setBnRPrefBooleanValueWithFilename: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    boolean _arg3 = (data.readInt() != 0);
                    this.setBnRPrefBooleanValueWithFilename(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setPreferenceBooleanWithFilename: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    boolean _arg3 = (data.readInt() != 0);
                    this.setPreferenceBooleanWithFilename(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setPreferenceWithFilename: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    this.setPreferenceWithFilename(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setPreferenceStringToCe: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    this.setPreferenceStringToCe(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setPreferenceIntToCe: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    int _arg2 = data.readInt();
                    this.setPreferenceIntToCe(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setPreferenceBooleanToCe: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    boolean _arg2 = (data.readInt() != 0);
                    this.setPreferenceBooleanToCe(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setPluginNodeId: {
                    this.setPluginNodeId();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setBnRsaAccessToken: {
                    String _arg0 = data.readString();
                    this.setBnRsaAccessToken(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setBnRsaUserId: {
                    String _arg0 = data.readString();
                    this.setBnRsaUserId(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setCurrentRequestID: {
                    String _arg0 = data.readString();
                    this.setCurrentRequestID(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setIsRestoreRecommendationDialogDismissButtonPressed: {
                    boolean _arg0 = (data.readInt() != 0);
                    this.setIsRestoreRecommendationDialogDismissButtonPressed(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setAutoBackupSwitchValue: {
                    boolean _arg0 = (data.readInt() != 0);
                    this.setAutoBackupSwitchValue(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setCallRejectMessageListener: {
                    CallRejectMessageListener _arg0 = CallRejectMessageListener.Stub.asInterface(data.readStrongBinder());
                    this.setCallRejectMessageListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setGoogleAccountListener: {
                    GoogleAccountListener _arg0 = GoogleAccountListener.Stub.asInterface(data.readStrongBinder());
                    this.setGoogleAccountListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setAutoBackupSwitchChangeListener: {
                    AutoBackupSwitchChangeListener _arg0 = AutoBackupSwitchChangeListener.Stub.asInterface(data.readStrongBinder());
                    this.setAutoBackupSwitchChangeListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setAccountAndBackupListener: {
                    AccountAndBackupListener _arg0 = AccountAndBackupListener.Stub.asInterface(data.readStrongBinder());
                    this.setAccountAndBackupListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setBackupDeviceList: {
                    List<SSBackupItem> _arg0 = data.createTypedArrayList(SSBackupItem.CREATOR);
                    this.setBackupDeviceList(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendAutoBackupStatusToFamilyWatch: {
                    boolean _arg0 = (data.readInt() != 0);
                    boolean _arg1 = (data.readInt() != 0);
                    this.sendAutoBackupStatusToFamilyWatch(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendJSONDataFromApp: {
                    String _arg0 = data.readString();
                    int _arg1 = data.readInt();
                    String _arg2 = data.readString();
                    this.sendJSONDataFromApp(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendJSONDataFromAppWithId: {
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    int _arg2 = data.readInt();
                    String _arg3 = data.readString();
                    this.sendJSONDataFromAppWithId(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendBackupDeleteRequest: {
                    SSBackupDeleteResponseListener _arg0 = SSBackupDeleteResponseListener.Stub.asInterface(data.readStrongBinder());
                    List<String> _arg1 = data.createStringArrayList();
                    this.sendBackupDeleteRequest(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setBackupState: {
                    boolean _arg0 = (data.readInt() != 0);
                    this.setBackupState(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setDataAccessAgreementStatusForChinaModel: {
                    boolean _arg0 = (data.readInt() != 0);
                    this.setDataAccessAgreementStatusForChinaModel(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setAutoBackupCompletionFailStatus: {
                    boolean _arg0 = (data.readInt() != 0);
                    this.setAutoBackupCompletionFailStatus(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setAutoBackupFailCount: {
                    int _arg0 = data.readInt();
                    this.setAutoBackupFailCount(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setCopyToSamsungCloudSwitchStatus: {
                    boolean _arg0 = (data.readInt() != 0);
                    this.setCopyToSamsungCloudSwitchStatus(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setAREmojiListUpdatedStatus: {
                    boolean _arg0 = (data.readInt() != 0);
                    this.setAREmojiListUpdatedStatus(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendSettingsEventMessage: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    byte[] _arg2 = data.createByteArray();
                    this.sendSettingsEventMessage(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private boolean onTransact5(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_setAlertStyleAttribute: {
                    Device _arg0 = ((0 != data.readInt()) ? Device.CREATOR.createFromParcel(data) : null);
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    boolean _arg3 = (data.readInt() != 0);
                    this.setAlertStyleAttribute(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setAlertStyleAttributeIndex: {
                    Device _arg0 = ((0 != data.readInt()) ? Device.CREATOR.createFromParcel(data) : null);
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    int _arg3 = data.readInt();
                    this.setAlertStyleAttributeIndex(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setAppsAttribute: {
                    Device _arg0 = ((0 != data.readInt()) ? Device.CREATOR.createFromParcel(data) : null);
                    String _arg1 = data.readString();
                    int _arg2 = data.readInt();
                    String _arg3 = data.readString();
                    boolean _arg4 = (data.readInt() != 0);
                    this.setAppsAttribute(_arg0, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setIntSettingsAttribute: {
                    Device _arg0 = ((0 != data.readInt()) ? Device.CREATOR.createFromParcel(data) : null);
                    String _arg1 = data.readString();
                    int _arg2 = data.readInt();
                    this.setIntSettingsAttribute(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendRequestMessageToWatch: {
                    Device _arg0 = ((0 != data.readInt()) ? Device.CREATOR.createFromParcel(data) : null);
                    String _arg1 = data.readString();
                    boolean _arg2 = (data.readInt() != 0);
                    this.sendRequestMessageToWatch(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendNumberSyncSetupReq: {
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    int _arg2 = data.readInt();
                    int _arg3 = data.readInt();
                    boolean _arg4 = (data.readInt() != 0);
                    this.sendNumberSyncSetupReq(_arg0, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendWearableNumberRequestFromApp: {
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    int _arg2 = data.readInt();
                    int _arg3 = data.readInt();
                    this.sendWearableNumberRequestFromApp(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendFmwResetWatchReq: {
                    String _arg0 = data.readString();
                    this.sendFmwResetWatchReq(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setQuickLaunchAppData: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    boolean _arg2 = (data.readInt() != 0);
                    this.setQuickLaunchAppData(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setQuickLaunchFeatureData: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    boolean _arg2 = (data.readInt() != 0);
                    this.setQuickLaunchFeatureData(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setAutoSwitchOffOn: {
                    boolean _arg0 = (data.readInt() != 0);
                    boolean _result = this.setAutoSwitchOffOn(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_setCloudSyncOffOn: {
                    String _arg0 = data.readString();
                    boolean _arg1 = (data.readInt() != 0);
                    this.setCloudSyncOffOn(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendEsimEventMessage: {
                    int _arg0 = data.readInt();
                    Bundle _arg1 = ((0 != data.readInt()) ? Bundle.CREATOR.createFromParcel(data) : null);
                    this.sendEsimEventMessage(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendEsimTestEventMessage: {
                    int _arg0 = data.readInt();
                    Bundle _arg1 = ((0 != data.readInt()) ? Bundle.CREATOR.createFromParcel(data) : null);
                    this.sendEsimTestEventMessage(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendWatchName: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    this.sendWatchName(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendTilesLaunchResponseToWatch: {
                    String _arg0 = data.readString();
                    int _arg1 = data.readInt();
                    this.sendTilesLaunchResponseToWatch(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setCompanionComplication: {
                    String _arg0 = data.readString();
                    int _arg1 = data.readInt();
                    String _arg2 = data.readString();
                    this.setCompanionComplication(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendKidsHeartBeatOnEulaChange: {
                    String _arg0 = data.readString();
                    this.sendKidsHeartBeatOnEulaChange(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setPrivateUserStyle: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    this.setPrivateUserStyle(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setIdleWatchFace: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    int _arg3 = data.readInt();
                    this.setIdleWatchFace(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setFlavorOnEditMode: {
                    String _arg0 = data.readString();
                    this.setFlavorOnEditMode(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendQuickPanelItemUpdates: {
                    String _arg0 = data.readString();
                    List<QuickPanelGlobalItem> _arg1 = data.createTypedArrayList(QuickPanelGlobalItem.CREATOR);
                    this.sendQuickPanelItemUpdates(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setQuickLaunchOn: {
                    String _arg0 = data.readString();
                    boolean _arg1 = (data.readInt() != 0);
                    boolean _arg2 = (data.readInt() != 0);
                    this.setQuickLaunchOn(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setQuickLaunchSHealthExerciseData: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    boolean _arg2 = (data.readInt() != 0);
                    this.setQuickLaunchSHealthExerciseData(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setQuickPanelCallBackListener: {
                    String _arg0 = data.readString();
                    QuickPanelCallBack _arg1 = QuickPanelCallBack.Stub.asInterface(data.readStrongBinder());
                    this.setQuickPanelCallBackListener(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setReplaceBackup: {
                    boolean _arg0 = (data.readInt() != 0);
                    this.setReplaceBackup(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setReportDiagnostic: {
                    String _arg0 = data.readString();
                    boolean _arg1 = (data.readInt() != 0);
                    this.setReportDiagnostic(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setRequiredBackupFailNotification: {
                    boolean _arg0 = (data.readInt() != 0);
                    this.setRequiredBackupFailNotification(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setResetProgressState: {
                    int _arg0 = data.readInt();
                    this.setResetProgressState(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setRestoredDeviceDisplayName: {
                    String _arg0 = data.readString();
                    this.setRestoredDeviceDisplayName(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setSECUserStyle: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    this.setSECUserStyle(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setSSBackupAllowed: {
                    boolean _arg0 = (data.readInt() != 0);
                    this.setSSBackupAllowed(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setSSBackupStatus: {
                    boolean _arg0 = (data.readInt() != 0);
                    this.setSSBackupStatus(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setSameModelBackupStatus: {
                    boolean _arg0 = (data.readInt() != 0);
                    this.setSameModelBackupStatus(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setSelectedDeviceInformation: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    this.setSelectedDeviceInformation(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setServiceAccessNoticeAgreedValue: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    boolean _arg2 = (data.readInt() != 0);
                    this.setServiceAccessNoticeAgreedValue(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setSettingsAttribute: {
                    Device _arg0 = ((0 != data.readInt()) ? Device.CREATOR.createFromParcel(data) : null);
                    String _arg1 = data.readString();
                    boolean _arg2 = (data.readInt() != 0);
                    this.setSettingsAttribute(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setSetupWizardCompleted: {
                    String _arg0 = data.readString();
                    boolean _arg1 = (data.readInt() != 0);
                    this.setSetupWizardCompleted(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setSetupWizardKidsMode: {
                    String _arg0 = data.readString();
                    boolean _arg1 = (data.readInt() != 0);
                    this.setSetupWizardKidsMode(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setSetupWizardPhoneSwitching: {
                    String _arg0 = data.readString();
                    boolean _arg1 = (data.readInt() != 0);
                    this.setSetupWizardPhoneSwitching(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setSetupWizardStarted: {
                    String _arg0 = data.readString();
                    boolean _arg1 = (data.readInt() != 0);
                    this.setSetupWizardStarted(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setSkipOrNotCompleteSSRestore: {
                    boolean _arg0 = (data.readInt() != 0);
                    this.setSkipOrNotCompleteSSRestore(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setTilesNotationStatus: {
                    boolean _arg0 = (data.readInt() != 0);
                    this.setTilesNotationStatus(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setTipsCloudDownload: {
                    String _arg0 = data.readString();
                    boolean _arg1 = (data.readInt() != 0);
                    this.setTipsCloudDownload(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setUserAgreementStatusForChinaModel: {
                    boolean _arg0 = (data.readInt() != 0);
                    this.setUserAgreementStatusForChinaModel(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setUserLastSelectedDevice: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    this.setUserLastSelectedDevice(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setWatchFaceList: {
                    String _arg0 = data.readString();
                    List<ExWatchFace> _arg1 = data.createTypedArrayList(ExWatchFace.CREATOR);
                    this.setWatchFaceList(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setWatchFaceOrderType: {
                    WatchFaceOrderType _arg0 = ((0 != data.readInt()) ? WatchFaceOrderType.CREATOR.createFromParcel(data) : null);
                    String _arg1 = data.readString();
                    this.setWatchFaceOrderType(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setWatchSaUpdateRequired: {
                    String _arg0 = data.readString();
                    boolean _arg1 = (data.readInt() != 0);
                    this.setWatchSaUpdateRequired(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setWatchSettingItemRestoreStatus: {
                    int _arg0 = data.readInt();
                    this.setWatchSettingItemRestoreStatus(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_settingsLongLifeLog: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    this.settingsLongLifeLog(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_showAppInstallNotification: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    this.showAppInstallNotification(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_showFamilyWatchBNRNotification: {
                    FamilyWatchNotificationType _arg0 = ((0 != data.readInt()) ? FamilyWatchNotificationType.CREATOR.createFromParcel(data) : null);
                    this.showFamilyWatchBNRNotification(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_showGeneralErrorNotification: {
                    int _arg0 = data.readInt();
                    this.showGeneralErrorNotification(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_showGeneralErrorNotificationForRestore: {
                    int _arg0 = data.readInt();
                    this.showGeneralErrorNotificationForRestore(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_showNotificationForDeleteBackup: {
                    this.showNotificationForDeleteBackup();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_showNotificationForSSRestore: {
                    this.showNotificationForSSRestore();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_showPopupViewToInstallSSFromStore: {
                    String _arg0 = data.readString();
                    this.showPopupViewToInstallSSFromStore(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_showSDInstallingNotification: {
                    this.showSDInstallingNotification();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_showSSSetupNotification: {
                    this.showSSSetupNotification();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_startBGdownload: {
                    String _arg0 = data.readString();
                    this.startBGdownload(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_startBackupBeforeResetting: {
                    this.startBackupBeforeResetting();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_startConfigActivityForWSLWatchFace: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    int _arg3 = data.readInt();
                    this.startConfigActivityForWSLWatchFace(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_startEditing: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    int _arg2 = data.readInt();
                    String _arg3 = data.readString();
                    this.startEditing(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_startGoogleAssistantSetup: {
                    this.startGoogleAssistantSetup();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_startGooglePay: {
                    boolean _result = this.startGooglePay();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_startManualBackup: {
                    int _arg0 = data.readInt();
                    ManualBackupCompleteListener _arg1 = ManualBackupCompleteListener.Stub.asInterface(data.readStrongBinder());
                    this.startManualBackup(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_startSetupWizardActivity: {
                    String _arg0 = data.readString();
                    this.startSetupWizardActivity(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_stfKidsModeEnabled: {
                    String _arg0 = data.readString();
                    boolean _result = this.stfKidsModeEnabled(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_stopWatchDump: {
                    int _arg0 = data.readInt();
                    this.stopWatchDump(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_switchToUpdateOrInstallPage: {
                    String _arg0 = data.readString();
                    this.switchToUpdateOrInstallPage(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_syncTipsResources: {
                    String _arg0 = data.readString();
                    boolean _arg1 = (data.readInt() != 0);
                    this.syncTipsResources(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_syncToWatchFromWatchFaceManager: {
                    List<WatchFacePackageClassSet> _arg0 = data.createTypedArrayList(WatchFacePackageClassSet.CREATOR);
                    this.syncToWatchFromWatchFaceManager(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unRegisterBatteryIssueReceivedListener: {
                    String _arg0 = data.readString();
                    this.unRegisterBatteryIssueReceivedListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unRegisterBatteryUsageLimitApListener: {
                    String _arg0 = data.readString();
                    this.unRegisterBatteryUsageLimitApListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unRegisterCharacterWatchFaceEventListener: {
                    this.unRegisterCharacterWatchFaceEventListener();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unRegisterEsimBesideListener: {
                    String _arg0 = data.readString();
                    this.unRegisterEsimBesideListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unRegisterEsimSetupListener: {
                    this.unRegisterEsimSetupListener();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unRegisterEsimWebviewListener: {
                    String _arg0 = data.readString();
                    this.unRegisterEsimWebviewListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unRegisterGalaxyStoreModeObserver: {
                    String _arg0 = data.readString();
                    this.unRegisterGalaxyStoreModeObserver(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unRegisterInstallWatchFaceCallback: {
                    this.unRegisterInstallWatchFaceCallback();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unRegisterMemoryUsageChangeListener: {
                    String _arg0 = data.readString();
                    this.unRegisterMemoryUsageChangeListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unRegisterProfileManageListener: {
                    this.unRegisterProfileManageListener();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unRegisterRamInfoReceivedListener: {
                    this.unRegisterRamInfoReceivedListener();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unRegisterStorageFileListReceivedListener: {
                    StorageFileListReceivedListener _arg0 = StorageFileListReceivedListener.Stub.asInterface(data.readStrongBinder());
                    this.unRegisterStorageFileListReceivedListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unRegisterStorageInfoReceivedListener: {
                    StorageInfoReceivedListener _arg0 = StorageInfoReceivedListener.Stub.asInterface(data.readStrongBinder());
                    this.unRegisterStorageInfoReceivedListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unRegisterTilesEventListener: {
                    this.unRegisterTilesEventListener();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unRegisterTutorialMessageListener: {
                    this.unRegisterTutorialMessageListener();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unRegisterWatchFaceEventListener: {
                    this.unRegisterWatchFaceEventListener();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_uninstallWatchFaces: {
                    List<String> _arg0 = data.createStringArrayList();
                    String _arg1 = data.readString();
                    this.uninstallWatchFaces(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterAppLicensesListener: {
                    this.unregisterAppLicensesListener();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterBatterySettingChangeListener: {
                    String _arg0 = data.readString();
                    this.unregisterBatterySettingChangeListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterBatteryUsageChangeListener: {
                    String _arg0 = data.readString();
                    this.unregisterBatteryUsageChangeListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterCloudUpdateListener: {
                    this.unregisterCloudUpdateListener();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterDashBoardInfoListener: {
                    String _arg0 = data.readString();
                    this.unregisterDashBoardInfoListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterForBatteryStatistics: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    this.unregisterForBatteryStatistics(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterForScreenshotSavePath: {
                    String _arg0 = data.readString();
                    this.unregisterForScreenshotSavePath(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterLegalInformationDataChange: {
                    String _arg0 = data.readString();
                    this.unregisterLegalInformationDataChange(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterMainBatteryListener: {
                    this.unregisterMainBatteryListener();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterQuickLaunchChangeListener: {
                    String _arg0 = data.readString();
                    this.unregisterQuickLaunchChangeListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_updateWatchContactInfo: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    this.updateWatchContactInfo(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterSettingsMessageEventListener: {
                    String _arg0 = data.readString();
                    this.unregisterSettingsMessageEventListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterWatchResetListener: {
                    this.unregisterWatchResetListener();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterWatchAppsEventListener: {
                    int _arg0 = data.readInt();
                    this.unregisterWatchAppsEventListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_updateSmartSwitchDeepSleepMode: {
                    this.updateSmartSwitchDeepSleepMode();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterSDInstallListener: {
                    String _arg0 = data.readString();
                    this.unregisterSDInstallListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterSearchableCompanionListener: {
                    String _arg0 = data.readString();
                    boolean _result = this.unregisterSearchableCompanionListener(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_updatePreference: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    this.updatePreference(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_watchSASyncRequestFromPlugin: {
                    this.watchSASyncRequestFromPlugin();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_updateQuickMessage: {
                    String _arg0 = data.readString();
                    List<QuickMessageItem> _arg1 = data.createTypedArrayList(QuickMessageItem.CREATOR);
                    this.updateQuickMessage(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_updateEmojiTemplate: {
                    String _arg0 = data.readString();
                    List<String> _arg1 = data.createStringArrayList();
                    this.updateEmojiTemplate(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_watchFaceLongLifLog: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    this.watchFaceLongLifLog(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterTilesNotationMessageListener: {
                    this.unregisterTilesNotationMessageListener();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterWatchSettingsContentObserver: {
                    String _arg0 = data.readString();
                    this.unregisterWatchSettingsContentObserver(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterWatchDumpUsingGoogleApi: {
                    String _arg0 = data.readString();
                    this.unregisterWatchDumpUsingGoogleApi(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterRestoreProcessListener: {
                    String _arg0 = data.readString();
                    this.unregisterRestoreProcessListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterTipsDownloadListener: {
                    String _arg0 = data.readString();
                    this.unregisterTipsDownloadListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements ICompanionServiceInterface {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public boolean doConnect(String btAddress, String from, boolean isBTEnabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    _data.writeString(from);
                    _data.writeInt(((isBTEnabled) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_doConnect, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean doDisconnect(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_doDisconnect, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public ArrayList<String> getBtConnectedDeviceList() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                ArrayList<String> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getBtConnectedDeviceList, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createStringArrayList();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public ArrayList<String> getConnectedNodeIdFromSDK() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                ArrayList<String> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getConnectedNodeIdFromSDK, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createStringArrayList();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean doReset(String deviceID, boolean withoutBackup) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceID);
                    _data.writeInt(((withoutBackup) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_doReset, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void addFMWConnectionStateChangeListener(String tag, IFMWConnectionStateChangedListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(tag);
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_addFMWConnectionStateChangeListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void addFMWSearchingStateChangeListener(String tag, IFMWSearchingStateChangedListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(tag);
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_addFMWSearchingStateChangeListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void addFMWLockWatchStateChangeListener(String tag, IFMWLockWatchStateChangedListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(tag);
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_addFMWLockWatchStateChangeListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void addFMWOwnerInfoChangeListener(String tag, IFMWWatchOwnerInfoChangedListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(tag);
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_addFMWOwnerInfoChangeListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void changeWatchSearchingState(String watchId, boolean state) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(watchId);
                    _data.writeInt(((state) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_changeWatchSearchingState, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void changeWatchLockState(String watchId, boolean state, String pin) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(watchId);
                    _data.writeInt(((state) ? (1) : (0)));
                    _data.writeString(pin);
                    mRemote.transact(Stub.TRANSACTION_changeWatchLockState, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public ArrayList<AppDetail> getAllHistories(Device target) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                ArrayList<AppDetail> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((target != null)) {
                        _data.writeInt(1);
                        target.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_getAllHistories, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArrayList(AppDetail.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void cancelInstall(String deviceId, String packageName, CancelInstallCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    _data.writeString(packageName);
                    _data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_cancelInstall, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void clearNotSyncedDataInDB(Device targetDevice) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((targetDevice != null)) {
                        _data.writeInt(1);
                        targetDevice.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_clearNotSyncedDataInDB, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void changeSosSettings(String watchId, int requestId, SOSData data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(watchId);
                    _data.writeInt(requestId);
                    if ((data != null)) {
                        _data.writeInt(1);
                        data.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_changeSosSettings, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void addSosDataChangeListener(String tag, int requestId, ISOSDataChangeListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(tag);
                    _data.writeInt(requestId);
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_addSosDataChangeListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void addSosCountryEmergencyNumberChangeListener(String tag, ISOSCountryEmergencyNumberChangeListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(tag);
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_addSosCountryEmergencyNumberChangeListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void addSOSEmergencyContactListChangeListener(String tag, ISOSEmergencyContactListChangeListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(tag);
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_addSOSEmergencyContactListChangeListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void addSOSKidsEmergencyContactListChangeListener(String tag, ISOSKidsEmergencyContactListChangeListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(tag);
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_addSOSKidsEmergencyContactListChangeListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void changeSOSKidsEmergencyContactList(String watchId, List<KidsModeEmergencyContact> contacts) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(watchId);
                    _data.writeTypedList(contacts);
                    mRemote.transact(Stub.TRANSACTION_changeSOSKidsEmergencyContactList, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void changeSosEmergencyContactList(String deviceID, List<SOSContact> con) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceID);
                    _data.writeTypedList(con);
                    mRemote.transact(Stub.TRANSACTION_changeSosEmergencyContactList, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void addFavoriteWatchFace(String packageName, String className, boolean setIdle, String deviceID, String flavorId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeString(className);
                    _data.writeInt(((setIdle) ? (1) : (0)));
                    _data.writeString(deviceID);
                    _data.writeString(flavorId);
                    mRemote.transact(Stub.TRANSACTION_addFavoriteWatchFace, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void addRecommendFavoriteWatchFaceRequest(String packageName, int samplerNumber, boolean mustAdd, String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeInt(samplerNumber);
                    _data.writeInt(((mustAdd) ? (1) : (0)));
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_addRecommendFavoriteWatchFaceRequest, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void changeRepresentativeImage(String photoId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(photoId);
                    mRemote.transact(Stub.TRANSACTION_changeRepresentativeImage, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void deletePhoto(String photoId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(photoId);
                    mRemote.transact(Stub.TRANSACTION_deletePhoto, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void CMCLogging(String level, String tag, String message) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(level);
                    _data.writeString(tag);
                    _data.writeString(message);
                    mRemote.transact(Stub.TRANSACTION_CMCLogging, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void SMLogging(String tag, String message) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(tag);
                    _data.writeString(message);
                    mRemote.transact(Stub.TRANSACTION_SMLogging, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void HMLogging(String tag, String message) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(tag);
                    _data.writeString(message);
                    mRemote.transact(Stub.TRANSACTION_HMLogging, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void clearPreferenceFromCe(String prefName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(prefName);
                    mRemote.transact(Stub.TRANSACTION_clearPreferenceFromCe, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String checkInstalledAppVersion(String deviceId, String appId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    _data.writeString(appId);
                    mRemote.transact(Stub.TRANSACTION_checkInstalledAppVersion, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String checkInstalledAppVersionName(String deviceId, String appId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    _data.writeString(appId);
                    mRemote.transact(Stub.TRANSACTION_checkInstalledAppVersionName, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void appStatusCheck(String deviceId, byte[] requestInfo, CheckAppInstallStateCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    _data.writeByteArray(requestInfo);
                    _data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_appStatusCheck, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public HashMap<String, String> getWatchAppStorageHashMap(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                HashMap<String, String> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_getWatchAppStorageHashMap, _data, _reply, 0);
                    _reply.readException();
                    _result = (HashMap<String, String>) _reply.readHashMap(getClass().getClassLoader());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void downloadSmartSwitchThroughSSA(String modeType) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(modeType);
                    mRemote.transact(Stub.TRANSACTION_downloadSmartSwitchThroughSSA, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void doCloudBackup() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_doCloudBackup, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void doCloudRestore(String backupId, boolean restoreAfterReset, boolean osTypeTizen, int itemCount) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(backupId);
                    _data.writeInt(((restoreAfterReset) ? (1) : (0)));
                    _data.writeInt(((osTypeTizen) ? (1) : (0)));
                    _data.writeInt(itemCount);
                    mRemote.transact(Stub.TRANSACTION_doCloudRestore, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void checkFmmSupported(String targetIdWithAddress, String btAddress, ISTFCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(targetIdWithAddress);
                    _data.writeString(btAddress);
                    _data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_checkFmmSupported, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void doCloudSetupWizardRestore(String backupId, boolean restoreAfterReset) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(backupId);
                    _data.writeInt(((restoreAfterReset) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_doCloudSetupWizardRestore, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public ArrayList<AppInfoPromotion> getFeaturedWatchFaceList(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                ArrayList<AppInfoPromotion> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_getFeaturedWatchFaceList, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArrayList(AppInfoPromotion.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void checkSclodGDPRError() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_checkSclodGDPRError, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerAboutGalaxyWearableListener() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_registerAboutGalaxyWearableListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void deregisterAboutGalaxyWearableListener() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_deregisterAboutGalaxyWearableListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void checkGooglePayAvailable() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_checkGooglePayAvailable, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void bnrLifeLogging(String type, String tag, String message) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(type);
                    _data.writeString(tag);
                    _data.writeString(message);
                    mRemote.transact(Stub.TRANSACTION_bnrLifeLogging, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void createTipsNotification(String title, String content, boolean hasAction, String buttonText, String buttonAction, String buttonData) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(title);
                    _data.writeString(content);
                    _data.writeInt(((hasAction) ? (1) : (0)));
                    _data.writeString(buttonText);
                    _data.writeString(buttonAction);
                    _data.writeString(buttonData);
                    mRemote.transact(Stub.TRANSACTION_createTipsNotification, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getAppsScreenVersion(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_getAppsScreenVersion, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getDeviceType(String s) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(s);
                    mRemote.transact(Stub.TRANSACTION_getDeviceType, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public AppsScreenSettingsInfo getAppsScreenSettingsInfo(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                AppsScreenSettingsInfo _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_getAppsScreenSettingsInfo, _data, _reply, 0);
                    _reply.readException();
                    _result = ((0 != _reply.readInt()) ? AppsScreenSettingsInfo.CREATOR.createFromParcel(_reply) : null);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public List<WatchAppModel> getAllAppsList(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<WatchAppModel> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_getAllAppsList, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArrayList(WatchAppModel.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public WatchAppModel getInstalledAppInfo(String deviceId, String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                WatchAppModel _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    _data.writeString(packageName);
                    mRemote.transact(Stub.TRANSACTION_getInstalledAppInfo, _data, _reply, 0);
                    _reply.readException();
                    _result = ((0 != _reply.readInt()) ? WatchAppModel.CREATOR.createFromParcel(_reply) : null);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public List<WatchAppsOrderItem> getAppsOrderList(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<WatchAppsOrderItem> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_getAppsOrderList, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArrayList(WatchAppsOrderItem.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public byte[] getImageByteArray(String deviceID, String imgFileName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                byte[] _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceID);
                    _data.writeString(imgFileName);
                    mRemote.transact(Stub.TRANSACTION_getImageByteArray, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createByteArray();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public List<WatchFolderAppsOrderItem> getFolderAppsOrderList(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<WatchFolderAppsOrderItem> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_getFolderAppsOrderList, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArrayList(WatchFolderAppsOrderItem.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public WatchAppsDefaultFolderColorMessageData getDefaultFolderColorSet(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                WatchAppsDefaultFolderColorMessageData _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_getDefaultFolderColorSet, _data, _reply, 0);
                    _reply.readException();
                    _result = ((0 != _reply.readInt()) ? WatchAppsDefaultFolderColorMessageData.CREATOR.createFromParcel(_reply) : null);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public byte[] getAppIcon(String deviceId, WatchAppModel watchApp) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                byte[] _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    if ((watchApp != null)) {
                        _data.writeInt(1);
                        watchApp.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_getAppIcon, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createByteArray();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public byte[] getAppPackageIcon(String deviceId, WatchAppModel watchApp) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                byte[] _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    if ((watchApp != null)) {
                        _data.writeInt(1);
                        watchApp.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_getAppPackageIcon, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createByteArray();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public List<WatchAppModel> getInstalledHiddenAppInfoList(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<WatchAppModel> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_getInstalledHiddenAppInfoList, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArrayList(WatchAppModel.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public List<AppInfoPromotion> getFeaturedAppsList(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<AppInfoPromotion> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_getFeaturedAppsList, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArrayList(AppInfoPromotion.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public List<TileInstance> getActiveWatchTiles() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<TileInstance> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getActiveWatchTiles, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArrayList(TileInstance.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public List<TileInstance> getAvailableWatchTiles() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<TileInstance> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getAvailableWatchTiles, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArrayList(TileInstance.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void executePrivacyNoticeUpdate() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_executePrivacyNoticeUpdate, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getCurrentPrivacyPolicyVersion(boolean fromOOBE) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(((fromOOBE) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_getCurrentPrivacyPolicyVersion, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getAgreedPrivacyPolicyVersion() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getAgreedPrivacyPolicyVersion, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getCurrentEULAVersion() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getCurrentEULAVersion, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getAgreedEULAVersion() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getAgreedEULAVersion, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getGooglePrivacyPolicyURI() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getGooglePrivacyPolicyURI, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void getBatterySetting() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getBatterySetting, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public BatteryLevelData getCurrentBatteryStatistics(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                BatteryLevelData _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_getCurrentBatteryStatistics, _data, _reply, 0);
                    _reply.readException();
                    _result = ((0 != _reply.readInt()) ? BatteryLevelData.CREATOR.createFromParcel(_reply) : null);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public MainBatteryInfo getBatteryInfo(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                MainBatteryInfo _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_getBatteryInfo, _data, _reply, 0);
                    _reply.readException();
                    _result = ((0 != _reply.readInt()) ? MainBatteryInfo.CREATOR.createFromParcel(_reply) : null);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getGooglePlayServices(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_getGooglePlayServices, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public IEsimProvider getEsimProvider() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                IEsimProvider _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getEsimProvider, _data, _reply, 0);
                    _reply.readException();
                    _result = IEsimProvider.Stub.asInterface(_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getEsimListenerCategory() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getEsimListenerCategory, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String[] esimTestGetOperatorList(String directoryName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String[] _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(directoryName);
                    mRemote.transact(Stub.TRANSACTION_esimTestGetOperatorList, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createStringArray();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void esimLongLifeLog(String type, String className, String msg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(type);
                    _data.writeString(className);
                    _data.writeString(msg);
                    mRemote.transact(Stub.TRANSACTION_esimLongLifeLog, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public Bundle esimTestGetConditionParse(Bundle bundle) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                Bundle _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((bundle != null)) {
                        _data.writeInt(1);
                        bundle.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_esimTestGetConditionParse, _data, _reply, 0);
                    _reply.readException();
                    _result = ((0 != _reply.readInt()) ? Bundle.CREATOR.createFromParcel(_reply) : null);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public List<String> getEmojiTemplate(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<String> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_getEmojiTemplate, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createStringArrayList();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public GeneralSettingsParcel getGeneralSettings(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                GeneralSettingsParcel _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_getGeneralSettings, _data, _reply, 0);
                    _reply.readException();
                    _result = ((0 != _reply.readInt()) ? GeneralSettingsParcel.CREATOR.createFromParcel(_reply) : null);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public AccessibilityParcel getAccessibility(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                AccessibilityParcel _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_getAccessibility, _data, _reply, 0);
                    _reply.readException();
                    _result = ((0 != _reply.readInt()) ? AccessibilityParcel.CREATOR.createFromParcel(_reply) : null);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public DisplaySettingsParcel getDisplaySettings(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                DisplaySettingsParcel _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_getDisplaySettings, _data, _reply, 0);
                    _reply.readException();
                    _result = ((0 != _reply.readInt()) ? DisplaySettingsParcel.CREATOR.createFromParcel(_reply) : null);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public AdvancedParcel getAdvanced(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                AdvancedParcel _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_getAdvanced, _data, _reply, 0);
                    _reply.readException();
                    _result = ((0 != _reply.readInt()) ? AdvancedParcel.CREATOR.createFromParcel(_reply) : null);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public ConditionalComplication getConditionalComplication(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                ConditionalComplication _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_getConditionalComplication, _data, _reply, 0);
                    _reply.readException();
                    _result = ((0 != _reply.readInt()) ? ConditionalComplication.CREATOR.createFromParcel(_reply) : null);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public DWFPhotoInfo getDwfPhotoInfoList() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                DWFPhotoInfo _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getDwfPhotoInfoList, _data, _reply, 0);
                    _reply.readException();
                    _result = ((0 != _reply.readInt()) ? DWFPhotoInfo.CREATOR.createFromParcel(_reply) : null);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public ExWatchFace getIdleWatchFace(String deviceID) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                ExWatchFace _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceID);
                    mRemote.transact(Stub.TRANSACTION_getIdleWatchFace, _data, _reply, 0);
                    _reply.readException();
                    _result = ((0 != _reply.readInt()) ? ExWatchFace.CREATOR.createFromParcel(_reply) : null);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getAvailableWatchFaceListCount(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_getAvailableWatchFaceListCount, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public List<ExWatchFace> getAvailableWatchFaceList(String deviceId, int num) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<ExWatchFace> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    _data.writeInt(num);
                    mRemote.transact(Stub.TRANSACTION_getAvailableWatchFaceList, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArrayList(ExWatchFace.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public List<ExWatchFace> getFavoriteWatchFaceList(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<ExWatchFace> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_getFavoriteWatchFaceList, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArrayList(ExWatchFace.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public List<AREmojiItemData> getCharacterWatchFaceAvatar(String deviceID) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<AREmojiItemData> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceID);
                    mRemote.transact(Stub.TRANSACTION_getCharacterWatchFaceAvatar, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArrayList(AREmojiItemData.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean getAREmojiListUpdatedStatus() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getAREmojiListUpdatedStatus, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public List<String> getAREmojiUpdatedStatus(int favoriteId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<String> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(favoriteId);
                    mRemote.transact(Stub.TRANSACTION_getAREmojiUpdatedStatus, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createStringArrayList();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public byte[] getAppIconByName(String deviceId, String packageName, String className) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                byte[] _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    _data.writeString(packageName);
                    _data.writeString(className);
                    mRemote.transact(Stub.TRANSACTION_getAppIconByName, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createByteArray();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean getCloudSyncOffOn(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_getCloudSyncOffOn, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void fetchAccessToken() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_fetchAccessToken, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public List<AppInfo> getInstalledAppPackageInfo(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<AppInfo> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_getInstalledAppPackageInfo, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArrayList(AppInfo.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public List<String> getGMSPairedWatches() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<String> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getGMSPairedWatches, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createStringArrayList();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public byte[] getAppIconImage(String deviceId, String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                byte[] _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    _data.writeString(packageName);
                    mRemote.transact(Stub.TRANSACTION_getAppIconImage, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createByteArray();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int executeApp(String deviceId, String packageName, boolean isProviderAppInstalled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    _data.writeString(packageName);
                    _data.writeInt(((isProviderAppInstalled) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_executeApp, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getConnectionState(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_getConnectionState, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getConnectedType(String s) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(s);
                    mRemote.transact(Stub.TRANSACTION_getConnectedType, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getConnectedWatchNode() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getConnectedWatchNode, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getCurrentWatchBTAddress() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getCurrentWatchBTAddress, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getCurrentRequestID() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getCurrentRequestID, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public List<SSBackupItem> getBackupDeviceList() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<SSBackupItem> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getBackupDeviceList, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArrayList(SSBackupItem.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void getFilteredBackupItems(SSBackupItemFilteringListener ssBackupItemsFilteringListener, List<SSBackupItem> ssBackupItemList) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((ssBackupItemsFilteringListener != null)) ? (ssBackupItemsFilteringListener.asBinder()) : (null)));
                    _data.writeTypedList(ssBackupItemList);
                    mRemote.transact(Stub.TRANSACTION_getFilteredBackupItems, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean getAutoBackupSwitchValue() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getAutoBackupSwitchValue, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean getCopyToSamsungCloudSwitchStatus() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getCopyToSamsungCloudSwitchStatus, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void getGDPRErrorStatus(IGDPRErrorStatusListener gdprErrorStatusListener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((gdprErrorStatusListener != null)) ? (gdprErrorStatusListener.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_getGDPRErrorStatus, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean getFamilyWatchAutoBackupSwitchStatus() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getFamilyWatchAutoBackupSwitchStatus, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getBnrCallRejectMessagePreferenceFileLocation() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getBnrCallRejectMessagePreferenceFileLocation, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getBnRSaAccessToken() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getBnRSaAccessToken, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getCurrentBackupState() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getCurrentBackupState, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getCurrentRestoreState() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getCurrentRestoreState, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getCurrenDeviceDisplayName() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getCurrenDeviceDisplayName, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean getDataAccessAgreementStatusForChinaModel() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getDataAccessAgreementStatusForChinaModel, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean getBnRPrefBooleanValueWithFilename(String deviceID, String prefFileName, String key) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceID);
                    _data.writeString(prefFileName);
                    _data.writeString(key);
                    mRemote.transact(Stub.TRANSACTION_getBnRPrefBooleanValueWithFilename, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getFirstNetNumberSyncCapability(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_getFirstNetNumberSyncCapability, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getBTAddressFromNodeId(String nodeId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(nodeId);
                    mRemote.transact(Stub.TRANSACTION_getBTAddressFromNodeId, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public ICmcEnabler getCmcEnabler() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                ICmcEnabler _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getCmcEnabler, _data, _reply, 0);
                    _reply.readException();
                    _result = ICmcEnabler.Stub.asInterface(_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public ICmcActivator getCmcActivator() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                ICmcActivator _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getCmcActivator, _data, _reply, 0);
                    _reply.readException();
                    _result = ICmcActivator.Stub.asInterface(_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getActivatedDeviceId() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getActivatedDeviceId, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getCompanionServicePid() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getCompanionServicePid, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public List<AppStatus> getAllAppStatus(Device target) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<AppStatus> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((target != null)) {
                        _data.writeInt(1);
                        target.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_getAllAppStatus, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArrayList(AppStatus.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public AppStatus getAppStatus(String nodeId, String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                AppStatus _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(nodeId);
                    _data.writeString(packageName);
                    mRemote.transact(Stub.TRANSACTION_getAppStatus, _data, _reply, 0);
                    _reply.readException();
                    _result = ((0 != _reply.readInt()) ? AppStatus.CREATOR.createFromParcel(_reply) : null);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public Intent getIntentToOpenSSAgreementActivity() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                Intent _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getIntentToOpenSSAgreementActivity, _data, _reply, 0);
                    _reply.readException();
                    _result = ((0 != _reply.readInt()) ? Intent.CREATOR.createFromParcel(_reply) : null);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean getIsWatchFCCIDSupported(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_getIsWatchFCCIDSupported, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getLatestFMWConnectionState(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_getLatestFMWConnectionState, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean getLatestFMWLockWatchState(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_getLatestFMWLockWatchState, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean getLatestFMWSearchingState(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_getLatestFMWSearchingState, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public CustomizedDataSyncInfo getLatestSyncStatus() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                CustomizedDataSyncInfo _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getLatestSyncStatus, _data, _reply, 0);
                    _reply.readException();
                    _result = ((0 != _reply.readInt()) ? CustomizedDataSyncInfo.CREATOR.createFromParcel(_reply) : null);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getLatestWatchOwnerInfo(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_getLatestWatchOwnerInfo, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void getLegalInformationData(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_getLegalInformationData, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getMaxNumActiveTiles() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getMaxNumActiveTiles, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean getMenuStatus() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getMenuStatus, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public List<MyWidgetsSetup> getMyWidgetsSetup(String deviceID) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<MyWidgetsSetup> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceID);
                    mRemote.transact(Stub.TRANSACTION_getMyWidgetsSetup, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArrayList(MyWidgetsSetup.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public AddableTilesData getNewAddableTilesInfoList() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                AddableTilesData _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getNewAddableTilesInfoList, _data, _reply, 0);
                    _reply.readException();
                    _result = ((0 != _reply.readInt()) ? AddableTilesData.CREATOR.createFromParcel(_reply) : null);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public NotificationSettings getNotificationSettings(Device target) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                NotificationSettings _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((target != null)) {
                        _data.writeInt(1);
                        target.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_getNotificationSettings, _data, _reply, 0);
                    _reply.readException();
                    _result = ((0 != _reply.readInt()) ? NotificationSettings.CREATOR.createFromParcel(_reply) : null);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getPSMAdditionalLimitsStatus() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getPSMAdditionalLimitsStatus, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getPSMStatus(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_getPSMStatus, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public PackageDataList getPackageDataList(Device target, String packageType) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                PackageDataList _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((target != null)) {
                        _data.writeInt(1);
                        target.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(packageType);
                    mRemote.transact(Stub.TRANSACTION_getPackageDataList, _data, _reply, 0);
                    _reply.readException();
                    _result = ((0 != _reply.readInt()) ? PackageDataList.CREATOR.createFromParcel(_reply) : null);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getParentGoogleAccount() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getParentGoogleAccount, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public List<String> getPermissionRequiredPackages() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<String> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getPermissionRequiredPackages, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createStringArrayList();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getPhoneScenarioType(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_getPhoneScenarioType, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getPluginNodeId() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getPluginNodeId, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public Intent getPopupIntentToStopSSBatteryOptimization() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                Intent _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getPopupIntentToStopSSBatteryOptimization, _data, _reply, 0);
                    _reply.readException();
                    _result = ((0 != _reply.readInt()) ? Intent.CREATOR.createFromParcel(_reply) : null);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean getPreBooleanWithFilename(String deviceID, String prefFileName, String key) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceID);
                    _data.writeString(prefFileName);
                    _data.writeString(key);
                    mRemote.transact(Stub.TRANSACTION_getPreBooleanWithFilename, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getPreference(String deviceID, String key) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceID);
                    _data.writeString(key);
                    mRemote.transact(Stub.TRANSACTION_getPreference, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean getPreferenceBooleanFromCe(String prefFilName, String key) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(prefFilName);
                    _data.writeString(key);
                    mRemote.transact(Stub.TRANSACTION_getPreferenceBooleanFromCe, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getPreferenceIntFromCe(String prefFilName, String key) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(prefFilName);
                    _data.writeString(key);
                    mRemote.transact(Stub.TRANSACTION_getPreferenceIntFromCe, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getPreferenceStringFromCe(String prefFilName, String key) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(prefFilName);
                    _data.writeString(key);
                    mRemote.transact(Stub.TRANSACTION_getPreferenceStringFromCe, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getPreferenceWithFilename(String deviceID, String prefFilName, String key) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceID);
                    _data.writeString(prefFilName);
                    _data.writeString(key);
                    mRemote.transact(Stub.TRANSACTION_getPreferenceWithFilename, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getPrivacyPolicyForChina() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getPrivacyPolicyForChina, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getPrivacyText(boolean isOOBE) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(((isOOBE) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_getPrivacyText, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getPrivacyTextForChina() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getPrivacyTextForChina, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getProtocolVersion() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getProtocolVersion, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void getQRBlockList(QRBlockListCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_getQRBlockList, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void getQuickLaunchData(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_getQuickLaunchData, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean getQuickLaunchOn(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_getQuickLaunchOn, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getQuickLaunchSelectedHealthExercisePackageName(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_getQuickLaunchSelectedHealthExercisePackageName, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getQuickLaunchSelectedPackage(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_getQuickLaunchSelectedPackage, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public List<QuickMessageItem> getQuickMessageList(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<QuickMessageItem> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_getQuickMessageList, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArrayList(QuickMessageItem.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public QuickResponseSettings getQuickResponseSettings(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                QuickResponseSettings _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_getQuickResponseSettings, _data, _reply, 0);
                    _reply.readException();
                    _result = ((0 != _reply.readInt()) ? QuickResponseSettings.CREATOR.createFromParcel(_reply) : null);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean getRecentAppShowStatus(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_getRecentAppShowStatus, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public List<FavoriteItemForRecommend> getRecommendList() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<FavoriteItemForRecommend> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getRecommendList, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArrayList(FavoriteItemForRecommend.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public WatchAppRelatedItems getRelatedItems(String deviceId, String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                WatchAppRelatedItems _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    _data.writeString(packageName);
                    mRemote.transact(Stub.TRANSACTION_getRelatedItems, _data, _reply, 0);
                    _reply.readException();
                    _result = ((0 != _reply.readInt()) ? WatchAppRelatedItems.CREATOR.createFromParcel(_reply) : null);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean getReplaceBackup() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getReplaceBackup, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean getReplaceBackupStatus() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getReplaceBackupStatus, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean getRequiredBackupFailNotification() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getRequiredBackupFailNotification, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getRestoredDeviceDisplayName() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getRestoredDeviceDisplayName, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getSDAppInstallState() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getSDAppInstallState, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public List<SOSContact> getSOSEmergencyContactList(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<SOSContact> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_getSOSEmergencyContactList, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArrayList(SOSContact.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public List<SSBackupItem> getSSBackupItemList() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<SSBackupItem> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getSSBackupItemList, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArrayList(SSBackupItem.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void getSSBackupList(SSBackupItemListener ssBackupItemListener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((ssBackupItemListener != null)) ? (ssBackupItemListener.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_getSSBackupList, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void getSSBackupListWithFiltered(SSBackupItemFilteringListener ssBackupItemsFilteringListener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((ssBackupItemsFilteringListener != null)) ? (ssBackupItemsFilteringListener.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_getSSBackupListWithFiltered, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean getSSBackupStatus() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getSSBackupStatus, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void getSSPhoneBackupList(SSBackupItemListener ssBackupItemListener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((ssBackupItemListener != null)) ? (ssBackupItemListener.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_getSSPhoneBackupList, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getSTFModelName(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_getSTFModelName, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getSTFModelNumber(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_getSTFModelNumber, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getSTFSerialNumber(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_getSTFSerialNumber, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getSTFWatchVersion(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_getSTFWatchVersion, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getSamsungFindAppVersionName() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getSamsungFindAppVersionName, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getSelectedWatchDisplayName() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getSelectedWatchDisplayName, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public List<String> getSettingsSupportFeatureList() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<String> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getSettingsSupportFeatureList, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createStringArrayList();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean getSkipOrNotCompleteSSRestore() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getSkipOrNotCompleteSSRestore, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void getSmartSwitchCloudState(SSCloudStateListener ssCloudStateListener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((ssCloudStateListener != null)) ? (ssCloudStateListener.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_getSmartSwitchCloudState, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getSoftwareUpdateStatus() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getSoftwareUpdateStatus, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public List<SOSNumberWithServices> getSosCountryEmergencyNumbers(String watchId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<SOSNumberWithServices> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(watchId);
                    mRemote.transact(Stub.TRANSACTION_getSosCountryEmergencyNumbers, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArrayList(SOSNumberWithServices.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public SOSData getSosData(String watchId, int requestId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                SOSData _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(watchId);
                    _data.writeInt(requestId);
                    mRemote.transact(Stub.TRANSACTION_getSosData, _data, _reply, 0);
                    _reply.readException();
                    _result = ((0 != _reply.readInt()) ? SOSData.CREATOR.createFromParcel(_reply) : null);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public SoundSettingsParcel getSoundSettings(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                SoundSettingsParcel _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_getSoundSettings, _data, _reply, 0);
                    _reply.readException();
                    _result = ((0 != _reply.readInt()) ? SoundSettingsParcel.CREATOR.createFromParcel(_reply) : null);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String[] getStFinderInfo(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String[] _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_getStFinderInfo, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createStringArray();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean getSuggestedReplySupportStatus(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_getSuggestedReplySupportStatus, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getSupportAGEs() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getSupportAGEs, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public AppDetail getTheLatestReceivedNotificationAppDetail(Device target) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                AppDetail _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((target != null)) {
                        _data.writeInt(1);
                        target.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_getTheLatestReceivedNotificationAppDetail, _data, _reply, 0);
                    _reply.readException();
                    _result = ((0 != _reply.readInt()) ? AppDetail.CREATOR.createFromParcel(_reply) : null);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean getTilesNotationStatus() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getTilesNotationStatus, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public List<String> getTipsList(String deviceId, String category) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<String> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    _data.writeString(category);
                    mRemote.transact(Stub.TRANSACTION_getTipsList, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createStringArrayList();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getTotalDaysAfterLastCloudBackup() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getTotalDaysAfterLastCloudBackup, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getTotalDaysAfterLastPhoneBackup() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getTotalDaysAfterLastPhoneBackup, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getTutorialDownloadState(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_getTutorialDownloadState, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public List<WatchAppUpdateStatusModel> getUpdatableAppsList(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<WatchAppUpdateStatusModel> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_getUpdatableAppsList, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArrayList(WatchAppUpdateStatusModel.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getUserLastSelectedDevice() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getUserLastSelectedDevice, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getWatchAndroidSecurityPathLevel(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_getWatchAndroidSecurityPathLevel, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getWatchAndroidVersion(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_getWatchAndroidVersion, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean getWatchAppsReadyState(Device target) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((target != null)) {
                        _data.writeInt(1);
                        target.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_getWatchAppsReadyState, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean getWatchAppBackgroundActivityFeatureSupportStatus(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_getWatchAppBackgroundActivityFeatureSupportStatus, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getWatchSettingVersion() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getWatchSettingVersion, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public Data getWatchSettingValue(String deviceId, RequestItem item) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                Data _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    if ((item != null)) {
                        _data.writeInt(1);
                        item.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_getWatchSettingValue, _data, _reply, 0);
                    _reply.readException();
                    _result = ((0 != _reply.readInt()) ? Data.CREATOR.createFromParcel(_reply) : null);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean getWatchDNDTurnOnNow(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_getWatchDNDTurnOnNow, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public List<String> getWearOSPluginList() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<String> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getWearOSPluginList, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createStringArrayList();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean getWatchWristDetectionStatus(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_getWatchWristDetectionStatus, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getWatchEidFromStatusExchange(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_getWatchEidFromStatusExchange, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void getWatchLicenses(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_getWatchLicenses, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void getWatchLicenseByItem(String deviceId, String licenseName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    _data.writeString(licenseName);
                    mRemote.transact(Stub.TRANSACTION_getWatchLicenseByItem, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getWatchCountryCode(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_getWatchCountryCode, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getWatchManufacturer(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_getWatchManufacturer, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getWatchSkuCode(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_getWatchSkuCode, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getWatchSalesCode(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_getWatchSalesCode, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getWatchModelName(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_getWatchModelName, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getWatchInitialModelName() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getWatchInitialModelName, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getWatchModelNumber(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_getWatchModelNumber, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getWatchBrandName(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_getWatchBrandName, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getWatchHardware(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_getWatchHardware, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getWatchSerial(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_getWatchSerial, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getWatchDevice(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_getWatchDevice, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getWearCoreServices(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_getWearCoreServices, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getWatchSystemVersion(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_getWatchSystemVersion, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getWatchSdkVersion(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_getWatchSdkVersion, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getWatchSoftwareVersion(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_getWatchSoftwareVersion, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean getWatchWearingState(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_getWatchWearingState, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getWatchScreenHeight(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_getWatchScreenHeight, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getWatchScreenWdith(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_getWatchScreenWdith, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getWatchFWVersion(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_getWatchFWVersion, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getWearOsVersion(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_getWearOsVersion, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getWearOSVersionFromStatusExchange(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_getWearOSVersionFromStatusExchange, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getWatchOneUIVersion(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_getWatchOneUIVersion, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getWatchKnoxVersion(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_getWatchKnoxVersion, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getWatchKnoxSdkVersion(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_getWatchKnoxSdkVersion, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getWatchKnoxSetizenVersion(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_getWatchKnoxSetizenVersion, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getWatchKnoxTimaVersion(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_getWatchKnoxTimaVersion, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getWatchSecuritySoftwareVersion(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_getWatchSecuritySoftwareVersion, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getWatchImei(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_getWatchImei, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getWatchIMEIFromStatusExchange(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_getWatchIMEIFromStatusExchange, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getWatchEid(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_getWatchEid, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getWatchWifiAddr(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_getWatchWifiAddr, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getWatchBuildId(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_getWatchBuildId, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getWatchFingerPrint(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_getWatchFingerPrint, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getWatchMCC(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_getWatchMCC, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getWatchMNC(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_getWatchMNC, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getWatchIccid(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_getWatchIccid, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getWatchPhoneNumber(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_getWatchPhoneNumber, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean getWatchWearingStateByNodeId(String nodeId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(nodeId);
                    mRemote.transact(Stub.TRANSACTION_getWatchWearingStateByNodeId, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getWatchFccCertification(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_getWatchFccCertification, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getWatchBatteryRatedVoltage(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_getWatchBatteryRatedVoltage, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getWatchBatteryRatedCurrent(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_getWatchBatteryRatedCurrent, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getWatchBatteryRatedCapacity(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_getWatchBatteryRatedCapacity, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getWatchBatteryCapacity(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_getWatchBatteryCapacity, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public float getWearOS() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                float _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getWearOS, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readFloat();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public List<WearableDeviceInfo> getWearableInfo() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<WearableDeviceInfo> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getWearableInfo, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArrayList(WearableDeviceInfo.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public DeviceInfo getWearableStatus(String deviceID) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                DeviceInfo _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceID);
                    mRemote.transact(Stub.TRANSACTION_getWearableStatus, _data, _reply, 0);
                    _reply.readException();
                    _result = ((0 != _reply.readInt()) ? DeviceInfo.CREATOR.createFromParcel(_reply) : null);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void goToMarketSmartSwitch() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_goToMarketSmartSwitch, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public List<WatchFaceCategory> getWatchFaceCategoryLists(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<WatchFaceCategory> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_getWatchFaceCategoryLists, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArrayList(WatchFaceCategory.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public byte[] getWatchOutlineByteArray(String deviceID) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                byte[] _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceID);
                    mRemote.transact(Stub.TRANSACTION_getWatchOutlineByteArray, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createByteArray();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getWatchFacePackageResourceFolderPath(String packageName, String className) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeString(className);
                    mRemote.transact(Stub.TRANSACTION_getWatchFacePackageResourceFolderPath, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public SECEditingState getWatchfaceEditStatus() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                SECEditingState _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getWatchfaceEditStatus, _data, _reply, 0);
                    _reply.readException();
                    _result = ((0 != _reply.readInt()) ? SECEditingState.CREATOR.createFromParcel(_reply) : null);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getWatchFaceRestoreState() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getWatchFaceRestoreState, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getWatchFaceResourcesVersion(String packageName, String className, String deviceID) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeString(className);
                    _data.writeString(deviceID);
                    mRemote.transact(Stub.TRANSACTION_getWatchFaceResourcesVersion, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public WatchFaceOrderType getWatchFaceOrderType(String deviceID) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                WatchFaceOrderType _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceID);
                    mRemote.transact(Stub.TRANSACTION_getWatchFaceOrderType, _data, _reply, 0);
                    _reply.readException();
                    _result = ((0 != _reply.readInt()) ? WatchFaceOrderType.CREATOR.createFromParcel(_reply) : null);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void hiddenTestUpdateWatchfaceCategory(String deviceID) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceID);
                    mRemote.transact(Stub.TRANSACTION_hiddenTestUpdateWatchfaceCategory, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void hiddenTestResetWatchface(String deviceID) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceID);
                    mRemote.transact(Stub.TRANSACTION_hiddenTestResetWatchface, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void hiddenTestRestoreFavoriteInfo(String deviceID) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceID);
                    mRemote.transact(Stub.TRANSACTION_hiddenTestRestoreFavoriteInfo, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void hiddenTestSendSyncResourceRequest(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_hiddenTestSendSyncResourceRequest, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void hiddenTestDownloadCloudResource(String deviceId, boolean isTestFolder) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    _data.writeInt(((isTestFolder) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_hiddenTestDownloadCloudResource, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void hiddenTestRemoveCurrentWatchFaceResource(String deviceID) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceID);
                    mRemote.transact(Stub.TRANSACTION_hiddenTestRemoveCurrentWatchFaceResource, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void hiddenTestResetCurrentWatchFaceResourceVersion(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_hiddenTestResetCurrentWatchFaceResourceVersion, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void hiddenTestDownloadWifiDirectResource(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_hiddenTestDownloadWifiDirectResource, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void hiddenTestRunWatchFaceBnRTest(String deviceId, boolean restoreMode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    _data.writeInt(((restoreMode) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_hiddenTestRunWatchFaceBnRTest, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void handleWatchAppsDeepLink(String deviceId, String deeplinkStr) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    _data.writeString(deeplinkStr);
                    mRemote.transact(Stub.TRANSACTION_handleWatchAppsDeepLink, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isAppEnabled(String nodeId, int userId, String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(nodeId);
                    _data.writeInt(userId);
                    _data.writeString(packageName);
                    mRemote.transact(Stub.TRANSACTION_isAppEnabled, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isCallVirtualAppEnabled(String nodeId, String virtualName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(nodeId);
                    _data.writeString(virtualName);
                    mRemote.transact(Stub.TRANSACTION_isCallVirtualAppEnabled, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isCmcStatusEnabled(Device target) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((target != null)) {
                        _data.writeInt(1);
                        target.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_isCmcStatusEnabled, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isEmojiResponseSupported(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_isEmojiResponseSupported, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isPackageHidden(String deviceId, String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    _data.writeString(packageName);
                    mRemote.transact(Stub.TRANSACTION_isPackageHidden, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isPossibleToJumpIntoStfApp(String watchId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(watchId);
                    mRemote.transact(Stub.TRANSACTION_isPossibleToJumpIntoStfApp, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void handleFamilyWatchBNRNotification() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_handleFamilyWatchBNRNotification, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public byte[] getFileData(String deviceId, String path) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                byte[] _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    _data.writeString(path);
                    mRemote.transact(Stub.TRANSACTION_getFileData, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createByteArray();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isExistedFile(String deviceID, String filePath) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceID);
                    _data.writeString(filePath);
                    mRemote.transact(Stub.TRANSACTION_isExistedFile, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int isAppRemovable(String deviceId, String packageName, String appType) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    _data.writeString(packageName);
                    _data.writeString(appType);
                    mRemote.transact(Stub.TRANSACTION_isAppRemovable, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void insertReceivedNotificationHistory(ReceivedNotification data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((data != null)) {
                        _data.writeInt(1);
                        data.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_insertReceivedNotificationHistory, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isSchoolTimeModeOn() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isSchoolTimeModeOn, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isBedtimeModeOn() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isBedtimeModeOn, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isMuteSoundAll(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_isMuteSoundAll, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void installSDApp(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_installSDApp, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isAutoConnectionMode(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_isAutoConnectionMode, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isGMSUpdating(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_isGMSUpdating, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isEmptyGMSData() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isEmptyGMSData, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isGooglePayAvailable() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isGooglePayAvailable, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isAppExecutable(String deviceId, String packageName, boolean isProviderAppInstalled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    _data.writeString(packageName);
                    _data.writeInt(((isProviderAppInstalled) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_isAppExecutable, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void initSSBNRWork() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_initSSBNRWork, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isResetInProgress() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isResetInProgress, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isRestoreOngoing() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isRestoreOngoing, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isSameModelBackupExists() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isSameModelBackupExists, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isNewSSBnRSupported() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isNewSSBnRSupported, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isBackupOutdated() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isBackupOutdated, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isSSBnRSupportManualBackup() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isSSBnRSupportManualBackup, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isSSBackupAllowed() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isSSBackupAllowed, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isChinaModel() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isChinaModel, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isJapaneseModel() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isJapaneseModel, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isBNRTestModeEnable() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isBNRTestModeEnable, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isAllowedSCManageStoragePermission() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isAllowedSCManageStoragePermission, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isCapableCloudBackup() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isCapableCloudBackup, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isSSIgnoringBatteryOptimization() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isSSIgnoringBatteryOptimization, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isSSRestoreSuccessInOOBE() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isSSRestoreSuccessInOOBE, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isPhoneSupportSSA() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isPhoneSupportSSA, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isEmergencyContactExistForTos() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isEmergencyContactExistForTos, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isNeededToDisplayRestoreRecommendationDialog() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isNeededToDisplayRestoreRecommendationDialog, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isKidsModeSupported(String btAddr) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddr);
                    mRemote.transact(Stub.TRANSACTION_isKidsModeSupported, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void installWatchFace(String deviceId, String packageName, CheckAppInstallStateCallback observer, CheckAppInstallStateCallback progress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    _data.writeString(packageName);
                    _data.writeStrongBinder((((observer != null)) ? (observer.asBinder()) : (null)));
                    _data.writeStrongBinder((((progress != null)) ? (progress.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_installWatchFace, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void installApp(String deviceId, String packageName, byte[] requestInfo, CheckAppInstallStateCallback observer) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    _data.writeString(packageName);
                    _data.writeByteArray(requestInfo);
                    _data.writeStrongBinder((((observer != null)) ? (observer.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_installApp, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public ConnectionStatus isConnected(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                ConnectionStatus _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_isConnected, _data, _reply, 0);
                    _reply.readException();
                    _result = ((0 != _reply.readInt()) ? ConnectionStatus.CREATOR.createFromParcel(_reply) : null);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isSelfDiagnostics(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_isSelfDiagnostics, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isAgreedToPrivacyPolicyVersion(String privacyVersion) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(privacyVersion);
                    mRemote.transact(Stub.TRANSACTION_isAgreedToPrivacyPolicyVersion, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isBackgroundPhoneSwitching(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_isBackgroundPhoneSwitching, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isTalkBackOn(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_isTalkBackOn, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isWatchSupportTTS(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_isWatchSupportTTS, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isWatchSupportGPS(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_isWatchSupportGPS, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isWatchSupportSpeaker(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_isWatchSupportSpeaker, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isWatchSupportKidsMode(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_isWatchSupportKidsMode, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isWatchSupportVoiceCall(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_isWatchSupportVoiceCall, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isWatchSupportWPS(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_isWatchSupportWPS, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isSupportHWBezel(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_isSupportHWBezel, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isWatchSupportActionButton(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_isWatchSupportActionButton, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isWatchSupportSensorHeartrate(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_isWatchSupportSensorHeartrate, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isWatchSupportSensorPhotometer(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_isWatchSupportSensorPhotometer, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isWatchSupportSensorUltraviolet(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_isWatchSupportSensorUltraviolet, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isWatchSupportSensorBarometer(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_isWatchSupportSensorBarometer, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isWatchSupportSensorMagnetometer(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_isWatchSupportSensorMagnetometer, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isWatchSupportSensorIrled(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_isWatchSupportSensorIrled, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isWatchEsimSupport(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_isWatchEsimSupport, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void loadQuickLaunchDataFromDataItem(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_loadQuickLaunchDataFromDataItem, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void reInitContactListChangeObserverIfNeeded() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_reInitContactListChangeObserverIfNeeded, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onAppLaunched(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_onAppLaunched, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onApplicationCreate() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onApplicationCreate, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isSmartSwitchAppInstalledOnPhone() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isSmartSwitchAppInstalledOnPhone, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isShowedRestoreNotification() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isShowedRestoreNotification, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isSmartSwitchAppUpdated() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isSmartSwitchAppUpdated, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isSmartSwitchInDeepSleepMode() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isSmartSwitchInDeepSleepMode, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void openStoreToUpdateSCloud() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_openStoreToUpdateSCloud, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isUSModel() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isUSModel, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isSetupAsNewWatch() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isSetupAsNewWatch, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isWatchSmartSwitchUpdateNeed() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isWatchSmartSwitchUpdateNeed, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isUserUnderFourtheen() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isUserUnderFourtheen, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void putDataItem(String key, SettingsDataItem dataItem) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(key);
                    if ((dataItem != null)) {
                        _data.writeInt(1);
                        dataItem.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_putDataItem, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void launchWatchSecuritySetting(String btAddr) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddr);
                    mRemote.transact(Stub.TRANSACTION_launchWatchSecuritySetting, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isWatchSaUpdateRequired(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_isWatchSaUpdateRequired, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isWatchAppExecutable(String deviceId, String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    _data.writeString(packageName);
                    mRemote.transact(Stub.TRANSACTION_isWatchAppExecutable, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void prepareWatchAppsOnAppLaunch(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_prepareWatchAppsOnAppLaunch, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isSupportFolderAppsList(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_isSupportFolderAppsList, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isUserConfirmationAgreedForChinaModel() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isUserConfirmationAgreedForChinaModel, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isSupportShowDetails(Device targetDevice) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((targetDevice != null)) {
                        _data.writeInt(1);
                        targetDevice.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_isSupportShowDetails, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isSupportEnhancedReadNotificationAloud(Device targetDevice) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((targetDevice != null)) {
                        _data.writeInt(1);
                        targetDevice.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_isSupportEnhancedReadNotificationAloud, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void registerBatteryIssueReceivedListener(String listenerIdentifierKey, BatteryIssueReceivedListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(listenerIdentifierKey);
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_registerBatteryIssueReceivedListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerAboutGalaxyWearableListener(WatchDumpListener watchDumpListener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((watchDumpListener != null)) ? (watchDumpListener.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_registerAboutGalaxyWearableListener_1, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerAppLicensesListener(IAppLicensesListener appLicensesListener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((appLicensesListener != null)) ? (appLicensesListener.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_registerAppLicensesListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void refreshForBatteryStatistics(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_refreshForBatteryStatistics, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isWatchLicenseSupported(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_isWatchLicenseSupported, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isWatchFaceEditWithSetStyle() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isWatchFaceEditWithSetStyle, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isTOSAccepted(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_isTOSAccepted, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isTOSSupported(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_isTOSSupported, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isServiceAccessNoticeAgreed(String deviceId, String pacakageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    _data.writeString(pacakageName);
                    mRemote.transact(Stub.TRANSACTION_isServiceAccessNoticeAgreed, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void phoneSwitchingEnable(String device) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(device);
                    mRemote.transact(Stub.TRANSACTION_phoneSwitchingEnable, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void notificationLog(String className, String methodName, String msg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(className);
                    _data.writeString(methodName);
                    _data.writeString(msg);
                    mRemote.transact(Stub.TRANSACTION_notificationLog, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void refreshCloudSyncEnabled(ICloudSyncApiListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_refreshCloudSyncEnabled, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isSupportGalaxyStore() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isSupportGalaxyStore, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isSyncDoNotDisturbOn(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_isSyncDoNotDisturbOn, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isSupportAppBackgroundUpdate(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_isSupportAppBackgroundUpdate, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isTileOperationInProgress() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isTileOperationInProgress, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isWatchFacePermissionFeatureSupported() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isWatchFacePermissionFeatureSupported, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void refreshDeviceDB(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_refreshDeviceDB, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int isWritingAssistActivated() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isWritingAssistActivated, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isTipsCloudDownloadEnabled(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_isTipsCloudDownloadEnabled, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isTheaterModeOn(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_isTheaterModeOn, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isWatchSupportMultiInfoTiles() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isWatchSupportMultiInfoTiles, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isSupportBedtimeModeOnPhone() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isSupportBedtimeModeOnPhone, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isUniversalGesturesOn(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_isUniversalGesturesOn, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isWifiDirectRequested(String caller) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(caller);
                    mRemote.transact(Stub.TRANSACTION_isWifiDirectRequested, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isSetupWizardKidsMode(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_isSetupWizardKidsMode, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isSetupWizardPhoneSwitching(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_isSetupWizardPhoneSwitching, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isSetupWizardCompleted(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_isSetupWizardCompleted, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isSoftwareUpdating(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_isSoftwareUpdating, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isWatchPhysicalButtonsLeftSided(String deviceID) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceID);
                    mRemote.transact(Stub.TRANSACTION_isWatchPhysicalButtonsLeftSided, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void registerBatterySettingChangeListener(String listenerIdentifierKey, IBatterySettingChangeListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(listenerIdentifierKey);
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_registerBatterySettingChangeListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerBatteryUsageChangeListener(String listenerIdentifierKey, IBatteryUsageChangeListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(listenerIdentifierKey);
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_registerBatteryUsageChangeListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerBatteryUsageLimitAppReceivedListener(String listenerIdentifierKey, BatteryUsageLimitAppReceivedListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(listenerIdentifierKey);
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_registerBatteryUsageLimitAppReceivedListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerCharacterWatchFaceEventListener(ICharacterWatchFaceEventListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_registerCharacterWatchFaceEventListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerCloudUpdateListener(boolean isOOBE, ISamsungCloudUpdateListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(((isOOBE) ? (1) : (0)));
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_registerCloudUpdateListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerDashBoardInfoListener(String listenerIdentifierKey, IDashBoardDataChangeListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(listenerIdentifierKey);
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_registerDashBoardInfoListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerEsimBesideListener(IEsimBesideListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_registerEsimBesideListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerEsimSetupListener(IEsimSetupListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_registerEsimSetupListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerEsimWebviewListener(IEsimWebviewListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_registerEsimWebviewListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerForBatteryStatistics(String listenerName, String deviceId, IBatteryLevelListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(listenerName);
                    _data.writeString(deviceId);
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_registerForBatteryStatistics, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerForScreenshotSavePath(String listenerHash, IScreenshotReceiveListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(listenerHash);
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_registerForScreenshotSavePath, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerLegalInformationDataChange(String listenerKey, ILegalInformationDataChangeListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(listenerKey);
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_registerLegalInformationDataChange, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerMainBatteryListener(String nodeId, IBatteryChangedListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(nodeId);
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_registerMainBatteryListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerMemoryUsageChangeListener(String key, MemoryUsageChangeListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(key);
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_registerMemoryUsageChangeListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerProfileManageListener(IProfileManageListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_registerProfileManageListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerQuickLaunchChangeListener(String listenerKey, IQuickLaunchChangeListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(listenerKey);
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_registerQuickLaunchChangeListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerRamInfoReceivedListener(RamInfoReceivedListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_registerRamInfoReceivedListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerRestoreProcessListener(String restoreProcessListenerHash, IRestoreProcessListener restoreProcessListener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(restoreProcessListenerHash);
                    _data.writeStrongBinder((((restoreProcessListener != null)) ? (restoreProcessListener.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_registerRestoreProcessListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerSDInstallListener(String listenerHash, IWatchSDAppInstallationListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(listenerHash);
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_registerSDInstallListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerSTFHMListener(STFHMListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_registerSTFHMListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean registerSearchableCompanionListener(String listenerId, ISearchableListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(listenerId);
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_registerSearchableCompanionListener, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void registerSettingsMessageEventListener(String key, ISettingsMessageEventListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(key);
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_registerSettingsMessageEventListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerStorageFileListReceivedListener(StorageFileListReceivedListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_registerStorageFileListReceivedListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerStorageInfoReceivedListener(StorageInfoReceivedListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_registerStorageInfoReceivedListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerTilesEventListener(ITilesEventListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_registerTilesEventListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerTilesNotationMessageListener(ITilesNotationMessageListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_registerTilesNotationMessageListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerTipsDownloadListener(String listenerHash, ITipsDownloadListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(listenerHash);
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_registerTipsDownloadListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerTutorialMessageListener(BaseInterface tutorialListener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((tutorialListener != null)) ? (tutorialListener.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_registerTutorialMessageListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerWatchAppsEventListener(IWatchAppsEventListenerInterface listener, int identifier) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    _data.writeInt(identifier);
                    mRemote.transact(Stub.TRANSACTION_registerWatchAppsEventListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerWatchCloudNetworkTypeListener(String btAddress, NetworkConnectionTypeListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_registerWatchCloudNetworkTypeListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerWatchDumpUsingGoogleApi(String listenerHash, WatchDumpUsingGoogleApiReceiveListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(listenerHash);
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_registerWatchDumpUsingGoogleApi, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerWatchFaceEventListener(IWatchFaceEventListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_registerWatchFaceEventListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerWatchResetListener(FamilyWatchResetListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_registerWatchResetListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerWatchSettingsContentObserver(String className, List<String> uriPathList, IWatchSettingsContentObserver observer) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(className);
                    _data.writeStringList(uriPathList);
                    _data.writeStrongBinder((((observer != null)) ? (observer.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_registerWatchSettingsContentObserver, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void removeApp(String deviceId, String packageName, String appType, ICommonCallbackInterface observer) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    _data.writeString(packageName);
                    _data.writeString(appType);
                    _data.writeStrongBinder((((observer != null)) ? (observer.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_removeApp, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void removeAppStatusCheckObeserver(String deviceId, String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    _data.writeString(packageName);
                    mRemote.transact(Stub.TRANSACTION_removeAppStatusCheckObeserver, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void removeBond(String deviceId, String reason, boolean jumpToGW) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    _data.writeString(reason);
                    _data.writeInt(((jumpToGW) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_removeBond, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void removeCompanionComplication(String deviceID, int complicationSlotId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceID);
                    _data.writeInt(complicationSlotId);
                    mRemote.transact(Stub.TRANSACTION_removeCompanionComplication, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void removeFMWConnectionStateChangeListener(String tag) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(tag);
                    mRemote.transact(Stub.TRANSACTION_removeFMWConnectionStateChangeListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void removeFMWLockWatchStateChangeListener(String tag) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(tag);
                    mRemote.transact(Stub.TRANSACTION_removeFMWLockWatchStateChangeListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void removeFMWOwnerInfoChangeListener(String tag) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(tag);
                    mRemote.transact(Stub.TRANSACTION_removeFMWOwnerInfoChangeListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void removeFMWSearchingStateChangeListener(String tag) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(tag);
                    mRemote.transact(Stub.TRANSACTION_removeFMWSearchingStateChangeListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void removeFavoriteWatchFace(String packageName, String className, int favoriteId, String deviceID) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeString(className);
                    _data.writeInt(favoriteId);
                    _data.writeString(deviceID);
                    mRemote.transact(Stub.TRANSACTION_removeFavoriteWatchFace, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void removeSDInstallNotification() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_removeSDInstallNotification, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void removeSOSEmergencyContactListChangeListener(String tag) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(tag);
                    mRemote.transact(Stub.TRANSACTION_removeSOSEmergencyContactListChangeListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void removeSOSKidsEmergencyContactListChangeListener(String tag) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(tag);
                    mRemote.transact(Stub.TRANSACTION_removeSOSKidsEmergencyContactListChangeListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void removeSSBNRNotification() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_removeSSBNRNotification, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void removeSosCountryEmergencyNumberChangeListener(String tag) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(tag);
                    mRemote.transact(Stub.TRANSACTION_removeSosCountryEmergencyNumberChangeListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void removeSosDataChangeListener(String tag, int requestId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(tag);
                    _data.writeInt(requestId);
                    mRemote.transact(Stub.TRANSACTION_removeSosDataChangeListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void removeValuePreference(String prefName, String key) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(prefName);
                    _data.writeString(key);
                    mRemote.transact(Stub.TRANSACTION_removeValuePreference, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void replaceActiveTiles(List<TileInstance> tiles) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeTypedList(tiles);
                    mRemote.transact(Stub.TRANSACTION_replaceActiveTiles, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestBaseBatteryInfo(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_requestBaseBatteryInfo, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestBatteryIssueAppsList() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_requestBatteryIssueAppsList, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestBatteryIssuePutToSleepAppsList(List<BatteryIssueApp> items) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeTypedList(items);
                    mRemote.transact(Stub.TRANSACTION_requestBatteryIssuePutToSleepAppsList, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestBatteryUsageLimitApp() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_requestBatteryUsageLimitApp, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestBatteryWatchAppsListInfo(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_requestBatteryWatchAppsListInfo, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestBirthday(ISamsungAccountTokenCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_requestBirthday, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestCancelAREmojiProcess(String stickerId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(stickerId);
                    mRemote.transact(Stub.TRANSACTION_requestCancelAREmojiProcess, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestCapabilityExchange(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_requestCapabilityExchange, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestDashBoardInfo() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_requestDashBoardInfo, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void selfDiagnosticEnterLog(String className, String methodName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(className);
                    _data.writeString(methodName);
                    mRemote.transact(Stub.TRANSACTION_selfDiagnosticEnterLog, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void selfDiagnosticExitLog(String className, String methodName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(className);
                    _data.writeString(methodName);
                    mRemote.transact(Stub.TRANSACTION_selfDiagnosticExitLog, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void selfDiagnosticErrorLog(String className, String methodName, String message) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(className);
                    _data.writeString(methodName);
                    _data.writeString(message);
                    mRemote.transact(Stub.TRANSACTION_selfDiagnosticErrorLog, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void selfDiagnosticInfoLog(String className, String methodName, String message) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(className);
                    _data.writeString(methodName);
                    _data.writeString(message);
                    mRemote.transact(Stub.TRANSACTION_selfDiagnosticInfoLog, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void selfDiagnosticDebugLog(String className, String methodName, String message) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(className);
                    _data.writeString(methodName);
                    _data.writeString(message);
                    mRemote.transact(Stub.TRANSACTION_selfDiagnosticDebugLog, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void selfDiagnosticWarningLog(String className, String methodName, String message) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(className);
                    _data.writeString(methodName);
                    _data.writeString(message);
                    mRemote.transact(Stub.TRANSACTION_selfDiagnosticWarningLog, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void searchLogging(String type, String tag, String message) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(type);
                    _data.writeString(tag);
                    _data.writeString(message);
                    mRemote.transact(Stub.TRANSACTION_searchLogging, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestWatchFacePermission(List<String> packageNames) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStringList(packageNames);
                    mRemote.transact(Stub.TRANSACTION_requestWatchFacePermission, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void getSupportedModelList(String deviceID) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceID);
                    mRemote.transact(Stub.TRANSACTION_getSupportedModelList, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestStartEdit(String packageName, String className, int favoriteId, String deviceID) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeString(className);
                    _data.writeInt(favoriteId);
                    _data.writeString(deviceID);
                    mRemote.transact(Stub.TRANSACTION_requestStartEdit, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestModifyChanged(String packageName, String className, int favoriteId, String deviceID, String data, boolean isRemoteRendering) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeString(className);
                    _data.writeInt(favoriteId);
                    _data.writeString(deviceID);
                    _data.writeString(data);
                    _data.writeInt(((isRemoteRendering) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_requestModifyChanged, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void resumeEditRequest() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_resumeEditRequest, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestStopEdit(String packageName, String className, int favoriteId, String deviceID, boolean status, boolean is1PWatchFace, boolean isSetIdle) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeString(className);
                    _data.writeInt(favoriteId);
                    _data.writeString(deviceID);
                    _data.writeInt(((status) ? (1) : (0)));
                    _data.writeInt(((is1PWatchFace) ? (1) : (0)));
                    _data.writeInt(((isSetIdle) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_requestStopEdit, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestSendingCharacterEmoji(String packageName, String deviceID) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeString(deviceID);
                    mRemote.transact(Stub.TRANSACTION_requestSendingCharacterEmoji, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestScreenshotRequest(String packageName, String className, int favoriteId, String deviceID, String data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeString(className);
                    _data.writeInt(favoriteId);
                    _data.writeString(deviceID);
                    _data.writeString(data);
                    mRemote.transact(Stub.TRANSACTION_requestScreenshotRequest, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestModelResource(String deviceID) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceID);
                    mRemote.transact(Stub.TRANSACTION_requestModelResource, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestFunctionResource(String deviceID) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceID);
                    mRemote.transact(Stub.TRANSACTION_requestFunctionResource, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void restoreWatchFaceResource(String deviceID) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceID);
                    mRemote.transact(Stub.TRANSACTION_restoreWatchFaceResource, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public List<Bundle> getWatchFaceResourceUpdate() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<Bundle> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getWatchFaceResourceUpdate, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArrayList(Bundle.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void requestSettingFavoriteId(String packageName, String className, int favoriteId, String deviceID) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeString(className);
                    _data.writeInt(favoriteId);
                    _data.writeString(deviceID);
                    mRemote.transact(Stub.TRANSACTION_requestSettingFavoriteId, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestShowPhotoRequest(String packageName, String className, int favoriteId, String doSelect, String deviceID) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeString(className);
                    _data.writeInt(favoriteId);
                    _data.writeString(doSelect);
                    _data.writeString(deviceID);
                    mRemote.transact(Stub.TRANSACTION_requestShowPhotoRequest, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void getBatteryModeStatus(String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    mRemote.transact(Stub.TRANSACTION_getBatteryModeStatus, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestBatteryModeStatus(String packageName, String className, int favoriteId, String use, String deviceID) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeString(className);
                    _data.writeInt(favoriteId);
                    _data.writeString(use);
                    _data.writeString(deviceID);
                    mRemote.transact(Stub.TRANSACTION_requestBatteryModeStatus, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void forcedProgressCancel() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_forcedProgressCancel, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void selectPhoto() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_selectPhoto, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void getComplicationModelInfo(String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    mRemote.transact(Stub.TRANSACTION_getComplicationModelInfo, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void getRotatingAnimationPreview(String packageName, String className, int themeId, String useFrom, String deviceID) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeString(className);
                    _data.writeInt(themeId);
                    _data.writeString(useFrom);
                    _data.writeString(deviceID);
                    mRemote.transact(Stub.TRANSACTION_getRotatingAnimationPreview, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void getCustomCharacterMode(String packageName, String className, int favoriteId, String useFrom, String deviceID) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeString(className);
                    _data.writeInt(favoriteId);
                    _data.writeString(useFrom);
                    _data.writeString(deviceID);
                    mRemote.transact(Stub.TRANSACTION_getCustomCharacterMode, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void getCustomCharacterStyle(String packageName, String className, int favoriteId, String useFrom, String deviceID) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeString(className);
                    _data.writeInt(favoriteId);
                    _data.writeString(useFrom);
                    _data.writeString(deviceID);
                    mRemote.transact(Stub.TRANSACTION_getCustomCharacterStyle, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestCustomCharacterInit(String packageName, String className, int favoriteId, String useFrom, String deviceID, String setting) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeString(className);
                    _data.writeInt(favoriteId);
                    _data.writeString(useFrom);
                    _data.writeString(deviceID);
                    _data.writeString(setting);
                    mRemote.transact(Stub.TRANSACTION_requestCustomCharacterInit, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestSetCharacterMood(String packageName, String className, int favoriteId, String useFrom, String deviceID, String setting) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeString(className);
                    _data.writeInt(favoriteId);
                    _data.writeString(useFrom);
                    _data.writeString(deviceID);
                    _data.writeString(setting);
                    mRemote.transact(Stub.TRANSACTION_requestSetCharacterMood, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestSetCharacterStatus(String packageName, String className, int favoriteId, String useFrom, String deviceID, String setting) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeString(className);
                    _data.writeInt(favoriteId);
                    _data.writeString(useFrom);
                    _data.writeString(deviceID);
                    _data.writeString(setting);
                    mRemote.transact(Stub.TRANSACTION_requestSetCharacterStatus, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestSetCharacterGoal(String packageName, String className, int favoriteId, String useFrom, String deviceID, String setting) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeString(className);
                    _data.writeInt(favoriteId);
                    _data.writeString(useFrom);
                    _data.writeString(deviceID);
                    _data.writeString(setting);
                    mRemote.transact(Stub.TRANSACTION_requestSetCharacterGoal, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestAnimationHome(String packageName, String className, int favoriteId, String useFrom, String deviceID, String setting) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeString(className);
                    _data.writeInt(favoriteId);
                    _data.writeString(useFrom);
                    _data.writeString(deviceID);
                    _data.writeString(setting);
                    mRemote.transact(Stub.TRANSACTION_requestAnimationHome, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestFantasyImageResources(String packageName, String className, int favoriteId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeString(className);
                    _data.writeInt(favoriteId);
                    mRemote.transact(Stub.TRANSACTION_requestFantasyImageResources, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestFantasyTVImageResources(String packageName, String className, int favoriteId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeString(className);
                    _data.writeInt(favoriteId);
                    mRemote.transact(Stub.TRANSACTION_requestFantasyTVImageResources, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestFantasyElementPreview(String packageName, String className, int favoriteId, String useFrom, String deviceID, String request) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeString(className);
                    _data.writeInt(favoriteId);
                    _data.writeString(useFrom);
                    _data.writeString(deviceID);
                    _data.writeString(request);
                    mRemote.transact(Stub.TRANSACTION_requestFantasyElementPreview, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestGalleryImageAddRequest(String packageName, String className, int favoriteId, String fileName, String filePath, String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeString(className);
                    _data.writeInt(favoriteId);
                    _data.writeString(fileName);
                    _data.writeString(filePath);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_requestGalleryImageAddRequest, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestGalleryImageDeleteRequest(String packageName, String className, int favoriteId, String fileName, String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeString(className);
                    _data.writeInt(favoriteId);
                    _data.writeString(fileName);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_requestGalleryImageDeleteRequest, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestGalleryImageModifyRequest(String packageName, String className, int mFavoriteID, String fileInfo, String fileId, String deviceID) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeString(className);
                    _data.writeInt(mFavoriteID);
                    _data.writeString(fileInfo);
                    _data.writeString(fileId);
                    _data.writeString(deviceID);
                    mRemote.transact(Stub.TRANSACTION_requestGalleryImageModifyRequest, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestGalleryImageChangeRequest(String packageName, String className, int mFavoriteID, String fileInfo, String deviceID) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeString(className);
                    _data.writeInt(mFavoriteID);
                    _data.writeString(fileInfo);
                    _data.writeString(deviceID);
                    mRemote.transact(Stub.TRANSACTION_requestGalleryImageChangeRequest, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestGalleryImagePartialListRequest(String packageName, String className, int mFavoriteID, int startIndex, int timeOut, String deviceID) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeString(className);
                    _data.writeInt(mFavoriteID);
                    _data.writeInt(startIndex);
                    _data.writeInt(timeOut);
                    _data.writeString(deviceID);
                    mRemote.transact(Stub.TRANSACTION_requestGalleryImagePartialListRequest, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void supportPhotoGalleryConfiguration(String deviceID) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceID);
                    mRemote.transact(Stub.TRANSACTION_supportPhotoGalleryConfiguration, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestGalleryImageListAdd(String packageName, String className, int favoriteId, List<String> imgList, String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeString(className);
                    _data.writeInt(favoriteId);
                    _data.writeStringList(imgList);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_requestGalleryImageListAdd, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestImageComplicationAddRequest(String packageName, String className, String fileName, String filePath, String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeString(className);
                    _data.writeString(fileName);
                    _data.writeString(filePath);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_requestImageComplicationAddRequest, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestImageComplicationDeleteRequest(String packageName, String className, String fileName, String deviceID) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeString(className);
                    _data.writeString(fileName);
                    _data.writeString(deviceID);
                    mRemote.transact(Stub.TRANSACTION_requestImageComplicationDeleteRequest, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestImageComplicationModifyRequest(String packageName, String className, String fileInfo, String fileId, String deviceID) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeString(className);
                    _data.writeString(fileInfo);
                    _data.writeString(fileId);
                    _data.writeString(deviceID);
                    mRemote.transact(Stub.TRANSACTION_requestImageComplicationModifyRequest, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public Bundle requestPackageInfo(String packageName, String className) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                Bundle _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeString(className);
                    mRemote.transact(Stub.TRANSACTION_requestPackageInfo, _data, _reply, 0);
                    _reply.readException();
                    _result = ((0 != _reply.readInt()) ? Bundle.CREATOR.createFromParcel(_reply) : null);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public Bundle requestGalleryImageInfo(String packageName, String className, int favoriteId, String deviceID) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                Bundle _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeString(className);
                    _data.writeInt(favoriteId);
                    _data.writeString(deviceID);
                    mRemote.transact(Stub.TRANSACTION_requestGalleryImageInfo, _data, _reply, 0);
                    _reply.readException();
                    _result = ((0 != _reply.readInt()) ? Bundle.CREATOR.createFromParcel(_reply) : null);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public Bundle requestFavoriteId(String packageName, String className, int favoriteId, String deviceID) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                Bundle _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeString(className);
                    _data.writeInt(favoriteId);
                    _data.writeString(deviceID);
                    mRemote.transact(Stub.TRANSACTION_requestFavoriteId, _data, _reply, 0);
                    _reply.readException();
                    _result = ((0 != _reply.readInt()) ? Bundle.CREATOR.createFromParcel(_reply) : null);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public Bundle requestApplyingResult(String packageName, String className, int favoriteId, String deviceID) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                Bundle _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeString(className);
                    _data.writeInt(favoriteId);
                    _data.writeString(deviceID);
                    mRemote.transact(Stub.TRANSACTION_requestApplyingResult, _data, _reply, 0);
                    _reply.readException();
                    _result = ((0 != _reply.readInt()) ? Bundle.CREATOR.createFromParcel(_reply) : null);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public Bundle requestWatchFaceList(String packageName, String className, int favoriteId, int start, int offset, String deviceID) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                Bundle _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeString(className);
                    _data.writeInt(favoriteId);
                    _data.writeInt(start);
                    _data.writeInt(offset);
                    _data.writeString(deviceID);
                    mRemote.transact(Stub.TRANSACTION_requestWatchFaceList, _data, _reply, 0);
                    _reply.readException();
                    _result = ((0 != _reply.readInt()) ? Bundle.CREATOR.createFromParcel(_reply) : null);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void requestSimulatingEdgeEffect(String packageName, String className, int editorId, String deviceID, String jsonData) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeString(className);
                    _data.writeInt(editorId);
                    _data.writeString(deviceID);
                    _data.writeString(jsonData);
                    mRemote.transact(Stub.TRANSACTION_requestSimulatingEdgeEffect, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestGalleryImageModifyDone(String packageName, String className, int editorId, String deviceID, boolean isSuccess) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeString(className);
                    _data.writeInt(editorId);
                    _data.writeString(deviceID);
                    _data.writeInt(((isSuccess) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_requestGalleryImageModifyDone, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestGalaxyStoreMode(String deviceId, String action, String mode, GalaxyStoreModeCallback observer) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    _data.writeString(action);
                    _data.writeString(mode);
                    _data.writeStrongBinder((((observer != null)) ? (observer.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_requestGalaxyStoreMode, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestPrivilegeList(String deviceId, String cId, String permissionCode, ResultCallback observer) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    _data.writeString(cId);
                    _data.writeString(permissionCode);
                    _data.writeStrongBinder((((observer != null)) ? (observer.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_requestPrivilegeList, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestFilePath(String packageName, String instanceId, String deviceId, String setMode, String uuid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeString(instanceId);
                    _data.writeString(deviceId);
                    _data.writeString(setMode);
                    _data.writeString(uuid);
                    mRemote.transact(Stub.TRANSACTION_requestFilePath, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestSetPublicProperties(String packageName, String instanceId, String deviceId, String setMode, String uuid, String arguments) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeString(instanceId);
                    _data.writeString(deviceId);
                    _data.writeString(setMode);
                    _data.writeString(uuid);
                    _data.writeString(arguments);
                    mRemote.transact(Stub.TRANSACTION_requestSetPublicProperties, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestNotifyEventChange(String packageName, String instanceId, String deviceId, String setMode, String uuid, String arguments) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeString(instanceId);
                    _data.writeString(deviceId);
                    _data.writeString(setMode);
                    _data.writeString(uuid);
                    _data.writeString(arguments);
                    mRemote.transact(Stub.TRANSACTION_requestNotifyEventChange, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestGoogleAccount(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_requestGoogleAccount, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestRemoveGoogleAccount(String email) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(email);
                    mRemote.transact(Stub.TRANSACTION_requestRemoveGoogleAccount, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestForSmartSwitchState(SSWearInfoListener ssWearInfoCallBack) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((ssWearInfoCallBack != null)) ? (ssWearInfoCallBack.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_requestForSmartSwitchState, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestGoogleConsents(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_requestGoogleConsents, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void sendAllChannel() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_sendAllChannel, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void resetAccountAndBackupListener() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_resetAccountAndBackupListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void sendAppForceStopRequest(String deviceId, String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    _data.writeString(packageName);
                    mRemote.transact(Stub.TRANSACTION_sendAppForceStopRequest, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void sendAppEnableStatusUpdateRequest(String deviceId, boolean requestEnableStatus, String packageName, String className) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    _data.writeInt(((requestEnableStatus) ? (1) : (0)));
                    _data.writeString(packageName);
                    _data.writeString(className);
                    mRemote.transact(Stub.TRANSACTION_sendAppEnableStatusUpdateRequest, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void sendAppBackgroundActivityStatusRequest(String deviceId, String packageName, boolean isChecked) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    _data.writeString(packageName);
                    _data.writeInt(((isChecked) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_sendAppBackgroundActivityStatusRequest, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestQuickPanelData() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_requestQuickPanelData, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void enableStickerMode(boolean isEnable) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(((isEnable) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_enableStickerMode, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void deleteSticker(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_deleteSticker, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void refreshStickerSpec() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_refreshStickerSpec, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestLoadTileOnTheFly(String packageName, String componentName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeString(componentName);
                    mRemote.transact(Stub.TRANSACTION_requestLoadTileOnTheFly, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestUnloadTileOnTheFly(String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    mRemote.transact(Stub.TRANSACTION_requestUnloadTileOnTheFly, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void updatePackageEnabled(String packageName, boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeInt(((enabled) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_updatePackageEnabled, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestHASUpgradeHelperData(long fileId, boolean isStart) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(fileId);
                    _data.writeInt(((isStart) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_requestHASUpgradeHelperData, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestMemoryUsage() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_requestMemoryUsage, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestRamInfo() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_requestRamInfo, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestMemoryClean(List<String> listApp) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStringList(listApp);
                    mRemote.transact(Stub.TRANSACTION_requestMemoryClean, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestRemoveBatteryUsageLimitApp(List<BatteryUsageLimitApp> restrictApp) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeTypedList(restrictApp);
                    mRemote.transact(Stub.TRANSACTION_requestRemoveBatteryUsageLimitApp, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void saveAgreedPrivacyPolicyAndEulaVersion(String privacyVersion, String EULAVersion) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(privacyVersion);
                    _data.writeString(EULAVersion);
                    mRemote.transact(Stub.TRANSACTION_saveAgreedPrivacyPolicyAndEulaVersion, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestStorageInfo() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_requestStorageInfo, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestFileList(int type) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(type);
                    mRemote.transact(Stub.TRANSACTION_requestFileList, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestRemoveFiles(int type, String fileIds) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(type);
                    _data.writeString(fileIds);
                    mRemote.transact(Stub.TRANSACTION_requestRemoveFiles, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestFile(int type, long fileId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(type);
                    _data.writeLong(fileId);
                    mRemote.transact(Stub.TRANSACTION_requestFile, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isPeerConnecting() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isPeerConnecting, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getPackageNameForRequest(String filter) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(filter);
                    mRemote.transact(Stub.TRANSACTION_getPackageNameForRequest, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getDeviceForRequest(String filter) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(filter);
                    mRemote.transact(Stub.TRANSACTION_getDeviceForRequest, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void requestWifiDirectConnect(String caller, WiFiDirectListener wifiDirectListener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(caller);
                    _data.writeStrongBinder((((wifiDirectListener != null)) ? (wifiDirectListener.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_requestWifiDirectConnect, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestWifiDirectDisconnect(String caller) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(caller);
                    mRemote.transact(Stub.TRANSACTION_requestWifiDirectDisconnect, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void runWatchDump(int watchDumpTriggerPoint) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(watchDumpTriggerPoint);
                    mRemote.transact(Stub.TRANSACTION_runWatchDump, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void runWatchDumpUsingGoogleApi() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_runWatchDumpUsingGoogleApi, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void runWatchScreenshot() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_runWatchScreenshot, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void addConversationLog(String packageName, String applicationName, String addTimeStamp, String addReceiver, String senderDeviceID) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeString(applicationName);
                    _data.writeString(addTimeStamp);
                    _data.writeString(addReceiver);
                    _data.writeString(senderDeviceID);
                    mRemote.transact(Stub.TRANSACTION_addConversationLog, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void checkConversationLogList(String packageName, String applicationName, String addTimeStamp, String addReceiver, String senderDeviceID) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeString(applicationName);
                    _data.writeString(addTimeStamp);
                    _data.writeString(addReceiver);
                    _data.writeString(senderDeviceID);
                    mRemote.transact(Stub.TRANSACTION_checkConversationLogList, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestSamsungAccountInfo(boolean tokenExpired, String scope, ISamsungAccountTokenCallback listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(((tokenExpired) ? (1) : (0)));
                    _data.writeString(scope);
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_requestSamsungAccountInfo, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public List<KidsModeEmergencyContact> retrieveSosKidsEmergencyContactList(String watchId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<KidsModeEmergencyContact> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(watchId);
                    mRemote.transact(Stub.TRANSACTION_retrieveSosKidsEmergencyContactList, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArrayList(KidsModeEmergencyContact.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public List<SOSContact> retrieveSosEmergencyContactList(String deviceID) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<SOSContact> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceID);
                    mRemote.transact(Stub.TRANSACTION_retrieveSosEmergencyContactList, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArrayList(SOSContact.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean retrieveShouldShowNoEmergencyPage(String deviceID) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceID);
                    mRemote.transact(Stub.TRANSACTION_retrieveShouldShowNoEmergencyPage, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void resetWatchModel(Device target) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((target != null)) {
                        _data.writeInt(1);
                        target.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_resetWatchModel, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void keyNowCardBnr(String path) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(path);
                    mRemote.transact(Stub.TRANSACTION_keyNowCardBnr, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void restoreNowCardBnr(String path, String key, String time, String version) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(path);
                    _data.writeString(key);
                    _data.writeString(time);
                    _data.writeString(version);
                    mRemote.transact(Stub.TRANSACTION_restoreNowCardBnr, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestWatchFaceResourceModel(String deviceID) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceID);
                    mRemote.transact(Stub.TRANSACTION_requestWatchFaceResourceModel, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestWatchFaceResourceDelete(String deviceID) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceID);
                    mRemote.transact(Stub.TRANSACTION_requestWatchFaceResourceDelete, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestWatchFaceResourcePackage(String deviceID) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceID);
                    mRemote.transact(Stub.TRANSACTION_requestWatchFaceResourcePackage, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void sendAppsOrderRequest(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_sendAppsOrderRequest, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void sendAppIconRequest(String deviceId, String packageName, String className) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    _data.writeString(packageName);
                    _data.writeString(className);
                    mRemote.transact(Stub.TRANSACTION_sendAppIconRequest, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void sendAppsOrder(String deviceId, List<WatchAppModel> appsOrder) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    _data.writeTypedList(appsOrder);
                    mRemote.transact(Stub.TRANSACTION_sendAppsOrder, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void sendFolderAppsOrderChangedRequest(String deviceId, List<WatchAppFolderUIModel> appsOrder) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    _data.writeTypedList(appsOrder);
                    mRemote.transact(Stub.TRANSACTION_sendFolderAppsOrderChangedRequest, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void sendAppsListStorageInfoRequest(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_sendAppsListStorageInfoRequest, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setCurrentDeviceId(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_setCurrentDeviceId, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void sendAppInfoRequest(String deviceId, String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    _data.writeString(packageName);
                    mRemote.transact(Stub.TRANSACTION_sendAppInfoRequest, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void sendAppInstallRequest(String nodeId, String appInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(nodeId);
                    _data.writeString(appInfo);
                    mRemote.transact(Stub.TRANSACTION_sendAppInstallRequest, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void sendAppUninstallRequest(String deviceId, List<String> appInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    _data.writeStringList(appInfo);
                    mRemote.transact(Stub.TRANSACTION_sendAppUninstallRequest, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void sendAppsPermissionInfoRequest(String deviceId, String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    _data.writeString(packageName);
                    mRemote.transact(Stub.TRANSACTION_sendAppsPermissionInfoRequest, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setMessageSuggestionStatus(boolean showSuggestion, String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(((showSuggestion) ? (1) : (0)));
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_setMessageSuggestionStatus, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setCustomResponsesStatus(boolean isEnable, String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(((isEnable) ? (1) : (0)));
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_setCustomResponsesStatus, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setEmojiResponseStatus(boolean isEnable, String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(((isEnable) ? (1) : (0)));
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_setEmojiResponseStatus, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void sendAppsScreenFeaturedAppsListRequest(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_sendAppsScreenFeaturedAppsListRequest, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void sendAppsScreenSettingsToWearable(String deviceId, AppsScreenSettingsInfo settingInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    if ((settingInfo != null)) {
                        _data.writeInt(1);
                        settingInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_sendAppsScreenSettingsToWearable, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void sendApplicationLaunchRequest(String deviceId, String packageName, String className) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    _data.writeString(packageName);
                    _data.writeString(className);
                    mRemote.transact(Stub.TRANSACTION_sendApplicationLaunchRequest, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void sendMessageDeliveryReq(String deviceId, int caller, byte[] requestInfo, MessageDeliveryCallback observer) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    _data.writeInt(caller);
                    _data.writeByteArray(requestInfo);
                    _data.writeStrongBinder((((observer != null)) ? (observer.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_sendMessageDeliveryReq, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setBatterySetting(BatterySetting batterySetting) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((batterySetting != null)) {
                        _data.writeInt(1);
                        batterySetting.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_setBatterySetting, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setPSMMode(int psmMode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(psmMode);
                    mRemote.transact(Stub.TRANSACTION_setPSMMode, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setPSMAdditionalLimits(int psmAdditionalLimits) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(psmAdditionalLimits);
                    mRemote.transact(Stub.TRANSACTION_setPSMAdditionalLimits, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setBnRPrefBooleanValueWithFilename(String nodeId, String prefFilName, String key, boolean boolValue) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(nodeId);
                    _data.writeString(prefFilName);
                    _data.writeString(key);
                    _data.writeInt(((boolValue) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_setBnRPrefBooleanValueWithFilename, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setPreferenceBooleanWithFilename(String nodeId, String prefFilName, String key, boolean boolValue) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(nodeId);
                    _data.writeString(prefFilName);
                    _data.writeString(key);
                    _data.writeInt(((boolValue) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_setPreferenceBooleanWithFilename, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setPreferenceWithFilename(String nodeId, String prefFilName, String key, String stringValue) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(nodeId);
                    _data.writeString(prefFilName);
                    _data.writeString(key);
                    _data.writeString(stringValue);
                    mRemote.transact(Stub.TRANSACTION_setPreferenceWithFilename, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setPreferenceStringToCe(String prefFilName, String key, String value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(prefFilName);
                    _data.writeString(key);
                    _data.writeString(value);
                    mRemote.transact(Stub.TRANSACTION_setPreferenceStringToCe, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setPreferenceIntToCe(String prefFilName, String key, int value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(prefFilName);
                    _data.writeString(key);
                    _data.writeInt(value);
                    mRemote.transact(Stub.TRANSACTION_setPreferenceIntToCe, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setPreferenceBooleanToCe(String prefFilName, String key, boolean boolValue) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(prefFilName);
                    _data.writeString(key);
                    _data.writeInt(((boolValue) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_setPreferenceBooleanToCe, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setPluginNodeId() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_setPluginNodeId, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setBnRsaAccessToken(String newToken) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(newToken);
                    mRemote.transact(Stub.TRANSACTION_setBnRsaAccessToken, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setBnRsaUserId(String userId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(userId);
                    mRemote.transact(Stub.TRANSACTION_setBnRsaUserId, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setCurrentRequestID(String id) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(id);
                    mRemote.transact(Stub.TRANSACTION_setCurrentRequestID, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setIsRestoreRecommendationDialogDismissButtonPressed(boolean value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(((value) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_setIsRestoreRecommendationDialogDismissButtonPressed, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setAutoBackupSwitchValue(boolean value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(((value) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_setAutoBackupSwitchValue, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setCallRejectMessageListener(CallRejectMessageListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_setCallRejectMessageListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setGoogleAccountListener(GoogleAccountListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_setGoogleAccountListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setAutoBackupSwitchChangeListener(AutoBackupSwitchChangeListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_setAutoBackupSwitchChangeListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setAccountAndBackupListener(AccountAndBackupListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_setAccountAndBackupListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setBackupDeviceList(List<SSBackupItem> ssBackupItemList) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeTypedList(ssBackupItemList);
                    mRemote.transact(Stub.TRANSACTION_setBackupDeviceList, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void sendAutoBackupStatusToFamilyWatch(boolean status, boolean result) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(((status) ? (1) : (0)));
                    _data.writeInt(((result) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_sendAutoBackupStatusToFamilyWatch, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void sendJSONDataFromApp(String nodeId, int actionMsgId, String actionMsgJSON) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(nodeId);
                    _data.writeInt(actionMsgId);
                    _data.writeString(actionMsgJSON);
                    mRemote.transact(Stub.TRANSACTION_sendJSONDataFromApp, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void sendJSONDataFromAppWithId(int providerId, String nodeId, int actionMsgId, String actionMsgJSON) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(providerId);
                    _data.writeString(nodeId);
                    _data.writeInt(actionMsgId);
                    _data.writeString(actionMsgJSON);
                    mRemote.transact(Stub.TRANSACTION_sendJSONDataFromAppWithId, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void sendBackupDeleteRequest(SSBackupDeleteResponseListener listener, List<String> backupDeviceList) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    _data.writeStringList(backupDeviceList);
                    mRemote.transact(Stub.TRANSACTION_sendBackupDeleteRequest, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setBackupState(boolean value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(((value) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_setBackupState, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setDataAccessAgreementStatusForChinaModel(boolean agreementStatus) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(((agreementStatus) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_setDataAccessAgreementStatusForChinaModel, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setAutoBackupCompletionFailStatus(boolean status) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(((status) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_setAutoBackupCompletionFailStatus, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setAutoBackupFailCount(int count) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(count);
                    mRemote.transact(Stub.TRANSACTION_setAutoBackupFailCount, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setCopyToSamsungCloudSwitchStatus(boolean value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(((value) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_setCopyToSamsungCloudSwitchStatus, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setAREmojiListUpdatedStatus(boolean value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(((value) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_setAREmojiListUpdatedStatus, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void sendSettingsEventMessage(String deviceId, String to, byte[] data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    _data.writeString(to);
                    _data.writeByteArray(data);
                    mRemote.transact(Stub.TRANSACTION_sendSettingsEventMessage, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setAlertStyleAttribute(Device target, String attribute, String packageName, boolean compositeDrawableFlag) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((target != null)) {
                        _data.writeInt(1);
                        target.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(attribute);
                    _data.writeString(packageName);
                    _data.writeInt(((compositeDrawableFlag) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_setAlertStyleAttribute, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setAlertStyleAttributeIndex(Device target, String attribute, String packageName, int compositeDrawableIndex) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((target != null)) {
                        _data.writeInt(1);
                        target.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(attribute);
                    _data.writeString(packageName);
                    _data.writeInt(compositeDrawableIndex);
                    mRemote.transact(Stub.TRANSACTION_setAlertStyleAttributeIndex, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setAppsAttribute(Device target, String attribute, int styleType, String packageName, boolean value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((target != null)) {
                        _data.writeInt(1);
                        target.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(attribute);
                    _data.writeInt(styleType);
                    _data.writeString(packageName);
                    _data.writeInt(((value) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_setAppsAttribute, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setIntSettingsAttribute(Device targetDevice, String attribute, int value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((targetDevice != null)) {
                        _data.writeInt(1);
                        targetDevice.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(attribute);
                    _data.writeInt(value);
                    mRemote.transact(Stub.TRANSACTION_setIntSettingsAttribute, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void sendRequestMessageToWatch(Device targetDevice, String msgId, boolean data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((targetDevice != null)) {
                        _data.writeInt(1);
                        targetDevice.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(msgId);
                    _data.writeInt(((data) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_sendRequestMessageToWatch, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void sendNumberSyncSetupReq(int inSimId, String nodeId, int inEventType, int inSetupDeactivationStatus, boolean isBackupDevice) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(inSimId);
                    _data.writeString(nodeId);
                    _data.writeInt(inEventType);
                    _data.writeInt(inSetupDeactivationStatus);
                    _data.writeInt(((isBackupDevice) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_sendNumberSyncSetupReq, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void sendWearableNumberRequestFromApp(int inSimId, String nodeId, int result, int reason) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(inSimId);
                    _data.writeString(nodeId);
                    _data.writeInt(result);
                    _data.writeInt(reason);
                    mRemote.transact(Stub.TRANSACTION_sendWearableNumberRequestFromApp, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void sendFmwResetWatchReq(String targetDeviceNodeId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(targetDeviceNodeId);
                    mRemote.transact(Stub.TRANSACTION_sendFmwResetWatchReq, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setQuickLaunchAppData(String deviceId, String appPackageName, boolean isAdd) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    _data.writeString(appPackageName);
                    _data.writeInt(((isAdd) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_setQuickLaunchAppData, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setQuickLaunchFeatureData(String deviceId, String featurePackageName, boolean isAdd) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    _data.writeString(featurePackageName);
                    _data.writeInt(((isAdd) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_setQuickLaunchFeatureData, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean setAutoSwitchOffOn(boolean isOn) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(((isOn) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_setAutoSwitchOffOn, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void setCloudSyncOffOn(String bltAddress, boolean isOn) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(bltAddress);
                    _data.writeInt(((isOn) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_setCloudSyncOffOn, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void sendEsimEventMessage(int msgType, Bundle eSimInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(msgType);
                    if ((eSimInfo != null)) {
                        _data.writeInt(1);
                        eSimInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_sendEsimEventMessage, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void sendEsimTestEventMessage(int inCallbackId, Bundle eSimInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(inCallbackId);
                    if ((eSimInfo != null)) {
                        _data.writeInt(1);
                        eSimInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_sendEsimTestEventMessage, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void sendWatchName(String deviceId, String watchName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    _data.writeString(watchName);
                    mRemote.transact(Stub.TRANSACTION_sendWatchName, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void sendTilesLaunchResponseToWatch(String deviceId, int launchResult) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    _data.writeInt(launchResult);
                    mRemote.transact(Stub.TRANSACTION_sendTilesLaunchResponseToWatch, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setCompanionComplication(String deviceID, int slotId, String complicationProviderName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceID);
                    _data.writeInt(slotId);
                    _data.writeString(complicationProviderName);
                    mRemote.transact(Stub.TRANSACTION_setCompanionComplication, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void sendKidsHeartBeatOnEulaChange(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_sendKidsHeartBeatOnEulaChange, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setPrivateUserStyle(String deviceID, String data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceID);
                    _data.writeString(data);
                    mRemote.transact(Stub.TRANSACTION_setPrivateUserStyle, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setIdleWatchFace(String deviceID, String packageName, String className, int favoriteId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceID);
                    _data.writeString(packageName);
                    _data.writeString(className);
                    _data.writeInt(favoriteId);
                    mRemote.transact(Stub.TRANSACTION_setIdleWatchFace, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setFlavorOnEditMode(String flavorId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(flavorId);
                    mRemote.transact(Stub.TRANSACTION_setFlavorOnEditMode, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void sendQuickPanelItemUpdates(String deviceId, List<QuickPanelGlobalItem> items) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    _data.writeTypedList(items);
                    mRemote.transact(Stub.TRANSACTION_sendQuickPanelItemUpdates, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setQuickLaunchOn(String deviceId, boolean on, boolean sendToWatch) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    _data.writeInt(((on) ? (1) : (0)));
                    _data.writeInt(((sendToWatch) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_setQuickLaunchOn, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setQuickLaunchSHealthExerciseData(String deviceId, String exercisePackageName, boolean sendToWatch) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    _data.writeString(exercisePackageName);
                    _data.writeInt(((sendToWatch) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_setQuickLaunchSHealthExerciseData, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setQuickPanelCallBackListener(String deviceId, QuickPanelCallBack callBack) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    _data.writeStrongBinder((((callBack != null)) ? (callBack.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_setQuickPanelCallBackListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setReplaceBackup(boolean status) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(((status) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_setReplaceBackup, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setReportDiagnostic(String deviceId, boolean reportOn) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    _data.writeInt(((reportOn) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_setReportDiagnostic, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setRequiredBackupFailNotification(boolean status) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(((status) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_setRequiredBackupFailNotification, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setResetProgressState(int resetState) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(resetState);
                    mRemote.transact(Stub.TRANSACTION_setResetProgressState, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setRestoredDeviceDisplayName(String restoreDevice) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(restoreDevice);
                    mRemote.transact(Stub.TRANSACTION_setRestoredDeviceDisplayName, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setSECUserStyle(String styleId, String styleOptionId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(styleId);
                    _data.writeString(styleOptionId);
                    mRemote.transact(Stub.TRANSACTION_setSECUserStyle, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setSSBackupAllowed(boolean allow) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(((allow) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_setSSBackupAllowed, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setSSBackupStatus(boolean status) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(((status) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_setSSBackupStatus, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setSameModelBackupStatus(boolean status) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(((status) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_setSameModelBackupStatus, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setSelectedDeviceInformation(String selcectedDeviceId, String selectedDeviceModelNumber, String timeStamp, String deviceOSType) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(selcectedDeviceId);
                    _data.writeString(selectedDeviceModelNumber);
                    _data.writeString(timeStamp);
                    _data.writeString(deviceOSType);
                    mRemote.transact(Stub.TRANSACTION_setSelectedDeviceInformation, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setServiceAccessNoticeAgreedValue(String deviceId, String packageName, boolean status) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    _data.writeString(packageName);
                    _data.writeInt(((status) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_setServiceAccessNoticeAgreedValue, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setSettingsAttribute(Device targetDevice, String attribute, boolean value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((targetDevice != null)) {
                        _data.writeInt(1);
                        targetDevice.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(attribute);
                    _data.writeInt(((value) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_setSettingsAttribute, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setSetupWizardCompleted(String btAddress, boolean value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    _data.writeInt(((value) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_setSetupWizardCompleted, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setSetupWizardKidsMode(String btAddress, boolean value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    _data.writeInt(((value) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_setSetupWizardKidsMode, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setSetupWizardPhoneSwitching(String btAddress, boolean value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    _data.writeInt(((value) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_setSetupWizardPhoneSwitching, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setSetupWizardStarted(String btAddress, boolean value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    _data.writeInt(((value) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_setSetupWizardStarted, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setSkipOrNotCompleteSSRestore(boolean status) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(((status) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_setSkipOrNotCompleteSSRestore, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setTilesNotationStatus(boolean status) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(((status) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_setTilesNotationStatus, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setTipsCloudDownload(String deviceId, boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    _data.writeInt(((enabled) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_setTipsCloudDownload, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setUserAgreementStatusForChinaModel(boolean isAgreed) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(((isAgreed) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_setUserAgreementStatusForChinaModel, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setUserLastSelectedDevice(String deviceId, String from) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    _data.writeString(from);
                    mRemote.transact(Stub.TRANSACTION_setUserLastSelectedDevice, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setWatchFaceList(String deviceID, List<ExWatchFace> list) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceID);
                    _data.writeTypedList(list);
                    mRemote.transact(Stub.TRANSACTION_setWatchFaceList, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setWatchFaceOrderType(WatchFaceOrderType orderType, String deviceID) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((orderType != null)) {
                        _data.writeInt(1);
                        orderType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(deviceID);
                    mRemote.transact(Stub.TRANSACTION_setWatchFaceOrderType, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setWatchSaUpdateRequired(String deviceId, boolean isRequired) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    _data.writeInt(((isRequired) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_setWatchSaUpdateRequired, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setWatchSettingItemRestoreStatus(int status) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(status);
                    mRemote.transact(Stub.TRANSACTION_setWatchSettingItemRestoreStatus, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void settingsLongLifeLog(String msg, String prefix) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(msg);
                    _data.writeString(prefix);
                    mRemote.transact(Stub.TRANSACTION_settingsLongLifeLog, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void showAppInstallNotification(String deviceId, String appName, String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    _data.writeString(appName);
                    _data.writeString(packageName);
                    mRemote.transact(Stub.TRANSACTION_showAppInstallNotification, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void showFamilyWatchBNRNotification(FamilyWatchNotificationType type) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((type != null)) {
                        _data.writeInt(1);
                        type.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_showFamilyWatchBNRNotification, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void showGeneralErrorNotification(int errorCode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(errorCode);
                    mRemote.transact(Stub.TRANSACTION_showGeneralErrorNotification, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void showGeneralErrorNotificationForRestore(int errorCode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(errorCode);
                    mRemote.transact(Stub.TRANSACTION_showGeneralErrorNotificationForRestore, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void showNotificationForDeleteBackup() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_showNotificationForDeleteBackup, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void showNotificationForSSRestore() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_showNotificationForSSRestore, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void showPopupViewToInstallSSFromStore(String modeType) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(modeType);
                    mRemote.transact(Stub.TRANSACTION_showPopupViewToInstallSSFromStore, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void showSDInstallingNotification() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_showSDInstallingNotification, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void showSSSetupNotification() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_showSSSetupNotification, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void startBGdownload(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_startBGdownload, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void startBackupBeforeResetting() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_startBackupBeforeResetting, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void startConfigActivityForWSLWatchFace(String packageName, String className, String deviceID, int favoriteId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeString(className);
                    _data.writeString(deviceID);
                    _data.writeInt(favoriteId);
                    mRemote.transact(Stub.TRANSACTION_startConfigActivityForWSLWatchFace, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void startEditing(String packageName, String className, int favoriteId, String deviceID) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeString(className);
                    _data.writeInt(favoriteId);
                    _data.writeString(deviceID);
                    mRemote.transact(Stub.TRANSACTION_startEditing, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void startGoogleAssistantSetup() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_startGoogleAssistantSetup, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean startGooglePay() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_startGooglePay, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void startManualBackup(int backupType, ManualBackupCompleteListener manualBackupCompleteListener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(backupType);
                    _data.writeStrongBinder((((manualBackupCompleteListener != null)) ? (manualBackupCompleteListener.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_startManualBackup, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void startSetupWizardActivity(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_startSetupWizardActivity, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean stfKidsModeEnabled(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_stfKidsModeEnabled, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void stopWatchDump(int watchDumpTriggerPoint) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(watchDumpTriggerPoint);
                    mRemote.transact(Stub.TRANSACTION_stopWatchDump, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void switchToUpdateOrInstallPage(String modeType) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(modeType);
                    mRemote.transact(Stub.TRANSACTION_switchToUpdateOrInstallPage, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void syncTipsResources(String deviceId, boolean clearDownloadState) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    _data.writeInt(((clearDownloadState) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_syncTipsResources, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void syncToWatchFromWatchFaceManager(List<WatchFacePackageClassSet> watchfaces) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeTypedList(watchfaces);
                    mRemote.transact(Stub.TRANSACTION_syncToWatchFromWatchFaceManager, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unRegisterBatteryIssueReceivedListener(String listenerIdentifierKey) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(listenerIdentifierKey);
                    mRemote.transact(Stub.TRANSACTION_unRegisterBatteryIssueReceivedListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unRegisterBatteryUsageLimitApListener(String listenerIdentifierKey) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(listenerIdentifierKey);
                    mRemote.transact(Stub.TRANSACTION_unRegisterBatteryUsageLimitApListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unRegisterCharacterWatchFaceEventListener() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_unRegisterCharacterWatchFaceEventListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unRegisterEsimBesideListener(String beforeCategory) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(beforeCategory);
                    mRemote.transact(Stub.TRANSACTION_unRegisterEsimBesideListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unRegisterEsimSetupListener() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_unRegisterEsimSetupListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unRegisterEsimWebviewListener(String beforeCategory) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(beforeCategory);
                    mRemote.transact(Stub.TRANSACTION_unRegisterEsimWebviewListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unRegisterGalaxyStoreModeObserver(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_unRegisterGalaxyStoreModeObserver, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unRegisterInstallWatchFaceCallback() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_unRegisterInstallWatchFaceCallback, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unRegisterMemoryUsageChangeListener(String key) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(key);
                    mRemote.transact(Stub.TRANSACTION_unRegisterMemoryUsageChangeListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unRegisterProfileManageListener() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_unRegisterProfileManageListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unRegisterRamInfoReceivedListener() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_unRegisterRamInfoReceivedListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unRegisterStorageFileListReceivedListener(StorageFileListReceivedListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_unRegisterStorageFileListReceivedListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unRegisterStorageInfoReceivedListener(StorageInfoReceivedListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_unRegisterStorageInfoReceivedListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unRegisterTilesEventListener() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_unRegisterTilesEventListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unRegisterTutorialMessageListener() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_unRegisterTutorialMessageListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unRegisterWatchFaceEventListener() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_unRegisterWatchFaceEventListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void uninstallWatchFaces(List<String> watchFaces, String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStringList(watchFaces);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_uninstallWatchFaces, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unregisterAppLicensesListener() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_unregisterAppLicensesListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unregisterBatterySettingChangeListener(String listenerIdentifierKey) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(listenerIdentifierKey);
                    mRemote.transact(Stub.TRANSACTION_unregisterBatterySettingChangeListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unregisterBatteryUsageChangeListener(String listenerIdentifierKey) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(listenerIdentifierKey);
                    mRemote.transact(Stub.TRANSACTION_unregisterBatteryUsageChangeListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unregisterCloudUpdateListener() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_unregisterCloudUpdateListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unregisterDashBoardInfoListener(String listenerIdentifierKey) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(listenerIdentifierKey);
                    mRemote.transact(Stub.TRANSACTION_unregisterDashBoardInfoListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unregisterForBatteryStatistics(String listenerName, String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(listenerName);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_unregisterForBatteryStatistics, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unregisterForScreenshotSavePath(String listenerHash) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(listenerHash);
                    mRemote.transact(Stub.TRANSACTION_unregisterForScreenshotSavePath, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unregisterLegalInformationDataChange(String listenerKey) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(listenerKey);
                    mRemote.transact(Stub.TRANSACTION_unregisterLegalInformationDataChange, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unregisterMainBatteryListener() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_unregisterMainBatteryListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unregisterQuickLaunchChangeListener(String listenerKey) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(listenerKey);
                    mRemote.transact(Stub.TRANSACTION_unregisterQuickLaunchChangeListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void updateWatchContactInfo(String watchId, String name) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(watchId);
                    _data.writeString(name);
                    mRemote.transact(Stub.TRANSACTION_updateWatchContactInfo, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unregisterSettingsMessageEventListener(String key) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(key);
                    mRemote.transact(Stub.TRANSACTION_unregisterSettingsMessageEventListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unregisterWatchResetListener() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_unregisterWatchResetListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unregisterWatchAppsEventListener(int identifier) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(identifier);
                    mRemote.transact(Stub.TRANSACTION_unregisterWatchAppsEventListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void updateSmartSwitchDeepSleepMode() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_updateSmartSwitchDeepSleepMode, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unregisterSDInstallListener(String listenerHash) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(listenerHash);
                    mRemote.transact(Stub.TRANSACTION_unregisterSDInstallListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean unregisterSearchableCompanionListener(String listenerId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(listenerId);
                    mRemote.transact(Stub.TRANSACTION_unregisterSearchableCompanionListener, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void updatePreference(String deviceID, String key, String value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceID);
                    _data.writeString(key);
                    _data.writeString(value);
                    mRemote.transact(Stub.TRANSACTION_updatePreference, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void watchSASyncRequestFromPlugin() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_watchSASyncRequestFromPlugin, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void updateQuickMessage(String deviceId, List<QuickMessageItem> quickMessageList) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    _data.writeTypedList(quickMessageList);
                    mRemote.transact(Stub.TRANSACTION_updateQuickMessage, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void updateEmojiTemplate(String deviceId, List<String> emojiResponseList) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    _data.writeStringList(emojiResponseList);
                    mRemote.transact(Stub.TRANSACTION_updateEmojiTemplate, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void watchFaceLongLifLog(String tag, String message) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(tag);
                    _data.writeString(message);
                    mRemote.transact(Stub.TRANSACTION_watchFaceLongLifLog, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unregisterTilesNotationMessageListener() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_unregisterTilesNotationMessageListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unregisterWatchSettingsContentObserver(String className) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(className);
                    mRemote.transact(Stub.TRANSACTION_unregisterWatchSettingsContentObserver, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unregisterWatchDumpUsingGoogleApi(String listenerHash) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(listenerHash);
                    mRemote.transact(Stub.TRANSACTION_unregisterWatchDumpUsingGoogleApi, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unregisterRestoreProcessListener(String restoreProcessListenerHash) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(restoreProcessListenerHash);
                    mRemote.transact(Stub.TRANSACTION_unregisterRestoreProcessListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unregisterTipsDownloadListener(String listenerHash) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(listenerHash);
                    mRemote.transact(Stub.TRANSACTION_unregisterTipsDownloadListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
