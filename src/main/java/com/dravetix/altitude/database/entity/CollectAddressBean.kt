/*
 * Holds one saved address as a Room row in the collectAddress table, with its coordinates, place
 * names and an altitude. The unique index on address means no two rows can share the same address
 * string. The class is also Parcelable: writeToParcel and the Parcel constructor must handle the
 * same fields in the same order. isCheck is neither stored nor parcelled.
 */
package com.dravetix.altitude.database.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey

//indices              表的索引，加快检索速度

@Keep
@Entity(
    tableName = "collectAddress",
    indices = [Index(value = ["address"], unique = true)]
)
data class CollectAddressBean(
    @ColumnInfo
    var latitude: Double,
    @ColumnInfo
    var longitude: Double,
    @ColumnInfo
    var cityName: String,
    @ColumnInfo
    var adName: String,
    @ColumnInfo
    var snippet: String,
    @ColumnInfo
    var title: String,
    @ColumnInfo
    var address: String,
    @ColumnInfo
    var altitude: Int = -1000
) : Parcelable {
    @Ignore
    var isCheck = false
    /**
     * Left at 0, it lets Room assign a fresh id on insert.
     */
    @ColumnInfo
    @PrimaryKey(autoGenerate = true)
    var id = 0

    /**
     * Reads fields in exactly the order writeToParcel writes them. The !! calls assume those
     * strings were written non-null, which holds for parcels that writeToParcel produced.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt()
    ) {
        // id is not a constructor parameter, so it is read last, after the primary constructor has
        // run.
        id = parcel.readInt()
    }

    /**
     * The order here must stay in step with the Parcel constructor, or fields would be read into
     * the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeString(cityName)
        parcel.writeString(adName)
        parcel.writeString(snippet)
        parcel.writeString(title)
        parcel.writeString(address)
        parcel.writeInt(altitude)
        parcel.writeInt(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CollectAddressBean> {
        override fun createFromParcel(parcel: Parcel): CollectAddressBean {
            return CollectAddressBean(parcel)
        }

        override fun newArray(size: Int): Array<CollectAddressBean?> {
            return arrayOfNulls(size)
        }
    }


}
