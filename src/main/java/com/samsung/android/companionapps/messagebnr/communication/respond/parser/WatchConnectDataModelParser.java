/*
 * Reads the phone connection type from a watch-connect message and logs its name. Nothing else is
 * stored or sent.
 */
package com.samsung.android.companionapps.messagebnr.communication.respond.parser;

import android.content.Context;
import android.util.Log;

import com.samsung.android.companionapps.messagebnr.communication.datamodel.WatchConnectDataModel;

import org.json.JSONException;

public class WatchConnectDataModelParser extends RunnableJsonParser {
    private static final String TAG = "MBR/WatchConnectDataModelParser";

    private final Context mContext;
    private final String mJsonString;

    /**
     * The index is the numeric connect type: 0 is "NONE", 1 is "BT" and 2 is "REMOTE".
     */
    private final String[] PHONE_CONNECT_TYPE = {"NONE", "BT", "REMOTE"};

    public WatchConnectDataModelParser(Context context, String jsonString) {
        mJsonString = jsonString;
        mContext = context;
    }

    @Override
    public String getParserName() {
        return getClass().getName();
    }

    @Override
    public void parsingJson() throws JSONException {

        WatchConnectDataModel connectDataModel = new WatchConnectDataModel(mJsonString);
        int connectType = connectDataModel.getConnectType();
        // Bounds check before indexing. For example, 2 logs "REMOTE", while 3 or -1 logs the
        // unknown-type error and returns.
        if (connectType < 0 || connectType >= PHONE_CONNECT_TYPE.length) {
            Log.e(TAG, "PHONE connect type is unknown : " + connectType);
            return;
        }
        Log.i(TAG, "PHONE connect type is " + PHONE_CONNECT_TYPE[connectType]);
    }
}
