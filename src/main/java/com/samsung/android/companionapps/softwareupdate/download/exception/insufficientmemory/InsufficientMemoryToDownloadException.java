/*
 * Concrete storage-shortage exception, thrown when free space on the data partition cannot hold
 * the bytes a firmware download still needs.
 */
package com.samsung.android.companionapps.softwareupdate.download.exception.insufficientmemory;

public class InsufficientMemoryToDownloadException extends InsufficientMemoryException {

    public InsufficientMemoryToDownloadException(final String message) {
        super(message);
    }

    public InsufficientMemoryToDownloadException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
