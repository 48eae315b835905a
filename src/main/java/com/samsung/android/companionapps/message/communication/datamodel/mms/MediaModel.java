package com.samsung.android.companionapps.message.communication.datamodel.mms;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One medium of an MMS slideshow: its SMIL tag ("text", "img", "video", "audio", "ref"), content
 * type, source name and the part that holds its data.
 */
public class MediaModel {
    /**
     * A playback event of the medium, queued for whoever plays the slideshow.
     */
    public enum MediaAction {
        NO_ACTIVE_ACTION,
        START,
        STOP,
        PAUSE,
        SEEK
    }

    protected final Context mContext;
    protected final String mTag;
    protected String mContentType;
    protected String mSrc;
    protected Uri mUri;
    /** Milliseconds; 0 is unset. */
    protected int mDuration;

    private final List<MediaAction> mMediaActions = new ArrayList<>();
    private final List<IModelChangedObserver> mModelChangedObservers = new ArrayList<>();

    public MediaModel(Context context, String tag, String contentType, String src, Uri uri) {
        mContext = context;
        mTag = tag;
        mContentType = contentType;
        mSrc = src;
        mUri = uri;
    }

    /**
     * A medium stored as an MMS part.
     */
    public MediaModel(Context context, String tag, Uri uri) {
        this(context, tag, null, null, uri);
        initFromPart();
    }

    /**
     * Reads the part row of mUri: the content type is its "ct", the source its Content-Location,
     * else its file name or name.
     */
    protected void initFromPart() {
        try (Cursor c = mContext.getContentResolver().query(mUri, new String[] {"ct", "cl", "fn", "name"}, null, null, null)) {
            if (c != null && c.moveToFirst()) {
                mContentType = c.getString(0);
                for (int i = 1; i <= 3 && TextUtils.isEmpty(mSrc); i++) {
                    mSrc = c.getString(i);
                }
            }
        }
        if (mSrc != null) {
            mSrc = mSrc.substring(mSrc.lastIndexOf('/') + 1).replace(' ', '_');
        }
    }

    public String getTag() {
        return mTag;
    }

    public String getContentType() {
        return mContentType;
    }

    public String getSrc() {
        return mSrc;
    }

    public Uri getUri() {
        return mUri;
    }

    void setUri(Uri uri) {
        mUri = uri;
    }

    public int getDuration() {
        return mDuration;
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    public boolean isText() {
        return "text".equals(mTag);
    }

    public void appendAction(MediaAction action) {
        mMediaActions.add(action);
    }

    /**
     * The oldest queued action, or NO_ACTIVE_ACTION when none is queued.
     */
    public MediaAction getCurrentAction() {
        return mMediaActions.isEmpty() ? MediaAction.NO_ACTIVE_ACTION : mMediaActions.remove(0);
    }

    public void registerModelChangedObserver(IModelChangedObserver observer) {
        if (!mModelChangedObservers.contains(observer)) {
            mModelChangedObservers.add(observer);
        }
    }

    public void unregisterModelChangedObserver(IModelChangedObserver observer) {
        mModelChangedObservers.remove(observer);
    }

    protected void notifyModelChanged(boolean dataChanged) {
        for (IModelChangedObserver observer : new ArrayList<>(mModelChangedObservers)) {
            observer.onModelChanged(dataChanged);
        }
    }
}
