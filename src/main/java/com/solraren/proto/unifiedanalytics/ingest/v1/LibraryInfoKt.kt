package com.solraren.proto.unifiedanalytics.ingest.v1

object LibraryInfoKt {
  /**
   * Only buildNumber and flavor have has methods. For name, versionString and platform, a default
   * value and an unset one read the same.
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: UnifiedAnalyticsCommonProtos.LibraryInfo.Builder
  ) {
    companion object {
      /**
       * This wraps the given builder without copying, so writes through the Dsl land in that
       * builder.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: UnifiedAnalyticsCommonProtos.LibraryInfo.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): UnifiedAnalyticsCommonProtos.LibraryInfo = _builder.build()

    /**
     * <pre>
     * The library name.
     * </pre>
     */
    var name: kotlin.String
      @JvmName("getName")
      get() = _builder.getName()
      @JvmName("setName")
      set(value) {
        _builder.setName(value)
      }
    /**
     * <pre>
     * The library name.
     * </pre>
     */
    fun clearName() {
      _builder.clearName()
    }

    /**
     * <pre>
     * The semantic version string.
     * </pre>
     */
    var versionString: kotlin.String
      @JvmName("getVersionString")
      get() = _builder.getVersionString()
      @JvmName("setVersionString")
      set(value) {
        _builder.setVersionString(value)
      }
    /**
     * <pre>
     * The semantic version string.
     * </pre>
     */
    fun clearVersionString() {
      _builder.clearVersionString()
    }

    /**
     * <pre>
     * The numeric build/version code.
     * </pre>
     */
    var buildNumber: kotlin.Int
      @JvmName("getBuildNumber")
      get() = _builder.getBuildNumber()
      @JvmName("setBuildNumber")
      set(value) {
        _builder.setBuildNumber(value)
      }
    /**
     * <pre>
     * The numeric build/version code.
     * </pre>
     */
    fun clearBuildNumber() {
      // Clearing makes hasBuildNumber false again, which setting buildNumber to 0 would not do.
      _builder.clearBuildNumber()
    }
    /**
     * <pre>
     * The numeric build/version code.
     * </pre>
     *
     * @return Whether the buildNumber field is set.
     */
    fun hasBuildNumber(): kotlin.Boolean {
      // This is true after any assignment, including 0.
      return _builder.hasBuildNumber()
    }

    /**
     * <pre>
     * The build flavor, if any.
     * </pre>
     */
    var flavor: kotlin.String
      @JvmName("getFlavor")
      get() = _builder.getFlavor()
      @JvmName("setFlavor")
      set(value) {
        _builder.setFlavor(value)
      }
    /**
     * <pre>
     * The build flavor, if any.
     * </pre>
     */
    fun clearFlavor() {
      // Clearing makes hasFlavor false, whereas assigning the default flavor would still count as
      // set.
      _builder.clearFlavor()
    }
    /**
     * <pre>
     * The build flavor, if any.
     * </pre>
     *
     * @return Whether the flavor field is set.
     */
    fun hasFlavor(): kotlin.Boolean {
      return _builder.hasFlavor()
    }

    /**
     * <pre>
     * The platform.
     * </pre>
     */
    var platform: kotlin.String
      @JvmName("getPlatform")
      get() = _builder.getPlatform()
      @JvmName("setPlatform")
      set(value) {
        _builder.setPlatform(value)
      }
    /**
     * <pre>
     * The platform.
     * </pre>
     */
    fun clearPlatform() {
      _builder.clearPlatform()
    }
  }
}
