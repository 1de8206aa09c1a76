/*
 * Drives a course download against the replacement server. It logs in, selects every node of the
 * first category and starts the download, then polls the database until each video is complete or
 * 20 seconds pass. Finally it checks the stored nodes, the course's summed size and progress, and
 * how a completion with a larger size is recorded.
 */
package com.raltazo.base

import androidx.startup.TestAppStart
import com.raltazo.base.io.db.AppDatabase
import com.raltazo.base.io.db.DbDataObservable
import com.raltazo.base.io.request.ApiDataObservable
import com.raltazo.base.io.storage.MMKVPreference
import com.raltazo.base.objects.enums.DownloadStatus
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DownloadSummaryTest {

    @Test
    fun storedCourseDownloadsItsVideosAndSumsThem() {
        TestAppStart.server
        TestAppStart.start()
        // Storing the logged-in user supplies the token for the requests and the user id that the
        // video query filters on.
        MMKVPreference.instance.user = ApiDataObservable.accountLogin("demo", "demo123").blockingFirst()
        val detail = ApiDataObservable.getCourseInfo("c1").blockingFirst()
        val firstChapter = detail.category!![0].children!!
        firstChapter.forEach { it.isSelect = true }

        // blockingFirst returns on the first emission while the files keep downloading in the
        // background, so the loop below polls.
        DbDataObservable.startDownloadCourseVideo("720", detail).subscribeOn(Schedulers.io()).blockingFirst()

        // the download listener writes each video's state until every file is complete
        val videos = Observable.fromCallable {
            AppDatabase.getInstance().videoDao().getVideos("c1", MMKVPreference.instance.userId)
        }.subscribeOn(Schedulers.io())
        val deadline = System.currentTimeMillis() + 20_000
        // all is true on an empty list, so if no videos are stored the loop ends at once and the
        // node-set assertion below fails instead.
        while (!videos.blockingFirst().all { it.status == DownloadStatus.COMPLETE } && System.currentTimeMillis() < deadline) {
            Thread.sleep(200)
        }
        assertEquals(firstChapter.map { it.id }.toSet(), videos.blockingFirst().map { it.nodeId }.toSet())
        assertTrue(videos.blockingFirst().all { it.status == DownloadStatus.COMPLETE })

        val course = DbDataObservable.getDownloadCourseList().subscribeOn(Schedulers.io()).blockingFirst().single()
        assertEquals("c1", course.id)
        assertTrue(course.totalSize!! > 0)
        assertEquals(course.totalSize, course.downloadProgress)
        // a finished course has no progress left to report
        assertEquals(0L, DbDataObservable.getCourseDownloadInfo(listOf(course)).count().blockingGet())

        // completing with a new size counts the whole new size as downloaded
        val video = videos.blockingFirst()[0]
        // With a file size of 5000, the total passed is 5100, and the stored progress must become
        // 5100.
        Observable.fromCallable { DbDataObservable.updateVideo(video.nodeId, DownloadStatus.COMPLETE, total = video.fileSize!! + 100) }
            .subscribeOn(Schedulers.io()).blockingFirst()
        val completed = videos.blockingFirst().single { it.nodeId == video.nodeId }
        assertEquals(video.fileSize!! + 100, completed.progress)
    }
}
