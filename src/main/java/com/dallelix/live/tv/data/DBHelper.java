/*
 * Creates and upgrades the app's SQLite database through the platform's SQLiteOpenHelper
 * lifecycle. The constructor opens the database at once, so the platform runs onCreate on a fresh
 * install, or onUpgrade when the stored version is below DBConstants.DB_VERSION, before the
 * constructor returns. onCreate builds each of eight tables by appending SQL pieces to one
 * StringBuffer, executing it and clearing it before the next table. onUpgrade drops three tables
 * and calls onCreate again, relying on IF NOT EXISTS to leave the other five untouched.
 */
package com.dallelix.live.tv.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

public class DBHelper extends SQLiteOpenHelper {

    /**
     * The null argument selects the default cursor factory.
     */
    public DBHelper(Context context) {
        super(context, DBConstants.DB_NAME, null, DBConstants.DB_VERSION);
        // Write-ahead logging only exists from API 11, hence the version check; with it, reads can
        // proceed while a write is in progress. Calling getWritableDatabase here also makes
        // construction do disk I/O and any schema work, so building this helper on the main thread
        // can stall it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getWritableDatabase().enableWriteAheadLogging();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        /* 频道列表 */
        StringBuffer buffer = new StringBuffer();

        // IF NOT EXISTS lets onUpgrade rerun this method after dropping only some tables, without
        // failing on the ones that remain.
        buffer.append("CREATE TABLE IF NOT EXISTS").append(" ");
        buffer.append(DBConstants.TAB_NAME_CHANNELS).append(" ").append("(");

        // INTEGER PRIMARY KEY makes _id an alias of SQLite's rowid, so an insert that omits it
        // gets the next number automatically.
        buffer.append("_id").append(" ").append(DBConstants.COLUMN_TYPE_KEY).append(",");

        // 频道id
        buffer.append("id").append(" ").append(DBConstants.COLUMN_TYPE_TEXT).append(" UNIQUE,");
        // 频道epgid
        buffer.append("epg_id").append(" ").append(DBConstants.COLUMN_TYPE_TEXT).append(",");
        // 频道title
        buffer.append("title").append(" ").append(DBConstants.COLUMN_TYPE_TEXT).append(",");
        // 频道url
        buffer.append("urls").append(" ").append(DBConstants.COLUMN_TYPE_TEXT).append(",");
        // 频道备用url
        buffer.append("syurls").append(" ").append(DBConstants.COLUMN_TYPE_TEXT).append(",");
		// 频道回看url
		buffer.append("backurls").append(" ").append(DBConstants.COLUMN_TYPE_TEXT).append(",");
		// 频道编号
		buffer.append("num").append(" ").append(DBConstants.COLUMN_TYPE_INTEGER).append(",");
		// 频道省份
		buffer.append("province").append(" ").append(DBConstants.COLUMN_TYPE_TEXT).append(",");
		// 频道类型
		buffer.append("ctype").append(" ").append(DBConstants.COLUMN_TYPE_INTEGER).append(",");
		// 频道顺序
		buffer.append("orderno").append(" ").append(DBConstants.COLUMN_TYPE_INTEGER).append(",");
		buffer.append("ct").append(" ").append(DBConstants.COLUMN_TYPE_TEXT).append(",");
		// 是否VIP可用
		buffer.append("isvip").append(" ").append(DBConstants.COLUMN_TYPE_INTEGER).append(",");
		// 海外是否可试用
		buffer.append("isabroadtry").append(" ").append(DBConstants.COLUMN_TYPE_INTEGER);

		// The last column has no trailing comma, so a column added after isabroadtry must also add
		// a comma before itself. The full statement reads CREATE TABLE IF NOT EXISTS channels (_id
		// INTEGER PRIMARY KEY,id TEXT UNIQUE,epg_id TEXT,...,isabroadtry INTEGER);.
		buffer.append(")").append(";");

        db.execSQL(buffer.toString());

        // Clearing the buffer is required; otherwise the next CREATE text would be appended after
        // this one, and the next execSQL call would receive both statements in one string.
        buffer.setLength(0);
        /* 频道列表 */

        /* 频道分类 */
        buffer.append("CREATE TABLE IF NOT EXISTS").append(" ");
        // keyword here is INTEGER, matching the UNIQUE keyword column of categotymanager below.
        buffer.append(DBConstants.TAB_NAME_CATEGOTY).append(" ").append("(");

        buffer.append("_id").append(" ").append(DBConstants.COLUMN_TYPE_KEY).append(",");

        // 是否固定
        buffer.append("isfixed").append(" ").append(DBConstants.COLUMN_TYPE_INTEGER).append(",");
        // 关键字
        buffer.append("keyword").append(" ").append(DBConstants.COLUMN_TYPE_INTEGER).append(",");
        // 排序
        buffer.append("orderno").append(" ").append(DBConstants.COLUMN_TYPE_INTEGER).append(",");
        // 类型
        buffer.append("ptype").append(" ").append(DBConstants.COLUMN_TYPE_INTEGER).append(",");
        // 标题
        buffer.append("title").append(" ").append(DBConstants.COLUMN_TYPE_TEXT);

        buffer.append(")").append(";");

        db.execSQL(buffer.toString());

        buffer.setLength(0);
        /* 频道分类 */

        /* 购物频道列表 */
        buffer.append("CREATE TABLE IF NOT EXISTS").append(" ");
        // Unlike channels and custom, the id column here is INTEGER and not UNIQUE, so the same id
        // can be stored twice.
        buffer.append(DBConstants.TAB_NAME_SHOPCHANNELS).append(" ").append("(");

        buffer.append("_id").append(" ").append(DBConstants.COLUMN_TYPE_KEY).append(",");

        // ID
        buffer.append("id").append(" ").append(DBConstants.COLUMN_TYPE_INTEGER).append(",");
		// 流地址
		buffer.append("streamUrl").append(" ").append(DBConstants.COLUMN_TYPE_TEXT).append(",");
		// 封面地址
		buffer.append("imgUrl").append(" ").append(DBConstants.COLUMN_TYPE_TEXT).append(",");
		// 购买地址
		buffer.append("saleUrl").append(" ").append(DBConstants.COLUMN_TYPE_TEXT);

		buffer.append(")").append(";");

        db.execSQL(buffer.toString());

        buffer.setLength(0);
        /* 购物频道列表 */

        /* 收藏列表 */
        buffer.append("CREATE TABLE IF NOT EXISTS").append(" ");
        // _id here is a plain INTEGER, not the primary key, so SQLite does not fill it in; callers
        // supply it, and nothing stops repeated ids.
        buffer.append(DBConstants.TAB_NAME_FAVORITE).append(" ").append("(");

		// _id
		buffer.append("_id").append(" ").append(DBConstants.COLUMN_TYPE_INTEGER).append(",");
		// 频道ID
		buffer.append("id").append(" ").append(DBConstants.COLUMN_TYPE_TEXT).append(",");
		// 频道标题
		buffer.append("title").append(" ").append(DBConstants.COLUMN_TYPE_TEXT);

		buffer.append(")").append(";");

        db.execSQL(buffer.toString());

        buffer.setLength(0);
        /* 收藏列表 */

        /* 录播列表 */
        buffer.append("CREATE TABLE IF NOT EXISTS").append(" ");
        // No _id column; the UNIQUE id makes a second row with the same id a constraint conflict,
        // resolved however the insert call asks.
        buffer.append(DBConstants.TAB_NAME_RECORD).append(" ").append("(");

		// 频道ID
		buffer.append("id").append(" ").append(DBConstants.COLUMN_TYPE_TEXT).append(" UNIQUE,");
		// url
		buffer.append("url").append(" ").append(DBConstants.COLUMN_TYPE_TEXT);

		buffer.append(")").append(";");

        db.execSQL(buffer.toString());

        buffer.setLength(0);
        /* 录播列表 */

        /* 频道分类管理 */
        buffer.append("CREATE TABLE IF NOT EXISTS").append(" ");
        // UNIQUE keyword keeps at most one isclosed row per keyword value.
        buffer.append(DBConstants.TAB_NAME_CATEGOTY_MANAGER).append(" ").append("(");

		// keyword
		buffer.append("keyword").append(" ").append(DBConstants.COLUMN_TYPE_INTEGER).append(" UNIQUE,");
		// isclosed
		buffer.append("isclosed").append(" ").append(DBConstants.COLUMN_TYPE_INTEGER);

		buffer.append(")").append(";");

        db.execSQL(buffer.toString());

        buffer.setLength(0);
        /* 频道分类管理 */

        /* 自定义频道列表 */

        buffer.append("CREATE TABLE IF NOT EXISTS").append(" ");
        // Same columns as channels, so code reading either table can share column names; a column
        // added to one should be checked against the other.
        buffer.append(DBConstants.TAB_NAME_CUSTOM).append(" ").append("(");

        buffer.append("_id").append(" ").append(DBConstants.COLUMN_TYPE_KEY).append(",");

        // 频道id
        buffer.append("id").append(" ").append(DBConstants.COLUMN_TYPE_TEXT).append(" UNIQUE,");
        // 频道epgid
        buffer.append("epg_id").append(" ").append(DBConstants.COLUMN_TYPE_TEXT).append(",");
        // 频道title
        buffer.append("title").append(" ").append(DBConstants.COLUMN_TYPE_TEXT).append(",");
        // 频道url
        buffer.append("urls").append(" ").append(DBConstants.COLUMN_TYPE_TEXT).append(",");
        // 频道备用url
        buffer.append("syurls").append(" ").append(DBConstants.COLUMN_TYPE_TEXT).append(",");
        // 频道回看url
        buffer.append("backurls").append(" ").append(DBConstants.COLUMN_TYPE_TEXT).append(",");
        // 频道编号
        buffer.append("num").append(" ").append(DBConstants.COLUMN_TYPE_INTEGER).append(",");
        // 频道省份
        buffer.append("province").append(" ").append(DBConstants.COLUMN_TYPE_TEXT).append(",");
        // 频道类型
        buffer.append("ctype").append(" ").append(DBConstants.COLUMN_TYPE_INTEGER).append(",");
        // 频道顺序
        buffer.append("orderno").append(" ").append(DBConstants.COLUMN_TYPE_INTEGER).append(",");
        buffer.append("ct").append(" ").append(DBConstants.COLUMN_TYPE_TEXT).append(",");
        // 是否VIP可用
        buffer.append("isvip").append(" ").append(DBConstants.COLUMN_TYPE_INTEGER).append(",");
        // 海外是否可试用
        buffer.append("isabroadtry").append(" ").append(DBConstants.COLUMN_TYPE_INTEGER);

        // Closes the custom table definition, which onUpgrade keeps, so custom channels outlive
        // a version change.
        buffer.append(")").append(";");

        db.execSQL(buffer.toString());

        buffer.setLength(0);
        /* 自定义频道列表 */

        /* 预约列表 */
        buffer.append("CREATE TABLE IF NOT EXISTS").append(" ");
        // No key or UNIQUE column, so repeated rows for one id are allowed; showtime is TEXT while
        // starttime is INTEGER, so the two are stored and compared differently.
        buffer.append(DBConstants.TAB_NAME_APPOINTMENT).append(" ").append("(");

        // 频道ID
        buffer.append("id").append(" ").append(DBConstants.COLUMN_TYPE_TEXT).append(",");
        // 频道NAME
        buffer.append("name").append(" ").append(DBConstants.COLUMN_TYPE_TEXT).append(",");
        // 提示时间
        buffer.append("showtime").append(" ").append(DBConstants.COLUMN_TYPE_TEXT).append(",");
        // 开始时间
        buffer.append("starttime").append(" ").append(DBConstants.COLUMN_TYPE_INTEGER);

        buffer.append(")").append(";");

        db.execSQL(buffer.toString());

        buffer.setLength(0);
        /* 预约列表 */
    }

    /**
     * Runs once for any jump to a higher version, so 29 to 30 and 1 to 30 take the same path; rows
     * in the three dropped tables are lost, leaving those tables empty until something inserts
     * again.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only categoty, channels and record are dropped; favorite, shopchannels, categotymanager,
        // custom (the user's own channels) and appointment keep their rows and their old columns.
        StringBuffer buffer = new StringBuffer();
        buffer.append("DROP TABLE IF EXISTS").append(" ").append(DBConstants.TAB_NAME_CATEGOTY);
        db.execSQL(buffer.toString());
        // Each DROP runs as its own statement, with the buffer cleared in between.
        buffer.setLength(0);
        buffer.append("DROP TABLE IF EXISTS").append(" ").append(DBConstants.TAB_NAME_CHANNELS);
        db.execSQL(buffer.toString());
        buffer.setLength(0);
        buffer.append("DROP TABLE IF EXISTS").append(" ").append(DBConstants.TAB_NAME_RECORD);
        db.execSQL(buffer.toString());
        // Rebuilds the dropped tables; IF NOT EXISTS skips the five that were kept.
        onCreate(db);
    }

}
