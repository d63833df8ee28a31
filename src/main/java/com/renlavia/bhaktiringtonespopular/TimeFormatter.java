/*
 * Converts millisecond values to clock text and between positions and whole percents, truncating
 * to whole seconds first.
 */
package com.renlavia.bhaktiringtonespopular;

public class TimeFormatter
{
    public String formatDuration(long durationMillis)
    {
        int hours = (int) (durationMillis / 3600000);
        int minutes = (int) (durationMillis % 3600000) / 60000;
        int seconds = (int) ((durationMillis % 3600000 % 60000) / 1000);
        // Example: 3725000 ms gives hours 1, minutes 2 and seconds 5, so the result is "1:2:05";
        // minutes are never zero-padded, and "0:07" shows 7000 ms.
        String hoursString = (hours > 0) ? hours + ":" : "";
        String secondString = seconds < 10 ? "0" + seconds : Integer.toString(seconds);
        String minutestring = Integer.toString(minutes);
        return hoursString + minutestring + ":" + secondString;
    }

    public int computeProgressPercent(long current, long total)
    {
        Double progressDouble = 0d;
        // A total under 1000 ms gives totalSec 0; the division then yields infinity or NaN, which
        // intValue turns into Integer.MAX_VALUE or 0.
        int currentSec = (int) (current / 1000);
        int totalSec = (int) (total / 1000);
        progressDouble = (double) currentSec / (double) totalSec * 100;
        return progressDouble.intValue();
    }

    public int scaleByPercent(int percent, int amount)
    {
        // Example: percent 50 and amount 125500 give 125 seconds, then 62.5, cut to 62, returning
        // 62000.
        amount = amount / 1000;
        double scaledAmount = (percent / 100.0) * amount;
        return ((int) scaledAmount) * 1000;
    }
}
