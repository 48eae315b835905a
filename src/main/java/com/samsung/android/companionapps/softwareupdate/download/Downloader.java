/*
 * Downloads the update package over HTTP into the file DownloadInfo names, and reports start,
 * errors and progress through MessageSender and ProgressInfo. tryDownload is the entry point. It
 * returns early if the file already matches the descriptor size; otherwise it sends a start
 * message, runs the memory check, starts progress and calls download. Each pass of download's loop
 * checks the network, then uses a fresh UpdatePackageDownloader for one ranged request that
 * resumes at the current file length. Failures go through checkDLRetriable, which may end the loop
 * by throwing. Success is finally judged only by comparing the file length with the expected size.
 */
package com.samsung.android.companionapps.softwareupdate.download;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.samsung.android.companionapps.softwareupdate.download.exception.ExceptionCase;
import com.samsung.android.companionapps.softwareupdate.download.exception.insufficientmemory.InsufficientMemoryException;
import com.samsung.android.companionapps.softwareupdate.download.memory.MemoryChecker;
import com.samsung.android.companionapps.softwareupdate.factory.appversion.VersionCodeFactory;
import com.samsung.android.companionapps.softwareupdate.fumo.DownloadDescriptor;
import com.samsung.android.companionapps.softwareupdate.message.send.MessageSender;
import com.samsung.android.companionapps.softwareupdate.message.send.message.DLInfoMessage;
import com.samsung.android.companionapps.softwareupdate.message.send.message.Message;
import com.samsung.android.companionapps.softwareupdate.ui.UIEventInterface;
import com.samsung.android.companionapps.softwareupdate.util.GeneralUtils;
import com.samsung.android.companionapps.softwareupdate.util.NetworkUtil;
import com.samsung.android.companionapps.softwareupdate.util.log.Log;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.util.concurrent.TimeUnit;

public class Downloader implements ExceptionCase {
    @NonNull
    private final Context context;

    public Downloader(@NonNull Context context) {
        this.context = context;
    }

    /**
     * Static entry that forwards a byte count to the private progress update without needing a
     * listener.
     */
    public static void reportProgress(Downloader downloader, long current) {
        downloader.updateProgress(current);
    }

    private void updateProgress(long current) {
        ProgressInfo.update(this.context, current, UIEventInterface.UIACTIVITY.IDM_ACTIVITY_DOWNLOAD_PROGRESS);
    }

    /**
     * Builds an HTTP proxy only when ProxyHandler reports a non-empty address; null means a direct
     * connection, which HttpRangeRequest.execute opens with openConnection() and no proxy.
     */
    @Nullable
    private Proxy proxy() {
        ProxyHandler proxyHandler = new ProxyHandler(this.context);
        String address = proxyHandler.getAddress();
        return TextUtils.isEmpty(address) ? null : new Proxy(Proxy.Type.HTTP, new InetSocketAddress(address, proxyHandler.getPort()));
    }

    /**
     * A null or empty stored URL becomes a MalformedURLException, so download() treats it like any
     * failed attempt; otherwise the URL passes through GeneralUtils.appendBearerParam before
     * parsing.
     */
    @NonNull
    private URL url() throws MalformedURLException {
        String rawUrl = DownloadInfo.get().getDownloadUrl();
        if (TextUtils.isEmpty(rawUrl)) {
            throw new MalformedURLException("Download URL is null");
        } else {
            return new URL(GeneralUtils.appendBearerParam(this.context, rawUrl));
        }
    }

    /**
     * Waits one second so the network state can settle, then reads it again. It throws to stop the
     * retry loop when the network is gone (-14), when downloads are Wi-Fi-only and only mobile is
     * up (-18), or when the link moved to mobile since the attempt began (-15). Each of these
     * sends an error message before throwing. Returning normally lets the caller count another
     * attempt.
     */
    public void checkDLRetriable(NetworkType networkType) throws UpdatePackageDownloader.DownloadFailedException {
        Log.I("");

        // An interrupt during the wait is only logged, and the check still runs; the thread's
        // interrupt flag is left cleared by sleep.
        try {
            TimeUnit.MILLISECONDS.sleep(1000L);
        } catch (InterruptedException e) {
            Log.printStackTrace(e);
        }

        NetworkType newNetworkType = this.getNetworkType();
        Message[] messages;
        switch (newNetworkType) {
        case NETWORK_DISCONNECTED:
            messages = new Message[]{new DLInfoMessage(DLInfoMessage.OPERATION.occur_error, -14)};
            (new MessageSender(this.context, messages)).send();
            throw new UpdatePackageDownloader.DownloadFailedException("NETWORK_UNAVAILABLE");
        case WIFI_DISCONNECTED:
            messages = new Message[]{new DLInfoMessage(DLInfoMessage.OPERATION.occur_error, -18)};
            (new MessageSender(this.context, messages)).send();
            throw new UpdatePackageDownloader.DownloadFailedException("WIFI_DISCONNECTED");
        case MOBILE:
            // Aborts only when the attempt began on another type: WIFI at the start and MOBILE now
            // aborts, while MOBILE both times falls through to the default case and allows the
            // retry.
            if (newNetworkType != networkType) {
                messages = new Message[]{new DLInfoMessage(DLInfoMessage.OPERATION.occur_error, -15)};
                (new MessageSender(this.context, messages)).send();
                throw new UpdatePackageDownloader.DownloadFailedException("NETWORK_CHANGE_TO_MOBILE");
            }
        default:
            Log.I("DL retriable. Current network type - " + newNetworkType);
        }
    }

