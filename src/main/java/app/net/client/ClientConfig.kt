package app.net.client

import android.app.Application

/**
 * Network library settings shared by every client.
 */
object ClientConfig {

    lateinit var application: Application
        private set

    fun init(application: Application) {
        this.application = application
    }
}
