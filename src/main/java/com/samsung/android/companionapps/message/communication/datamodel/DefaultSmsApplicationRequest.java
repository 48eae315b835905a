/*
 * Reports the default SMS app state: a default-app status flag, the new default package name, and
 * preload and enabled flags read through PackageInfo. Each new request gets a nanoTime send id as
 * its retry id, which setOriginalSendId can replace. contentEquals parses stored JSON into a
 * scratch instance and compares only the fields that describe the state, so requests with
 * different send ids can still match.
 */
package com.samsung.android.companionapps.message.communication.datamodel;

import android.content.Context;

import com.samsung.android.companionapps.message.common.util.PackageInfo;
import com.samsung.android.companionapps.message.communication.datamodel.interfaces.JsonModelComparable;
import com.samsung.android.companionapps.message.communication.datamodel.interfaces.PendingUpdatable;

import org.json.JSONException;
import org.json.JSONObject;

public class DefaultSmsApplicationRequest implements DataModel, JsonModelComparable, PendingUpdatable {

    // Default Sms Application status ( true = default / false = not default )
    public static final String KEY_STATUS = "status";
    // Samsung Message Preloaded Flag ( true = samsung message / false = not )
    public static final String KEY_PRELOADED = "preloaded";
    // Default Sms Application Package name
    public static final String PACKAGE_NAME = "packageName";
    public static final String KEY_IS_NEED_TO_CHANGE_APP_TRAY = "isNeedToChangeAppTray";
    // Samsung Message enabled flag ( true = enable / false = disable )
    public static final String KEY_ENABLE = "enable";
    public static final String KEY_SEND_ID = "sendId";


    private boolean mIsDefaultSmsApplication;
    private boolean mIsSamsungMessagePreload;
    private String mDefaultSmsApplicationPackageName;
    private boolean mIsNeedToChangeAppTray;
    private boolean mEnable;

    private long mSendId;

    /**
     * Used only by contentEquals, to get an empty instance for fromJSON.
     */
    private DefaultSmsApplicationRequest() {
    }

    /**
     * isDefaultSmsApp becomes the default-app status flag. The send id comes from System.nanoTime,
     * so each new request gets its own id.
     */
    public DefaultSmsApplicationRequest(Context context, boolean isDefaultSmsApp, String newDefaultApp) {
        mIsDefaultSmsApplication = isDefaultSmsApp;
        mIsSamsungMessagePreload = PackageInfo.isSamsungMessagePreloaded(context);
        mSendId = System.nanoTime();
        mDefaultSmsApplicationPackageName = newDefaultApp;
        // A request built here always sets the app tray flag to true; parsed requests default it
        // to false when the key is absent.
        mIsNeedToChangeAppTray = true;
        mEnable = PackageInfo.isSamsungMessageEnabled(context);
    }

    @Override
    public boolean contentEquals(String jsonString) throws JSONException {
        DefaultSmsApplicationRequest request = new DefaultSmsApplicationRequest();
        request.fromJSON(jsonString);

        // Normalizes this object's own field before comparing, so a null package name matches a
        // parsed "" and is never passed to contentEquals as null, which would throw. A later
        // toJSON then writes "" instead of leaving the key out.
        if (mDefaultSmsApplicationPackageName == null) {
            mDefaultSmsApplicationPackageName = "";
        }

        // The preload flag and the send id are not compared
        boolean isEqualContents =
                mIsDefaultSmsApplication == request.mIsDefaultSmsApplication
                && request.mDefaultSmsApplicationPackageName.contentEquals(mDefaultSmsApplicationPackageName)
                && request.mIsNeedToChangeAppTray == mIsNeedToChangeAppTray
                && request.mEnable == mEnable;

        // Example: this object has status true, package "", tray true and enable true; the text
        // {status:true, preloaded:false, enable:true, sendId:5} parses to tray false, so the
        // result is false although the other three fields agree.
        return isEqualContents;
    }

    @Override
    public void fromJSON(String jsonString) throws JSONException {
        JSONObject obj = new JSONObject(jsonString);
        // status, preloaded, enable and sendId are required and throw JSONException when missing;
        // packageName and the tray flag fall back to "" and false.
        mIsDefaultSmsApplication = obj.getBoolean(KEY_STATUS);
        mIsSamsungMessagePreload = obj.getBoolean(KEY_PRELOADED);
        mDefaultSmsApplicationPackageName = obj.optString(PACKAGE_NAME,"");
        mIsNeedToChangeAppTray = obj.optBoolean(KEY_IS_NEED_TO_CHANGE_APP_TRAY,false);
        mEnable = obj.getBoolean(KEY_ENABLE);
        mSendId = obj.getLong(KEY_SEND_ID);
    }

    @Override
    public String getAction() {
        return ACTION_DEFAULT_SMS_APPLICATION_REQUEST;
    }

    @Override
    public long getRetrySendId() {
        return mSendId;
    }

    /**
     * Overwrites the send id chosen at construction, so getRetrySendId and toJSON report the given
     * id instead.
     */
    @Override
    public void setOriginalSendId(long sendId) {
        mSendId = sendId;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put(KEY_ACTION, getAction());
        obj.put(KEY_STATUS, mIsDefaultSmsApplication);
        obj.put(KEY_PRELOADED, mIsSamsungMessagePreload);
        obj.put(KEY_SEND_ID, mSendId);
        obj.put(PACKAGE_NAME, mDefaultSmsApplicationPackageName);
        obj.put(KEY_IS_NEED_TO_CHANGE_APP_TRAY, mIsNeedToChangeAppTray);
        obj.put(KEY_ENABLE, mEnable);
        return obj;
    }

    @Override
    public String toJsonString() throws JSONException {
        return toJSON().toString();
    }
}
