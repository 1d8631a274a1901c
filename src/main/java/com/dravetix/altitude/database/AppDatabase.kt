/*
 * Room database with a single entity table, CollectAddressBean, at schema version 1 and with no
 * exported schema; rows are reached through collectAddressDao.
 */
package com.dravetix.altitude.database

import androidx.room.Database
import androidx.room.RoomDatabase

import com.dravetix.altitude.database.dao.CollectAddressDao
import com.dravetix.altitude.database.entity.CollectAddressBean

@Database(entities = [CollectAddressBean::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun collectAddressDao(): CollectAddressDao
}
