/*
 * Shows short toasts one at a time: each call cancels the toast it last showed before showing the
 * new one.
 */
package com.dornetec.kristabApp;

import android.content.Context;
import android.widget.Toast;

public class ToastClass
{
    Toast toastobject;
    public void ToastCalled(Context context,String ToastMessage)
    {
        if(toastobject!=null)
        {
            toastobject.cancel();
        }
        toastobject = Toast.makeText(context, ToastMessage, Toast.LENGTH_SHORT) ;
        toastobject.show();
    }

}
