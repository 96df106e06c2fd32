/*
 * Converts messages from the unified-analytics ingest protobuf types into the collector-side
 * CommonProtos and TrackProtos types, with one extension function per source type. The larger
 * converters are built from the smaller ones: pageview info uses the URL and custom-variable
 * converters, element nodes and interactions use the value-map converter, and component
 * transitions run the element-node converter on each entry. Optional source fields are usually
 * guarded with has-checks so that unset fields stay unset in the output, while the remaining
 * fields are copied directly. Enum converters fold unknown, unrecognized and null inputs into the
 * target's unknown value. The functions keep no state, so they can be called in any order.
 */
package io.heap.core.api.event.mapping

import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsContextProtos
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos
import io.heap.core.common.proto.CommonProtos
import io.heap.core.common.proto.TrackProtos

/**
 * Copies three fields without has-checks. The source's bundleIdentifier is written to the target's
 * identifier field, so the field names differ across the mapping.
 */
internal fun UnifiedAnalyticsCommonProtos.ApplicationInfo.forCollectors(): CommonProtos.ApplicationInfo {
    val builder = CommonProtos.ApplicationInfo.newBuilder()

    builder.setName(this.name)
    builder.setVersionString(this.versionString)
    builder.setIdentifier(this.bundleIdentifier)

    return builder.build()
}

internal fun UnifiedAnalyticsCommonProtos.DeviceInfo.forCollectors(): CommonProtos.DeviceInfo {
    val builder = CommonProtos.DeviceInfo.newBuilder()

    builder.setModel(this.model)
    builder.setPlatform(this.platform)
    // The device type goes through the enum converter below rather than being copied by number,
    // because the two enums do not line up one to one.
    builder.setType(this.type.forCollectors())

    // Vendor and advertiser ids are only copied when the source reports them as set.
    if (this.hasVendorId()) {
        builder.setVendorId(this.vendorId)
    }
    if (this.hasAdvertiserId()) {
        builder.setAdvertiserId(this.advertiserId)
    }

    return builder.build()
}

internal fun UnifiedAnalyticsCommonProtos.DeviceInfo.DeviceType.forCollectors(): CommonProtos.DeviceInfo.DeviceType {
    // Web and native variants collapse onto one target value, so DEVICE_TYPE_TABLET_WEB and
    // DEVICE_TYPE_TABLET both become DEVICE_TYPE_TABLET. Listing every constant plus null makes
    // the when exhaustive without an else branch, so a newly added source constant would have to
    // be mapped here.
    return when(this) {
        UnifiedAnalyticsCommonProtos.DeviceInfo.DeviceType.DEVICE_TYPE_MOBILE, UnifiedAnalyticsCommonProtos.DeviceInfo.DeviceType.DEVICE_TYPE_MOBILE_WEB -> CommonProtos.DeviceInfo.DeviceType.DEVICE_TYPE_MOBILE
        UnifiedAnalyticsCommonProtos.DeviceInfo.DeviceType.DEVICE_TYPE_TABLET, UnifiedAnalyticsCommonProtos.DeviceInfo.DeviceType.DEVICE_TYPE_TABLET_WEB -> CommonProtos.DeviceInfo.DeviceType.DEVICE_TYPE_TABLET
        UnifiedAnalyticsCommonProtos.DeviceInfo.DeviceType.DEVICE_TYPE_DESKTOP, UnifiedAnalyticsCommonProtos.DeviceInfo.DeviceType.DEVICE_TYPE_DESKTOP_WEB -> CommonProtos.DeviceInfo.DeviceType.DEVICE_TYPE_DESKTOP
        UnifiedAnalyticsCommonProtos.DeviceInfo.DeviceType.DEVICE_TYPE_TV -> CommonProtos.DeviceInfo.DeviceType.DEVICE_TYPE_TV
        UnifiedAnalyticsCommonProtos.DeviceInfo.DeviceType.DEVICE_TYPE_WATCH -> CommonProtos.DeviceInfo.DeviceType.DEVICE_TYPE_WATCH
        UnifiedAnalyticsCommonProtos.DeviceInfo.DeviceType.DEVICE_TYPE_AUTOMOTIVE -> CommonProtos.DeviceInfo.DeviceType.DEVICE_TYPE_AUTOMOTIVE
        UnifiedAnalyticsCommonProtos.DeviceInfo.DeviceType.DEVICE_TYPE_HEADSET -> CommonProtos.DeviceInfo.DeviceType.DEVICE_TYPE_MOBILE // closest thing pa has
        // The unspecified value, values the runtime could not recognize, and null all end up as
        // the target's unknown value.
        UnifiedAnalyticsCommonProtos.DeviceInfo.DeviceType.DEVICE_TYPE_UNKNOWN_UNSPECIFIED, UnifiedAnalyticsCommonProtos.DeviceInfo.DeviceType.UNRECOGNIZED, null -> CommonProtos.DeviceInfo.DeviceType.DEVICE_TYPE_UNKNOWN_UNSPECIFIED
    }
}

