/*
 * Builds the stored config model from the server's list of config items.
 */
package parser

import com.lorvenor.beautify.app.model.sys.ConfigModel as ConfigItem
import com.lorvenor.library.config.core.ConfigModel

/**
 * Elements that are not config items are skipped, and a repeated key keeps the later value.
 */
object ConfigParser {

    /**
     * The server's config list as the stored model: each key with its value; the version is when
     * it was fetched.
     */
    fun parse(list: List<*>): ConfigModel =
        ConfigModel(list.filterIsInstance<ConfigItem>().associate { it.key to it.value }, System.currentTimeMillis().toString())
}
