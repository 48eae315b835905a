/*
 * Runs as a WorkManager job that opens a TCP server on port 9562, waits for one client, then
 * drains the shared WifiDirectFileTransfer task queue over that single socket stream. Each task
 * reports success through its own callback. The first task whose run returns false fails all
 * remaining tasks and ends the loop. Whatever happens, including timeouts and I/O errors, the
 * Wi-Fi Direct connection is stopped through WifiDirectManager and the job reports success.
 */
package com.samsung.android.companionapps.messagebnr.communication.service;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.samsung.android.companionapps.messagebnr.communication.WifiDirectFileTransfer;
import com.samsung.android.companionapps.messagebnr.communication.WifiDirectManager;
import com.samsung.android.companionapps.messagebnr.communication.wifi.WifiDirectTransferTask;
import com.samsung.android.companionapps.messagebnr.communication.wifi.WifiSocketStream;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

public class WifiDirectFileTransferWork extends Worker {
    private static final String TAG = "MBR/WifiDirectFileTransferWork";

    public static final int SERVER_PORT = 9562;
    /**
     * Milliseconds that accept() waits for a client; after 60 seconds it throws
     * SocketTimeoutException, which doWork catches.
     */
    private static final int ACCEPT_TIMEOUT = 60 * 1000;
    private static ServerSocket mServerSocket = null;

    public WifiDirectFileTransferWork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    private ServerSocket createServerSocket() throws IOException {
        ServerSocket serverSocket = new ServerSocket(SERVER_PORT);
        serverSocket.setReuseAddress(true);
        serverSocket.setSoTimeout(ACCEPT_TIMEOUT);
        return serverSocket;
    }

    private ServerSocket getServerSocket() throws IOException {
        // The try-with-resources in doWork closes the socket at the end of every run, so a later
        // run finds it closed and binds a new one.
        if (mServerSocket == null || mServerSocket.isClosed()) mServerSocket = createServerSocket();
        return mServerSocket;
    }

    @NonNull
    @Override
    public Result doWork() {
        try (ServerSocket serverSocket = getServerSocket()) {
            try (Socket clientSocket = serverSocket.accept();
                 WifiSocketStream socketStream = new WifiSocketStream(clientSocket)) {
                Log.i(TAG, "accept() success!");

                while (true) {
                    WifiDirectTransferTask transferTask = WifiDirectFileTransfer.getsInstance().nextTask();
                    if (transferTask == null) {
                        Log.i(TAG, "transferTask queue is empty!");
                        break;
                    }

                    boolean isInitialized = transferTask.run(socketStream);
                    if (isInitialized) {
                        transferTask.getCallback().onFinished(WifiDirectTransferTask.RESULT.SUCCESS);
                    } else {
                        WifiDirectFileTransfer.getsInstance().allTaskFailed(WifiDirectTransferTask.RESULT.FAIL_FILE_TRANSFER);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Error : " + e);
        }

        // Runs after both the success path and the error path, so a failed job is not retried and
        // does not leave the link up.
        WifiDirectManager.getInstance().stopConnection();
        return Result.success();
    }
}
