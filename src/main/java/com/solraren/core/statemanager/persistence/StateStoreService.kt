package com.solraren.core.statemanager.persistence

import com.solraren.core.statemanager.model.SdkState

/**
 * Service for loading, saving, and deleting the SDK persisted state to file storage.
 *
 * This service handles serialization and deserialization of SDK state fields
 * that need to persist across app sessions.
 */
interface StateStoreService {

    /**
     * Loads the persisted SDK state from file storage.
     *
     * Always returns an [SdkState] (never null). If no state file exists, returns the initial state
     * when one is available, otherwise an instance with the default state. If reading the file fails,
     * returns an instance with the default state.
     *
     * @return [SdkState] instance, never null
     */
    fun loadSdkState(): SdkState

    /**
     * Saves the provided SDK state to file storage at [filesDir]/cs/states/csq-state.
     *
     * The state is serialized using protobuf and written to disk asynchronously.
     *
     * @param sdkState The SdkState instance to save
     */
    fun saveSdkState(sdkState: SdkState)

    /**
     * Deletes the file at [filesDir]/cs/states/csq-state, if it exists.
     *
     * This is a fault-tolerant operation: if the file does not exist or deletion fails,
     * the error is logged but no exception is thrown, allowing the system to proceed
     * without the SDK state.
     */
    fun deleteSdkState()

    /**
     * Supplies the StateStoreService to use. FileStateStoreService.Provider builds its service on
     * first access and returns that same instance afterwards. Every caller going through one
     * provider therefore shares one load, save and delete path.
     */
    interface Provider {
        val stateStoreService: StateStoreService
    }
}
