/*
 * Holds a request for a file's path, keyed by item id, name and type plus an optional request
 * kind. fromJSON fills it from a received JSON string, and toJSON writes it back under the action
 * FilePathReq. No constructor argument or setter assigns the fields, so toJSON reports what
 * fromJSON last read, or nulls and 0 on a fresh object.
 */
package com.samsung.android.companionapps.message.communication.datamodel.request.file;

import com.samsung.android.companionapps.message.communication.datamodel.DataModel;

import org.json.JSONException;
import org.json.JSONObject;

public class FilePathRequest implements DataModel {
    private static final String ITEM_ID = "itemId";
    private static final String NAME = "name";
    private static final String REQ_TYPE = "fileReqType";
    private static final String TYPE = "type";
    /**
     * Expected values of the fileReqType field; fromJSON stores whatever string arrives and does
     * not check it against these.
     */
    public static final String REQ_TYPE_AUTO = "auto";
    public static final String REQ_TYPE_USER = "user";
    private String mFileName;
    private long mItemId;
    private String mReqType;
    private String mType;

    @Override // com.samsung.android.companionapps.message.communication.datamodel.DataModel
    public void fromJSON(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        // name, itemId and type are required: getString and getLong throw JSONException on a
        // missing key, and any field read before it stays overwritten.
        this.mFileName = object.getString("name");
        this.mItemId = object.getLong("itemId");
        this.mType = object.getString("type");
        // fileReqType is optional and becomes an empty string when absent, so getReqType then
        // yields "" rather than null.
        this.mReqType = object.optString("fileReqType", "");
    }

    @Override // com.samsung.android.companionapps.message.communication.datamodel.DataModel
    public long getRetrySendId() {
        return -1;
    }

    @Override // com.samsung.android.companionapps.message.communication.datamodel.DataModel
    public String getAction() {
        return "FilePathReq";
    }

    public String getFileName() {
        return this.mFileName;
    }

    public String getType() {
        return this.mType;
    }

    public long getItemId() {
        return this.mItemId;
    }

    public String getReqType() {
        return this.mReqType;
    }

    @Override // com.samsung.android.companionapps.message.communication.datamodel.DataModel
    public JSONObject toJSON() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("action", getAction());
        object.put("name", this.mFileName);
        object.put("itemId", this.mItemId);
        object.put("type", this.mType);
        // A null field is left out of the output, because JSONObject.put removes the key when the
        // value is null.
        object.put(REQ_TYPE, this.mReqType);
        return object;
    }
}
