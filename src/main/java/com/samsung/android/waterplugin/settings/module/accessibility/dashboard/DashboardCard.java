/*
 * Holds one accessibility dashboard card: its category, type, display texts, controller name and
 * optional intent action, and passes them across Parcel boundaries. The constructor fills an empty
 * description or action with default strings from resources. For any type other than 1 it wraps
 * the title in a formatted changed string, while the raw title is kept as the menu title. The
 * category helpers map the five category keys to a color, an icon and a title resource.
 * writeToParcel and the Parcel constructor carry the type, category, title, description, action,
 * intent, controller name and menu title in one fixed order.
 */
package com.samsung.android.waterplugin.settings.module.accessibility.dashboard;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.samsung.android.heartplugin.R;

public class DashboardCard implements Parcelable {
  public static final String CATEGORY_KEY_HEARING = "hearing";
  public static final String CATEGORY_KEY_INTERACTION = "interaction";
  public static final String CATEGORY_KEY_MORE = "more";
  /**
   * Rebuilds cards through the Parcel constructor, as the Parcelable contract requires.
   */
  public static final Parcelable.Creator<DashboardCard> CREATOR;
  public static final String CATEGORY_KEY_VIEW_CLEAR = "view_clear";
  public static final String CATEGORY_KEY_VOICE_SUPPORT = "voice_support";

  private String mAction = null;
  private Context mContext;
  private String mControllerName = null;
  /**
   * 1 is the plain type; the constructor treats every other value as a changed-title card.
   */
  private int mCardType = 1;
  private String mCategory = null;
  private String mDescription = null;
  private Intent mIntent = null;
  private String mTitle = null;
  /**
   * The title exactly as passed in, kept even when mTitle is wrapped.
   */
  private String mMenuTitle = null;
  /**
   * Set only by the nine-argument constructor; it stays 0 otherwise.
   */
  private int defaultValue = 0;

  static {
    CREATOR =
        (Parcelable.Creator<DashboardCard>)
            new Parcelable.Creator<DashboardCard>() {
              public DashboardCard createFromParcel(Parcel in) {
                return new DashboardCard(in);
              }

              public DashboardCard[] newArray(int size) {
                return new DashboardCard[size];
              }
            };
  }

  public DashboardCard(
      Context context,
      String category,
      int type,
      String title,
      String description,
      String action,
      String controllerName,
      String intent) {
    this.mContext = context;
    this.mCardType = type;
    this.mCategory = category;
    this.mMenuTitle = title;
    // Example: type 2 with title T sets mTitle to the my_menu_default_changed string formatted
    // with T, while mMenuTitle stays T.
    if (type == 1) {
      this.mTitle = title;
    } else {
      this.mTitle = context.getString(R.string.my_menu_default_changed, title);
    }
    // TextUtils.isEmpty treats null and the empty string alike, so either one gets the default
    // description.
    if (TextUtils.isEmpty(description)) {
      this.mDescription = this.mContext.getString(R.string.my_menu_default_description);
    } else {
      this.mDescription = description;
    }
    if (TextUtils.isEmpty(action)) {
      this.mAction = this.mContext.getString(R.string.my_menu_default_action);
    } else {
      this.mAction = action;
    }
    this.mControllerName = controllerName;
    // The parameter is an action string. An Intent is built only when it is non-empty; otherwise
    // getIntent returns null.
    if (!TextUtils.isEmpty(intent)) {
      Intent cardIntent = new Intent();
      this.mIntent = cardIntent;
      cardIntent.setAction(intent);
    }
  }

  public DashboardCard(
      Context context,
      String category,
      int type,
      String title,
      String description,
      String action,
      String controllerName,
      String intent,
      int defaultValue) {
    // Delegates so that all the defaulting rules above apply before defaultValue is set.
    this(context, category, type, title, description, action, controllerName, intent);
    this.defaultValue = defaultValue;
  }

  public DashboardCard(Parcel in) {
    this.mCardType = in.readInt();
    this.mCategory = in.readString();
    this.mTitle = in.readString();
    this.mDescription = in.readString();
    this.mAction = in.readString();
    // Uses Intent's class loader so the nested Intent can be rebuilt; the reads must stay in the
    // same order as the writes.
    this.mIntent = (Intent) in.readParcelable(Intent.class.getClassLoader());
    this.mControllerName = in.readString();
    this.mMenuTitle = in.readString();
  }

  public int describeContents() {
    return 0;
  }

  public String getAction() {
    return this.mAction;
  }

  public String getCategory() {
    return this.mCategory;
  }

  public int getCategoryColorResId(String category) {
    int color = 0;
    // category must not be null, because a switch on a null String throws NullPointerException.
    // All five keys resolve to the same color through the context's resources; any other string
    // returns 0.
    switch (category) {
      case "view_clear":
      case "more":
      case "hearing":
      case "voice_support":
      case "interaction":
        color = this.mContext.getResources().getColor(R.color.accessibility_ic_color);
        break;
      default:
        break;
    }
    return color;
  }

  public int getCategoryImageResId(String category) {
    int resId = 0;
    // hearing and interaction share one icon; unknown keys return 0.
    switch (category) {
      case "view_clear":
        resId = R.drawable.accessibility_ic_viewclear_large;
        break;
      case "more":
        resId = R.drawable.accessibility_ic_more_accessibility_settings;
        break;
      case "hearing":
      case "interaction":
        resId = R.drawable.accessibility_ic_audio_text;
        break;
      case "voice_support":
        resId = R.drawable.accessibility_ic_voice_controls_text;
        break;
      default:
        break;
    }
    return resId;
  }

  public int getCategoryTitleResId(String category) {
    int resId = 0;
    // Each known key has its own title string; unknown keys return 0.
    switch (category) {
      case "view_clear":
        resId = R.string.visibility_enhancements_title;
        break;
      case "more":
        resId = R.string.advanced_settings_title;
        break;
      case "hearing":
        resId = R.string.hearing_enhancements_title;
        break;
      case "voice_support":
        resId = R.string.screen_reader_title;
        break;
      case "interaction":
        resId = R.string.interaction_and_dexterity;
        break;
      default:
        break;
    }
    return resId;
  }

  public String getControllerName() {
    return this.mControllerName;
  }

  public int getDefaultValue() {
    return this.defaultValue;
  }

  public String getDescription() {
    return this.mDescription;
  }

  public Intent getIntent() {
    return this.mIntent;
  }

  public String getMenuTitle() {
    return this.mMenuTitle;
  }

  public String getTitle() {
    return this.mTitle;
  }

  public int getType() {
    return this.mCardType;
  }

  // Writes in the order the Parcel constructor reads.
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.mCardType);
    dest.writeString(this.mCategory);
    dest.writeString(this.mTitle);
    dest.writeString(this.mDescription);
    dest.writeString(this.mAction);
    dest.writeParcelable(this.mIntent, flags);
    dest.writeString(this.mControllerName);
    dest.writeString(this.mMenuTitle);
  }
}
