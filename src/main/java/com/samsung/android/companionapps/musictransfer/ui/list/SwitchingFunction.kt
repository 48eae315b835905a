/*
 * Packages many small actions into one zero-argument function object that picks an action by
 * caseIndex. Each action casts target to the type that index expects, then returns a property, the
 * result of a method call, or a newly built object. The target and index are bound at
 * construction, and invoke does the cast each time it runs. So a target that does not match its
 * index fails with ClassCastException. Index 25 rebuilds a per-person grouping of images, and any
 * index outside 0 to 28, negative ones included, reaches the final branch, which builds a
 * MainViewModelFactory.
 */
package com.samsung.android.companionapps.musictransfer.ui.list

import android.database.Cursor
import com.google.android.gms.internal.wear_companion.hs
import com.samsung.android.companionapps.musictransfer.basics.ktx.app.applicationContext
import com.samsung.android.companionapps.musictransfer.ui.list.datasource.LocalDataSource
import com.samsung.android.companionapps.musictransfer.ui.list.repository.PlaylistRepository
import com.samsung.android.companionapps.musictransfer.ui.list.watch.viewmodels.WatchOperationViewModel
import com.samsung.android.companionapps.weather.service.WeatherNotification
import com.samsung.android.companionservice.aidl.settings.SettingsDataItem
import com.samsung.android.companionservice.cmc.activator.CmcActivator
import com.samsung.android.companionservice.common.tuhmsubscriber.TuhmSubscriber
import com.samsung.android.companionservice.fmp.managers.covercase.CoverCaseStateManager
import com.samsung.android.companionservice.oobe.steps.find.FindSetupFragment
import com.samsung.android.companionservice.oobe.steps.google.GoogleAccountWaitingSetupFragment
import com.samsung.android.companionservice.oobe.steps.presteps.SelectWhoToUseSetupFragment
import com.samsung.android.companionservice.oobe.steps.tnc.TnCPrivacyDetailSetupFragment
import com.samsung.android.companionservice.service.settings.WatchSetupWizardCancelListener
import com.samsung.android.companionservice.linker.SettingsCompanionLinker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.samsung.android.companionservice.sos.service.api.CountryWiseEmergencyNumbers
import com.samsung.android.companionservice.sos.tosmigration.SOSApiFromContact
import com.samsung.android.companionservice.watchface.category.CategoryInfo
import com.samsung.android.companionservice.watchface.manager.WatchFaceReSyncManager
import com.samsung.android.companionservice.watchface.resource.WatchFaceResourceMessenger
import com.samsung.android.companionservice.watchface.watchfacemanager.WFMgrUsageLogger
import com.samsung.android.companionservice.watchstatus.devicecare.DcBaseStats
import com.samsung.android.companionservice.watchstatus.devicecare.battery.wiget.WidgetUpdater
import com.samsung.android.waterplugin.aboutgalaxywearable.hidden.DumpstateHiddenFragment
import com.samsung.android.waterplugin.aboutgalaxywearable.hidden.WatchDumpHiddenFragment
import com.samsung.android.waterplugin.dashboard.devicedashboard.DeviceDashboardBottomSheetActivity
import com.samsung.android.waterplugin.fmp.FMPMainActivity
import com.samsung.android.waterplugin.fmp.MainViewModelFactory
import com.samsung.android.wallpaper.curation.data.advanced.ImageInfoData
import com.samsung.android.wallpaper.curation.data.advanced.PersonData
import com.samsung.android.wallpaper.curation.data.category.CategoryLoader

/**
 * Both constructor values are fixed, so repeated invoke calls always run the same branch against
 * the same object.
 */
