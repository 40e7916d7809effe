/*
 * Shows the user's profile as read-only fields, lets only the email and phone be edited and sent
 * back, and can show the raw profile response as a QR code. The load (getUserProfileData) and the
 * update (submitPostResponseData) both go through MethodExecutor, which calls back into
 * onTaskFisnishGettingData. Each request sets serviceCount just before it is sent, and that value
 * tells the shared callback which reply it is handling. Editing runs editableAlert, then
 * editEnableFields, validateFunction and confirmationAlert, then the POST, after which the
 * activity closes. The checkEdit and showqrCode flags make the two top-right buttons switch
 * between states.
 */
package com.dornetec.kristabApp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidmads.library.qrgenearator.QRGEncoder;

import com.google.zxing.WriterException;
import com.dornetec.kristabApp.JsonServices.ProfileResponseService;
import com.dornetec.kristabApp.MethodInfos.ProfileGetMethodInfo;
import com.dornetec.kristabApp.MethodInfos.ProfilePostMethodInfo;
import com.dornetec.kristabApp.supportfiles.MenuActions;
import com.dornetec.kristabApp.supportfiles.MenuAdapter;
import com.dornetec.kristabApp.supportfiles.MenuModelObjects;

import java.util.ArrayList;

public class ProfileClass extends Activity implements MethodExecutor.TaskDelegate {
    FontView topRightButton,topRightButton1;
    ToastClass toastClass = new ToastClass();

    // Web services
    int serviceCount = 0;

    private String userCode = "";
    private String userName = "";
    private String userDivision = "";
    private String userHeadQuarter = "";
    private String userReportee = "";
    private String userReporteeCode = "";
    private String userDofJ = "";
    private String userPhone = "";
    private String userEmail = "";
    private String userGender = "";
    private String userDofB = "";
    private String isEdit = "";
    private String comments = "";

    /**
     * Email and phone as loaded from the server. validateFunction compares the edited values
     * against these and refuses a submit when nothing changed.
     */
    private String oldEmail = "";
    private String oldPhone = "";

    /**
     * False until the user accepts editableAlert. While it is true, the pencil (now done) button
     * validates and submits instead of asking again.
     */
    private boolean checkEdit = false;

    Bitmap bitmap;

    /**
     * Whether the QR overlay is showing. The top-right QR button and closeQrAction both keep it in
     * step with the visibility of qrcodelayout.
     */
    boolean showqrCode = false;
    /**
     * Holds the whole profile response string as received, which setQrcode encodes. It stays empty
     * until the first load finishes.
     */
    String qrdata = "";
    QRGEncoder qrgEncoder;
    private ImageView qrCode;

