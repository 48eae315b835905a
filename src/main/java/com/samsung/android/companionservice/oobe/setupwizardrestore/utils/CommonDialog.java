/*
 * Builds one configurable popup from a single inflated template. The constructor records a title,
 * message and button form; createDialog inflates the layout, getResourceID caches its views,
 * makeDialogForm shows or hides view groups per form, and the result is wrapped in an AlertDialog
 * with key, dismiss and window settings before it is shown. The setters for text, listeners,
 * enabling and colours act on the cached views, so they need createDialog to have run first unless
 * they guard against null. mDialog and mContext are shared with dismiss() and the dismiss
 * listener, which both clear them, after which createDialog does nothing because it requires a
 * context.
 */
package com.samsung.android.companionservice.oobe.setupwizardrestore.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.companionservice.R;
import com.samsung.android.companionservice.utils.CommonUtils;

/**
 * Custom dialog whose title, message and button areas are configured by
 * Title_Type, Message_Type and Button_Type.
 */
public class CommonDialog {
	private static final String TAG = "[CommonDialog]";

	/**
	 * Cleared to null by dismiss() and by mOnDismissListener. createDialog and the style helpers
	 * check it, but the setters that build content descriptions read it directly, so they must run
	 * while the dialog is still alive.
	 */
	protected Context mContext = null;
	protected AlertDialog mDialog = null;

	/**
	 * The three form codes are fixed by the constructor and read by makeDialogForm, createDialog
	 * and setDialogWindowForm. A code not listed in Title_Type, Message_Type or Button_Type falls
	 * to default branches that change no view.
	 */
	private int mTitleType = 0;
	protected int mMessageType = 0;
	private int mButtonType = 0;

	protected TextView mTitleTV = null;

	/**
	 * Both error layouts are made visible only for MESSAGE_ESIM_ERROR_TEXT and hidden for
	 * MESSAGE_ESIM_TEXT_EDITTEXT; every other form leaves them as the template sets them.
	 */
	private RelativeLayout mEsimErrorMessageLayout = null;

	private ScrollView mEsimErrorMessageScrollLayout = null;

	private RelativeLayout mPopupMessageLayout = null;
	protected TextView mMessageTV = null;
	protected ImageView mMessageIV = null;
	/**
	 * Row holding the checkbox and its label. It is made visible only for MESSAGE_TEXT_CHECKBOX
	 * and MESSAGE_IMAGE_TEXT_CHECKBOX, and it is the click target given to setCheckBoxListener.
	 */
	protected LinearLayout mLayout_CB_TV = null;

	protected CheckBox mCB = null;
	protected TextView mCBMessageTV = null;
	/**
	 * The image-to-text spacer is shown when there is no title and hidden when there is one. The
	 * text-to-checkbox spacer is shown only for BUTTON_NOTHING and hidden for every other listed
	 * button form. Either may be absent from the layout, so each use checks for null.
	 */
	private View mBottomMargin_IV_TV = null;
	private View mBottomMargin_TV_CB = null;

	private LinearLayout mPopupBtnLayout = null;

	/**
	 * Hidden together with the button bar for BUTTON_NOTHING; it is null-checked because the
	 * layout may not contain it.
	 */
	private View mPopupButtonBottomMargin = null;

	/**
	 * Looked up in the button container, which is not necessarily the root view. Most setters use
	 * these without a null check, so getResourceID must have run first.
	 */
	protected TextView mOkBtn = null;
	protected TextView mCancelBtn = null;
	protected View mCancelBtnDivider = null;
	/** The third button of BUTTON_OK_DISCARD_CANCEL, between cancel and OK; hidden in every other form. */
	protected TextView mMidBtn = null;
	protected View mMidBtnDivider = null;

	/**
	 * Its margins are replaced in makeDialogForm according to the title form.
	 */
	private RelativeLayout mCircleProgressLayout = null;
	private TextView mCircleProgressTV = null;

	protected RelativeLayout mProgressBarLayout = null;
	protected RelativeLayout mRootView = null;

	protected TextView mProgressBarMessageTV = null;

	/**
	 * Made visible for RADIOBUTTON_MESSAGE, MESSAGE_RADIOBUTTON_CHECKBOX and RADIOBUTTON; radio
	 * views are added to mRadioGroup through addRadioBtn.
	 */
	protected RelativeLayout mRadionBtnLayout = null;
	private RelativeLayout mTextViewContainer = null;

	protected RadioGroup mRadioGroup = null;

	/**
	 * Holds the value last passed to setCancelable while a dialog existed. The key listeners read
	 * it through isCancelable to decide whether Back cancels. It defaults to true, matching
	 * createDialog's setCancelable(true).
	 */
	private boolean mCancelable = true;
	private View mView = null;
	/**
	 * Caller-defined tag that is only stored and returned; nothing in this class reads it.
	 */
	private int mDialogType = 0;
	private RelativeLayout mCircleProgressWithoutTextLayout = null;

	private RelativeLayout mEsimConfirmationCodeLayout= null;

	/**
	 * Made visible only for MESSAGE_RADIOBUTTON_CHECKBOX; setUnderRadioButtonVisibility can change
	 * it afterwards.
	 */
	private LinearLayout mCheckBoxUnderRadioLayout = null;
	/**
	 * Container that the button views are looked up in. It falls back to the whole inflated view
	 * when the template has no bottom_button_container.
	 */
	private View bottom;
	/**
	 * Set by setConfigActivity. It must be set before createDialog, because setActivityTheme reads
	 * it during makeDialogForm.
	 */
	private boolean isConfigActivity = false;

