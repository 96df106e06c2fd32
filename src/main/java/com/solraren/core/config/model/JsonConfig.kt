/*
 * Models the remote configuration JSON as kotlinx.serialization classes nested in one object.
 * RootConfig holds the project id, an optional environment and, through a wrapper, the
 * ProjectConfig. ProjectConfig branches into client mode, in-app settings, session replay with its
 * masking rules, feature flags, API error collection, web view, static resources and surveys. A
 * property with a default may be left out of the JSON, and the default is then used. Many nullable
 * properties have no default, so a value of null stays distinct from an empty list or false.
 */
package com.solraren.core.config.model

import kotlinx.serialization.Serializable

/**
 * The remote configuration as the JSON document serves it; [com.solraren.core.config.ConfigMapper]
 * reads it into the proto. Optional values are nullable; the other values default to what an
 * absent field means.
 */
internal object JsonConfig {

    /**
     * csProjectId is required here, while environmentId may be null.
     */
    @Serializable
    data class RootConfig(
        val csProjectId: Long,
        val environmentId: String?,
        val projectConfigurations: ProjectConfigurations,
    )

    /**
     * A wrapper with a single field that gives the JSON its nesting.
     */
    @Serializable
    data class ProjectConfigurations(val projectConfig: ProjectConfig)

    /**
     * ProjectConfig has its own csProjectId, which is 0 when the nested object omits it; it is the
     * only var in this object, so it can be changed after decoding. optOutByDefault defaults to
     * true, while every other Boolean here defaults to false.
     */
    @Serializable
    data class ProjectConfig(
        var csProjectId: Long = 0,
        val trackingEnabled: Boolean = false,
        val endpoint: String = "",
        val sample: Double = 0.0,
        val bucketSize: Int = DEFAULT_BUCKET_FULL_ROLLOUT,
        val crashHandler: Boolean = false,
        val sessionTimeout: Int = DEFAULT_SESSION_TIMEOUT_MILLIS,
        val optOutByDefault: Boolean = true,
        val clientMode: ClientMode = ClientMode(),
        val inAppConfig: InAppConfig = InAppConfig(),
        val sessionReplay: SessionReplay = SessionReplay(),
        val featureFlags: List<FeatureFlag> = emptyList(),
        val encryptionPublicKeyId: Int?,
        val encryptionPublicKey: String?,
        val apiErrors: ApiErrors?,
        val webView: WebView = WebView(null, null),
        val staticResourceManager: StaticResourceManager = StaticResourceManager(),
        val voc: Voc?,
    )

    /**
     * When absent, snapshot is off and the endpoint is empty.
     */
    @Serializable
    data class ClientMode(val snapshot: Boolean = false, val snapshotEndpoint: String = "")

    /**
     * When absent, in-app is off and activationKey is empty.
     */
    @Serializable
    data class InAppConfig(val enabled: Boolean = false, val activationKey: String = "")

    /**
     * When absent, every field is off, zero or empty, and maskingRules holds four nulls rather
     * than empty lists.
     */
    @Serializable
    data class SessionReplay(
        val endpoint: String = "",
        val recordingRate: Double = 0.0,
        val recordViaCellularNetwork: Boolean = false,
        val blockedAppVersions: List<String> = emptyList(),
        val recordingQualityWifi: String = "",
        val recordingQualityCellular: String = "",
        val srmEnabled: Boolean = false,
        val srmEndpoint: String = "",
        val userIdentifier: Boolean = false,
        val etrEnabled: Boolean = false,
        val maskingRules: MaskingRules = MaskingRules(null, null, null, null),
    )

    /**
     * Any of the four masking kinds may be null, independently of the others.
     */
    @Serializable
    data class MaskingRules(
        val fullMasking: FullMasking?,
        val textMasking: List<TextMasking>?,
        val imageMasking: List<ImageMasking>?,
        val screenMasking: List<ScreenMasking>?,
    )

