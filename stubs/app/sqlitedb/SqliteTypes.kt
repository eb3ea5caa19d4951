// Stand-in types for androidx.sqlite.db's Support* interfaces under the names app.sqlite's copied framework wrappers implement: only the members those wrappers override.
package app.sqlitedb

import android.database.Cursor
import android.os.CancellationSignal
import android.util.Pair
import java.io.Closeable

/**
 * Unlike androidx's SupportSQLiteProgram, no clearBindings() is declared here; SqliteStatement
 * likewise lacks execute(), simpleQueryForLong() and simpleQueryForString().
 */
interface SqliteProgram : Closeable {
    fun bindNull(index: Int)
    fun bindLong(index: Int, value: Long)
    fun bindDouble(index: Int, value: Double)
    fun bindString(index: Int, value: String)
    fun bindBlob(index: Int, value: ByteArray)
}

interface SqliteStatement : SqliteProgram {
    fun executeInsert(): Long
    fun executeUpdateDelete(): Int
}

/**
 * No getArgCount(), unlike SupportSQLiteQuery.
 */
interface SqliteQuery {
    fun getSql(): String
    fun bindTo(program: SqliteProgram)
}

/** A query without arguments, so binding adds nothing. */
class SimpleSqliteQuery(private val query: String) : SqliteQuery {
    override fun getSql() = query
    override fun bindTo(program: SqliteProgram) {}
}

interface SqliteDatabase : Closeable {
    fun compileStatement(sql: String): SqliteStatement
    fun beginTransaction()
    fun beginTransactionNonExclusive()
    fun endTransaction()
    fun setTransactionSuccessful()
    fun inTransaction(): Boolean
    fun query(query: String): Cursor
    fun query(query: SqliteQuery): Cursor
    fun query(query: SqliteQuery, cancellationSignal: CancellationSignal?): Cursor
    fun execSQL(sql: String)
    fun execSQL(sql: String, bindArgs: Array<Any?>)
    fun isOpen(): Boolean
    fun getPath(): String?
    fun getAttachedDbs(): List<Pair<String, String>>?
    fun isWriteAheadLoggingEnabled(): Boolean
}
