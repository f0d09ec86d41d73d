package com.drametro.topic;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The game's own database: history_table keeps an unfinished level's board, helps, time and quiz
 * order; game_table keeps a finished level's score and time.
 * GameActivity reads history_table's columns by position, in the order below.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "game.db";

    public DatabaseHelper(Context context, int version) {
        super(context, DATABASE_NAME, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every column but ID is TEXT, so helps, seconds and positions are stored and read back as
        // strings.
        db.execSQL("CREATE TABLE history_table (ID INTEGER PRIMARY KEY, HELPINT TEXT, HELPINT_USED TEXT,"
                + " WAKTU_SECOND TEXT, PUZZLEARRAYANSWER TEXT, PUZZLEARRAYRIGHT TEXT, STEPARRAY TEXT,"
                + " STEPARRAYUSED TEXT, STEP TEXT, BX TEXT, BY TEXT)");
        db.execSQL("CREATE TABLE game_table (ID INTEGER PRIMARY KEY, NILAI TEXT, WAKTU TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any higher version drops both tables, so unfinished boards and finished scores are both
        // lost.
        db.execSQL("DROP TABLE IF EXISTS history_table");
        db.execSQL("DROP TABLE IF EXISTS game_table");
        onCreate(db);
    }
}
