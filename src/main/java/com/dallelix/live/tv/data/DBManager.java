/*
 * Keeps the app's local SQLite data (channels, categories, favourites, appointments, shop channels
 * and last-played URLs) behind one shared connection. Each query or update takes a reference
 * through getReadableDatabase or getWritableDatabase and hands it back through closeDatabase. The
 * connection opens when the count rises from zero and closes when it falls back to zero, so nested
 * calls such as deleteAppointment inside rawQueryAppointment only raise and lower the count. Bulk
 * loaders wipe and refill a table inside one transaction. Readers map cursor rows into beans, and
 * rawQueryChannels builds the playlist from custom channels, filtered favourites and
 * category-ordered channels, restoring each channel's last URL index.
 */
package com.dallelix.live.tv.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;
import android.util.SparseArray;

import com.dallelix.live.tv.App;
import com.dallelix.live.tv.data.bean.AppointmentInfo;
import com.dallelix.live.tv.data.bean.Categoty;
import com.dallelix.live.tv.data.bean.Channel;
import com.dallelix.live.tv.data.bean.ShopChannel;
import com.dallelix.live.tv.utils.LogUtils;
import com.dallelix.live.tv.utils.PreferenceStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Singleton that owns the connection counter; the helper it wraps is built once, in the private
 * constructor, from the application context.
 */
public class DBManager {

	/**
	 * Created by the constructor and asked for a database only when the reference count goes from
	 * 0 to 1.
	 */
	private static SQLiteOpenHelper mDatabaseHelper;

	private AtomicInteger mOpenCounter = new AtomicInteger();// 数据库打开引用计数
	/**
	 * Connection shared by all callers while mOpenCounter is above zero; it is replaced only on
	 * the 0 to 1 step, so a writable request made while a readable reference is held gets the
	 * object that is already open.
	 */
	private SQLiteDatabase mDatabase;

	private static DBManager instance;
	
	/**
	 * Set to true by rawQueryChannels when the custom table yields channels and set to false by
	 * deleteCustomChannels; it lives only in memory, so it reads false after a restart until
	 * rawQueryChannels runs.
	 */
	public boolean hasCustomCategoty = false;
	
	private DBManager() {
		mDatabaseHelper = new DBHelper(App.appContext);
	}

	/**
	 * The method is synchronized on the class, so concurrent first calls cannot create two
	 * instances and two helpers.
	 */
	public static synchronized DBManager getInstance() {
		if (null == instance) {
			synchronized (DBManager.class) {
				instance = new DBManager();
			}
		}
		return instance;
	}

	/**
	 * 关闭对数据库的连接池
	 */
	public synchronized void closeDatabase() {

		// Decrement the "checked-out" count by 1
		if (mOpenCounter.decrementAndGet() == 0) {
			// If there are no more objects "checked out", then close the
			// shared SQLiteDatabase object
			mDatabase.close();
		}
	}

	/**
	 * 删除预约
	 */
	public void deleteAppointment(String channelId, long starttime) {
		// Matches both channel id and start time, so other appointments on the same channel
		// survive; starttime is bound as its decimal text.
		SQLiteDatabase db = getWritableDatabase();
		db.delete("appointment", "id=? and starttime=?",
				new String[] { channelId, starttime + "" });
		
		// When called from rawQueryAppointment this only drops the count back to that method's own
		// reference, so its open cursor keeps a live connection.
		closeDatabase();
	}
	
	/**
	 * 删除自定义频道分类
	 */
	public void deleteCustomChannels() {
		SQLiteDatabase db = getWritableDatabase();
		// A null where clause deletes every custom row.
		db.delete("custom", null, null);
		// Keeps the in-memory flag in step with the now empty custom table.
		hasCustomCategoty = false;
		closeDatabase();
	}

	/**
	 * 删除收藏
	 */
	public void deleteFavorite(String channelId) {
		SQLiteDatabase db = getWritableDatabase();
		// rawQueryFavoriteChannels also calls this to drop favourites that fail its share-code
		// test.
		db.delete("favorite", "id=?",
				new String[] { channelId });
		closeDatabase();
	}

	/**
	 * 打开对数据库的连接
	 */
	public synchronized SQLiteDatabase getReadableDatabase() {

		// Increment the "checked-out" count by 1. If this is the first object
		// "checked-out" then
		// create the shared SQLiteDatabase object
		if (mOpenCounter.incrementAndGet() == 1) {
			// Only the first outstanding reference opens the database; later callers reuse
			// mDatabase until closeDatabase brings the count back to zero.
			mDatabase = mDatabaseHelper.getReadableDatabase();
		}

		return mDatabase;
	}


