/*
 * Builds RemoteConfig.VersionConstraints messages through a Kotlin DSL that edits five repeated
 * string fields on one wrapped builder. A Dsl comes only from _create, the caller's block runs
 * against it, and _build then turns the builder into the immutable message, so every edit has to
 * happen between those two calls. Each field property hands out a DslList tagged with its own
 * proxy type. The add, plusAssign, set and clear extensions declared for that tag forward straight
 * to the matching builder method, and the tag lets one extension name, such as add, reach the
 * right field at compile time.
 */
package com.solraren.proto.state.v1

import com.google.protobuf.kotlin.DslProxy

/**
 * Holds version constraint definitions for applications using different native and
 * cross-platform frameworks/SDKs.
 */
public object VersionConstraintsKt {
  /**
   * Receiver of every versionConstraints or copy block. The DSL marker stops a nested block from
   * implicitly calling an outer Dsl's members, and the private constructor leaves _create as the
   * only way to get one.
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.solraren.proto.state.v1.RemoteConfig.VersionConstraints.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.solraren.proto.state.v1.RemoteConfig.VersionConstraints.Builder): Dsl = Dsl(builder)
    }

    /**
     * Call only after the block finishes: the message is a snapshot, and builder edits made
     * afterwards do not reach it.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.solraren.proto.state.v1.RemoteConfig.VersionConstraints = _builder.build()

    /**
     * Each read wraps the builder's current nativeSdkLegacy list in a fresh DslList. It is a val
     * because the list is only read through, while changes go through the extension functions that
     * follow.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
     public val nativeSdkLegacy: com.google.protobuf.kotlin.DslList<kotlin.String, NativeSdkLegacyProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getNativeSdkLegacyList()
      )
    /**
     * @param value The nativeSdkLegacy to add.
     */
    @kotlin.jvm.JvmName("addNativeSdkLegacy")
    public fun com.google.protobuf.kotlin.DslList<kotlin.String, NativeSdkLegacyProxy>.add(value: kotlin.String) {
      // Appends at the end and keeps duplicates: adding v to [v, w] gives [v, w, v], size 3.
      _builder.addNativeSdkLegacy(value)
    }
    /**
     * @param value The nativeSdkLegacy to add.
     */
    @kotlin.jvm.JvmName("plusAssignNativeSdkLegacy")
    @Suppress("NOTHING_TO_INLINE")
    public inline fun com.google.protobuf.kotlin.DslList<kotlin.String, NativeSdkLegacyProxy>.plusAssign(value: kotlin.String) {
      // Backs nativeSdkLegacy += v by forwarding to add. The suppression silences Kotlin's warning
      // that inlining a function without lambda parameters gains little.
      add(value)
    }
    /**
     * @param values The nativeSdkLegacy to add.
     */
    @kotlin.jvm.JvmName("addAllNativeSdkLegacy")
    public fun com.google.protobuf.kotlin.DslList<kotlin.String, NativeSdkLegacyProxy>.addAll(values: kotlin.collections.Iterable<kotlin.String>) {
      // Appends in the Iterable's order after the existing elements; an empty Iterable leaves the
      // list as it was.
      _builder.addAllNativeSdkLegacy(values)
    }
    /**
     * @param values The nativeSdkLegacy to add.
     */
    @kotlin.jvm.JvmName("plusAssignAllNativeSdkLegacy")
    @Suppress("NOTHING_TO_INLINE")
    public inline fun com.google.protobuf.kotlin.DslList<kotlin.String, NativeSdkLegacyProxy>.plusAssign(values: kotlin.collections.Iterable<kotlin.String>) {
      // Chosen over the single-value += whenever the right side is an Iterable, e.g. += listOf(a,
      // b) on [x] gives [x, a, b].
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The nativeSdkLegacy to set.
     */
    @kotlin.jvm.JvmName("setNativeSdkLegacy")
    public operator fun com.google.protobuf.kotlin.DslList<kotlin.String, NativeSdkLegacyProxy>.set(index: kotlin.Int, value: kotlin.String) {
      // Replaces in place and never grows the list, so index must lie in 0 until size. On a
      // three-element list only 0 to 2 are valid, and any other index throws.
      _builder.setNativeSdkLegacy(index, value)
    }
    /**
     * Every extension here needs its own JVM name. The five clear functions differ only in the
     * proxy type argument, which erasure drops, so their JVM signatures would otherwise clash.
     */
    @kotlin.jvm.JvmName("clearNativeSdkLegacy")
    public fun com.google.protobuf.kotlin.DslList<kotlin.String, NativeSdkLegacyProxy>.clear() {
      // Drops all elements. The DSL offers no single-element removal, so removing one entry means
      // copying the entries to keep, clearing, then calling addAll with that copy.
      _builder.clearNativeSdkLegacy()
    }

    /**
     * Holds strings like nativeSdkLegacy, but the NativeSdkCsqProxy tag makes nativeSdkCsq.add(x)
     * resolve to the Csq builder methods rather than the legacy ones.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
     public val nativeSdkCsq: com.google.protobuf.kotlin.DslList<kotlin.String, NativeSdkCsqProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getNativeSdkCsqList()
      )
    /**
     * @param value The nativeSdkCsq to add.
     */
    @kotlin.jvm.JvmName("addNativeSdkCsq")
    public fun com.google.protobuf.kotlin.DslList<kotlin.String, NativeSdkCsqProxy>.add(value: kotlin.String) {
      _builder.addNativeSdkCsq(value)
    }
    /**
     * @param value The nativeSdkCsq to add.
     */
    @kotlin.jvm.JvmName("plusAssignNativeSdkCsq")
    @Suppress("NOTHING_TO_INLINE")
    public inline fun com.google.protobuf.kotlin.DslList<kotlin.String, NativeSdkCsqProxy>.plusAssign(value: kotlin.String) {
      add(value)
    }
    /**
     * @param values The nativeSdkCsq to add.
     */
    @kotlin.jvm.JvmName("addAllNativeSdkCsq")
    public fun com.google.protobuf.kotlin.DslList<kotlin.String, NativeSdkCsqProxy>.addAll(values: kotlin.collections.Iterable<kotlin.String>) {
      // Appends rather than replaces: calling addAll(listOf(b, c)) on [a] gives [a, b, c]. Clear
      // first when a full replacement is wanted.
      _builder.addAllNativeSdkCsq(values)
    }
    /**
     * @param values The nativeSdkCsq to add.
     */
    @kotlin.jvm.JvmName("plusAssignAllNativeSdkCsq")
    @Suppress("NOTHING_TO_INLINE")
    public inline fun com.google.protobuf.kotlin.DslList<kotlin.String, NativeSdkCsqProxy>.plusAssign(values: kotlin.collections.Iterable<kotlin.String>) {
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The nativeSdkCsq to set.
     */
    @kotlin.jvm.JvmName("setNativeSdkCsq")
    public operator fun com.google.protobuf.kotlin.DslList<kotlin.String, NativeSdkCsqProxy>.set(index: kotlin.Int, value: kotlin.String) {
      // Because it is an operator on the tagged list, nativeSdkCsq[1] = x compiles. The same index
      // bounds apply as for the other set functions.
      _builder.setNativeSdkCsq(index, value)
    }
    @kotlin.jvm.JvmName("clearNativeSdkCsq")
    public fun com.google.protobuf.kotlin.DslList<kotlin.String, NativeSdkCsqProxy>.clear() {
      _builder.clearNativeSdkCsq()
    }

    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
     public val xpfSdk: com.google.protobuf.kotlin.DslList<kotlin.String, XpfSdkProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getXpfSdkList()
      )
    /**
     * @param value The xpfSdk to add.
     */
    @kotlin.jvm.JvmName("addXpfSdk")
    public fun com.google.protobuf.kotlin.DslList<kotlin.String, XpfSdkProxy>.add(value: kotlin.String) {
      _builder.addXpfSdk(value)
    }
    /**
     * @param value The xpfSdk to add.
     */
    @kotlin.jvm.JvmName("plusAssignXpfSdk")
    @Suppress("NOTHING_TO_INLINE")
    public inline fun com.google.protobuf.kotlin.DslList<kotlin.String, XpfSdkProxy>.plusAssign(value: kotlin.String) {
      add(value)
    }
    /**
     * @param values The xpfSdk to add.
     */
    @kotlin.jvm.JvmName("addAllXpfSdk")
    public fun com.google.protobuf.kotlin.DslList<kotlin.String, XpfSdkProxy>.addAll(values: kotlin.collections.Iterable<kotlin.String>) {
      _builder.addAllXpfSdk(values)
    }
    /**
     * @param values The xpfSdk to add.
     */
    @kotlin.jvm.JvmName("plusAssignAllXpfSdk")
    @Suppress("NOTHING_TO_INLINE")
    public inline fun com.google.protobuf.kotlin.DslList<kotlin.String, XpfSdkProxy>.plusAssign(values: kotlin.collections.Iterable<kotlin.String>) {
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The xpfSdk to set.
     */
    @kotlin.jvm.JvmName("setXpfSdk")
    public operator fun com.google.protobuf.kotlin.DslList<kotlin.String, XpfSdkProxy>.set(index: kotlin.Int, value: kotlin.String) {
      _builder.setXpfSdk(index, value)
    }
    @kotlin.jvm.JvmName("clearXpfSdk")
    public fun com.google.protobuf.kotlin.DslList<kotlin.String, XpfSdkProxy>.clear() {
      // Cannot touch the other lists. The read-only List type has no clear, so xpfSdk.clear()
      // resolves only to this XpfSdkProxy extension.
      _builder.clearXpfSdk()
    }

    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
     public val nativeOs: com.google.protobuf.kotlin.DslList<kotlin.String, NativeOsProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getNativeOsList()
      )
    /**
     * @param value The nativeOs to add.
     */
    @kotlin.jvm.JvmName("addNativeOs")
    public fun com.google.protobuf.kotlin.DslList<kotlin.String, NativeOsProxy>.add(value: kotlin.String) {
      _builder.addNativeOs(value)
    }
    /**
     * @param value The nativeOs to add.
     */
    @kotlin.jvm.JvmName("plusAssignNativeOs")
    @Suppress("NOTHING_TO_INLINE")
    public inline fun com.google.protobuf.kotlin.DslList<kotlin.String, NativeOsProxy>.plusAssign(value: kotlin.String) {
      add(value)
    }
    /**
     * @param values The nativeOs to add.
     */
    @kotlin.jvm.JvmName("addAllNativeOs")
    public fun com.google.protobuf.kotlin.DslList<kotlin.String, NativeOsProxy>.addAll(values: kotlin.collections.Iterable<kotlin.String>) {
      _builder.addAllNativeOs(values)
    }
    /**
     * @param values The nativeOs to add.
     */
    @kotlin.jvm.JvmName("plusAssignAllNativeOs")
    @Suppress("NOTHING_TO_INLINE")
    public inline fun com.google.protobuf.kotlin.DslList<kotlin.String, NativeOsProxy>.plusAssign(values: kotlin.collections.Iterable<kotlin.String>) {
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The nativeOs to set.
     */
    @kotlin.jvm.JvmName("setNativeOs")
    public operator fun com.google.protobuf.kotlin.DslList<kotlin.String, NativeOsProxy>.set(index: kotlin.Int, value: kotlin.String) {
      // Only existing positions can be replaced. On an empty nativeOs list every index fails, so
      // use add instead.
      _builder.setNativeOs(index, value)
    }
    @kotlin.jvm.JvmName("clearNativeOs")
    public fun com.google.protobuf.kotlin.DslList<kotlin.String, NativeOsProxy>.clear() {
      _builder.clearNativeOs()
    }

    /**
     * Fifth string list, edited the same way. Its XpfFrameworkProxy tag is distinct from
     * XpfSdkProxy, so the two xpf lists never mix.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
     public val xpfFramework: com.google.protobuf.kotlin.DslList<kotlin.String, XpfFrameworkProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getXpfFrameworkList()
      )
    /**
     * @param value The xpfFramework to add.
     */
    @kotlin.jvm.JvmName("addXpfFramework")
    public fun com.google.protobuf.kotlin.DslList<kotlin.String, XpfFrameworkProxy>.add(value: kotlin.String) {
      _builder.addXpfFramework(value)
    }
    /**
     * @param value The xpfFramework to add.
     */
    @kotlin.jvm.JvmName("plusAssignXpfFramework")
    @Suppress("NOTHING_TO_INLINE")
    public inline fun com.google.protobuf.kotlin.DslList<kotlin.String, XpfFrameworkProxy>.plusAssign(value: kotlin.String) {
      add(value)
    }
    /**
     * @param values The xpfFramework to add.
     */
    @kotlin.jvm.JvmName("addAllXpfFramework")
    public fun com.google.protobuf.kotlin.DslList<kotlin.String, XpfFrameworkProxy>.addAll(values: kotlin.collections.Iterable<kotlin.String>) {
      _builder.addAllXpfFramework(values)
    }
    /**
     * @param values The xpfFramework to add.
     */
    @kotlin.jvm.JvmName("plusAssignAllXpfFramework")
    @Suppress("NOTHING_TO_INLINE")
    public inline fun com.google.protobuf.kotlin.DslList<kotlin.String, XpfFrameworkProxy>.plusAssign(values: kotlin.collections.Iterable<kotlin.String>) {
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The xpfFramework to set.
     */
    @kotlin.jvm.JvmName("setXpfFramework")
    public operator fun com.google.protobuf.kotlin.DslList<kotlin.String, XpfFrameworkProxy>.set(index: kotlin.Int, value: kotlin.String) {
      _builder.setXpfFramework(index, value)
    }
    @kotlin.jvm.JvmName("clearXpfFramework")
    public fun com.google.protobuf.kotlin.DslList<kotlin.String, XpfFrameworkProxy>.clear() {
      _builder.clearXpfFramework()
    }

    /**
     * Has no instances and cannot be created from outside. It serves only as DslList's second type
     * argument, marking a list as nativeOs so the matching extensions apply.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    public class NativeOsProxy private constructor() : DslProxy()

    /**
     * Type tag for nativeSdkCsq lists, used the same way.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    public class NativeSdkCsqProxy private constructor() : DslProxy()

    /**
     * Type tag for nativeSdkLegacy lists.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    public class NativeSdkLegacyProxy private constructor() : DslProxy()

    /**
     * Type tag for xpfFramework lists.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    public class XpfFrameworkProxy private constructor() : DslProxy()

    /**
     * Type tag for xpfSdk lists.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    public class XpfSdkProxy private constructor() : DslProxy()
  }
}
