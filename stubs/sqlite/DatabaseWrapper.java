// Stand-in for a database library's wrapper of an SQLiteDatabase.
package sqlite;

import android.database.sqlite.SQLiteDatabase;

public final class DatabaseWrapper {
    public final SQLiteDatabase database;

    public DatabaseWrapper(SQLiteDatabase database) { this.database = database; }
}
