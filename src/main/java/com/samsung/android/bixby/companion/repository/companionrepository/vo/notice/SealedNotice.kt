/*
 * Pairs a single notice with the time it was last exposed.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.vo.notice

data class SealedNotice(

    val lastExposeTime: Long,

    val notice: Notice
)
