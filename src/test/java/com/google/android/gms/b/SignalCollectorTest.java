/*
 * Drives the collector bw under Robolectric and checks its counter fields, the code strings its
 * zza calls return, and the thread rule on zzb. Touches go in through zza(MotionEvent) or zza(x,
 * y, time). A later zza(context, ...) returns a short code, and the next ACTION_DOWN after it
 * resets part of the counted state. Failures inside an overridden a(Context, View) are forced
 * through sneak to show which code each kind of exception maps to.
 */
package com.google.android.gms.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.NoSuchAlgorithmException;

@RunWith(RobolectricTestRunner.class)
public class SignalCollectorTest
{
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds an event at point (10, 20) with both times zero; MotionEvent.obtain may hand back a
     * recycled instance from its pool.
     */
    private static MotionEvent event(int action)
    {
        return MotionEvent.obtain(0, 0, action, 10, 20, 0);
    }

    @Test
    public void countsTouchesKeepsTheLastSixUpsAndAViewSignalStartsThemAfresh()
    {
        bw collector = bw.a(context);
        collector.zza(event(MotionEvent.ACTION_DOWN));
        for (int i = 0; i < 7; i++)
        {
            collector.zza(event(MotionEvent.ACTION_UP));
        }
        // The move starts with one point and gains three batched ones, four points in all,
        // matching the 4 asserted for d below.
        MotionEvent move = event(MotionEvent.ACTION_MOVE);
        for (int i = 0; i < 3; i++)
        {
            move.addBatch(0, 10, 20, 1, 1, 0);
        }
        collector.zza(move);
        collector.zza(event(MotionEvent.ACTION_CANCEL));
        // After one down, seven ups, one move and one cancel, b holds 6 entries although seven ups
        // went in.
        assertEquals(1, collector.c);
        assertEquals(7, collector.e);
        assertEquals(4, collector.d);
        assertEquals(1, collector.f);
        assertEquals(6, collector.b.size());

        // As the asserts after it show, the down that follows this code call keeps c at 1 but
        // zeroes e and empties b.
        assertEquals("5", collector.zza(context, "value", null));
        collector.zza(event(MotionEvent.ACTION_DOWN));
        assertEquals(1, collector.c);
        assertEquals(0, collector.e);
        assertEquals(0, collector.b.size());
    }

    @Test
    public void aTapIsRecordedAsAnUpScaledByDensityAndKeepsTheStoredUps()
    {
        bw collector = bw.a(context);
        collector.zza(event(MotionEvent.ACTION_UP));
        // The pool of spare events is full, as in a running app.
        MotionEvent[] spare = new MotionEvent[10];
        // All ten events are held before any is recycled, so they are distinct objects and the
        // pool gains ten entries rather than one event used again.
        for (int i = 0; i < spare.length; i++)
        {
            spare[i] = event(MotionEvent.ACTION_DOWN);
        }
        for (MotionEvent recycled : spare)
        {
            recycled.recycle();
        }
        // The tap's coordinates come back multiplied by the display density, so x 3 becomes 3 ×
        // density pixels in an ACTION_UP event.
        collector.zza(3, 4, 100);
        float density = context.getResources().getDisplayMetrics().density;
        assertEquals(MotionEvent.ACTION_UP, collector.lastUpEvent.getAction());
        assertEquals(3 * density, collector.lastUpEvent.getX(), 0.001);
        assertEquals(4 * density, collector.lastUpEvent.getY(), 0.001);
        // As in the first test, a code call followed by a down leaves b empty.
        collector.zza(context, "value", null);
        collector.zza(event(MotionEvent.ACTION_DOWN));
        assertEquals(0, collector.b.size());
    }

    /**
     * Rethrows any Throwable unchecked: at the call site T is inferred as RuntimeException, so the
     * compiler accepts a checked NoSuchAlgorithmException from a method that does not declare it.
     * The cast is erased and never fails, and the return type only lets callers write throw
     * sneak(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneak(Throwable failure) throws T
    {
        throw (T) failure;
    }

    /**
     * Returns a bw subclass whose a(Context, View) always throws the given failure; bw.a(context)
     * is called first, as every test does before it works with a collector.
     */
    private bw failing(final Throwable failure)
    {
        bw.a(context);
        return new bw(context)
        {
            @Override
            protected be.a a(Context context, View view)
            {
                throw sneak(failure);
            }
        };
    }

    @Test
    public void viewSignalFailuresGiveSevenForEncodingAndThreeForTheRest()
    {
        // Each call builds its own collector, so the two codes do not share any state.
        assertEquals("7", failing(new NoSuchAlgorithmException()).zza(context, "value", null));
        assertEquals("3", failing(new IllegalStateException()).zza(context, "value", null));
    }

    @Test
    public void requestSignalIsRefusedOnTheUiThreadAndCarriesTheAdvertisingIdOnce() throws Exception
    {
        bw collector = bw.a(context);
        // zzb throws when called here, on the test's main thread, so the later calls run on a
        // separate thread that is joined before the asserts read its results.
        assertThrows(IllegalStateException.class, () -> collector.zzb(context));
        // The advertising info is handed to the collector before zzb runs.
        collector.a(new AdvertisingIdClient.Info("38400000-8cf0-11bd-b23e-10b96e40000d", false));
        String[] signals = new String[2];
        Thread worker = new Thread(() -> {
            signals[0] = collector.zzb(context);
            signals[1] = collector.a(context, new byte[] { 1, 2 });
        });
        worker.start();
        worker.join();
        // The first signal must be a real value rather than the code "5"; the second call,
        // a(context, bytes), is expected to get "5", the same code as in the first test.
        assertNotEquals("5", signals[0]);
        assertEquals("5", signals[1]);
    }
}
