/*
 * Process-wide event bus: post pushes objects into one stream, and toObservable delivers only
 * those of a given class to subscribers.
 */
package com.raltazo.base.feature.rxbus

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class RxBus private constructor() {

    /**
     * Serialized so that post may be called from several threads; subscribers never see events
     * posted before they subscribed.
     */
    private var mBus: Subject<Any> =  PublishSubject.create<Any>().toSerialized()

    fun post(obj: Any) {
        mBus.onNext(obj)
    }

    fun <T> toObservable(tClass: Class<T>): Observable<T> {
        return mBus.ofType(tClass)
    }

    companion object {
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { RxBus() }
        @JvmName("sharedInstance") fun getInstance() = instance
    }
}
