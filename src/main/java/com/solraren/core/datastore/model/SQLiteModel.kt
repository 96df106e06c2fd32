package com.solraren.core.datastore.model

import android.database.sqlite.SQLiteDatabase

/**
 * A row that knows how to store itself.
 */
internal interface SQLiteModel {
    /**
     * Returns whether the row was written.
     */
    fun writeToDb(db: SQLiteDatabase): Boolean
}
