/*
 * Turns a stored MMS PDU into the slide, attachment and text details that the sync layer sends on,
 * and gives the sender address. For a multimedia PDU the constructor parses its SMIL document and
 * resolves each SMIL media element to a body part through a cascade of content-id, name, file-name
 * and content-location lookups. It builds one SlideDetails per slide, with image or video bytes
 * inlined as Base64, and records the ids of the parts it places on slides. A second pass over
 * every body part then lists only the remaining parts as FilePathDetails. For a notification PDU
 * only a size and expiry text is built. The constructor catches and logs any exception, so the
 * getters may return partial results or their initial null and zero values.
 */
package com.samsung.android.companionapps.message.sync.event.msgItem;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.message.common.domparser.dom.model.SmilHelper;
import com.samsung.android.companionapps.message.common.domparser.w3c.dom.smil.SMILDocument;
import com.samsung.android.companionapps.message.common.domparser.w3c.dom.smil.SMILElement;
import com.samsung.android.companionapps.message.common.domparser.w3c.dom.smil.SMILMediaElement;
import com.samsung.android.companionapps.message.common.domparser.w3c.dom.smil.SMILParElement;
import com.samsung.android.companionapps.message.common.feature.Feature;
import org.apache.james.mime4j.decoder.DecoderUtil;
import com.google.android.mms.ContentType;
import com.samsung.android.companionapps.message.common.mms.MmsTimeFormat;
import com.google.android.mms.pdu.CharacterSets;
import com.google.android.mms.pdu.EncodedStringValue;
import com.google.android.mms.pdu.GenericPdu;
import com.google.android.mms.pdu.MultimediaMessagePdu;
import com.google.android.mms.pdu.NotificationInd;
import com.google.android.mms.pdu.PduBody;
import com.google.android.mms.pdu.PduPart;
import com.google.android.mms.pdu.PduPersister;
import com.samsung.android.companionapps.message.common.util.MessageMimeTypeMap;
import com.samsung.android.companionapps.message.common.util.TelephonyUtils;
import com.samsung.android.companionapps.message.communication.datamodel.mms.MmsLayout;
import com.samsung.android.companionapps.message.dbutil.telephony.TelephonyDbMms;
import com.samsung.android.companionapps.message.sync.event.msgItem.file.FilePathDetails;
import com.samsung.android.companionapps.message.sync.event.msgItem.file.SlideDetails;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.w3c.dom.NodeList;

public class MmsMsgItem {
    private static final String TAG = "WMP/MmsMsgItem";
    private static final String TEXT_VCARD = "text/x-vCard";
    private static final String X_VCARD_TYPE1 = "x-vCard";
    private static final String X_VCARD_TYPE2 = "x-vcard";
    private static final String TEXT_VCALENDAR = "text/x-vCalendar";
    private static final String TEXT_VNOTE = "text/x-vNote";
    private static final String TEXT_VTASK = "text/x-vtodo";
    private static final String CID_COLON = "cid:";
    private static final String CID_COLON_CAP = "Cid:";
    private GenericPdu mPdu;
    /**
     * One entry per SMIL slide, or one per body part when SMIL matching fails; stays null unless
     * createFromPduBody gets past its guard.
     */
    private ArrayList<SlideDetails> mSlideDetails;
    private Context mContext;
    /**
     * Image, video and audio parts counted on slides, plus every non-SMIL part left outside them.
     */
    private int mAttachedCount;
    /**
     * Children of the SMIL body element; each is cast to a par element during matching.
     */
    private NodeList mSlideNodes;
    private SMILElement mDocBody;
    private SMILDocument mDocument;
    private PduBody mPduBody;
    /**
     * Set only for notification PDUs, where it holds the size line and the expiry line.
     */
    private String mMmsText;
    /**
     * Parts not placed on any slide, filled by getAttachmentListCount.
     */
    private ArrayList<FilePathDetails> mFilePathDetails;

