/*
 * Wraps a single CountTuple in an immutable property named tuple.
 */
package com.raltazo.base.objects.event

import com.raltazo.base.objects.entity.CountTuple

class DownloadEvent constructor(val tuple: CountTuple)
