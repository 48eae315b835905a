/*
 * Names the states a turbulence noise animation can be in, including not playing.
 */
package com.samsung.android.sesl.visualeffect.surfaceeffects.turbulencenoise

sealed class TurbulenceNoiseController {
  internal companion object {
    enum class AnimationState {
      EASE_IN,
      MAIN,
      EASE_OUT,
      NOT_PLAYING
    }
  }
}
