/*
 * Lists the preferred-values content URIs. The static initialiser forms each one by appending a
 * single segment to PreferredValuesUri.uri.
 */
package com.samsung.android.rubin.contracts.persona;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class ValuesContract implements BaseColumns {
	public static final Uri values;
	public static final Uri valuesByValuesId;
	public static final Uri valuesAllConditions;
	public static final Uri valuesTimeRange;
	public static final Uri valuesTpoContext;

	static {
		values = Uri.withAppendedPath(PreferredValuesUri.uri, "values");
		// Like the other contracts, this URI appends a fixed segment name to the root;
		// values_by_values_id carries no id of its own.
		valuesByValuesId = Uri.withAppendedPath(PreferredValuesUri.uri, "values_by_values_id");
		valuesAllConditions = Uri.withAppendedPath(PreferredValuesUri.uri, "values_all_conditions");
		valuesTimeRange = Uri.withAppendedPath(PreferredValuesUri.uri, "values_time_range");
		valuesTpoContext = Uri.withAppendedPath(PreferredValuesUri.uri, "values_tpo_context");
	}
}
