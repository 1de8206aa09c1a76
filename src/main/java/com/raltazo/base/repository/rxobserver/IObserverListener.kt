/*
 * Callback contract that RxObserver drives: onSuccess and onFailure must be implemented, while
 * onStart and onFinish default to doing nothing.
 */
package com.raltazo.base.repository.rxobserver

import com.raltazo.base.feature.exception.ApiException

interface IObserverListener<T> {
    fun onSuccess(msg : String , result: T)
    fun onFailure(e: ApiException)

    /**
     * @see Observer.onSubscribe
     */
    fun onStart() {}

    /**
     * @see Observer.onComplete
     */
    fun onFinish() {}
}
