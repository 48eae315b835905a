/*
 * Stores and reads the SDK's local records in the SQLite file smp.db: marketing cards, feedback
 * queues, acks, sessions, app starts, app referrers and app filters. Callers obtain one shared
 * object from getInstance, which counts opens, and must pair each successful call with close,
 * which closes the file only when the count returns to zero. Most data methods lock the shared
 * object, catch every exception and report failure through -1, null, false, 0 or an empty
 * collection rather than throwing. Batch ack work is done by a second kind of object, built by the
 * three-argument constructor around the shared one and a list of acks; its processAcks runs inside
 * performTransaction of the shared object, so the whole batch commits or rolls back together.
 */
package com.samsung.android.sdk.smp.common.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteClosable;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.annotation.n_2;
import com.google.android.gms.maps.internal.g_2;
import com.google.android.gms.measurement.internal.i_2;
import com.hadoopz.MyDroidLib.orm.core.DatabaseHelper;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.sdk.smp.common.constants.DurationConstants;
import com.samsung.android.sdk.smp.common.constants.FeedbackEvent;
import com.samsung.android.sdk.smp.common.constants.MarketingState;
import com.samsung.android.sdk.smp.common.database.entity.AckEntity;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringFormatter;

public final class SmpDatabase
{

	private static final String LOG_TAG = "a";

	/**
	 * Guards instance and openCount in getInstance and close. It is a different monitor from the
	 * one the synchronized data methods take, which is the SmpDatabase object itself.
	 */
	public static final Object lock = new Object();
	/**
	 * Null before the first successful open and again after close brings the count to zero.
	 */
	public static SmpDatabase instance;
	/**
	 * The number of getInstance calls not yet matched by close. For example, two opens and one
	 * close leave 1, and the database stays open.
	 */
	public static int openCount;

	/**
	 * 0 deletes the acks held in {@link #database}, any other value raises their fail count.
	 * The shared database instance uses 2.
	 */
	public final int mode;

	/**
	 * The open helper, or for an ack job the database that owns the acks.
	 */
	public Object holder;

	/**
	 * The SQLiteDatabase, or for an ack job the list of acks.
	 */
	public Object database;

	/**
	 * Used by getInstance, which fills in holder and database after the helper opens.
	 */
	public SmpDatabase()
	{
		mode = 2;
	}

	/**
	 * Builds an ack job rather than an open database: nothing is opened here. Pass it to
	 * performTransaction of the owning object so that processAcks runs inside that object's
	 * transaction.
	 */
	public SmpDatabase( SmpDatabase db, ArrayList ackList, int mode )
	{
		this.mode = mode;
		this.holder = db;
		this.database = ackList;
	}

	public static SmpDatabase getInstance( Context context )
	{
		// Returning before the count is raised keeps openCount equal to the number of callers that
		// got a non-null object.
		if ( context == null )
		{
			g_2.i( LOG_TAG, "db open fail : context null" );
			return null;
		}

		synchronized ( lock )
		{
			// The count is raised before opening and lowered again at the catch if the open fails.
			++openCount;
			g_2.Q( LOG_TAG, "db open : " + openCount );
			if ( instance == null )
			{
				try
				{
					SmpDatabase db = new SmpDatabase();
					DatabaseHelper helper = new DatabaseHelper( context, "smp.db", null, 5, 1 );
					db.holder = helper;
					// getWritableDatabase can create or upgrade the file and can throw; any
					// failure lands in the catch below.
					db.database = helper.getWritableDatabase();
					// The instance is published only after both the helper and the writable
					// database exist. A failed open therefore leaves it null, and the next call
					// tries again.
					instance = db;
				}
				catch ( Exception e )
				{
					--openCount;
					g_2.i( LOG_TAG, "db open fail : " + e.toString() );
					return null;
				}
			}
			// Later callers get this same object whatever context they pass.
			return instance;
		}
	}

	/**
	 * Closes a Cursor if it is not null.
	 *
	 * @param cursor
	 *            The Cursor to close.
	 */
	public static void closeCursor( Cursor cursor )
	{
		if ( cursor != null )
		{
			cursor.close();
		}
	}

	/**
	 * Lowers the shared count no matter which object it is called on, and closes only at zero.
	 * Example: after two getInstance calls the count is 2. The first close leaves 1 and closes
	 * nothing. The second reaches 0, closes the database and then the helper, and clears instance.
	 */
	public void close()
	{
		synchronized ( lock )
		{
			--openCount;
			if ( openCount <= 0 )
			{
				try
				{
					if ( database != null )
					{
						( ( SQLiteDatabase ) database ).close();
					}
					if ( holder != null )
					{
						( ( DatabaseHelper ) holder ).close();
					}
				}
				catch ( Exception e )
				{
					g_2.i( LOG_TAG, "close fail. " + e.toString() );
				}

				// These fields are cleared even when closing threw. The next getInstance then
				// builds a fresh object instead of handing out a closed one.
				this.database = null;
				this.holder = null;
				instance = null;
				// Resetting to 0 means an extra close that drove the count negative does not carry
				// over into later opens.
				openCount = 0;
			}

			g_2.Q( LOG_TAG, "db close : " + openCount );
		}
	}

