package com.raltazo.base.io.cache.converter

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

//泛型转换器，记录子类声明的泛型参数类型
abstract class Converter<T>{

    val types: Array<Type>

    init {
        types = getSuperclassTypeParameter(javaClass)
    }

    private fun getSuperclassTypeParameter(subclass: Class<*>): Array<Type> {
        // Only a direct subclass that names the type argument yields a ParameterizedType here.
        val parameterized = subclass.genericSuperclass as ParameterizedType?
        return parameterized!!.actualTypeArguments
    }
}
