/*
 * Static helpers for the FirstNet number-sync screens and background jobs, with no instance state.
 * Several helpers first resolve the watch id through getDeviceId, which falls back from the
 * connected Gear device to the activated device and then to the user's last selected one. That id
 * scopes the connection queries and the per-device preference files. Capability checks ask the
 * companion service whether the number-sync solution is HALO and cache the answer per device,
 * while the synced-watch-list refresh runs as WorkManager work kept single by a unique name and a
 * saved flag. Builders describe failed REST calls as FNNumberSyncFailedApiDataModel objects, which
 * the navigation helpers pass to the failed screen or put into an intent.
 */
package com.samsung.android.waterplugin.numbersync;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentActivity;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.att.cso.numbersync.MKapp.halo.pojo.ErrorResponse;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.Node;
import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder;
import com.samsung.android.app.watchmanager.plugin.libfactory.util.DeviceInfo2;
import com.samsung.android.companionapps.alarm.model.LogHelper;
import com.samsung.android.companionapps.message.common.MessageLog;
import com.samsung.android.companionservice.FirstNetNumberSync.FirstNetNumberSyncStorageUtil;
import com.samsung.android.companionservice.FirstNetNumberSync.FirstNetNumberSyncUtil;
import com.samsung.android.companionservice.aidl.ICompanionServiceInterface;
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus;
import com.samsung.android.companionservice.aidl.connection.ConnectionType;
import com.samsung.android.companionservice.connection.bluetooth.watch.WatchData;
import com.samsung.android.companionservice.linker.ConnectionCompanionLinker;
import com.samsung.android.companionservice.manager.WearableDeviceFactory;
import com.samsung.android.numbersync.authentication.NumberSyncAuthentication;
import com.samsung.android.numbersync.common.FNNumberSyncFailedApiDataModel;
import com.samsung.android.numbersync.common.NSLog;
import com.samsung.android.numbersync.restapimanager.createtwinningrelation.datamodels.TwinningRelation;
import com.samsung.android.uhm.framework.HostManagerConnector;
import com.samsung.android.waterplugin.CompanionServiceClient;
import com.samsung.android.waterplugin.WaterPluginApplication;
import com.samsung.android.waterplugin.activity.ActivityStackManager;
import com.samsung.android.waterplugin.activity.Navigator;
import com.samsung.android.waterplugin.backuprestore.fragment.BatteryIssueLauncher;
import com.samsung.android.waterplugin.connection.WatchConnectionManager;
import com.samsung.android.waterplugin.esim.general.EsimActivityLauncher;
import com.samsung.android.waterplugin.numbersync.common.FNNumberSyncNotificationUtil;
import com.samsung.android.waterplugin.numbersync.fragment.BTDisconnectedMobilePlanFragment;
import com.samsung.android.waterplugin.numbersync.fragment.FailedScreenFragment;
import com.samsung.android.waterplugin.numbersync.syncedwatch.SyncedWatch;
import com.samsung.android.waterplugin.utils.HostManagerUtils;

import unnamed.StringFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class contains utility methods of FirstNet-Number Sync.
 */
public class NumberSyncUtil {
  /**
   * Log tag used by the helpers here; isNumberSyncCapibilityHalo also logs under the
   * CompanionServiceClient tag.
   */
  private static final String TAG = "NumberSyncUtil";
  /**
   * Unique WorkManager name shared by the enqueue, the state query in isRefreshWorkScheduled and
   * the cancel; all three must use this same name, or the KEEP policy and the cancel would act on
   * different work.
   */
  private static final String REFRESH_SYNCED_WATCH_LIST_PERIODIC_WORK_UNIQUE_NAME =
      "ns_fn_water_refresh_synced_watch_list_work";
  /**
   * Keys of the nested error body read by getErrorTypeFromErrorResponse: the outer key holds an
   * object whose error and error_description strings are read.
   */
  private static final String ERROR_RESPONSE_JSON_KEY_RESPONSE = "response";
  private static final String ERROR_RESPONSE_JSON_KEY_ERROR = "error";
  private static final String ERROR_RESPONSE_JSON_KEY_ERROR_DESCRIPTION = "error_description";

  /**
   * Resolves the watch id with getDeviceId, asks the host manager connector for that device's
   * connection status and returns its type; the switch only logs which of NONE, BLUETOOTH or CLOUD
   * came back and changes nothing.
   */
  public static ConnectionType getConnectionState(Context context) {
    String deviceId = NumberSyncUtil.getDeviceId(context);
    WatchConnectionManager watchConnectionManager = WatchConnectionManager.INSTANCE;

    ConnectionType connectionType = CompanionServiceClient.hostManagerConnector
        .getConnectionStatus(deviceId)
        .getConnectionType();

    switch (connectionType) {
      case NONE:
        NSLog.i(TAG, "NumberSyncUtil.getConnectionState: ", "connectionType NONE");
        break;
      case BLUETOOTH:
        NSLog.i(TAG, "NumberSyncUtil.getConnectionState: ", "connectionType BLUETOOTH");
        break;
      case CLOUD:
        NSLog.i(TAG, "NumberSyncUtil.getConnectionState: ", "connectionType CLOUD");
        break;
    }
    return connectionType;
  }

