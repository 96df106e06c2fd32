package com.solraren.core.util

import java.nio.ByteBuffer
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.UUID
import kotlin.random.Random
import kotlin.random.nextLong

/**
 * Both bounds of the range are inclusive.
 */
internal fun Long.Companion.randomPACompatibleID(): Long = Random.nextLong(range = PA_ID_RANGE)

internal fun generateDXAVisitorID(): String = UUID.randomUUID().toString().lowercase()

/**
 * 2^53 - 1, the largest integer a JavaScript double holds exactly.
 */
private const val MAX_PA_ID_VALUE = 9007199254740991L // Number.MAX_SAFE_INTEGER
private val PA_ID_RANGE = 0L..MAX_PA_ID_VALUE

/**
 * Returns a deterministic ID compatible with PA IDs for the given String.
 * For the same String, this value will always be the same.
 */
internal fun String.asHeapUserId(): Long =
    try {
        val sha256Digest = MessageDigest.getInstance("SHA-256")
        // toByteArray uses UTF-8, so the ID depends on that encoding.
        val hashedVisitorIdBytes = this.toByteArray().let { sha256Digest.digest(it) }

        // The mask keeps the low 52 bits, so results stay within 0..2^52-1, inside PA_ID_RANGE.
        if (hashedVisitorIdBytes.size < Long.SIZE_BYTES) {
            CsqLogger.e("SHA-256 digest was unexpectedly short for visitorId: $this")
            Long.randomPACompatibleID()
        } else {
            // Retrieve the first 64 bits of the hashed visitorId
            val derivedId = ByteBuffer.wrap(hashedVisitorIdBytes, 0, Long.SIZE_BYTES).long

            // Make sure the resulting Id is not too long, by negating the
            // first (64 - 52 = 12) bits
            derivedId and 0x000F_FFFF_FFFF_FFFF
        }
    } catch (cause: NoSuchAlgorithmException) {
        CsqLogger.e("Error deriving PA compatible ID from visitorId: $this", cause)
        // This fallback is random, so the result is no longer deterministic for this string.
        Long.randomPACompatibleID()
    }
