/*
 * Caches page cover image URLs keyed by location type in MMKV-backed preferences. saveCoverData
 * replaces the whole stored map, and getCoverUrlByType reads one entry back.
 */
package com.raltazo.business.manager

import com.raltazo.base.io.storage.MMKVPreference
import com.raltazo.base.objects.entity.PageCover

class ScreenCoverManager {

    companion object {
        private var instance: ScreenCoverManager? = null

        fun get(): ScreenCoverManager {
            if (instance == null) {
                instance = ScreenCoverManager()
            }
            return instance!!
        }
    }

    /**
     * Returns null when no map has been saved or the type has no entry.
     */
    fun getCoverUrlByType(type: String): String? {
        val coverMap = MMKVPreference.getInstance().coverMap
        return coverMap?.get(type)
    }

    fun saveCoverData(coverList: List<PageCover>) {
        // A later cover with the same locationType overwrites an earlier one, so [A→"x", B→null,
        // A→"y"] stores only {A: "y"}.
        val map = LinkedHashMap<String, String>()
        for (cover in coverList) {
            val url = cover.coverUrl
            if (url.isNullOrEmpty()) {
                continue
            }
            map[cover.locationType] = url
        }
        MMKVPreference.getInstance().coverMap = map
    }
}
