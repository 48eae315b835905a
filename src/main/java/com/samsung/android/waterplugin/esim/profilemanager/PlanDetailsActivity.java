/*
 * Shows one eSIM profile's plan details inside a fragment, despite the Activity suffix.
 * onCreateView reads "deviceid" and "profile_id" from the host activity's intent and looks up the
 * ProfileInfo through EsimUtil. It fills the text views and loads the profile icon from the device
 * folder that getGMDeviceFolderFullPath builds. The options menu's copy and share items both use
 * getCompletePlanDetailText, which repeats the shown values as label/value text. The device and
 * profile ids must be read before checkProfileImage, getPPRType and getWatchModelNumber run,
 * because each of them uses those fields.
 */
package com.samsung.android.waterplugin.esim.profilemanager;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.trusted.c;

import com.samsung.android.app.watchmanager.plugin.libfactory.util.DeviceInfo2;
import com.samsung.android.companionservice.aidl.ICompanionServiceInterface;
import com.samsung.android.heartplugin.R;
import com.samsung.android.uhm.framework.HostManagerConnector;
import com.samsung.android.uhm.framework.ui.base.BaseFragment;
import com.samsung.android.waterplugin.CompanionServiceClient;
import com.samsung.android.waterplugin.esim.log.EsimLog;
import com.samsung.android.waterplugin.esim.log.EsimSALog;
import com.samsung.android.waterplugin.esim.model.PprType;
import com.samsung.android.waterplugin.esim.model.ProfileInfo;
import com.samsung.android.waterplugin.esim.utils.EsimUIUtil;
import com.samsung.android.waterplugin.esim.utils.EsimUtil;
import com.samsung.android.waterplugin.utils.HostManagerUtils;
import com.samsung.android.watchfaces.premiumanalog.LogUtils;

import java.io.File;

public class PlanDetailsActivity extends BaseFragment {
    private static final String TAG = PlanDetailsActivity.class.getSimpleName();

    /**
     * Set from the intent in onCreateView; it names the icon files and selects the ProfileInfo.
     */
    private String mProfileId = null;
    private String mDeviceId = null;
    private TextView mProfileNameText, mEIDText, mICCIDText = null;
    private TextView mServiceProviderText = null;
    private TextView mPolicyTermsText = null;
    private TextView mPhoneModelNumberText = null;
    private TextView mWatchModelNumberText = null;
    private ImageView mProfileImage;
    private ProfileInfo mProfileInfo;

