/*
 * Turns a send-MMS request model into the fields a message sender needs: body, ids, SIM,
 * recipients, and attachment URIs with their content types. parsing copies the scalar fields first
 * and may stop with 100 when storage permission is needed but missing. Otherwise it fills the
 * recipients and writes each attachment to disk, keeping only the entries that produced a URI and
 * a type. buildContentValues then joins the arrays with ";" into one ContentValues, so it expects
 * parsing to have returned 0 beforehand.
 */
package com.samsung.android.companionapps.message.transaction;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.companionapps.message.common.util.FileUtils;
import com.samsung.android.companionapps.message.common.util.PackageInfo;
import com.samsung.android.companionapps.message.common.util.PermissionUtil;
import com.samsung.android.companionapps.message.communication.datamodel.mms.MmsFileInfo;
import com.samsung.android.companionapps.message.communication.datamodel.mms.RequestSendMmsModel;
import com.samsung.android.companionapps.message.communication.datamodel.notification.PhoneNumberList;
import com.samsung.android.companionapps.message.provider.WearMessageFileProvider;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class MmsSenderParam {
    private static final String TAG = "WMP/MmsSendingParam";

    private String mBody;
    private int mGearMsgId;
    /**
     * mMediaUris and mContentTypes are parallel arrays: index i of each describes the same
     * attachment, and both always have the same length after initMmsFiles.
     */
    private String[] mMediaUris;
    private String[] mContentTypes;
    private String[] mRecipients = null;
    private int mSimId;
    private long mSendId;

    /**
     * Attachments go to the app-private files directory when PackageInfo.isNewMessageInstalled is
     * true, otherwise to the shared Downloads folder on external storage; only that second case
     * makes isNeedStoragePermission ask for storage permission.
     */
    private String getFilePath(Context context) {
        if (PackageInfo.isNewMessageInstalled(context)) {
            return context.getFilesDir().toString();
        } else {
            return Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS;
        }
    }

    /**
     * Entries are dropped and logged when the path leaves the folder, the write gives no URI, or
     * the type is empty. The arrays are then trimmed. Example: with 3 files where the second has
     * an empty type, slots 0 and 1 are filled (files one and three) and copyOf shrinks both arrays
     * to length 2.
     */
    private void initMmsFiles(Context context, RequestSendMmsModel model) {
        List<MmsFileInfo> fileInfos = model.getAttachmentList().getFileList();
        String filePath = getFilePath(context);
        int filesCount = fileInfos.size();

        mMediaUris = new String[filesCount];
        mContentTypes = new String[filesCount];

        int validFileCount = 0;
        for (MmsFileInfo info : fileInfos) {
            // The file name comes from the request and is appended as is, so it may contain
            // separators or ".." segments; the containment check below decides whether it is
            // written at all.
            File mediaFile = new File(filePath + File.separator + info.getFileName());
            Uri mediaUri = null;
            // When the check fails, mediaUri stays null and the entry is discarded in the branch
            // below.
            if (isInsideFolder(new File(filePath), mediaFile)) {
                mediaUri = FileUtils.writeFile(mediaFile, info.getFileData());
                // The file sits in the private files directory here, so the URI returned by
                // writeFile is replaced with WearMessageFileProvider's content URI for the same
                // file.
                if (PackageInfo.isNewMessageInstalled(context)) {
                    mediaUri = WearMessageFileProvider.getContentFileUri(mediaFile);
                }
            }
            String contentType = info.getFileType();

            // validFileCount is both the number of kept entries and the next free slot, which
            // keeps kept entries packed at the front in request order.
            if (mediaUri != null && !TextUtils.isEmpty(contentType)) {
                mMediaUris[validFileCount] = mediaUri.toString();
                mContentTypes[validFileCount] = contentType;
                validFileCount++;
            } else {
                Log.e(TAG, "initData mediaUri is " + mediaUri + " contentType is " + contentType);
            }
        }
        // Trimming removes the trailing null slots left by dropped entries, so the joins in
        // buildContentValues do not include them.
        mMediaUris = Arrays.copyOf(mMediaUris, validFileCount);
        mContentTypes = Arrays.copyOf(mContentTypes, validFileCount);
    }

    /**
     * Canonical paths resolve ".." and symbolic links before comparing. The trailing separator
     * stops "/x/files" from matching "/x/files2/a". Example: folder "/x/files" and file
     * "/x/files/../b" resolve to "/x/b", which does not start with "/x/files/", so the result is
     * false. An IOException also gives false.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String base = folder.getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            Log.e(TAG, "isInsideFolder error : " + e.getMessage());
            return false;
        }
    }

    /**
     * One recipient per PhoneNumberList entry, in list order; an empty list gives an empty array
     * and an empty "number" value later.
     */
    private void initRecipients(RequestSendMmsModel model) {
        List<PhoneNumberList> phoneNumberList = model.getNumberList();
        int recipientCount = phoneNumberList.size();
        mRecipients = new String[recipientCount];
        for (int ii = 0; ii < recipientCount; ii++) {
            mRecipients[ii] = phoneNumberList.get(ii).getMsgNumber();
        }
    }

    /**
     * Multi-valued fields are joined with ";", e.g. recipients ["111","222"] become "111;222".
     * media_uri and content_type are joined in the same order, so their i-th parts belong
     * together.
     */
    public ContentValues buildContentValues() {
        ContentValues mmsValues = new ContentValues();

        mmsValues.put("number", TextUtils.join(";", mRecipients));
        mmsValues.put("msgbody", mBody);
        mmsValues.put("send_id", mSendId);
        mmsValues.put("accMsgId", mGearMsgId);
        mmsValues.put("media_uri", TextUtils.join(";", mMediaUris));
        mmsValues.put("simId", mSimId);
        mmsValues.put("content_type", TextUtils.join(";", mContentTypes));

        return mmsValues;
    }

    public String getBody() {
        return mBody;
    }

    public int getGearMsgId() {
        return mGearMsgId;
    }

    public String[] getRecipients() {
        return mRecipients;
    }

    public long getSendId() {
        return mSendId;
    }

    public int getSimId() {
        return mSimId;
    }

    /**
     * True only on the Downloads-folder path with at least one attachment. Any exception while
     * reading the list, such as a null attachment list, counts as zero files.
     */
    private boolean isNeedStoragePermission(Context context, RequestSendMmsModel model) {
        int filesCount = 0;
        try {
            filesCount = model.getAttachmentList().getFileList().size();
        } catch (Exception error) {
            // no attachment list: treated as no files
        }
        return !PackageInfo.isNewMessageInstalled(context) && (filesCount > 0);
    }

    /**
     * Returns 0 on success and 100 when storage permission is required but missing. The scalar
     * fields are set before that check, so after a 100 the getters still return the request
     * values, but recipients and media arrays are left unset.
     */
    public int parsing(Context context, RequestSendMmsModel model) {
        mBody = model.getBody();
        mGearMsgId = model.getMsgId();
        mSimId = model.getSimId();
        mSendId = model.getSendId();

        if (isNeedStoragePermission(context, model) && !PermissionUtil.hasStoragePermission()) {
            // storage permission is missing
            return 100;
        }

        initRecipients(model);
        initMmsFiles(context, model);

        return 0;
    }
}
