/*
 * Turns the content of one request part into an OkHttp RequestBody by dispatching on the content's
 * runtime type. Strings become in-memory bodies. Files and file streams become streaming bodies
 * that start at the request's range offset, send a set length and report progress. Anything else
 * maps to one shared empty body.
 */
package com.samsung.scsp.framework.core.network.okhttp;

import com.samsung.scsp.error.FaultBarrier;
import com.samsung.scsp.error.Logger;
import com.samsung.scsp.framework.core.network.HttpRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

class RequestBodyFactory {
    private static final Logger logger = Logger.get("RequestBodyFactory");
    private static final int BUFFER_SIZE = 32 * 1024;
    /**
     * Shared by every request that has no usable content, including null.
     */
    private static final RequestBody EMPTY_BODY = RequestBody.create("", null);

    static String describeString(Object content) {
        return "String: " + content;
    }

    static String describeFileInputStream(Object content) {
        // 0 is passed to FaultBarrier.get as the default value for the size.
        return "FileInputStream: " + FaultBarrier.get(() -> Number.class.cast(FileInputStream.class.cast(content).getChannel().size()), 0).obj;
    }

    static String describeFile(Object content) {
        return "File: " + File.class.cast(content).getAbsolutePath();
    }

    static String describeEmptyBody(Object content) {
        return "EMPTY_BODY: content is null? " + (content == null);
    }

    public static RequestBody get(HttpRequest request, Object content, String contentType) throws IOException {
        if (content instanceof String) {
            logger.d(new BodyDescriptionSupplier(content, 0));
            return RequestBody.create((String) content, MediaType.get(contentType));
        } else if (content instanceof File) {
            logger.d(new BodyDescriptionSupplier(content, 1));
            // The factory opens this stream itself, so the body is told to close it after writing;
            // a caller-given FileInputStream below is left open.
            final FileInputStream fileInputStream = new FileInputStream((File) content);
            return fromFileInputStream(request, contentType, fileInputStream, true);
        } else if (content instanceof FileInputStream) {
            logger.d(new BodyDescriptionSupplier(content, 2));
            return fromFileInputStream(request, contentType, (FileInputStream) content, false);
        } else {
            logger.d(new BodyDescriptionSupplier(content, 3));
            return EMPTY_BODY;
        }
    }

    private static RequestBody fromFileInputStream(HttpRequest request, String contentType, final FileInputStream fileInputStream, final boolean autoclose) throws IOException {
        // total is the whole file size, taken before the skip, and it is the denominator for
        // progress.
        final long total = fileInputStream.getChannel().size();
        // Positions the stream at the range offset, so a partial upload resumes there and progress
        // counts from that offset.
        fileInputStream.skip(request.getRange());

        return new RequestBody() {
            long transferred = request.getRange();

            @Override
            public long contentLength() {
                final long length = request.getLength();
                // A non-positive length means everything after the offset is sent: total 1000 with
                // range 200 gives 800.
                return length <= 0 ? total - request.getRange() : length;
            }

            @Override
            public MediaType contentType() {
                return MediaType.get(contentType);
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                long byteRemained = contentLength();
                Source source = Okio.source(fileInputStream);
                // Reads at most 32 KiB at a time: 100000 bytes from offset 0 go as 32768, 32768,
                // 32768 and 1696, stopping early if the file ends.
                while (byteRemained > 0) {
                    long byteRead = source.read(sink.getBuffer(), Math.min(BUFFER_SIZE, byteRemained));
                    if (byteRead == -1) {
                        break;
                    }
                    sink.flush();
                    byteRemained -= byteRead;
                    // Progress is skipped for an empty file; a full send from offset 200 of 1000
                    // ends at 1000 of 1000.
                    if (request.getProgressListener() != null && total > 0) {
                        transferred += byteRead;
                        request.getProgressListener().onProgress(transferred, total);
                    }
                }
                if (autoclose) {
                    fileInputStream.close();
                }
            }
        };
    }
}
