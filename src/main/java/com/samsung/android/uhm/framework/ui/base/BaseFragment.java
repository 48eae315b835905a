package com.samsung.android.uhm.framework.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.LargeSizeTextView;
import com.samsung.android.heartplugin.R;
import com.samsung.android.bixby.companionui.widget.marketplace.capsule.ClickActionListener;
import com.samsung.android.companionservice.oobe.steps.watchupdate.DispatchingRunnable;
import com.samsung.android.companionservice.selfdiagnostics.wearable.SelfDiagnosticsCallbacks;
import com.samsung.android.waterplugin.activity.HMSecondDepthInterface;
import com.samsung.android.waterplugin.activity.Navigator;
import com.samsung.android.waterplugin.maininfo.MainInfoActivity;
import com.samsung.android.waterplugin.utils.SALogUtil;

/**
 * Base of the plug-in's screens hosted by a second-depth activity: it sets the action bar title
 * and the toolbar's up button, logging the up click under the screen's id and going back to the
 * screen's parent.
 */
public class BaseFragment extends Fragment {
    private static final String UP_BUTTON_EVENT_ID = "1000";
    private static final String UP_BUTTON_EVENT_NAME = "Up button";
    private static final String PARENT_HOME = "Home";

    /**
     * The watch this screen shows; subclasses set it when they first need it. Timers, view model
     * factories and pagers that work for a screen read and set it too.
     */
    public String mDeviceId;

    /** True when the host is a second-depth activity (below the home screen). */
    protected boolean mIsSecondDepth;

    /** The event the host was opened for, as it hands it on ("" for none). */
    protected String mExtra = "";

    private View.OnClickListener mNavigationListener;

    public void setDeviceId(String deviceId) {
        mDeviceId = deviceId;
    }

    /** The watch the host set with setDeviceId (null until it does). */
    public String getDeviceId() {
        return mDeviceId;
    }

    public void setSecondDepth(boolean secondDepth) {
        mIsSecondDepth = secondDepth;
    }

    public void setExtra(String extra) {
        mExtra = extra;
    }

    /** The host's action bar, or null when the host is not an AppCompat activity. */
    public ActionBar getSupportActionBar() {
        FragmentActivity activity = getActivity();
        if (activity instanceof AppCompatActivity) {
            return ((AppCompatActivity) activity).getSupportActionBar();
        }
        return null;
    }

    /** Shows the title on the host activity, its collapsing toolbar and its action bar. */
    public void initActionBar(String title) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.setTitle(title);
        if (activity instanceof HMSecondDepthInterface) {
            CollapsingToolbarLayout extended = ((HMSecondDepthInterface) activity).getExtendedActionBar();
            if (extended != null) {
                extended.setTitle(title);
            }
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /** The host's app bar, or null where the host has none (a screen that hides it: setVisibility(GONE)). */
    public AppBarLayout getAppBarLayout() {
        FragmentActivity activity = getActivity();
        if (activity instanceof HMSecondDepthInterface) {
            return ((HMSecondDepthInterface) activity).getAppBar();
        }
        return null;
    }

    /** Lets the host's collapsing app bar expand (true) or keeps it collapsed (false). */
    public void setExtendedAppBarEnabled(boolean enabled) {
        FragmentActivity activity = getActivity();
        if (activity instanceof HMSecondDepthInterface) {
            ((HMSecondDepthInterface) activity).setExtendedAppBarEnabled(enabled);
        }
    }

    /** Shows (VISIBLE) or hides the host's bottom bar with its cancel and save buttons. */
    public void setBottomButton(int visibility) {
        FragmentActivity activity = getActivity();
        if (activity instanceof HMSecondDepthInterface) {
            LinearLayout bottomBtnLayout = ((HMSecondDepthInterface) activity).getBottomBtnLayout();
            if (bottomBtnLayout != null) {
                bottomBtnLayout.setVisibility(visibility);
            }
        }
    }

    /** The cancel button of the host's bottom bar, or null where the host has none. */
    public LargeSizeTextView getCancelButton() {
        return findBottomButton(R.id.cancelButton);
    }

    /** The save button of the host's bottom bar, or null where the host has none. */
    public LargeSizeTextView getSaveButton() {
        return findBottomButton(R.id.saveButton);
    }

    private LargeSizeTextView findBottomButton(int id) {
        FragmentActivity activity = getActivity();
        if (activity instanceof HMSecondDepthInterface) {
            LinearLayout bottomBtnLayout = ((HMSecondDepthInterface) activity).getBottomBtnLayout();
            if (bottomBtnLayout != null) {
                View button = bottomBtnLayout.findViewById(id);
                if (button instanceof LargeSizeTextView) {
                    return (LargeSizeTextView) button;
                }
            }
        }
        return null;
    }

    public View.OnClickListener getNavigationListener() {
        return mNavigationListener;
    }

    /** Sets what the toolbar's navigation (up) button does. */
    public void setNavigationListener(View.OnClickListener listener) {
        mNavigationListener = listener;
        FragmentActivity activity = getActivity();
        if (activity instanceof HMSecondDepthInterface) {
            Toolbar toolbar = ((HMSecondDepthInterface) activity).getToolbar();
            if (toolbar != null) {
                toolbar.setNavigationOnClickListener(listener);
            }
        }
    }

    /** The up button goes back, logging nothing. */
    public void setUpButtonListener() {
        setNavigationListener(v -> navigateUp());
    }

    /** The up button logs its click under screenId, then goes back. */
    public void setUpButtonListener(String screenId) {
        setNavigationListener(v -> {
            SALogUtil.insertSALog(screenId, UP_BUTTON_EVENT_ID, UP_BUTTON_EVENT_NAME);
            navigateUp();
        });
    }

    /**
     * The up button logs its click under screenId and goes to parentScreen: "Home" for the home
     * screen, or the class name of the parent fragment.
     */
    public void setUpButtonListener(String screenId, String parentScreen) {
        if (parentScreen == null) {
            setUpButtonListener(screenId);
            return;
        }
        setNavigationListener(new ClickActionListener(this, screenId, UP_BUTTON_EVENT_ID, parentScreen, 2));
    }

    /** Goes back as the system back key does. */
    public void navigateUp() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    /**
     * The up click of a screen with a parent: logged, then back. A screen opened on its own (the
     * first of its task, as from a link or a notification) has nothing to go back to, so its parent
     * is opened in its place.
     */
    public static void handleClick(BaseFragment fragment, String screenId, String eventId, String parentScreen, View view) {
        SALogUtil.insertSALog(screenId, eventId, UP_BUTTON_EVENT_NAME);
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        if (activity.isTaskRoot()) {
            if (PARENT_HOME.equals(parentScreen)) {
                Intent intent = new Intent(activity, MainInfoActivity.class);
                g(intent);
                activity.startActivity(intent);
            } else {
                try {
                    Navigator.startSecondLvlFragment(activity, Class.forName(parentScreen), new SelfDiagnosticsCallbacks(9));
                } catch (ClassNotFoundException e) {
                    fragment.navigateUp();
                    return;
                }
            }
            activity.finish();
            return;
        }
        fragment.navigateUp();
    }

    /** The parent opened by the up button replaces the screens above it in the task. */
    public static void g(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    /** A screen opened again from within its own task is brought forward, not stacked twice. */
    public static void c(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    }

    /**
     * Forgets the up-button listener once the view is gone. The toolbar is left alone: the screen
     * that replaced this one may have set its own listener there already.
     */
    public static void unregisterListener(BaseFragment fragment) {
        fragment.mNavigationListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        new Handler(Looper.getMainLooper()).post(new DispatchingRunnable(this, 5));
    }
}
