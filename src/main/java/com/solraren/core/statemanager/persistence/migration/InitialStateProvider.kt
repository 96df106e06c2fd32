/*
 * Builds the first SdkState by running the DXA migration and then the PA migration over the
 * default proto state, and returns null when neither changed anything.
 */
package com.solraren.core.statemanager.persistence.migration

import android.content.Context
import com.solraren.core.statemanager.model.SdkState
import com.solraren.core.util.ApplicationInfoBuilder
import com.solraren.core.util.CsqLogger
import com.solraren.core.util.InfoBuilder

class InitialStateProvider(private val context: Context) {
  private val paLegacyStore: PaLegacyStateStore by lazy {
    PaLegacyStateStore(context)
  }

  private val infoProvider: InfoBuilder.Provider by lazy {
    ApplicationInfoBuilder.Provider(context)
  }

  fun loadInitialState(): SdkState? {
    val migratedState = SdkState.defaultProtoState
      .applyDxaMigration(context)
      .applyPaMigration(paLegacyStore, context)

    // Equality with the default means no legacy data was found, so callers get null rather than a
    // default state.
    if (migratedState == SdkState.defaultProtoState) return null

    CsqLogger.d("DXA Migration Initial state loaded with migrations applied $migratedState")
    return SdkState(
      migratedState,
      infoBuilder = infoProvider.infoBuilder,
    )
  }
}
