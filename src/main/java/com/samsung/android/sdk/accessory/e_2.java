/*
 * Plain holder for one SAAgent reference, null until assigned.
 */
package com.samsung.android.sdk.accessory;

public final class e_2 {
 	public SAAgent a;
}
