/*
 * Lets Kotlin callers build or copy a protobuf DeviceInfo message by assigning properties inside a
 * lambda. deviceInfo starts from an empty builder, and copy starts from the existing message's
 * toBuilder(). Each path passes that builder to Dsl._create, runs the block against the Dsl, then
 * calls _build. Every property, clear and has method forwards straight to that one builder, which
 * is the Dsl's only state, so the values read back inside the block are the values the built
 * message gets.
 */
package com.solraren.proto.unifiedanalytics.ingest.v1

public object DeviceInfoKt {
  /**
   * Information about the device
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: UnifiedAnalyticsCommonProtos.DeviceInfo.Builder
  ) {
    /**
     * The constructor is private, so _create is the only way to get a Dsl, and PublishedApi lets
     * the public inline deviceInfo and copy call it from the caller's code.
     */
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: UnifiedAnalyticsCommonProtos.DeviceInfo.Builder): Dsl = Dsl(builder)
    }

    /**
     * Runs once, after the block, and fixes whatever was set so far into an immutable message.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): UnifiedAnalyticsCommonProtos.DeviceInfo = _builder.build()

    /**
     * The model of the device
     */
    public var model: kotlin.String
      @JvmName("getModel")
      get() = _builder.getModel()
      @JvmName("setModel")
      set(value) {
        _builder.setModel(value)
      }

    /**
     * The model of the device
     */
    public fun clearModel() {
      _builder.clearModel()
    }

    /**
     * The platform of the device
     */
    public var platform: kotlin.String
      @JvmName("getPlatform")
      get() = _builder.getPlatform()
      @JvmName("setPlatform")
      set(value) {
        _builder.setPlatform(value)
      }

    /**
     * The platform of the device
     */
    public fun clearPlatform() {
      _builder.clearPlatform()
    }

    /**
     * Unlike model and platform, manufacturer has hasManufacturer, so the builder tracks whether
     * it was set apart from its value, and clearManufacturer makes hasManufacturer return false
     * again.
     */
    public var manufacturer: kotlin.String
      @JvmName("getManufacturer")
      get() = _builder.getManufacturer()
      @JvmName("setManufacturer")
      set(value) {
        _builder.setManufacturer(value)
      }
    public fun clearManufacturer() {
      _builder.clearManufacturer()
    }
    /**
     * @return Whether the manufacturer field is set.
     */
    public fun hasManufacturer(): kotlin.Boolean {
      return _builder.hasManufacturer()
    }

    /**
     * The type of device
     */
    public var type: UnifiedAnalyticsCommonProtos.DeviceInfo.DeviceType
      /**
       * type and typeValue are two views of one field: the getter yields UNRECOGNIZED for a number
       * DeviceType does not list, and passing UNRECOGNIZED to this setter throws
       * IllegalArgumentException.
       */
      @JvmName("getType")
      get() = _builder.getType()
      @JvmName("setType")
      set(value) {
        _builder.setType(value)
      }
    /**
     * The type of device
     */
    public var typeValue: kotlin.Int
      /**
       * Reads and writes the raw enum number, so a value outside DeviceType can be stored and read
       * back unchanged.
       */
      @JvmName("getTypeValue")
      get() = _builder.getTypeValue()
      @JvmName("setTypeValue")
      set(value) {
        _builder.setTypeValue(value)
      }
    /**
     * The type of device
     */
    public fun clearType() {
      // Resets the shared field, so type and typeValue both go back to their defaults.
      _builder.clearType()
    }

    /**
     * vendorId and advertiserId track presence like manufacturer, so check hasVendorId or
     * hasAdvertiserId to tell "never set" from a value equal to the default.
     */
    public var vendorId: kotlin.String
      @JvmName("getVendorId")
      get() = _builder.getVendorId()
      @JvmName("setVendorId")
      set(value) {
        _builder.setVendorId(value)
      }
    public fun clearVendorId() {
      _builder.clearVendorId()
    }
    /**
     * @return Whether the vendorId field is set.
     */
    public fun hasVendorId(): kotlin.Boolean {
      return _builder.hasVendorId()
    }

    public var advertiserId: kotlin.String
      @JvmName("getAdvertiserId")
      get() = _builder.getAdvertiserId()
      @JvmName("setAdvertiserId")
      set(value) {
        _builder.setAdvertiserId(value)
      }
    public fun clearAdvertiserId() {
      _builder.clearAdvertiserId()
    }
    /**
     * @return Whether the advertiserId field is set.
     */
    public fun hasAdvertiserId(): kotlin.Boolean {
      return _builder.hasAdvertiserId()
    }
  }
}
/** Dsl for constructing an instance of [UnifiedAnalyticsCommonProtos.DeviceInfo].  */
@kotlin.jvm.JvmName("_initializedeviceInfo")
public inline fun deviceInfo(block: com.solraren.proto.unifiedanalytics.ingest.v1.DeviceInfoKt.Dsl.() -> kotlin.Unit): UnifiedAnalyticsCommonProtos.DeviceInfo =
  com.solraren.proto.unifiedanalytics.ingest.v1.DeviceInfoKt.Dsl._create(UnifiedAnalyticsCommonProtos.DeviceInfo.newBuilder()).apply { block() }._build()
/** Dsl for copying an instance of [UnifiedAnalyticsCommonProtos.DeviceInfo].  */
public inline fun UnifiedAnalyticsCommonProtos.DeviceInfo.copy(block: com.solraren.proto.unifiedanalytics.ingest.v1.DeviceInfoKt.Dsl.() -> kotlin.Unit): UnifiedAnalyticsCommonProtos.DeviceInfo =
  com.solraren.proto.unifiedanalytics.ingest.v1.DeviceInfoKt.Dsl._create(this.toBuilder()).apply { block() }._build()
