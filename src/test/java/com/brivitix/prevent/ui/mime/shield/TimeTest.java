/*
 * Checks the periods screen against the real Room database. Rows must show in insertion order, and
 * a swipe-delete must remove the right row from both the list and the table. The switch must turn
 * a period off, and a reopened screen must show that state. Periods confirmed in the popup must be
 * added. Each test first deletes every row, so rows from earlier tests can't show up.
 */
package com.brivitix.prevent.ui.mime.shield;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;

import com.brivitix.prevent.R;
import com.brivitix.prevent.dao.DatabaseManager;
import com.brivitix.prevent.dao.ShieldDao;
import com.brivitix.prevent.entitys.ShieldEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static com.brivitix.prevent.ui.mime.shield.ShieldingTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TimeTest {

    private ShieldDao dao;

    @Before
    public void emptyDatabase() {
        dao = DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).getShieldDao();
        // Delete works here because the entities from queryAll carry their ids.
        for (ShieldEntity entity : dao.queryAll()) {
            dao.delete(entity);
        }
    }

    private void insert(String startTime, String endTime) {
        ShieldEntity entity = new ShieldEntity();
        entity.startTime = startTime;
        entity.endTime = endTime;
        entity.setKaiqi(true);
        dao.insert(entity);
    }

    private static ViewGroup open() {
        TimeActivity screen = Robolectric.buildActivity(TimeActivity.class).setup().get();
        // Runs whatever the screen posted during setup before the list is read.
        idle(0);
        return screen.findViewById(R.id.recycler);
    }

    private static List<String> shown(ViewGroup recycler) {
        // getChildCount counts only the rows the RecyclerView has laid out, which covers every row
        // for the few periods used here.
        idle(0);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            rows.add(((TextView) recycler.getChildAt(i).findViewById(R.id.tv_time)).getText().toString());
        }
        return rows;
    }

    private List<String> stored() {
        List<String> rows = new ArrayList<>();
        // queryAll orders by id, so this is insertion order.
        for (ShieldEntity entity : dao.queryAll()) {
            rows.add(entity.startTime + "-" + entity.endTime);
        }
        return rows;
    }

    @Test
    public void listsPeriodsInOrderAndSwipeDeletesTheRightOne() {
        insert("08:00", "09:00");
        insert("12:00", "13:00");
        insert("20:00", "21:00");
        ViewGroup recycler = open();
        assertEquals(List.of("08:00-09:00", "12:00-13:00", "20:00-21:00"), shown(recycler));

        // swipe_right is the row's right-hand swipe menu, and its child 0 is the first menu item.
        // Deleting row 1, the middle one, shows that the right period goes, and that both the list
        // and the table lose it.
        ViewGroup menu = recycler.getChildAt(1).findViewById(com.yanzhenjie.recyclerview.x.R.id.swipe_right);
        menu.getChildAt(0).performClick();
        assertEquals(List.of("08:00-09:00", "20:00-21:00"), shown(recycler));
        assertEquals(List.of("08:00-09:00", "20:00-21:00"), stored());
    }

    @Test
    public void switchTurnsAPeriodOffAndTheReopenedScreenShowsIt() {
        insert("08:00", "09:00");
        insert("12:00", "13:00");
        // Row 1 is 12:00-13:00, and it is also index 1 in queryAll's id order, so that database
        // row must now be off.
        open().getChildAt(1).findViewById(R.id.iv_switch).performClick();
        assertFalse(dao.queryAll().get(1).isKaiqi());

        // A second screen built from the database must show the saved states: on for row 0 and off
        // for row 1.
        ViewGroup reopened = open();
        assertEquals(List.of("08:00-09:00", "12:00-13:00"), shown(reopened));
        assertEquals(R.mipmap.ic_switch_on, switchImage(reopened.getChildAt(0)));
        assertEquals(R.mipmap.ic_switch_off, switchImage(reopened.getChildAt(1)));
    }

    private static int switchImage(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.iv_switch)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Opens the popup with iv_add and finds it as the application's latest popup. Sets the start
     * at startHour:00 and the end at endHour:30; for example, 8 and 9 give 08:00-09:30.
     */
    private static void pick(ViewGroup recycler, int startHour, int endHour) {
        recycler.getRootView().findViewById(R.id.iv_add).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TimePicker start = pop.getContentView().findViewById(R.id.tp_start);
        TimePicker end = pop.getContentView().findViewById(R.id.tp_end);
        start.setHour(startHour);
        start.setMinute(0);
        end.setHour(endHour);
        end.setMinute(30);
        pop.getContentView().findViewById(R.id.tv_confirm).performClick();
        // Confirm must also close the popup.
        assertFalse(pop.isShowing());
    }

    @Test
    public void periodsPickedInThePopupAreAdded() {
        ViewGroup recycler = open();
        pick(recycler, 8, 9);
        pick(recycler, 22, 23);
        // Each confirmed period is appended after the ones already shown and stored.
        assertEquals(List.of("08:00-09:30", "22:00-23:30"), shown(recycler));
        assertEquals(List.of("08:00-09:30", "22:00-23:30"), stored());
    }
}
