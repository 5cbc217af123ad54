/*
 * Gives the whole app SQLite access to a phrase database that ships in the app's assets. On the
 * first getInstance call it copies the asset into the databases folder. It first deletes an
 * existing copy whose saved "db_version" preference differs from databaseVersion. It then opens
 * the file writable through a SQLiteOpenHelper with empty create and upgrade hooks. The query
 * methods map phrase and category rows into PhraseItem and GridItem lists, and updateFavorite
 * writes the favorite flag back. One instance is shared until close() clears it.
 */
package com.evbedex.learnfrance.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;

import com.evbedex.learnfrance.R;
import com.evbedex.learnfrance.adapter.GridItem;
import com.evbedex.learnfrance.adapter.PhraseItem;
import com.evbedex.learnfrance.util.AppUtils;
import com.evbedex.learnfrance.util.PhraseTextUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class DatabaseManager {

    /**
     * The constructor overwrites this with the real package name, and the database folder with
     * the one that holds the context's database path, which SQLiteOpenHelper opens.
     */
    public String packageName = "com.evbedex.learnjapanese";
    private SQLiteOpenHelper openHelper = null;
    private SQLiteDatabase database = null;
    /**
     * Created only when null, so while an instance exists, the dbName of later getInstance calls
     * is ignored.
     */
    private static DatabaseManager instance = null;
    private Context context = null;
    public String databaseDirPath = "data/data/" + packageName + "/databases";
    /**
     * Set in the constructor to databaseDirPath + "/" + databaseName; the copy step deletes and
     * writes this path.
     */
    String databaseFilePath = "";
    String databaseName = "";
    /**
     * Compared with the saved "db_version" preference during the copy check, and passed to
     * SQLiteOpenHelper as the schema version.
     */
    public int databaseVersion;

    // phrase category
    public static String CATEGORY_ID_COLUMN = "category_id";
    /**
     * Read from string resources, so the category-title column and the English-text column come
     * from resources rather than code.
     */
    String categoryNameColumn;
    String phraseNameColumn;

    private DatabaseManager(Context context, String dbName) {
        this.context = context;
        this.databaseName = dbName;

        this.packageName = context.getPackageName();
        // getDatabasePath(dbName).getParent() gives the app's databases directory, where
        // SQLiteOpenHelper looks for the file.
        this.databaseDirPath = context.getDatabasePath(dbName).getParent();
        this.databaseFilePath = databaseDirPath + "/" + databaseName;

        categoryNameColumn = this.context.getResources().getString(R.string.category_name_column);
        phraseNameColumn = this.context.getResources().getString(R.string.phrase_name_column);

        // The version must be set before copyDatabaseFromAssets runs, since the copy check
        // compares the saved preference against it.
        if(databaseName == AppUtils.backupFileName) {
            databaseVersion = 6;
        } else if(databaseName == AppUtils.dataFileName) {
            databaseVersion = 5;
        }
        // copy database from assets to databases folder
        this.copyDatabaseFromAssets(this.context, databaseName);

        // create open helper
        this.openHelper = new SQLiteOpenHelper(this.context, databaseName, null, databaseVersion) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

            }
        };
        // Opened at once, so every query method can use database directly.
        openDatabase();
    }

    private boolean databaseExists(String dbName) {
        String DB_PATH = databaseDirPath + "/";
        String myPath = DB_PATH + dbName;
        File f = new File(myPath);
        if (f.exists()) {
            return true;
        }
        return false;
    }

    /**
     * get single instance of database manager
     */
    public static DatabaseManager getInstance(Context context, String dbName) {
        if (instance == null) {
            // Holds the application context, so the singleton does not keep the calling activity
            // alive.
            instance = new DatabaseManager(context.getApplicationContext(), dbName);
        }
        return instance;
    }

    private void openDatabase() {
        this.database = openHelper.getWritableDatabase();
    }

    public void close() {
        if (this.database != null && this.database.isOpen()) {
            this.database.close();
        }
        this.openHelper.close();
        // Clearing the instance makes the next getInstance build a new manager, which runs the
        // copy check again.
        instance = null;
    }

    public void copyDatabaseFromAssets(Context context, String databaseName) {
        SharedPreferences shPref = PreferenceManager.getDefaultSharedPreferences(context);
        // if database is an old version then delete current database file
        if (databaseExists(databaseName)
                && shPref.getInt("db_version", 1) != databaseVersion) {
            new File(databaseFilePath).delete();
        }

        if(databaseExists(databaseName) == false) {
            try {
                // check output path exists
                File outputDir = new File(databaseDirPath);
                if (!outputDir.exists()) {
                    // The databases folder may not exist before any database has been opened, so
                    // it is created first.
                    outputDir.mkdirs();
                }

                // open output stream
                AssetManager assetManager = context.getAssets();
                File databaseFile = new File(databaseFilePath);
                FileOutputStream myOutput = new FileOutputStream(databaseFile);

                // open the bundled db asset as the input stream
                InputStream inputStream = assetManager.open(databaseName);
                BufferedInputStream myInput = new BufferedInputStream(inputStream);

                byte[] buffer = new byte[1024];
                int length;
                // Copies in 1024-byte chunks until read returns -1 at the end of the asset.
                while ((length = myInput.read(buffer, 0, 1024)) != -1) {
                    myOutput.write(buffer, 0, length);
                }
                myOutput.flush();
                myOutput.close();
                inputStream.close();
                myInput.close();

                // update version
                SharedPreferences.Editor spe = shPref.edit();
                spe.putInt("db_version", databaseVersion);
                spe.commit();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    
    // get all phrases
    public ArrayList<PhraseItem> getAllPhrases() {
        ArrayList<PhraseItem> phrases = new ArrayList<PhraseItem>();
        // Keeps only rows with a category_id from 1 through 18 and a non-null english column.
        String sql = "SELECT * FROM " + AppUtils.phraseTag + " WHERE " + CATEGORY_ID_COLUMN + " > 0 and " + CATEGORY_ID_COLUMN + " < 19 and english is not null";
        Cursor cur = database.rawQuery(sql, null);
        // An empty result skips the loop, so the method returns an empty list.
        if(cur != null && cur.getCount() > 0) {
            if(cur.moveToFirst()) {
                do {
                    PhraseItem pi = new PhraseItem();
                    pi.setPosition(cur.getInt(cur.getColumnIndex("_id")));
                    String french = cur.getString(cur.getColumnIndex(AppUtils.franceTag));
                    pi.setFrench(PhraseTextUtils.normalizeText(french));
                    // The favorite column becomes the item's flag; updateFavorite writes the same
                    // column.
                    int flag = cur.getInt(cur.getColumnIndex("favorite"));
                    pi.setFlag(flag);
                    // The voice column feeds setVoice, which playSound turns into a raw resource
                    // name.
                    pi.setVoice(cur.getString(cur.getColumnIndex("voice")));
                    pi.setEnglish(cur.getString(cur.getColumnIndex(phraseNameColumn)));
                    phrases.add(pi);
                } while(cur.moveToNext());
            }
        }

        cur.close();
        return phrases;
    }

    // get categories
    public ArrayList<GridItem> getCategories() {
        ArrayList<GridItem> categories = new ArrayList<GridItem>();

        // Only categories with an _id below 100 are listed, and each _id becomes the GridItem's
        // order value.
        Cursor cur = database.rawQuery("select * from category where _id < 100", null);
        if(cur != null && cur.getCount() > 0) {
            if(cur.moveToFirst()) {
                do {
                    String title = cur.getString(cur.getColumnIndex(categoryNameColumn));
                    int order = cur.getInt(cur.getColumnIndex("_id"));
                    String thumbPath = cur.getString(cur.getColumnIndex("thumbnail"));

                    GridItem gi = new GridItem(title, order, thumbPath);
                    categories.add(gi);
                }while(cur.moveToNext());
            }
        }
        cur.close();
        return categories;
    }

    public ArrayList<PhraseItem> getFavoritePhrases() {

        ArrayList<PhraseItem> phrases = new ArrayList<PhraseItem>();

        // Selects favorites from every category, with no category filter.
        String query = "SELECT * FROM " + AppUtils.phraseTag + " where favorite = 1";
        Cursor cursor = database.rawQuery(query, null);

        if (cursor != null && cursor.getCount() > 0) {
            if(cursor.moveToFirst()) {
                do {
                    PhraseItem pi = new PhraseItem();
                    pi.setPosition(cursor.getInt(cursor.getColumnIndex("_id")));
                    String french = cursor.getString(cursor.getColumnIndex(AppUtils.franceTag));
                    pi.setFrench(PhraseTextUtils.normalizeText(french));
                    int flag = cursor.getInt(cursor.getColumnIndex("favorite"));
                    pi.setFlag(flag);
                    pi.setVoice(cursor.getString(cursor.getColumnIndex("voice")));
                    pi.setEnglish(cursor.getString(cursor.getColumnIndex(phraseNameColumn)));
                    phrases.add(pi);

                } while(cursor.moveToNext());
            }
        }

        cursor.close();
        return phrases;
    }

    // get phrases by category
    public ArrayList<PhraseItem> getPhrasesByCategory(int categoryId) {
        ArrayList<PhraseItem> phrases = new ArrayList<PhraseItem>();

        // categoryId is an int, so 3 yields "where category_id = 3"; an unknown id returns an
        // empty list.
        String sql = "SELECT * FROM " + AppUtils.phraseTag + " where category_id = " + categoryId;
        Cursor cur = database.rawQuery(sql, null);
        if(cur != null && cur.getCount() > 0) {
            if(cur.moveToFirst()) {
                do {
                    PhraseItem pi = new PhraseItem();
                    pi.setPosition(cur.getInt(cur.getColumnIndex("_id")));
                    String french = cur.getString(cur.getColumnIndex(AppUtils.franceTag));
                    pi.setFrench(PhraseTextUtils.normalizeText(french));
                    int flag = cur.getInt(cur.getColumnIndex("favorite"));
                    pi.setFlag(flag);
                    pi.setVoice(cur.getString(cur.getColumnIndex("voice")));
                    pi.setEnglish(cur.getString(cur.getColumnIndex(phraseNameColumn)));
                    phrases.add(pi);
                } while(cur.moveToNext());
            }
        }

        cur.close();
        return phrases;
    }

    /**
     * index is a row _id, the value that setPosition stores. An id with no matching row changes
     * nothing, and any exception is printed and swallowed.
     */
    public void updateFavorite(int index, int flag) {
        try {
            ContentValues values = new ContentValues();
            values.put("favorite", flag);
            String where = "_id = " + index;
            database.update(AppUtils.phraseTag, values, where, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
