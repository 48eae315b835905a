/*
 * Shows the failure screen for number sync, with an error message, a Retry or Login button and one
 * of two Cancel buttons. onViewCreated finds the views and attaches listeners, then reads a
 * parcelable failure model from the host activity's intent, which gives the error ID, the API
 * error code and the screen it came from. A timeout error gets a fixed-prefix message. Any other
 * error ID goes through three handlers in turn, which pick a format string, fill it with the
 * combined error code and set the button state. On a click, Retry either opens a stored deep link
 * or returns to the originating screen with the model. Cancel picks the next screen by the
 * Bluetooth state.
 */
package com.samsung.android.waterplugin.numbersync.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.companionapps.message.common.MessageLog;
import com.samsung.android.heartplugin.R;
import com.samsung.android.numbersync.common.FNNumberSyncFailedApiDataModel;
import com.samsung.android.numbersync.common.NSLog;
import com.samsung.android.uhm.framework.ui.base.BaseFragment;
import com.samsung.android.waterplugin.activity.ActivityStackManager;
import com.samsung.android.waterplugin.activity.Navigator;
import com.samsung.android.waterplugin.numbersync.NumberSyncUtil;
import com.samsung.android.waterplugin.utils.HostManagerUtils;
import com.samsung.android.waterplugin.utils.SALogUtil;

public class FailedScreenFragment extends BaseFragment {
    /**
     * Set in onViewCreated, so the click handlers that use it, and mDeviceId, depend on the view
     * having been created first.
     */
    private Context mContex;
    private final String TAG = "FailedScreenFragment";
    /**
     * Both link strings are passed as the first format argument of the two messages that take a
     * link, and the combined error code goes second.
     */
    private final String ATNT_ACCOUNT_NOT_ACTIVE_PLACEHOLDER_URL = "Myatt.com";
    private final String ATNT_ACCOUNT_NOT_COMPATIBLE_PLACEHOLDER_URL = "www.att.com/NumberSync";

    public enum ButtonState {
        RETRY,
        LOGIN
    }

    /**
     * Stays null when no model is read or on a timeout. The retry listener then takes the Retry
     * path, because it only tests for LOGIN.
     */
    private ButtonState buttonState;
    private FNNumberSyncFailedApiDataModel fnNumberSyncFailedApiData = null;
    /**
     * Empty unless the model names the origin screen, so the retry branches navigate only when a
     * model was read.
     */
    private String previousFragment = "";
    private String errorID;
    private String apiErrorCode;
    private TextView errorTextView;
    private Button retryButton;
    private Button cancelButton;
    private Button cancelButtonLeftAligned;
    private String mDeviceId;

