package com.solraren.core.statemanager.persistence

import java.io.File

/**
 * Provides access to SDK state file paths.
 * All state-related files live under: [files]/cs/states/
 *
 * Directory structure:
 * ```
 * [files]/cs/
 *   └── states/
 *       └── csq-state (single state file)
 * ```
 */
interface SdkFilePathProvider {
    /**
     * Base directory for SDK state: [files]/cs/states
     */
    val stateDirectory: File

    /**
     * SDK state file path: [files]/cs/states/csq-state
     */
    val stateFile: File
}
