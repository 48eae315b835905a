package com.samsung.android.companionapps.message.common.util;

import android.webkit.MimeTypeMap;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The platform's MIME type map as the message parts use it, with the list of every known
 * extension of one MIME type (for matching an MMS part by its file name), e.g. image/jpeg gives
 * jpg, jpeg and jpe.
 */
public final class MessageMimeTypeMap {
    private static final MessageMimeTypeMap sInstance = new MessageMimeTypeMap();

    /** The extensions of the media a message can carry that the lists are built from. */
    private static final String[] MEDIA_EXTENSIONS = {
            "jpg", "jpeg", "jpe", "png", "gif", "bmp", "wbmp", "webp", "heic", "heif",
            "mp4", "3gp", "3gpp", "3g2", "mpeg", "mpg", "webm", "mkv", "avi",
            "mp3", "amr", "awb", "aac", "m4a", "ogg", "oga", "wav", "mid", "midi", "imy", "qcp",
            "txt", "vcf", "vcs", "ics", "pdf", "html", "htm", "xml", "smil"
    };

    private MessageMimeTypeMap() {
    }

    public static MessageMimeTypeMap getSingleton() {
        return sInstance;
    }

    /** The extension of a URL or path, or "" when it has none. */
    public static String getFileExtensionFromUrl(String url) {
        return MimeTypeMap.getFileExtensionFromUrl(url);
    }

    public String getMimeTypeFromExtension(String extension) {
        return extension == null ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT));
    }

    public String getExtensionFromMimeType(String mimeType) {
        return mimeType == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
    }

    /** Every known extension of the MIME type, the platform's own first; empty for none. */
    public ArrayList<String> getExtensionListFromMimeType(String mimeType) {
        ArrayList<String> extensions = new ArrayList<>();
        String main = getExtensionFromMimeType(mimeType);
        if (main != null) {
            extensions.add(main);
        }
        for (String extension : MEDIA_EXTENSIONS) {
            if (!extensions.contains(extension) && mimeType != null
                    && mimeType.equalsIgnoreCase(getMimeTypeFromExtension(extension))) {
                extensions.add(extension);
            }
        }
        return extensions;
    }
}
