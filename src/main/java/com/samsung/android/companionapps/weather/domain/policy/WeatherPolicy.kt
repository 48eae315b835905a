package com.samsung.android.companionapps.weather.domain.policy

/**
 * Feature switches checked by the app. Members with a body are defaults that an implementation may
 * override, and abstract members must be answered by every implementation. supportInsightCard,
 * supportNoticeOfForecastChange and supportContent are computed from other switches, so overriding
 * one of those inputs changes them too.
 */
interface WeatherPolicy {

    /**
     * 텍스트 검색을 제공하는 지 여부
     */
    fun supportTextSearch() = false

    /**
     * 맵 검색 기능 지원 여부
     */
    fun supportMapSearch() = true

    /**
     * Defaults to false. It becomes true only in implementations that override it.
     */
    fun restrictWebLink(): Boolean {
        return false
    }

    /**
     * SmartThings(IoT) 서비스 지원
     */
    fun supportSmartThings(): Boolean

    /**
     * Away 모드 지원 여부
     */
    fun supportAwayMode(): Boolean

    /**
     * Away 에서 Away 로의 모드 전환 지원 여부
     * @return false
     */
    fun supportAwayToAwayMode(): Boolean = false

    /**
     * Narrative 지원 여부
     */
    fun supportNarrative(): Boolean

    /**
     * 라이프스타일 정보를 지원한다.
     */
    fun supportLifeStyle(): Boolean

    /**
     * Label 기능을 지원한다.
     */
    fun supportLabel(): Boolean

    /**
     * 레이다 기능을 지원한다.
     */
    fun supportRadar(): Boolean

    /**
     * 영상 기능을 지원한다.
     */
    fun supportVideo(): Boolean

    /**
     * 뉴스 기능을 지원한다.
     * @return false
     */
    fun supportNews(): Boolean = false

    /**
     * TodayStories 기능을 지원한다.
     */
    fun supportTodayStories(): Boolean

    /**
     * 강수 그래프 지원 여부
     */
    fun supportPrecipitationGraph(): Boolean

    /**
     * Insight Card V1 기능을 지원한다.
     * @return false
     */
    fun supportInsightCardV1(): Boolean = false

    /**
     * Insight Card V2 기능을 지원한다.
     * @return true
     */
    fun supportInsightCardV2(): Boolean = true

    /**
     * Insight Card V1 또는 V2 를 지원하는 지 여부
     * @see supportInsightCardV1
     * @see supportInsightCardV2
     */
    fun supportInsightCard(): Boolean = supportInsightCardV1() || supportInsightCardV2()

    /**
     * Insight Tips 기능을 지원한다.
     * @return false
     */
    fun supportInsightTips(): Boolean = false

    /**
     * 대표 위치 기능을 지원한다.
     */
    fun supportRepresentLocation(): Boolean

    /**
     * 단기 강수 정보를 지원한다.
     * @return false
     */
    fun supportShortTermPrecipitation(): Boolean = false

    /**
     * 날씨 예보 변화 기능을 지원한다.
     * @return false
     */
    fun supportSWF(): Boolean = false

    /**
     * 날씨 예보 변화 알림 기능을 지원한다.
     * SWF 또는 단기 강수를 지원하는 경우 true
     */
    fun supportNoticeOfForecastChange(): Boolean = supportSWF() || supportShortTermPrecipitation()

    /**
     * Narrative 알림 기능을 지원한다.
     * @return false
     */
    fun supportNoticeOfNarrative(): Boolean = false

    /**
     * 권한 안내 기능을 지원한다.
     * @return false
     */
    fun supportPermissionNotice(): Boolean = false

    /**
     * 데이터 요금에 대한 안내 화면을 표시한다.
     * @return false
     */
    fun supportNetworkCharges(): Boolean = false

    /**
     * 기상 특보 알림을 지원한다.
     */
    fun supportAlert(): Boolean

    /**
     * Ultra-Violet
     * @return true
     */
    fun supportUV(): Boolean = true

    /**
     * 습도
     * @return true
     */
    fun supportHumidity(): Boolean = true

    /**
     * 초미세먼지 농도
     * @return false
     */
    fun supportPM25(): Boolean = false

    /**
     * 미세먼지 농도
     * @return false
     */
    fun supportPM10(): Boolean = false

    /**
     * 꽃가루
     * @return false
     */
    fun supportPollen(): Boolean = false

    /**
     * 대기질
     * @return false
     */
    fun supportAQI(): Boolean = false

    /**
     * 강수 정보
     * @return false
     */
    fun supportPrecipitation(): Boolean = false