    @VisibleForTesting
    public void download() throws UpdatePackageDownloader.DownloadFailedException {
        // The loop ends on the first attempt that completes without an exception, on a throw from
        // the Wi-Fi check or from checkDLRetriable, or once downloadRetry exceeds 5 (after the
        // sixth counted failure). That last exit returns quietly, so tryDownload's size check is
        // what reports the failure.
        int downloadRetry = 0;

        while (true) {
            NetworkType networkType = this.getNetworkType();
            // Checked before every attempt, including the first, so a Wi-Fi-only download on
            // mobile data fails at once with code -18.
            if (networkType == NetworkType.WIFI_DISCONNECTED) {
                Log.I("WIFI only, WIFI disconnected. stop downloading");
                Message[] messages = new Message[]{new DLInfoMessage(DLInfoMessage.OPERATION.occur_error, -18)};
                (new MessageSender(this.context, messages)).send();
                throw new UpdatePackageDownloader.DownloadFailedException("WIFI_DISCONNECTED");
            }

            try {
                // A new instance for each attempt, because an UpdatePackageDownloader accepts only
                // one download call.
                UpdatePackageDownloader updatePackageDownloader = new UpdatePackageDownloader(this.context);

                try {
                    updatePackageDownloader.download(this.url(), this.proxy(), this::updateProgress);
                } catch (Throwable t) {
                    // Closing disconnects any open connection; a failure while closing is attached
                    // to the original error so that the original one propagates.
                    try {
                        updatePackageDownloader.close();
                    } catch (Throwable closeError) {
                        t.addSuppressed(closeError);
                    }

                    throw t;
                }

                updatePackageDownloader.close();
                return;
            } catch (UpdatePackageDownloader.AutoCloseableException e) {
                Log.printStackTrace(e);
            } catch (UpdatePackageDownloader.ExceptionHttpNetwork | UpdatePackageDownloader.DownloadFailedException | MalformedURLException e) {
                Log.printStackTrace(e);
                this.checkDLRetriable(networkType);
                ++downloadRetry;
                Log.I("download failed. retry - " + downloadRetry);
            }

            if (downloadRetry > 5) {
                return;
            }
        }
    }

    @VisibleForTesting
    public NetworkType getNetworkType() {
        if (NetworkUtil.isWIFINetworkConnected(this.context)) {
            return NetworkType.WIFI;
        } else if (!NetworkUtil.isMobileNetworkConnected(this.context)) {
            return NetworkType.NETWORK_DISCONNECTED;
        } else {
            return DownloadDescriptor.getInstance().isWifiOnlyForDl() ? NetworkType.WIFI_DISCONNECTED : NetworkType.MOBILE;
        }
    }

    /**
     * Returns true only when the file length equals the descriptor's size, either before starting
     * or after download() returns. A DownloadFailedException from download() arrives after its
     * throw site has already sent an error message, so it is turned into false without sending
     * another.
     */
    public boolean tryDownload() {
        if (DownloadInfo.get().isDownloadCompleted(this.context)) {
            Log.I("download already completed");
            return true;
        } else {
            Message[] messages = new Message[]{new DLInfoMessage(DLInfoMessage.OPERATION.start_download)};
            (new MessageSender(this.context, messages)).send();

            try {
                MemoryChecker.get(this.context).check();
                ProgressInfo.start();
                this.download();
            } catch (UpdatePackageDownloader.DownloadFailedException e) {
                return false;
            } catch (InsufficientMemoryException e) {
                Message[] messages2 = new Message[]{new DLInfoMessage(DLInfoMessage.OPERATION.occur_error, VersionCodeFactory.get().getInsufficientMemoryErrorCode())};
                (new MessageSender(this.context, messages2)).send();
                Log.printStackTrace(e);
                return false;
            }

            // Reached when download() ran out of retries or returned without the file reaching the
            // expected size; -16 reports that shortfall.
            if (!DownloadInfo.get().isDownloadCompleted(this.context)) {
                Message[] messages3 = new Message[]{new DLInfoMessage(DLInfoMessage.OPERATION.occur_error, -16)};
                (new MessageSender(this.context, messages3)).send();
                return false;
            } else {
                Log.I("download completed");
                return true;
            }
        }
    }