    /**
     * initialize must run before the type dispatch, because createFromPduBody relies on the
     * document, slide nodes and body that it sets. Any exception, including one thrown while the
     * SMIL document is read, is caught and logged, and whatever fields were filled up to that
     * point are kept.
     */
    public MmsMsgItem(Context context, Uri uri, @Nullable GenericPdu genericPdu) {
        try {
            mContext = context;
            mPdu = genericPdu;
            initialize();
            if ((mPdu != null) && (mPdu instanceof MultimediaMessagePdu)) {
                createFromPduBody(uri);
            } else if ((mPdu != null) && (mPdu instanceof NotificationInd)) {
                NotificationInd ni = (NotificationInd) mPdu;
                String sizeText = mContext.getString(R.string.message_size_label) + ' '
                        + String.format("%d", ((int) ni.getMessageSize() + 1023)
                        / 1024) + '\u200e' + mContext.getString(R.string.kilobyte);
                // The expiry value is multiplied by 1000 before it is formatted into the localized
                // expiry string.
                String timeText = mContext.getString(R.string.expire_on,
                        MmsTimeFormat.formatTimeStampString(
                                mContext, ni.getExpiry() * 1000L, true));
                mMmsText = sizeText + "\n" + timeText;
            }
        } catch (Exception e) {
            Log.w(TAG, "MmsException parsingPdu e = " + e);
        }
    }

    private void createFromPduBody(Uri uri) throws Exception {
        // Without a document, slide nodes or body there is nothing to match, so neither the slide
        // list nor the file list is created and both stay null.
        if ((mDocument == null) || (mSlideNodes == null) || (mPduBody == null)) {
            Log.d(TAG, "mDocument = " + mDocument + " mSlideNodes = " + mSlideNodes
                    + " mPduBody = " + mPduBody);
            return;
        }

        mFilePathDetails = new ArrayList<>();
        mSlideDetails = new ArrayList<>();
        // Collects the part ids consumed by slides. getAttachmentListCount skips these ids, so the
        // SMIL pass must run first.
        Set<Long> partIdSetInSmil = new HashSet<>();
        if (SmilHelper.hasSmilPart(mPduBody)) {
            updateSlideDetailsBySmil(uri, partIdSetInSmil);
        }
        // Added to rather than assigned, because the SMIL pass has already counted the media it
        // placed on slides.
        mAttachedCount += getAttachmentListCount(mContext, mPduBody, uri, partIdSetInSmil);
    }

    /**
     * Reports whether the part's id, taken as the last segment of its data URI parsed as a long,
     * is already in partIdList. A part with no data URI or no last segment is never a duplicate.
     */
    private boolean isDuplicatedPartId(PduPart part,
                                       @NonNull ArrayList<Long> partIdList) {
        Uri partUri = (part != null) ? part.getDataUri() : null;
        if ((partUri != null) && (partUri.getLastPathSegment() != null)) {
            long partId = Long.valueOf(part.getDataUri().getLastPathSegment());
            if (partIdList.contains(partId)) {
                Log.v(TAG, "isDuplicatedPartId : " + partId);
                return true;
            }
        }
        return false;
    }

    /**
     * Only a multimedia PDU gets a body, SMIL document and slide nodes; for any other PDU those
     * fields stay null, so createFromPduBody's guard would stop. The text, the count and the file
     * list are reset in every case.
     */
    private void initialize() {
        if (mPdu != null && mPdu instanceof MultimediaMessagePdu) {
            mPduBody  = ((MultimediaMessagePdu) mPdu).getBody();
            // The document comes from SmilHelper for this body, and the children of its body
            // element are the slides.
            mDocument = SmilHelper.getDocument(mPduBody);
            mDocBody = mDocument.getBody();
            mSlideNodes = mDocBody.getChildNodes();
        }
        mMmsText = null;
        mAttachedCount = 0;
        mFilePathDetails = null;
    }

