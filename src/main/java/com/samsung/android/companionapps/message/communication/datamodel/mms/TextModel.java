package com.samsung.android.companionapps.message.communication.datamodel.mms;

import android.content.Context;

/**
 * The text of a slide; it becomes a UTF-8 text part of the message.
 */
public class TextModel extends RegionMediaModel {
    private String mText = "";

    public TextModel(Context context, String contentType, String src, RegionModel region) {
        super(context, "text", contentType, src, region);
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text == null ? "" : text;
        notifyModelChanged(true);
    }
}
