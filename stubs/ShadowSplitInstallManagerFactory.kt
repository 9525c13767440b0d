// Stand-in for the Play Store, which can't be had here: installs only the modules that play.modules names.
package com.evtatia.agrilinkvocpro.stubs

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.splitinstall.*
import com.google.android.play.core.splitinstall.model.SplitInstallErrorCode.MODULE_UNAVAILABLE
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus.*
import java.io.File
import java.lang.reflect.Proxy
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(SplitInstallManagerFactory::class)
object ShadowSplitInstallManagerFactory {
    private var lastSessionId = 0

    @JvmStatic
    @Implementation
    fun create(context: Context): SplitInstallManager {
        val installed = File(context.filesDir, "splits").apply { mkdirs() }
        val listeners = mutableSetOf<SplitInstallStateUpdatedListener>()

        return Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SplitInstallManager::class.java)) { _, method, args ->
            when (method.name) {
                "getInstalledModules" -> installed.list()!!.toSet()
                "registerListener" -> listeners.add(args[0] as SplitInstallStateUpdatedListener)
                "unregisterListener" -> listeners.remove(args[0])
                "startInstall" -> {
                    val modules = (args[0] as SplitInstallRequest).moduleNames
                    // Unlike the Play library's manager, acceptance rests only on the play.modules
                    // property, and unlisted modules fail with MODULE_UNAVAILABLE.
                    if (!System.getProperty("play.modules", "").split(",").containsAll(modules)) {
                        Tasks.forException(SplitInstallException(MODULE_UNAVAILABLE))
                    } else Tasks.forResult(++lastSessionId).also { task ->
                        // Updates follow the task's success, which is handed on in a post
                        val main = Handler(Looper.getMainLooper())
                        // Only DOWNLOADING, DOWNLOADED and INSTALLED are sent, with zero byte
                        // counts; the library also reports PENDING and INSTALLING.
                        main.post { for (status in listOf(DOWNLOADING, DOWNLOADED, INSTALLED)) main.post {
                            if (status == INSTALLED) modules.forEach { File(installed, it).createNewFile() }
                            val state = SplitInstallSessionState.create(task.result, status, 0, 0, 0, modules, listOf())
                            listeners.toList().forEach { it.onStateUpdate(state) }
                        } }
                    }
                }
                else -> throw UnsupportedOperationException(method.name)
            }
        } as SplitInstallManager
    }
}
