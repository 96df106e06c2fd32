/*
 * Carries optional values for a manually reported screen view, with a nested indexed name/value
 * custom variable type; deepCopy rebuilds the variable list so the copy does not share it.
 */
package com.solraren.core.statemanager.model

import android.net.Uri
import com.solraren.core.util.SDKLibraryInfo

data class ManualScreenViewProperties(
    val screenName: String? = null,
    val screenviewUri: Uri? = null,
    val customVariables: List<CustomVariable> = emptyList(),
    val sourceLibraryInfo: SDKLibraryInfo? = null,
    val loadTimeMs: Long? = null
) {

    data class CustomVariable(
        val index: Int,
        val name: String,
        val value: String
    ) {
        fun deepCopy(): CustomVariable {
            return CustomVariable(
                index = this.index,
                name = this.name,
                value = this.value
            )
        }
    }

    fun deepCopy(): ManualScreenViewProperties {
        // Only the variable list is rebuilt, while the Uri and sourceLibraryInfo stay shared with
        // the original.
        return this.copy(customVariables = this.customVariables.map { it.deepCopy() })
    }
}
