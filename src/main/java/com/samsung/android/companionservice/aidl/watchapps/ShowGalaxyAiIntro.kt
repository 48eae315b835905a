package com.samsung.android.companionservice.aidl.watchapps

/**
 * The watch's request to show the Galaxy AI introduction (quick responses in onboarding mode)
 * on the phone, and the phone's answer; it carries no data.
 */
class ShowGalaxyAiIntro(
  val msgId: String,
  val msgType: Int
)
