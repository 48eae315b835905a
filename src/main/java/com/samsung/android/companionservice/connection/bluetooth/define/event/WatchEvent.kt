/*
 * Carries a watch status Intent; WatchEventHandler reads its nodeId extra and its action.
 */
package com.samsung.android.companionservice.connection.bluetooth.define.event

import android.content.Intent

class WatchEvent(val intent: Intent)
