/*
 * Stores the SDK state as one serialized protobuf file whose location comes from
 * SdkFilePathProvider. Loading runs synchronously on the caller's thread. If no file exists, it
 * falls back to the initial state or the default proto state; if reading throws an IOException, it
 * falls back to the default proto state. Saving and deleting resolve the path on the caller's
 * thread and then do the file I/O in a coroutine launched on ioScope, so both return before the
 * disk changes and report failures only through the log. The nested Provider lazily builds one
 * shared instance of the service.
 */
package com.solraren.core.statemanager.persistence

import android.content.Context

import com.solraren.core.statemanager.model.SdkState
import com.solraren.core.statemanager.persistence.migration.InitialStateProvider
import com.solraren.core.util.ApplicationInfoBuilder
import com.solraren.core.util.CsqLogger
import com.solraren.core.util.InfoBuilder
import com.solraren.proto.state.v1.State

import java.io.File
import java.io.IOException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FileStateStoreService(
    private val filePathProvider: SdkFilePathProvider,
    private val initialStateProvider: InitialStateProvider,
    private val infoBuilder: InfoBuilder,
    private val ioScope: CoroutineScope,
) : StateStoreService {

    override fun loadSdkState(): SdkState {
        val stateFile = filePathProvider.stateFile
        return if (!stateFile.exists()) {
            CsqLogger.d("No SDK state file found at: ${stateFile.path}")
            // A null from InitialStateProvider means there is no initial state, so the built-in
            // default proto state is used instead.
            initialStateProvider.loadInitialState() ?: SdkState(SdkState.defaultProtoState, infoBuilder)
        } else {
            try {
                stateFile.inputStream().use { inputStream ->
                    val sdkState = State.SdkState.parseFrom(inputStream)
                    SdkState(sdkState, infoBuilder)
                }
            } catch (e: IOException) {
                CsqLogger.e("IOException while loading SDK state from: ${stateFile.path}", e)
                SdkState(SdkState.defaultProtoState, infoBuilder)
            }
        }
    }

    override fun saveSdkState(sdkState: SdkState) {
        val stateFile = filePathProvider.stateFile
        // The bytes are produced here, at call time, so the coroutine writes the state as it was
        // when saveSdkState was called.
        val persistedStateBytes = sdkState.persistedState.toByteArray()
        // The outer runCatching handles only a failure to launch the coroutine. Errors raised
        // while writing are caught by the inner runCatching inside the coroutine.
        runCatching {
            ioScope.launch {
                runCatching {
                    ensureParentDirectoryExists(stateFile)
                    // outputStream() opens the file in overwrite mode, so the previous content is
                    // replaced by the new bytes.
                    stateFile.outputStream().use { outputStream ->
                        outputStream.write(persistedStateBytes)
                    }
                    CsqLogger.d("SDK state saved successfully to: ${stateFile.path}")
                }.onFailure { e ->
                    CsqLogger.e("Failed to save SDK state to: ${stateFile.path}", e)
                }
            }
        }.onFailure { e ->
            CsqLogger.e("Failed to schedule SDK state save to: ${stateFile.path}", e)
            // Fails to launch the coroutine
        }
    }

    override fun deleteSdkState() {
        val stateFile = filePathProvider.stateFile
        // The try covers only the launch call. Anything thrown inside the coroutine body goes to
        // the scope's own exception handling, not to these catch blocks.
        try {
            ioScope.launch {
                if (stateFile.exists()) {
                    if (stateFile.delete()) {
                        CsqLogger.d("SDK state file deleted successfully from: ${stateFile.path}")
                    } else {
                        CsqLogger.w("SDK state file NOT deleted (delete returned false) from: ${stateFile.path}")
                    }
                } else {
                    CsqLogger.d("SDK state file not found for deletion at: ${stateFile.path}")
                }
            }
        } catch (e: SecurityException) {
            CsqLogger.e("SecurityException while deleting SDK state file from: ${stateFile.path}", e)
        } catch (e: RuntimeException) {
            CsqLogger.e("General Exception while deleting SDK state file from: ${stateFile.path}", e)
        }
    }

    /**
     * This throws IOException if the file has no parent, if the parent exists but is not a
     * directory, or if the parent cannot be created. The isDirectory check after mkdirs accepts
     * the case where mkdirs returns false because the directory already appeared in the meantime.
     */
    private fun ensureParentDirectoryExists(stateFile: File) {
        val parentDirectory = stateFile.parentFile
            ?: throw IOException("SDK state file has no parent directory: ${stateFile.path}")

        if (parentDirectory.exists()) {
            if (!parentDirectory.isDirectory) {
                throw IOException("SDK state parent path exists but is not a directory: ${parentDirectory.path}")
            }
        } else if (!parentDirectory.mkdirs() && !parentDirectory.isDirectory) {
            throw IOException("Failed to create SDK state directory: ${parentDirectory.path}")
        }
    }

    /**
     * Both lazy fields mean nothing is constructed until stateStoreService is first read. After
     * that, every read returns the same FileStateStoreService.
     */
    class Provider(
        private val applicationContext: Context,
        private val ioScope: CoroutineScope,
    ) : StateStoreService.Provider {

        private val sdkFilePathProvider: SdkFilePathProvider by lazy {
            DefaultSdkFilePathProvider(applicationContext)
        }

        private val fileStateStoreService: FileStateStoreService by lazy {
            FileStateStoreService(
                filePathProvider = sdkFilePathProvider,
                initialStateProvider = InitialStateProvider(applicationContext),
                infoBuilder = ApplicationInfoBuilder.Provider(applicationContext).infoBuilder,
                ioScope = ioScope,
            )
        }

        override val stateStoreService: StateStoreService
            get() = fileStateStoreService
    }
}
