package fileutil

import java.io.File

/**
 * File removal for the app's own image and PDF files. Each returns true when nothing is left at
 * the path (also when nothing was there).
 */
object FileHelper {

    /** Removes the file or the whole directory at path. */
    @JvmStatic
    fun delete(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        val file = File(path)
        return !file.exists() || file.deleteRecursively()
    }

    /** Removes the file at path; a directory there is left alone and gives false. */
    @JvmStatic
    fun deleteFile(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        val file = File(path)
        return !file.exists() || (file.isFile && file.delete())
    }

    /** Removes the directory with everything in it. */
    @JvmStatic
    fun deleteDirectory(dir: File): Boolean {
        return !dir.exists() || (dir.isDirectory && dir.deleteRecursively())
    }
}
