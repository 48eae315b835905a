/*
 * Wraps SeslArrayIndexer so callers can pass index characters as an array, which are joined into
 * one string first.
 */
package com.samsung.android.companionapps.musictransfer.basics.sesl

import androidx.indexscroll.widget.SeslArrayIndexer

@Suppress("RedundantVisibilityModifier")
public class ArrayIndexer(
    listData: List<String>,
    indexCharacters: Array<String>
) : SeslArrayIndexer(listData, indexCharacters.toStr())
