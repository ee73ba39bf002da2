package com.brivitix.prevent;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: does the part of the app's home screen, which is not in this project. Run as
 * mvn test -Dtest=Launch -Dscreen=ManualShieldingActivity -Dtype=1 -Dseconds=3
 * It opens the screen (of ui.mime.shield) with the "type" extra, lets the main looper run for the
 * seconds given and prints the texts that the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(
                "com.brivitix.prevent.ui.mime.shield." + System.getProperty("screen", "ManualShieldingActivity"));
        Intent intent = new Intent().putExtra("type", System.getProperty("type", "0"));
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.getLong("seconds", 3)));
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