    /**
     * A list that is left out decodes as empty.
     */
    @Serializable
    data class FullMasking(
        val app: List<String> = emptyList(),
        val sdk: List<String> = emptyList(),
        val flutterPlugin: List<String> = emptyList(),
    )

    /**
     * isEnabled and maskAllText are nullable, so an absent value can be told apart from false.
     */
    @Serializable
    data class TextMasking(
        val isEnabled: Boolean?,
        val app: List<String> = emptyList(),
        val maskAllText: Boolean?,
        val maskOnly: MaskOnly?,
    )

    /**
     * Both fields are nullable and have no defaults.
     */
    @Serializable
    data class MaskOnly(val maskInputFields: Boolean?, val maskedPatterns: List<MaskedPattern>?)

    /**
     * Only regex is required; label and fastLookupRegex may be null.
     */
    @Serializable
    data class MaskedPattern(val label: String?, val regex: String, val fastLookupRegex: String?)

    /**
     * app defaults to empty, and maskAllImages may be null.
     */
    @Serializable
    data class ImageMasking(val app: List<String> = emptyList(), val maskAllImages: Boolean?)

    /**
     * All three lists are nullable and have no defaults.
     */
    @Serializable
    data class ScreenMasking(val app: List<String>?, val maskedTitles: List<String>?, val unmaskedTitles: List<String>?)

    /**
     * enabled defaults to false, so a flag listed without it decodes as off.
     */
    @Serializable
    data class FeatureFlag(
        val name: String,
        val minVersion: String?,
        val enabled: Boolean = false,
        val blockedVersions: VersionConstraints?,
    )

    /**
     * Each list of version strings may be null, independently of the others.
     */
    @Serializable
    data class VersionConstraints(
        val nativeSdkLegacy: List<String>?,
        val nativeSdkCsq: List<String>?,
        val xpfSdk: List<String>?,
        val nativeOs: List<String>?,
        val xpfFramework: List<String>?,
    )

    /**
     * With no collectionRules, the list is empty.
     */
    @Serializable
    data class ApiErrors(val collectionRules: List<CollectionRule> = emptyList())

    /**
     * url, statusCode and bodyContent may be null; each collect flag defaults to false.
     */
    @Serializable
    data class CollectionRule(
        val url: String?,
        val statusCode: Int?,
        val bodyContent: String?,
        val collectQueryParams: Boolean = false,
        val collectRequestBody: Boolean = false,
        val collectResponseBody: Boolean = false,
        val bodyAttributePaths: List<BodyAttributePath> = emptyList(),
        val customHeaders: List<CustomHeader> = emptyList(),
    )

    /**
     * Only path is required; encrypted and primary default to false, and type defaults to an empty
     * string.
     */
    @Serializable
    data class BodyAttributePath(val path: String, val encrypted: Boolean = false, val primary: Boolean = false, val type: String = "")

    /**
     * Only headerName is required.
     */
    @Serializable
    data class CustomHeader(val headerName: String, val encrypted: Boolean = false, val type: String = "")

    /**
     * ProjectConfig falls back to WebView(null, null) when webView is absent.
     */
    @Serializable
    data class WebView(val tagId: String?, val projectId: Long?)

    /**
     * When absent, the manager is disabled and endpoint is empty.
     */
    @Serializable
    data class StaticResourceManager(val enabled: Boolean = false, val endpoint: String = "")

    /**
     * Without surveys, the list is empty.
     */
    @Serializable
    data class Voc(val surveys: List<Survey> = emptyList())

    /**
     * Every field except targeting is required; targetingRate is a Float.
     */
    @Serializable
    data class Survey(
        val id: Int,
        val uuid: String,
        val displayType: String,
        val url: String,
        val createdEpochTime: Long,
        val persistCondition: String,
        val targetingRate: Float,
        val targeting: List<SurveyTargeting> = emptyList(),
    )

    /**
     * All three strings are required.
     */
    @Serializable
    data class SurveyTargeting(val component: String, val pattern: String, val matchOperation: String)
}
