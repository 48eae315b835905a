/*
 * Static helpers that copy bytes between files, directories, content URIs and streams, and that
 * read a whole stream into a String. Each copying method opens its streams, wraps them in buffers
 * and hands them to cpStream, which moves data in 32 KB chunks and closes both streams itself. The
 * callers then close the same streams again in their own finally blocks. I/O failures are logged
 * and reported as false or an empty string rather than thrown. getPrivatePath picks an
 * app-specific external directory and falls back to the external cache directory.
 */
package com.samsung.android.companionapps.voicerecorder.backup;

import android.content.Context;
import android.net.Uri;

import com.samsung.android.companionapps.voicerecorder.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Locale;

public class VoiceRecorderBnRFileUtil {
    private static final String TAG = "BnRFileUtil";
    /**
     * Chunk size in bytes for each read in cpStream.
     */
    private static final int BUFFER_SIZE = 32768;
    /**
     * Once at least this many bytes (1 MB) have been copied since the last mark, cpStream moves
     * its progress mark up to the running total.
     */
    private static final long PROGRESS_INTERVAL_SIZE = 1048576;

    /**
     * Returns the path of getExternalFilesDir(pathSuffix). If that call or getPath throws, for
     * example a NullPointerException when no external storage is available, it falls back to the
     * external cache directory and ignores the suffix. If both fail it returns "", so callers must
     * handle an empty path.
     */
    public static String getPrivatePath(Context context, String pathSuffix) {
        String pathString = "";
        try {
            pathString = context.getExternalFilesDir(pathSuffix).getPath();
        } catch (Exception e) {
            Log.e(TAG, "getPrivatePath failed", e);
            try {
                pathString = context.getExternalCacheDir().getPath();
            } catch (Exception e2) {
                Log.e(TAG, "getCacheDir failed e=" + e2.getMessage());
            }
        }
        return pathString;
    }

    /**
     * Copies until read returns -1 and returns true only if the loop ends without an exception. It
     * takes ownership of both streams and closes the output first, then the input. An exception
     * while closing is only logged and does not change the result.
     */
    public static boolean cpStream(InputStream iStream, OutputStream oStream) {
        boolean result = false;

        if ( iStream == null || oStream == null) {
            // When both streams are null the message reports "out".
            Log.e(TAG, "copyStream Error : " + ((oStream == null) ? "out" : "in") + " stream is null");
            return result;
        }
        try {
            byte[] nReadBuf = new byte[BUFFER_SIZE];
            int nReadedBytes = 0;
            long totalReadedBytes = 0;
            long progressedBytes = 0;
            while ((nReadedBytes = iStream.read(nReadBuf)) != -1) {
                oStream.write(nReadBuf, 0, nReadedBytes);
                totalReadedBytes += nReadedBytes;
                // Example: with full 32768-byte reads, the 32nd read brings the total to 1048576,
                // so the mark moves to 1048576. The next move happens at 2097152.
                if (totalReadedBytes - progressedBytes < PROGRESS_INTERVAL_SIZE) {
                    continue;
                }
                progressedBytes = totalReadedBytes;
            }
            result = true;
        } catch (Exception ex) {
            Log.e(TAG, "cpStream ex:" + android.util.Log.getStackTraceString(ex));
        } finally {
            try {
                oStream.close();
            } catch (IOException closeEx) {
                Log.e(TAG, "cpStream out close ex");
            }
            try {
                iStream.close();
            } catch (IOException closeEx) {
                Log.e(TAG, "cpStream in close ex");
            }
        }
        return result;
    }

