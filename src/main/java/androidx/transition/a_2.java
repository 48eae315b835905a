package androidx.transition;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.wearable.CapabilityInfo;
import com.samsung.android.bixby.agent.authentication.accountlinker.AccountLinkingError;
import com.samsung.android.bixby.agent.authentication.accountlinker.ErrorListener;
import com.samsung.android.bixby.companionui.CompanionUiStringIds;
import com.samsung.android.bixby.companionui.widget.marketplace.capsule.CapsuleDialogResult;
import com.samsung.android.bixby.companionui.widget.marketplace.capsule.CapsulePermissionRecyclerView;
import com.samsung.android.bixby.companionui.widget.marketplace.capsule.CapsuleStateDialogImpl;
import com.samsung.android.bixby.companionui.widget.marketplace.capsule.EmitterCancelListener;
import com.samsung.android.bixby.companionui.widget.marketplace.capsule.EmitterClickListener;
import com.samsung.android.companionservice.budscontroller.util.DataLayerUtil;
import com.samsung.android.companionservice.budscontroller.util.ResponseCallback;

import java.util.List;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Minified helper: three callbacks over three captured values, picked by kind.
 * 8: a failed verification code request (first the code requester, third the error function);
 * 10: the capsule permission dialog (first the context, second the permissions, third the state
 * dialog), answering with the allowed permissions or none;
 * 15: the nodes of a capability found (first the path, second the bytes, third the callback): the
 * message goes to each of them.
 */
public final class a_2 implements ErrorListener, SingleOnSubscribe<Object>, OnSuccessListener<Object> {
    private final Object first;
    private final int kind;
    private final Object second;
    private final Object third;

    public a_2(Object first, int kind, Object second, Object third) {
        this.first = first;
        this.kind = kind;
        this.second = second;
        this.third = third;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onError() {
        ((Function3<AccountLinkingError, Integer, String, Unit>) third)
                .invoke(AccountLinkingError.AUTH_CODE, 0, "Failed to get verification code");
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void subscribe(SingleEmitter<Object> emitter) {
        Context context = (Context) first;
        List<Object> permissions = (List<Object>) second;
        CapsuleStateDialogImpl stateDialog = (CapsuleStateDialogImpl) third;
        SingleEmitter<CapsuleDialogResult> resultEmitter = (SingleEmitter) emitter;
        CapsulePermissionRecyclerView permissionList = new CapsulePermissionRecyclerView(context);
        permissionList.setPermissionItems(permissions);
        // Agreeing hands on the permissions left checked; disagreeing hands on none. Cancelling
        // fails the Single.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(permissionList)
                .setPositiveButton(CompanionUiStringIds.companionui_agree, (d, which) ->
                        CapsuleStateDialogImpl.emitResult(resultEmitter, which, permissionList.getAllowedItems()))
                .setNegativeButton(CompanionUiStringIds.companionui_disagree,
                        new EmitterClickListener(stateDialog, resultEmitter, 0))
                .setOnCancelListener(new EmitterCancelListener(stateDialog, emitter, 0))
                .create();
        dialog.show();
    }

    @Override
    public void onSuccess(Object result) {
        DataLayerUtil.sendToCapabilityNodes((String) first, (byte[]) second, (ResponseCallback) third,
                (CapabilityInfo) result);
    }
}
