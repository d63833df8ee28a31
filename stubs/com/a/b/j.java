// Stand-in for an outside image-loading library that no registry serves under this name: j.a(context)
// gives the loader, b(url) a request for that URL (see com.a.b.b.b.a.a_2).
package com.a.b;

import android.content.Context;

import com.a.b.b.b.a.a_2;

public class j {
    private static final j LOADER = new j();

    public static j a(Context context) {
        return LOADER;
    }

    public a_2 b(String url) {
        return new a_2(url);
    }
}
