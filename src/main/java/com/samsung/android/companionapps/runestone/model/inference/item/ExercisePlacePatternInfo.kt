package com.samsung.android.companionapps.runestone.model.inference.item

/**
 * 운동 위치 패턴
 */
data class ExercisePlacePatternInfo(
    var _id: Long = 0,
    
    /** 주차 타입 */
    var week_type: String? = null,
    
    /** 장소 ID */
    var place_id: Long = 0,
    
    /** 위도 */
    var latitude: Double = 0.0,
    
    /** 경도 */
    var longitude: Double = 0.0,
    
    /** 방문 횟수 */
    var visit_count: Int = 0,

    /** 시작 시각 */
    var start_time: Long = 0,

    /** 종료 시각 */
    var end_time: Long = 0,
    
    /** 운동 유형들 */
    var exercise_types: String? = null,

    /** 상세 운동 유형 정보 */
    var exercise_type_list: List<ExerciseTypeInfo>? = null,

    /** 패턴 신뢰도 */
    var confidence: Double = 0.0,

    /** 시작시간 신뢰점 */
    var start_time_confidence: Double = 0.0,

    /** 종료시간 신뢰점 */
    var end_time_confidence: Double = 0.0,

    /** 신뢰할 수 있는 운동 위치인지 여부 */
    var is_confident: Int = 0,

    /** 생성 시간 */
    var created_at: Long = 0
) {
    /**
     * Element type of exercise_type_list. Every field defaults to zero, so an instance can be made
     * with no arguments, and two instances are equal only when type, hit_count and total_duration
     * all match.
     */
    data class ExerciseTypeInfo(
        var type: Int = 0,
        var hit_count: Int = 0,
        var total_duration: Long = 0
    )
}