    /**
     * Copies a file into dstDir under the same name. A directory with entries is copied
     * recursively into dstDir/<dirName>, and the result is the AND of all entry results. An empty
     * directory falls through to the file branch, where opening a FileInputStream on it fails, so
     * the method returns false.
     */
    public static boolean cpFile(File srcFile, File dstDir) {
        boolean result = false;
        if (srcFile.isDirectory()) {
            File[] files = srcFile.listFiles();
            // listFiles returns null on an I/O error, which is treated as a failed copy.
            if (files == null) {
                return false;
            }
            File newDir = new File(dstDir, srcFile.getName());
            // Every entry of a directory is copied; an empty directory falls through
            if (files.length > 0){
                boolean allCopied = true;
                for (File file : files) {
                    // Uses &= rather than && so every entry is still attempted after one fails.
                    allCopied &= cpFile(file, newDir);
                }
                return allCopied;
            }
        }

        // mkdirs also returns false when the directory already exists, so this only logs a fresh
        // creation. A real creation failure shows up later as a FileOutputStream exception.
        if(dstDir.mkdirs()) {
            Log.i(TAG, "cpFile: create: " + dstDir.getAbsolutePath() + " success");
        }

        // FileOutputStream truncates any existing file with this name, so it is overwritten.
        File dstFile = new File(dstDir, srcFile.getName());
        InputStream iStream = null;
        OutputStream oStream = null;

        try {
            iStream = new BufferedInputStream(new FileInputStream(srcFile));
            oStream = new BufferedOutputStream(new FileOutputStream(dstFile));
            // cpStream has already closed both streams by the time it returns. The finally block
            // closes them again, and any IOException there is only logged.
            result = cpStream(iStream, oStream);
        } catch (Exception ex) {
            Log.e(TAG, String.format(Locale.ENGLISH, "cpFile %s Exception %s", srcFile.getName(), android.util.Log.getStackTraceString(ex)));
        } finally {
            if (iStream != null) {
                try {
                    iStream.close();
                } catch (IOException ex) {
                    Log.e(TAG, "bInputStream close exception");
                }
            }
            if (oStream != null) {
                try {
                    oStream.close();
                } catch (IOException ex) {
                    Log.e(TAG, "bOutputStream close exception");
                }
            }
        }

        Log.d(TAG, "cpFile result :" + result + ", srcFile : " + srcFile.getAbsolutePath() + "(" + srcFile.length() + ")"
                + ", dstFile : " + dstDir.getAbsolutePath() + "(" + dstDir.length() + ")");
        return result;
    }

    /**
     * The source must be a regular file. The caller's oStream is closed in every case, including
     * when opening srcFile fails, so the caller must not use it afterwards.
     */
    public static boolean copyFileToStream(File srcFile, OutputStream oStream) {
        boolean result = false;

        InputStream iStream = null;

        //Only file. Not directory
        try {
            iStream = new BufferedInputStream(new FileInputStream(srcFile));
            result = cpStream(iStream, oStream);
        } catch (Exception ex) {
            Log.e(TAG, String.format(Locale.ENGLISH, "cpFileBufferedIO %s Exception %s", srcFile.getName(), android.util.Log.getStackTraceString(ex)));
        } finally {
            if (iStream != null) {
                try {
                    iStream.close();
                } catch (IOException ex) {
                    Log.e(TAG, "bInputStream close exception");
                }
            }
            if (oStream != null) {
                try {
                    oStream.close();
                } catch (IOException ex) {
                    Log.e(TAG, "bOutputStream close exception");
                }
            }
        }

        Log.d(TAG, "cpFileBufferedIO result :" + result + ", srcFile : " + srcFile.getAbsolutePath() + "(" + srcFile.length() + ")");
        return result;
    }

    /**
     * Reads the content behind srcUri through the ContentResolver and writes it to dstFile,
     * creating or truncating that file. The buffered wrappers are closed by cpStream, which
     * flushes the output before the finally block closes the raw streams and then the wrappers.
     */
    public static boolean cpUriToFile(Context context, Uri srcUri, File dstFile) {
        boolean result = false;

        InputStream iStream = null;
        OutputStream fOutputStream = null;
        BufferedInputStream bInputStream = null;
        BufferedOutputStream bOutputStream = null;

        try {
            iStream = context.getContentResolver().openInputStream(srcUri);
            fOutputStream = new FileOutputStream(dstFile);
            bInputStream = new BufferedInputStream(iStream);
            bOutputStream = new BufferedOutputStream(fOutputStream);
            result = cpStream(bInputStream, bOutputStream);
        } catch (Exception ex) {
            // srcUri is formatted with %s, so its toString appears in the log.
            Log.e(TAG, String.format("cpUriToFile %s Exception %s", srcUri, android.util.Log.getStackTraceString(ex)));
        } finally {
            if (iStream != null) {
                try {
                    iStream.close();
                } catch (IOException ex) {
                    Log.e(TAG, "inputStream close exception");
                }
            }
            if (fOutputStream != null) {
                try {
                    fOutputStream.close();
                } catch (IOException ex) {
                    Log.e(TAG, "outputStream close exception");
                }
            }
            if (bInputStream != null) {
                try {
                    bInputStream.close();
                } catch (IOException ex) {
                    Log.e(TAG, "bInputStream close exception");
                }
            }
            if (bOutputStream != null) {
                try {
                    bOutputStream.close();
                } catch (IOException ex) {
                    Log.e(TAG, "bOutputStream close exception");
                }
            }
        }

        Log.d(TAG, "cpUriToFile result :" + result + ", srcUri : " + srcUri + "), dstFile : " + dstFile.getAbsolutePath() + "(" + dstFile.length() + ")");
        return result;
    }

