/*
 * Wraps a RemoteConfig.ApiErrors builder in a Kotlin DSL, so the message can be filled in with
 * assignments and list operators instead of builder calls. A Dsl keeps one builder for its whole
 * life. _create wraps the builder, the property and list members write into it, and _build turns
 * it into the immutable message. _build therefore has to come after every edit.
 */
package com.solraren.proto.state.v1

public object ApiErrorsKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.solraren.proto.state.v1.RemoteConfig.ApiErrors.Builder
  ) {
    public companion object {
      /**
       * PublishedApi lets the public inline apiErrors and copy functions reach this internal
       * factory from the caller's code. The builder passed in is stored as is, so every later edit
       * lands in that same builder.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.solraren.proto.state.v1.RemoteConfig.ApiErrors.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.solraren.proto.state.v1.RemoteConfig.ApiErrors = _builder.build()

    /**
     * Reads and writes go straight to _builder. There is no presence check, so an unset flag and
     * an explicit false both read false.
     */
    public var collectStandardHeaders: kotlin.Boolean
      @JvmName("getCollectStandardHeaders")
      get() = _builder.getCollectStandardHeaders()
      @JvmName("setCollectStandardHeaders")
      set(value) {
        _builder.setCollectStandardHeaders(value)
      }
    public fun clearCollectStandardHeaders() {
      _builder.clearCollectStandardHeaders()
    }

     /**
      * Each read wraps the builder's current list in a new read-only DslList. The extension
      * functions below use that receiver only to pick the right overload; they write to _builder
      * directly.
      */
     public val collectionRules: com.google.protobuf.kotlin.DslList<com.solraren.proto.state.v1.RemoteConfig.CollectionRule, CollectionRulesProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getCollectionRulesList()
      )
    /**
     * @param value The collectionRules to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addCollectionRules")
    public fun com.google.protobuf.kotlin.DslList<com.solraren.proto.state.v1.RemoteConfig.CollectionRule, CollectionRulesProxy>.add(value: com.solraren.proto.state.v1.RemoteConfig.CollectionRule) {
      _builder.addCollectionRules(value)
    }

    /**
     * @param value The collectionRules to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignCollectionRules")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<com.solraren.proto.state.v1.RemoteConfig.CollectionRule, CollectionRulesProxy>.plusAssign(value: com.solraren.proto.state.v1.RemoteConfig.CollectionRule) {
      // Example: with one rule present, collectionRules += r goes through add and leaves two
      // rules.
      add(value)
    }

    /**
     * @param values The collectionRules to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllCollectionRules")
    public fun com.google.protobuf.kotlin.DslList<com.solraren.proto.state.v1.RemoteConfig.CollectionRule, CollectionRulesProxy>.addAll(values: kotlin.collections.Iterable<com.solraren.proto.state.v1.RemoteConfig.CollectionRule>) {
      _builder.addAllCollectionRules(values)
    }

    /**
     * @param values The collectionRules to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllCollectionRules")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<com.solraren.proto.state.v1.RemoteConfig.CollectionRule, CollectionRulesProxy>.plusAssign(values: kotlin.collections.Iterable<com.solraren.proto.state.v1.RemoteConfig.CollectionRule>) {
      // This overload is picked when the right side is an Iterable. For example, collectionRules
      // += listOf(a, b) appends a and then b.
      addAll(values)
    }

    /**
     * @param index The index to set the value at.
     * @param value The collectionRules to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setCollectionRules")
    public operator fun com.google.protobuf.kotlin.DslList<com.solraren.proto.state.v1.RemoteConfig.CollectionRule, CollectionRulesProxy>.set(index: kotlin.Int, value: com.solraren.proto.state.v1.RemoteConfig.CollectionRule) {
      // The index must name an existing rule, from 0 to size minus one. This replaces that rule;
      // it does not insert.
      _builder.setCollectionRules(index, value)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearCollectionRules")
    public fun com.google.protobuf.kotlin.DslList<com.solraren.proto.state.v1.RemoteConfig.CollectionRule, CollectionRulesProxy>.clear() {
      _builder.clearCollectionRules()
    }

    /**
     * The private constructor means this class is never instantiated. It serves only as DslList's
     * second type argument, which tags the list as collectionRules so these extensions apply to
     * that list alone.
     */
    @com.google.protobuf.kotlin.ProtoDslMarker
    public class CollectionRulesProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
  }
}
