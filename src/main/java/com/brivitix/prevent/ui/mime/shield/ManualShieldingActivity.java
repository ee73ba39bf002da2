/*
 * Runs a shielding screen in mode "0" or "1", taken from the "type" intent extra. It shows an
 * elapsed-time clock and walks the installed packages on a background thread. initView sets the
 * title and the mode views through start, begins the clock, then starts scanVirus. Each second,
 * runnable adds 1000 ms to time and posts 10010, and handler shows time as HH:MM:SS. The scan
 * thread sends one message per package to the same handler, which only acts on 10010. onDestroy
 * clears flag and isStart to stop the scan loop and the clock.
 */
package com.brivitix.prevent.ui.mime.shield;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.viterbi.basecore.VTBEventMgr;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.utils.LogUtil;
import com.viterbi.common.utils.ToastUtils;
import com.viterbi.common.widget.dialog.ConfirmDialog;
import com.viterbi.common.widget.dialog.DialogUtil;
import com.brivitix.prevent.R;
import com.brivitix.prevent.databinding.ActivityShieldingManualBinding;
import com.brivitix.prevent.entitys.ScanInfo;
import com.brivitix.prevent.utils.Md5Utils;

import java.util.List;

/**
 * 扫描的过程在一个新线程中进行 Android 不允许在新创建的线程中修改其他的控件 如果想在新创建的线程中修改其他控件的内容就需要使用handler
 */
public class ManualShieldingActivity extends WrapperBaseActivity<ActivityShieldingManualBinding, BasePresenter> {

