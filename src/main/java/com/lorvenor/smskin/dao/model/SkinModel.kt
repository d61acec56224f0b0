package com.lorvenor.smskin.dao.model

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "sm_skin")
class SkinModel {

    /**
     * Left at 0, Room assigns the next id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    /**
     * 调用key
     */
    @ColumnInfo(name = "key")
    var key: String = ""


    /**
     * 调用key名称
     */
    @ColumnInfo(name = "key_name")
    var keyName: String = ""

    /**
     * 名称
     */
    @ColumnInfo(name = "skin_name")
    var skinName: String = ""

    /**
     * 类型
     */
    @ColumnInfo(name = "type")
    var type: String = ""

    /**
     * 上传id
     */
    @ColumnInfo(name = "upload_id")
    var uploadId: Int = 0

    /**
     * 图片链接
     */
    @ColumnInfo(name = "image_url")
    var imageUrl: String = ""

    /**
     * 地址
     */
    @ColumnInfo(name = "file_url")
    var fileUrl: String = ""

    /**
     * 目录
     */
    @ColumnInfo(name = "dir")
    var dir: String = ""

    /**
     * 是否删除
     */
    @ColumnInfo(name = "delete")
    var delete: Int = 0

    /**
     * 状态
     */
    @ColumnInfo(name = "status")
    var status: Int = 0

    /**
     * 创建时间
     */
    @ColumnInfo(name = "create_time")
    var createTime: Long = 0

    /**
     * 更新时间
     */
    @ColumnInfo(name = "update_time")
    var updateTime: Long = 0

}
