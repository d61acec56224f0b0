/*
 * Holds the current config model in memory, loads it from ConfigStorage on a background executor
 * at construction, and writes it back after every put. Reads come from the content map. Listeners
 * get that map on the main thread after a load that finds content, and after each save. The
 * instance lock orders the load against put, so older stored data never replaces a newer model.
 */
package com.lorvenor.library.config.core

import android.content.Context
import com.lorvenor.library.executor.AsyncExecutor
import java.util.concurrent.CopyOnWriteArrayList

class ConfigRepository(
    context: Context
) : ConfigStore {

    private val storage = ConfigStorage(context)

    private var model: ConfigModel? = null
    private var content: Map<String, Any>? = null

    /**
     * Copy-on-write lets notification iterate safely while other threads add or remove listeners.
     */
    private val listeners = CopyOnWriteArrayList<ConfigListener>()

    /**
     * Loading runs on the executor, so get returns null until it finishes; listeners registered by
     * then are told of the loaded content. A config put before the load finishes is kept.
     */
    init {
        AsyncExecutor.execute {
            val loaded = storage.load<ConfigModel>()
            synchronized(this) {
                // A put has already set a newer model, so the stored copy is dropped and no
                // notification is sent here.
                if (model != null) return@execute
                model = loaded
                content = model?.content
                model?.content = content
            }
            if (content != null) {
                notifyListeners()
            }
        }
    }

    private fun notifyListeners() {
        if (content == null) return
        listeners.forEach { l ->
            CoreUtils.runOnMain {
                l.onConfigChanged(content!!)
            }
        }
    }

    private fun saveAsync() {
        AsyncExecutor.execute {
            storage.save(model)
            // Runs even when the write failed, since save prints and swallows its errors.
            notifyListeners()
        }
    }

    override fun addListener(listener: ConfigListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    override fun <T> get(key: String, clazz: Class<T>): T? {
        try {
            // Class.cast passes null through and throws on a wrong type, which is caught here and
            // turned into null. For example, an Integer stored under a key and asked for as String
            // yields null.
            return clazz.cast(content?.get(key))
        } catch (e: ClassCastException) {
            e.printStackTrace()
        }
        return null
    }

    override fun put(newModel: ConfigModel) {
        synchronized(this) {
            model = newModel
            content = newModel.content
        }
        saveAsync()
    }

    override fun removeListener(listener: ConfigListener) {
        listeners.remove(listener)
    }

    override fun getRaw(key: String): String? {
        try {
            return content?.get(key) as String?
        } catch (e: ClassCastException) {
            e.printStackTrace()
        }
        return null
    }

    override fun getConfigName(): String? {
        // The model's version field serves as the name. It is null until a load or put supplies a
        // model.
        return model?.version
    }
}
