package com.samsung.android.rubin.sdk.module.inferenceengine.preferred.places

import android.content.BroadcastReceiver

import com.samsung.android.rubin.sdk.common.UsingUri
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.model.PreferredPlace

/**
 * Implementations list the content URIs they query in uris, which comes from UsingUri.
 */
interface PreferredPlacesModule : UsingUri {

  /**
   * This method retrieves a list of preferred places. List of preferred places are returned as List
   * object which is made of PreferredPlace objects. If there is no places, an empty list is
   * returned.
   *
   * @return an ApiResult with result info and list which is made of PreferredPlace objects.
   */
  @Throws(NoSuchMethodException::class)
  fun getPreferredPlaces(): ApiResult<List<PreferredPlace>, CommonCode>

  /**
   * This method retrieves a list of preferred places. List of preferred places are returned as List
   * object which is made of PreferredPlace objects. This is the same as getPreferredPlaces API in a
   * different URI scope. If there is no places, an empty list is returned.
   *
   * @return an ApiResult with result info and list which is made of PreferredPlace objects.
   */
  @Throws(NoSuchMethodException::class)
  fun getPreferredPlacesForAllConditions(): ApiResult<List<PreferredPlace>, CommonCode>

  /**
   * This method retrieves a list of preferred places. List of preferred places are returned as List
   * object which is made of PreferredPlace objects. If there is no places for the given time, an
   * empty list is returned.
   *
   * @param timestamp appended to the query URI
   * @return an ApiResult with result info and list which is made of PreferredPlace objects.
   */
  @Throws(NoSuchMethodException::class)
  fun getPreferredPlacesForTimeRange(timestamp: Long): ApiResult<List<PreferredPlace>, CommonCode>

  /**
   * This method retrieves a list of preferred places. List of preferred places are returned as List
   * object which is made of PreferredPlace objects. If there is no places for the given time, an
   * empty list is returned.
   *
   * @param timestamp appended to the query URI
   * @return an ApiResult with result info and list which is made of PreferredPlace objects.
   */
  @Throws(NoSuchMethodException::class)
  fun getPreferredPlacesForTimeRangeWithWeekType(timestamp: Long): ApiResult<List<PreferredPlace>, CommonCode>

  /**
   * The callback gets no data, so a listener has to query again to read what changed. The
   * registered receiver is returned because the caller needs that object to unregister it.
   */
  fun registerListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode>
}

/**
 * This holds classes, not instances. V10PreferredPlacesModule is the only implementation listed.
 */
val preferredPlacesModules: List<Class<out PreferredPlacesModule>> = listOf(
  V10PreferredPlacesModule::class.java
)
