/*
 * Keeps the app's local SQLite store of parking records, US state names and a fixed city list. On
 * first creation the helper builds the cities, parking_details and states tables and fills the two
 * lookup tables. After that, callers insert, read and delete parking rows for one user and read
 * the state names. Parking rows are tied to a user in two ways: inserts take Constants.USER_ID,
 * while reads and deletes take a user_id argument. copyDataBase can overwrite the database file
 * with a bundled asset of the same name.
 */
package com.melrovex;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.utils.Constants;
import com.utils.Parking_Location;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Helper for seltavio.db. Each public query method opens the database, works on it and closes it
 * again before returning.
 */
public class DatabaseConnector extends SQLiteOpenHelper 
{
	private static final String DB_NAME="seltavio.db";
	/**
	 * Static, so each new instance replaces the context for every instance; copyDataBase reads the
	 * bundled asset through it.
	 */
	private static Context context;
	/**
	 * Passed to SQLiteOpenHelper; raising it makes the helper call onUpgrade on an existing
	 * database instead of onCreate.
	 */
	final static int DB_VERSION=1;
	/**
	 * Joined with DB_NAME to form dbFile and the target of copyDataBase; the path is fixed here
	 * rather than asked from the Context.
	 */
	public static final String DB_PATH = "/data/data/com.seltavio/database/";
	private SQLiteDatabase database; 
     
    File dbFile;
	public DatabaseConnector(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		this.context=context;
		// dbFile is only checked for existence in the two open overrides; the superclass finds its
		// own file from DB_NAME through the context.
		dbFile = new File(DB_PATH+DB_NAME);
	}
	@Override
	public synchronized SQLiteDatabase getWritableDatabase() {  
		// When the file at dbFile is missing, an extra open is made just to log the path the
		// helper really uses. Either way the connection comes from the superclass, which creates
		// the database and runs onCreate when needed.
		if (!this.dbFile.exists()) {
			Log.d("path",  super.getWritableDatabase().getPath());
		}
		return super.getWritableDatabase();  
	} 
	
	@Override
	public synchronized SQLiteDatabase getReadableDatabase() {
		// The superclass keeps the connection it opened, so the second call returns the one the
		// first call made.
		if(!dbFile.exists()){
			super.getReadableDatabase();
		}
		return super.getReadableDatabase();

	}

	/**
	 * Fifty names, inserted in this order by onCreate; getAllStates has no ORDER BY, so its list
	 * order is the table's storage order.
	 */
	private static final String[] STATES={"Alabama","Alaska","Arizona","Arkansas","California","Colorado",
		"Connecticut","Delaware","Florida","Georgia","Hawaii","Idaho","Illinois","Indiana","Iowa","Kansas",
		"Kentucky","Louisiana","Maine","Maryland","Massachusetts","Michigan","Minnesota","Mississippi",
		"Missouri","Montana","Nebraska","Nevada","New Hampshire","New Jersey","New Mexico","New York",
		"North Carolina","North Dakota","Ohio","Oklahoma","Oregon","Pennsylvania","Rhode Island",
		"South Carolina","South Dakota","Tennessee","Texas","Utah","Vermont","Virginia","Washington",
		"West Virginia","Wisconsin","Wyoming"};

	/**
	 * Called only when the helper creates the database file for the first time, so the tables
	 * are built once per install.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.d("oncreate", "called");
        // onCreate runs inside the helper's transaction, so a failing statement here or below
        // rolls back all three tables.
        createCities(db);
        // getParkingList reads columns by position (_id 0, user_id 1, line1 2 through parked_date
        // 7), so adding or reordering columns here shifts those indexes.
        db.execSQL("CREATE TABLE parking_details (_id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INTEGER, line1 VARCHAR, line2 VARCHAR, city VARCHAR, state VARCHAR, zipcode INTEGER, parked_date VARCHAR)");
        db.execSQL("CREATE TABLE states (name VARCHAR)");
        for (String state : STATES) {
        	// Bound arguments let names such as New Hampshire go in without quoting.
        	db.execSQL("INSERT INTO states VALUES(?)", new Object[]{state});
        }
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {


	}
	
	/**
	 * Streams the asset named DB_NAME over the file at DB_PATH + DB_NAME, replacing it (append is
	 * false). An IOException is printed, not rethrown, so callers cannot tell whether the copy
	 * happened.
	 */
	public void copyDataBase(String databaseName){

		try{
			InputStream  msqlDatabase=null;


			//open your local db as the input stream
			msqlDatabase = context.getAssets().open(DB_NAME);


			//open the empty db as the output stream
			OutputStream myOutput = new FileOutputStream(DB_PATH + DB_NAME, false);
			// transfer bytes from the inputfile to the outputfile
			byte[] buffer = new byte[1024];
			int length;
			// read returns -1 at end of stream, which ends the loop; a 2500-byte asset is written
			// as 1024, 1024 and 452 bytes.
			while ((length = msqlDatabase.read(buffer))>0){
				myOutput.write(buffer, 0, length);
			}

			//Close the streams
			myOutput.flush();
			myOutput.close();
			msqlDatabase.close();

		}
		catch(IOException e)
		{e.printStackTrace();}

	}

