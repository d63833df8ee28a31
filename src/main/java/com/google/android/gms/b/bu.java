/*
 * Declares entry points that take raw coordinates or motion events and return strings built from a
 * context or view.
 */
package com.google.android.gms.b;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public interface bu {
   String zza(Context context, String value, View view);

   void zza(int x, int y, int eventTime);

   void zza(MotionEvent event);

   String zzb(Context context);
}
