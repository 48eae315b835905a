/*
 * Routes a tapped settings, tips or menu search result to the screen, activity or external app
 * that shows it. onSettingsItemClicked is the entry point: it checks the item's state bits against
 * the current connection type and then calls launchSearchItem. launchSearchItem picks a path from
 * the fragment name, depth and menu type: a direct second-level fragment or activity launch, a
 * conditional root-level launch, or a first-depth item launch. Root-level launches carry the
 * fragment name and click id in an Intent to onRootActivityItemClick, which either opens a special
 * target for known click ids or instantiates the fragment class to choose a navigator. Several
 * paths then store "asset_menuId" in SearchPreference as the clicked search result.
 * getSettingsItemDataFromBundle separately turns a JSON object into a SearchSettingsItem.
 */
package com.samsung.android.waterplugin.searchable.navigationhelper

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.samsung.android.companionapps.musictransfer.ui.TransferMainActivity
import com.samsung.android.companionapps.softwareupdate.SoftwareUpdateEventHandler
import com.samsung.android.companionservice.searchable.SearchableMenuItems
import com.samsung.android.companionservice.searchable.entity.settingsandtips.SearchSettingsAndTipsItems
import com.samsung.android.companionservice.searchable.entity.settingsandtips.SearchSettingsItem
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.uhm.framework.ui.base.BaseFragment
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.activity.SettingsNavigator
import com.samsung.android.waterplugin.activity.inlinecue.util.CardUtils
import com.samsung.android.waterplugin.fmw.main.FMWMainFragment
import com.samsung.android.waterplugin.quickpanel.util.QuickPanelUIUtils
import com.samsung.android.waterplugin.searchable.datamanager.SearchPreference
import com.samsung.android.waterplugin.searchable.datamanager.WMSettingsFragmentFactory
import com.samsung.android.waterplugin.searchable.datamanager.shealth.ISHealthSearchSettings
import com.samsung.android.waterplugin.searchable.datamanager.shealth.SHealthSearchSettingsFactory
import com.samsung.android.waterplugin.searchable.model.SearchPreferenceIds
import com.samsung.android.waterplugin.searchable.utils.DrawerMenuLaunchUtil
import com.samsung.android.waterplugin.searchable.utils.SearchConnectionTypes
import com.samsung.android.waterplugin.searchable.utils.SearchDeviceConnectionUtil
import com.samsung.android.waterplugin.searchable.utils.SearchInAppStoreUtil
import com.samsung.android.waterplugin.searchable.utils.SearchLog
import com.samsung.android.waterplugin.searchable.utils.ToastUtil
import com.samsung.android.waterplugin.searchable.utils.bitAtGivenPosSetOrUnset
import com.samsung.android.waterplugin.settings.module.SettingsFragment
import com.samsung.android.waterplugin.tipsandusermanual.TipsAndUserManualBaseFragment
import com.samsung.android.waterplugin.utils.HealthLaunchUtils
import com.samsung.android.waterplugin.utils.HostManagerUtils
import com.samsung.android.waterplugin.watchface.home.activity.WatchFaceMainActivity
import java.util.Objects
import org.json.JSONException
import org.json.JSONObject

@Suppress("DEPRECATION")
object SearchSettingsAndTipsLaunchHelper {
    private val TAG = "SearchSettingsAndTipsLaunchHelper"
    /**
     * This and the next two click-id values are matched in onRootActivityItemClick. They open the
     * app store, the quick panel or the find-my-watch target instead of instantiating a fragment
     * class.
     */
    private val STORE_CLICK_ID = "store"
    private val QUICK_PANEL_CLICK_ID = "customization_quick_settings_layout"
    private val FIND_MY_WATCH_ID = "find_my_watch"
    /**
     * Key for the click id in intent extras and in the second-level launch bundle.
     */
    private val CONDITIONAL_CLICK_ID = "click_id"
    private val FRAGMENT_NAME = "fragment_name"
    /**
     * Substituted for an empty click id so that onRootActivityItemClick passes its emptiness
     * check. It matches none of the special ids, so control falls through to the fragment-class
     * launch.
     */
    private val FAKE_CLICK_ID = "fake_click_id"
    /**
     * Compared with the item's fragment field in launchSearchItem, so that S-Health items skip the
     * fragment factory.
     */
    private val S_HEALTH_APP = "SHealthApplication"
    /**
     * Public extra key, set to true on the launch intents and bundles built here to mark a launch
     * as coming from search.
     */
    const val SEARCH_NAV_FLAG = "navigation_from_search"

