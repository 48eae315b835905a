/*
 * Resolves a Typeface for a font face and caches it under the face's family name. loadTypeface
 * tries three sources in order: a font file in the app assets, then on platforms before API 33 a
 * bundled sec_bold font resource for SEC_BOLD, and finally createTypeface. createTypeface uses the
 * first system font file listed for the family that exists on disk; if none exists, it asks the
 * platform for the family by name. Both methods read and fill the same static cache.
 */
package com.samsung.android.watch.watchface.text;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Build;

import com.hadoopz.MyDroidLib.orm.core.AppLog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public abstract class TypefaceLoader {

    /**
     * Family name to an ordered list of candidate font file paths; the first path found on disk is
     * used.
     */
    public static final HashMap fontFilePaths;
    /**
     * Family name to the fallback family given to Typeface.Builder; families missing here use
     * themselves as fallback.
     */
    public static final HashMap fallbackFamilies;
    /**
     * Family name to built Typeface, checked before any asset, resource or file work.
     */
    public static final HashMap typefaceCache;

    static {
        fontFilePaths = new HashMap();
        fallbackFamilies = new HashMap();
        fontFilePaths.put("sec", Arrays.asList("/system/fonts/SEC-Regular.ttf",
                "/system/fonts/SEC-Regular-Kor.ttf", "/system/fonts/Roboto-Regular.ttf"));
        fontFilePaths.put("sec-medium", Arrays.asList("/system/fonts/SEC-Medium.ttf",
                "/system/fonts/SEC-Medium-Kor.ttf", "/system/fonts/Roboto-Medium.ttf"));
        fontFilePaths.put("roboto-black", Arrays.asList("/system/fonts/Roboto-Black.ttf",
                "/system/fonts/SEC-Medium.ttf", "/system/fonts/SEC-Medium-Kor.ttf"));
        fontFilePaths.put("roboto-bold", Arrays.asList("/system/fonts/Roboto-Bold.ttf",
                "/system/fonts/SEC-Medium.ttf", "/system/fonts/SEC-Medium-Kor.ttf"));
        fallbackFamilies.put("roboto-black", "sec-medium");
        fallbackFamilies.put("roboto-bold", "sec-medium");
        typefaceCache = new HashMap();
    }

    public static Typeface loadTypeface(Context context, TypefaceUtil.Face type) {
        String family = type.getFamily();
        // The key is only the family, so two faces that share a family share the first Typeface
        // built for it.
        if (typefaceCache.containsKey(family)) {
            return (Typeface) typefaceCache.get(family);
        }
        AssetManager assets = context.getAssets();
        if (assets != null) {
            String fileName = type.getName();
            try {
                // Probe that the asset exists before building the typeface from it
                InputStream fontFileAsStream = assets.open(fileName);
                if (fontFileAsStream != null) {
                    fontFileAsStream.close();
                }
                // Builds from the asset path just probed and attaches the face's own fallback
                // family for glyphs the file lacks.
                Typeface typeface2 = new Typeface.Builder(assets, type.getName()).setFallback(type.getFallbackFamily()).build();
                typefaceCache.put(family, typeface2);
                AppLog.v("TypefaceUtil", "Typeface added for family[" + family + "] from prepared resources!!");
                return typeface2;
            } catch (IOException e2) {
                // A missing asset is only logged, and control falls through to the resource and
                // system-font paths.
                AppLog.v("TypefaceUtil", "file not found from the asset!! Face:" + type);
            }
        }
        // Bundled font resource for older platforms
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && type == TypefaceUtil.Face.SEC_BOLD) {
            Typeface typeface = null;
            // getIdentifier returns 0 when the package has no font resource named sec_bold, and
            // nothing is cached in that case.
            int id = context.getResources().getIdentifier("sec_bold", "font", context.getPackageName());
            if (id != 0) {
                typeface = context.getResources().getFont(id);
                typefaceCache.put(family, typeface);
                AppLog.v("TypefaceUtil", "Typeface added for family[" + family + "] from resources!!");
            }
            if (typeface != null) {
                return typeface;
            }
        }
        // Passes the family name, not the asset name, so createTypeface uses the same cache key.
        return createTypeface(type.getFamily());
    }

    public static Typeface createTypeface(String family) {
        if (typefaceCache.containsKey(family)) {
            return (Typeface) typefaceCache.get(family);
        }
        // An unknown family yields null here and goes straight to the platform lookup at the end,
        // which is not cached.
        List<String> fontPaths = (List) fontFilePaths.get(family);
        if (fontPaths != null) {
            for (int i = 0; i < fontPaths.size(); i++) {
                File fontFile = new File((String) fontPaths.get(i));
                // For example, roboto-bold uses Roboto-Bold.ttf if it exists, else SEC-Medium.ttf,
                // with sec-medium as its fallback family.
                if (fontFile.exists()) {
                    Typeface typeface = new Typeface.Builder(fontFile).setFallback((String) fallbackFamilies.getOrDefault(family, family)).build();
                    typefaceCache.put(family, typeface);
                    AppLog.v("TypefaceUtil", "Typeface loaded for family[" + family + "] from predefined list");
                    return typeface;
                }
            }
            // No listed file exists, so this asks the platform for the family in normal style (0)
            // and caches the result.
            Typeface typeface2 = Typeface.create(family, 0);
            typefaceCache.put(family, typeface2);
            AppLog.v("TypefaceUtil", "Typeface added for family[" + family + "]");
            return typeface2;
        }
        // Nothing is cached here, so each call for an unlisted family repeats this lookup.
        return Typeface.create(family, 0);
    }
}