  /**
   * Same lookup as getConnectionState, but returns the status's own connected flag rather than its
   * type; its log lines reuse the getConnectionState label, so the two calls look alike in logs.
   */
  public static boolean isConnected(Context context) {
    String deviceId = NumberSyncUtil.getDeviceId(context);

    ConnectionStatus connectionStatus = CompanionServiceClient.hostManagerConnector
        .getConnectionStatus(deviceId);

      switch (connectionStatus.getConnectionType()) {
          case NONE:
              NSLog.i(TAG, "NumberSyncUtil.getConnectionState: ", "connectionType NONE");
              break;
          case BLUETOOTH:
              NSLog.i(TAG, "NumberSyncUtil.getConnectionState: ", "connectionType BLUETOOTH");
              break;
          case CLOUD:
              NSLog.i(TAG, "NumberSyncUtil.getConnectionState: ", "connectionType CLOUD");
              break;
      }

    return connectionStatus.isConnected();
  }

  /**
   * This method returns the device-id to be used for watch related operations in Number-Sync.
   * The method follows this flow: <br>
   * <ol>
   *   <li> 1. Try and obtain the connected "Gear" device id </li>
   *   <li> 2. If it is 'null' or empty, use the activated device from WatchData </li>
   *   <li> 3. If it is still 'null' or empty, use the device the user last selected </li>
   * </ol>
   *
   * @return deviceId of the smart watch
   */
  public static String getDeviceId(Context context) {
    // Step one: the connected device of type Gear; a null, empty or whitespace-only id falls
    // through to the later steps.
    String deviceId = WearableDeviceFactory.getInstance().getConnectedDeviceIdByType("Gear");
    MessageLog.logNumberSync("deviceId from WearableDeviceFactory.getInstance().getConnectedDeviceIdByType: ", deviceId, TAG, "NumberSyncUtil.getDeviceId");
    // Step two runs only with a non-null context; any exception is logged and swallowed, so step
    // three still gets a chance.
    if ((deviceId == null || deviceId.trim().isEmpty()) && context != null) {
      NSLog.i(
          TAG,
          "NumberSyncUtil.getDeviceId ",
          "deviceId is null and using WatchData to get deviceId");
      try {
        deviceId = WatchData.INSTANCE.getActivatedDevice(context);
        NSLog.i(
                TAG,
                "NumberSyncUtil.getDeviceId ",
                "deviceId from WatchData.INSTANCE.getActivatedDevice: " + deviceId);
      }catch (Exception e){
        NSLog.i( TAG,  "NumberSyncUtil.getDeviceId error" , "getActivatedDevice giving exception: " + e.getMessage());
      }
    }

    // Fall back to the device the user last selected
    if (deviceId == null || deviceId.trim().isEmpty()) {
      NSLog.i(
              TAG,
              "NumberSyncUtil.getDeviceId ",
              "deviceId is null and using ConnectionCompanionLinker to get deviceId");
     try {
       // This last source is also guarded by a catch, so when every source fails or returns
       // nothing the method returns null, empty or blank, and the work-status file names below are
       // then built from that value.
       deviceId = ConnectionCompanionLinker.INSTANCE.getUserLastSelectedDevice();
       NSLog.i(
          TAG,
          "NumberSyncUtil.getDeviceId ",
          "deviceId from ConnectionCompanionLinker.INSTANCE.getUserLastSelectedDevice: " + deviceId);
     }catch (Exception e){
        NSLog.i( TAG,  "NumberSyncUtil.getDeviceId error " , "getUserLastSelectedDevice giving exception: " + e.getMessage());
      }
    }

    MessageLog.logNumberSync("returning deviceId: ", deviceId, TAG, "NumberSyncUtil.getDeviceId");
    return deviceId;
  }

  /**
   * Builds the failure record for a failed get-twinning-list call: the caller's error id, a fixed
   * error code, the REST API type name and the screen it came from; a new model is made on each
   * call.
   */
  public static FNNumberSyncFailedApiDataModel getTwinningRelationsData(
      String errorId, String fragmentFrom) {
    FNNumberSyncFailedApiDataModel fnNumberSyncFailedApiDataModel =
        new FNNumberSyncFailedApiDataModel();
    fnNumberSyncFailedApiDataModel.setErrorID(errorId);
    fnNumberSyncFailedApiDataModel.setErrorCode("PD-GE-RsC-");
    fnNumberSyncFailedApiDataModel.setRestApiType("FnNumberSyncGetTwinningList");
    fnNumberSyncFailedApiDataModel.setFragmentFrom(fragmentFrom);

    return fnNumberSyncFailedApiDataModel;
  }

