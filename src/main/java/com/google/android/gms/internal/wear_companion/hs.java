package com.google.android.gms.internal.wear_companion;

import com.bumptech.glide.manager.s;
import com.samsung.android.wallpaper.curation.common.AutoCurationLogger;
import com.samsung.android.wallpaper.curation.data.advanced.ImageInfoData;
import com.samsung.android.wallpaper.curation.data.category.CategoryLoader;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Minified helper: one run of the portrait curation. It holds b whether only the People category
 * is loaded, c the curation settings, d the category loaders, e the gallery data they share, f the
 * people found, g the run's step log and h the curation report log.
 */
public final class hs {
    public boolean b;
    public Object c;
    public Object d = new ArrayList<>();
    public Object e;
    public Object f = new ArrayList<>();
    public s g;
    public AutoCurationLogger h;

    /** The run's step log. */
    public s c() {
        return g;
    }

    /** The curation report log. */
    public AutoCurationLogger d() {
        return h;
    }

    /** Writes a line to both logs. */
    public void f(String message) {
        if (g != null) {
            g.a(message);
        }
        if (h != null) {
            h.log(message);
        }
    }

    /**
     * Every image the category loaders found, once per media id (the first category in load
     * order keeps a shared image), less the images in excluded.
     */
    @SuppressWarnings("unchecked")
    public ArrayList<ImageInfoData> a(Set<ImageInfoData> excluded) {
        ArrayList<ImageInfoData> images = new ArrayList<>();
        HashSet<Long> seen = new HashSet<>();
        for (CategoryLoader category : (List<CategoryLoader>) d) {
            for (ImageInfoData image : category.getResults()) {
                if (!excluded.contains(image) && seen.add(image.getSecMediaId())) {
                    images.add(image);
                }
            }
        }
        return images;
    }

    /**
     * The pool to pick from, newest first: the images given, or every image found when the list
     * is empty.
     */
    public ArrayDeque<ImageInfoData> b(List<ImageInfoData> images) {
        ArrayList<ImageInfoData> pool = new ArrayList<>(images.isEmpty() ? a(Collections.emptySet()) : images);
        Collections.sort(pool, (first, second) -> Long.compare(second.getTime(), first.getTime()));
        return new ArrayDeque<>(pool);
    }

    /** Up to count images of the list, picked at random, each at most once. */
    public ArrayList<ImageInfoData> e(int count, List<ImageInfoData> images) {
        ArrayList<ImageInfoData> shuffled = new ArrayList<>(images);
        Collections.shuffle(shuffled);
        return new ArrayList<>(shuffled.subList(0, Math.max(0, Math.min(count, shuffled.size()))));
    }

    /** Writes the picked images to both logs. */
    public void g(List<ImageInfoData> images) {
        f("Picked image cnt : " + images.size());
        for (ImageInfoData image : images) {
            f("    " + image.getSecMediaId() + " [" + image.getCategoryName() + "] score " + image.getTotalScore());
        }
    }
}
