/*
 * Holds the SDK's state for one user: a numeric user id, optional visitor and identity strings,
 * custom event properties, an optional DXA project and PA environment (each with an optional
 * nested session), and a partial analytics batch header. Every nested data class has a deepCopy
 * that calls deepCopy on its children, and protobuf values are rebuilt with an empty copy { }
 * block. SdkUser.deepCopy therefore walks the whole tree and returns one that shares none of these
 * nested objects.
 */
package com.solraren.core.statemanager.model

import com.solraren.proto.state.v1.State
import com.solraren.proto.state.v1.copy
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos
import com.solraren.proto.unifiedanalytics.ingest.v1.copy
import com.google.protobuf.Timestamp
import com.google.protobuf.copy

data class SdkUser(
    val javascriptCompatibleUserId: Long,
    val visitorId: String? = null,
    val identity: String? = null,
    val customEventProperties: Map<String, State.Value> = emptyMap(),
    val dxaProject: DXAProject? = null,
    val paEnvironment: PAEnvironment? = null,
    val partialBatchHeader: UnifiedAnalyticsEnvelopeProtos.BatchHeader? = null
) {

    /**
     * Fields not named here, such as the id, visitorId and identity, are carried over as they
     * stand by the generated data-class copy.
     */
    fun deepCopy() = copy(
        // Rebuild each proto message so the copy shares no instances with the original.
        customEventProperties = customEventProperties.mapValues { (_, value) -> value.copy { } },
        dxaProject = dxaProject?.deepCopy(),
        paEnvironment = paEnvironment?.deepCopy(),
        partialBatchHeader = partialBatchHeader?.copy { }
    )
    /**
     * Project id plus an optional session; deepCopy only replaces the session, because projectId
     * is a primitive.
     */
    data class DXAProject(
        val projectId: Long,
        val session: Session? = null
    ) {

        fun deepCopy() = copy(
            session = session?.deepCopy()
        )

        data class Session(
            val sessionNumber: Long,
            val lastScreenView: DXAScreenView? = null
        ) {

            fun deepCopy() = copy(
                lastScreenView = lastScreenView?.deepCopy()
            )
        }
    }

    data class PAEnvironment(
        val environmentId: Long,
        val session: Session? = null
    ) {

        fun deepCopy() = copy(
            session = session?.deepCopy()
        )

        /**
         * A pageview counts as tracked only when lastPageviewInfo.id differs from
         * unattributedScreenViewId. For example, if both are 7, hasTrackedPageview is false.
         */
        data class Session(
            val time: Timestamp,
            val sessionId: Long,
            val unattributedScreenViewId: Long,
            val lastPageviewInfo: ScreenView.PAPageviewInfo,
            val expirationDateInMilliseconds: Long
        ) {

            fun deepCopy() = copy(
                time = time.copy { },
                lastPageviewInfo = lastPageviewInfo.deepCopy()
            )

            /**
             * `true` if the current session has at least 1 pageview
             * `false` if there has been no pageview during this session.
             */
            val hasTrackedPageview: Boolean
                get() = lastPageviewInfo.id != unattributedScreenViewId
        }
    }
}
