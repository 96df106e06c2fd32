/*
 * Declares a deprecated class with no members of its own.
 */
package com.daldeto.GlooTV1;

@Deprecated
public class FetchReviewsTask {
}