	/**
	 * Returns the first matching row's value as a string, or null when no row matches or the query
	 * fails. selection must hold exactly one placeholder, because selectionArgs is bound as a
	 * single argument. errorLogPrefix only starts the error text.
	 */
	public synchronized String queryString( String tableName, String columnName, String selection, String selectionArgs, String id, String errorLogPrefix )
	{
		Cursor cursor = null;
		try
		{
			cursor = ( ( SQLiteDatabase ) database ).query( tableName, new String[] { columnName }, selection, new String[] { selectionArgs }, null, null, null );

			if ( cursor.moveToFirst() )
			{
				int columnIndex = 0;
				// With an empty id the value is read from index 0, the only column requested. A
				// non-empty id is looked up by name in the cursor, so it has to match the
				// projected column; if it does not, the lookup gives -1, the read throws and the
				// method returns null.
				if ( !TextUtils.isEmpty( id ) )
				{
					columnIndex = cursor.getColumnIndex( id );
				}
				return cursor.getString( columnIndex );
			}
		}
		catch ( Exception e )
		{
			g_2.i( LOG_TAG, errorLogPrefix + " db error. " + e.toString() );
		}
		finally
		{
			closeCursor( cursor );
		}

		return null;
	}

	/**
	 * Adds a card in state INCOMP_RESOURCE with fail 0 and mrt set to the current time. Returns
	 * the notification id computed from the new row's _id, or -1 for an empty mid, a failed insert
	 * or an exception.
	 */
	public synchronized int insertMarketing( String mid, String data, String msgtype )
	{
		if ( !TextUtils.isEmpty( mid ) )
		{
			ContentValues cv = new ContentValues();
			cv.put( "mid", mid );
			cv.put( "msgtype", msgtype );
			cv.put( "data", data );
			cv.put( "state", MarketingState.INCOMP_RESOURCE.name() );
			cv.put( "fail", 0 );
			cv.put( "mrt", System.currentTimeMillis() );

			try
			{
				long rowId = ( ( SQLiteDatabase ) database ).insert( "card", null, cv );
				// SQLiteDatabase.insert reports a constraint failure as -1 instead of throwing.
				if ( rowId == -1 )
				{
					g_2.j( LOG_TAG, mid, "db error. fail to insert marketing" );
					return -1;
				}

				// The id is read back by mid instead of coming from rowId. If several cards share
				// the mid, the first row the query returns decides the result.
				return getNotificationId( mid );
			}
			catch ( Exception e )
			{
				g_2.j( LOG_TAG, mid, "db error. " + e.toString() );
				return -1;
			}
		}
		return -1;
	}

	/**
	 * The query argument is matched against the mid column by queryInt. A missing row or a failed
	 * query gives -1, so only a stored 1 counts as set.
	 */
	public synchronized boolean isFlagSet( String tableName, String columnName, String query )
	{
		return 1 == queryInt( tableName, columnName, query, "" );
	}

	public String getStringByMid( String tableName, String columnName, String mid, String logErrorMessage )
	{
		// An empty mid returns null without touching the database.
		if ( TextUtils.isEmpty( mid ) )
		{
			return null;
		}

		return queryString( tableName, columnName, "mid=?", mid, null, StringFormatter.concat( mid, " ", logErrorMessage ) );
	}

	/**
	 * Returns the first matching row's column as an int. It returns -1 for an empty mid, no match
	 * or an error, so a stored -1 looks the same as a miss.
	 */
	public synchronized int queryInt( String tableName, String columnName, String mid, String logErrorMessage )
	{
		if ( !TextUtils.isEmpty( mid ) )
		{
			Cursor cursor = null;
			try
			{
				cursor = ( ( SQLiteDatabase ) database ).query( tableName, new String[] { columnName }, "mid=?", new String[] { mid }, null, null, null, null );

				if ( cursor.moveToFirst() )
				{
					return cursor.getInt( 0 );
				}
			}
			catch ( Exception e )
			{
				g_2.j( LOG_TAG, mid, logErrorMessage + " db error. " + e.toString() );
			}
			finally
			{
				closeCursor( cursor );
			}
		}

		return -1;
	}

