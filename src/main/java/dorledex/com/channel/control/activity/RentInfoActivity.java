/*
 * Shows the detail page of one rental property and lets the user act on it. onCreate reads the
 * "houseid" and "housename" extras, queues a detail request tagged 37 with this activity as its
 * callback, and registers click listeners. onSuccess routes each reply by its tag. Tag 37 parses
 * the "data" object into detailData, house and preferential, then posts HouseInfoDataRunnable to
 * the UI thread. Tags 18 and 19 are the collect and uncollect replies, posted to their own
 * runnables. bindHouseDetail fills the views from the detail object and stores the brand list
 * JSON. Most click handlers read house, detailData or those JSON strings, so they depend on the
 * tag 37 reply having been parsed.
 */
package dorledex.com.channel.control.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.srain.cube.image.CubeImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dorledex.com.channel.catalog.ImageUrlScaler;
import dorledex.com.channel.control.SddCApplication;
import dorledex.com.channel.entity.DynamicEntity;
import dorledex.com.channel.entity.HouseEntity;
import dorledex.com.channel.entity.HousePreferential;
import dorledex.com.channel.entity.HundredQuestionsEntity;
import dorledex.com.channel.net.TaskQueue;
import dorledex.com.channel.net.message.QueuedRequest;
import dorledex.com.channel.net.message.Response2;
import dorledex.com.channel.net.request.HttpTask;
import dorledex.com.channel.callback.ResultCallback;
import dorledex.com.channel.util.CommonUtil;
import dorledex.com.sddc.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The same instance is both the click listener for every registered view and the ResultCallback
 * for every request it queues, so onClick and onSuccess/onFailure each switch on an id or tag to
 * tell sources apart.
 */
