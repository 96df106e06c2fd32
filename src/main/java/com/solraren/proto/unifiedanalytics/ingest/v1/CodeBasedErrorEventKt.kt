/*
 * Provides the Dsl class that the codeBasedErrorEvent and copy functions hand to their blocks,
 * wrapping a CodeBasedErrorEvent builder. Each property forwards reads and writes straight to that
 * builder, so a later read in the same block sees a value set earlier in it. Each clear method
 * resets its field on the builder; only filename and pageUrl also have a has check.
 */
package com.solraren.proto.unifiedanalytics.ingest.v1

@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
@com.google.protobuf.kotlin.ProtoDslMarker
public object CodeBasedErrorEventKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: UnifiedAnalyticsEventsProtos.CodeBasedErrorEvent.Builder
  ) {
    public companion object {
      /**
       * Internal yet PublishedApi, so the public inline builder functions may call it after being
       * inlined into callers' code.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: UnifiedAnalyticsEventsProtos.CodeBasedErrorEvent.Builder): Dsl = Dsl(builder)
    }

    /**
     * Turns the builder's current state into the message; the inline functions call it once, after
     * the block has run.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): UnifiedAnalyticsEventsProtos.CodeBasedErrorEvent = _builder.build()

    public var timeSinceLastScreenviewMs: kotlin.Long
      @JvmName("getTimeSinceLastScreenviewMs")
      get() = _builder.getTimeSinceLastScreenviewMs()
      @JvmName("setTimeSinceLastScreenviewMs")
      set(value) {
        _builder.setTimeSinceLastScreenviewMs(value)
      }
    public fun clearTimeSinceLastScreenviewMs() {
      _builder.clearTimeSinceLastScreenviewMs()
    }

    public var errorMessage: kotlin.String
      @JvmName("getErrorMessage")
      get() = _builder.getErrorMessage()
      @JvmName("setErrorMessage")
      set(value) {
        _builder.setErrorMessage(value)
      }
    public fun clearErrorMessage() {
      _builder.clearErrorMessage()
    }

    /**
     * filename has presence: setting it, even to an empty string, makes hasFilename true, and
     * clearFilename makes it false again.
     */
    public var filename: kotlin.String
      @JvmName("getFilename")
      get() = _builder.getFilename()
      @JvmName("setFilename")
      set(value) {
        _builder.setFilename(value)
      }
    public fun clearFilename() {
      _builder.clearFilename()
    }
    /**
     * @return Whether the filename field is set.
     */
    public fun hasFilename(): kotlin.Boolean {
      return _builder.hasFilename()
    }

    /**
     * With no has method here, a lineNumber of 0 reads the same as one never set; clearLineNumber
     * resets it to 0.
     */
    public var lineNumber: kotlin.Int
      @JvmName("getLineNumber")
      get() = _builder.getLineNumber()
      @JvmName("setLineNumber")
      set(value) {
        _builder.setLineNumber(value)
      }
    public fun clearLineNumber() {
      _builder.clearLineNumber()
    }

    public var columnNumber: kotlin.Int
      @JvmName("getColumnNumber")
      get() = _builder.getColumnNumber()
      @JvmName("setColumnNumber")
      set(value) {
        _builder.setColumnNumber(value)
      }
    public fun clearColumnNumber() {
      _builder.clearColumnNumber()
    }

    public var source: kotlin.String
      @JvmName("getSource")
      get() = _builder.getSource()
      @JvmName("setSource")
      set(value) {
        _builder.setSource(value)
      }
    public fun clearSource() {
      _builder.clearSource()
    }

    public var pageUrl: kotlin.String
      @JvmName("getPageUrl")
      get() = _builder.getPageUrl()
      @JvmName("setPageUrl")
      set(value) {
        _builder.setPageUrl(value)
      }
    public fun clearPageUrl() {
      _builder.clearPageUrl()
    }
    /**
     * @return Whether the pageUrl field is set.
     */
    public fun hasPageUrl(): kotlin.Boolean {
      return _builder.hasPageUrl()
    }
  }
}
