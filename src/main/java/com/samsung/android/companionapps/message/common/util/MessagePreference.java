/*
 * Reads the messaging app's settings and feature flags from a content provider under the
 * com.android.mms.csc.PreferenceProvider authority. Each public getter picks a preference key,
 * often from a SIM slot and the running Android version. It passes that key, a type name and a
 * fallback to getValue, which queries the "key" path and converts column 0 to the requested Java
 * type. The two support checks instead read one row of the "message_support_info" path and treat a
 * value of 1 as supported. No state is kept between calls: every getter queries the provider
 * again, and a missing row or a caught failure gives the fallback.
 */
package com.samsung.android.companionapps.message.common.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.samsung.android.companionapps.message.common.feature.Feature;
import com.samsung.android.companionapps.message.common.salescode.SalesCode;

public class MessagePreference
{
  /**
   * Authority of the provider that every query here goes to; the URIs further down are built from
   * it.
   */
  private static final String MSG_PREFERENCE_AUTHORITY = "com.android.mms.csc.PreferenceProvider";
  /**
   * Which of the three auto-retrieve keys is read is decided by getKeyAutoRetrieve, from the SDK
   * level, the CTC sales code and the SIM count.
   */
  private static final String KEY_AUTO_RETRIEVE = "pref_key_mms_auto_retrieval";
  private static final String KEY_GROUP_MMS_MODE = "pref_key_mms_group_mms";
  private static final String KEY_AUTO_RETRIEVE_SIM1 = "pref_key_mms_auto_retrieval_sim1";
  private static final String KEY_AUTO_RETRIEVE_SIM2 = "pref_key_mms_auto_retrieval_sim2";
  
  /**
   * Read instead of KEY_GROUP_MMS_MODE when Feature.getEnableNGMGroupMessage() is on; see
   * getGroupMmsStatus.
   */
  private static final String KEY_ALLOW_REPLY_ALL = "pref_key_mms_allow_reply_all";
  
  private static final String KEY_NOTIFICATION_STATUS = "pref_key_enable_notifications";
  private static final String KEY_VIBRATE_STATUS      = "pref_key_vibrateWhen_checkbox";
  private static final String KEY_RINGTONE            = "pref_key_ringtone";
  
  /**
   * Per-SIM variants: the slot-based key helpers return these for any simSlot other than 0.
   */
  private static final String KEY_NOTIFICATION_STATUS_SIM2 = "pref_key_enable_notifications_sim2";
  private static final String KEY_VIBRATE_STATUS_SIM2      = "pref_key_vibrateWhen_checkbox_sim2";
  private static final String KEY_RINGTONE_SIM2            = "pref_key_ringtone_sim2";
  
  private static final String PREF_KEY_NOTIFICATION_PREVIEW_MESSAGE       = "pref_key_enable_statusbar_preview_message";
  private static final String PREF_KEY_NOTIFICATION_PREVIEW_MESSAGE_SIM2  = "pref_key_enable_statusbar_preview_message_sim2";
  
  private static final String KEY_INFO_NOTIFICATION_STATUS = "pref_key_enable_info_notifications";
  private static final String KEY_INFO_VIBRATE_STATUS      = "pref_key_info_vibrateWhen_checkbox";
  private static final String KEY_INFO_RINGTONE            = "pref_key_info_ringtone";
  
  /**
   * Store-and-forward and file-transfer keys; their _SIM2 forms are used only on Android Q or
   * later and only for a nonzero slot.
   */
  private static final String PREF_KEY_RCS_STORE_FORWARD_SUPPORT = "pref_key_rcs_store_forward_support";
  
  private static final String PREF_KEY_RCS_STORE_FORWARD_SUPPORT_SIM2 = "pref_key_rcs_store_forward_support_sim2";
  public static final String PREF_KEY_RCS_FT_AUTO_ACCEPT="pref_key_rcs_ft_auto_accept";
  public static final String PREF_KEY_RCS_FT_AUTO_ACCEPT_IN_ROAMING="pref_key_rcs_ft_auto_accept_in_roaming";
  public static final String PREF_KEY_RCS_FT_WARN_SIZE="pref_key_rcs_ft_warn_size";
  
