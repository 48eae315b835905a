/*
 * Handles call-settings backup, restore and cancel broadcasts sent for a watch. Each intent's
 * extras are first copied into static fields on SmartSwitchRequest, and then the action picks the
 * path. Both restore actions go to the SmartSwitchBackupManager singleton's startRestore. A backup
 * request either cancels the running backup or starts a SmartSwitchMessageSender with the original
 * intent.
 */
package com.samsung.android.companionapps.telephonyui.bnr;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.samsung.android.companionapps.telephonyui.bnr.sync.SmartSwitchMessageSender;
import com.samsung.android.companionapps.telephonyui.bnr.util.BnRDocumentStorageAccessHelper;
import com.samsung.android.companionapps.telephonyui.bnr.util.SmartSwitchRequest;

public class CallSettingsSmartSwitchReceiver extends BroadcastReceiver {
	private static final String ACTION_REQUEST_BACKUP_CALL_SETTING = "com.samsung.android.intent.action.REQUEST_BACKUP_CALL_SETTING_FOR_WATCH";
	private static final String ACTION_REQUEST_RESTORE_CALL_SETTING = "com.samsung.android.intent.action.REQUEST_RESTORE_CALL_SETTING_FOR_WATCH";
	private static final String ACTION_REQUEST_RESTORE_CALL_SETTINGS_STAND_ALONE = "com.samsung.android.intent.action.REQUEST_RESTORE_CALL_SETTINGS_STAND_ALONE";
	private static final int CANCEL_ACTION = 2;
	private static final String TAG = "CallSettingsSmartSwitchReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		Log.d(TAG, "onReceive action: " + action);
		// Every extra is written to a static field on SmartSwitchRequest before the switch runs.
		// The values therefore replace those left by the previous broadcast, even when the action
		// is unknown and nothing else happens. A missing ACTION extra reads as 0.
		SmartSwitchRequest.FILEPATH = intent.getStringExtra("SAVE_PATH");
		SmartSwitchRequest.SOURCE = intent.getStringExtra("SOURCE");
		SmartSwitchRequest.SESSION_TIME = intent.getStringExtra("EXPORT_SESSION_TIME");
		SmartSwitchRequest.EXTRA_ACTION = intent.getIntExtra("ACTION", 0);
		SmartSwitchRequest.WATCH_DEVICE_ID = intent.getStringExtra("WATCH_DEVICE_ID");
		SmartSwitchRequest.URIS = BnRDocumentStorageAccessHelper.getPathUris(context, intent);
		SmartSwitchBackupManager instance = SmartSwitchBackupManager.getInstance(context);
		switch (action) {
			case ACTION_REQUEST_RESTORE_CALL_SETTING:
			case ACTION_REQUEST_RESTORE_CALL_SETTINGS_STAND_ALONE:
				Log.d(TAG, "restore");
				instance.startRestore(SmartSwitchRequest.FILEPATH, action, SmartSwitchRequest.SOURCE, SmartSwitchRequest.SESSION_TIME, SmartSwitchRequest.URIS, SmartSwitchRequest.WATCH_DEVICE_ID);
				return;
			case ACTION_REQUEST_BACKUP_CALL_SETTING:
				// An ACTION extra of 2, the value CANCEL_ACTION holds, turns the backup request
				// into a cancel. Any other value, including the default 0, starts a
				// SmartSwitchMessageSender.
				if (SmartSwitchRequest.EXTRA_ACTION == 2) {
					Log.d(TAG, "cancel");
					instance.cancelBackup();
					return;
				}
				Log.d(TAG, "backup");
				new SmartSwitchMessageSender(context, intent, SmartSwitchRequest.WATCH_DEVICE_ID).start();
				return;
			default:
				return;
		}
	}

	public interface Contract {
		public static final String ACTION = "ACTION";
		public static final String EXPORT_SESSION_TIME = "EXPORT_SESSION_TIME";
		public static final String SAVE_PATH = "SAVE_PATH";
		public static final String SOURCE = "SOURCE";
		public static final String WATCH_DEVICE_ID = "WATCH_DEVICE_ID";
	}
}