    private void updateSlideDetailsBySmil(Uri uri, Set<Long> partIdSetInSmil)
            throws UnsupportedEncodingException {
        String name;
        String mimeType;
        byte[] contentType;
        long partId;
        // The layout type is read once from the document and stamped on every slide.
        MmsLayout mmsLayout = new MmsLayout(mDocument);
        int layoutType  = mmsLayout.getLayoutType();
        Log.d(TAG, "layoutType = " + layoutType);
        // SMIL matching is all or nothing: if any media element cannot be resolved, the whole
        // message falls back to one slide per body part.
        ArrayList<ArrayList<PduPart>> multiPartList = getPartListMatchedWithSmil();

        if (multiPartList == null) {
            multiPartList = getPartListFromPdu();
        }

        for (int i = 0; i < multiPartList.size(); i++) {
            // The slide index is the position in the list, so in the fallback it equals the body
            // part index.
            SlideDetails slideDetails = new SlideDetails(i, layoutType);
            for (int j = 0; j < multiPartList.get(i).size(); j++) {
                PduPart part = multiPartList.get(i).get(j);
                contentType = part.getContentType();
                // The MIME type is the raw content-type bytes as a string; convertContentTypeToTag
                // then buckets it, for example "image/jpeg" into "img".
                mimeType = new String(contentType);
                String type = convertContentTypeToTag(mimeType);
                // The part id is the numeric last segment of the part's data URI and links the
                // slide entry to its stored part.
                partId = Long.valueOf(part.getDataUri().getLastPathSegment());

                // Images and videos carry their bytes inline as unwrapped Base64. When
                // SyncMultimediaUtil returns no bytes, only the name, type, id and sef type are
                // set.
                if ("img".equals(type) || "video".equals(type)) {
                    // The message URI's last segment is the name of last resort, used when the
                    // part has no name, file name, location or content id.
                    name = generateFileName(mContext, part, uri.getLastPathSegment());
                    Uri imageUri = part.getDataUri();
                    slideDetails.setFileNameAndPath(name, type);
                    slideDetails.setContentType(mimeType);
                    slideDetails.setPartId(partId);
                    slideDetails.setSefType(getSefType(part));
                    partIdSetInSmil.add(partId);
                    Log.i(TAG, "partId : " + partId + ", sefType : " + getSefType(part));
                    byte[] imageData = SyncMultimediaUtil.getImageByteData(imageUri, mimeType);
                    if (imageData != null) {
                        String data = Base64.encodeToString(imageData, Base64.NO_WRAP);
                        slideDetails.setData(data, imageData.length);
                    } else {
                        Log.d(TAG, "data is null. send only id and path");
                    }
                } else if ("audio".equals(type)) {
                    // Audio goes into the slide's separate audio fields, so one slide can hold an
                    // image or video and an audio part together.
                    name = generateFileName(mContext, part, uri.getLastPathSegment());
                    slideDetails.setAudioNameAndPath(name);
                    slideDetails.setAudioContentType(mimeType);
                    slideDetails.setAudioPartId(partId);
                    partIdSetInSmil.add(partId);
                }
                // Adds one for each image, video or audio part; text and other parts add nothing
                // here.
                mAttachedCount += getAttachCount(type);

                // vCard, vCalendar, vNote and vTodo types begin with "text/" and so map to the
                // "text" tag. This check keeps them out of the slide text, and because their ids
                // are not added to partIdSetInSmil, they are listed later as attachments.
                if ((!TEXT_VCARD.equalsIgnoreCase(mimeType)) && (!TEXT_VCALENDAR.equalsIgnoreCase(mimeType))
                        && (!TEXT_VNOTE.equalsIgnoreCase(mimeType)) && (!TEXT_VTASK.equalsIgnoreCase(mimeType))) {
                    if (type.equals("text")) {
                        String text = getTextFromPart(part);
                        slideDetails.setText(text);
                        partIdSetInSmil.add(partId);
                    }
                }

            }
            // The slide is added even when none of its parts set anything on it.
            mSlideDetails.add(slideDetails);
        }
    }

    /**
     * Decodes the part's bytes with the charset named by its MIME charset number, and returns an
     * empty string when the part has no data.
     */
    private String getTextFromPart(PduPart part) {
        int charset = part.getCharset();
        // Charset value 1000 is replaced by 4 before the name lookup.
        if (charset == 1000) {
            charset = 4;
        }

        String output = "";

        if (part.getData() != null) {
            byte[] buffer = part.getData();
            try {
                // Charset 0 decodes with the platform default charset; an encoding the runtime
                // does not support falls back to the same default.
                if (charset == 0) {
                    output = new String(buffer);
                } else {
                    String mimeName = CharacterSets.getMimeName(charset);
                    output = new String(buffer, mimeName);
                }
            } catch (UnsupportedEncodingException e) {
                output = new String(buffer);
            }
        }

        return output;
    }

