/*
 * Gives each bindable property name a fixed int id: 0 for _all, then 1 to 41 in sorted order with
 * the capitalized names ahead of the lowercase ones. As a result no two names share an id.
 */
package com.samsung.android.companionservice;

public class BR {
  /**
   * _all takes 0 and comes before every named property.
   */
  public static final int _all = 0;

  public static final int CustomizationViewModel = 1;

  public static final int HeaderViewModel = 2;

  public static final int HomeMainViewModel = 3;

  public static final int HomeViewModel = 4;

  public static final int SettingViewModel = 5;

  /**
   * DataBinderMapperImpl.InnerBrLookup gives this same name 1 rather than 6, and leaves out ten
   * names found here, such as the five capitalized view models, so ids from the two tables cannot
   * be swapped for one another.
   */
  public static final int actionForDataDeletion = 6;

  public static final int actionForPreference = 7;

  public static final int actionForPrivacy = 8;

  public static final int actionForTransactionActivities = 9;

  public static final int actionLocation = 10;

  public static final int actionPp = 11;

  public static final int actionTnc = 12;

  public static final int appDetail = 13;

  public static final int appItemClicked = 14;

  public static final int buttonClickListener = 15;

  public static final int buttonText = 16;

  public static final int capsuleName = 17;

  public static final int commandList = 18;

  public static final int endPoint = 19;

  public static final int fragment = 20;

  public static final int guideText = 21;

  public static final int iconUrl = 22;

  public static final int intentForPreferences = 23;

  public static final int intentForPrivacy = 24;

  public static final int intentForTransactionActivities = 25;

  public static final int isDeleteMode = 26;

  public static final int isFooterItem = 27;

  public static final int isSelected = 28;

  public static final int isShortcutAvailable = 29;

  public static final int isShortcutSupported = 30;

  public static final int item = 31;

  public static final int loadingAction = 32;

  public static final int selectMode = 33;

  public static final int settingsViewModel = 34;

  public static final int shortcutDescription = 35;

  public static final int soundSettingsViewModel = 36;

  public static final int summary = 37;

  public static final int title = 38;

  public static final int upperDivider = 39;

  public static final int viewModel = 40;

  /**
   * vm holds 41, the highest id, which puts 42 ids in use from 0 to 41.
   */
  public static final int vm = 41;
}
