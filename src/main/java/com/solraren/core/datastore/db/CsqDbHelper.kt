/*
 * Creates and opens the SQLite database that holds the pending-events table. It turns on foreign
 * key enforcement on each writable open and can close and delete the database file.
 */
package com.solraren.core.datastore.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.solraren.core.datastore.model.PendingEvent
import com.solraren.core.util.CsqLogger

internal class CsqDbHelper(context: Context) : SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        PendingEvent.createTable(db)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Only logs, so a version bump would leave the existing schema unchanged.
        CsqLogger.d("CSQ DB onUpgrade is not supported.")
    }

    override fun onOpen(db: SQLiteDatabase) {
        super.onOpen(db)
        if (!db.isReadOnly) {
            db.execSQL("PRAGMA foreign_keys=ON;")
        }
    }

    fun deleteDbFile(context: Context): Boolean {
        // Closes this helper's connection first, so the file is not deleted while the helper still
        // holds it open.
        close()
        val file = context.getDatabasePath(databaseName)
        // Both a false result and a thrown exception give false, and an exception is logged first.
        return runCatching { SQLiteDatabase.deleteDatabase(file) }.onFailure {
            CsqLogger.e("Deletion of database file failed: ${it.message}")
        }.getOrDefault(false)
    }

    companion object {
        private const val DB_NAME = "com.solraren.db"
        private const val DB_VERSION = 1
    }
}