	/**
	 * Routes the text to whichever view the message form shows. The circle progress and progress
	 * bar forms have their own text views. Every other form, unknown codes included, writes to
	 * mMessageTV and makes its container visible. Only the default branch and the circle progress
	 * form make the text scrollable.
	 */
	public void setMessage(String string){
		switch (mMessageType) {
			case Message_Type.MESSAGE_NO_NETWORK:
				mTextViewContainer.setVisibility(View.VISIBLE);
				mMessageTV.setText(string);
				break;
			case Message_Type.MESSAGE_CIRCLE_PROGRESS:
				mCircleProgressTV.setText(string);
				mCircleProgressTV.setMovementMethod(new ScrollingMovementMethod());
				break;
			case Message_Type.MESSAGE_PROGRESS_BAR:
				mProgressBarMessageTV.setText(string);
				break;
			default:
				mTextViewContainer.setVisibility(View.VISIBLE);
				mMessageTV.setText(string);
				mMessageTV.setMovementMethod(new ScrollingMovementMethod());
		}
	}

	public void setMessage(SpannableStringBuilder spannableStringBuilder){
		switch (mMessageType) {
			case Message_Type.MESSAGE_NO_NETWORK:
				mTextViewContainer.setVisibility(View.VISIBLE);
				mMessageTV.setText(spannableStringBuilder);
				break;
			case Message_Type.MESSAGE_CIRCLE_PROGRESS:
				mCircleProgressTV.setText(spannableStringBuilder);
				mCircleProgressTV.setMovementMethod(new ScrollingMovementMethod());
				break;
			case Message_Type.MESSAGE_PROGRESS_BAR:
				mProgressBarMessageTV.setText(spannableStringBuilder);
				break;
			default:
				mTextViewContainer.setVisibility(View.VISIBLE);
				mMessageTV.setText(spannableStringBuilder);
				mMessageTV.setMovementMethod(new ScrollingMovementMethod());
		}

		// Runs after the switch for every form, so mMessageTV always gets clickable links. In the
		// default branch this replaces the scrolling movement set just above. In the progress
		// forms it changes mMessageTV even though the text went to another view.
		mMessageTV.setLinksClickable(true);
		mMessageTV.setMovementMethod(LinkMovementMethod.getInstance());
	}

	/**
	 * Title form codes, read only by makeDialogForm. Any other value leaves the title view and the
	 * circle progress margins as the template sets them.
	 */
	public interface Title_Type {
		int TITLE_NOTHING = 0;
		int TITLE_EXIST = 1;
	}

	/**
	 * The codes are not contiguous: 8 is absent, and 9 and 10 are declared out of order. Compare
	 * them by name, not by range.
	 */
	public interface Message_Type {
		int MESSAGE_ONLY_TEXT = 0;
		int MESSAGE_TEXT_CHECKBOX = 1;
		int MESSAGE_IMAGE_TEXT = 2;
		int MESSAGE_IMAGE_TEXT_CHECKBOX = 3;
		int MESSAGE_CIRCLE_PROGRESS = 4;
		int MESSAGE_PROGRESS_BAR = 5;
		int MESSAGE_QUICK_TUTORIAL = 6;
		int MESSAGE_NO_NETWORK = 7;
		int MESSAGE_LINK_TEXT = 10;
		int MESSAGE_WITH_SCROLL = 9;
		int RADIOBUTTON_MESSAGE = 11;
		int MESSAGE_CIRCLE_PROGRESS_WITHOUT_TEXT = 12;
		int MESSAGE_ESIM_ERROR_TEXT = 13;
		int MESSAGE_ESIM_TEXT_EDITTEXT = 14;
		int MESSAGE_RADIOBUTTON_CHECKBOX = 15;
		int RADIOBUTTON = 16;
    }

	/**
	 * Every form except BUTTON_NOTHING keeps the button bar visible. The relabelled forms only
	 * change the OK button's text and leave its click handling to setOkBtnListener.
	 */
	public interface Button_Type {
		int BUTTON_NOTHING = 0;
		int BUTTON_ONLY_OK = 1;
		int BUTTON_ONLY_CANCEL = 2;
		int BUTTON_OK_CANCEL = 3;
		int BUTTON_DELETE_CANCEL = 4;
		int BUTTON_ADD_CANCEL = 5;
		int BUTTON_OK_DISCARD_CANCEL = 6;
		int BUTTON_RESET_CANCEL = 7;
		int BUTTON_ALLOW = 8;
		int BUTTON_CONFIRM = 9;
    }

	/**
	 * Static accessor used by the key listeners inside createDialog. It reads the flag recorded by
	 * setCancelable rather than asking the AlertDialog.
	 */
	public static boolean isCancelable(CommonDialog dialog) {
		return dialog.mCancelable;
	}

	/**
	 * Only records the context and form codes. Every view field stays null until createDialog
	 * runs.
	 */
	public CommonDialog(Context activity, int title_type, int message_type, int button_type) {
		mContext = activity;
		mTitleType = title_type;
		mMessageType = message_type;
		mButtonType = button_type;
	}

	/**
	 * If the Vision Shape entering with Show shape, Show Button background.
	 * If the Vision shape is entering with Hide shape, Hide Button background.
	 */
	private void initShowButtonBackground(boolean showButtonShape) {
		Log.i(TAG, "initShowButtonBackground() showButtonShape:" + showButtonShape);

		// The chosen drawable goes to both OK and cancel; the middle button is not touched.
		int resourceId;
		if (showButtonShape) {
			resourceId = R.drawable.button_background_vision_show_shape;
		}else{
			resourceId = R.drawable.commondialog_button_ripple_effect;
		}
		if (mOkBtn != null) {
			mOkBtn.setBackgroundResource(resourceId);
		}
		if (mCancelBtn != null) {
			mCancelBtn.setBackgroundResource(resourceId);
		}
	}

