/*
 * Immutable holder for one string value, fixed at construction.
 */
package com.samsung.android.sdk.smp.common.database.entity;

public final class SingleValueEntity {
    public final String value;

    public SingleValueEntity(final String value) {
        this.value = value;
    }
}
