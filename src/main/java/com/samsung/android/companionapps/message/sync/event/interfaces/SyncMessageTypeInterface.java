/*
 * Declares boolean queries about the traits of a sync message type, each answered by the
 * implementing class.
 */
package com.samsung.android.companionapps.message.sync.event.interfaces;

public interface SyncMessageTypeInterface {
    boolean isRcsMessageType();

    boolean isBinSupportedMessageType();

    boolean isExistCreatorMessageType();
}
