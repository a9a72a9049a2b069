package ir.dorbenex.app.bipolar.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class clsOpenHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "bipolar.db";
    /**
     * Raising this number runs onUpgrade, which drops every table, so all stored user, mood, alarm
     * and drug rows are lost on that device.
     */
    private static final int DATABASE_VERSION = 18;

    public clsOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The user columns are text, so a password or mobile number with a leading zero keeps it.
        // SQLite gives the declared type String numeric affinity, so the other tables keep stored
        // text that looks like a number as a number.
        db.execSQL("create table  user(id integer primary key autoincrement,"+
                "user_name text,user_pw text,name text,age text,gen text,mart text,tahsilat text,occupy text," +
                "mobile text,minshour text ,minshour_ok text )");
        db.execSQL("create table  mood(id integer primary key autoincrement, mood_type String, mood_tahrik String, mood_confidence String" +
                ",mood_sexact String,mood_suside String,mood_lowconf String,sleepdur String,energy String,apetit String,cons String" +
                ",stress String,social String,weight String,date String)");
        db.execSQL("create table  alarm(id integer primary key autoincrement, drg_ph_name String, hour String,date String" +
                ",type integer)");
        db.execSQL("create table  drgs(id integer primary key autoincrement,drgname String,useflag integer,date String )");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any upgrade, whatever oldVersion was, drops all four tables and rebuilds them empty.
        db.execSQL("DROP TABLE IF EXISTS user");
        db.execSQL("DROP TABLE IF EXISTS mood");
        db.execSQL("DROP TABLE IF EXISTS alarm");
        db.execSQL("DROP TABLE IF EXISTS drgs");
        // This must follow the drops, because onCreate uses plain create table and would fail on a
        // table that still exists.
        onCreate(db);
    }
}
