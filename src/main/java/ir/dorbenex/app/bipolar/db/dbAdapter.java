/*
 * Stores and loads user, alarm, drug and mood records in an SQLite database reached through
 * clsOpenHelper, turning clsUser, clsAlarm, clsDrugs and clsMood objects into rows and back. Each
 * public data method fetches the writable database into the shared db field itself, so callers
 * need not call open() first. The user methods close that database before returning, while the
 * alarm, drug and mood methods leave it open until close() shuts the helper down. The alarm, drug
 * and mood loaders read columns by position, so they depend on each table's column order matching
 * their insert statements.
 */
package ir.dorbenex.app.bipolar.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class dbAdapter {
	// Database fields
	SQLiteDatabase db;
	/**
	 * Built once in the constructor; every method obtains its SQLiteDatabase from this helper
	 * rather than keeping a single connection.
	 */
	SQLiteOpenHelper dbOpenHelper;
	
	 private static String user_pw = "user_pw";
	 private static String id = "id";
	 private static String user_name = "user_name";
	 private static String name = "name";
	 private static String age = "age";
	 private static String gen = "gen"; 
	 private static String mart = "mart";
	 private static String tahsilat = "tahsilat";
	 private static String occupy = "occupy";
	 private static String mobile = "mobile";
	 private static String minshour = "minshour";
	 private static String fat_name = "father_name";
	 /**
	  * Projection for findUser; cursor2user looks each column up by name, so every name it reads
	  * must appear in this array.
	  */
	 private static final String[] user_cols = { user_name, user_pw, name, age,gen, mart,tahsilat,occupy,mobile,minshour };
	 
	public dbAdapter(Context context)
	{
		dbOpenHelper = new clsOpenHelper(context);
	}
	
	public void open() {
		// Caches the writable database in db, though every data method below reassigns db itself
		// anyway.
		db = dbOpenHelper.getWritableDatabase();
	}
	
	//-------Sign Up User
	public int SignUpUser(clsUser uu){
		this.db = this.dbOpenHelper.getWritableDatabase();

		ContentValues initialValues = new ContentValues();
		initialValues.put(user_name, uu.getUser_name());
		initialValues.put(user_pw, uu.getUser_pw()); 
		initialValues.put(name, uu.getName());
		initialValues.put(age, uu.getAge());
		initialValues.put(gen, uu.getGen());
		initialValues.put(mart, uu.getMart());
		initialValues.put(tahsilat, uu.getTahsil());
		initialValues.put(occupy, uu.getOccupy());
		initialValues.put(mobile,uu.getMobile());
		initialValues.put(minshour,uu.getMinshour());
		
		// insert returns the new row id, or -1 on failure; for example a first row with id 1 makes
		// this return 1, while -1 makes it return 0.
		long code=db.insert("user", null, initialValues);
		db.close();
		if(code>0)
			return 1;
		else
			return 0;
	}
	
	//---- Find User
	public List<clsUser> findUser() {
		this.db = this.dbOpenHelper.getWritableDatabase();
		List<clsUser> Users = new ArrayList<clsUser>();
		// No selection arguments, so every row of user is returned.
		Cursor cur = db.query("user", user_cols, null, null, null, null, null);
		// With an empty table the cursor is skipped and an empty, non-null list is returned.
		if (cur.getCount()>0)
			cursor2user(Users, cur);
		cur.close();
		db.close();
		return Users;
	}
	
	//---- MINS HOUR
	public int updateMinsHour(String val)
	{
		this.db = this.dbOpenHelper.getWritableDatabase();
		
		// Without a where clause this sets minshour on every row of user; the method returns 1
		// whether or not any row changed.
		String findquery="update user set minshour=? ";
		db.execSQL(findquery, new Object[]{val});
		db.close();
		return 1;
	}
	//---- UPDATE USER
	public int updateUser(String id,clsUser uu)
	{
		String user_name=uu.getUser_name();
		String user_pw=uu.getUser_pw(); 
		String name=uu.getName();
		String age=uu.getAge();
		String gen=uu.getGen();
		String mart=uu.getMart();
		String tahsil=uu.getTahsil();
		String occup=uu.getOccupy();
		String mob=uu.getMobile();
		
		this.db = this.dbOpenHelper.getWritableDatabase();
		ContentValues cv=new ContentValues();
		cv.put("user_name", user_name);
		cv.put("user_pw", user_pw);
		cv.put("name", name);
		cv.put("age", age);
		cv.put("gen", gen);
		cv.put("mart", mart);
		cv.put("tahsilat", tahsil);
		cv.put("occupy", occup);
		cv.put("mobile", mob);
	
		// The null where clause updates every row of user. minshour is not in cv, so it keeps its
		// value and changes only through updateMinsHour. The update's row count is ignored and 1
		// is always returned.
		db.update("user", cv, null,null);
		
		db.close();
		return 1;
	}
	// /////////////////////////////////////////////////////////////////////////////
	// ////////////////PRIVATES
	// /////////////////////////////////////////////////////////////////////////////
	private void cursor2user(List<clsUser> users, Cursor cur) {
		clsUser tmp;
		// A fresh cursor sits before the first row, so the first moveToNext lands on row 0 and the
		// loop ends after the last row.
		while (cur.moveToNext()) {
			tmp = new clsUser();
			tmp.setUser_name(cur.getString(cur.getColumnIndex(user_name)));
			tmp.setUser_pw(cur.getString(cur.getColumnIndex(user_pw)));
			tmp.setName(cur.getString(cur.getColumnIndex(name)));
			tmp.setAge(cur.getString(cur.getColumnIndex(age)));
			tmp.setGen(cur.getString(cur.getColumnIndex(gen)));
			tmp.setMart(cur.getString(cur.getColumnIndex(mart)));
			tmp.setTahsil(cur.getString(cur.getColumnIndex(tahsilat)));
			tmp.setOccupy(cur.getString(cur.getColumnIndex(occupy)));
			tmp.setMobile(cur.getString(cur.getColumnIndex(mobile)));
			tmp.setMinshour(cur.getString(cur.getColumnIndex(minshour)));
			users.add(tmp);
		}
	}

	

	//----- close helper
	public void close() {
		// Closing the helper also closes any database it opened, including one left open by the
		// alarm, drug and mood methods.
		dbOpenHelper.close();

	}

//-------------------WRITE------------------------------
	//---- INSERT ALARM MODEL
	public int insAlarm(clsAlarm alarm) {
		this.db = this.dbOpenHelper.getWritableDatabase();
		String InsertSql=null;
			// Four placeholders match the four named columns. Every value is bound as text through
			// String.valueOf.
			InsertSql="insert into alarm(drg_ph_name,hour,date,type) values (?";
			InsertSql+=" ,?";
			InsertSql+=" ,?";
			InsertSql+=" ,?)";
		db.execSQL(InsertSql, new Object[]{
				String.valueOf(alarm.getDrg_pg_name()),
				String.valueOf(alarm.getHour()),
				String.valueOf(alarm.getDate()),
				String.valueOf(alarm.getType())});
		// execSQL throws on error rather than returning a status, so reaching this line always
		// yields 1.
		return 1;
     }

	//---- LOAD  ALARM MODELS
	public List<clsAlarm> findAlarms() {
		this.db = this.dbOpenHelper.getWritableDatabase();

		String findquery="select * from alarm";
		// select * returns columns in table order; the getters below expect drg_ph_name, hour,
		// date and type at positions 1 to 4.
		Cursor crsr = db.rawQuery(findquery, null);

		List<clsAlarm> alarms = new ArrayList<clsAlarm>();

		while (crsr.moveToNext()) {
			clsAlarm t = new clsAlarm();

			t.setDrg_pg_name(crsr.getString(1));
			t.setHour(crsr.getString(2));
			t.setDate(crsr.getString(3));
			// type was stored as text; Integer.parseInt turns it back into a number, for example
			// "2" becomes 2, and throws NumberFormatException on non-numeric text.
			t.setType(Integer.parseInt(crsr.getString(4)));
			alarms.add(t);
		}
		crsr.close();
		// The cursor is closed but db is left open, unlike findUser.
		return alarms;
	}

	//----INSERT DRUG MODEL
	public int insDrgs(clsDrugs drug) {
		this.db = this.dbOpenHelper.getWritableDatabase();
		String InsertSql=null;
		// Three placeholders for three columns; useflag is stored as text.
		InsertSql="insert into drgs(drgname,useflag,date) values (?";
		InsertSql+=" ,?";
		InsertSql+=" ,?)";
		db.execSQL(InsertSql, new Object[]{
				String.valueOf(drug.getDrgnname()),
				String.valueOf(drug.getUseflag()),
				String.valueOf(drug.getDate())});
		return 1;
	}
	//---- LOAD  DRUG MODELS
	public List<clsDrugs> findDrgs() {
		this.db = this.dbOpenHelper.getWritableDatabase();
		String findquery="select * from drgs";
		Cursor crsr = db.rawQuery(findquery, null);

		List<clsDrugs> Drugs = new ArrayList<clsDrugs>();

		while (crsr.moveToNext()) {
			clsDrugs t = new clsDrugs();
			t.setDrgnname(crsr.getString(1));
			// Position 2 holds useflag, which is parsed back to int the same way type is in
			// findAlarms.
			t.setUseflag(Integer.parseInt(crsr.getString(2)));
			t.setDate(crsr.getString(3));
			
			Drugs.add(t);
		}
		crsr.close();
		return Drugs;
	}


	//---- INSERT mood
	public int insertMood(clsMood mood) {
		this.db = this.dbOpenHelper.getWritableDatabase();
		String InsertSql=null;
		// The statement names fourteen columns and the loop below appends fourteen placeholders;
		// the bound array must list its values in exactly this column order.
		InsertSql="insert into mood(mood_type,mood_tahrik,mood_confidence,mood_sexact,mood_suside,mood_lowconf,";
		InsertSql+="sleepdur,energy,apetit,cons,stress,social,weight,date) values (?";
		InsertSql+=" ,?";
		InsertSql+=" ,?";
		InsertSql+=" ,?";
		InsertSql+=" ,?";
		InsertSql+=" ,?";
		InsertSql+=" ,?";
		InsertSql+=" ,?";
		InsertSql+=" ,?";
		InsertSql+=" ,?";
		InsertSql+=" ,?";
		InsertSql+=" ,?";
		InsertSql+=" ,?";
		InsertSql+=" ,?)";
		db.execSQL(InsertSql, new Object[]{
				String.valueOf(mood.getMood_type()),
				String.valueOf(mood.getMood_tahrik()),
				String.valueOf(mood.getMood_confidence()),
				String.valueOf(mood.getMood_sexact()),
				String.valueOf(mood.getMood_suside()),
				String.valueOf(mood.getMood_lowconf()),
				String.valueOf(mood.getSleepdur()),
				String.valueOf(mood.getEnergy()),
				String.valueOf(mood.getApetit()),
				String.valueOf(mood.getCons()),
				String.valueOf(mood.getStress()),
				String.valueOf(mood.getSocial()),
				String.valueOf(mood.getWeight()),
				String.valueOf(mood.getDate())});
		return 1;
	}
	
	//---- LOAD  MOOD MODELS
	public List<clsMood> findMoods() {
		this.db = this.dbOpenHelper.getWritableDatabase();
		
		String findquery="select * from mood";
		Cursor crsr = db.rawQuery(findquery, null);
		
		List<clsMood> moods = new ArrayList<clsMood>();
		
		while (crsr.moveToNext()) {
			clsMood t = new clsMood();
			// Positions 1 to 14 follow the same column order as insertMood, so adding or
			// reordering a column shifts every index after it.
			t.setMood_type(crsr.getString(1));
			t.setMood_tahrik(crsr.getString(2));
			t.setMood_confidence(crsr.getString(3));
			t.setMood_sexact(crsr.getString(4));
			t.setMood_suside(crsr.getString(5));
			t.setMood_lowconf(crsr.getString(6));
			t.setSleepdur(crsr.getString(7));
			t.setEnergy(crsr.getString(8));
			t.setApetit(crsr.getString(9));
			t.setCons(crsr.getString(10));
			t.setStress(crsr.getString(11));
			t.setSocial(crsr.getString(12));
			t.setWeight(crsr.getString(13));
			t.setDate(crsr.getString(14));
			
			moods.add(t);
		}
		crsr.close();
		// Logs the row count, then each row's mood type and energy, using the list index as the
		// label.
		Log.i("MOOD SIZE =:", String.valueOf(moods.size()));
		for(int i=0;i<moods.size();i++)
		{
			Log.i("Mood TYPE =>", String.valueOf(i)+" >> "+moods.get(i).getMood_type());
			Log.i("Energy =>", String.valueOf(i)+" >> "+moods.get(i).getEnergy());
			
		}
		return moods;
	}

}
