/*
 * Room DAO for the cache table, implemented by CacheDao_Impl; every call blocks and runs on the
 * caller's thread.
 */
package com.lorvenor.roomcache

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * Reads and writes cache rows by key; inserting an existing key replaces its row.
 */
@Dao
interface CacheDao {

    /**
     * Null when no row has this key.
     */
    @Query("SELECT * FROM cache WHERE `key` = :key LIMIT 1")
    fun findByKey(key: String): CacheEntry?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entry: CacheEntry)

    @Delete
    fun delete(entry: CacheEntry)
}