	/**
	 * Caches the button bar views from the given container. It then hides the middle button and
	 * its divider, so only BUTTON_OK_DISCARD_CANCEL, which shows them again in makeDialogForm,
	 * displays three buttons.
	 */
	private void setBottomButtonLayouts(View view) {
		mPopupBtnLayout = (LinearLayout) view.findViewById(R.id.popup_button_layout);
		mPopupButtonBottomMargin = view.findViewById(R.id.bottom_margin_for_button_layout);
		mOkBtn = (TextView) view.findViewById(R.id.ok_btn);
		mCancelBtn = (TextView) view.findViewById(R.id.cancel_btn);
		mCancelBtnDivider = view.findViewById(R.id.cancel_button_divider);
		mMidBtn = (TextView) view.findViewById(R.id.mid_btn);
		mMidBtnDivider = view.findViewById(R.id.mid_btn_divider);
		setMidBtnVisibility(View.GONE);
	}

	/**
	 * Both views are null-checked because a template may not contain them.
	 */
	private void setMidBtnVisibility(int visibility) {
		if (mMidBtn != null) {
			mMidBtn.setVisibility(visibility);
		}
		if (mMidBtnDivider != null) {
			mMidBtnDivider.setVisibility(visibility);
		}
	}

	/**
	 * Applies the fixed bottom-button look. The colour comes from resources only when a context
	 * exists. The 18sp size and the bold typeface built from the family name are applied either
	 * way.
	 */
	private void setBottomButtonStyle(TextView textView) {
		if (mContext != null) {
			textView.setTextColor(mContext.getColor(R.color.bottom_button_color_bnr));
		} else {
			Log.i(TAG, "setBottomButtonStyle() :: mContext is null.");
		}

		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		textView.setTypeface(Typeface.create("Roboto-Medium", Typeface.BOLD));
	}

	/**
	 * Appends a view to the radio group. It needs createDialog first and is only seen in the radio
	 * message forms, whose layout makeDialogForm makes visible.
	 */
	public void addRadioBtn(View view) {
		mRadioGroup.addView(view);
	}

	/**
	 * Cancelling also dismisses, so with the default listener installed mDialog and mContext are
	 * cleared afterwards. A second call is then a no-op.
	 */
	public void cancel() {
		if (mDialog != null) {
			mDialog.cancel();
		}
	}

	/**
	 * Removes the FLAG_LAYOUT_IN_SCREEN that createDialog sets on the window. mDialog is used
	 * without a check, so a dialog must exist.
	 */
	public void clearFlagForLongScrollDialog() {
		mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
	}

	/**
	 * Scales by the display density and truncates toward zero. For example, 20dp at density 2.625
	 * is 52.5, which becomes 52px.
	 */
	public int convertDpToPx(Context context, int dp) {
		int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());

		Log.d(TAG, "convertDpToPx() dp:" + dp + " px:" + px);

