/*
 * Builds one instance each of the message senders, the channel sender and the response handler for
 * the watch face data manager. The three WatchFaceMessageSender fields are separate objects, so
 * state held in one is not seen through the others.
 */
package com.samsung.android.companionservice.watchface.manager.dependency

import com.samsung.android.companionservice.ExcludeJacocoCoverageGenerated
import com.samsung.android.companionservice.watchface.manager.datamanager.WatchFaceDataManagerResponseHandler
import com.samsung.android.companionservice.watchface.transaction.WatchFaceChannelSender
import com.samsung.android.companionservice.watchface.transaction.WatchFaceMessageSender

@ExcludeJacocoCoverageGenerated
class WatchFaceDataManagerDependencyProvider {
	val mWatchFaceMessageSender = WatchFaceMessageSender()
	val mEXWatchFaceMessageSender = WatchFaceMessageSender()
	val mSYSUIWatchFaceMessageSender = WatchFaceMessageSender()
	val mWatchFaceChannelSender = WatchFaceChannelSender()
	val mResponseHandler = WatchFaceDataManagerResponseHandler()
}
