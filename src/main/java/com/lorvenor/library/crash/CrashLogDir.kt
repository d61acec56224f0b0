/*
 * Keeps a root directory, by default the application's external cache directory, and creates its
 * java_crash subfolder on demand, handing that path to CrashHandler in setDir.
 */
package com.lorvenor.library.crash

import com.lorvenor.library.common.AppContext
import java.io.File

object CrashLogDir {

    private var dir: File? = null

    init {
        dir = AppContext.getApplication()!!.externalCacheDir
    }

    private fun ensureDir(): File {
        // If the root is null, File(null, name) resolves to the relative path java_crash.
        return File(dir, JAVA_CRASH_DIR_NAME).also {
            if (!it.exists()) {
                it.mkdirs()
            }
        }
    }

    /**
     * 列出Java Crash日志文件
     */
    fun listCrashFiles(): Array<File> = ensureDir().listFiles() ?: arrayOf()

    /**
     * 设置日志根目录（为空时沿用当前目录），并把java_crash目录路径交给CrashHandler
     */
    fun setDir(dir: File? = null) {
        if (dir != null) {
            this.dir = dir
        }
        val javaCrashDir = ensureDir()
        CrashHandler.setLogDir(javaCrashDir.absolutePath)
    }

    private const val JAVA_CRASH_DIR_NAME = "java_crash"
}
