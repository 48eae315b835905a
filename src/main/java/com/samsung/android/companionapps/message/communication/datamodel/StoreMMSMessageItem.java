/*
 * Models one stored MMS message: scalar fields, a list of PhoneNumberList entries, an
 * AttachmentList of files and a list of StoreMmsSlide pages, each slide with its own file list.
 * fromJSON parses the scalars first and then each nested part, building new lists every time, and
 * the nested types parse their own JSON through their fromJSON methods. toJSON walks the same tree
 * and gives each level its "action" key, which parsing ignores. AttachmentsFileInfo here is its
 * own nested type, separate from SaveImageItem.AttachmentsFileInfo, though it uses the same keys.
 */
package com.samsung.android.companionapps.message.communication.datamodel;

import com.samsung.android.companionapps.message.communication.datamodel.notification.PhoneNumberList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreMMSMessageItem implements DataModel {
    private static final String GEAR_MSG_ID = "msgId";
    private static final String DATE_TIME = "dateTime";
    private static final String EXPIRES = "expires";
    private static final String READ = "read";
    private static final String SUBJECT = "subject";
    private static final String CT_T = "ctT";
    private static final String M_TYPE = "mType";
    private static final String LAYOUT_ORDER = "layoutOrder";
    private static final String SLIDE_NUM = "slideNum";
    private static final String PHONE_NUMBER = "phoneNumber";
    private static final String ATTACHMENT_LIST = "attachmentList";
    /**
     * The slide array key starts with a capital S, unlike every other key here, and parsing and
     * writing both depend on this exact spelling.
     */
    private static final String SLIDE_LIST = "SlideList";

    private long mGearMsgId;
    private long mDateTime;
    private long mExpiry;
    private boolean mRead;
    private String mSubject;
    private String mCtT;
    private int mType;
    /**
     * mLayoutOrder and mSlideNum are stored as sent and exposed through getters. Nothing here
     * relates mSlideNum to the size of mSlideList.
     */
    private int mLayoutOrder;
    private int mSlideNum;

    private List<PhoneNumberList> mNumberList;
    private AttachmentList mAttachmentList;
    private List<StoreMmsSlide> mSlideList;

    @Override
    public void fromJSON(String jsonString) throws JSONException {
        JSONObject jsonObject = new JSONObject(jsonString);
        fromJSON(jsonObject);
    }

    public void fromJSON(JSONObject jsonObject) throws JSONException {
        // Fields are assigned in order, so a JSONException on a later required key leaves the
        // earlier fields holding new values and the rest holding old ones. subject becomes an
        // empty string when absent, and so does ctT.
        mGearMsgId = jsonObject.getLong(GEAR_MSG_ID);
        mDateTime = jsonObject.getLong(DATE_TIME);
        mExpiry = jsonObject.getLong(EXPIRES);
        // read must be a JSON boolean or the string "true" or "false"; any other value makes
        // getBoolean throw.
        mRead = jsonObject.getBoolean(READ);
        mSubject = jsonObject.optString(SUBJECT);
        mCtT = jsonObject.optString(CT_T, "");
        mType = jsonObject.getInt(M_TYPE);
        mLayoutOrder = jsonObject.getInt(LAYOUT_ORDER);
        mSlideNum = jsonObject.getInt(SLIDE_NUM);

        // phoneNumber must be an array of objects. Each element is turned back into text and
        // handed to PhoneNumberList.fromJSON.
        JSONArray jsonArray = jsonObject.getJSONArray(PHONE_NUMBER);
        mNumberList = new ArrayList<PhoneNumberList>();
        int arrayCount = jsonArray.length();
        for (int i = 0; i < arrayCount; i++) {
            JSONObject obj = jsonArray.getJSONObject(i);
            PhoneNumberList item = new PhoneNumberList();
            item.fromJSON(obj.toString());
            mNumberList.add(item);
        }

        // attachmentList is a required object. A missing key throws here, after the phone number
        // list has already been replaced.
        JSONObject obj = jsonObject.getJSONObject(ATTACHMENT_LIST);
        mAttachmentList = new AttachmentList();
        mAttachmentList.fromJSON(obj.toString());

        // jsonArray and arrayCount are reused for the SlideList array. Slides keep their JSON
        // order, so index 0 of getSlideList is the first element sent, whatever its page value.
        jsonArray = jsonObject.getJSONArray(SLIDE_LIST);
        mSlideList = new ArrayList<StoreMmsSlide>();
        arrayCount = jsonArray.length();
        for (int i = 0; i < arrayCount; i++) {
            JSONObject slideObj = jsonArray.getJSONObject(i);
            StoreMmsSlide item = new StoreMmsSlide();
            item.fromJSON(slideObj.toString());
            mSlideList.add(item);
        }
    }

    @Override
    public long getRetrySendId() {
        return -1;
    }

    @Override
    public String getAction() {
        return "StoreGearItemList";
    }

    public AttachmentList getAttachmentList() {
        return mAttachmentList;
    }

    public long getGearMsgId() {
        return mGearMsgId;
    }

    public int getLayoutOrder() {
        return mLayoutOrder;
    }

    public List<PhoneNumberList> getNumberList() {
        return mNumberList;
    }

    public List<StoreMmsSlide> getSlideList() {
        return mSlideList;
    }

    public int getSlideNum() {
        return mSlideNum;
    }

    public String getSubject() {
        return mSubject;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(GEAR_MSG_ID, mGearMsgId);
        jsonObject.put(DATE_TIME, mDateTime);
        jsonObject.put(EXPIRES, mExpiry);
        jsonObject.put(READ, mRead);
        jsonObject.put(SUBJECT, mSubject);
        jsonObject.put(CT_T, mCtT);
        jsonObject.put(M_TYPE, mType);
        jsonObject.put(LAYOUT_ORDER, mLayoutOrder);
        jsonObject.put(SLIDE_NUM, mSlideNum);

        JSONArray array = new JSONArray();
        for (PhoneNumberList model : mNumberList) {
            array.put(model.toJSON());
        }
        jsonObject.put(PHONE_NUMBER, array);
        // A null attachment list is put as null, which org.json's put treats as removing the key,
        // so attachmentList is then absent from the output.
        jsonObject.put(ATTACHMENT_LIST, mAttachmentList != null ? mAttachmentList.toJSON() : null);
        // SlideList is written only when a slide list has been set by fromJSON.
        if (mSlideList != null) {
            array = new JSONArray();
            for (StoreMmsSlide model : mSlideList) {
                array.put(model.toJSON());
            }
            jsonObject.put(SLIDE_LIST, array);
        }
        jsonObject.put("action", getAction());
        return jsonObject;
    }

    /**
     * Same shape and keys as SaveImageItem.AttachmentList. fileNum is kept as sent and is not
     * checked against the number of parsed entries: fileNum 3 with two fileList elements gives
     * getFileNumber 3 and a list of size 2.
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
            // A fresh list on each parse means a second fromJSON replaces the earlier entries
            // instead of appending to them.
            mFileList = new ArrayList<AttachmentsFileInfo>();
            int arrayCount = jsonArray.length();
            for (int i = 0; i < arrayCount; i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                AttachmentsFileInfo item = new AttachmentsFileInfo();
                item.fromJSON(obj.toString());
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
            // fileList is written only when the list exists, which here means after fromJSON.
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
     * One slide: page, duration and fileNum are required ints, text defaults to empty, and
     * fileList is a required array parsed into AttachmentsFileInfo entries.
     */
    public static final class StoreMmsSlide implements DataModel {
        private static final String PAGE = "page";
        private static final String DURATION = "duration";
        private static final String TEXT = "text";
        private static final String FILE_NUM = "fileNum";
        private static final String FILE_LIST = "fileList";

        private int mPage;
        private int mDuration;
        private String mText;
        private int mFileNum;
        private List<AttachmentsFileInfo> mFileList;

        @Override
        public long getRetrySendId() {
            return -1;
        }

        @Override
        public String getAction() {
            return "slide";
        }

        @Override
        public void fromJSON(String jsonString) throws JSONException {
            JSONObject jsonObject = new JSONObject(jsonString);
            mPage = jsonObject.getInt(PAGE);
            mDuration = jsonObject.getInt(DURATION);
            mText = jsonObject.optString(TEXT, "");
            mFileNum = jsonObject.getInt(FILE_NUM);
            JSONArray jsonArray = jsonObject.getJSONArray(FILE_LIST);
            // A new list replaces the old one on each parse, so repeated parsing does not append.
            mFileList = new ArrayList<>();
            int arrayCount = jsonArray.length();
            for (int i = 0; i < arrayCount; i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                AttachmentsFileInfo item = new AttachmentsFileInfo();
                item.fromJSON(obj.toString());
                mFileList.add(item);
            }
        }

        public int getDuration() {
            return mDuration;
        }

        public String getText() {
            return mText;
        }

        public List<AttachmentsFileInfo> getFileListInSlide() {
            return mFileList;
        }

        public int getFileNum() {
            return mFileNum;
        }

        @Override
        public JSONObject toJSON() throws JSONException {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(PAGE, mPage);
            jsonObject.put(DURATION, mDuration);
            jsonObject.put(TEXT, mText);
            jsonObject.put(FILE_NUM, mFileNum);
            // Only a parsed file list is written. Without one, the slide carries page, duration,
            // text, fileNum and action.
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
     * One file entry: size is required and throws JSONException when missing, while type, fileName
     * and data are optional and become empty strings.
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
