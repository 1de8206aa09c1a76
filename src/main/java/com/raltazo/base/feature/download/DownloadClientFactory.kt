/*
 * Hands out the OkDownloadClient singleton, typed as IDownloadInterface, to Kotlin and Java
 * callers.
 */
package com.raltazo.base.feature.download

class DownloadClientFactory {
    companion object {
        @JvmStatic
        val okDownloadClient: IDownloadInterface
            get() = OkDownloadClient.instance
        @JvmName("sharedOkDownloadClient") fun getOkDownloadClient() = okDownloadClient
    }
}