  public static final String PREF_KEY_RCS_FT_AUTO_ACCEPT_SIM2 = "pref_key_rcs_ft_auto_accept_sim2";
  public static final String PREF_KEY_RCS_FT_AUTO_ACCEPT_IN_ROAMING_SIM2 = "pref_key_rcs_ft_auto_accept_in_roaming_sim2";
  public static final String PREF_KEY_RCS_FT_WARN_SIZE_SIM2 = "pref_key_rcs_ft_warn_size_sim2";
  
  /**
   * Base content URI. MSG_KEY_PREFERENCE serves single-key lookups through getValue, and
   * MSG_SUPPORT_INFO_PREFERENCE serves the feature-support row.
   */
  private static final Uri sMessagePreferenceUri = Uri.parse( "content://" + MSG_PREFERENCE_AUTHORITY);
  private static final Uri MSG_KEY_PREFERENCE = Uri.withAppendedPath(sMessagePreferenceUri, "key");
  private static final Uri MSG_SUPPORT_INFO_PREFERENCE = Uri.withAppendedPath(sMessagePreferenceUri, "message_support_info");
  private static final String TAG = "WMP/MessagePreference";
  /**
   * Fallback warning threshold in bytes: 3 * 1024 * 1024 = 3,145,728.
   */
  private static final long FT_WARN_SIZE = 3 * 1024 * 1024; //3MB
  
  /**
   * Reads the first slot's setting; slot 0 always maps to the key without the _SIM2 suffix.
   */
  public static boolean getRcsFtAutoAccept(Context context) {
    return getRcsFtAutoAccept(context, 0);
  }
  
  public static boolean getRcsFtAutoAccept(Context context, int simSlot) {
    // Falls back to true when the provider has no row for the key or cannot be queried.
    Object result = getValue(context, getKeyRcsFtAutoAccept(simSlot), "BOOLEAN", true);
    if( result == null ) {
        Log.v(TAG, "getRcsFtAutoAccept(): result == null, return false");
        return false;
    }
    // For the BOOLEAN type the result is a Boolean, so this is true for a stored 1 or when the
    // fallback true was used.
    return result.equals(true)?true:false;
  }
  
  /**
   * The key comes from getKeyAutoRetrieve, so the same simSlot can map to different keys on
   * different Android versions; an absent value means auto-retrieve is on.
   */
  public static boolean getAutoRetrieve(Context context, int simSlot) {
    Object result = getValue(context, getKeyAutoRetrieve(simSlot), "BOOLEAN", true);
    if( result == null ) {
        Log.v(TAG, "getAutoRetrieve(): result == null, return true");
        return true;
    }
    return result.equals(true)?true:false;
  }
  
  /**
   * Reads the support_clear_notification column of the first row of the support-info path; only
   * the value 1 counts as supported.
   */
  public static boolean getClearNotificationSupport(Context context) {
    ContentResolver cr = context.getContentResolver();

    int support = 0;
    try (Cursor cursor = cr.query(MSG_SUPPORT_INFO_PREFERENCE, null, null,
                                                               null, null);) {
      if(cursor != null) {
        if(cursor.moveToFirst()) {
          support = cursor.getInt(cursor.getColumnIndex("support_clear_notification"));
        }
      }
    } catch (Exception e) {
      Log.v(TAG, "It doesn't support PreferenceProvider");
    }
    
    Log.v(TAG, "support_clear_notification = " + support);
    return support == 1;
  }
  
