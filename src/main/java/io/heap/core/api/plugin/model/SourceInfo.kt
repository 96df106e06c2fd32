package io.heap.core.api.plugin.model

import io.heap.core.common.proto.CommonProtos

/**
 * The library an event comes from. [properties] travel with that library's events.
 */
data class SourceInfo(
    val name: String,
    val version: String,
    val platform: String,
    val properties: Map<String, String>,
) {
    fun toLibraryInfo(): CommonProtos.LibraryInfo =
        CommonProtos.LibraryInfo.newBuilder()
            .setName(name)
            .setVersion(version)
            .setPlatform(platform)
            .build()
}
