/*
 * Shows the safety and emergency main screen for one watch, with rows for medical info, emergency
 * SOS, the emergency contacts message and hard fall detection. The view model is shared with the
 * host activity and built from the fragment's device ID, and its LiveData drives the fall switch
 * and the contacts row subtitle. During view setup, flags the watch puts in the activity intent
 * can turn fall detection on or open the contact list; the flags are then removed. Kids-mode
 * watches hide the fall row and take the subtitle from another state. From onStart to onStop a
 * broadcast receiver is registered, and on Android 12L or older, or on non-Samsung phones, the
 * stored SOS contacts are synced with the phone's contacts.
 */
package com.samsung.android.waterplugin.sos.v4.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.samsung.android.companionapps.contacts.ui.util.DeviceIdUtil
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil
import com.samsung.android.companionservice.aidl.sos.SOSContact
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.databinding.SosMainFragmentV4Binding
import com.samsung.android.waterplugin.settings.list.SettingsListView
import com.samsung.android.waterplugin.sos.common.SosBaseFragment
import com.samsung.android.waterplugin.sos.common.features.soskidsrecipient.SOSKidsRecipientFragment
import com.samsung.android.waterplugin.sos.common.features.sosrecipient.SOSRecipientFragment
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionUseCase
import com.samsung.android.waterplugin.sos.common.utils.SOSContactUtils
import com.samsung.android.waterplugin.utils.SALogUtil
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.TextBuilder

class SOSMainFragmentV4 : SosBaseFragment() {
   override val mTag = "SOSMainFragmentV4"

   /**
    * Scoped to the host activity, so other fragments of that activity share this instance; the
    * factory only runs when the model is first created and needs a non-null device ID.
    */
   val viewModel: SOSMainViewModelV4 by activityViewModels { createFactory(this) }

   /**
    * Set in onCreateView and cleared in onDestroyView, so each binding!! here is only valid while
    * the view exists.
    */
   var binding: SosMainFragmentV4Binding? = null

   override fun initOnViewCreatedBeforeAddingListeners() {
      setHasOptionsMenu(true)
      binding!!.medicalInfoItem.setOnClickListener(SOSMainFragmentV4ClickListener(this, 0))
      // A click listener rather than a checked-change listener, so the programmatic isChecked
      // writes below and in the fallDetectState observer do not push the setting back to the use
      // case; the value read here is the state after the user's toggle.
      binding!!.fallDetectMenuItem.switch.setOnClickListener {
         val isChecked = binding!!.fallDetectMenuItem.switch.isChecked
         (viewModel.dependencies.hardFallDetectionUseCase as FallDetectionUseCase).updateHardFallDetection(isChecked)
         logFallDetectionSetting(isChecked)
      }
      binding!!.sendSosMenuItem.setOnClickListener(SOSMainFragmentV4ClickListener(this, 2))
      binding!!.fallDetectMenuItem.setOnClickListener(SOSMainFragmentV4ClickListener(this, 3))
      binding!!.sendMessageToDoubleItem.setOnClickListener(SOSMainFragmentV4ClickListener(this, 4))
      // Each flag is handled at most once: the extras are removed afterwards, so recreating the
      // view with the same intent does not repeat the action.
      if (activity != null && activity!!.intent != null) {
         if (activity!!.intent.getBooleanExtra("watch_turn_on_fall_detection", false)) {
            logInfo("watch trigger: fall_detection")
            binding!!.fallDetectMenuItem.switch.isChecked = true
            if (context != null) {
               binding!!.fallDetectMenuItem.switch
                  .setContentDescription(context!!.getString(R.string.hard_fall_detection_text))
            }
            (viewModel.dependencies.hardFallDetectionUseCase as FallDetectionUseCase).updateHardFallDetection(true)
            logFallDetectionSetting(true)
         } else if (activity!!.intent
               .getBooleanExtra("watch_turn_on_emergency_list_page", false)
         ) {
            logInfo("watch trigger: emergency list page")
            context?.let { context ->
               if (isKidsMode()) {
                  SOSKidsRecipientFragment()
                  Navigator.startSecondLvlFragment(context, SOSKidsRecipientFragment::class.java)
               } else {
                  // Above API 32 on Samsung phones the phone's own emergency contacts group is
                  // shown; otherwise the in-app recipient page is used. onStart uses the opposite
                  // condition to decide when to sync stored contacts.
                  if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2 && SharedCommonUtils.isSamsungDevice()) {
                     openEmergencyContactPage()
                  } else {
                     Navigator.startSecondLvlFragment(
                        context,
                        SOSRecipientFragment::class.java
                     )
                  }
               }
            }
         }
         activity!!.intent.removeExtra("watch_turn_on_fall_detection")
         activity!!.intent.removeExtra("watch_turn_on_emergency_list_page")
      }

