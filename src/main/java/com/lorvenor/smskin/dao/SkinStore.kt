/*
 * Stores skin records through the DAO of the SkinDatabase singleton. save turns its arguments into
 * a SkinModel, loading the stored row first on edit, then inserts or updates it. getAll and delete
 * pass straight to the DAO.
 */
package com.lorvenor.smskin.dao

import com.lorvenor.smskin.dao.database.SkinDatabase
import com.lorvenor.smskin.dao.model.SkinModel
import java.io.File

object SkinStore {

    /**
     * Passes on the DAO's result as it is, null included.
     */
    fun getAll(): List<SkinModel>? {
        return SkinDatabase.getInstance().skinDao().getAll()
    }

    /**
     * type must be "add" or "edit"; any other value writes nothing and returns 0. Otherwise
     * returns the row id.
     */
    fun save(
        destDir: File,
        skinName: String,
        key: String,
        keyName: String,
        modelType: String,
        type: String,
        id: Int,
        status: Int,
        uploadId: Int = 0, fileUrl: String = ""
    ): Int {
        // The parameters are shadowed by vars so that the edit and add branches can reassign them.
        var id = id
        var status = status
        var skinModel = SkinModel()
        if (type == "edit") {
            // When no row has this id, editing starts from a blank SkinModel.
            skinModel = SkinDatabase.getInstance().skinDao().getById(id) ?: SkinModel()
            // A stored status of 1 is kept; the passed status applies only otherwise.
            status = if (skinModel.status == 1) skinModel.status else status
        }
        // On edit these fields are overwritten, omitted uploadId and fileUrl included; imageUrl,
        // delete and createTime keep their stored values.
        skinModel.apply {
            this.skinName = skinName
            this.dir = destDir.absolutePath
            this.uploadId = uploadId
            this.key = key
            this.keyName = keyName
            this.fileUrl = fileUrl
            this.type = modelType
            this.status = status
            // updateTime is stamped on both paths; createTime is set only on add, just below.
            this.updateTime = System.currentTimeMillis()
        }
        when (type) {
            "add" -> {
                skinModel.createTime = System.currentTimeMillis()
                // Room returns the new rowid, assigned because id is still 0.
                id = SkinDatabase.getInstance().skinDao().insert(skinModel).toInt()
            }

            "edit" -> {
                skinModel.id = id
                SkinDatabase.getInstance().skinDao().update(skinModel)
            }

            else -> id = 0
        }
        // For example, add returns the new row id, edit returns the id it was given, and type
        // "copy" returns 0.
        return id
    }

    fun delete(skin: SkinModel) {
        SkinDatabase.getInstance().skinDao().delete(skin)
    }
}
