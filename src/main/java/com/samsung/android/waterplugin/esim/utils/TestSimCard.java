/*
 * Keeps test MCC and MNC values in a two-line text file, values.txt, under a callforward folder in
 * external storage. The folder is the app's Documents directory on Android R and later and the
 * storage root before that. MobileCodeManager resolves the path and loads both values in its
 * constructor. Every static helper creates a new manager, so each call re-reads the file and sees
 * its current contents. setMobileCode writes the file, clearTestSimInfo deletes it, and
 * getTestMCC, getTestMNC and isTestSimEnabled read it back.
 */
package com.samsung.android.waterplugin.esim.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import androidx.browser.trusted.c;

import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder;
import com.samsung.android.waterplugin.WaterPluginApplication;
import com.samsung.android.plugin.sharedlib.log.Log;
import unnamed.StringFormatter;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class TestSimCard {
    private static final String TAG = "TestSimCard";
    /**
     * Replaced by each static helper. Most helpers set it back to null after use, but
     * isTestSimEnabled leaves its manager in place.
     */
    private static MobileCodeManager mMobileCodeManager;

    /**
     * Values stay null when storage is not readable, the file is absent, or the file has fewer
     * lines.
     */
    public static class MobileCodeManager {
        private static final String mFileName = "values.txt";
        private static final String mFolderName = "callforward";
        /**
         * These match the literal keys 0 and 1 that getValueFromFile checks.
         */
        public static final int MCC = 0;
        public static final int MNC = 1;

        private String mFileDir;
        private String mFilePath;
        private String mMCC = null;
        private String mMNC = null;

        /**
         * Reading happens only here, so later changes to the file are not seen by an existing
         * manager.
         */
        public MobileCodeManager(Context context) {
            this.mFileDir = commonDocumentDirPath(context).getPath();
            this.mFilePath = c.D(new StringBuilder(), this.mFileDir, "/values.txt");
            Log.i(TestSimCard.TAG, "callforward file path: " + this.mFilePath);
            if (isExternalStorageReadable()) {
                readValuesFromFile();
            } else {
                Log.e(TestSimCard.TAG, "It could not read file.");
            }
        }

        public static boolean clearFileFor(MobileCodeManager mobileCodeManager) {
            return mobileCodeManager.clearFile();
        }

        /**
         * Returns false when there is no file. Otherwise it clears the loaded values and returns
         * File.delete's result.
         */
        private boolean clearFile() {
            if (!isExistedFile()) {
                Log.d(TestSimCard.TAG, "readValuesFromFile() - file is not existed.");
                return false;
            }
            this.mMCC = null;
            this.mMNC = null;
            return new File(this.mFilePath).delete();
        }

        private File commonDocumentDirPath(Context context) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return new File(c.D(new StringBuilder().append(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)), File.separator, mFolderName));
            }
            return new File(c.D(new StringBuilder().append(Environment.getExternalStorageDirectory()), File.separator, mFolderName));
        }

        private boolean isExistedFile() {
            return new File(this.mFilePath).exists();
        }

        /**
         * The strings are the values of Environment.MEDIA_MOUNTED and MEDIA_MOUNTED_READ_ONLY, so
         * read-only media still count as readable.
         */
        private boolean isExternalStorageReadable() {
            String externalStorageState = Environment.getExternalStorageState();
            return "mounted".equals(externalStorageState) || "mounted_ro".equals(externalStorageState);
        }

        public static boolean isStorageReadableFor(MobileCodeManager mobileCodeManager) {
            return mobileCodeManager.isExternalStorageReadable();
        }

        // First line of the file holds the MCC, second line the MNC.
        private void readValuesFromFile() {
            if (!isExistedFile()) {
                Log.d(TestSimCard.TAG, "readValuesFromFile() - file is not existed.");
                return;
            }
            Log.i(TestSimCard.TAG, "readValuesFromFile() - file path: " + this.mFilePath);
            FileInputStream fileInputStream = null;
            BufferedReader bufferedReader = null;
            try {
                fileInputStream = new FileInputStream(this.mFilePath);
                bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream));
                // readLine strips the line ending but keeps other whitespace. An empty first line
                // gives "" rather than null, and lines after the second are ignored.
                String mcc = bufferedReader.readLine();
                if (mcc != null) {
                    this.mMCC = mcc;
                }
                String mnc = bufferedReader.readLine();
                if (mnc != null) {
                    this.mMNC = mnc;
                }
                Log.d(TestSimCard.TAG, "MCC : " + this.mMCC + ", MNC : " + this.mMNC);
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

        /**
         * The write is refused only when both values are empty. If just one is empty, its line is
         * written blank and later reads back as "". The data is written as mcc, a newline, then
         * mnc, with no trailing newline.
         */
        private void setCallforwardData(String mcc, String mnc) {
            androidx.constraintlayout.widget.a_2.z("Mcc : ", mcc, ", Mnc : ", mnc, TestSimCard.TAG);
            if (mcc.equals("") && mnc.equals("")) {
                Log.d(TestSimCard.TAG, "setCallforwardData() - err");
                return;
            }
            String data = StringFormatter.concat(mcc, "\n", mnc);
            File file = new File(this.mFileDir);
            // mkdir creates only the last folder level, so the parent directory must already exist
            // for the write to succeed.
            if (!file.exists()) {
                file.mkdir();
            }
            File valuesFile = new File(file, mFileName);
            FileOutputStream fileOutputStream = null;
            try {
                // Opening the file this way truncates any existing content, so each save replaces
                // both values.
                fileOutputStream = new FileOutputStream(valuesFile);
                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(fileOutputStream));
                bufferedWriter.write(data);
                bufferedWriter.flush();
                bufferedWriter.close();
                fileOutputStream.close();
                Log.d(TestSimCard.TAG, "setCallforwardData() - done");
                try {
                    fileOutputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (IOException e) {
                e.printStackTrace();
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (Exception closeException) {
                        closeException.printStackTrace();
                    }
                }
            } catch (Throwable th) {
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (Exception closeException) {
                        closeException.printStackTrace();
                    }
                }
                throw th;
            }
        }

        public String getMCC() {
            return this.mMCC;
        }

        public String getMNC() {
            return this.mMNC;
        }

        public static void setCallforwardDataFor(MobileCodeManager mobileCodeManager, String mcc, String mnc) {
            mobileCodeManager.setCallforwardData(mcc, mnc);
        }
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Returns false when no file exists.
     */
    public static boolean clearTestSimInfo(Context context) {
        mMobileCodeManager = new MobileCodeManager(context);
        boolean cleared = MobileCodeManager.clearFileFor(mMobileCodeManager);
        mMobileCodeManager = null;
        return cleared;
    }

    /**
     * Returns null when external storage is not readable; otherwise it builds a string from the
     * loaded MCC and MNC, which may be null.
     */
    public static String getMobileCodeStringFromFile(Context context) {
        mMobileCodeManager = new MobileCodeManager(context);
        String mobileCode = null;
        if (MobileCodeManager.isStorageReadableFor(mMobileCodeManager)) {
            mobileCode = androidx.constraintlayout.widget.a_2.n("Mcc : ", mMobileCodeManager.getMCC(), ", Mnc : ", mMobileCodeManager.getMNC());
        } else {
            Log.d(TAG, "It could not read file.");
        }
        mMobileCodeManager = null;
        return mobileCode;
    }

    /**
     * Null until the file has a first line. SimCardUtil also treats an empty result as no
     * override.
     */
    public static String getTestMCC(Context context) {
        String valueFromFile = getValueFromFile(context, 0);
        Log.d(TAG, "getTestMCC() - testMCC : " + valueFromFile);
        return valueFromFile;
    }

    public static String getTestMNC(Context context) {
        String valueFromFile = getValueFromFile(context, 1);
        Log.d(TAG, "getTestMNC() - testMNC : " + valueFromFile);
        return valueFromFile;
    }

    /**
     * Key 0 gives the MCC, key 1 the MNC, and any other key gives null.
     */
    private static String getValueFromFile(Context context, int key) {
        mMobileCodeManager = new MobileCodeManager(context);
        String value = null;
        if (key == 0) {
            value = mMobileCodeManager.getMCC();
        } else if (key == 1) {
            value = mMobileCodeManager.getMNC();
        }
        mMobileCodeManager = null;
        return value;
    }

    /**
     * True only when both lines exist. For example, a file holding just "310" gives a null MNC and
     * so false, while two empty lines give true. The context comes from AppResourcesHolder rather
     * than a parameter.
     */
    public static boolean isTestSimEnabled() {
        WaterPluginApplication application = WaterPluginApplication.instance;
        Context mContext = AppResourcesHolder.getContext();
        mMobileCodeManager = new MobileCodeManager(mContext);
        boolean z = true;
        if (mMobileCodeManager.getMCC() == null || mMobileCodeManager.getMNC() == null) {
            z = false;
        }
        return z;
    }

    /**
     * Building the manager reads the current file first, but only the write matters here.
     */
    public static void setMobileCode(Context context, String mcc, String mnc) {
        MobileCodeManager.setCallforwardDataFor(new MobileCodeManager(context), mcc, mnc);
    }
}
