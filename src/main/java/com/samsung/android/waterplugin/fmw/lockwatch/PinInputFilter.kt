/*
 * Caps text length in two dialogs and reflects the result in their UI, with kind choosing the
 * case. For SetPinDialog the limit is 4 characters, and the message and an error-colour tint
 * appear when input is cut. For CustomEmergencyCallDialog the limit is 100 characters, and the
 * underline, Set button and error text follow the resulting length.
 */
package com.samsung.android.waterplugin.fmw.lockwatch

import android.app.Dialog
import android.content.Context
import android.text.InputFilter
import android.text.Spanned
import android.view.View
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.sos.common.dialogs.CustomEmergencyCallDialog

// 0 : PIN 입력 (최대 4자) -> 초과 시 오류 메시지 표시, 빨간색 하단선
// 1 : 긴급 전화번호 입력 (최대 100자) -> 입력 길이에 따라 하단선, 설정 버튼, 오류 메시지 상태 변경
class PinInputFilter : InputFilter.LengthFilter {

	/**
	 * Set only by the constructors; filter uses it to pick the dialog type that host is cast to,
	 * so it must match the constructor used.
	 */
	val kind: Int
	val host: Dialog
	val context: Context

	constructor(dialog: SetPinDialog, context: Context) : super(4) {
		kind = 0
		host = dialog
		this.context = context
	}

	constructor(dialog: CustomEmergencyCallDialog, context: Context) : super(100) {
		kind = 1
		host = dialog
		this.context = context
	}

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        when (kind) {
            0 ->{
				// LengthFilter returns null when the edit fits and a shortened sequence otherwise.
				// For example, with dest "123" and "45" typed at the end there is room for one
				// character, so "4" is returned.
				val result = super.filter(source, start, end, dest, dstart, dend)
				(host as SetPinDialog).let {
					if (result != null) {
						it.messageView.visibility = View.VISIBLE
						val filter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
							context.resources.getColor(
								R.color.fmw_lock_watch_dialog_error_message_color,
								null
							), BlendModeCompat.SRC_IN
						)
						it.pinInput.background.colorFilter = filter
						return result
					} else {
						it.messageView.visibility = View.GONE
						it.pinInput.background.clearColorFilter()
					}
					return source
				}
			}
            else ->{
				val result = super.filter(source, start, end, dest, dstart, dend)
				// 입력이 반영된 후의 전체 길이
				val newLength = end - start + dest.length - (dend - dstart)
				(host as CustomEmergencyCallDialog).let {
					// newLength is measured before truncation, so pasting past the limit shows the
					// error state even though result cuts the text. For example, 10 characters
					// with 2 replaced by 5 gives 13.
					if (newLength in 0..it.maxLength) {
						it.customNoInput.background =
							context.resources.getDrawable(R.drawable.sos_edit_text_underline_shape)
						it.btnSet.isEnabled = true
						it.btnSet.alpha = 1.0f
						it.tvEmergencyCallError.visibility = View.GONE
					} else {
						it.customNoInput.background =
							context.resources.getDrawable(R.drawable.sos_edit_text_error_underline_shape)
						it.btnSet.isEnabled = false
						it.btnSet.alpha = 0.4f
						it.tvEmergencyCallError.visibility = View.VISIBLE
					}

					// When the field is empty and customEmergencyNo is empty, the normal underline
					// comes back and no error shows, but Set stays disabled.
					if (newLength == 0 && it.customEmergencyNo.isEmpty()) {
						it.customNoInput.background =
							context.resources.getDrawable(R.drawable.sos_edit_text_underline_shape)
						it.btnSet.isEnabled = false
						it.btnSet.alpha = 0.4f
						it.tvEmergencyCallError.visibility = View.GONE
					}
				}
				return result ?: source
			}
        }
    }
}
