/*
 * Holds one attachment of a notification and converts it to and from a flat JSON object. An
 * attachment has a file name, slide index, content type, part id, text, data size, a data string
 * and a sef type. The no-argument constructor is for instances that fromJSON then fills. The full
 * constructor assigns every field directly with no checks. The action is "NotificationAttachInfo"
 * and the retry id is a fixed -1.
 */
package com.samsung.android.companionapps.message.communication.datamodel.notification;

import com.samsung.android.companionapps.message.communication.datamodel.DataModel;

import org.json.JSONException;
import org.json.JSONObject;

public final class AttachmentList implements DataModel {
    private static final String CONTENT_TYPE = "contentType";
    private static final String DATA = "data";
    private static final String NAME = "name";
    private static final String PART_ID = "partId";
    private static final String SEF_TYPE = "sefType";
    private static final String SIZE = "size";
    private static final String SLIDE_INDEX = "slideIndex";
    private static final String TAG = "WMP/AttachmentList";
    private static final String TEXT = "text";
    /**
     * mContentType and mSlideIndex are visible within the package with no getter; the other fields
     * are reachable only through JSON.
     */
    protected String mContentType;
    int mSlideIndex;
    private String mFileName;
    private long mPartId;
    private String mText;
    private int mDataSize;
    private String mDataString;
    private int mSefType;

    public AttachmentList() {
        //Default constructor
    }

    /**
     * The values are stored as given; nothing is validated or copied.
     */
    public AttachmentList(String fileName, int slideIndex, String contentType, long partId,
                          String text, int dataSize, String data, int sefType) {
        mFileName = fileName;
        mSlideIndex = slideIndex;
        mContentType = contentType;
        mPartId = partId;
        mText = text;
        mDataSize = dataSize;
        mDataString = data;
        mSefType = sefType;
    }

    @Override
    public void fromJSON(String jsonString) throws JSONException {
        JSONObject root = new JSONObject(jsonString);

        // Only name, contentType and sefType are optional, defaulting to "", null and 0.
        // slideIndex, partId, text, size and data throw JSONException when missing.
        mFileName = root.optString(NAME, "");
        mSlideIndex = root.getInt(SLIDE_INDEX);
        // A missing contentType leaves null here. When toJSON later puts a null value, org.json
        // drops the key rather than writing null.
        mContentType = root.optString(CONTENT_TYPE, null);
        mPartId = root.getLong(PART_ID);
        mText = root.getString(TEXT);
        mDataSize = root.getInt(SIZE);
        mDataString = root.getString(DATA);

        mSefType = root.optInt(SEF_TYPE, 0);
    }

    @Override
    public String getAction() {
        return "NotificationAttachInfo";
    }

    @Override
    public long getRetrySendId() {
        // An attachment has no send id of its own, so it reports -1.
        return -1;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject root = new JSONObject();
        root.put(NAME, mFileName);
        root.put(SLIDE_INDEX, mSlideIndex);
        // A null name or content type is omitted from the output object, because JSONObject.put
        // with a null value removes the key.
        root.put(CONTENT_TYPE, mContentType);
        root.put(PART_ID, mPartId);
        root.put(TEXT, mText);
        root.put(SIZE, mDataSize);
        root.put(DATA, mDataString);
        // sefType is always written. A parser that omits it falls back to 0.
        root.put(SEF_TYPE, mSefType);

        return root;
    }
}
