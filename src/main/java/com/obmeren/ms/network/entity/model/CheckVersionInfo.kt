/*
 * Holds the server's update-check reply, which Gson fills from snake_case keys. It compares
 * innerVersion with the installed app's version code and sorts how strongly an update is pushed.
 * It can also travel in a Parcel, so the Parcel constructor must read fields in exactly the order
 * writeToParcel writes them.
 */
package com.obmeren.ms.network.entity.model

import android.os.Parcel
import android.os.Parcelable
import app.util2.AppInfo
import com.obmeren.ms.CTX
import com.google.gson.annotations.SerializedName

data class CheckVersionInfo(
    //配置方式
    @SerializedName("notice_type")
    val noticeType: Int,
    //是否强制升级，0-不强制，1-强制升级，2-强制弹出升级框，不强制升级
    @SerializedName("force_update")
    val forceUpdate: Int,
    //升级方式1-跳转商店 2-app内升级（apk下载更新)
    @SerializedName("update_method")
    val updateMethod: Int,
    //新包下载链接（apk资源包或gp链接）
    @SerializedName("download_url")
    val downloadUrl: String?,
    @SerializedName("jump_url")
    val jumpUrl: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("content")
    val content: String?,
    //version in string
    @SerializedName("client_version")
    val version: String?,
    //version in int
    @SerializedName("inner_version")
    val innerVersion: Int,
    @SerializedName("new_package_name")
    val newPackageName: String?,
    @SerializedName("splash_class_name")
    val splashClassName: String?
) : Parcelable {

    /**
     * Fills AppInfo's version code from the application context only while it is still 0, then
     * reports an update only if the server's inner version is strictly higher; installed 12
     * against inner 12 gives false, against 13 gives true.
     */
    fun hasNewVersion(): Boolean {
        val ctx = CTX.AppContextHolder.getApplication()
        if (AppInfo.versionCode == 0) {
            AppInfo.initVersionInfo(ctx)
        }
        return AppInfo.versionCode < innerVersion
    }

    //0-不强制
    fun isNotForce(): Boolean {
        return forceUpdate == FORCE_TYPE_NONE
    }

    //1-强制升级 // 2-强制弹出升级框，不强制升级
    fun isForce(): Boolean {
        // Both full (1) and half (2) count as forced, so for any other server value such as 3 both
        // isForce and isNotForce return false.
        return forceUpdate == FORCE_TYPE_FULL || forceUpdate == FORCE_TYPE_HALF
    }

    //强制升级
    fun isFullForce(): Boolean {
        return forceUpdate == FORCE_TYPE_FULL
    }

    companion object {
        //0-不强制
        const val FORCE_TYPE_NONE = 0
        //1-强制升级
        const val FORCE_TYPE_FULL = 1
        //2-强制弹出升级框，不强制升级
        const val FORCE_TYPE_HALF = 2
        //1-跳转商店
        const val UPDATE_TYPE_GP = 1
        //2-app内升级（apk下载更新)
        const val UPDATE_TYPE_APP = 2

        @JvmField
        val CREATOR = object : Parcelable.Creator<CheckVersionInfo> {
            override fun createFromParcel(parcel: Parcel): CheckVersionInfo {
                return CheckVersionInfo(parcel)
            }

            override fun newArray(size: Int): Array<CheckVersionInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads three ints, five strings, one int and two strings, the same sequence writeToParcel
     * writes; changing one side alone shifts every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(noticeType)
        parcel.writeInt(forceUpdate)
        parcel.writeInt(updateMethod)
        parcel.writeString(downloadUrl)
        parcel.writeString(jumpUrl)
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeString(version)
        parcel.writeInt(innerVersion)
        parcel.writeString(newPackageName)
        parcel.writeString(splashClassName)
    }

    override fun describeContents(): Int {
        return 0
    }
}
