package com.solraren.core.communication

/**
 * Implemented by the Compose autocapture module that [ModuleStarter] loads by reflection.
 */
interface ComposeAutocaptureInterface
