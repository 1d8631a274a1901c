/*
 * Parcelable holder for one satellite's readings: id and type, elevation and azimuth, distance,
 * and used, visible and selected flags, plus name, in-use, signal and two private values. The
 * first eight fields can be written only from inside the class, so they are set through the
 * constructors or the parcel constructor. name, inUse and signal stay publicly settable.
 * writeToParcel and the Parcel constructor must keep the same field order and types, because the
 * parcel is read back by position.
 */
package com.dravetix.altitude.bean

import android.os.Parcel
import android.os.Parcelable

open class SatelliteNewInfo() : Parcelable {
    //卫星id
    var prn = 0
        private set
    //卫星类型
    var type = 0
        private set
    //卫星仰角
    var elevation = 0f
        private set
    //卫星方位角
    var azimuth = 0f
        private set
    var distance = 0f
        private set
    var used = false
        private set
    var visible = false  //是否可见
        private set
    var selected = false  //是否选中
        private set
    var name = ""  //名称
    var inUse = false  //是否在使用中
    var signal = 0f  //信号强度
    private var status = 0  //状态
    private var strength = 0f

    /**
     * Reads fields in exactly the order writeToParcel writes them, and any nonzero byte reads back
     * as true. The non-null assertion on name holds for parcels written by this class, because
     * name is never null.
     */
    constructor(parcel: Parcel) : this() {
        prn = parcel.readInt()
        type = parcel.readInt()
        elevation = parcel.readFloat()
        azimuth = parcel.readFloat()
        distance = parcel.readFloat()
        used = parcel.readByte() != 0.toByte()
        visible = parcel.readByte() != 0.toByte()
        selected = parcel.readByte() != 0.toByte()
        name = parcel.readString()!!
        inUse = parcel.readByte() != 0.toByte()
        signal = parcel.readFloat()
        status = parcel.readInt()
        strength = parcel.readFloat()
    }

    /**
     * Sets the eight core fields. name, inUse, signal, status and strength keep their defaults.
     */
    constructor(
        prn: Int,
        type: Int,
        elevation: Float,
        azimuth: Float,
        distance: Float,
        used: Boolean,
        visible: Boolean,
        selected: Boolean

    ) : this() {
        this.prn = prn
        this.type = type
        this.elevation = elevation
        this.azimuth = azimuth
        this.distance = distance
        this.used = used
        this.visible = visible
        this.selected = selected
    }

    /**
     * Only elevation and azimuth are known (legacy GpsStatus); every other field keeps its default.
     */
    constructor(elevation: Float, azimuth: Float) : this() {
        this.elevation = elevation
        this.azimuth = azimuth
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(prn)
        parcel.writeInt(type)
        parcel.writeFloat(elevation)
        parcel.writeFloat(azimuth)
        parcel.writeFloat(distance)
        // Each boolean takes one byte, either 1 or 0, which the Parcel constructor decodes.
        parcel.writeByte(if (used) 1 else 0)
        parcel.writeByte(if (visible) 1 else 0)
        parcel.writeByte(if (selected) 1 else 0)
        parcel.writeString(name)
        parcel.writeByte(if (inUse) 1 else 0)
        parcel.writeFloat(signal)
        parcel.writeInt(status)
        parcel.writeFloat(strength)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Parcelable framework finds it as the static CREATOR field when it
     * rebuilds instances.
     */
    companion object CREATOR : Parcelable.Creator<SatelliteNewInfo> {
        override fun createFromParcel(parcel: Parcel): SatelliteNewInfo {
            return SatelliteNewInfo(parcel)
        }

        override fun newArray(size: Int): Array<SatelliteNewInfo?> {
            return arrayOfNulls(size)
        }
    }
}
