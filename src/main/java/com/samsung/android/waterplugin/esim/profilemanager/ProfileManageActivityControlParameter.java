/*
 * Shared mutable state for the profile-management screen, kept as public fields with no methods,
 * so any holder of the object can read and change them. It carries the current mode, the device
 * and profile ids, the ProfileInfo, the EsimDataInterface module, the controller, the dialog, the
 * menu items, the views and the network state strings. Callers must assign these before use: apart
 * from mMode, every field starts as null or false.
 */
package com.samsung.android.waterplugin.esim.profilemanager;

import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.android.waterplugin.activity.setting.items.SettingDoubleTextItem;
import com.samsung.android.waterplugin.activity.setting.items.SettingDoubleTextWithSwitchItem;
import com.samsung.android.waterplugin.activity.setting.items.SettingSingleTextWithSwitchItem;
import com.samsung.android.waterplugin.esim.model.EsimDataInterface;
import com.samsung.android.waterplugin.esim.model.ProfileInfo;
import com.samsung.android.waterplugin.commonui.CommonCircleProgress;
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog;
import com.samsung.android.waterplugin.ui.CustomSwitch;

public class ProfileManageActivityControlParameter {
    /**
     * Starts as STANDALONE, the same value that Mode.get returns for an unknown key.
     */
    public ProfileManageActivityConst.Mode mMode = ProfileManageActivityConst.Mode.STANDALONE;
    public String mDeviceId;
    public String mProfileId;
    public ProfileInfo mProfileInfo;
    public CommonDialog mProgressDialog;
    public MenuItem mAddNetworkMenu;
    public MenuItem mResetNetworkMenu;

    public EsimDataInterface mEsimDataModule;
    public ProfileManageController profileManageController;
    public SettingDoubleTextWithSwitchItem mDisabledSwitchLayout;

    public SettingDoubleTextItem mProfileServiceProvider;
    public SettingDoubleTextItem mProfilePlanDetails;
    public SettingDoubleTextItem mProfileRename;
    public SettingDoubleTextItem mProfileServiceState;

    public SettingSingleTextWithSwitchItem mSwitchLayout;

    public LinearLayout mManageSubscriptionButton;
    public LinearLayout mUnSubscriptionButton;
    public RelativeLayout mMoreInformation;
    public LinearLayout mRemoveButton;
    public TextView mRemoveButtonTextView;
    public CommonCircleProgress mCircleProgress;
    public View numberSyncCardView;

    public TextView mAtntNumberSyncTextView;
    /**
     * The explicit null matches the default that the other reference fields already get.
     */
    public CustomSwitch mCustomSwitch = null;
    public FrameLayout mSwitchFrame;

    public String mFrom;
    public String mNetworkState;
    public String mOperatorName;
    public String mNetworkSubscribe;

    /**
     * Defaults to false until some caller sets it.
     */
    public boolean mIsShowManageSubscription;
}
