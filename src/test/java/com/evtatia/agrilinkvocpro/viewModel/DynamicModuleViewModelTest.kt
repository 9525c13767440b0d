/*
 * Checks DynamicModuleViewModel through the real factory and repository, over a proxy
 * SplitInstallManager that records listeners and answers startInstall with session 7 or a chosen
 * failure. Updates are fed straight to the recorded listener, so each one's effect on
 * downloadState can be read right after it.
 */
package com.evtatia.agrilinkvocpro.viewModel

import androidx.lifecycle.*
import com.evtatia.agrilinkvocpro.DownloadState.*
import com.evtatia.agrilinkvocpro.di.DynamicModuleRepository
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.splitinstall.*
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus.*
import java.lang.reflect.Proxy
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper.idleMainLooper

@RunWith(RobolectricTestRunner::class)
class DynamicModuleViewModelTest {
    private val registered = mutableListOf<SplitInstallStateUpdatedListener>()
    /**
     * When set before downloadModule, startInstall returns a failed task instead.
     */
    private var failure: Exception? = null

    // startInstall gives session 7, or fails with the chosen exception
    private val manager = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SplitInstallManager::class.java)) { _, method, args ->
        when (method.name) {
            "registerListener" -> registered.add(args[0] as SplitInstallStateUpdatedListener)
            "unregisterListener" -> registered.remove(args[0])
            else -> failure?.let { Tasks.forException<Int>(it) } ?: Tasks.forResult(7)
        }
    } as SplitInstallManager
    private val store = ViewModelStore()
    private val provider = ViewModelProvider.create(store, KeyedViewModelFactory(DynamicModuleRepository(manager)))
    private val viewModel = provider[DynamicModuleViewModel::class]

    @Test
    fun downloadFollowsOnlyTheCurrentSessionUntilCleared() {
        viewModel.downloadModule("weather")
        assertEquals(Starting, viewModel.downloadState.value)
        // Runs the task's success listener on the main looper, which records session 7 in the
        // repository.
        idleMainLooper()
        // Trace: session 7 statuses map to their states, and FAILED maps to Failed("Installation
        // Failed"). The session 8 update leaves that failure in place, and only session 7's
        // CANCELED changes it.
        val states = listOf(7 to DOWNLOADING, 7 to DOWNLOADED, 7 to INSTALLED, 7 to FAILED, 8 to CANCELED, 7 to CANCELED)
            .map { (sessionId, status) ->
                registered.single().onStateUpdate(SplitInstallSessionState.create(sessionId, status, 0, 0, 0, listOf("weather"), listOf()))
                viewModel.downloadState.value
            }
        val failed = Failed("Installation Failed")
        assertEquals(listOf(Downloading, Downloaded, Installed, failed, failed, Failed("Installation Canceled")), states)
        // Clearing the store clears the view model, which must drop its listener.
        store.clear()
        assertTrue(registered.isEmpty())
        assertThrows(IllegalStateException::class.java) { provider[ViewModel::class] }
    }

    @Test
    fun failureWithoutErrorCodeIsUnknown() {
        // A plain exception carries no split-install error code, so -1 is expected.
        failure = IllegalStateException()
        viewModel.downloadModule("weather")
        idleMainLooper()
        assertEquals(Failed("Unknown Error: -1"), viewModel.downloadState.value)
    }
}