	/**
	 * Works like queryInt, but always on the card table and reads a long.
	 */
	public synchronized long queryCardLong( String columnName, String mid )
	{
		if ( !TextUtils.isEmpty( mid ) )
		{
			Cursor cursor = null;
			try
			{
				cursor = ( ( SQLiteDatabase ) database ).query( "card", new String[] { columnName }, "mid=?", new String[] { mid }, null, null, null, null );

				if ( cursor.moveToFirst() )
				{
					return cursor.getLong( 0 );
				}
			}
			catch ( Exception e )
			{
				g_2.j( LOG_TAG, mid, " db error. " + e.toString() );
			}
			finally
			{
				closeCursor( cursor );
			}
		}

		return -1;
	}

	/**
	 * Maps a card's _id into a fixed block of numbers. For example, _id 5 gives 5 % 999 = 5, then
	 * 9000005; _id 1004 gives 1004 % 999 = 5, the same 9000005. For a non-negative _id the result
	 * lies between 9000000 and 9000998.
	 */
	public synchronized int getNotificationId( String mid )
	{
		int localId = queryInt( "card", "_id", mid, "" );
		if ( localId == -1 )
		{
			return localId;
		}

		return ( localId % 999 ) + 9000000;
	}

	/**
	 * -1 means no card or a failed query, not a count.
	 */
	public synchronized int getFailCount( String mid )
	{
		return queryInt( "card", "fail", mid, "" );
	}

	/**
	 * Gives null when no card exists or its state is empty. Otherwise the stored enum name,
	 * written by setMarketingState, is parsed back.
	 */
	public synchronized MarketingState getMarketingState( String mid )
	{
		String sm = getStringByMid( "card", "state", mid, "" );
		if ( TextUtils.isEmpty( sm ) )
		{
			return null;
		}

		return MarketingState.fromString( sm );
	}

	/**
	 * A missing row makes getStringByMid return null. The JSONArray constructor then throws on it,
	 * as it does on unparsable text, so both cases end in an empty array.
	 */
	public synchronized JSONArray getFeedbacks( String id )
	{
		String msg = "error while handling feedback.";
		String feedbackString = getStringByMid( "feedback", "feedbacks", id, msg );

		try
		{
			return new JSONArray( feedbackString );
		}
		catch ( Exception e )
		{
			g_2.j( LOG_TAG, id, msg + " " + e.toString() );
			return new JSONArray();
		}
	}

	/**
	 * addFeedback uses a non-null result to choose between updating and inserting the feedback
	 * row.
	 */
	public synchronized String getFeedbackState( String id )
	{
		String msg = "error while handling feedback.";
		return getStringByMid( "feedback", "state", id, msg );
	}

	/**
	 * Reads each session row as a JSON array and merges it into the result through n_2.d. A
	 * failure of the query itself ends the loop and returns whatever was gathered so far.
	 */
	public synchronized JSONArray getSessions()
	{
		JSONArray sessionArray = new JSONArray();

		Cursor cursor = null;
		try
		{
			cursor = ( ( SQLiteDatabase ) database ).query( "session", new String[] { "session" }, null, null, null, null, null );
			while ( cursor.moveToNext() )
			{
				try
				{
					JSONArray temp = new JSONArray( cursor.getString( 0 ) );
					sessionArray = n_2.d( sessionArray, temp );
				}
				catch ( Exception e )
				{
					// rows that are not valid JSON arrays are skipped
				}
			}
		}
		catch ( Exception e )
		{
			g_2.i( LOG_TAG, "error while handling session. " + e.toString() );
		}
		finally
		{
			closeCursor( cursor );
		}

		return sessionArray;
	}

	public synchronized boolean hasMarketing( String mid )
	{
		if ( !TextUtils.isEmpty( mid ) )
		{
			Cursor cursor = null;
			try
			{
				cursor = ( ( SQLiteDatabase ) database ).query( "card", new String[] { "_id" }, "mid=?", new String[] { mid }, null, null, null, null );

				return cursor.moveToFirst();
			}
			catch ( Exception e )
			{
				g_2.j( LOG_TAG, mid, " db error. " + e.toString() );
			}
			finally
			{
				closeCursor( cursor );
			}
		}

		return false;
	}

	public synchronized boolean exists( String mid )
	{
		return hasMarketing( mid );
	}

	public synchronized boolean isLandingRedirected( String mid )
	{
		return isFlagSet( "card", "landingredirected", mid );
	}

	/**
	 * tableName is joined into the SQL text rather than bound, so it must be a table name supplied
	 * by code. An empty result or an error gives 0.
	 */
	public synchronized int countRows( String tableName, String logErrorMesage )
	{
		Cursor cursor = null;
		try
		{
			String STRING_COUNT_QUERY = "SELECT COUNT (*) FROM ".concat( tableName );
			cursor = ( ( SQLiteDatabase ) database ).rawQuery( STRING_COUNT_QUERY, null );
			if ( !cursor.moveToFirst() )
				return 0;

			return cursor.getInt( 0 );
		}
		catch ( Exception e )
		{
			g_2.i( LOG_TAG, logErrorMesage + " db error. " + e.toString() );
		}
		finally
		{
			closeCursor( cursor );
		}

		return 0;
	}

