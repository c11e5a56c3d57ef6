/*
 * Robolectric test that starts the app the way the home screen does and confirms the first
 * dialog's positive button. It then follows the intent StartActivity started to LauncherActivity,
 * and LauncherActivity's next intent to MainActivity, which it also builds.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import tai.mengzhu.circle.activity.LauncherActivity;
import tai.mengzhu.circle.activity.StartActivity;

/**
 * Starts the app from the manifest's launcher entry and follows it to MainActivity (the README's start command).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherEntryAgreesAndReachesMain() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("fengxi.dram.player");
        StartActivity start = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the click posted, so the next started activity is
        // recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), next.getComponent().getClassName());

        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, next).setup().get();
        // LauncherActivity may start the next screen only after delayed work, so the loop advances
        // the virtual clock in 600 ms steps until an intent appears or 20 s of real time pass; on
        // timeout main stays null and the assertion below fails.
        long deadline = System.currentTimeMillis() + 20000;
        Intent main = null;
        while (main == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
            main = shadowOf(launcher).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        Robolectric.buildActivity(MainActivity.class, main).setup();
    }
}