	/**
	 * 以下方法获得的是Writeable数据库，支持查询与写操作
	 * 
	 * @return 数据库连接对象
	 */
	public synchronized SQLiteDatabase getWritableDatabase() {

		// Increment the "checked-out" count by 1. If this is the first object
		// "checked-out" then
		// create the shared SQLiteDatabase object
		if (mOpenCounter.incrementAndGet() == 1) {
			// Uses the same counting as getReadableDatabase: if a readable reference is already
			// outstanding, that existing object is returned.
			mDatabase = mDatabaseHelper.getWritableDatabase();
		}

		return mDatabase;
	}
	
	/**
	 * Reports the in-memory flag and does not query the custom table.
	 */
	public boolean hasCustomCateogty(){
		return hasCustomCategoty;
	}
	
	/**
	 * 插入预约
	 */
	public void insertAppointment(String channelId, String channelName,
			String programName, long starttime) {
		StringBuffer sql = new StringBuffer();
		// With REPLACE, a row that conflicts with a unique or primary key constraint of the table
		// is removed and the new row inserted, instead of the statement failing.
		sql.append("REPLACE INTO appointment");
		sql.append(" (id,");
		sql.append("name,");
		sql.append("showtime,");
		sql.append("starttime) ");
		sql.append("VALUES");
		sql.append(" (?,?,?,?)");
		try {
			LogUtils.info("insertAppointment sql= " + sql.toString());
			// Values bind in column order, so programName lands in showtime, which
			// rawQueryAppointment reads back as the show time; starttime is later treated as
			// seconds.
			getWritableDatabase().execSQL(sql.toString(),
					new Object[] { channelId, channelName, programName, starttime });
		} catch (SQLException e) {
		} finally {
			// Runs even when execSQL throws and the exception is swallowed, so the reference count
			// stays balanced.
			closeDatabase();
		}

	}

	/**
	 * 插入分类类别列表数据
	 */
	public void insertCategoties(List<Categoty> categoties) {
		// Prepends a fixed entry with keyword 0 and ptype -1; rawQueryFavoriteChannels gives
		// favourites ctype 0, which matches this keyword. The caller's list is changed in place
		// and grows by one.
		if (null != categoties) {
			Categoty  collection = new Categoty();
			collection.setIsfixed(true);
			collection.setKeyword(0);
			collection.setOrderno(0);
			collection.setPtype(-1);//ptype = -1, 标识收藏分类
			collection.setTitle("收藏");
			categoties.add(0, collection);
		}
		
		SQLiteDatabase db = getWritableDatabase();
		
		StringBuffer sql = new StringBuffer();
		sql.append("insert into categoty (");
		sql.append("isfixed,");
		sql.append("keyword,");
		sql.append("orderno,");
		sql.append("ptype,");
		sql.append("title) ");
		sql.append("values (?,?,?,?,?)");

		long startTime = System.currentTimeMillis();
		
		SQLiteStatement stmt = null;
		// setTransactionSuccessful is reached only if every insert succeeds; an SQLException skips
		// it, so endTransaction rolls back the delete and any rows already inserted.
		db.beginTransaction();
		try {
			// The old categories are deleted inside the transaction, so an insert failure keeps
			// them.
			db.delete("categoty", null, null);

			// Compiled once and rebound for each row, so the SQL is parsed once for the whole
			// list.
			stmt = db.compileStatement(sql.toString());

			// The one reference taken above is released in the finally block.
			for (Categoty categoty : categoties) {
				// isfixed is stored as 1 or 0; rawQueryCategoties turns it back into a boolean by
				// testing for 1.
				if(categoty.isIsfixed()){
					stmt.bindLong(1, 1);
				}else{
					stmt.bindLong(1, 0);
				}
				stmt.bindLong(2, categoty.getKeyword());
				stmt.bindLong(3, categoty.getOrderno());
				stmt.bindLong(4, categoty.getPtype());
				stmt.bindString(5, categoty.getTitle());
				stmt.executeInsert();
			}

			db.setTransactionSuccessful();
		} catch (SQLException e) {
			LogUtils.info("insert categoties SQLException = " + e.toString());
		} finally {
			if (stmt != null) {
				stmt.close();
			}
			// The transaction is ended while this method still holds its reference; only then is
			// the reference released.
			db.endTransaction();
			closeDatabase();

			// The elapsed time covers the delete, all inserts and the commit or rollback.
			long costTime = System.currentTimeMillis() - startTime;
			LogUtils.info("insert categoties cost time = " + costTime + "ms");
		}
	}