    /**
     * Assigned in initView before scanVirus starts, because the scan thread reads it to list
     * packages and load labels.
     */
    private PackageManager pm;
    // 正在扫描
    protected static final int SCANNING = 1;
    // 扫描初始化
    protected static final int SCAN_BENGIN = 0;
    // 扫描结束
    protected static final int SCAN_FINISH = 2;
    /**
     * Written on the main thread and polled by the scan thread before each package. It is volatile
     * so the thread sees the stop request.
     */
    private volatile boolean flag;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_shielding_manual);
    }

    @Override
    public void initView() {
        // If the extra is missing or has another value, neither title branch runs and start leaves
        // the mode views as laid out.
        type = getIntent().getStringExtra("type");
        if ("0".equals(type)) {//手动
            initToolBar("手动屏蔽");
        } else if ("1".equals(type)) {//自动
            initToolBar("自动屏蔽");
        }
        getToolBar().setBackground(null);
        start(type);
        // The first tick lands after 1 s, so the clock first shows 00:00:01.
        handler.postDelayed(runnable, 1000);//每隔1s循环执行run方法
        pm = getPackageManager();
        scanVirus();
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.tv_01:
                DialogUtil.showConfirmRreceiptDialog(mContext, "", "点击确定退出", new ConfirmDialog.OnDialogClickListener() {
                    @Override
                    public void confirm() {
                        finish();
                    }

                    @Override
                    public void cancel() {

                    }
                });
                break;
            // Swaps the mode between "0" and "1"; any other value stays as it is. start runs only
            // in eventFinish, after the event call completes, and it resets time to 0, so the
            // clock restarts.
            case R.id.iv_02:
                if ("0".equals(type)) {
                    type = "1";
                } else if ("1".equals(type)) {
                    type = "0";
                }
                VTBEventMgr.getInstance().statEventCommon(this, new VTBEventMgr.EventCallback() {
                    @Override
                    public void eventFinish() {
                        start(type);
                    }
                });
                break;
            case R.id.tv_03:
                VTBEventMgr.getInstance().statEventCommon(this, new VTBEventMgr.EventCallback() {
                    @Override
                    public void eventFinish() {
                        skipAct(JournalActivity.class);
                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // With flag false, the scan thread returns at its next package. With isStart false, a run
        // already queued does nothing and does not reschedule.
        flag = false;
        isStart = false;
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    /**
     * Elapsed milliseconds. runnable adds to it and start resets it, both on the main thread.
     */
    private long time = 0;

    private boolean isStart = true;

    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {// 主线程
            switch (msg.what) {
                case 10010:

                    // Reads the time field rather than message data, so the label shows the latest
                    // value.
                    binding.tvTime.setText(millisecondsConvertToHMS(time));
                    break;
            }
        }
    };

    /**
     * 毫秒转化为时分秒
     */
    private String millisecondsConvertToHMS(long milliseconds) {
        // Zero returns at once. Other values become whole seconds, e.g. 3725000 ms gives 3725 s,
        // which is second 5, minute 62 % 60 = 2, hour 1, so "01:02:05". Hours do not wrap, so 100
        // hours shows as "100:00:00".
        if (milliseconds == 0) {
            return "00:00:00";
        }
        long second = (milliseconds / 1000) % 60;
        String strSecond = second < 10 ? "0" + second : "" + second;//秒
        long minute = (milliseconds / 1000) / 60 % 60;
        String strMinute = minute < 10 ? "0" + minute : "" + minute;//分
        long hour = (milliseconds / 1000) / 60 / 60;
        String strHour = hour < 10 ? "0" + hour : "" + hour;//时


        return strHour + ":" + strMinute + ":" + strSecond;
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (isStart) {
                time = time + 1000;
                if (time >= 0) {
                    LogUtil.e("-------------------", millisecondsConvertToHMS(time));
                    handler.sendEmptyMessage(10010);

                    // The next run is only scheduled here. When a run skips this line, the clock
                    // stops.
                    handler.postDelayed(this, 1000);//每隔1s循环执行run方法
                } else {
                    handler.sendEmptyMessage(10000);
                }
            }
        }
    };


    /**
     * Starts a thread that sends SCAN_BENGIN and lists the installed packages. For each package it
     * hashes the package's source file, fills the shared ScanInfo with the package name, the label
     * and a running count, sends it as SCANNING, then sleeps 300 ms. After the loop it sends
     * SCAN_FINISH. An early return on a cleared flag skips SCAN_FINISH.
     */
    private void scanVirus() {
        flag = true;
        new Thread() {
            public void run() {
                Message message = Message.obtain();// 减少内存开支
                message.what = SCAN_BENGIN;
                handler.sendMessage(message);// 发送开始消息
                // 获取手机上所安装的程序
                List<PackageInfo> packInfos = pm
                        .getInstalledPackages(0);


                // One ScanInfo object goes out in every message, so later packages overwrite
                // fields a receiver might still hold. process counts the packages sent so far,
                // e.g. 3 after the third.
                ScanInfo info = new ScanInfo();
                info.process = 0;

                for (PackageInfo pInfo : packInfos) {
                    if (!flag) {
                        return;
                    }
                    String md5info = Md5Utils.getFileMd5(pInfo.applicationInfo.sourceDir);
                    System.out.println(pInfo.packageName + "md5info=" + md5info);
                    Message msg = Message.obtain();
                    msg.what = SCANNING;

                    info.desc = "扫描安全";
                    info.isVirus = false;
                    System.out.println(pInfo.packageName);
                    info.packname = pInfo.packageName;
                    info.appname = pInfo.applicationInfo.loadLabel(pm).toString();
                    info.process = info.process + 1;
                    msg.obj = info;
                    handler.sendMessage(msg);
                    try {
                        // Paces the loop at about 300 ms per package plus hashing time, so 100
                        // packages take at least 30 s. An interrupt is printed and the loop
                        // carries on.
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                Message message1 = Message.obtain();
                message1.what = SCAN_FINISH;
                handler.sendMessage(message1);
            }
        }.start();
    }

    /**
     * Resets the clock to 0, then sets the button text, the icon and imageView11's visibility for
     * the mode. Mode "1" also shows a toast, and any other value changes nothing but time.
     */
    private void start(String type) {
        time = 0;
        if ("0".equals(type)) {
            binding.tv02.setText("切换为强力模式");
            binding.iv02.setImageResource(R.mipmap.ic_10);
            binding.imageView11.setVisibility(View.VISIBLE);
        } else if ("1".equals(type)) {
            binding.tv02.setText("切换为普通模式");
            binding.iv02.setImageResource(R.mipmap.aa_sy_qlms);
            binding.imageView11.setVisibility(View.GONE);
            ToastUtils.showShort("防监听神器正在为您守护");
        }
    }
}
