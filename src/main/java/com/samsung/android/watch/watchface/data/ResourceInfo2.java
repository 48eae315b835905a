/*
 * Plain mutable holder for a numeric code, a level and a text.
 */
package com.samsung.android.watch.watchface.data;

public final class ResourceInfo2 {
    public int code;
    public int level;
    public String text;
}
