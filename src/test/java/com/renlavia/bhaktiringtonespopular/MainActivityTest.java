/*
 * Tests the player screen as a user reaches it. open taps a row on a real Home and replays the
 * intent Home started into MainActivity, keeping the controller and activity in fields for the
 * helpers. The helpers read views by id, the resource a drawable came from, and the private
 * mediaPlayer field; the activity replaces that field for each song, so tests fetch it again after
 * any change. Every song lasts ten seconds, which sets the waits and labels checked, and the tests
 * cover playback, calls, seeking, saving as ringtone or wallpaper, sharing and ads on leaving.
 */
package com.renlavia.bhaktiringtonespopular;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.lang.reflect.Proxy;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    /**
     * Set by open; every test calls open first, so the helpers below assume these are not null.
     */
    private MainActivity activity;
    private ActivityController<MainActivity> controller;

    /**
     * Runs before each test, so players made during it report the ten-second length that the 10100
     * ms waits and the 0:10 label depend on.
     */
    @Before
    public void setUp()
    {
        // The host's media: every song lasts ten seconds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
    }

    /** Opens the player as the song list does, by tapping the row. */
    private MainActivity open(int row)
    {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        ((ListView) home.findViewById(R.id.ListView)).performItemClick(null, row, 0);
        // Keeping the controller lets a test drive later lifecycle steps such as destroy.
        controller = Robolectric.buildActivity(MainActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        activity = controller.get();
        return activity;
    }

    private String text(int id)
    {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the resource id the image view's drawable was loaded from, so icons are compared by
     * id rather than by pixels.
     */
    private int image(int id)
    {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private void click(int id)
    {
        activity.findViewById(id).performClick();
    }

    private static void idle(long ms)
    {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Builds the data source for a raw resource in android.resource form; the player's recorded
     * source is compared against it.
     */
    private DataSource song(int id)
    {
        return DataSource.toDataSource("android.resource://" + activity.getPackageName() + "/" + id);
    }

    /**
     * Read afresh on each call, because the activity replaces the player when the song changes.
     */
    private MediaPlayer player()
    {
        return ReflectionHelpers.getField(activity, "mediaPlayer");
    }

    @Test
    public void playsTheTappedSongWithItsWallpaperAndPlayPauseToggles()
    {
        // Row 2 is the third song: it is shown with wallpaper new_bg3 and starts playing at once.
        open(2);
        assertEquals("JAI GANESH DEVA ARTI", text(R.id.textview4SongTitle));
        assertEquals(R.drawable.new_bg3, shadowOf(activity.findViewById(R.id.parentLayout).getBackground()).getCreatedFromResId());
        assertEquals(song(R.raw.c_jai_ganesh_deva_arti), shadowOf(player()).getDataSource());
        assertTrue(player().isPlaying());
        assertEquals(R.drawable.btn_pause, image(R.id.btnPlay));

        // One button toggles both ways, and its icon shows the action it will take next: pause
        // while playing, play while paused.
        click(R.id.btnPlay);
        assertFalse(player().isPlaying());
        assertEquals(R.drawable.btn_play, image(R.id.btnPlay));
        click(R.id.btnPlay);
        assertTrue(player().isPlaying());
    }

    @Test
    public void aFinishedSongAdvancesTheLastStopsAndNextPreviousWrap()
    {
        // Row 12 is the second to last song; waiting 10100 ms runs it just past its ten seconds so
        // that completion fires.
        open(12);
        MediaPlayer finished = player();
        idle(10100);
        // The finished player has been released and the next song's player has taken its place.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(finished).getState());
        assertEquals("HARIOM NAMO NARAYAN", text(R.id.textview4SongTitle));
        assertEquals(song(R.raw.n_hariom_namo_narayan), shadowOf(player()).getDataSource());
        assertTrue(player().isPlaying());
        // Row 13 is the last song; when it finishes, playback stops there instead of wrapping, and
        // the icon returns to play.
        idle(10100);
        assertFalse(player().isPlaying());
        assertEquals(R.drawable.btn_play, image(R.id.btnPlay));

        finished = player();
        // Next from the last song wraps to the first (row 0, wallpaper new_bg1) and releases the
        // stopped player; previous from the first song wraps back to the last.
        click(R.id.btnNext);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(finished).getState());
        assertEquals("VAKRTUND MAHAKAY", text(R.id.textview4SongTitle));
        assertEquals(song(R.raw.a_vakrtund_mahakay), shadowOf(player()).getDataSource());
        assertEquals(R.drawable.new_bg1, shadowOf(activity.findViewById(R.id.parentLayout).getBackground()).getCreatedFromResId());
        click(R.id.btnPrevious);
        assertEquals("HARIOM NAMO NARAYAN", text(R.id.textview4SongTitle));
        assertEquals(song(R.raw.n_hariom_namo_narayan), shadowOf(player()).getDataSource());
    }

    @Test
    public void callsPauseAndResumeUnlessPausedByHand()
    {
        open(0);
        // Changing the shadow's call state notifies the activity's phone listener.
        ShadowTelephonyManager phone = shadowOf(activity.getSystemService(TelephonyManager.class));
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertFalse(player().isPlaying());
        assertEquals(R.drawable.btn_play, image(R.id.btnPlay));
        // A pause caused by a call is undone when the phone goes idle.
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertTrue(player().isPlaying());

        // After a pause by hand, an answered call and its end leave playback paused.
        click(R.id.btnPlay);
        phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertFalse(player().isPlaying());
    }

    @Test
    public void progressLabelsFollowPlaybackAndDraggingTheBarSeeks()
    {
        open(0);
        // At 2.05 s of 10 s the labels read 0:02 and 0:10, and the bar, on a 0 to 100 scale, shows
        // 20.
        idle(2050);
        assertEquals("0:02", text(R.id.songCurrentDurationLabel));
        assertEquals("0:10", text(R.id.songTotalDurationLabel));
        SeekBar bar = activity.findViewById(R.id.songProgressBar);
        assertEquals(20, bar.getProgress());

        // Setting 50 and then ending a drag seeks to 50% of 10000 ms, which is 5000 ms; idle runs
        // any work the listener posted to the main thread.
        bar.setProgress(50);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5000, player().getCurrentPosition());

        // As on a device, a released player refuses every call.
        shadowOf(player()).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        // With ASSERT set, any call the activity makes on the released player after destroy fails
        // the test; the 200 ms idle gives pending progress updates the chance to run.
        controller.destroy();
        idle(200);
    }

    @Test
    public void settingsPanelOpensAndCloses()
    {
        open(0);
        // The panel starts hidden; the settings button shows it and canelBtn hides it again.
        View panel = activity.findViewById(R.id.settingLayout);
        assertEquals(View.GONE, panel.getVisibility());
        click(R.id.settingButton);
        assertEquals(View.VISIBLE, panel.getVisibility());
        click(R.id.canelBtn);
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void saveAsWritesTheSongAndSetsEachKindWithWriteSettingsAccess() throws Exception
    {
        // Row 1 is OM GAN GANPATAYE, and its name becomes the saved file's name.
        open(1);
        String[] kinds = { "Ringtone", "Notification", "Alarm" };
        int[] buttons = { R.id.textViewToSetRingtone, R.id.textViewToSetNotification, R.id.textViewToSetAlarm };
        String[] flags = { MediaStore.Audio.Media.IS_RINGTONE, MediaStore.Audio.Media.IS_NOTIFICATION, MediaStore.Audio.Media.IS_ALARM };
        for (int i = 0; i < kinds.length; i++)
        {
            // The insert log is cleared each round, so the count of 2 covers only this click's
            // inserts, and the first of them must carry this kind's flag as true.
            ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
            resolver.getInsertStatements().clear();
            click(buttons[i]);
            assertEquals(kinds[i] + " has been set !!!", ShadowToast.getTextOfLatestToast());
            assertEquals(2, resolver.getInsertStatements().size());
            assertEquals(Boolean.TRUE, resolver.getInsertStatements().get(0).getContentValues().getAsBoolean(flags[i]));
        }
        // After the three saves, the file matches the raw song byte for byte, and the first
        // broadcast asks the media scanner to scan it.
        File saved = new File(Environment.getExternalStorageDirectory(), "media/audio/ringtones/OM GAN GANPATAYE.mp3");
        assertArrayEquals(readAll(activity.getResources().openRawResource(R.raw.b_om_gan_ganpataye)), Files.readAllBytes(saved.toPath()));
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void saveAsWithoutWriteSettingsAccessAsksForItAndSetsNothing()
    {
        open(1);
        // Setting the WRITE_SETTINGS app op to errored leaves the app without write-settings
        // access.
        shadowOf(activity.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OP_WRITE_SETTINGS,
                android.os.Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_ERRORED);
        click(R.id.textViewToSetRingtone);
        // The file is still written, but nothing goes into MediaStore, and the user is sent to the
        // system's write-settings screen for a result.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "media/audio/ringtones/OM GAN GANPATAYE.mp3").exists());
        assertEquals(0, shadowOf(activity.getContentResolver()).getInsertStatements().size());
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void setsTheSongsWallpaper()
    {
        open(0);
        // The host's wallpaper service: the launcher asks for a 480 x 800 wallpaper.
        WallpaperManager wallpaper = WallpaperManager.getInstance(activity);
        // WallpaperManager keeps its service in the static sGlobals. A proxy of the same interface
        // takes the place of mService, answers the two size hints with 480 and 800, and passes
        // every other call to the real service.
        Object globals = ReflectionHelpers.getStaticField(WallpaperManager.class, "sGlobals");
        Object service = ReflectionHelpers.getField(globals, "mService");
        Class<?> type = service.getClass().getInterfaces()[0];
        ReflectionHelpers.setField(globals, "mService", Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
                (proxy, method, args) -> method.getName().equals("getWidthHint") ? Integer.valueOf(480)
                        : method.getName().equals("getHeightHint") ? Integer.valueOf(800) : method.invoke(service, args)));
        click(R.id.textViewToSetWallpaper);
        assertEquals("Wallpaper has been set !!", ShadowToast.getTextOfLatestToast());
        // A stored bitmap 800 pixels high shows the wallpaper was scaled to the height hint.
        assertEquals(800, shadowOf(wallpaper).getBitmap(WallpaperManager.FLAG_SYSTEM).getHeight());
    }

    @Test
    public void sharesMoreAppsAndPrivacyPolicy()
    {
        open(0);
        click(R.id.textView4Share);
        // Sharing goes through a chooser, with the real share intent inside EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Let me recommend you this application"));

        click(R.id.textView4MorefreeApp);
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());

        // The privacy policy opens in a WebView shown inside an alert dialog.
        click(R.id.textView4PrivacyPolicy);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("http://apps.example/privacy/", shadowOf((WebView) shadowOf(dialog).getView()).getLastLoadedUrl());
    }

    @Test
    public void bannerLoadsAndBackShowsTheInterstitialAndReleasesThePlayer()
    {
        open(0);
        // The banner is checked only by its background being a ColorDrawable.
        assertTrue(activity.findViewById(R.id.adView).getBackground() instanceof ColorDrawable);
        InterstitialAd interstitial = ReflectionHelpers.getField(activity, "interstitialAd");
        assertTrue(interstitial.isLoaded());
        MediaPlayer playing = player();

        // Back shows the interstitial, which is then no longer loaded, releases the player and
        // finishes the activity.
        activity.onBackPressed();
        assertFalse(interstitial.isLoaded());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
        assertTrue(activity.isFinishing());
    }

    /**
     * Reads a stream to its end and closes it through try-with-resources, even if reading fails.
     */
    private static byte[] readAll(InputStream in) throws Exception
    {
        try (InputStream stream = in)
        {
            return stream.readAllBytes();
        }
    }
}
