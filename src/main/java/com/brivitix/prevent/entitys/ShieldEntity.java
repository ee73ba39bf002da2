package com.brivitix.prevent.entitys;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A shield period, from startTime to endTime (HH:mm), switched on or off. */
@Entity
public class ShieldEntity {

    @PrimaryKey(autoGenerate = true)
    public long id;
    public String startTime;
    public String endTime;
    public boolean kaiqi;

    public boolean isKaiqi() {
        return kaiqi;
    }

    public void setKaiqi(boolean kaiqi) {
        this.kaiqi = kaiqi;
    }
}