      // Both sources feed the same subtitle; which one is observed is fixed when the view is set
      // up.
      if (isKidsMode()) {
         viewModel.detectFallsState.observe(viewLifecycleOwner) { sosMessage ->
            updateSendMessageSubText(sosMessage as String)
         }
      } else {
         viewModel.sendSosesState.observe(viewLifecycleOwner) { sosMessage ->
            updateSendMessageSubText(sosMessage as String)
         }
      }

      viewModel.fallDetectState.observe(viewLifecycleOwner) { enabled: Boolean ->
         binding!!.fallDetectMenuItem.switch.isChecked = enabled
      }
   }

   override fun getTitle(): String {
      // Versions up to and including 4 keep the SOS title; version 5 shows the
      // safety-and-emergency title.
      return if (viewModel.dependencies.sosVersion <= 4) {
         getString(R.string.sos_fragment_title_main)
      } else {
         getString(R.string.safety_and_emergency_title)
      }
   }

   /**
    * An empty message hides the subtitle; a non-empty one, such as "Mom", makes it visible and
    * shows that text.
    */
   fun updateSendMessageSubText(sosMessage: String) {
      logInfo("handleSendMessageToStringUpdated: [$sosMessage]")
      if (sosMessage.isEmpty()) {
         binding!!.sendMessageToDoubleItem.setSubTextVisibility(View.GONE)
      } else {
         binding!!.sendMessageToDoubleItem.setSubTextVisibility(View.VISIBLE)
         binding!!.sendMessageToDoubleItem.setSubText(sosMessage)
      }
   }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)
      setUpTopPadding(binding!!.root)
      binding!!.medicalInfoItem.setText(R.string.sos_option_menu_medical_info_title)
      binding!!.medicalInfoItem.setTextColor(
         resources.getColor(
            R.color.sos_main_item_text_color,
            null
         )
      )
      binding!!.sendMessageToDoubleItem.setText(R.string.setting_safety_emergency_contact)
      binding!!.sendMessageToDoubleItem.setMainTextColor(
         resources.getColor(
            R.color.sos_main_item_text_color,
            null
         )
      )
      binding!!.sendSosMenuItem.setText(R.string.sos_emergency_sos_page_title)
      binding!!.sendSosMenuItem.setTextColor(
         resources.getColor(
            R.color.sos_main_item_text_color,
            null
         )
      )
      binding!!.fallDetectMenuItem.setText(R.string.hard_fall_detection_text)
      binding!!.fallDetectMenuItem.setMainTextColor(
         resources.getColor(
            R.color.sos_main_item_text_color,
            null
         )
      )

      // Fall detection is hidden on kids-mode watches; onResume runs this again.
      updateFallDetectVisibility()
   }

   override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
      inflater.inflate(R.menu.sos_main_search_menu, menu)
      super.onCreateOptionsMenu(menu, inflater)
   }

   override fun onOptionsItemSelected(item: MenuItem): Boolean {
      if (item.itemId == R.id.sos_main_action_search) {
         context?.let { context ->
            Navigator.startSearchActivity(context)
         }
      }
      return super.onOptionsItemSelected(item)
   }

   private fun updateFallDetectVisibility() {
      if (isKidsMode()) {
         binding!!.fallDetectMenuItem.visibility = View.GONE
      } else {
         binding!!.fallDetectMenuItem.visibility = View.VISIBLE
      }
   }

   /**
    * Sends the same "On"/"Off" value both as an event log and as a preference detail under
    * SOS0104.
    */
   fun logFallDetectionSetting(enabled: Boolean) {
      SALogUtil.insertSALog(
         "SOS001",
         "SOS0104",
         "Set Hard fall detection",
         if (enabled) "On" else "Off"
      )
      SALogUtil.registerPrefDetailSALog(context, "SOS0104", if (enabled) "On" else "Off")
   }

   /**
    * Returns false when there is no context, no last launched watch ID, or the service gives null;
    * only an explicit true means kids mode. Each call queries the companion service again and logs
    * the result.
    */
   fun isKidsMode(): Boolean {
      val deviceIdUtil = context?.let { context ->
         DeviceIdUtil(context)
      }
      val iswkRequest = deviceIdUtil?.getLastLaunchedWatchId()?.let {
         CompanionServiceClient.instance.isKidsModeWatch(it) == true
      } == true
      SaContactB2LogUtil.secI("KidsMode", iswkRequest.toString())
      return iswkRequest
   }

   /**
    * Any failure, for example when no activity handles the action, is only logged, and the screen
    * stays open.
    */
   fun openEmergencyContactPage() {
      try {
         logInfo("tryToOpenEmergencyContactPage: called")
         val intent = Intent("com.samsung.contacts.action.SHOW_EMERGENCY_GROUP")
         startActivity(intent)
      } catch (e: Exception) {
         logWarning("Problem occurs while opening Phone emergency page")
         e.printStackTrace()
      }
   }

   override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
   ): View {
      binding = SosMainFragmentV4Binding.inflate(inflater, container, false)
      // Gives the layout's data binding the view model and the view lifecycle, so bound LiveData
      // stops updating once the view is destroyed.
      binding!!.setViewModel(viewModel)
      binding!!.setLifecycleOwner(viewLifecycleOwner)

      return binding!!.getRoot()
   }

   override fun onResume() {
      super.onResume()
      updateFallDetectVisibility()
      // This availability check only logs; the screen carries on either way.
      if (!CompanionServiceClient.instance.checkIsCompanionServiceInterfaceBinderAvailable()) {
         logInfo("CompanionServiceInterface is not available.")
      }
   }

   override fun onStart() {
      super.onStart()
      // From API 33 a receiver registered at runtime must declare whether it is exported;
      // RECEIVER_EXPORTED lets broadcasts from other apps, such as the companion service, reach
      // it.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
         context?.registerReceiver(
            serviceReInitReceiver,
            IntentFilter("com.samsung.android.wearable.action.ACTION_COMPANIION_SERVICE_PROCESS_STARTED"),
            Context.RECEIVER_EXPORTED
         )
      } else {
         context?.registerReceiver(
            serviceReInitReceiver,
            IntentFilter("com.samsung.android.wearable.action.ACTION_COMPANIION_SERVICE_PROCESS_STARTED")
         )
      }

      if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2 || !SharedCommonUtils.isSamsungDevice()) {
         // Refresh the stored SOS contacts with the current phone contact details
         context?.let {
            val sosContactListLocalCopy =
               (viewModel.dependencies.sendSosMessageToContactListUseCase as TextBuilder).loadContactList()
            val updatedList = mutableListOf<SOSContact>()
            var isUpdated = false
            // index always points at sosContact itself. A contact the lookup returns null for is
            // dropped; a changed name or number is kept with the new values. Both set isUpdated.
            // For example, with stored [A, B] where B was deleted and A renamed, updatedList is
            // [A'] and is saved.
            sosContactListLocalCopy.forEachIndexed { index, sosContact ->
               val updated = SOSContactUtils.getContactInfo(it, sosContact)
               if (updated != null) {
                  if (updated.name != sosContactListLocalCopy[index].name || updated.number != sosContactListLocalCopy[index].number) {
                     isUpdated = true
                  }
                  updatedList.add(updated)
               } else {
                  isUpdated = true
               }
            }
            // Only saves when a contact was dropped or changed, so an unchanged list causes no
            // write.
            if (isUpdated) {
               (viewModel.dependencies.sendSosMessageToContactListUseCase as TextBuilder).saveContactList(updatedList)
            }
         }
      }

      setUpButtonListener(
         "SOS001",
         SettingsListView::class.java.getName(),
         ""
      )
   }

   override fun onStop() {
      // Pairs with the registration in onStart; unregistering a receiver that is not registered
      // throws IllegalArgumentException, so the two must stay in step.
      context?.unregisterReceiver(serviceReInitReceiver)
      super.onStop()
   }

   override fun onDestroyView() {
      super.onDestroyView()
      // Drops the view references after the view is destroyed; any later binding!! access throws.
      binding = null
   }

   override fun updateContentDescriptions() {
      if (context != null) {
         binding!!.fallDetectMenuItem.switch
            .setContentDescription(context!!.getString(R.string.hard_fall_detection_text))
      }
   }

   /**
    * Only logs that the companion service process started; it triggers no reinitialisation.
    */
   private val serviceReInitReceiver: BroadcastReceiver = object : BroadcastReceiver() {
      override fun onReceive(context: Context, intent: Intent) {
         logWarning("ServiceReInitReceiver: called")
      }
   }

    /**
     * createFactory throws a NullPointerException if the fragment's mDeviceId is null when the
     * view model is first created.
     */
    companion object {
        /** The view-model factory of this screen, for its watch. */
        @JvmStatic
        fun createFactory(fragment: SOSMainFragmentV4): WatchIdViewModelFactory = fragment.mDeviceId?.let { WatchIdViewModelFactory(it) }!!
    }
}