internal fun UnifiedAnalyticsContextProtos.SessionInfo.forCollectors(): CommonProtos.SessionInfo {
    val builder = CommonProtos.SessionInfo.newBuilder()

    // The session id is taken from the id's javascriptCompatibleId and stored as its string form.
    // The start time goes to the target's time field.
    builder.setId(this.id.javascriptCompatibleId.toString())
    builder.setTime(this.sessionStartTime)

    return builder.build()
}

internal fun UnifiedAnalyticsCommonProtos.Value.toPaValue(): CommonProtos.Value {
    val builder = CommonProtos.Value.newBuilder()
    // Only the string member of the source Value is read, so every converted value is a string
    // value.
    builder.setString(this.string)
    return builder.build()
}

/**
 * mapValues keeps every key and builds a new map, so an empty source map gives an empty result.
 */
internal fun Map<String, UnifiedAnalyticsCommonProtos.Value>.toPaValueMap(): Map<String, CommonProtos.Value> {
    return mapValues { (_, originalValue) ->
        originalValue.toPaValue()
    }
}

// -------- ScreenView

internal fun UnifiedAnalyticsContextProtos.ScreenviewInfo.forCollectors(): CommonProtos.PageviewInfo {
    val builder = CommonProtos.PageviewInfo.newBuilder()
    // The id is stringified the same way as the session id.
    builder.setId(this.id.javascriptCompatibleId.toString())
    if (this.hasScreenName()) {
        builder.setComponentOrClassName(this.screenName)
    }
    // Source properties keep their keys and have their values converted to strings.
    builder.putAllSourceProperties(this.sourcePropertiesMap.toPaValueMap())

    // The custom variables list becomes a map through the list overload at the end of this file,
    // so variables with the same name collapse into one entry.
    builder.putAllProperties(this.customVariablesList.toPaValueMap())

    if (this.hasTitle()) {
        builder.setTitle(this.title)
    }
    // this one is required, as opposed to nullable
    builder.setTime(this.screenStartTime)
    if (this.hasUrl()) {
        // The URL converter copies its fields unconditionally, which is why it is called only when
        // a URL is present.
        builder.setUrl(this.url.forCollectors())
    }

    return builder.build()
}

internal fun UnifiedAnalyticsCommonProtos.URL.forCollectors(): CommonProtos.PageviewInfo.Url {
    val builder = CommonProtos.PageviewInfo.Url.newBuilder()
    // Path, domain, hash and query are copied without has-checks.
    builder.setPath(this.path)
    builder.setDomain(this.domain)
    builder.setHash(this.hash)
    builder.setQuery(this.query)
    return builder.build()
}

// ---------- LibraryInfo

internal fun UnifiedAnalyticsCommonProtos.LibraryInfo.forCollectors(): CommonProtos.LibraryInfo {
    val builder = CommonProtos.LibraryInfo.newBuilder()
    builder.setName(this.name)
    builder.setPlatform(this.platform)
    // The source's versionString is written to the target's version field.
    builder.setVersion(this.versionString)
    return builder.build()
}

// ---------- Event

