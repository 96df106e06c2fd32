/*
 * Turns a project configuration delivered as a JSON string into the RemoteConfiguration protobuf
 * message, in two separate steps the caller runs in order. The JSON text is first decoded into the
 * JsonConfig.RootConfig model, with failures logged and reported as null. That model is then
 * copied field by field into the proto through the generated Kotlin DSL builders. Absent optional
 * values are skipped or replaced with empty lists or false, because proto fields cannot hold null.
 */
package com.solraren.core.config

import com.solraren.core.config.model.JsonConfig
import com.solraren.core.util.CsqLogger
import com.solraren.proto.state.v1.RemoteConfig
import com.solraren.proto.state.v1.RemoteConfigurationKt
import com.solraren.proto.state.v1.apiErrors
import com.solraren.proto.state.v1.bodyAttributePath
import com.solraren.proto.state.v1.clientMode
import com.solraren.proto.state.v1.collectionRule
import com.solraren.proto.state.v1.csInAppConfig
import com.solraren.proto.state.v1.customHeader
import com.solraren.proto.state.v1.featureFlag
import com.solraren.proto.state.v1.maskingRules
import com.solraren.proto.state.v1.maskingRulesFullMasking
import com.solraren.proto.state.v1.maskingRulesImageMasking
import com.solraren.proto.state.v1.maskingRulesScreenMasking
import com.solraren.proto.state.v1.maskingRulesTextMaskedPatterns
import com.solraren.proto.state.v1.maskingRulesTextMasking
import com.solraren.proto.state.v1.maskingRulesTextMaskingMaskOnly
import com.solraren.proto.state.v1.projectConfig
import com.solraren.proto.state.v1.remoteConfiguration
import com.solraren.proto.state.v1.sessionReplayConfig
import com.solraren.proto.state.v1.staticResourceManager
import com.solraren.proto.state.v1.survey
import com.solraren.proto.state.v1.surveyTargeting
import com.solraren.proto.state.v1.versionConstraints
import com.solraren.proto.state.v1.voiceOfCustomer
import com.solraren.proto.state.v1.webviewSettings
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

/* Configuration mapper class responsible for mapping SolraRen JSON config string to RemoteConfiguration
*/
internal class ConfigMapper {

    /**
     * With explicitNulls off, a nullable model property whose key is missing from the JSON decodes
     * as null instead of failing, so sparse configurations still parse.
     */
    private val format = Json { explicitNulls = false }

    /**
     * The logger is looked up lazily on first use, which happens only when decoding fails.
     */
    private val logger: CsqLogger by lazy { CsqLogger }

    /** Parses a RootConfig from a JSON configuration string.
      * After parsing the data, the root project id is copied into the project configuration, which is then returned.
      *
      * @param jsonString The JSON String configuration provided by SolraRen platform
      * @return Nullable RootConfig model class if the model class could be properly retrieved
     */
    fun decodeFromString(jsonString: String): JsonConfig.RootConfig? = try {
        // The decoded model is changed in place before it is returned. The root csProjectId is
        // copied into the nested project configuration, so that field has to be mutable. After the
        // call both levels hold the same id, for example "p-1" at the root and "p-1" in
        // projectConfig.
        format.decodeFromString<JsonConfig.RootConfig>(jsonString)
            .also { it.projectConfigurations.projectConfig.csProjectId = it.csProjectId }
    } catch (e: SerializationException) {
        // This catches malformed JSON and required keys that are missing or of the wrong type. The
        // caller only sees null and cannot tell which failure happened except through the log.
        logger.e("Failed to parse project configuration as String", e)
        null
    } catch (e: IllegalArgumentException) {
        // SerializationException is itself a subclass of IllegalArgumentException, so it has to be
        // caught first. This branch catches any other IllegalArgumentException thrown while
        // decoding. Exceptions of any other type are not caught and reach the caller.
        logger.e("Failed to parse JSON project configuration as String", e)
        null
    }

