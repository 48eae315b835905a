package com.google.android.material.shape;

import android.util.Size;

import com.samsung.android.wallpaper.curation.data.advanced.ImageInfoData;
import com.samsung.android.wallpaper.curation.data.base.FaceData;
import com.samsung.android.wallpaper.curation.data.base.GroupContentsData;
import com.samsung.android.wallpaper.curation.data.base.MediaData;
import com.samsung.android.wallpaper.curation.data.base.PersonNameData;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Minified helper: one class the shrunk build shared between two jobs.
 * <p>
 * For the portrait curation it is the gallery data read once and shared by the category loaders.
 * The lists keep every row read; the maps are keyed by the gallery's media id (by name id for
 * names, by person id for the people's images): a media rows, b faces, c_3 group rows, d_3 person
 * names, e media by id, f faces by id, g group row by id, h name by id, i people's images, j image
 * sizes, k face counts, l_3 summed face areas (relative to the image).
 * <p>
 * For the weather API, a(key) looks a saved location up by its key, null when there is none; the
 * location DAO answers it.
 */
public class n_2 {
    public final ArrayList<MediaData> a = new ArrayList<>();
    public final ArrayList<FaceData> b_3 = new ArrayList<>();
    public final ArrayList<GroupContentsData> c_3 = new ArrayList<>();
    public final ArrayList<PersonNameData> d_3 = new ArrayList<>();
    public final HashMap<Long, MediaData> e = new HashMap<>();
    public final HashMap<Long, ArrayList<FaceData>> f = new HashMap<>();
    public final HashMap<Long, GroupContentsData> g = new HashMap<>();
    public final HashMap<Integer, PersonNameData> h = new HashMap<>();
    public final HashMap<Integer, ArrayList<ImageInfoData>> i = new HashMap<>();
    public final HashMap<Long, Size> j = new HashMap<>();
    public final HashMap<Long, Integer> k = new HashMap<>();
    public final HashMap<Long, Float> l_3 = new HashMap<>();

    /** kind is the shrunk build's type number of this holder. */
    public n_2(int kind) {
    }

    /** The saved location with the key; this holder keeps none. */
    public Object a(String key) {
        return null;
    }
}
