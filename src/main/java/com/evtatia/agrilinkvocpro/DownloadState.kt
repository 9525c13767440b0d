/*
 * Download states shown by toString: objects print bare names such as Installed, and Failed prints
 * Failed(message=...).
 */
package com.evtatia.agrilinkvocpro

sealed class DownloadState {
    data object Idle : DownloadState()
    data object Starting : DownloadState()
    data object Downloading : DownloadState()
    data object Downloaded : DownloadState()
    data object Installed : DownloadState()
    data class Failed(val message: String) : DownloadState()
}
