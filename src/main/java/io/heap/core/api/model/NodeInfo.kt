/*
 * Describes one element as nullable text fields plus a string attribute map, and turns it into the
 * unified-analytics protobuf element node. Callers either construct it directly or fill a Builder
 * step by step. forUnifiedAnalytics then copies only the fields that are set and wraps each
 * attribute value as a string value.
 */
package io.heap.core.api.model

import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos

/**
 * An element taking part in an interaction or a component transition.
 */
data class NodeInfo(
    val nodeName: String?,
    val nodeText: String?,
    val accessibilityLabel: String?,
    val id: String?,
    val nodeHtmlClass: String?,
    val href: String?,
    val attributes: Map<String, String>,
) {
    /**
     * Unset values stay unset in the element node; attribute values become string values.
     */
    fun forUnifiedAnalytics(): UnifiedAnalyticsCommonProtos.ElementNode =
        UnifiedAnalyticsCommonProtos.ElementNode.newBuilder().also { node ->
            nodeName?.let(node::setNodeName)
            nodeText?.let(node::setNodeText)
            accessibilityLabel?.let(node::setAccessibilityLabel)
            id?.let(node::setNodeId)
            nodeHtmlClass?.let(node::setNodeHtmlClass)
            href?.let(node::setHref)
            node.putAllAttributes(
                attributes.mapValues { (_, value) ->
                    UnifiedAnalyticsCommonProtos.Value.newBuilder().setString(value).build()
                },
            )
        }.build()

    /**
     * Collects fields one call at a time. Each setter returns the builder itself so calls chain,
     * and a field set twice keeps the last value.
     */
    class Builder {
        private var nodeName: String? = null
        private var nodeText: String? = null
        private var accessibilityLabel: String? = null
        private var id: String? = null
        private var nodeHtmlClass: String? = null
        private var href: String? = null
        // Keeps insertion order; a key given again by a later putAllAttributes call takes the
        // later value.
        private val attributes = LinkedHashMap<String, String>()

        fun setNodeName(value: String) = apply { nodeName = value }

        fun setNodeText(value: String) = apply { nodeText = value }

        fun setAccessibilityLabel(value: String) = apply { accessibilityLabel = value }

        fun setId(value: String) = apply { id = value }

        fun setNodeHtmlClass(value: String) = apply { nodeHtmlClass = value }

        fun setHref(value: String) = apply { href = value }

        fun putAllAttributes(values: Map<String, String>) = apply { attributes.putAll(values) }

        // toMap copies the attributes, so later calls on this builder do not change a NodeInfo
        // already built.
        fun build() = NodeInfo(nodeName, nodeText, accessibilityLabel, id, nodeHtmlClass, href, attributes.toMap())
    }
}
