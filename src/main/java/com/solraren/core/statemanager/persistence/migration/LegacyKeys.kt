package com.solraren.core.statemanager.persistence.migration

internal enum class LegacyKeys(private val hashedName: String? = null) {
  USER_ID,
  SESSION_ID,
  SCREEN_NUMBER,
  SCREEN_TIMESTAMP,
  IS_OPT_OUT,
  LAST_APP_VERSION_NUMBER,

  // Stored under a hashed name instead of the enum name
  CS_OPT_OUT("dacf8be919a342da6b9726a3c3e6ab27");

  /**
   * Each key is its enum name unless a hashed name is given, for example USER_ID maps to
   * "USER_ID".
   */
  val key get() = hashedName ?: name
}
