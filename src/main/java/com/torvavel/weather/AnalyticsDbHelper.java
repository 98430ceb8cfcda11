/*
 * Opens a local SQLite database for analytics events through SQLiteOpenHelper. On the first open,
 * SQLiteOpenHelper calls onCreate, which makes the single collection table.
 */
package com.torvavel.weather;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class AnalyticsDbHelper extends SQLiteOpenHelper {
  private static final int DB_VERSION = 1;
  private static final String DB_NAME = "analytics.db";

  public AnalyticsDbHelper(Context context) {
    super(context, DB_NAME, null, DB_VERSION);
  }

  @Override
  public final void onCreate(SQLiteDatabase db) {
    // IF NOT EXISTS makes a repeat run harmless, and e_value falls back to -1 when an insert
    // leaves it out.
    db.execSQL("CREATE TABLE IF NOT EXISTS collection(id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,e_name VARCHAR,e_action VARCHAR,e_category VARCHAR,e_time INTEGER,e_value REAL DEFAULT -1,e_platform VARCHAR,e_currency VARCHAR,e_transaction_id VARCHAR,e_params VARCHAR)");
  }

  /**
   * Raising DB_VERSION makes the helper call this with the old and new numbers; the body leaves
   * the table as it is.
   */
  @Override
  public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
}
