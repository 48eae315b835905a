/*
 * Adapts the older CMC global-setting storage to the ICmcSetting interface. init decides whether
 * values come from an internal content provider or from Settings.Global, caches them in a
 * CmcGlobalSettingManager and starts that manager's observers. Device queries run the manager's
 * device string through CmcProviderParser, while line queries parse the cached line string here
 * and use only its first record. Own activation and network mode are read straight from
 * Settings.Global on every call. Activation and network-mode listeners are notified through
 * ContentObservers this class creates lazily; account, line and device listeners are notified
 * through the CmcGlobalSettingListener that init hands to the manager, so init must run first and
 * deInit undoes both paths.
 */
package com.samsung.android.plugin.sharedlib.cmc.setting;

import com.samsung.android.cmcsetting.CmcSettingManagerConstants;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.samsung.android.cmcglobalsettingmanager.CmcGlobalSettingListener;
import com.samsung.android.cmcglobalsettingmanager.CmcGlobalSettingManager;
import com.samsung.android.cmcglobalsettingmanager.CmcSettingObserver;
import com.samsung.android.cmcproviderparser.CmcProviderParser;
import com.samsung.android.cmcproviderparser.DeviceRecord;
import com.samsung.android.cmcproviderparser.LineRecord;
import com.samsung.android.cmcsetting.CmcSettingManagerConstants.DeviceCategory;
import com.samsung.android.cmcsetting.CmcSettingManagerConstants.DeviceType;
import com.samsung.android.cmcsetting.CmcSettingManagerConstants.NetworkMode;
import com.samsung.android.cmcsetting.DeviceInfo;
import com.samsung.android.cmcsetting.listeners.ActionCallback;
import com.samsung.android.cmcsetting.listeners.ChangeListener;
import com.samsung.android.cmcsetting.listeners.DismissListener;
import com.samsung.android.cmcsetting.listeners.EventMarker;
import com.samsung.android.cmcsetting.listeners.ResultListener;
import com.samsung.android.cmcsetting.listeners.StateCallback;
import com.samsung.android.internaldbinfo.InternalDbInfo;
import com.samsung.android.plugin.sharedlib.cmc.log.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.StringFormatter;

/**
 * init additionally stops unless the running SDK is exactly P, so on any other level the manager's
 * context stays null and the line and user-id getters return null or empty values.
 */
@RequiresApi(api = Build.VERSION_CODES.P)
public class CmcSettingLegacy implements ICmcSetting {
   /**
    * Used for Logger calls; the manager-side steps log under the literal tag
    * "CmcGlobalSettingManager" instead.
    */
   private static final String TAG = "CmcSettingLegacy";
   /**
    * Category spellings that toDeviceCategory recognises, compared ignoring case.
    */
   private static final String PHONE_STR = "Phone";
   private static final String TABLET_STR = "Tablet";
   private static final String WATCH_STR = "Watch";
   private static final String BT_WATCH_STR = "BT-Watch";
   private static final String SPEAKER_STR = "Speaker";
   private static final String PC_STR = "PC";
   private static final String TV_STR = "TV";
   private static final String LAPTOP_STR = "Laptop";
   /**
    * Device type codes recognised by toDeviceType and by the owner-device lookup.
    */
   private static final String DEVICE_TYPE_PD = "pd";
   private static final String DEVICE_TYPE_SD = "sd";
   /**
    * Feature names looked for in a device record's features list.
    */
   private static final String ACTIVE_SERVICE_MESSAGE = "message";
   private static final String ACTIVE_SERVICE_CALL_FORKING = "callforking";
   /**
    * Settings.Global keys: activation counts as on only when it holds 1, network type is read as 0
    * or 1.
    */
   private static final String SETTING_GLOBAL_KEY_CMC_ACTIVATION = "cmc_activation";
   private static final String SETTING_GLOBAL_KEY_CMC_NETWORK_TYPE = "cmc_network_type";
   /**
    * Holds the cached CMC strings and the manager's observers; built field by field in the
    * constructor, connected to a context only by a successful init and disconnected by deInit.
    */
   private final CmcGlobalSettingManager mCmcSetting;
   /**
    * Created once in the constructor and never null; init hands it to the manager so manager
    * change callbacks fan out to the lists below.
    */
   private final CmcGlobalSettingListener mListener;
   private final Context mContext;
   /**
    * One list per listener interface; duplicates are kept, so a listener registered twice is
    * notified twice and needs two unregister calls to be dropped.
    */
   private final List<ActionCallback> mCmcActivationInfoChangedListeners;
   private final List<ResultListener> mCmcSamsungAccountInfoChangedListeners;
   private final List<ChangeListener> mCmcLineInfoChangedListeners;
   private final List<StateCallback> mCmcDeviceInfoChangedListeners;
   private final List<DismissListener> mCmcNetworkModeInfoDeviceChangedListeners;
   /**
    * Null whenever no activation listener is registered; created on the first registration and
    * unregistered when the list empties or in deInit.
    */
   private ContentObserver mCmcActivationChangedObserver;
   private ContentObserver mCmcNetworkModeInfoChangedObserver;

   /**
    * EventMarker listeners are not stored; both EventMarker overloads do nothing and report false.
    */
   @Override
   public boolean registerListener(@NonNull EventMarker eventMarker) {
      return false;
   }

