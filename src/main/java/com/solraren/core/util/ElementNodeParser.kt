package com.solraren.core.util

import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos
import com.solraren.proto.unifiedanalytics.ingest.v1.elementNode
import com.solraren.proto.unifiedanalytics.ingest.v1.value

/**
 * The hierarchy from Compose nodes is in an array which looks like this:
 *
 * `|ClickableText|ComposeView;.layout.some_id;.ss_tw#23456;`
 *
 * The last node is the one containing the interesting information.
 * [parseElementNode] will parse the last node and extract the info to an [UnifiedAnalyticsCommonProtos.ElementNode].
 */
internal fun parseElementNode(hierarchy: String, targetText: String? = null): UnifiedAnalyticsCommonProtos.ElementNode? {
    // A blank or whitespace-only hierarchy yields null without parsing.
    val hierarchyToParse = hierarchy.takeIf { it.isNotBlank() }
    if (hierarchyToParse != null) {
        val paths = hierarchyToParse.split("|")
        // A leading or trailing "|" produces empty segments, so the last non-blank segment is
        // used; "|A|B|" parses "B".
        val lastNode = paths.findLast { !it.isBlank() } ?: return null
        // Only a last node prefixed with "@" is parsed; any other falls through to return null.
        if (lastNode.startsWith("@")) {
            // Example: "@Text;#id1;.a;.b;" gives name "Text", id "id1" and classes ".a;.b;".
            return HIERARCHY_NODE_REGEX.find(lastNode.removePrefix("@"))?.destructured?.let { match ->
                val (nodeName, nodeId, nodeClass) = match

                // An empty name makes the let return null, so the whole call returns null.
                val name = nodeName.takeIf { it.isNotEmpty() } ?: return@let null
                val id = nodeId.takeIf { it.isNotEmpty() }

                val classElements = nodeClass
                    .trim()
                    .takeIf { it.isNotEmpty() }
                    ?.split(";")
                    ?.filter { it.isNotEmpty() }
                    ?.map { it.removePrefix(".") }

                // Attributes come from the whole hierarchy, not only the last node; for a repeated
                // key the last occurrence wins.
                val attributes = extractHierarchyAttributes(hierarchy)

                elementNode {
                    this.nodeName = name
                    if (targetText != null) {
                        nodeText = targetText
                    }
                    if (id != null) {
                        this.nodeId = id
                    }
                    if (classElements != null) {
                        // Leading dots were removed, so ".a;.b;" becomes "a b", like an HTML class
                        // attribute.
                        nodeHtmlClass = classElements.joinToString(separator = " ").trim()
                    }
                    // href is copied to its own field and also stays in the attribute map.
                    attributes["href"]?.let { href = it }
                    this.attributes.putAll(attributes.mapValues { value { string = it.value } })
                }
            }
        }
    }
    return null
}

/**
 * Extracts all attributes for the given hierarchy.
 *
 * Example input (2 nodes): `|Root;.class-one;|+Sibling;.class-two;`
 */
private fun extractHierarchyAttributes(hierarchy: String): Map<String, String> {
    return HIERARCHY_ATTRIBUTES_REGEX
        .findAll(hierarchy)
        .mapNotNull { match ->
            val (key, rawValue) = match.destructured
            // A key without "=value" maps to an empty string because the unmatched group is empty.
            key.takeIf { it.isNotEmpty() }?.let { it to rawValue }
        }
        .toMap()
}

// Example of hierarchy: "|ClickableText|ComposeView;.layout.some_id;.ss_tw#23456;"
private val HIERARCHY_NODE_REGEX = "([^;]+);?(?:#([^;]+);)?((?:\\.[^;]+;)*).*".toRegex()

// Example of hierarchy: "|ClickableText|ComposeView;.layout.some_id;.ss_tw#23456;[key=value];[another_key=another_value];"
private val HIERARCHY_ATTRIBUTES_REGEX = "(?<=;\\[)([^=\\]]+)(?:=(.*?))?(?=];)".toRegex()
