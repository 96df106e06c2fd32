/*
 * Collects app, SDK library, device and initial window metadata for the InfoBuilder contract,
 * reading each from the Android context and Build constants. Each value is built once in a lazy
 * delegate on first access, and the public override properties return that cached object, so later
 * changes to the package or device are not reflected. Platform APIs that differ across SDK levels
 * are wrapped in version checks, with 0 or a fixed fallback on older releases, and package lookups
 * that throw become null. The nested Provider hands out one lazily created builder bound to the
 * application context.
 */
package com.solraren.core.util

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import com.solraren.core.statemanager.model.WindowInfo
import com.solraren.core.window.WindowInfoTracker
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos.DeviceInfo
import java.util.Locale
import kotlin.KotlinVersion

class ApplicationInfoBuilder(private val appContext: Context) : InfoBuilder {

    /**
     * Built on first read of applicationInfo and reused afterwards; Kotlin's default lazy is
     * synchronized, so concurrent first reads still build it once.
     */
    private val buildInfo: ApplicationInfo by lazy {
        val packageManager = appContext.packageManager
        val appInfo = appContext.applicationInfo
        val packageName = appContext.packageName
        val packageInfo = readPackageInfo(packageManager, packageName)

        // The name falls back in order: the package manager label unless it throws or is blank,
        // then the Application class name from ApplicationInfo if set, then the package name.
        val displayName = runCatching { packageManager.getApplicationLabel(appInfo).toString() }
            .getOrNull()
            ?.takeIf { it.isNotBlank() }
            ?: appInfo.name
            ?: packageName

        // If readPackageInfo returned null, the version string becomes "unknown" and the version
        // code 0L. minSdkVersion is 0 below N and compileSdkVersion is 0 below S, because those
        // fields are read only on those releases.
        ApplicationInfo(
            appName = displayName,
            applicationId = packageName,
            versionString = packageInfo?.versionName?.takeIf { it.isNotBlank() } ?: "unknown",
            versionCode = packageInfo?.let(::versionCodeCompat) ?: 0L,
            packageName = packageName,
            minSdkVersion = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) appInfo.minSdkVersion else 0,
            targetSdkVersion = appInfo.targetSdkVersion,
            compileSdkVersion = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                appInfo.compileSdkVersion
            } else {
                0
            },
            kotlinVersion = KotlinVersion.CURRENT.toString(),
        )
    }

    /**
     * Fixed identity of this library; only the platform string depends on the running device.
     */
    private val libraryInfo: SDKLibraryInfo by lazy {
        SDKLibraryInfo(
            name = "android_core",
            version = "0.3.1",
            platform = "Android ${Build.VERSION.RELEASE}",
            buildNumber = 1000301,
        )
    }

    /**
     * The model comes from sanitizeDeviceModel, with null turned into an empty string, and the
     * type from the getDeviceType classification.
     */
    private val unifiedDeviceInfo: UnifiedAnalyticsCommonProtos.DeviceInfo by lazy {
        UnifiedAnalyticsCommonProtos.DeviceInfo.newBuilder()
            .apply {
                model = sanitizeDeviceModel().orEmpty()
                platform = "Android ${Build.VERSION.RELEASE}"
                manufacturer = Build.MANUFACTURER
                type = getDeviceType(appContext)
            }
            .build()
    }

    /**
     * Computed from the context at first access, so it records the window state at that moment,
     * not later resizes.
     */
    private val initialAppWindowInfo: WindowInfo by lazy {
        WindowInfoTracker.calculateInitialWindowInfo(appContext)
    }

    /**
     * Strips a leading manufacturer from the model and capitalizes the first character. Example:
     * manufacturer "Acme" and model "acme X5" give "X5"; model "Acme" is kept whole; model "x5"
     * gives "X5". Returns null when either Build value is null or empty.
     */
    private fun sanitizeDeviceModel(): String? {
        val model = Build.MODEL
        val manufacturer = Build.MANUFACTURER

        if (model.isNullOrEmpty() || manufacturer.isNullOrEmpty()) {
            return null
        }

        // The length check stops a model that equals the manufacturer from becoming an empty
        // string.
        if (model.startsWith(manufacturer, ignoreCase = true) && model.length > manufacturer.length) {
            val withoutManufacturer = model.drop(manufacturer.length).trimStart()
            return withoutManufacturer.replaceFirstChar { firstChar ->
                firstChar.uppercase(Locale.ROOT)
            }
        }

        return model.replaceFirstChar { firstChar ->
            firstChar.uppercase(Locale.ROOT)
        }
    }

    override val applicationInfo: ApplicationInfo get() {
        return buildInfo
    }

    override val sDKLibraryInfo: SDKLibraryInfo get() {
        return libraryInfo
    }

    override val deviceInfo: UnifiedAnalyticsCommonProtos.DeviceInfo get() {
        return unifiedDeviceInfo
    }

    override val initialWindowInfo: WindowInfo get() {
        return initialAppWindowInfo
    }

    /**
     * Returns null instead of throwing when the lookup fails. TIRAMISU and later use the
     * flags-object overload, and older releases use the int-flags overload.
     */
    private fun readPackageInfo(packageManager: PackageManager, packageName: String): PackageInfo? {
        return runCatching {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
            } else {
                @Suppress("DEPRECATION")
                packageManager.getPackageInfo(packageName, 0)
            }
        }.getOrNull()
    }

    /**
     * From P onward, longVersionCode is read. Earlier releases only have the int versionCode,
     * which is widened to Long.
     */
    private fun versionCodeCompat(packageInfo: PackageInfo): Long {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            packageInfo.longVersionCode
        } else {
            @Suppress("DEPRECATION")
            packageInfo.versionCode.toLong()
        }
    }

    /**
     * Checks run in order and the first match wins, so a device that reports both watch and TV
     * features is classed as a watch. Width is used only when no feature matched: 600 dp or more
     * is a tablet. For example, 800 gives tablet, 411 gives mobile, and 0 gives unknown.
     */
    private fun getDeviceType(context: Context): DeviceInfo.DeviceType {
        val packageManager = context.packageManager

        val isArc =
            packageManager.hasSystemFeature("org.chromium.arc") ||
                packageManager.hasSystemFeature("org.chromium.arc.device_management")

        // Get smallest screen width in dp to distinguish between phone and tablet
        val smallestScreenWidthDp = context.resources.configuration.smallestScreenWidthDp

        val deviceType: DeviceInfo.DeviceType =
            when {
                // Watch detection
                packageManager.hasSystemFeature(PackageManager.FEATURE_WATCH) ->
                    DeviceInfo.DeviceType.DEVICE_TYPE_WATCH

                packageManager.hasSystemFeature(PackageManager.FEATURE_TELEVISION) ||
                    packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK) ->
                    DeviceInfo.DeviceType.DEVICE_TYPE_TV

                // Either of the two features read into isArc classes the device as desktop, ahead
                // of the automotive and width checks.
                isArc -> DeviceInfo.DeviceType.DEVICE_TYPE_DESKTOP

                // Automotive detection
                packageManager.hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE) ->
                    DeviceInfo.DeviceType.DEVICE_TYPE_AUTOMOTIVE

                smallestScreenWidthDp >= TABLET_MIN_SCREEN_WIDTH_DP -> DeviceInfo.DeviceType.DEVICE_TYPE_TABLET

                smallestScreenWidthDp > 0 -> DeviceInfo.DeviceType.DEVICE_TYPE_MOBILE

                else -> DeviceInfo.DeviceType.DEVICE_TYPE_UNKNOWN_UNSPECIFIED
            }

        return deviceType
    }

    /**
     * Builds its ApplicationInfoBuilder on the first read of infoBuilder and returns that same
     * instance afterwards. The builder is bound to the application context instead of the context
     * passed in.
     */
    class Provider(context: Context) : InfoBuilder.Provider {
        private val instance by lazy {
            ApplicationInfoBuilder(context.applicationContext)
        }

        override val infoBuilder: InfoBuilder get() = instance
    }

    companion object {
        private const val TABLET_MIN_SCREEN_WIDTH_DP = 600
    }
}
