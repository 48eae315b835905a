/*
 * Declares an empty abstract class with no fields, methods or behavior.
 */
package com.samsung.android.watch.watchface.freshwiseedgecomplication.curvedtext;

public abstract class DataSourceSwitchMap
{
}
