/*
 * Send-only snapshot of one slide, copied once from a SlideDetails. It holds the slide number,
 * layout, text, main part name, type, content type, size and data, the audio part name, content
 * type and id, and a sef type. toJSON writes each of the 13 fields under its own key and adds no
 * "action" key. fromJSON is empty, so an instance exists only through the constructor and cannot
 * be rebuilt from JSON.
 */
package com.samsung.android.companionapps.message.communication.datamodel.notification;

import com.samsung.android.companionapps.message.communication.datamodel.DataModel;
import com.samsung.android.companionapps.message.sync.event.msgItem.file.SlideDetails;

import org.json.JSONException;
import org.json.JSONObject;

public final class SlideList implements DataModel {
    /**
     * The two part ids tell the main part from the audio part; both are written as longs.
     */
    private static final String COMPANION_PART_ID = "partId";
    private static final String COMPANION_AUDIO_PART_ID = "audioPartId";

    private static final String SEF_TYPE = "sefType";
    private static final String SLIDE_NUM = "slideNumber";
    private static final String LAYOUT = "layout";
    private static final String TEXT = "text";
    /**
     * The "type" key holds mType, which is separate from the "contentType" key.
     */
    private static final String TYPE = "type";
    private static final String NAME = "name";
    private static final String AUDIO_NAME = "audioName";
    private static final String SIZE = "size";
    private static final String DATA = "data";

    private static final String CONTENT_TYPE = "contentType";
    private static final String AUDIO_CONTENT_TYPE = "audioContentType";

    private String mName;
    private String mType;
    private String mAudioName;
    private String mDataString;
    private int mDataSize;
    private int mSlideNumber;
    private int mLayoutType;
    private String mText;

    /**
     * Both ids are long, so put(String, long) keeps the full 64-bit value.
     */
    private long mPartId;
    private long mAudioPartId;

    private String mContentType;

    private String mAudioContentType;

    private int mSefType;

    /**
     * Each getter is read once here. The object holds these values, not the SlideDetails, so later
     * changes to that object are not seen, and toJSON reads only these fields.
     */
    public SlideList (SlideDetails slideDetails) {
        mName = slideDetails.getFileName();
        mAudioName = slideDetails.getAudioName();
        mType = slideDetails.getType();
        mDataString = slideDetails.getData();
        mDataSize = slideDetails.getDataSize();
        mLayoutType = slideDetails.getLayoutType();
        mText = slideDetails.getText();
        mSlideNumber = slideDetails.getSlideNumber();
        mContentType = slideDetails.getContentType();
        mAudioContentType = slideDetails.getAudioContentType();
        mPartId = slideDetails.getPartId();
        mAudioPartId = slideDetails.getAudioPartId();
        mSefType = slideDetails.getSefType();
    }

    @Override
    public void fromJSON(String jsonString) throws JSONException {

    }

    @Override
    public String getAction() {
        return "SlideDetails";
    }

    @Override
    public long getRetrySendId() {
        return -1L;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject jObject = new JSONObject();
        // The int and long fields are always present in the output.
        jObject.put(SLIDE_NUM, mSlideNumber);
        jObject.put(LAYOUT, mLayoutType);
        // String fields that are null, such as a missing audio name or text, are removed by
        // org.json put, so the receiver sees no key rather than a null value.
        jObject.put(TEXT, mText);
        jObject.put(TYPE, mType);
        jObject.put(NAME, mName);
        jObject.put(AUDIO_NAME, mAudioName);
        jObject.put(SIZE, mDataSize);
        jObject.put(DATA, mDataString);

        jObject.put(COMPANION_PART_ID, mPartId);
        jObject.put(COMPANION_AUDIO_PART_ID, mAudioPartId);
        jObject.put(CONTENT_TYPE, mContentType);
        jObject.put(AUDIO_CONTENT_TYPE, mAudioContentType);
        // Written last, but JSONObject does not guarantee key order in the output.
        jObject.put(SEF_TYPE, mSefType);
        return jObject;
    }
}
