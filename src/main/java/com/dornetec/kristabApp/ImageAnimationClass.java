/*
 * Shows a brand-filtered slideshow of Base64-encoded images from the e-detailing service, and
 * offers an SMS for the selected brand. onCreate starts a MethodExecutor request. On success the
 * JSON fills the brand spinner and a copy is saved offline on a background thread. With no
 * connection, the saved copy is parsed instead. Choosing a brand decodes all its images into
 * bitmaps; swipes and the NEXT/PREVIOUS buttons then move imageIndex through them, relabel the
 * buttons and hide the spinner between the first and last image. jsonResponseData,
 * brandsSelectedString and imageIndex carry state between these steps.
 */
package com.dornetec.kristabApp;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.dornetec.kristabApp.JsonServices.EBillGetService;

import java.util.ArrayList;

public class ImageAnimationClass extends Activity implements MethodExecutor.TaskDelegate {

    ImageView imageAnim;
    Button nextButton, previousButton;
    Spinner brandsSpinner;

    /**
     * imagesDataArray holds Base64 strings and imagesBytesArray the decoded bitmaps in the same
     * order; brandsListArray holds the spinner entries, with the placeholder at position 0.
     */
    ArrayList imagesDataArray = new ArrayList(),  imagesBytesArray = new ArrayList(), brandsListArray = new ArrayList();
    String brandsSelectedString = "", jsonResponseData = "";

