/*
 * Common contract for the senders: sendFile runs a whole transfer attempt and returns no result.
 */
package com.samsung.android.companionapps.message.service.retryService.file;

public interface WearFileSender {
    void sendFile();
}
