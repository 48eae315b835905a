/*
 * Performs one HTTP GET with a byte Range header and appends the body to a local file, so a
 * download can resume where the file ends. execute opens the connection, through the proxy when
 * one is given, and demands a 206 reply. If a listener is set, it starts a daemon thread that
 * polls the file length, then streams the body in transferFrom. transferFrom stops the watcher and
 * disconnects in every case. The watcher may also disconnect a transfer that has stalled, which
 * ends it.
 */
package com.samsung.android.companionapps.softwareupdate.download;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.samsung.android.companionapps.softwareupdate.util.log.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.channels.ReadableByteChannel;
import java.util.concurrent.TimeUnit;

public class HttpRangeRequest {
    @VisibleForTesting
    static final long FILE_LENGTH_WATCH_INTERVAL_IN_MILLIS = 250L;
    @NonNull
    final URL url;
    @Nullable
    final Proxy proxy;
    @Nullable
    final OnFileLengthChangedListener onFileLengthChangedListener;
    @NonNull
    final File downloadFile;
    /**
     * Volatile because the watcher thread and callers of getConnection read it while the transfer
     * runs on another thread.
     */
    @Nullable
    volatile HttpURLConnection connection;
    @NonNull
    Range range;

    public HttpRangeRequest(@NonNull URL url, @Nullable Proxy proxy, @NonNull File downloadFile, @Nullable OnFileLengthChangedListener progressListener, @NonNull Range range) {
        this.url = url;
        this.proxy = proxy;
        this.downloadFile = downloadFile;
        this.connection = null;
        this.onFileLengthChangedListener = progressListener;
        this.range = range;
    }

    public void execute() throws IOException, HttpResponseCodeException {
        Log.D(this.url.toString());
        this.connection = (HttpURLConnection)(this.proxy == null ? this.url.openConnection() : this.url.openConnection(this.proxy));

        // The 60-second read timeout is a backstop; the watcher disconnects after about 10 seconds
        // without growth, but only when a listener is set.
        this.connection.setConnectTimeout(60000);
        this.connection.setReadTimeout(60000);
        // Inclusive byte positions: start 3000 and end 9999 send "bytes=3000-9999".
        this.connection.setRequestProperty("Range", "bytes=" + this.range.start + "-" + this.range.end);
        this.connection.connect();
        int responseCode = this.connection.getResponseCode();
        // Only 206 is accepted; a 200 reply with the full body would otherwise be appended after
        // the bytes already on disk.
        if (206 != responseCode) {
            throw new HttpResponseCodeException(responseCode, "responseCode(" + responseCode + ") should be 206");
        } else {
            Thread fileLengthWatchThread = null;
            if (this.onFileLengthChangedListener != null) {
                fileLengthWatchThread = new Thread(this::watchFileLengthChange);
                // Daemon, so a watcher that outlives the transfer does not keep the process alive.
                fileLengthWatchThread.setDaemon(true);
                fileLengthWatchThread.start();
            }

            this.transferFrom(fileLengthWatchThread);
        }
    }

    @Nullable
    public HttpURLConnection getConnection() {
        return this.connection;
    }

    /**
     * Opens the file in append mode, so new bytes always follow existing ones, and copies from the
     * response stream. A final length other than range.end + 1 is only logged and not thrown, so
     * callers must check the size themselves.
     */
    public void transferFrom(Thread fileLengthWatchThread) throws IOException {
        try (FileChannel fileChannel = (new FileOutputStream(this.downloadFile.toString(), true)).getChannel();
             ReadableByteChannel readableByteChannel = Channels.newChannel(this.connection.getInputStream())) {
            // The counter holds bytes written so far. Each call appends at most 8 MiB at the
            // current end of the file until range.count() bytes have arrived or the stream ends.
            for (long remainingLength = 0L, transferred = -1L; remainingLength < this.range.count() && transferred != 0L; remainingLength += (transferred = fileChannel.transferFrom(readableByteChannel, fileChannel.size(), 8388608L))) ;

            // Forces data and metadata to storage before the length is compared.
            fileChannel.force(true);
            // With range 3000-9999, the file must end at 10,000 bytes.
            if (this.range.end + 1L != this.downloadFile.length()) {
                Log.W("The downloaded file was corrupt.");
            }
        } finally {
            if (fileLengthWatchThread != null) {
                // The interrupt wakes the watcher from its sleep, so it reports the final length
                // once and exits.
                fileLengthWatchThread.interrupt();
            }

            // Runs in finally, so the connection is released even when copying fails.
            this.connection.disconnect();
        }
    }

    @VisibleForTesting
    public void watchFileLengthChange() {
        try {
            if (this.onFileLengthChangedListener == null) {
                Log.E("onFileLengthChangedListener is null");
                return;
            }

            long noChangedCount = 0L;
            while (true) {
                long previousLength = this.downloadFile.length();
                TimeUnit.MILLISECONDS.sleep(250L);
                long currentLength = this.downloadFile.length();
                if (previousLength < currentLength) {
                    this.onFileLengthChangedListener.onFileLengthChanged(currentLength);
                    noChangedCount = 0L;
                } else {
                    noChangedCount += 250L;
                    if (noChangedCount > 10000L) {
                        Log.W("Nothing has been downloaded for 10 seconds");
                        this.connection.disconnect();
                    }
                }
            }
        } catch (InterruptedException e) {
            Log.I("interrupted");
            this.onFileLengthChangedListener.onFileLengthChanged(this.downloadFile.length());
        } catch (NullPointerException e) {
            Log.printStackTrace(e);
        }

    }

    /**
     * Inclusive byte range; the constructor rejects negatives and a start greater than end, so
     * every Range covers at least one byte.
     */
    public static class Range {
        final long start;
        final long end;

        public Range(long start, long end) {
            if (start < 0L) {
                throw new IllegalArgumentException("start(" + start + ") should be greater than or equal to zero");
            } else if (end < 0L) {
                throw new IllegalArgumentException("end(" + end + ") should be greater than or equal to zero: ");
            } else if (start > end) {
                throw new IllegalArgumentException("start(" + start + ") should be less than or equal to end(" + end + ")");
            } else {
                this.start = start;
                this.end = end;
            }
        }

        /**
         * Both ends count: 3000-9999 gives 7,000 bytes.
         */
        public long count() {
            return this.end - this.start + 1L;
        }
    }

    public interface OnFileLengthChangedListener {
        void onFileLengthChanged(long length);
    }

    /**
     * Holds the status code that was not 206; its constructor is private, so only HttpRangeRequest
     * creates it.
     */
    public static class HttpResponseCodeException extends Exception {
        private final int responseCode;

        private HttpResponseCodeException(int code, @NonNull String message) {
            super(message);
            this.responseCode = code;
        }

        public int getResponseCode() {
            return this.responseCode;
        }
    }
}
