/*
 * Downloads a file with a GET request. In Volley's parsing step it writes the bytes to
 * directory/fileName and then delivers the File to the listener. Before writing, it checks the
 * free space on the data partition and reports a DiscFullError when there is too little room,
 * which toErrorResult maps to its own code. A failure to create the directory or to write the file
 * ends as a VolleyError.
 */
package com.samsung.android.sdk.smp.common.network;

import android.os.Environment;
import android.os.StatFs;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.RequestFuture;
import com.google.android.gms.maps.internal.g_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileDownloadRequest extends Request {
    public final String fileName;
    public final String directory;
    public final RequestFuture listener;
    public final String logTag = FileDownloadRequest.class.getSimpleName();

    /**
     * Method 0 is Volley's GET. The error listener goes to the base class, while listener receives
     * the saved File.
     */
    public FileDownloadRequest(final String url, final String fileName, final String directory, final RequestFuture listener, final RequestFuture errorListener) {
        super(0, url, errorListener);
        this.listener = listener;
        this.fileName = fileName;
        this.directory = directory;
    }

    /**
     * Creates the directory when it is absent and returns null if that fails. An existing file
     * with the same name is overwritten. The stream is closed in finally even when the write
     * throws, and the IOException then reaches the caller.
     */
    public final File saveToFile(byte[] bytes) throws IOException {
        File imageFile;
        FileOutputStream fileOutputStream = null;
        File imageDirectory = new File(this.directory);
        boolean existDirectory = imageDirectory.exists();
        String tag = this.logTag;
        try {
            if (!existDirectory && !imageDirectory.mkdirs()) {
                g_2.f(tag, "fail to make dirs");
                return null;
            }
            imageFile = new File(this.directory + "/" + this.fileName);
            g_2.f(tag, "File : " + imageFile.getAbsolutePath());

            fileOutputStream = new FileOutputStream(imageFile);
            fileOutputStream.write(bytes, 0, bytes.length);
        } finally {
            if (fileOutputStream != null) {
                fileOutputStream.close();
            }
        }

        return imageFile;
    }

    @Override
    public final void deliverResponse(final Object response) {
        this.listener.onResponse((File) response);
    }

    @Override
    public final Response parseNetworkResponse(final com.android.volley.NetworkResponse response) {
        byte[] bytes = response.data;
        long contentSize = bytes.length;

        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());

        long blockSize = stat.getBlockSizeLong();
        long availableBlocks = stat.getAvailableBlocksLong();

        // Free space in bytes is the block size times the number of available blocks.
        long disk = blockSize * availableBlocks;

        // the free space must exceed 2.5 times the downloaded size
        int paddingCacheSize = 4;
        // 4 × 0.625 is 2.5, so a 10 MB download needs more than 25 MB free, and exactly 25 MB is
        // refused.
        double savedContentSize = contentSize * (paddingCacheSize * 0.625);
        if (disk <= savedContentSize) {
            return Response.error(new NetworkManager.CDNVolleyRequest.DiscFullError());
        }

        try {
            File saveImageFile = saveToFile(bytes);
            if (saveImageFile == null) {
                return Response.error(new VolleyError("fail to make dirs"));
            }
            // The cache entry is still built from the headers, although ApiRequest turns caching
            // off only for its own requests.
            return Response.success(saveImageFile, HttpHeaderParser.parseCacheHeaders(response));
        } catch (IOException e) {
            return Response.error(new VolleyError(e.getMessage()));
        }
    }

}
