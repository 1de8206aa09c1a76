/*
 * Provides RxJava helpers that set which schedulers an Observable uses for subscription and for
 * delivery. It also offers a countdown that ticks once per second and delivers on the Android main
 * thread, and a guard for disposing a subscription. Each transformer factory returns a new
 * ObservableTransformer, meant to be applied to a chain with compose.
 */
package com.raltazo.base.utils

import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class RxUtils {

    companion object {
        /**
         * 在IO线程订阅和解除订阅，在主线程接收结果
         */
        fun <T> mainScheduler(): ObservableTransformer<T, T> =
            ObservableTransformer<T, T> { upstream ->
                upstream.unsubscribeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            }

        /**
         * Runs the subscription work and downstream delivery on the IO pool, so no part of the
         * chain touches the main thread.
         */
        fun <T> bothIoScheduler(): ObservableTransformer<T, T> =
            ObservableTransformer<T, T> { upstream ->
                upstream
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
            }

        fun <T> bothMainScheduler(): ObservableTransformer<T, T> =
            ObservableTransformer<T, T> { upstream ->
                upstream.subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
            }

        /**
         * 用作倒计时功能，每隔一秒计算一次
         * 在UI线程中分发计算结果
         *
         * @param length 倒计时的总时长，单位秒
         */
        fun timeInterval(length: Long): Observable<Long> = Observable.interval(0L, 1L, TimeUnit.SECONDS)
            .take(length + 1L)
            .map { length - it }
            .observeOn(AndroidSchedulers.mainThread())

        /**
         * Widens to Long. With length 3 the stream emits 3, 2, 1, 0, the first value at once and
         * the last after three seconds, because take keeps length + 1 ticks.
         */
        fun timeInterval(length: Int): Observable<Long> = timeInterval(length.toLong())

        /**
         * 解除RxJava订阅
         */
        fun cancel(disposable: Disposable?) {
            // Accepts null and skips a subscription that is already disposed.
            if (null != disposable && !disposable.isDisposed) {
                disposable.dispose()
            }
        }
    }
}
