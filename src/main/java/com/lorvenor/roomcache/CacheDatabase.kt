/*
 * Opens one shared Room database file, sm_cache, holding the cache table of CacheEntry rows, and
 * hands out its DAO.
 */
package com.lorvenor.roomcache

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [CacheEntry::class], version = 1)
abstract class CacheDatabase : RoomDatabase() {

    abstract fun cacheDao(): CacheDao

    companion object {
        /**
         * Built on first use of the companion, so CacheStore.setApplication must run first.
         */
        private val instance: CacheDatabase =
            Room
                .databaseBuilder(
                    CacheStore.getApplication().applicationContext,
                    CacheDatabase::class.java,
                    "sm_cache"
                )
                .build()

        fun getInstance(): CacheDatabase {
            return instance
        }
    }
}
