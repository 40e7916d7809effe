/*
 * An Android activity that loads e-detailing data for the logged-in user and shows one brand's
 * slides in a WebView. The request starts in onCreate through MethodExecutor; its delegate
 * callbacks either parse the response and cache it to a file, or read that cached file when there
 * is no connection. getAllBrandsData then fills the brand spinner and a list of rows marked
 * downloaded or not, and picking a brand runs getAllImagesData, which shows an HTML page or slides
 * from cached images. If no images are cached, they are downloaded one at a time through
 * DownloadImage callbacks, and DownloadFile fetches and unzips a brand's package, then rebuilds
 * the lists. Slide state lives in shared fields: imageIndex, imagesPathArray, imagesBytesArray and
 * filePathArray.
 */
package com.dornetec.kristabApp;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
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
import android.widget.Toast;

import com.dornetec.kristabApp.JsonServices.EBillGetService;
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

public class EDetailingClass extends Activity implements MethodExecutor.TaskDelegate, DownloadImage.ImageLoadingDelegate {
    ToastClass toastClass = new ToastClass();
    /**
     * Slide URLs for the selected brand, filled by loadTopicData; the WebView loads these URLs,
     * not the bitmaps.
     */
    ArrayList imagesPathArray = new ArrayList();
    /**
     * Holds decoded Bitmap objects in the order they arrive. Its size, compared with imageIndex
     * and imagesPathArray, decides whether a slide counts as loaded.
     */
    ArrayList imagesBytesArray = new ArrayList();
    /**
     * Brand names parsed from the JSON; spinner positions and the row models index into this list.
     */
    ArrayList brandsListArray = new ArrayList();
    /**
     * Absolute paths written by saveToInternalStorage, in save order; index i is stored in SQLite
     * together with imagesPathArray index i.
     */
    ArrayList<String> filePathArray = new ArrayList<>();

    /**
     * Current brand; empty means none chosen. It is used as the image file prefix, the zip name,
     * the unzip folder and the lookup key for slide data.
     */
    String brandsSelectedString = "";
    /**
     * The raw response is kept so loadTopicData and the post-download rebuild can re-parse it;
     * modifiedDateString is stored with every cached image record.
     */
    String jsonResponseData = "", modifiedDateString = "";
    /**
     * Index of the slide currently shown; navigation keeps it within 0..imagesPathArray.size()-1.
     */
    int imageIndex = 0;
    WebView imageAnim;
    Button previousButton, nextButton;
    Spinner brandsSpinner;
    JSONArray offlineDataArray = new JSONArray();
    /**
     * Set by getImageFromPassedURL and reset by getAllImagesData.
     */
    int imagePathIndex = 0;
    boolean slideLoad = false;

