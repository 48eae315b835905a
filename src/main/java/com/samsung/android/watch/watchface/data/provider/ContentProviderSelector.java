/*
 * Picks the first authority in a priority list that the package manager resolves, then binds to
 * the service component paired with it. selectProvider scans the list once and caches the outcome
 * in selectedIndex. bind and unbind both go through it and return early when the chosen entry has
 * no component. bindingState is shared with ProviderServiceConnection, which sets it to BOUND on
 * connect and back to BINDING on disconnect.
 */
package com.samsung.android.watch.watchface.data.provider;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import java.util.ArrayList;
import java.util.List;

public final class ContentProviderSelector {

    public final Context context;
    /**
     * List order sets priority: earlier authorities win when several resolve.
     */
    public final ArrayList<ProviderAuthority> authorities = new ArrayList<>();

    // -1: not resolved yet, -2: no authority could be resolved
    public int selectedIndex = -1;
    public final ProviderServiceConnection connection = new ProviderServiceConnection(this);
    public BindingState bindingState = BindingState.UNBOUND;

    /**
     * Has a null component, so bind and unbind return at once when nothing resolved.
     */
    public static final ProviderAuthority EMPTY_AUTHORITY = new ProviderAuthority(null, null);

    public ProviderAuthority selectProvider() {
        if (selectedIndex == -1) {
            PackageManager pm = context.getPackageManager();
            final int size = authorities.size();

            // Given [a, b, c] where only b resolves, selectedIndex becomes 1 and c is never
            // checked.
            for (int i = 0; i < size; i++) {
                String curr = authorities.get(i).authority;
                ProviderInfo info = pm.resolveContentProvider(curr, 0);
                if (info != null) {
                    selectedIndex = i;
                    com.hadoopz.MyDroidLib.orm.core.c.v0("ContentProviderSelector", "found content provider for authority:" + curr);
                    break;
                } else {
                    com.hadoopz.MyDroidLib.orm.core.c.e1("ContentProviderSelector", "content provider not found for authority:" + curr);
                }
            }

            // -2 marks a finished scan with no match, so later calls skip the package lookups. An
            // empty list also ends here.
            if (selectedIndex == -1) {
                selectedIndex = -2;
                com.hadoopz.MyDroidLib.orm.core.c.n0("ContentProviderSelector", "all authorities not found!!");
            }
        }

        return selectedIndex == -1 || selectedIndex == -2 ? EMPTY_AUTHORITY : authorities.get(selectedIndex);
    }

    public ContentProviderSelector(Context context, List<ProviderAuthority> authorities) {
        this.context = context.getApplicationContext();

        // A null list leaves the selector empty, which makes selectProvider settle on -2.
        if (authorities != null) {
            this.authorities.addAll(authorities);
        }
    }

    public void bind() {
        ComponentName component = selectProvider().component;
        if (component == null) {
            return;
        }

        // A bind is attempted in both UNBOUND and BINDING, and skipped only when already BOUND.
        if (bindingState != BindingState.BOUND) {
            try {
                Intent intent = new Intent().setComponent(component);
                if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                    bindingState = BindingState.BINDING;
                } else {
                    com.hadoopz.MyDroidLib.orm.core.c.n0("ContentProviderSelector", "failed to bind service with " + component);
                    // When bindService reports failure, the connection is still released.
                    context.unbindService(connection);
                }
            } catch (Exception e) {
                com.hadoopz.MyDroidLib.orm.core.c.n0("ContentProviderSelector", "failed to bindService!! e:" + e);
            }
        }
    }

    public void unbind() {
        ComponentName component = selectProvider().component;
        if (component == null) {
            return;
        }

        // State returns to UNBOUND only if unbindService does not throw.
        if (bindingState != BindingState.UNBOUND) {
            try {
                context.unbindService(connection);
                bindingState = BindingState.UNBOUND;
            } catch (Exception e) {
                com.hadoopz.MyDroidLib.orm.core.c.n0("ContentProviderSelector", "failed to unbindService!! e:" + e);
            }
        }
    }
}
