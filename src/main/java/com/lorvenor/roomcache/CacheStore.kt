/*
 * Keeps arbitrary values in the Room cache table as Java-serialized bytes under a string key.
 * setApplication must be called before any other call, because the database builder takes its
 * context from getApplication. put inserts through the DAO, get looks up by key and deserializes,
 * and remove deletes by key.
 */
package com.lorvenor.roomcache

import android.app.Application
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

object CacheStore {

    private lateinit var app: Application

    fun setApplication(application: Application) {
        this@CacheStore.app = application
    }

    fun getApplication(): Application {
        return if (this::app.isInitialized) {
            this@CacheStore.app
        } else {
            throw NullPointerException("SmStorage must init")
        }
    }

    fun remove(key: String) {
        // Only the key is filled in, since Room deletes by primary key.
        val entry = CacheEntry()
        entry.key = key
        CacheDatabase
            .getInstance()
            .cacheDao()
            .delete(entry)
    }

    fun <T> get(key: String): T? {
        val entry = CacheDatabase.getInstance().cacheDao().findByKey(key)
        // A missing row, null data or failed deserialization all give null, and the cast to T is
        // unchecked.
        return entry?.data?.let { deserialize(it) as T }
    }

    fun <T> put(key: String, o: T) {
        val entry = CacheEntry()
        entry.key = key
        entry.data = serialize(o)
        CacheDatabase
            .getInstance()
            .cacheDao()
            .insert(entry)
    }

    private fun <T> serialize(o: T): ByteArray? {
        return try {
            ByteArrayOutputStream().use { bos ->
                ObjectOutputStream(bos).use { oos ->
                    oos.writeObject(o)
                    // Flushes the object stream's buffer into bos before its bytes are copied.
                    oos.flush()
                    bos.toByteArray()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace(); null
        }
    }

    private fun deserialize(bs: ByteArray): Any? {
        return try {
            ByteArrayInputStream(bs).use { bis ->
                ObjectInputStream(bis).use { ois ->
                    ois.readObject()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace(); null
        }
    }
}
