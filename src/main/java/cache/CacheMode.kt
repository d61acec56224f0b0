/*
 * Lists three cache modes and exposes HASH_MAP as the default one.
 */
package cache

@Suppress("EnumEntryName", "unused")
enum class CacheMode {
    SPARSE_ARRAY, HASH_MAP, NO_CACHE;
    companion object {
        private val DEFAULT_MODE = HASH_MAP
        fun getDefaultMode() = DEFAULT_MODE
    }
}