    /**
     * Single-use wrapper around one HttpRangeRequest: download may run once, and close disconnects
     * that request's connection if one was opened.
     */
    public static class UpdatePackageDownloader implements AutoCloseable {
        @NonNull
        private final Context context;
        @NonNull
        private final Object lock;
        /**
         * Set once, under the lock, in download; volatile so that a close call on another thread
         * sees the assigned request.
         */
        @Nullable
        private volatile HttpRangeRequest rangeRequest;

        public UpdatePackageDownloader(@NonNull Context context) {
            this.context = context;
            this.lock = new Object();
        }

        /**
         * Resume range from the current file length to the last byte of the expected size; with
         * 3,000 bytes on disk of a 10,000-byte package it asks for 3000-9999. When the file is
         * already full size, start is greater than end, Range throws IllegalArgumentException, and
         * download wraps it as DownloadFailedException.
         */
        @NonNull
        private HttpRangeRequest.Range range() {
            File downloadFile = this.getDownloadFile();
            return new HttpRangeRequest.Range(downloadFile.exists() ? downloadFile.length() : 0L, DownloadDescriptor.getInstance().getObjectFileSize() - 1L);
        }

        @Override
        public void close() throws AutoCloseableException {
            if (this.rangeRequest == null) {
                Log.I("rangeRequest is null");
            } else {
                // Read once into a local so the null check and the use see the same reference.
                HttpRangeRequest httpRangeRequest = this.rangeRequest;
                if (httpRangeRequest == null) {
                    Log.I("no request to disconnect");
                } else {
                    HttpURLConnection connection = httpRangeRequest.getConnection();
                    if (connection == null) {
                        Log.I("no connection to disconnect");
                    } else {
                        connection.disconnect();
                    }
                }
            }
        }

        /**
         * Creating the request under the lock makes a second call throw IllegalStateException,
         * which is wrapped as DownloadFailedException. A non-206 reply becomes
         * ExceptionHttpNetwork, and any other I/O or runtime error becomes
         * DownloadFailedException.
         */
        public void download(@NonNull URL url, Proxy proxy, @Nullable HttpRangeRequest.OnFileLengthChangedListener listener) throws DownloadFailedException, ExceptionHttpNetwork {
            try {
                synchronized(this.lock) {
                    if (this.rangeRequest != null) {
                        throw new IllegalStateException("already downloaded");
                    }

                    this.rangeRequest = new HttpRangeRequest(url, proxy, this.getDownloadFile(), listener, this.range());
                }

                this.rangeRequest.execute();
            } catch (HttpRangeRequest.HttpResponseCodeException e) {
                throw new ExceptionHttpNetwork(e);
            } catch (IOException | RuntimeException e) {
                throw new DownloadFailedException(e);
            }
        }

        @NonNull
        public File getDownloadFile() {
            File fotaFolder = new File(DownloadInfo.get().getFotaFolderPath(this.context));
            // Creates the parent folder when it is missing, ignoring the mkdirs result, so that
            // opening the file for append later has a directory to write into.
            if (!fotaFolder.exists()) {
                fotaFolder.mkdirs();
            }

            return new File(DownloadInfo.get().getFotaFilePath(this.context));
        }

        public static class AutoCloseableException extends Exception {
            private AutoCloseableException(Throwable cause) {
                super(cause);
            }
        }

        /**
         * The String form carries an abort reason, such as a network state, in place of a cause.
         */
        public static class DownloadFailedException extends Exception {
            public DownloadFailedException(Exception cause) {
                this((Throwable) cause);
            }

            private DownloadFailedException(Throwable cause) {
                super(cause);
            }
            @VisibleForTesting
            public DownloadFailedException(String message) {
                super(message);
            }
        }

        public static class ExceptionHttpNetwork extends Exception {
            public ExceptionHttpNetwork(HttpRangeRequest.HttpResponseCodeException cause) {
                this((Throwable) cause);
            }

            private ExceptionHttpNetwork(Throwable cause) {
                super(cause);
            }
        }
    }
}
