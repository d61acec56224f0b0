/*
 * Room row for the cache table: a string primary key and an optional serialized byte payload.
 */
package com.lorvenor.roomcache

import androidx.annotation.NonNull
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "cache")
class CacheEntry {

    /**
     * 缓存key
     */
    @PrimaryKey(autoGenerate = false)
    @NonNull
    var key: String = ""

    /**
     * 数据
     */
    var data: ByteArray? = null
}
