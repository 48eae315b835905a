package com.samsung.accessory.api;

import android.os.IInterface;

/**
 * The accessory framework's callback interface for service connection indications (transaction
 * 1 carries a Bundle with the peer agent, transaction id, agent id and implementation class);
 * its binder side is com.samsung.android.sdk.accessory.b.
 */
public interface ISAServiceConnectionIndicationCallback extends IInterface {
}
