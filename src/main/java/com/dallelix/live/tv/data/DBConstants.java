/*
 * Supplies the SQLite database name, version, table names and column type fragments that DBHelper
 * splices into its CREATE and DROP statements; raising DB_VERSION is what makes DBHelper.onUpgrade
 * run on installed copies.
 */
package com.dallelix.live.tv.data;

public class DBConstants {

    // DB Constants
    public static final int DB_VERSION = 30;
    public static final String DB_NAME = "liveDB";

    // Table Constants
    public static final String TAB_NAME_CHANNELS = "channels";
    /**
     * Spelled as it is in the stored schema; changing the text would point queries at a new, empty
     * table.
     */
    public static final String TAB_NAME_CATEGOTY = "categoty";
    public static final String TAB_NAME_SHOPCHANNELS = "shopchannels";
    public static final String TAB_NAME_FAVORITE = "favorite";
    public static final String TAB_NAME_RECORD = "record";
    public static final String TAB_NAME_CATEGOTY_MANAGER = "categotymanager";
    public static final String TAB_NAME_CUSTOM = "custom";
    public static final String TAB_NAME_APPOINTMENT = "appointment";

    // Column Type Constants
    public static final String COLUMN_TYPE_KEY = "INTEGER PRIMARY KEY";
    public static final String COLUMN_TYPE_INTEGER = "INTEGER";
    public static final String COLUMN_TYPE_TEXT = "TEXT";


}
