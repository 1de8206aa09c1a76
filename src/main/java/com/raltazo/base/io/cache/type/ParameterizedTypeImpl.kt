package com.raltazo.base.io.cache.type

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * A raw class with its type arguments, e.g. CacheResult<T>, for Gson.
 */
class ParameterizedTypeImpl(private val raw: Class<*>, private val args: Array<Type>) : ParameterizedType {

    override fun getActualTypeArguments(): Array<Type> = args

    override fun getRawType(): Type = raw

    override fun getOwnerType(): Type? = null
}
