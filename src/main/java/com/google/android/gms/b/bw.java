/*
 * Subclass created with an empty second argument whose view hook yields a null result, which bv's
 * private method turns into code 5. When the state's h() is true, stored advertising-id info is
 * copied into the result once and then dropped. Otherwise the tasks built by b are passed to
 * a(List).
 */
package com.google.android.gms.b;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class bw extends bx {
   private static final String s = bw.class.getSimpleName();
   private AdvertisingIdClient.Info t;

   protected bw(Context context) {
      super(context, "");
   }

   /**
    * Calls the static a(Context, boolean) with true before constructing the instance.
    */
   public static bw a(Context context) {
      a(context, true);
      return new bw(context);
   }

   @Override
   protected be.a a(Context context, View view) {
      return null;
   }

   public String a(String first, String second) {
      return bi.a(first, second, true);
   }

   public void a(AdvertisingIdClient.Info info) {
      this.t = info;
   }

   @Override
   protected void a(cy state, be.a result, bc.a request) {
      if(state.h()) {
         if(this.t != null) {
            String id = this.t.getId();
            if(!TextUtils.isEmpty(id)) {
               // The id is set only when non-empty; the info is cleared afterwards either way, so
               // a second call adds nothing until a(Info) runs again.
               result.aa = da.a(id);
               result.ab = 5;
               result.ac = this.t.isLimitAdTrackingEnabled();
            }

            this.t = null;
         }

      } else {
         this.a(this.b(state, result, request));
      }
   }

   @Override
   protected List<Callable<Void>> b(cy state, be.a result, bc.a request) {
      List<Callable<Void>> tasks = new ArrayList<>();
      // Returns an empty list when state.c() is null, so no task is queued.
      if(state.c() != null) {
         int value = state.r();
         tasks.add(new dk(state, cc.p(), cc.q(), result, value, 24));
      }

      return tasks;
   }
}
