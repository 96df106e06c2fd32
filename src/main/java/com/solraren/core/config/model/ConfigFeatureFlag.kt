/*
 * Pairs each feature flag with the fixed string key it is identified by, and lets internal code
 * turn a raw key back into a flag. forKey scans the entries in declaration order and compares keys
 * exactly. Matching is case-sensitive, and an unknown key gives null rather than an exception.
 */
package com.solraren.core.config.model

/**
 * Enum names and keys do not always match: SURVEY uses "surveys" and WEBVIEW_JS_ERRORS uses
 * "webview_javascript_errors", so look flags up by key, not by name.
 */
public enum class ConfigFeatureFlag(
    public val key: String,
) {
    SESSION_RECORDING_ENABLED(key = "session_recording"),
    SESSION_REPLAY_ALLOW_STOP("session_replay_allow_stop"),
    SR_DETECT_ANIMATIONS("sr_detect_animations"),
    SESSION_REPLAY_HARMONIZED_MASKING("session_replay_harmonized_masking"),
    SR_MULTIWINDOW_FORCE_MASK("sr_multiwindow_force_mask"),
    SESSION_REPLAY_RELATIVE_POSITION("session_replay_relative_position"),
    API_ERRORS(key = "api_errors"),
    WEBVIEW_API_ERRORS(key = "webview_api_errors"),
    WEBVIEW_JS_ERRORS(key = "webview_javascript_errors"),
    WEBVIEW_HANDLE_DATA_ASSET("webview_handle_data_assets"),
    WEBVIEW_CUSTOM_ERRORS("webview_custom_errors"),
    WEBVIEW_DISABLE_TAG_INJECTION("webview_disable_tag_injection"),
    XPF_CAP_TIMESTAMP_OVERRIDE("xpf_cap_timestamp_override"),
    CRASH_REPORTER(key = "crash_reporter"),
    EXPOSURE_METRICS(key = "exposure_metrics"),
    /**
     * Case matters here: forKey("snapshot_capture_sr") returns null because the stored key ends in
     * uppercase "SR".
     */
    SNAPSHOT_CAPTURE_SR("snapshot_capture_SR"),
    TELEMETRY(key = "telemetry"),
    TELEMETRY_NETWORK(key = "telemetry_network"),
    TELEMETRY_TIME(key = "telemetry_time"),
    TELEMETRY_LIFECYCLE(key = "telemetry_lifecycle"),
    TELEMETRY_PUBLIC_USAGE(key = "telemetry_public_usage"),
    LOG_MONITORING(key = "log_monitoring"),
    HEATMAP(key = "heatmap"),
    HEATMAP_COMPOSE(key = "heatmap_compose"),
    SURVEY(key = "surveys"),
    DISABLE_ANALYTICS_TAP_ON_SCROLLING(key = "disable_analytics_tap_on_scrolling"),
    SIMPLIFIED_SNAPSHOTS(key = "simplified_snapshots"),
    SIMPLIFIED_SNAPSHOTS_HEATMAP(key = "simplified_snapshots_heatmap"),
    LONG_SNAPSHOT_REACT_NATIVE(key = "long_snapshot_react_native"),
    WEBVIEW_ENABLE_ONE_WEBVIEW_TAG(key = "webview_enable_one_webview_tag"),
    SEND_DATA_TO_LEGACY_PIPELINE(key = "send_data_to_legacy_pipeline"),
    SEND_DATA_TO_ONE_PIPELINE(key = "send_data_to_one_pipeline"),
    VISUAL_LABELER("visual_labeler"),
    ENABLE_UCSQ("enable_ucsq");

    public companion object {
        /**
         * Linear search over every entry. If two entries ever shared a key, the one declared first
         * would be returned.
         */
        internal fun forKey(key: String): ConfigFeatureFlag? = ConfigFeatureFlag.entries.find { it.key == key }
    }
}
