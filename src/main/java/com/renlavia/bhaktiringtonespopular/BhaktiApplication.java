/*
 * Registers ACRA crash reporting as soon as the application process is created, so crashes from
 * either activity are reported with a toast.
 */
package com.renlavia.bhaktiringtonespopular;

import android.app.Application;

import org.acra.ACRA;
import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;

@ReportsCrashes(mailTo = "crash-reports@mail.example", mode = ReportingInteractionMode.TOAST, resToastText = R.string.crash_toast_text)

public class BhaktiApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		ACRA.init(this);
	}
}
