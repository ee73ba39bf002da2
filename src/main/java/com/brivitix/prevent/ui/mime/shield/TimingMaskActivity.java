/*
 * Shows a timed shielding screen in mode "0" or "1", taken from the "type" intent extra. The user
 * can switch the mode, open TimeActivity to set time slots, open JournalActivity, or exit after
 * confirming. initView sets the title and the mode views through start, then scanVirus walks the
 * installed packages on a background thread. The thread posts one message per package to handler,
 * whose handleMessage ignores every message. onDestroy clears flag, so the scan thread stops at
 * its next package.
 */
package com.brivitix.prevent.ui.mime.shield;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.utils.ToastUtils;
import com.viterbi.common.widget.dialog.ConfirmDialog;
import com.viterbi.common.widget.dialog.DialogUtil;
import com.brivitix.prevent.R;
import com.brivitix.prevent.databinding.ActivityTimingMaskBinding;
import com.brivitix.prevent.entitys.ScanInfo;
import com.brivitix.prevent.utils.Md5Utils;

import java.util.List;

/**
 * 扫描的过程在一个新线程中进行 Android 不允许在新创建的线程中修改其他的控件 如果想在新创建的线程中修改其他控件的内容就需要使用handler
 */
public class TimingMaskActivity extends WrapperBaseActivity<ActivityTimingMaskBinding, BasePresenter> {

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
     * Set on the main thread and checked by the scan thread before each package. It is volatile so
     * the thread sees the change.
     */
    private volatile boolean flag;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_timing_mask);
    }

    @Override
    public void initView() {
        // If the extra is missing or has another value, no title is set and start leaves the mode
        // views as laid out.
        type = getIntent().getStringExtra("type");
        if ("0".equals(type)) {//手动
            initToolBar("手动屏蔽");
        } else if ("1".equals(type)) {//自动
            initToolBar("自动屏蔽");
        }
        getToolBar().setBackground(null);
        start(type);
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
            case R.id.iv_02:
                // Swaps the mode between "0" and "1". The toast shows only on the switch to "1",
                // and start then runs at once to redraw the mode views.
                if ("0".equals(type)) {
                    type = "1";
                    ToastUtils.showShort("防监听神器正在为您守护");
                } else if ("1".equals(type)) {
                    type = "0";
                }
                start(type);
                break;
            case R.id.tv_set:
                skipAct(TimeActivity.class);
                break;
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
            case R.id.tv_03:
                skipAct(JournalActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // With flag false, the scan thread returns before its next package and never sends
        // SCAN_FINISH.
        flag = false;
        isStart = false;
        super.onDestroy();
    }

    private long time = 0;

    private boolean isStart = true;

    /**
     * Bound to the main looper so the scan thread has a target to send to. Each message is
     * received here and dropped.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {// 主线程
            // 扫描消息在此界面不做处理
        }
    };


    /**
     * 毫秒转化为时分秒
     */
    private String millisecondsConvertToHMS(long milliseconds) {
        // Zero returns at once. Otherwise whole seconds are split, e.g. 59000 ms gives "00:00:59"
        // and 3600000 ms gives "01:00:00". Hours do not wrap at 24.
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

    /**
     * Starts a thread that sends SCAN_BENGIN and lists the installed packages. For each package it
     * hashes the package's source file, fills the shared ScanInfo and sends it as SCANNING, then
     * sleeps 300 ms. If the loop completes, the thread sends SCAN_FINISH.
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


                // One ScanInfo object is reused for every message. process counts the packages
                // handled so far, e.g. 5 after the fifth.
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
                        // Spaces the messages about 300 ms apart plus hashing time. An interrupt
                        // is printed and the loop continues.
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
     * Resets time to 0, then sets the button text, the icon and imageView11's visibility for the
     * mode. Any other value changes nothing but time.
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
        }
    }
}
