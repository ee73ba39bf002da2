/*
 * Lazily builds the one Room database, file prevent.db, holding the ShieldEntity table, and hands
 * that same instance to every later caller, who reaches the table through getShieldDao.
 */
package com.brivitix.prevent.dao;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.brivitix.prevent.entitys.ShieldEntity;

@Database(entities = {ShieldEntity.class}, version = 1, exportSchema = false)
public abstract class DatabaseManager extends RoomDatabase {

    private static DatabaseManager instance;

    // Synchronized, so two first calls arriving together can't each build a database.
    public static synchronized DatabaseManager getInstance(Context context) {
        if (instance == null) {
            // TimeActivity reads and writes on the main thread.
            instance = Room.databaseBuilder(context.getApplicationContext(), DatabaseManager.class, "prevent.db")
                    .allowMainThreadQueries().build();
        }
        return instance;
    }

    public abstract ShieldDao getShieldDao();
}