	/**
	 * Counts cards whose mdt is newer than the current time minus the duration. It leaves out
	 * cards with msgtype "test" and cards whose mid matches the LIKE pattern "%_test". In LIKE,
	 * "_" stands for any one character, so a mid such as "xtest" is left out too. A 24-hour
	 * duration sets the cutoff at now minus 86400000.
	 */
	public synchronized int countDisplayed( long durationInMiliseconds )
	{

		Cursor cursor = null;
		try
		{
			String rangeTime = String.valueOf( System.currentTimeMillis() - durationInMiliseconds );
			String whereClause = "SELECT COUNT (*) FROM card WHERE mdt> ? AND msgtype!=? AND mid NOT LIKE ?";
			cursor = ( ( SQLiteDatabase ) database ).rawQuery( whereClause, new String[] { rangeTime, "test", "%_test" } );
			// Returning -1 keeps a failed query apart from a real count of zero.
			if ( cursor == null || !cursor.moveToFirst() )
			{
				g_2.f( LOG_TAG, "fail to find and move cursor." );
				return -1;
			}
			else
			{
				g_2.f( LOG_TAG, cursor.getInt( 0 ) + " marketings displayed in " + durationInMiliseconds / DurationConstants.hour + " hours" );
				return cursor.getInt( 0 );
			}

		}
		catch ( Exception e )
		{
			g_2.R( LOG_TAG, "fail to count marketings displayed in " + durationInMiliseconds / DurationConstants.hour + " hours:" + e.toString() );
			return -1;
		}
		finally
		{
			closeCursor( cursor );
		}
	}

	/**
	 * Sums the count column over every session row. No rows gives 0, and an error partway through
	 * returns the partial sum.
	 */
	public synchronized int getSessionCount()
	{
		Cursor cursor = null;
		int tmpSessionCount = 0;
		try
		{
			cursor = ( ( SQLiteDatabase ) database ).query( "session", new String[] { "count" }, null, null, null, null, null );
			while ( cursor.moveToNext() )
			{
				tmpSessionCount += cursor.getInt( 0 );
			}
		}
		catch ( Exception e )
		{
			g_2.i( LOG_TAG, "error while handling session. " + e.toString() );
		}
		finally
		{
			closeCursor( cursor );
		}
		return tmpSessionCount;
	}

	/**
	 * Builds one AckEntity for each ack row. The type column is read but not used.
	 */
	public synchronized ArrayList<AckEntity> getAcks()
	{
		ArrayList<AckEntity> acks = new ArrayList<AckEntity>();

		Cursor cursor = null;
		try
		{
			// rid, ts, fail and type are read by name without a check. If one is missing,
			// getColumnIndex gives -1, the read throws and only the acks built before that point
			// are returned.
			cursor = ( ( SQLiteDatabase ) database ).query( "ack", null, null, null, null, null, null );
			while ( cursor.moveToNext() )
			{
				String rid = cursor.getString( cursor.getColumnIndex( "rid" ) );
				long ts = cursor.getLong( cursor.getColumnIndex( "ts" ) );
				long fail = cursor.getLong( cursor.getColumnIndex( "fail" ) );

				@SuppressWarnings( "unused" )
				String type = cursor.getString( cursor.getColumnIndex( "type" ) );
				int index = cursor.getColumnIndex( "errorcode" );
				// errorcode and errormsg are optional columns; when absent they yield null instead
				// of failing.
				String errorCode = -1 == index ? null : cursor.getString( index );
				index = cursor.getColumnIndex( "errormsg" );
				String errorMsg = -1 == index ? null : cursor.getString( index );

				acks.add( new AckEntity( rid, ts, errorCode, errorMsg, fail ) );
			}
		}
		catch ( Exception e )
		{
			g_2.i( LOG_TAG, "get ack error. " + e.toString() );
		}
		finally
		{
			closeCursor( cursor );
		}

		return acks;
	}

	/**
	 * Each start row is parsed as a JSON object. A row that does not parse throws out of the loop,
	 * so the rows after it are not returned; getSessions instead skips bad rows.
	 */
	public synchronized JSONArray getAppStarts()
	{
		JSONArray appStarts = new JSONArray();

		Cursor cursor = null;
		try
		{
			cursor = ( ( SQLiteDatabase ) database ).query( "start", new String[] { "start" }, null, null, null, null, null );
			while ( cursor.moveToNext() )
			{
				JSONObject json = new JSONObject( cursor.getString( 0 ) );
				appStarts.put( json );
			}
		}
		catch ( Exception e )
		{
			g_2.i( LOG_TAG, "error while handling app start. " + e.toString() );
		}
		finally
		{
			closeCursor( cursor );
		}

		return appStarts;
	}

