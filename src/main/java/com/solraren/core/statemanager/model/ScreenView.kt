/*
 * Models one screenview, built from either autocaptured or manual properties wrapped in a Source,
 * plus optional enrichment fields that only this module can assign. deepCopy returns an
 * independent copy by copying each nested model and each protobuf message. PAPageviewInfo can be
 * derived from a ScreenviewInfo message and its Source. The two extension functions return the
 * screenview only when its user and session match the persisted SDK state, and null otherwise.
 */
package com.solraren.core.statemanager.model

import android.net.Uri
import com.solraren.core.util.SDKLibraryInfo
import com.solraren.core.util.extensions.toStateValueMap
import com.solraren.proto.state.v1.State
import com.solraren.proto.state.v1.copy
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsContextProtos
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos
import com.solraren.proto.unifiedanalytics.ingest.v1.copy
import com.google.protobuf.Timestamp
import com.google.protobuf.copy
import kotlin.jvm.JvmStatic
import com.solraren.core.util.extensions.toStateValue
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos

/**
 * Model of a screenview in the SDK.
 */
public data class ScreenView(val source: Source) {
    /**
     * These properties sit in the class body, so the data-class equals, hashCode, toString and
     * copy consider only source. The internal setters mean only this module assigns them.
     */
    public var loadTimeMs: Long? = null
        internal set
    public var paPageviewInfo: PAPageviewInfo? = null
        internal set
    public var dxaScreenView: DXAScreenView? = null
        internal set
    public var screenViewInfo: UnifiedAnalyticsContextProtos.ScreenviewInfo? = null
        internal set
    public var user: SdkUser? = null
        internal set

    /**
     * Describes the batchHeader associated with the end of the screenview.
     */
    public var batchHeaderForEndOfScreenView: UnifiedAnalyticsEnvelopeProtos.BatchHeader? = null
        internal set

    /**
     * An empty copy block on a protobuf message builds a new message with the same fields.
     * loadTimeMs is an immutable Long, so it is assigned directly.
     */
    public fun deepCopy(): ScreenView {
        val result = ScreenView(source.deepCopy())
        result.paPageviewInfo = paPageviewInfo?.deepCopy()
        result.dxaScreenView = dxaScreenView?.deepCopy()
        result.screenViewInfo = screenViewInfo?.copy { }
        result.user = user?.deepCopy()
        result.loadTimeMs = loadTimeMs
        result.batchHeaderForEndOfScreenView = batchHeaderForEndOfScreenView?.copy { }
        return result
    }

    public data class PAPageviewInfo constructor(
        val id: Long,
        val time: Timestamp,
        val componentOrClassName: String? = null,
        val title: String? = null,
        val uri: Uri? = null,
        val properties: Map<String, State.Value> = mapOf(),
        val sourceProperties: Map<String, State.Value> = mapOf(),
        val source: Source? = null,
    ) {
        /**
         * The has-checks turn unset optional proto fields into null instead of passing on the
         * proto default value.
         */
        internal constructor(screenViewInfo: UnifiedAnalyticsContextProtos.ScreenviewInfo, source: Source) : this(
            id = screenViewInfo.id.javascriptCompatibleId,
            time = screenViewInfo.screenStartTime,
            componentOrClassName = screenViewInfo.screenName.takeIf { screenViewInfo.hasScreenName() },
            title = screenViewInfo.title.takeIf { screenViewInfo.hasTitle() },
            uri = source.uri,
            properties = screenViewInfo.customVariablesList.forPAPageview(),
            sourceProperties = screenViewInfo.sourcePropertiesMap.toStateValueMap(),
            source = source,
        )

        public fun getLibraryInfo(): SDKLibraryInfo? = source?.sourceLibraryInfo

        /**
         * The data-class copy is shallow, so each mutable or message-typed field is replaced. The
         * Uri is rebuilt by parsing its string form, and both maps are rebuilt with copied values.
         */
        public fun deepCopy(): PAPageviewInfo = copy(
            time = time.copy { },
            uri = uri?.let { Uri.parse(it.toString()) },
            properties = properties.mapValues { it.value.copy { } },
            sourceProperties = sourceProperties.mapValues { it.value.copy { } },
            source = source?.deepCopy(),
        )
    }

    public companion object {
        @JvmStatic
        public fun autocaptured(properties: AutocapturedScreenViewProperties): ScreenView = ScreenView(
            Source.Autocaptured(
                properties,
            ),
        )

        @JvmStatic
        public fun manual(properties: ManualScreenViewProperties): ScreenView = ScreenView(
            Source.Manual(
                properties,
            ),
        ).apply { loadTimeMs = properties.loadTimeMs }
    }
}

/**
 * Returns null if the user, DXA project or session is absent on either side. Otherwise the user
 * id, project id and session number must all match; for example, the same user and project with
 * session number 3 against a persisted 4 gives null.
 */
public fun ScreenView.ifMatchesPersistedDXASession(persistedState: State.SdkState): ScreenView? {
    val user = this.user ?: return null
    val dxa = user.dxaProject ?: return null
    val dxaSession = dxa.session ?: return null
    // The persisted user and session are checked for presence first, because the getters below
    // would otherwise read default messages.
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
 * Follows the same steps as the DXA check, but compares the PA environment id and session id
 * instead.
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
 * distinctBy keeps the first variable for each name before associate runs, so a list of a=1
 * followed by a=2 yields a map with only a=1, rather than the last value associate alone would
 * keep.
 */
internal fun List<UnifiedAnalyticsCommonProtos.ScreenCustomVariable>.forPAPageview(): Map<String, State.Value> = this
    .distinctBy { it.name }
    .associate { it.name to it.value.toStateValue() }
