/*
 * Signals that a quick command already exists, and carries the device type where it is duplicated.
 */
package com.samsung.android.bixby.companion.quickcommand

class QuickCommandAlreadyExistsException(val duplicatedAt: QuickCommandDeviceType) : Exception()
