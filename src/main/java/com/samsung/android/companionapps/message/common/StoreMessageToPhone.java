/*
 * Writes messages that arrive from a watch into the phone's telephony provider, and can post a
 * notification that opens the stored message's conversation. The SMS path builds one ContentValues
 * row, resolves or creates its thread, inserts it and records it in LocalDbSyncedMessages. The MMS
 * path hands the item to a single-use StoreMmsHelper. That helper first persists a SendReq PDU
 * into the MMS inbox, because every attachment and slide part is persisted under that message's
 * row id. Both store methods return the new row id, or 0 when nothing was stored.
 */
package com.samsung.android.companionapps.message.common;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Telephony;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

import com.samsung.android.companionapps.R;
import com.google.android.mms.pdu.EncodedStringValue;
import com.google.android.mms.pdu.PduBody;
import com.google.android.mms.pdu.PduPart;
import com.google.android.mms.pdu.PduPersister;
import com.google.android.mms.pdu.SendReq;
import com.samsung.android.companionapps.message.common.util.PackageInfo;
import com.samsung.android.companionapps.message.common.util.SqlUtil;
import com.samsung.android.companionapps.message.communication.datamodel.StoreMMSMessageItem;
import com.samsung.android.companionapps.message.communication.datamodel.StoreMessageItem;
import com.samsung.android.companionapps.message.communication.datamodel.mms.AttachmentModel;
import com.samsung.android.companionapps.message.communication.datamodel.mms.AudioModel;
import com.samsung.android.companionapps.message.communication.datamodel.mms.ImageModel;
import com.samsung.android.companionapps.message.communication.datamodel.mms.MediaModel;
import com.samsung.android.companionapps.message.communication.datamodel.mms.SlideModel;
import com.samsung.android.companionapps.message.communication.datamodel.mms.SlideshowModel;
import com.samsung.android.companionapps.message.communication.datamodel.mms.TextModel;
import com.samsung.android.companionapps.message.communication.datamodel.mms.VideoModel;
import com.samsung.android.companionapps.message.communication.datamodel.notification.PhoneNumberList;
import com.samsung.android.companionapps.message.dbutil.local.sync.LocalDbSyncedMessages;
import com.samsung.android.companionapps.message.dbutil.telephony.TelephonyDbCommon;
import com.samsung.android.companionapps.message.dbutil.telephony.TelephonyDbMms;
import com.samsung.android.companionapps.message.dbutil.telephony.TelephonyDbSms;
import com.samsung.android.companionapps.message.dbutil.telephony.TelephonyDbThreads;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

/**
 * Holds only static members; all state for one MMS store lives in a StoreMmsHelper instance
 * created per call.
 */
public class StoreMessageToPhone {
    private static final String TAG = "WMP/StoreMessageToPhone";
    public static final String INTENT_ACTION_VIEW = "android.intent.action.VIEW";
    public static final String INTENT_EXTRA_THREAD_ID = "thread_id";
    public static final String INTENT_EXTRA_IS_FROM_RECV_NOTI = "isFromRecvNoti";
    public static final String INTENT_EXTRA_NOTI = "noti";
    public static final String INTENT_EXTRA_NOTIFICATION_ID = "NOTIFICATION_ID";
    /**
     * Every notification posted here uses this one id, so a new notification replaces the previous
     * one; the fallback intent also carries it as an extra.
     */
    public static final int NOTIFICATION_ID = 9128;

    /**
     * Slide text parts are named from the prefix, the zero-based slide index and the extension, so
     * the third slide's text is "cid:text_2.txt".
     */
    public static final String SLIDE_TEXT_FILE_PREFIX = "cid:text_";
    public static final String SLIDE_TEXT_FILE_EXTENSION = ".txt";

    /**
     * Returns a plain Intent, which the caller wraps in a PendingIntent. The intent targets the
     * ConversationComposer activity in the package given by PackageInfo. With a valid thread id it
     * views that thread's URI; otherwise it carries only marker extras.
     */
    private static Intent makePendingIntent(long conversationId) {
        Intent intent = new Intent()
                .setClassName(PackageInfo.getSamsungMessagePackageName(), "com.android.mms.ui.ConversationComposer")
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Thread URI and thread_id extra are attached only for a valid id, so an invalid id leaves
        // the composer without a target thread.
        if (SqlUtil.isValidId(conversationId)) {
            intent.setData(TelephonyDbThreads.getThreadUri(conversationId))
                    .putExtra(INTENT_EXTRA_THREAD_ID, conversationId);
        }
        if (SqlUtil.isValidId(conversationId)) {
            intent.setAction(INTENT_ACTION_VIEW);
        } else {
            // With no valid thread there is no data or action; these extras flag the launch as
            // coming from a received-message notification, with the fixed notification id.
            intent.putExtra(INTENT_EXTRA_IS_FROM_RECV_NOTI, true)
                    .putExtra(INTENT_EXTRA_NOTI, true)
                    .putExtra(INTENT_EXTRA_NOTIFICATION_ID, NOTIFICATION_ID);
        }
        return intent;
    }

