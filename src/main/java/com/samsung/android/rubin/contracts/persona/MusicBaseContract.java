/*
 * Empty abstract base through which the three music contracts inherit BaseColumns.
 */
package com.samsung.android.rubin.contracts.persona;

import android.provider.BaseColumns;

public abstract class MusicBaseContract implements BaseColumns {
}
