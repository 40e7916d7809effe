/*
 * Binds a list of ETrainingModel topics to etraining_row views, showing each topic name and an
 * icon whose look depends on the topic's status. Rows are recycled through a ViewHolder stored as
 * the view tag. Because of that, each bind must set every visible property it relies on, or a
 * reused row keeps values from an earlier topic.
 */
package com.dornetec.kristabApp.supportfiles;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornetec.kristabApp.FontView;
import com.dornetec.kristabApp.R;

import java.util.ArrayList;

public class ETrainingAdapter extends ArrayAdapter<ETrainingModel>
{
    private LayoutInflater inflater;
    Context context;
    /**
     * The same list instance is handed to super, so getCount here and ArrayAdapter's item lookups
     * read the same data.
     */
    ArrayList<ETrainingModel> displayData;




    public ETrainingAdapter(Context context, ArrayList<ETrainingModel> etrainingModelArrayList) {
        super(context, 0, etrainingModelArrayList);
        this.context=context;
        this.displayData=etrainingModelArrayList;


    }


    @Override
    public int getCount()
    {
        return displayData.size();
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }


    /**
     * Exceptions while binding are printed and swallowed. If one happens before a new row has been
     * inflated, null is returned to the list.
     */
    @Override
    public View getView( int position, View convertView, ViewGroup parent)
    {

        ViewHolder e_TrainingViewHolder;

        try {
            if (convertView == null) {
                inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.etraining_row, null);
                e_TrainingViewHolder = new ViewHolder();

                e_TrainingViewHolder.itemLayout = (LinearLayout) convertView
                        .findViewById(R.id.itemLayout);
                e_TrainingViewHolder.titileTextView = (TextView) convertView
                        .findViewById(R.id.titileTextView);
                e_TrainingViewHolder.iconView = (FontView) convertView
                        .findViewById(R.id.iconView);
                // Recorded only when the row is first inflated, so a recycled row keeps the
                // position it was created for.
                e_TrainingViewHolder.indexId = position;
                convertView.setTag(e_TrainingViewHolder);
            } else {
                e_TrainingViewHolder = (ViewHolder) convertView.getTag();
            }


            e_TrainingViewHolder.titileTextView.setText(displayData.get(position).getTopicname());

            // A true status only turns the icon grey and leaves its text as the layout or an
            // earlier bind of this recycled row set it. A false status sets the download icon and
            // colours it vermillion.
            if(displayData.get(position).getStatus()==true)
            {
                e_TrainingViewHolder.iconView.setTextColor(context.getResources().getColor(R.color.colorlightgrey));
            }
            else
            {
                e_TrainingViewHolder.iconView.setText(context.getResources().getString(R.string.icon_download));
                e_TrainingViewHolder.iconView.setTextColor(context.getResources().getColor(R.color.vermillion));
            }
            e_TrainingViewHolder.iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                }
            });


        }
        catch (Exception e)
        {
            System.out.println(e);
        }

        return convertView;
    }

    static class ViewHolder
    {
        protected LinearLayout itemLayout;

        protected TextView titileTextView;

        protected FontView iconView;

        protected int indexId;
    }
}
