/*
 * Checks the splashscreen activity under Robolectric: the launch intent opens it showing the app
 * name, its static settings come from the antuc_tutu node of the JSON file the firebase.database
 * property names, it starts MainActivity exactly four seconds after creation, and a failed read
 * ends the process. The After method clears the property that tests set.
 */
package com.obmedor.benchmark.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import java.time.Duration;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashscreenTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void useDefaultDatabase() {
        // Without clearing, a later test would read a file from a temporary folder that is already
        // deleted.
        System.clearProperty("firebase.database");
    }

    @Test
    public void launcherOpensSplashWithItsLayout() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(splashscreen.class.getName(), launch.getComponent().getClassName());
        splashscreen splash = Robolectric.buildActivity(splashscreen.class, launch).setup().get();
        // The content frame's first child is the inflated layout, whose first child the test
        // expects to be a TextView.
        ViewGroup layout = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(context.getString(R.string.app_name), ((TextView) layout.getChildAt(0)).getText().toString());
    }

    @Test
    public void settingsComeFromTheDatabaseNode() throws Exception {
        File database = folder.newFile("database.json");
        // The top-level banner key shows that only the antuc_tutu node is read, since the test
        // expects b rather than top.
        Files.writeString(database.toPath(), "{\"banner\": \"top\", \"antuc_tutu\": {\"banner\": \"b\", \"interstitial\": \"i\","
                + " \"nativebanner\": \"n\", \"showdialog\": \"s\", \"message\": \"m\"}}");
        System.setProperty("firebase.database", database.getPath());
        Robolectric.setupActivity(splashscreen.class);
        assertEquals("b i n s m", String.join(" ", splashscreen.bannerad, splashscreen.interstitialad,
                splashscreen.nativebannerad, splashscreen.show_dialog, splashscreen.message_dialog));
        // The node has no key that fills rate_dialog, yet the test expects the text "null" rather
        // than a null reference.
        assertEquals("null", splashscreen.rate_dialog);

        Files.writeString(database.toPath(), "{\"antuc_tutu\": {\"banner\": \"later\"}}");
        // Destroying before idling means the read posted at create runs only afterwards; the test
        // expects it to change nothing, so bannerad stays b rather than later.
        Robolectric.buildActivity(splashscreen.class).create().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("b", splashscreen.bannerad);
    }

    @Test
    public void mainScreenOpensAfterFourSeconds() {
        splashscreen splash = Robolectric.buildActivity(splashscreen.class).create().get();
        // Idling 3999 ms and then 1 ms pins the delay at exactly 4000 ms: nothing is started just
        // before, the MainActivity intent just after.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3999));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        Robolectric.buildActivity(MainActivity.class, main).setup();
    }

    @Test
    public void refusedReadEndsTheProcess() {
        System.setProperty("firebase.database", new File(folder.getRoot(), "missing.json").getPath());
        SecurityManager old = System.getSecurityManager();
        // Allowing every permission lets the old manager be restored, while turning System.exit
        // into a SecurityException the test can catch instead of the JVM stopping.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            SecurityException exit = assertThrows(SecurityException.class, () -> Robolectric.setupActivity(splashscreen.class));
            // The missing file makes the read fail, and the test expects exit status 0.
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(old);
        }
    }
}
