/*
 * Reads the "class" and "device_address" extras and shows the named fragment in
 * R.id.fragment_container. The fragment is either restored by the fragment manager or newly
 * created with the intent's extras as its arguments. After that, onCreate pushes the activity on
 * ActivityStackManager's stack and registers a connection observer built with this activity.
 * onDestroy undoes both in reverse order. onConnectionStatusChanged checks the hosted class name
 * against the set that addExcludedClassForDisconnection fills. The getters give the hosted
 * fragment the toolbar, app bar and frame views; setExtendedAppBarEnabled switches both the
 * expanded state and dragging.
 */
package com.samsung.android.waterplugin.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.companionapps.gallery.view.ObserverAdapter;
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus;
import com.samsung.android.heartplugin.R;
import com.samsung.android.uhm.framework.ui.base.BaseFragment;
import com.samsung.android.waterplugin.activity.setting.items.CardFrameLayout;
import com.samsung.android.waterplugin.connection.WatchConnectionManager;
import com.samsung.android.waterplugin.ui.IBackPressListener;

import java.util.HashSet;
import java.util.Set;

/**
 * Hosts one second-depth screen: the fragment class named by the "class" extra, for the watch named
 * by "device_address" (Navigator builds both). The screen closes when the watch disconnects,
 * unless its fragment asked to stay (addExcludedClassForDisconnection).
 */
public class HMSecondFragmentActivity extends Hilt_HMSecondFragmentActivity implements HMSecondDepthInterface {
    private static final String TAG = "HMSecondFragmentActivity";

    /**
     * Holds fully qualified class names, as Class.getName gives them. A name matches only if the
     * "class" extra uses the same form. The set belongs to this instance and starts empty on every
     * creation.
     */
    private final Set<String> mExcludedForDisconnection = new HashSet<>();
    private final ObserverAdapter mConnectionObserver = new ObserverAdapter(this, 15);
    private String mFragmentClassName;
    private Fragment mHostedFragment;
    private Toolbar mToolbar;
    private AppBarLayout mAppBar;
    private CollapsingToolbarLayout mExtendedActionBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hm_second_fragment_activity);
        mToolbar = findViewById(R.id.toolbar);
        mAppBar = findViewById(R.id.app_bar);
        mExtendedActionBar = findViewById(R.id.collapsing_app_bar);
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());

        mFragmentClassName = getIntent().getStringExtra("class");
        String deviceId = getIntent().getStringExtra("device_address");
        Log.i(TAG, "onCreate() class : " + mFragmentClassName);
        // Without a class name, the activity finishes before it joins the stack or registers the
        // observer.
        if (mFragmentClassName == null) {
            finish();
            return;
        }
        // The device id is handed to Navigator even when it is null.
        Navigator.INSTANCE.setDeviceId(deviceId);
        // After recreation the fragment manager has already restored the fragment into the
        // container. Reusing it avoids adding a second copy; its arguments and flags are then not
        // set again.
        mHostedFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (mHostedFragment == null) {
            try {
                // Throws Fragment.InstantiationException when the class cannot be found or has no
                // public no-argument constructor; the activity then closes.
                mHostedFragment = getSupportFragmentManager().getFragmentFactory()
                        .instantiate(getClassLoader(), mFragmentClassName);
            } catch (Fragment.InstantiationException e) {
                Log.e(TAG, "onCreate() can not create " + mFragmentClassName + " : " + e.getMessage());
                finish();
                return;
            }
            // All of the intent's extras, "class" and "device_address" included, become the
            // fragment's arguments.
            mHostedFragment.setArguments(getIntent().getExtras());
            if (mHostedFragment instanceof BaseFragment) {
                BaseFragment baseFragment = (BaseFragment) mHostedFragment;
                baseFragment.setSecondDepth(true);
                // A missing or empty device id leaves the fragment's own value unchanged.
                if (deviceId != null && !deviceId.isEmpty()) {
                    baseFragment.setDeviceId(deviceId);
                }
            }
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, mHostedFragment)
                    .commit();
        }
        // The stack entry is keyed by the hosted class name; onDestroy pops it.
        ActivityStackManager.getInstance().pushActivityStack(this, mFragmentClassName);
        WatchConnectionManager.INSTANCE.registerObserver(this, mConnectionObserver);
    }

    @Override
    public void onDestroy() {
        WatchConnectionManager.INSTANCE.unregisterObserver(mConnectionObserver);
        ActivityStackManager.getInstance().popActivityStack(this);
        super.onDestroy();
    }

    /** A screen that listens for back handles it first; its false keeps the screen open. */
    @Override
    public void onBackPressed() {
        // A fragment that does not implement IBackPressListener always gets the default back
        // handling.
        if (mHostedFragment instanceof IBackPressListener && !((IBackPressListener) mHostedFragment).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    /** The given screen stays open when the watch disconnects. */
    public void addExcludedClassForDisconnection(Class<?> fragmentClass) {
        mExcludedForDisconnection.add(fragmentClass.getName());
    }

    /** A disconnected watch closes the screen, unless its fragment is excluded. */
    public static void onConnectionStatusChanged(HMSecondFragmentActivity activity, ConnectionStatus status) {
        // Only a non-null, disconnected status acts; a null status or a reconnect is ignored.
        if (status == null || status.isConnected()) {
            return;
        }
        // The check runs against the hosted class name given at creation, so only an exclusion for
        // that exact class keeps the screen open.
        if (activity.mFragmentClassName != null && activity.mExcludedForDisconnection.contains(activity.mFragmentClassName)) {
            Log.i(TAG, "onConnectionStatusChanged() disconnected, " + activity.mFragmentClassName + " stays");
            return;
        }
        Log.i(TAG, "onConnectionStatusChanged() disconnected, finish");
        activity.finish();
    }

    @Override
    public ImageView getLeftBottomRoundImage() {
        // Looked up on each call, so it returns null when the layout has no such view; the same
        // holds for the bottom button layout and the container.
        return findViewById(R.id.left_bottom_round);
    }

    @Override
    public ImageView getRightBottomRoundImage() {
        return findViewById(R.id.right_bottom_round);
    }

    @Override
    public AppBarLayout getAppBar() {
        return mAppBar;
    }

    @Override
    public CollapsingToolbarLayout getExtendedActionBar() {
        return mExtendedActionBar;
    }

    @Override
    public Toolbar getToolbar() {
        return mToolbar;
    }

    @Override
    public LinearLayout getBottomBtnLayout() {
        return findViewById(R.id.bottom_btn_layout);
    }

    @Override
    public CardFrameLayout getFragmentContainerCardFrameLayout() {
        return findViewById(R.id.fragment_container);
    }

    @Override
    public void setExtendedAppBarEnabled(boolean enabled) {
        // With no app bar in the layout nothing changes.
        if (mAppBar == null) {
            return;
        }
        // false collapses the bar, and true expands it.
        mAppBar.setExpanded(enabled);
        if (mAppBar.getLayoutParams() instanceof CoordinatorLayout.LayoutParams) {
            // A new Behavior replaces whatever behavior the layout had. Its drag callback returns
            // the captured flag, so a disabled bar cannot be expanded by dragging it. This happens
            // only when the bar's parent is a CoordinatorLayout.
            AppBarLayout.Behavior behavior = new AppBarLayout.Behavior();
            behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(AppBarLayout appBarLayout) {
                    return enabled;
                }
            });
            ((CoordinatorLayout.LayoutParams) mAppBar.getLayoutParams()).setBehavior(behavior);
        }
    }
}
