/*
 * Room generates the reads and writes of ShieldEntity rows from these declarations.
 */
package com.brivitix.prevent.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.brivitix.prevent.entitys.ShieldEntity;

import java.util.List;

@Dao
public interface ShieldDao {

    @Insert
    void insert(ShieldEntity entity);

    /**
     * Delete and update find the row by its id, so the entity passed must carry the id that
     * queryAll read back.
     */
    @Delete
    void delete(ShieldEntity entity);

    @Update
    void update(ShieldEntity entity);

    /** All periods, in the order they were added. */
    @Query("SELECT * FROM ShieldEntity ORDER BY id")
    List<ShieldEntity> queryAll();
}
