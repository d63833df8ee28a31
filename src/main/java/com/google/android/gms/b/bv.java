/*
 * Accumulates touch statistics in counters and in a list of recent up events, and builds a result
 * string through abstract hooks that subclasses implement. Every public string method funnels into
 * one private method. The view path sets a flag so the next motion event first zeroes all counters
 * and recycles the stored events. Failures come back as numeric code strings: 5 for a null or
 * empty result, 7 for a missing algorithm or encoding, and 3 for anything else.
 */
package com.google.android.gms.b;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.LinkedList;

public abstract class bv implements bu {
   /**
    * Counts cancel events; c counts down events, d counts move samples, and e counts up events.
    */
   protected long f = 0L;
   protected long c = 0L;
   protected boolean j;
   protected DisplayMetrics k;
   protected MotionEvent lastUpEvent;
   /**
    * Holds copies of at most six up events; adding a seventh removes and recycles the oldest.
    */
   protected LinkedList<MotionEvent> b = new LinkedList<>();
   private boolean clearOnNextEvent = false;
   protected long g = 0L;
   protected long h = 0L;
   protected long i = 0L;
   protected long d = 0L;
   protected long e = 0L;

   protected bv(Context context) {
      this.j = false;

      // Any failure is swallowed and leaves k null, so zza(int, int, int) stores no up event and
      // b(cz) returns false.
      try {
         bi.a();
         this.k = context.getResources().getDisplayMetrics();
      } catch (Throwable ex) {
      }

   }

   private String a(Context context, String value, boolean fromView, View view, byte[] bytes) {
      bc.a request = null;
      // A null, empty or unparsable byte array leaves request null, and the hook still receives
      // that null.
      if(bytes != null && bytes.length > 0) {
         try {
            request = bc.a.a(bytes);
         } catch (ec ex) {
         }
      }

      be.a result;
      try {
         if(fromView) {
            result = this.a(context, view);
            this.clearOnNextEvent = true;
         } else {
            result = this.a(context, request);
         }

         // A result whose f() is 0 is treated like null; otherwise bi.a gets the inverse of the
         // a(boolean) gate as its third argument.
         return result != null && result.f() != 0?bi.a(result, value, !a(fromView)):Integer.toString(5);
      } catch (NoSuchAlgorithmException ex) {
         return Integer.toString(7);
      } catch (UnsupportedEncodingException ex) {
         return Integer.toString(7);
      } catch (Throwable ex) {
         return Integer.toString(3);
      }
   }

   private static boolean a(cz sample) {
      return sample != null && sample.d != null && sample.g != null;
   }

   private static boolean a(boolean fromView) {
      // Returns true whenever the bJ flag is off; with it on, returns true only when the bP flag
      // is on and the call came from the view path.
      return !im.bJ.c().booleanValue()?true:im.bP.c().booleanValue() && fromView;
   }

   private boolean b(cz sample) {
      return this.k != null && sample != null && sample.e != null && sample.h != null;
   }

   protected abstract long a(StackTraceElement[] stackTrace) throws ce;

   protected abstract be.a a(Context context, View view);

   protected abstract be.a a(Context context, bc.a request);

   protected abstract cz a(MotionEvent event) throws ce;

   public String a(Context context, String value) {
      return this.zza(context, value, null);
   }

   public String a(Context context, byte[] bytes) {
      // Throws only when da.b() and the bO flag are both true; zzb applies the same check.
      if(da.b() && im.bO.c().booleanValue()) {
         throw new IllegalStateException("The caller must not be called from the UI thread.");
      } else {
         return this.a(context, null, false, null, bytes);
      }
   }

   @Override
   public String zza(Context context, String value, View view) {
      return this.a(context, value, true, view, null);
   }

   @Override
   public void zza(int x, int y, int eventTime) {
      // A stored up event is recycled with the list, not here.
      if(this.lastUpEvent != null && !this.b.contains(this.lastUpEvent)) {
         this.lastUpEvent.recycle();
      }

      if(this.k != null) {
         // Builds an up event with downTime 0, scaling x and y by screen density.
         this.lastUpEvent = MotionEvent.obtain(0L, eventTime, MotionEvent.ACTION_UP, x * this.k.density, y * this.k.density, 0.0F, 0.0F, 0, 0.0F, 0.0F, 0, 0);
      } else {
         this.lastUpEvent = null;
      }

      this.j = false;
   }

   @Override
   public void zza(MotionEvent event) {
      // Set by the view path, so the counters restart from the first event after each view-based
      // result.
      if(this.clearOnNextEvent) {
         this.f = 0L;
         this.e = 0L;
         this.d = 0L;
         this.c = 0L;
         this.g = 0L;
         this.i = 0L;
         this.h = 0L;
         Iterator<MotionEvent> iterator = this.b.iterator();

         while(iterator.hasNext()) {
            MotionEvent recent = iterator.next();
            recent.recycle();
         }

         this.b.clear();
         this.lastUpEvent = null;
         this.clearOnNextEvent = false;
      }

      switch(event.getAction()) {
      case MotionEvent.ACTION_DOWN:
         ++this.c;
         break;
      case MotionEvent.ACTION_UP:
         this.lastUpEvent = MotionEvent.obtain(event);
         this.b.add(this.lastUpEvent);
         // Caps the list at six, keeping lastUpEvent as its newest entry.
         if(this.b.size() > 6) {
            this.b.remove().recycle();
         }

         ++this.e;

         try {
            // Overwrites rather than adds; if the hook throws ce, g keeps its earlier value.
            this.g = this.a((new Throwable()).getStackTrace());
         } catch (ce ex) {
         }
         break;
      case MotionEvent.ACTION_MOVE:
         // Counts batched history too: a move carrying 3 historical samples adds 4.
         this.d += event.getHistorySize() + 1;

         try {
            cz sample = this.a(event);
            // Adds only when both fields of the sample are set; i also needs display metrics.
            if(a(sample)) {
               this.h += sample.d + sample.g;
            }

            if(this.b(sample)) {
               this.i += sample.e + sample.h;
            }
         } catch (ce ex) {
         }
         break;
      case MotionEvent.ACTION_CANCEL:
         ++this.f;
      }

      // Set after every event, while zza(int, int, int) resets it to false.
      this.j = true;
   }

   @Override
   public String zzb(Context context) {
      if(da.b() && im.bO.c().booleanValue()) {
         throw new IllegalStateException("The caller must not be called from the UI thread.");
      } else {
         return this.a(context, null, false, null, null);
      }
   }
}
