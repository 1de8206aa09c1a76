/*
 * Declares the subscription contract that BaseRepository fulfils: putDisposable registers
 * disposables, removeDisposable and removeAll cancel them, and the observerSubscribe methods start
 * subscriptions that register themselves. Passing a mapKey lets a newer request replace an older
 * one under that key.
 */
package com.raltazo.base.repository

import com.raltazo.base.repository.rxobserver.IObserverListener

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

interface IDataRepository {
    fun removeDisposable(mapKey: String)

    fun putDisposable(disposable: Disposable)

    fun putDisposable(mapKey: String, disposable: Disposable)

    fun removeAll()

    fun <T> observerSubscribe(observable: Observable<T>, listener: IObserverListener<T>)

    fun <T> observerSubscribe(mapKey: String?, observable: Observable<T>, listener: IObserverListener<T>)

    /**
     * onlyCache defaults to true here, and Kotlin overrides inherit this default, so callers that
     * omit it get at most one item.
     */
    fun <T> observerSubscribeWithMemoryCache(
            cacheKey: String,
            expireTime: Int,
            observable: Observable<T>,
            listener: IObserverListener<T>,
            onlyCache: Boolean = true
    )

    fun <T> observerSubscribeWithDiskCache(
            cacheKey: String,
            expireTime: Int,
            observable: Observable<T>,
            listener: IObserverListener<T>,
            onlyCache: Boolean = true
    )

    fun <T> observerSubscribeWithDoubleCache(
            cacheKey: String,
            expireTime: Int,
            observable: Observable<T>,
            listener: IObserverListener<T>,
            onlyCache: Boolean = true
    )
}