	/**
	 * 插入频道列表数据
	 */
	public void insertChannels(List<Channel> channels, String table) {

		// The table name is concatenated into the SQL, so it must name a table that has all
		// thirteen listed columns.
		SQLiteDatabase db = getWritableDatabase();
		
		StringBuffer sql = new StringBuffer();
		sql.append("insert into " + table + " (");
		sql.append("id,");
		sql.append("epg_id,");
		sql.append("title,");
		sql.append("urls,");
		sql.append("syurls,");
		sql.append("backurls,");
		sql.append("num,");
		sql.append("province,");
		sql.append("ctype,");
		sql.append("orderno,");
		sql.append("ct,");
		sql.append("isvip,");
		sql.append("isabroadtry) ");
		sql.append("values (?,?,?,?,?,?,?,?,?,?,?,?,?)");

		long startTime = System.currentTimeMillis();
		
		SQLiteStatement stmt = null;
		db.beginTransaction();
		try {
			// The old rows go inside the transaction, so a failed insert leaves them restored
			// rather than the table empty.
			db.delete(table, null, null);

			stmt = db.compileStatement(sql.toString());
			
			// One builder serves all three URL lists; setLength(0) before each list clears the
			// previous join.
			StringBuffer sb = new StringBuffer();

			for (Channel channel : channels) {
				channel.setVip(false);//每次更新不继承是否付费字段
				stmt.bindString(1, channel.getId());
				stmt.bindString(2, channel.getEpg_id());
				stmt.bindString(3, channel.getTitle());
				sb.setLength(0);
				// Every URL is followed by its separator, so ["a","b"] with ct "3" becomes "a#b#";
				// a null list is stored as an empty string.
				if(null != channel.getUrls()){
					for (String url : channel.getUrls()) {
						// ct 为 1 或 2 时播放点用 @ 分隔，其余用 # 分隔
						if("1".equals(channel.getCt()) || "2".equals(channel.getCt())){
							sb.append(url).append("@");
						}else{
							sb.append(url).append("#");
						}
					}
				}
				stmt.bindString(4, sb.toString());
				
				sb.setLength(0);
				// These lists always use '#', so ["x","y"] becomes "x#y#".
				if(null != channel.getSyurls()){
					for (String syurl : channel.getSyurls()) {
						sb.append(syurl).append("#");
					}
				}
				stmt.bindString(5, sb.toString());
				
				sb.setLength(0);
				if(null != channel.getBackurls()){
					for (String backurls : channel.getBackurls()) {
						sb.append(backurls).append("#");
					}
				}
				stmt.bindString(6, sb.toString());
				
				stmt.bindLong(7, channel.getNum());
				stmt.bindString(8, channel.getProvince());
				stmt.bindLong(9, channel.getCtype());
				stmt.bindLong(10, channel.getOrderno());
				stmt.bindString(11, channel.getCt());
				// vip was cleared at the top of the loop, so this branch always binds 0.
				if(channel.isVip()){
					stmt.bindLong(12, 1);
				}else{
					stmt.bindLong(12, 0);
				}
				// abroadTry comes from the bean unchanged and is stored as 1 or 0.
				if(channel.isAbroadTry()){
					stmt.bindLong(13, 1);
				}else{
					stmt.bindLong(13, 0);
				}
				stmt.executeInsert();
			}

			db.setTransactionSuccessful();
		} catch (SQLException e) {
			LogUtils.info("insert channels SQLException = " + e.toString());
		} finally {
			if (stmt != null) {
				stmt.close();
			}
			db.endTransaction();
			// The transaction ends before the reference is released, as in insertCategoties.
			closeDatabase();

			long costTime = System.currentTimeMillis() - startTime;
			LogUtils.info("insert channels cost time = " + costTime + "ms");
		}
	}

	/**
	 * 插入收藏
	 */
	public void insertFavorite(String channelId, String channelName) {
		// SQLiteDatabase.insert returns -1 on failure instead of throwing; that result is not
		// checked here.
		ContentValues params = new ContentValues();
		params.put("id", channelId);
		params.put("title", channelName);
		getWritableDatabase().insert("favorite", null,
				params);
		closeDatabase();
	}

