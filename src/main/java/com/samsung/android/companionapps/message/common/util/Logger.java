/*
 * Writes tagged lines to logcat and, once init succeeds, to rotating files in a Log directory
 * beside the app's files directory. init attaches a java.util.logging FileHandler whose formatter
 * prefixes a timestamp. f routes every message through the shared static logger. Before init, or
 * after a failed init, lines go to logcat only. getLogText reads the log files back and joins
 * their contents into one string.
 */
package com.samsung.android.companionapps.message.common.util;

import android.content.Context;
import android.os.Binder;
import android.util.Log;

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
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

public class Logger {
    private static final String TAG = "WMP/Logger";
    private static final String LOGGER_NAME = "WMPLogger";
    private static final String LOG_FILE_PREFIX = "Message_FileLog";
    /**
     * FileHandler replaces %g with the generation number, so the files are named
     * Message_FileLog0.log and Message_FileLog1.log.
     */
    private static final String LOG_FILE_NAME = LOG_FILE_PREFIX + "%g.log";
    /**
     * Filled lazily by getLogFilePath and then cached for the process; it stays empty until a
     * context yields a directory.
     */
    private static String LOG_FILE_PATH = "";

    /**
     * Each file holds up to 512 * 1024 = 524288 bytes, and two files rotate, so file logs are
     * capped near 1 MiB.
     */
    private static final int LOG_FILE_SIZE_LIMIT = 512 * 1024;
    private static final int LOG_FILE_MAX_COUNT = 2;

    private static java.util.logging.Logger sLogger;

    public static void f(final String tag, final String message) {
        printFileLog(tag, message);
    }

    private static void printFileLog(String tag, String message) {
        // Add tag and pid first.
        final String content = String.format(Locale.getDefault(), " %s(%d): %s%n",
                tag, Binder.getCallingPid(), message);

        if (sLogger != null) {
            sLogger.log(Level.INFO, content);
        }

        Log.i(TAG, content);
    }

    /**
     * Only the first call with a usable context sets the path to the parent of filesDir plus /Log.
     * For example, a files dir of /data/data/pkg/files gives /data/data/pkg/Log. mkdir creates
     * just that one level, and a failure is logged, not thrown.
     */
    public static String getLogFilePath(Context context) {
        if (context != null && LOG_FILE_PATH.equals("")) {
            if (context.getFilesDir() != null) {
                File logDir = context.getFilesDir().getParentFile();
                if (logDir != null) {
                    LOG_FILE_PATH = logDir.getAbsolutePath() + "/Log";
                }
            }
        }

        File file = new File(LOG_FILE_PATH);
        if (!file.exists()) {
            if (!file.mkdir()) {
                Log.d(TAG, "getLogFilePath, Failed to make directory");
            }
        }

        return LOG_FILE_PATH + "/";
    }

    public static String getLogText(Context context) {
        File dir = new File(getLogFilePath(context));
        File files[] = dir.listFiles();
        StringBuilder resultLog = new StringBuilder();
        if (files == null || files.length <= 0) {
            Log.d(TAG, "logText path is empty.");
        } else {
            // Reverse natural order compares the File paths, so Message_FileLog1.log, the older
            // rotated file, is read before Message_FileLog0.log.
            Arrays.sort(files, Collections.reverseOrder());
            for (File file : files) {
                String fileName = file.getName();
                String type = fileName.substring(fileName.lastIndexOf('.') + 1);
                // Skips entries that are not .log files or lack the prefix, such as the .lck lock
                // file that FileHandler keeps beside the logs.
                if (!type.equals("log") || !file.exists() ||
                        !fileName.contains(LOG_FILE_PREFIX)) {
                    continue;
                }

                try (BufferedReader br = new BufferedReader(new FileReader(file))) {
                    String tempRead = null;
                    while ((tempRead = br.readLine()) != null) {
                        resultLog.append(tempRead);
                        resultLog.append("\n");
                    }
                } catch (IOException e) {
                    Log.e(TAG, "getLogText : " + e);
                    // A read error ends the whole loop. Later files are dropped, but the text
                    // already gathered is still returned.
                    break;
                }

                // Blank lines separate the contents of one file from the next.
                resultLog.append("\n\n");
            }
        }

        return resultLog.toString();
    }

    public static void init(Context context) {
        try {
            final SimpleDateFormat dateformat =
                    new SimpleDateFormat("yy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
            // Append mode keeps earlier file content across restarts instead of truncating it when
            // init runs.
            Handler fileHandler = new FileHandler(getLogFilePath(context) +
                    File.separator + LOG_FILE_NAME, LOG_FILE_SIZE_LIMIT, LOG_FILE_MAX_COUNT,true);

            // Format the logs how to be appeared on the log file.
            fileHandler.setFormatter(new Formatter() {
                @Override
                public String format(LogRecord record) {
                    // The timestamp is taken when the record is formatted, not from the record's
                    // own time, and is joined directly to the message.
                    Date date = new Date();
                    date.setTime(System.currentTimeMillis());
                    return dateformat.format(date) + record.getMessage();
                }
            });

            // setUseParentHandlers(false) keeps records away from the root logger's handlers.
            // Lines therefore reach the file through this handler alone, while logcat output comes
            // only from printFileLog.
            sLogger = java.util.logging.Logger.getLogger(LOGGER_NAME);
            sLogger.addHandler(fileHandler);
            sLogger.setLevel(Level.ALL);
            sLogger.setUseParentHandlers(false);

            Log.d(TAG, "init success");
        } catch (IOException e_fileHandler) {
            Log.d(TAG, "init failure");
        }
    }
}
