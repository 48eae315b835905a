/*
 * Carries the answer to a file path request: the item id, type and name sent back, the file's path
 * and copied path, its content type, a downloaded flag and an integer sef type. A sender builds it
 * through the constructor and serialises it with toJSON under the action FilePathRsp. A receiver
 * can instead call fromJSON to overwrite every field from a JSON string. toJSON writes the same
 * keys that fromJSON reads, plus action, so a round trip keeps the values as long as no string
 * field is null.
 */
package com.samsung.android.companionapps.message.communication.datamodel.request.file;

import com.samsung.android.companionapps.message.communication.datamodel.DataModel;

import org.json.JSONException;
import org.json.JSONObject;

public class FilePathRespond implements DataModel {
    private static final String CONTENT_TYPE = "contentType";
    private static final String COPIED_PATH = "copiedPath";
    private static final String DOWNLOADED = "downloaded";
    private static final String FILE_PATH = "filePath";
    private static final String ITEM_ID = "itemId";
    private static final String NAME = "name";
    private static final String SEF_TYPE = "sefType";
    private static final String TYPE = "type";
    private String mContentType;
    private String mCopiedPath;
    private boolean mDownloaded;
    private String mFileName;
    private String mFilePath;
    private long mItemId;
    private int mSefType;
    private String mType;

    @Override // com.samsung.android.companionapps.message.communication.datamodel.DataModel
    public long getRetrySendId() {
        return -1;
    }

    public long getItemId() {
        return this.mItemId;
    }

    public String getType() {
        return this.mType;
    }

    public String getFileName() {
        return this.mFileName;
    }

    public String getFilePath() {
        return this.mFilePath;
    }

    public String getContentType() {
        return this.mContentType;
    }

    public boolean getDownloaded() {
        return this.mDownloaded;
    }

    /**
     * Stores every argument as given, without checks; a null string is accepted here but toJSON
     * then drops its key, because JSONObject.put removes a key whose value is null.
     */
    public FilePathRespond(long itemId, String type, String fileName, String filePath, String copiedPath, String contentType, boolean downloaded, int sefType) {
        this.mItemId = itemId;
        this.mType = type;
        this.mFileName = fileName;
        this.mFilePath = filePath;
        this.mCopiedPath = copiedPath;
        this.mContentType = contentType;
        this.mDownloaded = downloaded;
        this.mSefType = sefType;
    }

    @Override // com.samsung.android.companionapps.message.communication.datamodel.DataModel
    public void fromJSON(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        // Every key except sefType is required, so getLong, getString or getBoolean throw
        // JSONException at the first missing one, leaving the fields read before it already
        // overwritten.
        this.mItemId = object.getLong("itemId");
        this.mType = object.getString("type");
        this.mFileName = object.getString("name");
        this.mFilePath = object.getString(FILE_PATH);
        this.mCopiedPath = object.getString(COPIED_PATH);
        this.mContentType = object.getString("contentType");
        this.mDownloaded = object.getBoolean(DOWNLOADED);
        // sefType alone is optional and becomes 0 when absent or not a number.
        this.mSefType = object.optInt(SEF_TYPE, 0);
    }

    @Override // com.samsung.android.companionapps.message.communication.datamodel.DataModel
    public String getAction() {
        return "FilePathRsp";
    }

    @Override // com.samsung.android.companionapps.message.communication.datamodel.DataModel
    public JSONObject toJSON() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("action", getAction());
        object.put("itemId", this.mItemId);
        object.put("type", this.mType);
        object.put("name", this.mFileName);
        object.put(FILE_PATH, this.mFilePath);
        object.put(COPIED_PATH, this.mCopiedPath);
        object.put("contentType", this.mContentType);
        object.put(DOWNLOADED, this.mDownloaded);
        // mSefType is written as a number, so fromJSON's optInt reads it back unchanged.
        object.put(SEF_TYPE, this.mSefType);
        return object;
    }
}
