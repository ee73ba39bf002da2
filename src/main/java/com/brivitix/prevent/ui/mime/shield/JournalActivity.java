/*
 * Shows two saved counters that grow by small random steps while the screen is open. initView
 * reads both values from SharedPreferences, using fixed defaults when a value is missing, shows
 * them in the scrolling number views, and schedules runnable to run after 10 s. From then on,
 * runnable posts message 10010 to handler every 5 s. On each message, handler stamps the current
 * date, adds 0–4 to the first counter and 0–1 to the second, saves both and shows the new values.
 * onDestroy removes the pending runnable, so the loop ends with the activity.
 */
package com.brivitix.prevent.ui.mime.shield;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.viterbi.basecore.VTBEventMgr;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.utils.SharedPreferencesUtil;
import com.brivitix.prevent.R;
import com.brivitix.prevent.databinding.ActivityJournalBinding;
import com.brivitix.prevent.utils.VTBTimeUtils;

import java.util.Random;

public class JournalActivity extends WrapperBaseActivity<ActivityJournalBinding, BasePresenter> {

    /**
     * These keys are shared by initView and handler. Both read with the same defaults, so the
     * first value shown and the first increment start from the same number.
     */
    private String Key_01 = "count01";
    private String Key_02 = "count02";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_journal);
    }

    @Override
    public void initView() {
        initToolBar("监控日志");
        int count = SharedPreferencesUtil.getInt(mContext, Key_01, 119088995);
        binding.scrollNumber.setNumber(count);
        int count2 = SharedPreferencesUtil.getInt(mContext, Key_02, 186503);
        binding.scrollNumber02.setNumber(count2);
        // The first tick waits 10 s. After that, runnable reschedules itself every 5 s.
        handler.postDelayed(runnable, 10000);
        VTBEventMgr.getInstance().statEventActivity(this);
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onClickCallback(View view) {

    }

    @Override
    protected void onDestroy() {
        // Removing the callback ends the self-reposting loop. Without it, runnable would keep
        // firing after destroy and update the binding of a finished activity.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 10010:
                    binding.tvTime.setText(VTBTimeUtils.getCurrentDate());
                    int count = SharedPreferencesUtil.getInt(mContext, Key_01, 119088995);
                    // nextInt(5) gives 0..4, so a stored 119088995 becomes at most 119088999 after
                    // one tick, and a draw of 0 leaves it unchanged.
                    count = count + new Random().nextInt(5);
                    SharedPreferencesUtil.putInt(mContext, Key_01, count);
                    binding.scrollNumber.setNumber(count);

                    int count2 = SharedPreferencesUtil.getInt(mContext, Key_02, 186503);
                    count2 = count2 + new Random().nextInt(2);
                    SharedPreferencesUtil.putInt(mContext, Key_02, count2);
                    binding.scrollNumber02.setNumber(count2);
                    break;
            }
        }
    };
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The message is sent before the next run is scheduled, so every run updates the views
            // once on the main looper.
            handler.sendEmptyMessage(10010);
            handler.postDelayed(this, 5000);//每隔5s循环执行run方法
        }
    };

}
