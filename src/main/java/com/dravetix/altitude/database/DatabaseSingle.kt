/*
 * Lazily created, synchronized singleton that opens the Room database AltitudeMeasurement.db on
 * the application instance. BaseApplication.onCreate must run before first use. Schema changes
 * without a migration drop and recreate the tables, which discards stored data.
 */
package com.dravetix.altitude.database

import androidx.room.Room

import com.dravetix.altitude.base.BaseApplication

import kotlin.LazyThreadSafetyMode

class DatabaseSingle private constructor() {
    companion object {
        val instance: DatabaseSingle by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            DatabaseSingle()
        }
    }

    val db: AppDatabase =
        Room.databaseBuilder(BaseApplication.getInstance(), AppDatabase::class.java, "AltitudeMeasurement.db")
            .fallbackToDestructiveMigration()
            .build()
}
