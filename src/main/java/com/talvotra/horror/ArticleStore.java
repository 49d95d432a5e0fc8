package com.talvotra.horror;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The stories, kept in the SQLite table "SS" (id, title, text, favorite), which is created on first
 * use from assets/stories.tsv: one story a line, its title, a tab and its text. Everything is
 * static, as both screens share the list on screen. loadArticles opens the database; the fragments
 * call it before anything else here.
 */
public final class ArticleStore {

    /** The stories on screen. */
    public static final List<Article> articles = new ArrayList<>();

    private static final String TABLE = "SS";

    private static SQLiteDatabase db;
    private static String selectedTable = TABLE;
    private static final List<Article> searchResults = new ArrayList<>();

    private ArticleStore() {
    }

    /** Opens the database and loads all the stories of "SS". */
    public static void loadArticles(Context context) {
        if (db != null) {
            db.close();
        }
        db = new Helper(context.getApplicationContext()).getWritableDatabase();
        show(query(TABLE, null));
    }

    /** Whether the table is there and holds stories. */
    public static boolean isTableLoaded(String table) {
        return db != null
                && DatabaseUtils.longForQuery(db, "SELECT count(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{table}) > 0
                && DatabaseUtils.queryNumEntries(db, table) > 0;
    }

    /** Remembers the table that loadTableArticles and searchArticles read. */
    public static void selectTable(Context context, String table) {
        selectedTable = table;
    }

    public static boolean loadTableArticles(Context context) {
        show(query(selectedTable, null));
        return !articles.isEmpty();
    }

    /** Finds the stories of the whole selected table that hold the query; see search. */
    public static boolean searchArticles(Context context, String query) {
        return search(context, query(selectedTable, null), query);
    }

    /** Finds the stories on screen that hold the query; see search. */
    public static boolean searchInList(Context context, String query) {
        return search(context, articles, query);
    }

    /** Puts the results of the last search on screen. */
    public static void applySearchResults() {
        show(searchResults);
    }

    public static boolean hasFavorites(Context context) {
        return DatabaseUtils.queryNumEntries(db, TABLE, "favorite = 1") > 0;
    }

    /** Loads the marked stories of "SS", true when there are any. */
    public static boolean loadFavorites(Context context) {
        show(query(TABLE, "favorite = 1"));
        return !articles.isEmpty();
    }

    /** Marks or unmarks the story with this id in the table. */
    public static void setFavorite(Context context, String table, int id, boolean favorite) {
        ContentValues values = new ContentValues();
        values.put("favorite", favorite ? 1 : 0);
        db.update(table, values, "id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Keeps the stories whose title or text holds the query, whatever its case, as the pending
     * results. True when there are any; otherwise it says so in a toast.
     */
    private static boolean search(Context context, List<Article> stories, String query) {
        String needle = query.toLowerCase(Locale.ROOT);
        searchResults.clear();
        for (Article article : stories) {
            if (article.title.toLowerCase(Locale.ROOT).contains(needle)
                    || article.text.toLowerCase(Locale.ROOT).contains(needle)) {
                searchResults.add(article);
            }
        }
        if (searchResults.isEmpty()) {
            Toast.makeText(context, "Ничего не найдено", Toast.LENGTH_SHORT).show();
        }
        return !searchResults.isEmpty();
    }

    private static List<Article> query(String table, String selection) {
        List<Article> found = new ArrayList<>();
        try (Cursor cursor = db.query(table, null, selection, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                found.add(new Article(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getInt(3) == 1));
            }
        }
        return found;
    }

    private static void show(List<Article> stories) {
        articles.clear();
        articles.addAll(stories);
    }

    private static class Helper extends SQLiteOpenHelper {

        private final Context context;

        Helper(Context context) {
            super(context, "stories.db", null, 1);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY, title TEXT, text TEXT, favorite INTEGER DEFAULT 0)");
            try (BufferedReader in = new BufferedReader(
                    new InputStreamReader(context.getAssets().open("stories.tsv"), StandardCharsets.UTF_8))) {
                String line;
                while ((line = in.readLine()) != null) {
                    String[] story = line.split("\t", 2);
                    ContentValues values = new ContentValues();
                    values.put("title", story[0]);
                    values.put("text", story[1]);
                    db.insert(TABLE, null, values);
                }
            } catch (IOException e) {
                throw new IllegalStateException("No stories to load", e);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
