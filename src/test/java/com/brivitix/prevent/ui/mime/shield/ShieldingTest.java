/*
 * Checks the manual and timing shielding screens under Robolectric. It covers each screen's title,
 * mode label, mode icon and image visibility, the elapsed-time text, the exit confirmation, and
 * which screen each link opens. It also holds start, idle and text, which the other shield tests
 * share. idle moves the main looper's clock forward, so timers run without real waiting.
 */
package com.brivitix.prevent.ui.mime.shield;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import com.brivitix.prevent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShieldingTest {

    static <T extends Activity> T start(Class<T> screen, String type) {
        // setup drives the screen through create, start, resume and visible, so its layout is
        // bound and anything it posts is queued before the test looks.
        return Robolectric.buildActivity(screen, new Intent().putExtra("type", type)).setup().get();
    }

    static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void assertMode(Activity activity, String title, String label, int icon, int imageVisibility) {
        // Relies on the base screen's vertical root, whose child 0 is the toolbar.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(title, ((Toolbar) root.getChildAt(0)).getTitle());
        assertEquals(label, text(activity, R.id.tv_02));
        // getCreatedFromResId gives the resource the drawable came from, so the icon is compared
        // by resource id.
        assertEquals(icon, shadowOf(((ImageView) activity.findViewById(R.id.iv_02)).getDrawable()).getCreatedFromResId());
        assertEquals(imageVisibility, activity.findViewById(R.id.imageView11).getVisibility());
    }

    @Test
    public void manualScreenCountsTimeAndModeSwitchRestartsIt() {
        Activity activity = start(ManualShieldingActivity.class, "0");
        assertMode(activity, "手动屏蔽", "切换为强力模式", R.mipmap.ic_10, View.VISIBLE);
        idle(3);
        // After 3 s the text reads 00:00:03. Switching mode resets it, so 1 s after the click it
        // reads 00:00:01.
        assertEquals("00:00:03", text(activity, R.id.tv_time));

        activity.findViewById(R.id.iv_02).performClick();
        assertMode(activity, "手动屏蔽", "切换为普通模式", R.mipmap.aa_sy_qlms, View.GONE);
        assertEquals("防监听神器正在为您守护", ShadowToast.getTextOfLatestToast());
        idle(1);
        assertEquals("00:00:01", text(activity, R.id.tv_time));

        activity.findViewById(R.id.iv_02).performClick();
        assertMode(activity, "手动屏蔽", "切换为强力模式", R.mipmap.ic_10, View.VISIBLE);
    }

    @Test
    public void timingScreenModeSwitchToastsOnlyTowardAutomatic() {
        // Type 1 starts this screen in the ic-less mode, aa_sy_qlms with imageView11 gone, the
        // same mode the manual screen with type 0 reaches after one click.
        Activity activity = start(TimingMaskActivity.class, "1");
        assertMode(activity, "自动屏蔽", "切换为普通模式", R.mipmap.aa_sy_qlms, View.GONE);
        activity.findViewById(R.id.iv_02).performClick();
        assertMode(activity, "自动屏蔽", "切换为强力模式", R.mipmap.ic_10, View.VISIBLE);
        // Switching to the ic_10 mode shows no toast; the next switch, back to aa_sy_qlms, shows
        // one.
        assertNull(ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.iv_02).performClick();
        assertMode(activity, "自动屏蔽", "切换为普通模式", R.mipmap.aa_sy_qlms, View.GONE);
        assertEquals("防监听神器正在为您守护", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exitAsksForConfirmation() {
        for (Class<? extends Activity> screen : List.of(ManualShieldingActivity.class, TimingMaskActivity.class)) {
            Activity activity = start(screen, "0");
            activity.findViewById(R.id.tv_01).performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("点击确定退出", shadowOf(dialog).getMessage());
            // The negative button must leave the screen open. idle(0) runs whatever the click
            // posted before the check.
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            idle(0);
            assertFalse(activity.isFinishing());

            activity.findViewById(R.id.tv_01).performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle(0);
            assertTrue(activity.isFinishing());
        }
    }

    private static void assertOpens(Activity from, int id, Class<?> screen) {
        from.findViewById(id).performClick();
        // getNextStartedActivity takes the intent off Robolectric's queue, so each call checks the
        // next start in order; the timing screen uses it twice.
        assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void linksOpenTheLogAndThePeriods() {
        assertOpens(start(ManualShieldingActivity.class, "0"), R.id.tv_03, JournalActivity.class);
        Activity timing = start(TimingMaskActivity.class, "0");
        assertOpens(timing, R.id.tv_03, JournalActivity.class);
        assertOpens(timing, R.id.tv_set, TimeActivity.class);
    }
}
