/*
 * Reports whether the device has internet access and classifies the active connection as offline,
 * Wi-Fi, 2G to 5G or unknown. Both public methods first check ACCESS_NETWORK_STATE and, without
 * it, report not connected or unknown. Classification reads network capabilities on API 23 and
 * later and NetworkInfo before that, then grades cellular connections by the telephony network
 * type, which needs a phone state permission. System services are fetched lazily from the
 * application context on first use.
 */
package com.solraren.core.util

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build
import android.telephony.TelephonyManager
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsContextProtos.NetworkConnectionType

/**
 * Lint's missing-permission warning is silenced because permissions are checked at runtime before
 * the guarded system calls.
 */
@SuppressLint("MissingPermission")
@Suppress("TooManyFunctions")
class NetworkStatus(context: Context) {

    /**
     * Holding the application context keeps a shorter-lived context, such as an Activity, from
     * being retained by this object.
     */
    private val appContext: Context = context.applicationContext

    private val connectivityManager: ConnectivityManager by lazy {
        appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    /**
     * The as? cast gives null when the service is absent or of another type, and radio grading
     * then answers unknown.
     */
    private val telephonyManager: TelephonyManager? by lazy {
        appContext.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    }

    /**
     * Short-circuiting skips the connectivity query when ACCESS_NETWORK_STATE is not granted.
     */
    fun isConnected(): Boolean = hasAccessNetworkStatePermission() && isConnectedInternal()

    /**
     * Answers unknown when the permission is missing, the capabilities cannot be read, the
     * transport is not recognised or the try block throws.
     */
    @Suppress("CyclomaticComplexMethod")
    fun connectionType(): NetworkConnectionType {
        // Default value we will fall back in case of security exception
        val result = NetworkConnectionType.NETWORK_CONNECTION_TYPE_UNKNOWN

        if (!hasAccessNetworkStatePermission()) {
            return result
        }

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val currentNetwork: Network =
                    connectivityManager.activeNetwork ?: return NetworkConnectionType.NETWORK_CONNECTION_TYPE_OFFLINE
                val currentNetworkCapabilities: NetworkCapabilities =
                    connectivityManager.getNetworkCapabilities(currentNetwork)
                        ?: return NetworkConnectionType.NETWORK_CONNECTION_TYPE_UNKNOWN

                // Order matters: a network without the internet capability is offline whatever its
                // transport, and cellular is tested before Wi-Fi, so a network reporting both
                // transports is graded by radio type rather than as Wi-Fi.
                return when {
                    !currentNetworkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) -> {
                        NetworkConnectionType.NETWORK_CONNECTION_TYPE_OFFLINE
                    }
                    currentNetworkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                        radioConnectionType()
                    }
                    currentNetworkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            currentNetworkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE) -> {
                        NetworkConnectionType.NETWORK_CONNECTION_TYPE_WIFI
                    }
                    else -> result
                }
            } else {
                // Before API 23 the deprecated NetworkInfo is used; a missing or disconnected
                // active network counts as offline.
                val activeNetworkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
                if (activeNetworkInfo == null) {
                    return NetworkConnectionType.NETWORK_CONNECTION_TYPE_OFFLINE
                }
                if (!activeNetworkInfo.isConnected) {
                    return NetworkConnectionType.NETWORK_CONNECTION_TYPE_OFFLINE
                }
                return when (activeNetworkInfo.type) {
                    ConnectivityManager.TYPE_MOBILE,
                    ConnectivityManager.TYPE_MOBILE_DUN,
                    ConnectivityManager.TYPE_MOBILE_HIPRI,
                    ConnectivityManager.TYPE_MOBILE_MMS,
                    ConnectivityManager.TYPE_MOBILE_SUPL -> radioConnectionType()
                    // WiMAX is grouped with Wi-Fi rather than with the mobile types.
                    ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_WIMAX -> NetworkConnectionType.NETWORK_CONNECTION_TYPE_WIFI
                    else -> result
                }
            }
        } catch (e: SecurityException) {
            // Permission check is done but something crashed later on.
            return result
        } catch (e: Throwable) {
            // Failures other than SecurityException inside the try are reported as unknown too.
            return result
        }
    }

    /**
     * checkCallingOrSelfPermission checks the calling process during an IPC call and this app
     * otherwise.
     */
    private fun hasAccessNetworkStatePermission(): Boolean = appContext.checkCallingOrSelfPermission(
        Manifest.permission.ACCESS_NETWORK_STATE
    ) == PackageManager.PERMISSION_GRANTED

    /**
     * Grades a cellular connection by the telephony data network type; a missing phone state
     * permission, no telephony service or a telephony failure all give unknown.
     */
    private fun radioConnectionType(): NetworkConnectionType {
        // The phone state permission (Manifest.permission.READ_BASIC_PHONE_STATE or
        // Manifest.permission.READ_PHONE_STATE) is checked here and not in
        // hasAccessNetworkStatePermission() because it is optional.
        if (!hasPhoneStatePermission()) {
            // Without the phone state permission, it falls back to NETWORK_CONNECTION_TYPE_UNKNOWN.
            return NetworkConnectionType.NETWORK_CONNECTION_TYPE_UNKNOWN
        }
        val telephonyManager = telephonyManager ?: return NetworkConnectionType.NETWORK_CONNECTION_TYPE_UNKNOWN
        val networkType = try {
            // dataNetworkType, from API 24, reports the radio technology used for data; older
            // releases fall back to networkType.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                telephonyManager.dataNetworkType
            } else {
                @Suppress("DEPRECATION") // Handled for old android
                telephonyManager.networkType
            }
        } catch (e: Throwable) {
            // Any failure in TelephonyManager is treated as an unknown network type
            TelephonyManager.NETWORK_TYPE_UNKNOWN
        }
        // For example, HSPAP maps to 3G, LTE to 4G and NR to 5G, while unlisted types such as
        // NETWORK_TYPE_UNKNOWN map to unknown.
        return when (networkType) {
            TelephonyManager.NETWORK_TYPE_EDGE,
            TelephonyManager.NETWORK_TYPE_GPRS,
            TelephonyManager.NETWORK_TYPE_IDEN,
            TelephonyManager.NETWORK_TYPE_CDMA,
            TelephonyManager.NETWORK_TYPE_1xRTT -> NetworkConnectionType.NETWORK_CONNECTION_TYPE_2G
            TelephonyManager.NETWORK_TYPE_UMTS,
            TelephonyManager.NETWORK_TYPE_HSDPA,
            TelephonyManager.NETWORK_TYPE_HSUPA,
            TelephonyManager.NETWORK_TYPE_HSPAP,
            TelephonyManager.NETWORK_TYPE_HSPA,
            TelephonyManager.NETWORK_TYPE_EVDO_A,
            TelephonyManager.NETWORK_TYPE_EVDO_0,
            TelephonyManager.NETWORK_TYPE_EVDO_B,
            TelephonyManager.NETWORK_TYPE_EHRPD -> NetworkConnectionType.NETWORK_CONNECTION_TYPE_3G
            TelephonyManager.NETWORK_TYPE_LTE -> NetworkConnectionType.NETWORK_CONNECTION_TYPE_4G
            TelephonyManager.NETWORK_TYPE_NR -> NetworkConnectionType.NETWORK_CONNECTION_TYPE_5G
            else -> NetworkConnectionType.NETWORK_CONNECTION_TYPE_UNKNOWN
        }
    }

    private fun hasPhoneStatePermission(): Boolean {
        // Either READ_PHONE_STATE or, from API 33, READ_BASIC_PHONE_STATE is enough.
        var hasPermission = appContext.checkCallingOrSelfPermission(
            Manifest.permission.READ_PHONE_STATE
        ) == PackageManager.PERMISSION_GRANTED
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            hasPermission = hasPermission || appContext.checkCallingOrSelfPermission(
                Manifest.permission.READ_BASIC_PHONE_STATE
            ) == PackageManager.PERMISSION_GRANTED
        }
        return hasPermission
    }

    /**
     * Tests only the internet capability of the active network, not its transport, and returns
     * false when capabilities or network info are unavailable.
     */
    private fun isConnectedInternal(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return connectivityManager
                .getNetworkCapabilities(connectivityManager.activeNetwork)
                ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                ?: false
        } else {
            return connectivityManager.activeNetworkInfo?.isConnected ?: false
        }
    }
}