    private OnBackPressedCallback onBackPressedCallback;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        NSLog.i(TAG, "onCreateView", ">> Enter");
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_failed_screen, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        NSLog.i(TAG, "onDestroyView", ">> Enter");
        if(onBackPressedCallback != null) {
            NSLog.i(TAG, "onBackPressedCallback is not null, so remove onBackPressedCallback", ">> Hit <<");
        }
        NSLog.i(TAG, "onDestroyView", ">> Complete <<");
    }

    @Override
    public void onStart() {
        super.onStart();
        hideAppBar();
    }

    private void hideAppBar() {
        if (getAppBarLayout() != null) {
            getAppBarLayout().setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContex = getContext();
        // The device ID is the key for the stored deep link that the Login path reads.
        mDeviceId = NumberSyncUtil.getDeviceId(mContex);

        // The views and listeners must exist before the code below sets the text and the handlers
        // toggle button visibility.
        initUI(view);
        // A model overwrites this default, even with a null ID. Without a model the text setup
        // below is skipped, so the default only reaches the log.
        errorID = "FIRSTNET_DEFAULT_ERROR";
        if (getActivity() != null) {
            Intent intent = getActivity().getIntent();
            if (intent != null) {
                NSLog.i(TAG, "onViewCreated", "intent is not null");
                // These keys match the ones putFailedData writes, so the model passes back and
                // forth between this screen and the screens it returns to.
                Bundle fnNumberSyncFailedDataExtras = intent.getBundleExtra("fnNumberSyncFailedApiDataModelBundle");
                if (fnNumberSyncFailedDataExtras != null) {
                    fnNumberSyncFailedApiData = fnNumberSyncFailedDataExtras.getParcelable("fnNumberSyncFailedApiDataModel");
                } else {
                    NSLog.i(TAG, "onViewCreated", "fnNumberSyncFailedDataExtras is null");
                }
                previousFragment = "";
                if (null != fnNumberSyncFailedApiData) {
                    errorID = fnNumberSyncFailedApiData.getErrorID();
                    // Stays null without a model. It is read only by the formatting helpers, which
                    // run only when a model exists.
                    apiErrorCode = fnNumberSyncFailedApiData.getErrorCode();
                    previousFragment = fnNumberSyncFailedApiData.getFragmentFrom();
                }
                NSLog.i(TAG, "onViewCreated", "errorID : " + errorID + " apiErrorCode: " + apiErrorCode);
            } else {
                fnNumberSyncFailedApiData = null;
                NSLog.i(TAG, "onViewCreated", "intent is null");
            }
        } else {
            fnNumberSyncFailedApiData = null;
            NSLog.i(TAG, "onViewCreated", "FragmentActivity is null");
        }

        if (null != fnNumberSyncFailedApiData) {
            // A timeout fills the message with a fixed prefix instead of the error ID. The button
            // label and buttonState are left untouched here.
            if (fnNumberSyncFailedApiData.isConnectionTimeoutError()) {
                String errorText = getResources().getString(R.string.error_text_numbersync_has_encountered_a_problem);
                errorText = String.format(errorText, "PD-TA-");
                NSLog.i(TAG, "onViewCreated", "errorText : " + errorText);
                errorTextView.setText(errorText);
            } else {
                setTwinningErrorTextandButtonStateBasedOnErrorID();
            }
        } else {
            NSLog.i(TAG, "onViewCreated", "fnNumberSyncFailedApiData is null");
        }
    }

    private boolean handleErrorTextForEncounteredProblem() {
        // The caller checks errorID for null first, because a switch on a null String throws
        // NullPointerException.
        switch (errorID) {
            case "SVC1007":
            case "SVC1015":
            case "SVC1041":
            case "SVC1042":
            case "SVC1043":
            case "SVC1048":
            case "SVC1051":
            case "SVC1052":
            case "SVC1054":
            case "SVC1055":
            case "SVC1056":
            case "SVC1057":
            case "SVC1082":
            case "SVC1083":
            case "SVC1084":
            case "SVC0000":
            case "SVC0001":
            case "UPR0001":
            case "UPR0002":
            case "CSI0001":
            case "CSI0002":
            case "CPS.PDR-0001":
            case "CPS.PDR-0002":
                // This message is a format string with one slot, filled with the combined code
                // from appendErrorCodeWithApiRequestTypeErrorCode.
                String errorText = getResources().getString(R.string.error_text_numbersync_has_encountered_a_problem);
                updateErrorTextView(errorText);
                return true;
            default:
                return false;
        }
    }

    private boolean handleErrorAttAccountNotCompatible() {
        switch (errorID) {
            case "SVC1004":
            case "SVC1005":
            case "SVC1011":
            case "SVC1012":
            case "SVC1028":
            case "SVC1036":
            case "SVC1080":
            case "SVC1081":
            case "SVC1085":
            case "SVC1038":
            case "SVC1010":
                // This message takes two arguments, the compatibility link first and the combined
                // error code second.
                String errorText = getResources().getString(R.string.your_att_account_is_not_compatible);
                updateErrorTextViewWithPlaceHolderURL(errorText, ATNT_ACCOUNT_NOT_COMPATIBLE_PLACEHOLDER_URL);
                return true;
            default:
                return false;
        }
    }

    /**
     * Always returns true because the default branch covers every remaining ID, so this must stay
     * the last handler tried.
     */
    private boolean handleErrorAllOtherTypes() {
        String errorText;
        switch (errorID) {
            case "SVC1002":
                errorText = getResources().getString(R.string.your_att_account_is_not_active);
                updateErrorTextViewWithPlaceHolderURL(errorText, ATNT_ACCOUNT_NOT_ACTIVE_PLACEHOLDER_URL);
                break;
            case "SVC1017":
                errorText = getResources().getString(R.string.please_obtain_telecom_manager_consent);
                updateErrorTextView(errorText);
                break;
            case "SVC1045":
                errorText = getResources().getString(R.string.too_many_wearable_connected);
                updateErrorTextView(errorText);
                break;
            case "SVC1046":
                errorText = getResources().getString(R.string.please_get_another_code);
                updateErrorTextView(errorText);
                break;
            case "SVC1049":
            case "SVC1053":
                errorText = getResources().getString(R.string.please_try_again_in_five_minutes);
                updateErrorTextView(errorText);
                break;
            case "SVC1090":
                // This is the only place LOGIN is set. The caller then sets the Login label, and
                // the retry listener opens the deep link instead of navigating.
                buttonState = ButtonState.LOGIN;
                errorText = getResources().getString(R.string.error_text_please_log_into_atnt);
                updateErrorTextView(errorText);
                break;
            case "SVC1091":
            case "SVC1092":
                // For these IDs the Retry button and the centred Cancel button are hidden, leaving
                // the left-aligned Cancel as the only button. It shares the same cancel listener.
                setupLeftAlignedCancelButton();
                errorText = getResources().getString(R.string.error_text_unable_to_pair);
                updateErrorTextView(errorText);
                break;
            case "SVC1093":
                errorText = getResources().getString(R.string.error_text_unable_to_pair);
                updateErrorTextView(errorText);
                break;
            default:
                errorText = getResources().getString(R.string.error_text_numbersync_has_encountered_a_problem);
                updateErrorTextView(errorText);
                break;
        }
        return true;
    }

    private void initUI(View view) {
        NSLog.i(TAG, "initUI", ">> Enter");
        errorTextView = view.findViewById(R.id.error_message_text_view);
        retryButton = view.findViewById(R.id.button_retry);
        cancelButton = view.findViewById(R.id.buttonCancel);
        cancelButtonLeftAligned = view.findViewById(R.id.buttonCancelLeftAligned);
        // The listeners are attached once, but they read buttonState and previousFragment at click
        // time, so values set later in onViewCreated still apply.
        retryEvent();
        cancelEvent();
        NSLog.i(TAG, "initUI", ">> Complete <<");
    }

    private String appendErrorCodeWithApiRequestTypeErrorCode() {
        NSLog.i(TAG, "appendErrorCodeWithApiRequestTypeErrorCode", ">> Enter");
        String errorCode;
        // apiErrorCode must be non-null here. For example, "X-" with errorID "SVC1046" gives
        // "X-SVC1046", while the sentinel "noCodeProvided" gives just "SVC1046".
        if (!apiErrorCode.equals("noCodeProvided")) {
            NSLog.i(TAG, "api error code is provided", ">> Enter");
            errorCode = apiErrorCode + errorID;
        } else {
            NSLog.i(TAG, "api error code is not provided", ">> Enter");
            errorCode = errorID;
        }
        NSLog.i(TAG, "after processing, final error code becomes: " + errorCode, ">> Enter");
        NSLog.i(TAG, "appendErrorCodeWithApiRequestTypeErrorCode", ">> Complete <<");
        return errorCode;
    }

    /**
     * The retry screens get this failure (FailedScreenIntentHandler 0: the mobile plan list, 1: the
     * synced watch list, 2: the sync watch screen). Overwrites the origin stored in the shared
     * model, so the target sees this screen as the sender rather than the earlier one.
     */
    public static void invokeOnClickLambda0(FailedScreenFragment fragment, Intent i) {
        fragment.putFailedData(i);
    }

    public static void invokeOnClickLambda1(FailedScreenFragment fragment, Intent i) {
        fragment.putFailedData(i);
    }

    public static void invokeOnClickLambda2(FailedScreenFragment fragment, Intent i) {
        fragment.putFailedData(i);
    }

    private void putFailedData(Intent i) {
        // fnNumberSyncFailedApiData is non-null whenever the retry branches navigate, since
        // previousFragment can only match a class name read from that model. The same object is
        // changed in place, so repeated taps carry the same origin.
        fnNumberSyncFailedApiData.setFragmentFrom("com.samsung.android.gearoplugin.activity.numbersync.fragment.FailedScreenFragment");
        Bundle bundle = new Bundle();
        bundle.putParcelable("fnNumberSyncFailedApiDataModel", fnNumberSyncFailedApiData);
        i.putExtra("fnNumberSyncFailedApiDataModelBundle", bundle);
    }

    private void retryEvent() {
        NSLog.i(TAG, "retryEvent", ">> Enter");
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NSLog.i(TAG, "retryButton OnClick", "Retry event is initiated");
                // Any state other than LOGIN, including null, takes the Retry path below.
                if (buttonState == ButtonState.LOGIN) {
                    SALogUtil.insertSALog("NSYN006", "NSYN0012", "Login");
                    NSLog.i(TAG, "retryButton OnClick", "Log in state");
                    String deeplink = com.samsung.android.numbersync.common.NumberSyncUtil.getATTDeepLinkFromSharedPreference(mContex, mDeviceId);
                    MessageLog.logNumberSync("deeplink from sharedprefernce: ", deeplink, "FailedScreenFragment", "retryEvent");
                    // If no deep link is stored for this device ID, the tap only logs and the
                    // screen stays open.
                    if (!TextUtils.isEmpty(deeplink)) {
                        NSLog.i(TAG, "retryEvent", "launcging deeplink");
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        // ACTION_VIEW with the BROWSABLE category lets any activity that accepts
                        // browsable links for that URI handle it.
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setData(Uri.parse(deeplink));
                        startActivity(intent);
                    } else {
                        NSLog.i(TAG, "retryEvent", "deeplink is empty");
                    }
                } else {
                    SALogUtil.insertSALog("NSYN006", "NSYN0010", "Retry");
                    NSLog.i(TAG, "retryButton OnClick", "Retry in state");
                    // Go back to the screen that reported the failure, handing the failure data along
                    if (previousFragment.equals("com.samsung.android.gearoplugin.activity.numbersync.fragment.MobilePlanSyncedWatchListFragment")) {
                        Navigator.startSecondLvlFragment(getActivity(), MobilePlanSyncedWatchListFragment.class, new FailedScreenIntentHandler(FailedScreenFragment.this, 0));
                    } else if (previousFragment.equals("com.samsung.android.gearoplugin.activity.numbersync.fragment.SyncedWatchListFragment")) {
                        Navigator.startSecondLvlFragment(getActivity(), SyncedWatchListFragment.class, new FailedScreenIntentHandler(FailedScreenFragment.this, 1));
                    } else if (previousFragment.equals("com.samsung.android.gearoplugin.activity.numbersync.fragment.FailedScreenFragment.SyncWatchFragment")) {
                        Navigator.startSecondLvlFragment(getActivity(), SyncWatchFragment.class, new FailedScreenIntentHandler(FailedScreenFragment.this, 2));
                    }
                }
            }
        });
        NSLog.i(TAG, "retryEvent", ">> Complete <<");
    }

    private void cancelEvent() {
        NSLog.i(TAG, "cancelEvent", ">> Enter");
        View.OnClickListener cancelEvent = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NSLog.i(TAG, "cancelButton OnClick", ">> Hit <<");
                SALogUtil.insertSALog("NSYN006", "NSYN0011", "Cancel");
                // The Bluetooth state is read at click time, not when the screen opened.
                if(!HostManagerUtils.isBTConnected(getActivity())) {
                    Navigator.startSecondLvlFragment(getActivity(), BTDisconnectedMobilePlanFragment.class);
                } else {
                    NumberSyncUtil.gotoEsimProfileScreen(mContex, mDeviceId, TAG);
                }
                // Runs after either next screen is started, in both branches.
                ActivityStackManager.Companion.getInstance().finishActivityForFNNumberSyncBackStack();
            }
        };
        cancelButton.setOnClickListener(cancelEvent);
        cancelButtonLeftAligned.setOnClickListener(cancelEvent);
        NSLog.i(TAG, "cancelEvent", ">> Complete <<");
    }

    private void setTwinningErrorTextandButtonStateBasedOnErrorID() {
        NSLog.i(TAG, "setTwinningErrorTextandButtonStateBasedOnErrorID", ">> Enter");
        boolean eligibleError;
        // Reset to RETRY on every call, so only SVC1090 in handleErrorAllOtherTypes leaves it as
        // LOGIN.
        buttonState = ButtonState.RETRY;
        // A null ID skips the three handlers, since their switches would throw on null.
        if (null != errorID) {
            eligibleError = handleErrorTextForEncounteredProblem();
            if (eligibleError) {
                setRetryButtonText(buttonState);
                return;
            }
            eligibleError = handleErrorAttAccountNotCompatible();
            if (eligibleError) {
                setRetryButtonText(buttonState);
                return;
            }
            // The result is not used, because this handler always returns true.
            eligibleError = handleErrorAllOtherTypes();
            setRetryButtonText(buttonState);
        } else {
            String errorText = getResources().getString(R.string.error_text_numbersync_has_encountered_a_problem);
            // The message slot is filled with an empty string because there is no code to show.
            updateErrorTextViewForNullErrorId(errorText);
            setRetryButtonText(buttonState);
        }
        NSLog.i(TAG, "setTwinningErrorTextandButtonStateBasedOnErrorID", ">> Complete <<");
    }

    private void setRetryButtonText(ButtonState buttonState) {
        if (buttonState == ButtonState.RETRY) {
            retryButton.setText(getResources().getString(R.string.button_retry));
        } else {
            retryButton.setText(getResources().getString(R.string.login_button_text));
        }

    }
    private void updateErrorTextView(String errMessage){
        // The format string is expected to hold one %s slot for the combined code that
        // appendErrorCodeWithApiRequestTypeErrorCode returns.
        errorTextView.setText(String.format(errMessage, appendErrorCodeWithApiRequestTypeErrorCode()));
    }
    private void updateErrorTextViewForNullErrorId(String errMessage){
        NSLog.i(TAG, "updateErrorTextViewForNullErrorId", "errorID is NULL");
        errorTextView.setText(String.format(errMessage, ""));
    }
    private void updateErrorTextViewWithPlaceHolderURL(String errMessage, String placeholderText){
        // String.format ignores arguments beyond the format specifiers, so a message with fewer
        // slots still formats.
        errorTextView.setText(String.format(errMessage, placeholderText, appendErrorCodeWithApiRequestTypeErrorCode()));
    }

    private void setupLeftAlignedCancelButton(){
        retryButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        cancelButtonLeftAligned.setVisibility(View.VISIBLE);
    }
}
