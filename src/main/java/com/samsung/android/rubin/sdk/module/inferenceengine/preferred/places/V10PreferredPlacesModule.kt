/*
 * Implements the preferred-places queries by reading rows from a content provider and turning each
 * row into a PreferredPlace through reflection, and adds a change listener. Each query method
 * picks one URI from uris, queries it through the resolver returned for GeneralQuery.ctx, and
 * walks the cursor. For each row it fills every ContractKey-annotated field of a fresh
 * PreferredPlace from the named column, converted by an optional ContractMapper. Results come back
 * as SUCCESS with the collected list, or as ERROR with resultNotDefinedError as soon as parsing
 * fails. registerListener does not touch the queries and uses the locator-held Context from ctx.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.preferred.places

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.net.Uri

import com.samsung.android.rubin.contracts.persona.PlacesContract
import com.samsung.android.rubin.sdk.common.ContractKey
import com.samsung.android.rubin.sdk.common.ContractMapper
import com.samsung.android.rubin.sdk.common.ContractMapperInterface
import com.samsung.android.rubin.sdk.common.RequireRunestone
import com.samsung.android.rubin.sdk.common.RunestoneBroadcastReceiver
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.common.servicelocator.getContentResolver
import com.samsung.android.rubin.sdk.common.servicelocator.NotRegisteredException
import com.samsung.android.rubin.sdk.common.servicelocator.RunestoneSdkSL
import com.samsung.android.rubin.sdk.module.inferenceengine.common.GeneralQuery
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.model.PreferredPlace
import com.samsung.android.rubin.sdk.util.get
import com.samsung.android.rubin.sdk.util.isAvailable

import kotlin.LazyThreadSafetyMode

/**
 * This class is the only entry in preferredPlacesModules, so it is the implementation that list
 * exposes.
 */
@RequireRunestone(version = "1.0")
class V10PreferredPlacesModule : PreferredPlacesModule {

