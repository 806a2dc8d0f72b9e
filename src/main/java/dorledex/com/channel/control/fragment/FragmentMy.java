/*
 * Builds the personal page: onCreateView inflates the layout, onActivityCreated looks up its views
 * through the host activity and wires them to this fragment, and every resume reloads the head
 * image. onClick routes taps by view id. The settings entry opens its screen directly, while the
 * head image and the entries with a current-user check send a signed-out user to LoginActivity
 * instead. Sign-in state is read each time from SddCApplication.getCurrentUser(), so no login
 * state is kept here.
 */
package dorledex.com.channel.control.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.srain.cube.image.CubeImageView;

import dorledex.com.channel.catalog.ImageUrlScaler;
import dorledex.com.channel.control.SddCApplication;
import dorledex.com.channel.control.activity.LoginActivity;
import dorledex.com.channel.control.activity.MyAuthentication;
import dorledex.com.channel.control.activity.MyCollectionActivity;
import dorledex.com.channel.control.activity.MyCommissionActivity;
import dorledex.com.channel.control.activity.MyPublicCommissionActivity;
import dorledex.com.channel.control.activity.MySettingActivity;
import dorledex.com.channel.control.activity.PersonalInformationActivity;
import dorledex.com.channel.control.activity.RecommendedPrizeActivity;
import dorledex.com.sddc.R;

public class FragmentMy extends Fragment implements View.OnClickListener {

    /**
     * Kept as a field because refreshHeadImage redraws it on each resume, and that method is
     * public.
     */
    private CubeImageView headImage;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_my, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here rather than in onCreateView because the views are found through
        // getActivity().findViewById, which only sees them once this fragment's view is in the
        // activity's hierarchy.
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume comes after onActivityCreated, so headImage is already set; reloading here
        // picks up a sign-in or a new icon made on another screen.
        refreshHeadImage();
    }

    /**
     * A signed-in user's icon is loaded through the rounded image loader, at a URL that
     * ImageUrlScaler sizes to 100 by 100. With no user the default buffer_head drawable is shown,
     * so a signed-out page never keeps the previous user's picture.
     */
    public void refreshHeadImage() {

        if (SddCApplication.getCurrentUser() != null) {
            headImage.loadImage(SddCApplication.getRoundedImageLoader(),
                    ImageUrlScaler.resizeImageUrl(SddCApplication.getCurrentUser().getIcon(), 100, 100));
        } else {
            headImage.setImageDrawable(getResources().getDrawable(R.drawable.buffer_head));
        }
    }

    /**
     * Every listed view gets this fragment as its click listener, so onClick must tell them apart
     * by id.
     */
    private void initViews() {
        headImage = (CubeImageView) getActivity().findViewById(R.id.fragment_my_head_img);
        headImage.setOnClickListener(this);
        getActivity().findViewById(R.id.fragment_my_scan_img).setOnClickListener(this);
        getActivity().findViewById(R.id.fragment_my_setting_img).setOnClickListener(this);
        getActivity().findViewById(R.id.fragment_my_message).setOnClickListener(this);
        getActivity().findViewById(R.id.fragment_my_yj).setOnClickListener(this);
        getActivity().findViewById(R.id.fragment_my_gy).setOnClickListener(this);
        getActivity().findViewById(R.id.fragment_my_auth).setOnClickListener(this);
        getActivity().findViewById(R.id.fragment_my_integral).setOnClickListener(this);
        getActivity().findViewById(R.id.fragment_my_ranking_list).setOnClickListener(this);
        getActivity().findViewById(R.id.fragment_my_recommended_prize).setOnClickListener(this);
        getActivity().findViewById(R.id.fragment_my_activity).setOnClickListener(this);
        getActivity().findViewById(R.id.fragment_my_collection).setOnClickListener(this);
        getActivity().findViewById(R.id.fragment_my_comment).setOnClickListener(this);
        getActivity().findViewById(R.id.fragment_my_recommended_aplication).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // The head image opens the profile screen for a signed-in user and the login screen
            // otherwise.
            case R.id.fragment_my_head_img://头像
                if (SddCApplication.getCurrentUser() != null) {
                    intent = new Intent(getActivity(), PersonalInformationActivity.class);
                    getActivity().startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    getActivity().startActivity(intent);
                }
                break;

            // Settings opens without any user check.
            case R.id.fragment_my_setting_img://设置
                intent = new Intent(getActivity(), MySettingActivity.class);
                getActivity().startActivity(intent);
                break;

            case R.id.fragment_my_yj:
                // Without a current user the login screen opens and break leaves the switch, so
                // the commission screen is not started as well; the guarded cases below follow the
                // same pattern.
                if (SddCApplication.getCurrentUser() == null) {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    getActivity().startActivity(intent);
                    break;
                }
                intent = new Intent(getActivity(), MyCommissionActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.fragment_my_gy:
                if (SddCApplication.getCurrentUser() == null) {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    getActivity().startActivity(intent);
                    break;
                }
                intent = new Intent(getActivity(), MyPublicCommissionActivity.class);
                getActivity().startActivity(intent);
                break;

            case R.id.fragment_my_auth:
                if (SddCApplication.getCurrentUser() == null) {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    getActivity().startActivity(intent);
                    break;
                }
                intent = new Intent(getActivity(), MyAuthentication.class);
                getActivity().startActivity(intent);
                break;

            case R.id.fragment_my_recommended_prize://推介有奖A
                if (SddCApplication.getCurrentUser() == null) {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    getActivity().startActivity(intent);
                    break;
                }
                intent = new Intent(getActivity(), RecommendedPrizeActivity.class);
                getActivity().startActivity(intent);
                break;

            case R.id.fragment_my_collection://我的收藏
                if (SddCApplication.getCurrentUser() == null) {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    getActivity().startActivity(intent);
                    break;
                }
                intent = new Intent(getActivity(), MyCollectionActivity.class);
                getActivity().startActivity(intent);
                break;
        }

    }

}
