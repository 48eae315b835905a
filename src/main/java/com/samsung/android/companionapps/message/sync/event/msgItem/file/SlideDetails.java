/*
 * Holds one slide of a multi-part message for sync. It keeps a fixed slide number and layout type,
 * one main part (id, content type, text, file name, area type, data string, size and sef type) and
 * one audio part (id, name, content type). Only the slide number and layout are set at
 * construction. Every other field starts as null or zero and keeps that value until its setter
 * runs.
 */
package com.samsung.android.companionapps.message.sync.event.msgItem.file;

public class SlideDetails {
    private final int mSlideNumber;
    private final int mLayoutType;
    private long mPartId;
    private String mContentType;
    private String mText;
    private String mFileName;
    private String mType;

    private String mDataString;
    private int mDataSize;
    private int mSefType;

    /**
     * The audio part has its own fields, so a slide can carry audio beside its main file part
     * without either overwriting the other.
     */
    private long mAudioPartId;
    private String mAudioName;
    private String mAudioContentType;

    public SlideDetails(int slideNumber, int layoutType) {
        mSlideNumber = slideNumber;
        mLayoutType = layoutType;
    }

    public String getAudioContentType() {
        return mAudioContentType;
    }

    public String getAudioName() {
        return mAudioName;
    }

    public long getAudioPartId() {
        return mAudioPartId;
    }

    public String getContentType() {
        return mContentType;
    }

    /**
     * Returns Data-string of file which will be sent.
     *
     * @return the data string of the file
     */
    public String getData() {
        return mDataString;
    }

    public int getDataSize() {
        return mDataSize;
    }

    public String getFileName() {
        return mFileName;
    }

    public int getLayoutType() {
        return mLayoutType;
    }

    public long getPartId() {
        return mPartId;
    }

    public int getSefType() {
        return mSefType;
    }

    public int getSlideNumber() {
        return mSlideNumber;
    }

    public String getText() {
        return mText;
    }

    public String getType() {
        return mType;
    }

    public void setAudioContentType(String audioContentType) {
        mAudioContentType = audioContentType;
    }

    /**
     * Only the audio name is stored; the slide keeps no separate audio path field.
     */
    public void setAudioNameAndPath(String audioName) {
        mAudioName = audioName;
    }

    public void setAudioPartId(long audioPartId) {
        mAudioPartId = audioPartId;
    }

    public void setContentType(String contentType) {
        mContentType = contentType;
    }

    /**
     * Sets Data which will be sent, and it's size.
     *
     * @param dataString the data string of the file
     * @param dataSize   the size of the data
     */
    public void setData(String dataString, int dataSize) {
        // Data and size are always set together, so getData and getDataSize describe the same
        // payload.
        mDataString = dataString;
        mDataSize = dataSize;
    }

    public void setFileNameAndPath(String fileName, String areaName) {
        // The second argument becomes the value getType returns, so the file name and the area
        // type change only as a pair.
        mFileName = fileName;
        mType = areaName;
    }

    public void setPartId(long partId) {
        mPartId = partId;
    }

    public void setSefType(int sefType) {
        mSefType = sefType;
    }

    public void setText(String text) {
        mText = text;
    }

}
