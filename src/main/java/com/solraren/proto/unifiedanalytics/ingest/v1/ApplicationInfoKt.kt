/*
 * Lets Kotlin code read and write the name, bundleIdentifier, versionString and buildNumber fields
 * of an ApplicationInfo builder as plain properties inside a builder block. The Dsl wraps a single
 * builder, and each accessor passes straight through to it. _build then snapshots the builder into
 * an immutable message. No has-method is exposed for these scalar fields, so an unset field reads
 * the same as one set to its default. For example, a name that was never set reads as an empty
 * string.
 */
package com.solraren.proto.unifiedanalytics.ingest.v1

public object ApplicationInfoKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: UnifiedAnalyticsCommonProtos.ApplicationInfo.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: UnifiedAnalyticsCommonProtos.ApplicationInfo.Builder): Dsl =
        Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): UnifiedAnalyticsCommonProtos.ApplicationInfo = _builder.build()

    /**
     * The non-null Kotlin type keeps Kotlin callers from passing null, which the protobuf builder
     * setter would reject.
     */
    public var name: kotlin.String
      @JvmName("getName")
      get() = _builder.getName()
      @JvmName("setName")
      set(value) {
        _builder.setName(value)
      }
    /**
     * Resets name to the empty string.
     */
    public fun clearName() {
      _builder.clearName()
    }

    /**
     * Same pass-through pattern as name; cleared or unset, it reads as an empty string.
     */
    public var bundleIdentifier: kotlin.String
      @JvmName("getBundleIdentifier")
      get() = _builder.getBundleIdentifier()
      @JvmName("setBundleIdentifier")
      set(value) {
        _builder.setBundleIdentifier(value)
      }
    public fun clearBundleIdentifier() {
      _builder.clearBundleIdentifier()
    }

    /**
     * Same pass-through pattern as name; cleared or unset, it reads as an empty string.
     */
    public var versionString: kotlin.String
      @JvmName("getVersionString")
      get() = _builder.getVersionString()
      @JvmName("setVersionString")
      set(value) {
        _builder.setVersionString(value)
      }
    public fun clearVersionString() {
      _builder.clearVersionString()
    }

    /**
     * <pre>
     *  The build number as incremented by the app author, not to be confused
     *  with commit ids
     * </pre>
     */
    public var buildNumber: kotlin.Int
      /**
       * Reads 0 when the field was never set or was cleared.
       */
      @JvmName("getBuildNumber")
      get() = _builder.getBuildNumber()
      @JvmName("setBuildNumber")
      set(value) {
        _builder.setBuildNumber(value)
      }
    /**
     * <pre>
     *  The build number as incremented by the app author, not to be confused
     *  with commit ids
     * </pre>
     */
    public fun clearBuildNumber() {
      // Resets buildNumber to 0.
      _builder.clearBuildNumber()
    }

  }
}
