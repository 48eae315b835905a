/*
 * Abstract checked exception base for storage-shortage failures; both constructors pass message
 * and optional cause straight to Exception.
 */
package com.samsung.android.companionapps.softwareupdate.download.exception.insufficientmemory;

public abstract class InsufficientMemoryException extends Exception {

    public InsufficientMemoryException(final String message) {
        super(message);
    }

    public InsufficientMemoryException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
