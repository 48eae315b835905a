/*
 * Mirrors log messages to logcat and, once init has run, to a rotating pair of files in a Log
 * folder under the app's data root. init opens a java.util.logging FileHandler over that folder
 * with a time-stamping formatter; log formats tag, calling pid and message, writes the line to the
 * file logger when one exists and always to logcat. getLogText reads the stored files back for
 * dumps. The folder path is resolved once and kept in a static field.
 */
package com.samsung.android.companionapps.messagebnr.common;

import android.content.Context;
import android.os.Binder;
import android.util.Log;

import androidx.browser.trusted.c;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.logging.FileHandler;
import java.util.logging.Formatter;
import java.util.logging.Level;
import java.util.logging.LogRecord;

public class Logger {
    private static final String LOGGER_NAME = "MBRLogger";
    private static final int LOG_FILE_MAX_COUNT = 2;
    private static final String LOG_FILE_NAME = "Message_BnR_FileLog%g.log";
    private static String LOG_FILE_PATH = "";
    private static final String LOG_FILE_PREFIX = "Message_BnR_FileLog";
    private static final int LOG_FILE_SIZE_LIMIT = 524288;
    private static final String TAG = "MBR/Logger";
    private static java.util.logging.Logger sLogger;

    private static void printFileLog(String tag, String msg) {
        // Binder.getCallingPid gives this process's own pid outside a binder transaction; %n ends
        // each entry with a line separator.
        String format = String.format(Locale.getDefault(), " %s(%d): %s%n", new Object[]{tag, Integer.valueOf(Binder.getCallingPid()), msg});
        // Null until init succeeds, so earlier messages reach logcat only.
        if (sLogger != null) {
            sLogger.log(Level.INFO, format);
        }
        Log.i(TAG, format);
    }

    public static void log(String tag, String msg) {
        printFileLog(tag, msg);
    }

    public static String getLogFilePath(Context context) {
        // Resolves only while the path is still empty; once set, later calls reuse it whatever
        // context they pass, null included.
        if (context != null && LOG_FILE_PATH.equals("") && context.getFilesDir() != null) {
            File parentFile = context.getFilesDir().getParentFile();
            if (parentFile != null) {
                LOG_FILE_PATH = parentFile.getAbsolutePath() + "/Log";
            }
        }
        File file = new File(LOG_FILE_PATH);
        // mkdir creates only the last level; a failure is only logged and the path is still
        // returned.
        if (!file.exists() && !file.mkdir()) {
            Log.d(TAG, "getLogFilePath, Failed to make directory");
        }
        return c.D(new StringBuilder(), LOG_FILE_PATH, "/");
    }

    public static String getLogText(Context context) {
        File file = new File(getLogFilePath(context));
        File[] listFiles = file.listFiles();
        StringBuilder sb = new StringBuilder();
        if (listFiles == null || listFiles.length <= 0) {
            Log.d(TAG, "logText path is empty.");
        } else {
            Arrays.sort(listFiles, Collections.reverseOrder());
            for (File logFile : listFiles) {
                String name = logFile.getName();
                // Keeps names whose text after the last '.' is log and that contain the prefix,
                // which leaves out FileHandler's .lck lock file.
                if (name.substring(name.lastIndexOf(46) + 1).equals("log") && logFile.exists() && name.contains(LOG_FILE_PREFIX)) {
                    try {
                        BufferedReader bufferedReader = new BufferedReader(new FileReader(logFile));
                        while (true) {
                            try {
                                String readLine = bufferedReader.readLine();
                                if (readLine == null) {
                                    break;
                                }
                                sb.append(readLine);
                                sb.append("\n");
                            } catch (Throwable readError) {
                                try {
                                    bufferedReader.close();
                                } catch (Throwable closeError) {
                                    readError.addSuppressed(closeError);
                                }
                                throw readError;
                            }
                        }
                        bufferedReader.close();
                        sb.append("\n\n");
                    } catch (IOException e) {
                        Log.e(TAG, "getLogText : " + e);
                        // One unreadable file ends the whole read with what was gathered so far.
                        return sb.toString();
                    }
                }
            }
        }
        return sb.toString();
    }

    public static void init(Context context) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
            // Each file holds up to 524288 bytes (512 KiB), %g numbers the two rotating
            // generations, and append mode keeps earlier content across restarts.
            FileHandler fileHandler = new FileHandler(getLogFilePath(context) + File.separator + LOG_FILE_NAME, 524288, 2, true);
            fileHandler.setFormatter(new Formatter() {
                @Override
                public String format(LogRecord logRecord) {
                    // The stamp is the time of formatting, not the record's own time, and no
                    // newline is added because printFileLog's message already ends with one.
                    Date date = new Date();
                    date.setTime(System.currentTimeMillis());
                    return simpleDateFormat.format(date) + logRecord.getMessage();
                }
            });
            sLogger = java.util.logging.Logger.getLogger("MBRLogger");
            sLogger.addHandler(fileHandler);
            sLogger.setLevel(Level.ALL);
            // Keeps records away from the root logger's handlers so they go only to the file.
            sLogger.setUseParentHandlers(false);
            Log.d(TAG, "init success");
        } catch (IOException e) {
            // The IOException comes from the FileHandler constructor, before sLogger is assigned,
            // so a failed first init leaves logging on logcat only.
            Log.d(TAG, "init failure");
        }
    }
}
