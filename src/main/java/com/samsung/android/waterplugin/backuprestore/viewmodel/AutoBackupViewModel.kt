/*
 * Declares an empty ViewModel with no state or behaviour of its own.
 */
package com.samsung.android.waterplugin.backuprestore.viewmodel

import androidx.lifecycle.ViewModel

class AutoBackupViewModel : ViewModel()
