/*
 * Runs one transfer job over a WifiSocketStream and reports success as a boolean. A backup task
 * carries no files, and run() returns true for it without any I/O. A restore task writes its type
 * and file count, then each file's length, name and raw bytes, flushes, and blocks for a single
 * int acknowledgement. Each task also holds a retry counter that only isRetryOver() advances.
 */
package com.samsung.android.companionapps.messagebnr.communication.wifi;

import android.util.Log;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;

public class WifiDirectTransferTask {
    private static final String TAG = "MBR/" + WifiDirectTransferTask.class.getSimpleName();

    /**
     * isRetryOver() compares against this limit after incrementing, so a task permits five calls
     * before it reports that retries are over.
     */
    private static final int MAX_RETRY_COUNT = 5;

    public static final int TYPE_BACKUP = 0;
    public static final int TYPE_RESTORE = 1;

    private static final int ACK_OK = 1;

    private final ResultCallback mCallback;
    private final String[] mFilePaths;
    private final int mType;
    /**
     * The only mutable field. No lock guards it, so each task is expected to be retried from one
     * thread at a time.
     */
    private int mRetryCount;

    public enum RESULT {
        SUCCESS,
        FAIL_INVALID_FILE_PATH,
        FAIL_FILE_TRANSFER,
    }

    public interface ResultCallback {
        void onFinished(RESULT result);
    }

    // BACKUP task, no files to send
    public WifiDirectTransferTask(ResultCallback callback) {
        mCallback = callback;
        mFilePaths = new String[0];
        mType = TYPE_BACKUP;
        mRetryCount = 0;
    }

    // RESTORE task, sends the given files
    public WifiDirectTransferTask(String[] filePaths, ResultCallback callback) {
        mFilePaths = filePaths;
        mCallback = callback;
        mType = TYPE_RESTORE;
        mRetryCount = 0;
    }

    public ResultCallback getCallback() {
        return mCallback;
    }

    public String[] getFilePaths() {
        return mFilePaths;
    }

    /**
     * A new File is built for each path on every call, and nothing checks that the file exists. An
     * empty path array yields an empty result.
     */
    public File[] getFiles() {
        File[] files = new File[mFilePaths.length];
        for (int i = 0 ; i < mFilePaths.length ; i++) {
            files[i] = new File(mFilePaths[i]);
        }
        return files;
    }

    public int getType() {
        return mType;
    }

    /**
     * The pre-increment makes every call count as an attempt. With a limit of 5, calls one through
     * four return false and the fifth returns true (5 >= 5).
     */
    public boolean isRetryOver() {
        return (++mRetryCount >= MAX_RETRY_COUNT);
    }

    public boolean run(WifiSocketStream stream) {
        Log.i(TAG, "TASK start! : " + this);
        try {
            switch (mType) {
                case TYPE_BACKUP:
                    // Not implemented now, return true always.
                    return true;
                case TYPE_RESTORE:
                    return sendFiles(stream);
                default:
                    return false;
            }
        } catch (Exception e) {
            // Any exception thrown by sendFiles, such as an IOException from the socket or a
            // FileNotFoundException for a missing path, is logged here and turned into a false
            // result below.
            Log.e(TAG, "Error : " + e.getMessage());
            e.printStackTrace();
        } finally {
            Log.i(TAG, "TASK end!");
        }
        return false;
    }

    /**
     * The wire order is type (int), count (int), then length (long), name (UTF) and bytes for each
     * file. The receiver can only split the file bytes because each length comes before them. For
     * a missing path, File.length() gives 0, and writeFile then throws.
     */
    private boolean sendFiles(WifiSocketStream stream) throws IOException {
        stream.writeInt(getType());
        stream.writeInt(getFilePaths().length);
        for (File file : getFiles()) {
            long size = file.length();
            String name = file.getName();
            stream.writeLong(size);
            stream.writeUTF(name);
            stream.writeFile(file);
        }
        // Output is buffered, so without this flush the header and file bytes could stay in memory
        // while readInt() waits for an acknowledgement that cannot come.
        stream.flush();

        // This call blocks until four bytes arrive. If the peer closes the connection first, an
        // EOFException propagates and run() returns false.
        int receiveAck = stream.readInt();
        Log.v(TAG, "receive ACK : " + receiveAck);

        // Only an OK acknowledgement counts as a successful transfer.
        return receiveAck == ACK_OK;
    }

    @NonNull
    @Override
    public String toString() {
        // The "file size" label shows the number of paths, not a byte total.
        return "[FileTransferTask] type : " + mType + ", file size : " + mFilePaths.length
                + ", callback : " + mCallback;
    }
}