	/**
	 * Collects only the keys whose value is neither null nor an empty string.
	 */
	public synchronized JSONArray getAppReferrerKeys()
	{
		JSONArray appRefKeys = new JSONArray();

		Cursor cursor = null;
		try
		{
			cursor = ( ( SQLiteDatabase ) database ).query( "appreferrer", new String[] { "key", "value" }, "value is not null and value != ?", new String[] { "" }, null, null, null );

			while ( cursor.moveToNext() )
			{
				String key = cursor.getString( cursor.getColumnIndex( "key" ) );
				appRefKeys.put( key );
			}
		}
		catch ( Exception e )
		{
			g_2.i( LOG_TAG, "get app referrer key error. " + e.toString() );
		}
		finally
		{
			closeCursor( cursor );
		}

		return appRefKeys;
	}

	/**
	 * Appends a feedback event to the array kept for a card's mid and marks it "wait". It inserts
	 * the feedback row the first time and updates it afterward. The card must already exist.
	 * Returns false for an empty mid, a null event, a missing card, a failed insert, an update
	 * that changed no rows, or an exception.
	 */
	public synchronized boolean addFeedback( String mid, FeedbackEvent feedbackEvent, String detail )
	{
		if ( TextUtils.isEmpty( mid ) || feedbackEvent == null )
		{
			g_2.j( LOG_TAG, mid, "error while handling feedback. invalid params" );
			return false;
		}

		if ( !exists( mid ) )
		{
			g_2.S( LOG_TAG, mid, "error while adding feedback. " + mid + " not exists." );
			return false;
		}

		try
		{
			// The stored state, not the feedbacks column, decides whether a feedback row exists.
			boolean exists = getFeedbackState( mid ) != null;

			long ts = System.currentTimeMillis();

			JSONObject feedbackJson = new JSONObject();
			feedbackJson.put( "fbid", feedbackEvent.value() );
			feedbackJson.put( "dts", ts );
			if ( detail != null )
			{
				feedbackJson.put( "detail", detail );
			}

			JSONArray newFeedbacks = exists ? getFeedbacks( mid ) : new JSONArray();
			newFeedbacks.put( feedbackJson );

			ContentValues cv = new ContentValues();
			cv.put( "mid", mid );
			// A CUSTOM_FEEDBACK event is added to the array but leaves the last feedback id,
			// lfbid, unchanged.
			if ( !FeedbackEvent.CUSTOM_FEEDBACK.equals( feedbackEvent ) )
			{
				cv.put( "lfbid", feedbackEvent.value() );
			}
			cv.put( "lts", ts );
			cv.put( "feedbacks", newFeedbacks.toString() );
			cv.put( "state", "wait" );

			// The details "app_update" and "reboot" also set flag columns, so later code can tell
			// those events were queued.
			if ( "app_update".equals( detail ) )
			{
				cv.put( "appupdateadded", 1 );
			}
			else if ( "reboot".equals( detail ) )
			{
				cv.put( "rebootadded", 1 );
			}
			long rowId;
			if ( !exists )
			{
				rowId = ( ( SQLiteDatabase ) database ).insert( "feedback", null, cv );
				if ( rowId == -1 )
				{
					g_2.j( LOG_TAG, mid, "error while handling feedback. insert fail" );
					return false;
				}
			}
			else
			{
				rowId = ( ( SQLiteDatabase ) database ).update( "feedback", cv, "mid = ?", new String[] { mid } );
				// update returns the number of rows changed, so 0 means no feedback row matched
				// the mid.
				return rowId != 0;
			}
		}
		catch ( Exception e )
		{
			g_2.j( LOG_TAG, mid, "error while handling feedback. " + e.toString() );
			return false;
		}

		return true;
	}

