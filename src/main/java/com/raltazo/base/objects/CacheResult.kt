/*
 * Pairs cached data, which may be null, with an expiry time that only the class itself can read.
 */
package com.raltazo.base.objects

class CacheResult<T>(private val expireTime: Int, val data: T?) {
}
