/*
 * Turns one class into many small two-argument functions: the index given at construction picks
 * which body invoke runs, and it never changes after that. The bodies are unrelated: list merging,
 * several comparators, send-result logging, a login callback, and two steps of coroutine-context
 * folding. Each branch casts its arguments to the types it expects, so a caller must pair the
 * index with matching argument types or the cast throws ClassCastException. Indices 0 to 28 have
 * their own branches. Any other value, including a negative one, runs the context-combining body.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.samsung.android.bixby.companion.quickcommand

import android.os.Bundle
import city.CityInfo
import com.samsung.android.companionapps.bixby.data.debug.BixbyEndPoint
import com.samsung.android.companionapps.bixby.ui.debug.view.compareAliasNames
import com.samsung.android.companionapps.calendar.common.CLogger
import com.samsung.android.companionapps.calendar.common.account.CalendarChild
import com.samsung.android.companionapps.weather.domain.areEquivalent
import com.samsung.android.companionapps.weather.domain.entity.weather.Weather
import com.samsung.android.companionapps.weather.domain.entity.weather.compareContentExpireTime
import com.samsung.android.companionapps.weather.domain.entity.weather.compareForecastExpireTime
import com.samsung.android.companionapps.weather.domain.entity.weather.compareUpdateTime
import com.samsung.android.companionservice.searchable.entity.SearchSuggestionTAGItem
import com.samsung.android.companionservice.service.samsungaccount.SamsungAccountTokenHelper
import com.samsung.android.wallpaper.curation.data.advanced.ImageInfoData
import com.samsung.android.waterplugin.notifications.data.NotiApp
import com.samsung.android.waterplugin.notifications.utils.compareNotiApps
import com.samsung.android.waterplugin.nowbar.data.AppItem
import com.samsung.android.waterplugin.quickpanel.model.QuickPanelItem
import com.samsung.android.waterplugin.quickpanel.view.QuickPanelFragment
import com.samsung.android.waterplugin.searchable.datasource.SearchAllSuggestionsCreator
import com.samsung.android.waterplugin.settings.module.advanced.ActionFragment
import com.samsung.android.waterplugin.settings.module.advanced.AdvancedListAdapter
import com.samsung.android.waterplugin.tiles.multiInfoTile.domain.data.models.TileUIComponent
import com.samsung.android.waterplugin.tiles.repository.TileInfo
import java.text.Collator
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import location.LocationRecord

class IndexedFunction2(@JvmField val index: Int) : Function2<Any?, Any?, Any?> {
   override fun invoke(first: Any?, second: Any?): Any? {
      when(this.index) {
         0 -> return QuickCommandModel.mergeLists(first as MutableList<QuickCommandModel>?, second as MutableList<QuickCommandModel>?)
         1 -> return compareAliasNames(first as BixbyEndPoint, second as BixbyEndPoint)
         // 2 to 9: a calendar message to the watch was sent; first is the node, second the result.
         2 -> return CLogger.i("AlarmManager", "Send notification : ${second as Boolean?}")
         3 -> return CLogger.i("AlarmManager", "Sent dismiss : ${second as Boolean?}")
         4 -> return CLogger.i("AlarmManager", "Sent alert escape : ${second as Boolean?}")
         5 -> return CLogger.i("GroupInvitationManager", "Send invitation message : ${second as Boolean?}")
         6 -> return CLogger.i("GroupInvitationManager", "Send invitation message : ${second as Boolean?}")
         7 -> return CLogger.i("GroupInvitationManager", "Send group deleted message : ${second as Boolean?}")
         8 -> return CLogger.i("GroupInvitationManager", "Send group member updates message : ${second as Boolean?}")
         9 -> return CLogger.i("GroupInvitationManager", "Send event synced message : ${second as Boolean?}")
         // Local calendars are listed by ascending id; equal ids compare as equal.
         10 -> return (first as CalendarChild).id.compareTo((second as CalendarChild).id)
         // An account's calendars are listed by access level, highest first.
         11 -> return (second as CalendarChild).accessLevel.compareTo((first as CalendarChild).accessLevel)
         12 -> return areEquivalent(first, second)
         13 -> return compareContentExpireTime(first as Weather, second as Weather)
         14 -> return compareUpdateTime(first as Weather, second as Weather)
         15 -> return compareForecastExpireTime(first as Weather, second as Weather)
         16 -> {
            // The login result is cast to a non-null Boolean, so a null first argument throws
            // here. The Bundle may be null.
            val loginResult = first as Boolean
            return SamsungAccountTokenHelper.loginCallback(loginResult, second as Bundle?)
         }
         17 -> {
            // Sorts by weight (the image's total score) in descending order
            val image1 = first as ImageInfoData
            val image2 = second as ImageInfoData
            // Higher weight sorts first. Equal weights compare as equal.
            return image2.totalScore.compareTo(image1.totalScore)
         }
         // Both apps may be null; the cast lets null through to compareNotiApps.
         18 -> return compareNotiApps(first as NotiApp?, second as NotiApp?)
         // Now bar apps by name, ignoring case and accents.
         19 -> return Collator.getInstance().apply { strength = Collator.PRIMARY }
            .compare((first as AppItem).appName, (second as AppItem).appName)
         // Items may be null here, as in branches 21 and 22; the casts accept null.
         20 -> return QuickPanelFragment.compareQuickPanelItems(first as QuickPanelItem?, second as QuickPanelItem?)
         21 -> return SearchAllSuggestionsCreator.compareSuggestionStrings(first as SearchSuggestionTAGItem?, second as SearchSuggestionTAGItem?)
         // The result is whatever isVolumeItemEnabled returns, not an ordering.
         22 -> return ActionFragment.isVolumeItemEnabled(first as AdvancedListAdapter?, second as Int?)
         23 -> {
            // Compares by app name, falling back to the tile name when both app names are empty
            val tile1 = first as TileInfo
            val tile2 = second as TileInfo
            // Null app and tile names become "", so an app without a name sorts before any named
            // app. For example, "" vs "Maps" gives a negative result.
            val appName1 = tile1.app ?: ""
            val appName2 = tile2.app ?: ""
            val tileName1 = tile1.name ?: ""
            val tileName2 = tile2.name ?: ""
            // One name being empty and the two comparing equal means both are empty; only then are
            // tile names compared. For example, two empty app names with tiles "Alarm" and "Timer"
            // give a negative result. "maps" vs "Maps" gives 0 without looking at the tile names.
            return if ((appName1.isEmpty() || appName2.isEmpty()) && appName1.compareTo(appName2, ignoreCase = true) == 0)
               tileName1.compareTo(tileName2, ignoreCase = true)
            else
               appName1.compareTo(appName2, ignoreCase = true)
         }
         24 -> {
            // A multi-info tile's model is its TileUIComponent (TilesUtils.toMultiInfoTileModel).
            val model1 = first as TileUIComponent
            val model2 = second as TileUIComponent
            // Names are compared ignoring case and accents, in the default locale's order.
            val collator = Collator.getInstance()
            collator.strength = Collator.PRIMARY
            return collator.compare(model1.name, model2.name)
         }
         // These Weather types come from the api package, distinct from those in branches 13 to
         // 15, so the two sets of branches are not interchangeable.
         25 -> return com.samsung.android.weather.api.entity.weather.compareForecastExpireTime(
                 first as com.samsung.android.weather.api.entity.weather.Weather,
                 second as com.samsung.android.weather.api.entity.weather.Weather)
         26 -> return com.samsung.android.weather.api.entity.weather.compareUpdateTime(
                 first as com.samsung.android.weather.api.entity.weather.Weather,
                 second as com.samsung.android.weather.api.entity.weather.Weather)
         27 -> {
            // The current location comes first, the rest are ordered by priority
            val city1 = (first as LocationRecord).cityInfo
            val city2 = (second as LocationRecord).cityInfo
            // A record whose city id is "cityId:current" comes first. If both records are current,
            // they compare as equal.
            return when {
               // For example, current vs a city with priority 1 gives -1, and a city with priority
               // 1 vs current gives 1.
               city1?.cityId == "cityId:current" -> if (city2?.cityId == "cityId:current") 0 else -1
               city2?.cityId == "cityId:current" -> 1
               // Equal priorities, including both null, compare as equal.
               city1?.priority == city2?.priority -> when {
                  "cityId:current" == city1?.cityId -> -1
                  "cityId:current" == city2?.cityId -> 1
                  else -> 0
               }
               else -> {
                  // If exactly one priority is null, that record sorts after the other. For
                  // example, 2 vs null gives -1.
                  val priority2 = city2?.priority
                  if (priority2 == null) -1 else city1?.priority?.compareTo(priority2) ?: 1
               }
            }
         }
         28 -> {
            // Folds a combined context into its text: its elements' texts joined by ", ".
            val acc = first as String
            val element = second as CoroutineContext.Element
            // For example, folding elements A then B from "" gives "A" and then "A, B".
            return if (acc.isEmpty()) element.toString() else "$acc, $element"
         }
         else -> {
            // Adds the element while keeping the continuation interceptor last
            val acc = first as CoroutineContext
            val element = second as CoroutineContext.Element
            // Removing any element with the same key first makes the new element replace it rather
            // than appear twice.
            val removed = acc.minusKey(element.key)
            // If only that same-key element was present, the new element alone is the result.
            if (removed === EmptyCoroutineContext) {
               return element
            }
            val interceptor = removed[ContinuationInterceptor]
            if (interceptor == null) {
               // With no interceptor present, the element is appended as the outermost entry.
               return CombinedContext(removed, element)
            }
            val left = removed.minusKey(ContinuationInterceptor)
            return if (left === EmptyCoroutineContext)
               // For example, with acc = [Job, Dispatcher] and a new Name element: left is Job,
               // and the result is ((Job, Name), Dispatcher). The interceptor ends up as the
               // outermost element, which is what CombinedContext.get checks first.
               CombinedContext(element, interceptor)
            else
               CombinedContext(CombinedContext(left, element), interceptor)
         }
      }
   }
}
