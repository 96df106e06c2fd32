package com.solraren.core

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.solraren.core.config.ConfigurationAutoRefresher
import com.solraren.core.config.ConfigurationDownloader
import com.solraren.core.config.DownloadResult
import com.solraren.core.connector.DataStoreConnector
import com.solraren.core.datastore.DataStoreService
import com.solraren.core.network.HttpClient
import com.solraren.core.network.HttpRequestHandler
import com.solraren.core.statemanager.persistence.FileStateStoreService
import com.solraren.core.util.ApplicationInfoBuilder
import com.solraren.core.util.BuildConfigWrapper
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object CoreSdk {
    /**
     * Written on the background dispatcher and read from any thread in the fast paths, so it must
     * be published before isSdkInitialized is set to true.
     */
    @Volatile
    internal lateinit var core: Core
    private lateinit var configAutoRefresher: ConfigurationAutoRefresher

    /**
     * Read without the mutex in the fast paths. Writes happen under the mutex, except in
     * resetForTesting.
     */
    @Volatile
    private var isSdkInitialized: Boolean = false

    /** Mutable for tests. */
    @VisibleForTesting
    internal var bgDispatcher: CoroutineDispatcher =
        Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    @VisibleForTesting
    internal var onInitDispatcher: CoroutineDispatcher = Dispatchers.Main

    private val mutex = Mutex()

    /**
     * Built on first access and bound to bgDispatcher at that moment. A test must replace
     * bgDispatcher before any call that touches the scope, because later assignments are ignored.
     */
    private val ioScope: CoroutineScope by lazy { CoroutineScope(bgDispatcher) }

    /**
     * Listeners that should be invoked with a [Core] object once SDK is initialized.
     */
    @VisibleForTesting
    internal val sdkInitializedListeners = CopyOnWriteArraySet<CoreSdkInitializedListener>()

    @VisibleForTesting
    internal val remoteConfigDownloadListeners = CopyOnWriteArraySet<RemoteConfigDownloadListener>()

    /** Registration jobs still waiting for the lock, keyed by their listener. */
    private val pendingListenerRegistrations = ConcurrentHashMap<CoreSdkInitializedListener, Job>()

    private val remoteConfigListenerLock = Any()

    /** Last download result, stored for replay to late-registered listeners. */
    private var lastRemoteConfigDownloadResult: DownloadResult? = null

    internal fun initialize(context: Context, onInitComplete: (Core) -> Unit) {
        // Fast path: if already initialized, call [onInitComplete] with Core and return
        if (isSdkInitialized) {
            ioScope.launch(onInitDispatcher) { runCatching { onInitComplete(core) } }
            return
        }

        // On the single-threaded bgDispatcher, so queued initializations and registrations run one
        // at a time. The mutex also keeps them ordered across suspensions.
        ioScope.launch {
            // Coroutine may arrive before initialization. Actually init-ing => wait for [Core]. Otherwise,
            // call [onInitComplete] with [Core].
            mutex.withLock {
                if (isSdkInitialized) {
                    withContext(onInitDispatcher) { runCatching { onInitComplete(core) } }
                    return@launch
                }

                val ctx = context.applicationContext
                val stateStoreServiceProvider = FileStateStoreService.Provider(ctx, ioScope)
                val dataStoreServiceProvider = DataStoreService.Provider(ctx)
                val applicationInfoProvider = ApplicationInfoBuilder.Provider(ctx)

                core = CoreImpl(ctx, stateStoreServiceProvider, dataStoreServiceProvider, applicationInfoProvider)

                configAutoRefresher = ConfigurationAutoRefresher(
                    core.stateManager,
                    ConfigurationDownloader(HttpClient(), BuildConfigWrapper()),
                    onDownloadComplete = ::notifyRemoteConfigDownloadListeners,
                )

                val dataStoreConnector = DataStoreConnector(core.dataStoreSdkOperations)
                core.eventSource.addConsumer(dataStoreConnector)

                // Snapshot and clear happen under the same mutex as the check in
                // addSdkInitializedListener. A listener is therefore either in this snapshot or
                // sees the flag as true, and is never missed or notified twice by this path.
                val listenersToNotify = sdkInitializedListeners.toList()
                sdkInitializedListeners.clear()

                // Set before the callbacks run, so calls made from inside them take the fast path
                // instead of waiting on the mutex this coroutine holds.
                isSdkInitialized = true

                withContext(onInitDispatcher) {
                    runCatching { onInitComplete(core) }
                    listenersToNotify.forEach { runCatching { it.onSdkInitialized(core) } }
                }

                // Auto-refresh configuration starts the loop immediately (if allowed),
                // so place it last in the SDK initialization sequence
                configAutoRefresher.start()
            }
        }
    }

    internal fun addSdkInitializedListener(listener: CoreSdkInitializedListener) {
        // Fast path: if SDK is already initialized, call the listener immediately
        if (isSdkInitialized) {
            ioScope.launch(onInitDispatcher) { runCatching { listener.onSdkInitialized(core) } }
            return
        }

        val registrationJob = ioScope.launch {
            mutex.withLock {
                // Double-check inside the lock (init may have completed while we launched)
                if (isSdkInitialized) {
                    // Launched separately so the listener runs on onInitDispatcher without holding
                    // the mutex.
                    ioScope.launch(onInitDispatcher) { runCatching { listener.onSdkInitialized(core) } }
                } else {
                    sdkInitializedListeners.add(listener)
                }
            }
        }
        // A newer registration of the same listener replaces the pending one
        pendingListenerRegistrations.put(listener, registrationJob)?.cancel()
        // The two-argument remove drops the entry only if it is still this job. A newer
        // registration that replaced it keeps its entry.
        registrationJob.invokeOnCompletion {
            pendingListenerRegistrations.remove(listener, registrationJob)
        }
    }

    internal fun removeSdkInitializedListener(listener: CoreSdkInitializedListener) {
        // Cancelling the pending job stops a queued registration from adding the listener after it
        // was removed.
        pendingListenerRegistrations.remove(listener)?.cancel()
        sdkInitializedListeners.remove(listener)
    }

    /**
     * Register a listener for remote configuration download results.
     * If a previous result is available, it is replayed immediately to the new listener.
     *
     * The callback is invoked via [onInitDispatcher] (the main thread by default).
     *
     * @param listener Listener notified on each download attempt (success or failure)
     */
    internal fun addRemoteConfigDownloadListener(listener: RemoteConfigDownloadListener) {
        val previous: DownloadResult?
        synchronized(remoteConfigListenerLock) {
            // A duplicate registration returns early and gets no replay.
            if (!remoteConfigDownloadListeners.add(listener)) return
            previous = lastRemoteConfigDownloadResult
        }

        if (previous != null) {
            ioScope.launch(onInitDispatcher) {
                runCatching { listener.onDownloadResult(previous, core) }
            }
        }
    }

    /**
     * Unregister a previously added remote configuration download listener.
     */
    internal fun removeRemoteConfigDownloadListener(listener: RemoteConfigDownloadListener) {
        synchronized(remoteConfigListenerLock) {
            remoteConfigDownloadListeners.remove(listener)
        }
    }

    internal fun notifyRemoteConfigDownloadListeners(result: DownloadResult) {
        val listeners: List<RemoteConfigDownloadListener>
        synchronized(remoteConfigListenerLock) {
            // Stored and snapshotted under the same lock as registration. A concurrent listener is
            // either in this snapshot or gets this result as its replay, so it never misses the
            // latest result.
            lastRemoteConfigDownloadResult = result
            listeners = remoteConfigDownloadListeners.toList()
        }

        ioScope.launch(onInitDispatcher) {
            listeners.forEach { listener ->
                runCatching { listener.onDownloadResult(result, core) }
            }
        }
    }

    @Suppress("unused")
    fun setHttpRequestHandler(requestHandler: HttpRequestHandler) {
        HttpClient.setRequestHandler(requestHandler)
    }

    /**
     * Reset SDK state for testing. CoreSdk is an object singleton that persists across tests,
     * and [initialize] guards against re-initialization, so the initialization flag and listeners
     * are reset to keep each test independent of execution order.
     */
    @VisibleForTesting
    fun resetForTesting(context: Context) {
        val ctx = context.applicationContext
        val stateStoreServiceProvider = FileStateStoreService.Provider(ctx, ioScope)
        val dataStoreServiceProvider = DataStoreService.Provider(ctx)
        val applicationInfoProvider = ApplicationInfoBuilder.Provider(ctx)

        core = CoreImpl(ctx, stateStoreServiceProvider, dataStoreServiceProvider, applicationInfoProvider)

        isSdkInitialized = false
        // Pending jobs are cancelled first, so they cannot add listeners after the lists are
        // cleared.
        pendingListenerRegistrations.values.forEach { it.cancel() }
        pendingListenerRegistrations.clear()
        sdkInitializedListeners.clear()
        synchronized(remoteConfigListenerLock) {
            remoteConfigDownloadListeners.clear()
            lastRemoteConfigDownloadResult = null
        }
    }
}
