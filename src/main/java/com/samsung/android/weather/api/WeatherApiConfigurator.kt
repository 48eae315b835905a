package com.samsung.android.weather.api

import android.app.Application
import android.content.Context
import androidx.annotation.Keep
import com.samsung.android.weather.api.source.WeatherCacheManager
import weatherlib.core.setup.state.PutAppToSleepState

// 앱에서 WeatherApi 초기화를 위해 사용함.
@Keep
object WeatherApiConfigurator {

    // 초기화 성공
    const val SUCCESS = 0
    // 허용된 앱이 아닌 경우
    const val NOT_ALLOWED = 1
    // 설치된 날씨 앱이 없음
    const val WEATHER_APP_ABSENT = 2
    // READ 권한이 없음
    const val HAS_NO_READ_PERMISSION = 3
    // signature verification을 통해 이 라이브러리가 설치 가능하고 같은 서명인지를 검사
    // 즉, 같은 회사가 제작해서 서명된 apk 인지를 검사
    const val SIG_MISMATCH = 4

    /**
     * 사용가능한 날씨 provider가 설치되었는지 확인
     *
     * @return [SUCCESS], [NOT_ALLOWED], [WEATHER_APP_ABSENT], [HAS_NO_READ_PERMISSION], [SIG_MISMATCH]
     */
    fun init(application: Application): Int {
        // Passes the application context and a new WeatherCacheManager; returns one of the codes
        // above.
        return PutAppToSleepState.initialize(application.applicationContext, WeatherCacheManager())
    }

    /**
     * Passes the given context unchanged, unlike the Application overload. Each call creates a new
     * WeatherCacheManager.
     */
    fun init(context: Context): Int {
        return PutAppToSleepState.initialize(context, WeatherCacheManager())
    }
}
