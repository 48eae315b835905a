/*
 * Column names shared by the search projections in SearchContract. Extending BaseColumns adds _ID
 * and _COUNT, and the index classes there inherit every name by implementing this interface.
 */
package com.samsung.android.waterplugin.searchable.model.db;

import android.provider.BaseColumns;

public interface SearchDBItemBaseColumns extends BaseColumns {

    String COLUMN_QUERY = "query";
    String COLUMN_ASSET = "asset";
    String COLUMN_SUGGESTION_VALUE = "tagvalue";
    String COLUMN_TITLE = "title";
    String COLUMN_SUBTEXT = "subtext";
    String COLUMN_HEADER = "header";
    String COLUMN_PATH = "path";
    String COLUMN_ICON = "icon";
    String COLUMN_FRAGMENT = "fragment";
    String COLUMN_DEPTH = "depth";
    String COLUMN_VALID = "valid";
    String COLUMN_MENU_TYPE = "menutype";
    String COLUMN_MENU_ID = "menuid";
    String COLUMN_STATE = "state";
    String COLUMN_CLICK_ID = "clickid";
    String COLUMN_S_HEALTH_CLICK_ID = "id"; //sHealth has a separate unique columns for the menu id.
    String COLUMN_CONTROL_STATE = "controlstate";
    String COLUMN_CTRL_ATTR = "ctrlattr";
    String COLUMN_TIME_STAMP = "timestamp";

    // fields for rendering words in sHealth/tips and settings.
    String COLUMN_SUGGESTION_NAME = "tagname";
    String COLUMN_WORD_VALUE = "wordvalue";
    /**
     * Same string as COLUMN_MENU_ID, and COLUMN_WORD_MENU_TYPE matches COLUMN_MENU_TYPE, so either
     * constant names the same column.
     */
    String COLUMN_WORD_MENU_ID = "menuid";
    String COLUMN_WORD_MENU_TYPE = "menutype";
    // fields for rendering sHealth.
    String COLUMN_SUBTITLE = "subTitle";

}
