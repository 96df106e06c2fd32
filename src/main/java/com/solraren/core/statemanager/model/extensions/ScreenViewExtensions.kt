/*
 * Decides whether a screen view belongs to the live session by checking the in-memory user's
 * sessions and the persisted state.
 */
package com.solraren.core.statemanager.model.extensions

import com.solraren.core.statemanager.model.ScreenView
import com.solraren.core.statemanager.model.SdkState
import com.solraren.core.statemanager.model.SdkUser
import com.solraren.core.statemanager.model.ifMatchesPersistedDXASession
import com.solraren.core.statemanager.model.ifMatchesPersistedPASession

/**
 * Checks if the screen view is a screen view of the active session.
 */
internal fun ScreenView.hasActiveSession(state: SdkState): Boolean {
    // True when the user's PA environment or DXA project has a session; a null user gives false.
    val hasActiveSession =
        state.sdkUser?.paEnvironment?.session != null || state.sdkUser?.dxaProject?.session != null

    // A live session alone is not enough: the persisted PA or DXA session lookup must also return
    // non-null.
    return hasActiveSession &&
        (ifMatchesPersistedPASession(state.persistedState) != null || ifMatchesPersistedDXASession(state.persistedState) != null)
}
