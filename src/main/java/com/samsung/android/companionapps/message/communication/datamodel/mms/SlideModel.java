/*
 * Holds a slide's media in insertion order. SlideshowModel writes them as parts and SMIL elements
 * in this order and matches them back in the same order in sync.
 */
package com.samsung.android.companionapps.message.communication.datamodel.mms;

import java.util.ArrayList;
import java.util.List;

/**
 * One slide: the media shown together, for a duration in milliseconds.
 */
public class SlideModel {
    private final SlideshowModel mParent;
    private final List<MediaModel> mMedia = new ArrayList<>();
    /**
     * Written as the par's dur attribute; until it is set it stays 0, which gives "0ms".
     */
    private int mDuration;

    public SlideModel(SlideshowModel parent) {
        mParent = parent;
    }

    public SlideshowModel getParent() {
        return mParent;
    }

    public void add(MediaModel media) {
        mMedia.add(media);
    }

    public List<MediaModel> getMedia() {
        return mMedia;
    }

    public int getDuration() {
        return mDuration;
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }
}
