/*
 * Keeps one process-wide SQLiteOpenHelper for the ads table. init(Context) builds it once, later
 * calls only log, and getInstance() returns it or throws if init never ran. The database name
 * joins two string resources with a dot and adds ".db", at schema version 1, and AdsRepository
 * supplies the create statement.
 */
package unnamed;

import com.bg.covermaker.R;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;

public class AdsDatabaseHelper extends SQLiteOpenHelper {

    public static AdsDatabaseHelper instance = null;
    public Context context;
    public File databaseFile;

    public AdsDatabaseHelper(Context context) {
        super(context, context.getString(R.string.app_content_provider) + "." + context.getString(R.string.ob_ads_content_provider) + ".db", null, 1);
        this.context = context;
        // Builds the same name as the super call, so the File points at the database this helper
        // opens.
        databaseFile = context.getDatabasePath(context.getString(R.string.app_content_provider) + "." + context.getString(R.string.ob_ads_content_provider) + ".db");
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new AdsDatabaseHelper(context);
            Log.i("ObAdsDatabaseHelper", "Database init successful");
        }
        else {
            Log.e("ObAdsDatabaseHelper", "Database init already.");
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(AdsRepository.createTableSql());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i1) {
        // Any version change drops the table and its rows before onCreate rebuilds it empty.
        db.execSQL("DROP TABLE IF EXISTS tbl_ob_ads_master");
        onCreate(db);
    }

    public static AdsDatabaseHelper getInstance() {
        if (instance == null) {
            Log.e("ObAdsDatabaseHelper", "database is not initialized. call function init(Context) first.");
            // Callers that skip init(Context) get this exception rather than a null helper.
            throw new NullPointerException();
        } else {
            return instance;
        }
    }
}
