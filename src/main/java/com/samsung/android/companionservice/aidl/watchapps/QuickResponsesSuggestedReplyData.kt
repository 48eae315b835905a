package com.samsung.android.companionservice.aidl.watchapps

/** Whether the phone supports suggested replies for the watch. */
class QuickResponsesSuggestedReplyData(
  val status: Boolean = false
)
