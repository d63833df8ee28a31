/*
 * Tests the splash screen's start-up. With every permission granted it loads the splash image over
 * HTTP, plays the shankh sound, puts two app ids into v.startedAppIds, and after about six seconds
 * starts Home and finishes. With one permission missing, Dexter's activity asks for it and a
 * denial shows a toast, yet Home still follows. Call-state changes pause and resume the sound, any
 * pause ends the splash, and whether that pause stops the sound depends on whether Home has
 * already started.
 */
package com.renlavia.bhaktiringtonespopular;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.ImageView;

import com.b.a.v;
import com.karumi.dexter.DexterActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SplashTest
{
    /**
     * The denial test grants only the first four, leaving ACCESS_NETWORK_STATE as the one
     * requested.
     */
    private static final String[] PERMISSIONS = { Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE, Manifest.permission.ACCESS_NETWORK_STATE };

    @Before
    public void setUp()
    {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        // startedAppIds is static and lives across tests in one run, so it is emptied before each
        // test and its count starts from zero.
        v.startedAppIds.clear();
    }

    private static void idle(long ms)
    {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static MediaPlayer sound(Splash splash)
    {
        return ReflectionHelpers.getField(splash, "mediaPlayer");
    }

    /**
     * Each call removes the start it returns, so a second call checks that no further activity was
     * started.
     */
    private static Intent started(Splash splash)
    {
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void withAllPermissionsItShowsTheServedImagePlaysTheShankhAndOpensTheSongList() throws Exception
    {
        // Every HTTP load goes through the proxy on this machine (surefire's argLine); here it
        // serves the splash image.
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/list1.png"));
        // The http.proxyPort system property must be set, since its value is unboxed to the port
        // the loopback server binds.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("http.proxyPort")), 0);
        // Requests for the splash path are answered with list1.png's bytes in a 200 reply.
        server.createContext("/animated/pinkpetals.gif", exchange -> {
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        server.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class).setup();
        Splash splash = controller.get();
        ImageView image = splash.findViewById(R.id.splashGifImage);
        // Ion loads an image once its drawable is drawn, as the screen does.
        image.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
        try
        {
            // Waits at most 200 × 25 ms, or 5 s, idling the main looper each round so callbacks
            // posted to it run; the loop ends once the drawable reports the width of 48 asserted
            // below.
            for (int i = 0; i < 200 && image.getDrawable().getIntrinsicWidth() != 48; i++)
            {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        finally
        {
            // The server stops even if the wait throws, which frees the port for later tests.
            server.stop(0);
        }
        assertEquals(48, image.getDrawable().getIntrinsicWidth());
        assertEquals(DataSource.toDataSource("android.resource://" + splash.getPackageName() + "/" + R.raw.shankhsound),
                shadowOf(sound(splash)).getDataSource());
        assertTrue(sound(splash).isPlaying());
        // The two ids may arrive late and in either order, so the list is polled for up to 200 ×
        // 10 ms and compared sorted.
        for (int i = 0; i < 200 && v.startedAppIds.size() < 2; i++)
        {
            Thread.sleep(10);
        }
        assertEquals(Arrays.asList("YOUR_APP_ID_1", "YOUR_APP_ID_2"), v.startedAppIds.stream().sorted().toList());

        // Home starts between 6.1 and 6.2 s after setup, exactly once and without a toast, and the
        // splash then finishes.
        idle(6100);
        assertNull(started(splash));
        idle(100);
        assertEquals(Home.class.getName(), started(splash).getComponent().getClassName());
        assertNull(started(splash));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
        // Once Home has started, pausing stops the sound; after destroy, a call ending no longer
        // restarts it.
        controller.pause();
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(sound(splash)).getState());
        controller.stop().destroy();
        shadowOf(splash.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertFalse(sound(splash).isPlaying());
    }

    @Test
    public void withAPermissionDeniedItSaysSoAndStillOpensTheSongList()
    {
        // Only the fifth permission is left ungranted, so Splash starts Dexter's activity, which
        // requests just that one.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Arrays.copyOf(PERMISSIONS, 4));
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Dexter asks the system from its own screen, and the user denies.
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, started(splash)).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
        assertEquals(Arrays.asList(PERMISSIONS[4]), Arrays.asList(request.requestedPermissions));
        assertNull(ShadowToast.getTextOfLatestToast());
        // Feeding a denial back with the request's own code produces the toast; before this no
        // toast is shown.
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] { PackageManager.PERMISSION_DENIED });
        assertEquals("permission is denied", ShadowToast.getTextOfLatestToast());
        // 6200 ms later, the denied permission has not kept Home from opening.
        idle(6200);
        assertEquals(Home.class.getName(), started(splash).getComponent().getClassName());
    }

    @Test
    public void callsPauseAndResumeTheSoundAndAnyPauseEndsTheSplash()
    {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class).setup();
        Splash splash = controller.get();
        // Ringing pauses the sound and going idle resumes it.
        shadowOf(splash.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertFalse(sound(splash).isPlaying());
        shadowOf(splash.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertTrue(sound(splash).isPlaying());

        // Pausing before the timer fires finishes the splash at once but leaves the sound playing,
        // unlike the pause after Home in the first test.
        controller.pause();
        assertTrue(splash.isFinishing());
        assertTrue(sound(splash).isPlaying());
    }
}
