/*
 * Fills a list with one of three kinds of activity rows. The constructor's type chooses which list
 * backs the adapter: 1 for rent activities, 2 for house showings, and anything else for simple
 * activities. getCount, getItem and getView all branch on that same viewType. Every kind uses one
 * shared row layout. Only simple activities get a sign-up button, which hands off to
 * ActivitySubmitListener.
 */
package dorledex.com.channel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import in.srain.cube.image.CubeImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import dorledex.com.channel.control.SddCApplication;
import dorledex.com.channel.entity.ActivitySimpleEntity;
import dorledex.com.channel.entity.HouseShowings;
import dorledex.com.channel.entity.RentActivityEntity;
import dorledex.com.channel.util.CommonUtil;
import dorledex.com.sddc.R;

public class BbsActivityAdapter extends BaseAdapter {

    private List<RentActivityEntity> rentActivities = new ArrayList<>();

    private List<HouseShowings> houseShowings = new ArrayList<>();

    private List<ActivitySimpleEntity> simpleActivities = new ArrayList<>();

    Context context;

    int viewType = 1;

    /**
     * The list is cast unchecked to match the type, so callers must pass the element class that
     * the type implies. When activities is null, the matching list stays empty and getCount
     * returns 0. When context is null, viewType stays 1 whatever type was passed.
     */
    public BbsActivityAdapter(List<? extends Serializable> activities, Context context, int type) {
        if (activities != null){
            if(type == 1){
                rentActivities = (List<RentActivityEntity>) activities;
            }else if(type == 2){
                houseShowings = (List<HouseShowings>)activities;
            }else {
                simpleActivities = (List<ActivitySimpleEntity>)activities;
            }
        }
        if (context != null) {
            this.context = context;
            viewType = type;
        }
    }

    @Override
    public int getCount() {
        // For any viewType other than 1 or 2 the simple list is used. For example, type 4 still
        // counts the simple activities, but getView binds only case 3, so those rows keep whatever
        // the inflated or recycled view already showed.
        return viewType == 1 ? rentActivities.size() : viewType == 2 ? houseShowings.size() : simpleActivities.size();
    }

    @Override
    public Object getItem(int i) {
        return (viewType == 1 ? rentActivities.get(i) : viewType == 2 ? houseShowings.get(i) : simpleActivities.get(i));
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so no stable per-row id is available.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled row view is reused as is, so every branch below sets each field it shows to
        // avoid leaving values from an earlier row.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_bbs_activity, null);
        }
        switch (viewType) {
            case 1:
                RentActivityEntity activity = rentActivities.get(i);

                CubeImageView imageView = (CubeImageView) view.findViewById(R.id.iba_img);
                imageView.loadImage(SddCApplication.getImageLoader(), activity.getActivityImage());

                ((TextView) view.findViewById(R.id.iba_title)).setText(activity.getTitle());
                ((TextView) view.findViewById(R.id.iba_time)).setText(CommonUtil.formatDate(activity.getActivityTime()));
                ((TextView) view.findViewById(R.id.iba_description)).setText("介绍：" + activity.getActivityDetail());
                ((TextView) view.findViewById(R.id.iba_people)).setText("嘉宾：" + activity.getActivityObject());
                break;
            case 2:
                HouseShowings showings = houseShowings.get(i);

                CubeImageView imageView2 = (CubeImageView) view.findViewById(R.id.iba_img);
                imageView2.loadImage(SddCApplication.getImageLoader(),
                        showings.getHouse().getDefaultImage());

                ((TextView) view.findViewById(R.id.iba_title)).setText(showings.getShowingsTitle());
                ((TextView) view.findViewById(R.id.iba_time)).setText(CommonUtil.formatDate(showings.getShowingsEndtime()));
                ((TextView) view.findViewById(R.id.iba_description)).setText("介绍：" + showings.getPerferentialContent());
                ((TextView) view.findViewById(R.id.iba_people)).setText("");
                break;
            case 3:
                ActivitySimpleEntity simpleActivity = simpleActivities.get(i);

                CubeImageView civ = (CubeImageView) view.findViewById(R.id.iba_img);
                civ.loadImage(SddCApplication.getImageLoader(), simpleActivity.getDefaultImage());

                ((TextView) view.findViewById(R.id.iba_title)).setText(simpleActivity.getTitle());
                ((TextView) view.findViewById(R.id.iba_address)).setText(simpleActivity.getAddress());
                ((TextView) view.findViewById(R.id.iba_time)).setText(CommonUtil.formatDateTimeChinese(simpleActivity.getTime()));
                ((TextView) view.findViewById(R.id.iba_description)).setText("介绍：" + simpleActivity.getCustom());
                ((TextView) view.findViewById(R.id.iba_people)).setText(simpleActivity.getGuests());

                // getTime is compared in seconds: multiplying by 1000L (a long, which avoids int
                // overflow) turns it into milliseconds for the current clock. For example, a time
                // of 1000 becomes 1,000,000 ms.
                if(simpleActivity.getTime() * 1000L < System.currentTimeMillis()){
                    // Clearing the tag and the listener on an ended activity stops a recycled
                    // button from keeping an earlier row's activity and still opening it.
                    view.findViewById(R.id.iba_submit).setTag(null);
                    view.findViewById(R.id.iba_submit).setOnClickListener(null);
                    view.findViewById(R.id.iba_submit).setBackgroundResource(R.drawable.shape_gray_frame_solid_10);
                    ((TextView)view.findViewById(R.id.iba_submit)).setText("已结束");
                }else{
                    view.findViewById(R.id.iba_submit).setTag(simpleActivity);
                    view.findViewById(R.id.iba_submit).setOnClickListener(submitListener);
                    view.findViewById(R.id.iba_submit).setBackgroundResource(R.drawable.shape_blue_frame_solid_10);
                    ((TextView)view.findViewById(R.id.iba_submit)).setText("立即报名");
                }

                break;
            default:
        }
        return view;
    }

    /**
     * One listener instance is shared by all rows; it reads each row's entity from the tag of the
     * clicked view.
     */
    private View.OnClickListener submitListener = new ActivitySubmitListener();

}
