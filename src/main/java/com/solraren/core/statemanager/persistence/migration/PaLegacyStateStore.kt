/*
 * Reads the newest legacy state file from the app's files directory and parses it as a
 * LegacyHeapSdkState proto. The matching files found by the last load are kept in heapFiles, so
 * removeAllStateFiles deletes only files seen by an earlier loadLastModifiedState call.
 */
package com.solraren.core.statemanager.persistence.migration

import android.content.Context
import com.solraren.core.util.CsqLogger
import com.solraren.proto.state.v1.LegacyState
import java.io.File
import java.io.FileInputStream
import java.io.IOException

class PaLegacyStateStore(private val context: Context) {
  private var heapFiles = emptyList<File>()

  fun loadLastModifiedState(): LegacyState.LegacyHeapSdkState? {
    return try {
      heapFiles = context
        .filesDir
        ?.listFiles()
        ?.filter { it.name.startsWith(HEAP_FILE_NAME) }
        ?.sortedByDescending { it.lastModified() }
        .orEmpty()
      if (heapFiles.isEmpty()) return null

      val heapFile = heapFiles.first()
      FileInputStream(heapFile).use { inputStream ->
        LegacyState.LegacyHeapSdkState.parseFrom(inputStream)
      }
    } catch (e: IOException) {
      CsqLogger.e("Exception while loading legacy heap state", e)
      // A protobuf parse failure is an IOException, so corrupt files are deleted here too.
      removeAllStateFiles()
      null
    } catch (e: SecurityException) {
      CsqLogger.e("Exception while loading legacy heap state", e)
      removeAllStateFiles()
      null
    }
  }

  fun removeAllStateFiles() {
    heapFiles.forEach { heapFile ->
      try {
        heapFile.delete()
      } catch (e: SecurityException) {
        CsqLogger.e("Exception while deleting legacy heap state file: ${heapFile.path}", e)
      }
    }
  }

  companion object {
    const val HEAP_FILE_NAME = "heap-state-"
  }
}
