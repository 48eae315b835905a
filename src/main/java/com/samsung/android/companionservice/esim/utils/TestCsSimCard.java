/*
 * Keeps override MCC and MNC values in a small text file, first line MCC and second line MNC,
 * under a folder in the app's external documents directory from Android R on, or at the external
 * storage root before that. The constructor resolves the path and reads the file once, caching
 * both values; the getters only return that cache. setCallforwardData writes a new file but does
 * not update the cache, so a new instance is needed to see the change.
 */
package com.samsung.android.companionservice.esim.utils;

import android.os.Build;
import android.os.Environment;

import com.samsung.android.companionservice.HMApplication;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class TestCsSimCard {
    private static final String TAG = TestCsSimCard.class.getSimpleName();
    private final String mFileName = "values.txt";
    private final String mFolderName = "callforward";
    /**
     * Built once in the constructor and reused by setCallforwardData to create the folder.
     */
    private String mFileDir = null; // common document dir
    private String mFilePath = null;
    /**
     * Null until read; stays null when the file, or its matching line, is missing.
     */
    private String mMCC = null;
    private String mMNC = null;

    public TestCsSimCard() {
        mFileDir = commonDocumentDirPath().getPath();
        mFilePath = mFileDir + "/" + mFileName;
        CsEsimLog.i(TAG, "callforward file path: " + mFilePath);
        // Read only when external storage is mounted, read-write or read-only; otherwise both
        // codes stay null.
        if (isExternalStorageReadable()) {
            readValueFromFile();
        } else {
            CsEsimLog.e(TAG, "It could not read file.");
        }
    }

    private File commonDocumentDirPath() {
        File path = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            path = new File(HMApplication.INSTANCE.getAppContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + File.separator + mFolderName);
        } else {
            path = new File(Environment.getExternalStorageDirectory() + File.separator + mFolderName);
        }
        return path;
    }

    private boolean isExistedFile() {
        File file = new File(mFilePath);
        return file.exists();
    }

    private boolean isExternalStorageReadable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

    private void readValueFromFile() {
        // A missing file is not an error: both values simply remain null.
        if (!isExistedFile()) {
            CsEsimLog.d(TAG, "MobileCodeFileManagerFromFile() - file is not existed.");
            return;
        }
        CsEsimLog.d(TAG, "MobileCodeFileManagerFromFile() - file is existed.");
        FileInputStream fileInputStream = null;
        BufferedReader bufferedReader = null;
        try {
            fileInputStream = new FileInputStream(mFilePath);
            bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream));
            String readMCC = bufferedReader.readLine();
            if (readMCC != null) {
                mMCC = readMCC;
            }
            // A file with a single line leaves the MNC null.
            String readMNC = bufferedReader.readLine();
            if (readMNC != null) {
                mMNC = readMNC;
            }
            CsEsimLog.d(TAG, "MCC : " + mMCC + ", MNC : " + mMNC);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public String getMCC() {
        return mMCC;
    }

    public String getMNC() {
        return mMNC;
    }

    /**
     * True only when both lines were present.
     */
    public boolean isTestSimEnabled() {
        return (getMCC() != null && getMNC() != null);
    }

    public void setCallforwardData(String mcc, String mnc) {
        CsEsimLog.i(TAG, "Mcc : " + mcc + ", Mnc : " + mnc);
        // Only both-empty input is rejected; one empty code is still written. mcc must not be
        // null, since equals is called on it.
        if (mcc.equals("") && mnc.equals("")) {
            CsEsimLog.d(TAG, "setCallforwardData() - err");
            return;
        }
        String data = mcc + "\n" + mnc;
        try {
            File dir = new File(mFileDir);
            if (!dir.exists()) {
                // mkdir creates only the last directory level, so the parent must already exist.
                dir.mkdir();
            }
            File file = new File(dir, "values.txt");
            // Opening without append truncates any earlier file, so each call replaces both codes.
            FileOutputStream fos = new FileOutputStream(file);
            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(fos));
            try {
                bufferedWriter.write(data);
                bufferedWriter.flush();
            } finally {
                bufferedWriter.close();
                fos.close();
            }
            CsEsimLog.d(TAG, "setCallforwardData() - done");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