    /**
     * Position in imagesBytesArray of the image on screen; reset to 0 whenever a brand's images
     * are loaded.
     */
    int imageIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.animation_layout);

        TextView TopTitle = (TextView)findViewById(R.id.TopTitle);
        // The launching Intent must carry extras with a "page" string, which becomes the title.
        TopTitle.setText(getIntent().getExtras().getString("page").toString());

        imageAnim = (ImageView)findViewById(R.id.imageAnim);
        nextButton = (Button)findViewById(R.id.nextButton);
        previousButton = (Button)findViewById(R.id.previousButton);

        // The SMS button is shown only when the flag equals exactly 1.
        if(ApplicaitonClass.isSMSRequired != 1)
        {
            findViewById(R.id.smsButton).setVisibility(View.GONE);
        }

        imageAnim.setOnTouchListener(new View.OnTouchListener() {
            // Kept as listener fields so the down position survives until the matching up event.
            int upX ,downX;
            @Override
            public boolean onTouch(View ww, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {  // capture initial touch position
                    downX = (int) event.getX();
                    return true;
                }
                else if (event.getAction() == MotionEvent.ACTION_UP)
                {
                    // compare with the position where the swipe ended
                    upX = (int) event.getX();

                    // Example: down at x=50 and up at x=200 gives 150 > 100, so the previous image
                    // is shown; moves of 100 px or less change nothing but still consume the
                    // event.
                    if(upX - downX > 100) // right swipe
                    {
                        System.out.print("Swife Right");
                        previousImageSlide();
                    }
                    else if(downX - upX > 100)
                    {
                        // A move of more than 100 px to the left advances one image.
                        System.out.print("Swife Left");
                        nextImageSlide();
                    }

                    return true;
                }

                // Other actions, such as moves and cancels, are left unconsumed.
                return false;
            }
        });

        // The request starts at once; the screen is filled later by one of the two delegate
        // callbacks.
        getEBilMethodInfo();

    }

    private void spinnerBaseAdapter(ArrayList namesArray,Spinner spin)
    {
        SpinnerAdapter adapter = new SpinnerAdapter(this, namesArray);
        spin.setAdapter(adapter);
    }


    private void getEBilMethodInfo()
    {
        MethodExecutor methodExecutor = new MethodExecutor(this);
        methodExecutor.setDelegate(this);
        EBillGetServiceMethodInfo eBillGetServiceMethodInfo = new EBillGetServiceMethodInfo(ApplicaitonClass.loginID);
        methodExecutor.execute(eBillGetServiceMethodInfo);
    }

    @Override
    public void onTaskFisnishGettingData(String result) {
        ApplicaitonClass.crashlyticsLog("ImageAnimationClass","onTaskFisnishGettingData","");
        // The response is parsed and shown first, then stored as the offline copy that the
        // no-connection path reads.
        getAllBrandsData(result);
        CreateEDetalingFile(result);

        System.out.print(result);
    }

    @Override
    public void onTaskNoInternetConnection(String link, String reqestBodyData)
    {
        // Reads the copy stored by CreateEDetalingFile after an earlier successful fetch.
        getEDetailingData();
    }


    private void getEDetailingData()
    {
        ApplicaitonClass.crashlyticsLog("ImageAnimationClass","getEDetailingData","");
        OfflineFiles storeOfflineFiles = new OfflineFiles(this);
        jsonResponseData = storeOfflineFiles.getEDetalingData();

        getAllBrandsData(jsonResponseData);
    }


    public void CreateEDetalingFile(final String filedata)
    {
        ApplicaitonClass.crashlyticsLog("ImageAnimationClass","CreateEDetalingFile","");

        final OfflineFiles storeOfflineFiles = new OfflineFiles(this);

        // The file write runs on a background thread and may finish after this method returns.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                storeOfflineFiles.StoreEDetailingData(filedata);
            }
        });
    }

    private void getAllBrandsData(String jsonResponse)
    {
        ApplicaitonClass.crashlyticsLog("ImageAnimationClass","getAllBrandsData","");

        // The placeholder takes position 0, which the selection listener maps to an empty brand.
        brandsListArray.add("SELECT BRAND");

        jsonResponseData = jsonResponse;
        EBillGetService eBillGetService = new EBillGetService();
        eBillGetService.getBrandsList(jsonResponse);
        brandsListArray.addAll(eBillGetService.brandsListArray);

        brandsSpinner = (Spinner)findViewById(R.id.brandsSpinner);
        // Id 1 is how the selection listener recognises this spinner.
        brandsSpinner.setId(1);
        brandsSpinner.setOnItemSelectedListener(onItemSelectedListener);
        spinnerBaseAdapter(brandsListArray,brandsSpinner);


        // Opens the dropdown straight away so the user picks a brand before any images load.
        brandsSpinner.performClick();
    }

    private AdapterView.OnItemSelectedListener onItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        int count = 0;
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            // Setting the adapter fires one initial selection callback; count skips that first
            // call so only choices the user makes load images.
            if(count > 0)
            {
                Spinner spinner = (Spinner) parent;
                int spinnerID = spinner.getId();
                ApplicaitonClass.crashlyticsLog("ImageAnimationClass","onItemSelectedListener","");
                try {
                    if (spinnerID == 1) {
                        // position indexes brandsListArray, placeholder included. Picking position
                        // 0 later clears the selected brand.
                        brandsSelectedString = position > 0 ? brandsListArray.get(position).toString() : "";
                        getAllImagesData();
                    }
                }
                catch (Exception ex){
                    Crashlytics.logException(ex);
                }
            }
            count ++;
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            // Another interface callback
        }

    };

    private void getAllImagesData()
    {
        ApplicaitonClass.crashlyticsLog("ImageAnimationClass","getAllImagesData","");
        // Both lists and the index are reset so a new brand's images never mix with the previous
        // brand's.
        imagesBytesArray.clear();
        imagesDataArray.clear();
        imageIndex = 0;
        EBillGetService eBillGetService = new EBillGetService();
        // Passes the stored JSON and the chosen brand name, or an empty string for the
        // placeholder.
        eBillGetService.getVisitType(jsonResponseData,brandsSelectedString);
        imagesDataArray.addAll(eBillGetService.imagesDataArray);

        if(nextButton != null)
            nextButton.setText("NEXT");
        if(previousButton != null) {
            previousButton.setText("PREVIOUS");
            previousButton.setVisibility(View.GONE);
        }

        // Cleared first so an empty result leaves the view blank rather than showing the previous
        // brand.
        imageAnim.setImageBitmap(null);
        if(imagesDataArray.size() > 0)
        {
            decodeImageString();
            // Example: three images hide the spinner until the last one is reached; a single image
            // labels Next as Done and keeps the spinner visible.
            if(imagesDataArray.size() > 1)
                brandsSpinner.setVisibility(View.GONE);
            else if(nextButton != null)
                nextButton.setText("Done");
        }
    }


    private void decodeImageString()
    {
        ApplicaitonClass.crashlyticsLog("ImageAnimationClass","decodeImageString","");
        for(int i = 0 ; i < imagesDataArray.size() ; i ++)
        {
            // Every image is decoded up front; decodeByteArray returns null for undecodable bytes,
            // and that null is stored and shows as a blank image.
            byte[] decodedString = Base64.decode(imagesDataArray.get(i).toString(), Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

            imagesBytesArray.add(decodedByte);
        }

        // imageIndex was reset to 0 by the caller, so the first image is shown.
        imageAnim.setImageBitmap((Bitmap) imagesBytesArray.get(imageIndex));
    }

    public void nextButtonAction(View view)
    {
        // Keeps the tapped button so swipe-driven paging can relabel it later.
        nextButton = (Button)view;
        nextImageSlide();
    }

    private void nextImageSlide()
    {
        ApplicaitonClass.crashlyticsLog("ImageAnimationClass","nextImageSlide","");

        // Advances only when another image follows; on the last image this does nothing. Example:
        // with three images, index 1 becomes 2, which is the last, so Next reads Done and the
        // spinner reappears.
        if(imagesBytesArray.size() > imageIndex + 1) {
            brandsSpinner.setVisibility(View.GONE);
            imageIndex++;
            if (imagesBytesArray.size() > imageIndex) {
                // The image slides in from the right: translationX animates from the view's width
                // to 0 over 500 ms.
                ObjectAnimator mover = ObjectAnimator.ofFloat(imageAnim, View.TRANSLATION_X, imageAnim.getWidth() * 1, 0);
                mover.setDuration(500);
                mover.start();
                imageAnim.setImageBitmap((Bitmap) imagesBytesArray.get(imageIndex));


                if (previousButton != null) {
                    previousButton.setText("PREVIOUS");
                    previousButton.setVisibility(View.VISIBLE);
                }
            }

            if (imagesBytesArray.size() == imageIndex + 1) {
                nextButton.setText("Done");
                brandsSpinner.setVisibility(View.VISIBLE);
            }
        }
    }

    public void previousButtonAction(View view)
    {
        previousButton = (Button)view;
        previousImageSlide();
    }

    private void previousImageSlide()
    {
        // Nothing has been loaded before the brand spinner exists, so there is nothing to page
        // back through.
        if(brandsSpinner == null)
            return;
        brandsSpinner.setVisibility(View.GONE);

        ApplicaitonClass.crashlyticsLog("ImageAnimationClass","previousImageSlide","");
        // Decremented before checking; stepping back from the first image gives -1, which the
        // block below clamps to 0.
        imageIndex --;

        if(imagesBytesArray.size() > imageIndex)
        {
            if(nextButton != null) {
                nextButton.setText("NEXT");
            }
        }

        // Going back past the first image hides Previous and shows the spinner again so another
        // brand can be chosen.
        if(imageIndex < 0)
        {
            imageIndex = 0;
            previousButton.setText("Done");
            previousButton.setVisibility(View.GONE);
            brandsSpinner.setVisibility(View.VISIBLE);
        }

        // No slide animation when landing on index 0, including the clamped case.
        if(imageIndex != 0) {
            ObjectAnimator mover = ObjectAnimator.ofFloat(imageAnim, View.TRANSLATION_X, imageAnim.getWidth() * -1, 0);
            mover.setDuration(500);
            mover.start();
        }

        // Guards the case where no images were decoded, since get(0) on an empty list would throw.
        if(imagesBytesArray.size() != 0)
            imageAnim.setImageBitmap((Bitmap) imagesBytesArray.get(imageIndex));
    }

    public void sendSMSButtonAction(View view)
    {
        // An empty string means no brand was chosen, including the placeholder at position 0.
        if(brandsSelectedString.length() != 0)
            smsSendingAlert();
        else
            Toast.makeText(this, "SELECT BRAND", Toast.LENGTH_LONG).show();
    }


    private void smsSendingAlert()
    {
        ApplicaitonClass.crashlyticsLog("ImageAnimationClass","smsSendingAlert","");
        final AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("SMS");

        alert.setMessage("Do you want to send SMS with Product Catalogue/Instructions Manual download link ?");

        alert.setPositiveButton("YES", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent act2 = new Intent(getApplicationContext(),SmsSendingClass.class);
                // SmsSendingClass receives the brand name under the key "brandName".
                act2.putExtra("brandName",brandsSelectedString);
                startActivity(act2);
            }


        });

        // NO only dismisses the dialog.
        alert.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

            }
        });

        AlertDialog alert11 = alert.create();
        alert11.show();
    }

}
