/*
 * Starts Home and checks its song list: fourteen rows, each showing the drawable named after its
 * position and a title in word case. A tap on a row starts MainActivity with the tapped index and
 * three parallel arrays of songs, wallpapers and upper-case names, all indexed alike, and queues
 * slide animations.
 */
package com.renlavia.bhaktiringtonespopular;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest
{
    @Test
    public void listsTheFourteenSongsWithTheirImagesAndATapOpensThePlayer()
    {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        ListView list = home.findViewById(R.id.ListView);
        ListAdapter adapter = list.getAdapter();
        assertEquals(14, adapter.getCount());
        // Row i must show drawable list(i+1), looked up by name, so row 0 uses list1 and row 13
        // uses list14; a missing drawable gives id 0 and fails the match.
        for (int i = 0; i < 14; i++)
        {
            // Passing null as convertView makes the adapter build each row afresh.
            View row = adapter.getView(i, null, list);
            assertEquals(home.getResources().getIdentifier("list" + (i + 1), "drawable", home.getPackageName()),
                    shadowOf(((ImageView) row.findViewById(R.id.listImage)).getDrawable()).getCreatedFromResId());
        }
        // The list shows names in word case, while the intent below carries them in upper case;
        // row 4, for example, is sent as MAHAMRITYUNJAYA MANTRA.
        assertEquals("Vakrtund Mahakay", ((TextView) adapter.getView(0, null, list).findViewById(R.id.text1)).getText().toString());
        assertEquals("Ambe Tu H Jagdambe Kali", ((TextView) adapter.getView(9, null, list).findViewById(R.id.text1)).getText().toString());
        assertEquals("Hariom Namo Narayan", ((TextView) adapter.getView(13, null, list).findViewById(R.id.text1)).getText().toString());

        // Only the position matters for what is checked here, so a null view and id 0 are enough.
        list.performItemClick(null, 4, 0);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(4, intent.getIntExtra("ExtraIntent", -1));
        // Index 4 in every array refers to the tapped song, so position n pairs with raw file e_
        // for row 4 and wallpaper new_bg(n+1).
        assertEquals(R.raw.e_mahamrityunjaya_mantra, intent.getIntArrayExtra("SongList")[4]);
        assertEquals(R.drawable.new_bg5, intent.getIntArrayExtra("WallpaperList")[4]);
        assertEquals("MAHAMRITYUNJAYA MANTRA", intent.getStringArrayExtra("SongNameArray")[4]);
        assertEquals(R.anim.slide_in, shadowOf(home).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.slide_out, shadowOf(home).getPendingTransitionExitAnimationResourceId());
    }
}
