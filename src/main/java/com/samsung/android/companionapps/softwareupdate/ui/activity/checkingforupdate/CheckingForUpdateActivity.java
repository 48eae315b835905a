/*
 * Activity that only inflates the softwareupdate_checkingforupdate layout when created and writes
 * a log line on create and on destroy, holding no state of its own.
 */
package com.samsung.android.companionapps.softwareupdate.ui.activity.checkingforupdate;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.softwareupdate.ui.activity.base.BaseActivity;
import com.samsung.android.companionapps.softwareupdate.util.log.Log;

public class CheckingForUpdateActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Log.I("");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.softwareupdate_checkingforupdate);
    }

    @Override
    public void onDestroy() {
        Log.I("");
        super.onDestroy();
    }
}
