/*
 * Shows the set-security screen with two menu entries, lock watch and reset watch. Each click logs
 * an event and opens its second-level fragment. The view model is shared at activity scope and
 * built for this fragment's device id. onCreateView inflates the binding and gives it the view
 * model. onViewSetup sets the labels and spoken text, and onViewReady wires the clicks and
 * observes connection state. Connection updates come from a companion-service listener that is
 * added in onAlreadyConnected and removed in onStop.
 */
package com.samsung.android.waterplugin.fmw.security

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.databinding.FmwSetSecurityFragmentBinding
import com.samsung.android.waterplugin.fmw.common.FmwBaseFragment
import com.samsung.android.waterplugin.fmw.lockwatch.FMWLockWatchFragment
import com.samsung.android.waterplugin.fmw.resetwatch.FMWResetWatchFragment
import com.samsung.android.waterplugin.utils.SALogUtil

class FMWSetSecurityFragment : FmwBaseFragment() {

	private val tag = "FMWSetSecurityFragment"
	private var binding: FmwSetSecurityFragmentBinding? = null

	/**
	 * activityViewModels keeps one view model per activity, so the factory, and with it this
	 * fragment's mDeviceId, is used only when the activity has none yet.
	 */
	private val viewModel: FMWSetSecurityViewModel by activityViewModels {
		createViewModelFactory(this)
	}

	companion object {
		@JvmStatic
		fun createViewModelFactory(fragment: FMWSetSecurityFragment): SetSecurityViewModelFactory {
			return SetSecurityViewModelFactory(fragment.mDeviceId)
		}
	}

	override val mTag: String
		get() = tag

	override fun onViewReady() {
		// binding is non-null only between onCreateView and onDestroyView, so this setup must run
		// inside that span.
		binding!!.fmwSetSecurityLockWatchMenu.setOnClickListener {
			logInfo("handleLockWatchMenuPressed: called")
			SALogUtil.insertSALog("FMW002", "FMW0003", "Lock watch")
			// context is null once the fragment is detached, and the navigation is then skipped.
			context?.let { Navigator.startSecondLvlFragment(it, FMWLockWatchFragment::class.java) }
		}

		binding!!.fmwSetSecurityResetWatchMenu.setOnClickListener {
			logInfo("handleResetWatchMenuPressed: called")
			SALogUtil.insertSALog("FMW002", "FMW0004", "Reset watch")
			context?.let { Navigator.startSecondLvlFragment(it, FMWResetWatchFragment::class.java) }
		}

		// viewLifecycleOwner stops the observer when the view is destroyed, which matches the
		// binding's lifetime.
		viewModel.connectionState.observe(viewLifecycleOwner, this::handleConnectionChanged)
	}

	private fun handleConnectionChanged(state: Int) {
	}

	override fun onAlreadyConnected() {
		// The listener is keyed by the logger's tag, the same key onStop uses to remove it.
		CompanionServiceClient.getInstance()
			.addFmwConnectionStateChangeListener(viewModel.logger.myTag, viewModel.connStateListener)
		// Seeds connectionState with the latest stored state so the screen is current before any
		// new callback.
		viewModel.registerListener()
	}

	override fun onViewSetup() {
		binding!!.fmwSetSecurityLockWatchMenu.setText(R.string.fmw_fragment_title_lock_watch)
		// Must follow setText, because it reads that label back; the result is the label, a space,
		// then the button_tts string.
		binding!!.fmwSetSecurityLockWatchMenu.contentDescription =
			binding!!.fmwSetSecurityLockWatchMenu.text.toString() + " " +
				resources.getString(R.string.button_tts)
		binding!!.fmwSetSecurityResetWatchMenu.setText(R.string.fmw_fragment_title_reset_watch)
		binding!!.fmwSetSecurityResetWatchMenu.contentDescription =
			binding!!.fmwSetSecurityResetWatchMenu.text.toString() + " " +
				resources.getString(R.string.button_tts)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		binding = FmwSetSecurityFragmentBinding.inflate(inflater, container, false)
		binding!!.viewModel = viewModel
		// Lets LiveData used in the binding's expressions refresh as it changes.
		binding!!.lifecycleOwner = this
		return binding!!.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// The fragment can outlive its view, so the binding is dropped here to release the view
		// hierarchy.
		binding = null
	}

	override fun onStop() {
		// Uses the same tag under which onAlreadyConnected added the listener.
		CompanionServiceClient.getInstance()
			.removeFmwConnectionStateChangeListener(viewModel.logger.myTag)
		super.onStop()
	}

	override fun getActionBarTitle(): String {
		return resources.getString(R.string.fmw_fragment_title_set_security)
	}

	override fun getButtonId(): String {
		// Same screen id as the one passed to SALogUtil in the click handlers.
		return "FMW002"
	}
}
