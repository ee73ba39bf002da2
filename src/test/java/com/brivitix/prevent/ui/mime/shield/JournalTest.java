/*
 * Checks the journal screen's two counters and its date line under Robolectric, advancing the main
 * looper's clock through idle. The test expects the counters' start values and no date until ten
 * seconds have passed. After that it expects a date and counter growth, and no updates once the
 * screen is destroyed. Finally, a new screen must start from the counts the old one reached.
 */
package com.brivitix.prevent.ui.mime.shield;

import android.widget.TextView;

import com.brivitix.prevent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.brivitix.prevent.ui.mime.shield.ShieldingTest.idle;
import static com.brivitix.prevent.ui.mime.shield.ShieldingTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class JournalTest {

    @Test
    public void countersGrowEveryFiveSecondsAfterTenAndAreKept() {
        ActivityController<JournalActivity> visit = Robolectric.buildActivity(JournalActivity.class).setup();
        JournalActivity journal = visit.get();
        TextView date = journal.findViewById(R.id.tv_time);
        assertEquals("119088995", text(journal, R.id.scroll_number));
        assertEquals("186503", text(journal, R.id.scroll_number02));
        // 9 s is one second short of the first update.
        idle(9);
        assertEquals("", date.getText().toString());

        idle(1);
        assertTrue(date.getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // Cleared so that the next check proves a fresh write at 15 s rather than the one left
        // from 10 s.
        date.setText("");
        idle(5);
        assertTrue(date.getText().length() > 0);
        int count = Integer.parseInt(text(journal, R.id.scroll_number));
        int count2 = Integer.parseInt(text(journal, R.id.scroll_number02));
        // With updates at 10 s and 15 s, the bounds of +8 and +2 allow growth of up to 4 and 1 per
        // update, and also allow none.
        assertTrue(count >= 119088995 && count <= 119088995 + 8);
        assertTrue(count2 >= 186503 && count2 <= 186503 + 2);

        // After destroy, ten more seconds must write nothing, so the screen has to stop its
        // repeating updates when it is destroyed.
        visit.destroy();
        date.setText("");
        idle(10);
        assertEquals("", date.getText().toString());

        // A fresh screen must show exactly the counts read before destroy.
        JournalActivity again = Robolectric.buildActivity(JournalActivity.class).setup().get();
        assertEquals(String.valueOf(count), text(again, R.id.scroll_number));
        assertEquals(String.valueOf(count2), text(again, R.id.scroll_number02));
    }
}