	/**
	 * 插入购物频道列表数据
	 */
	public void insertShopChannels(List<ShopChannel> shopChannels) {
		// Uses the same wipe-and-refill pattern as insertChannels, fixed to the shopchannels
		// table.
		SQLiteDatabase db = getWritableDatabase();
		
		StringBuffer sql = new StringBuffer();
		sql.append("insert into shopchannels (");
		sql.append("id,");
		sql.append("streamUrl,");
		sql.append("imgUrl,");
		sql.append("saleUrl) ");
		sql.append("values (?,?,?,?)");
		
		long startTime = System.currentTimeMillis();
		
		SQLiteStatement stmt = null;
		db.beginTransaction();
		try {
			// Old shop rows are removed inside the transaction, so a failed batch keeps them.
			db.delete("shopchannels", null, null);
			
			stmt = db.compileStatement(sql.toString());
			
			for (ShopChannel shopChannel : shopChannels) {
				// The bean id binds as an integer and the three URLs bind as strings, in column
				// order.
				stmt.bindLong(1, shopChannel.getId());
				stmt.bindString(2, shopChannel.getStreamUrl());
				stmt.bindString(3, shopChannel.getImgUrl());
				stmt.bindString(4, shopChannel.getSaleUrl());
				stmt.executeInsert();
			}
			
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			LogUtils.info("insert shopChannels SQLException = " + e.toString());
		} finally {
			if (stmt != null) {
				stmt.close();
			}
			db.endTransaction();
			closeDatabase();
			
			long costTime = System.currentTimeMillis() - startTime;
			LogUtils.info("insert shopChannels cost time = " + costTime + "ms");
		}
	}

	/**
	 * 查询是否预约过
	 * 
	 * @param channelId
	 * @param starttime
	 * @return
	 */
	public boolean isAppointment(String channelId, long starttime) {
		// The cursor is closed and the reference is released on both return paths.
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.rawQuery("select * from appointment where id=? and starttime=?",
				new String[] { channelId, starttime + "" });
		if (cursor != null) {
			// Any matching row counts; no column of the row is read.
			if (cursor.getCount() > 0) {
				cursor.close();
				closeDatabase();
				return true;
			}
			cursor.close();
		}
		closeDatabase();
		return false;
	}
	
	/**
	 * 判断分类列表数据是否为空
	 * 
	 * @return 返回是否空列表
	 */
	public boolean isEmptyCategotiesList() {
		
		// All rows are loaded into beans only to test the size; rawQueryCategoties returns an
		// empty list rather than null when nothing matches.
		StringBuffer sql = new StringBuffer();
		sql.append("select * from categoty");
		
		LogUtils.info("isEmptyCategotiesList sql=" + sql.toString());
		
		List<Categoty> categotieList = rawQueryCategoties(sql.toString(), null);
		
		if(null == categotieList || categotieList.size() <=0)
			return true;
		else
			return false;
	}

	/**
	 * 判断频道列表数据是否为空
	 * 
	 * @return 返回是否空列表
	 */
	public boolean isEmptyChannelsList() {
		
		StringBuffer sql = new StringBuffer();
		sql.append("select * from channels");
		
		LogUtils.info("isEmptyChannelsList sql=" + sql.toString());
		
		// rawQueryChannel drops rows without URLs, so a table whose rows all lack URLs also counts
		// as empty.
		List<Channel> channelList = rawQueryChannel(sql.toString(), null);
		
		if(null == channelList || channelList.size() <=0)
			return true;
		else
			return false;
	}
	
	/**
	 * 判断购物频道列表数据是否为空
	 * 
	 * @return 返回是否空列表
	 */
	public boolean isEmptyShopChannelsList() {
		
		StringBuffer sql = new StringBuffer();
		sql.append("select * from shopchannels");
		
		LogUtils.info("isEmptyShopChannelsList sql=" + sql.toString());
		
		// The whole table is loaded here too; no row is filtered, so any shop row makes this
		// false.
		List<ShopChannel> shopChannels = rawQueryShopChannel(sql.toString(), null);
		
		if(null == shopChannels || shopChannels.size() <=0)
			return true;
		else
			return false;
	}

