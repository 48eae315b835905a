/*
 * Reads a JSON rules stream into one BaseOptionsData object and a list of CategoryLoader objects,
 * and hangs both on the host's c and d fields. invoke first creates the empty objects and assigns
 * them to the host, then parses the text from read, filling them in place. Each category's rules
 * come from rule, and every string array goes through strings. Any IOException or JSONException
 * replaces both fields with fresh empty objects, so the host never keeps a half-read set. Only
 * kind 4 does this work.
 */
package androidx.room;

import android.content.Context;

import com.bumptech.glide.manager.s;
import com.google.android.gms.internal.wear_companion.hs;
import com.samsung.android.wallpaper.curation.common.AutoCurationLogger;
import com.samsung.android.wallpaper.curation.data.BaseOptionsData;
import com.samsung.android.wallpaper.curation.data.category.CategoryLoader;
import com.samsung.android.wallpaper.curation.data.category.CategoryRuleData;
import com.samsung.android.wallpaper.curation.data.category.CategoryTagData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Minified helper of the project, picked by kind. Kind 4 is the portrait curation's "load filter
 * data" step: it reads the curation rules (JSON) into the run, the base options into host.c and
 * one category loader per category into host.d. The rules hold "base" (the fields of
 * BaseOptionsData by name) and "categories", each with "name", "priority" and "rules" (the fields
 * of CategoryRuleData by name, its tags as "tags": [{"type", "score", "tags": [...]}]). Rules that
 * can't be read leave the run with default options and no categories.
 */
public final class d implements Function0<Unit> {
    /**
     * c and d receive the results, g and h are handed to every CategoryLoader, and f is given a
     * one-line summary of the read.
     */
    private final hs host;
    private final int kind;
    private final Context context;
    private final InputStream rules;

    public d(hs host, int kind, Context context, InputStream rules) {
        this.host = host;
        this.kind = kind;
        this.context = context;
        this.rules = rules;
    }

    @Override
    public Unit invoke() {
        // Any other kind returns at once and leaves every host field untouched.
        if (kind != 4) {
            return Unit.INSTANCE;
        }
        BaseOptionsData options = new BaseOptionsData();
        ArrayList<CategoryLoader> categories = new ArrayList<>();
        // The host points at these objects before parsing starts, and the parsing fills them in
        // place, so a successful read needs no second assignment.
        host.c = options;
        host.d = categories;
        try {
            JSONObject root = new JSONObject(read(rules));
            JSONObject base = root.optJSONObject("base");
            // A missing "base" leaves the BaseOptionsData defaults. A missing key inside it reads
            // as 0, false or an empty list.
            if (base != null) {
                options.setMinImageWidth(base.optInt("minImageWidth"));
                options.setMinImageHeight(base.optInt("minImageHeight"));
                options.setFilterOutSelfie(base.optBoolean("filterOutSelfie"));
                options.setExceptFolderList(strings(base.optJSONArray("exceptFolderList")));
                options.setBaseFirstImageCnt(base.optInt("baseFirstImageCnt"));
                // Plain optDouble gives NaN for a missing key, so 0 is passed explicitly, and the
                // same is done for every float below.
                options.setBaseNewRandomImagePoolRatio((float) base.optDouble("baseNewRandomImagePoolRatio", 0));
                options.setBaseNewRandomImagePoolMinCnt(base.optInt("baseNewRandomImagePoolMinCnt"));
                options.setBaseNewRandomImageCnt(base.optInt("baseNewRandomImageCnt"));
                options.setBaseOldRandomImageCnt(base.optInt("baseOldRandomImageCnt"));
                options.setRecentRandomImageCnt(base.optInt("recentRandomImageCnt"));
                options.setMaxPersonImageCntAtFirst(base.optInt("maxPersonImageCntAtFirst"));
                options.setTimeGroupingFolderList(strings(base.optJSONArray("timeGroupingFolderList")));
            }
            JSONArray list = root.optJSONArray("categories");
            for (int i = 0; list != null && i < list.length(); i++) {
                // getJSONObject throws JSONException when an element is not an object, which sends
                // the whole read to the catch.
                JSONObject category = list.getJSONObject(i);
                // Both casts must hold, since only IOException and JSONException are caught.
                CategoryLoader loader = new CategoryLoader((s) host.g, (AutoCurationLogger) host.h);
                loader.setCategoryName(category.optString("name"));
                loader.setCategoryPriority(category.optInt("priority"));
                JSONArray ruleList = category.optJSONArray("rules");
                for (int j = 0; ruleList != null && j < ruleList.length(); j++) {
                    loader.getFilters().add(rule(ruleList.getJSONObject(j)));
                }
                categories.add(loader);
            }
            // For example, two category objects give "Rules read : 2 categories".
            host.f("Rules read : " + categories.size() + " categories");
        } catch (IOException | JSONException e) {
            // Fresh objects replace the partly filled ones. If the third category is malformed,
            // the two loaders already built and any base values set are dropped.
            host.c = new BaseOptionsData();
            host.d = new ArrayList<CategoryLoader>();
            host.f("Rules not read : " + e.getMessage());
        }
        return Unit.INSTANCE;
    }

    /**
     * The arguments go by position, so their order must follow the CategoryRuleData constructor. A
     * missing number reads as 0 and a missing flag as false.
     */
    private static CategoryRuleData rule(JSONObject rule) throws JSONException {
        ArrayList<CategoryTagData> tags = new ArrayList<>();
        JSONArray tagList = rule.optJSONArray("tags");
        for (int i = 0; tagList != null && i < tagList.length(); i++) {
            JSONObject tag = tagList.getJSONObject(i);
            // The HashSet merges repeated tags: ["dog","dog","cat"] gives two tags.
            tags.add(new CategoryTagData(tag.optString("type"), (float) tag.optDouble("score", 0),
                    new HashSet<>(strings(tag.optJSONArray("tags")))));
        }
        return new CategoryRuleData(tags,
                (float) rule.optDouble("filterOutMinScore", 0),
                (float) rule.optDouble("scoreOthers", 0),
                rule.optInt("minTagCnt"),
                (float) rule.optDouble("minFaceVolume", 0),
                (float) rule.optDouble("maxFaceVolume", 0),
                (float) rule.optDouble("minObjectVolume", 0),
                (float) rule.optDouble("maxObjectVolume", 0),
                rule.optInt("minPersonImageCount"),
                rule.optInt("minFaceCount"),
                rule.optInt("maxFaceCount"),
                (float) rule.optDouble("faceEdgeRatio", 0),
                (float) rule.optDouble("minBrightness", 0),
                (float) rule.optDouble("minContrast", 0),
                rule.optBoolean("filterOutLetteringImages"),
                rule.optLong("imageGroupingInterval"));
    }

    /**
     * A null array gives an empty list. This lets callers pass optJSONArray results without
     * checking them.
     */
    private static List<String> strings(JSONArray array) {
        ArrayList<String> values = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            values.add(array.optString(i));
        }
        return values;
    }

    /**
     * The bytes are decoded as UTF-8 only after all have been collected. A multibyte character
     * split across two 4096-byte reads still decodes whole.
     */
    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
