package com.bravirel.creditapply.stat;

/**
 * Marker interface with no members for the outcome of sending a Request<T>.
 */
interface Response<T> {
}
