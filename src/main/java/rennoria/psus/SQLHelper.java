package rennoria.psus;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Opens the database shipped in the assets, once it is copied into the app's database folder.
 * The shipped file has user_version 1, so the helper's own getReadableDatabase() opens it as it is.
 */
public class SQLHelper extends SQLiteOpenHelper
{
	private static final String DB_NAME = "psus.db";
	private Context context;
	private SQLiteDatabase database;

	public SQLHelper(Context context)
	{
		super(context, DB_NAME, null, 1);
		this.context = context;
	}

	public void createDatabase() throws IOException
	{
		File file = context.getDatabasePath(DB_NAME);
		if (file.exists())
			return;
		file.getParentFile().mkdirs();
		try (InputStream in = context.getAssets().open(DB_NAME))
		{
			Files.copy(in, file.toPath());
		}
	}

	public void openDatabase()
	{
		database = SQLiteDatabase.openDatabase(context.getDatabasePath(DB_NAME).getPath(), null, SQLiteDatabase.OPEN_READONLY);
	}

	public void closeDataBase()
	{
		database.close();
	}

	/**
	 * Copies the code and desc of the rows of table that match where into maps keyed by those
	 * column names, as a SimpleAdapter on R.layout.listitem shows them.
	 */
	public static ArrayList<Map<String, String>> listRows(Context context, String table, String where, String... args)
	{
		ArrayList<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		SQLHelper mysql = new SQLHelper(context);
		try { mysql.createDatabase(); }
		catch (IOException e) { e.printStackTrace(); }

		SQLiteDatabase banco = mysql.getReadableDatabase();
		Cursor cursor = banco.query(table, new String[]{"code", "desc"}, where, args, null, null, null);
		while (cursor.moveToNext())
		{
			Map<String, String> row = new HashMap<String, String>();
			row.put("code", cursor.getString(0));
			row.put("desc", cursor.getString(1));
			rows.add(row);
		}
		cursor.close();
		banco.close();
		return rows;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
}
