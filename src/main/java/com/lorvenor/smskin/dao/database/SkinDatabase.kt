/*
 * Opens one shared Room database file, sm_skin, for SkinModel rows at schema version 5 and hands
 * out the skin DAO. Each nested migration adds one non-null text column to sm_skin with a default,
 * so existing rows get a value. Registered together, the migrations let Room step an on-disk
 * version 2, 3 or 4 up to 5.
 */
package com.lorvenor.smskin.dao.database

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.lorvenor.library.common.AppContext
import com.lorvenor.smskin.dao.SkinDao
import com.lorvenor.smskin.dao.model.SkinModel

@Database(
    entities = [SkinModel::class],
    version = 5
)
abstract class SkinDatabase : RoomDatabase() {

    class Migration2To3 : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE sm_skin ADD COLUMN `image_url` varchar(200) NOT NULL DEFAULT ''")
        }
    }

    class Migration3To4 : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE sm_skin ADD COLUMN `key_name` varchar(200) NOT NULL DEFAULT ''")
        }
    }

    class Migration4To5 : Migration(4, 5) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Rows that existed before version 5 get type 'car'.
            database.execSQL("ALTER TABLE sm_skin ADD COLUMN `type` varchar(200) NOT NULL DEFAULT 'car'")
        }
    }

    abstract fun skinDao(): SkinDao

    companion object {

        private val MIGRATION_2_3 = Migration2To3()
        private val MIGRATION_3_4 = Migration3To4()
        private val MIGRATION_4_5 = Migration4To5()

        /**
         * Built on first use of the companion. With no migration from version 1, only files at
         * versions 2 to 4 can be upgraded.
         */
        private val instance: SkinDatabase =
            Room
                .databaseBuilder(
                    AppContext.getInstance().applicationContext,
                    SkinDatabase::class.java,
                    "sm_skin"
                )
                .addMigrations(
                    MIGRATION_2_3,
                    MIGRATION_3_4,
                    MIGRATION_4_5
                )
                .build()

        fun getInstance(): SkinDatabase {
            return instance
        }
    }
}
