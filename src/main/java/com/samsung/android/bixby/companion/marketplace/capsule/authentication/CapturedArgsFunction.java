/*
 * One Function1 stands in for eight unrelated callbacks, chosen by the kind code. Each branch
 * casts the four captured objects and the call argument to the types its target static method
 * needs, and returns that method's result. Kind 0 resumes account linking from an
 * AccountLinkingStatus. Kinds 1 to 7 go to settings, contacts, list-selection, wearable-node,
 * setup-wizard, settings-result and watch-app update handlers. The captured objects are stored
 * untyped, so a mismatch between the kind and the objects passed shows up only as a
 * ClassCastException when invoke runs.
 */
package com.samsung.android.bixby.companion.marketplace.capsule.authentication;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import com.samsung.android.bixby.agent.authentication.accountlinker.AccountLinkingStatus;
import com.samsung.android.companionapps.bixby.ui.settings.view.BixbySettingMainFragment;
import com.samsung.android.companionapps.contacts.ContactsCompanion;
import com.samsung.android.companionapps.contacts.setting.KidsModeSetting;
import com.samsung.android.companionapps.musictransfer.basics.list.edit.MultipleSelectAll;
import com.samsung.android.companionapps.musictransfer.basics.list.edit.SelectAllViewModel;
import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiRecyclerView;
import com.samsung.android.companionapps.weather.wear.service.source.remote.impl.WearRemoteServiceImpl;
import com.samsung.android.companionservice.aidl.connection.ConnectionType;
import com.samsung.android.companionservice.aidl.settings.ISTFCallback;
import com.samsung.android.companionservice.oobe.SetupWizardActivity;
import com.samsung.android.companionservice.oobe.steps.samsungaccount.SAVerificationSetupStep;
import com.samsung.android.companionservice.service.SettingsCompanion;
import com.samsung.android.companionservice.watchapps.watchappsstore.update.WatchAppsGalaxyStoreUpdateCheck;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CapturedArgsFunction implements Function1 {
    public final int kind;

    /**
     * Java picks this overload when the first argument's static type is String, because it is more
     * specific than the Object one. It stores that String in thirdArg and shifts the next three
     * arguments into firstArg, secondArg and fourthArg. Kinds 0 and 2 read a String from thirdArg.
     */
    public CapturedArgsFunction(String arg0,Object arg1,Object arg2,Object arg3,int arg4) {
        this.kind = arg4;
        this.thirdArg = arg0;
        this.firstArg = arg1;
        this.secondArg = arg2;
        this.fourthArg = arg3;
    }

    /**
     * The four slots have no fixed meaning; each kind below decides which type each slot must
     * hold.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;

    /**
     * Stores the arguments in slot order. Callers reach this overload when the first argument is
     * not statically a String.
     */
    public CapturedArgsFunction(java.lang.Object firstArg, java.lang.Object secondArg,java.lang.Object thirdArg,java.lang.Object fourthArg,int kind)
    {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
    }    

    @Override
    public final java.lang.Object invoke(java.lang.Object arg1)
    {
        switch(this.kind)
        {
            // Kind 0 expects the AccountLinkUseCase in firstArg, the Activity in secondArg, a
            // String in thirdArg and the LoginSession in fourthArg. The status argument goes last
            // in the call.
            case 0:{
                AccountLinkingStatus status = (AccountLinkingStatus)arg1;
                String str = (String)this.thirdArg;

                return AccountLinkUseCase.onLinkingStatus((AccountLinkUseCase)this.firstArg,(Activity)this.secondArg,str,(LoginUseCase.LoginSession)this.fourthArg,status);
            }
            // Kind 1 keeps the Boolean boxed, so a null argument reaches the handler as null
            // instead of failing here.
            case 1: {
                BixbySettingMainFragment bixbySettingMainFragment = (BixbySettingMainFragment)this.fourthArg;
                Boolean bool = (Boolean)arg1;
                return BixbySettingMainFragment.updateOnDeviceBixbyVisibility((Boolean)this.firstArg,(Preference)this.secondArg,(Preference)this.thirdArg,bixbySettingMainFragment,bool);
            }                
            // Kind 2 unboxes the argument, so a null Boolean throws NullPointerException here.
            // thirdArg is passed before firstArg in the call.
            case 2:{
                boolean booleanValue = ((Boolean)arg1).booleanValue();
                KidsModeSetting kidsModeSetting = (KidsModeSetting)this.fourthArg;
                return ContactsCompanion.handleKidsModeResponse((String)this.thirdArg,(String)this.firstArg,(ConnectionType)this.secondArg,kidsModeSetting,booleanValue);
            }
            // Kind 3 unboxes the checked flag, so null input fails here. It then passes the view,
            // fragment, owning MultipleSelectAll and view model in slot order.
            case 3:{
                boolean checked = ((Boolean)arg1).booleanValue();
                
                OneUiRecyclerView checkboxView = (OneUiRecyclerView)this.firstArg;
                Fragment fragment = (Fragment)this.secondArg;
                MultipleSelectAll thisObj = (MultipleSelectAll)this.thirdArg;
                SelectAllViewModel viewModel = (SelectAllViewModel)this.fourthArg;

                return MultipleSelectAll.applyAllChecked(checkboxView,fragment,thisObj,viewModel,checked);
            }
            // Kind 4 passes the four slots in order, followed by the node List from the call. The
            // list is only cast, so null or an empty list reaches onNodesFound unchanged.
            case 4:{
                List lst = (List)arg1;
                
                WearRemoteServiceImpl thisObj = (WearRemoteServiceImpl)this.secondArg;
                Function2 callback = (Function2)this.firstArg;
                String message = (String)this.thirdArg;
                String path = (String)this.fourthArg;
                return WearRemoteServiceImpl.onNodesFound(callback,thisObj,message,path,lst);
            }   
            // Kind 5 unboxes an Integer result and passes activity, fragment, Bundle and setup
            // step in slot order, with the result last.
            case 5:{
                int result = ((Integer)arg1).intValue();
                Bundle bundle = (Bundle)this.thirdArg;
                
                SetupWizardActivity setupWizardActivity = (SetupWizardActivity)this.firstArg;
                Fragment fragment = (Fragment)this.secondArg;
                SAVerificationSetupStep step = (SAVerificationSetupStep) this.fourthArg;
            
                return  SetupWizardActivity.onStepAgeVerified(setupWizardActivity,fragment,bundle,step,result);
            }          
            // Kind 6 unboxes the Integer result, so a null argument throws NullPointerException.
            // It then passes callback, companion, path and calling package in slot order.
            case 6: {
                int result = ((Integer)arg1).intValue();
                
                ISTFCallback callback = (ISTFCallback) this.firstArg;
                SettingsCompanion thisObj = (SettingsCompanion)this.secondArg;
                String path = (String)this.thirdArg;
                String callingPackage = (String) this.fourthArg;
                
                return SettingsCompanion.handleSettingResult(callback,thisObj,path,callingPackage,result);
            }
            // Every kind from 7 upward, and any negative kind, lands here. The String argument is
            // the message type, and the call takes thirdArg first, then firstArg, secondArg and
            // fourthArg.
            default:
            {
                String msgType = (String)arg1;

                WatchAppsGalaxyStoreUpdateCheck thisObj = (WatchAppsGalaxyStoreUpdateCheck)this.firstArg;
                String message = (String)this.secondArg;
                String path = (String)this.thirdArg;
                List capabilities =(List)this.fourthArg;

                return WatchAppsGalaxyStoreUpdateCheck.sendAllItemUpdateRequest(
                        path,thisObj,message,capabilities,msgType);
                
            }
        }
    }
}