    /**
     * The SMIL tag that shows a part of this type: "img", "video", "audio", "text", or "ref" for
     * any other (vCard, vCalendar, files).
     */
    private static String convertContentTypeToTag(String mimeType) {
        // Lowercased first, so "Image/JPEG" also maps to "img". "application/ogg" is the one type
        // outside "audio/" that is treated as audio.
        String type = mimeType.toLowerCase();
        if (type.startsWith("image/")) {
            return "img";
        } else if (type.startsWith("video/")) {
            return "video";
        } else if (type.startsWith("audio/") || type.equals("application/ogg")) {
            return "audio";
        } else if (type.startsWith("text/")) {
            return "text";
        }
        return "ref";
    }

    /**
     * The part row's "sef_type" column (the image's extended format), read by the part id; 0 when
     * the provider has no such column or no row.
     */
    private int getSefType(PduPart part) {
        // No query is made when the provider has no sef_type column or the part has no data URI.
        if (!TelephonyUtils.isSefTypeExist(mContext) || part.getDataUri() == null) {
            return 0;
        }
        Cursor cursor = TelephonyDbMms.queryPart(mContext, new String[] {"sef_type"}, "_id = ?",
                new String[] {part.getDataUri().getLastPathSegment()}, null);
        if (cursor == null) {
            return 0;
        }
        // The cursor is closed in finally, so it is released whether or not a row was found.
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * Counts one for the image, video and audio tags, the same kinds that get slide media fields;
     * every other tag counts 0.
     */
    private int getAttachCount(String type) {
        if ("img".equals(type) || "video".equals(type) || ("audio".equals(type))) {
            return 1;
        }
        return 0;
    }

    /**
     * Resolves a SMIL src to a body part by trying lookups in turn until one returns a part. The
     * order is: the src as a content id; without a cid prefix, the src as name, file name and
     * content location; content location with a lowercased extension; sibling extensions of the
     * same MIME type; and finally the src without its extension. A hit whose id is already in
     * partIdList is dropped, and a scan by name stem is tried instead.
     */
    private PduPart findPart(PduBody body, @Nullable String srcId,
                             @NonNull ArrayList<Long> partIdList) {
        PduPart part = null;
        String fileName = srcId;
        int lastDotIndex = 0;
        String extension = null;
        if (fileName != null) {
            // Escaped first, so the content-id lookups use the XML-escaped form, while the name,
            // file-name and location lookups below use srcId as given.
            fileName = SmilHelper.escapeXML(fileName);
            // For "cid:img1" the content id looked up is "<img1>". Both the lower-case and the
            // capitalized prefix are four characters long.
            if (fileName.startsWith(CID_COLON)) {
                String contentId = fileName.substring(4);
                part = body.getPartByContentId(this.createCid(contentId));
            } else if (fileName.startsWith(CID_COLON_CAP)) {
                String contentId = fileName.substring(4);
                part = body.getPartByContentId(this.createCid(contentId));
            } else {
                part = body.getPartByContentId(this.createCid(fileName));
                if (part == null) {
                    part = body.getPartByName(srcId);
                }

                if (part == null) {
                    part = body.getPartByFileName(srcId);
                }

                if (part == null) {
                    part = body.getPartByContentLocation(srcId);
                    if (part == null) {
                        // Retries with only the extension lowercased: "Photo.JPG" becomes
                        // "Photo.jpg".
                        lastDotIndex = srcId.lastIndexOf('.');
                        StringBuilder sb = new StringBuilder(srcId.substring(lastDotIndex + 1).toLowerCase());
                        extension = sb.toString();
                        sb.insert(0, srcId.substring(0, lastDotIndex + 1));
                        fileName = sb.toString();
                        part = body.getPartByContentLocation(fileName);
                    }
                }
            }
        }

        // Tries every extension that the map lists for the src's MIME type. If "a.jpg" maps to a
        // type whose list also holds "jpeg", then "a.jpeg" is looked up as a content location too.
        // The loop stops at the first hit.
        if (part == null) {
            MessageMimeTypeMap Map = MessageMimeTypeMap.getSingleton();
            if (srcId != null) {
                lastDotIndex = srcId.lastIndexOf('.');
                extension = srcId.substring(lastDotIndex + 1).toLowerCase();
            }
            String mimeType = Map.getMimeTypeFromExtension(extension);
            if (null != mimeType) {
                ArrayList<String> extensionList = Map.getExtensionListFromMimeType(mimeType);
                int size = extensionList.size();

                for (int i = 0; i < size; ++i) {
                    if (srcId != null) {
                        fileName = srcId.substring(0, lastDotIndex + 1).concat(extensionList.get(i));
                    }

                    // A cid prefix is removed before the location lookup, so "cid:a.jpeg" is
                    // searched as "a.jpeg".
                    if (fileName.startsWith("cid:")) {
                        fileName = fileName.substring(4);
                    } else if (fileName.startsWith("Cid:")) {
                        fileName = fileName.substring(4);
                    }

                    part = body.getPartByContentLocation(fileName);
                    if (part != null) {
                        break;
                    }
                }
            }
        }

        // 46 is the char code of '.', so this step runs only when the src has a dot. It drops the
        // extension, so "cid:img1.jpg" is looked up as content id "<img1>".
        if (part == null && (srcId != null ? srcId.lastIndexOf(46) : -1) != -1) {
            if (srcId == null) {
                fileName = null;
            } else {
                fileName = srcId.substring(0, srcId.lastIndexOf(46));
            }
            if (fileName != null) {
                if (fileName.startsWith("cid:")) {
                    fileName = fileName.substring(4);
                    part = body.getPartByContentId(this.createCid(fileName));
                } else if (fileName.startsWith("Cid:")) {
                    fileName = fileName.substring(4);
                    part = body.getPartByContentId(this.createCid(fileName));
                } else {
                    part = body.getPartByContentId(this.createCid(fileName));
                    if (part == null) {
                        // The name lookup uses the full src, while the file-name and location
                        // lookups use the stem without the extension.
                        part = body.getPartByName(srcId);

                        if (part == null) {
                            part = body.getPartByFileName(fileName);

                            if (part == null) {
                                part = body.getPartByContentLocation(fileName);
                            }
                        }
                    }
                }
            }
        }

        // The duplicate check applies to whichever step found the part, so two SMIL elements
        // pointing at the same src do not both get the same part.
        if (isDuplicatedPartId(part, partIdList)) {
            part = null;
        }

        if (part == null) {
            // Reached when every lookup failed or the match was already claimed.
            part = findPartByPartName(body, srcId, partIdList);
        }
        return (part != null) ? part : null;
    }

    /**
     * Wraps src in angle brackets, so "img1" gives "<img1>", the form passed to
     * getPartByContentId.
     */
    public String createCid(String src) {
        StringBuffer cid = new StringBuffer("<");
        cid.append(src);
        cid.append(">");
        return cid.toString();
    }

    /**
     * Returns the first unclaimed part whose name, minus its last extension, equals the src minus
     * its extension and any cid prefix; src "cid:photo.jpg" matches a part named "photo.png". A
     * part name with no dot, or whose last dot is its first character, gives a null stem and never
     * matches.
     */
    private PduPart findPartByPartName(PduBody body, @Nullable String srcId,
                                       @NonNull ArrayList<Long> partIdList) {
        if (srcId == null) {
            return null;
        }

        int numParts = body.getPartsNum();
        for (int i = 0; i < numParts; i++) {
            PduPart part = body.getPart(i);

            if (!isDuplicatedPartId(part, partIdList)) {
                if ((part != null) && (part.getName() != null)) {
                    String fileName;
                    if (srcId.lastIndexOf('.') != -1) {
                        fileName = srcId.substring(0, srcId.lastIndexOf('.'));
                    } else {
                        fileName = srcId;
                    }
                    if (fileName.startsWith(CID_COLON) || fileName.startsWith(CID_COLON_CAP)) {
                        fileName = fileName.substring(4);
                    }
                    String partName = new String((part.getName()));
                    String partNameWithoutExt = (partName.lastIndexOf('.') > 0)
                            ? (String) partName.subSequence(0, partName.lastIndexOf('.')) : null;
                    if ((partNameWithoutExt != null) && partNameWithoutExt.equals(fileName)) {
                        return part;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Builds one part list per slide in SMIL order, recording each matched part id so that later
     * elements cannot claim the same part. Returns null as soon as one child is not a media
     * element or one src matches no part, and the caller then discards the whole match.
     */
    private ArrayList<ArrayList<PduPart>> getPartListMatchedWithSmil() {
        ArrayList<ArrayList<PduPart>> multiPartList = new ArrayList<>();
        ArrayList<Long> partIdList = new ArrayList<>();
        int numSlides = mSlideNodes.getLength();
        for (int i = 0; i < numSlides; i++) {
            SMILParElement slideElement = (SMILParElement) mSlideNodes.item(i);
            NodeList mediaNodes = slideElement.getChildNodes();
            int numMedias = mediaNodes.getLength();
            ArrayList<PduPart> partList = new ArrayList<>();
            multiPartList.add(partList);
            for (int j = 0; j < numMedias; j++) {
                SMILMediaElement mediaElement = SmilHelper.getSmilMediaElement(mediaNodes.item(j));
                if (mediaElement == null) {
                    return null;
                }
                String fileName = mediaElement.getSrc();
                PduPart part = findPart(mPduBody, fileName, partIdList);
                if (part == null) {
                    return null;
                }
                if ((part.getDataUri() != null) && (part.getDataUri().getLastPathSegment() != null)) {
                    partIdList.add(Long.valueOf(part.getDataUri().getLastPathSegment()));
                }
                multiPartList.get(i).add(part);
            }
        }
        return multiPartList;
    }

    /**
     * Fallback with no SMIL guidance: each body part, in body order, becomes its own one-part
     * slide, including parts such as the SMIL document itself that set nothing on a slide.
     */
    private ArrayList<ArrayList<PduPart>> getPartListFromPdu() {
        ArrayList<ArrayList<PduPart>> multiPartList = new ArrayList<>();

        for (int i = 0; i < mPduBody.getPartsNum(); i++) {
            ArrayList<PduPart> partList = new ArrayList<>();
            multiPartList.add(partList);
            multiPartList.get(i).add(mPduBody.getPart(i));
        }
        return multiPartList;
    }

    /**
     * Builds a file name for a part. It picks a raw name by feature-flag priority, decodes MIME
     * encoded words, strips angle brackets and a cid prefix, and swaps in a DRM name for DRM
     * types. It then rebuilds the extension and replaces characters that are not allowed in file
     * names. Returns null for a null part.
     */
    private String generateFileName(Context context, PduPart part, @Nullable String fallback) {
        if (part == null) {
            return null;
        }
        String drmFileName;
        String fileName;
        // Under the OMA name flag the name field comes first; under the attachment encoding flag
        // the content location comes first. Otherwise the name is used, unless it begins with
        // "=UTF-8", in which case the content-location order is used.
        if (Feature.getEnableOma13NameEncoding()) {
            fileName = loadFileNameFromName(part, fallback);
        } else if (Feature.getEnableAttachmentFilenameEncoding()) {
            fileName = loadFileNameFromContentLocation(part, fallback);
        } else {
            fileName = loadFileNameFromName(part, fallback);
            if (fileName.startsWith("=UTF-8")) {
                fileName = loadFileNameFromContentLocation(part, fallback);
            }
        }

        fileName = DecoderUtil.decodeEncodedWords(fileName);
        // Example: "<cid:pic.JPG>" loses the bracket at each end and then the prefix, leaving
        // "pic.JPG".
        if (fileName.startsWith("<")) {
            fileName = fileName.substring("<".length());
        }

        if (fileName.endsWith(">")) {
            fileName = fileName.substring(0, fileName.length() - ">".length());
        }

        if (fileName.startsWith("cid:")) {
            fileName = fileName.substring("cid:".length());
        }
        byte[] contentType = part.getContentType();
        String mimeType = new String(contentType);
        // DRM parts take their name from the part's name or location, and fall back to the name
        // stored in the telephony database.
        if (ContentType.isDrmType(mimeType)) {
            drmFileName = getDrmFileNameFromPart(part);
            if (TextUtils.isEmpty(drmFileName)) {
                drmFileName = TelephonyDbMms.getDrmFileName(mContext, part.getDataUri());
            }
            fileName = drmFileName;
        }
        String extension = null;
        // Splits at the last dot, so "pic.JPG" gives stem "pic" and extension "JPG"; the case of
        // the extension is kept.
        int index = fileName.lastIndexOf('.');
        if (index != -1) {
            extension = fileName.substring(index + 1, fileName.length());
            fileName = fileName.substring(0, index);
        }
        Log.v(TAG, "extension : " + extension);

        // DRM parts always end in .dcf, whatever extension they came with.
        if (ContentType.isDrmType(mimeType) && !"dcf".equals(extension)) {
            extension = "dcf";
        }

        // A name with no dot gets its extension from the MIME type map, so content id "<img1>"
        // with an image type becomes "img1" plus that type's extension. If the map has none, the
        // stem is returned without an extension.
        if (extension == null) {
            MessageMimeTypeMap mtm = MessageMimeTypeMap.getSingleton();
            extension = mtm.getExtensionFromMimeType(mimeType);
        }

        if (extension == null) {
            Log.d(TAG, "no extension. type = " + mimeType);
        }

        if (!TextUtils.isEmpty(extension)) {
            fileName = fileName.concat(".").concat(extension);
        }
        return normalizeFileName(fileName);
    }

    /**
     * Reads the part name as an ISO string, or the content location if the name is missing or
     * empty. Never returns null: it falls back to an empty string, including after any exception.
     */
    @NonNull
    private String getDrmFileNameFromPart(PduPart part) {
        String fileName = "";
        try {
            byte[] name = part.getName();
            if (name != null) {
                fileName = PduPersister.toIsoString(name);
            }
            if (TextUtils.isEmpty(fileName)) {
                name = part.getContentLocation();
                if (name != null) {
                    fileName = PduPersister.toIsoString(name);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Error : " + e.getMessage());
        }
        return fileName;
    }

    /**
     * Tries name, file name, content location and then content id, and returns fallback when all
     * four are absent.
     */
    private String loadFileNameFromName(PduPart part, String fallback) {
        byte[] name = part.getName();
        if (name == null) {
            name = part.getFilename();
        }
        if (name == null) {
            name = part.getContentLocation();
        }
        if (name == null) {
            name = part.getContentId();
        }
        return name != null ? new String(name) : fallback;
    }

    /**
     * Same fields as loadFileNameFromName, but content location comes first and name third.
     */
    private String loadFileNameFromContentLocation(PduPart part, String fallback) {
        byte[] name = part.getContentLocation();
        if (name == null) {
            name = part.getFilename();
        }
        if (name == null) {
            name = part.getName();
        }
        if (name == null) {
            name = part.getContentId();
        }
        return name != null ? new String(name) : fallback;
    }

    /**
     * After invalid characters are replaced, a leading dot becomes an underscore: ".hidden"
     * becomes "_hidden" and "." becomes "_".
     */
    private String normalizeFileName(@Nullable String fileName) {
        if (fileName == null) {
            return null;
        }

        fileName = replaceInvalidFilename(fileName);

        if (fileName.startsWith(".")) {
            if (fileName.length() == 1) {
                fileName = "_";
            } else {
                fileName = "_" + fileName.substring(1);
            }
        }
        return fileName;
    }

    /**
     * Each invalid character found is replaced at every position where it occurs. The length never
     * changes, so the loop bound stays valid; "a/b:c" becomes "a_b_c".
     */
    private String replaceInvalidFilename(String fileName) {
        String replacedFileName = fileName;
        int len = replacedFileName.length();
        for (int i = 0; i < len; i++) {
            if (isInvalidFilenameCharacter(replacedFileName.charAt(i))) {
                replacedFileName = replacedFileName.replace(replacedFileName.charAt(i), '_');
            }
        }
        Log.v(TAG, "replaceInvalidFilename(),from=" + fileName + ",to=" + replacedFileName);
        return replacedFileName;
    }

    /**
     * Slashes, backslash, pipe, angle brackets, question mark, asterisk, colon, double quote,
     * semicolon and newline count as invalid.
     */
    private boolean isInvalidFilenameCharacter(char c) {
        switch (c) {
            case '/':
            case '\\':
            case '|':
            case '>':
            case '?':
            case '*':
            case ':':
            case '"':
            case '<':
            case ';':
            case '\n':
                return true;
            default:
                return false;
        }
    }

    /**
     * Walks every body part in order and lists the ones no slide claimed; with no SMIL part the
     * set is empty, so every part is considered. A text/plain part becomes a text entry, and the
     * SMIL part is skipped without being counted. Any other part, vCards included, becomes a file
     * entry with a generated name, and images or videos also carry Base64 data and their sef type.
     * For a body holding SMIL, an image placed on a slide and a vCard, one entry is added and 1 is
     * returned.
     */
    private int getAttachmentListCount(Context context, PduBody pduBody, Uri uri,
                                       Set<Long> partIdSetInSmil)
            throws UnsupportedEncodingException {
        int attachmentCount = 0;
        int partsNum = pduBody.getPartsNum();

        for (int i = 0; i < partsNum; ++i) {
            PduPart part = pduBody.getPart(i);
            byte[] contentType = part.getContentType();
            String mimeType = new String(contentType);
            Uri dataUri = part.getDataUri();
            // Ids come from the data URI the same way as in the slide pass, so the set lookup
            // compares like with like.
            long partId = Long.parseLong(dataUri.getLastPathSegment());
            if (partIdSetInSmil.contains(partId)) {
                continue;
            }

            if (mimeType.equals("text/plain")) {
                String text = getTextFromPart(part);
                // Text entries carry the decoded text, with an empty name and no data.
                mFilePathDetails.add(new FilePathDetails("", -1, mimeType, partId, text, 0, "", 0));
            } else if (mimeType.equals("application/smil")) {
                continue;
            } else {
                String type = convertContentTypeToTag(mimeType);
                int data_Length = 0;
                int seftype = 0;
                String content = "";
                if ("img".equals(type) || "video".equals(type)) {
                    byte[] imageData = SyncMultimediaUtil.getImageByteData(dataUri, mimeType);
                    if (imageData != null) {
                        content = Base64.encodeToString(imageData, Base64.NO_WRAP);
                        data_Length = imageData.length;
                    } else {
                        Log.d(TAG, "data is null. send only id and path");
                    }
                    seftype = getSefType(part);
                    Log.i(TAG, "partId : " + partId + ", sefType : " + seftype);

                }
                String name = generateFileName(context, part, uri.getLastPathSegment());
                // File entries pass null for the text; content stays empty and the length stays 0
                // unless image or video bytes were read.
                mFilePathDetails.add(new FilePathDetails(name, -1, mimeType, partId, null, data_Length, content, seftype));
            }
            // Reached only for text and file entries, since SMIL parts and parts claimed by slides
            // continue earlier.
            attachmentCount++;
        }
        return attachmentCount;
    }

    /**
     * Null unless createFromPduBody got past its guard.
     */
    public ArrayList<FilePathDetails> getFilePathDetails() {
        return mFilePathDetails;
    }

    public ArrayList<SlideDetails> getSlideDetails() {
        return mSlideDetails;
    }

    public int getAttachedCount() {
        return mAttachedCount;
    }

    /**
     * Non-null only for notification PDUs.
     */
    public String getMmsText() {
        return mMmsText;
    }

    /**
     * Returns the PDU's From value when it is present and non-empty. Otherwise, depending on a
     * feature flag, it returns an empty string or a localized hidden-sender label.
     */
    @NonNull
    public String getFromAddress() {
        EncodedStringValue encodedString = mPdu.getFrom();
        if (encodedString != null) {
            String address = encodedString.getString();
            if (!TextUtils.isEmpty(address)) {
                return address;
            }
        }
        Log.e(TAG, "getMmsAddress fail to query address");
        if (Feature.getEnableUnknownAddressToNullInDB()) {
            return "";
        }
        return mContext.getString(R.string.hidden_sender_address);
    }
}
