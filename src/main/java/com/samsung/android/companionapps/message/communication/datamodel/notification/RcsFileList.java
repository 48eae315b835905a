/*
 * Send-only description of one RCS file: the constructor copies file details from an
 * RcsFileDetails, and toJSON writes them as a flat object. fromJSON does nothing, so an instance
 * cannot be rebuilt from text. Unlike most of its siblings, toJSON writes no "action" key. The
 * auto-accept flag is worked out once, at construction, by RcsCommonUtil.getAutoAccept.
 */
package com.samsung.android.companionapps.message.communication.datamodel.notification;

import com.samsung.android.companionapps.message.common.util.RcsCommonUtil;
import com.samsung.android.companionapps.message.communication.datamodel.DataModel;
import com.samsung.android.companionapps.message.sync.event.msgItem.file.RcsFileDetails;

import org.json.JSONException;
import org.json.JSONObject;

public final class RcsFileList implements DataModel {
    private static final String DATA = "data";
    private static final String DATA_TYPE = "dataType";
    private static final String NAME = "name";
    private static final String CONTENT_TYPE = "contentType";
    private static final String ORIGINAL_SIZE = "originalSize";
    private static final String SEF_TYPE = "sefType";
    private static final String SIZE = "size";
    private static final String TO_BE_DOWNLOADED = "toBeDownloaded";

    private String mDataType;
    private int mDataSize;
    private String mName;
    /**
     * Fixed at construction and sent under the "toBeDownloaded" key, not under a name that matches
     * the field.
     */
    private int mAutoAccept;

    /**
     * The file payload as returned by getData, written under "data"; a null value drops the key.
     */
    private String mDataString;

    private int mOriginalSize;
    private String mContentType;
    private int mSefType;

    public RcsFileList (RcsFileDetails rcsFileDetails) {
        mContentType = rcsFileDetails.getContentType();
        mName = rcsFileDetails.getFileName();
        mDataType = rcsFileDetails.getDataType();
        mDataSize = rcsFileDetails.getDataSize();
        mDataString = rcsFileDetails.getData();
        mOriginalSize = rcsFileDetails.getOriginalSize();
        mSefType = rcsFileDetails.getSefType();
        // Uses mOriginalSize set two lines above. If this line moved before that assignment,
        // getAutoAccept would receive 0 instead of the file's original size.
        mAutoAccept = RcsCommonUtil.getAutoAccept(rcsFileDetails.getSimSlot(), mOriginalSize);
    }

    @Override
    public void fromJSON(String jsonString) {

    }

    @Override
    public String getAction() {
        return "RcsFileList";
    }

    @Override
    public long getRetrySendId() {
        return -1L;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject jObject = new JSONObject();
        // The int fields always appear in the output, while null string fields are dropped by
        // org.json put.
        jObject.put(ORIGINAL_SIZE, mOriginalSize);
        jObject.put(CONTENT_TYPE, mContentType);
        jObject.put(NAME, mName);
        jObject.put(DATA_TYPE, mDataType);
        jObject.put(SIZE, mDataSize);
        jObject.put(DATA, mDataString);
        jObject.put(SEF_TYPE, mSefType);
        // The auto-accept result is written as an int under "toBeDownloaded".
        jObject.put(TO_BE_DOWNLOADED, mAutoAccept);
        return jObject;
    }
}