    /**
     * Posts a notification that opens the conversation of the stored message.
     */
    public static void sendStoreMessageNotification(final Context context, final String msgType, final long msgId) {
        Log.d(TAG, "sendStoreMessageNotification msgType : " + msgType + ", msgId : " + msgId);

        // The message URI is built from the id and type, and its thread id is looked up. Whatever
        // comes back is passed on unchecked, and makePendingIntent falls back when it is not a
        // valid id.
        final Intent intent = makePendingIntent(TelephonyDbCommon.getThreadIdByMessageUri(context, TelephonyDbCommon.getMessageIdUri(msgId, msgType)));

        final String title = context.getString(R.string.message_received_from_watch);
        final String body = context.getString(R.string.tap_here_to_see_the_message);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent slot, so each new
        // notification overwrites the previous intent's extras. FLAG_IMMUTABLE is required when
        // targeting Android 12 or later.
        final PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        final Notification.Builder notificationBuilder = new Notification.Builder(context)
                .setSmallIcon(R.drawable.stat_notify_plugin_appicon)
                .setContentTitle(title)
                .setContentText(body)
                .setContentIntent(contentIntent)
                .setAutoCancel(true);


        // On Android 8.0 and later the notification is shown only if a channel with exactly this
        // id exists.
        notificationBuilder.setChannelId("a.GENERAL_NOTIFICATION_CHANNEL_ID");
        final NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);

        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
    }


    /**
     * Stores the item as an inbox SMS that is already read and seen, dated now rather than with
     * any time from the item, and returns the new row id.
     */
    public static long storeSmsMessage(Context context, StoreMessageItem sms, String deviceId) {
        long messageUri = 0;
        final long time = System.currentTimeMillis();
        final String subject = sms.getSubject();
        final String bodyText = sms.getBodyText();
        final List<PhoneNumberList> numberList = sms.getNumberList();
        String address = "";
        // Only the first number is used as the address; an empty list leaves it "" and the thread
        // lookup runs on that empty address.
        if (numberList.size() > 0) {
            address = numberList.get(0).getMsgNumber();
        }
        try {
            final ContentValues values = new ContentValues();
            values.put(Telephony.Sms.DATE, time);
            values.put(Telephony.Sms.READ, 1);
            values.put(Telephony.Sms.SEEN, 1);
            values.put(Telephony.Sms.SUBJECT, subject);
            values.put(Telephony.Sms.TYPE, Telephony.Sms.MESSAGE_TYPE_INBOX);
            values.put(Telephony.Sms.BODY, bodyText);
            values.put(Telephony.Sms.ADDRESS, address);

            // getOrCreateThreadId returns the existing thread for this address or creates one, so
            // repeated messages from one number share a thread.
            values.put(Telephony.TextBasedSmsColumns.THREAD_ID, Telephony.Threads.getOrCreateThreadId(context, address));

            values.put("app_id", -1);
            final Uri contentUri = TelephonyDbSms.insert(context, values);
            // The inserted row's id is the URI's last segment, so a returned URI ending in "/57"
            // yields 57.
            if (contentUri != null && contentUri.getLastPathSegment() != null) {
                messageUri = Long.parseLong(contentUri.getLastPathSegment());

                // record the stored sms in the local synced-messages DB
                LocalDbSyncedMessages.insertMsgRequestByGear(context, Telephony.Sms.MESSAGE_TYPE_INBOX, messageUri, 1,
                        address, time, null, null, deviceId);
            } else {
                Log.e(TAG, "StoreSmsMessage fail.. uri is null");
            }
        } catch (Exception e) {
            Log.e(TAG, "SAStoreMessageToPhone() Error : " + e.getMessage());
        }
        return messageUri;
    }

    /**
     * A fresh helper is built for each call because the helper mutates its PDU and slideshow while
     * storing.
     */
    public static long storeMmsMessage(Context context, StoreMMSMessageItem mms, int layoutOrder, String deviceId) {
        return new StoreMmsHelper(context, mms, layoutOrder, deviceId).store();
    }

    /**
     * Carries the state of one MMS store: the PDU being built, the recipient numbers, and the
     * slideshow that becomes the PDU body. store() should run once per instance.
     */
    public static class StoreMmsHelper {
        private Context mContext;
        private StoreMMSMessageItem mMmsItemList;
        private int mLayoutOrder;
        private SendReq mMmsPdu;
        private String[] mRecipients;
        private PduPersister mPduPersister;
        private SlideshowModel mParentSlideshow;
        /**
         * The same empty map is passed to every persistPart and updateParts call; nothing here
         * adds entries to it.
         */
        private HashMap<Uri, InputStream> mPreOpenedFilesDummy;
        private String mDeviceId;

        public StoreMmsHelper(Context context, StoreMMSMessageItem mms, int layoutOrder, String deviceId) {
            mContext = context;
            mMmsItemList = mms;
            mLayoutOrder = layoutOrder;
            mMmsPdu = makePduFromMmsItem(mms);
            // Sized to the recipient count and filled later by updateRecipients, then passed to
            // updateMmsPduData in store().
            mRecipients = new String[mms.getNumberList().size()];
            mPduPersister = PduPersister.getPduPersister(context);

            mParentSlideshow = SlideshowModel.createNew();
            // The chosen layout decides the text and image regions that slide models are placed in
            // later.
            mParentSlideshow.getLayout().changeTo(layoutOrder);
            mPreOpenedFilesDummy = new HashMap<>();
            mDeviceId = deviceId;
        }

        /**
         * Builds a part from Base64 file data, using the attachment's type, and its file name as
         * both content location and filename. The content id is the name without its last
         * extension: "photo.jpg" gives "photo". Names with no dot, or with the dot at index 0 such
         * as ".hidden", keep the whole name.
         */
        private PduPart getMultiMediaPart(StoreMMSMessageItem.AttachmentsFileInfo storeAttachment) {
            // Returns null when the decoded data is empty.
            final byte[] data = Base64.decode(storeAttachment.getFileData(), Base64.DEFAULT);
            if (data != null && data.length > 0) {
                final PduPart part = new PduPart();
                part.setData(data);
                part.setContentType(storeAttachment.getFileType().getBytes());
                String fileName = storeAttachment.getFileName();
                final byte[] bFileName = fileName.getBytes();
                part.setContentLocation(bFileName);
                part.setFilename(bFileName);
                final int lastDotIndex = fileName.lastIndexOf('.');
                final byte[] bContentId = ((lastDotIndex == -1) || (lastDotIndex == 0))
                        ? bFileName : fileName.substring(0, lastDotIndex).getBytes();
                part.setContentId(bContentId);
                return part;
            } else {
                Log.e(TAG, "getMultiMediaPart empty data.. failed.");
            }
            return null;
        }

        /**
         * Subject is set only when non-empty, so a null or "" subject leaves the PDU without one.
         */
        private SendReq makePduFromMmsItem(StoreMMSMessageItem mmsItem) {
            final SendReq sendReq = new SendReq();
            String subject = mmsItem.getSubject();
            if (!TextUtils.isEmpty(subject)) {
                sendReq.setSubject(new EncodedStringValue(subject));
            }

            try {
                // X-Mms-Message-Type m-retrieve-conf
                sendReq.setMessageType(132);
            } catch (Exception e) {
                Log.e(TAG, "Error : " + e.getMessage());
            }
            return sendReq;
        }

        /**
         * Persists the PDU into the MMS inbox and returns its URI. Any exception yields null,
         * which store() treats as failure.
         */
        private Uri persistPdu() {
            Uri mmsUri = null;
            try {
                mmsUri = mPduPersister.persist(mMmsPdu, Telephony.Mms.Inbox.CONTENT_URI, true, false, null);
                Log.i(TAG, "storeMmsMessage() - Pdu persist mmsUri = " + mmsUri);
            } catch (Exception e) {
                Log.e(TAG, "storeMmsMessage() - Pdu persist exception : " + e.getMessage());
            }
            return mmsUri;
        }

        /**
         * Each file in the item's attachment list is persisted as a part of this message and added
         * to the slideshow as an attachment. An exception for one file is printed and the loop
         * continues with the next.
         */
        private void updateAttachmentParts(Uri mmsUri) {
            for (StoreMMSMessageItem.AttachmentsFileInfo storeAttachment : mMmsItemList.getAttachmentList().getFileList()) {
                try {
                    PduPart part = getMultiMediaPart(storeAttachment);
                    // parseId takes the message row id from the URI's last segment, which ties the
                    // part to this message.
                    final Uri partUri = mPduPersister.persistPart(part, ContentUris.parseId(mmsUri), mPreOpenedFilesDummy);
                    mParentSlideshow.addAttachment(new AttachmentModel(mContext, partUri));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * The first number becomes the From address and the remaining numbers are added as Cc. For
         * numbers A, B, C, From is A and Cc is B, C, while all three go into mRecipients. This
         * must run before persistPdu so the addresses are saved with the PDU.
         */
        private void updateRecipients() {
            final List<PhoneNumberList> numberList = mMmsItemList.getNumberList();
            for (int i = 0; i < numberList.size(); i++) {
                mRecipients[i] = numberList.get(i).getMsgNumber();
                final EncodedStringValue encodedStringValue = new EncodedStringValue(mRecipients[i]);

                if (i == 0) {
                    mMmsPdu.setFrom(encodedStringValue);
                } else {
                    mMmsPdu.addCc(encodedStringValue);
                }
            }
        }

        private void updateSlideParts(Uri mmsUri) {
            // The loop runs to getSlideNum(), not to the slide list's size, so the list must hold
            // at least that many slides.
            final int importCount = mMmsItemList.getSlideNum();
            final List<StoreMMSMessageItem.StoreMmsSlide> storeSlide = mMmsItemList.getSlideList();
            Log.i(TAG, "updateSlideParts() importCount=" + importCount);
            for (int i = 0; i < importCount; i++) {
                final SlideModel slide = new SlideModel(mParentSlideshow);
                slide.setDuration(storeSlide.get(i).getDuration());

                /** No need to create a new part from the slide item to save an Uri.
                 *  Just make slides.
                 */
                // add only text to a slide.
                final String text = storeSlide.get(i).getText();
                if (!TextUtils.isEmpty(text)) {
                    // Non-empty text becomes a TextModel in the layout's text region, named by
                    // slide index, for example "cid:text_0.txt" for the first slide.
                    final String textFileName = SLIDE_TEXT_FILE_PREFIX + i + SLIDE_TEXT_FILE_EXTENSION;
                    final TextModel textModel = new TextModel(mContext, "text/plain", textFileName,
                            mParentSlideshow.getLayout().getTextRegion());
                    textModel.setText(text);

                    slide.add(textModel);
                }

                final List<StoreMMSMessageItem.AttachmentsFileInfo> currentSlideAttachList =
                        storeSlide.get(i).getFileListInSlide();
                // Each slide file is persisted as a part, then wrapped by MIME prefix. Image and
                // video go in the image region, and audio gets no region. Any other type stays
                // persisted but is not added to the slide, and an exception leaves media null so
                // the file is skipped.
                for (int j = 0; j < currentSlideAttachList.size(); j++) {
                    String fileType = currentSlideAttachList.get(j).getFileType();
                    MediaModel media = null;
                    try {
                        PduPart part = getMultiMediaPart(currentSlideAttachList.get(j));
                        final Uri partUri = mPduPersister.persistPart(part, ContentUris.parseId(mmsUri), mPreOpenedFilesDummy);
                        Log.i(TAG, "updateSlideParts() fileType=" + fileType);
                        if (fileType.startsWith("image")) {
                            media = new ImageModel(mContext, partUri,
                                    mParentSlideshow.getLayout().getImageRegion());
                        } else if (fileType.startsWith("video")) {
                            media = new VideoModel(mContext, partUri,
                                    mParentSlideshow.getLayout().getImageRegion());
                        } else if (fileType.startsWith("audio")) {
                            media = new AudioModel(mContext, partUri);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (media != null) {
                        slide.add(media);
                    }
                }
                // Inserting at index i keeps the slides in the same order as the incoming list.
                mParentSlideshow.add(i, slide);
            }
        }

        /**
         * Steps run in a fixed order: recipients into the PDU, persist the PDU, persist attachment
         * and slide parts under its id, then turn the slideshow into a PduBody. That body is set
         * on the PDU, written back as the message parts and synced into the slideshow. Failures in
         * that last block are only printed, so the message row is still kept and returned.
         */
        public long store() {
            updateRecipients();
            Uri mmsUri = persistPdu();
            if (mmsUri == null) {
                Log.e(TAG, "storeMmsMessage fail.. uri is null");
                // 0 is the failure value, the same one storeSmsMessage returns when nothing was
                // stored.
                return 0;
            }

            updateAttachmentParts(mmsUri);
            updateSlideParts(mmsUri);
            try {
                PduBody pduBody = mParentSlideshow.toPduBody();
                mMmsPdu.setBody(pduBody);
                mPduPersister.updateParts(mmsUri, pduBody, mPreOpenedFilesDummy);
                mParentSlideshow.sync(pduBody);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The recipient numbers and device id are written for the stored message through
            // TelephonyDbMms before its id is returned.
            TelephonyDbMms.updateMmsPduData(mContext, mmsUri, mRecipients, mDeviceId);

            return ContentUris.parseId(mmsUri);
        }
    }
}
