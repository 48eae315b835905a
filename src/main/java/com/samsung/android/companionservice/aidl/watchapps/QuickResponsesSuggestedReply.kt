package com.samsung.android.companionservice.aidl.watchapps

/**
 * The suggested-replies support message exchanged with the watch as JSON: its id, its type (a
 * GET from the watch, a RESPONSE or NOTI from the phone) and whether suggested replies are on.
 */
class QuickResponsesSuggestedReply(
  val msgId: String,
  val msgType: Int,
  val data: QuickResponsesSuggestedReplyData? = null
)
