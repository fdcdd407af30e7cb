package com.evmeno.stars.utils

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Captures a generic type through an anonymous subclass: object : TypeToken<List<Node>>() {}.type
 */
abstract class TypeToken<T> {
    /**
     * Works only through an anonymous subclass with a concrete type. A raw subclass has no
     * ParameterizedType, and the cast throws.
     */
    val type: Type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
}