    /**
     * Looks for "<profileId>.png" and, if that is not reported, for "<profileId>.jpg". For
     * example, id "ABC" checks ABC.png, then ABC.jpg. A missing companion service, a
     * RemoteException and a missing file all count as not found. If decodeFile returns null, the
     * image view keeps its current content.
     */
    private void checkProfileImage() {
        String pngExtension = ".png";
        String jpgExtension = ".jpg";
        String iconFileName = mProfileId + pngExtension;
        String iconFileName2 = mProfileId + jpgExtension;
        String gmFolderPath = getGMDeviceFolderFullPath(getContext());
        HostManagerConnector connector = CompanionServiceClient.hostManagerConnector;

        // the icon is looked up as .png first, then as .jpg
        String pngPath = c.B(gmFolderPath, iconFileName);
        ICompanionServiceInterface companionService = connector.companionService;
        boolean pngExisted = false;
        if (companionService != null) {
            try {
                // The existence check goes through the companion service with the c.B path, while
                // the decode below reads gmFolderPath + iconFileName directly from local storage.
                pngExisted = companionService.isExistedFile(mDeviceId, pngPath);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        if (pngExisted) {
            Bitmap bitmap = BitmapFactory.decodeFile(gmFolderPath + iconFileName);
            if (bitmap != null) {
                mProfileImage.setImageBitmap(bitmap);
            }
        } else {
            String jpgPath = c.B(gmFolderPath, iconFileName2);
            ICompanionServiceInterface companionService2 = connector.companionService;
            boolean jpgExisted = false;
            if (companionService2 != null) {
                try {
                    jpgExisted = companionService2.isExistedFile(mDeviceId, jpgPath);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            if (jpgExisted) {
                Bitmap bitmap = BitmapFactory.decodeFile(gmFolderPath + iconFileName2);
                if (bitmap != null) {
                    mProfileImage.setImageBitmap(bitmap);
                }
            } else {
                EsimLog.dw(TAG, "checkProfileImage() - icon image is not existed.");
            }
        }
    }

    /**
     * Joins the files directory from _COROUTINE.a_2.r(context), a file separator and
     * HostManagerUtils.getAddressPath(context, true). The StringBuilder is turned into a String by
     * the + concatenation.
     */
    private String getGMFolderFullPath(Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        String separator = DeviceInfo2.separator;
        return stringBuilder.append(_COROUTINE.a_2.r(context).getFilesDir()).append(File.separator) + HostManagerUtils.getAddressPath(context, true);
    }

    /**
     * A null mProfileInfo is treated as PprType.NONE. NONE and any other value without a case fall
     * through to the localized "none" string.
     */
    private String getPPRType() {
        ProfileInfo profileInfo = mProfileInfo;
        PprType type = profileInfo != null ? profileInfo.getPprType() : PprType.NONE;
        switch (type) {
            case PPR1_ONLY:
                return "PPR1";
            case PPR2_ONLY:
                return "PPR2";
            case BOTH:
                return "PPR1 & PPR2";
            default:
                return getString(R.string.common_none);
        }
    }

    private String getWatchModelNumber() {
        return CompanionServiceClient.hostManagerConnector.getWatchModelNumber(mDeviceId);
    }

    /**
     * Builds label/value pairs separated by blank lines for profile name, carrier, ICCID, EID, PPR
     * type and model numbers. A null mProfileInfo makes StringBuilder append the text "null" for
     * the first three values. The last line joins the phone model and the watch model with ", ".
     */
    public String getCompletePlanDetailText() {
        String data = null;
        StringBuilder strBuilder = new StringBuilder();
        strBuilder.append(getResources().getString(R.string.esim2_profile_name));
        strBuilder.append("\n");
        if (mProfileInfo != null) {
            data = mProfileInfo.getDisplayName();
        }
        strBuilder.append(data);
        strBuilder.append("\n\n");
        strBuilder.append(getResources().getString(R.string.esim2_profile_service_provider));
        strBuilder.append("\n");
        data = null;
        if (mProfileInfo != null) {
            data = mProfileInfo.getCarrierName();
        }
        strBuilder.append(data);
        strBuilder.append("\n\n");
        strBuilder.append(getResources().getString(R.string.device_information_iccid_option_label));
        strBuilder.append("\n");
        data = null;
        if (mProfileInfo != null) {
            data = mProfileInfo.getProfileId();
        }
        strBuilder.append(data);
        strBuilder.append("\n\n");
        strBuilder.append(getResources().getString(R.string.device_information_eid_option_label));
        strBuilder.append("\n");
        strBuilder.append(EsimUtil.getSecondaryDeviceEID(mDeviceId));
        strBuilder.append("\n\n");
        strBuilder.append(getResources().getString(R.string.esim2_profile_policy_terms));
        strBuilder.append("\n");
        strBuilder.append(getPPRType());
        strBuilder.append("\n\n");
        strBuilder.append(getResources().getString(R.string.mobile_network_view_more_model_num_header));
        strBuilder.append("\n");
        strBuilder.append(Build.MODEL);
        strBuilder.append(", ");
        strBuilder.append(getWatchModelNumber());
        EsimLog.i(TAG, "getCompletePlanDetailText Error String created: " + strBuilder);
        return strBuilder.toString();
    }

    /**
     * Takes the device id from HostManagerUtils.getCurrentDeviceID, not from mDeviceId. The device
     * type comes from HostManagerUtils, else from the "connectedDevicesByType" preference. If
     * neither gives a type, an empty path is returned and checkProfileImage ends up checking bare
     * file names.
     */
    public String getGMDeviceFolderFullPath(Context context) {
        String path = "";
        String deviceId = HostManagerUtils.getCurrentDeviceID(context);
        String type = HostManagerUtils.getDeviceType(deviceId);
        if (type == null) {
            type = CompanionServiceClient.hostManagerConnector.getPreferenceWithFilename(deviceId, "connectedDevicesByType", deviceId);
        }
        if (type == null) {
            EsimLog.dw(TAG, "getGMDeviceFolderFullPath() - deviceType is null");
            return path;
        }
        // Adds the device type and a trailing separator so callers can append a file name
        // directly.
        path = getGMFolderFullPath(context) + type + File.separator;
        LogUtils.esimWarnString("getGMDeviceFolderFullPath() - path : ", path, TAG);
        return path;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Clearing first ensures the menu holds only the items inflated from
        // esim_action_bar_icon_menu, whose copy and share ids onOptionsItemSelected handles.
        menu.clear();
        inflater.inflate(R.menu.esim_action_bar_icon_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        Intent intent = getActivity().getIntent();
        view = inflater.inflate(R.layout.mobile_network_more_information, container, false);
        mProfileImage = view.findViewById(R.id.profile_icon_img);
        mEIDText = view.findViewById(R.id.EID_text);
        mPolicyTermsText = view.findViewById(R.id.policy_terms_text);
        mPhoneModelNumberText = view.findViewById(R.id.phone_model_number);
        mWatchModelNumberText = view.findViewById(R.id.watch_model_number);
        if (intent != null) {
            mDeviceId = intent.getStringExtra("deviceid");
            mProfileId = intent.getStringExtra("profile_id");
            mProfileInfo = EsimUtil.getProfile(mProfileId, mDeviceId);
        }
        // The name, provider and ICCID views are looked up and filled only when an intent exists
        // and a ProfileInfo was found; otherwise they keep their layout defaults.
        if (intent != null) {
            mProfileNameText = view.findViewById(R.id.profile_name_text);
            mServiceProviderText = view.findViewById(R.id.service_provider_text);
            mICCIDText = view.findViewById(R.id.ICCID_text);
            if (mProfileInfo != null) {
                mProfileNameText.setText(mProfileInfo.getDisplayName());
                mServiceProviderText.setText(mProfileInfo.getCarrierName());
                mICCIDText.setText(mProfileInfo.getProfileId());
            }
        }
        mEIDText.setText(EsimUtil.getSecondaryDeviceEID(mDeviceId));
        mPolicyTermsText.setText(getPPRType());
        mPhoneModelNumberText.setText(Build.MODEL);
        mWatchModelNumberText.setText(getWatchModelNumber());
        // Runs after mProfileImage, mDeviceId and mProfileId are set, since the icon lookup needs
        // all three.
        checkProfileImage();
        // Without this call onCreateOptionsMenu would not be invoked, and the copy and share items
        // would not appear.
        setHasOptionsMenu(true);
        initActionBar(getString(R.string.esim2_plan_details));
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // Copy puts the full plan text on the clipboard, labeled with the plan-details title, then
        // shows a toast and sends an analytics event.
        if (id == R.id.copy) {
            EsimLog.d(TAG, "onOptionsItemSelected : copy");
            ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(getResources().getString(R.string.esim2_plan_details), getCompletePlanDetailText());
            cm.setPrimaryClip(clip);
            EsimUIUtil.showToastMessage(getContext(), getContext().getString(R.string.esim_copied_to_clipboard), false);
            EsimSALog.sendSALogForCopyProfilePlan();
            return true;
        } else if (id == R.id.share) {
            EsimLog.d(TAG, "onOptionsItemSelected : share");
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, getCompletePlanDetailText());
            intent.setType("text/plain");
            getContext().startActivity(intent);
            EsimSALog.sendSALogForShareProfilePlan();
            return true;
        } else {
            // Returning false leaves other item ids to other menu handlers.
            return false;
        }
    }
}
