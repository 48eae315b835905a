package com.samsung.android.waterplugin.tipsandusermanual.enums

/**
 * The animated (Lottie) pictures a tip page can show, each by its resource (an id or a name, as
 * TipsImage). separatedJsonList names those whose images come in files apart from the JSON.
 * No tip of this build has an animation yet; pages pass their pictures as TipsImage.
 */
enum class TipsAnimation(val animationResource: Any) {
    ;

    companion object {
        val separatedJsonList: List<TipsAnimation> = emptyList()
    }
}
