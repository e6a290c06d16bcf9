/*
 * Reads and writes one Java-serialized object per file on the IO dispatcher, closing streams
 * through closeQuietly so that close failures are only printed. Both file operations catch and
 * print every exception, so a failed read returns null and a failed write just ends.
 */
package com.brirarix.reader.util

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

object FileUtil {
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns null when the file is missing, when reading throws, or when the stored object is
     * null; a stored object that is not Serializable fails the cast and also returns null.
     */
    suspend fun readSerializableFromFile(filePath: String): Serializable? = withContext(Dispatchers.IO) {
        var fis: FileInputStream? = null
        var ois: ObjectInputStream? = null
        return@withContext try {
            val file = File(filePath)
            if (!file.exists()) return@withContext null
            fis = file.inputStream()
            ois = ObjectInputStream(fis)
            ois.readObject() as Serializable?
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } finally {
            // The object stream is closed first, then the file stream it wraps.
            closeQuietly(ois)
            closeQuietly(fis)
        }
    }

    suspend fun saveSerializableToFile(filePath: String, serializableObject: Serializable) = withContext(Dispatchers.IO) {
        var fos: FileOutputStream? = null
        var oos: ObjectOutputStream? = null
        try {
            val file = File(filePath)
            // Parent directories are made first so createNewFile can succeed for a path in a new
            // folder.
            if (!file.exists()) {
                file.parentFile?.mkdirs()
                file.createNewFile()
            }
            // Opening the stream truncates the file, so it holds only the latest object.
            fos = file.outputStream()
            oos = ObjectOutputStream(fos)
            oos.writeObject(serializableObject)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            closeQuietly(oos)
            closeQuietly(fos)
        }
    }
}
