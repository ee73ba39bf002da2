// Plain stand-in for the maker's ad and statistics SDK (not served): it shows no ads and counts nothing; an event's callback runs at once.
package com.viterbi.basecore;

import android.app.Activity;

public class VTBEventMgr {

    private static final VTBEventMgr INSTANCE = new VTBEventMgr();

    public static VTBEventMgr getInstance() {
        return INSTANCE;
    }

    public void statEventActivity(Activity activity) {
    }

    public void statEventCommon(Activity activity, EventCallback callback) {
        callback.eventFinish();
    }

    public interface EventCallback {
        void eventFinish();
    }
}