		return px;
	}

	/**
	 * create dialog from dialog setting
	 */
	public void createDialog() {
		Log.i(TAG, "createDialog()");

		// Without a context nothing is built, so an instance whose context was cleared by a
		// dismiss cannot be rebuilt.
		if (mContext != null) {
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated with no parent; the AlertDialog supplies the container through setView.
			mView = inflater.inflate(R.layout.common_dialog_template, null);

			// Order matters here. getResourceID fills the view fields that makeDialogForm then
			// toggles, and the AlertDialog must exist before setDialogWindowForm and the listeners
			// can touch it.
			getResourceID(mView);

			makeDialogForm();

			mDialog = new AlertDialog.Builder(mContext).setView(mView).create();
			// Starts cancelable to match mCancelable's default; callers change both through
			// setCancelable after this returns.
			mDialog.setCancelable(true);

			setDialogWindowForm();

			/** change key lister for blocking hardware key */
			if ((mMessageType == Message_Type.MESSAGE_CIRCLE_PROGRESS && mButtonType != Button_Type.BUTTON_ONLY_CANCEL)
					|| mMessageType == Message_Type.MESSAGE_PROGRESS_BAR || mMessageType == Message_Type.MESSAGE_CIRCLE_PROGRESS_WITHOUT_TEXT) {
				Log.i(TAG, "mMessageType : " + mMessageType);
				Log.i(TAG, "Ignore key input!!!");

				// Progress forms consume every key by returning true, and Back cancels only when
				// mCancelable is set. A circle progress with BUTTON_ONLY_CANCEL takes the else
				// branch instead: message 4 with button 2 fails the first test.
				mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
					@Override
					public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
						if (keyCode == KeyEvent.KEYCODE_BACK) {
							if (isCancelable(CommonDialog.this)) {
								cancel();
							}
						}
                        return true;
					}
				});
			} else {
				// General listener. Home dismisses outright, and Back cancels only if cancelable.
				// The D-pad codes from up through center (19 to 23) and Enter return false, so
				// default handling can move focus and press buttons. Every other key is consumed.
				mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
					@Override
                    public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
						if (keyCode == KeyEvent.KEYCODE_HOME) {
							Log.i(TAG, "handling KEYCODE_HOME");
							mDialog.dismiss();
						} else if (keyCode == KeyEvent.KEYCODE_BACK) {
							if (isCancelable(CommonDialog.this)) {
								cancel();
							}
						} else if (KeyEvent.KEYCODE_DPAD_UP <= keyCode
								&& KeyEvent.KEYCODE_DPAD_CENTER >= keyCode) {
							return false;
						} else if (keyCode == KeyEvent.KEYCODE_ENTER) {
							return false;
						}
						return true;
					}
				});
			}
			// Installed after the key listeners. Replacing it through setOnDismissListener stops
			// mDialog and mContext from being cleared.
			mDialog.setOnDismissListener(mOnDismissListener);

			// Lets the window lay out over the whole screen; clearFlagForLongScrollDialog removes
			// the flag again.
			mDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
			// A finishing activity gets the dialog built but not shown. mDialog stays set, so
			// isShowing reports false and dismiss still acts on it.
			if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
				Log.d(TAG, "current activity is finishing, can't show the dialog");
				return;
			}
			// show can still throw BadTokenException when the window token is invalid. The
			// exception is printed and the dialog stays unshown.
			try {
				mDialog.show();
			} catch (WindowManager.BadTokenException e) {
				e.printStackTrace();
			}
		}
	}

	public void dismiss() {
		// The dialog is dismissed even while the Activity is finishing. Nothing is done after
		// onDismiss has cleared both fields.
		if (mDialog != null) {
			try {
				mDialog.dismiss();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} finally {
				// The finally block clears both fields even when dismiss throws, so this instance
				// is finished either way.
				mDialog = null;
				mContext = null;
			}
		}
	}

	public AlertDialog getDialog() {
		return mDialog;
	}

	public int getDialogType() {
		return mDialogType;
	}

	/**
	 * Looks up any view in the inflated template by id; returns null before createDialog.
	 */
	public View getLayout(int id) {
		if (mView != null) {
			return mView.findViewById(id);
		}else{
			return null;
		}
	}

	public RadioGroup getRadioGroup() {
		return mRadioGroup;
	}

	/**
	 * Caches every template view in fields. A view that the template lacks comes back null, which
	 * is why some uses check for null.
	 */
	public void getResourceID(View view) {
		Log.i(TAG, "getResourceID()");

		mRootView = (RelativeLayout) view.findViewById(R.id.common_dialog_root_view);
		mTitleTV = (TextView) view.findViewById(R.id.popup_title_textview);

		// Text
		mPopupMessageLayout = (RelativeLayout) view.findViewById(R.id.popup_message_layout);
		mMessageTV = (TextView) view.findViewById(R.id.popup_message_textview);
		// image
		mMessageIV = (ImageView) view.findViewById(R.id.popup_message_imageview);
		// check box
		mLayout_CB_TV = (LinearLayout) view.findViewById(R.id.checkbox_textview_layout);
		mCB = (CheckBox) view.findViewById(R.id.do_not_show_again_checkbox);
		mCBMessageTV = (TextView) view.findViewById(R.id.do_not_show_again_textview);

		// Bottom padding
		mBottomMargin_TV_CB = view.findViewById(R.id.between_textview_to_checkbox_padding_view);
		mBottomMargin_IV_TV = view.findViewById(R.id.between_imageview_to_textview_padding_view);

		mTextViewContainer = (RelativeLayout) view.findViewById(R.id.popup_message_textview_container);

		// radio layout.
		mRadionBtnLayout = (RelativeLayout) view.findViewById(R.id.radio_btn_layout);
		mRadioGroup = (RadioGroup) view.findViewById(R.id.radio_btn_group);

		// Buttons live in their own container when the layout has one
		bottom = view.findViewById(R.id.bottom_button_container);
		if (bottom == null) {
			bottom = view;
		}
		setBottomButtonLayouts(bottom);

		// Circle progress layout
		mCircleProgressLayout = (RelativeLayout) view.findViewById(R.id.circle_progress_popup_layout);
		mCircleProgressTV = (TextView) view.findViewById(R.id.circle_progress_message_textview);

		// Progress bar layout
		mProgressBarLayout = (RelativeLayout) view.findViewById(R.id.progress_bar_popup_layout);
		mProgressBarMessageTV = (TextView) view.findViewById(R.id.progress_bar_popup_message_textview);

		// Only Circle progress layout
		mCircleProgressWithoutTextLayout = (RelativeLayout) view.findViewById(R.id.circle_progress_popup_without_text_layout);

		// esim error message layout
		mEsimErrorMessageScrollLayout = (ScrollView) view.findViewById(R.id.popup_message_ESIM_layout_scrollview);
		mEsimErrorMessageLayout = (RelativeLayout) view.findViewById(R.id.popup_message_ESIM_layout);

		//esim confirmation code layout
		mEsimConfirmationCodeLayout = (RelativeLayout) view.findViewById(R.id.popup_esim_confirmation_code_layout);

		mCheckBoxUnderRadioLayout = (LinearLayout) view.findViewById(R.id.checkbox_textview_layout_under_radiobutton);
	}

	/**
	 * Returns the root layout found by id inside the template, not the inflated view itself; null
	 * before createDialog.
	 */
	public RelativeLayout getView() {
		return mRootView;
	}

	/**
	 * Needs createDialog first; mCB is used without a check.
	 */
	public boolean isCheckedCB() {
		return mCB.isChecked();
	}

	/**
	 * Reports false once dismiss or the dismiss listener has cleared mDialog, even though the
	 * AlertDialog object still exists.
	 */
	public boolean isShowing() {
		if (mDialog != null) {
			return mDialog.isShowing();
		}
		return false;
	}

	/**
	 * Sets visibility in three passes (title, message, buttons) on the views cached by
	 * getResourceID, after applying the activity theme. Each case touches only the views it names,
	 * so any other view keeps the template's default.
	 */
	public void makeDialogForm() {
		Log.i(TAG, "makeDialogForm()");

		setActivityTheme();

		// set popup layout
		switch (mTitleType) {
		case Title_Type.TITLE_NOTHING:
			mTitleTV.setVisibility(View.GONE);
			// With no title the circle progress gets 20dp above and below; with a title it gets
			// only 16dp below. For example, at density 3, 20dp gives 60px.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(0, convertDpToPx(mContext, 20), 0, convertDpToPx(mContext, 20));
			mCircleProgressLayout.setLayoutParams(params);
			if (mBottomMargin_IV_TV != null) {
				mBottomMargin_IV_TV.setVisibility(View.VISIBLE);
			}
			break;
		case Title_Type.TITLE_EXIST:
			mTitleTV.setVisibility(View.VISIBLE);

			params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(0, 0, 0, convertDpToPx(mContext, 16));
			mCircleProgressLayout.setLayoutParams(params);
			if (mBottomMargin_IV_TV != null) {
				mBottomMargin_IV_TV.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}

		// set contents layout
		switch (mMessageType) {
		case Message_Type.MESSAGE_ONLY_TEXT:
			mPopupMessageLayout.setVisibility(View.VISIBLE);
			mProgressBarLayout.setVisibility(View.GONE);
			mCircleProgressLayout.setVisibility(View.GONE);
			mCircleProgressWithoutTextLayout.setVisibility(View.GONE);
			mMessageIV.setVisibility(View.GONE);
			mLayout_CB_TV.setVisibility(View.GONE);
			break;
		case Message_Type.RADIOBUTTON_MESSAGE:
			mRadionBtnLayout.setVisibility(View.VISIBLE);
			mPopupMessageLayout.setVisibility(View.VISIBLE);
			mCircleProgressWithoutTextLayout.setVisibility(View.GONE);
			mProgressBarLayout.setVisibility(View.GONE);
			mCircleProgressLayout.setVisibility(View.GONE);
			mMessageIV.setVisibility(View.GONE);
			mLayout_CB_TV.setVisibility(View.GONE);
			break;
		case Message_Type.MESSAGE_TEXT_CHECKBOX:
			mPopupMessageLayout.setVisibility(View.VISIBLE);
			mProgressBarLayout.setVisibility(View.GONE);
			mCircleProgressLayout.setVisibility(View.GONE);
			mCircleProgressWithoutTextLayout.setVisibility(View.GONE);
			mMessageIV.setVisibility(View.GONE);
			mLayout_CB_TV.setVisibility(View.VISIBLE);
			break;
		case Message_Type.MESSAGE_IMAGE_TEXT:
			mPopupMessageLayout.setVisibility(View.VISIBLE);
			mProgressBarLayout.setVisibility(View.GONE);
			mCircleProgressLayout.setVisibility(View.GONE);
			mCircleProgressWithoutTextLayout.setVisibility(View.GONE);
			mMessageIV.setVisibility(View.VISIBLE);
			mLayout_CB_TV.setVisibility(View.GONE);
			break;
		case Message_Type.MESSAGE_IMAGE_TEXT_CHECKBOX:
			mPopupMessageLayout.setVisibility(View.VISIBLE);
			mProgressBarLayout.setVisibility(View.GONE);
			mCircleProgressLayout.setVisibility(View.GONE);
			mCircleProgressWithoutTextLayout.setVisibility(View.GONE);
			mMessageIV.setVisibility(View.VISIBLE);
			mLayout_CB_TV.setVisibility(View.VISIBLE);
			break;
		// The progress forms leave mMessageIV and mLayout_CB_TV as the template has them.
		case Message_Type.MESSAGE_CIRCLE_PROGRESS:
			mPopupMessageLayout.setVisibility(View.GONE);
			mProgressBarLayout.setVisibility(View.GONE);
			mCircleProgressLayout.setVisibility(View.VISIBLE);
			mCircleProgressWithoutTextLayout.setVisibility(View.GONE);
			break;
		case Message_Type.MESSAGE_PROGRESS_BAR:
			mPopupMessageLayout.setVisibility(View.GONE);
			mProgressBarLayout.setVisibility(View.VISIBLE);

			mCircleProgressLayout.setVisibility(View.GONE);
			if (mCircleProgressWithoutTextLayout != null) {
				mCircleProgressWithoutTextLayout.setVisibility(View.GONE);
			}
			break;
		case Message_Type.MESSAGE_NO_NETWORK:
			mPopupMessageLayout.setVisibility(View.VISIBLE);
			mProgressBarLayout.setVisibility(View.GONE);
			mCircleProgressLayout.setVisibility(View.GONE);
			mCircleProgressWithoutTextLayout.setVisibility(View.GONE);
			mMessageIV.setVisibility(View.GONE);
			mLayout_CB_TV.setVisibility(View.GONE);
			mTextViewContainer.setVisibility(View.VISIBLE);
			break;
		case Message_Type.MESSAGE_WITH_SCROLL:
			// This form reveals a scroll layout fetched from mView directly, since no field caches
			// it.
			mView.findViewById(R.id.popup_scroll_layout).setVisibility(View.VISIBLE);
			mPopupMessageLayout.setVisibility(View.GONE);
			mProgressBarLayout.setVisibility(View.GONE);
			mCircleProgressLayout.setVisibility(View.GONE);
			mCircleProgressWithoutTextLayout.setVisibility(View.GONE);
			mMessageIV.setVisibility(View.GONE);
			mLayout_CB_TV.setVisibility(View.GONE);
			break;
		// Hides the plain text container while keeping the message layout. setMessage's default
		// branch makes that container visible again.
		case Message_Type.MESSAGE_LINK_TEXT:
			mTextViewContainer.setVisibility(View.GONE);
			mPopupMessageLayout.setVisibility(View.VISIBLE);
			mProgressBarLayout.setVisibility(View.GONE);
			mCircleProgressLayout.setVisibility(View.GONE);
			mCircleProgressWithoutTextLayout.setVisibility(View.GONE);
			mMessageIV.setVisibility(View.GONE);
			mLayout_CB_TV.setVisibility(View.GONE);
			break;
		case Message_Type.MESSAGE_CIRCLE_PROGRESS_WITHOUT_TEXT:
			mPopupMessageLayout.setVisibility(View.GONE);
			mProgressBarLayout.setVisibility(View.GONE);
			mCircleProgressLayout.setVisibility(View.GONE);
			mCircleProgressWithoutTextLayout.setVisibility(View.VISIBLE);
			break;
		case Message_Type.MESSAGE_ESIM_ERROR_TEXT:
			mEsimErrorMessageScrollLayout.setVisibility(View.VISIBLE);
			mEsimErrorMessageLayout.setVisibility(View.VISIBLE);
			mPopupMessageLayout.setVisibility(View.GONE);
			mProgressBarLayout.setVisibility(View.GONE);
			mCircleProgressLayout.setVisibility(View.GONE);
			mCircleProgressWithoutTextLayout.setVisibility(View.GONE);
			mMessageIV.setVisibility(View.GONE);
			mLayout_CB_TV.setVisibility(View.GONE);
			break;
		case Message_Type.MESSAGE_ESIM_TEXT_EDITTEXT:
			mEsimConfirmationCodeLayout.setVisibility(View.VISIBLE);
			mEsimErrorMessageScrollLayout.setVisibility(View.GONE);
			mEsimErrorMessageLayout.setVisibility(View.GONE);
			mPopupMessageLayout.setVisibility(View.GONE);
			mProgressBarLayout.setVisibility(View.GONE);
			mCircleProgressLayout.setVisibility(View.GONE);
			mCircleProgressWithoutTextLayout.setVisibility(View.GONE);
			mMessageIV.setVisibility(View.GONE);
			mLayout_CB_TV.setVisibility(View.GONE);
			break;
		case Message_Type.MESSAGE_RADIOBUTTON_CHECKBOX:
			mRadionBtnLayout.setVisibility(View.VISIBLE);
			mPopupMessageLayout.setVisibility(View.GONE);
			mProgressBarLayout.setVisibility(View.GONE);
			mCircleProgressLayout.setVisibility(View.GONE);
			mCircleProgressWithoutTextLayout.setVisibility(View.GONE);
			mMessageIV.setVisibility(View.GONE);
			mLayout_CB_TV.setVisibility(View.GONE);
			mCheckBoxUnderRadioLayout.setVisibility(View.VISIBLE);
			break;
		case Message_Type.RADIOBUTTON:
			mRadionBtnLayout.setVisibility(View.VISIBLE);
			mPopupMessageLayout.setVisibility(View.GONE);
			mProgressBarLayout.setVisibility(View.GONE);
			mCircleProgressLayout.setVisibility(View.GONE);
			mCircleProgressWithoutTextLayout.setVisibility(View.GONE);
			mMessageIV.setVisibility(View.GONE);
			mLayout_CB_TV.setVisibility(View.GONE);
			break;
		default:
			break;
            }

		// set button layout
		switch (mButtonType) {
		// No buttons: hides the bar and its bottom margin and shows the text-to-checkbox spacer
		// instead.
		case Button_Type.BUTTON_NOTHING:
			mPopupBtnLayout.setVisibility(View.GONE);
			if (mPopupButtonBottomMargin != null) {
				mPopupButtonBottomMargin.setVisibility(View.GONE);
			}
			if (mBottomMargin_TV_CB != null) {
				mBottomMargin_TV_CB.setVisibility(View.VISIBLE);
			}
			break;
		case Button_Type.BUTTON_ONLY_OK:
			// Hides cancel together with its divider so that OK stands alone.
			mCancelBtn.setVisibility(View.GONE);
			mCancelBtnDivider.setVisibility(View.GONE);
			if (mBottomMargin_TV_CB != null) {
				mBottomMargin_TV_CB.setVisibility(View.GONE);
			}
			break;
		case Button_Type.BUTTON_ONLY_CANCEL:
			// Hides OK and the divider so that cancel stands alone.
			mOkBtn.setVisibility(View.GONE);
			mCancelBtnDivider.setVisibility(View.GONE);
			if (mBottomMargin_TV_CB != null) {
				mBottomMargin_TV_CB.setVisibility(View.GONE);
			}
			break;
		case Button_Type.BUTTON_OK_CANCEL:
			if (mBottomMargin_TV_CB != null) {
				mBottomMargin_TV_CB.setVisibility(View.GONE);
			}
			break;
		// The discard variant is laid out as OK/Cancel with the middle button shown between them.
		case Button_Type.BUTTON_OK_DISCARD_CANCEL:
			if (mBottomMargin_TV_CB != null) {
				mBottomMargin_TV_CB.setVisibility(View.GONE);
			}
			setMidBtnVisibility(View.VISIBLE);
			break;
		case Button_Type.BUTTON_DELETE_CANCEL:
			if (mBottomMargin_TV_CB != null) {
				mBottomMargin_TV_CB.setVisibility(View.GONE);
			}
			// Only this form also sets a content description, the label joined with the button
			// word by a comma. The other relabelled forms set only the text.
			mOkBtn.setText(R.string.menu_actionbar_remove);
			mOkBtn.setContentDescription(mContext.getString(R.string.menu_actionbar_remove) + ","
					+ mContext.getString(R.string.button_tts));
			break;
		case Button_Type.BUTTON_ADD_CANCEL:
			if (mBottomMargin_TV_CB != null) {
				mBottomMargin_TV_CB.setVisibility(View.GONE);
			}
			mOkBtn.setText(R.string.bnr_add);
			break;
		case Button_Type.BUTTON_RESET_CANCEL:
			if (mBottomMargin_TV_CB != null) {
				mBottomMargin_TV_CB.setVisibility(View.GONE);
			}
			mOkBtn.setText(R.string.reset);
			break;
		case Button_Type.BUTTON_ALLOW:
			if (mBottomMargin_TV_CB != null) {
				mBottomMargin_TV_CB.setVisibility(View.GONE);
			}
			mOkBtn.setText(R.string.enable_notification_access_ok);
			break;
		case Button_Type.BUTTON_CONFIRM:
			if (mBottomMargin_TV_CB != null) {
				mBottomMargin_TV_CB.setVisibility(View.GONE);
			}
			mOkBtn.setText(R.string.setting_fall_detection_confirm);
			break;
		default:
			break;
            }

		Log.i(TAG, "mTitleType : " + mTitleType);
		Log.i(TAG, "mMessageType : " + mMessageType);
		Log.i(TAG, "mButtonType : " + mButtonType);
	}

	/**
	 * Highlights each button whose flag is true by passing it to CommonUtils.setHighLightButton
	 * with -1. A false flag leaves that button unchanged rather than removing a highlight.
	 */
	public void semSetButtonShapeEnabled(boolean showCancelButton, boolean showOkButton) {
		if (mCancelBtn != null && showCancelButton) {
			CommonUtils.setHighLightButton(mCancelBtn, -1);
		}

		if (mOkBtn != null && showOkButton) {
			CommonUtils.setHighLightButton(mOkBtn, -1);
		}
	}

	/**
	 * Changes the theme of the host activity itself, and only when the context is an Activity. It
	 * runs inside makeDialogForm before the AlertDialog is built.
	 */
	public void setActivityTheme() {
		if (mContext == null || !(mContext instanceof Activity)) {
			return;
		}
		int theme;
		if (isConfigActivity) {
			theme = R.style.ConfigTheme;
		} else {
			theme = R.style.DialogTheme;
		}
		((Activity) mContext).setTheme(theme);
	}

	/**
	 * Disabling also dims the button to half opacity; enabling restores full opacity.
	 */
	public void setCancelBtnEnable(boolean enable) {
		mCancelBtn.setEnabled(enable);
		mCancelBtn.setAlpha(enable? 1 : 0.5f);
	}

	public void setCancelBtnListener(View.OnClickListener l) {
		mCancelBtn.setOnClickListener(l);
	}

	/**
	 * The flag is recorded only when a dialog exists. Before createDialog this changes nothing,
	 * and mCancelable keeps its old value.
	 */
	public void setCancelable(boolean cancel) {
		if (mDialog != null) {
			mDialog.setCancelable(cancel);
			this.mCancelable = cancel;
		}else{
			Log.d(TAG, "mDialog is null. please create dialog first.");
		}
	}

	public void setCanceledOnTouchOutside(boolean cancel) {
		if (mDialog != null) {
			mDialog.setCanceledOnTouchOutside(cancel);
		}else{
			Log.d(TAG, "mDialog is null. please create dialog first.");
		}
	}

	public void setCapsToCancelBtn(boolean cancel) {
		mCancelBtn.setAllCaps(cancel);
	}

	public void setCheckBoxListener(View.OnClickListener l) {
		mLayout_CB_TV.setOnClickListener(l);
	}

	public void setCheckBoxUnderRaioButtonListener(View.OnClickListener l) {
		mCheckBoxUnderRadioLayout.setOnClickListener(l);
	}

	public void setUnderRadioButtonVisibility(int visibility) {
		mCheckBoxUnderRadioLayout.setVisibility(visibility);
	}

	/**
	 * Toggles the checkbox state each call.
	 */
	public void setCheckCB() {
		if (mCB.isChecked()) {
			mCB.setChecked(false);
		} else {
			mCB.setChecked(true);
		}
	}

	public void setConfigActivity() {
		isConfigActivity = true;
	}

	public void setDialogType(int type) {
		mDialogType = type;
	}

	/**
	 * Called from createDialog after the AlertDialog exists; a null mDialog makes it a no-op.
	 */
	public void setDialogWindowForm() {
		if (mDialog != null) {
			// Only a circle progress with
			// no buttons is centered; every other dialog sits at the bottom.
			if (mMessageType == Message_Type.MESSAGE_CIRCLE_PROGRESS && mButtonType == Button_Type.BUTTON_NOTHING) {
				mDialog.getWindow().setGravity(Gravity.CENTER);
			} else {
				mDialog.getWindow().setGravity(Gravity.BOTTOM);
			}

			// Replaces the window background with the dialog shape for every form.
			mDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_shape);
		}
	}

	/** Puts the dialog at the bottom of the screen (Gravity.BOTTOM), whatever its form. */
	public void setGravityBottom() {
		if (mDialog != null) {
			mDialog.getWindow().setGravity(Gravity.BOTTOM);
		}
	}

	public void setFocusToButtons() {
		mOkBtn.setFocusable(true);
		mCancelBtn.setFocusable(true);
	}

	public void setHideCB() {
		mCB.setVisibility(View.GONE);
		mCBMessageTV.setVisibility(View.GONE);
	}

	public void setImageToImageView(int id) {
		mMessageIV.setImageResource(id);
	}

	/**
	 * Takes pixels; use convertDpToPx for a dp value.
	 */
	public void setMaxHeightToTextView(int heightInPixels) {
		mMessageTV.setMaxHeight(heightInPixels);
	}

	/**
	 * Writes to mMessageTV whatever the message form is, and does not make its container visible
	 * as setMessage does.
	 */
	public void setMessageFromHtml(String html) {
		mMessageTV.setLinksClickable(true);
		mMessageTV.setMovementMethod(LinkMovementMethod.getInstance());
		mMessageTV.setText(Html.fromHtml(html));
	}

	public void setMsgVisibility(int visibility) {
		mMessageTV.setVisibility(visibility);
		mPopupMessageLayout.setVisibility(visibility);
	}

	/**
	 * Disabling also dims the button to half opacity; enabling restores full opacity.
	 */
	public void setOkBtnEnable(boolean enabled) {
        mOkBtn.setEnabled(enabled);
		mOkBtn.setAlpha(enabled? 1 : 0.5f);
	}

	/**
	 * for clicking OkBtn
	 **/
	public void setOkBtnListener(View.OnClickListener okBtn) {
		mOkBtn.setOnClickListener(okBtn);
        }

		/**
		 * Replaces mOnDismissListener, so mDialog and mContext are no longer cleared on dismiss
		 * unless the new listener does so. A created dialog is required.
		 */
		public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
			mDialog.setOnDismissListener(listener);
		}

    /**
     * Replaces the key listener installed by createDialog, including its Back and Home handling.
     */
    public void setOnKeyListener(DialogInterface.OnKeyListener listener) {
        mDialog.setOnKeyListener(listener);
    }

    public void setTextToCancelBtn(String txt) {
        mCancelBtn.setText(txt);
        // The content description is the text joined with the button word by a comma.
        mCancelBtn.setContentDescription(txt + "," + mContext.getString(R.string.button_tts));
    }

    public void setMidBtnListener(View.OnClickListener listener) {
        if (mMidBtn != null) {
            mMidBtn.setOnClickListener(listener);
        }
    }

    /**
     * Ignored when the template has no middle button; the content description is the text joined
     * with the button word by a comma.
     */
    public void setTextToMidBtn(String txt) {
        if (mMidBtn != null) {
            mMidBtn.setText(txt);
            mMidBtn.setContentDescription(txt + "," + mContext.getString(R.string.button_tts));
        }
    }

    public void setTextToCheckBox(String text) {
        mCBMessageTV.setText(text);
    }

    public void setTextToOkBtn(String text) {
        mOkBtn.setText(text);
        // Unlike the cancel and middle buttons, the text and the button word are joined here by a
        // space.
        mOkBtn.setContentDescription(text + " " + mContext.getString(R.string.button_tts));
    }

    /** Shows the OK button, which deletes here, in red. */
    public void setDeleteButtonColorToRed() {
        mOkBtn.setTextColor(mContext.getColor(R.color.common_dialog_delete_button_color));
    }

    /**
	 * Set the custom title in this popup
	 **/
	public void setTitle(String title) {
		mTitleTV.setText(title);
		if (mTitleTV.getLineCount() >= 2) {
			mTitleTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
		}
	}

	/**
	 * Set Title Text size
	 **/
	public void setTitleSize(float sp) {
		mTitleTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
	}

	/**
	 * Can re-show only while mDialog exists; after a dismiss this does nothing.
	 */
	public void show() {
		if (mDialog != null) {
			mDialog.show();
		}
	}

	/** Colours the cancel and OK buttons with buttonColor and the message with messageColor. */
	public void setColorToCancelSaveAndMessageBtn(int buttonColor, int messageColor) {
		if (mCancelBtn != null) {
			mCancelBtn.setTextColor(buttonColor);
		}
		if (mOkBtn != null) {
			mOkBtn.setTextColor(buttonColor);
		}
		if (mMessageTV != null) {
			mMessageTV.setTextColor(messageColor);
		}
	}

	/**
	 * Restyles the buttons, title and message with fixed sizes and typefaces, so it needs
	 * createDialog first. The message line spacing adds 23px per line with a multiplier of 1.
	 */
	public void updateDialogLayout() {
		setBottomButtonStyle(mOkBtn);
		setBottomButtonStyle(mCancelBtn);
		if (mContext != null) {
			mTitleTV.setTextColor(mContext.getColor(R.color.bnr_common_dialog_title_color));
			mMessageTV.setTextColor(mContext.getColor(R.color.bnr_common_dialog_message_color));
		} else {
			Log.i(TAG, "updateDialogLayout() :: mContext is null.");
		}

		mTitleTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		mTitleTV.setTypeface(Typeface.create("Roboto-Medium", Typeface.BOLD));

		mMessageTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		mMessageTV.setTypeface(Typeface.create("Roboto-Regular", Typeface.NORMAL));
		mMessageTV.setLineSpacing(23, 1.0f);
	}

	/**
	 * Clears the shared fields whenever the dialog goes away, whether through a button, Back, Home
	 * or dismiss(). Later show and isShowing calls then see no dialog, and createDialog does
	 * nothing.
	 */
	protected DialogInterface.OnDismissListener mOnDismissListener = new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface arg0) {
			Log.i(TAG, "DialogInterface.OnDismissListener - onDismiss()");
			mContext = null;
			mDialog = null;
		}
	};
}
