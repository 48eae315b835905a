/*
 * Pairs one SmepTag with its integer value as a single metadata entry.
 */
package com.samsung.android.companionservice.batteryprovider

data class SEMMetaData(
    val tag: SmepTag,
    val value: Int
)
