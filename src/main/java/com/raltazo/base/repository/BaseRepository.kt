/*
 * Tracks RxJava subscriptions so callers can cancel them one at a time by string key, or all at
 * once, and subscribes observables through RxObserver wrappers that register their Disposable on
 * subscription. Keyed disposables are held both in a LinkedHashMap and in a lazily created
 * CompositeDisposable, while unkeyed ones are held only in the composite. The three cache methods
 * concatenate a cached observable ahead of the source, write each source item back through
 * CacheDataObservable, and can keep just the first item. Every subscription applies
 * RxUtils.mainScheduler() before subscribing.
 */
package com.raltazo.base.repository

import com.raltazo.base.io.cache.CacheDataObservable
import com.raltazo.base.repository.rxobserver.IObserverListener
import com.raltazo.base.repository.rxobserver.RxObserver
import com.raltazo.base.utils.RxUtils

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

open class BaseRepository : IDataRepository {
    /**
     * Maps each key to its disposable for per-key cancellation; every entry is also held in the
     * composite.
     */
    private val mDisposableMap: MutableMap<String, Disposable?> = LinkedHashMap()
    private var mDisposables: CompositeDisposable? = null

    private val disposables: CompositeDisposable?
        get() {
            // The composite is created on first access, so after this getter the ?. calls below
            // reach a composite.
            if (mDisposables == null)
                mDisposables = CompositeDisposable()
            return mDisposables
        }

    /**
     * 添加无标识 disposable 到 compositeDisposable
     * @param disposable Disposable
     */
    override fun putDisposable(disposable: Disposable) {
        disposables?.add(disposable)
    }

    /**
     * 添加 disposable 到 compositeDisposable
     * @param mapKey key of map
     * @param disposable subscription
     */
    override fun putDisposable(mapKey: String, disposable: Disposable) {
        // Writing an existing key replaces only the map entry; the earlier disposable stays in the
        // composite until removeAll.
        mDisposableMap[mapKey] = disposable
        disposables?.add(disposable)
    }

    /**
     * 移除 map & compositeDisposable 中对应的 disposable
     */
    override fun removeDisposable(mapKey: String) {
        val disposable = mDisposableMap[mapKey]
        if (disposable != null) {
            // CompositeDisposable.remove also disposes, so this cancels the running subscription
            // rather than just forgetting it.
            disposables?.remove(disposable)
            mDisposableMap.remove(mapKey)
        }
    }

    /**
     * 移除 map 和 compositeDisposable 中所有 disposable
     */
    override fun removeAll() {
        // clear() disposes everything but, unlike dispose(), leaves the composite usable for later
        // subscriptions.
        disposables?.clear()
        mDisposableMap.clear()
    }

    override fun <T> observerSubscribe(observable: Observable<T>,listener: IObserverListener<T>) {
        // With no key, the subscription can be cancelled only through removeAll.
        observerSubscribe(null, observable, listener)
    }

    override fun <T> observerSubscribe(mapKey: String?, observable: Observable<T>, listener: IObserverListener<T>) {
        if (mapKey != null) {
            // Cancels any earlier subscription under the same key first: calling twice with "list"
            // disposes the first subscription before the second starts.
            removeDisposable(mapKey)
        }
        observable.compose(RxUtils.mainScheduler()).subscribe(object : RxObserver<T>(listener) {
            override fun onSubscribe(d: Disposable) {
                // Calling super keeps RxObserver's own onSubscribe handling before the disposable
                // is registered for cancellation.
                super.onSubscribe(d)
                if (mapKey != null)
                    putDisposable(mapKey, d)
                else
                    putDisposable(d)
            }
        })
    }

    /**
     *
     * 带有内存缓存的订阅
     * @param cacheKey          key
     * @param expireTime        缓存的超时时间
     * @param observable        被观察者
     * @param listener          观察者监听
     * @param T                 被观察者控制的类型
     */
    override fun <T> observerSubscribeWithMemoryCache(cacheKey: String, expireTime: Int, observable: Observable<T>,
                                                      listener: IObserverListener<T>, onlyCache: Boolean) {
        var o: Observable<T>?
        val memoryObservable = CacheDataObservable.getInstance()
                .getMemoryCache<T>(cacheKey)
        // Only items from the source are written to memory; items replayed from the cache are not
        // cached again.
        val obser = observable.doOnNext {
            CacheDataObservable.getInstance().cacheMemoryData(cacheKey,
                    expireTime,
                    it)
        }
        // concat subscribes to the source only after the cache observable completes, so cached
        // items always reach the listener first.
        o = Observable.concat(memoryObservable, obser)
        // With firstElement, a cached item ends the stream before the source is ever subscribed;
        // otherwise the first source item is taken, and a stream with no items completes without
        // calling onNext.
        if (onlyCache) o = o.firstElement().toObservable()
        o.compose(RxUtils.mainScheduler()).subscribe(object : RxObserver<T>(listener) {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                // Registered without a key, so only removeAll cancels this cache-backed
                // subscription.
                putDisposable(d)
            }
        })
    }

    /**
     *
     * 带有磁盘缓存的订阅
     * @param cacheKey          key
     * @param expireTime        缓存的超时时间
     * @param observable        被观察者
     * @param listener          观察者监听
     *
     */
    override fun <T> observerSubscribeWithDiskCache(cacheKey: String, expireTime: Int, observable: Observable<T>,
                                                    listener: IObserverListener<T>, onlyCache: Boolean) {
        var o: Observable<T>?
        val disk = CacheDataObservable.getInstance()
                .getDiskCache<T>(cacheKey)
        // Follows the same flow as the memory variant, except that source items are written
        // through cacheDiskData.
        val obser = observable.doOnNext {
            CacheDataObservable.getInstance().cacheDiskData(cacheKey,
                    expireTime, it)
        }
        o = Observable.concat<T>(disk, obser)
        // When onlyCache is false, the listener can receive a cached item followed by every source
        // item.
        if (onlyCache) o = o.firstElement().toObservable()
        o.compose(RxUtils.mainScheduler()).subscribe(object : RxObserver<T>(listener) {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                putDisposable(d)
            }
        })
    }

    /**
     *
     * 带有内存和磁盘缓存的订阅,最先读取内存缓存
     * @param cacheKey          key
     * @param expireTime        缓存的超时时间
     * @param observable        被观察者
     * @param listener          观察者监听
     *
     */
    override fun <T> observerSubscribeWithDoubleCache(cacheKey: String, expireTime: Int, observable: Observable<T>,
                                                      listener: IObserverListener<T>, onlyCache: Boolean) {
        var o: Observable<T>?
        val doubleObservable = CacheDataObservable.getInstance()
                .getDoubleCache<T>(cacheKey)
        // Source items are written through cacheDoubleData, and reads come from getDoubleCache,
        // which decides the lookup order itself.
        val obser = observable.doOnNext {
            CacheDataObservable.getInstance().cacheDoubleData(cacheKey,
                    expireTime, it)
        }
        o = Observable.concat<T>(doubleObservable, obser)
        if (onlyCache) o = o.firstElement().toObservable()
        o.compose(RxUtils.mainScheduler()).subscribe(object : RxObserver<T>(listener) {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                putDisposable(d)
            }
        })
    }
}
