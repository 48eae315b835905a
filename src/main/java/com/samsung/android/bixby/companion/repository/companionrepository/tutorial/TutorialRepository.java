/*
 * Fetches tutorial feature lists from the remote tutorial service and puts a language parameter on
 * each feature's detail URL. Both entry points build a FeatureListRequestBody of device subtypes
 * and pass it to getFeatureList, which posts it, unwraps the response and rewrites every detail
 * URL. The all-features path first loads the device list and collects subtypes from it. The
 * specific path uses one target device and that device's own language.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.tutorial;

import androidx.annotation.NonNull;

import com.samsung.android.bixby.companion.marketplace.capsule.ResponseMapper;
import com.samsung.android.bixby.companion.repository.common.utils.BixbyUtil;
import com.samsung.android.bixby.companion.repository.companionrepository.CompanionServiceMgr;
import com.samsung.android.bixby.companion.repository.companionrepository.preference.ComplicationValue;
import com.samsung.android.bixby.companion.repository.companionrepository.tutorial.remote.TutorialService;
import com.samsung.android.bixby.companion.repository.companionrepository.utils.FeatureUtils;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.Feature;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.TargetDeviceInfo;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.tutorial.FeatureList;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.tutorial.FeatureListRequestBody;
import com.samsung.android.bixby.companion.repository.memberrepository.InjectionMember;
import com.samsung.android.bixby.companion.repository.memberrepository.vo.settings.Device;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TutorialRepository implements ITutorialDataSource {

    /**
     * The service is looked up from the shared service manager on every call rather than held in a
     * field.
     */
    private TutorialService getTutorialService() {
        return CompanionServiceMgr.INSTANCE.getTutorialService();
    }

    private Single<FeatureList> getFeatureList(FeatureListRequestBody featureListRequestBody, String targetBixbyLocale) {
        return getTutorialService().getFeatureList(featureListRequestBody)
                .map(new ResponseMapper(27))
                .map(new SelectorFunction(targetBixbyLocale, 0));
    }

    @Override
    public Single<FeatureList> getAllFeatureList() {
        // The loaded device list goes to a ComplicationValue built with this repository and
        // selector 4, and the source it returns becomes the result.
        return InjectionMember.provideDeviceRepository().getDeviceList(false)
                .flatMap(new ComplicationValue(this, 4));
    }

    /** The device list arrived: the features of those devices are requested. */
    public static SingleSource onFeatureRelatedCapsulesFetched(TutorialRepository repository, List list) {
        return repository.requestFeatureListForDevices(list);
    }

    // Requests the features for the subtypes of all given devices in the current Bixby locale
    public SingleSource requestFeatureListForDevices(List list) {
        // Subtypes are copied in list order and duplicates are kept. An empty device list still
        // sends a request with an empty subtype list, and any element that is not a Device throws
        // ClassCastException.
        ArrayList arrayList = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            arrayList.add(((Device) it.next()).getDeviceSubtype());
        }
        // The first two body fields are null here, whereas the specific request fills in the
        // feature subtype and the target device.
        return getFeatureList(new FeatureListRequestBody(null, null, arrayList), BixbyUtil.getBixbyLocale());
    }

    @Override
    public Single<FeatureList> getSpecificFeatureList(String featureSubtype, @NonNull TargetDeviceInfo specificTargetDeviceInfo) {
        final TargetDeviceInfo targetDeviceInfo = specificTargetDeviceInfo;
        // Anonymous ArrayList subclass that holds exactly one subtype, the target device's.
        ArrayList arrayList = new ArrayList<String>() {
            {
                add(targetDeviceInfo.getDeviceSubtype());
            }
        };
        return getFeatureList(new FeatureListRequestBody(featureSubtype, specificTargetDeviceInfo, arrayList), specificTargetDeviceInfo.getBixbyLanguageCode());
    }

    // Adds the Bixby language parameter to the detail URL of every feature in the list
    public static FeatureList applyBixbyLanguageToDetailUrls(String bixbyLanguage, FeatureList originalList) {
        // Changes the features in place and returns the same list object; a null item list makes
        // the loop throw NullPointerException.
        for (Feature feature : originalList.getItems()) {
            feature.setDetailUrl(FeatureUtils.addBixbyLanguageParamInDetailUrl(feature.getDetailUrl(), bixbyLanguage));
        }
        return originalList;
    }
}