   @Override
   public boolean unregisterListener(@NonNull EventMarker eventMarker) {
      return false;
   }

   /**
    * Adds the listener and, only for the first one, registers an observer on the cmc_activation
    * global setting without descendants; later listeners share that observer. Always returns true.
    */
   @Override
   public boolean registerListener(@NonNull ActionCallback listener) {
      this.mCmcActivationInfoChangedListeners.add(listener);
      if (this.mCmcActivationChangedObserver == null) {
         // The handler is bound to the main looper, so onChange and every onAction call run on the
         // main thread.
         this.mCmcActivationChangedObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
               super.onChange(selfChange);

               // Each registered callback gets onAction in registration order; the call sits in
               // the loop's update clause, leaving the body empty. A callback that registers or
               // unregisters during the loop modifies the ArrayList under its iterator, which can
               // make the iterator throw ConcurrentModificationException.
               for (Iterator<ActionCallback> iterator = CmcSettingLegacy.this.mCmcActivationInfoChangedListeners.iterator(); iterator.hasNext(); iterator.next().onAction()) {
               }
            }
         };
         this.mContext.getContentResolver().registerContentObserver(Settings.Global.getUriFor("cmc_activation"), false, this.mCmcActivationChangedObserver);
      }

      return true;
   }

   /**
    * Returns true even when the listener was not registered; the shared observer is dropped only
    * once no activation listener remains.
    */
   @Override
   public boolean unregisterListener(@NonNull ActionCallback listener) {
      this.mCmcActivationInfoChangedListeners.remove(listener);
      if (this.mCmcActivationInfoChangedListeners.isEmpty() && this.mCmcActivationChangedObserver != null) {
         this.mContext.getContentResolver().unregisterContentObserver(this.mCmcActivationChangedObserver);
         this.mCmcActivationChangedObserver = null;
      }

      return true;
   }

   /**
    * Account listeners are notified through mListener, so they fire only after init has handed it
    * to the manager; the result is ArrayList.add's, which is always true.
    */
   @Override
   public boolean registerListener(@NonNull ResultListener listener) {
      return this.mCmcSamsungAccountInfoChangedListeners.add(listener);
   }

   @Override
   public boolean unregisterListener(@NonNull ResultListener listener) {
      // Returns whether an entry was removed; only the first matching entry goes.
      return this.mCmcSamsungAccountInfoChangedListeners.remove(listener);
   }

   /**
    * Notified from mListener's onChangedCmcLines, so only after init.
    */
   @Override
   public boolean registerListener(@NonNull ChangeListener listener) {
      return this.mCmcLineInfoChangedListeners.add(listener);
   }

   @Override
   public boolean unregisterListener(@NonNull ChangeListener listener) {
      return this.mCmcLineInfoChangedListeners.remove(listener);
   }

   /**
    * Notified from mListener's onChangedCmcDevices, so only after init.
    */
   @Override
   public boolean registerListener(@NonNull StateCallback listener) {
      return this.mCmcDeviceInfoChangedListeners.add(listener);
   }

   @Override
   public boolean unregisterListener(@NonNull StateCallback listener) {
      return this.mCmcDeviceInfoChangedListeners.remove(listener);
   }

   /**
    * Same lazy pattern as the activation overload, but observing cmc_network_type and calling
    * onDismiss.
    */
   @Override
   public boolean registerListener(@NonNull DismissListener listener) {
      this.mCmcNetworkModeInfoDeviceChangedListeners.add(listener);
      if (this.mCmcNetworkModeInfoChangedObserver == null) {
         this.mCmcNetworkModeInfoChangedObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
               super.onChange(selfChange);

               // Each registered listener gets onDismiss in registration order, on the main
               // thread.
               for (Iterator<DismissListener> iterator = CmcSettingLegacy.this.mCmcNetworkModeInfoDeviceChangedListeners.iterator(); iterator.hasNext(); iterator.next().onDismiss()) {
               }
            }
         };
         this.mContext.getContentResolver().registerContentObserver(Settings.Global.getUriFor("cmc_network_type"), false, this.mCmcNetworkModeInfoChangedObserver);
      }

      return true;
   }

   /**
    * Unlike the activation overload, this one returns whether the listener was actually removed.
    */
   @Override
   public boolean unregisterListener(@NonNull DismissListener listener) {
      boolean removed = this.mCmcNetworkModeInfoDeviceChangedListeners.remove(listener);
      if (this.mCmcNetworkModeInfoDeviceChangedListeners.isEmpty() && this.mCmcNetworkModeInfoChangedObserver != null) {
         this.mContext.getContentResolver().unregisterContentObserver(this.mCmcNetworkModeInfoChangedObserver);
         this.mCmcNetworkModeInfoChangedObserver = null;
      }

      return removed;
   }

   /**
    * Sets up the manager field by field: no context, no listener, internal DB off, no data-replace
    * registration, and nine CmcSettingObservers whose handlers post to the main looper, each given
    * a distinct index from 0 to 8.
    */
   public CmcSettingLegacy(@NonNull Context context) {
      CmcGlobalSettingManager cmcSetting = new CmcGlobalSettingManager();
      // The context stays null until init passes its checks; the getters and deInit test it to
      // decide whether the manager is live.
      cmcSetting.listener = null;
      cmcSetting.context = null;
      cmcSetting.internalDbEnabled = false;
      cmcSetting.dataReplaceObserverRegistered = false;
      cmcSetting.internalDbObserver = new CmcSettingObserver(cmcSetting, new Handler(Looper.getMainLooper()), 0);
      cmcSetting.dataReplaceObserver = new CmcSettingObserver(cmcSetting, new Handler(Looper.getMainLooper()), 1);
      cmcSetting.deviceIdObserver = new CmcSettingObserver(cmcSetting, new Handler(Looper.getMainLooper()), 2);
      cmcSetting.watchDeviceIdObserver = new CmcSettingObserver(cmcSetting, new Handler(Looper.getMainLooper()), 3);
      cmcSetting.linesObserver = new CmcSettingObserver(cmcSetting, new Handler(Looper.getMainLooper()), 4);
      cmcSetting.devicesObserver = new CmcSettingObserver(cmcSetting, new Handler(Looper.getMainLooper()), 5);
      cmcSetting.samsungUserIdObserver = new CmcSettingObserver(cmcSetting, new Handler(Looper.getMainLooper()), 6);
      cmcSetting.accessTokenObserver = new CmcSettingObserver(cmcSetting, new Handler(Looper.getMainLooper()), 7);
      cmcSetting.oobeHistoryObserver = new CmcSettingObserver(cmcSetting, new Handler(Looper.getMainLooper()), 8);
      // A calling thread without a looper gets one here; Looper.prepare throws on a thread that
      // already has one, which this check prevents.
      if (Looper.myLooper() == null) {
         Log.d("CmcGlobalSettingManager", "looper is null create");
         Looper.prepare();
      }
      this.mCmcSetting = cmcSetting;
      // Bridges manager callbacks to this class's lists: access-token and user-id changes both
      // notify ResultListeners, device changes notify StateCallbacks, line changes notify
      // ChangeListeners, and the device-id, watch-device-id and oobe-history callbacks only log.
      this.mListener = new CmcGlobalSettingListener() {
         @Override
         public void onChangedCmcAccessToken(String value) {
            // the token itself is a secret and is not written to the log
            Logger.d(CmcSettingLegacy.TAG, "onChangedCmcAccessToken");

            for (Iterator<ResultListener> iterator = CmcSettingLegacy.this.mCmcSamsungAccountInfoChangedListeners.iterator(); iterator.hasNext(); iterator.next().onResult()) {
            }
         }

         @Override
         public void onChangedCmcDeviceId(String value) {
            // Logged only; no listener list is tied to this value.
            Logger.d(CmcSettingLegacy.TAG, "" + value);
         }

         @Override
         public void onChangedCmcDevices(String value) {
            Logger.d(CmcSettingLegacy.TAG, "" + value);

            // Each StateCallback gets onStateChanged in registration order.
            for (Iterator<StateCallback> iterator = CmcSettingLegacy.this.mCmcDeviceInfoChangedListeners.iterator(); iterator.hasNext(); iterator.next().onStateChanged()) {
            }
         }

         @Override
         public void onChangedCmcLines(String value) {
            Logger.d(CmcSettingLegacy.TAG, "" + value);

            // Each ChangeListener gets onChanged in registration order.
            for (Iterator<ChangeListener> iterator = CmcSettingLegacy.this.mCmcLineInfoChangedListeners.iterator(); iterator.hasNext(); iterator.next().onChanged()) {
            }
         }

         @Override
         public void onChangedCmcOobeHistory(String value) {
            Logger.d(CmcSettingLegacy.TAG, "" + value);
         }

         @Override
         public void onChangedCmcSamsungUserId(String value) {
            Logger.d(CmcSettingLegacy.TAG, "" + value);

            // Same ResultListeners as the access-token callback, so a listener cannot tell which
            // of the two values changed.
            for (Iterator<ResultListener> iterator = CmcSettingLegacy.this.mCmcSamsungAccountInfoChangedListeners.iterator(); iterator.hasNext(); iterator.next().onResult()) {
            }
         }

         @Override
         public void onChangedCmcWatchDeviceId(String value) {
            Logger.d(CmcSettingLegacy.TAG, "" + value);
         }
      };
      // The anonymous listener above reads these lists only when a callback runs, so creating them
      // after it works.
      this.mCmcActivationInfoChangedListeners = new ArrayList<>();
      this.mCmcSamsungAccountInfoChangedListeners = new ArrayList<>();
      this.mCmcLineInfoChangedListeners = new ArrayList<>();
      this.mCmcDeviceInfoChangedListeners = new ArrayList<>();
      this.mCmcNetworkModeInfoDeviceChangedListeners = new ArrayList<>();
      this.mCmcActivationChangedObserver = null;
      this.mCmcNetworkModeInfoChangedObserver = null;
      // Kept for Settings.Global reads and this class's own observers; the manager receives it
      // only in init.
      this.mContext = context;
   }

   /**
    * Parses the manager's cached line string and returns its first record, or null when the
    * manager has no context, the string is null or empty, or no record results. Example:
    * "lineid=L1,lineslotindex=0,pcscfaddr=a b###lineid=L2" yields two records, and the first is
    * returned with lineId L1, slot 0 and pcscfAddresses [a, b].
    */
   private LineRecord getLineInfo() {
      CmcGlobalSettingManager cmcSetting = this.mCmcSetting;
      Log.d("CmcGlobalSettingManager", "getCmcLines");
      String lines;
      if (cmcSetting.context == null) {
         Log.e("CmcGlobalSettingManager", "context is null");
         // Without a context the empty string falls into the "data is invalid" branch, so the
         // result is null.
         lines = "";
      } else {
         lines = cmcSetting.lines;
      }

      // rows are separated by "###", each row holds comma-separated key=value pairs
      String parserTag = CmcProviderParser.TAG;
      ArrayList<LineRecord> lineRecords;
      if (lines != null && !lines.equals("")) {
         lineRecords = new ArrayList<>();
         String[] rows = lines.split("###");
         if (rows != null) {
            for (String row : rows) {
               // Each record starts from defaults of empty strings, slot -1 and no P-CSCF list, so
               // a row missing a key keeps that default; -1 is later read as no active slot.
               LineRecord lineRecord = new LineRecord();
               lineRecord.lineId = "";
               lineRecord.slot = -1;
               lineRecord.lineName = "";
               lineRecord.impu = "";
               lineRecord.nmsAddress = "";
               lineRecord.pcscfAddresses = null;
               String[] pairs = row.split(",");
               if (pairs != null) {
                  for (String pairText : pairs) {
                     String[] pair = pairText.split("=");
                     // Only pairs with exactly one '=' are used: "nmsaddr=x=y" splits into three
                     // parts and "key=" into one (the trailing empty part is dropped), and both
                     // are logged and skipped.
                     if (pair != null && pair.length == 2) {
                        switch (pair[0]) {
                           case "lineid":
                              lineRecord.lineId = pair[1];
                              break;
                           case "msisdn": {
                              String msisdn = pair[1];
                              break;
                           }
                           case "impu":
                              lineRecord.impu = pair[1];
                              break;
                           case "linename":
                              lineRecord.lineName = pair[1];
                              break;
                           case "lineslotindex":
                              // Integer.parseInt throws NumberFormatException on a non-numeric
                              // value, and nothing in this method catches it, so it propagates to
                              // every getter built on getLineInfo.
                              lineRecord.slot = Integer.parseInt(pair[1]);
                              break;
                           case "nmsaddr":
                              lineRecord.nmsAddress = pair[1];
                              break;
                           case "pcscfaddr": {
                              String addressText = pair[1];
                              if (addressText != null && !addressText.equals("")) {
                                 // Addresses are split on single spaces, so "a  b" gives [a, "",
                                 // b], and a value of only spaces splits to nothing, leaving
                                 // pcscfAddresses null.
                                 String[] addresses = addressText.split(" ");
                                 ArrayList<String> addressList = new ArrayList<>();
                                 for (String address : addresses) {
                                    addressList.add(address);
                                 }
                                 if (addressList.size() > 0) {
                                    lineRecord.pcscfAddresses = addressList;
                                 }
                              }
                              break;
                           }
                           default:
                              // Unknown keys are logged and ignored; the rest of the row is still
                              // parsed.
                              Log.e(parserTag, "key is invalid : " + pair[0]);
                              break;
                        }
                     } else if (pair == null) {
                        Log.e(parserTag, "pair is null");
                     } else {
                        Log.e(parserTag, "pair is invalid : key(" + pair[0] + "), length(" + pair.length + ")");
                     }
                  }
               } else {
                  Log.e(parserTag, "pair is null");
               }
               // Every row produces a record, even one without a valid pair: the input "x" yields
               // one record with all defaults, so getFre reports true for it.
               lineRecords.add(lineRecord);
            }
            if (lineRecords.size() < 1) {
               lineRecords = null;
            }
         } else {
            Log.e(parserTag, "row is null");
            lineRecords = null;
         }
      } else {
         Log.e(parserTag, "data is invalid");
         lineRecords = null;
      }

      // Only the first record is used by every line getter.
      if (lineRecords != null && !lineRecords.isEmpty()) {
         return lineRecords.get(0);
      }

      return null;
   }

   /**
    * Maps a category name ignoring case; "Watch" and "BT-Watch" both give
    * DEVICE_CATEGORY_BT_WATCH, and null or any other text gives DEVICE_CATEGORY_UNDEFINED.
    * Example: "tv" gives DEVICE_CATEGORY_TV.
    */
   private CmcSettingManagerConstants.DeviceCategory toDeviceCategory(@Nullable String deviceCategory) {
      if (deviceCategory == null) {
         return CmcSettingManagerConstants.DeviceCategory.DEVICE_CATEGORY_UNDEFINED;
      } else if ("Phone".equalsIgnoreCase(deviceCategory)) {
         return CmcSettingManagerConstants.DeviceCategory.DEVICE_CATEGORY_PHONE;
      } else if ("Tablet".equalsIgnoreCase(deviceCategory)) {
         return CmcSettingManagerConstants.DeviceCategory.DEVICE_CATEGORY_TABLET;
      } else if ("Watch".equalsIgnoreCase(deviceCategory)) {
         return CmcSettingManagerConstants.DeviceCategory.DEVICE_CATEGORY_BT_WATCH;
      } else if ("BT-Watch".equalsIgnoreCase(deviceCategory)) {
         return CmcSettingManagerConstants.DeviceCategory.DEVICE_CATEGORY_BT_WATCH;
      } else if ("Speaker".equalsIgnoreCase(deviceCategory)) {
         return CmcSettingManagerConstants.DeviceCategory.DEVICE_CATEGORY_SPEAKER;
      } else if ("PC".equalsIgnoreCase(deviceCategory)) {
         return CmcSettingManagerConstants.DeviceCategory.DEVICE_CATEGORY_PC;
      } else if ("TV".equalsIgnoreCase(deviceCategory)) {
         return CmcSettingManagerConstants.DeviceCategory.DEVICE_CATEGORY_TV;
      } else {
         return "Laptop".equalsIgnoreCase(deviceCategory) ? CmcSettingManagerConstants.DeviceCategory.DEVICE_CATEGORY_LAPTOP : CmcSettingManagerConstants.DeviceCategory.DEVICE_CATEGORY_UNDEFINED;
      }
   }

   /**
    * Maps "pd" and "sd" ignoring case; null or any other text gives DEVICE_TYPE_UNDEFINED.
    */
   private CmcSettingManagerConstants.DeviceType toDeviceType(@Nullable String deviceType) {
      if (deviceType == null) {
         return CmcSettingManagerConstants.DeviceType.DEVICE_TYPE_UNDEFINED;
      } else if ("pd".equalsIgnoreCase(deviceType)) {
         return CmcSettingManagerConstants.DeviceType.DEVICE_TYPE_PD;
      } else {
         return "sd".equalsIgnoreCase(deviceType) ? CmcSettingManagerConstants.DeviceType.DEVICE_TYPE_SD : CmcSettingManagerConstants.DeviceType.DEVICE_TYPE_UNDEFINED;
      }
   }

   /**
    * Tears down in two halves: first the manager, then this class's own observers and listener
    * lists.
    */
   @Override
   public void deInit() {
      CmcGlobalSettingManager cmcSetting = this.mCmcSetting;
      Log.d("CmcGlobalSettingManager", "deInit");
      // When no context was set (init stopped early, or deInit already ran) the manager half is
      // skipped, so a second call only clears already empty lists.
      if (cmcSetting.context == null) {
         Log.e("CmcGlobalSettingManager", "context is null");
      } else {
         Log.d("CmcGlobalSettingManager", "context : " + cmcSetting.context);
         if (cmcSetting.listener == null) {
            Log.e("CmcGlobalSettingManager", "cmcGlobalSettingListener is null");
            // With no manager listener there are no manager observers to remove, so only the
            // context is cleared.
            cmcSetting.context = null;
         } else {
            Log.d("CmcGlobalSettingManager", "cmcGlobalSettingListener : " + cmcSetting.listener + ", isSupportedLocalProvider : " + cmcSetting.internalDbEnabled + ")");
            // init registers the data-replace observer itself rather than through
            // registerObservers, so it is removed separately here, guarded by the flag init set.
            if (cmcSetting.dataReplaceObserverRegistered) {
               cmcSetting.context.getContentResolver().unregisterContentObserver(cmcSetting.dataReplaceObserver);
               cmcSetting.dataReplaceObserverRegistered = false;
            }
            cmcSetting.unregisterObservers();
            cmcSetting.listener = null;
            // From here the line and user-id getters see a null context and return null or empty
            // values.
            cmcSetting.context = null;
         }
      }

      this.mCmcActivationInfoChangedListeners.clear();
      if (this.mCmcActivationChangedObserver != null) {
         this.mContext.getContentResolver().unregisterContentObserver(this.mCmcActivationChangedObserver);
         this.mCmcActivationChangedObserver = null;
      }

      if (this.mCmcNetworkModeInfoChangedObserver != null) {
         this.mContext.getContentResolver().unregisterContentObserver(this.mCmcNetworkModeInfoChangedObserver);
         this.mCmcNetworkModeInfoChangedObserver = null;
      }

      this.mCmcSamsungAccountInfoChangedListeners.clear();
      this.mCmcLineInfoChangedListeners.clear();
      this.mCmcDeviceInfoChangedListeners.clear();
      this.mCmcNetworkModeInfoDeviceChangedListeners.clear();
   }

   /**
    * Returns true only when the first device whose id matches ignoring case lists callforking
    * among its features; a null or empty id, an unknown id, missing features or a null parse
    * result all give false.
    */
   @Override
   public boolean getCmcCallActivation(@Nullable String deviceId) {
      boolean active = false;
      if (deviceId != null && !TextUtils.isEmpty(deviceId)) {
         ArrayList deviceRecords = CmcProviderParser.parseDevices(this.mCmcSetting.getCmcDevices());
         if (deviceRecords != null) {
            Iterator iterator = deviceRecords.iterator();

            while(iterator.hasNext()) {
               DeviceRecord deviceRecord = (DeviceRecord)iterator.next();
               if (deviceId.equalsIgnoreCase(deviceRecord.deviceId)) {
                  ArrayList features = deviceRecord.features;
                  active = features != null && features.contains("callforking");
                  return active;
               }
            }
         }
      }

      return false;
   }

   /**
    * Returns ids of devices whose hidden flag is present and is not "1" after trimming, so a
    * missing or empty flag also excludes a device. Example: flags "0", " 1 " and "" keep only the
    * first device. Null when parsing yields null, an empty list when nothing qualifies.
    */
   @Override
   @Nullable
   public List<String> getDeviceIdList() {
      ArrayList deviceRecords = CmcProviderParser.parseDevices(this.mCmcSetting.getCmcDevices());
      if (deviceRecords != null) {
         ArrayList<String> deviceIds = new ArrayList<>();
         Iterator iterator = deviceRecords.iterator();

         while(iterator.hasNext()) {
            DeviceRecord deviceRecord = (DeviceRecord)iterator.next();
            String hiddenFlag = deviceRecord.hiddenFlag;
            if (!TextUtils.isEmpty(hiddenFlag) && !hiddenFlag.trim().equals("1")) {
               deviceIds.add(deviceRecord.deviceId);
            }
         }

         return deviceIds;
      } else {
         return null;
      }
   }

   /**
    * Builds a DeviceInfo for the first device whose id matches ignoring case; unlike
    * getDeviceIdList it ignores the hidden flag. remote is always false here, and any exception
    * while filling the fields is logged and turns the result into null.
    */
   @Override
   @Nullable
   public DeviceInfo getDeviceInfo(@Nullable String deviceId) {
      ArrayList deviceRecords = CmcProviderParser.parseDevices(this.mCmcSetting.getCmcDevices());
      if (deviceRecords != null && deviceId != null && !TextUtils.isEmpty(deviceId)) {
         Iterator iterator = deviceRecords.iterator();

         while(iterator.hasNext()) {
            DeviceRecord deviceRecord = (DeviceRecord)iterator.next();
            if (deviceId.equalsIgnoreCase(deviceRecord.deviceId)) {
               DeviceInfo deviceInfo = new DeviceInfo();
               try {
                  deviceInfo.deviceId = deviceRecord.deviceId;
                  deviceInfo.slot = deviceRecord.slot;
                  deviceInfo.category = this.toDeviceCategory(deviceRecord.category);
                  deviceInfo.type = this.toDeviceType(deviceRecord.type);
                  ArrayList activeServices = deviceRecord.features;
                  deviceInfo.messageEnabled = activeServices != null && activeServices.contains("message");
                  deviceInfo.callForkingEnabled = activeServices != null && activeServices.contains("callforking");
                  deviceInfo.remote = false;
                  return deviceInfo;
               } catch (Exception e) {
                  Logger.e(CmcSettingLegacy.TAG, "exception=" + e.getMessage(), e);
                  return null;
               }
            }
         }
      }

      return null;
   }

   /**
    * True whenever the line string parses to at least one record, whatever that record contains.
    */
   @Override
   public boolean getFre() {
      return this.getLineInfo() != null;
   }

   /**
    * -1 when there is no line record or the first record has no lineslotindex key.
    */
   @Override
   public int getLineActiveSimSlot() {
      LineRecord lineInfo = this.getLineInfo();
      return lineInfo != null ? lineInfo.slot : -1;
   }

   @Override
   @Nullable
   public String getLineId() {
      LineRecord lineInfo = this.getLineInfo();
      if (lineInfo != null) {
         return lineInfo.lineId;
      } else {
         return null;
      }
   }

   /**
    * A missing cmc_activation reads as 0, so only a stored 1 counts as active.
    */
   @Override
   public boolean getOwnCmcActivation() {
      return Settings.Global.getInt(this.mContext.getContentResolver(), "cmc_activation", 0) == 1;
   }

   /**
    * Reports the same cmc_activation value as getOwnCmcActivation.
    */
   @Override
   public boolean getOwnCmcCallActivation() {
      return this.getOwnCmcActivation();
   }

   /**
    * 0 maps to mobile network and 1 to Wi-Fi only; a missing key (read as -1) or any other value,
    * such as 2, gives NETWORK_MODE_UNDEFINED.
    */
   @Override
   public CmcSettingManagerConstants.NetworkMode getOwnNetworkMode() {
      int value = Settings.Global.getInt(this.mContext.getContentResolver(), "cmc_network_type", -1);
      if (value == 0) {
         return CmcSettingManagerConstants.NetworkMode.NETWORK_MODE_USE_MOBILE_NETWORK;
      } else {
         return value == 1 ? CmcSettingManagerConstants.NetworkMode.NETWORK_MODE_WIFI_ONLY : CmcSettingManagerConstants.NetworkMode.NETWORK_MODE_UNDEFINED;
      }
   }

   /**
    * Returns the first device that passes the same hidden-flag rule as getDeviceIdList and whose
    * type is "pd" ignoring case, or null when none does.
    */
   @Override
   @Nullable
   public String getOwnerDeviceId() {
      ArrayList deviceRecords = CmcProviderParser.parseDevices(this.mCmcSetting.getCmcDevices());
      if (deviceRecords != null) {
         for(Iterator iterator = deviceRecords.iterator(); iterator.hasNext(); ) {
            DeviceRecord deviceRecord = (DeviceRecord)iterator.next();
            String hiddenFlag = deviceRecord.hiddenFlag;
            if (!TextUtils.isEmpty(hiddenFlag) && !hiddenFlag.trim().equals("1") && !TextUtils.isEmpty(deviceRecord.type) && deviceRecord.type.equalsIgnoreCase("pd")) {
               return deviceRecord.deviceId;
            }
         }
      }

      return null;
   }

   /**
    * Returns an empty string for every slot.
    */
   @NonNull
   @Override
   public String getPhoneNumberOnPd(int simSlot) {
      return "";
   }

   /**
    * Returns the manager's cached user id, or "" while the manager has no context.
    */
   @Override
   @Nullable
   public String getSaUserId() {
      CmcGlobalSettingManager cmcSetting = this.mCmcSetting;
      Log.d("CmcGlobalSettingManager", "getCmcSamsungUserId");
      String samsungUserId;
      if (cmcSetting.context == null) {
         Log.e("CmcGlobalSettingManager", "context is null");
         samsungUserId = "";
      } else {
         samsungUserId = cmcSetting.samsungUserId;
      }
      return samsungUserId;
   }

   /**
    * Holds at most one slot, taken from the first line record: slot 1 gives [1], while no record
    * or slot -1 gives an empty list.
    */
   @NonNull
   @Override
   public List<Integer> getSelectedSimSlotsOnPd() {
      ArrayList<Integer> activeSimSlots = new ArrayList<>();
      int activeSimSlot = this.getLineActiveSimSlot();
      if (activeSimSlot != -1) {
         activeSimSlots.add(activeSimSlot);
      }

      return activeSimSlots;
   }

   /**
    * Connects the manager to the context and fills its cache: package version checks, choice of
    * data source, optional watch on the data-replace flag, reading the seven values, then
    * registering the manager's observers. Every early return happens before the manager's context
    * is set, so after one the cached getters stay empty and deInit skips the manager half.
    */
   @Override
   public void init() {
      CmcGlobalSettingManager cmcSetting = this.mCmcSetting;
      Context context = this.mContext;
      CmcGlobalSettingListener listener = this.mListener;
      Log.d("CmcGlobalSettingManager", "init : CmcGlobalSettingManager version : 1.0.3");
      Log.d("CmcGlobalSettingManager", "context : " + context + ", listener : " + listener);
      if (context == null) {
         Log.e("CmcGlobalSettingManager", "context is null");
         return;
      }
      // Only SDK level P passes; higher levels are rejected too.
      if (Build.VERSION.SDK_INT != Build.VERSION_CODES.P) {
         Log.e("CmcGlobalSettingManager", "sdk is not supported");
         return;
      }

      // An empty or missing cmc_package_name falls back to a fixed default package name.
      String cmcPackageName = Settings.Global.getString(context.getContentResolver(), "cmc_package_name");
      boolean supportedLocalProvider = false;
      boolean supportedSmrByPackage;
      try {
         String packageName = TextUtils.isEmpty(cmcPackageName) ? "com.samsung.android.mdecservice" : cmcPackageName;
         PackageManager packageManager = context.getPackageManager();
         // getPackageInfo throws NameNotFoundException for an uninstalled package, which the catch
         // below turns into an early return.
         PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
         if (packageInfo == null) {
            Log.e("CmcGlobalSettingManager", "packageInfo is null");
            return;
         }
         // String.valueOf turns a null versionName into "null", which passes the empty check and
         // then fails the four-part check.
         String versionName = String.valueOf(packageInfo.versionName);
         if (TextUtils.isEmpty(versionName)) {
            Log.e("CmcGlobalSettingManager", "versionName is empty");
            return;
         }
         Log.d("CmcGlobalSettingManager", "cmc ver : ".concat(versionName));
         // the version has four dot-separated parts; "01" in the third one marks SMR support
         String[] versionParts = versionName.split("\\.");
         if (versionParts == null || versionParts.length != 4) {
            Log.d("CmcGlobalSettingManager", "invalid versionName");
            return;
         }
         supportedSmrByPackage = "01".equals(versionParts[2]);
      } catch (Exception e) {
         Log.e("CmcGlobalSettingManager", "exception is occurred");
         e.printStackTrace();
         return;
      }

      // Set only after every check has passed; from here on init has no early return.
      cmcSetting.context = context;
      if (!supportedSmrByPackage) {
         Log.d("CmcGlobalSettingManager", "Cmc package is not supported SMR");
      } else {
         int smrEnabled = Settings.Global.getInt(context.getContentResolver(), "cmc_smr_enabled", -1);
         String deviceType = Settings.Global.getString(context.getContentResolver(), "cmc_device_type");
         Log.d("CmcGlobalSettingManager", "cmcSmrEnabled : " + smrEnabled + ", cmcDeviceType : " + deviceType);
         boolean smrActive;
         // An "sd" device needs both cmc_smr_enabled and cmc_smr_telephony equal to 1; for example
         // enabled 1 with telephony 0 is not active and falls through to the data-replace check.
         if ("sd".equals(deviceType)) {
            int smrTelephonyEnabled = Settings.Global.getInt(context.getContentResolver(), "cmc_smr_telephony", -1);
            StringFormatter.logValue(smrTelephonyEnabled, "cmcSmrTelephonyEnabled : ", "CmcGlobalSettingManager");
            smrActive = smrEnabled == 1 && smrTelephonyEnabled == 1;
         } else {
            smrActive = smrEnabled == 1;
         }

         if (smrActive) {
            supportedLocalProvider = true;
         } else {
            int dataReplaceComplete;
            try {
               // getInt without a default throws SettingNotFoundException for a missing key; the
               // catch writes 0 and reads it back, so a missing flag ends up as 0 and the local
               // provider stays off.
               dataReplaceComplete = Settings.Global.getInt(context.getContentResolver(), "cmc_data_replace_complete");
            } catch (Settings.SettingNotFoundException e) {
               e.printStackTrace();
               Settings.Global.putInt(context.getContentResolver(), "cmc_data_replace_complete", 0);
               dataReplaceComplete = Settings.Global.getInt(context.getContentResolver(), "cmc_data_replace_complete", -1);
            }
            StringFormatter.logValue(dataReplaceComplete, "cmcDataReplaceComplete : ", "CmcGlobalSettingManager");
            // Only a stored 1 enables the local provider; 0, -1 or any other value leaves it off.
            if (dataReplaceComplete == 1) {
               supportedLocalProvider = true;
            }
         }
      }

      cmcSetting.internalDbEnabled = supportedLocalProvider;
      Log.d("CmcGlobalSettingManager", "isSupportedLocalProvider : " + cmcSetting.internalDbEnabled + ", isSupportedSmrByPackage : " + supportedSmrByPackage);
      // Watches cmc_data_replace_complete, with descendants, only when the package supports SMR
      // but the local provider is off; the flag records the registration so deInit can undo it.
      if (!cmcSetting.internalDbEnabled && supportedSmrByPackage) {
         cmcSetting.context.getContentResolver().registerContentObserver(Settings.Global.getUriFor("cmc_data_replace_complete"), true, cmcSetting.dataReplaceObserver);
         cmcSetting.dataReplaceObserverRegistered = true;
      }

      // Breaking out of this block on a null cursor skips assigning all seven cached fields,
      // leaving whatever values they already held.
      readSettings:
      {
         String deviceId = "";
         String watchDeviceId = "";
         String lines = "";
         String devices = "";
         String samsungUserId = "";
         String accessToken = "";
         String oobeHistory = "";
         if (cmcSetting.internalDbEnabled) {
            Cursor cursor = null;
            try {
               cursor = cmcSetting.context.getContentResolver().query(InternalDbInfo.CONTENT_URI, null, null, null, null);
               if (cursor == null) {
                  Log.e("CmcGlobalSettingManager", "internalDbCursor is null");
                  break readSettings;
               }
               // Only the first row is read; an empty cursor leaves all seven values as "".
               if (cursor.moveToNext()) {
                  // getColumnIndexOrThrow throws IllegalArgumentException for a missing column,
                  // caught below: columns read before it keep their values and the rest stay "".
                  // Example: without CMC_LINES, the device id and watch device id are read and the
                  // other five remain "".
                  deviceId = cursor.getString(cursor.getColumnIndexOrThrow("CMC_DEVICE_ID"));
                  watchDeviceId = cursor.getString(cursor.getColumnIndexOrThrow("CMC_WATCH_DEVICE_ID"));
                  lines = cursor.getString(cursor.getColumnIndexOrThrow("CMC_LINES"));
                  devices = cursor.getString(cursor.getColumnIndexOrThrow("CMC_DEVICES"));
                  samsungUserId = cursor.getString(cursor.getColumnIndexOrThrow("CMC_SAMSUNG_USER_ID"));
                  accessToken = cursor.getString(cursor.getColumnIndexOrThrow("CMC_ACCESS_TOKEN"));
                  oobeHistory = cursor.getString(cursor.getColumnIndexOrThrow("CMC_OOBE_HISTORY"));
               }
            } catch (Exception e) {
               Log.e("CmcGlobalSettingManager", "exception is occurred");
               e.printStackTrace();
            }
            // Closing after the catch means the cursor is closed on the exception path too; it
            // stays null if query itself threw.
            if (cursor != null) {
               cursor.close();
            }
         } else {
            deviceId = Settings.Global.getString(cmcSetting.context.getContentResolver(), "cmc_device_id");
            watchDeviceId = Settings.Global.getString(cmcSetting.context.getContentResolver(), "cmc_watch_device_id");
            lines = Settings.Global.getString(cmcSetting.context.getContentResolver(), "cmc_lines");
            devices = Settings.Global.getString(cmcSetting.context.getContentResolver(), "cmc_devices");
            samsungUserId = Settings.Global.getString(cmcSetting.context.getContentResolver(), "cmc_samsung_user_id");
            accessToken = Settings.Global.getString(cmcSetting.context.getContentResolver(), "cmc_access_token");
            oobeHistory = Settings.Global.getString(cmcSetting.context.getContentResolver(), "cmc_oobe_history");
         }

         // Nulls are stored as "", so getLineInfo later sees "" and takes its "data is invalid"
         // path, and getSaUserId returns "" rather than null.
         cmcSetting.deviceId = deviceId != null ? deviceId : "";
         cmcSetting.watchDeviceId = watchDeviceId != null ? watchDeviceId : "";
         cmcSetting.lines = lines != null ? lines : "";
         cmcSetting.devices = devices != null ? devices : "";
         cmcSetting.samsungUserId = samsungUserId != null ? samsungUserId : "";
         cmcSetting.accessToken = accessToken != null ? accessToken : "";
         cmcSetting.oobeHistory = oobeHistory != null ? oobeHistory : "";
      }

      // mListener is set to a non-null object in the constructor, so this branch runs whenever
      // init gets here; registerObservers starts the manager observers whose callbacks reach the
      // listener lists.
      if (listener != null) {
         cmcSetting.listener = listener;
         cmcSetting.registerObservers();
      }
   }

   @Override
   public boolean isDualSimSupported() {
      return false;
   }

   @Override
   public boolean isEsimCardOnPd(int simSlot) {
      return false;
   }
}
