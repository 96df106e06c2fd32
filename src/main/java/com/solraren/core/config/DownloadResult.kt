package com.solraren.core.config

/**
 * Représente le résultat d'un téléchargement de configuration
 */
internal sealed class DownloadResult {

    /**
     * Le téléchargement a réussi, contenant la configuration et son ETag
     */
    data class Success(val config: String, val eTag: String) : DownloadResult()

    /**
     * Le téléchargement a échoué
     */
    object Failed : DownloadResult()

    /**
     * La configuration distante n'a pas été modifiée (ETag identique)
     */
    object NotModified : DownloadResult()
}