	/**
	 * Maps each mid to its feedback array for rows in state "wait" whose lts falls within the last
	 * fiveDays and whose array is not "[]". Rows with an empty mid or empty text are skipped. A
	 * row whose text does not parse stops the loop, and the map gathered so far is returned. If
	 * two rows share a mid, the later one wins.
	 */
	public synchronized HashMap<String, JSONArray> getWaitingFeedbacks()
	{
		HashMap<String, JSONArray> waitingFeedbacks = new HashMap<String, JSONArray>();

		Cursor cursor = null;
		try
		{
			String selection = "SELECT mid,feedbacks FROM feedback WHERE state= ? AND lts> ? AND feedbacks!= ?";
			cursor = ( ( SQLiteDatabase ) database ).rawQuery( selection, new String[] { "wait", String.valueOf( System.currentTimeMillis() - DurationConstants.fiveDays ), "[]" } );
			if ( cursor == null )
			{
				g_2.f( LOG_TAG, "error: cursor is null." );
				return waitingFeedbacks;
			}

			while ( cursor.moveToNext() )
			{
				String mid = cursor.getString( 0 );
				String feedbacksStr = cursor.getString( 1 );

				if ( !TextUtils.isEmpty( mid ) && !TextUtils.isEmpty( feedbacksStr ) )
				{
					waitingFeedbacks.put( mid, new JSONArray( feedbacksStr ) );
				}
			}
		}
		catch ( Exception e )
		{
			g_2.i( LOG_TAG, "error while handling feedback. " + e.toString() );
		}
		finally
		{
			closeCursor( cursor );
		}

		return waitingFeedbacks;
	}

	/**
	 * Each entry of removeFeedbacks removes at most one stored entry with the same fbid. For
	 * example, two removals with fbid 3 remove two stored entries with fbid 3. A missing or empty
	 * stored array returns without writing anything. A JSONException from reading either array
	 * leaves the method before any write and reaches the caller.
	 */
	public synchronized void removeFeedbacks( String mid, JSONArray removeFeedbacks ) throws JSONException
	{
		JSONArray feedbacks = getFeedbacks( mid );
		if ( feedbacks.length() == 0 )
		{
			return;
		}

		for ( int i = 0; i < removeFeedbacks.length(); ++i )
		{
			int rmFbId = removeFeedbacks.getJSONObject( i ).getInt( "fbid" );
			for ( int j = 0; j < feedbacks.length(); ++j )
			{
				int fbId = feedbacks.getJSONObject( j ).getInt( "fbid" );
				if ( rmFbId == fbId )
				{
					// Removing shifts the later entries down one place, and break ensures that one
					// request removes only one entry.
					feedbacks.remove( j );
					break;
				}
			}
		}

		ContentValues cv = new ContentValues();
		cv.put( "feedbacks", feedbacks.toString() );

		// The state becomes "done" once nothing is left, which takes the row out of
		// getWaitingFeedbacks.
		if ( feedbacks.length() > 0 )
		{
			g_2.g( LOG_TAG, mid, "feedbacks left : " + feedbacks.toString() );
			cv.put( "state", "wait" );
		}
		else
		{
			cv.put( "state", "done" );
		}

		try
		{
			( ( SQLiteDatabase ) database ).update( "feedback", cv, "mid = ?", new String[] { mid } );
		}
		catch ( Exception e )
		{
			g_2.j( LOG_TAG, mid, "error while handling feedback. " + e.toString() );
		}
	}

	/**
	 * CONFLICT_REPLACE replaces an existing row that conflicts with a unique constraint, instead
	 * of failing. The method returns false only when an exception is thrown.
	 */
	public synchronized boolean setAppFilter( String key, String value )
	{
		try
		{
			ContentValues cv = new ContentValues();
			cv.put( "key", key );
			cv.put( "value", value );

			( ( SQLiteDatabase ) database ).insertWithOnConflict( "appfilter", null, cv, SQLiteDatabase.CONFLICT_REPLACE );
		}
		catch ( Exception e )
		{
			g_2.i( LOG_TAG, "set app filter error. " + e.toString() );
			return false;
		}

		return true;
	}

	public synchronized void setMarketingState( String mid, MarketingState marketingState )
	{
		g_2.A( LOG_TAG, mid, "state - " + marketingState );
		// A null state is logged and then ignored. Otherwise the enum name is stored, the form
		// getMarketingState parses.
		if ( marketingState == null )
		{
			return;
		}

		updateCardValue( marketingState.name(), "state", mid );
	}

	/**
	 * Passing an int boxes it as Integer, so updateCardValue takes its Integer branch.
	 */
	public synchronized void setFailCount( int value, String mid )
	{
		updateCardValue( value, "fail", mid );
	}

	/**
	 * Each call adds a new row with fail 0; nothing is replaced.
	 */
	public synchronized void insertAppStart( JSONObject json )
	{
		try
		{
			ContentValues cv = new ContentValues();
			cv.put( "start", json.toString() );
			cv.put( "fail", 0 );

			( ( SQLiteDatabase ) database ).insert( "start", null, cv );
		}
		catch ( Exception e )
		{
			g_2.i( LOG_TAG, "error while handling app start. " + e.toString() );
		}
	}

