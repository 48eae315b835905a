/*
 * Lists device accounts with one checkbox each and keeps a single selected row. The account list
 * and the selected index are static, so every adapter instance and getCurrentEmail share them.
 * Constructing a new adapter replaces the list and resets the selection to 0. A checkbox change
 * updates the index and posts an AdapterNotifyRunnable, so the whole list rebinds and only the
 * selected row stays checked.
 */
package com.samsung.android.waterplugin.esim.subscription.spacetime;

import android.accounts.Account;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.companionapps.alarm.model.LogHelper;
import com.samsung.android.heartplugin.R;
import com.samsung.android.watchfaces.premiumanalog.LogUtils;
import com.samsung.android.waterplugin.esim.log.EsimLog;

import java.util.ArrayList;

public class GoogleAccountSpacetimeAdapter extends RecyclerView.Adapter<GoogleAccountSpacetimeAdapter.ViewHolder> {
    private static final String TAG = GoogleAccountSpacetimeAdapter.class.getSimpleName();
    private static ArrayList<Account> listGoogleAccount;
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mEmailText;
        CheckBox mEmailCheckbox;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            mEmailText = itemView.findViewById(R.id.txt_email);
            mEmailCheckbox = itemView.findViewById(R.id.email_checkbox);
        }
    }

    /**
     * Position of the selected account in listGoogleAccount; it starts at the first row.
     */
    private static int mIndexSelect = 0;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LogHelper.inflateView(parent, R.layout.email_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        EsimLog.dw(TAG, "Select item: " + mIndexSelect);
        // Clears any listener left on a recycled holder first, so setting the checked state below
        // does not fire an earlier row's callback.
        holder.mEmailCheckbox.setOnCheckedChangeListener(null);
        holder.mEmailCheckbox.setChecked(mIndexSelect == position);
        holder.mEmailText.setText(listGoogleAccount.get(position).name);

        GoogleAccountSpacetimeAdapter spacetimeAdapter = this;
        // Tapping an unselected row moves the selection there: with three accounts and row 0
        // selected, tapping row 2 sets the index to 2, and the refresh unchecks row 0. Tapping the
        // selected row unchecks its box, but the refresh rebinds it as checked, so the selection
        // cannot be cleared.
        holder.mEmailCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mIndexSelect != position) {
                mIndexSelect = holder.getAdapterPosition();
                holder.itemView.post(new AdapterNotifyRunnable(spacetimeAdapter, 0));
            } else {
                holder.itemView.post(new AdapterNotifyRunnable(spacetimeAdapter, 1));
            }
        });

        // Forwards a tap anywhere on the row to the checkbox, which toggles it and runs the
        // listener above.
        holder.itemView.setOnClickListener(view -> {
            holder.mEmailCheckbox.performClick();
        });
    }

    /**
     * Copies the given accounts into the static list, replacing the list of any earlier adapter.
     */
    public GoogleAccountSpacetimeAdapter(ArrayList<Account> listGoogleAccount) {
        EsimLog.dw(TAG, "GoogleAccoutSpacetimeAdapter create");
        this.listGoogleAccount = new ArrayList<>();
        this.listGoogleAccount.addAll(listGoogleAccount);
        mIndexSelect = 0;
    }

    public static void refreshAccounts(GoogleAccountSpacetimeAdapter adapter) {
        adapter.notifyDataSetChanged();
    }

    public static void refreshAccountList(GoogleAccountSpacetimeAdapter adapter) {
        adapter.notifyDataSetChanged();
    }

    /**
     * Reads the shared static state, so it returns the selected name from the adapter built most
     * recently; the list must contain the selected index, because get is called without a check.
     */
    static public String getCurrentEmail () {
        String currentEmail = listGoogleAccount.get(mIndexSelect).name;
        LogUtils.esimWarnString("getCurrentEmail: ", currentEmail, TAG);
        return currentEmail;
    }

    @Override
    public int getItemCount() {
        return listGoogleAccount.size();
    }
}