    /**
     * Same pattern as cpUriToFile, but the destination is opened with
     * ContentResolver.openOutputStream, so it must be a writable URI. A failure to open either
     * side is caught and returns false.
     */
    public static boolean cpUriToUri(Context context, Uri srcUri, Uri dstUri) {
        boolean result = false;

        InputStream iStream = null;
        OutputStream oStream = null;
        BufferedInputStream bInputStream = null;
        BufferedOutputStream bOutputStream = null;

        try {
            iStream = context.getContentResolver().openInputStream(srcUri);
            oStream = context.getContentResolver().openOutputStream(dstUri);
            bInputStream = new BufferedInputStream(iStream);
            bOutputStream = new BufferedOutputStream(oStream);
            result = cpStream(bInputStream, bOutputStream);
        } catch (Exception ex) {
            Log.e(TAG, String.format("cpUriToFile %s Exception %s", srcUri, android.util.Log.getStackTraceString(ex)));
        } finally {
            if (iStream != null) {
                try {
                    iStream.close();
                } catch (IOException ex) {
                    Log.e(TAG, "inputStream close exception");
                }
            }
            if (oStream != null) {
                try {
                    oStream.close();
                } catch (IOException ex) {
                    Log.e(TAG, "outputStream close exception");
                }
            }
            if (bInputStream != null) {
                try {
                    bInputStream.close();
                } catch (IOException ex) {
                    Log.e(TAG, "bInputStream close exception");
                }
            }
            if (bOutputStream != null) {
                try {
                    bOutputStream.close();
                } catch (IOException ex) {
                    Log.e(TAG, "bOutputStream close exception");
                }
            }
        }

        Log.d(TAG, "cpUriToUri result :" + result + ", srcUri : " + srcUri + "), dstUri : " + dstUri);
        return result;
    }

    /**
     * Decodes the stream with the platform default charset and returns all of its text. It returns
     * "" for a null stream or a stream with no characters. It closes the reader and, through it,
     * iStream, so the caller gives up that stream.
     */
    public static String getStreamData(InputStream iStream) {
        if (iStream == null) {
            return "";
        }
        String result = "";
        BufferedReader bReader = new BufferedReader(new InputStreamReader(iStream));
        StringBuilder sBuilder = null;
        try {
            char[] cBuffer = new char[2048];
            int nReadedBytes = 0;
            // Reads up to 2048 chars at a time. read returns -1 at end of input, which ends the
            // loop.
            while ((nReadedBytes = bReader.read(cBuffer)) > 0) {
                if (sBuilder == null) {
                    // The builder is created only after the first non-empty read, so a null
                    // builder below means nothing was read.
                    sBuilder = new StringBuilder(2048);
                }
                sBuilder.append(cBuffer, 0, nReadedBytes);
            }
        } catch (IOException e) {
            // After an IOException, the text read so far is still returned.
            Log.e(TAG, "getStreamData ex : " + android.util.Log.getStackTraceString(e));
        } finally {
            try {
                bReader.close();
            } catch (IOException e) {
                Log.e(TAG, "getStreamData close ex");
            }
        }

        if (sBuilder != null) {
            result = sBuilder.toString();
        }

        return result;
    }

    /**
     * Returns the full content of srcUri as text, or "" if it cannot be opened or read.
     * getStreamData closes the wrapper first, and the finally block then closes both streams
     * again.
     */
    public static String getDataFromUri(Context context, Uri srcUri) {
        String result = "";
        InputStream iStream = null;
        BufferedInputStream bInputStream = null;

        try {
            iStream = context.getContentResolver().openInputStream(srcUri);
            bInputStream = new BufferedInputStream(iStream);
            result = getStreamData(bInputStream);
        } catch (Exception ex) {
            Log.e(TAG, String.format("getDataFromUri %s Exception %s", srcUri, android.util.Log.getStackTraceString(ex)));
        } finally {
            if (iStream != null) {
                try {
                    iStream.close();
                } catch (IOException ex) {
                    Log.e(TAG, "inputStream close exception");
                }
            }
            if (bInputStream != null) {
                try {
                    bInputStream.close();
                } catch (IOException ex) {
                    Log.e(TAG, "bInputStream close exception");
                }
            }
        }

        // The whole decoded content is written to the debug log, so long documents produce long
        // log lines.
        Log.d(TAG, "getDataFromUri result :" + result + ", srcUri : " + srcUri + ")");
        return result;
    }
}
