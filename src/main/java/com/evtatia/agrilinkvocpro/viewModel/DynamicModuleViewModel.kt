/*
 * Tracks an on-demand feature module install and exposes its progress to the UI as a StateFlow of
 * DownloadState. downloadModule sets Starting and passes one shared listener to the repository,
 * which maps status updates of the repository's current session to states. A failure of the start
 * task itself is turned into a readable Failed message instead. onCleared hands that listener back
 * to the repository for removal.
 */
package com.evtatia.agrilinkvocpro.viewModel

import androidx.lifecycle.ViewModel
import com.google.android.play.core.splitinstall.SplitInstallException
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener
import com.google.android.play.core.splitinstall.model.SplitInstallErrorCode
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import com.evtatia.agrilinkvocpro.DownloadState
import com.evtatia.agrilinkvocpro.di.DynamicModuleRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class DynamicModuleViewModel @Inject constructor(
    private val repository: DynamicModuleRepository
) : ViewModel() {

    /**
     * Starts as Idle and is written only by downloadModule and the listener; the UI reads the
     * read-only view below.
     */
    private val _downloadState = MutableStateFlow<DownloadState>(DownloadState.Idle)
    val downloadState: StateFlow<DownloadState> = _downloadState.asStateFlow()

    // Only updates from the repository's current install session are reflected
    private val listener = SplitInstallStateUpdatedListener { state ->
        if (state.sessionId() == repository.getSessionId()) {
            // Statuses not matched here, such as an installing step between DOWNLOADED and
            // INSTALLED, leave the last state showing.
            when (state.status()) {
                SplitInstallSessionStatus.DOWNLOADED -> {
                    _downloadState.value = DownloadState.Downloaded
                }
                SplitInstallSessionStatus.DOWNLOADING -> {
                    _downloadState.value = DownloadState.Downloading
                }
                SplitInstallSessionStatus.INSTALLED -> {
                    _downloadState.value = DownloadState.Installed
                }
                SplitInstallSessionStatus.FAILED -> {
                    _downloadState.value = DownloadState.Failed("Installation Failed")
                }
                SplitInstallSessionStatus.CANCELED -> {
                    _downloadState.value = DownloadState.Failed("Installation Canceled")
                }
                else -> {}
            }
        }
    }

    fun isModuleDownloaded(moduleName: String): Boolean {
        return repository.isModuleDownloaded(moduleName)
    }

    fun downloadModule(moduleName: String) {
        // Set before the request so the UI reacts at once; a later listener update or failure
        // overwrites it.
        _downloadState.value = DownloadState.Starting
        repository.startDownload(moduleName, listener).addOnFailureListener { exception ->
            val e = exception as? SplitInstallException
            // Failures that are not a SplitInstallException get code -1 and end up as "Unknown
            // Error: -1".
            val errorCode = e?.errorCode ?: -1
            // For example, NETWORK_ERROR becomes "No Internet Connection", while an unlisted code
            // c becomes "Unknown Error: c".
            val errorMessage = if (e == null) "Unknown Error: $errorCode" else when (errorCode) {
                SplitInstallErrorCode.INSUFFICIENT_STORAGE -> "Insufficient Storage"
                SplitInstallErrorCode.NETWORK_ERROR -> "No Internet Connection"
                SplitInstallErrorCode.ACTIVE_SESSIONS_LIMIT_EXCEEDED -> "Active Session Limit Exceeded"
                SplitInstallErrorCode.PLAY_STORE_NOT_FOUND -> "Play Store Not Found"
                SplitInstallErrorCode.MODULE_UNAVAILABLE -> "Module Unavailable"
                else -> "Unknown Error: $errorCode"
            }
            _downloadState.value = DownloadState.Failed(errorMessage)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Passes back the same listener instance that downloadModule gave to startDownload.
        repository.unregisterListener(listener)
    }
}
