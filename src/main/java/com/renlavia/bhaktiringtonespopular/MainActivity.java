/*
 * Plays the songs passed in by Home one after another, showing the matching wallpaper and title,
 * with a seek bar refreshed by a self-reposting runnable. A settings panel can set the current
 * song as ringtone, notification or alarm, set the wallpaper, share the app or show a privacy
 * page. Every handler works through two fields: currentIndex, which picks the song, wallpaper and
 * title, and mediaPlayer, which playSong releases and replaces on each track change. bindViews
 * must run before anything touches a view. The intent extras must be read before the first
 * playSong. Incoming and active phone calls pause playback, and the call ending resumes it unless
 * the user paused.
 */
package com.renlavia.bhaktiringtonespopular;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.koushikdutta.ion.Ion;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class MainActivity extends Activity implements OnCompletionListener, OnSeekBarChangeListener
{

	private ImageButton playButton, nextButton, previousButton;
	/**
	 * Shared index into songIds, songTitles and wallpaperIdsList. The next and previous buttons
	 * wrap it around at either end.
	 */
	private int currentIndex = 0;
	/**
	 * Set only by the play button. When a call ends, playback resumes only if this is false, so a
	 * user's pause outlasts the call.
	 */
	private boolean paused = false;
	private MediaPlayer mediaPlayer;
	private Context context;

	private LinearLayout footerLayout;
	private RelativeLayout playerButtonLayout;
	private TextView setRingtoneButton, shareButton, setAlarmButton, setNotificationButton, setWallpaperButton, moreAppsButton;
	private int[] songIds;
	private String[] songTitles;
	private int startIndex;
	private int[] wallpaperIds;

	Handler handler = new Handler();
	int[] colors =
	{
			R.color.darkblue, R.color.darkgreen, R.color.transparent, R.color.darkorange, R.color.darkpurple,
			R.color.darkred
	};
	private ImageView backgroundView;
	private ImageView settingsButton;
	private RelativeLayout settingsLayout;
	int colorPosition = 0;
	private ImageButton cancelButton;
	private ImageView colorChangeView;
	private SeekBar progressBar;
	private TextView songTitleLabel, currentDurationLabel, totalDurationLabel;
	private TimeFormatter timeFormatter;
	private Handler progressHandler = new Handler();
	/**
	 * Re-posts itself every 100 ms, so it keeps running until removeCallbacks is called.
	 * onStartTrackingTouch, onStopTrackingTouch, onBackPressed and onDestroy remove it.
	 */
	private Runnable progressUpdater = new Runnable()
	{
		@Override
		public void run()
		{
			long totalDuration = mediaPlayer.getDuration();
			System.out.println("total Duration: " + totalDuration);
			long currentDuration = mediaPlayer.getCurrentPosition();
			totalDurationLabel.setText(timeFormatter.formatDuration(totalDuration));
			currentDurationLabel.setText(timeFormatter.formatDuration(currentDuration));
			progressBar.setProgress(timeFormatter.computeProgressPercent(currentDuration, totalDuration));
			progressHandler.postDelayed(this, 100);
		}
	};
	/**
	 * Indexed by song position rather than by the WallpaperList extra. It has fifteen entries with
	 * the last one repeated.
	 */
	private final int[] wallpaperIdsList =
	{ R.drawable.new_bg1, R.drawable.new_bg2, R.drawable.new_bg3, R.drawable.new_bg4, R.drawable.new_bg5,
			R.drawable.new_bg6, R.drawable.new_bg7, R.drawable.new_bg8, R.drawable.new_bg9, R.drawable.new_bg10,
			R.drawable.new_bg11, R.drawable.new_bg12, R.drawable.new_bg13, R.drawable.new_bg14, R.drawable.new_bg14

	};
	private InterstitialAd interstitialAd;
	private int defaultSeekMs = 5 * 1000;
	private int defaultRewindMs = 5 * 1000;

	private TextView songTitleView;
	private PhoneStateListener phoneStateListener;
	
	/**
	 * Shows the privacy page in a JavaScript-enabled WebView inside a dialog. The OK handler is
	 * empty, so the dialog's default dismissal is all it does.
	 */
	private void showPrivacyPolicy()
	{
		WebView wv = new WebView(this);
	    wv.loadUrl("http://apps.example/privacy/");

	    wv.getSettings().setJavaScriptEnabled(true);  
	    final AlertDialog.Builder b = new AlertDialog.Builder(this);
	    b.setMessage("Privacy policy");
	    b.setView(wv);
	    b.setNeutralButton("OK", new DialogInterface.OnClickListener() {
	    public void onClick(DialogInterface dialog, int id) {
	    }
	    });
	    b.create().show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.media_player_layout);
	 
		this.context = this;

		// Must come first: every listener and setter below uses fields assigned here.
		bindViews();
		AdView mAdView = (AdView) findViewById(R.id.adView);
		mAdView.loadAd(new AdRequest.Builder().build());
		interstitialAd = new InterstitialAd(context);
		// The ad is loaded now so it may be ready by the time onBackPressed checks isLoaded.
		interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
		interstitialAd.loadAd(new AdRequest.Builder().build());
		// Ion fetches the animated image asynchronously and places it into colorChangeView when it
		// arrives.
		Ion.with(context).load("http://i274.photobucket.com/albums/jj277/sample_user/animated/pinkpetals.gif").withBitmap()
				.intoImageView(colorChangeView);

		// Keeps the player controls above the background and animation views.
		playerButtonLayout.bringToFront();
		// These extras come from Home. A missing bundle here would throw before any playback
		// starts.
		startIndex = getIntent().getExtras().getInt("ExtraIntent");
		songIds = getIntent().getExtras().getIntArray("SongList");
		wallpaperIds = getIntent().getExtras().getIntArray("WallpaperList");
		songTitles = getIntent().getExtras().getStringArray("SongNameArray");
		currentIndex = startIndex;

		settingsButton.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				settingsLayout.setVisibility(View.VISIBLE);
				settingsLayout.bringToFront();
			}
		});
		cancelButton.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				settingsLayout.setVisibility(View.GONE);

			}
		});
		moreAppsButton.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleStudio&hl=en"));
				startActivity(mIntent);
			}
		});
		setWallpaperButton.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				WallpaperManager myWallpaperManager = WallpaperManager
						.getInstance(MainActivity.this.context);
				try
				{

					// Uses the current song's wallpaper, decodes it, and scales it to the
					// wallpaper manager's desired minimum size before setting it.
					InputStream wallpaperStream = MainActivity.this.getResources()
							.openRawResource(wallpaperIdsList[currentIndex]);
					myWallpaperManager.setBitmap(Bitmap.createScaledBitmap(
							BitmapFactory.decodeStream(wallpaperStream),
							myWallpaperManager.getDesiredMinimumWidth(), myWallpaperManager
									.getDesiredMinimumHeight(), true));
					wallpaperStream.close();
					Toast.makeText(MainActivity.this.context, "Wallpaper has been set !!", Toast.LENGTH_LONG).show();
				}
				catch (IOException e)
				{
					Toast.makeText(context, "Error!!", Toast.LENGTH_LONG).show();

					e.printStackTrace();
				}
			}
		});
		
		
		TextView privacyPolicyButton = (TextView) findViewById(R.id.textView4PrivacyPolicy);
		privacyPolicyButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				showPrivacyPolicy();
			}});
		

		// The three save buttons differ only in the RingtoneManager type passed. saveAudioAs uses
		// that type to pick the MediaStore flag and the default to replace.
		setNotificationButton.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				saveAudioAs(RingtoneManager.TYPE_NOTIFICATION);
			}
		});
		setAlarmButton.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				saveAudioAs(RingtoneManager.TYPE_ALARM);
			}
		});

		setRingtoneButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				saveAudioAs(RingtoneManager.TYPE_RINGTONE);
				
			}
		});

		shareButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				String shareBody = "Let me recommend you this application \n\nhttps://play.google.com/store/apps/details?id=com.example.bhaktiringtonespopular&hl=en \n";
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Bhakti ringtones Popular For You Free Ringtones");
				sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
				startActivity(Intent.createChooser(sharingIntent, ("choose one")));
			}
		});

		backgroundView.setBackgroundDrawable(getResources().getDrawable(wallpaperIdsList[startIndex]));
		// Strips a "res/raw/" prefix and turns underscores into spaces. For example
		// "res/raw/l_gayatri_mantra" becomes "l gayatri mantra". Titles such as "GAYATRI MANTRA"
		// pass through unchanged.
		songTitleView.setText(songTitles[startIndex].replace("res/raw/", "").replaceAll("_", " "));
		// Created so the first playSong has a player to release before it creates the real one.
		mediaPlayer = new MediaPlayer();
		timeFormatter = new TimeFormatter();
		playSong(startIndex);

		progressBar.setOnSeekBarChangeListener(this);
		// Runs after playSong, so it replaces that player's inline completion listener with
		// onCompletion. Later playSong calls install their own inline listener again.
		mediaPlayer.setOnCompletionListener(this);

		// Listening to call
		phoneStateListener = new PhoneStateListener()
		{
			@Override
			public void onCallStateChanged(int state, String incomingNumber)
			{
				// Ringing and off-hook both pause and show the play icon. Idle starts the player
				// again unless the user had paused it.
				if (state == TelephonyManager.CALL_STATE_RINGING)
				{
					try
					{
						if (mediaPlayer.isPlaying())
						{
							if (mediaPlayer != null)
							{
								mediaPlayer.pause();
								playButton.setImageResource(R.drawable.btn_play);
							}
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
				else if (state == TelephonyManager.CALL_STATE_IDLE)
				{
					try
					{
						if (!paused)
						{
							mediaPlayer.start();
							playButton.setImageResource(R.drawable.btn_pause);
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
				else if (state == TelephonyManager.CALL_STATE_OFFHOOK)
				{
					try
					{
						if (mediaPlayer.isPlaying())
						{
							if (mediaPlayer != null)
							{
								mediaPlayer.pause();
								playButton.setImageResource(R.drawable.btn_play);
							}
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
				super.onCallStateChanged(state, incomingNumber);
			}
		};

		// Get the system service and register the listener
		TelephonyManager mgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		if (mgr != null)
		{
			// Registered for call-state changes here and unregistered with LISTEN_NONE in
			// onDestroy.
			mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
		}

		playButton.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// When playing, pauses and records a user pause. Otherwise start resumes from the
				// current position, because pause keeps the player's position.
				if (mediaPlayer.isPlaying())
				{
					if (mediaPlayer != null)
					{
						mediaPlayer.pause();
						paused = true;
						playButton.setImageResource(R.drawable.btn_play);
					}
					else
					{

						try
						{
							mediaPlayer.prepare();
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
						mediaPlayer.start();
						playSong(currentIndex);

						paused = false;
					}
				}
				else
				{
					if (mediaPlayer != null)
					{
						mediaPlayer.start();
						// so when we pause the music we can play music from where you left.
						paused = false;
						Log.i("4", "3");

						playButton.setImageResource(R.drawable.btn_pause);
					}
					else
					{
						Log.i("4", "4");
						try
						{
							mediaPlayer.prepare();
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
						mediaPlayer.start();
						paused = false;
						playSong(currentIndex);
					}
				}
			}
		});
		nextButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// playSong then releases this player and creates a new one.
				mediaPlayer.reset();
				// Wraps from the last song back to the first. With fourteen songs, index 13 goes
				// to 0.
				if (currentIndex < songIds.length - 1)
				{
					playSong(currentIndex + 1);
					// Updated after playSong returns. The completion listener reads currentIndex
					// only when the track ends, by which time it holds the new value.
					currentIndex = currentIndex + 1;
				}
				else
				{
					playSong(0);
					currentIndex = 0;
				}
			}
		});

		previousButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{

				mediaPlayer.reset();
				// Wraps from the first song to the last. With fourteen songs, index 0 goes to 13.
				if (currentIndex > 0)
				{
					playSong(currentIndex - 1);
					currentIndex = currentIndex - 1;
				}
				else
				{
					playSong(songIds.length-1);
					currentIndex = songIds.length - 1;
				}
			}
		});
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromTouch)
	{
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar)
	{
		// Stops the updater while dragging so it does not overwrite the thumb position the user is
		// setting.
		progressHandler.removeCallbacks(progressUpdater);
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar)
	{
		progressHandler.removeCallbacks(progressUpdater);
		// Converts the 0–100 progress, whose max playSong sets to 100, into a position within the
		// track via timeFormatter. It then seeks there and restarts the updates.
		mediaPlayer.seekTo(timeFormatter.scaleByPercent(seekBar.getProgress(), mediaPlayer.getDuration()));
		startProgressUpdates();

	}

	@Override
	public void onCompletion(MediaPlayer mp)
	{
		// Advances to the next song. After the last song it pauses and shows the play icon instead
		// of wrapping, unlike the next button.
		if (currentIndex < songIds.length - 1)
		{
			playSong(currentIndex + 1);
			currentIndex = currentIndex + 1;
		}
		else
		{
			mp.pause();
			playButton.setImageResource(R.drawable.btn_play);
		}
	}

	public void playSong(int songIndex)
	{
		backgroundView.setBackgroundDrawable(getResources().getDrawable(wallpaperIdsList[songIndex]));
		songTitleView.setText(songTitles[songIndex].replace("res/raw/", "").replaceAll("_", " "));
		// The previous player is released before the field is overwritten. Every reader, including
		// the updater and the handlers, uses the field, so they all move to the new player.
		mediaPlayer.release();
		// MediaPlayer.create returns an already prepared player, so start can be called directly.
		mediaPlayer = MediaPlayer.create(context, songIds[songIndex]);
		mediaPlayer.start();
		// Reads currentIndex at completion time, which the caller has set to songIndex right after
		// this method returned.
		mediaPlayer.setOnCompletionListener(new OnCompletionListener()
		{
			@Override
			public void onCompletion(MediaPlayer mp)
			{
				if (currentIndex < songIds.length - 1)
				{
					playSong(currentIndex + 1);
					currentIndex = currentIndex + 1;
				}
				else
				{
					mp.pause();
					playButton.setImageResource(R.drawable.btn_play);
				}
			}
		});

		playButton.setImageResource(R.drawable.btn_pause);
		progressBar.setProgress(0);
		// A maximum of 100 makes progress a percentage of the track, as the updater and
		// onStopTrackingTouch expect.
		progressBar.setMax(100);
		startProgressUpdates();
	}

	public void startProgressUpdates()
	{
		// First tick after 100 ms. The runnable then reposts itself.
		progressHandler.postDelayed(progressUpdater, 100);

	}


	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Removing the updater before releasing the player keeps the runnable from querying a
		// released player.
		progressHandler.removeCallbacks(progressUpdater);
		mediaPlayer.release();
		TelephonyManager mgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		if (mgr != null)
		{
			mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
		}

	}

	@Override
	public void onBackPressed()
	{
		// Both branches stop updates and release the player. The interstitial is shown only if it
		// has finished loading, and super then finishes the activity.
		if (interstitialAd.isLoaded())
		{
			progressHandler.removeCallbacks(progressUpdater);
			mediaPlayer.release();
			interstitialAd.show();
		}
		else
		{
			progressHandler.removeCallbacks(progressUpdater);
			mediaPlayer.release();
		}
		super.onBackPressed();
	}

	private void bindViews()
	{
		// The view with id parentLayout is cast to ImageView and used for the per-song wallpaper
		// background.
		backgroundView = (ImageView) findViewById(R.id.parentLayout);
		playButton = (ImageButton) findViewById(R.id.btnPlay);
		nextButton = (ImageButton) findViewById(R.id.btnNext);
		previousButton = (ImageButton) findViewById(R.id.btnPrevious);
		progressBar = (SeekBar) findViewById(R.id.songProgressBar);
		songTitleLabel = (TextView) findViewById(R.id.songTitle);
		currentDurationLabel = (TextView) findViewById(R.id.songCurrentDurationLabel);
		totalDurationLabel = (TextView) findViewById(R.id.songTotalDurationLabel);
		songTitleView = (TextView) findViewById(R.id.textview4SongTitle);
		settingsButton = (ImageView) findViewById(R.id.settingButton);
		settingsLayout = (RelativeLayout) findViewById(R.id.settingLayout);
		cancelButton = (ImageButton) findViewById(R.id.canelBtn);
		colorChangeView = (ImageView) findViewById(R.id.colorChangeLayout);
		footerLayout = (LinearLayout) findViewById(R.id.player_footer_bg);
		playerButtonLayout = (RelativeLayout) findViewById(R.id.musicPlaeyerButtonLayout);
		setRingtoneButton = (TextView) findViewById(R.id.textViewToSetRingtone);
		setAlarmButton = (TextView) findViewById(R.id.textViewToSetAlarm);
		setNotificationButton = (TextView) findViewById(R.id.textViewToSetNotification);
		setWallpaperButton = (TextView) findViewById(R.id.textViewToSetWallpaper);
		moreAppsButton = (TextView) findViewById(R.id.textView4MorefreeApp);
		shareButton = (TextView) findViewById(R.id.textView4Share);
	}

	/**
	 * Copies the current song's raw resource to an .mp3 under the external storage ringtones
	 * folder. It asks the media scanner to index the file, then builds MediaStore values flagged
	 * for the given type. If write-settings permission is held, it inserts the values and makes
	 * the inserted row the default for that type. It returns false only when reading or writing
	 * the file throws.
	 */
	public boolean saveAudioAs(int type)
	{
		boolean isSaved = true;
		InputStream ins = getBaseContext().getResources().openRawResource(songIds[currentIndex]);
		try
		{
			// The buffer is sized by available() and filled with a single read.
			byte[] buffer = new byte[ins.available()];
			ins.read(buffer);
			ins.close();
			String savedLocation = Environment.getExternalStorageDirectory().getPath()+ "/media/audio/ringtones/";
			// The file is named after the title. For example "GAYATRI MANTRA" becomes "GAYATRI
			// MANTRA.mp3".
			String completeFileName = songTitles[currentIndex] + ".mp3";

			// mkdirs creates every missing folder in the nested path.
			if (!new File(savedLocation).exists())
			{
				new File(savedLocation).mkdirs();
			}

			try
			{
				FileOutputStream fos = new FileOutputStream(savedLocation + completeFileName);
				fos.write(buffer);
				fos.flush();
				fos.close();
				sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + savedLocation + completeFileName)));
				
				File savedFile = new File(savedLocation, completeFileName);

				ContentValues values = new ContentValues();
				values.put(MediaStore.MediaColumns.DATA, savedFile.getAbsolutePath());
				values.put(MediaStore.MediaColumns.TITLE, completeFileName);
				values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");

				// Only the flag matching the type is set. Any other type gets no flag and no
				// toast.
				if (RingtoneManager.TYPE_RINGTONE == type)
				{
					values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
					Toast.makeText(context, "Ringtone has been set !!!", Toast.LENGTH_LONG).show();
				}
				else if (RingtoneManager.TYPE_NOTIFICATION == type)
				{
					values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
					Toast.makeText(context, "Notification has been set !!!", Toast.LENGTH_LONG).show();
				}
				else if (RingtoneManager.TYPE_ALARM == type)
				{
					values.put(MediaStore.Audio.Media.IS_ALARM, true);
					Toast.makeText(context, "Alarm has been set !!!", Toast.LENGTH_LONG).show();
				}

				Uri uri = MediaStore.Audio.Media.getContentUriForPath(savedFile.getAbsolutePath());
				// Deletes any existing MediaStore row with the same file path, so the insert below
				// starts from a single new row.
				getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[] { savedFile.getAbsolutePath() });
				// Without permission, the check starts a permission request and returns false, so
				// no default is changed on this tap.
				if (checkWriteSettingsPermission(MainActivity.this)) {
					// The URI returned by insert becomes the system default ringtone, notification
					// or alarm, chosen by type.
					RingtoneManager.setActualDefaultRingtoneUri(MainActivity.this, type, getContentResolver().insert(uri, values));
					getContentResolver().insert(MediaStore.Audio.Media.getContentUriForPath(savedFile.getAbsolutePath()), values);
				}
			}
			
			catch (FileNotFoundException e)
			{
				isSaved = false;
				Toast.makeText(context, "Error!!", Toast.LENGTH_LONG).show();
			}
			catch (IOException e)
			{
				isSaved = false;
				Toast.makeText(context, "Error!!", Toast.LENGTH_LONG).show();
			}

		}
		catch (IOException e)
		{
			isSaved = false;
			Toast.makeText(context, "Error!!", Toast.LENGTH_LONG).show();
		}

		return isSaved;

	}

	@Override
	protected void onResume()
	{
		// Creates and loads the interstitial only when the field is null.
		if (interstitialAd == null)
		{
			interstitialAd = new InterstitialAd(context);
			interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
			interstitialAd.loadAd(new AdRequest.Builder().build());
		}
		super.onResume();
	}

	/**
	 * Request code sent with both permission paths and matched in onActivityResult and
	 * onRequestPermissionsResult.
	 */
	int writeSettingsRequestCode = 243;

	public boolean checkWriteSettingsPermission(Activity context) {

		boolean permission = false;

		// From API 23, write-settings access is checked with Settings.System.canWrite. Below that,
		// the WRITE_SETTINGS permission is checked directly.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
				Settings.System.canWrite(context) : ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_SETTINGS) == PackageManager.PERMISSION_GRANTED) {

			permission = true;

		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

			// Opens the system screen where the user allows this package to modify settings. The
			// outcome arrives in onActivityResult.
			Intent intent = new Intent(
					Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:"
					+ context.getPackageName()));

			context.startActivityForResult(intent, writeSettingsRequestCode);

		} else {

			android.support.v4.app.ActivityCompat.requestPermissions(context,
					new String[]{Manifest.permission.WRITE_SETTINGS},
					writeSettingsRequestCode);
		}

		return permission;

	}

	@SuppressLint("NewApi")
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
									Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// Only logs on success. The save is not retried, so the user must tap the button again.
		if (requestCode == writeSettingsRequestCode && Settings.System.canWrite(this)) {

			Log.d("TAG", "CODE_WRITE_SETTINGS_PERMISSION success");
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		if (requestCode == writeSettingsRequestCode && grantResults.length > 0
				&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
		}

	}
}
