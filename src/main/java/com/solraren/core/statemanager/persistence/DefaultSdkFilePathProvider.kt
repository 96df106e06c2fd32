/*
 * Works out where the SDK state is stored inside the app's private files directory, at
 * files/cs/states/csq-state. The directory path is computed once, on first access.
 */
package com.solraren.core.statemanager.persistence

import android.content.Context

import java.io.File

class DefaultSdkFilePathProvider(
    private val applicationContext: Context
) : SdkFilePathProvider {

    /**
     * This throws IllegalStateException on first access if filesDir is null. After a successful
     * first access, the value is cached for the provider's lifetime.
     */
    private val baseStateDirectory: File by lazy {
        val filesDir = applicationContext.filesDir
            ?: throw IllegalStateException("Application filesDir is null. Context may not be initialized properly.")
        File(File(filesDir, CS_SUBDIRECTORY_NAME), STATES_SUBDIRECTORY_NAME)
    }

    override val stateDirectory: File
        get() = baseStateDirectory

    override val stateFile: File
        get() = File(baseStateDirectory, STATE_FILENAME)

    companion object {
        const val CS_SUBDIRECTORY_NAME = "cs"

        const val STATES_SUBDIRECTORY_NAME = "states"

        const val STATE_FILENAME = "csq-state"
    }
}
