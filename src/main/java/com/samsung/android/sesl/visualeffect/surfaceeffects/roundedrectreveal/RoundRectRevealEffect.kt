package com.samsung.android.sesl.visualeffect.surfaceeffects.roundedrectreveal

/** The reveal of an image through a growing rounded rectangle (RevealImageEffectView.Shape.RoundRect). */
class RoundRectRevealEffect
