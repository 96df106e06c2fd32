/*
 * Describes where a screen view came from, either autocaptured or manual, each wrapping its own
 * properties object. The base constructor copies sourceLibraryInfo and screenviewUri out of those
 * properties at construction time.
 */
package com.solraren.core.statemanager.model

import android.net.Uri
import com.solraren.core.util.SDKLibraryInfo

sealed class Source private constructor(
    val sourceLibraryInfo: SDKLibraryInfo?,
    val uri: Uri?
) {

    abstract fun deepCopy(): Source

    /**
     * Autocaptured prefers componentOrClassName and Manual prefers screenName. Either one falls
     * back to the URI string, then to "UNKNOWN SCREENVIEW" when both are null.
     */
    val dxaScreenName: String
        get() = when (this) {
            is Autocaptured -> properties.componentOrClassName ?: properties.screenviewUri?.toString()
            is Manual -> properties.screenName ?: properties.screenviewUri?.toString()
        } ?: "UNKNOWN SCREENVIEW"

    data class Autocaptured(
        val properties: AutocapturedScreenViewProperties
    ) : Source(
        sourceLibraryInfo = properties.sourceLibraryInfo,
        uri = properties.screenviewUri
    ) {

        /**
         * Building a new Autocaptured from the copied properties also re-derives the base-class
         * fields from them.
         */
        override fun deepCopy(): Source = Autocaptured(properties.deepCopy())
    }

    data class Manual(
        val properties: ManualScreenViewProperties
    ) : Source(
        sourceLibraryInfo = properties.sourceLibraryInfo,
        uri = properties.screenviewUri
    ) {

        override fun deepCopy(): Source = Manual(properties.deepCopy())
    }
}
