/*
 * Copies name, version and platform into the core's SDK library info.
 */
package io.heap.core.support

import com.solraren.core.util.SDKLibraryInfo
import io.heap.core.common.proto.CommonProtos

fun CommonProtos.LibraryInfo.toSDKLibraryInfo(): SDKLibraryInfo = SDKLibraryInfo(name, version, platform)
