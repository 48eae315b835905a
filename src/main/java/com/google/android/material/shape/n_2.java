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
 * Minified helper: the shared gallery data of the wallpaper curation (media, faces, groups, names
 * and their look-ups); and a keyed look-up, a(key), which the weather location table (WeatherDao)
 * answers with the saved location under the key. Here it finds nothing.
 */
public class n_2 {
    /** The entry under key; null when there is none. */
    public Object a(String key) {
        return null;
    }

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
}
