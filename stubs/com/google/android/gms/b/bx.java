// Plain stand-in for the ads SDK's signal collector base that bw extends: it builds signals from
// what it is given (advertising id, touch events, stack); it loads no signal code and uses no
// network.
package com.google.android.gms.b;

import android.content.Context;
import android.view.MotionEvent;

import java.util.List;
import java.util.concurrent.Callable;

public abstract class bx extends bv {
    private static cy state;

    /** The second argument is unused by this stand-in. */
    protected bx(Context context, String value) {
        super(context);
    }

    /** Sets up the state that all collectors share, once. */
    protected static synchronized void a(Context context, boolean advertisingIdOnly) {
        if (state == null) {
            state = new cy(advertisingIdOnly);
        }
    }

    protected abstract void a(cy state, be.a result, bc.a request);

    protected abstract List<Callable<Void>> b(cy state, be.a result, bc.a request);

    /** Runs the tasks in order; one that fails does not stop the others. */
    protected void a(List<Callable<Void>> tasks) {
        for (Callable<Void> task : tasks) {
            try {
                task.call();
            } catch (Exception ex) {
                // The signal goes on without it.
            }
        }
    }

    @Override
    protected be.a a(Context context, bc.a request) {
        be.a result = new be.a();
        a(state, result, request);
        return result;
    }

    /** The event's position in pixels (d, g) and, where the density is known, in dp (e, h). */
    @Override
    protected cz a(MotionEvent event) throws ce {
        cz sample = new cz();
        sample.d = (long) event.getX();
        sample.g = (long) event.getY();
        if (k != null) {
            sample.e = (long) (event.getX() / k.density);
            sample.h = (long) (event.getY() / k.density);
        }
        return sample;
    }

    /** The depth of the stack. */
    @Override
    protected long a(StackTraceElement[] stackTrace) throws ce {
        return stackTrace.length;
    }
}