internal fun UnifiedAnalyticsContextProtos.AppVisibility.forCollectors(): TrackProtos.Event.AppVisibility {
    return when(this) {
        // A direct one-to-one mapping for the two known states. The unspecified value,
        // unrecognized values and null all become the unknown value.
        UnifiedAnalyticsContextProtos.AppVisibility.APP_VISIBILITY_BACKGROUNDED ->
            TrackProtos.Event.AppVisibility.APP_VISIBILITY_BACKGROUNDED
        UnifiedAnalyticsContextProtos.AppVisibility.APP_VISIBILITY_FOREGROUNDED ->
            TrackProtos.Event.AppVisibility.APP_VISIBILITY_FOREGROUNDED
        UnifiedAnalyticsContextProtos.AppVisibility.APP_VISIBILITY_UNKNOWN_UNSPECIFIED, UnifiedAnalyticsContextProtos.AppVisibility.UNRECOGNIZED, null ->
            TrackProtos.Event.AppVisibility.APP_VISIBILITY_UNKNOWN_UNSPECIFIED
    }
}

// ---------- Interaction

internal fun UnifiedAnalyticsCommonProtos.ElementNode.forCollectors(): TrackProtos.ElementNode {
    // Each of the six string fields is copied only when set. Attributes are always copied through
    // the value-map converter.
    val builder = TrackProtos.ElementNode.newBuilder()

    if (this.hasNodeName()) {
        builder.setNodeName(this.nodeName)
    }
    if (this.hasNodeHtmlClass()) {
        builder.setNodeHtmlClass(this.nodeHtmlClass)
    }
    if (this.hasNodeId()) {
        builder.setNodeId(this.nodeId)
    }
    if (this.hasNodeText()) {
        builder.setNodeText(this.nodeText)
    }
    if (this.hasHref()) {
        builder.setHref(this.href)
    }
    if (this.hasAccessibilityLabel()) {
        builder.setAccessibilityLabel(this.accessibilityLabel)
    }
    builder.putAllAttributes(this.attributesMap.toPaValueMap())

    return builder.build()
}

// ---------- NotificationInteraction

internal fun UnifiedAnalyticsEventsProtos.NotificationInteraction.forCollectors(): TrackProtos.NotificationInteraction {
    val builder = TrackProtos.NotificationInteraction.newBuilder()
    // The source is always set, and an unset or unrecognized source maps to SOURCE_UNKNOWN. The
    // remaining fields are copied only when present.
    builder.setSource(this.notificationSource.forCollectors())
    if (this.hasTitleText()) {
        builder.setTitleText(this.titleText)
    }
    if (this.hasBodyText()) {
        builder.setBodyText(this.bodyText)
    }
    if (this.hasAction()) {
        builder.setAction(this.action)
    }
    if (this.hasCategory()) {
        builder.setCategory(this.category)
    }
    if (this.hasComponentOrClassName()) {
        builder.setComponentOrClassName(this.componentOrClassName)
    }

    return builder.build()
}

internal fun UnifiedAnalyticsEventsProtos.NotificationInteraction.NotificationSource.forCollectors(): TrackProtos.NotificationInteraction.NotificationSource {
    // Each known source maps to the constant with the same name, and the unknown, unrecognized and
    // null cases all become SOURCE_UNKNOWN.
    return when(this) {
        UnifiedAnalyticsEventsProtos.NotificationInteraction.NotificationSource.SOURCE_PUSH_SERVICE -> TrackProtos.NotificationInteraction.NotificationSource.SOURCE_PUSH_SERVICE
        UnifiedAnalyticsEventsProtos.NotificationInteraction.NotificationSource.SOURCE_GEOFENCE -> TrackProtos.NotificationInteraction.NotificationSource.SOURCE_GEOFENCE
        UnifiedAnalyticsEventsProtos.NotificationInteraction.NotificationSource.SOURCE_CALENDAR -> TrackProtos.NotificationInteraction.NotificationSource.SOURCE_CALENDAR
        UnifiedAnalyticsEventsProtos.NotificationInteraction.NotificationSource.SOURCE_TIME_INTERVAL -> TrackProtos.NotificationInteraction.NotificationSource.SOURCE_TIME_INTERVAL
        UnifiedAnalyticsEventsProtos.NotificationInteraction.NotificationSource.SOURCE_UNKNOWN, UnifiedAnalyticsEventsProtos.NotificationInteraction.NotificationSource.UNRECOGNIZED, null -> TrackProtos.NotificationInteraction.NotificationSource.SOURCE_UNKNOWN
    }
}

