/*
 * Shows the to-do tasks for ApplicaitonClass.loginID, and lets the user add tasks and change a
 * task's status through remote requests. onCreate asks for the filter list, and that response
 * fills the filter spinner. Picking any entry except the first asks for that filter's tasks, which
 * are parsed into parallel ID, text and title lists and drawn as tappable blocks. Tapping a block
 * fills the details panel and slides it in. Its update dialog's DONE button sends the new status,
 * then the panel closes and the tasks are fetched again. Each request sets serviceCount first, and
 * that field routes its response.
 */
package com.dornetec.kristabApp;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dornetec.kristabApp.JsonServices.TaskDetailsService;
import com.dornetec.kristabApp.JsonServices.TaskFilterService;

import java.util.ArrayList;
import java.util.Calendar;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public class ToDoTaskActivity extends Activity implements MethodExecutor.TaskDelegate
{
    /**
     * Today's date, read in onCreate and used as the date picker's starting value.
     */
    private Calendar calendar;
    ToastClass toastClass         = new ToastClass();
    private int year, month, day;
    /**
     * 1 while the new-task entry panel is open, so Back closes the panel instead of leaving the
     * activity; 0 otherwise.
     */
    private int backPressedService = 0;
    /**
     * Code of the request last started: 1 task entry, 2 task list, 3 filter list, 4 status update.
     */
    private int serviceCount      = 0;
    /**
     * Raw task-list response, kept so that a tapped task's details can be parsed from it later
     * without another request.
     */
    private String taskResponseString = "";
    Spinner filterSpinner;
    /**
     * Date from the picker in year-MM-dd form; it stays empty until one is picked, and while empty
     * postButtonAction refuses to post.
     */
    private String taskDateString = "";
    /**
     * Parallel lists indexed by spinner position. Index 0 holds the "SELECT FILTER" placeholder
     * with ID "0", and the response's filters follow it.
     */
    ArrayList filtersIDsArray    = new ArrayList();
    ArrayList filterArrayList    = new ArrayList();
    /**
     * Starts as the placeholder's ID "0" and is replaced on each real spinner choice.
     */
    String filterIDString         = "0";
    Button dateButton;
    EditText taskEntryEditText;
    EditText taskTitleEditText;
    String taskEntryString        = "";
    String taskTitleString        = "";
    /**
     * Parallel lists from the last task-list response; each task block's view id is its index
     * here.
     */
    ArrayList taskIDsArray        = new ArrayList();
    ArrayList taskTextArray       = new ArrayList();
    ArrayList taskTitleArray= new ArrayList();
    RelativeLayout taskDetailLayout;
    TextView createdByTextView;
    TextView dateTextView;
    TextView statusTextView;
    TextView taskTextView;
    TextView taskTitleView;
    /**
     * Status row currently checked in the update dialog, kept so the next tap can uncheck it.
     */
    CheckedTextView checkedTextViewObject;
    /**
     * Status ID chosen in the update dialog; while it is empty, updateTaskMethodInfo sends
     * nothing.
     */
    String postStatusString         = "";
    /**
     * Task ID of the last tapped task block, sent with the status update.
     */
    String postTaskIDString         = "";
    /**
     * Parallel status IDs and names offered in the update dialog; a status row's view id indexes
     * both.
     */
    ArrayList postFilterIDsArray    = new ArrayList();
    ArrayList postFilterArrayList   = new ArrayList();
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.todotask_layout);
        TextView TopTitle      = (TextView)  findViewById(R.id.TopTitle);
        TopTitle.setText(getResources().getString(R.string.taskTitle));
        calendar             = Calendar.getInstance();
        year                 = calendar.get(Calendar.YEAR);
        month                = calendar.get(Calendar.MONTH);
        day                  = calendar.get(Calendar.DAY_OF_MONTH);
        filterSpinner        = (Spinner)  findViewById(R.id.filterSpinner);
        taskEntryEditText    = (EditText) findViewById(R.id.taskEditText);
        taskTitleEditText    = (EditText) findViewById(R.id.taskTitleEditText);
        taskDetailLayout     = (RelativeLayout) findViewById(R.id.taskDetailsLayout);
        createdByTextView    = (TextView) findViewById(R.id.createdByTextView);
        dateTextView         = (TextView) findViewById(R.id.dateTextView);
        statusTextView       = (TextView) findViewById(R.id.statusTextView);
        taskTextView         = (TextView) findViewById(R.id.taskTextView);
        taskTitleView        = (TextView) findViewById(R.id.taskTitleView);
        RelativeLayout.LayoutParams layoutParamsAnim= (RelativeLayout.LayoutParams) taskDetailLayout.getLayoutParams();
        layoutParamsAnim.setMargins(0,0,taskDetailLayout.getWidth()* 1,0);
        taskDetailLayout.setLayoutParams(layoutParamsAnim);
        // Starts the first request; its response is what installs the filter spinner.
        getTaskFilterMethodInfo();
    }
    private void getTaskFilterMethodInfo()
    {
        // Set before execute so the response goes to getFilterDetails.
        serviceCount = 3;
        MethodExecutor methodExecutor = new MethodExecutor(ToDoTaskActivity.this);
        methodExecutor.setDelegate(ToDoTaskActivity.this);
        MethodInfo taskFilterMethodInfo = new TaskFilterMethodInfo();
        methodExecutor.execute(taskFilterMethodInfo);
    }
    private void updateTaskMethodInfo()
    {
        // Nothing was checked in the status dialog, so the user is warned and no request is sent.
        if(postStatusString.length()==0)
        {
            toastClass.ToastCalled(this, "Required Post as selection");
            return;
        }
        // Its response hides the details panel and reloads the task list.
        serviceCount = 4;
        MethodExecutor methodExecutor = new MethodExecutor(ToDoTaskActivity.this);
        methodExecutor.setDelegate(ToDoTaskActivity.this);
        MethodInfo taskUpdateMethodInfo = new TaskUpdateMethodInfo(ApplicaitonClass.loginID,postTaskIDString,postStatusString);
        methodExecutor.execute(taskUpdateMethodInfo);
    }
    private void getTaskMethodInfo()
    {
        // Its response is stored in taskResponseString and drawn by getTaskDetails; the tasks are
        // those of the current filterIDString.
        serviceCount = 2;
        MethodExecutor methodExecutor = new MethodExecutor(ToDoTaskActivity.this);
        methodExecutor.setDelegate(ToDoTaskActivity.this);
        MethodInfo taskGetMethodInfo = new TaskGetMethodInfo(ApplicaitonClass.loginID,filterIDString);
        methodExecutor.execute(taskGetMethodInfo);
    }
    public void newTaskAction(View view)
    {
        showTaskLayout();
    }
    public void emtpyScreenAction(View view)
    {

    }
    private void showTaskLayout()
    {
        backPressedService = 1;
        findViewById(R.id.taskEntryLayout).setVisibility(View.VISIBLE);
    }
    private void hideTaskLayout()
    {
        findViewById(R.id.taskEntryLayout).setVisibility(View.GONE);
    }
    public void cancelButtonAction(View view)
    {
        hideTaskLayout();
        backPressedService = 0;
    }
    public void postButtonAction(View view)
    {
        // Both fields are trimmed, so input made only of spaces counts as empty.
        taskEntryString = taskEntryEditText.getText().toString();
        taskEntryString = taskEntryString.trim();
        taskTitleString =taskTitleEditText.getText().toString();
        taskTitleString = taskTitleString.trim();
        // Checks run title, then content, then date; the first failure shows its toast and stops
        // the post.
        if(taskTitleString.length() ==0)
        {
            toastClass.ToastCalled(this,"Enter Task Title");
            return;
        }
        if(taskEntryString.length() ==0)
        {
            toastClass.ToastCalled(this,"Enter Task Content");
            return;
        }
        if(taskDateString.length() ==0)
        {
            toastClass.ToastCalled(this,"Select Task Date");
            return;
        }
        // Back is reset now, and serviceCount 1 makes the response hide the entry panel.
        backPressedService = 0;
        serviceCount       = 1;
        MethodExecutor methodExecutor = new MethodExecutor(ToDoTaskActivity.this);
        methodExecutor.setDelegate(ToDoTaskActivity.this);
        MethodInfo taskEntryMethodInfo =new TaskEntryMethodInfo(taskTitleString,taskEntryString,ApplicaitonClass.loginID,taskDateString,ApplicaitonClass.loginID);
        methodExecutor.execute(taskEntryMethodInfo);
    }
    public void taskDateButtonAction(View view)
    {
        // Keeps the tapped button so showDate can write the chosen date onto it.
        dateButton = (Button) view;
        setDate(view);
    }
    public void setDate(View view)
    {
        // 999 is the only id for which onCreateDialog builds a date picker.
        showDialog(999);
    }
    @Override
    protected Dialog onCreateDialog(int id)
    {
        // Any other id gets null, meaning no dialog.
        if (id == 999)
        {
            DatePickerDialog picker =    new DatePickerDialog(this, myDateListener, year, month, day);
            try
            {
                // Days before now cannot be picked; if setting the limit fails, the error is
                // logged and the picker is still returned, without the limit.
                picker.getDatePicker().setMinDate(System.currentTimeMillis());
            }
            catch(Exception e)
            {
                Crashlytics.logException(e);
                e.printStackTrace();
            }
            return picker;
        }
        return null;
    }
    private DatePickerDialog.OnDateSetListener myDateListener = new
            DatePickerDialog.OnDateSetListener()
            {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int day)
                {
                    // DatePicker months are zero-based
                    showDate(year, month + 1, day);
                }
            };
    private void showDate(int year, int month, int day)
    {
        // Pads month and day to two digits; for example, month 3 and day 7 give a string ending in
        // -03-07.
        String monthString ="" +month;
        String dayString   ="" +day;
        if(month<10)
            monthString = "0"+month;
        if(day<10)
            dayString   = "0"+day;
        // The same string goes on the button and into taskDateString.
        dateButton.setText(year+"-"+monthString+"-"+dayString);
        taskDateString  = year+"-"+monthString+"-"+dayString;
    }
    public void filterSpinner()
    {
        // The listener is registered before the adapter is set from filterArrayList, so the
        // selection caused by setting the adapter reaches the counter.
        filterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            // Counts calls to onItemSelected; only calls after the first can start a request.
            int count=0;
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,int position, long id)
            {
                // the first call comes from setting the adapter, not from the user
                if(count>0)
                {
                    // Position 0 is the placeholder and never starts a request; position p maps to
                    // filtersIDsArray entry p.
                    if(position!=0) {
                        parent.getItemAtPosition(position).toString();
                        filterIDString = filtersIDsArray.get(position).toString();
                        getTaskMethodInfo();
                    }
                }
                count++;
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        });
        spinnerBaseAdapter(filterArrayList,filterSpinner);
    }
    private void spinnerBaseAdapter(ArrayList arrayList,Spinner spinner)
    {
        SpinnerAdapter spinnerAdapter = new SpinnerAdapter(this,arrayList);
        spinner.setAdapter(spinnerAdapter);
    }
    @Override
    public void onBackPressed()
    {
        if(backPressedService==1)
        {
            hideTaskLayout();
            backPressedService = 0;
        }
        else
        {
            super.onBackPressed();
        }
    }
    @Override
    public void onTaskFisnishGettingData(String responseData)
    {
        // serviceCount tells which request this response belongs to
        if(serviceCount==1)
        {
            // After a task is posted, only the entry panel is hidden.
            hideTaskLayout();
        }
        else if(serviceCount==2)
        {
            taskResponseString = responseData;
            getTaskDetails();
        }
        else if(serviceCount==3)
        {
            getFilterDetails(responseData);
        }
        else if(serviceCount==4)
        {
            // After a status update, the details panel closes and the tasks are fetched again for
            // the same filter; getTaskMethodInfo switches serviceCount to 2 for that response.
            findViewById(R.id.taskDetailsLayout).setVisibility(View.GONE);
            getTaskMethodInfo();
        }
        System.out.print(responseData);
    }

    @Override
    public void onTaskNoInternetConnection(String link, String requestBody) {

    }

    private void getFilterDetails(String filterData)
    {
        // The placeholder goes in at index 0 of both lists so that spinner positions line up with
        // filter IDs; the first real filter sits at position 1.
        filterArrayList.add("SELECT FILTER");
        filtersIDsArray.add("0");
        TaskFilterService taskFilterService = new TaskFilterService();
        taskFilterService.getTaskFilterList(filterData);
        // The one parsed response feeds both the spinner lists and the status lists shown later in
        // the update dialog.
        filtersIDsArray.addAll(taskFilterService.taskFilterIDsArray);
        filterArrayList.addAll(taskFilterService.taskFilterTextArray);
        postFilterIDsArray.addAll(taskFilterService.postFilterIDsArray);
        postFilterArrayList.addAll(taskFilterService.postFilterArrayList);
        filterSpinner();
        // Opens the spinner's list so the user can pick a filter right away.
        filterSpinner.performClick();
    }
    private void getTaskDetails()
    {
        // The lists are cleared first, so a new response replaces the tasks shown rather than
        // adding to them.
        taskIDsArray.clear();
        taskTextArray.clear();
        taskTitleArray.clear();
        TaskDetailsService taskDetailsService = new TaskDetailsService();
        taskDetailsService.getTaskList(taskResponseString);
        taskIDsArray.addAll(taskDetailsService.taskIDsArray);
        taskTextArray.addAll(taskDetailsService.taskTextArray);
        taskTitleArray.addAll(taskDetailsService.taskTitleArray);
        displayTaskLayout();
    }
    private void getTaskDetailsByTaskID(String taskIDStr)
    {
        TaskDetailsService taskDetailsService = new TaskDetailsService();
        // Details are parsed by task ID from the stored list response, not fetched anew.
        taskDetailsService.getTaskDetailsList(taskResponseString,taskIDStr);
        taskTitleView.setText(taskDetailsService.TaskTitleString);
        taskTextView.setText("Task : "+taskDetailsService.TaskString);
        createdByTextView.setText("Created By : "+taskDetailsService.CreatedByNameString);
        dateTextView.setText("Date : "+taskDetailsService.DateString);
        statusTextView.setText("Status : "+taskDetailsService.StatusTypeString);

       // For filter ID "2" the update button is hidden. For other filters it is shown.
       if(filterIDString.equals("2"))
       {
           findViewById(R.id.updateTaskButton).setVisibility(View.GONE);
       }
       else
       {
           findViewById(R.id.updateTaskButton).setVisibility(View.VISIBLE);
       }
        showTaskDetailsLayout();
    }
    private void displayTaskLayout()
    {
        LinearLayout.LayoutParams layoutParams;
        LinearLayout mainLinearLayout;
        mainLinearLayout            = (LinearLayout) findViewById(R.id.dynamicLayout);
        // Old task views are removed, so each load redraws the list from scratch.
        mainLinearLayout.removeAllViews();
        ScrollView scrollView=new ScrollView(this);
        LinearLayout linearLayoutLinear = new LinearLayout(this);
        linearLayoutLinear.setOrientation(LinearLayout.VERTICAL);
        linearLayoutLinear.removeAllViews();
        // One params object is shared by all blocks: full width, wrapped height, 5 px margins.
        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(5,5,5,5);
        // One block per task; block view id i is the index into the task lists, read back by
        // taskLayoutAction.
        for(int i= 0;i<taskIDsArray.size();i++)
        {
            LinearLayout taskLayout = new LinearLayout(this);
            taskLayout.setOrientation(LinearLayout.VERTICAL);
            taskLayout.setLayoutParams(layoutParams);
            taskLayout.setBackgroundColor(getResources().getColor(R.color.colornewGreen));
            taskLayout.setId(i);
            taskLayout.setOnClickListener(taskLayoutAction);



            TextView titleTextView = new TextView(this);
            titleTextView.setText(taskTitleArray.get(i).toString());
            titleTextView.setTextColor(getResources().getColor(R.color.colorBlack));
            titleTextView.setPaintFlags(titleTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            TextView taskTextView = new TextView(this);
            taskTextView.setText(taskTextArray.get(i).toString());
            taskTextView.setTextColor(getResources().getColor(R.color.colorBlack));
            // setTextSize(float) treats ApplicaitonClass.fontPixelValue as scaled pixels.
            taskTextView.setTextSize(ApplicaitonClass.fontPixelValue);

            taskLayout.addView(titleTextView);
            taskLayout.addView(taskTextView);

            linearLayoutLinear.addView(taskLayout);
        }
        scrollView.addView(linearLayoutLinear);
        mainLinearLayout.addView(scrollView);
    }
    View.OnClickListener taskLayoutAction= new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            // The view id set in displayTaskLayout maps the block back to its task; for example,
            // the third block has id 2 and reads taskIDsArray.get(2).
            LinearLayout selectedlayout = (LinearLayout) view;
            int layoutID= selectedlayout.getId();
            String taskIDString = taskIDsArray.get(layoutID).toString();
            postTaskIDString    = taskIDString;
            getTaskDetailsByTaskID(taskIDString);
        }
    };
    public void closeTaskButtonAction(View view)
    {
        findViewById(R.id.taskDetailsLayout).setVisibility(View.GONE);
    }
    public void updateButtonAction(View view)
    {
        showPostList();
    }
    private void showTaskDetailsLayout()
    {
        findViewById(R.id.taskDetailsLayout).setVisibility(View.VISIBLE);
        // Slides the panel in from the right by animating translationX from its width down to 0
        // over 500 ms.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(taskDetailLayout, View.TRANSLATION_X,
                taskDetailLayout.getWidth() * 1, 0f);
        animatorX.setDuration(500);
        animatorX.start();
    }
    private void showPostList()
    {
        // The previous choice is cleared each time the dialog opens, so pressing DONE without a
        // tap is refused.
        postStatusString = "";
        checkedTextViewObject = null;
        LinearLayout mainlayout = new LinearLayout(this);
        mainlayout.setOrientation(LinearLayout.VERTICAL);
        ScrollView scrllView = new ScrollView(this);
        scrllView.setVerticalScrollBarEnabled(true);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
        scrllView.setLayoutParams(params);
        LinearLayout postListLayout = new LinearLayout(this);
        postListLayout.setOrientation(LinearLayout.VERTICAL);
        TextView txSample = new TextView(this);
        txSample.setText("UPDATE AS");
        txSample.setTextColor(Color.parseColor("#FFFFFF"));
        txSample.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        txSample.setGravity(Gravity.CENTER_VERTICAL);
        txSample.setLayoutParams(new LinearLayout.LayoutParams(MATCH_PARENT,
                WRAP_CONTENT));
        txSample.setPadding(0,5,0,5);
        txSample.setBackgroundColor(getResources().getColor(R.color.boderColor));
        postListLayout.addView(txSample);
        for (int i=0; i < postFilterIDsArray.size();i++)
        {
            String statusName = postFilterArrayList.get(i).toString();
            // Each row is a SpinnerTarget view from my_spinner; its id i indexes the status lists.
            View view1          = LayoutInflater.from(ToDoTaskActivity.this).inflate(R.layout.my_spinner, null);
            CheckedTextView spinnerText = view1.findViewById(R.id.SpinnerTarget);
            spinnerText.setId(i);
            spinnerText.setOnClickListener(postCheckBoxSelection);
            spinnerText.setText(statusName);
            postListLayout.addView(spinnerText);
        }
        Button doneButton = new Button(this);
        doneButton.setText("DONE");
        doneButton.setTextSize(15);
        doneButton.setBackgroundColor(Color.parseColor("#32CD32"));
        doneButton.setTextColor(Color.parseColor("#ffffff"));
        doneButton.setLayoutParams(new LinearLayout.LayoutParams(MATCH_PARENT,
                WRAP_CONTENT));
        postListLayout.addView(doneButton);
        scrllView.addView(postListLayout);
        mainlayout.addView(scrllView);
        AlertDialog.Builder  dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(mainlayout);
        // Final so that the DONE listener can dismiss the dialog before sending the update.
        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
        doneButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                alertDialog.dismiss();
                updateTaskMethodInfo();
            }
        });
    }
    View.OnClickListener postCheckBoxSelection= new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            // Acts as single selection: the previously checked item is unchecked first. This field
            // and postStatusString keep their values after the dialog closes, until showPostList
            // clears them.
            if(checkedTextViewObject!=null)
            {
                checkedTextViewObject.setChecked(false);
            }
            CheckedTextView checked=(CheckedTextView) view;
            checkedTextViewObject=checked;
            int checkIDIs        = view.getId();
            // For example, tapping the second row (id 1) sets postStatusString to
            // postFilterIDsArray entry 1.
            postStatusString      = postFilterIDsArray.get(checkIDIs).toString();
            checked.setChecked(true);
        }
    };
}