  /**
   * Failure record for the eligibility call; unlike the other builders it uses the placeholder
   * code noCodeProvided rather than a coded value.
   */
  public static FNNumberSyncFailedApiDataModel getTwinningRelationEligibilityRetryEventData(
      String errorID, String fragmentFrom) {
    FNNumberSyncFailedApiDataModel fnNumberSyncFailedApiDataModel =
        new FNNumberSyncFailedApiDataModel();
    fnNumberSyncFailedApiDataModel.setErrorID(errorID);
    fnNumberSyncFailedApiDataModel.setErrorCode("noCodeProvided");
    fnNumberSyncFailedApiDataModel.setRestApiType("FnNumberSyncTwinningRelationEligibilityApi");
    fnNumberSyncFailedApiDataModel.setFragmentFrom(fragmentFrom);
    return fnNumberSyncFailedApiDataModel;
  }

  /**
   * Failure record for the create call, and the only builder that also stores a TAC code, kept as
   * the previous TAC code.
   */
  public static FNNumberSyncFailedApiDataModel createTwinningRelationData(
      String errorId, String fragmentFrom, String tacCode) {
    FNNumberSyncFailedApiDataModel fnNumberSyncFailedApiDataModel =
        new FNNumberSyncFailedApiDataModel();
    fnNumberSyncFailedApiDataModel.setErrorID(errorId);
    fnNumberSyncFailedApiDataModel.setErrorCode("PD-PO-R-");
    fnNumberSyncFailedApiDataModel.setRestApiType("FnNumberSyncCreateTwinningRelationApi");
    fnNumberSyncFailedApiDataModel.setFragmentFrom(fragmentFrom);
    fnNumberSyncFailedApiDataModel.setPreviousTacCode(tacCode);
    return fnNumberSyncFailedApiDataModel;
  }

  /**
   * Failure record for the update call, holding the relation id and the status passed in,
   * alongside the usual id, code, API type and source screen.
   */
  public static FNNumberSyncFailedApiDataModel getUpdateTwinningRelationRetryEventData(
      String errorId, String twinningRelationId, String twinningRelationStatus, String fragmentFrom) {
    FNNumberSyncFailedApiDataModel fnNumberSyncFailedApiDataModel =
        new FNNumberSyncFailedApiDataModel();
    fnNumberSyncFailedApiDataModel.setErrorID(errorId);
    fnNumberSyncFailedApiDataModel.setErrorCode("PD-PU-RIDST-");
    fnNumberSyncFailedApiDataModel.setRestApiType("FnNumberSyncUpdateApi");
    fnNumberSyncFailedApiDataModel.setTwinningRelationId(twinningRelationId);
    fnNumberSyncFailedApiDataModel.setTwinningRelationStatus(twinningRelationStatus);
    fnNumberSyncFailedApiDataModel.setFragmentFrom(fragmentFrom);
    return fnNumberSyncFailedApiDataModel;
  }

  /**
   * Failure record for the delete call; it stores the relation id but, unlike the update record,
   * no status.
   */
  public static FNNumberSyncFailedApiDataModel getDeleteTwinningRelationRetryEventData(
      String errorId, String twinningRelationId, String fragmentFrom) {
    FNNumberSyncFailedApiDataModel fnNumberSyncFailedApiDataModel =
        new FNNumberSyncFailedApiDataModel();
    fnNumberSyncFailedApiDataModel.setErrorID(errorId);
    fnNumberSyncFailedApiDataModel.setErrorCode("PD-DE-RID-");
    fnNumberSyncFailedApiDataModel.setRestApiType("FnNumberSyncDeleteApi");
    fnNumberSyncFailedApiDataModel.setTwinningRelationId(twinningRelationId);
    fnNumberSyncFailedApiDataModel.setFragmentFrom(fragmentFrom);
    return fnNumberSyncFailedApiDataModel;
  }

  /**
   * Public entry that only delegates to putFailedApiDataModelBundle; the model ends up two levels
   * deep in the intent.
   */
  public static void putFailedApiDataModelIntoIntent(
      FNNumberSyncFailedApiDataModel fnNumberSyncFailedApiDataModel, Intent intent) {
    putFailedApiDataModelBundle(fnNumberSyncFailedApiDataModel, intent);
  }

  /**
   * The model is wrapped in its own Bundle under the key fnNumberSyncFailedApiDataModel, and that
   * Bundle is added as the extra fnNumberSyncFailedApiDataModelBundle. A reader has to fetch the
   * Bundle extra first, then the parcelable from it, with both keys matching these strings.
   */
  private static void putFailedApiDataModelBundle(
      FNNumberSyncFailedApiDataModel fnNumberSyncFailedApiDataModel, Intent intent) {
    Bundle fnNumberSycFailedApiDataModelBundle = new Bundle();
    fnNumberSycFailedApiDataModelBundle.putParcelable(
        "fnNumberSyncFailedApiDataModel",
        fnNumberSyncFailedApiDataModel);
    intent.putExtra(
        "fnNumberSyncFailedApiDataModelBundle",
        fnNumberSycFailedApiDataModelBundle);
  }

