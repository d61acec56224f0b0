/*
 * Declares the Room data-access contract for the sm_skin table. The list, by-name and count reads
 * skip rows whose `delete` column is nonzero, while the by-id read does not. Insert, update and
 * delete write whole SkinModel rows.
 */
package com.lorvenor.smskin.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.lorvenor.smskin.dao.model.SkinModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface SkinDao {

    @Query("select * from sm_skin where `delete`=0 order by `update_time` desc")
    @Nullable
    List<SkinModel> getAll();

    @Nullable
    @Query("select * from sm_skin where `id`=:id")
    SkinModel getById(int id);

    /**
     * Under REPLACE, inserting a model whose key already exists overwrites that row, and the
     * returned long is the id of the written row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE, entity = SkinModel.class)
    long insert(@NotNull SkinModel skin);

    @Delete(entity = SkinModel.class)
    void delete(@NotNull SkinModel skin);

    @Update(onConflict = OnConflictStrategy.REPLACE, entity = SkinModel.class)
    int update(@NotNull SkinModel skin);

    @Nullable
    @Query("select * from sm_skin where `skin_name`=:skinName and `delete`=0")
    SkinModel getByName(@NotNull String skinName);

    @Query("select count(*) from sm_skin where `delete`=0")
    long count();
}
