/*
 * Stores event rows in a SQLite table named collection, using one shared instance per process that
 * opens its writable database the first time it is needed. insert writes one row inside a
 * transaction. getCollection reads up to 50 rows back into CollectionItem objects, putting each
 * row id in uuid. delete removes a row by that id. The three data methods are synchronized on the
 * same instance, so they never run at the same time on it.
 */
package com.torvavel.weather;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public final class CollectionDatabase {
    /**
     * Volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a partly built instance.
     */
    public static volatile CollectionDatabase instance;
    public Context context;
    public SQLiteDatabase database;

    public CollectionDatabase() {
    }

    /**
     * Keeps the application context rather than ctx itself, so the long-lived instance does not
     * hold on to a shorter-lived context such as an activity.
     */
    public CollectionDatabase(Context ctx) {
        this.context = ctx.getApplicationContext();
    }

    /**
     * Only the context from the first call is used; every later ctx argument is ignored once the
     * instance exists.
     */
    public static CollectionDatabase getInstance(Context ctx) {
        if (instance == null) {
            synchronized (CollectionDatabase.class) {
                if (instance == null) {
                    instance = new CollectionDatabase(ctx);
                }
            }
        }
        return instance;
    }

    /**
     * The query has no ORDER BY, so row order is whatever SQLite returns. Any exception, including
     * a missing column from getColumnIndexOrThrow, ends in an empty list instead of an error.
     */
    public final synchronized List<CollectionItem> getCollection() {
        try {
            Cursor cursor = getDatabase().rawQuery("SELECT * FROM collection LIMIT 50", null);
            try {
                if (cursor == null) {
                    return new ArrayList<>();
                }
                if (cursor.getCount() == 0) {
                    List<CollectionItem> emptyList = new ArrayList<>();
                    cursor.close();
                    return emptyList;
                }
                List<CollectionItem> items = new ArrayList<>();
                while (cursor.moveToNext()) {
                    String name = cursor.getString(cursor.getColumnIndexOrThrow("e_name"));
                    String action = cursor.getString(cursor.getColumnIndexOrThrow("e_action"));
                    String category = cursor.getString(cursor.getColumnIndexOrThrow("e_category"));
                    long time = cursor.getLong(cursor.getColumnIndexOrThrow("e_time"));
                    double value = cursor.getDouble(cursor.getColumnIndexOrThrow("e_value"));
                    String currency = cursor.getString(cursor.getColumnIndexOrThrow("e_currency"));
                    String transactionId = cursor.getString(cursor.getColumnIndexOrThrow("e_transaction_id"));
                    String platform = cursor.getString(cursor.getColumnIndexOrThrow("e_platform"));
                    int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                    String params = cursor.getString(cursor.getColumnIndexOrThrow("e_params"));
                    CollectionItem collectionItem = new CollectionItem(name, action, category, time);
                    collectionItem.value = value;
                    collectionItem.params = params;
                    collectionItem.currency = currency;
                    collectionItem.platform = platform;
                    collectionItem.transactionId = transactionId;
                    collectionItem.uuid = id;
                    items.add(collectionItem);
                }
                cursor.close();
                return items;
            } catch (Throwable error) {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Throwable closeError) {
                        error.addSuppressed(closeError);
                    }
                }
                throw error;
            }
        } catch (Throwable error) {
            return new ArrayList<>();
        }
    }

    /**
     * The helper is opened once and the same database object is reused for every later call.
     */
    public final SQLiteDatabase getDatabase() {
        if (database == null) {
            database = new AnalyticsDbHelper(context).getWritableDatabase();
        }
        return database;
    }

    public final synchronized void insert(CollectionItem collectionItem) {
        // endTransaction in the finally block commits only if setTransactionSuccessful was
        // reached. If execSQL throws, the insert is rolled back and the exception goes to the
        // caller.
        getDatabase().beginTransaction();
        try {
            // The id column is not supplied and the item's uuid is not used, so the row's id comes
            // from the table definition.
            getDatabase().execSQL("INSERT INTO collection(e_name,e_action,e_category,e_time,e_value,e_currency,e_transaction_id,e_platform,e_params) VALUES(?,?,?,?,?,?,?,?,?)", new Object[]{collectionItem.name, collectionItem.action, collectionItem.category, collectionItem.time, collectionItem.value, collectionItem.currency, collectionItem.transactionId, collectionItem.platform, collectionItem.params});
            getDatabase().setTransactionSuccessful();
        } finally {
            getDatabase().endTransaction();
        }
    }

    /**
     * Removes the row whose id getCollection put in the item's uuid field.
     */
    public final synchronized void delete(int id) {
        getDatabase().execSQL("DELETE FROM collection WHERE id = ?", new Object[]{id});
    }
}
