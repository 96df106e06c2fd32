/*
 * Migrates consent and user data from older SharedPreferences files into the SdkState proto.
 * Consent comes from the current file when it carries the migrated flag, otherwise from the legacy
 * file, which is then cleared. User and session fields come from a JSON user plus separate keys,
 * which are removed afterwards. Each step returns the receiver unchanged when nothing applies.
 */
package com.solraren.core.statemanager.persistence.migration

import android.content.Context
import android.content.SharedPreferences
import com.solraren.core.util.CsqLogger
import com.solraren.core.util.asHeapUserId
import com.solraren.core.util.extensions.buildExpirationDate13MonthsFrom
import com.solraren.core.util.extensions.toProtoTimestamp
import com.solraren.proto.state.v1.State
import com.solraren.proto.state.v1.copy
import com.google.protobuf.Timestamp
import org.json.JSONException
import org.json.JSONObject

internal const val CS_APP_DEPRECATED_SHARED_PREFS = "cs_app"

internal const val CS_DEPRECATED_SHARED_PREFS = "cs"

internal const val CS_SHARED_PREFS_FILE_NAME = "SOLRAREN_SHARED_PREFS"

internal const val IS_MIGRATED_FROM_PREFS_HELPER = "IS_MIGRATED_FROM_PREFS_HELPER"

/**
 * Consent must run before the user step, because the user step's key cleanup also removes the
 * IS_OPT_OUT key that the consent step reads.
 */
internal fun State.SdkState.applyDxaMigration(context: Context) = this
  .applyConsentMigration(context)
  .applyUserMigration(context)

internal fun State.SdkState.applyConsentMigration(context: Context): State.SdkState {
  val current = context.getSharedPreferences(CS_SHARED_PREFS_FILE_NAME, Context.MODE_PRIVATE)
  val legacy = context.getSharedPreferences(CS_DEPRECATED_SHARED_PREFS, Context.MODE_PRIVATE)

  return when {
    current.getBoolean(IS_MIGRATED_FROM_PREFS_HELPER, false) &&
      current.contains(LegacyKeys.IS_OPT_OUT.key) -> {
      copy {
        consentType = current.extractConsent(LegacyKeys.IS_OPT_OUT.key)
      }
    }

    !current.getBoolean(IS_MIGRATED_FROM_PREFS_HELPER, false) &&
      legacy.contains(LegacyKeys.CS_OPT_OUT.key) -> {
      val legacyConsentType = legacy.extractConsent(LegacyKeys.CS_OPT_OUT.key)
      // User was on legacy shared prefs
      legacy.edit().clear().apply()
      copy {
        consentType = legacyConsentType
      }
    }
    else -> this
  }
}

private const val USERID = "uid"
private const val TIMESTAMP = "timestamp"

private fun State.SdkState.applyUserMigration(context: Context): State.SdkState {
  val sharedPreferences = context.getSharedPreferences(CS_SHARED_PREFS_FILE_NAME, Context.MODE_PRIVATE)

  // This key holds the legacy user as a JSON string, not a bare ID; a missing key yields an empty
  // string.
  val userId = sharedPreferences.getString(LegacyKeys.USER_ID.key, "").orEmpty()
  val sessionId = sharedPreferences.getInt(LegacyKeys.SESSION_ID.key, -1).toLong()

  // A missing session reads as -1, so with no user or no session nothing migrates, yet the legacy
  // keys are still removed.
  if (userId.isBlank() || sessionId == -1L) {
    sharedPreferences.clearMigratedKeys()
    return this
  }

  // The legacy user is stored as JSON under the USER_ID key
  val migratedState = try {
    val userJson = sharedPreferences
      .getString(LegacyKeys.USER_ID.key, "")
      .orEmpty()
      .let { JSONObject(it) }

    copy {
      user = user.copy {
        // getString and getLong throw JSONException on a missing field, which falls to the catch
        // and keeps the state unchanged.
        visitorId = userJson.getString(USERID)
        javascriptCompatibleUserId = userJson.getString(USERID).asHeapUserId()
        userExpirationDate = Timestamp.newBuilder().buildExpirationDate13MonthsFrom(
          userJson.getLong(
            TIMESTAMP,
          ),
        )
        session = session.copy {
          sessionNumber = sessionId
          screenCount = sharedPreferences.getInt(LegacyKeys.SCREEN_NUMBER.key, 0).toLong()
          lastScreenViewDate =
            sharedPreferences.getLong(LegacyKeys.SCREEN_TIMESTAMP.key, 0L).toProtoTimestamp()
        }
        // The session number doubles as the session count, so a stored 3 sets both to 3.
        sessionCount = sessionId
      }
      lastObservedAppBuildNumber =
        sharedPreferences.getLong(LegacyKeys.LAST_APP_VERSION_NUMBER.key, -1L).toString()
    }
  } catch (e: JSONException) {
    CsqLogger.e("DXA state migration, Failed to deserialize user", e)
    this
  }
  // Runs after success or failure, so a malformed user is dropped rather than retried on the next
  // launch.
  sharedPreferences.clearMigratedKeys()
  return migratedState
}

/**
 * True maps to opt-out and false to opt-in; an absent key means consent follows configuration.
 */
private fun SharedPreferences.extractConsent(key: String): State.SdkState.ConsentType =
  if (contains(key)) {
    when (getBoolean(key, true)) {
      true -> State.SdkState.ConsentType.EXPLICIT_OPT_OUT
      false -> State.SdkState.ConsentType.EXPLICIT_OPT_IN
    }
  } else {
    State.SdkState.ConsentType.CONFIGURATION_BASED
  }

private fun SharedPreferences.clearMigratedKeys() {
  edit().apply {
    LegacyKeys.values().forEach {
      remove(it.key)
    }
  }.apply()
}
