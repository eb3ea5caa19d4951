/*
 * Puts a platform SQLiteDatabase behind the SqliteDatabase interface, mostly by direct forwarding.
 * Queries go through rawQueryWithFactory with an empty argument array and a cursor factory, so
 * each SqliteQuery binds its own arguments into the compiled program through ProgramBinder before
 * the cursor is built. Transaction calls keep the platform's begin, mark-successful, end order.
 * compileStatement hands back a StatementWrapper around the compiled statement.
 */
package app.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;
import android.os.CancellationSignal;
import android.util.Pair;

import app.sqlitedb.SqliteDatabase;
import app.sqlitedb.SqliteQuery;
import app.sqlitedb.SimpleSqliteQuery;
import app.sqlitedb.SqliteStatement;

import java.util.List;

public class SqliteDatabaseWrapper implements SqliteDatabase {
	/**
	 * Shared empty selection-argument array; arguments never travel this way, because the query
	 * binds them itself inside the cursor factory.
	 */
	public static final String[] NO_ARGS = new String[0];

	public final SQLiteDatabase database;

	public SqliteDatabaseWrapper(SQLiteDatabase database) {
		this.database = database;
	}

	@Override
	public boolean isWriteAheadLoggingEnabled() {
		return this.database.isWriteAheadLoggingEnabled();
	}

	@Override
	public Cursor query(final SqliteQuery query, CancellationSignal cancellationSignal) {
		return this.database.rawQueryWithFactory(
				new SQLiteDatabase.CursorFactory() {
					@Override
					public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver driver, String editTable, SQLiteQuery program) {
						// Runs when the platform has compiled the SQL, letting the query bind its
						// values onto that program before a cursor wraps it.
						query.bindTo(new ProgramBinder(program));
						return new SQLiteCursor(driver, editTable, program);
					}
				}, query.getSql(), NO_ARGS, null, cancellationSignal);
	}

	@Override
	public boolean inTransaction() {
		return this.database.inTransaction();
	}

	@Override
	public void setTransactionSuccessful() {
		this.database.setTransactionSuccessful();
	}

	@Override
	public void execSQL(String sql, Object[] bindArgs) {
		this.database.execSQL(sql, bindArgs);
	}

	@Override
	public void beginTransactionNonExclusive() {
		this.database.beginTransactionNonExclusive();
	}

	@Override
	public void beginTransaction() {
		this.database.beginTransaction();
	}

	@Override
	public void close() {
		this.database.close();
	}

	@Override
	public void endTransaction() {
		this.database.endTransaction();
	}

	@Override
	public String getPath() {
		return this.database.getPath();
	}

	@Override
	public boolean isOpen() {
		return this.database.isOpen();
	}

	@Override
	public Cursor query(String query) {
		// A plain SQL string becomes a SimpleSqliteQuery and then takes the factory path below,
		// with no cancellation signal.
		return query(new SimpleSqliteQuery(query));
	}

	@Override
	public List<Pair<String, String>> getAttachedDbs() {
		return this.database.getAttachedDbs();
	}

	@Override
	public Cursor query(final SqliteQuery query) {
		// Same binding path as the cancellable overload above, minus the signal.
		return this.database.rawQueryWithFactory(new SQLiteDatabase.CursorFactory() {
					@Override
					public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver driver, String editTable, SQLiteQuery program) {
						query.bindTo(new ProgramBinder(program));
						return new SQLiteCursor(driver, editTable, program);
					}
				}, query.getSql(), NO_ARGS, null);
	}

	@Override
	public void execSQL(String sql) {
		this.database.execSQL(sql);
	}

	@Override
	public SqliteStatement compileStatement(String sql) {
		// Each call compiles a new statement, and closing the returned wrapper closes that
		// statement.
		return new StatementWrapper(this.database.compileStatement(sql));
	}
}
