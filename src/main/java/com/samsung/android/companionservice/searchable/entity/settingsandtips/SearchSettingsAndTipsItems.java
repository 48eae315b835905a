/*
 * Holds one menu entry's values as a mutable object that can be written to a Parcel and compared
 * by value. The Parcel constructor and writeToParcel must handle the fields in the same order, and
 * Android rebuilds the object through the static CREATOR, as SearchSettingsItem's readParcelable
 * does. equals and hashCode cover every field and compare the embedding by content, so two
 * separately read copies of the same entry match. Callers that need a row standing for no menu get
 * a fresh empty item from the factory method.
 */
package com.samsung.android.companionservice.searchable.entity.settingsandtips;

import android.os.Parcel;
import android.os.Parcelable;

import com.samsung.android.companionservice.searchable.entity.ISearchViewData;

import java.util.Arrays;
import java.util.Objects;

/**
 * One searchable menu or tip of the watch settings: where it sits (asset, header, path, depth,
 * fragment), what it shows (title, subtitle, icon), how it is reached (menu id and type, click id)
 * and its control's state and value. embeddingDesc is the description's embedding for the
 * semantic search, or null.
 */
public class SearchSettingsAndTipsItems implements Parcelable, ISearchViewData {
    /**
     * -1 marks the empty item made by getDummySearchSettingsAndTipsItems.
     */
    private int id;
    private String asset;
    private String title;
    private String subtitle;
    private String headerName;
    private String path;
    private String depth;
    private String fragment;
    /**
     * Written to a parcel as one byte, 1 or 0, and read back as true for any nonzero byte.
     */
    private boolean watchSupport;
    private String iconPath;
    private int menuType;
    private int menuId;
    private int state;
    private String clickId;
    private int controlState;
    private String controlValue;
    /**
     * May be null: the shorter constructor and the empty item leave it null, and a null array
     * comes back as null after a parcel round trip.
     */
    private byte[] embeddingDesc;

    /**
     * Stores every argument as given, keeping the array reference itself, with no copying and no
     * null checks.
     */
    public SearchSettingsAndTipsItems(int id, String asset, String title, String subtitle, String headerName,
                                      String path, String depth, String fragment, boolean watchSupport,
                                      String iconPath, int menuType, int menuId, int state, String clickId,
                                      int controlState, String controlValue, byte[] embeddingDesc) {
        this.id = id;
        this.asset = asset;
        this.title = title;
        this.subtitle = subtitle;
        this.headerName = headerName;
        this.path = path;
        this.depth = depth;
        this.fragment = fragment;
        this.watchSupport = watchSupport;
        this.iconPath = iconPath;
        this.menuType = menuType;
        this.menuId = menuId;
        this.state = state;
        this.clickId = clickId;
        this.controlState = controlState;
        this.controlValue = controlValue;
        this.embeddingDesc = embeddingDesc;
    }

    /**
     * Same as the full constructor with a null embedding, for items that have none.
     */
    public SearchSettingsAndTipsItems(int id, String asset, String title, String subtitle, String headerName,
                                      String path, String depth, String fragment, boolean watchSupport,
                                      String iconPath, int menuType, int menuId, int state, String clickId,
                                      int controlState, String controlValue) {
        this(id, asset, title, subtitle, headerName, path, depth, fragment, watchSupport, iconPath, menuType,
                menuId, state, clickId, controlState, controlValue, null);
    }