    /**
     * Toggle state for the side menu, flipped by createMenuView and cleared when a menu item is
     * chosen.
     */
    boolean isMenuVisible = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_layout);

        TextView TopTitle = findViewById(R.id.TopTitle);
        TopTitle.setText(getResources().getString(R.string.userProfile));

        topRightButton = findViewById(R.id.topRightButton);
        topRightButton.setVisibility(View.VISIBLE);
        topRightButton.setText(getResources().getString(R.string.icon_editPencil));
        topRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before editing is enabled the pencil asks for confirmation. After
                // editEnableFields it acts as the save button.
                if(checkEdit == false)
                    editableAlert();
                else
                    validateFunction();
            }
        });

        topRightButton1 = findViewById(R.id.topRightButton1);
        topRightButton1.setVisibility(View.VISIBLE);
        topRightButton1.setText(getResources().getString(R.string.icon_qrcode));
        topRightButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(showqrCode) {
                    showqrCode = false;
                    findViewById(R.id.qrcodelayout).setVisibility(View.GONE);
                } else {
                    // The QR image is rebuilt each time it is shown, from whatever qrdata holds at
                    // that moment.
                    setQrcode();
                    showqrCode = true;
                    findViewById(R.id.qrcodelayout).setVisibility(View.VISIBLE);
                }
            }
        });

        qrCode = findViewById(R.id.Qrcode);

        // Get User Profile Data
        getUserProfileData();

        //Menu
        callMenuAction();
    }

    private void getUserProfileData() {
        // Reset to 0 so the reply is parsed as profile data rather than treated as an update
        // result.
        serviceCount = 0;

        MethodExecutor methodExecutor = new MethodExecutor(this);
        methodExecutor.setDelegate(this);

        MethodInfo getProfileServiceInfo = new ProfileGetMethodInfo();
        methodExecutor.execute(getProfileServiceInfo);
    }

    @Override
    public void onTaskFisnishGettingData(String result) {
        // serviceCount 0 means the profile GET: the raw reply is kept for the QR code and the
        // fields are filled. Any other value means the update POST: the reply text is shown as a
        // toast and the screen closes, so no reload follows.
        if(serviceCount==0) {
            qrdata = result;
            this.readProfileReposeData(result);
        } else {
            toastClass.ToastCalled(ProfileClass.this,result);
            finish();
        }
    }

    @Override
    public void onTaskNoInternetConnection(String requestUrl, String requestBodyData) {

    }

    /**
     * Copies every parsed value into the activity's fields. It then takes email and phone as the
     * baseline for change detection before drawing the fields.
     */
    private void readProfileReposeData(String responseData) {
        ProfileResponseService profileResponseService = new ProfileResponseService();
        profileResponseService.readProfileData(responseData);

        userCode = profileResponseService.userCode;
        userName = profileResponseService.userName;
        userDivision = profileResponseService.userDivision;
        userHeadQuarter = profileResponseService.userHeadQuarter;
        userReportee = profileResponseService.userReportee;
        userReporteeCode = profileResponseService.userReporteeCode;
        userDofJ = profileResponseService.userDofJ;
        userPhone = profileResponseService.userPhone;
        userEmail = profileResponseService.userEmail;
        userGender = profileResponseService.userGender;
        userDofB = profileResponseService.userDofB;
        isEdit = profileResponseService.isEdit;
        comments = profileResponseService.comments;

        oldEmail = userEmail;
        oldPhone = userPhone;

        updateDataInFields();
    }

    /**
     * The local EditText names shadow the fields of the same name, which is why the stored values
     * are read through this.
     */
    private void updateDataInFields() {
        EditText userCode = findViewById(R.id.userCode);
        userCode.setText(this.userCode);
        userCode.setEnabled(false);

        EditText userName = findViewById(R.id.userName);
        userName.setText(this.userName);
        userName.setEnabled(false);

        EditText userDivision = findViewById(R.id.userDivision);
        userDivision.setText(this.userDivision);
        userDivision.setEnabled(false);

        EditText userHeadQuarter = findViewById(R.id.userHeadQuarter);
        userHeadQuarter.setText(this.userHeadQuarter);
        userHeadQuarter.setEnabled(false);

        EditText userReportee = findViewById(R.id.userReportee);
        // Shown as the name followed by the code in brackets, e.g. reportee R1 with code 102
        // becomes R1(102).
        userReportee.setText(this.userReportee+"("+userReporteeCode+")");
        userReportee.setEnabled(false);

        EditText userDofJ = findViewById(R.id.userDofJ);
        userDofJ.setText(this.userDofJ);
        userDofJ.setEnabled(false);

        EditText userPhone = findViewById(R.id.userPhone);
        userPhone.setText(this.userPhone);
        userPhone.setEnabled(false);

        EditText userEmail = findViewById(R.id.userEmail);
        userEmail.setText(this.userEmail);
        userEmail.setEnabled(false);

        EditText userGender = findViewById(R.id.userGender);
        userGender.setText(this.userGender);
        userGender.setEnabled(false);

        EditText userDofB = findViewById(R.id.userDofB);
        userDofB.setText(this.userDofB);
        userDofB.setEnabled(false);

        // The status match ignores case. Pending removes every edit entry point and tells the
        // user. Rejected keeps editing available and shows the reason. Any other status shows
        // nothing.
        if(isEdit.equalsIgnoreCase("Pending")) {
            topRightButton.setVisibility(View.GONE);
            findViewById(R.id.editProfileButton).setVisibility(View.GONE);
            findViewById(R.id.saveProfileButton).setVisibility(View.GONE);
            approvalAlert(this.isEdit,"");
        } else if(isEdit.equalsIgnoreCase("Rejected")) {
            approvalAlert(this.isEdit,"(Reason : "+comments+")");
        }
    }

    /**
     * Non-cancellable dialog titled with the status. msgcomments is appended with no space, so
     * status Rejected with comment X reads "Last Updated Record is Rejected(Reason : X)".
     */
    private void approvalAlert(String message, String msgcomments) {
        ApplicaitonClass.crashlyticsLog("ProfileClass", "editableAlert", "");

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(ProfileClass.this);
        alertDialog.setCancelable(false);

        TextView textTitle = new TextView(this);
        textTitle.setTextColor(Color.WHITE);
        textTitle.setText(message);
        textTitle.setBackgroundColor(getResources().getColor(R.color.boderColor));
        textTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alertDialog.setCustomTitle(textTitle);
        alertDialog.setMessage("Last Updated Record is "+message + msgcomments);

        alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        alertDialog.show();
    }

    /**
     * Only the Ok button closes this non-cancellable dialog, and pressing it is what unlocks the
     * email and phone fields.
     */
    private void editableAlert() {
        ApplicaitonClass.crashlyticsLog("ProfileClass", "editableAlert", "");

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(ProfileClass.this);
        alertDialog.setCancelable(false);

        TextView textTitle = new TextView(this);
        textTitle.setTextColor(Color.WHITE);
        textTitle.setText("CONFIRMATION");
        textTitle.setBackgroundColor(getResources().getColor(R.color.boderColor));
        textTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alertDialog.setCustomTitle(textTitle);
        alertDialog.setMessage("Email ID and Phone number fields can be editable");

        alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                editEnableFields();
            }
        });

        alertDialog.show();
    }

    /**
     * Public with a View parameter, the form Android's XML onClick attribute needs. It takes the
     * same path as the pencil button before editing starts.
     */
    public void editProfileAction(View view) {
        editableAlert();
    }

    /**
     * Refills the two fields from the stored values before enabling them, so any text left in them
     * is replaced.
     */
    private void editEnableFields() {
        EditText userPhone = findViewById(R.id.userPhone);
        userPhone.setText(this.userPhone);
        userPhone.setEnabled(true);

        EditText userEmail = findViewById(R.id.userEmail);
        userEmail.setText(this.userEmail);
        userEmail.setEnabled(true);

        checkEdit = true;
        topRightButton.setText(getResources().getString(R.string.icon_done));
        findViewById(R.id.editProfileButton).setVisibility(View.GONE);
        findViewById(R.id.saveProfileButton).setVisibility(View.VISIBLE);
    }

    public void saveProfileAction(View view) {
        validateFunction();
    }

    /**
     * The checks run in order, and the first failure shows a toast and stops. They are: phone
     * shorter than 10 characters after trimming, neither value changed from the loaded ones
     * (ignoring case), an empty value, then the email pattern. Only input that passes all of them
     * reaches confirmationAlert. The trimmed values are stored back into the fields even when a
     * check fails.
     */
    private void validateFunction() {
        EditText userEmail = findViewById(R.id.userEmail);
        this.userEmail = userEmail.getText().toString().trim();

        EditText userPhone = findViewById(R.id.userPhone);
        this.userPhone = userPhone.getText().toString().trim();
        if(this.userPhone.trim().length() < 10) {
            toastClass.ToastCalled(ProfileClass.this, "Please enter a valid Phone number");
        } else if((this.userEmail.equalsIgnoreCase(this.oldEmail) && this.userPhone.equalsIgnoreCase(this.oldPhone))) {
            toastClass.ToastCalled(ProfileClass.this,"No change in editable fields");
        } else {
            if(this.userEmail.length() == 0 || this.userPhone.length() == 0) {
                toastClass.ToastCalled(ProfileClass.this,"Email ID and Phone number can't be empty");
            } else {
                String emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z]+";

                if (!this.userEmail.matches(emailPattern)) {
                    toastClass.ToastCalled(ProfileClass.this,"Invalid Email ID");
                } else {
                    confirmationAlert();
                }
            }
        }
    }

    /**
     * YES sends the update. NO only closes the dialog and leaves the fields editable.
     */
    private void confirmationAlert() {
        ApplicaitonClass.crashlyticsLog("ProfileClass", "confirmationAlert", "");

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(ProfileClass.this);
        alertDialog.setCancelable(false);

        TextView textTitle = new TextView(this);
        textTitle.setTextColor(Color.WHITE);
        textTitle.setText("CONFIRMATION");
        textTitle.setBackgroundColor(getResources().getColor(R.color.boderColor));
        textTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alertDialog.setCustomTitle(textTitle);
        alertDialog.setMessage("Would you like to submit ?");

        alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                submitPostResponseData();
            }
        });

        alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        alertDialog.show();
    }

    private void submitPostResponseData() {
        // The edit controls are hidden before sending, so the submit buttons are gone while the
        // request is pending.
        topRightButton.setVisibility(View.GONE);
        findViewById(R.id.editProfileButton).setVisibility(View.GONE);
        findViewById(R.id.saveProfileButton).setVisibility(View.GONE);

        // Marks the coming reply as the update result, so the callback shows it and closes the
        // screen.
        serviceCount = 1;

        MethodExecutor methodExecutor = new MethodExecutor(this);
        methodExecutor.setDelegate(this);

        // Only the edited email and phone are sent.
        MethodInfo updateProfileServieInfo = new ProfilePostMethodInfo(this.userEmail, this.userPhone);
        methodExecutor.execute(updateProfileServieInfo);
    }

    /**
     * Toggles the side menu. Each time it opens, the menu list and adapter are rebuilt, with
     * "Profile" passed as the current screen's name.
     */
    private void createMenuView() {
        try {
            String menuname = "Profile";
            if(isMenuVisible) {
                isMenuVisible = false;
                findViewById(R.id.menuLayout).setVisibility(View.GONE);
            } else {
                isMenuVisible = true;
                findViewById(R.id.menuLayout).setVisibility(View.VISIBLE);
                MenuActions menu = new MenuActions();
                ArrayList<MenuModelObjects> menuList = menu.createMenuList(this);
                MenuAdapter adapter = new MenuAdapter(ProfileClass.this, menuList, menuname);
                ListView listView = findViewById(R.id.list);
                listView.setAdapter(null);
                listView.setAdapter(adapter);

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // Reads from the list built for this opening. Choosing the entry titled
                        // Profile (ignoring case) only closes the menu. Any other entry is opened
                        // through MenuActions with the application context.
                        int idis = menuList.get(i).getId();
                        String classname = menuList.get(i).getTitle();
                        isMenuVisible = false;
                        findViewById(R.id.menuLayout).setVisibility(View.GONE);
                        if (!classname.equalsIgnoreCase(menuname)) {
                            menu.callClassView(idis, getApplicationContext());
                        }
                    }
                });
            }
        }
        catch(Exception ex) {
            System.out.println(ex);
        }
    }

    private void callMenuAction() {
        // The button is revealed only for role_ID values 6 and 7. The listener below is attached
        // for every role.
        if(ApplicaitonClass.role_ID.equals("6") || ApplicaitonClass.role_ID.equals("7")) {
            findViewById(R.id.menuButton).setVisibility(View.VISIBLE);
        }

        FontView menuFont = findViewById(R.id.menuButton);
        menuFont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createMenuView();
            }
        });
    }

    private void setQrcode() {
        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        int width = point.x;
        int height = point.y;
        // The QR square is three quarters of the smaller screen side, e.g. a 1080x1920 display
        // gives 1080*3/4 = 3240/4 = 810 pixels.
        int smallerDimension = Math.min(width, height);
        smallerDimension = smallerDimension * 3/4;
        qrgEncoder = new QRGEncoder(
                qrdata, null,
                "TEXT_TYPE",
                smallerDimension);
        // If encoding throws, the error is logged and the ImageView keeps its previous image,
        // while the caller still makes the overlay visible.
        try {
            bitmap = qrgEncoder.encodeAsBitmap();
            qrCode.setImageBitmap(bitmap);
        } catch (WriterException e) {
            Log.e("Tag", e.toString());
        }
    }

    /**
     * Same View-parameter form as the other actions. It hides the overlay and resets the flag, so
     * the next press of the QR button shows it again.
     */
    public void closeQrAction(View view) {
        showqrCode = false;
        findViewById(R.id.qrcodelayout).setVisibility(View.GONE);
    }
}
