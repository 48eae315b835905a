package com.samsung.android.companionapps.message.sync.event.msgItem.file;

/**
 * Unlike FilePathDetails, data, size and sef type are filled in after construction. Until setData
 * runs, getData returns null and getDataSize returns 0.
 */
public class RcsFileDetails {
    private final String mContentType;
    private String mDataString;
    private final String mFileName;
    private final String mDataType;
    private int mOriginalSize;
    private int mSimSlot;
    private int mDataSize;
    private int mSefType;

    /**
     * General Constructor invoked when you need to set information values.
     *
     * @param contentType  mime type of this message part
     * @param fileName     file name of this message part
     * @param dataType     It represents type of file data.
     * @param originalSize It represents original size of file.
     * @param simSlot      slot of sim card
     */
    public RcsFileDetails(String contentType, String fileName, String dataType, int originalSize, int simSlot) {
        mContentType = contentType;
        mFileName = fileName;
        mDataType = dataType;
        mOriginalSize = originalSize;
        mSimSlot = simSlot;
    }

    public String getContentType() {
        return mContentType;
    }

    /**
     * Returns Data string of file which will be sent
     *
     * @return the data string of the file.
     */
    public String getData() {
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

    public String getDataType() {
        return mDataType;
    }

    public String getFileName() {
        return mFileName;
    }

    public int getOriginalSize() {
        return mOriginalSize;
    }

    public int getSefType() {
        return mSefType;
    }

    public int getSimSlot() {
        return mSimSlot;
    }

    /**
     * Sets Data which will be sent, and it's size
     *
     * @param dataString     the data of the file to send
     * @param dataSize Data size of the file to send
     */
    public void setData(String dataString, int dataSize) {
        mDataString = dataString;
        mDataSize = dataSize;
    }

    /**
     * Overwrites the original size passed to the constructor.
     */
    public void setOriginalSize(int size) {
        mOriginalSize = size;
    }

    public void setSefType(int sefType) {
        mSefType = sefType;
    }

}
