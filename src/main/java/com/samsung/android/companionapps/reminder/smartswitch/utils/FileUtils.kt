package com.samsung.android.companionapps.reminder.smartswitch.utils

import com.samsung.android.companionapps.rejectmsg.bnr.smartswitch.utils.RejectMsgFileUtils

// The reminder backup uses the same file helpers as the decline-message backup.
typealias FileUtils = RejectMsgFileUtils
