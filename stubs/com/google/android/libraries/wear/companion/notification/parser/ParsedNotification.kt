// Stand-in for the wear companion SDK (com.google.android.libraries.wear.companion, not served by
// any registry): a notification as the SDK parsed it for the watch.
package com.google.android.libraries.wear.companion.notification.parser

import android.service.notification.StatusBarNotification

class ParsedNotification(val statusBarNotification: StatusBarNotification)
