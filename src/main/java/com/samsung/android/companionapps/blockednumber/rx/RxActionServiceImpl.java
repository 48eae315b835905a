/*
 * Parses a received JSON message, reads its action name and asks RxActionFactory for a matching
 * RxAction. It sets the sender's device id on that action before running it. A single instance is
 * shared through the holder class.
 */
package com.samsung.android.companionapps.blockednumber.rx;

import android.text.TextUtils;

import com.samsung.android.companionapps.blockednumber.Log;
import com.samsung.android.companionapps.blockednumber.rx.action.RxAction;
import com.samsung.android.companionapps.blockednumber.rx.action.RxActionFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class RxActionServiceImpl implements RxActionService {
    private static final String TAG = "RxActionServiceImpl";

    /**
     * Holder idiom: INSTANCE is created when Singleton is first loaded, on the first call. The
     * JVM's class initialisation makes that creation happen once even across threads.
     */
    public static RxActionService getInstance() {
        return Singleton.getInstance();
    }

    private RxActionServiceImpl() { }

    public static class Singleton {
        private final static RxActionService INSTANCE = new RxActionServiceImpl();

        private Singleton() { }

        public static RxActionService getInstance() {
            return INSTANCE;
        }
    }

    @Override
    public void processAction(String message, String deviceId) {
        try {
            JSONObject jsonObject = new JSONObject(message);

            // getString throws JSONException when the key is missing, and the catch below logs it.
            // Only a present but empty value reaches the isEmpty check.
            String actionName = jsonObject.getString(RxConstants.KEY_ACTION);
            if (TextUtils.isEmpty(actionName)) {
                Log.e(TAG, "processAction: action field is empty.");
                return;
            }
            Log.i(TAG, "processAction : Received rx action:(" + actionName + ")");
            RxAction action = RxActionFactory.getAction(actionName);
            if (null == action) {
                Log.e(TAG, "processAction : Not supported action : " + actionName);
                return;
            }
            // The device id is set on the instance the factory returned before action is called on
            // it.
            action.setDeviceId(deviceId);
            action.action(jsonObject);
        } catch (JSONException e) {
            Log.safeForLog(e.toString());
        }
    }
}
