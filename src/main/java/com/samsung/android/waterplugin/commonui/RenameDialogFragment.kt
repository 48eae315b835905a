/*
 * Shows a rename popup with a text field prefilled from defaultDeviceName, OK and cancel buttons,
 * and, on newer Samsung devices, a blurred background. onCreateDialog inflates the binding and
 * builds the AlertDialog kept in the base class's alertDialog field. It wires the field and
 * buttons to handler objects that receive this fragment or the binding, and onResume then
 * refocuses the field and applies the blur. defaultDeviceName is copied into the field only during
 * onCreateDialog, so it must be set before the dialog is created.
 */
package com.samsung.android.waterplugin.commonui

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.SemBlurInfo
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.google.android.gms.internal.wear_companion.zt
import com.samsung.android.bixby.companionui.widget.MultiModeTextWatcher
import com.samsung.android.companionservice.routine.ClickRouter
import com.samsung.android.companionservice.watchstatus.WSTSLog
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.waterplugin.activity.inlinecue.ui.RetryClickListener
import com.samsung.android.waterplugin.databinding.DialogRenamePopupAboutWatchBinding
import com.samsung.android.plugin.sharedlib.utils.SharedUIUtils
import com.samsung.android.waterplugin.utils.UIUtils

class RenameDialogFragment : BaseAboutWatchDialogFragment() {
    @JvmField
    val logTag = "RenameDialogFragment"
    @JvmField
    var defaultDeviceName = "deviceName"
    @JvmField
    val maxNameLength = 32
    @JvmField
    var binding: DialogRenamePopupAboutWatchBinding? = null
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        WSTSLog.i(this.logTag, "onCreateDialog()")
        // The superclass result is discarded; the fragment uses the AlertDialog built below, which
        // the base class's getDialog also returns.
        super.onCreateDialog(savedInstanceState)
        val builder = AlertDialog.Builder(this.requireContext())
        val binding = DialogRenamePopupAboutWatchBinding.inflate(
            this.layoutInflater
        )
        // Kept in the field so onResume and the handlers can reach the views later.
        this.binding = binding
        this.alertDialog = builder.setView(binding.root).create()
        val window = alertDialog?.window
        if (window != null) {
            // let the dialog take focus so the soft keyboard can be shown
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            // STATE_VISIBLE opens the keyboard when the window gets focus, and ADJUST_NOTHING
            // keeps the dialog from resizing or panning for it.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        }
        // A tap outside the dialog never closes it, so it is closed only through the buttons or,
        // when cancelable is true, the back key.
        this.alertDialog?.setCanceledOnTouchOutside(false)

        binding.textViewPopuptitle.text = getString(R.string.tt_devie_name)
        val okBtn = binding.okBtn
        // Each button's accessibility label is its action name with the button_tts string
        // appended.
        okBtn.contentDescription = getString(R.string.ts_rename_sk) + getString(
            R.string.button_tts
        )
        val cancelBtn = binding.cancelBtn
        cancelBtn.contentDescription = getString(R.string.menu_cancel) + getString(R.string.button_tts)
        val color = this.resources.getColor(R.color.aboutwatch_dialog_edit_text_bottom_color)

        val editText = binding.editTextDevicename
        // SRC_ATOP recolours only the drawable's opaque pixels, so the field's background keeps
        // its shape but takes the given colour.
        editText.background.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        editText.setText(this.defaultDeviceName)
        // With the whole prefilled name selected, the first keystroke replaces it.
        editText.selectAll()
        val privateImeOptions =
            "inputType=PredictionOff;disableEmoticonInput=true;disableImage=true;disableSticker=true;disableGifKeyboard=true"
        // These options ask the keyboard to turn off prediction and emoticon, image, sticker and
        // GIF input.
        editText.privateImeOptions = privateImeOptions
        editText.requestFocus()
        binding.editTextDevicename.addTextChangedListener(
            MultiModeTextWatcher(this.binding!!, this, 1)
        )
        binding.cancelBtn.setOnClickListener(
            ClickRouter(
                this, 7
            )
        )
        binding.okBtn.setOnClickListener(
            RetryClickListener(
                binding,
                this,
                4
            )
        )
        val resource = resources
        // One dimension widens both buttons' touch area on all four sides. The text field gets its
        // own value on three sides and zero on the fourth.
        val e = resource.getDimensionPixelSize(R.dimen.about_watch_edit_popup_button_touch_extend)
        SharedUIUtils.expandTouchArea(binding.okBtn, e, e, e, e, false)
        SharedUIUtils.expandTouchArea(binding.cancelBtn, e, e, e, e, false)
        val e2 = resource.getDimensionPixelSize(R.dimen.about_watch_edit_text_field_touch_extend)
        SharedUIUtils.expandTouchArea(binding.editTextDevicename, e2, e2, e2, 0, false)

        SharedUIUtils.setHighLightButton(binding.okBtn, -1)
        SharedUIUtils.setHighLightButton(binding.cancelBtn, -1)

        // This is non-null because it was assigned from create() above.
        return this.alertDialog!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        WSTSLog.i(this.logTag, "onResume()")
        super.onResume()
        var binding = this.binding
        // Focus is requested again on each resume. The binding is null only if onCreateDialog has
        // not run.
        binding?.editTextDevicename?.requestFocus()

        // The blur runs only on Samsung devices with an SDK level above VANILLA_ICE_CREAM.
        // Everywhere else the layout keeps its own background.
        if (!SharedCommonUtils.isSamsungDevice() || Build.VERSION.SDK_INT <= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            return
        }
        // Any exception during blur setup is caught and logged, so the dialog still shows without
        // the effect.
        try {
            val builder = SemBlurInfo.Builder(2)
            val context = getContext()
            // A fragment with no context skips the blur.
            if (context == null) {
                return
            }
            binding = this.binding
            // The dialog background drawable is set before the blur is applied to the same root
            // view.
            binding?.root?.background =
                context.getDrawable(R.drawable.aboutwatch_dialog_background)
            val isNightMode = com.samsung.android.waterplugin.ui.UIUtils.isDarkMode(context)
            // colour curve presets for dark and light theme
            val colorCurvePreset =
                if (isNightMode) 130 else 115
            WSTSLog.I(
                this.logTag, "setBlurEffect()", "isNightMode $isNightMode"
            )
            val semBlurInfoBuild = builder.setColorCurvePreset(colorCurvePreset).build()
            // The preset chosen above is built into the blur info and applied to the root view.
            binding?.root?.semSetBlurInfo(semBlurInfoBuild)
        } catch (e: Exception) {
            zt.v("Error  ", e.message, WSTSLog, this.logTag, "setBlurEffect()")
        }
    }
}
