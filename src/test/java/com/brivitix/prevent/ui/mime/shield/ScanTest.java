/*
 * Checks the package scan that both shielding screens start, by capturing System.out and polling
 * it in real time with Thread.sleep rather than idling the looper. Packages are faked through
 * Robolectric's PackageManager shadow, each pointing at an APK file under the app's files
 * directory. One test expects each package's line, including one whose file can't be read. The
 * other expects printing to stop once the screen is destroyed.
 */
package com.brivitix.prevent.ui.mime.shield;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private PrintStream console;

    @Before
    public void captureOutput() {
        console = System.out;
        // Autoflush is on, so each println reaches the buffer at once and the poll can see it.
        System.setOut(new PrintStream(out, true));
    }

    @After
    public void restoreOutput() {
        // Runs even when a test fails, so later tests print to the console again.
        System.setOut(console);
    }

    private static void install(String name, String content) throws Exception {
        File apk = new File(RuntimeEnvironment.getApplication().getFilesDir(), name + ".apk");
        // Null content writes no file, so that package's APK can't be read and Md5Utils gives null
        // for it.
        if (content != null) {
            Files.write(apk.toPath(), content.getBytes(StandardCharsets.UTF_8));
        }
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.sourceDir = apk.getPath();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Waits up to 5 s for the scan to print all the lines expected. */
    private void assertPrinted(String... expected) throws InterruptedException {
        for (int i = 0; i < 100 && !printed().containsAll(List.of(expected)); i++) {
            Thread.sleep(50);
        }
        // The message is the whole captured output, so a failure shows what was actually printed.
        assertTrue(out.toString(), printed().containsAll(List.of(expected)));
    }

    private List<String> printed() {
        // Splits on \n only; a \r\n line end would leave \r on every entry and no expected line
        // would match.
        return List.of(out.toString().split("\n"));
    }

    @Test
    public void bothScreensPrintEachPackagesMd5AndGoOnPastAnUnreadableFile() throws Exception {
        install("a.unreadable", null);
        install("b.alpha", "alpha");
        install("c.beta", "beta");
        for (Class<? extends Activity> screen : List.of(ManualShieldingActivity.class, TimingMaskActivity.class)) {
            // Reset so that the second screen's lines are checked alone, not matched from the
            // first screen's output.
            out.reset();
            ShieldingTest.start(screen, "0");
            // The expected form is package name, then md5info=, then Md5Utils' result: null for
            // the missing file, and the hex MD5 of the UTF-8 bytes of alpha and beta for the
            // others.
            assertPrinted("a.unreadablemd5info=null", "b.alphamd5info=2c1743a391305fbf367df8e4f069f9f9",
                    "c.betamd5info=987bcab01b929eb2c07877b224215c92");
        }
    }

    private int scanned() {
        // split with limit -1 keeps trailing empty parts, so n occurrences always give n+1 parts;
        // for example, two lines give 3 parts and a count of 2.
        return out.toString().split("md5info=", -1).length - 1;
    }

    @Test
    public void scanStopsWhenTheScreenIsDestroyed() throws Exception {
        for (int i = 0; i < 10; i++) {
            install("p" + i, "x");
        }
        ActivityController<ManualShieldingActivity> screen =
                Robolectric.buildActivity(ManualShieldingActivity.class).setup();
        screen.destroy();
        int atDestroy = scanned();
        Thread.sleep(1500);
        // After 1.5 s, at most one line beyond the count read at destroy is allowed.
        assertTrue(scanned() <= atDestroy + 1);
    }
}