	/**
	 * Runs db.processAcks inside a transaction on this object's database. If processAcks throws,
	 * setTransactionSuccessful is skipped and endTransaction rolls back every change the job made.
	 * The method is not synchronized itself; deleteAcks calls it while holding this object's
	 * monitor.
	 */
	public void performTransaction( SmpDatabase db, String logPrefix )
	{
		try
		{
			( ( SQLiteDatabase ) database ).beginTransaction();

			// db should be a job whose holder is this object, so the job writes through the same
			// database that holds the transaction.
			db.processAcks();

			( ( SQLiteDatabase ) database ).setTransactionSuccessful();
		}
		catch ( Exception e )
		{
			g_2.i( LOG_TAG, logPrefix + " error while perform transaction within loop. " + e.toString() );
		}
		finally
		{
			// endTransaction has its own try, so a failure while ending is reported separately and
			// does not escape the method.
			try
			{
				( ( SQLiteDatabase ) database ).endTransaction();
			}
			catch ( Exception e )
			{
				WatchFaceUtils.logException( e, new StringBuilder( StringFormatter.join( logPrefix, " error while end transaction. " ) ), LOG_TAG );
			}
		}
	}

	/**
	 * A null where clause deletes every row in the table. The delete methods below that pass no
	 * clause work the same way.
	 */
	public synchronized void deleteAppStarts()
	{
		try
		{
			( ( SQLiteDatabase ) database ).delete( "start", null, null );
		}
		catch ( Exception e )
		{
			g_2.i( LOG_TAG, "error while handling app start. " + e.toString() );
		}
	}

	public synchronized void deleteExternalFeedbacks()
	{
		try
		{
			( ( SQLiteDatabase ) database ).delete( "externalfeedback", null, null );
		}
		catch ( Exception e )
		{
			g_2.i( LOG_TAG, "error while handling external feedback data. " + e.toString() );
		}
	}

	public synchronized void deleteAppReferrers()
	{
		try
		{
			( ( SQLiteDatabase ) database ).delete( "appreferrer", null, null );
		}
		catch ( Exception e )
		{
			g_2.i( LOG_TAG, "error while handling delete app referrer. " + e.toString() );
		}
	}

	public synchronized void deleteAppFilters()
	{
		try
		{
			( ( SQLiteDatabase ) database ).delete( "appfilter", null, null );
		}
		catch ( Exception e )
		{
			g_2.i( LOG_TAG, "error while handling delete app filter. " + e.toString() );
		}
	}

	public synchronized void deleteCards()
	{
		try
		{
			( ( SQLiteDatabase ) database ).delete( "card", null, null );
		}
		catch ( Exception e )
		{
			g_2.i( LOG_TAG, "error while handling marketing data. " + e.toString() );
		}
	}

	/**
	 * The key is matched exactly. The result is true even when no row matched; it is false only
	 * when an exception is thrown.
	 */
	public synchronized boolean deleteAppFilter( String key )
	{
		try
		{
			( ( SQLiteDatabase ) database ).delete( "appfilter", "key=?", new String[] { key } );
		}
		catch ( Exception e )
		{
			g_2.i( LOG_TAG, "error while handling delete app filter. " + e.toString() );
			return false;
		}

		return true;
	}

	/**
	 * Writes one column of every card with the given mid. The value must be a boxed Integer,
	 * Float, Boolean, Double, Long or String; Boolean is stored as 1 or 0, and any other type
	 * returns false without writing. Null data throws at getClass and the catch returns false.
	 * Returns true only when at least one row changed. The method is not synchronized itself; the
	 * synchronized setters call it.
	 */
	public boolean updateCardValue( Object data, String columnName, String mid )
	{
		if ( !TextUtils.isEmpty( mid ) )
		{
			try
			{
				ContentValues cv = new ContentValues();
				if ( data.getClass() == Integer.class )
				{
					cv.put( columnName, ( Integer ) data );
				}
				else if ( data.getClass() == Float.class )
				{
					cv.put( columnName, ( Float ) data );
				}
				else if ( data.getClass() == Boolean.class )
				{
					if ( ( Boolean ) data )
					{
						cv.put( columnName, 1 );
					}
					else
					{
						cv.put( columnName, 0 );
					}
				}
				else if ( data.getClass() == Double.class )
				{
					cv.put( columnName, ( Double ) data );
				}
				else if ( data.getClass() == Long.class )
				{
					cv.put( columnName, ( Long ) data );
				}
				else if ( data.getClass() == String.class )
				{
					cv.put( columnName, ( String ) data );
				}
				else
				{
					return false;
				}

				long rowId = ( ( SQLiteDatabase ) database ).update( "card", cv, "mid = ?", new String[] { mid } );
				return rowId != 0;
			}
			catch ( Exception e )
			{
				g_2.j( LOG_TAG, mid, " db error. " + e.toString() );
				return false;
			}
		}

		return false;
	}

