package com.solraren.core.events

import com.solraren.core.statemanager.model.ScreenView
import com.solraren.core.statemanager.model.SdkState
import com.solraren.core.util.SDKLibraryInfo
import java.util.Date

/**
 * A supplier of screen views that [ScreenViewResolver] asks when it tags an event.
 */
internal interface ScreenViewSource {
    /**
     * The screen view this source holds as current, or null when it has none.
     */
    suspend fun activeScreenView(sourceLibrary: SDKLibraryInfo?, state: SdkState, timestamp: Date): ScreenView?

    /**
     * A fresh screen view standing in for [screenView] whose session ended, or null when this
     * source does not reissue it.
     */
    suspend fun reissueScreenView(screenView: ScreenView, sourceLibrary: SDKLibraryInfo?, state: SdkState, timestamp: Date): ScreenView?
}
