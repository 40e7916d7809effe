/*
 * Shows a list of training topics from a web service, or from the last saved response when there
 * is no connection, and plays the chosen topic's slides one at a time in a WebView. onCreate
 * starts a MethodExecutor; its result or the offline copy goes to getAllTopicsData, which parses
 * the titles into topicListArray, fills the spinner, builds eTrainingModels in loadOfflineFile and
 * draws the rows in createView. Choosing a topic runs getAllImagesData: an .html entry is opened
 * directly, while image slides are read from cached files on a worker thread, and missing ones are
 * downloaded through DownloadImage, resized, saved and recorded in SQLite once every slide has
 * arrived. The next and previous actions move imageIndex within imagesBytesArray, and setWebUrl
 * shows the matching entry of imagesPathArray. The download icon fetches a topic's zip and unpacks
 * it into the private "ETraining" directory so the topic can be opened offline.
 */
package com.dornetec.kristabApp;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dornetec.kristabApp.JsonServices.ETrainingGetService;
import com.dornetec.kristabApp.supportfiles.ETrainingAdapter;
import com.dornetec.kristabApp.supportfiles.ETrainingModel;
import com.dornetec.kristabApp.supportfiles.PdfDownloader;
import com.dornetec.kristabApp.supportfiles.UnzipUtility;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;

public class ETrainingClass extends Activity implements MethodExecutor.TaskDelegate , DownloadImage.ImageLoadingDelegate {

    /**
     * A single WebView shows every slide, the HTML topic pages and the offline index.html.
     */
    WebView imageAnim;
    ToastClass toastClass = new ToastClass();
    ListView listView;
    /**
     * Slide URLs of the selected topic, filled by loadTopicData; index i here lines up with
     * imagesBytesArray and filePathArray.
     */
    ArrayList imagesPathArray = new ArrayList();
    /**
     * Holds decoded Bitmaps, not bytes; its size is the bound that slide navigation checks
     * imageIndex against.
     */
    ArrayList imagesBytesArray = new ArrayList();
    /**
     * Topic titles parsed from the response; a spinner position indexes straight into this list
     * because the adapter is built from it.
     */
    ArrayList topicListArray = new ArrayList();
    /**
     * Zip URLs of the selected topic; downloadFile fetches only the first one.
     */
    ArrayList zipListArray = new ArrayList();
    /**
     * Absolute paths written by saveToInternalStorage, in the order saved; paired with
     * imagesPathArray by index when rows are inserted into SQLite.
     */
    ArrayList<String> filePathArray = new ArrayList<>();
    /**
     * Selected topic title, used as the lookup key for slide paths, as the zip file name, as the
     * unpack folder name and for finding offline files.
     */
    String topicSelectedString = "";
    /**
     * Last full service response, online or offline; it is parsed again each time a topic is
     * loaded.
     */
    String jsonResponseData = "";
    /**
     * Next file number to try in the "Training" directory; static, so every instance in the
     * process shares it.
     */
    private static int IMAGE_COUNT = 0;
    /**
     * Zero-based position of the slide on screen.
     */
    int imageIndex = 0;
    JSONArray offlineDataArray = new JSONArray();

    /**
     * Modified date of the selected topic, passed with every slide path to the SQLite read and
     * insert calls.
     */
    String modifiedDateString = "";

    Spinner topicTitlesSpinner;

    /**
     * One model per topic row; status true marks a topic whose local folder exists and is not
     * empty.
     */
    ArrayList<ETrainingModel> eTrainingModels = new ArrayList<>();

