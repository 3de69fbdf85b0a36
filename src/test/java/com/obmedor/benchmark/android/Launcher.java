/*
 * Runs the app as the phone's launcher would under Robolectric: builds the activity the package's
 * launch intent names, prints the splashscreen settings, lets four seconds of main-looper time
 * pass, then builds and prints whichever activity the first one started.
 */
package com.obmedor.benchmark.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Plays the phone's launcher: mvn -q test -Dtest=Launcher [-Dfirebase.database=FILE]. */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Activity splash = open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        System.out.println("settings: banner=" + splashscreen.bannerad + " interstitial=" + splashscreen.interstitialad
                + " nativebanner=" + splashscreen.nativebannerad + " showdialog=" + splashscreen.show_dialog
                + " message=" + splashscreen.message_dialog + " packagename=" + splashscreen.rate_dialog);
        // Four seconds of virtual time is when the splash starts its next screen, so less time
        // would leave nothing started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // If no activity was started the intent is null and open throws a NullPointerException.
        open(shadowOf(splash).getNextStartedActivity());
    }

    private static Activity open(Intent intent) throws Exception {
        // The intent must name an explicit component whose class is an Activity, or asSubclass
        // throws.
        Class<? extends Activity> shown = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(shown, intent).setup().get();
        System.out.println("shown: " + activity.getClass().getName());
        return activity;
    }
}
