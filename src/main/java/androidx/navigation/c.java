package androidx.navigation;

import android.content.Context;
import android.view.View;

import com.samsung.android.waterplugin.activity.Navigator;
import com.samsung.android.waterplugin.sos.common.features.soskidscontactdetailed.SOSKidsDetailedContactFragment;
import com.samsung.android.waterplugin.sos.common.features.soskidsrecipient.ContactListAdapter;
import com.samsung.android.waterplugin.sos.common.features.soskidsrecipient.KidsRecipientIntentHandler;

/**
 * Minified click listener of the project; kind picks the job. 20: a tap on a kids emergency
 * contact (ContactListAdapter) opens the contact's details, handed the contact at position.
 */
public final class c implements View.OnClickListener {
    public final Object target;
    public final int position;
    public final int kind;

    public c(Object target, int position, int kind) {
        this.target = target;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 20) {
            ContactListAdapter adapter = (ContactListAdapter) target;
            Context context = adapter.getContext() != null ? adapter.getContext() : view.getContext();
            Navigator.INSTANCE.startSecondLvlFragment(context, SOSKidsDetailedContactFragment.class,
                    new KidsRecipientIntentHandler(adapter, position), false);
        }
    }
}
