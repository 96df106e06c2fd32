/*
 * Turns Android views and serialized hierarchy strings into NodeInfo records, and works out from
 * SDK state whether the legacy event pipeline should run. A view yields its class name, any given
 * text and label, and its id's resource name when one resolves. A hierarchy string yields name, id
 * and classes from its last "@...|" node only, while bracketed attributes are gathered from the
 * whole string.
 */
package io.heap.core.api

import android.content.res.Resources
import android.view.View
import com.solraren.core.statemanager.model.SdkState
import io.heap.core.api.model.NodeInfo

/**
 * Null text or label leaves that field unset; the id is set only when getViewId resolves a name.
 */
@Suppress("NestedBlockDepth")
fun View.toNodeInfo(text: String? = null, accessibilityLabel: String? = null): NodeInfo {
    return NodeInfo.Builder().apply {
        setNodeName(this@toNodeInfo.javaClass.name)
        if (text != null) setNodeText(text)
        if (accessibilityLabel != null) setAccessibilityLabel(accessibilityLabel)
        val viewId = getViewId(this@toNodeInfo)
        if (viewId != null) {
            setId(viewId)
        }
    }.build()
}

/**
 * Gives the full resource name of the view's id, or null when the view has no resources or the id
 * has no entry, which makes getResourceName throw NotFoundException.
 */
private fun getViewId(view: View): String? {
    try {
        if (view.resources != null) {
            return view.resources.getResourceName(view.id)
        }
    } catch (_: Resources.NotFoundException) {
        // ignore
    }
    return null
}

/**
 * Matches ";[key=value];" or ";[key];"; the lookarounds are zero-width, so attributes that share a
 * ";" can all be found.
 */
private val HIERARCHY_ATTRIBUTES_REGEX = "(?<=;\\[)([^=\\]]+)(?:=(.*?))?(?=];)".toRegex()

fun String.extractTargetNodeInfo(targetText: String?= null): NodeInfo? {
    if (isBlank()) return null
    
    // For "@div;|@a;#x;.btn;|" the padded string splits into ["", "div;", "a;#x;.btn;", ""] and
    // "a;#x;.btn;" is kept. With no "|@" separator, the single piece keeps its leading "|" and the
    // result is null.
    return ("|$this" + "@").split("|@").last { !it.isBlank() }.takeIf { !it.startsWith("|") && !it.endsWith("@") }?.let {
        val pattern = "([^;]+);?(?:#([^;]+);)?((?:\\.[^;]+;)*).*".toRegex()
        val match = pattern.find(it)

        match?.let {
            val name = match.groups[1]?.value ?: return null
            val id = match.groups[2]?.value
            val classes = match.groups[3]?.value?.trim()?.takeIf { it.isNotEmpty() }
                ?.split(";")
                ?.filter { it.isNotEmpty() }
                ?.map { it.drop(1) }
            // This reads the whole hierarchy string, so attributes and href may come from any
            // node, not only the target.
            val hierarchyAttributes = this.extractHierarchyAttributes()
            var href = hierarchyAttributes["href"]

            val nodeBuilder = NodeInfo.Builder().setNodeName(name).putAllAttributes(hierarchyAttributes)
                .apply {
                    targetText?.let(::setNodeText)
                    id?.let(::setId)
                    classes?.let { this.setNodeHtmlClass(it.joinToString(" ").trim()) }
                    href?.let(::setHref)
                }

            return nodeBuilder.build()
        }
    }
}

private val hierarchyAttributeMapper: (MatchResult) -> Pair<String, String>? = { results ->
    val key = results.groups[1]?.value
    key?.let {
        // A key with no "=value" maps to an empty string.
        key to results.groups[2]?.value.orEmpty()
    }
}

private fun String.extractHierarchyAttributes(): Map<String, String> {
    // toMap keeps the last value when a key repeats.
    return HIERARCHY_ATTRIBUTES_REGEX
        .findAll(this)
        .mapNotNull(hierarchyAttributeMapper)
        .toMap()
}

/**
 * True only when the service mode is not STOPPED and legacy PA events are enabled for collection.
 */
internal fun SdkState.shouldEnableLegacyEventPipeline() =
    paMode != SdkState.ServiceMode.STOPPED && pipelines.legacyPAEvents.isEnabledForCollection

/**
 * True when a state change flips that result in either direction.
 */
internal fun SdkState.Change.changedLegacyEventPipelineStatus() =
    current.shouldEnableLegacyEventPipeline() != original.shouldEnableLegacyEventPipeline()
