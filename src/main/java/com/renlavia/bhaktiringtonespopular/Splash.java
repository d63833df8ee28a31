package com.renlavia.bhaktiringtonespopular;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.b.a.v;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.koushikdutta.ion.Ion;

import java.util.List;

/**
 * Splash screen: shows an animated image and plays a sound, then opens Home after a fixed
 * delay and finishes itself.
 */
public class Splash extends Activity
{

    private ImageView splashImage;
    private MediaPlayer mediaPlayer;
    private Context context;
    private boolean started = false;
    private PhoneStateListener phone;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_layout);

        context = Splash.this;

        // Runs on its own thread so onCreate does not wait for v.a.
        Thread verifyAppDataIntegrity = new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                v.a(Splash.this, "YOUR_APP_ID_1");
            }
        });

        verifyAppDataIntegrity.start();

        splashImage = (ImageView)findViewById(R.id.splashGifImage);
        Ion.with(context).load("http://images.example/animated/pinkpetals.gif").withBitmap().intoImageView(splashImage);
        // This player is released and replaced right away by the one playShankhSound creates.
        mediaPlayer = new MediaPlayer();


         playShankhSound();


        // Pauses the sound while the phone rings or a call is active, and resumes it when the line
        // goes idle.
        phone = new PhoneStateListener()
        {
            @Override
            public void onCallStateChanged(int state, String incomingNumber)
            {
                if (state == TelephonyManager.CALL_STATE_RINGING)
                {
                    //Incoming call: Pause music
                    try
                    {
                        // Any exception from the player is ignored here so a call state change
                        // cannot crash the splash.
                        if (mediaPlayer != null && mediaPlayer.isPlaying())
                        {
                            mediaPlayer.pause();
                        }

                    }
                    catch (Exception e)
                    {

                    }
                }

                else if (state == TelephonyManager.CALL_STATE_IDLE)
                {
                    //Not in call: Play music
                    mediaPlayer.start();
                }

                else if (state == TelephonyManager.CALL_STATE_OFFHOOK)
                {
                    //A call is dialing, active or on hold
                    try
                    {
                        if (mediaPlayer.isPlaying() && mediaPlayer != null)
                        {
                            mediaPlayer.pause();
                        }
                    }
                    catch (Exception e)
                    {

                    }
                }
                super.onCallStateChanged(state, incomingNumber);
            }
        };

        // getSystemService can return null on devices without telephony; call state is then not
        // tracked.
        TelephonyManager mgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        if (mgr != null)
        {
            mgr.listen(phone, PhoneStateListener.LISTEN_CALL_STATE);
        }


        Thread verifyAppSignatureThread = new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                v.a(Splash.this, "YOUR_APP_ID_2");
            }
        });
        verifyAppSignatureThread.start();


        // On full grant this schedules a second navigation; the started flag lets only the first
        // one to fire open Home.
        requestPermissions();
        openHomeDelayed();

    }

    /**
     * Opens Home 6200 ms after the call, on the main thread; finish() keeps the splash out of
     * the back stack.
     */
    private void openHomeDelayed()
    {
        new Handler().postDelayed(new Runnable()
        {

            @Override
            public void run()
            {
                // this may be scheduled twice, once here and once after the permission check
                if (!started)
                {
                    started = true;
                    Intent intent = new Intent(Splash.this, Home.class);
                    startActivity(intent);
                    // The transition must be set right after startActivity to apply to this
                    // switch.
                    overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                    finish();
                }

            }

        }, 6200);
    }

    public void playShankhSound()
    {
        mediaPlayer.release();
        mediaPlayer = MediaPlayer.create(context, R.raw.shankhsound);
        mediaPlayer.start();
    }

    /**
     * Any pause ends the splash, for example leaving the app or a call screen. The sound is
     * stopped here only when already finishing, as after the delayed navigation; onDestroy
     * releases it in every case.
     */
    @Override
    protected void onPause()
    {
        if (isFinishing())
        {
            mediaPlayer.stop();
        }

        this.finish();
        super.onPause();

    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        mediaPlayer.release();
        TelephonyManager mgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        if (mgr != null)
        {
            mgr.listen(phone, PhoneStateListener.LISTEN_NONE);
        }
    }

    /**
     * Requests five permissions at once. If all are granted, navigation is scheduled again;
     * otherwise a toast is shown and the first delay still opens Home.
     */
    private void requestPermissions()
    {
        Dexter.withActivity(this).withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest
                .permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest
                .permission.CALL_PHONE, Manifest.permission.ACCESS_NETWORK_STATE).withListener(new MultiplePermissionsListener()
        {

            @Override
            public void onPermissionsChecked(MultiplePermissionsReport response)
            {
                if (response.areAllPermissionsGranted())
                {
                    openHomeDelayed();
                }
                else
                {
                    Toast.makeText(context, "permission is denied", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken
                    token)
            {
                token.continuePermissionRequest();
            }
        }).check();
    }


}
