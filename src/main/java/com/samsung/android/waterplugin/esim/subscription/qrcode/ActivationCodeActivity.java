/*
 * Fragment screen where the user types an eSIM activation code by hand. onCreate reads the device
 * ID from the host activity's intent, and onCreateView builds the input field with a
 * symbol-blocking filter, forces the soft keyboard up and routes the IME Next action to
 * processLPAString. An empty code or one failing EsimQRCodeDecoderUtil.isValidQRCode shows the
 * error message at once. A well-formed one triggers an asynchronous block-list fetch whose result
 * goes to CallbackDispatchRunnable on the UI thread, which either shows the error or starts a
 * profile search and closes the host activity. In test mode onResume fills in and submits a code
 * automatically.
 */
package com.samsung.android.waterplugin.esim.subscription.qrcode;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.samsung.android.companionservice.aidl.esim.QRBlockListCallback;
import com.samsung.android.heartplugin.R;
import com.samsung.android.uhm.framework.ui.base.BaseFragment;
import com.samsung.android.waterplugin.CompanionServiceClient;
import com.samsung.android.waterplugin.esim.log.EsimLog;
import com.samsung.android.waterplugin.esim.utils.EsimQRCodeDecoderUtil;
import com.samsung.android.waterplugin.esim.utils.EsimTestUtil;

import java.util.List;

public class ActivationCodeActivity extends BaseFragment {
    private static final String TAG = ActivationCodeActivity.class.getSimpleName();
    private EditText activation_code_edittext = null;
    private TextView invalidCodeMsg = null;
    private String mDeviceId;
    private Handler mAutomaticSimTestHandler = null;

    public static String getLogTag() {
        return TAG;
    }

    /**
     * These static accessors let CallbackDispatchRunnable, a separate class, read the private
     * views and device ID and reach the private methods; the views stay null until onCreateView
     * has run.
     */
    public static EditText getActivationCodeEditText(
            ActivationCodeActivity activationCodeActivity) {
        return activationCodeActivity.activation_code_edittext;
    }

    public static TextView getInvalidCodeMsg(ActivationCodeActivity activationCodeActivity) {
        return activationCodeActivity.invalidCodeMsg;
    }

    public static String getDeviceId(ActivationCodeActivity activationCodeActivity) {
        return activationCodeActivity.mDeviceId;
    }

    public static void processLpaFromEditor(ActivationCodeActivity activationCodeActivity,
            InputMethodManager inputMethodManager) {
        activationCodeActivity.processLPAString(inputMethodManager);
    }

    public static void showInvalidCode(ActivationCodeActivity activationCodeActivity) {
        activationCodeActivity.showErrorCodeMessage();
    }

    private void processLPAString(final InputMethodManager inputMethodManager) {
        final CharSequence text = activation_code_edittext.getText();
        // Validation runs in two stages: the format check is local and synchronous, and only a
        // well-formed code goes on to the block-list fetch, which needs a round trip to the
        // companion service.
        if (!TextUtils.isEmpty(text)) {
            if (EsimQRCodeDecoderUtil.isValidQRCode(text.toString())) {
                EsimLog.dw(TAG, "[processLPAString] fetch lpa block list");
                CompanionServiceClient.instance.getQrBlockList(
                        new QRBlockListCallback.Stub() {
                            @Override
                            public void onComplete(final List<String> blockList) {
                                // onComplete is an AIDL callback and can arrive off the main
                                // thread, so the view work in CallbackDispatchRunnable is posted
                                // to the UI thread of the host activity.
                                Activity activity = requireActivity();
                                activity.runOnUiThread(
                                        new CallbackDispatchRunnable(ActivationCodeActivity.this,
                                                blockList, text, inputMethodManager));
                            }
                        });
            } else {
                showErrorCodeMessage();
            }
        } else {
            showErrorCodeMessage();
        }
    }

    /**
     * Shared failure path for empty, malformed and block-listed codes: it reveals the error text
     * and empties the field so the user starts over.
     */
    private void showErrorCodeMessage() {
        EsimLog.dw(TAG, "[showErrorCodeMessage]");
        invalidCodeMsg.setVisibility(View.VISIBLE);
        activation_code_edittext.setText("");
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDeviceId = getActivity().getIntent().getStringExtra("deviceid");
        mAutomaticSimTestHandler = new Handler(Looper.getMainLooper());
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater,
            @Nullable final ViewGroup container,
            @Nullable final Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.activation_code_layout, container, false);
        initActionBar(getString(R.string.title_activation_code));
        setUpButtonListener("ESIM015");

        activation_code_edittext = view.findViewById(R.id.activation_code_text);
        activation_code_edittext.setPrivateImeOptions(
                "inputType=PredictionOff;disableImage=true;disableSticker=true;disableGifKeyboard=true;disableEmoticonInput=true");

        // Rejects the whole inserted chunk if any character in it is a surrogate half or an
        // other-symbol character; returning null keeps the input as typed. Example: pasting "AB"
        // followed by an emoji checks 'A' and 'B', then hits the emoji's first surrogate and
        // returns "", so nothing of the paste is inserted, not even "AB".
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(final CharSequence source, int start, final int end,
                    final Spanned dest,
                    final int dstart, final int dend) {
                while (start < end) {
                    int type = Character.getType(source.charAt(start));
                    System.out.println("Type : " + type);
                    if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                        return "";
                    }
                    start++;
                }
                return null;
            }
        };
        // setFilters replaces any filters the layout declared, so this is the only filter on the
        // field.
        activation_code_edittext.setFilters(new InputFilter[]{filter});

        invalidCodeMsg = view.findViewById(R.id.invalid_code);

        activation_code_edittext.requestFocus();
        final InputMethodManager inputMethodManager = (InputMethodManager)
                getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);

        activation_code_edittext.setOnEditorActionListener(
                new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId,
                            KeyEvent event) {
                        // Only the Next action submits; returning false for any other action
                        // leaves it to the default handling.
                        if (actionId == EditorInfo.IME_ACTION_NEXT) {
                            EsimLog.dw(TAG, "setOkBtnListener()::next onClick()");
                            processLpaFromEditor(ActivationCodeActivity.this, inputMethodManager);
                            return true;
                        }
                        return false;
                    }
                });
        return view;
    }

    @Override
    public void onDestroy() {
        EsimLog.dw(TAG, "onDestroy()");
        super.onDestroy();
        // Removing pending callbacks stops a delayed test-mode submission from touching the views
        // after the fragment is destroyed.
        if (mAutomaticSimTestHandler != null) {
            mAutomaticSimTestHandler.removeCallbacksAndMessages(null);
            mAutomaticSimTestHandler = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (EsimTestUtil.isTestMode()) {
            final InputMethodManager inputMethodManager = (InputMethodManager)
                    getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Each resume posts one more delayed run; after 3000 ms the fixed code is entered and
            // sent through the same path as a real Next press, so the block-list check and profile
            // search run as for user input.
            mAutomaticSimTestHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ActivationCodeActivity.getActivationCodeEditText(
                                    ActivationCodeActivity.this)
                            .setText("1$SMSP.EXAMPLE");
                    processLpaFromEditor(
                            ActivationCodeActivity.this, inputMethodManager);
                }
            }, 3000L);
        }
    }
}
