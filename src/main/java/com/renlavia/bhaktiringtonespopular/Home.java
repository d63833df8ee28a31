/*
 * Shows a list of song names and, when a row is tapped, opens MainActivity at that position. The
 * names are built by reflection over the fields of R.raw. The intent extras are instead the
 * hardcoded song, wallpaper and title arrays below. The tapped row's position is therefore used as
 * an index into those arrays, not into the reflected names. loadPlaylist fills the songNames field
 * as a side effect, so it must run before the adapter is built from that field.
 */
package com.renlavia.bhaktiringtonespopular;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class Home extends Activity
{
	private MediaPlayer mediaPlayer;
	private ListView listView;
	private RelativeLayout parentLayout;

	ArrayList<String> songNames;

	Handler handler = new Handler();
	int[] colors =
	{
			R.color.list1, R.color.list2, R.color.list3, R.color.list4, R.color.list5
	};
	private SongListAdapter adapter;
	int index = 0;
	private Context context;
	/**
	 * Passed whole to MainActivity, where the tapped position indexes it to pick the title shown
	 * and the file name used when saving audio.
	 */
	private final String[] songTitles =
	{
			"VAKRTUND MAHAKAY", "OM GAN GANPATAYE", "JAI GANESH DEVA ARTI", "KARPUR GAURAM",
			"MAHAMRITYUNJAYA MANTRA", "SHIV TANDAV", "SHIV DHUN", "NAMAMI SHAMISHAN", "KALI MAHAKALI",
			"AMBE TU H JAGDAMBE KALI", "JWALA JI", "GAYATRI MANTRA", "JAI JAI NARAYAN", "HARIOM NAMO NARAYAN"
	};
	private String logTag = "HOME";
	/**
	 * Position i here must be the same song as row i of the list, because only the tapped index
	 * crosses to MainActivity.
	 */
	private final int[] songResIds =
	{ R.raw.a_vakrtund_mahakay, R.raw.b_om_gan_ganpataye, R.raw.c_jai_ganesh_deva_arti, R.raw.d_karpur_gauram,
			R.raw.e_mahamrityunjaya_mantra, R.raw.f_shiv_tandav, R.raw.g_shiv_dhun, R.raw.h_namami_shamishan, R.raw.i_kali_mahakali,
			R.raw.j_ambe_tu_h_jagdambe_kali, R.raw.k_jwala_ji, R.raw.l_gayatri_mantra, R.raw.m_jai_jai_narayan, R.raw.n_hariom_namo_narayan };
	private final int[] wallpaperResIds =
	{ R.drawable.new_bg1, R.drawable.new_bg2, R.drawable.new_bg3, R.drawable.new_bg4, R.drawable.new_bg5,
			R.drawable.new_bg6, R.drawable.new_bg7, R.drawable.new_bg8, R.drawable.new_bg9, R.drawable.new_bg10,
			R.drawable.new_bg11, R.drawable.new_bg12, R.drawable.new_bg13, R.drawable.new_bg14 };

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.playlist_layout);
		context = this;
		try
		{
			// Runs first because the adapter below reads the songNames field this call fills.
			loadPlaylist();
		}
		catch (IllegalArgumentException e2)
		{
			e2.printStackTrace();
		}
		try
		{
			// The returned list is not kept; only the exceptions from reflective reads are handled
			// here.
			loadResourceIds();
		}
		catch (IllegalAccessException e1)
		{
			e1.printStackTrace();
		}
		catch (IllegalArgumentException e2)
		{
			e2.printStackTrace();
		}
		mediaPlayer = new MediaPlayer();
		listView = (ListView) findViewById(R.id.ListView);
		parentLayout = (RelativeLayout) findViewById(R.id.parentLayout);
		Log.d("size------", Integer.toString(songNames.size()));
		// Removes the first entry exactly equal to this string, if present, before the list
		// reaches the adapter.
		if (songNames.contains("M Analytics"))
			songNames.remove("M Analytics");
		adapter = new SongListAdapter(songNames, context);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{

				Intent myIntent = new Intent(Home.this, MainActivity.class);
				// The position becomes MainActivity's start index into the three arrays sent
				// alongside it.
				myIntent.putExtra("ExtraIntent", position);
				myIntent.putExtra("SongList", songResIds);
				myIntent.putExtra("WallpaperList", wallpaperResIds);
				myIntent.putExtra("SongNameArray", songTitles);
				Home.this.startActivity(myIntent);
				// Must follow startActivity so the slide animations apply to this transition.
				Home.this.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
			}
		});
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		mediaPlayer.release();
	}

	@Override
	public void onBackPressed()
	{
		// The player is released before super so it is freed even though the activity finishes.
		mediaPlayer.release();
		super.onBackPressed();
	}

	// Builds display names from the raw resource field names, skipping the last field
	public ArrayList<String> loadPlaylist()
	{
		songNames = new ArrayList<String>();
		Field[] listOfItems = R.raw.class.getFields();
		for (int i = 0; i < listOfItems.length - 1; i++)
		{
			String name = listOfItems[i].getName().substring(2);
			Log.d(logTag, "getPlayList: " + listOfItems[i].getName());
			songNames.add(Character.toUpperCase(name.charAt(0)) + name.substring(1));
		}
		Log.d("my----------", "SongList Size :" + songNames.size() + songNames.get(7));
		return songNames;
	}

	/**
	 * Reads the int value of every public field of R.drawable. Because the fields are static,
	 * getInt ignores its object argument. A field that is not an int would throw
	 * IllegalArgumentException, which onCreate catches.
	 */
	public ArrayList<Integer> loadResourceIds() throws IllegalAccessException
	{
		ArrayList<Integer> myList = new ArrayList<Integer>();
		Field[] listOfItems = R.drawable.class.getFields();
		for (int i = 0; i < listOfItems.length; i++)
		{
			myList.add(listOfItems[i].getInt(listOfItems[i]));
		}
		return myList;
	}
}
