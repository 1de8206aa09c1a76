/*
 * Bridges an RxJava Observer to an optional IObserverListener: subscribing triggers onStart, each
 * item triggers onSuccess with an empty message, and errors pass through
 * ErrorHandler.handleException into onFailure.
 */
package com.raltazo.base.repository.rxobserver

import com.raltazo.base.feature.exception.ErrorHandler
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

open class RxObserver<T>(private val listener: IObserverListener<T>?) : Observer<T> {

    /**
     * Saved in onSubscribe and disposed after onError or onComplete unless it is already disposed.
     */
    private var disposable: Disposable? = null

    override fun onSubscribe(d: Disposable) {
        disposable = d
        listener?.onStart()
    }

    override fun onNext(t: T) {
        listener?.onSuccess("", t)
    }

    override fun onError(e: Throwable) {
        listener?.onFailure(ErrorHandler.handleException(e))
        disposable?.run {
            if (!isDisposed) dispose()
        }
    }

    override fun onComplete() {

        listener?.onFinish()
        disposable?.run {
            if (!isDisposed) dispose()
        }
    }
}
