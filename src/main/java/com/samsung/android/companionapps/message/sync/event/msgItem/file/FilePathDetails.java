package com.samsung.android.companionapps.message.sync.event.msgItem.file;

/**
 * Details of a message part file to sync
 */
public class FilePathDetails {
    /**
     * Marks a part that belongs to no slide. The two-argument constructor always uses it.
     */
    private static final int DEFAULT_SLIDE_NUMBER = -1;
    private final String mContentType;
    private String mText;
    private long mPartId;
    private final String mFileName;
    private final int mSlideNumber;

    /**
     * The class has no setters, so every field keeps the value it was given at construction.
     */
    private String mDataString;
    private int mDataSize;
    private int mSefType;

    /**
     * Only the file name and content type are set here. Part id, size and sef type stay 0, and
     * text and data stay null.
     */
    public FilePathDetails(String fileName, String contentType) {
        mFileName = fileName;
        mContentType = contentType;
        mSlideNumber = DEFAULT_SLIDE_NUMBER;
    }

    /**
     * General Constructor invoked when you need to set information values.
     *
     * @param fileName    file name of this message part
     * @param slideNumber slide number of this message part
     * @param contentType It represents the mime type of this message part.
     * @param partId      It represents the _id of this message part.
     * @param text        text of this message part
     * @param dataSize    It represents size of this message part.
     * @param data        It represents data of this message part.
     * @param sefType     It represents sef type of this message part.
     */
    public FilePathDetails(String fileName, int slideNumber, String contentType, long partId, String text, int dataSize, String data, int sefType) {
        mFileName = fileName;
        mSlideNumber = slideNumber;
        mContentType = contentType;
        mPartId = partId;
        mText = text;
        mDataSize = dataSize;
        mDataString = data;
        mSefType = sefType;
    }

    public String getContentType() {
        return mContentType;
    }

    /**
     * Returns Data string of file which will be sent
     *
     * @return the data string of the file.
     */
    public String getDataString() {
        return mDataString;
    }

    /**
     * Returns Data size of file which will be sent
     *
     * @return Data size of the file.
     */
    public int getDataSize() {
        return mDataSize;
    }

    public String getFileName() {
        return mFileName;
    }

    public long getPartId() {
        return mPartId;
    }

    public int getSlideNumber() {
        return mSlideNumber;
    }

    public String getText() {
        return mText;
    }

    public int getSefType() {
        return mSefType;
    }

}
