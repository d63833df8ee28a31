/*
 * Dialog that shows the given layout on a transparent window background and cannot be dismissed by
 * the back key or an outside touch.
 */
package com.renlavia.bhaktiringtonespopular;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;

public class TransparentDialog extends Dialog
{
    public TransparentDialog(Context context, int layout)
    {
        super(context);
        setContentView(layout);
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }

}
