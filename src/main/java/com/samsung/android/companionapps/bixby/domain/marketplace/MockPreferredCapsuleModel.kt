/*
 * Serves a fixed, built-in list of capsule categories in place of a real preferred-capsule
 * request. A caller invokes request, which logs the service id, parses the embedded JSON text into
 * a List of CapsuleCategory with Gson, and wraps that list in an Observable whose single emission
 * is held back by two seconds. The only state is the constant JSON string. Nothing is cached
 * between calls, so each call parses again and yields a new list. The service id plays no part in
 * what is returned.
 */
package com.samsung.android.companionapps.bixby.domain.marketplace

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.bixby.companion.preferredcapsule.CapsuleCategory
import com.samsung.android.companionapps.bixby.util.BLog
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * Has no constructor arguments and no mutable state, so any number of instances behave identically
 * and can be created freely.
 */
class MockPreferredCapsuleModel {
    /**
     * Holds only the log tag shared by every instance.
     */
    companion object {
        private const val TAG = "MockPreferredCapsuleModel"
    }

    /**
     * Three category objects with ids Email, Music and AudioBook, holding 2, 5 and 4 capsules
     * each; in every category mValidCapsules and mAllCapsules list the same capsules in the same
     * order. Each category carries mCategoryId, mCategoryName, mUtterance and the two capsule
     * arrays, and each capsule carries mCapsuleId, mName and mIconUrl. Gson maps these keys onto
     * CapsuleCategory and its nested types by field name, so renaming a field there without
     * matching this text leaves that field at its default after parsing.
     */
    private val mockData = "[\n" +
        "   {\n" +
        "      \"mCategoryId\": \"Email\",\n" +
        "      \"mCategoryName\": \"이메일\",\n" +
        "      \"mUtterance\": \"이메일 보여줘\",\n" +
        "      \"mValidCapsules\": [\n" +
        "         {\n" +
        "            \"mCapsuleId\": \"bixby.googleGmail\",\n" +
        "            \"mName\": \"Gmail\",\n" +
        "            \"mIconUrl\": \"https://capsule-assets.example/can_submissions/capsules/master/bixby.googleGmail/4.21.4/assets/images/bixby_capsulelogo_GMail_m.png\"\n" +
        "         },\n" +
        "         {\n" +
        "            \"mCapsuleId\": \"viv.emailApp\",\n" +
        "            \"mName\": \"이메일\",\n" +
        "            \"mIconUrl\": \"https://capsule-assets.example/can_submissions/capsules/master/viv.emailApp/1.10.5/assets/images/bixby_capsulelogo_email.png\"\n" +
        "         }\n" +
        "      ],\n" +
        "      \"mAllCapsules\": [\n" +
        "         {\n" +
        "            \"mCapsuleId\": \"bixby.googleGmail\",\n" +
        "            \"mName\": \"Gmail\",\n" +
        "            \"mIconUrl\": \"https://capsule-assets.example/can_submissions/capsules/master/bixby.googleGmail/4.21.4/assets/images/bixby_capsulelogo_GMail_m.png\"\n" +
        "         },\n" +
        "         {\n" +
        "            \"mCapsuleId\": \"viv.emailApp\",\n" +
        "            \"mName\": \"이메일\",\n" +
        "            \"mIconUrl\": \"https://capsule-assets.example/can_submissions/capsules/master/viv.emailApp/1.10.5/assets/images/bixby_capsulelogo_email.png\"\n" +
        "         }\n" +
        "      ]\n" +
        "   },\n" +
        "   {\n" +
        "      \"mCategoryId\": \"Music\",\n" +
        "      \"mCategoryName\": \"뮤직\",\n" +
        "      \"mUtterance\": \"최신곡 틀어줘\",\n" +
        "      \"mValidCapsules\": [\n" +
        "         {\n" +
        "            \"mCapsuleId\": \"bixby.melon\",\n" +
        "            \"mName\": \"Melon\",\n" +
        "            \"mIconUrl\": \"https://capsule-assets.example/can_submissions/capsules/master/bixby.melon/1.19.3/assets/icons/melon_icon.png\"\n" +
        "         },\n" +
        "         {\n" +
        "            \"mCapsuleId\": \"viv.bugs\",\n" +
        "            \"mName\": \"벅스\",\n" +
        "            \"mIconUrl\": \"https://capsule-assets.example/can_submissions/capsules/master/viv.bugs/4.8.2/assets/images/common/faviconBugs.ico\"\n" +
        "         },\n" +
        "         {\n" +
        "            \"mCapsuleId\": \"viv.genie\",\n" +
        "            \"mName\": \"지니 뮤직\",\n" +
        "            \"mIconUrl\": \"https://capsule-assets.example/can_submissions/capsules/master/viv.genie/2.19.3/assets/images/icons/genie.png\"\n" +
        "         },\n" +
        "         {\n" +
        "            \"mCapsuleId\": \"bixby.flo\",\n" +
        "            \"mName\": \"FLO\",\n" +
        "            \"mIconUrl\": \"https://capsule-assets.example/can_submissions/capsules/master/bixby.flo/1.22.4/assets/icon.png\"\n" +
        "         },\n" +
        "         {\n" +
        "            \"mCapsuleId\": \"viv.samsungMusicApp\",\n" +
        "            \"mName\": \"Samsung Music\",\n" +
        "            \"mIconUrl\": \"https://capsule-assets.example/can_submissions/capsules/master/viv.samsungMusicApp/2.1003.71/assets/images/icons/bixby_capsulelogo_Music_l.png\"\n" +
        "         }\n" +
        "      ],\n" +
        "      \"mAllCapsules\": [\n" +
        "         {\n" +
        "            \"mCapsuleId\": \"bixby.melon\",\n" +
        "            \"mName\": \"Melon\",\n" +
        "            \"mIconUrl\": \"https://capsule-assets.example/can_submissions/capsules/master/bixby.melon/1.19.3/assets/icons/melon_icon.png\"\n" +
        "         },\n" +
        "         {\n" +
        "            \"mCapsuleId\": \"viv.bugs\",\n" +
        "            \"mName\": \"벅스\",\n" +
        "            \"mIconUrl\": \"https://capsule-assets.example/can_submissions/capsules/master/viv.bugs/4.8.2/assets/images/common/faviconBugs.ico\"\n" +
        "         },\n" +
        "         {\n" +
        "            \"mCapsuleId\": \"viv.genie\",\n" +
        "            \"mName\": \"지니 뮤직\",\n" +
        "            \"mIconUrl\": \"https://capsule-assets.example/can_submissions/capsules/master/viv.genie/2.19.3/assets/images/icons/genie.png\"\n" +
        "         },\n" +
        "         {\n" +
        "            \"mCapsuleId\": \"bixby.flo\",\n" +
        "            \"mName\": \"FLO\",\n" +
        "            \"mIconUrl\": \"https://capsule-assets.example/can_submissions/capsules/master/bixby.flo/1.22.4/assets/icon.png\"\n" +
        "         },\n" +
        "         {\n" +
        "            \"mCapsuleId\": \"viv.samsungMusicApp\",\n" +
        "            \"mName\": \"Samsung Music\",\n" +
        "            \"mIconUrl\": \"https://capsule-assets.example/can_submissions/capsules/master/viv.samsungMusicApp/2.1003.71/assets/images/icons/bixby_capsulelogo_Music_l.png\"\n" +
        "         }\n" +
        "      ]\n" +
        "   },\n" +
        "   {\n" +
        "      \"mCategoryId\": \"AudioBook\",\n" +
        "      \"mCategoryName\": \"오디오북\",\n" +
        "      \"mUtterance\": \"오디오북 읽어줘\",\n" +
        "      \"mValidCapsules\": [\n" +
        "         {\n" +
        "            \"mCapsuleId\": \"bixby.melon\",\n" +
        "            \"mName\": \"Melon\",\n" +
        "            \"mIconUrl\": \"https://capsule-assets.example/can_submissions/capsules/master/bixby.melon/1.19.3/assets/icons/melon_icon.png\"\n" +
        "         },\n" +
        "         {\n" +
        "            \"mCapsuleId\": \"viv.bugs\",\n" +
        "            \"mName\": \"벅스\",\n" +
        "            \"mIconUrl\": \"https://capsule-assets.example/can_submissions/capsules/master/viv.bugs/4.8.2/assets/images/common/faviconBugs.ico\"\n" +
        "         },\n" +
        "         {\n" +
        "            \"mCapsuleId\": \"viv.genie\",\n" +
        "            \"mName\": \"지니 뮤직\",\n" +
        "            \"mIconUrl\": \"https://capsule-assets.example/can_submissions/capsules/master/viv.genie/2.19.3/assets/images/icons/genie.png\"\n" +
        "         },\n" +
        "         {\n" +
        "            \"mCapsuleId\": \"bixby.flo\",\n" +
        "            \"mName\": \"FLO\",\n" +
        "            \"mIconUrl\": \"https://capsule-assets.example/can_submissions/capsules/master/bixby.flo/1.22.4/assets/icon.png\"\n" +
        "         }\n" +
        "      ],\n" +
        "      \"mAllCapsules\": [\n" +
        "         {\n" +
        "            \"mCapsuleId\": \"bixby.melon\",\n" +
        "            \"mName\": \"Melon\",\n" +
        "            \"mIconUrl\": \"https://capsule-assets.example/can_submissions/capsules/master/bixby.melon/1.19.3/assets/icons/melon_icon.png\"\n" +
        "         },\n" +
        "         {\n" +
        "            \"mCapsuleId\": \"viv.bugs\",\n" +
        "            \"mName\": \"벅스\",\n" +
        "            \"mIconUrl\": \"https://capsule-assets.example/can_submissions/capsules/master/viv.bugs/4.8.2/assets/images/common/faviconBugs.ico\"\n" +
        "         },\n" +
        "         {\n" +
        "            \"mCapsuleId\": \"viv.genie\",\n" +
        "            \"mName\": \"지니 뮤직\",\n" +
        "            \"mIconUrl\": \"https://capsule-assets.example/can_submissions/capsules/master/viv.genie/2.19.3/assets/images/icons/genie.png\"\n" +
        "         },\n" +
        "         {\n" +
        "            \"mCapsuleId\": \"bixby.flo\",\n" +
        "            \"mName\": \"FLO\",\n" +
        "            \"mIconUrl\": \"https://capsule-assets.example/can_submissions/capsules/master/bixby.flo/1.22.4/assets/icon.png\"\n" +
        "         }\n" +
        "      ]\n" +
        "   }\n" +
        "]"
    /**
     * Returns the parsed mock categories whatever serviceId is passed; for example, "a" and "b"
     * both yield the same three categories. Errors from parsing do not travel through the
     * Observable, because the parse runs before the Observable exists.
     */
    fun request(serviceId: String): Observable<List<CapsuleCategory>> {
        // serviceId is used only in this log line.
        BLog.d(TAG, "request serviceId: $serviceId")
        // Observable.just takes an already computed value, so the JSON is parsed right here on the
        // caller's thread during request, not at subscription. A malformed string would throw from
        // request itself. The anonymous TypeToken subclass keeps the List<CapsuleCategory> generic
        // type at runtime; a plain List class would not tell Gson which element type to build.
        // Every subscriber to this one Observable receives the same list instance.
        val observable = Observable.just(Gson().fromJson<List<CapsuleCategory>>(mockData, object : TypeToken<List<CapsuleCategory>>() {}.type))
        // delay uses RxJava's default computation scheduler, so subscribers get the list, and then
        // completion, on that scheduler's thread about two seconds after subscribing, not on the
        // thread that subscribed. Callers that touch UI must switch threads themselves. Disposing
        // before the two seconds pass means nothing is delivered.
        return observable.delay(2, TimeUnit.SECONDS)
    }
}
