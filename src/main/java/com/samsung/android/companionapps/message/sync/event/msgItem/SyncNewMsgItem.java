/*
 * Extends the base sync item with the content and metadata of a new message, such as addresses,
 * subject, text, thread id and the attachment detail lists. All fields are public and set directly
 * by callers.
 */
package com.samsung.android.companionapps.message.sync.event.msgItem;

import com.samsung.android.companionapps.message.communication.datamodel.BotInfo;
import com.samsung.android.companionapps.message.sync.event.msgItem.file.FilePathDetails;
import com.samsung.android.companionapps.message.sync.event.msgItem.file.RcsFileDetails;
import com.samsung.android.companionapps.message.sync.event.msgItem.file.SlideDetails;

import java.util.ArrayList;

public class SyncNewMsgItem extends SyncMsgItem {
    /**
     * Stays null, not an empty list, until a caller assigns one; the detail lists below behave the
     * same way, so readers must check for null.
     */
    public ArrayList<String> mAddresses = null;
    public String mAddress;
    public String mSubject;
    public String mText;
    /**
     * Defaults to -1 rather than 0 when no caller sets it, as does mGroupId.
     */
    public int mSimSlot = -1;
    public long mThreadId;
    public String mSimImsi;
    public long mGroupId = -1;
    public boolean mHidden = false;
    public int mReType;
    public String mReCountInfo;
    public String mReOriginalBody;
    public String mReOriginalKey;
    public String mReRecipientAddress;
    public int mReOriginalReType;
    public boolean mReIsCancel;

    public int mAttachedCount;
    public String mReOriginalReCountInfo;

    public ArrayList<SlideDetails> mSlideDetails;
    public String mMessageId = null;
    public String mTransactionId = null;
    public String mImdnId = null;

    public String mContentLocation = null;
    public String mSessionId = null;
    public String mContentType = null;

    public String mCallbackNumber;
    public int mServiceCategory;

    public String mCorrelationTag;
    public String mDecorateBubbleValue;
    public String mReOriginalDecorateBubbleValue;
    public String mReOriginalEditedText;
    public long mExpires;
    public BotInfo mBotInfo;
    public boolean mIsBot = false;
    public boolean mIsFallbackMsg = false;

    public ArrayList<FilePathDetails> mFilePathDetails;

    public ArrayList<RcsFileDetails> mRcsFileDetails;

    /**
     * Leaves every field at its declared default, such as -1 for mSimSlot and mGroupId and null
     * for the lists.
     */
    public SyncNewMsgItem() {

    }

    /**
     * Copies only the eight base fields from mType through mBoxType. The source's mReserved and
     * mDisplayNotiStatus are not carried over and stay false and 0, and every subclass field keeps
     * its default.
     */
    public SyncNewMsgItem(SyncMsgItem msgItem) {
        this.mType = msgItem.mType;
        this.mTokenId = msgItem.mTokenId;
        this.mMsgId = msgItem.mMsgId;
        this.mMmsType = msgItem.mMmsType;
        this.mRead = msgItem.mRead;
        this.mProtocol = msgItem.mProtocol;
        this.mDateTime = msgItem.mDateTime;
        this.mBoxType = msgItem.mBoxType;
    }
}
