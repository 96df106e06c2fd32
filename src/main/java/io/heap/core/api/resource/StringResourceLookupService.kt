/*
 * Maps displayed text to a resource name using a SQLite database shipped in the app assets.
 * Construction copies that asset to the app's database path when the file is missing or the app
 * version code exceeds the one recorded in shared preferences after the last successful copy.
 * Lookups match cleaned text against stored patterns, preferring the device's language-region,
 * then language, then default rows. Provider builds one instance lazily.
 */
package io.heap.core.api.resource

import android.content.Context
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.os.Build

import io.heap.core.logs.HeapLogger

import java.io.File
import java.io.FileOutputStream

/**
 * Coerced to at least 1 because SQLiteOpenHelper rejects versions below 1.
 */
public class StringResourceLookupService private constructor(private val context: Context) :
  SQLiteOpenHelper(
    context.applicationContext,
    DATABASE_NAME,
    null,
    getAppVersionCode(context).coerceAtLeast(1),
  ),
  ResourceLookupService {
  private val dbPath: File = context.getDatabasePath(DATABASE_NAME)

  init {
    ensureDatabaseFileExists()
  }

  /**
   * The schema comes from the copied asset file, so the helper creates and migrates nothing.
   */
  override fun onCreate(db: SQLiteDatabase) {}

  override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

  @Synchronized
  private fun ensureDatabaseFileExists() {
    val currentAppVersionCode = getAppVersionCode(context)
    val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    val lastInstalledVersion = prefs.getInt(KEY_LAST_INSTALLED_VERSION, -1)
    if (!dbPath.exists() || currentAppVersionCode > lastInstalledVersion) {
      // Closes any open handle before the database file is replaced.
      close()
      if (copyDatabaseFromAssets()) {
        // Recorded only after a successful copy, so a failed copy is retried on the next
        // construction.
        prefs.edit().putInt(KEY_LAST_INSTALLED_VERSION, currentAppVersionCode).apply()
      }
    }
  }

  private fun copyDatabaseFromAssets(): Boolean {
    return try {
      dbPath.parentFile?.mkdirs()

      context.assets.open(DATABASE_NAME).use { inputStream ->
        val tempFile = File(context.cacheDir, "temp_res.db")
        FileOutputStream(tempFile).use { outputStream ->
          inputStream.copyTo(outputStream)
        }

        // Written to a cache file first; if renaming fails, it is copied over the target with
        // overwrite and then removed.
        if (!tempFile.renameTo(dbPath)) {
          tempFile.copyTo(dbPath, overwrite = true)
          tempFile.delete()
        }
      }
      true
    } catch (e: Exception) {
      HeapLogger.trace("Failed to copy database from assets.", cause = e)
      false
    }
  }

  @Synchronized
  override fun getFullResourceName(searchValue: String): String? {
    val cleanValue =
      searchValue
        .replace(Regex("[\\u200E\\u200F\\u202A-\\u202E]"), "")
        .trim()

    val locale =
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        context.resources.configuration.locales[0]
      } else {
        @Suppress("DEPRECATION")
        context.resources.configuration.locale
      }
    // Builds the Android resource qualifier form: language "en" with country "US" gives "en-rUS";
    // an empty country gives "en".
    val deviceLanguageCountry =
      "${locale.language}${if (locale.country.isNotEmpty()) "-r${locale.country}" else ""}"

    // The input sits on the left of LIKE, so stored values act as patterns with backslash escapes;
    // only the best-ranked row is returned.
    val sql =
      """
      SELECT m.appId || ':' || m.type || '/' || s.res_name
      FROM string_map s
      JOIN metadata m ON s.meta_id = m.id
      WHERE ? LIKE s.value ESCAPE '\' 
      AND (s.locale = ? OR s.locale = ? OR s.locale = 'default') 
      ORDER BY 
          CASE 
              WHEN s.locale = ? THEN 1 
              WHEN s.locale = ? THEN 2 
              ELSE 3 
          END ASC
      LIMIT 1
      """.trimIndent()

    // Order must follow the five placeholders: text, then region and language for the filter, then
    // the same pair for ranking.
    val args =
      arrayOf(
        cleanValue,
        deviceLanguageCountry,
        locale.language,
        deviceLanguageCountry,
        locale.language,
      )

    return try {
      readableDatabase.rawQuery(sql, args).use { cursor ->
        if (cursor.moveToFirst()) cursor.getString(0) else null
      }
    } catch (e: Exception) {
      HeapLogger.debug("Resource lookup for string ($searchValue) failed to execute.", cause = e)
      null
    }
  }

  public class Provider(private val context: Context) : ResourceLookupService.Provider {
    /**
     * Lazy, so the asset copy runs on the first read of resourceLookupService.
     */
    private val stringResourceLookupService: StringResourceLookupService by lazy {
      StringResourceLookupService(context)
    }

    override val resourceLookupService: ResourceLookupService
      get() = stringResourceLookupService
  }

  public companion object {
    private const val DATABASE_NAME = "resource_map.db"
    private const val PREFS_NAME = "heap_res_db_prefs"
    private const val KEY_LAST_INSTALLED_VERSION = "last_installed_version"

    @Suppress("DEPRECATION")
    private fun getAppVersionCode(context: Context): Int {
      return try {
        val packageInfo =
          context.packageManager.getPackageInfo(
            context.packageName,
            0,
          )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
          (packageInfo.longVersionCode % Int.MAX_VALUE).toInt()
        } else {
          packageInfo.versionCode
        }
      } catch (e: PackageManager.NameNotFoundException) {
        // An unresolvable package falls back to version 1.
        1
      }
    }
  }
}
