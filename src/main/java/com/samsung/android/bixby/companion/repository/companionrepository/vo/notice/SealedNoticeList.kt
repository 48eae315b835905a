/*
 * Pairs a list of notices with one shared last exposed time.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.vo.notice

data class SealedNoticeList(

    val lastExposeTime: Long,

    val notices: List<Notice>
)
