// Stand-in for an outside SDK's start call (not served under this name): it records each app id it
// is started with; no network.
package com.b.a;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class v {
    public static final List<String> startedAppIds = new CopyOnWriteArrayList<>();

    public static void a(Context context, String appId) {
        startedAppIds.add(appId);
    }
}