    // for saving image
    int IMAGE_COUNT = 0, loadImageCount = 0;
    /**
     * The first onItemSelected call, which the spinner fires for its initial selection when the
     * adapter is set, is skipped by the count check, so a brand is not opened on load. The counter
     * lives in this single listener instance, so every later callback is acted on.
     */
    private AdapterView.OnItemSelectedListener onItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        int count = 0;

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (count > 0) {
                ApplicaitonClass.crashlyticsLog("EDetailingClass", "onItemSelectedListener", "");
                Spinner spinner = (Spinner) parent;
                if (spinner.getId() == R.id.brandsSpinner) {
                    try {
                        // The adapter was built from brandsListArray, so the position maps
                        // straight back to a brand name.
                        brandsSelectedString = brandsListArray.get(position).toString();
                        // Restarting the counter makes the saved file names for this brand begin
                        // at brand + "0".
                        IMAGE_COUNT = 0;
                        getAllImagesData();
                    } catch (Exception e) {
                        Crashlytics.logException(e);
                    }
                }
            }
            // The counter advances on every callback, including the skipped first one.
            count++;
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };
    ArrayList<ETrainingModel> eTrainingModels = new ArrayList<>();
    ArrayList zipListArray = new ArrayList();
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.animation_layout);
        TextView TopTitle = (TextView) findViewById(R.id.TopTitle);
        // The title is read from the "page" extra of the launching intent.
        TopTitle.setText(getIntent().getExtras().getString("page").toString());

        imageAnim = (WebView) findViewById(R.id.imageAnim);
        nextButton = (Button) findViewById(R.id.nextButton);
        previousButton = (Button) findViewById(R.id.previousButton);

        imageAnim.getSettings().setJavaScriptEnabled(true);
        imageAnim.getSettings().setLoadWithOverviewMode(true);
        imageAnim.getSettings().setUseWideViewPort(true);
        imageAnim.getSettings().setAllowFileAccess(true);

        listView = (ListView) findViewById(R.id.listView);
        // The SMS button stays visible only when the application flag equals 1.
        if (ApplicaitonClass.isSMSRequired != 1) {
            findViewById(R.id.smsButton).setVisibility(View.GONE);
        }
        // Only the request starts here; the UI is built later in the delegate callbacks.
        getEBilMethodInfo();
    }

    private void spinnerBaseAdapter(ArrayList namesArray, Spinner modelsSpinner) {

        SpinnerAdapter adapter = new SpinnerAdapter(this, namesArray);
        modelsSpinner.setAdapter(adapter);
    }

    /**
     * MethodExecutor runs the request with the login ID. Its result comes back through the
     * TaskDelegate methods: onTaskFisnishGettingData on success and onTaskNoInternetConnection
     * when offline.
     */
    private void getEBilMethodInfo() {
        MethodExecutor methodExecutor = new MethodExecutor(this);
        methodExecutor.setDelegate(this);

        EBillGetServiceMethodInfo eBillGetServiceMethodInfo = new EBillGetServiceMethodInfo(ApplicaitonClass.loginID);
        methodExecutor.execute(eBillGetServiceMethodInfo);
    }

    @Override
    public void onTaskFisnishGettingData(String result) {
        ApplicaitonClass.crashlyticsLog("EDetailingClass", "onTaskFisnishGettingData", "");
        getAllBrandsData(result);
        CreateEDetalingFile(result);
        System.out.print(result);
    }

    @Override
    public void onTaskNoInternetConnection(String link, String reqestBodyData) {
        // With no connection, the last stored response is used instead of the network.
        getEDetailingOfflineData();
    }

    private void getEDetailingOfflineData() {
        ApplicaitonClass.crashlyticsLog("EDetailingClass", "getEDetailingOfflineData", "");
        OfflineFiles storeOfflineFiles = new OfflineFiles(this);
        jsonResponseData = storeOfflineFiles.getEDetalingData();
        // An empty store means no response was ever saved, so the activity shows a message and
        // closes.
        if (jsonResponseData.length() == 0) {
            toastClass.ToastCalled(this, "No E-Detailing data loaded");
            finish();
        } else {
            getAllBrandsData(jsonResponseData);
        }
    }

    /**
     * Runs the write on AsyncTask's shared background executor so the disk write does not block
     * the UI thread.
     */
    public void CreateEDetalingFile(final String filedata) {
        ApplicaitonClass.crashlyticsLog("EDetailingClass", "CreateEDetalingFile", "");
        final OfflineFiles storeOfflineFiles = new OfflineFiles(this);
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                storeOfflineFiles.StoreEDetailingData(filedata);
            }
        });
    }

    /**
     * Rebuilds the brand list, the spinner, the downloaded-status models and the row views from
     * one response. It runs on first load, on offline load and again after each zip download.
     */
    private void getAllBrandsData(String jsonResponse) {
        ApplicaitonClass.crashlyticsLog("EDetailingClass", "getAllBrandsData", "");
        brandsListArray.clear();

        // Saved so a later brand choice can parse its own slide data without another request.
        jsonResponseData = jsonResponse;
        EBillGetService eBillGetService = new EBillGetService();
        eBillGetService.getBrandsList(jsonResponse);
        brandsListArray.addAll(eBillGetService.brandsListArray);

        // The listener is attached before the adapter so the adapter's initial selection reaches
        // it, where the counter handles it.
        brandsSpinner = (Spinner) findViewById(R.id.brandsSpinner);
        brandsSpinner.setOnItemSelectedListener(onItemSelectedListener);
        spinnerBaseAdapter(brandsListArray, brandsSpinner);
        // Set again after a download, the adapter reports a selection to the listener, whose
        // counter is past 0: select the downloaded brand, so that brand opens.
        if (brandsListArray.contains(brandsSelectedString)) {
            brandsSpinner.setSelection(brandsListArray.indexOf(brandsSelectedString));
        }
        // loadOfflineFile must run before createView, because createView draws one row per entry
        // it builds in eTrainingModels.
        loadOfflineFile();
        createView();
    }

    /**
     * Fills the slide paths, zip URLs and modified date for brandsSelectedString. The lists are
     * cleared first so entries from a previous brand never mix in.
     */
    private void loadTopicData() {
        imagesPathArray.clear();
        zipListArray.clear();
        EBillGetService eBillGetService = new EBillGetService();
        eBillGetService.getVisitType(jsonResponseData, brandsSelectedString);
        imagesPathArray.addAll(eBillGetService.imagesPathsArray);
        zipListArray.addAll(eBillGetService.zipListArray);
        modifiedDateString = eBillGetService.modifiedDateString;
    }

    private void getAllImagesData() {
        ApplicaitonClass.crashlyticsLog("EDetailingClass", "getAllImagesData", "");
        try {
            loadTopicData();

            // Only the first path is checked. If it is an .html page, the brand is shown as one
            // web page with no slide navigation.
            if (imagesPathArray.size() > 0 && imagesPathArray.get(0).toString().contains(".html")) {
                setWebUrl(imagesPathArray.get(0).toString());
                previousButton.setVisibility(View.GONE);
                nextButton.setVisibility(View.GONE);
            } else {

                // The dialog cannot be cancelled; only the final runnable posted by the background
                // thread dismisses it.
                final ProgressDialog progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("Loading...");
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setCancelable(false);
                progressDialog.show();

                findViewById(R.id.buttonsLayout).setVisibility(View.GONE);
                // Navigation and load state are reset before the thread starts, because the thread
                // appends to imagesBytesArray.
                imagePathIndex = 0;
                loadImageCount = 0;
                slideLoad = false;
                filePathArray.clear();
                imagesBytesArray.clear();
                imageIndex = 0;
                imageAnim.loadUrl("");

                // Load cached images in the background; fall back to downloading if none are cached
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // For each path, SQLite is asked for a stored file path, keyed by URL,
                        // modified date and "EDetailing". An empty answer means not cached, and a
                        // file that fails to decode is skipped, so only found images are appended,
                        // in path order.
                        for (int i = 0; i < imagesPathArray.size(); i++) {
                            String imageData = ApplicaitonClass.getImageDataFromSqliteData(getApplicationContext(), imagesPathArray.get(i).toString(), modifiedDateString, "EDetailing");

                            if (imageData.length() == 0) {

                            } else {
                                Bitmap imageBitMap = loadImageFromStorage(imageData);
                                if (imageBitMap == null) {

                                } else {
                                    imagesBytesArray.add(imageBitMap);
                                }
                            }

                            // Posted once per path, this shows the first slide as soon as any
                            // image is available. The first bitmap's shape picks orientation:
                            // 600x800 gives 600 < 800, so portrait is locked.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (imagesBytesArray.size() > 0) {
                                        Bitmap bit = (Bitmap) imagesBytesArray.get(0);
                                        if (bit.getWidth() < bit.getHeight())
                                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                        imageAnim.loadUrl(imagesPathArray.get(0).toString());
                                    }
                                }
                            });
                        }

                        // Runs after every path has been checked. If anything was cached, the
                        // buttons are shown. If nothing was cached but paths exist, sequential
                        // downloading starts at index 0.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                if (imagesBytesArray.size() > 0) {
                                    findViewById(R.id.buttonsLayout).setVisibility(View.VISIBLE);
                                    imageAnim.loadUrl(imagesPathArray.get(0).toString());
                                } else if (imagesPathArray.size() > 0) {
                                    getImageFromURL();
                                }
                            }
                        });
                    }
                });
                thread.start();
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }


    /**
     * Starts one DownloadImage per path all at once, each showing progress and reporting to this
     * activity's delegate methods.
     */
    private void getImageFromURLOld() {
        ApplicaitonClass.crashlyticsLog("EDetailingClass", "getImageFromURL", "");
        try {
            for (int i = 0; i < imagesPathArray.size(); i++) {
                DownloadImage downloadImage = new DownloadImage(this, true);
                downloadImage.execute(imagesPathArray.get(i).toString());
                downloadImage.setDelegate(this);
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Downloads the single image at index loadImageCount. onImageLoadingSucess increments the
     * count and calls this again, forming a chain that ends when the count equals the number of
     * paths. With 8 paths, indices 0 to 4 show progress, 5 to 7 do not, and the ninth call finds 8
     * == 8 and stops.
     */
    private void getImageFromURL() {
        ApplicaitonClass.crashlyticsLog("EDetailingClass", "getImageFromURL", "");
        boolean showProgress = false;
        if (loadImageCount < 5) {
            showProgress = true;
        }
        try {
            if (imagesPathArray.size() == loadImageCount) {

            } else {
                DownloadImage downloadImage = new DownloadImage(this, showProgress);
                downloadImage.execute(imagesPathArray.get(loadImageCount).toString());
                downloadImage.setDelegate(this);
            }
        } catch (Exception e) {
            // If starting a download throws, no next request is made, so the chain stops here.
            Crashlytics.logException(e);
        }
    }

    /**
     * Fetches one specific slide without a progress dialog, for when the user asks for a slide not
     * yet loaded. Its result goes to the same onImageLoadingSucess, which also advances
     * loadImageCount.
     */
    private void getImageFromPassedURL(int index) {
        ApplicaitonClass.crashlyticsLog("EDetailingClass", "getImageFromPassedURL", "");
        imagePathIndex = index;
        slideLoad = true;
        try {
            DownloadImage downloadImage = new DownloadImage(this, false);
            downloadImage.execute(imagesPathArray.get(index).toString());
            downloadImage.setDelegate(this);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }

    }

    /**
     * Pressing next on the last slide closes the activity: with 5 paths and imageIndex 4, 5 == 4 +
     * 1, so finish() runs.
     */
    public void nextButtonAction(View view) {
        nextButton = (Button) view;
        if (imagesPathArray.size() == imageIndex + 1) {
            finish();
        } else {
            nextImageSlide();
        }
    }

    /**
     * Moves on only if the next bitmap is already held or every path is loaded. Otherwise it
     * requests the next slide and returns, so the user must press next again once it arrives.
     */
    private void nextImageSlide() {
        ApplicaitonClass.crashlyticsLog("EDetailingClass", "nextImageSlide", "");
        slideLoad = false;
        try {
            if ((imagesBytesArray.size() > imageIndex + 1) || (imagesPathArray.size() == imagesBytesArray.size())) {
            } else {
                getImageFromPassedURL(imageIndex + 1);
                return;
            }

            // The index advances only when a bitmap exists beyond the current one; while the
            // slides are shown, the brand picker and top bar are hidden.
            if (imagesBytesArray.size() > imageIndex + 1) {
                brandsSpinner.setVisibility(View.GONE);
                findViewById(R.id.topLayout).setVisibility(View.GONE);
                imageIndex++;
                previousButton.setVisibility(View.VISIBLE);
                if (imagesBytesArray.size() > imageIndex) {
                    // Slides the view in from the right: translationX animates from the view's
                    // width to 0 over 500 ms.
                    ObjectAnimator animatorX = ObjectAnimator.ofFloat(imageAnim, View.TRANSLATION_X, imageAnim.getWidth() * 1, 0);
                    animatorX.setDuration(500);
                    animatorX.start();
                    imageAnim.loadUrl(imagesPathArray.get(imageIndex).toString());
                }

                // On the last slide the next button is hidden and the brand picker and top bar
                // return.
                if (imagesPathArray.size() == imageIndex + 1) {
                    nextButton.setVisibility(View.GONE);
                    brandsSpinner.setVisibility(View.VISIBLE);
                    findViewById(R.id.topLayout).setVisibility(View.VISIBLE);
                } else {
                    nextButton.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    public void previousButtonAction(View view) {
        previousButton = (Button) view;
        previousImageSlide();
    }

    /**
     * Steps back one slide and clamps at 0. Going from 1 to 0 loads slide 0 with no animation and
     * keeps the picker hidden. Only another press, from 0 to -1, clamps back to 0, hides previous
     * and shows the picker again.
     */
    private void previousImageSlide() {

        try {
            brandsSpinner.setVisibility(View.GONE);
            findViewById(R.id.topLayout).setVisibility(View.GONE);
            ApplicaitonClass.crashlyticsLog("EDetailingClass", "previousImageSlide", "");
            imageIndex--;
            if (imagesBytesArray.size() > imageIndex) {
                if (nextButton != null) {
                    nextButton.setVisibility(View.VISIBLE);
                }

            }
            if (imageIndex < 0) {
                imageIndex = 0;
                previousButton.setVisibility(View.GONE);
                brandsSpinner.setVisibility(View.VISIBLE);
                findViewById(R.id.topLayout).setVisibility(View.VISIBLE);
            }

            if (imageIndex != 0) {
                ObjectAnimator animatorX = ObjectAnimator.ofFloat(imageAnim, View.TRANSLATION_X, imageAnim.getWidth() * -1, 0);
                animatorX.setDuration(500);
                animatorX.start();
            }

            // A slide is loaded only when at least one bitmap is held, which matches how the
            // forward path decides a slide is ready.
            if (imagesBytesArray.size() != 0) {
                imageAnim.loadUrl(imagesPathArray.get(imageIndex).toString());
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * SMS needs a chosen brand; with none, a toast asks for one.
     */
    public void sendSMSButtonAction(View v) {
        ApplicaitonClass.crashlyticsLog("EDetailingClass", "sendSMSButtonAction", "");
        if (brandsSelectedString.length() != 0) {
            smsSendingAlert();
        } else {
            Toast.makeText(this, "Select Brand", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Asks for confirmation. YES opens SmsSendingClass with the brand in the "brandName" extra,
     * and NO just closes the dialog.
     */
    private void smsSendingAlert() {
        ApplicaitonClass.crashlyticsLog("EDetailingClass", "smsSendingAlert", "");
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("SMS");
        alert.setMessage("Do you want to send SMS with Product Catalogue/Instructions Manual download link ?");

        alert.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent act2 = new Intent(getApplicationContext(), SmsSendingClass.class);
                act2.putExtra("brandName", brandsSelectedString);
                startActivity(act2);
            }
        });
        alert.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        AlertDialog alert11 = alert.create();
        alert11.show();
    }

    @Override
    public void onImageLoadingSucess(Bitmap result) {
        ApplicaitonClass.crashlyticsLog("EDetailingClass", "onImageLoadingSucess", "");
        loadImageCount++;
        getImageFromURL();
        if (result == null) {

        } else {
            if (result == null) {

            } else {
                // Saving first appends the file path, so filePathArray and imagesBytesArray grow
                // together for each non-null result.
                saveToInternalStorage(result);
                imagesBytesArray.add(result);
                if (imagesBytesArray.size() > 0) {
                    // Once a bitmap has been added this block always runs: the first slide's shape
                    // sets orientation and slide 0 is reloaded.
                    Bitmap bit = (Bitmap) imagesBytesArray.get(0);
                    if (bit.getWidth() < bit.getHeight())
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    imageAnim.loadUrl(imagesPathArray.get(0).toString());
                }

                if (imagesBytesArray.size() > 0 && imageIndex == 0) {
                    imageAnim.loadUrl(imagesPathArray.get(0).toString());
                    findViewById(R.id.buttonsLayout).setVisibility(View.VISIBLE);
                }

                // Once every path has a bitmap, each saved file path is recorded in SQLite against
                // its URL, so the next opening of this brand reads from cache instead of the
                // network.
                if (imagesBytesArray.size() == imagesPathArray.size()) {
                    for (int i = 0; i < imagesPathArray.size(); i++) {
                        ApplicaitonClass.insertImageDataToSqlite(this, filePathArray.get(i), imagesPathArray.get(i).toString(), modifiedDateString, "EDetailing");
                    }
                }
            }
        }
    }

    @Override
    public void onImageLoadingFailed() {

    }

    /**
     * Decodes Base64 text to bytes, then to a Bitmap; returns null if decoding throws.
     */
    private Bitmap getBitmapFromString(String jsonString) {
        ApplicaitonClass.crashlyticsLog("EDetailingClass", "getBitmapFromString", "");
        try {
            byte[] decodedString = Base64.decode(jsonString, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
        return null;
    }

    /**
     * Encodes the bitmap as PNG at quality 100 and returns it as Base64; returns "" if encoding
     * throws.
     */
    private String getStringFromBitmap(Bitmap bitmapPicture) {
        ApplicaitonClass.crashlyticsLog("EDetailingClass", "getStringFromBitmap", "");
        try {
            ByteArrayOutputStream byteArrayBitmapStream = new ByteArrayOutputStream();
            bitmapPicture.compress(Bitmap.CompressFormat.PNG, 100, byteArrayBitmapStream);
            return android.util.Base64.encodeToString(byteArrayBitmapStream.toByteArray(), Base64.DEFAULT);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
        return "";
    }

    /**
     * Writes a JPEG at quality 100 into the app-private "Detailing" directory, named brand +
     * counter: brand "Alpha" with IMAGE_COUNT 2 gives "Alpha2.jpg". These files sit beside the
     * unzipped brand folders, so loadOfflineFile also counts them when matching names.
     */
    private void saveToInternalStorage(Bitmap bitmapImage) {
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        File directory = cw.getDir("Detailing", Context.MODE_PRIVATE);
        File mypath = new File(directory, brandsSelectedString + IMAGE_COUNT + ".jpg");

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(mypath);
            // Use the compress method on the BitMap object to write image to the OutputStream
            bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                // The counter moves on in the finally block even when the write failed, and the
                // path is appended either way.
                IMAGE_COUNT++;
            } catch (IOException e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
        filePathArray.add(mypath.getAbsolutePath());
    }

    /**
     * Returns the decoded file, or null when opening or reading throws; a missing file raises
     * FileNotFoundException, an IOException, and so also gives null.
     */
    private Bitmap loadImageFromStorage(String path) {
        try {
            File f = new File(path);
            FileInputStream fis = new FileInputStream(f);
            Bitmap b = BitmapFactory.decodeStream(fis);
            fis.close();
            return b;
        } catch (IOException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return null;
    }

    private void setWebUrl(String URL) {
        // The wrapper page shows a non-HTML URL as a full-width image; the URL is HTML-escaped so
        // quotes or ampersands cannot break the img attribute.
        String html = "<html><head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">" +
                "<style>img{display: inline;height: auto;max-width: 100%;margin: -5%;}</style>" +
                "</head><body>" +
                "<img src=\""
                + TextUtils.htmlEncode(URL) +
                "\" width=\"100%\" height=\"100%\"" +
                "\"/>" +
                "</body></html>";


        // Spaces become %20 and backslashes become forward slashes, so paths with either still
        // load.
        String s = URL.replace(" ", "%20")
                .replace("\\", "/");
        // Online, an .html page loads directly and anything else loads through the image wrapper;
        // offline, the brand's unzipped local page is opened instead.
        if (ApplicaitonClass.isInternetPresent) {
            if (s.contains(".html")) {
                imageAnim.loadUrl(s);
            } else {
                imageAnim.loadData(html, "text/html", null);
            }
        } else {
            openFileOffline(brandsSelectedString);
        }
        // Switches the screen from the brand list to the slide area.
        findViewById(R.id.listLayout).setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        findViewById(R.id.slideLayout).setVisibility(View.VISIBLE);

    }

    /**
     * Downloads the first zip URL for the selected brand, with the same space and backslash
     * normalisation, saving it as brand + ".zip"; without a connection only a toast is shown.
     */
    public void downloadFile(View v) {
        if (ApplicaitonClass.isInternetPresent) {
            if (zipListArray.size() != 0) {
                String URL = zipListArray.get(0).toString().replace(" ", "%20")
                        .replace("\\", "/");
                new DownloadFile(this).execute(URL, brandsSelectedString + ".zip");
            }

        } else {
            toastClass.ToastCalled(this, getResources().getString(R.string.nointernet));
        }
    }

    /**
     * Scans the "Detailing" directory and, for each entry whose name contains brandsSelectedString
     * and whose size is above 0, loads that brand's folder/index.html.
     */
    private void openFileOffline(String topicname) {
        File directory = new ContextWrapper(getApplicationContext()).getDir("Detailing", Context.MODE_PRIVATE);
        File[] files = directory.listFiles();
        if (files != null) {

            for (int i = 0; i < files.length; i++) {
                String filename = files[i].getName();
                double file_size = URLClass.getFolderSizeLabel(files[i]);

                if (filename.contains(brandsSelectedString)) {
                    if (file_size > 0) {
                        File htmlfile = new File(directory + "/" + brandsSelectedString + "/" + "index.html");
                        imageAnim.loadUrl("file:///" + htmlfile.getAbsolutePath());
                    }
                }
            }
        }
    }

    /**
     * Rebuilds eTrainingModels from the "Detailing" directory. A brand is marked downloaded when
     * some entry's name contains it and that entry's size is above 0. Brands collected in
     * offBrands but not marked downloaded are added as not downloaded. With brands [A, B] and one
     * non-empty folder "A", the result is [A true, B false].
     */
    private void loadOfflineFile() {
        eTrainingModels.clear();
        File directory = new ContextWrapper(getApplicationContext()).getDir("Detailing", Context.MODE_PRIVATE);
        File[] files = directory.listFiles();
        ArrayList<String> offBrands = new ArrayList<>();
        ArrayList<String> tempBrands = new ArrayList<>();
        ArrayList<String> brandList=new ArrayList<>();
        if (files!=null)
        {
            for (int i = 0; i < files.length; i++) {
                String filename = files[i].getName();
                // Leftover zip files are deleted while the names are collected.
                if (filename.contains(".zip")) {
                    URLClass.deleteZipFile(files[i]);
                }
                brandList.add(filename);
            }
        }


        // The directory is listed again so zips deleted above no longer appear.
        directory = new File(directory.getAbsolutePath());
        files = directory.listFiles();
        if (files != null)
        {
            if (files.length != 0)
            {
                for (int k = 0; k < brandsListArray.size(); k++) {
                    String topic = brandsListArray.get(k).toString();
                    for (int i = 0; i < files.length; i++) {
                        String filename = files[i].getName();
                        if (filename.contains(".zip")) {
                            URLClass.deleteZipFile(files[i]);
                        }
                        double file_size = URLClass.getFolderSizeLabel(files[i]);
                        if (filename.contains(topic)) {
                            if (tempBrands.contains(topic)) {

                            } else {
                                if (file_size > 0) {
                                    tempBrands.add(topic);
                                    eTrainingModels.add(new ETrainingModel(topic, "", "", true));
                                }
                            }

                        } else {
                            if (!offBrands.contains(topic) && file_size > 0) {
                                offBrands.add(topic);
                            } else if (brandList.contains(topic)) {

                            } else {
                                offBrands.add(topic);
                            }

                        }
                    }
                }
                // Downloaded brands come first, in brand order, followed by the remaining ones in
                // the order they were collected.
                for (int i = 0; i < offBrands.size(); i++) {
                    if (tempBrands.contains(offBrands.get(i))) {

                    } else {
                        eTrainingModels.add(new ETrainingModel(offBrands.get(i), "", "", false));
                    }

                }
            }
            else {
                // An empty directory, or one that cannot be listed, marks every brand as not
                // downloaded.
                for (int k = 0; k < brandsListArray.size(); k++) {
                    String topic = brandsListArray.get(k).toString();
                    eTrainingModels.add(new ETrainingModel(topic, "", "", false));
                }
            }
        }
        else {
            for (int k = 0; k < brandsListArray.size(); k++) {
                String topic = brandsListArray.get(k).toString();
                eTrainingModels.add(new ETrainingModel(topic, "", "", false));
            }
        }
    }


    /**
     * Attaches an ETrainingAdapter for the models; tapping a row selects that brand and opens its
     * slides.
     */
    private void showListView() {
        if (listView != null) {
            listView.setAdapter(null);
        }


        ETrainingAdapter adapter = new ETrainingAdapter(getApplicationContext(), eTrainingModels);
        listView.setAdapter(adapter);


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                brandsSelectedString = eTrainingModels.get(position).getTopicname();
                Boolean status = eTrainingModels.get(position).getStatus();
                getAllImagesData();


            }
        });

    }

    /**
     * Inflates one row per model into listLayout after removing old rows.
     */
    private void createView() {
        try {
            LinearLayout listLayout = (LinearLayout) findViewById(R.id.listLayout);
            listLayout.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            for (int i = 0; i < eTrainingModels.size(); i++) {

                View layoutView = inflater.inflate(R.layout.etraining_row, null);
                listLayout.addView(layoutView);
                // The lookup searches the whole activity. Each found view's ID is replaced with
                // its index right after, so the next iteration's lookup reaches the row just
                // added.
                TextView titileTextView = (TextView) findViewById(R.id.titileTextView);

                FontView iconView = (FontView) findViewById(R.id.iconView);
                String name = eTrainingModels.get(i).getTopicname();
                titileTextView.setText(name);
                titileTextView.setId(i);
                // Online, every title opens its brand. Offline, only brands marked downloaded
                // open, and the rest are greyed out.
                if (ApplicaitonClass.isInternetPresent) {

                    titileTextView.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            TextView textView = (TextView) v;
                            // The view's ID was set to the row index, so it maps straight back
                            // into eTrainingModels.
                            int indexId = textView.getId();
                            brandsSelectedString = eTrainingModels.get(indexId).getTopicname();
                            getAllImagesData();
                        }

                    });
                } else {
                    if (eTrainingModels.get(i).getStatus()) {
                        titileTextView.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                TextView textView = (TextView) v;
                                int indexId = textView.getId();
                                brandsSelectedString = eTrainingModels.get(indexId).getTopicname();
                                getAllImagesData();
                            }

                        });
                    } else {
                        titileTextView.setTextColor(getResources().getColor(R.color.colorlightgrey));
                    }
                }

                // The download icon is hidden by default and shown in vermillion only for brands
                // that are not downloaded while online.
                iconView.setId(i);
                iconView.setText(getResources().getString(R.string.icon_download));
                iconView.setVisibility(View.GONE);
                if (eTrainingModels.get(i).getStatus()) {
                    iconView.setTextColor(getResources().getColor(R.color.colorlightgrey));
                } else {
                    if (ApplicaitonClass.isInternetPresent) {
                        iconView.setVisibility(View.VISIBLE);
                        iconView.setTextColor(getResources().getColor(R.color.vermillion));
                        iconView.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                FontView button = (FontView) v;
                                int indexId = button.getId();
                                brandsSelectedString = eTrainingModels.get(indexId).getTopicname();
                                // Loading the topic data first fills zipListArray with this
                                // brand's zip URL, which downloadFile reads.
                                loadTopicData();
                                downloadFile(v);
                            }

                        });
                    }
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Takes two parameters: the URL and the target file name. It downloads into the "Detailing"
     * directory, unzips under the brand name unless the downloader reports failure, and on
     * completion rebuilds the lists and toasts the downloader's message.
     */
    private class DownloadFile extends AsyncTask<String, Void, String> {
        ProgressDialog progressDialogdownload;
        Context thisContext;

        public DownloadFile(Context context) {
            this.thisContext = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (progressDialogdownload == null) {
                progressDialogdownload = new ProgressDialog(thisContext);
                progressDialogdownload.setMessage("Loading...");
                progressDialogdownload.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialogdownload.setCancelable(false);
                progressDialogdownload.show();
            }
        }

        @Override
        protected String doInBackground(String... strings) {
            ApplicaitonClass.crashlyticsLog("DownloadFile", "doInBackground", "");
            String fileUrl = strings[0];
            String fileName = strings[1];
            File intFile;
            File directory = new ContextWrapper(getApplicationContext()).getDir("Detailing", Context.MODE_PRIVATE);
            intFile = new File(directory, fileName);

            String message = PdfDownloader.downloadFile(fileUrl, intFile);
            // Only this exact failure message skips unzipping; any other message is treated as
            // success.
            if (message.equalsIgnoreCase("Failed to download invoice")) {
            } else {
                UnzipUtility unzipper = new UnzipUtility();
                try {
                    // Extracts into the directory holding the zip, under brandsSelectedString,
                    // which is read here on the background thread.
                    unzipper.unpackZipNew(intFile.getParent() + "/", brandsSelectedString);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Crashlytics.logException(ex);
                }
            }
            return message;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            stopLoading();
            // Rebuilding from the stored response re-scans the directory, so the newly unzipped
            // brand now shows as downloaded.
            getAllBrandsData(jsonResponseData);
            toastClass.ToastCalled(thisContext, s);
        }

        /**
         * Dismisses the dialog only if it is showing; errors are logged rather than thrown.
         */
        private void stopLoading() {
            ApplicaitonClass.crashlyticsLog("MethodExecutor", " In stopLoading", "");
            try {
                if (progressDialogdownload != null) {
                    if (progressDialogdownload.isShowing()) {
                        progressDialogdownload.dismiss();
                        progressDialogdownload.hide();
                        progressDialogdownload.cancel();
                    }
                }
            } catch (Exception e) {
                Crashlytics.logException(e);
            }
        }
    }
}
