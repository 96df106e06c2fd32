/*
 * Looks up optional autocapture modules by class name at runtime. Each property tries to load its
 * module once, on first access, and then keeps the result, which is null when loading failed.
 */
package com.solraren.core.communication

import com.solraren.core.util.CsqLogger

/**
 * Loads the Module classes via reflection
 */
internal object ModuleStarter {
    @JvmStatic
    val autocaptureModule: AutocaptureInterface? by lazy {
        loadModule<AutocaptureInterface>("io.heap.autocapture.HeapAutocaptureModule")
    }

    @JvmStatic
    val composeAutocaptureModule: ComposeAutocaptureInterface? by lazy {
        loadModule<ComposeAutocaptureInterface>("io.heap.autocapture.compose.HeapComposeAutocaptureModule")
    }

    /**
     * The class must exist, be assignable to T and have a no-argument constructor. Any Exception
     * along the way, such as a missing class or a wrong type, is logged and gives null.
     */
    private inline fun <reified T : Any> loadModule(fullClassName: String): T? {
        return try {
            Class.forName(fullClassName).asSubclass(T::class.java).getDeclaredConstructor().newInstance().apply {
                CsqLogger.d("$this loaded")
            }
        } catch (e: Exception) {
            CsqLogger.d("Loading module failed: $e")
            null
        }
    }
}