public class RentInfoActivity extends LoadingBaseActivity implements View.OnClickListener, ResultCallback {
    /**
     * Stays null until a tag 37 reply parses "data.house"; the rentinfo_look handler is the one
     * click branch that checks it for null before use.
     */
    HouseEntity house;
    /**
     * Holds the whole "data" object of the detail reply; the dynamic and questions jumps and
     * showProjectParams read sub-keys from it on demand.
     */
    private JSONObject detailData;
    /**
     * Raw JSON text of "mainBrandList", stored by bindHouseDetail and handed unparsed to
     * AllMainBrandActivity as the "stringb" extra; newBrandJson does the same for "newBrandList".
     */
    private String mainBrandJson;
    private String newBrandJson;
    /**
     * Parsed in its own try block, so it stays null when "housePreferential" is missing or
     * malformed while the rest of the page still binds; every reader null-checks it.
     */
    private HousePreferential preferential;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rentinfo);
        // -1 is the default returned when the extra is absent, and it doubles as the sentinel for
        // a missing id.
        long houseId = getIntent().getLongExtra("houseid", -1);
        String houseName = getIntent().getStringExtra("housename");
        // A missing id finishes the activity right away, so no request is sent and no listener is
        // registered.
        if (houseId == -1) {
            Toast.makeText(this,"参数错误，ID=-1",Toast.LENGTH_SHORT).show();
            finish();
        } else {
            // Shows the passed name at once as the title; bindHouseDetail later overwrites it with
            // the name from the server.
            if (houseName!=null && !houseName.equals("")){
                ((TextView)findViewById(R.id.title_text)).setText(houseName);
            }

            // Category 2 is the same value collectHouse sends when rentStatus is 1, and the id is
            // the one from the intent.
            Map<String, Object> map = new HashMap<>();
            map.put("activityCategoryId", 2);
            map.put("houseId",houseId);
            HttpTask taskRequest = new HttpTask("https://www.house-portal.example/user_mobile/house/houseDetail.do", map);
            taskRequest.setCallback(this);
            // Tag 37 is the key that onSuccess and onFailure use to recognise the detail reply.
            QueuedRequest queuedRequest = new QueuedRequest(37, taskRequest);
            TaskQueue.getInstance().enqueue(queuedRequest);
            // The loading state is cleared only in the tag 37 branch of onSuccess; on a tag 37
            // failure the activity finishes instead.
            showLoading(true);

            // Each of these views routes to onClick, which dispatches on the view id; a view with
            // no matching case falls through to default and does nothing.
            findViewById(R.id.main_back).setOnClickListener(this);
            findViewById(R.id.rentinfo_look).setOnClickListener(this);
            findViewById(R.id.fragment_houseinfo_collection_btn).setOnClickListener(this);
            findViewById(R.id.ari_img).setOnClickListener(this);
            findViewById(R.id.ari_reward_jump).setOnClickListener(this);
            findViewById(R.id.ari_prefer_jump).setOnClickListener(this);
            findViewById(R.id.ari_format_jump).setOnClickListener(this);
            findViewById(R.id.ari_para_jump).setOnClickListener(this);
            findViewById(R.id.ari_dynamic_jump).setOnClickListener(this);
            findViewById(R.id.ari_merchants_100_jump).setOnClickListener(this);
            findViewById(R.id.ari_formatimg_jump).setOnClickListener(this);
            findViewById(R.id.ari_mainbrand_jump).setOnClickListener(this);
            findViewById(R.id.ari_nearbrand_jump).setOnClickListener(this);
            findViewById(R.id.ari_review_jump).setOnClickListener(this);
            findViewById(R.id.ari_review).setOnClickListener(this);
            findViewById(R.id.ari_more_jump).setOnClickListener(this);
            findViewById(R.id.ari_rent_jump).setOnClickListener(this);
            findViewById(R.id.ari_brand_jump).setOnClickListener(this);
            findViewById(R.id.ari_contact_jump).setOnClickListener(this);
            findViewById(R.id.ari_shake_score).setOnClickListener(this);

        }

    }

    @Override
    public void onSuccess(Response2 response) {
        // Tags match the ones given to QueuedRequest: 37 detail, 18 collect, 19 uncollect; any
        // other tag is ignored.
        switch (response.getTag()) {
            case 37: {
                showLoading(false);
                JSONObject json = null;
                try {
                    // The payload is turned into a string and parsed again, so any payload whose
                    // toString is valid JSON works here.
                    json = new JSONObject(response.getPayload().toString());
                    detailData = json.getJSONObject("data");
                    // "data" is read a second time as a string and re-parsed, and Gson maps only
                    // its "house" member onto HouseEntity.
                    String data = json.getString("data");
                    house = new Gson().fromJson(new JSONObject(data).getString("house"), HouseEntity.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(RentInfoActivity.this, "网络请求失败，可能是网络故障或者服务器挂了，请稍后重试", Toast.LENGTH_LONG).show();
                            finish();
                        }
                    });
                    return;
                }
                if (json == null) {
                    return;
                }

                // Kept apart from the house parse so that a reply without "housePreferential"
                // still binds the page and only leaves preferential null.
                try {
                    String data = json.getString("data");
                    preferential = new Gson().fromJson(new JSONObject(data).getString("housePreferential"), HousePreferential.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                //绑定数据
                runOnUiThread(new HouseInfoDataRunnable(this,response));
            }
            break;
            case 18: {
                runOnUiThread(new CollectHouseRunnable(this, response));
            }
            break;
            case 19: {
                runOnUiThread(new UncollectHouseRunnable(this, response));
            }
            break;
            default: {

            }
            break;
        }
    }

    @Override
    public void onFailure(Response2 response) {
        // For the detail request a failed reply closes the screen, since nothing could be shown.
        // For every tag ApiEventRunnable is still posted after it, so the finish runnable is
        // queued first.
        if (response.getTag() == 37) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }
        runOnUiThread(new ApiEventRunnable(this, response));
    }

    /**
     * The category is derived in a fixed order: it starts at 3, becomes 1 if buyStatus is 1, then
     * becomes 2 if rentStatus is 1, so rent wins. For example, buyStatus 1 and rentStatus 1 gives
     * 2, and both 0 gives 3.
     */
    private void collectHouse() {
        Map<String, Object> map = new HashMap<>();
        long houseId = house.getHouseId();
        int category = 3;
        if (house.getBuyStatus() == 1) {
            category = 1;
        }
        if (house.getRentStatus() == 1) {
            category = 2;
        }
        map.put("activityCategoryId", category);
        map.put("houseId", houseId);
        HttpTask taskRequest = new HttpTask("https://www.house-portal.example/user_mobile/user/house/collection.do", map);
        taskRequest.setCallback(this);
        // Tag 18 makes onSuccess hand the reply to CollectHouseRunnable.
        QueuedRequest queuedRequest = new QueuedRequest(18, taskRequest);
        TaskQueue.getInstance().enqueue(queuedRequest);
    }

    /**
     * Mirrors collectHouse with the same category derivation; only the endpoint and the tag 19,
     * which routes the reply to UncollectHouseRunnable, differ.
     */
    private void uncollectHouse() {
        Map<String, Object> map = new HashMap<>();
        long houseId = house.getHouseId();
        int category = 3;
        if (house.getBuyStatus() == 1) {
            category = 1;
        }
        if (house.getRentStatus() == 1) {
            category = 2;
        }
        map.put("activityCategoryId", category);
        map.put("houseId", houseId);
        HttpTask taskRequest = new HttpTask("https://www.house-portal.example/user_mobile/user/house/deleteCollection.do", map);
        taskRequest.setCallback(this);
        //把请求丢进队列执行
        QueuedRequest queuedRequest = new QueuedRequest(19, taskRequest);
        TaskQueue.getInstance().enqueue(queuedRequest);
    }

    @Override
    public void onClick(View v) {
        // Every case that reads house or detailData assumes the tag 37 reply has already been
        // parsed.
        switch (v.getId()) {
            case R.id.main_back:
                finish();
                break;
            case R.id.ari_img: {
                Intent intent = new Intent(this, PicShowAllActivity.class);
                intent.putExtra("houseentity", house);
                intent.putExtra("mode", 2);
                startActivity(intent);
            }
            break;
            case R.id.fragment_houseinfo_collection_btn: {
                // The choice follows the isCollectioned flag from the parsed house: 1 sends an
                // uncollect request, and any other value sends a collect request.
                if (1 == house.getIsCollectioned()) {
                    uncollectHouse();
                } else {
                    collectHouse();
                }
            }
            break;
            case R.id.ari_reward_jump: {
                Intent intent1 = new Intent(this, InfoPrizeShow.class);
                intent1.putExtra("houseentity", house);
                startActivity(intent1);
            }
            break;
            case R.id.ari_prefer_jump: {
                Intent intent1 = new Intent(this, InfoTextShow.class);
                intent1.putExtra("title", "独享优惠");
                // With no preferential the "text" extra is put as null, and the target screen
                // receives no text.
                intent1.putExtra("text", preferential == null ? null : preferential.getContent());
                startActivity(intent1);
            }
            break;
            case R.id.ari_format_jump: {
                Intent intent1 = new Intent(this, InfoTextShow.class);
                intent1.putExtra("title", "招商业态");
                intent1.putExtra("text", house.getPlanFormat());
                startActivity(intent1);
            }
            break;
            case R.id.ari_para_jump: {
                showProjectParams();
            }
            break;
            case R.id.ari_dynamic_jump: {
                // The dynamic list is passed on as raw JSON text for the target to parse. If the
                // key is missing, the JSONException is only logged and no screen opens.
                try {
                    String datas = detailData.getString("dynamicList");
                    Intent intent1 = new Intent(this, InfoDynamicShow.class);
                    intent1.putExtra("json", datas);
                    startActivity(intent1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;
            case R.id.ari_merchants_100_jump: {
                try {
                    String datas = detailData.getString("questions");
                    Intent intent1 = new Intent(this, InfoMerchantsShow.class);
                    intent1.putExtra("json", datas);
                    startActivity(intent1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;
            case R.id.ari_formatimg_jump: {
                Intent intent1 = new Intent(this, InfoFormatShow.class);
                intent1.putExtra("houseentity", house);
                startActivity(intent1);
            }
            break;
            case R.id.ari_mainbrand_jump: {
                Intent intent1 = new Intent(this, AllMainBrandActivity.class);
                intent1.putExtra("stringb", mainBrandJson);
                // Both brand screens share one activity; "type" 1 marks the main-brand list and 2
                // the nearby list, and "stringm" is always empty here.
                intent1.putExtra("stringm", "");
                intent1.putExtra("type", 1);
                startActivity(intent1);
            }
            break;
            case R.id.ari_nearbrand_jump: {
                Intent intent1 = new Intent(this, AllMainBrandActivity.class);
                intent1.putExtra("stringb", newBrandJson);
                intent1.putExtra("stringm", "");
                intent1.putExtra("type", 2);
                startActivity(intent1);
            }
            break;
            case R.id.ari_review_jump: {
                Intent intent1 = new Intent(this, OnLineCommentHouseActivity.class);
                intent1.putExtra("houseId", house.getHouseId());
                startActivity(intent1);
            }
            break;
            case R.id.ari_review: {
                Intent intent2 = new Intent(this, OnLineWriteCommentActivity.class);
                intent2.putExtra("houseId", house.getHouseId());
                startActivity(intent2);
            }
            break;
            case R.id.ari_more_jump: {
                Intent intent1 = new Intent(this, InfoTextShow.class);
                intent1.putExtra("title", "项目简介");
                intent1.putExtra("text", house.getHouseDescription());
                startActivity(intent1);
            }
            break;
            case R.id.ari_contact_jump: {
                // Without a logged-in user the tap does nothing; otherwise the dialog uses the
                // current user's channel rent manager phone.
                if (SddCApplication.getCurrentUser()!=null)
                CommonUtil.showCallDialog(SddCApplication.getCurrentUser().getChannelRentManagerPhone(),"",this);
            }
            break;
            case R.id.rentinfo_look: {
                // A user who is not logged in is sent to the login screen, and the return skips
                // the report screen entirely.
                if (SddCApplication.getCurrentUser() == null) {
                    Intent intent = new Intent(this,LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                if (house != null) {
                    Intent intent = new Intent(this,ReportedCustomerActivity.class);
                    intent.putExtra("projectId",house.getHouseId());
                    intent.putExtra("title",house.getHouseName());
                    startActivity(intent);
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Builds one "label：value" line per parameter and opens the generic text screen with it. Plan
     * area is left blank when it is null or the literal text "null", otherwise it gets the unit 亩,
     * so "30" becomes "规划面积：30亩".
     */
    private void showProjectParams() {
        Intent intent1 = new Intent(this, InfoTextShow.class);
        String texts = "规划业态：" + house.getPlanFormat()+"\n";
        texts += "建筑类型：" + house.getBuildingType()+"\n";
        if (house.getPlanArea() == null || house.getPlanArea().equals("null")) {
            texts += "规划面积：" + " \n";
        } else {
            texts += "规划面积：" + house.getPlanArea() + "亩\n";
        }
        texts += "建筑面积：" + house.getBuildingArea() + "万㎡\n";

        texts += "实 用 率：" + house.getPublicRoundRate()+"\n";
        texts += "容 积 率：" + house.getVolumeRate()+"\n";
        texts += "绿 化 率：" + house.getGreeningRate()+"\n";
        texts += "地上车位数：" + house.getGroundParkingSpaces()+"\n";
        texts += "地下车位数：" + house.getUndergroundParkingSpaces()+"\n";
        texts += "物业数量：" + house.getProperties()+"\n";
        // Stays empty when "houseDeveloper" or its "developersName" is missing, because the
        // exception is caught and only logged.
        String developerName = "";
        try {
            developerName = detailData.getJSONObject("houseDeveloper").getString("developersName");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        texts += "开 发 商：" + developerName+"\n";
        texts += "运营管理公司：" + house.getOperationsManagement()+"\n";
        texts += "产权年限：" + house.getPropertyAge()+"\n";
        // A start time of 0 is treated as not started; any other value is formatted as a date. The
        // end time below follows the same rule and ends without a trailing newline.
        if (house.getBuildingStartTime() != 0) {
            texts += "开工时间：" + CommonUtil.formatDate(house.getBuildingStartTime())+"\n";
        } else {
            texts += "开工时间：未开工\n";
        }
        if (house.getBuildingEndTime() != 0) {
            texts += "竣工时间：" + CommonUtil.formatDate(house.getBuildingEndTime());
        } else {
            texts += "竣工时间：未竣工";
        }
        intent1.putExtra("title", "项目参数");
        intent1.putExtra("text", texts);
        startActivity(intent1);
    }

    /**
     * Expects house and preferential to be set already from the same reply. Every getString,
     * getJSONObject and getJSONArray call throws JSONException on a missing key, which aborts the
     * rest of the binding and propagates to the caller. A null argument shows a toast and
     * finishes.
     */
    final void bindHouseDetail(JSONObject json) throws JSONException {
        if (json == null) {
            Toast.makeText(this, "网络连接出错，可能是网络故障或者服务器挂了，请稍后重试", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Kept as raw text so the brand jump buttons can forward them without re-reading the
        // reply.
        mainBrandJson = json.getString("mainBrandList");
        newBrandJson = json.getString("newBrandList");
        // A value of 1 shows the pressed collection icon; any other value shows the normal one.
        if (house.getIsCollectioned() == 1) {
            ((ImageView) findViewById(R.id.fragment_houseinfo_collection_btn)).setImageResource(R.drawable.houseinfo_btn_colletion_press);
        } else {
            ((ImageView) findViewById(R.id.fragment_houseinfo_collection_btn)).setImageResource(R.drawable.houseinfo_btn_colletion);
        }
        ((TextView) findViewById(R.id.end_time)).setText("截止日期:" + CommonUtil.formatDate(house.getCooperationEndTime()));
        ((TextView) findViewById(R.id.title_text)).setText(house.getHouseName());
        ((CubeImageView) findViewById(R.id.ari_img)).loadImage(SddCApplication.getImageLoader(), house.getDefaultImage());
        ((TextView) findViewById(R.id.ari_manager_count)).setText("" + house.getCooperationManagerCount().intValue());
        ((TextView) findViewById(R.id.ari_client_count)).setText("" + house.getIntentionClientCount().intValue());
        ((TextView) findViewById(R.id.ari_mycustomers_count)).setText("" + house.getMyFilingGuestCount());
        ((TextView) findViewById(R.id.ari_rent_area)).setText(house.getRentArea() + "㎡");
        ((TextView) findViewById(R.id.ari_business_world)).setText("" + house.getProjectCircleCategoryName());
        ((TextView) findViewById(R.id.ari_commission)).setText("项目佣金：" + house.getCommissionMin() + "-" + house.getCommissionMax() + "元/㎡");
        ((TextView) findViewById(R.id.ari_reward_info)).setText("激励：" + house.getRewardDescription());
        ((TextView) findViewById(R.id.ari_format)).setText(house.getPlanFormat());
        ((TextView) findViewById(R.id.ari_opening_time)).setText("开盘时间：" + CommonUtil.formatDate(house.getOpeningTime()));
        ((TextView) findViewById(R.id.ari_opened_time)).setText("开业时间：" + CommonUtil.formatDate(house.getOpenedTime()));
        ((TextView) findViewById(R.id.ari_planforum)).setText("规划业态：" + house.getPlanFormat());
        ((TextView) findViewById(R.id.ari_building_area)).setText("建筑面积：" + house.getBuildingArea() + "万㎡");
        ((TextView) findViewById(R.id.ari_plan_area)).setText("规划面积：" + house.getPlanArea() + "亩");
        ((TextView) findViewById(R.id.ari_dynamic_info)).setText("规划面积：" + house.getPlanArea() + "亩");
        // Without a preferential the preferential text view keeps whatever the layout gave it.
        if (preferential != null)
            ((TextView) findViewById(R.id.ari_preferinfo)).setText(preferential.getContent());

        //dynamicList
        TypeToken<List<DynamicEntity>> dynaEntity = new TypeToken<List<DynamicEntity>>() {
        };
        // ari_dynamic_info was just given plan-area text; it is replaced by the first dynamic
        // entry's description only when the list has at least one entry.
        String listStr = json.getString("dynamicList");
        List<DynamicEntity> dynamics = new Gson().fromJson(listStr, dynaEntity.getType());
        if (dynamics != null && dynamics.size() > 0) {
            ((TextView) findViewById(R.id.ari_dynamic_info)).setText(dynamics.get(0).getDescription());
        }

        //hundredquestionsDTO
        TypeToken<List<HundredQuestionsEntity>> hundredQ = new TypeToken<List<HundredQuestionsEntity>>() {
        };
        // Only the first question's content is shown as a preview; an empty or null list leaves
        // the view unchanged.
        String strHundredQ = json.getString("questions");
        List<HundredQuestionsEntity> hundredEntity = new Gson().fromJson(strHundredQ, hundredQ.getType());
        if (hundredEntity != null && hundredEntity.size() > 0) {
            ((TextView) findViewById(R.id.ari_merchants_100_info)).setText("" + hundredEntity.get(0).getContent());
        }

        ((CubeImageView) findViewById(R.id.ari_formatimg)).loadImage(SddCApplication.getImageLoader(), house.getOnlineImage());
        //主力品牌与附近品牌
        LinearLayout mainBrand = (LinearLayout) findViewById(R.id.ari_mainbrand_list);
        // Clearing the container first keeps rows from doubling if the page is bound more than
        // once; each recommendation container below is cleared the same way.
        mainBrand.removeAllViews();
        JSONArray mainBrands = json.getJSONArray("mainBrandList");
        for (int i = 0; i < mainBrands.length(); i++) {
            // Inflates one brand row per array element with no parent; the logo comes from
            // "objectLogo" and the label from "objectName".
            View viewf = getLayoutInflater().inflate(R.layout.rent_brand_item, null);
            ((CubeImageView) viewf.findViewById(R.id.frag_hi_main_brand_iv_3)).loadImage(SddCApplication.getImageLoader(), mainBrands.getJSONObject(i).getString("objectLogo"));
            ((TextView) viewf.findViewById(R.id.frag_hi_main_brand_tv_3)).setText(mainBrands.getJSONObject(i).getString("objectName"));
            mainBrand.addView(viewf);
        }
        LinearLayout nearBrand = (LinearLayout) findViewById(R.id.ari_nearbrand_list);
        nearBrand.removeAllViews();
        JSONArray newBrands = json.getJSONArray("newBrandList");
        for (int i = 0; i < newBrands.length(); i++) {
            View viewf = getLayoutInflater().inflate(R.layout.rent_brand_item, null);
            ((CubeImageView) viewf.findViewById(R.id.frag_hi_main_brand_iv_3)).loadImage(SddCApplication.getImageLoader(), newBrands.getJSONObject(i).getString("objectLogo"));
            ((TextView) viewf.findViewById(R.id.frag_hi_main_brand_tv_3)).setText(newBrands.getJSONObject(i).getString("objectName"));
            nearBrand.addView(viewf);
        }

        //houseCommentDTO
        JSONObject houseCommentDTO = json.getJSONObject("houseCommentDTO");
        ((RatingBar) findViewById(R.id.fi_housescore_rating)).setMax(5);
        ((RatingBar) findViewById(R.id.fi_housescore_rating)).setRating((float) houseCommentDTO.getDouble("avgScore"));
        ((TextView)findViewById(R.id.ari_score_text)).setText(houseCommentDTO.getDouble("avgScore")+"分");
        ((TextView)findViewById(R.id.ari_score_des)).setText(buildScoreText(houseCommentDTO));
        // Only the first comment is previewed; with an empty list the preview views keep their
        // layout defaults.
        JSONArray commentList = houseCommentDTO.getJSONArray("commentList");
        if (commentList.length()>0){
            ((CubeImageView)findViewById(R.id.irr_img)).loadImage(SddCApplication.getImageLoader(),commentList.getJSONObject(0).getString("icon"));
            ((TextView)findViewById(R.id.irr_name)).setText(commentList.getJSONObject(0).getString("realName"));
            ((TextView)findViewById(R.id.irr_review_info)).setText(commentList.getJSONObject(0).getString("description"));
            ((TextView)findViewById(R.id.irr_score)).setText(commentList.getJSONObject(0).getString("avgScore")+"分");
            ((TextView)findViewById(R.id.irr_time)).setText(CommonUtil.formatDateTime(commentList.getJSONObject(0).getLong("addTime"))+"");
            ((RatingBar)findViewById(R.id.irr_scorebar)).setMax(5);
            ((RatingBar)findViewById(R.id.irr_scorebar)).setRating((float)commentList.getJSONObject(0).getDouble("avgScore"));
            ((TextView)findViewById(R.id.irr_praise)).setText("赞("+commentList.getJSONObject(0).getString("likeTotal")+")");
            ((TextView)findViewById(R.id.irr_unlike_count)).setText("踩("+commentList.getJSONObject(0).getString("treadTotal")+")");
        }

        //recommendRentList
        LinearLayout ari_recommend_rent = (LinearLayout) findViewById(R.id.ari_recommend_rent);
        // Recommended rentals are mapped with Gson into HouseEntity objects, and each row's image
        // URL goes through ImageUrlScaler.resizeImageUrl with 200 by 200.
        ari_recommend_rent.removeAllViews();
        TypeToken<List<HouseEntity>> houses = new TypeToken<List<HouseEntity>>() {
        };
        List<HouseEntity> listHouse = new Gson().fromJson(json.getString("recommendRentList"), houses.getType());
        for (int i = 0; i < listHouse.size(); i++) {
            View viewf = getLayoutInflater().inflate(R.layout.item_house_other, null);
            ((CubeImageView) viewf.findViewById(R.id.item_cla_img)).loadImage(SddCApplication.getImageLoader(), ImageUrlScaler.resizeImageUrl(listHouse.get(i).getDefaultImage(), 200, 200));
            ((TextView) viewf.findViewById(R.id.item_cla_title)).setText(listHouse.get(i).getHouseName());
            ((TextView) viewf.findViewById(R.id.item_house_other_price)).setText("佣金:" + listHouse.get(i).getRentPriceMin() + "-" + listHouse.get(i).getRentPriceMax() + "元/套");
            ((TextView) viewf.findViewById(R.id.item_house_other_endtime)).setText("截止日期:" + CommonUtil.formatDate(listHouse.get(i).getCooperationEndTime()));

            // Each row captures its own id and name in final locals, so every HouseClickListener
            // opens the house of its own row.
            final long cid = listHouse.get(i).getHouseId();
            final String cname = listHouse.get(i).getHouseName();
            viewf.setOnClickListener(new HouseClickListener(this, cid, cname));
            ari_recommend_rent.addView(viewf);
        }
        //recommenbBrandList
        LinearLayout ari_recommend_brand = (LinearLayout) findViewById(R.id.ari_recommend_brand);
        ari_recommend_brand.removeAllViews();
        // Recommended brands are read straight from the JSONArray. Their end date goes through
        // getLong, so a missing or non-numeric "endTime" aborts the binding. These rows get no
        // click listener.
        JSONArray jsonArray = json.getJSONArray("recommendBrandList");
        for (int i = 0; i < jsonArray.length(); i++) {
            View viewf = getLayoutInflater().inflate(R.layout.item_house_other, null);
            ((CubeImageView) viewf.findViewById(R.id.item_cla_img)).loadImage(SddCApplication.getImageLoader(), ImageUrlScaler.resizeImageUrl(jsonArray.getJSONObject(i).getString("defaultImage"), 200, 200));
            ((TextView) viewf.findViewById(R.id.item_cla_title)).setText(jsonArray.getJSONObject(i).getString("brandName"));
            ((TextView) viewf.findViewById(R.id.item_house_other_price)).setText("佣金:" + jsonArray.getJSONObject(i).getString("commissionMin") + "-" + jsonArray.getJSONObject(i).getString("commissionMax") + "元/套");
            ((TextView) viewf.findViewById(R.id.item_house_other_endtime)).setText("截止日期:" + CommonUtil.formatDate(jsonArray.getJSONObject(i).getLong("endTime")));
            ari_recommend_brand.addView(viewf);
        }
    }

    /**
     * Joins the sub-scores into one line. Only the area score gets the 分 suffix, and the 商圈 part
     * is fixed text. For example, areaScore "4.5", supportingScore "4", competeScore "3" and
     * priceScore "5" give "区位4.5分  商圈?分  配套4  产品3  租金5".
     */
    private String buildScoreText(JSONObject houseCommentDTO) throws JSONException {
        String text = "区位"+houseCommentDTO.getString("areaScore")+"分";
        text +="  商圈?分";
        text +="  配套"+houseCommentDTO.getString("supportingScore");
        text +="  产品"+houseCommentDTO.getString("competeScore");
        text +="  租金"+houseCommentDTO.getString("priceScore");
        return text;
    }
}
