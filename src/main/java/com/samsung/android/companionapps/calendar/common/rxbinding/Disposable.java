/*
 * Single-method handle that lets a CleanObservable subscriber release its source.
 */
package com.samsung.android.companionapps.calendar.common.rxbinding;

public interface Disposable {
    void dispose();
}