  /**
   * Same pattern as getClearNotificationSupport, reading the support_delete column; no row, a null
   * cursor or an error gives false.
   */
  public static boolean getDeleteMessageSupport(Context context) {
    ContentResolver cr = context.getContentResolver();

    int support = 0;
    try (Cursor cursor = cr.query(MSG_SUPPORT_INFO_PREFERENCE, null, null,
                                                               null, null);) {
      if(cursor != null) {
        if(cursor.moveToFirst()) {
          support = cursor.getInt(cursor.getColumnIndex("support_delete"));
        }
      }
    } catch (Exception e) {
      Log.v(TAG, "It doesn't support PreferenceProvider");
    }
    
    Log.v(TAG, "support_delete = " + support);
    return support == 1;
  }
  
  /**
   * Both the key and the fallback depend on the feature flag. With it on, allow-reply-all is read
   * and a missing value counts as true. With it off, the group-MMS mode key is read and a missing
   * value counts as false.
   */
  public static boolean getGroupMmsStatus(Context context){
      boolean resFlag = false;
      if (Feature.getEnableNGMGroupMessage()){
          Object result = getValue(context, KEY_ALLOW_REPLY_ALL, "BOOLEAN", true);
          if (result == null) {
              Log.v(TAG, "getGroupMMSStatus(): ALLOW_REPLY_ALL result == null, return true");
              resFlag = true;
          } else {
              resFlag = result.equals(true)? true:false;
          }
      }else{
          Object result = getValue(context, KEY_GROUP_MMS_MODE, "BOOLEAN", false);
          if (result == null) {
              Log.v(TAG, "getGroupMMSStatus(): GROUP_MMS_MODE result == null, return false");
              resFlag = false;
          } else {
              resFlag = result.equals(true)? true:false;
          }
      }
      return resFlag;
  }
  
    /**
     * Info-notification settings have one key each with no SIM variant; this flag and the info
     * vibrate flag default to true when absent.
     */
    public static boolean getInfoNotificationStatus(Context context) {
        Object result = getValue(context, KEY_INFO_NOTIFICATION_STATUS, "BOOLEAN", true);
        if (result == null) {
            Log.v(TAG, "getNotificationStatus(): result == null, return true");
            return true;
        }
        return result.equals(true) ? true : false;
    }
    
    /**
     * Passes null as the fallback, so a missing ringtone key or a failed query returns null to the
     * caller.
     */
    public static String getInfoRingtoneValue(Context context) {
        Object result = getValue(context, KEY_INFO_RINGTONE, "STRING", null);
        if( result == null ) {
            Log.v(TAG, "getRingtoneValue(): result == null, return null");
            return null;
        }
        return (String)result;
    }
    
    public static boolean getInfoVibrateStatus(Context context) {
        Object result = getValue(context, KEY_INFO_VIBRATE_STATUS, "BOOLEAN", true);
        if( result == null ) {
            Log.v(TAG, "getVibrateStatus(): result == null, return true");
            return true;
        }
        return result.equals(true)?true:false;
    }
    