class SwitchingFunction(val target: Any, val caseIndex: Int) : kotlin.jvm.functions.Function0<kotlin.Any?> {
  override fun invoke(): kotlin.Any? {
    // Branches that read a field hand back the current reference, so the caller sees later changes
    // made through it.
    when (caseIndex) {
      0 -> {
        return PlaylistRepository.get((target as SyncPlaylistFragment).applicationContext())
      }

      1 -> {
        return ItemAsyncUpdater((target as SyncPlaylistFragment.Adapter).itemAsyncLoader())
      }

      2 -> {
        return (target as SyncPlaylistViewModel).cachePlaylistIds
      }

      3 -> {
        return (target as LocalDataSource).logger
      }

      4 -> {
        return (target as WatchOperationViewModel).getApplication<android.app.Application>()
      }

      5 -> {
        return (target as WeatherNotification).serviceConn
      }

      6 -> {
        return (target as CmcActivator).cmcSetting
      }

      7 -> {
        return (target as TuhmSubscriber).sendStubUrlRequest()
      }

      8 -> {
        return (target as CoverCaseStateManager).mCoverCaseStateListener
      }

      9 -> {
        return (target as FindSetupFragment).startLocationTnCActivity()
      }

      10 -> {
        return (target as GoogleAccountWaitingSetupFragment).isKidsMode
      }

      11 -> {
        return (target as SelectWhoToUseSetupFragment).showPermissionDetails()
      }

      12 -> {
        return (target as TnCPrivacyDetailSetupFragment).showPrivacyPolicyDetail()
      }

      13 -> {
        return (target as WatchSetupWizardCancelListener).messageClient
      }

      14 -> {
        // The coroutine runs on the main dispatcher in a fresh scope not bound to any lifecycle,
        // and the branch returns its Job rather than any result of onDataChanged.
        return CoroutineScope(Dispatchers.Main).launch { SettingsCompanionLinker.onDataChanged(target as SettingsDataItem) }
      }

      15 -> {
        return (target as CountryWiseEmergencyNumbers).subscriptionManager
      }

      16 -> {
        // Each call advances the cursor one row and returns the same cursor on that row, or null
        // once rows run out, so repeated invokes walk the whole result set.
        return (target as Cursor).let { if (it.moveToNext()) it else null }
      }

      17 -> {
        return (target as CategoryInfo).categories
      }

      18 -> {
        return WatchFaceReSyncManager.createResyncAction(target as WatchFaceReSyncManager)
      }

      19 -> {
        return WatchFaceReSyncManager.DataLayer.createDataLayerAction(target as WatchFaceReSyncManager.DataLayer)
      }

      20 -> {
        return (target as WatchFaceResourceMessenger).requestWatchToOpenfileTransferServer()
      }

      21 -> {
        return (target as WFMgrUsageLogger).log()
      }

      22 -> {
        return (target as DcBaseStats).LISTENER_IDENTIFIER_KEY
      }

      23 -> {
        return (target as WidgetUpdater).mBatteryManager
      }

      24 -> {
        // Normalization is purely lexical: "a/./b/../c" becomes "a/c", and the file system is not
        // consulted.
        return java.io.File(target as kotlin.String).normalize()
      }

      25 -> {
        val pum: hs = target as hs
        val cl: ArrayList<CategoryLoader> = pum.d as ArrayList<CategoryLoader>
        // Only an exact, case-sensitive "People" name matches. With no match, nothing is modified
        // and Unit is returned.
        val p: CategoryLoader? =
          cl.firstOrNull { return@firstOrNull it.categoryName == "People" }
        if (p != null) {
          val pm: HashMap<Int?, ArrayList<ImageInfoData>?> = (pum.e as com.google.android.material.shape.n_2).i as HashMap<Int?, ArrayList<ImageInfoData>?>
          // Clearing first makes each run replace the grouping instead of adding to an earlier
          // one.
          pm.clear()
          val dl: ArrayList<ImageInfoData> = p.results as ArrayList<ImageInfoData>
          for (d: ImageInfoData in dl) {
            // The first image for a personId creates its list. For example, personIds 3, 3 and 7
            // give {3: [a, b], 7: [c]}.
            if (pm.get(d.personId) == null) {
              pm.put(d.personId, ArrayList())
            }
            // The safe cast skips an entry that is not an ArrayList instead of throwing.
            pm.get(d.personId).let { return@let (it as? ArrayList<ImageInfoData?>)?.add(d) }
          }
          pum.f("Total persons : " + pm.size)
          val pl: ArrayList<PersonData> = pum.f as ArrayList<PersonData>
          // The list is emptied and then refilled with exactly one PersonData per map entry.
          pl.clear()
          var imageCountInfo: kotlin.String = ""
          for (pde in pm.entries) {
            // The cast to Number requires a non-null personId key at this point.
            val key: Int = (pde.key as Number).toInt()
            val isDl: ArrayList<ImageInfoData> = pde.value as ArrayList<ImageInfoData>
            // Appends one "[key, count]" pair per person, so the example above logs "[3, 2][7,
            // 1]".
            imageCountInfo += "[" + key + ", " + isDl.size + "]"
            pum.c().a("[" + key + "] " + isDl.map { return@map it.secMediaId })
            pl.add(PersonData(key, isDl))
          }
          // Sorting is skipped for zero or one person, where the order cannot change.
          if (pl.size > 1) {
            pl.sortWith(com.airbnb.lottie.parser.moshi.c(8))
          }
          pum.f("Person image count : " + imageCountInfo)
        }
        // Every path through this branch returns Unit, so callers get no signal of whether a
        // People category existed.
        return Unit
      }

      26 -> {
        return DumpstateHiddenFragment.onCancelTapped(target as DumpstateHiddenFragment)
      }

      27 -> {
        return WatchDumpHiddenFragment.onCancelTappedLambda(target as WatchDumpHiddenFragment)
      }

      28 -> {
        return DeviceDashboardBottomSheetActivity.finishSheet(target as DeviceDashboardBottomSheetActivity)
      }

      else -> {
        val activity: FMPMainActivity = target as FMPMainActivity
        var deviceId: kotlin.String? = activity.getIntent().getStringExtra("device_id")
        // A missing "device_id" extra becomes an empty string, so the factory never receives null.
        if (deviceId == null) {
          deviceId = ""
        }
        return MainViewModelFactory(deviceId)
      }
    }
  }
}