    /** Maps a JsonConfig.RootConfig instance to a RemoteConfiguration proto
     *
     * @param rootConfig The instance to be mapped
     * @return A RemoteConfig.RemoteConfiguration instance that duplicate the data contained in the given instance
     */
    fun mapModelClassToProto(rootConfig: JsonConfig.RootConfig):
        RemoteConfig.RemoteConfiguration {
        // This local holds the JSON model. Inside the builder below, projectConfig { } followed by
        // a lambda resolves to the generated proto builder function, this.projectConfig is the
        // proto field, and plain projectConfig.x reads from this local model. Renaming this local
        // would change which of them a line refers to.
        val projectConfig = rootConfig.projectConfigurations.projectConfig
        return remoteConfiguration {
            csProjectId = rootConfig.csProjectId
            // Proto setters take non-null values, so optional model fields are assigned only when
            // present. If environmentId is null, the field stays unset and reads back as the proto
            // default.
            rootConfig.environmentId?.let { environmentId = it }
            projectConfigurations =
                RemoteConfigurationKt.projectConfigurations {
                    this.projectConfig =
                        projectConfig {
                            // Some names differ between the model and the proto: trackingEnabled
                            // maps to enabled and bucketSize maps to bucket.
                            this.enabled = projectConfig.trackingEnabled
                            this.endpoint = projectConfig.endpoint
                            this.sample = projectConfig.sample
                            this.bucket = projectConfig.bucketSize
                            this.crashHandler = projectConfig.crashHandler
                            this.sessionTimeout = projectConfig.sessionTimeout
                            this.optOutByDefault = projectConfig.optOutByDefault
                            // clientMode, inAppConfig and sessionReplay are non-null in the model,
                            // so these sub-messages are always set on the proto.
                            this.clientMode =
                                clientMode {
                                    this.snapshot = projectConfig.clientMode.snapshot
                                    this.snapshotEndpoint = projectConfig.clientMode.snapshotEndpoint
                                }
                            this.inAppConfig =
                                csInAppConfig {
                                    this.enabled = projectConfig.inAppConfig.enabled
                                    this.activationKey = projectConfig.inAppConfig.activationKey
                                }
                            this.sessionReplay =
                                sessionReplayConfig {
                                    this.endpoint = projectConfig.sessionReplay.endpoint
                                    this.recordingRate = projectConfig.sessionReplay.recordingRate
                                    this.recordViaCellularNetwork = projectConfig.sessionReplay.recordViaCellularNetwork
                                    // Repeated proto fields have no setter, so they are filled
                                    // with addAll on the builder's list. This call is unqualified
                                    // but targets the sessionReplayConfig builder, the innermost
                                    // receiver.
                                    blockedAppVersions.addAll(projectConfig.sessionReplay.blockedAppVersions)
                                    this.recordingQualityWifi = projectConfig.sessionReplay.recordingQualityWifi
                                    this.recordingQualityCellular = projectConfig.sessionReplay.recordingQualityCellular
                                    this.srmEnabled = projectConfig.sessionReplay.srmEnabled
                                    this.srmEndpoint = projectConfig.sessionReplay.srmEndpoint
                                    this.userIdentifier = projectConfig.sessionReplay.userIdentifier
                                    this.etrEnabled = projectConfig.sessionReplay.etrEnabled
                                    this.maskingRules =
                                        maskingRules {
                                            this.fullMasking =
                                                maskingRulesFullMasking {
                                                    // fullMasking may be null. In that case each of the
                                                    // three lists falls back to emptyList(), and the
                                                    // fullMasking message is still set, only with empty
                                                    // lists. So a JSON file without fullMasking gives a
                                                    // present but empty proto message rather than an
                                                    // absent one.
                                                    this.app.addAll(projectConfig.sessionReplay.maskingRules.fullMasking?.app ?: emptyList())
                                                    this.sdk.addAll(projectConfig.sessionReplay.maskingRules.fullMasking?.sdk ?: emptyList())
                                                    this.flutterPlugin.addAll(projectConfig.sessionReplay.maskingRules.fullMasking?.flutterPlugin ?: emptyList())
                                                }
                                            // A null textMasking list adds nothing. Otherwise each
                                            // entry becomes one proto entry in the same order.
                                            // Nullable booleans default to false, so an entry with
                                            // only app set becomes isEnabled false and maskAllText
                                            // false.
                                            this.textMasking.addAll(
                                                projectConfig.sessionReplay.maskingRules.textMasking?.map { textMasking ->
                                                    maskingRulesTextMasking {
                                                        this.isEnabled = textMasking.isEnabled ?: false
                                                        this.app.addAll(textMasking.app)
                                                        this.maskAllText = textMasking.maskAllText ?: false
                                                        // maskOnly is assigned only when the JSON entry has
                                                        // one. Otherwise the proto field stays unset, unlike
                                                        // fullMasking above, which is always set.
                                                        textMasking.maskOnly?.let { maskOnly ->
                                                            this.maskOnly =
                                                                maskingRulesTextMaskingMaskOnly {
                                                                    this.maskInputFields = maskOnly.maskInputFields ?: false
                                                                    // A null maskedPatterns list gives an empty repeated
                                                                    // field. Each pattern is copied with the same
                                                                    // ordering.
                                                                    this.maskedPatterns.addAll(
                                                                        maskOnly.maskedPatterns?.map { maskedPattern ->
                                                                            maskingRulesTextMaskedPatterns {
                                                                                // label and fastLookupRegex are optional and are
                                                                                // copied only when non-null. regex is assigned
                                                                                // unconditionally because the model declares it
                                                                                // non-null.
                                                                                maskedPattern.label?.let { label = it }
                                                                                this.regex = maskedPattern.regex
                                                                                maskedPattern.fastLookupRegex?.let { fastLookupRegex = it }
                                                                            }
                                                                        } ?: emptyList(),
                                                                    )
                                                                }
                                                        }
                                                    }
                                                } ?: emptyList(),
                                            )
                                            // Image masking follows the same shape as text
                                            // masking. app is non-null in the model here, while
                                            // maskAllImages falls back to false.
                                            this.imageMasking.addAll(
                                                projectConfig.sessionReplay.maskingRules.imageMasking?.map { imageMasking ->
                                                    maskingRulesImageMasking {
                                                        this.app.addAll(imageMasking.app)
                                                        this.maskAllImages = imageMasking.maskAllImages ?: false
                                                    }
                                                } ?: emptyList(),
                                            )
                                            // Every list in a screen masking entry is nullable in
                                            // the model, so each one falls back to an empty list.
                                            // An entry with only maskedTitles therefore still
                                            // yields empty app and unmaskedTitles fields.
                                            this.screenMasking.addAll(
                                                projectConfig.sessionReplay.maskingRules.screenMasking?.map { it ->
                                                    maskingRulesScreenMasking {
                                                        this.app.addAll(it.app ?: emptyList())
                                                        this.maskedTitles.addAll(it.maskedTitles ?: emptyList())
                                                        this.unmaskedTitles.addAll(it.unmaskedTitles ?: emptyList())
                                                    }
                                                } ?: emptyList(),
                                            )
                                        }
                                }
                            // featureFlags is a non-null list in the model, so it is mapped
                            // directly without a fallback. name and enabled are always copied, and
                            // minVersion only when present.
                            this.featureFlags.addAll(
                                projectConfig.featureFlags.map { featureFlag ->
                                    featureFlag {
                                        this.name = featureFlag.name
                                        featureFlag.minVersion?.let { this.minVersion = it }
                                        this.enabled = featureFlag.enabled
                                        // blockedVersions is built only when the flag has one.
                                        // Inside it, each of the five platform lists is added only
                                        // when non-null, so a null list and an empty JSON list
                                        // both produce an empty repeated field.
                                        featureFlag.blockedVersions?.let { versionConstraints ->
                                            this.blockedVersions =
                                                versionConstraints {
                                                    versionConstraints.nativeSdkLegacy?.let { this.nativeSdkLegacy.addAll(it) }
                                                    versionConstraints.nativeSdkCsq?.let { this.nativeSdkCsq.addAll(it) }
                                                    versionConstraints.xpfSdk?.let { this.xpfSdk.addAll(it) }
                                                    versionConstraints.nativeOs?.let { this.nativeOs.addAll(it) }
                                                    versionConstraints.xpfFramework?.let { this.xpfFramework.addAll(it) }
                                                }
                                        }
                                    }
                                },
                            )
                            // Both encryption values are optional. Either can be set without the
                            // other, since each is checked separately.
                            projectConfig.encryptionPublicKeyId?.let { encryptionPublicKeyId = it }
                            projectConfig.encryptionPublicKey?.let { encryptionPublicKey = it }
                            // The apiErrors message is set only when the model has one. Its
                            // collectionRules list is non-null and is copied entry by entry.
                            projectConfig.apiErrors?.let { apiErrors ->
                                this.apiErrors =
                                    apiErrors {
                                        this.collectionRules.addAll(
                                            apiErrors.collectionRules.map { collectionRule ->
                                                collectionRule {
                                                    // url, statusCode and bodyContent are optional match
                                                    // criteria copied only when present. The three
                                                    // collect flags are always copied from the model.
                                                    collectionRule.url?.let { this.url = it }
                                                    collectionRule.statusCode?.let { this.statusCode = it }
                                                    collectionRule.bodyContent?.let { this.bodyContent = it }
                                                    this.collectQueryParams = collectionRule.collectQueryParams
                                                    this.collectRequestBody = collectionRule.collectRequestBody
                                                    this.collectResponseBody = collectionRule.collectResponseBody
                                                    // Each body attribute path and each custom header is
                                                    // copied one to one, with no filtering or
                                                    // deduplication, so duplicates in the JSON stay
                                                    // duplicates in the proto.
                                                    this.bodyAttributePaths.addAll(
                                                        collectionRule.bodyAttributePaths.map { bodyAttributePath ->
                                                            bodyAttributePath {
                                                                this.path = bodyAttributePath.path
                                                                this.encrypted = bodyAttributePath.encrypted
                                                                this.primary = bodyAttributePath.primary
                                                                this.type = bodyAttributePath.type
                                                            }
                                                        },
                                                    )
                                                    this.customHeaders.addAll(
                                                        collectionRule.customHeaders.map { customHeader ->
                                                            customHeader {
                                                                this.headerName = customHeader.headerName
                                                                this.encrypted = customHeader.encrypted
                                                                this.type = customHeader.type
                                                            }
                                                        },
                                                    )
                                                }
                                            },
                                        )
                                    }
                            }
                            // The webview message is always set. When both tagId and projectId are
                            // null, it is an empty message rather than an absent one.
                            this.webview =
                                webviewSettings {
                                    projectConfig.webView.tagId?.let { tagId = it }
                                    projectConfig.webView.projectId?.let { projectId = it }
                                }
                            // staticResourceManager is non-null in the model, so its enabled flag
                            // and endpoint are always copied.
                            this.staticResourceManager = staticResourceManager {
                                this.enabled = projectConfig.staticResourceManager.enabled
                                this.endpoint = projectConfig.staticResourceManager.endpoint
                            }
                            // The voice of customer section is set only when present. Each survey
                            // is then copied with all of its scalar fields, which are assigned
                            // unconditionally.
                            projectConfig.voc?.let { voc ->
                                this.voc = voiceOfCustomer {
                                    this.surveys.addAll(
                                        voc.surveys.map { survey ->
                                            survey {
                                                this.id = survey.id
                                                this.uuid = survey.uuid
                                                this.displayType = survey.displayType
                                                this.url = survey.url
                                                this.createdEpochTime = survey.createdEpochTime
                                                this.persistCondition = survey.persistCondition
                                                this.targetingRate = survey.targetingRate
                                                // Targeting entries keep their JSON order. Each
                                                // entry carries a component, a pattern and a
                                                // matchOperation, copied as they are without
                                                // validation.
                                                this.targeting.addAll(
                                                    survey.targeting.map { targeting ->
                                                        surveyTargeting {
                                                            this.component = targeting.component
                                                            this.pattern = targeting.pattern
                                                            this.matchOperation = targeting.matchOperation
                                                        }
                                                    }
                                                )
                                            }
                                        }
                                    )
                                }
                            }
                        }
                }
        }
    }
}
