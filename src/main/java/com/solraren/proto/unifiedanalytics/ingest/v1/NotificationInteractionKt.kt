package com.solraren.proto.unifiedanalytics.ingest.v1

/**
 * Holds the builder DSL for NotificationInteraction.
 */
@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
public object NotificationInteractionKt {
  /**
   * Every member writes through to the wrapped builder. Nothing is buffered in the Dsl.
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.NotificationInteraction.Builder
  ) {
    public companion object {
      /**
       * PublishedApi lets the public inline builders reach this internal factory.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.NotificationInteraction.Builder): Dsl = Dsl(builder)
    }

    /**
     * Each call builds a message from the builder's current state.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.NotificationInteraction = _builder.build()

    /**
     * ```
     * Source of the notification.
     * ```
     */
    public var notificationSource: com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEventsProtos.NotificationInteraction.NotificationSource
      /**
       * For a wire number with no matching constant, the getter returns UNRECOGNIZED. Use
       * notificationSourceValue to read the raw number.
       */
      @JvmName("getNotificationSource")
      get() = _builder.getNotificationSource()
      @JvmName("setNotificationSource")
      set(value) {
        // Passing UNRECOGNIZED makes the builder throw IllegalArgumentException, because that
        // constant has no number.
        _builder.setNotificationSource(value)
      }
    /**
     * This accepts and returns the raw number, including numbers with no matching constant, which
     * are kept as they are.
     */
    public var notificationSourceValue: kotlin.Int
      @JvmName("getNotificationSourceValue")
      get() = _builder.getNotificationSourceValue()
      @JvmName("setNotificationSourceValue")
      set(value) {
        _builder.setNotificationSourceValue(value)
      }
    /**
     * ```
     * Source of the notification.
     * ```
     */
    public fun clearNotificationSource() {
      // Resets the field to number 0, which both accessors then report.
      _builder.clearNotificationSource()
    }

    /**
     * ```
     * Notification title
     * ```
     */
    public var titleText: kotlin.String
      /**
       * The field tracks presence. When unset, the getter returns an empty string, while
       * hasTitleText tells unset apart from an explicitly set empty title.
       */
      @JvmName("getTitleText")
      get() = _builder.getTitleText()
      @JvmName("setTitleText")
      set(value) {
        _builder.setTitleText(value)
      }
    /**
     * ```
     * Notification title
     * ```
     */
    public fun clearTitleText() {
      // After clearing, hasTitleText is false.
      _builder.clearTitleText()
    }
    /**
     * ```
     * Notification title
     * ```
     *
     * @return Whether the titleText field is set.
     */
    public fun hasTitleText(): kotlin.Boolean {
      return _builder.hasTitleText()
    }

    /**
     * ```
     * Notification body
     * ```
     */
    public var bodyText: kotlin.String
      /**
       * Same presence rules as titleText.
       */
      @JvmName("getBodyText")
      get() = _builder.getBodyText()
      @JvmName("setBodyText")
      set(value) {
        _builder.setBodyText(value)
      }
    /**
     * ```
     * Notification body
     * ```
     */
    public fun clearBodyText() {
      _builder.clearBodyText()
    }
    /**
     * ```
     * Notification body
     * ```
     *
     * @return Whether the bodyText field is set.
     */
    public fun hasBodyText(): kotlin.Boolean {
      return _builder.hasBodyText()
    }

    /**
     * ```
     * Action associated with the notification.
     * ```
     */
    public var action: kotlin.String
      /**
       * Same presence rules as titleText: check hasAction before treating an empty string as
       * meaningful.
       */
      @JvmName("getAction")
      get() = _builder.getAction()
      @JvmName("setAction")
      set(value) {
        _builder.setAction(value)
      }
    /**
     * ```
     * Action associated with the notification.
     * ```
     */
    public fun clearAction() {
      _builder.clearAction()
    }
    /**
     * ```
     * Action associated with the notification.
     * ```
     *
     * @return Whether the action field is set.
     */
    public fun hasAction(): kotlin.Boolean {
      return _builder.hasAction()
    }

    /**
     * ```
     * Category associated with the notification.
     * ```
     */
    public var category: kotlin.String
      @JvmName("getCategory")
      get() = _builder.getCategory()
      @JvmName("setCategory")
      set(value) {
        _builder.setCategory(value)
      }
    /**
     * ```
     * Category associated with the notification.
     * ```
     */
    public fun clearCategory() {
      _builder.clearCategory()
    }
    /**
     * ```
     * Category associated with the notification.
     * ```
     *
     * @return Whether the category field is set.
     */
    public fun hasCategory(): kotlin.Boolean {
      return _builder.hasCategory()
    }

    /**
     * ```
     * Component or class name associated with the notification.
     * ```
     */
    public var componentOrClassName: kotlin.String
      @JvmName("getComponentOrClassName")
      get() = _builder.getComponentOrClassName()
      @JvmName("setComponentOrClassName")
      set(value) {
        _builder.setComponentOrClassName(value)
      }
    /**
     * ```
     * Component or class name associated with the notification.
     * ```
     */
    public fun clearComponentOrClassName() {
      _builder.clearComponentOrClassName()
    }
    /**
     * ```
     * Component or class name associated with the notification.
     * ```
     *
     * @return Whether the componentOrClassName field is set.
     */
    public fun hasComponentOrClassName(): kotlin.Boolean {
      return _builder.hasComponentOrClassName()
    }
  }
}
