/*
 * Tags keyed by their own class; BaseRequest reads both to find a partial download.
 */
package com.lorvenor.net.request

/**
 * Tags a download request carries to the file downloader: where to save and under which name.
 */
object RequestTags {
    class DownloadDir(private val dir: String) {
        fun dir(): String = dir
    }

    class FileName(private val name: String) {
        fun fileName(): String = name
    }
}
