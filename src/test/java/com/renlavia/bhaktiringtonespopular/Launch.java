/*
 * Walks the app's screens in turn. A queue of intents starts with the launcher entry resolved from
 * the manifest, and each intent becomes a fully set-up activity whose visible views are printed.
 * Ten seconds of main-looper time then run so that timers and two-second sounds finish. Toasts and
 * the activities each screen started are collected: the app's own are queued in start order and
 * the rest are only named. The walk ends once no screen starts another of the app's activities.
 */
package com.renlavia.bhaktiringtonespopular;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The start, under Robolectric as the host: the app is created from the manifest, the launcher
 * activity is started, then each activity it asks for, as Android would, and what each screen
 * shows is printed. Run alone with {@code mvn -q test -Dtest=Launch}.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch
{
    @Test
    public void start() throws Exception
    {
        // The host's media: every sound lasts two seconds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        // Resolving the same MAIN/LAUNCHER intent that Android uses finds the launcher activity,
        // and setClassName makes the intent explicit so it can be built directly.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        Deque<Intent> screens = new ArrayDeque<>();
        screens.add(intent);
        // poll returns null once the queue is empty, which ends the walk.
        while ((intent = screens.poll()) != null)
        {
            // Every queued intent has a component, which Class.forName needs; setup runs create,
            // start and resume, and the activity receives this intent as its own.
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            System.out.println("== " + activity.getClass().getSimpleName());
            print(activity.getWindow().getDecorView(), "  ");
            // Ten seconds covers delayed work such as a splash that moves on after about six
            // seconds, so activities started late are still caught below.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            if (ShadowToast.getTextOfLatestToast() != null)
            {
                System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
                // Resetting keeps the same toast from being printed again for the next screen.
                ShadowToast.reset();
            }
            // The app's own activities that it started come next, in the order started (the host
            // hands them back newest first); the system's screens (such as the permission request)
            // are only named.
            Deque<Intent> startedHere = new ArrayDeque<>();
            // getNextStartedActivity removes each intent it returns, so this loop drains every
            // start the activity made.
            for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; )
            {
                // An intent with no component, such as an implicit system request, counts as the
                // system's.
                if (started.getComponent() != null && started.getComponent().getPackageName().equals(activity.getPackageName()))
                {
                    // push puts each intent at the front, turning the newest-first order back into
                    // start order before addAll appends them.
                    startedHere.push(started);
                }
                else
                {
                    System.out.println("  asks the system: " + started.getAction());
                }
            }
            screens.addAll(startedHere);
        }
    }

    /**
     * Prints the visible part of a view tree depth-first; a hidden view is skipped along with all
     * its children.
     */
    private static void print(View view, String indent)
    {
        if (view.getVisibility() != View.VISIBLE)
        {
            return;
        }
        // AdapterView is tested before ViewGroup because it is one; its rows come from the
        // adapter, numbered from 1, rather than from its attached children, so rows off screen are
        // printed too.
        if (view instanceof AdapterView)
        {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++)
            {
                System.out.println(indent + "row " + (i + 1) + ":");
                print(list.getAdapter().getView(i, null, list), indent + "  ");
            }
        }
        else if (view instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
            {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
        else if (view instanceof TextView && ((TextView) view).length() > 0)
        {
            System.out.println(indent + ((TextView) view).getText());
        }
        else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null)
        {
            // Images are named by their view's id resource entry, not by the drawable they show.
            System.out.println(indent + "[image " + view.getResources().getResourceEntryName(view.getId()) + "]");
        }
    }
}
