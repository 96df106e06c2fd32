package com.solraren.core.communication

/**
 * Implemented by the view autocapture module that [ModuleStarter] loads by reflection.
 */
interface AutocaptureInterface
