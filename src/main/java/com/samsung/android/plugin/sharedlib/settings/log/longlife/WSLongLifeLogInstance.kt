/*
 * Shared, reassignable instance through which WSLog writes its long-life lines.
 */
package com.samsung.android.plugin.sharedlib.settings.log.longlife

var wsLongLifeLog = WSLongLifeLog()