    /**
     * Java evaluates arguments left to right, so the reads follow writeToParcel exactly: id, seven
     * strings from asset to fragment, the watchSupport byte, iconPath, menuType, menuId, state,
     * clickId, controlState, controlValue, then the embedding. Adding or moving a field in one
     * place without the other shifts every later read.
     */
    protected SearchSettingsAndTipsItems(Parcel in) {
        this(in.readInt(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                in.readString(), in.readString(), in.readByte() != 0, in.readString(), in.readInt(), in.readInt(),
                in.readInt(), in.readString(), in.readInt(), in.readString(), in.createByteArray());
    }

    /** An empty item, for list rows (such as the footer) that stand for no menu. */
    public static SearchSettingsAndTipsItems getDummySearchSettingsAndTipsItems() {
        // Delegates to CREATOR, so each call gets a new instance that the caller may change
        // freely.
        return CREATOR.getDummySearchSettingsAndTipsItems();
    }

    /**
     * Android finds the creator through a public static field with exactly this name, so the field
     * must stay named CREATOR.
     */
    public static final Creator CREATOR = new Creator();

    /** Reads items from parcels, and makes the empty item. */
    public static final class Creator implements Parcelable.Creator<SearchSettingsAndTipsItems> {
        @Override
        public SearchSettingsAndTipsItems createFromParcel(Parcel in) {
            return new SearchSettingsAndTipsItems(in);
        }

        @Override
        public SearchSettingsAndTipsItems[] newArray(int size) {
            // The array holds nulls for the Parcel code to fill.
            return new SearchSettingsAndTipsItems[size];
        }

        public SearchSettingsAndTipsItems getDummySearchSettingsAndTipsItems() {
            // Calls the sixteen-argument constructor, so the embedding is null; every string is
            // empty and every number is zero apart from the id.
            return new SearchSettingsAndTipsItems(-1, "", "", "", "", "", "", "", false, "", 0, 0, 0, "", 0, "");
        }
    }

    /**
     * Any field added here needs a matching read at the same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(asset);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(headerName);
        dest.writeString(path);
        dest.writeString(depth);
        dest.writeString(fragment);
        dest.writeByte((byte) (watchSupport ? 1 : 0));
        dest.writeString(iconPath);
        dest.writeInt(menuType);
        dest.writeInt(menuId);
        dest.writeInt(state);
        dest.writeString(clickId);
        dest.writeInt(controlState);
        dest.writeString(controlValue);
        // Goes last; writeByteArray accepts null, and createByteArray then returns null, which
        // keeps the no-embedding case intact.
        dest.writeByteArray(embeddingDesc);
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getAsset() { return asset; }
    public void setAsset(String asset) { this.asset = asset; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSubtitle() { return subtitle; }
    public void setSubtitle(String subtitle) { this.subtitle = subtitle; }
    public String getHeaderName() { return headerName; }
    public void setHeaderName(String headerName) { this.headerName = headerName; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getDepth() { return depth; }
    public void setDepth(String depth) { this.depth = depth; }
    public String getFragment() { return fragment; }
    public void setFragment(String fragment) { this.fragment = fragment; }
    /**
     * Named get rather than is, so Kotlin code reads it as the property watchSupport.
     */
    public boolean getWatchSupport() { return watchSupport; }
    public void setWatchSupport(boolean watchSupport) { this.watchSupport = watchSupport; }
    public String getIconPath() { return iconPath; }
    public void setIconPath(String iconPath) { this.iconPath = iconPath; }
    public int getMenuType() { return menuType; }
    public void setMenuType(int menuType) { this.menuType = menuType; }
    public int getMenuId() { return menuId; }
    public void setMenuId(int menuId) { this.menuId = menuId; }
    public int getState() { return state; }
    public void setState(int state) { this.state = state; }
    public String getClickId() { return clickId; }
    public void setClickId(String clickId) { this.clickId = clickId; }
    public int getControlState() { return controlState; }

    /** A raw result item, before the result screen sorts it into a settings or tips row. */
    @Override
    public int getDataItemViewType() { return 1001; }
    public void setControlState(int controlState) { this.controlState = controlState; }
    public String getControlValue() { return controlValue; }
    public void setControlValue(String controlValue) { this.controlValue = controlValue; }
    public byte[] getEmbeddingDesc() { return embeddingDesc; }
    public void setEmbeddingDesc(byte[] embeddingDesc) { this.embeddingDesc = embeddingDesc; }

    /** Items with the same values are the same setting, so a result list holds each once. */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SearchSettingsAndTipsItems)) return false;
        SearchSettingsAndTipsItems that = (SearchSettingsAndTipsItems) o;
        // The embedding is compared with Arrays.equals, by content rather than by reference, so
        // two items read from separate parcels with the same bytes, or both with null, are equal.
        return id == that.id && watchSupport == that.watchSupport && menuType == that.menuType && menuId == that.menuId
                && state == that.state && controlState == that.controlState && Objects.equals(asset, that.asset)
                && Objects.equals(title, that.title) && Objects.equals(subtitle, that.subtitle)
                && Objects.equals(headerName, that.headerName) && Objects.equals(path, that.path)
                && Objects.equals(depth, that.depth) && Objects.equals(fragment, that.fragment)
                && Objects.equals(iconPath, that.iconPath) && Objects.equals(clickId, that.clickId)
                && Objects.equals(controlValue, that.controlValue) && Arrays.equals(embeddingDesc, that.embeddingDesc);
    }

    @Override
    public int hashCode() {
        // Hashes the sixteen other fields, then adds the embedding's content hash as hash * 31 +
        // Arrays.hashCode, so items that are equal always hash alike. Every field has a setter, so
        // changing one while the item is in a hash-based set or map changes its hash there.
        return Objects.hash(id, asset, title, subtitle, headerName, path, depth, fragment, watchSupport, iconPath,
                menuType, menuId, state, clickId, controlState, controlValue) * 31 + Arrays.hashCode(embeddingDesc);
    }

    @Override
    public String toString() {
        // Prints only some fields and shows the embedding as its content hash, or "none" when
        // null, so the raw bytes never appear in the output.
        return "SearchSettingsAndTipsItems{asset=" + asset + ", title=" + title + ", menuId=" + menuId
                + ", path=" + path + ", depth=" + depth + ", state=" + state + ", clickId=" + clickId
                + ", embedding=" + (embeddingDesc == null ? "none" : Arrays.hashCode(embeddingDesc)) + "}";
    }
}