  /**
   * Android R (API 30) and later: auto-retrieve is keyed per SIM, by slot 0 versus any other slot.
   */
  private static boolean isEnableSim2AutoRetrieveSetting() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
  }
  
  /**
   * Example: on API 30, slot 1 gives KEY_AUTO_RETRIEVE_SIM2. On API 28 on a CTC multi-SIM device,
   * slot 0 gives KEY_AUTO_RETRIEVE_SIM1. On API 29 neither branch applies, so every slot gets
   * KEY_AUTO_RETRIEVE.
   */
  private static String getKeyAutoRetrieve(int simSlot) {
    if (isEnableSim2AutoRetrieveSetting()) {
      return getKeyAutoRetrieveBySim(simSlot);
    }
    
    return isEnableTabAutoRetrieveSetting() ? getKeyAutoRetrieveByTabSetting(simSlot) : KEY_AUTO_RETRIEVE;
  }
  
  private static String getKeyAutoRetrieveBySim(int simSlot) {
    return simSlot == 0 ? KEY_AUTO_RETRIEVE : KEY_AUTO_RETRIEVE_SIM2;
  }
  
  /**
   * All three gates must hold: Android P or lower, the CTC sales code, and a multi-SIM device.
   */
  private static boolean isEnableTabAutoRetrieveSetting() {
    return Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && SalesCode.isCtc && PhoneDeviceConfig.isMultiSimDevice();
  }
  
  private static String getKeyAutoRetrieveByTabSetting(int simSlot) {
    return simSlot == 0 ?
        KEY_AUTO_RETRIEVE_SIM1 : KEY_AUTO_RETRIEVE_SIM2;
  }
  
  /**
   * From Android Q (API 29) the RCS keys have per-SIM variants; below that, every slot reads the
   * shared key.
   */
  private static boolean isEnableSim2RcsSetting() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
  }
  
  /**
   * Unlike the RCS helpers, these slot helpers have no version gate: slot 0 gives the base key,
   * and any other value, negatives included, gives the _SIM2 key.
   */
  private static String getKeyNotificationStatus(int simSlot) {
    return simSlot == 0 ? KEY_NOTIFICATION_STATUS : KEY_NOTIFICATION_STATUS_SIM2;
  }
  
  private static String getKeyVibrateStatus(int simSlot) {
    return simSlot == 0 ? KEY_VIBRATE_STATUS : KEY_VIBRATE_STATUS_SIM2;
  }
  
  private static String getKeyRingtone(int simSlot) {
    return simSlot == 0 ? KEY_RINGTONE : KEY_RINGTONE_SIM2;
  }
  
  private static String getKeyNotificationMsgPreview(int simSlot) {
    return simSlot == 0 ?
        PREF_KEY_NOTIFICATION_PREVIEW_MESSAGE : PREF_KEY_NOTIFICATION_PREVIEW_MESSAGE_SIM2;
  }
  
  private static String getKeyStoreAndForward(int simSlot) {
    return ((isEnableSim2RcsSetting()) && (simSlot != 0)) ?
        PREF_KEY_RCS_STORE_FORWARD_SUPPORT_SIM2 : PREF_KEY_RCS_STORE_FORWARD_SUPPORT;
  }
  
  private static String getKeyRcsAutoAcceptInRoaming(int simSlot) {
    return ((isEnableSim2RcsSetting()) && (simSlot != 0)) ?
        PREF_KEY_RCS_FT_AUTO_ACCEPT_IN_ROAMING_SIM2 : PREF_KEY_RCS_FT_AUTO_ACCEPT_IN_ROAMING;
  }
  
  private static String getKeyRcsFtAutoAccept(int simSlot) {
    return ((isEnableSim2RcsSetting()) && (simSlot != 0)) ?
        PREF_KEY_RCS_FT_AUTO_ACCEPT_SIM2 : PREF_KEY_RCS_FT_AUTO_ACCEPT;
  }
  
  private static String getKeyRcsFtWarnSize(int simSlot) {
    return ((isEnableSim2RcsSetting()) && (simSlot != 0)) ?
        PREF_KEY_RCS_FT_WARN_SIZE_SIM2 : PREF_KEY_RCS_FT_WARN_SIZE;
  }
  
  /**
   * Message preview in notifications is on by default: a missing value gives true.
   */
  public static boolean getNotificationMsgPreview(Context context, int simSlot) {
    Object result = getValue(context, getKeyNotificationMsgPreview(simSlot), "BOOLEAN", true);
    if( result == null ) {
        Log.v(TAG, "getNotificationMsgPreview(): result == null, return true");
        return true;
    }
    return result.equals(true)?true:false;
  }
  
  public static boolean getNotificationStatus(Context context, int simSlot) {
    Object result = getValue(context, getKeyNotificationStatus(simSlot), "BOOLEAN", true);
    if( result == null ) {
        Log.v(TAG, "getNotificationStatus(): result == null, return true");
        return true;
    }
    return result.equals(true)?true:false;
  }
  
  /**
   * Roaming auto-accept defaults to false, unlike the non-roaming auto-accept, which defaults to
   * true.
   */
  public static boolean getRcsAutoAcceptInRoaming(Context context, int simSlot) {
    Object result = getValue(context, getKeyRcsAutoAcceptInRoaming(simSlot), "BOOLEAN", false);
    if( result == null ) {
        Log.v(TAG, "getRcsAutoAcceptInRoaming(): result == null, return false");
        return false;
    }
    return result.equals(true)?true:false;
  }
  
  /**
   * Reads the threshold as LONG, with FT_WARN_SIZE as the fallback passed to getValue.
   */
  public static long getRcsFtWarnSize(Context context, int simSlot) {
    Object result = getValue(context, getKeyRcsFtWarnSize(simSlot), "LONG", FT_WARN_SIZE);
    long ftWarnSize = FT_WARN_SIZE;
    // The cast unboxes the Long from getValue. A null or a value that is not a Long throws, the
    // exception is caught, and FT_WARN_SIZE is returned.
    try {
      ftWarnSize = (long)result;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return ftWarnSize;
  }
  
  public static String getRingtoneValue(Context context, int simSlot) {
    Object result = getValue(context, getKeyRingtone(simSlot), "STRING", null);
    if( result == null ) {
        Log.v(TAG, "getRingtoneValue(): result == null, return null");
        return null;
    }
    return (String)result;
  }
  
  /**
   * Store-and-forward is off unless the provider reports 1 for the slot's key.
   */
  public static boolean getStoreAndForward(Context context, int simSlot) {
    Object result = getValue(context, getKeyStoreAndForward(simSlot), "BOOLEAN", false);
    if( result == null ) {
        Log.v(TAG, "getStoreAndForward(): result == null, return false");
        return false;
    }
    return result.equals(true)?true:false;
  }

  /**
   * Queries the key path with the type name as the selection and the key as the sole selection
   * argument, so the provider decides how to match them. Column 0 of the first row is read as the
   * requested type, and column 1 is read only for the log line. An unknown type name, a null or
   * empty cursor, or any exception keeps defaultValue, since value is assigned only after the read
   * finishes.
   */
  private static Object getValue(Context context, String key, String type, Object defaultValue) {
    ContentResolver cr = context.getContentResolver();
    Object value = defaultValue;
    String valueName = null;
    try (Cursor cursor = cr.query(MSG_KEY_PREFERENCE, null, type, new String[]{key}, null);) {
      Object found = defaultValue;
      if(cursor != null) {
        if(cursor.moveToFirst()) {
          if ("STRING".equalsIgnoreCase(type)) {
            found = cursor.getString(0);
          } else if ("INT".equalsIgnoreCase(type)) {
            found = cursor.getInt(0);
          } else if ("BOOLEAN".equalsIgnoreCase(type)) {
            // BOOLEAN values are stored as integers: only 1 maps to true, and 0 or any other
            // number maps to false.
            found = 1==cursor.getInt(0)? new Boolean(true) : new Boolean(false);
          } else if ("LONG".equalsIgnoreCase(type)) {
            found = cursor.getLong(0);
          }
          valueName = cursor.getString(1);
        }
      }
      value = found;
    } catch (Exception e) {
      Log.e(TAG, "It doesn't support PreferenceProvider");
    }
    
    // valueName stays null when no row was read, so the log then shows "null = " followed by the
    // fallback.
    Log.v(TAG, valueName + " = " +value);
    return value;
  }
  
  /**
   * Vibration defaults to on for either slot.
   */
  public static boolean getVibrateStatus(Context context, int simSlot) {
    Object result = getValue(context, getKeyVibrateStatus(simSlot), "BOOLEAN", true);
    if( result == null ) {
        Log.v(TAG, "getVibrateStatus(): result == null, return true");
        return true;
    }
    return result.equals(true)?true:false;
  }
}
