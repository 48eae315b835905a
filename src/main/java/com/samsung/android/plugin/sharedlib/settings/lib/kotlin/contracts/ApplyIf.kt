package com.samsung.android.plugin.sharedlib.settings.lib.kotlin.contracts

/**
 * 주어진 조건이 true 인 경우에만, 입력 받은 블록을 실행하는 확장 함수. 그 외의 경우에는 블록을 실행하지 않음.
 *
 */
inline fun <T> T.applyIf(
    condition: Boolean,
    block: T.() -> Unit
) = if (condition) apply(block) else this