// ---------- InteractionEvent

internal fun UnifiedAnalyticsEventsProtos.InteractionEvent.forCollectors(kind: TrackProtos.Interaction.KindCase,
                                        builtin: TrackProtos.Interaction.BuiltinKind? = null,
                                        customName: String? = null): TrackProtos.Interaction.Builder {
    // Returns an unbuilt builder, so the caller can add more fields and must call build itself.
    val builder = TrackProtos.Interaction.newBuilder()
    // kind selects which argument is used. For example, kind CUSTOM with customName "tap" sets the
    // custom kind and ignores builtin. If the matching argument is null, or kind is any other
    // case, no kind is set.
    when(kind) {
        TrackProtos.Interaction.KindCase.BUILTIN -> {
            if (builtin != null) {
                builder.setBuiltin(builtin)
            }
        }
        TrackProtos.Interaction.KindCase.CUSTOM -> {
            if (customName != null) {
                builder.setCustom(customName)
            }
        }
        else -> {}
    }
    // The copy is mutable so that the derived entries below can be added. Those entries overwrite
    // any source property that has the same key.
    val sourceProperties = this.sourcePropertiesMap.toPaValueMap().toMutableMap()

    // The values below are added to the source properties of the interaction.
    if (this.hasPlaceholderText()) {
        val placeholderTextBuilder = CommonProtos.Value.newBuilder()
        placeholderTextBuilder.setString(this.placeholderText)
        sourceProperties["placeholder_text"] = placeholderTextBuilder.build()
    }
    if (this.hasPageIndex()) {
        val pageIndexBuilder = CommonProtos.Value.newBuilder()
        // The page index is stored as its decimal string, so a page index of 3 becomes "3".
        pageIndexBuilder.setString(this.pageIndex.toString())
        sourceProperties["page_index"] = pageIndexBuilder.build()
    }
    builder.putAllSourceProperties(sourceProperties)

    if (this.hasCallbackName()) {
        builder.setCallbackName(this.callbackName)
    }
    if (this.hasSerializedHierarchy()) {
        // The serialized hierarchy is written to the target's hierarchy field.
        builder.setHierarchy(this.serializedHierarchy)
    }
    // Nodes are converted one by one, keeping their order.
    builder.addAllNodes(this.nodesList.map { node ->
        node.forCollectors()
    })

    return builder
}

// -------- ComponentTransition

fun UnifiedAnalyticsEventsProtos.VisibleComponentTransitionEvent.forCollectors(): TrackProtos.ComponentTransition {
    val builder = TrackProtos.ComponentTransition.newBuilder()
    // Each list is mapped element by element through the element-node converter, and both lists
    // keep their order and length.
    builder.addAllInvisibleToVisible(this.invisibleToVisibleList.map {
        it.forCollectors()
    })
    builder.addAllVisibleToInvisible(this.visibleToInvisibleList.map {
        it.forCollectors()
    })

    return builder.build()
}

internal fun List<UnifiedAnalyticsCommonProtos.ScreenCustomVariable>.toPaValueMap(): Map<String, CommonProtos.Value> {
    // associate keeps the last entry for a repeated key. For example, two variables named "a" with
    // values "x" and then "y" produce a -> "y".
    return this.associate { variable ->
        Pair(variable.name, variable.toPaValue())
    }
}

internal fun UnifiedAnalyticsCommonProtos.ScreenCustomVariable.toPaValue(): CommonProtos.Value {
    // Only the string member of the variable's nested value is read.
    return CommonProtos.Value
        .newBuilder()
        .setString(this.value.string)
        .build()
}
