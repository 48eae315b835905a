/*
 * Holds one file entry of a slide (type, file name, data text and size) and converts it to and
 * from JSON under the keys listed below. toJSON writes the four fields plus the constant action
 * "FileListInSlide", and the retry send id is always -1.
 */
package com.samsung.android.companionapps.message.communication.datamodel.mms;

import com.samsung.android.companionapps.message.communication.datamodel.DataModel;

import org.json.JSONException;
import org.json.JSONObject;

public final class MmsFileInfo implements DataModel {
    private static final String DATA = "data";
    private static final String FILENAME = "fileName";
    private static final String SIZE = "size";
    private static final String TYPE = "type";
    private String mData;
    private String mFileName;
    private int mSize;
    private String mType;

    /**
     * Type and fileName default to empty strings when absent, and data uses optString's own
     * default. A missing or non-numeric size makes getInt throw JSONException, leaving the earlier
     * fields already overwritten.
     */
    public void fromJSON(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        this.mType = jsonObject.optString("type", "");
        this.mFileName = jsonObject.optString("fileName", "");
        this.mData = jsonObject.optString("data");
        this.mSize = jsonObject.getInt("size");
    }

    public String getAction() {
        return "FileListInSlide";
    }

    public String getFileData() {
        return this.mData;
    }

    public String getFileName() {
        return this.mFileName;
    }

    public String getFileType() {
        return this.mType;
    }

    public long getRetrySendId() {
        return -1;
    }

    /**
     * The action key is written on output, but fromJSON never reads it back.
     */
    public JSONObject toJSON() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("type", this.mType);
        jsonObject.put("fileName", this.mFileName);
        jsonObject.put("data", this.mData);
        jsonObject.put("size", this.mSize);
        jsonObject.put("action", getAction());
        return jsonObject;
    }
}
