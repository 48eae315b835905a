package com.samsung.android.sesl.visualeffect.lighteffects.common.config

/**
 * Base of the light effects' configurations; kind tells the configuration classes apart.
 */
abstract class EffectConfig(val kind: Int)
