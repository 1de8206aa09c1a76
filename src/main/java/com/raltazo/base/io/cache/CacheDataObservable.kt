/*
 * A singleton stores values in memory, disk or combined memory-plus-disk caches as CacheResult
 * JSON strings and reads them back as cold Observables. Writers serialize with
 * CacheConverter.convertToString. Readers fetch the string, decode it with convertToCache, and
 * emit at most one item before completing. A missing key, or a stored result whose data is null,
 * gives an Observable that completes without emitting, so an empty cache differs from an error.
 */
package com.raltazo.base.io.cache

import com.blankj.utilcode.util.CacheDiskUtils
import com.blankj.utilcode.util.CacheDoubleUtils
import com.blankj.utilcode.util.CacheMemoryUtils
import com.raltazo.base.io.storage.MMKVPreference
import com.raltazo.base.objects.CacheResult
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import kotlin.LazyThreadSafetyMode

/**
 *    Description: CacheDataObservable 用于缓存
 */
class CacheDataObservable {

    /**
     * 可公用的缓存目录名,不需要根据不同账户区分
     */
    private val CACHE_COMMON_DIR:String = "CacheCommon"

    /**
     * 通过userid进行区分的缓存目录名
     * userid获取: mmkv.userid
     */
    private val CACHE_USERID_DIR:String = "Cache${MMKVPreference.instance.userId}"

    companion object {
        /**
         * The singleton is created on first access, under a lock.
         */
        val instance : CacheDataObservable by lazy(LazyThreadSafetyMode.SYNCHRONIZED){
            CacheDataObservable()
        }
        @JvmName("sharedInstance") fun getInstance() = instance
    }
    /**
     * 获取数据
     */

    fun<T> getMemoryCache(cacheKey: String):Observable<T>{
        return  Observable.create(ObservableOnSubscribe<T>{
            // A value stored under this key that is not a String throws here; Observable.create
            // then delivers the exception as onError.
            val memoryResult = CacheMemoryUtils.getInstance().get(cacheKey) as String?
            val cacheResult:CacheResult<T>? = CacheConverter.convertToCache(memoryResult)

            // The null check on data lets the !! below pass, and it skips entries that were
            // decoded with no data.
            if (cacheResult?.data != null) {
                it.onNext(cacheResult.data!!)
            }
            // 没有数据时也需要调用onComplete
            it.onComplete()
        })
    }

    fun<T> getDiskCache(cacheKey: String):Observable<T>{

        return  Observable.create(ObservableOnSubscribe<T>{

            val diskResult = CacheDiskUtils.getInstance().getString(cacheKey)
                val cacheResult:CacheResult<T>? = CacheConverter.convertToCache(diskResult)

            if (cacheResult?.data != null) {
                it.onNext(cacheResult.data!!)
            }
            // 没有数据时也需要调用onComplete
            it.onComplete()
        })
    }

    fun<T> getDoubleCache(cacheKey: String):Observable<T>{

        return  Observable.create(ObservableOnSubscribe<T>{
            val doubleResult = CacheDoubleUtils.getInstance().getString(cacheKey)
            val cacheResult:CacheResult<T>? = CacheConverter.convertToCache(doubleResult)
            if(cacheResult?.data != null){
                it.onNext(cacheResult.data!!)
            }
            // 没有数据时也需要调用onComplete
            it.onComplete()
        })
    }

    /**
     * 保存数据
     * @param expireTime 缓存时间 单位：秒
     */

    fun<T> cacheMemoryData(cacheKey: String,expireTime:Int,data:T){
        val json = CacheConverter.convertToString(expireTime,data)
        CacheMemoryUtils.getInstance().put(cacheKey,json)
    }

    fun<T> cacheDiskData(cacheKey: String,expireTime:Int,data:T){
        val json = CacheConverter.convertToString(expireTime,data)
        // expireTime goes to the disk cache as a lifetime in seconds, and is also kept inside the
        // JSON.
        CacheDiskUtils.getInstance().put(cacheKey,json,expireTime)
    }

    fun<T> cacheDoubleData(cacheKey: String,expireTime:Int,data:T){
        val json = CacheConverter.convertToString(expireTime,data)
        // The combined cache gets the same JSON and lifetime, so both of its layers hold the
        // value.
        CacheDoubleUtils.getInstance().put(cacheKey,json,expireTime)
    }

}
