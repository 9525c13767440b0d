/*
 * Wraps SplitInstallManager for one-module installs. It reports installed modules and registers
 * the caller's listener before starting a request. It keeps the session id of the last accepted
 * request, so callers can tell which session an update belongs to. Callers remove the listener
 * themselves through unregisterListener.
 */
package com.evtatia.agrilinkvocpro.di

import com.google.android.gms.tasks.Task
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallRequest
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener
import javax.inject.Inject

class DynamicModuleRepository @Inject constructor(
    private val splitInstallManager: SplitInstallManager
) {
    // The latest install session, learnt when its request is accepted
    private var sessionId = 0

    fun getSessionId() = sessionId

    fun isModuleDownloaded(moduleName: String) = moduleName in splitInstallManager.installedModules

    fun startDownload(moduleName: String, listener: SplitInstallStateUpdatedListener): Task<Int> {
        splitInstallManager.registerListener(listener)
        val request = SplitInstallRequest.newBuilder().addModule(moduleName).build()
        // The id is stored only on success, so a refused request leaves the previous value, which
        // is 0 at first.
        return splitInstallManager.startInstall(request).addOnSuccessListener { sessionId = it }
    }

    fun unregisterListener(listener: SplitInstallStateUpdatedListener) = splitInstallManager.unregisterListener(listener)
}
