// Stand-in for an outside permission-request library (not served under this name):
// b.a(activity).a(permissions...).a(listener).a() checks the permissions. Those that want a
// rationale go to the listener first, and its token goes on; the denied ones are asked of the
// platform, then the listener gets a report of what is granted.
package com.karumi.dexter;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.karumi.dexter.a.e;

import java.util.ArrayList;
import java.util.List;

public class b {
    private static final int REQUEST_CODE = 42;

    private final Activity activity;
    private String[] permissions = new String[0];
    private com.karumi.dexter.a.a.b listener;

    private b(Activity activity) {
        this.activity = activity;
    }

    public static b a(Activity activity) {
        return new b(activity);
    }

    public b a(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public b a(com.karumi.dexter.a.a.b listener) {
        this.listener = listener;
        return this;
    }

    public void a() {
        final List<String> denied = denied();
        List<e> rationale = new ArrayList<>();
        for (String permission : denied) {
            if (activity.shouldShowRequestPermissionRationale(permission)) {
                rationale.add(new e(permission));
            }
        }
        k token = new k(() -> {
            if (!denied.isEmpty()) {
                android.support.v4.app.ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), REQUEST_CODE);
            }
            listener.a(new i(denied()));
        });
        if (rationale.isEmpty()) {
            token.a();
        } else {
            listener.a(rationale, token);
        }
    }

    private List<String> denied() {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (android.support.v4.content.ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }
}