	/**
	 * 频道是否收藏过
	 * 
	 * @param channelId
	 * @return
	 */
	public boolean isFavoriteChannel(String channelId) {
		// Existence test run the same way as isAppointment.
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.rawQuery("select * from favorite where id=?",
				new String[] { channelId });
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				cursor.close();
				closeDatabase();
				return true;
			}
			cursor.close();
		}
		closeDatabase();
		return false;
	}


	/**
	 * 查询正在预约，已过期的预约会被删除
	 * 
	 * @param channelId
	 * @return
	 */
	public List<AppointmentInfo> rawQueryAppointment(String channelId) {
		StringBuffer sql = new StringBuffer();
		sql.append("select * from appointment");
		sql.append(" where id=?");

		SQLiteDatabase db = getReadableDatabase();
		// channelId is bound as a parameter, and every stored appointment for that channel is
		// visited.
		Cursor cursor = db.rawQuery(sql.toString(), new String[] { channelId });
		List<AppointmentInfo> appointmentInfos = new ArrayList<AppointmentInfo>();
		if (cursor != null) {
			// moveToFirst on an empty cursor leaves isAfterLast true, so the loop body does not
			// run and an empty list is returned.
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				AppointmentInfo model = new AppointmentInfo();
				String id = cursor.getString(cursor
						.getColumnIndex("id"));
				String name = cursor.getString(cursor
						.getColumnIndex("name"));
				String showtime = cursor.getString(cursor
						.getColumnIndex("showtime"));
				long starttime = cursor.getLong(cursor
						.getColumnIndex("starttime"));
				model.setId(id);
				model.setName(name);
				model.setShowTime(showtime);
				model.setStartTime(starttime);
				// starttime is treated as seconds: times 1000 it is compared with the millisecond
				// clock. A start of 1,000 s (1,000,000 ms) is already past and gets deleted; a
				// future start is returned.
				if (starttime * 1000 > System.currentTimeMillis()) {
					appointmentInfos.add(model);
				} else {
					// deleteAppointment takes and releases its own reference while this cursor is
					// still open; the count goes 1, 2, 1, so the connection is not closed under
					// the cursor.
					deleteAppointment(id, starttime);
				}
				cursor.moveToNext();
			}
			cursor.close();
		}
		closeDatabase();
		return appointmentInfos;
	}

	/**
	 * 查询分类列表
	 * @return 查询记录列表结果
	 */
	public List<Categoty> rawQueryCategoties() {
		
		StringBuffer sql = new StringBuffer();
		sql.append("select * from categoty");
		
		List<Categoty> categoties = rawQueryCategoties(sql.toString(), null);
		// Manager flags are loaded in a separate pass that takes and releases its own reference.
		SparseArray<Integer> categotyManagers = rawQueryCategotyManager();
		if(null != categoties && categoties.size() > 0){
			if(null != categotyManagers && categotyManagers.size() > 0){
				for (int i = 0; i < categoties.size(); i++) {
					Categoty categoty = categoties.get(i);
					// Fixed categories, including the prepended favourites entry, are never marked
					// closed by the manager table.
					if(null == categoty || categoty.isIsfixed())
						continue;
					// A keyword with no manager row defaults to 0 and is marked open; only a
					// stored value of 1 marks it closed.
					int isClosed = categotyManagers.get(categoty.getKeyword(), 0);
					if(1 == isClosed){
						categoty.setClosed(true);
					}else{
						categoty.setClosed(false);
					}
					categoties.set(i, categoty);
				}
			}
		}
		
		return categoties;
	}
	
	/**
	 * 查询分类列表
	 * 
	 * @param sql
	 * @param selectionArgs
	 * @return
	 */
	public List<Categoty> rawQueryCategoties(String sql, String[] selectionArgs) {

		SQLiteDatabase db = getReadableDatabase();
		// Columns are read by name, so sql must return isfixed, keyword, orderno, ptype and title.
		Cursor cursor = db.rawQuery(sql, selectionArgs);
		List<Categoty> categoties = new ArrayList<Categoty>();
		if (cursor != null) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				Categoty model = new Categoty();
				
				int isfixed = cursor.getInt(cursor
						.getColumnIndex("isfixed"));
				// Any stored value other than 1, including 0, maps to false.
				if(1 == isfixed){
					model.setIsfixed(true);
				}else{
					model.setIsfixed(false);
				}
				model.setKeyword(cursor
						.getInt(cursor.getColumnIndex("keyword")));
				model.setOrderno(cursor
						.getInt(cursor.getColumnIndex("orderno")));
				model.setPtype(cursor
						.getInt(cursor.getColumnIndex("ptype")));
				model.setTitle(cursor.getString(cursor
						.getColumnIndex("title")));
				categoties.add(model);
				cursor.moveToNext();
			}
			cursor.close();
		}
		closeDatabase();
		
		return categoties;
	}
	
	/**
	 * 查询分类列表管理库
	 * @return 查询记录列表结果
	 */
	public SparseArray<Integer> rawQueryCategotyManager() {
		
		// Maps each keyword to its isclosed value; put overwrites, so if keywords repeat, the last
		// row read wins.
		SparseArray<Integer> categotyManagers = new SparseArray<Integer>();
		
		StringBuffer sql = new StringBuffer();
		sql.append("select * from categotymanager");
		
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.rawQuery(sql.toString(), null);
		if (cursor != null) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				int keyword = cursor
						.getInt(cursor.getColumnIndex("keyword"));
				int isclosed = cursor
						.getInt(cursor.getColumnIndex("isclosed"));
				
				categotyManagers.put(keyword, isclosed);
				
				cursor.moveToNext();
			}
			cursor.close();
		}
		closeDatabase();
		
		return categotyManagers;
	}

	/**
	 * 查询频道列表
	 * 
	 * @param sql
	 * @param selectionArgs
	 * @return
	 */
	public List<Channel> rawQueryChannel(String sql, String[] selectionArgs) {

		// The timing logged below covers only the cursor work, not the URL-index restore.
		long startTime = System.currentTimeMillis();

		SQLiteDatabase db = getReadableDatabase();
		// Columns are read by name, so sql must return every channel column, as "select *" or
		// "ch.*" does.
		Cursor cursor = db.rawQuery(sql, selectionArgs);
		List<Channel> channels = new ArrayList<Channel>();
		if (cursor != null) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				Channel model = new Channel();
				model.setId(cursor.getString(cursor
						.getColumnIndex("id")));
				model.setEpg_id(cursor.getString(cursor
						.getColumnIndex("epg_id")));
				model.setTitle(cursor.getString(cursor
						.getColumnIndex("title")));
				// Stored lists are split on '#'; String.split drops trailing empty strings, so
				// "a#b#" yields ["a","b"]. An empty or null column leaves the bean's list unset.
				String urls = cursor.getString(cursor
						.getColumnIndex("urls"));
				if(!TextUtils.isEmpty(urls)){
					model.setUrls(Arrays.asList(urls.split("#")));
				}
				String syurls = cursor.getString(cursor
						.getColumnIndex("syurls"));
				if(!TextUtils.isEmpty(syurls)){
					model.setSyurls(Arrays.asList(syurls.split("#")));
				}
				String backurls = cursor.getString(cursor
						.getColumnIndex("backurls"));
				if(!TextUtils.isEmpty(backurls)){
					model.setBackurls(Arrays.asList(backurls.split("#")));
				}
				model.setNum(cursor
						.getInt(cursor.getColumnIndex("num")));
				model.setProvince(cursor.getString(cursor
						.getColumnIndex("province")));
				model.setCtype(cursor.getInt(cursor
						.getColumnIndex("ctype")));
				model.setOrderno(cursor.getInt(cursor
						.getColumnIndex("orderno")));
				model.setCt(cursor
						.getString(cursor.getColumnIndex("ct")));
				int isvip = cursor
						.getInt(cursor.getColumnIndex("isvip"));
				// Only 1 means true; any other stored value maps to false.
				if(1 == isvip){
					model.setVip(true);
				}else{
					model.setVip(false);
				}
				int isabroadtry = cursor
						.getInt(cursor.getColumnIndex("isabroadtry"));
				if(1 == isabroadtry){
					model.setAbroadTry(true);
				}else{
					model.setAbroadTry(false);
				}
				
				// Rows that end up without URLs are left out, so every returned channel has at
				// least one URL.
				if(null != model.getUrls() && model.getUrls().size() > 0)
				{
					channels.add(model);
				}
				cursor.moveToNext();
			}
			cursor.close();
		}
		// The reference is released before rawQueryRecordUrl takes its own, so the count may reach
		// zero and the connection close and reopen between the two.
		closeDatabase();
		
		long costTime = System.currentTimeMillis() - startTime;
		LogUtils.info("rawQueryChannel channels cost time = " + costTime + "ms");
		
		LogUtils.info("rawQueryChannel sql = " + sql + ", channels size=" + channels.size());
		// 恢复每个频道上次播放的url位置
		Map<String, String> recordMap = rawQueryRecordUrl();
		if(channels.size() > 0)
		{
			for (int i = 0; i < channels.size(); i++) {
				Channel channel = channels.get(i);
				if(null != channel && null != channel.getUrls() && channel.getUrls().size() > 0){
					// The record map goes from channel id to the last URL played. If that URL
					// equals urls[j], urlIndex becomes j; for example, urls ["a","b","c"] with
					// record "b" gives 1. A record matching no URL leaves urlIndex as the bean set
					// it.
					String recordUrl = recordMap.get(channel.getId());
					if(!TextUtils.isEmpty(recordUrl)){
						for (int j = 0; j < channel.getUrls().size(); j++) {
							if(recordUrl.equals(channel.getUrls().get(j))){
								channel.setUrlIndex(j);
								
								channels.set(i, channel);
								
								break;
							}
						}
					}
				}
			}
		}
		recordMap.clear();
		
		return channels;
	}
	
	/**
	 * 根据id查询频道
	 * 
	 * @param id
	 * @return 返回结果
	 */
	public Channel rawQueryChannelById(String id) {
		StringBuffer sql = new StringBuffer();
		sql.append("select * from channels");
		sql.append(" where id=?");
		
		// Returns the first match, or null; a stored channel without URLs also yields null because
		// rawQueryChannel filtered it out.
		List<Channel> channels = rawQueryChannel(sql.toString(), new String[] { id });
		if(null != channels && channels.size() > 0)
			return channels.get(0);
		else
			return null;
	}
	
	/**
	 * 根据num查询频道
	 * 
	 * @param num
	 * @return 返回结果
	 */
	public Channel rawQueryChannelByNum(String num) {
		StringBuffer sql = new StringBuffer();
		sql.append("select * from channels");
		sql.append(" where num=?");
		
		// num is bound as text and compared with the stored num column.
		List<Channel> channels = rawQueryChannel(sql.toString(), new String[] { num });
		if(null != channels && channels.size() > 0)
			return channels.get(0);
		else
			return null;
	}
	
	/**
	 * 查询频道列表
	 * 
	 * @return
	 */
	public List<Channel> rawQueryChannels() {
		
		StringBuffer sql = new StringBuffer();
		sql.append("select ch.* from channels ch");
		// The left join keeps channels whose ctype matches no category; their c.orderno is NULL,
		// which SQLite sorts before other values in ascending order.
		sql.append(" left join categoty c on c.keyword=ctype");
		sql.append(" order by c.orderno ,ch.orderno");
		
		LogUtils.info("rawQueryChannels sql=" + sql.toString());
		
		List<Channel> channels = new ArrayList<Channel>();
		
		//自定义频道
		List<Channel> customs = rawQueryChannel("select * from custom", null);
		if(null != customs && customs.size() > 0){
			channels.addAll(customs);
			customs.clear();
			// This is the only place that sets the flag; deleteCustomChannels clears it.
			hasCustomCategoty = true;
		}
		
		// 添加收藏频道
		channels.addAll(rawQueryFavoriteChannels());
		
		List<Channel> others = rawQueryChannel(sql.toString(), null);
		channels.addAll(others);
		
		return channels;
	}
	
	/**
	 * 查询已收藏的频道
	 */
	public List<Channel> rawQueryFavoriteChannels() {
		// Four stored preference values decide which favourites of one channel type are kept; the
		// given defaults apply when a key was never written.
		int ctypeId = PreferenceStore.getInstance().getInt(
				"sk_sharecode_id", -1999);
		int preSharecode = PreferenceStore.getInstance().getInt(
				"sk_sharecode_code", 0);
		boolean preShareCheck = PreferenceStore.getInstance().getBoolean(
				"sk_sharecode_check", true);
		int userInputCode = PreferenceStore.getInstance().getInt(
				"sk_sharecode_code_input", 0);
		
		//查询收藏的频道
		StringBuffer sql = new StringBuffer();
		sql.append("select * from channels,");
		// The join returns the channel columns of each channel that has a favourite row;
		// rawQueryChannel then drops those without URLs.
		sql.append("favorite where channels.[id]=favorite.[id]");
		
		List<Channel> channels = rawQueryChannel(sql.toString(), null);
		
		if (null != channels && channels.size() > 0) {
			for (int i = 0; i < channels.size(); i++) {
				// Only favourites whose ctype equals the stored id are tested; all others are
				// kept.
				if(channels.get(i).getCtype() == ctypeId){
					
					// Such a favourite is removed when both codes are 0 or the codes differ,
					// unless a non-zero code was entered and the check flag is false. Saved 5 with
					// input 0 deletes it; saved 5 with input 7 and check false keeps it; saved 5
					// with input 5 keeps it.
					if((preSharecode == 0 && userInputCode == 0) || preSharecode != userInputCode){
						if(userInputCode != 0 && !preShareCheck){
							//do nothing
							LogUtils.info("do nothing");
						}else{
							//remove collection channel
							deleteFavorite(channels.get(i).getId());
							channels.remove(i);
							// Steps the index back so the element that moved into slot i after the
							// removal is not skipped.
							i--;
							continue;
						}
						
					}

				}
				Channel channel = channels.get(i);
				channel.setCtype(0);//将收藏的频道统一显示在收藏分类
				channels.set(i, channel);
			}
			return channels;
		} 
		
		return channels;
	}
	
	/**
	 * 查询播放最后的url
	 * @return 查询记录列表结果
	 */
	public Map<String, String> rawQueryRecordUrl() {
		
		// Each row puts one entry; if ids repeat, the last row read wins, and no records give an
		// empty map.
		Map<String, String> recordMap = new HashMap<String, String>();
		StringBuffer sql = new StringBuffer();
		sql.append("select * from record");
		
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.rawQuery(sql.toString(), null);
		if (cursor != null) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				
				String id = cursor.getString(cursor
						.getColumnIndex("id"));
				String url = cursor.getString(cursor
						.getColumnIndex("url"));
				
				recordMap.put(id, url);
				cursor.moveToNext();
			}
			cursor.close();
		}
		closeDatabase();
		
		return recordMap;
	}
	
	/**
	 * 查询购物频道列表
	 * 
	 * @param sql
	 * @param selectionArgs
	 * @return
	 */
	public List<ShopChannel> rawQueryShopChannel(String sql, String[] selectionArgs) {
		
		long startTime = System.currentTimeMillis();
		
		SQLiteDatabase db = getReadableDatabase();
		// Columns are read by name, so sql must return id, streamUrl, imgUrl and saleUrl.
		Cursor cursor = db.rawQuery(sql, selectionArgs);
		List<ShopChannel> channels = new ArrayList<ShopChannel>();
		if (cursor != null) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				
				ShopChannel model = new ShopChannel();
				model.setId(cursor.getInt(cursor
						.getColumnIndex("id")));
				model.setStreamUrl(cursor.getString(cursor
						.getColumnIndex("streamUrl")));
				model.setImgUrl(cursor.getString(cursor
						.getColumnIndex("imgUrl")));
				model.setSaleUrl(cursor.getString(cursor
						.getColumnIndex("saleUrl")));
				
				// Unlike rawQueryChannel, every row is kept, with no URL filtering.
				channels.add(model);
				
				cursor.moveToNext();
			}
			cursor.close();
		}
		closeDatabase();
		
		long costTime = System.currentTimeMillis() - startTime;
		LogUtils.info("rawQueryShopChannel channels cost time = " + costTime + "ms");
		
		LogUtils.info("rawQueryShopChannel sql = " + sql + ", channels size=" + channels.size());
		
		return channels;
	}
	
	/**
	 * 插入分类列表库
	 * 
	 * @param keyword
	 * @param isclosed
	 */
	public void repalceCategotyManager(int keyword, final int isclosed) {
		StringBuffer sql = new StringBuffer();
		sql.append("REPLACE INTO categotymanager");
		sql.append(" (keyword,");
		sql.append("isclosed) ");
		sql.append("VALUES");
		// keyword and isclosed are ints, so they are written straight into the SQL text rather
		// than bound.
		sql.append(" (" + keyword + ",");
		sql.append(isclosed + ")");
		try {
			// An SQLException is caught and ignored; the finally block still releases the
			// reference.
			getWritableDatabase().execSQL(sql.toString());
		} catch (SQLException e) {
		} finally {
			closeDatabase();
		}
	}
	
	/**
	 * 插入播放最后的url
	 * 
	 * @param id
	 * @param url
	 */
	public void repalceRecordUrl(String id, String url) {
		StringBuffer sql = new StringBuffer();
		sql.append("REPLACE INTO record");
		sql.append(" (id,");
		sql.append("url) ");
		sql.append("VALUES");
		sql.append(" (?,?)");
		try {
			// id and url are bound as parameters; rawQueryRecordUrl reads the row back into the
			// map rawQueryChannel uses to restore urlIndex.
			getWritableDatabase().execSQL(sql.toString(), new Object[] { id, url });
		} catch (SQLException e) {
		} finally {
			// Runs whether or not execSQL fails, keeping the reference count balanced.
			closeDatabase();
		}
	}
}
