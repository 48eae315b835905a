/*
 * Empty interface that declares no methods.
 */
package com.samsung.android.spay.swalletsdk.service.task;

public interface TaskListener {
}
