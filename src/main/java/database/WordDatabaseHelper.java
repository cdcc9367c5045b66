/*
 * Keeps an SQLite file with two tables: words, filled from a tab-separated asset when the database
 * is first created, and favourites, for saved translations. Every read goes through query, which
 * maps rows to ListItem and fills time and type only for queries that return more than two
 * columns. The helper holds the application context rather than the caller's, and uses it to read
 * the asset during creation.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.ac.englishtomalayalamtranslator.model.ListItem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * The dictionary (words, loaded from assets/dictionary.txt on first creation) and the saved
 * translations (favourites).
 */
public class WordDatabaseHelper extends SQLiteOpenHelper {

    private static final String ASSET = "dictionary.txt";
    private final Context context;

    public WordDatabaseHelper(Context context) {
        // Version 1 with an empty onUpgrade, so the schema and dictionary are built only when the
        // file does not exist yet.
        super(context, "dictionary.db", null, 1);
        this.context = context.getApplicationContext();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE words (_id INTEGER PRIMARY KEY, english TEXT, malayalam TEXT)");
        db.execSQL("CREATE TABLE favourites (_id INTEGER PRIMARY KEY, english TEXT, malayalam TEXT, time TEXT, type TEXT)");
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open(ASSET), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Each line must be english TAB malayalam; lines with no tab or with extra tabs
                // are skipped. Trailing empty parts are dropped by split, so "word<TAB>" gives one
                // part and is skipped too.
                String[] parts = line.split("\t");
                if (parts.length == 2) {
                    ContentValues values = new ContentValues();
                    values.put("english", parts[0].trim());
                    values.put("malayalam", parts[1].trim());
                    // SQLiteOpenHelper runs onCreate inside a transaction, so all the inserts are
                    // committed together with the tables.
                    db.insert("words", null, values);
                }
            }
        } catch (IOException e) {
            // Rolls back creation, so the next open tries again.
            throw new SQLiteException("Cannot read " + ASSET, e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Makes sure the database exists with the shipped dictionary loaded. */
    public void createDatabase() throws IOException {
        try {
            // Opening for writing runs onCreate on first use, which loads the dictionary.
            getWritableDatabase();
        } catch (SQLiteException e) {
            // Unwraps the asset read failure from onCreate so callers see the IOException; other
            // SQLite errors are rethrown unchanged.
            if (e.getCause() instanceof IOException) {
                throw (IOException) e.getCause();
            }
            throw e;
        }
    }

    public SQLiteDatabase openDatabase() {
        return getWritableDatabase();
    }

    /** Every dictionary word, in random order. */
    public List<ListItem> getAllWords() {
        // ORDER BY RANDOM() gives a new order on each call, and QuizActivity takes its question
        // order from it.
        return query("SELECT english, malayalam FROM words ORDER BY RANDOM()");
    }

    public List<ListItem> getWordList() {
        return getAllWords();
    }

    /** Words starting with the text, ignoring case. */
    public List<ListItem> searchWords(String text) {
        // The text is used as a LIKE prefix, so % or _ in it act as wildcards, and SQLite's LIKE
        // ignores case only for ASCII letters. Results are sorted by English and capped at 50
        // rows.
        return query("SELECT english, malayalam FROM words WHERE english LIKE ? ORDER BY english LIMIT 50",
                text + "%");
    }

    public void addRecord(ListItem item) {
        ContentValues values = new ContentValues();
        values.put("english", item.EnglishWord);
        values.put("malayalam", item.HindiWord);
        values.put("time", item.time);
        values.put("type", item.type);
        // Each call adds a new row, so a pair saved twice is stored twice.
        getWritableDatabase().insert("favourites", null, values);
    }

    /** Saved translations, newest first. */
    public List<ListItem> getFavourites() {
        // _id grows with each insert, so descending order puts the latest save first.
        return query("SELECT english, malayalam, time, type FROM favourites ORDER BY _id DESC");
    }

    private List<ListItem> query(String sql, String... args) {
        List<ListItem> list = new ArrayList<>();
        Cursor c = getReadableDatabase().rawQuery(sql, args);
        try {
            // Word queries select two columns and favourites queries four, so more than two
            // columns means time and type are present.
            boolean saved = c.getColumnCount() > 2;
            while (c.moveToNext()) {
                list.add(new ListItem(c.getString(0), c.getString(1),
                        saved ? c.getString(2) : null, saved ? c.getString(3) : null));
            }
        } finally {
            // The cursor is closed even if reading a row throws.
            c.close();
        }
        return list;
    }
}
