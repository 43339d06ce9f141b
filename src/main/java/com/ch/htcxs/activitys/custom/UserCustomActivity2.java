/*
 * Collects an optional rental period for the city received in the cityStr extra, then opens
 * UserCustomActivity3. Tapping the date text starts DateActivity with request code 88, filled in
 * with any earlier choice, and onActivityResult stores the returned start and end as "date time"
 * strings or clears them. One submit button forwards the city with the chosen dates, the other
 * forwards it with empty dates.
 */
package com.ch.htcxs.activitys.custom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ch.htcxs.R;
import com.ch.htcxs.activitys.BaseActivity;
import com.ch.htcxs.activitys.DateActivity;

/**
 * 日期选择
 */
public class UserCustomActivity2 extends BaseActivity implements View.OnClickListener {

    private ImageView closeImg;
    private TextView selectDataTV;
    /**
     * Holds the date and time joined by a single space, or is empty when no period is chosen;
     * onClick splits it back on that space.
     */
    private String startDateStr;
    private String endDateStr;
    private TextView submitTV;
    private String cityStr;
    private TextView submitTV0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_custom2);
        init();
    }

    private void init() {
        cityStr= getIntent().getStringExtra("cityStr");

        closeImg= (ImageView) findViewById(R.id.closeImg);
        selectDataTV= (TextView) findViewById(R.id.selectDataTV);
        submitTV0= (TextView) findViewById(R.id.submitTV0);
        submitTV= (TextView) findViewById(R.id.submitTV);

        closeImg.setOnClickListener(this);
        selectDataTV.setOnClickListener(this);
        submitTV0.setOnClickListener(this);
        submitTV.setOnClickListener(this);
        // Starting empty means the first DateActivity launch carries no pre-filled extras.
        startDateStr="";
        endDateStr="";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.closeImg:
                finish();
                break;
            case R.id.selectDataTV:
                Intent intent2 = new Intent(this, DateActivity.class);
                // Only the start string is checked, and both strings must hold a space: index 0 of
                // the split is sent as the date and index 1 as the time.
                if(startDateStr!=null&&!startDateStr.equals("")) {
                    intent2.putExtra("startDate", startDateStr.split(" ")[0]);
                    intent2.putExtra("endDate", endDateStr.split(" ")[0]);
                    intent2.putExtra("startTime", startDateStr.split(" ")[1]);
                    intent2.putExtra("endTime", endDateStr.split(" ")[1]);
                }
                startActivityForResult(intent2,88);
                break;
            // Forwards the city and the full "date time" strings, which are empty if no period was
            // picked.
            case R.id.submitTV:
                Intent intent3 = new Intent(this, UserCustomActivity3.class);
                intent3.putExtra("cityStr",cityStr);
                intent3.putExtra("startDate",startDateStr);
                intent3.putExtra("endDate",endDateStr);
                startActivity(intent3);
                break;
            // Skips the period: sends empty start and end dates with the city.
            case R.id.submitTV0:
                Intent intent0 = new Intent(this, UserCustomActivity3.class);
                intent0.putExtra("startDate","");
                intent0.putExtra("endDate","");
                intent0.putExtra("cityStr",cityStr);
                startActivity(intent0);
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // A null data intent, as when DateActivity closes without setting a result, keeps the
        // previous choice.
        if (requestCode==88) {
            if(data!=null){
                // The result must carry a type extra: "two" clears the choice and restores the
                // grey placeholder; any other value stores both ends and shows "start ~ end" in
                // black.
                if(data.getStringExtra("type").equals("two")){
                    startDateStr="";
                    endDateStr="";
                    selectDataTV.setText("选择您的用车时间");
                    selectDataTV.setTextColor(getResources().getColor(R.color.colorGrayCCCCCC));
                }else {
                    startDateStr = data.getStringExtra("startDate")+" "+data.getStringExtra("startSFMdate");
                    endDateStr = data.getStringExtra("endDate")+" "+data.getStringExtra("endSFMdate");
                    selectDataTV.setText(data.getStringExtra("startDate")+" ~ "+data.getStringExtra("endDate"));
                    selectDataTV.setTextColor(getResources().getColor(R.color.colorBlack333333));

                }
            }
        }
    }
}
