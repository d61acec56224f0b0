/*
 * Exposes one shared ConfigStore that passes every call to a ConfigRepository created by init.
 * Until init runs, reads return null and put and listener calls do nothing, since the delegate is
 * null. Calling init again replaces the repository, which drops its listeners and loaded content.
 */
package com.lorvenor.library.config

import android.content.Context
import com.lorvenor.library.config.core.ConfigListener
import com.lorvenor.library.config.core.ConfigModel
import com.lorvenor.library.config.core.ConfigRepository
import com.lorvenor.library.config.core.ConfigStore

class ConfigManager private constructor(): ConfigStore {

    private var delegate: ConfigRepository? = null

    override fun addListener(listener: ConfigListener) {
        delegate?.addListener(listener)
    }

    override fun <T : Any?> get(key: String, clazz: Class<T>): T? {
        return delegate?.get(key, clazz)
    }

    override fun put(model: ConfigModel) {
        delegate?.put(model)
    }

    override fun removeListener(listener: ConfigListener) {
        delegate?.removeListener(listener)
    }

    override fun getRaw(key: String): String? {
        return delegate?.getRaw(key)
    }

    fun init(context: Context) {
        delegate = ConfigRepository(context)
    }

    override fun getConfigName(): String? {
        return delegate?.getConfigName()
    }

    companion object {

        @JvmStatic
        val instance: ConfigManager = InstanceHolder.getInstance()
    }

    /**
     * Built when the holder class first loads, so every access to instance returns the same
     * manager.
     */
    object InstanceHolder {
        private val instance = ConfigManager()

        fun getInstance() = instance
    }
}