    /**
     * 바람
     * @return true
     */
    fun supportWind(): Boolean = true

    /**
     * 체감온도
     * @return false
     */
    fun supportFeelsLike(): Boolean = false

    /**
     * 이슬점 온도
     * @return false
     */
    fun supportDewpoint(): Boolean = false

    /**
     * 기압
     * @return false
     */
    fun supportPress(): Boolean = false

    /**
     * 시정
     * @return false
     */
    fun supportVisibility(): Boolean = false

    /**
     * 운전 지수
     * @return false
     */
    fun supportDrivingIndex(): Boolean = false

    /**
     * 러닝 지수
     * @return false
     */
    fun supportRunning(): Boolean = false

    /**
     * 날씨 타일 지원 여부
     */
    fun supportWeatherTile(): Boolean = true

    /**
     * 날씨 예보 타일 지원 여부
     */
    fun supportWeatherForecastTile(): Boolean = true

    /**
     * 현재 위치 사용 여부
     * @return true
     */
    fun useCurrentLocation(): Boolean = true

    /**
     * 브리핑 위젯 - 날씨 정보 위젯
     * @return true
     */
    fun supportBriefWidget(): Boolean = true

    /**
     * 커버 위젯 지원 여부
     */
    fun supportCoverWidget(): Boolean = true

    /**
     * Insight 위젯 지원 여부
     */
    fun supportInsightWidget(): Boolean = true

    /**
     * Contact Us 항목 표시
     */
    fun supportContactUs(): Boolean = true

    /**
     * 잘못된 정보 신고 기능 지원 여부
     */
    fun supportReportIncorrectInfo(): Boolean

    /**
     * 날씨 설정 항목
     */
    fun supportSetting(): Boolean = true

    /**
     * 위치 검색 기능
     */
    fun supportSearch(): Boolean = true

    /**
     * 위치 목록 기능
     */
    fun supportLocations(): Boolean = true

    /**
     * CP 출처 표시 지원 여부
     */
    fun supportCpSource(): Boolean = false

    /**
     * 권한 화면 지원 여부
     */
    fun supportPermissionPage(): Boolean = false

    /**
     * 맞춤 서비스 지원 여부
     * @return true
     */
    fun supportCustomizationService(): Boolean = true

    /**
     * Location 에 대한 권한 On/Off 탭을 보여줄지 여부
     */
    fun supportLocationAuthority(): Boolean = false

    /**
     * 고정 새로고침 주기 지원 여부
     */
    fun supportFixedRefreshInterval(): Boolean
    /**
     * Defaults to false, so an implementation that says nothing keeps it off.
     */
    fun supportExpireTime(): Boolean = false

    /**
     * 이동 중 자동 새로고침 지원 여부
     */
    fun supportAutoRefreshOnTheGo(): Boolean = false

    /**
     * 이동 중 자동 새로고침 안내 지원 여부
     */
    fun supportAutoRefreshOnTheGoTips(): Boolean = false

    /**
     * 키즈 모드 지원 여부
     */
    fun supportKidsMode(): Boolean = false

    /**
     * 테마 영역 지원 여부
     * @return false
     */
    fun supportThemeArea(): Boolean = false

    /**
     * 달 정보 기능
     */
    fun supportMoonCycle(): Boolean = false

    /**
     * 일출/일몰 정보 기능
     */
    fun supportSunCycle(): Boolean = false

    /**
     * 골프장 날씨 정보 기능
     * @return false
     */
    fun supportGolf(): Boolean = false

    /**
     * 온도 단위 변환 지원 여부
     * @return true
     */
    fun supportTempScale(): Boolean = true

    /**
     * 시간별 강수 정보 지원 여부
     */
    fun supportHourlyPrecipitation(): Boolean = true

    /**
     * Smart Page 위젯 지원 여부
     */
    fun supportSmartPageWidget(): Boolean = false

    /**
     * Insight 가 포함된 기본 위젯 지원 여부
     */
    fun supportDefaultWidgetWithInsight(): Boolean = false
    /**
     * Defaults to false. Unlike the abstract switches, an implementation does not have to declare
     * it.
     */
    fun supportGeofence(): Boolean = false
    /**
     * True if any of radar, video, TodayStories or insight card is on. supportInsightCardV2
     * defaults to true, so this stays true unless an implementation overrides supportInsightCardV2
     * (with V1 left false) or supportInsightCard itself.
     */
    fun supportContent(): Boolean =
        supportRadar() || supportVideo() || supportTodayStories() || supportInsightCard()
}
