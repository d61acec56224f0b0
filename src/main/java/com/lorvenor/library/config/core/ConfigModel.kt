package com.lorvenor.library.config.core

import java.io.Serializable

/**
 * The stored remote configuration: every key with its raw value, and the name of this version.
 */
class ConfigModel(
    var content: Map<String, Any>? = null,
    var version: String? = null
) : Serializable
