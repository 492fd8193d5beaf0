package com.obrilin.findmylostphone.databases;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obrilin.findmylostphone.models.LocationDataModel;

import java.util.ArrayList;

/**
 * This Java class creates an SQLite database to store the device location history.
 */
public class SQLDatabaseHandler extends SQLiteOpenHelper {

    /**
     * Raising this runs onUpgrade, which drops the locations table and loses every stored row.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "trakingpeople";
    private static final String TABLE_LOCATIONS = "locations";
    private static final String KEY_ID = "id";
    private static final String NUMBER = "number";
    private static final String LAT = "lat";
    private static final String LNG = "lng";


    /**
     * Constructor
     *
     * @param context device context
     */
    public SQLDatabaseHandler(Context context) {
        // A null factory means the default cursor factory is used, and the database file is named
        // by DATABASE_NAME.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }


    /**
     * This command will execute when this class called to create database.
     * Here we add the table to store the location details per number.
     *
     * @param db SQLiteDatabase
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Latitude and longitude are stored as TEXT, so they come back as strings rather than
        // numbers. The id column numbers itself because SQLite treats an INTEGER PRIMARY KEY as
        // the row id.
        String CREATE_LOCATIONS_TABLE = "CREATE TABLE " + TABLE_LOCATIONS + "(" + KEY_ID
                + " INTEGER PRIMARY KEY," + NUMBER
                + " TEXT," + LAT
                + " TEXT," + LNG
                + " TEXT" + ")";

        db.execSQL(CREATE_LOCATIONS_TABLE);

    }


    /**
     * It'll be execute when upgrade was done.
     * here we drop the previous version tables and recreate them by calling on create
     *
     * @param db         SQLiteDatabase
     * @param oldVersion int
     * @param newVersion int
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change discards all earlier location rows, and no data is carried over.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LOCATIONS);
        onCreate(db);

    }


    /**
     * This function takes the data in the form of model and adds the value into the data base
     *
     * @param locationDataModel LocationDataModel Instance
     */

    public void addNewLocationData(LocationDataModel locationDataModel) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(NUMBER, locationDataModel.getNumber());
        values.put(LAT, locationDataModel.getLatitude());
        values.put(LNG, locationDataModel.getLongitude());
        db.insert(TABLE_LOCATIONS, null, values);
        // The connection is closed after each insert, so every call opens the database again.
        db.close();

    }


    /**
     * This will retrieve the data which we stored previously in the data base
     *
     * @return the data which we stored previously in the data base
     */
    public ArrayList<LocationDataModel> getAllLocations() {
        // The list is empty, never null, when no rows exist. Grouping by number gives at most one
        // row per number.
        ArrayList<LocationDataModel> locationDataModels = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        // SELECT DISTINCT columns FROM table GROUP BY number
        Cursor cursor = db.query(true, TABLE_LOCATIONS, new String[]{KEY_ID, NUMBER,
                LAT, LNG}, null, null, NUMBER, null, null, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                // Column indexes follow the projection order: 0 id, 1 number, 2 lat, 3 lng. The id
                // is read but not copied into the model.
                LocationDataModel locationDataModel = new LocationDataModel();
                locationDataModel.setNumber(cursor.getString(1));
                locationDataModel.setLatitude(cursor.getString(2));
                locationDataModel.setLongitude(cursor.getString(3));

                locationDataModels.add(locationDataModel);


            } while (cursor.moveToNext());
        }
        cursor.close();
        return locationDataModels;
    }


    /**
     * This Function gives the data of the filter number.
     *
     * @param number used to check the data base and update according to it
     * @return the data related to the given value, empty if none exists
     */
    public ArrayList<LocationDataModel> getAllLocations(String number) {
        ArrayList<LocationDataModel> locationDataModels = new ArrayList<>();

        // The number is bound through the ? argument, so it is never spliced into the SQL text.
        String selectQuery = "SELECT  * FROM " + TABLE_LOCATIONS + " WHERE "
                + NUMBER + " = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        // String.valueOf turns a null number into the text "null", which matches only rows stored
        // with that text.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(number)});

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                LocationDataModel locationDataModel = new LocationDataModel();
                // SELECT * relies on the column order set in onCreate: id, number, lat, lng.
                locationDataModel.setNumber(cursor.getString(1));
                locationDataModel.setLatitude(cursor.getString(2));
                locationDataModel.setLongitude(cursor.getString(3));

                locationDataModels.add(locationDataModel);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // return location list
        return locationDataModels;
    }

}
