package androidx.startup

import android.app.Application
import android.content.pm.PackageManager
import android.content.ContentProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer

/**
 * Starts the app in a Robolectric test as the platform starts its process: Robolectric creates
 * none of the manifest's providers, so this creates them (InitializationProvider runs the app's
 * Initializers), with a fresh AppInitializer for this test's application (it is a process
 * singleton that would keep the first test's). The replacement server is one per test JVM, as
 * the app's Retrofit client reads its address once.
 */
object TestAppStart {
    val server: StubServer by lazy {
        StubServer.start(0).also {
            System.setProperty("icare.api.url", it.baseUrl())
            System.setProperty("icare.oss.endpoint", it.baseUrl())
        }
    }

    fun start(): Application {
        server
        val app = RuntimeEnvironment.getApplication()
        AppInitializer.setDelegate(AppInitializer(app))
        val flags = PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA
        app.packageManager.getPackageInfo(app.packageName, flags).providers.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
        return app
    }
}
