// Stand-in for the wear companion SDK (com.google.android.libraries.wear.companion, not served by
// any registry): the parental controls step of a supervised child's watch.
package com.google.android.libraries.wear.companion.setup.steps.parentalcontrols

import com.google.android.libraries.wear.companion.setup.GoogleSetupStep

class ParentalControlsSetupStep : GoogleSetupStep()
