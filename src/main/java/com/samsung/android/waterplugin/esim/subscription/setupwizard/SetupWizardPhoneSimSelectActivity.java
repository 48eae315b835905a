/*
 * Lists the phone's SIMs as radio buttons, and on Next stores the chosen SIM's id in the watch's
 * "esim_activation" preferences under "esim_selected_sim_slot". It then starts
 * SetupWizardEsimSetupActivity for a result and passes whatever result code comes back to its own
 * caller before finishing. Each radio button's id is its list index plus one, and that is the only
 * link between mSimGroup's checked id and mSimList. Skip returns RESULT_CANCELED and writes no
 * preference.
 */
package com.samsung.android.waterplugin.esim.subscription.setupwizard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.samsung.android.companionservice.oobe.OOBESetupWizardBottomLayout;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.esim.log.EsimLog;
import com.samsung.android.waterplugin.esim.log.EsimSALog;
import com.samsung.android.waterplugin.esim.model.SimInfo;
import com.samsung.android.waterplugin.esim.prefutil.EsimPrefUtils;
import com.samsung.android.waterplugin.esim.utils.EsimUtil;
import com.samsung.android.waterplugin.esim.utils.SimCardUtil;

import java.util.ArrayList;

/**
 * The out-of-box step that comes before the eSIM setup when the phone holds more than one SIM
 * (EsimOobeActivity, plan type 2): the user picks the phone SIM whose line the watch's plan goes
 * with. Next keeps the choice for the watch ("deviceid") where SimCardUtil reads it and opens the
 * eSIM setup, whose result goes back to the caller; Skip ends the step without a plan.
 */
public class SetupWizardPhoneSimSelectActivity extends Activity {
    private static final String TAG = SetupWizardPhoneSimSelectActivity.class.getSimpleName();
    /**
     * Index the bottom layout's two buttons; the PREV slot is relabelled with the skip text, so it
     * ends the step instead of going back.
     */
    private static final int PREV = 0;
    private static final int NEXT = 1;

    private String mDeviceId;
    private String mFrom;
    private RadioGroup mSimGroup;
    /**
     * Filled once in onCreate; entry i belongs to the radio button with id i + 1.
     */
    private final ArrayList<SimInfo> mSimList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setupwizard_phone_sim_select);
        mDeviceId = getIntent().getStringExtra("deviceid");
        mFrom = getIntent().getStringExtra("from");
        mSimGroup = findViewById(R.id.phone_sim_radio_group);

        mSimList.addAll(SimCardUtil.getPhoneSimList(this));
        EsimLog.iw(TAG, "onCreate() - phone SIMs : " + mSimList.size());
        for (int i = 0; i < mSimList.size(); i++) {
            SimInfo simInfo = mSimList.get(i);
            RadioButton button = new RadioButton(this);
            // Ids start at 1, so the second SIM (i = 1) gets id 2 and onNext maps it back with 2 -
            // 1 = 1.
            button.setId(i + 1);
            String number = simInfo.getSimNumber();
            // A missing or empty number leaves the name alone; otherwise the number goes on a
            // second line under the name.
            button.setText(number == null || number.isEmpty() ? simInfo.getSimName() : simInfo.getSimName() + "\n" + number);
            mSimGroup.addView(button);
        }
        // Pre-selects the first SIM so Next works without a tap; with no SIMs nothing is checked
        // and Next does nothing.
        if (!mSimList.isEmpty()) {
            mSimGroup.check(1);
        }

        OOBESetupWizardBottomLayout bottomLayout = findViewById(R.id.bottom_layout);
        bottomLayout.setButtonVisible(PREV, true);
        bottomLayout.setButtonVisible(NEXT, true);
        bottomLayout.setButtonText(PREV, getString(R.string.skip_button_text));
        bottomLayout.setButtonText(NEXT, getString(R.string.next_button_text));
        bottomLayout.setOnClickButtonListener(PREV, v -> {
            EsimSALog.sendSALogForSkipInSelectPhoneSIM();
            setResult(RESULT_CANCELED);
            finish();
        });
        bottomLayout.setOnClickButtonListener(NEXT, v -> onNext());
    }

    private void onNext() {
        // With nothing checked, RadioGroup reports -1 (View.NO_ID), which gives -2 here and fails
        // the range check below.
        int index = mSimGroup.getCheckedRadioButtonId() - 1;
        if (index < 0 || index >= mSimList.size()) {
            return;
        }
        String simId = mSimList.get(index).getSimId();
        EsimLog.iw(TAG, "onNext() - chosen SIM : " + simId);
        // The file name is derived from mDeviceId, so each watch keeps its own choice; it is
        // written before the next screen starts so that screen can read it.
        EsimPrefUtils.setPreference(EsimUtil.getSharedPreferenceFileName(mDeviceId, "esim_activation"),
                "esim_selected_sim_slot", simId);

        Intent intent = new Intent(getApplicationContext(), SetupWizardEsimSetupActivity.class);
        intent.putExtra("deviceid", mDeviceId);
        intent.putExtra("from", mFrom);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        EsimLog.dw(TAG, "onActivityResult() - resultCode : " + resultCode);
        // The request code is not checked, so any result from the started screen is passed on; its
        // data intent is not forwarded.
        setResult(resultCode);
        finish();
    }
}