    // this is for custome spinner
    private AdapterView.OnItemSelectedListener onItemSelectedListener = new AdapterView.OnItemSelectedListener() {

        // Skips the selection event fired when the adapter is first set
        int count = 0;
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

            // The first selection event is skipped; when the adapter is set again after a
            // download, getAllTopicsData selects the downloaded topic first.
            if (count > 0) {

                // The adapter view is the spinner itself, and its id picks which spinner reported
                // the selection.
                Spinner spinner = (Spinner) adapterView;
                int spinnerID = spinner.getId();
                ApplicaitonClass.crashlyticsLog("ETrainingClass","onItemSelectedListener", "");
                switch (spinnerID) {
                    case R.id.brandsSpinner:
                        try {
                            // Only brandsSpinner is handled; the new title is stored before
                            // getAllImagesData reads it through loadTopicData.
                            topicSelectedString = topicListArray.get(position).toString();
                            ApplicaitonClass.emptyImageLists();
                            getAllImagesData();
                        }catch (Exception e){
                            Crashlytics.logException(e);
                        }
                        break;
                }
            }
            // Incremented on every call, including the skipped first one, so every later selection
            // is handled.
            count++;

        }
        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };

    Button nextButton,previousButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.animation_layout);

        TextView TopTitle= (TextView) findViewById(R.id.TopTitle);
        // Assumes the starting intent carries a "page" string extra; it becomes the screen title.
        TopTitle.setText(getIntent().getExtras().getString("page").toString());

        imageAnim = (WebView)findViewById(R.id.imageAnim);
        nextButton = (Button)findViewById(R.id.nextButton);
        previousButton = (Button) findViewById(R.id.previousButton);

        // this is for showing the html4/5 over the android webview. That related to this code.
        imageAnim.getSettings().setJavaScriptEnabled(true);
        // Overview mode with a wide viewport makes loaded pages scale to the view's width.
        imageAnim.getSettings().setLoadWithOverviewMode(true);
        imageAnim.getSettings().setUseWideViewPort(true);
        imageAnim.getSettings().setAllowFileAccess(true);
        // This is for listview
        listView = (ListView) findViewById(R.id.listView);
        // make sms button invisible here
        findViewById(R.id.smsButton).setVisibility(View.GONE);

        // Starts the asynchronous fetch; the list and spinner are filled only when one of the
        // delegate callbacks arrives.
        getETrainingMethodInfo();


    }

    // Sets the custom adapter on the given spinner
    private void spinnerBaseAdapter(ArrayList spinnerArray,Spinner spinner)
    {
        // SpinnerAdapter on the right is the app's own class, so the interface type is fully
        // qualified to tell the two apart.
        android.widget.SpinnerAdapter spinnerAdapter = new SpinnerAdapter(ETrainingClass.this,spinnerArray);
        spinner.setAdapter(spinnerAdapter);
    }


    // This is for ETraining
    private void getETrainingMethodInfo(){
        // The executor runs the service call and reports back to this activity through
        // onTaskFisnishGettingData or onTaskNoInternetConnection.
        MethodExecutor methodExecutor = new MethodExecutor(ETrainingClass.this);
        methodExecutor.setDelegate(this);

        ETrainingGetServiceMethodInfo eTrainingGetServiceMethodInfo = new ETrainingGetServiceMethodInfo();
        methodExecutor.execute(eTrainingGetServiceMethodInfo);
    }
    // Called by the MethodExecutor when the service data has been fetched
    @Override
    public void onTaskFisnishGettingData(String result) {
        ApplicaitonClass.crashlyticsLog("ETrainingClass","onTaskFisnishGettingData", "");
        // The UI is built from the fresh response first; storing it afterwards lets a later run
        // without a connection reuse it through getETrainingOfflineData.
        getAllTopicsData(result);
        CreateETrainingFile(result);
        System.out.print(result);
    }

    // This comes if no internet
    @Override
    public void onTaskNoInternetConnection(String link, String reqestBodyData) {

        // The link and request body are ignored; the screen falls back to the last stored
        // response.
        getETrainingOfflineData();
    }


    // This is for getting ETraining data from offline files
    private void getETrainingOfflineData(){
        ApplicaitonClass.crashlyticsLog("ETrainingClass","getETrainingOfflineData", "");
        final OfflineFiles storeOfflineFiles = new OfflineFiles(ETrainingClass.this);
        jsonResponseData = storeOfflineFiles.getETrainingData();

        getAllTopicsData(jsonResponseData);

    }

    /**
     * This is the common method to create the ETraining file
     */
    public void CreateETrainingFile(final String filedata){
        ApplicaitonClass.crashlyticsLog("ETrainingClass","CreateETrainingFile", "");
        final OfflineFiles storeOfflineFiles = new OfflineFiles(ETrainingClass.this);
        // The write runs on AsyncTask's executor so storing a large response does not block the UI
        // thread.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                storeOfflineFiles.StoreETrainingData(filedata);
            }
        });
    }


    /**
     * Rebuilds the whole topic screen from a response; called after the fetch, from the offline
     * path and after each zip download finishes.
     */
    private void getAllTopicsData(String jsonResponse){
        ApplicaitonClass.crashlyticsLog("ETrainingClass","getAllTopicsData", "");
        // Cleared first so repeated calls do not duplicate titles.
        topicListArray.clear();
        jsonResponseData = jsonResponse;
        // Parse the topic titles
        ETrainingGetService eTrainingGetService = new ETrainingGetService();
        // getTitleList fills the service object's topicTitleArray field, which is read on the next
        // line.
        eTrainingGetService.getTitleList(jsonResponse);

        topicListArray.addAll(eTrainingGetService.topicTitleArray);

        // Load spinner
        topicTitlesSpinner = (Spinner)findViewById(R.id.brandsSpinner);
        // The listener is attached before the adapter so the selection event caused by setting the
        // adapter reaches the counter.
        topicTitlesSpinner.setOnItemSelectedListener(onItemSelectedListener);
        spinnerBaseAdapter(topicListArray,topicTitlesSpinner);
        // Set again after a download, the adapter reports a selection to the listener, whose
        // counter is past 0: select the downloaded topic, so that topic opens.
        if (topicListArray.contains(topicSelectedString)) {
            topicTitlesSpinner.setSelection(topicListArray.indexOf(topicSelectedString));
        }

        // Order matters: loadOfflineFile needs topicListArray filled, and createView draws the
        // eTrainingModels that loadOfflineFile builds.
        loadOfflineFile();
        createView();

    }



    /**
     * Parses jsonResponseData again for topicSelectedString, replacing the slide paths, zip URLs
     * and modified date; it must run before any of those are read for a newly chosen topic.
     */
    private void loadTopicData(){
        imagesPathArray.clear();
        zipListArray.clear();
        ETrainingGetService eTrainingGetService = new ETrainingGetService();
        eTrainingGetService.getImagesPaths(jsonResponseData,topicSelectedString);

        // Load the images data
        imagesPathArray.addAll(eTrainingGetService.imagePathsArray);
        zipListArray.addAll(eTrainingGetService.zipListArray);
        modifiedDateString = eTrainingGetService.modifiedDateString;

    }

    // Loads the slides of the selected topic
    private void getAllImagesData(){
        ApplicaitonClass.crashlyticsLog("ETrainingClass","getAllImagesData", "");

       loadTopicData();

        // Only the first entry is checked: if it is an HTML page the topic is shown as that single
        // page and the slide buttons are hidden.
        if(imagesPathArray.size() > 0 && imagesPathArray.get(0).toString().contains(".html")) {

            setWebUrl(imagesPathArray.get(0).toString());
            previousButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.GONE);


        }else {

            final ProgressDialog progressDialog;
            progressDialog= new ProgressDialog(ETrainingClass.this);
            progressDialog.setMessage("Loading...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            // The dialog cannot be cancelled, blocking input until the final UI runnable dismisses
            // it.
            progressDialog.show();

            // Per-topic state is reset so slides from the previous topic are not mixed in and
            // paging restarts at the first slide.
            filePathArray.clear();

            imagesBytesArray.clear();
            imageIndex = 0;
            imageAnim.loadUrl("");

            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // The worker thread looks up each slide's cached file path in SQLite; an empty
                    // string means the slide has not been cached.
                    for (int i = 0; i < imagesPathArray.size(); i++) {

                        String imageData = ApplicaitonClass.getImageDataFromSqliteData(getApplicationContext(), imagesPathArray.get(i).toString(), modifiedDateString, "ETraining");
                        Bitmap loaded = null;
                        if (imageData.length() != 0) {

                            loaded = loadImageFromStorage(imageData);
                        }
                        // Copied into a final local so the UI runnable below can capture it.
                        final Bitmap cachedBitmap = loaded;

                        // Bitmaps are added on the UI thread; after each one the first slide is
                        // shown again, and the screen is locked to portrait when the first bitmap
                        // is taller than wide, for example 720x1280.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (cachedBitmap != null) {
                                    imagesBytesArray.add(cachedBitmap);
                                }
                                if (imagesBytesArray.size() > 0) {
                                    Bitmap bit = (Bitmap) (imagesBytesArray.get(0));
                                    if (bit.getWidth() < bit.getHeight()) {
                                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                    }
                                    setWebUrl(imagesPathArray.get(0).toString());
                                }
                            }
                        });
                    }

                    // Posted after all per-slide runnables from the same thread, so it runs after
                    // them and sees the final counts.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            // If any slide failed to load from cache, for example 3 of 5, the
                            // cached bitmaps are dropped and all 5 are downloaded again.
                            if (imagesPathArray.size() != imagesBytesArray.size()) {
                                // Some slides are not cached, download them
                                if (imagesPathArray.size() > 0) {
                                    imagesBytesArray.clear();
                                    getImageFromURL();
                                }

                            } else {

                                // Equal counts with no paths means the topic has no slides.
                                if (imagesPathArray.size() == 0) {
                                    toastClass.ToastCalled(getApplicationContext(), "No Slides exists");
                                } else {
                                    if (imagesBytesArray.size() > 0) {
                                        setWebUrl(imagesPathArray.get(0).toString());
                                    }
                                }

                            }

                        }
                    });

                }
            });
            thread.start();


            // Paging starts at the first slide, so there is nothing to go back to.
            if (previousButton != null) {
                previousButton.setVisibility(View.GONE);
            }
        }


    }

    // This is getting data from the url
    private void getImageFromURL(){
        ApplicaitonClass.crashlyticsLog("ETrainingClass","getImageFromURL", "");

        // Starts one DownloadImage per slide URL; each result arrives in onImageLoadingSucess or
        // onImageLoadingFailed.
        for(int i = 0; i < imagesPathArray.size(); i++) {
            DownloadImage downloadImage = new DownloadImage(ETrainingClass.this,true);
            downloadImage.execute(imagesPathArray.get(i).toString());
            downloadImage.setDelegate(this);
        }

    }

    /**
     * Click handler for the next button; the clicked view replaces the stored button reference.
     */
    public void nextButtonAction(View view){
        
        nextButton = (Button) view;
        nextImageSlide();
    }

    private void nextImageSlide(){
        ApplicaitonClass.crashlyticsLog("ETrainingClass","nextImageSlide", "");
        // Moves on only if a loaded bitmap exists past the current index: with 3 bitmaps and index
        // 1, 3 > 2, so index becomes 2, then 3 == 3 hides next and shows the spinner again.
        if(imagesBytesArray.size() > (imageIndex +1)) {

            // The topic spinner is hidden while paging through slides and returns at either end.
            topicTitlesSpinner.setVisibility(View.GONE);
            imageIndex++;
            if(imagesBytesArray.size() > imageIndex){

                // Slides the view in from its right edge over 500 ms.
                ObjectAnimator animator = ObjectAnimator.ofFloat(imageAnim, View.TRANSLATION_X, 1*imageAnim.getWidth(), 0);
                animator.setDuration(500);
                animator.start();

                // The page shown comes from imagesPathArray at the same index; the bitmaps only
                // bound how far paging can go.
                setWebUrl(imagesPathArray.get(imageIndex).toString());


                if (previousButton != null) {
                    previousButton.setVisibility(View.VISIBLE);
                }
            }

            if((imagesBytesArray.size() == (imageIndex + 1))) {
                nextButton.setVisibility(View.GONE);
                topicTitlesSpinner.setVisibility(View.VISIBLE);
            }else {
                nextButton.setVisibility(View.VISIBLE);
            }

        }
    }

    public void previousButtonAction(View view){
        // Click handler for the previous button; the clicked view replaces the stored button
        // reference.
        previousButton = (Button) view;
        previousImageSlide();
    }

    private void previousImageSlide(){
        topicTitlesSpinner.setVisibility(View.GONE);
        ApplicaitonClass.crashlyticsLog("ETrainingClass","previousImageSlide", "");
        // Trace from index 1: it drops to 0, next reappears, no animation runs at 0 and slide 0 is
        // shown; pressing again gives -1, which is clamped to 0, hides previous and shows the
        // spinner.
        imageIndex--;
        if(imagesBytesArray.size() > imageIndex) {

            if (nextButton != null) {
                nextButton.setVisibility(View.VISIBLE);
            }
        }
        if (imageIndex < 0){
            imageIndex = 0;
            previousButton.setVisibility(View.GONE);
            topicTitlesSpinner.setVisibility(View.VISIBLE);
        }
        if(imageIndex != 0) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(imageAnim, View.TRANSLATION_X, -1 * imageAnim.getWidth(), 0);
            animator.setDuration(500);
            animator.start();
        }

       // With no bitmaps loaded there is no slide to show.
       if(imagesBytesArray.size() != 0) {
           setWebUrl(imagesPathArray.get(imageIndex).toString());
       }
    }

    // this is overrided method for the interface which comes from the delegate of the DownloadImage
    @Override
    public void onImageLoadingSucess(Bitmap result) {
        ApplicaitonClass.crashlyticsLog("ETrainingClass","onImageLoadingSucess", "");
        // Null results are skipped, so they never count toward the total that triggers the SQLite
        // inserts.
        if(result != null) {

            // Resize the image to fit the web view
            Bitmap image = resize(result, imageAnim.getWidth(), imageAnim.getHeight());
           // When the view has not been laid out yet its size is 0 and resize returns the bitmap
           // unchanged; saving before adding keeps filePathArray and imagesBytesArray growing
           // together.
           saveToInternalStorage(image);

            imagesBytesArray.add(image);

            if(imagesBytesArray.size() >0){
                // A bitmap taller than wide locks the screen to portrait, as in getAllImagesData.
                if(image.getWidth() < image.getHeight()){
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }

                setWebUrl(imagesPathArray.get(0).toString());
            }

            // Once every slide has arrived, each saved path is stored in SQLite with its URL and
            // modified date, so the next getAllImagesData finds the files instead of downloading.
            if(imagesBytesArray.size() == imagesPathArray.size()) {
                for (int i = 0; i< imagesPathArray.size(); i++){
                    ApplicaitonClass.insertImageDataToSqlite(ETrainingClass.this,filePathArray.get(i),imagesPathArray.get(i).toString(), modifiedDateString,"ETraining");
                }
            }
        }
    }

    @Override
    public void onImageLoadingFailed() {

    }


    // Saves the image to the "Training" directory and records its path in filePathArray
    private void saveToInternalStorage(Bitmap bitmapImage) {
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        // getDir returns the app's private "Training" directory, creating it if missing.
        File directory = cw.getDir("Training", Context.MODE_PRIVATE);
        // IMAGE_COUNT is static and skips names already on disk, so file names keep counting across
        // instances of this activity and process restarts, and earlier files are not overwritten.
        while (new File(directory,String.valueOf(IMAGE_COUNT)+".jpg").exists()) {
            IMAGE_COUNT++;
        }
        File mypath=new File(directory,String.valueOf(IMAGE_COUNT)+".jpg");

        FileOutputStream fos = null;
        try {
            // The JPEG is written at quality 100, the highest the compressor accepts.
            fos = new FileOutputStream(mypath);
            // Use the compress method on the BitmapImage object to write image to the OutputStream
            bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        } finally {
            try {
                fos.close();
                // The counter advances after the stream closes; the loop above also skips any
                // number already taken.
                IMAGE_COUNT++;
            } catch (IOException e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
            // Added in the finally block, so a path is recorded even when writing failed, keeping
            // this list the same length as imagesBytesArray.
            filePathArray.add(mypath.getAbsolutePath());
        }

    }


    // Decodes the bitmap stored at the given file path
    private Bitmap loadImageFromStorage(String path)
    {
        Bitmap b = null;
        FileInputStream fis = null;
        try {
            File f=new File(path);
            fis = new FileInputStream(f);
             // decodeStream returns null for data it cannot decode; a null here makes
             // getAllImagesData treat the slide as not cached.
             b = BitmapFactory.decodeStream(fis);
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Null when the file is missing or not an image.
        return b;
    }

    // This is to take the Base64 string data and change to the Bitmap
    private Bitmap getBitmapFromString(String jsonString){
        ApplicaitonClass.crashlyticsLog("ETrainingClass","getBitmapFromString", "");
        // DEFAULT Base64 flags; decodeByteArray returns null when the decoded bytes are not an
        // image.
        byte[] decodedString = Base64.decode(jsonString, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
    }

    // This is to take the Bitmap and change to the string data
    private String getStringFromBitmap(Bitmap bitmapPicture) {
        ApplicaitonClass.crashlyticsLog("ETrainingClass","getStringFromBitmap", "");
        final int COMPRESSION_QUALITY = 100;
        ByteArrayOutputStream byteArrayBitmapStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value has no effect for this format.
        bitmapPicture.compress(Bitmap.CompressFormat.PNG, COMPRESSION_QUALITY,
                byteArrayBitmapStream);
        byte[] b = byteArrayBitmapStream.toByteArray();
        return Base64.encodeToString(b, Base64.DEFAULT);
    }

    // this is for resizing
    private static Bitmap resize(Bitmap image, int maxWidth, int maxHeight) {
        // A non-positive bound, as with a view not yet laid out, returns the original bitmap.
        if (maxHeight > 0 && maxWidth > 0) {
            int width = image.getWidth();
            int height = image.getHeight();
            float ratioBitmap = (float) width / (float) height;
            float ratioMax = (float) maxWidth / (float) maxHeight;

            int finalWidth = maxWidth;
            int finalHeight = maxHeight;
            // Scales to fit inside the box keeping the aspect ratio: 1000x500 into 800x800 gives
            // ratioBitmap 2.0, not below 1.0, so height 800 / 2 = 400 and size 800x400; 500x1000
            // gives 0.5, so width 800 * 0.5 = 400 and size 400x800.
            if (ratioMax > ratioBitmap) {
                finalWidth = (int) ((float)maxHeight * ratioBitmap);
            } else {
                finalHeight = (int) ((float)maxWidth / ratioBitmap);
            }
            image = Bitmap.createScaledBitmap(image, finalWidth, finalHeight, true);
            return image;
        } else {
            return image;
        }
    }

    private void setWebUrl(String URL){
        // Wraps an image URL in a page that scales it to the view's width; the wrapper uses the
        // URL as given.
        String html = "<html><head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">" +
                "<style>img{display: inline;height: auto;max-width: 100%;margin: -5%;}" +
                "</style></head>" +
                "<body><img src=\""+URL+"\" width=\"100%\" height=\"100%\"\"/></body></html>";

       // Spaces become %20 and backslashes become forward slashes before the URL is loaded
       // directly.
       String s = URL.replace(" ","%20").replace("\\","/");

        // Online, an .html URL is loaded as a page and anything else through the image wrapper;
        // offline the URL is ignored and the selected topic's unpacked index.html is opened.
        if(ApplicaitonClass.isInternetPresent) {
            if(s.contains(".html")) {
                imageAnim.loadUrl(s);
            }else {
                imageAnim.loadData(html, "text/html", null);
            }
        }else {
            openFileOffline(topicSelectedString);
        }
        // Switches the screen from the topic list to the slide area.
        findViewById(R.id.listLayout).setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        findViewById(R.id.slideLayout).setVisibility(View.VISIBLE);


    }

    public void downloadFile(View view){

        if(ApplicaitonClass.isInternetPresent){
            // Uses zipListArray as filled by loadTopicData for the selected topic; nothing happens
            // when the topic has no zip.
            if(zipListArray.size() != 0){
                String URL = zipListArray.get(0).toString().replace(" ","%20").replace("\\","/");
                // The zip is saved under the topic title plus ".zip".
                new DownloadFile(this).execute(URL,topicSelectedString+".zip");
            }
        }else {
            toastClass.ToastCalled(this,this.getResources().getString(R.string.nointernet));
        }

    }

    /**
     * Downloads a topic zip into the "ETraining" directory, unpacks it, then rebuilds the topic
     * screen on the UI thread.
     */
    private class DownloadFile extends AsyncTask<String, Void, String> {

        ProgressDialog progressDialogdownload;
        Context thisContext;
        public DownloadFile(Context context){
            thisContext = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The dialog is created once per task instance and shown before the background work
            // starts.
            if(progressDialogdownload == null){
                progressDialogdownload = new ProgressDialog(thisContext);
                progressDialogdownload.setMessage("Loading...");
                progressDialogdownload.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialogdownload.setCancelable(false);
                progressDialogdownload.show();

            }
        }

        @Override
        protected String doInBackground(String... strings) {
            ApplicaitonClass.crashlyticsLog("DownloadFile","doInBackground", "");
            String fileUrl = strings[0];
            String fileName = strings[1];
            ContextWrapper cw = new ContextWrapper(getApplicationContext());
            // Same private directory that openFileOffline and loadOfflineFile read.
            File directory = cw.getDir("ETraining", Context.MODE_PRIVATE);

            File intFile = new File(directory, fileName);
            // Both the zip name and the folder it unpacks into come from the topic title, so each
            // must resolve inside the "ETraining" directory before anything is written.
            if (!isInsideDirectory(directory, intFile)
                    || !isInsideDirectory(directory, new File(directory, topicSelectedString))) {
                // Returns the same text PdfDownloader uses for failure, so onPostExecute reports
                // it the same way.
                return "Failed to download invoice";
            }
            String message = PdfDownloader.downloadFile(fileUrl,intFile);

            // PdfDownloader signals failure with this exact string; any other message is treated
            // as success.
            if(!message.equalsIgnoreCase("Failed to download invoice")){
                UnzipUtility unzipper = new UnzipUtility();
                try {
                    // The title passed here matches the folder name that openFileOffline and
                    // loadOfflineFile look for.
                    unzipper.unpackZipNew(intFile.getParent()+"/",topicSelectedString);
                } catch (Exception ex) {
                    // some errors occurred
                    ex.printStackTrace();
                    message = "Failed to download invoice";
                }
            }
            return message;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            stopLoading();
            // Rebuilding lets loadOfflineFile delete the zip and mark the topic as downloaded; the
            // spinner then selects the downloaded topic again.
            getAllTopicsData(jsonResponseData);
            // The toast shows whatever message the download and unpack returned.
            toastClass.ToastCalled(thisContext,s);
        }

        private void stopLoading(){
            ApplicaitonClass.crashlyticsLog("MethodExecutor"," In stopLoading","");
            try{
                // Checking isShowing means a second call does nothing; any exception while closing
                // is logged instead of thrown.
                if (progressDialogdownload != null && progressDialogdownload.isShowing()) {
                    progressDialogdownload.dismiss();
                    progressDialogdownload.hide();
                    progressDialogdownload.cancel();
                }
            }
            catch (Exception e){
                Crashlytics.logException(e);
            }
        }

    }

    // This is for opening the file offline
    private void openFileOffline(String topicname){
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        File directory = cw.getDir("ETraining", Context.MODE_PRIVATE);

        // listFiles returns null when the directory cannot be read, handled by the check below.
        File[] files = directory.listFiles();
        if(files != null && files.length != 0) {
            for (int i = 0; i < files.length; i++) {
               String filename  = files[i].getName();
                double file_size = URLClass.getFolderSizeLabel(files[i]);
                // Check if the folder exists and size is more than 0
                if(filename.contains(topicSelectedString) && file_size > 0){
                    // Built from the topic title, so it is checked to stay within "ETraining"
                    // before loading; it loads once for every matching entry with a nonzero size.
                    File htmlfile = new File(directory+"/"+topicSelectedString+"/index.html");
                    if (isInsideDirectory(directory, htmlfile)) {
                        imageAnim.loadUrl("file:///" + htmlfile.getAbsolutePath());
                    }
                }
            }
        }
    }

    // Checks that the given file resolves to a location within the given directory
    private boolean isInsideDirectory(File directory, File file) {
        try {
            // Canonical paths resolve ".." and links: a title such as "../x" resolves outside the
            // directory and fails the prefix test.
            String basePath = directory.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            // The separator is appended so a sibling directory whose name merely starts with the
            // same text does not pass.
            return filePath.equals(basePath) || filePath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            // A path that cannot be resolved is treated as outside.
            return false;
        }
    }

    // Builds the topic models, marking the topics already downloaded for offline use
    private void  loadOfflineFile(){

        // Cleared so each rebuild starts from an empty model list.
        eTrainingModels.clear();
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        File directory = cw.getDir("ETraining", Context.MODE_PRIVATE);


        File[] filesArray = directory.listFiles();

        // load the zip files and delete it from the system
        ArrayList<String> offFiles = new ArrayList<>();
        ArrayList<String> files = new ArrayList<>();
        ArrayList<String> entryNames = new ArrayList<>();

        if (filesArray != null && filesArray.length != 0) {
            for (int i = 0; i < filesArray.length; i++) {
                String filename = filesArray[i].getName();
                // Zips left from earlier downloads are deleted here, but their names stay in
                // entryNames.
                if (filename.contains(".zip")) {
                    URLClass.deleteZipFile(filesArray[i]);
                }
                entryNames.add(filename);
            }
        }

         // Listed again so the deleted zips no longer appear.
         directory = new File(directory.getAbsolutePath());
         filesArray = directory.listFiles();

        if (filesArray != null) {
            if (filesArray.length != 0) {
                // Each title is checked against every entry: one non-empty entry whose name
                // contains it marks the topic downloaded once; for example, topics A and B with a
                // non-empty folder "A" give A status true and put B in offFiles.
                for (int j = 0; j < topicListArray.size(); j++) {
                    String brand = topicListArray.get(j).toString();

                    for (int i = 0; i < filesArray.length; i++) {
                        String filename  = filesArray[i].getName();
                        double file_size = URLClass.getFolderSizeLabel(filesArray[i]);
                        if(filesArray[i].getName().contains(brand) && file_size > 0){
                            if(!files.contains(brand)){
                                files.add(brand);
                                eTrainingModels.add(new ETrainingModel(brand,"", "", true));
                            }

                        }else {
                            // An entry that does not match puts the title in offFiles if it is
                            // non-empty, otherwise when no entry carries exactly that name.
                            if(!offFiles.contains(brand) && file_size > 0){
                                offFiles.add(brand);
                            }else  {
                                if (!entryNames.contains(brand)){
                                    offFiles.add(brand);
                                }
                            }
                        }
                    }
                }

                // This is to add the other topic which available for downloading
                // those are zip files which is not downloaded yet. So nned to add it
                for(int i = 0; i < offFiles.size(); i++){
                    // Topics already marked downloaded are skipped, so downloaded rows come first
                    // and the rest follow with status false.
                    if(!files.contains(offFiles.get(i))){
                        eTrainingModels.add(new ETrainingModel(offFiles.get(i),"","",false));
                    }
                }

            } else {
                // An empty directory means nothing is downloaded, so every topic gets status false
                // in list order.
                for (int j = 0; j < topicListArray.size(); j++) {
                    String brand = topicListArray.get(j).toString();
                    eTrainingModels.add(new ETrainingModel(brand,"","",false));
                }
            }
        }else {

            // A directory that cannot be listed is handled like an empty one.
            for (int j = 0; j < topicListArray.size(); j++) {
                String brand = topicListArray.get(j).toString();
                eTrainingModels.add(new ETrainingModel(brand,"","",false));
            }
        }
    }

    // Show list view
    private void showListView(){
        if(listView != null){
            // The old adapter is removed before the new one is attached.
            listView.setAdapter(null);
        }

        ETrainingAdapter adapter = new ETrainingAdapter(getApplicationContext(), eTrainingModels);
        // Rows come from eTrainingModels; a click selects that topic and loads its slides.
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                topicSelectedString = eTrainingModels.get(i).getTopicname();
                getAllImagesData();
            }
        });
    }

    // Creating view
    private void createView(){
        try{

            LinearLayout listLayout = (LinearLayout) findViewById(R.id.listLayout);
            // Cleared first so repeated calls to getAllTopicsData do not stack duplicate rows.
            listLayout.removeAllViews();

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            for (int i =0; i < eTrainingModels.size(); i++){
                // Inflated with no parent and then added, so its layout params are set by addView.
                View layoutView = inflater.inflate(R.layout.etraining_row,null);
                listLayout.addView(layoutView);

                // findViewById returns the first match in the layout; earlier rows had these ids
                // replaced by their index, so the lookup reaches the row just added.
                TextView titileTextView = (TextView) findViewById(R.id.titileTextView);
                FontView iconView = (FontView) findViewById(R.id.iconView);

                String name = eTrainingModels.get(i).getTopicname();
                titileTextView.setText(name);
                // The row index replaces the id and is read back in the click listener to pick the
                // model.
                titileTextView.setId(i);
                // Online every title opens its topic; offline only downloaded topics respond and
                // the others are greyed out.
                if(ApplicaitonClass.isInternetPresent){
                    titileTextView.setOnClickListener(new View.OnClickListener(){
                        @Override
                        public void onClick(View v)
                        {
                            TextView textView = (TextView) v;
                            int indexId = textView.getId();
                            topicSelectedString = eTrainingModels.get(indexId).getTopicname();
                            getAllImagesData();

                        }
                    });
                }else {

                    if(eTrainingModels.get(i).getStatus()){

                        titileTextView.setOnClickListener(new View.OnClickListener(){
                            @Override
                            public void onClick(View v)
                            {
                                TextView textView = (TextView) v;
                                int indexId = textView.getId();
                                topicSelectedString = eTrainingModels.get(indexId).getTopicname();
                                getAllImagesData();

                            }
                        });
                    }else {
                        titileTextView.setTextColor(getResources().getColor(R.color.colorlightgrey));
                    }
                }
                // The download icon stays hidden unless the topic is not downloaded and a
                // connection is present; then it shows in vermillion with the download action.
                iconView.setId(i);
                iconView.setText(getResources().getString(R.string.icon_download));
                iconView.setVisibility(View.GONE);
                if(eTrainingModels.get(i).getStatus()){
                    iconView.setTextColor(getResources().getColor(R.color.colorlightgrey));
                }else {
                    if(ApplicaitonClass.isInternetPresent){
                        iconView.setVisibility(View.VISIBLE);
                        iconView.setTextColor(getResources().getColor(R.color.vermillion));
                        iconView.setOnClickListener(new View.OnClickListener(){
                            @Override
                            public void onClick(View v)
                            {
                                FontView button = (FontView) v;
                                int indexId = button.getId();

                                topicSelectedString = eTrainingModels.get(indexId).getTopicname();
                                // loadTopicData runs first so zipListArray holds the clicked
                                // topic's zip before downloadFile reads it.
                                loadTopicData();
                                downloadFile(v);
                            }
                        });
                    }
                }
            }

        }
        catch (Exception e){
            // Errors are only printed, so rows built before the failure stay on screen.
            e.printStackTrace();
        }
    }



}
