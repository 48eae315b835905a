/*
 * Builds a test screen around an emoji edit field. It inflates a view binding, initialises
 * EmojiCompat once the view exists, then attaches a text watcher to the field, empties it and asks
 * for the keyboard. The binding is nullable, so every step after inflation goes through safe
 * calls.
 */
package com.samsung.android.waterplugin.quickresponses.test

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.emoji2.text.EmojiCompat
import com.google.android.material.search.i_2
import com.samsung.android.companionservice.watchapps.common.QRLog
import com.samsung.android.uhm.framework.ui.base.BaseFragment
import com.samsung.android.waterplugin.databinding.QuickResponsesTestLayoutBinding
import com.samsung.android.waterplugin.quickresponses.utils.EmojiUtility
import com.samsung.android.waterplugin.watchapps.common.utils.QuickResponseKeyboardAutoLaunchEditText
import java.util.ArrayList
import java.util.HashMap

class TestFragment : BaseFragment() {

    private var binding: QuickResponsesTestLayoutBinding? = null
    private var adapter: TestAdapter? = null
    private var suggestionAdapter: TestAdapter? = null
    private val TAG = "QuickResponsesTestFragment"
    private val helper = EmojiUtility()
    private val emojiItems = ArrayList<HashMap<String, String>>()
    private val customItems = ArrayList<HashMap<String, String>>()
    private val textWatcher = i_2(this, 5)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        QRLog.d(TAG, "[onCreateView]")
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the returned root is added to the container by the
        // fragment framework.
        binding = QuickResponsesTestLayoutBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        QRLog.d(TAG, "[onViewCreated]")
        EmojiCompat.init(requireContext())
        // Attach the watcher, clear the field and bring up the keyboard
        // The layout puts the auto-launch field here, so the keyboard can be asked for at once.
        (binding?.testEmojiEdittext as? QuickResponseKeyboardAutoLaunchEditText)?.apply {
            addTextChangedListener(textWatcher)
            // The field is cleared after the watcher is attached, so the watcher is also told
            // about this change.
            setText("")
            requestFocus()
            pendingFocusRequest = true
            showKeyboardWhenFocused()
        }
    }

}
