package com.solraren.core.statemanager.model

import com.solraren.core.util.extensions.toStateValue
import com.solraren.proto.state.v1.State
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos

/**
 * Returns this screenview only when user id, DXA project id and session number all equal the
 * persisted ones; null if any is missing on either side.
 */
public fun ScreenView.ifMatchesPersistedDXASession(persistedState: State.SdkState): ScreenView? {
    val user = this.user ?: return null
    val dxa = user.dxaProject ?: return null
    val dxaSession = dxa.session ?: return null
    if (!persistedState.hasUser() || !persistedState.user.hasSession()) {
        return null
    }
    val persisted = persistedState.user

    val sameUser = user.javascriptCompatibleUserId == persisted.javascriptCompatibleUserId
    val sameDxaProject = dxa.projectId == persisted.dxaProjectId
    val sameSession = dxaSession.sessionNumber == persisted.session.sessionNumber

    return if (sameUser && sameDxaProject && sameSession) this else null
}

/**
 * Same check for PA: user id, environment id and session id must all match, otherwise null.
 */
public fun ScreenView.ifMatchesPersistedPASession(persistedState: State.SdkState): ScreenView? {
    val user = this.user ?: return null
    val pa = user.paEnvironment ?: return null
    val paSession = pa.session ?: return null
    if (!persistedState.hasUser() || !persistedState.user.hasSession()) {
        return null
    }
    val persisted = persistedState.user

    val sameUser = user.javascriptCompatibleUserId == persisted.javascriptCompatibleUserId
    val sameEnvironment = pa.environmentId == persisted.paEnvironmentId
    val sameSession = paSession.sessionId == persisted.session.sessionId

    return if (sameUser && sameEnvironment && sameSession) this else null
}

/**
 * distinctBy keeps the first variable per name, so [a=1, a=2] yields {a=1}.
 */
internal fun List<UnifiedAnalyticsCommonProtos.ScreenCustomVariable>.forPAPageview(): Map<String, State.Value> = this
    .distinctBy { it.name }
    .associate { it.name to it.value.toStateValue() }
