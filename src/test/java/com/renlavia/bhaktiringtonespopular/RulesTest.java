/*
 * Checks pure helpers without Robolectric: duration text, progress and seek arithmetic in whole
 * seconds, and the word capitalising used for song names.
 */
package com.renlavia.bhaktiringtonespopular;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RulesTest
{
    private final TimeFormatter formatter = new TimeFormatter();

    @Test
    public void durationsShowHoursOnlyWhenThereAreAnyAndPadSeconds()
    {
        // 3725000 ms is 3725 s, or 1 h 2 min 5 s; minutes go unpadded once hours appear, and
        // seconds always take two digits.
        assertEquals("1:2:05", formatter.formatDuration(3725000));
        assertEquals("1:05", formatter.formatDuration(65000));
    }

    @Test
    public void progressAndSeekWorkInWholeSeconds()
    {
        // 30500 ms drops to 30 whole seconds, a quarter of 120, so the progress is 25; 25% of
        // 120000 ms seeks to 30000.
        assertEquals(25, formatter.computeProgressPercent(30500, 120000));
        assertEquals(30000, formatter.scaleByPercent(25, 120000));
    }

    @Test
    public void songNamesCapitalizeWordsAfterWhitespaceOnly()
    {
        // The double space stays as it is, and the letter after a hyphen stays lower case.
        assertEquals("Om Namah  Shivay", SongListAdapter.capitalizeWords("om namah  shivay"));
        assertEquals("A-b", SongListAdapter.capitalizeWords("a-b"));
    }
}
