/*
 * Holds the analytics event names as public string constants; the class has no behaviour and
 * cannot be instantiated. Each field is a compile-time constant, so Java copies its value into
 * every class that reads it, and a changed value reaches those callers only after they are
 * recompiled. The value, not the constant name, is the string a caller gets. Two naming styles are
 * mixed: a few lifecycle and promo events use upper snake case values, and the rest use PascalCase
 * values.
 */
package com.daldeto.GlooTV1;

/**
 * Central catalog of analytics event names for GlooTV.
 */
public final class GlooAnalyticsEvents {

    /**
     * Private and empty so that no instance of the catalog can be created; only the static fields
     * are meant to be used.
     */
    private GlooAnalyticsEvents() {
    }

    /**
     * Through PROMO_CLICK, every value except that of PLAYLIST_ENDED is upper snake case, and most
     * of them match their constant names exactly.
     */
    public static final String APP_EXITED = "APP_EXITED";
    public static final String APP_ACTIVE = "APP_ACTIVE";
    public static final String PLAYLIST_STARTED = "PLAYLIST_STARTED";
    /**
     * The constant named PLAYLIST_ENDED holds the PascalCase value PlaylistEnded. The upper snake
     * value PLAYLIST_ENDED belongs to PLAYLIST_ENDED_LIFECYCLE below. They are two different event
     * names, so choose the constant by the string that must be sent.
     */
    public static final String PLAYLIST_ENDED = "PlaylistEnded";
    public static final String PLAYLIST_ACTIVE = "PLAYLIST_ACTIVE";
    public static final String PLAYLIST_EXITED = "PLAYLIST_EXITED";
    public static final String PLAYLIST_CONTENT_VISIBLE = "PLAYLIST_CONTENT_VISIBLE";
    /**
     * The name of this constant differs from its value; its value is the upper snake form of
     * PLAYLIST_ENDED.
     */
    public static final String PLAYLIST_ENDED_LIFECYCLE = "PLAYLIST_ENDED";
    public static final String PROMO_CLICK = "PROMO_CLICK";
    /**
     * The three asset-type events share the UPA suffix and differ only in their Web, Video or
     * Image prefix.
     */
    public static final String WEB_ASSET_UPA = "WebAssetUPA";
    public static final String VIDEO_ASSET_UPA = "VideoAssetUPA";
    public static final String IMAGE_ASSET_UPA = "ImageAssetUPA";
    public static final String ASSET_CACHE_SAVE_ERROR = "AssetCacheSaveError";
    public static final String ASSET_CACHE_ERROR = "AssetCacheError";
    public static final String PRE_LOAD_ASSETS_STARTED = "PreLoadAssetsStarted";
    /**
     * These are the video cache outcomes, each a separate string: a full hit, a partial hit, a
     * miss, stream-only, unavailable, and eviction. A caller tells a partial hit from a full one
     * only by which constant it passes.
     */
    public static final String VIDEO_CACHE_HIT = "VideoCacheHit";
    public static final String VIDEO_CACHE_PARTIAL_HIT = "VideoCachePartialHit";
    public static final String VIDEO_CACHE_MISS = "VideoCacheMiss";
    public static final String VIDEO_CACHE_STREAM_ONLY = "VideoCacheStreamOnly";
    public static final String VIDEO_CACHE_UNAVAILABLE = "VideoCacheUnavailable";
    public static final String VIDEO_CACHE_ENTRY_EVICTED = "VideoCacheEntryEvicted";
    /**
     * This block of video player events covers buffering start and recovery, first frame,
     * readiness, errors, scheduled retries, completion, waiting for the network, and scheduled
     * player recreation.
     */
    public static final String VIDEO_BUFFERING_STARTED = "VideoBufferingStarted";
    public static final String VIDEO_BUFFERING_RECOVERED = "VideoBufferingRecovered";
    public static final String VIDEO_FIRST_FRAME_RENDERED = "VideoFirstFrameRendered";
    public static final String VIDEO_PLAYBACK_READY = "VideoPlaybackReady";
    public static final String VIDEO_PLAYBACK_ERROR = "VideoPlaybackError";
    public static final String VIDEO_PLAYBACK_RETRY_SCHEDULED = "VideoPlaybackRetryScheduled";
    public static final String VIDEO_PLAYBACK_COMPLETED = "VideoPlaybackCompleted";
    public static final String VIDEO_PLAYBACK_WAITING_FOR_NETWORK = "VideoPlaybackWaitingForNetwork";
    public static final String VIDEO_PLAYER_RECREATION_SCHEDULED = "VideoPlayerRecreationScheduled";
    public static final String ASSET_PLAYED = "AssetPlayed";
    /**
     * These are the playlist fetch events: a fetch starts, then either data is retrieved or an
     * error occurs, and then the fetch finishes.
     */
    public static final String PLAYLIST_FETCH_STARTED = "PlaylistFetchStarted";
    public static final String PLAYLIST_DATA_RETRIEVED = "PlaylistDataRetrieved";
    public static final String PLAYLIST_FETCH_ERROR = "PlaylistFetchError";
    public static final String PLAYLIST_FETCH_FINISHED = "PlaylistFetchFinished";
    /**
     * These are the unified player activity events: launch, then started, resumed, paused and
     * stopped.
     */
    public static final String STARTING_UNIFIED_PLAYER = "StartingUnifiedPlayer";
    public static final String UNIFIED_PLAYER_ACTIVITY_STARTED = "UnifiedPlayerActivityStarted";
    public static final String UNIFIED_PLAYER_ACTIVITY_RESUMED = "UnifiedPlayerActivityResumed";
    public static final String UNIFIED_PLAYER_ACTIVITY_PAUSED = "UnifiedPlayerActivityPaused";
    public static final String UNIFIED_PLAYER_ACTIVITY_STOPPED = "UnifiedPlayerActivityStopped";
    public static final String MAIN_FRAGMENT_PAUSED = "MainFragmentPaused";
    public static final String LOGIN_ATTEMPT = "LoginAttempt";
    public static final String LOGIN_SUCCESS = "LoginSuccess";
    public static final String LOGIN_FAILURE = "LoginFailure";
    /**
     * These are the notification permission and push token events; the FCM and ADM prefixes are
     * kept as written in the values.
     */
    public static final String NOTIFICATION_PERMISSION_REQUESTED = "NotificationPermissionRequested";
    public static final String NOTIFICATION_PERMISSION_RESULT = "NotificationPermissionResult";
    public static final String FCM_TOKEN_RETRIEVED = "FCMTokenRetrieved";
    public static final String FCM_TOKEN_RETRIEVAL_FAILED = "FCMTokenRetrievalFailed";
    public static final String ADM_TOKEN_SENT_TO_SERVER = "ADMTokenSentToServer";
    public static final String FCM_MESSAGE_RECEIVED = "FCMMessageReceived";
    public static final String FCM_MESSAGE_ERROR = "FCMMessageError";
    public static final String DEVICE_SHUTDOWN = "DeviceShutdown";
    public static final String SCREEN_OFF = "ScreenOff";
    public static final String SCREEN_ON = "ScreenOn";
    public static final String MAIN_ACTIVITY_RESUMED = "MainActivityResumed";
    public static final String MAIN_ACTIVITY_PAUSED = "MainActivityPaused";
    /**
     * These events cover the overlay permission prompt and its settings screen, from accept or
     * skip through launch, failure, unavailability and return, and end with the capability
     * classification.
     */
    public static final String OVERLAY_PERMISSION_PROMPT_ACCEPTED = "OverlayPermissionPromptAccepted";
    public static final String OVERLAY_PERMISSION_PROMPT_SKIPPED = "OverlayPermissionPromptSkipped";
    public static final String OVERLAY_PERMISSION_SETTINGS_OPENED = "OverlayPermissionSettingsOpened";
    public static final String OVERLAY_PERMISSION_SETTINGS_LAUNCH_FAILED = "OverlayPermissionSettingsLaunchFailed";
    public static final String OVERLAY_PERMISSION_SETTINGS_UNAVAILABLE = "OverlayPermissionSettingsUnavailable";
    public static final String OVERLAY_PERMISSION_SETTINGS_RETURNED = "OverlayPermissionSettingsReturned";
    public static final String OVERLAY_CAPABILITY_CLASSIFIED = "OverlayCapabilityClassified";
    /**
     * These remote launch events continue with REMOTE_LAUNCH_TOGGLED and
     * REMOTE_LAUNCH_SETUP_MODAL_SHOWN further down.
     */
    public static final String REMOTE_LAUNCH_CONSENT = "RemoteLaunchConsent";
    public static final String REMOTE_LAUNCH_CONSENT_SAVED = "RemoteLaunchConsentSaved";
    public static final String REMOTE_APP_LAUNCH_ATTEMPT = "RemoteAppLaunchAttempt";
    /**
     * These asset caching outcomes are a fresh download, an already cached file, too little
     * storage, and a failure to move the cached file.
     */
    public static final String ASSET_DOWNLOADED_AND_CACHED = "AssetDownloadedAndCached";
    public static final String ASSET_ALREADY_CACHED = "AssetAlreadyCached";
    public static final String INSUFFICIENT_STORAGE_FOR_CACHING = "InsufficientStorageForCaching";
    public static final String CACHED_FILE_MOVE_ERROR = "CachedFileMoveError";
    public static final String LOGOUT_HOME_SCREEN_BUTTON = "LogoutHomeScreenButton";
    public static final String CACHE_CLEARED = "CacheCleared";
    /**
     * These events follow a playlist from detection of a pending one through selection or
     * suppression, launch request, and launch, to an active player.
     */
    public static final String PENDING_PLAYLIST_DETECTED = "PendingPlaylistDetected";
    public static final String PLAYLIST_SELECTED = "PlaylistSelected";
    public static final String PLAYLIST_SELECTION_SUPPRESSED = "PlaylistSelectionSuppressed";
    public static final String PLAYLIST_LAUNCH_REQUESTED = "PlaylistLaunchRequested";
    public static final String PLAYLIST_LAUNCH_INITIATED = "PlaylistLaunchInitiated";
    public static final String PLAYLIST_PLAYER_ACTIVE = "PlaylistPlayerActive";
    /**
     * These are the splash screen events, including the case where a playlist intent arrives and
     * is stored as pending before navigation.
     */
    public static final String SPLASH_SCREEN_STARTED = "SplashScreenStarted";
    public static final String SPLASH_SCREEN_NAVIGATE = "SplashScreenNavigate";
    public static final String SPLASH_SCREEN_NAVIGATE_WITH_PENDING_PLAYLIST = "SplashScreenNavigateWithPendingPlaylist";
    public static final String SPLASH_SCREEN_PAUSED = "SplashScreenPaused";
    public static final String SPLASH_SCREEN_DESTROYED = "SplashScreenDestroyed";
    public static final String SPLASH_SCREEN_PLAYLIST_INTENT_RECEIVED = "SplashScreenPlaylistIntentReceived";
    public static final String SPLASH_SCREEN_PLAYLIST_PENDING_STORED = "SplashScreenPlaylistPendingStored";
    public static final String TV_CODE_LOGIN_ATTEMPT = "TVCodeLoginAttempt";
    public static final String TV_CODE_AUTO_SUBMIT = "TVCodeAutoSubmit";
    /**
     * These events cover the exit confirmation dialog: it is shown, and then the user either
     * confirms or cancels.
     */
    public static final String EXIT_CONFIRMATION_DIALOG_SHOWN = "ExitConfirmationDialogShown";
    public static final String USER_CONFIRMED_EXIT = "UserConfirmedExit";
    public static final String USER_CANCELLED_EXIT = "UserCancelledExit";
    public static final String UNSUPPORTED_VIDEO_ASSET_SKIPPED = "UnsupportedVideoAssetSkipped";
    public static final String REMOTE_LAUNCH_TOGGLED = "RemoteLaunchToggled";
    public static final String REMOTE_LAUNCH_SETUP_MODAL_SHOWN = "RemoteLaunchSetupModalShown";
    public static final String NO_INTERNET_MESSAGE_SHOWN = "NoInternetMessageShown";
    public static final String STANDALONE_PROMO_LOOP_COMPLETED = "StandalonePromoLoopCompleted";
    public static final String SPLASH_VIDEO_STARTED = "SplashVideoStarted";
    public static final String SPLASH_VIDEO_ERROR = "SplashVideoError";
}
