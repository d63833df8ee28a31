/*
 * Supplies list rows for a list of song names, each row showing a readable title and an image
 * chosen by its position. The title replaces underscores with spaces and capitalizes each word, so
 * "om_namah_shivaya" becomes "Om Namah Shivaya". A ViewHolder stored as the row's tag keeps the
 * two child views, so recycled rows skip the findViewById lookups.
 */
package com.renlavia.bhaktiringtonespopular;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class SongListAdapter extends BaseAdapter
{
    private LayoutInflater inflater;
    private Context context;
    private ArrayList<String> songs;
    /**
     * Scratch values rewritten on every getView call; they hold no state between rows.
     */
    private String rawName;
    private String displayName;


    public SongListAdapter(ArrayList<String> songs, Context context)
    {
        this.inflater = LayoutInflater.from(context);
        this.songs = songs;
        // Calls size() right away, so a null list throws here instead of at the first getCount.
        Log.i("", "Inside Adapter ArrayList" + songs.size());
        this.context = context;

    }


    @Override
    public int getCount()
    {
        return songs.size();
    }

    @Override
    public Object getItem(int position)
    {
        return songs.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup)
    {
        ViewHolder holder;

        // Inflates only when the list passes no recycled row; a reused row already carries its
        // holder tag.
        if (view == null)
        {
            view = inflater.inflate(R.layout.songlist_layout, null);
            holder = new ViewHolder();
            holder.title = (TextView) view.findViewById(R.id.text1);
            holder.imageView = (ImageView)view.findViewById(R.id.listImage);
            view.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) view.getTag();
        }

        rawName = songs.get(position);
        displayName = rawName.replaceAll("_", " ");
        holder.title.setText(capitalizeWords(displayName));

        // The list has 17 entries, with list14 filling the last four, and position indexes it
        // directly, so rows 0 to 16 get an image.
        ArrayList<Integer> imgList = new ArrayList<Integer>();
        imgList.add(R.drawable.list1);
        imgList.add(R.drawable.list2);
        imgList.add(R.drawable.list3);
        imgList.add(R.drawable.list4);
        imgList.add(R.drawable.list5);
        imgList.add(R.drawable.list6);
        imgList.add(R.drawable.list7);
        imgList.add(R.drawable.list8);
        imgList.add(R.drawable.list9);
        imgList.add(R.drawable.list10);
        imgList.add(R.drawable.list11);
        imgList.add(R.drawable.list12);
        imgList.add(R.drawable.list13);
        imgList.add(R.drawable.list14);
        imgList.add(R.drawable.list14);
        imgList.add(R.drawable.list14);
        imgList.add(R.drawable.list14);

        holder.imageView.setImageResource(imgList.get(position));

        return view;
    }


    class ViewHolder
    {
        TextView title;
        ImageView imageView;

    }

    /**
     * Uppercases each letter that starts the string or follows whitespace. Any other non-letter
     * clears the flag, so "hare-krishna" becomes "Hare-krishna" and "don't" keeps its lowercase t.
     * Letters already uppercase stay as they are.
     */
    public static String capitalizeWords(String str)
    {
        {
            char[] ch = str.toCharArray();
            boolean wasWhiteSpace = true;

            for (int c = 0; c < ch.length; c++)
            {
                if (Character.isLetter(ch[c]))
                {
                    if (wasWhiteSpace)
                    {
                        ch[c] = Character.toUpperCase(ch[c]);
                    }

                    wasWhiteSpace = false;

                }
                else
                {
                    wasWhiteSpace = Character.isWhitespace(ch[c]);
                }

            }
            return new String(ch);
        }
    }
}
