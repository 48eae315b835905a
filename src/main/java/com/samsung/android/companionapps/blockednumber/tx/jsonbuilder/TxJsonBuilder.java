/*
 * Common contract for message builders: build yields the JSON string and getSendId the id it
 * carries.
 */
package com.samsung.android.companionapps.blockednumber.tx.jsonbuilder;

public interface TxJsonBuilder {
    long getSendId();

    String build();
}
