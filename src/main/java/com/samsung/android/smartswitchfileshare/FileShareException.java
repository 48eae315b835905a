/*
 * Builds IOException subclasses for file-share failures, each carrying one of the integer error
 * types declared below. The constructor is private, so callers must use the static factories. The
 * factories compose the message from the caller's text, " - ", a fixed phrase for the type and an
 * optional suffix.
 */
package com.samsung.android.smartswitchfileshare;

import androidx.annotation.Nullable;

import java.io.IOException;

public class FileShareException extends IOException {
    public static final int noDstUris = 0;
    public static final int noSrcUris = 1;
    public static final int noSrcFile = 2;
    public static final int alreadyExistDstDir = 3;
    public static final int srcUriNotDocumentUri = 4;
    public static final int invalidSrcUri = 5;
    public static final int noUriInIntent = 6;
    public static final int ioException = 7;
    /**
     * Error type from the factory, stored as given even when it matches no constant.
     */
    int error;

    public static FileShareException makeFileShareException(String message, int type) {
        return makeFileShareException(message, type, null);
    }

    public static FileShareException makeFileShareException(String message, int type, @Nullable String acc) {
        return new FileShareException(getMsg(message, type, acc), type);
    }

    private FileShareException(String s, int error) {
        super(s);
        this.error = error;
    }

    private static String getMsg(String feature, int type, String acc) {
        StringBuilder sb = new StringBuilder(1024);
        sb.append(feature);
        sb.append(" - ");
        // A type outside 0 to 7 adds no phrase, so makeFileShareException("copy", 9) yields the
        // message "copy - ".
        switch (type) {
            case noDstUris:
                sb.append("No DstUri");
                break;
            case noSrcUris:
                sb.append("No srcUris");
                break;
            case noSrcFile:
                // Only this phrase ends in " : ", so a suffix reads as a label; other phrases get
                // the suffix with no separator.
                sb.append("No sourceFile : ");
                break;
            case alreadyExistDstDir:
                sb.append("Already DstDir exist..");
                break;
            case srcUriNotDocumentUri:
                sb.append("SrcUri is not DocumentUri");
                break;
            case invalidSrcUri:
                sb.append("Wrong SrcUri!");
                break;
            case noUriInIntent:
                sb.append("invalid SAVE_PATH_URIS and SAVE_URIS_FILE");
                break;
            case ioException:
                sb.append("failed IO");
                break;
        }

        if (acc != null && !acc.isEmpty()) {
            sb.append(acc);
        }

        return sb.toString();
    }
}
