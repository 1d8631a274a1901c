/*
 * Room DAO for the collectAddress table. It offers suspend reads ordered newest id first, lookups
 * by a list of ids or by address, a row count, and single or batch insert, update and delete.
 */
package com.dravetix.altitude.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import com.dravetix.altitude.database.entity.CollectAddressBean

@Dao
interface CollectAddressDao {

    /**
     * Runs delete and then insert in one transaction, so a failing insert rolls back the delete.
     * The delete matches on the primary key.
     */
    @Transaction
    suspend fun replace(collectAddress: CollectAddressBean) {
        delete(arrayOf(collectAddress))
        insert(collectAddress)
    }

    @Query("SELECT * FROM collectAddress ORDER BY id DESC")
    suspend fun getAll(): List<CollectAddressBean>

    @Query("SELECT * FROM collectAddress WHERE id IN (:ids)")
    suspend fun getAllByIds(ids: IntArray): List<CollectAddressBean>

    /**
     * IN with a single address acts as equality. When several rows match, only the first is
     * returned, and null when none match.
     */
    @Query("SELECT * FROM collectAddress WHERE address IN (:address)")
    suspend fun getInfoByAddress(address: String): CollectAddressBean?

    @Query("SELECT COUNT(*) FROM collectAddress")
    suspend fun getCount(): Int

    /**
     * REPLACE overwrites any row with the same primary key, and the returned Long is the inserted
     * row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE) //如果相同就替换
    suspend fun insert(collectAddress: CollectAddressBean) : Long

    @Insert(onConflict = OnConflictStrategy.REPLACE) //如果相同就替换
    suspend fun inserts(collectAddress: List<CollectAddressBean>)

    @Update
    suspend fun update(arr: Array<out CollectAddressBean>)

    @Delete
    suspend fun delete(arr: Array<out CollectAddressBean>)
}
