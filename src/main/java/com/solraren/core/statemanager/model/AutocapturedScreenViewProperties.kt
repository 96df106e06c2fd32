/*
 * Holds automatically captured screen-view data, whose properties are proto values.
 */
package com.solraren.core.statemanager.model

import android.net.Uri
import com.solraren.core.util.SDKLibraryInfo
import com.solraren.proto.state.v1.State
import com.solraren.proto.state.v1.copy

public data class AutocapturedScreenViewProperties(
    val componentOrClassName: String? = null,
    val title: String? = null,
    val screenviewUri: Uri? = null,
    val sourceLibraryInfo: SDKLibraryInfo? = null,
    val sourceProperties: Map<String, State.Value> = emptyMap(),
    val properties: Map<String, State.Value> = emptyMap()
) {
    /**
     * Reparses the Uri and copies each proto value into new maps. Edits to the copy's values stay
     * off the original, while sourceLibraryInfo is still shared.
     */
    public fun deepCopy(): AutocapturedScreenViewProperties = copy(
        screenviewUri = screenviewUri?.let { Uri.parse(screenviewUri.toString()) },
        sourceProperties = sourceProperties.mapValues { it.value.copy {} },
        properties = properties.mapValues { it.value.copy {} }
    )
}