	public synchronized void deleteCard( String mid )
	{
		// An empty mid is ignored; otherwise every card with that mid is removed.
		if ( !TextUtils.isEmpty( mid ) )
		{
			try
			{
				( ( SQLiteDatabase ) database ).delete( "card", "mid=?", new String[] { mid } );
			}
			catch ( Exception e )
			{
				g_2.j( LOG_TAG, mid, "db error. " + e.toString() );
			}
		}
	}

	/**
	 * Wraps the list in a mode 0 job. The deletions of all listed rids then happen inside one
	 * transaction on this database.
	 */
	public synchronized void deleteAcks( ArrayList<?> ackList )
	{
		performTransaction( new SmpDatabase( this, ackList, 0 ), "deleteAckList. " );
	}

	public synchronized void deleteFeedbacks()
	{
		try
		{
			( ( SQLiteDatabase ) database ).delete( "feedback", null, null );
		}
		catch ( Exception e )
		{
			g_2.i( LOG_TAG, "error while handling feedback data. " + e.toString() );
		}
	}

	public synchronized void deleteExternalFeedback( String path )
	{
		if ( TextUtils.isEmpty( path ) )
		{
			return;
		}

		try
		{
			( ( SQLiteDatabase ) database ).delete( "externalfeedback", "path=?", new String[] { path } );
		}
		catch ( Exception e )
		{
			g_2.i( LOG_TAG, "db error. " + e.toString() );
		}
	}

	/**
	 * The bound argument is 5, so acks whose fail is 6 or more are removed. With processAcks
	 * adding 1 per failed batch, an ack is dropped after its sixth recorded failure.
	 */
	public synchronized void deleteMaxRetryAcks()
	{
		try
		{
			( ( SQLiteDatabase ) database ).delete( "ack", "fail>?", new String[] { String.valueOf( 5 ) } );
		}
		catch ( Exception e )
		{
			g_2.i( LOG_TAG, "delete max ack retry. database delete exception. " + e.toString() );
		}
	}

	public synchronized void deleteAckData()
	{
		try
		{
			( ( SQLiteDatabase ) database ).delete( "ack", null, null );
		}
		catch ( Exception e )
		{
			g_2.i( LOG_TAG, "error while handling ack data. " + e.toString() );
		}
	}

	public synchronized void deleteSessions()
	{
		try
		{
			( ( SQLiteDatabase ) database ).delete( "session", null, null );
		}
		catch ( Exception e )
		{
			g_2.i( LOG_TAG, "error while handling session. " + e.toString() );
		}
	}

	/**
	 * Opens a readable database through i_2, deletes the file ppmt.db, then closes the handle.
	 * Only SQLException is caught here; other exceptions reach the caller.
	 */
	public synchronized void migratePpmtData( Context context )
	{
		try
		{
			SQLiteClosable db = new i_2( context ).getReadableDatabase();
			context.deleteDatabase( "ppmt.db" );
			db.close();
		}
		catch ( SQLException e )
		{
			g_2.i( LOG_TAG, "error while migrating ppmt data." + e.toString() );
		}
	}

	/**
	 * Must run as a job built by the three-argument constructor, since it casts database to the
	 * ack list and holder to the owning SmpDatabase. Mode 0 deletes each ack's row by rid; a
	 * failed delete is logged and the loop goes on. Any other mode sets each ack's fail to its
	 * read value plus 1, so an ack read with fail 2 is written as 3. An exception there stops the
	 * loop and reaches performTransaction, which rolls back the whole batch.
	 */
	@SuppressWarnings( "unchecked" )
	public void processAcks()
	{
		switch ( mode )
		{
			case 0:
				for ( AckEntity ack : ( ArrayList<AckEntity> ) this.database )
				{
					SmpDatabase db = ( SmpDatabase ) this.holder;
					String rid = ack.rid;
					// Locks the owning object. When called from deleteAcks, that thread already
					// holds this monitor, and Java monitors are re-entrant, so it does not block.
					synchronized ( db )
					{
						try
						{
							( ( SQLiteDatabase ) db.database ).delete( "ack", "rid=?", new String[] { rid } );
						}
						catch ( Exception e )
						{
							g_2.i( LOG_TAG, "[" + rid + "] fail to delete ack data. database delete exception. " + e.toString() );
						}
					}
				}
				return;
			default:
				for ( AckEntity ack : ( ArrayList<AckEntity> ) this.database )
				{
					ContentValues cv = new ContentValues();
					cv.put( "fail", ack.fail + 1L );

					SQLiteDatabase db = ( SQLiteDatabase ) ( ( SmpDatabase ) this.holder ).database;
					db.update( "ack", cv, "rid=?", new String[] { ack.rid } );
				}
				return;
		}
	}

}