  // Resolves the Context registered in the service locator.
  private val ctx: () -> Context by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    {
      // The lazy delegate caches only the lambda, so this lookup and cast run again on every
      // ctx.invoke(). A missing or non-Context entry makes the cast throw, and that is rethrown as
      // NotRegisteredException, with an empty message when the cause had none.
      try {
        RunestoneSdkSL.moduleMap[Context::class.java] as Context
      } catch (e: Exception) {
        throw NotRegisteredException(e.message ?: "")
      }
    }
  }
  /**
   * There is one URI per query method, in the order the methods are declared. The two time-range
   * entries are base URIs that get a timestamp path segment appended.
   */
  override val uris: List<Uri> = listOf(PlacesContract.places,
                   PlacesContract.placesAllConditions,
                   PlacesContract.placesTimeRange,
                   PlacesContract.placesTimeRangeWithWeektype)

  @Throws(NoSuchMethodException::class)
  override fun getPreferredPlaces(): ApiResult<List<PreferredPlace>, CommonCode> {
    // A null cursor skips parsing entirely, so the method returns SUCCESS with an empty list.
    val cursor = getContentResolver(GeneralQuery.ctx).query(PlacesContract.places, null, null, null, null)
    val logger = GeneralQuery.logger.invoke()
    val list = ArrayList<PreferredPlace>()
    // Reflection metadata is fetched once per call and reused for every row. PreferredPlace needs
    // a public no-argument constructor, otherwise getConstructor throws the declared
    // NoSuchMethodException before any row is read.
    val fields = PreferredPlace::class.java.declaredFields
    val constructor = PreferredPlace::class.java.getConstructor()
    // use closes the cursor on every exit, including the early returns inside the loop, because
    // use is inline and wraps the block in try/finally.
    cursor?.use { rows ->
      if (rows.isAvailable()) {
        logger.d("Cursor count: ${rows.count}")
        // The do-while reads the cursor's current row before advancing and stops when moveToNext
        // returns false after the last row.
        do {
          try {
            // Each row gets a new instance. Fields with no ContractKey, and fields whose read
            // value is null, keep the constructor's defaults.
            val place = constructor.newInstance()
            for (field in fields) {
              // Private fields must be made accessible before field.set can write them.
              field.isAccessible = true
              val contractKey = field.getAnnotation(ContractKey::class.java)
              val mapperClass = field.getAnnotation(ContractMapper::class.java)?.value?.java
              // A mapper is created anew for every annotated field on every row, so a mapper class
              // needs a public no-argument constructor. If construction fails, the outer catch
              // turns the failure into an error result.
              val mapper = mapperClass?.getConstructor()?.newInstance() as ContractMapperInterface?
              if (contractKey != null) {
                try {
                  // A null key skips the field. Otherwise rows.get receives the column key, the
                  // field's declared type and the optional mapper.
                  contractKey.key?.let { key ->
                    val value = rows.get(key, field.type, mapper)
                    if (value != null) {
                      field.set(place, value)
                    }
                  }
                } catch (e: IllegalArgumentException) {
                  logger.e("Cursor parsing error -> ${e.message} for ${field.name}")
                  // Only an IllegalArgumentException counts as a per-field parse error. A
                  // mandatory field aborts the whole call and drops rows already collected, while
                  // an optional one is only logged and keeps its default.
                  if (contractKey.isMandatory) {
                    return ApiResult.ERROR(CommonCode.resultNotDefinedError)
                  }
                }
              }
            }
            list.add(place)
          } catch (e: Exception) {
            // Any other failure on a row, such as a reflection error or a failed mapper cast, ends
            // the call with the same error code.
            logger.e("Uncaught exception occurred while parse cursor : $e")
            e.printStackTrace()
            return ApiResult.ERROR(CommonCode.resultNotDefinedError)
          }
        } while (rows.moveToNext())
      }
    }
    // This is reached only when every row parsed, and a cursor with no usable rows also yields
    // SUCCESS with an empty list.
    return ApiResult.SUCCESS(list, CommonCode)
  }

  @Throws(NoSuchMethodException::class)
  override fun getPreferredPlacesForAllConditions(): ApiResult<List<PreferredPlace>, CommonCode> {
    // The parsing is identical to getPreferredPlaces; only the queried URI differs.
    val cursor = getContentResolver(GeneralQuery.ctx).query(PlacesContract.placesAllConditions, null, null, null, null)
    val logger = GeneralQuery.logger.invoke()
    val list = ArrayList<PreferredPlace>()
    val fields = PreferredPlace::class.java.declaredFields
    val constructor = PreferredPlace::class.java.getConstructor()
    cursor?.use { rows ->
      if (rows.isAvailable()) {
        logger.d("Cursor count: ${rows.count}")
        do {
          try {
            val place = constructor.newInstance()
            for (field in fields) {
              field.isAccessible = true
              val contractKey = field.getAnnotation(ContractKey::class.java)
              val mapperClass = field.getAnnotation(ContractMapper::class.java)?.value?.java
              val mapper = mapperClass?.getConstructor()?.newInstance() as ContractMapperInterface?
              if (contractKey != null) {
                try {
                  contractKey.key?.let { key ->
                    val value = rows.get(key, field.type, mapper)
                    if (value != null) {
                      field.set(place, value)
                    }
                  }
                } catch (e: IllegalArgumentException) {
                  logger.e("Cursor parsing error -> ${e.message} for ${field.name}")
                  if (contractKey.isMandatory) {
                    return ApiResult.ERROR(CommonCode.resultNotDefinedError)
                  }
                }
              }
            }
            list.add(place)
          } catch (e: Exception) {
            logger.e("Uncaught exception occurred while parse cursor : $e")
            e.printStackTrace()
            return ApiResult.ERROR(CommonCode.resultNotDefinedError)
          }
        } while (rows.moveToNext())
      }
    }
    return ApiResult.SUCCESS(list, CommonCode)
  }

  @Throws(NoSuchMethodException::class)
  override fun getPreferredPlacesForTimeRange(timestamp: Long): ApiResult<List<PreferredPlace>, CommonCode> {
    // The timestamp becomes one extra path segment. For example, timestamp 12345 sends the query
    // to placesTimeRange followed by /12345.
    val timeUri = Uri.withAppendedPath(PlacesContract.placesTimeRange,
                                       "${timestamp.toString()}")

    val timeTypeCursor = getContentResolver(GeneralQuery.ctx).query(timeUri, null, null, null, null)
    val logger = GeneralQuery.logger.invoke()
    val list = ArrayList<PreferredPlace>()
    val fields = PreferredPlace::class.java.declaredFields
    val constructor = PreferredPlace::class.java.getConstructor()
    // Row parsing, mandatory-field handling and cursor closing follow getPreferredPlaces exactly.
    timeTypeCursor?.use { rows ->
      if (rows.isAvailable()) {
        logger.d("Cursor count: ${rows.count}")
        do {
          try {
            val place = constructor.newInstance()
            for (field in fields) {
              field.isAccessible = true
              val contractKey = field.getAnnotation(ContractKey::class.java)
              val mapperClass = field.getAnnotation(ContractMapper::class.java)?.value?.java
              val mapper = mapperClass?.getConstructor()?.newInstance() as ContractMapperInterface?
              if (contractKey != null) {
                try {
                  contractKey.key?.let { key ->
                    val value = rows.get(key, field.type, mapper)
                    if (value != null) {
                      field.set(place, value)
                    }
                  }
                } catch (e: IllegalArgumentException) {
                  logger.e("Cursor parsing error -> ${e.message} for ${field.name}")
                  if (contractKey.isMandatory) {
                    return ApiResult.ERROR(CommonCode.resultNotDefinedError)
                  }
                }
              }
            }
            list.add(place)
          } catch (e: Exception) {
            logger.e("Uncaught exception occurred while parse cursor : $e")
            e.printStackTrace()
            return ApiResult.ERROR(CommonCode.resultNotDefinedError)
          }
        } while (rows.moveToNext())
      }
    }
    return ApiResult.SUCCESS(list, CommonCode)
  }

  @Throws(NoSuchMethodException::class)
  override fun getPreferredPlacesForTimeRangeWithWeekType(timestamp: Long): ApiResult<List<PreferredPlace>, CommonCode> {
    // The timestamp is handled as in getPreferredPlacesForTimeRange but appended to the week-type
    // base URI, so 12345 becomes a trailing /12345.
    val timeUri = Uri.withAppendedPath(PlacesContract.placesTimeRangeWithWeektype,
                                       "${timestamp.toString()}")

    val timeTypeCursor = getContentResolver(GeneralQuery.ctx).query(timeUri, null, null, null, null)
    val logger = GeneralQuery.logger.invoke()
    val list = ArrayList<PreferredPlace>()
    val fields = PreferredPlace::class.java.declaredFields
    val constructor = PreferredPlace::class.java.getConstructor()
    // The parsing here matches the other query methods, so a change to one parsing loop must be
    // repeated in all four.
    timeTypeCursor?.use { rows ->
      if (rows.isAvailable()) {
        logger.d("Cursor count: ${rows.count}")
        do {
          try {
            val place = constructor.newInstance()
            for (field in fields) {
              field.isAccessible = true
              val contractKey = field.getAnnotation(ContractKey::class.java)
              val mapperClass = field.getAnnotation(ContractMapper::class.java)?.value?.java
              val mapper = mapperClass?.getConstructor()?.newInstance() as ContractMapperInterface?
              if (contractKey != null) {
                try {
                  contractKey.key?.let { key ->
                    val value = rows.get(key, field.type, mapper)
                    if (value != null) {
                      field.set(place, value)
                    }
                  }
                } catch (e: IllegalArgumentException) {
                  logger.e("Cursor parsing error -> ${e.message} for ${field.name}")
                  if (contractKey.isMandatory) {
                    return ApiResult.ERROR(CommonCode.resultNotDefinedError)
                  }
                }
              }
            }
            list.add(place)
          } catch (e: Exception) {
            logger.e("Uncaught exception occurred while parse cursor : $e")
            e.printStackTrace()
            return ApiResult.ERROR(CommonCode.resultNotDefinedError)
          }
        } while (rows.moveToNext())
      }
    }
    return ApiResult.SUCCESS(list, CommonCode)
  }

  override fun registerListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode> {
    // onReceived takes no arguments, so the callback learns that something changed but not which
    // URI changed.
    val preferredPlaceReceiver = RunestoneBroadcastReceiver(onReceived)
    // A broadcast matches only when its action, scheme, authority and path all agree with this
    // filter. The null port argument means no port is required.
    val filter = IntentFilter("android.intent.action.PROVIDER_CHANGED")
    filter.addDataScheme("content")
    filter.addDataAuthority("com.samsung.android.rubin.persona.preferredplaces", null)

    // In a simple glob, ".*" matches any run of characters, so this accepts /places itself and any
    // path that starts with it, such as /places/12345.
    filter.addDataPath("/places.*", android.os.PatternMatcher.PATTERN_SIMPLE_GLOB)

    // Context.RECEIVER_EXPORTED exists only from API 33 (TIRAMISU), so older releases use the
    // two-argument overload. Exporting lets broadcasts from other apps reach the receiver.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
      ctx.invoke().registerReceiver(
        preferredPlaceReceiver,
        filter,
        Context.RECEIVER_EXPORTED)
    } else {
      ctx.invoke().registerReceiver(preferredPlaceReceiver, filter)
    }

    // The receiver stays registered on the locator's Context after this returns, and nothing here
    // unregisters it. A missing Context surfaces as NotRegisteredException from ctx rather than as
    // an error result.
    return ApiResult.SUCCESS(preferredPlaceReceiver, CommonCode)
  }
}
