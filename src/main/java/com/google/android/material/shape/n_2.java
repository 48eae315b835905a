package com.google.android.material.shape;
import android.util.Size;
import com.samsung.android.wallpaper.curation.data.advanced.ImageInfoData;
import com.samsung.android.wallpaper.curation.data.base.FaceData;
import com.samsung.android.wallpaper.curation.data.base.GroupContentsData;
import com.samsung.android.wallpaper.curation.data.base.MediaData;
import com.samsung.android.wallpaper.curation.data.base.PersonNameData;
import java.util.ArrayList;
import java.util.HashMap;

/** Minified helper: looks a saved weather location up by its key; null when there is none. */
public interface n_2 {
    Object a(String key);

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
