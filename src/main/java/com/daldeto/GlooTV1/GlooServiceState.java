/*
 * Health states of the service, produced by the classifier and held by the store.
 */
package com.daldeto.GlooTV1;

enum GlooServiceState {
  UNKNOWN,
  HEALTHY,
  MAINTENANCE,
  UNAVAILABLE,
  AUTH_ERROR,
  CLIENT_ERROR
}
