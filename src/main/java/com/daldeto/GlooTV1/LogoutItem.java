/*
 * Declares an empty public class with no fields or methods.
 */
package com.daldeto.GlooTV1;

public class LogoutItem {
}
