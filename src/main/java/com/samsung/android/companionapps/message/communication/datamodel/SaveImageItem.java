/*
 * Models one save-image item: an id under "msgId", a ctT string, an mType number and a nested
 * AttachmentList whose entries are AttachmentsFileInfo objects. Parsing goes top down: fromJSON
 * reads the scalars, then builds a fresh AttachmentList from the "attachmentList" object, which in
 * turn builds one AttachmentsFileInfo per "fileList" element. toJSON walks the same tree and tags
 * every level with its own "action" value, which the fromJSON methods ignore.
 */
package com.samsung.android.companionapps.message.communication.datamodel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SaveImageItem implements DataModel {
    private static final String GEAR_MSG_ID = "msgId";
    private static final String CT_T = "ctT";
    private static final String M_TYPE = "mType";
    private static final String ATTACHMENT_LIST = "attachmentList";

    private long mGearMsgId;
    private String mCtT;
    private int mType;
    private AttachmentList mAttachmentList;

    @Override
    public long getRetrySendId() {
        return -1;
    }

    @Override
    public String getAction() {
        return "SaveImageItemList";
    }

    @Override
    public void fromJSON(String jsonString) throws JSONException {
        JSONObject jsonObject = new JSONObject(jsonString);
        fromJSON(jsonObject);
    }

    public void fromJSON(JSONObject jsonObject) throws JSONException {
        // msgId, mType and attachmentList are required and throw JSONException when missing, while
        // ctT defaults to an empty string. A throw leaves fields assigned before it holding new
        // values.
        mGearMsgId = jsonObject.getLong(GEAR_MSG_ID);
        mCtT = jsonObject.optString(CT_T, "");
        mType = jsonObject.getInt(M_TYPE);
        JSONObject attachmentListJson = jsonObject.getJSONObject(ATTACHMENT_LIST);
        mAttachmentList = new AttachmentList();
        mAttachmentList.fromJSON(attachmentListJson.toString());
    }

    public long getGearMsgId() {
        return mGearMsgId;
    }

    public AttachmentList getAttachmentList(){
        return  mAttachmentList;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(GEAR_MSG_ID, mGearMsgId);
        jsonObject.put(CT_T, mCtT);
        jsonObject.put(M_TYPE, mType);
        // With no attachment list the value put is null, and org.json's put removes the key for a
        // null value, so attachmentList is left out of the output.
        jsonObject.put(ATTACHMENT_LIST, mAttachmentList != null ? mAttachmentList.toJSON() : null);
        jsonObject.put("action", getAction());
        return jsonObject;
    }
    /**
     * Nested container holding a declared file count and the parsed file entries. fileNum is
     * stored as sent and is not compared with the length of fileList.
     */
    public static final class AttachmentList implements DataModel {
        private static final String FILE_NUM = "fileNum";
        private static final String FILE_LIST = "fileList";

        private int mFileNum;
        private List<AttachmentsFileInfo> mFileList;

        @Override
        public long getRetrySendId() {
            return -1;
        }

        @Override
        public String getAction() {
            return "AttachmentList";
        }

        @Override
        public void fromJSON(String jsonString) throws JSONException {
            JSONObject jsonObject = new JSONObject(jsonString);
            mFileNum = jsonObject.getInt(FILE_NUM);
            JSONArray jsonArray = jsonObject.getJSONArray(FILE_LIST);
            // A new list replaces any earlier one on each parse, so calling fromJSON twice does
            // not append.
            mFileList = new ArrayList<AttachmentsFileInfo>();
            int arrayCount = jsonArray.length();
            for (int i = 0; i < arrayCount; i++) {
                JSONObject fileJson = jsonArray.getJSONObject(i);
                AttachmentsFileInfo item = new AttachmentsFileInfo();
                item.fromJSON(fileJson.toString());
                mFileList.add(item);
            }

        }

        public int getFileNumber() {
            return mFileNum;
        }

        public List<AttachmentsFileInfo> getFileList() {
            return mFileList;
        }

        @Override
        public JSONObject toJSON() throws JSONException {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(FILE_NUM, mFileNum);
            // fileList is written only once fromJSON has set the list; otherwise the output holds
            // only fileNum and action.
            if (mFileList != null) {
                JSONArray array = new JSONArray();
                for (AttachmentsFileInfo model : mFileList) {
                    array.put(model.toJSON());
                }
                jsonObject.put(FILE_LIST, array);
            }
            jsonObject.put("action", getAction());
            return jsonObject;
        }
    }

    /**
     * One attached file. size is required, while type and name default to empty strings and data
     * to the empty string that org.json's optString returns for a missing key.
     */
    public static final class AttachmentsFileInfo implements DataModel {
        private static final String TYPE = "type";
        private static final String FILE_NAME = "fileName";
        private static final String DATA = "data";
        private static final String SIZE = "size";
        private String mType;
        private String mFileName;
        private String mData;
        private int mSize;

        @Override
        public long getRetrySendId() {
            return -1;
        }

        @Override
        public String getAction() {
            return "FileListInSlide";
        }

        @Override
        public void fromJSON(String jsonString) throws JSONException {
            JSONObject jsonObject = new JSONObject(jsonString);
            mType = jsonObject.optString(TYPE, "");
            mFileName = jsonObject.optString(FILE_NAME, "");
            mData = jsonObject.optString(DATA);
            mSize = jsonObject.getInt(SIZE);
        }

        public String getFileType() {
            return mType;
        }

        public String getFileName() {
            return mFileName;
        }

        public String getFileData() {
            return mData;
        }

        @Override
        public JSONObject toJSON() throws JSONException {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(TYPE, mType);
            jsonObject.put(FILE_NAME, mFileName);
            jsonObject.put(DATA, mData);
            jsonObject.put(SIZE, mSize);
            jsonObject.put("action", getAction());
            return jsonObject;
        }
    }
}
