/*
 * Wraps a spinner ProgressDialog reading "Loading..." that appears as soon as the object is
 * constructed and goes away when OffProgressBar is called.
 */
package com.dornetec.kristabApp;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.ProgressBar;


public class ProgressBarClass extends ProgressBar
{
    // Progressbar attributes
    private ProgressDialog progressBar_Dialog;

    /**
     * The dialog cannot be cancelled by the user, so whoever creates this object must call
     * OffProgressBar to remove it.
     */
    public ProgressBarClass(Context context)
    {
        super(context);
        ApplicaitonClass.crashlyticsLog("ProgressBarClass","ProgressBarClass","");
        progressBar_Dialog = new ProgressDialog(context);
        progressBar_Dialog.setMessage("Loading...");
        progressBar_Dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressBar_Dialog.setCancelable(false);
        progressBar_Dialog.hide();
        progressBar_Dialog.show();
    }

    /**
     * Does nothing unless the dialog is currently showing. Any exception is logged rather than
     * thrown.
     */
    public void OffProgressBar()
    {
        ApplicaitonClass.crashlyticsLog("ProgressBarClass","OffProgressBar","");
        try {
            if (progressBar_Dialog != null && progressBar_Dialog.isShowing()) {
                progressBar_Dialog.dismiss();
                progressBar_Dialog.hide();
                progressBar_Dialog.cancel();
            }
        }
        catch(Exception ex) {Crashlytics.logException(ex);}
    }
}
