/*
 * Declares capability checks for whether sent, received and delete sync events are supported.
 */
package com.samsung.android.companionapps.message.sync.event.interfaces;

public interface SyncEventSupportable {
    boolean isSentEventSupport();

    boolean isRecvEventSupport();

    boolean isDeleteEventSupport();
}