  /**
   * This method returns a default callback of onBackButtonPressed
   *
   * @param fragmentActivity activity the callback navigates from
   * @param mDeviceId device id passed to the eSIM profile screen
   * @return onBackPressedCallback
   */
  public static OnBackPressedCallback getDefaultBackButtoncallback(Activity fragmentActivity, String mDeviceId) {
    NSLog.i(TAG, "OnBackPressedCallback", ">> Hit <<");
    // Created enabled, so once added to an OnBackPressedDispatcher it takes each back press in
    // place of the default handling; it is only built and returned here, not registered.
    OnBackPressedCallback onBackPressedCallback =
        new OnBackPressedCallback(true) {
          @Override
          public void handleOnBackPressed() {
            NSLog.i(TAG, "onBackPressedCallback", ">> Enter");
            // Bluetooth state is read when back is pressed, not when the callback is built, so the
            // target follows the connection at that moment.
            boolean isBTConnected = HostManagerUtils.isBTConnected(fragmentActivity);

            MessageLog.logNumberSyncFlag("is BT connected: ", TAG, "onBackPressedCallback", isBTConnected);

            // Disconnected leads to the Bluetooth-disconnected mobile plan screen; connected leads
            // to the eSIM profile screen for mDeviceId, with the activity's local class name
            // passed as the from value.
            if (!isBTConnected) {
              NSLog.i(TAG, "onBackPressedCallback -> BTDisconnectedMobilePlanFragment",
                  "navigating to BTDisconnectedMobilePlanFragment");
              Navigator.startSecondLvlFragment(
                  fragmentActivity, BTDisconnectedMobilePlanFragment.class);
            } else {
              NSLog.i(TAG, "onBackPressedCallback -> launchMobileNetworkActivity",
                  "navigating to ProfileActivity");
              gotoEsimProfileScreen(fragmentActivity, mDeviceId, fragmentActivity.getLocalClassName());
            }
            // Runs after either branch, so the number-sync activities on the back stack are
            // finished once the next screen has been started.
            ActivityStackManager.Companion.getInstance().finishActivityForFNNumberSyncBackStack();
          }
        };
    NSLog.i(TAG, "OnBackPressedCallback", ">> Complete <<");
    return onBackPressedCallback;
  }

  public static boolean isAuthInfoExist(NumberSyncAuthentication authentication) {
    NSLog.i(TAG, "isAuthInfoExist", ">> Enter");
    // True only when all four values are non-empty: access token, refresh token, FQDN URL and
    // token endpoint; a single empty one gives false. Each getter must return non-null, since
    // equals is called on its result.
    boolean isAuthInfoExist = !(authentication.getAccessToken().equals("") ||
        authentication.getRefreshToken().equals("") ||
        authentication.getFqdnUrl().equals("") ||
        authentication.getTokenEndpoint().equals(""));
    NSLog.i(TAG, "isAuthInfoExist", isAuthInfoExist ? "returning true" : "returning false");
    return isAuthInfoExist;
  }

  public static boolean isDeviceOsOlderThanHaloSDKMinVersion() {
    NSLog.i(TAG, "isDeviceOsOlderThanHaloSDKMinVersion", "Checking device OS version before starting authentication");
    NSLog.i(TAG, "isDeviceOsOlderThanHaloSDKMinVersion", "Device OS "+Build.VERSION.SDK_INT+" which is sufficient enough to access Halo SDK.");
    // Returns false on every OS level; SDK_INT is only written to the log.
    return false;
  }

  public static boolean isFirstNetNumberSyncCapable(Context context, String deviceID) {
    // A null context is replaced with the application context from AppResourcesHolder, so the
    // preference lookups below have one to use.
    if (context == null) {
      NSLog.i(
          TAG,
          "isFirstNetNumberSyncCapable",
          "context was null, so putting HostManagerApplication.getAppContext() as context");
      WaterPluginApplication application = WaterPluginApplication.instance;
      context = AppResourcesHolder.getAppContext();
    }

    // Per-device preferences file whose name comes from androidx.browser.trusted.c.f with a fixed
    // prefix and deviceID, the same call saveFirstNetNumberSyncCapabilityInSharedPreference makes,
    // so both touch one file.
    String FILENAME = androidx.browser.trusted.c.f("NumberSyncCapability ", deviceID);
    MessageLog.logNumberSync("filename: ", FILENAME, TAG, "isFirstNetNumberSyncCapable");

    String deviceInfoTag = DeviceInfo2.TAG;
    SharedPreferences prefs =
        _COROUTINE.a_2.r(context)
            .getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
    // The cached answer defaults to false when nothing has been saved for this device yet.
    boolean value = prefs.getBoolean("NumberSyncSolution", false);
    boolean isNumberSyncCapibilityHalo = isNumberSyncCapibilityHalo(deviceID);
    // The live answer from the companion service always wins: on a mismatch the cache is rewritten
    // and the live value returned, and on a match the two are equal anyway. Example: cache false,
    // service reports HALO, so true is saved and returned. The save queries the service a second
    // time rather than reusing this result.
    if (isNumberSyncCapibilityHalo != value) {
      NSLog.i(
          TAG,
          "isFirstNetNumberSyncCapable",
          "isNumberSyncCapibilityHalo != isFirstNetNumberSyncSupported");
      saveFirstNetNumberSyncCapability(context, deviceID);
      value = isNumberSyncCapibilityHalo;
    }
    MessageLog.logNumberSyncFlag("returning ", TAG, "isFirstNetNumberSyncCapable", value);
    return value;
  }

