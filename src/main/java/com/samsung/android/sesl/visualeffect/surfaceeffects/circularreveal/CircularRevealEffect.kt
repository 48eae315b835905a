package com.samsung.android.sesl.visualeffect.surfaceeffects.circularreveal

/** The reveal of an image through a circle growing from its center (RevealImageEffectView.Shape.Circular). */
class CircularRevealEffect
