/*
 * Four PPR requirement levels; ProfileInfo.setPprType maps codes 1, 2 and 3 to the last three.
 */
package com.samsung.android.waterplugin.esim.model;

public enum PprType {
    NONE,
    PPR1_ONLY,
    PPR2_ONLY,
    BOTH,
}