    /**
     * Handles items with an empty fragment name and non-zero depth. Some branches build an Intent
     * that is started at the end; others delegate to a helper and leave myIntent null, so nothing
     * more is started.
     */
    private fun launchActivityAndShowEffect1DepthItem(context: Context, deviceID: String, asset: String = "", menuId: Int, clickId: String) {
        SearchLog.d(TAG, "launchActivityAndShowEffect1DepthItem() menuId: $menuId clickId: $clickId")
        var myIntent: Intent? = null
        // The menu item is resolved from the asset and menu id together, so the same menuId can
        // map to different items under different assets.
        val item = SearchableMenuItems.getItem(asset, menuId)
        when {
            // Image and music transfer items all open the transfer activity, with the click id
            // passed along so it can pick the target screen.
            item == SearchableMenuItems.COPY_IMAGES_TO_WATCH || item == SearchableMenuItems.ADD_TRACKS ||
            item == SearchableMenuItems.AUTO_SYNC || item == SearchableMenuItems.AUTO_SYNC_MUSIC ||
            item == SearchableMenuItems.DELETE_IMAGES || item == SearchableMenuItems.DELETE_TRACKS || item == SearchableMenuItems.MANAGE_CONTENT ||
            item == SearchableMenuItems.MUSIC_TRACKS_ON_WATCH -> {
                myIntent = Intent(context, TransferMainActivity::class.java)
                myIntent!!.putExtra(CONDITIONAL_CLICK_ID, clickId)
            }
            item == SearchableMenuItems.WATCH_FACE_CUSTOMIZE -> {
                SearchLog.i(TAG, "launchActivityAndShowEffect1DepthItem() launchCustomizeWatchFace")
                myIntent = Intent(context, WatchFaceMainActivity::class.java)
                // FLAG_ACTIVITY_NO_USER_ACTION stops Android from sending onUserLeaveHint to the
                // activity being left.
                myIntent!!.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)

            }
            item == SearchableMenuItems.DOWNLOAD_AND_INSTALL || item == SearchableMenuItems.AUTO_INSTALL || item == SearchableMenuItems.WATCH_SOFTWARE_UPDATE -> {
                SearchLog.i(TAG, "launchActivityAndShowEffect1DepthItem() launch Watch Software Update")
                // The software update handler opens the menu itself from the click id, so no
                // intent is built here.
                SoftwareUpdateEventHandler.showMenu(context, clickId)
            }
            // This asset check comes after the item checks, so a tips asset whose item matched an
            // earlier branch takes that branch instead.
            TextUtils.equals(asset, "tips_and_user_manual") -> {
                TipsLaunchHelperUtil.launchTipsForMenuId(menuId, deviceID, context)
            }
            item == SearchableMenuItems.APP_NAME_S_HEALTH || item == SearchableMenuItems.APP_NAME_S_HEALTH_JP -> {
                SearchLog.i(TAG, "launchActivityAndShowEffect1DepthItem() launch samsung health")
                // The health intent is always started. It is pinned to the health package when
                // that app is installed. On a China model without the app, it points at the app's
                // store product page. Otherwise it is started as HealthLaunchUtils built it.
                myIntent = HealthLaunchUtils.makeHealthLaunchIntent(context)
                if (HealthLaunchUtils.isHealthAppInstalled(context)) {
                    SearchLog.i(TAG, "launchActivityAndShowEffect1DepthItem() health application is installed")
                    myIntent!!.`package` = "com.sec.android.app.shealth"
                } else {
                    if (SharedCommonUtils.isChinaModel(context)) {
                        SearchLog.i(TAG, "launchActivityAndShowEffect1DepthItem() health app not installed and china model")
                        myIntent!!.data = Uri.parse("samsungapps://ProductDetail/com.sec.android.app.shealth")
                    }
                }
            }
            item == SearchableMenuItems.MOBILE_PLANS ->{
                WatchSettingsMenuLaunchUtil.launchMobilePlansMenu(context)
            }
            else -> {
                SearchLog.dw(TAG, "launchActivityAndShowEffect1DepthItem() not a valid menu ID $menuId")

            }
        }
        // Only the transfer, watch face and health branches reach here with a non-null intent.
        if (null != myIntent) {
            myIntent.putExtra(SEARCH_NAV_FLAG, true)
            context.startActivity(myIntent)
        }
    }

    @SuppressLint("NewApi")
    private fun launchRootActivityItem(context: Context, fragmentName: String, asset: String = "", menuId: Int, clickId: String) {
        var fragmentName = fragmentName
        var clickId = clickId
        SearchLog.d(TAG, "launchRootActivityItem() inside fragmentName: $fragmentName menuId: $menuId clickId: $clickId")
        val myIntent = Intent()
        myIntent.putExtra(FRAGMENT_NAME, fragmentName)
        myIntent.putExtra(SEARCH_NAV_FLAG, true)
        val item = SearchableMenuItems.getItem(asset, menuId)
        // Drawer assets go straight to the drawer launcher, and the prepared intent is unused.
        if (TextUtils.equals(asset, "drawer")) {
            DrawerMenuLaunchUtil.launchDrawerMenu(context, item)
        } else
            when (item) {
                SearchableMenuItems.STORE -> {
                    // For STORE the click id is not replaced when empty. An empty id makes
                    // onRootActivityItemClick only log and launch nothing.
                    myIntent.putExtra(CONDITIONAL_CLICK_ID, clickId)
                    onRootActivityItemClick(context, myIntent)
                }
                SearchableMenuItems.WATCH_FACE -> {
                    myIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)
                    if (TextUtils.isEmpty(clickId)) {
                        // Example: clickId "" becomes "fake_click_id". onRootActivityItemClick
                        // then skips its special cases and launches the class for fragmentName.
                        clickId = FAKE_CLICK_ID
                    }
                    myIntent.putExtra(CONDITIONAL_CLICK_ID, clickId)
                    onRootActivityItemClick(context, myIntent)
                }
                SearchableMenuItems.APP_SCREEN, SearchableMenuItems.TILES, SearchableMenuItems.QUICK_PANEL, SearchableMenuItems.WATCH_SETTINGS,
                SearchableMenuItems.TIPS_AND_USER_MANUAL, SearchableMenuItems.TIPS_AND_USER_GUIDE -> {
                    if (TextUtils.isEmpty(clickId)) {
                        clickId = FAKE_CLICK_ID
                    }
                    myIntent.putExtra(CONDITIONAL_CLICK_ID, clickId)
                    onRootActivityItemClick(context, myIntent)
                }
                SearchableMenuItems.FIND_MY_WATCH -> {
                    val deviceId = HostManagerUtils.getCurrentDeviceID(context)
                    SearchLog.d(TAG, "launchRootActivityItem() deviceId: $deviceId")
                    // The launch runs on the main looper 50 ms later, after this method has
                    // returned. The lambda captures and later reassigns fragmentName and clickId.
                    Handler(Looper.getMainLooper()).postDelayed({
                        // The external find app is tried first. The in-plugin FMWMainFragment is
                        // used only when launchSTF returns false.
                        if (CardUtils.launchSTF(context, deviceId!!)) {
                            SearchLog.i(TAG, "launchRootActivityItem() navigateToFindWearable: opening stf app")
                        } else {
                            // The original fragment name is overwritten. With clickId
                            // "find_my_watch", onRootActivityItemClick sees a non-empty name and
                            // opens FMWMainFragment as a second-level fragment.
                            fragmentName = FMWMainFragment::class.qualifiedName!!
                            myIntent.putExtra(FRAGMENT_NAME, fragmentName)
                            if (TextUtils.isEmpty(clickId)) {
                                clickId = FAKE_CLICK_ID
                            }
                            myIntent.putExtra(CONDITIONAL_CLICK_ID, clickId)
                            onRootActivityItemClick(context, myIntent)
                        }
                    }, 50)
                }
                else -> SearchLog.i(TAG, "launchRootActivityItem() not a valid menu ID")
            }
    }

    @SuppressLint("LongLogTag")
    private fun onRootActivityItemClick(context: Context, data: Intent?) {
        var data = data
        if (null != data) {
            if (!TextUtils.isEmpty(data!!.getStringExtra(CONDITIONAL_CLICK_ID))) {
                val clickId = data.getStringExtra(CONDITIONAL_CLICK_ID)
                SearchLog.i(TAG, "onRootActivityItemClick() clickId: $clickId")
                var fragmentName = data.getStringExtra(FRAGMENT_NAME)
                if (fragmentName == null){
                    // A missing fragment name becomes "". The find-my-watch case below reads that
                    // as "open the external activity".
                    fragmentName = ""
                }
                SearchLog.i(TAG, "onRootActivityItemClick() fragment name: $fragmentName")

                // The class is resolved before the click-id switch, so the factory runs even for
                // the store and quick panel ids, which ignore it.
                val myClass = WMSettingsFragmentFactory.create(fragmentName)
                SearchLog.i(TAG, "onRootActivityItemClick() fragment Class : $myClass")
                if (!TextUtils.isEmpty(clickId)) {
                    when (clickId) {
                        STORE_CLICK_ID -> {
                            SearchInAppStoreUtil.launchAppStore(context)
                            return
                        }
                        QUICK_PANEL_CLICK_ID -> {
                            SearchLog.i(TAG, "onRootActivityItemClick() launch QuickPanelFragment")
                            QuickPanelUIUtils.showQuickPanel(context)
                            return
                        }
                        FIND_MY_WATCH_ID -> {
                            // A non-empty name opens that fragment in the plugin. An empty name
                            // starts the incoming intent itself as an activity.
                            if (fragmentName!!.isNotEmpty()) {
                                SearchLog.i(TAG, "onRootActivityItemClick() find my watch in plugin")
                                Navigator.startSecondLvlFragment(context, myClass)
                                return
                            } else {
                                SearchLog.i(TAG, "onRootActivityItemClick() find my devices in smart things")
                                context.startActivity(data)
                                return
                            }
                        }
                    }
                    try {
                        // Each check creates a new instance, so up to three objects may be built.
                        // The order is BaseFragment, then SettingsFragment, then
                        // AppCompatActivity. A class matching none of them opens nothing.
                        if (myClass.newInstance() is BaseFragment) {
                            Navigator.startSecondLvlFragment(context, myClass)
                        } else if (myClass.newInstance() is SettingsFragment) {
                            com.samsung.android.waterplugin.activity.SettingsNavigator.startActivity(context, myClass, null)
                        } else if (myClass.newInstance() is AppCompatActivity) {
                            val myIntent = Intent(context, myClass)
                            context.startActivity(myIntent)
                        }
                    } catch (e: NoSuchFieldException) {
                        SearchLog.e(TAG, "onRootActivityItemClick() Exception " + e.message)
                        e.printStackTrace()
                    } catch (e: IllegalAccessException) {
                        SearchLog.e(TAG, "onRootActivityItemClick() Exception " + e.message)
                        e.printStackTrace()
                    } catch (ee: NullPointerException) {
                        LogUtils.searchErrorStrings("onRootActivityItemClick() Exception ", ee.message, TAG)
                    } catch (ee: ClassNotFoundException) {
                        LogUtils.searchErrorStrings("onRootActivityItemClick() Exception ", ee.message, TAG)
                    }
                } else {
                    SearchLog.e(TAG, "onRootActivityItemClick() clickId is empty")
                }
            } else {
                SearchLog.i(TAG, "onRootActivityItemClick() clickId is not present")
            }
        }
    }

    @Throws(JSONException::class)
    fun getSettingsItemDataFromBundle(jsonObject: JSONObject): SearchSettingsItem {
        val asset = jsonObject.get("asset") as String
        val title = jsonObject.get("title") as String
        val fragment = jsonObject.get("fragment") as String
        val depth = jsonObject.get("depth") as String
        val menutype = jsonObject.get("menutype") as Int
        val menuid = jsonObject.get("menuid") as Int
        val state = jsonObject.get("state") as Int
        val clickid = jsonObject.get("clickid") as String

        // The item gets id -1, and the remaining text fields passed here are empty. Only the
        // values read above, plus the literal flags, carry data.
        val itemData = SearchSettingsAndTipsItems(-1, asset, title, "", "", "", depth,
                fragment, true, "", menutype, menuid, state, clickid, 0, "")

        val item = SearchSettingsItem(itemData, ArrayList<String>(), asset)
        // The view type is a fixed literal, and no action controller is attached.
        item.viewType = 1001
        item.actionController = null

        SearchLog.d(TAG, "getSettingsItemDataFromBundle() item: $item")
        return item
    }

    /**
     * Chooses the launch path in this order: empty or non-empty fragment name, then the S-Health
     * name, then depth and menu type.
     */
    fun launchSearchItem(context: Context, deviceID: String, settingsItem: SearchSettingsAndTipsItems) {
        val menuType: Int = settingsItem.menuType
        val menuId: Int = settingsItem.menuId
        val asset: String = settingsItem.asset
        // Depth is stored as a string. A null depth throws NullPointerException, and a non-numeric
        // depth throws NumberFormatException. Neither is among the exceptions caught below.
        val depth: Int = Integer.parseInt(Objects.requireNonNull(settingsItem.depth))
        val fragment: String = settingsItem.fragment

        // Example: asset "settings" with menuId 12 gives "settings_12". This is the value saved as
        // the clicked search result.
        val prefValue: String = asset + "_" + menuId
        SearchLog.iw(TAG, "launchSearchItem() inside " +
                "menuType: $menuType depth: $depth")

        try {
            if (!TextUtils.isEmpty(fragment)) {
                if (fragment == S_HEALTH_APP) {
                    val sSearchHealth: ISHealthSearchSettings? = SHealthSearchSettingsFactory().getSHealthSearchSettings()
                    // The factory may return null; the safe call then makes this a no-op. No
                    // preference is saved on this path.
                    sSearchHealth?.launchSHealthWithClickId(context, settingsItem.clickId)
                } else if ((depth != 0 && (bitAtGivenPosSetOrUnset(menuType, 2) == 0)) || (depth != 0 && (menuType == 2))) {
                    SearchLog.iw(TAG, "launchSearchItem() 2nd level menu opened.")
                    val myClass = WMSettingsFragmentFactory.create(fragment)
                    SearchLog.d(TAG, "launchSearchItem() myClass: $myClass")
                    // mark the launch as coming from search
                    var bun :Bundle = Bundle()
                    bun.putBoolean("launch_type_search",true)
                    bun.putString(CONDITIONAL_CLICK_ID, settingsItem.clickId)
                    bun.putBoolean(SEARCH_NAV_FLAG,true)
                    // One instance is created only to test its type, and the navigators receive
                    // the class. WMSettingsFragmentFactory failures surface as the exceptions
                    // caught at the end.
                    val instance = myClass.newInstance()
                    // SettingsFragment and AppCompatActivity are tested before the Tips type, and
                    // the Tips type before the generic fragment types. A class matching several of
                    // these takes the first branch.
                    if (instance is SettingsFragment || instance is AppCompatActivity) {
                        // For fragments of type SettingsFragment in Settings module
                        SearchLog.i(TAG, "launchSearchItem() instance of SettingsFragment or AppCompatActivity")
                        com.samsung.android.waterplugin.activity.SettingsNavigator.startActivity(context, myClass, intentHandler = null, bundle = bun)
                        SearchPreference.putString(prefValue, SearchPreferenceIds.SEARCH_RESULT_ADAPTER_CLICKED_ITEM.id)
                        SearchLog.i(TAG, "launchSearchItem() save prefValue : $prefValue")
                    } else if (instance is TipsAndUserManualBaseFragment) {
                        val handler = object : Navigator.IntentHandler {
                            override fun addDataToIntent(intent: Intent?) {
                                intent?.putExtras(bun)
                            }
                        }
                        // The Tips path gets the same bundle through the intent handler but saves
                        // no clicked-item preference.
                        Navigator.startFragmentWithTipsActivity(context, myClass, handler)
                    } else if (instance is BaseFragment || instance is androidx.fragment.app.Fragment) {
                        // Regular base fragment
                        val handler = object : Navigator.IntentHandler {
                            override fun addDataToIntent(intent: Intent?) {
                                intent?.putExtras(bun)
                            }
                        }
                        // The bundle reaches the second-level fragment's host intent through the
                        // handler's addDataToIntent callback.
                        Navigator.startSecondLvlFragment(context, myClass, handler)
                        SearchPreference.putString(prefValue, SearchPreferenceIds.SEARCH_RESULT_ADAPTER_CLICKED_ITEM.id)
                        SearchLog.i(TAG, "launchSearchItem() save prefValue : $prefValue")
                    }
                } else {
                    SearchLog.iw(TAG, "launchSearchItem() this is conditional launch so " +
                            "we have to check some conditions and then launch : $fragment")
                    // Non-empty fragment with depth 0, or with a menuType that failed the
                    // second-level test: the conditional root-level launch decides the target. The
                    // preference is saved after the call, even though the find-my-watch branch
                    // launches later.
                    launchRootActivityItem(context, fragment, settingsItem.asset, settingsItem.menuId, settingsItem.clickId)
                    SearchPreference.putString(prefValue, SearchPreferenceIds.SEARCH_RESULT_ADAPTER_CLICKED_ITEM.id)
                    SearchLog.i(TAG, "launchSearchItem() save prefValue : $prefValue")

                }
            }else {
                SearchLog.iw(TAG, "launchSearchItem() fragment name is empty depth: $depth")
                // With no fragment name, depth 0 uses the root-level logic and any other depth
                // uses the first-depth item logic. The preference is saved in both cases.
                if (depth == 0) {
                    launchRootActivityItem(context, fragment, settingsItem.asset, settingsItem.menuId, settingsItem.clickId)
                } else {
                    launchActivityAndShowEffect1DepthItem(context, deviceID, settingsItem.asset, settingsItem.menuId, settingsItem.clickId)
                }
                SearchPreference.putString(prefValue, SearchPreferenceIds.SEARCH_RESULT_ADAPTER_CLICKED_ITEM.id)
                SearchLog.i(TAG, "launchSearchItem() save prefValue : $prefValue")

            }
        }  catch (e: ClassNotFoundException) {
            // ClassNotFoundException comes from the fragment factory, and IllegalAccessException
            // and InstantiationException come from newInstance. These are only logged, so the user
            // sees no launch and no preference is saved.
            e.printStackTrace()
            SearchLog.ew(TAG, "launchSearchItem() ClassNotFoundException $fragment")
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
            SearchLog.ew(TAG, "launchSearchItem() IllegalAccessException $fragment")
        } catch (e: InstantiationException) {
            e.printStackTrace()
            SearchLog.ew(TAG, "launchSearchItem() InstantiationException $fragment")
        }
    }

    /**
     * Gates a search-result tap on the item's state and the connection type. It then calls
     * launchSearchItem or shows a toast. A null item is treated as state 0 and never launched.
     */
    fun onSettingsItemClicked(context: Context, deviceID: String?, item: SearchSettingsAndTipsItems?) {
        SearchLog.d(TAG, "onSettingsItemClicked() enter.")

        // get state of the item
        var state: Int = (if (item != null) item.state else 0)

        // With no device id, only state 7 launches; any other state shows the disconnected toast.
        // The connection type is not consulted on this path.
        if(TextUtils.isEmpty(deviceID)){
            if(state == 7){
                var tag: String = ""
                if (item != null) {
                    tag = item.fragment?: ""
                }
                SearchLog.d(TAG,"item clicked " +tag)
                if (item != null) {
                    launchSearchItem(context, tag, item)
                }
            }else{
                ToastUtil.showMessage(context, SearchConnectionTypes.DISCONNECT.connectionId)
            }
            return
        }
        //check the state of plugin to decide if to show a toast or launch the fragment.
        val type: Int = SearchDeviceConnectionUtil.getConnectedTypeForSearch(deviceID)
        // Connection type 0 forces state 7, so every non-null item launches whatever its stored
        // state bits.
        if (type == 0)
            state = 7

        SearchLog.iw(TAG, "onSettingsItemClicked() state: $state bitToCheck $type")

        // State 7 always launches. Otherwise, the item launches only when the state bit at the
        // position given by the connection type is set.
        if (state == 7 || bitAtGivenPosSetOrUnset(state, type) == 1) {
            var tag: String = ""
            if (item != null) {
                tag = item.fragment?: ""
            }
            SearchLog.d(TAG, "onSettingsItemClicked() item clicked "+tag)
            if (item != null) {
                launchSearchItem(context, deviceID ?: "", item)
            }
        } else {
            // The toast is chosen by the connection type that failed the bit check.
            ToastUtil.showMessage(context, type)
        }
    }
}