	 /**
	  * Every row gets Constants.USER_ID, not the item's own parked_userid, and _id is left to
	  * AUTOINCREMENT. An empty list just opens and closes the database.
	  */
	 public void insertParkingDetails(List<Parking_Location> arrparking)
	   {
		 Parking_Location parking_data;
		 database=this.getWritableDatabase();
		for(int i=0;i<arrparking.size();i++)
		{
			parking_data=arrparking.get(i);
            
			 ContentValues contentValue=new ContentValues();
			 contentValue.put("user_id",Constants.USER_ID);
			
			 contentValue.put("line1",parking_data.line1);
			 contentValue.put("line2", parking_data.line2);
			 contentValue.put("city", parking_data.city);
			 contentValue.put("state", parking_data.state);
			 contentValue.put("zipcode",parking_data.zipcode);
			 contentValue.put("parked_date", parking_data.parked_date);
			 // No transaction is begun, so each insert commits on its own and rows written before
			 // a failure stay.
			 database.insert("parking_details", null, contentValue);
		}
	
		 
		 database.close();
		 
	   }

	 public List<Parking_Location> getParkingList(int user_id)
	 {
		 List<Parking_Location> parkinglist=new ArrayList<Parking_Location>();
		 database=this.getWritableDatabase();
		 // parked_date is VARCHAR, so desc sorts by text; newest-first holds only if the date
		 // strings sort lexically. At most six rows come back, e.g. six of a user's ten.
		 String selectQuery="Select * from parking_details where user_id="+user_id+" order by parked_date desc limit 6";
		 Cursor cursor=database.rawQuery(selectQuery, null);
		 Log.d("size",cursor.getCount()+"");
		// moveToFirst is false on an empty result, so the method returns an empty list, not null.
		if (cursor.moveToFirst()) {
	        do {
	            Parking_Location parking=new Parking_Location();
	            // _id and user_id are not copied, so parked_userid is left unset on these objects.
	            parking.line1=cursor.getString(2);
	            parking.line2=cursor.getString(3);
	            parking.city=cursor.getString(4);
	            parking.state=cursor.getString(5);
	            parking.zipcode=cursor.getInt(6);
	            parking.parked_date=cursor.getString(7);
	            parkinglist.add(parking);
	        } while (cursor.moveToNext());
	    }
		cursor.close();
		database.close();
		return parkinglist;
	 }
	 public List<String> getAllStates()
	 {
		 List<String> states=new ArrayList<String>();
		 database=this.getWritableDatabase();
		 String selectQuery="Select * from states";
		 Cursor cursor=database.rawQuery(selectQuery, null);
		 Log.d("size",cursor.getCount()+"");
		if (cursor.moveToFirst()) {
			
	        do {
	            // The table has only the name column, so index 0 is the state name.
	            states.add(cursor.getString(0));
	           
	        } while (cursor.moveToNext());
	    }
		cursor.close();
		database.close();
		return states;
	 }
	 public void deleteparkingdetails(int user_id)
	 {
		  SQLiteDatabase database;
	        database = this.getWritableDatabase();    
			// The column's INTEGER affinity converts the quoted value, so '5' matches rows stored
			// as 5. This removes all of the user's rows, not only the six getParkingList shows.
			String deleteQuery="DELETE FROM  parking_details where user_id='"+user_id+"'";		
			Log.d("query", deleteQuery);
			database.execSQL(deleteQuery);
			database.close();
	 }
	 /**
	  * Works on the db handed in by onCreate, because calling getWritableDatabase while the helper
	  * is creating the database would recurse.
	  */
	 public void createCities(SQLiteDatabase db)
	 {
		 // Ids are given explicitly in the inserts below, so cities keep ids 1 through 26.
		 String createCityQuery="CREATE TABLE cities (_id INTEGER PRIMARY KEY  NOT NULL ,name VARCHAR,ascii_name VARCHAR)";
		 db.execSQL(createCityQuery);
		 String insertCityQueries="INSERT INTO cities VALUES(1,'New York','New York, New York');";
		 insertCityQueries=insertCityQueries+"INSERT INTO cities VALUES(2,'Los Angeles','Los Angeles, California');";
		 insertCityQueries=insertCityQueries+"INSERT INTO cities VALUES(3,'Chicago','Chicago, Illinois');";
		 insertCityQueries=insertCityQueries+"INSERT INTO cities VALUES(4,'Houston','Houston, Texas');";
		 insertCityQueries=insertCityQueries+"INSERT INTO cities VALUES(5,'Philadelphia','Philadelphia, Pennsylvania');";
		 insertCityQueries=insertCityQueries+"INSERT INTO cities VALUES(6,'San Diego','San Diego, California');";
		 insertCityQueries=insertCityQueries+"INSERT INTO cities VALUES(7,'Phoenix','Phoenix, Arizona');";
		 insertCityQueries=insertCityQueries+"INSERT INTO cities VALUES(8,'Dallas','Dallas, Texas');";
		 insertCityQueries=insertCityQueries+"INSERT INTO cities VALUES(9,'San Antonio','San Antonio, Texas');";
		 insertCityQueries=insertCityQueries+"INSERT INTO cities VALUES(10,'Detroit','Detroit, Michigan');";
		 insertCityQueries=insertCityQueries+"INSERT INTO cities VALUES(11,'Chicago','Chicago, Illinois');";
		 insertCityQueries=insertCityQueries+"INSERT INTO cities VALUES(12,'San Jose','San Jose, California');";
		 insertCityQueries=insertCityQueries+"INSERT INTO cities VALUES(13,'Indianapolis','Indianapolis, Indiana');";
		 insertCityQueries=insertCityQueries+"INSERT INTO cities VALUES(14,'San Francisco','San Francisco, California');";
		 insertCityQueries=insertCityQueries+"INSERT INTO cities VALUES(15,'Baltimore','Baltimore, Maryland');";
		 insertCityQueries=insertCityQueries+"INSERT INTO cities VALUES(16,'Jacksonville','Jacksonville, Florida');";
		 insertCityQueries=insertCityQueries+"INSERT INTO cities VALUES(17,'Columbus','Columbus, Ohio');";
		 insertCityQueries=insertCityQueries+"INSERT INTO cities VALUES(18,'Milwaukee',' Milwaukee, Wisconsin');";
		 insertCityQueries=insertCityQueries+"INSERT INTO cities VALUES(19,'Memphis','Memphis, Tennessee');";
		 insertCityQueries=insertCityQueries+"INSERT INTO cities VALUES(20,'El Paso','El Paso, Texas');";
		 insertCityQueries=insertCityQueries+"INSERT INTO cities VALUES(21,'Washington, D.C.','Washington, D.C.');";
		 insertCityQueries=insertCityQueries+"INSERT INTO cities VALUES(22,'Boston','Boston, Massachusetts');";
		 insertCityQueries=insertCityQueries+"INSERT INTO cities VALUES(23,'Seattle','Seattle, Washington');";
		 insertCityQueries=insertCityQueries+"INSERT INTO cities VALUES(24,'Austin','Austin, Texas');";
		 insertCityQueries=insertCityQueries+"INSERT INTO cities VALUES(25,'Nashville','Nashville, Tennessee');";
		 insertCityQueries=insertCityQueries+"INSERT INTO cities VALUES(26,'Denver','Denver, Colorado');";
		 // execSQL runs one statement at a time.
		 for (String insert : insertCityQueries.split(";")) {
			 // String.split drops the trailing empty piece after the last ';', so exactly 26
			 // statements run; a value containing ';' would split a statement apart.
			 db.execSQL(insert);
		 }
		 
	 }

}
