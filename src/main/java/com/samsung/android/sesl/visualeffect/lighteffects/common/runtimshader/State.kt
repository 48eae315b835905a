/*
 * Renderer state: per-frame reposting and layout redraws happen only while RUNNING.
 */
package com.samsung.android.sesl.visualeffect.lighteffects.common.runtimshader

enum class State {
    READY,
    RUNNING
}
