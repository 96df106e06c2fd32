/*
 * Kinds of campaign asset, with UNKNOWN for unrecognised type strings.
 */
package com.daldeto.GlooTV1;

public enum AssetType {
    VIDEO,
    IMAGE,
    WEBVIEW,
    UNKNOWN;
}
