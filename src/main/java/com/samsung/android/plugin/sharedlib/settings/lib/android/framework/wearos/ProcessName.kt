package com.samsung.android.plugin.sharedlib.settings.lib.android.framework.wearos

/**
 * 프로세스 이름 상수.
 */
object ProcessName {
    /**
     * 플러그인 메인 프로세스.
     *
     * 사용자 인터페이스를 제어하는 용도로 사용.
     *
     */
    const val PLUGIN = ":plugin"

    /**
     * 연결 유지 프로세스.
     *
     * Companion 서비스가 동작하는 프로세스.
     *
     */
    const val PERSISTENT = ":persistent"

    /**
     * 연결 스위칭 전용 프로세스.
     *
     */
    const val SWITCH = ":switch"
}
