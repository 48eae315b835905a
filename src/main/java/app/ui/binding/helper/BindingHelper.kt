package app.ui.binding.helper

import androidx.viewbinding.ViewBinding

/**
 * Holds a screen's binding so the handlers that update the screen later (e.g. SOSMainUpdateHandler)
 * reach its views; they cast it to the screen's own binding class.
 */
class BindingHelper(val binding: ViewBinding)
