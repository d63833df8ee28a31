/*
 * Checks app-wide setup under Robolectric. The Application named in the manifest must be
 * BhaktiApplication, and it must have configured ACRA to mail crash reports, show the
 * crash_toast_text toast, and install its ErrorReporter as the default uncaught-exception handler.
 * TransparentDialog, built on a started Home, must refuse cancel, use a transparent window
 * background and inflate the layout passed to it.
 */
package com.renlavia.bhaktiringtonespopular;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import org.acra.ACRA;
import org.acra.ErrorReporter;
import org.acra.ReportingInteractionMode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest
{
    @Test
    public void theApplicationSetsUpCrashReportsByMailWithAToast()
    {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BhaktiApplication);
        assertEquals("crash-reports@mail.example", ACRA.getConfig().mailTo());
        assertEquals(ReportingInteractionMode.TOAST, ACRA.getConfig().mode());
        assertEquals(R.string.crash_toast_text, ACRA.getConfig().resToastText());
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof ErrorReporter);
    }

    @Test
    public void transparentDialogIsNotCancelableAndShowsItsLayout()
    {
        // A real, set-up activity supplies the dialog's window; the splash layout is passed so
        // that splashGifImage can be found in the inflated dialog.
        TransparentDialog dialog = new TransparentDialog(Robolectric.buildActivity(Home.class).setup().get(), R.layout.splash_layout);
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) dialog.getWindow().getDecorView().getBackground()).getColor());
        assertNotNull(dialog.findViewById(R.id.splashGifImage));
    }
}