  /**
   * Asks the companion service for the device's number-sync solution string and returns true only
   * for an exact, case-sensitive HALO.
   */
  private static boolean isNumberSyncCapibilityHalo(String deviceID) {
    NSLog.i(TAG, "isNumberSyncCapibilityHalo", ">> Enter");
    HostManagerConnector hostManagerConnector = CompanionServiceClient.hostManagerConnector;
    String connectorTag = CompanionServiceClient.TAG;
    // Starts empty so a missing service, a null answer or any exception all end in false rather
    // than an error reaching the caller.
    String numbersyncSolution = "";
    try {
      ICompanionServiceInterface companionService = hostManagerConnector.companionService;
      if (companionService != null) {
        String firstNetNumberSyncCapability =
            companionService.getFirstNetNumberSyncCapability(deviceID);
        if (firstNetNumberSyncCapability != null) {
          numbersyncSolution = firstNetNumberSyncCapability;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      MessageLog.logNumberSync(" error occured: ", e.getMessage(), connectorTag, "getFirstNetNumberSyncCapability: ");
    }
    NSLog.i(connectorTag, "getFirstNetNumberSyncCapability", "returning: ".concat(numbersyncSolution));
    NSLog.i(
        TAG,
        "isNumberSyncCapibilityHalo",
        "firstNetNumberSyncCapability numbersyncSolution value: ".concat(numbersyncSolution));
    if (numbersyncSolution.equals("HALO")) {
      NSLog.i(
          TAG,
          "isNumberSyncCapibilityHalo",
          "firstNetNumberSyncCapability (numbersync.solution) is HALO, returning true");
      return true;
    }
    NSLog.i(TAG, "isNumberSyncCapibilityHalo", "returning false");
    return false;
  }

  /**
   * Queries the companion service again and stores that answer, rather than taking a value from
   * the caller, so the cache holds the service's current answer.
   */
  public static void saveFirstNetNumberSyncCapability(Context context, String deviceID) {
    NSLog.i(TAG, "saveFirstNetNumberSyncCapability", ">> Enter");
    boolean isNumberSyncCapibilityHalo = isNumberSyncCapibilityHalo(deviceID);
    NSLog.i(TAG, "saveFirstNetNumberSyncCapability", "saving deviceID: " + deviceID);
    NSLog.i(
        TAG, "saveFirstNetNumberSyncCapability", "saving value of numbersync.solution " + isNumberSyncCapibilityHalo);

    saveFirstNetNumberSyncCapabilityInSharedPreference(
        context, deviceID, isNumberSyncCapibilityHalo);
  }

  private static void saveFirstNetNumberSyncCapabilityInSharedPreference(
      Context context, String deviceID, boolean isFirstNetNumberSyncSupported) {
    String FILENAME = androidx.browser.trusted.c.f("NumberSyncCapability ", deviceID);
    MessageLog.logNumberSync("filename: ", FILENAME, TAG, "saveFirstNetNumberSyncCapability");

    String deviceInfoTag = DeviceInfo2.TAG;
    SharedPreferences prefs =
        _COROUTINE.a_2.r(context)
            .getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = prefs.edit();
    // apply updates the in-memory preferences at once and writes to disk in the background, so a
    // read right after this sees the new value.
    editor.putBoolean("NumberSyncSolution", isFirstNetNumberSyncSupported);
    editor.apply();
    MessageLog.logNumberSyncFlag("saving FirstNetNumberSyncCapability as: ", TAG, "saveFirstNetNumberSyncCapability", isFirstNetNumberSyncSupported);
  }

  public static String getPluginNodeId() {
    NSLog.i(TAG, "getPluginNodeId", ">> Enter");
    Node local = null;
    try {
      WaterPluginApplication application = WaterPluginApplication.instance;
      // Tasks.await blocks until the Wearable node client returns the local node, so this must run
      // off the main thread, where Play services rejects await. An execution failure or interrupt
      // leaves the node null, and an empty string is returned instead of an exception.
      local = Tasks.await(Wearable.getNodeClient(AppResourcesHolder.getAppContext()).getLocalNode());
    } catch (ExecutionException e) {
      e.printStackTrace();
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
    String nodeId = local != null ? local.getId() : "";
    MessageLog.logNumberSync("returning nodeId ", nodeId, TAG, "getPluginNodeId");
    return nodeId;
  }

  /**
   * Reads the flag marking the periodic refresh work as started; the file name uses the device id
   * resolved now, so a different watch id reads a different file and gets false.
   */
  private static boolean getNumberSyncUniqueWorkStartStatus(Context context) {
    NSLog.i(TAG, "getNumberSyncUniqueWorkStartStatus", ">> Enter");
    String FILENAME = androidx.browser.trusted.c.f("FNNSPeriodicWorkStartStatusFileName ", getDeviceId(context));
    String deviceInfoTag = DeviceInfo2.TAG;
    SharedPreferences prefs =
        _COROUTINE.a_2.r(context)
            .getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
    boolean isPeriodicWorkStarted = prefs.getBoolean("FNNSPeriodicWorkStartStatus", false);

    MessageLog.logNumberSyncFlag("returning isPeriodicWorkStarted: ", TAG, "getNumberSyncUniqueWorkStartStatus", isPeriodicWorkStarted);
    return isPeriodicWorkStarted;
  }

  /**
   * Stores the started flag for the device id resolved at call time, under the same key
   * FNNSPeriodicWorkStartStatus that getNumberSyncUniqueWorkStartStatus reads.
   */
  private static void saveNumberSyncUniqueWorkStartStatus(Context context, boolean status) {
    NSLog.i(TAG, "saveNumberSyncUniqueWorkStartStatus", ">> Enter");
    String deviceId =  getDeviceId(context);
    NSLog.i(TAG, "saveNumberSyncUniqueWorkStartStatus",
        LogHelper.concatWithBoolean("deviceId: ", deviceId, " status: ", status));
    String FILENAME = "FNNSPeriodicWorkStartStatusFileName " + deviceId;
    String deviceInfoTag = DeviceInfo2.TAG;
    SharedPreferences prefs =
        _COROUTINE.a_2.r(context)
            .getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = prefs.edit();
    editor.putBoolean("FNNSPeriodicWorkStartStatus", status);
    editor.apply();
    NSLog.i(TAG, "saveNumberSyncUniqueWorkStartStatus", ">> Complete <<");
  }

  public static void startUniquePeriodicWorkToRefreshSyncWatchList(Context context) {
    NSLog.i(TAG, "startUniquePeriodicWorkToRefreshSyncWatchList", ">> Enter");
    // A null context is only logged; nothing is scheduled.
    if (context != null) {
      // The saved flag skips rebuilding the request while the work is still scheduled. The KEEP
      // policy below still keeps the running
      // work if the flag is lost or read for another device id, so no duplicate periodic work is
      // added.
      if (!getNumberSyncUniqueWorkStartStatus(context) || !isRefreshWorkScheduled(context)) {
        NSLog.i(
            TAG,
            "startUniquePeriodicWorkToRefreshSyncWatchList",
            "NS periodic work is not started yet");
        // Because the flag is tested first, the blocking WorkManager query in
        // isRefreshWorkScheduled only runs when the flag says started. The request repeats every
        // 24 hours and runs only while a network connection is available.
        PeriodicWorkRequest syncedWatchListUpdaterRequest =
            new PeriodicWorkRequest.Builder(
                    SyncedWatchListWorker.class,
                    24L,
                    TimeUnit.HOURS)
                .setConstraints(
                    new Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build())
                .build();

        // KEEP leaves an unfinished work under this name in place and drops the new request, so
        // repeated calls do not reset the 24-hour period.
        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork(
                REFRESH_SYNCED_WATCH_LIST_PERIODIC_WORK_UNIQUE_NAME,
                ExistingPeriodicWorkPolicy.KEEP,
                syncedWatchListUpdaterRequest);
        // Marks the work as started for the current device id, so the next call can skip building
        // a request while the work is still scheduled.
        saveNumberSyncUniqueWorkStartStatus(context, true);
      } else {
        NSLog.i(
            TAG,
            "startUniquePeriodicWorkToRefreshSyncWatchList",
            "NS periodic work is already started!");
      }
    } else {
      NSLog.i(TAG, "startUniquePeriodicWorkToRefreshSyncWatchList", "Context is null");
    }
    NSLog.i(TAG, "startUniquePeriodicWorkToRefreshSyncWatchList", ">> Complete <<");
  }

  /**
   * Blocks on the future from getWorkInfosForUniqueWork, so it belongs off the main thread. True
   * if any work under the unique name is in a state that is not finished, such as enqueued,
   * running or blocked. An empty list, an execution error or an interrupt gives false, and an
   * interrupt also restores the thread's interrupt flag.
   */
  private static boolean isRefreshWorkScheduled(Context context) {
    try {
      for (WorkInfo info : WorkManager.getInstance(context)
          .getWorkInfosForUniqueWork(REFRESH_SYNCED_WATCH_LIST_PERIODIC_WORK_UNIQUE_NAME).get()) {
        if (!info.getState().isFinished()) {
          return true;
        }
      }
    } catch (ExecutionException e) {
      e.printStackTrace();
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
    return false;
  }

  /**
   * Enqueues one network-constrained run of the same worker outside the unique name, so it neither
   * replaces nor is held back by the periodic work, and each call adds another run.
   */
  public static void startOneTimeUniquePeriodicWorkToRefreshWatchList() {
    NSLog.i(TAG, "startOneTimeUniquePeriodicWorkToRefreshWatchList", ">> Enter");
    WaterPluginApplication application = WaterPluginApplication.instance;
    Context context = AppResourcesHolder.getAppContext();
    NSLog.i(
        TAG,
        "startOneTimeUniquePeriodicWorkToRefreshWatchList",
        "Context is not null, started one time worker process");
    OneTimeWorkRequest syncedWatchListUpdaterRequest =
        new OneTimeWorkRequest.Builder(SyncedWatchListWorker.class)
            .setConstraints(
                new Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build())
            .build();

    WorkManager.getInstance(context).enqueue(syncedWatchListUpdaterRequest);
  }

  /**
   * Cancels the work by its unique name and clears the started flag for the current device id, so
   * the next start call builds and enqueues a fresh request.
   */
  public static void cancelUniquePeriodicWorkToRefreshSyncWatchList(Context context) {
    NSLog.i(TAG, "cancelUniquePeriodicWorkToRefreshSyncWatchList", ">> Enter");
    WorkManager.getInstance(context)
        .cancelUniqueWork(REFRESH_SYNCED_WATCH_LIST_PERIODIC_WORK_UNIQUE_NAME);
    saveNumberSyncUniqueWorkStartStatus(context, false);
    NSLog.i(TAG, "cancelUniquePeriodicWorkToRefreshSyncWatchList", ">> Complete <<");
  }

  public static void showFNNumberSyncNotification() {
    NSLog.i(TAG, "showFNNumberSyncNotification", ">> Enter");
    // A new notification util is made for each call; nothing is kept between calls here.
    FNNumberSyncNotificationUtil fnNumberSyncNotificationUtil =
        new FNNumberSyncNotificationUtil();
    fnNumberSyncNotificationUtil.showFNNumberSyncNotification();
    NSLog.i(TAG, "showFNNumberSyncNotification", ">> Complete <<");
  }

  public static void cancelFNNumberSyncNotification() {
    NSLog.i(TAG, "cancelFNNumberSyncNotification", ">> Enter");
    // Fresh util instance as in showFNNumberSyncNotification; any notification state lives outside
    // this class.
    FNNumberSyncNotificationUtil fnNumberSyncNotificationUtil =
        new FNNumberSyncNotificationUtil();
    fnNumberSyncNotificationUtil.cancelFNNumberSyncNotification();
    NSLog.i(TAG, "cancelFNNumberSyncNotification", ">> Complete <<");
  }

  /**
   * Returns the index of the first watch whose twinning relation id equals the given id, scanning
   * in list order. Zero comes back both for a match at index 0 and for no match, which
   * isTargetDeviceExist can tell apart. Example: ids [a, b, c] with b gives 1, with d gives 0.
   * Each watch's relation id must be non-null, as equals is called on it.
   */
  public static int getTargetDeviceIndex(
      String twiningRelationId, ArrayList<SyncedWatch> syncedWatches) {
    int targetDeviceIndex = 0;
    for (int i = 0; i < syncedWatches.size(); i++) {
      if (syncedWatches.get(i).getTwinningRelationId().equals(twiningRelationId)) {
        NSLog.i(
            TAG,
            "getTargetDeviceIndex",
            StringFormatter.format(i, "targetDevice found: ", twiningRelationId, " index:"));
        targetDeviceIndex = i;
        break;
      }
    }
    NSLog.i(TAG, "getTargetDeviceIndex", "returning target index:" + targetDeviceIndex);
    return targetDeviceIndex;
  }

  /**
   * Same scan as getTargetDeviceIndex, stopping at the first match, but reports whether any watch
   * matched; an empty list gives false.
   */
  public static boolean isTargetDeviceExist(
      String twiningRelationId, ArrayList<SyncedWatch> syncedWatches) {
    boolean isTargetDeviceFound = false;
    for (int i = 0; i < syncedWatches.size(); i++) {
      if (syncedWatches.get(i).getTwinningRelationId().equals(twiningRelationId)) {
        isTargetDeviceFound = true;
        MessageLog.logNumberSync("targetDevice found: ", twiningRelationId, TAG, "isTargetDeviceExist");
        break;
      }
    }
    MessageLog.logNumberSyncFlag("returning isTargetDeviceFound:", TAG, "isTargetDeviceExist", isTargetDeviceFound);
    return isTargetDeviceFound;
  }

  /**
   * Does nothing when context is null or deviceID is null or empty. The state is saved before the
   * broadcast goes out, so a receiver that reads the stored value on that broadcast sees the new
   * one.
   */
  public static void saveFNNumberSyncTwinningActivationStateAndSendBroadcast(
      Context context, String deviceID, boolean twinningActivationState) {
    if (context != null && deviceID != null && !deviceID.isEmpty()) {
      FirstNetNumberSyncStorageUtil.saveFNNumbersyncTwinningActivationState(
          context, deviceID, twinningActivationState);
      FirstNetNumberSyncUtil.sendFNNumbersyncTwinningActivationStateBroadcast(
          context, deviceID, twinningActivationState);
    }
  }

  /**
   * Same guard and save-then-broadcast order as the activation-state helper, applied to the
   * twinning status state.
   */
  public static void saveFNNumberSyncTwinningStatusStateAndSendBroadcast(
      Context context, String deviceID, boolean isTwinningActive) {
    if (context != null && deviceID != null && !deviceID.isEmpty()) {
      FirstNetNumberSyncStorageUtil.saveFNNumbersyncTwinningStatusState(
          context, deviceID, isTwinningActive);
      FirstNetNumberSyncUtil.sendFNNumbersyncTwninningStatusStateBroadcast(
          context, deviceID, isTwinningActive);
    }
  }

  /**
   * Parses the error message as JSON shaped like {response: {error, error_description}} and
   * returns the error value; log lines use the handleErrorResponse label. Example:
   * {"response":{"error":"invalid_request","error_description":"x"}} returns invalid_request. A
   * JSONException, from text that is not JSON or a missing response or error key, is caught and
   * N/A returned. If only error_description is missing, the error already read is still returned.
   */
  public static String getErrorTypeFromErrorResponse(ErrorResponse errorResponse) {
    NSLog.i(TAG, "handleErrorResponse", ">> Enter");
    String errorType = "N/A";
    String errorMessage = errorResponse.getMessage();
    MessageLog.logNumberSync("errorMessage: ", errorMessage, TAG, "handleErrorResponse");

    JSONObject jsonObject = null;
    try {
      jsonObject = new JSONObject(errorMessage);
      JSONObject innerObject =
          (JSONObject) jsonObject.get(ERROR_RESPONSE_JSON_KEY_RESPONSE);
      errorType = innerObject.getString(ERROR_RESPONSE_JSON_KEY_ERROR);
      String errorDescription = innerObject.getString(ERROR_RESPONSE_JSON_KEY_ERROR_DESCRIPTION);
      NSLog.i(
          TAG,
          "handleErrorResponse",
          "errorType: " + errorType + " error_description: " + errorDescription);

    } catch (JSONException e) {
      e.printStackTrace();
      NSLog.i(
          TAG, "handleErrorResponse", "parsing to json object error: " + e.getMessage());
    }

    MessageLog.logNumberSync("returning error type: ", errorType, TAG, "handleErrorResponse");
    return errorType;
  }

  /**
   * The cached connected-device list is written before the notification is shown, so a
   * notification drawn from that cache reflects the new relations.
   */
  public static void updateCacheAndShowFNNumberSyncNotification(
      List<TwinningRelation> twinningRelations) {
    NSLog.i(TAG, "updateCacheAndShowFNNumberSyncNotification", ">> Enter");
    FNNumberSyncNotificationUtil fnNumberSyncNotificationUtil =
        new FNNumberSyncNotificationUtil();

    // update cached connected device list
    fnNumberSyncNotificationUtil.saveConnectedDeviceInfo(twinningRelations);

    fnNumberSyncNotificationUtil.showFNNumberSyncNotification();
    NSLog.i(TAG, "updateCacheAndShowFNNumberSyncNotification", ">> Complete <<");
  }

  /**
   * Opens the Bluetooth-disconnected mobile plan screen as a second-level fragment, the same
   * target the default back callback picks when Bluetooth is down.
   */
  public static void gotoBTDisconnectedScreen(Context context) {
    NSLog.i(TAG, "gotoBTDisconnectedScreen", "navigating to BT disconnected screen");
    Navigator.startSecondLvlFragment(context, BTDisconnectedMobilePlanFragment.class);
  }

  /**
   * Logs the error id and code, then opens the failed screen with the model wrapped in a
   * BatteryIssueLauncher. The model must be non-null, since its getters are called for the log
   * first.
   */
  public static void gotoFailedScreenFragment(
      FragmentActivity fragmentActivity,
      FNNumberSyncFailedApiDataModel fnNumberSyncFailedApiDataModel) {
    NSLog.i(
        TAG,
        "gotoFailedScreenFragment",
        "errorID: "
            + fnNumberSyncFailedApiDataModel.getErrorID()
            + " api requested code: "
            + fnNumberSyncFailedApiDataModel.getErrorCode());
    // Puts the failed-api data model into the launch intent
    Navigator.startSecondLvlFragment(
        fragmentActivity,
        FailedScreenFragment.class,
        new BatteryIssueLauncher(fnNumberSyncFailedApiDataModel, 2));
    NSLog.i(TAG, "gotoFailedScreenFragment", ">> Complete <<");
  }

  /**
   * Opens the eSIM profile screen for the given device
   */
  public static void gotoEsimProfileScreen(Context context, String deviceID, String from) {
    NSLog.i(TAG, "gotoEsimProfileScreen", androidx.constraintlayout.widget.a_2.n("navigating to esim profile screen, devideId: ", deviceID, " from: ", from));
        // Hands the device id and the caller's from value unchanged to EsimActivityLauncher after
        // logging them.
        EsimActivityLauncher.launchManageMobileNetworkActivity(context, deviceID, from);
  }

}
