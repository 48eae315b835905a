/*
 * Describes a request to transfer a file, keyed by a companion message id and a companion part id,
 * with an optional part id, file name and message type. fromJSON parses it from JSON, and toJSON
 * serialises it under the action RequestFileTransferInd. Within this class only fromJSON assigns
 * the package-private fields, so a freshly constructed object serialises zero ids and no name or
 * message type.
 */
package com.samsung.android.companionapps.message.communication.datamodel.request.file;

import com.samsung.android.companionapps.message.communication.datamodel.DataModel;

import org.json.JSONException;
import org.json.JSONObject;

public class FileTransferRequest implements DataModel {
    private static final String COMPANION_MSG_ID = "companionMsgId";
    private static final String COMPANION_PART_ID = "companionPartId";
    private static final String MSG_TYPE = "msgType";
    private static final String NAME = "name";
    private static final String PART_ID = "partId";
    /**
     * Part id assumed when the JSON carries no partId; fromJSON writes the literal 0, which equals
     * this value.
     */
    public static final long WATCH_PART_ID_DEFAULT_VALUE = 0;
    long mCompanionMsgId;
    long mCompanionPartId;
    String mFileName;
    String mMsgType;
    long mPartId;

    @Override // com.samsung.android.companionapps.message.communication.datamodel.DataModel
    public long getRetrySendId() {
        return -1;
    }

    public FileTransferRequest() {
    }

    public String getFileName() {
        return this.mFileName;
    }

    public long getCompanionMsgId() {
        return this.mCompanionMsgId;
    }

    public long getCompanionPartId() {
        return this.mCompanionPartId;
    }

    public long getPartId() {
        return this.mPartId;
    }

    public String getMsgType() {
        return this.mMsgType;
    }

    @Override // com.samsung.android.companionapps.message.communication.datamodel.DataModel
    public void fromJSON(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        // companionPartId is read first and is required, so a message without it throws before any
        // field changes. A missing companionMsgId throws only after both part ids are already set.
        this.mCompanionPartId = object.getLong(COMPANION_PART_ID);
        if (object.has(PART_ID)) {
            this.mPartId = object.getLong(PART_ID);
        } else {
            this.mPartId = 0;
        }
        this.mCompanionMsgId = object.getLong(COMPANION_MSG_ID);
        // name and msgType are assigned only when present, so a missing key keeps the field's
        // previous value instead of clearing it; on a fresh object that value is null.
        if (object.has("name")) {
            this.mFileName = object.getString("name");
        }
        if (object.has(MSG_TYPE)) {
            this.mMsgType = object.getString(MSG_TYPE);
        }
    }

    @Override // com.samsung.android.companionapps.message.communication.datamodel.DataModel
    public String getAction() {
        return "RequestFileTransferInd";
    }

    @Override // com.samsung.android.companionapps.message.communication.datamodel.DataModel
    public JSONObject toJSON() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("action", getAction());
        object.put(COMPANION_PART_ID, this.mCompanionPartId);
        object.put(PART_ID, this.mPartId);
        object.put("name", this.mFileName);
        object.put(COMPANION_MSG_ID, this.mCompanionMsgId);
        object.put(MSG_TYPE, this.mMsgType);
        return object;
    }
}
