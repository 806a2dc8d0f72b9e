/*
 * Shows a house's pictures in two linked pagers: a full-screen image pager with one page per
 * picture, and a tab pager with one blank page per non-empty picture category. onCreate reads the
 * intent extras and wires the listeners in initViews. It then calls loadPicsFromJson, which turns
 * the "json" extra into one flat URL list plus per-category counts in groupSizes, in a fixed
 * category order. updatePageIndicator maps a flat picture position to its category and to its
 * position inside it, and selectTab maps a category back to its first picture, with currentGroup
 * recording which tab matches the current picture. Each picture loads on its own, and a
 * PhotoLoadHandler hides that page's spinner and enables zoom once the image arrives.
 */
package dorledex.com.channel.control.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import in.srain.cube.image.CubeImageView;
import in.srain.cube.image.ImageLoader;
import in.srain.cube.image.ImageLoaderFactory;
import in.srain.cube.image.ImageTask;
import in.srain.cube.image.impl.DefaultImageLoadHandler;

import java.util.ArrayList;
import java.util.List;

import dorledex.com.channel.net.message.Response2;
import dorledex.com.channel.callback.ResultCallback;
import dorledex.com.channel.entity.HouseEntity;
import dorledex.com.channel.widget.MutipleTouchViewPager;
import dorledex.com.channel.widget.PagerSlidingTabStrip;
import dorledex.com.channel.widget.photoview.PhotoViewAttacher;
import dorledex.com.sddc.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PicShowNewActivity extends FragmentActivity implements ResultCallback {
    private MutipleTouchViewPager imagePager;
    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;

    private ImageView backButton;
    private TextView allPicButton;
    private TextView indexText;
    private TextView groupIndexText;

    /**
     * Titles of the non-empty categories, in the order loadPicsFromJson finds them; its size is
     * the tab count, and entry i lines up with groupSizes[i] and pageViews[i].
     */
    private List<String> tabTitles = new ArrayList();
    /**
     * One inflated page per picture, index-aligned with imageUrls; the image pager shows these
     * exact views.
     */
    private List<View> imageViews = new ArrayList();
    /**
     * Blank placeholder pages, one per tab, so the tab pager has pages to move between while the
     * pictures themselves live in imagePager.
     */
    List<View> pageViews;
    /**
     * Picture count of each non-empty category, packed from slot 0 with no gaps; the 13 slots
     * match the 13 image categories parsed, and unused slots stay 0.
     */
    private int[] groupSizes = new int[13];
    /**
     * Sum of all category counts, which equals the number of pages in imagePager.
     */
    private int totalCount;

    private boolean initialized = true;
    private boolean visible = true;
    /**
     * Index of the tab whose category holds the current picture; both index methods compare
     * against it, so a page change inside the same category leaves the tabs alone.
     */
    private int currentGroup = 0;
    int mode;
    HouseEntity houseEntity;
    private int startIndex;
    private String jsonData;
    private TitledPagerAdapter titledAdapter;
    private PhotoLoadHandler imageLoadHandler;
    private PhotoViewAttacher photoAttacher;
    ArrayList<String> imageUrls;
    /**
     * Video addresses kept apart from imageUrls; only their count is used here. The empty default
     * means no play buttons if parsing never reaches the "videoUrls" key.
     */
    private String[] videoUrls = new String[0];


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_show_new);
        initViews();

        // Must run after initViews, because that is where jsonData is read from the intent; a null
        // extra makes loadPicsFromJson close the activity.
        loadPicsFromJson(jsonData);


    }

    /**
     * 初始化组件集合
     */
    private void initViews() {
        // loadPicsFromJson only adds to totalCount, so the running sum has to start at 0 here.
        totalCount = 0;
        houseEntity = (HouseEntity) getIntent().getSerializableExtra("houseentity");
        mode = getIntent().getIntExtra("mode", 1);
        // Picture position to open on; it is applied only after the pages are built.
        startIndex = getIntent().getIntExtra("index", 0);
        jsonData = getIntent().getStringExtra("json");
        imageUrls = new ArrayList<>();
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.activity_pic_show_tabs);
        viewPager = (ViewPager) findViewById(R.id.activity_pic_show_page);
        imagePager = (MutipleTouchViewPager) findViewById(R.id.activity_pic_show_page_image);
        backButton = (ImageView) findViewById(R.id.activity_pic_show_back_btn);
        indexText = (TextView) findViewById(R.id.activity_pic_show_number);
        groupIndexText = (TextView) findViewById(R.id.activity_pic_show_number_2);
        allPicButton = (TextView) findViewById(R.id.activity_pic_show_all_pic);

        tabStrip.setOnClickListener(new PicShowNewClickListener(this));
        tabStrip.setOnPageChangeListener(new PicShowNewPageListener(this));
        imagePager.setOnPageChangeListener(new PicShowNewPageSyncListener(this));
        backButton.setOnClickListener(new PicShowNewCloseListener(this));
        allPicButton.setOnClickListener(new PicShowNewOpenAllListener(this));
        findViewById(R.id.activity_pic_show_share).setOnClickListener(new PicShowNewActionListener(this));

    }

    final void clearState() {

    }

    /**
     * Shows the overall "n/total" counter, then walks the categories, adding each size to
     * groupEnd. The first category whose cumulative end passes pageIndex is the one that holds the
     * page. If pageIndex is at or beyond totalCount, no category matches and the category counter
     * keeps its old text.
     */
    final void updatePageIndicator(int pageIndex) {
        indexText.setText(pageIndex + 1 + "/" + totalCount);
        int groupEnd = 0;
        for (int index = 0; index < 13; index++) {
            groupEnd += groupSizes[index];
            // The cumulative end has not passed the page yet, so the page lies in a later
            // category.
            if (groupEnd <= pageIndex) {
                continue;
            } else {
                // Position inside the category, counted from 1. Example: groupSizes {3,5,…} and
                // pageIndex 4 skips category 0 (end 3) and stops at category 1 (end 8), giving 5 −
                // (8 − 4) + 1 = 2, so "2/5".
                groupIndexText.setText(groupSizes[index] - (groupEnd - pageIndex) + 1 + "/" + groupSizes[index]);
                // The tabs move only when the page crosses into another category.
                if (currentGroup != index) {
                    currentGroup = index;
                    viewPager.setCurrentItem(currentGroup);
                    tabStrip.setTextColor(Color.WHITE, index);
                }
                break;
            }
        }
    }


    /**
     * Moves the image pager to the first picture of the chosen category, found by summing the
     * sizes of all earlier categories. Example: groupSizes {3,5,2} and tabIndex 2 give 3 + 5 = 8.
     * Choosing the tab that is already current does nothing.
     */
    final void selectTab(int tabIndex) {

        if (currentGroup != tabIndex) {
            // currentGroup is set before the image pager moves, so updatePageIndicator, if it runs
            // for the new page, finds that category already current and does not move the tab
            // pager again.
            currentGroup = tabIndex;
            tabStrip.setTextColor(Color.WHITE, currentGroup);
            int startPosition = 0;
            for (int index = 0; index < currentGroup; index++) {
                startPosition += groupSizes[index];
            }
            imagePager.setCurrentItem(startPosition);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Any returned Intent, whatever the request or result code, moves the image pager to
            // its "index" extra, or to the first picture when that extra is absent.
            imagePager.setCurrentItem(data.getIntExtra("index", 0));
        }
    }

    @Override
    public void onSuccess(Response2 response) {
        // The payload is turned into text and given to a PicShowNewLoadTask. runOnUiThread runs it
        // at once when already on the UI thread and posts it there otherwise.
        String result = response.getPayload().toString();
        runOnUiThread(new PicShowNewLoadTask(this, result));
    }

    @Override
    public void onFailure(Response2 response) {
    }

    /**
     * Needs the views from initViews. A null string closes the activity at once. Otherwise each
     * category array under "data" is read in a fixed order: its URLs are appended to imageUrls,
     * and if it is non-empty it also gets a tab title, a placeholder page and the next groupSizes
     * slot. Example: 2 video images, no panoramas and 4 traffic maps give the tabs 视频 and 商圈图,
     * with groupSizes {2,4,0,…}, pictures 0–1 in the first and 2–5 in the second.
     */
    final void loadPicsFromJson(String jsonstr) {
        if (jsonstr == null) {
            finish();
            return;
        }
        try {
            JSONObject obj = new JSONObject(jsonstr);
            JSONObject dataobj = obj.getJSONObject("data");
            pageViews = new ArrayList<>();
            /**
             * 视频默认图片
             */
            int videoDefaultImagesLength;
            // Every category key is required: getJSONArray throws JSONException when a key is
            // missing or is not an array, which jumps to the catch and skips every later category.
            JSONArray videoDefaultImages = dataobj.getJSONArray("videoDefaultImages");
            videoDefaultImagesLength = videoDefaultImages.length();
            totalCount += videoDefaultImagesLength;
            for (int t = 0; t < videoDefaultImagesLength; t++) {
                imageUrls.add(videoDefaultImages.getString(t));
            }

            // tabIndex advances only for non-empty categories, which keeps groupSizes, tabTitles
            // and pageViews packed and aligned.
            int tabIndex = 0;
            if (videoDefaultImagesLength > 0) {
                tabTitles.add("视频");
                View itemPage = LayoutInflater.from(this).inflate(R.layout.item_fragment_pic, null);
                pageViews.add(itemPage);
                groupSizes[tabIndex] = videoDefaultImagesLength;
                tabIndex++;
            }
            /**
             * 视频地址
             */
            JSONArray videoUrls = dataobj.getJSONArray("videoUrls");
            // Video URLs add no pages and no tab; they only fill videoUrls.
            this.videoUrls = new String[videoUrls.length()];
            for (int t = 0; t < videoUrls.length(); t++) {
                this.videoUrls[t] = videoUrls.getString(t);
            }
            /**
             * 360全景
             */
            JSONArray panorama360Urls = dataobj.getJSONArray("panorama360Urls");
            int panorama360UrlsLength = panorama360Urls.length();
            totalCount += panorama360UrlsLength;
            for (int t = 0; t < panorama360UrlsLength; t++) {
                imageUrls.add(panorama360Urls.getString(t));
            }
            if (panorama360UrlsLength > 0) {
                tabTitles.add("360全景");
                View itemPage = LayoutInflater.from(this).inflate(R.layout.item_fragment_pic, null);
                pageViews.add(itemPage);
                groupSizes[tabIndex] = panorama360UrlsLength;
                tabIndex++;
            }
            /**
             * 商圈图
             */
            JSONArray trafficMapUrls = dataobj.getJSONArray("trafficMapUrls");
            int trafficMapUrlsLength;
            trafficMapUrlsLength = trafficMapUrls.length();
            totalCount += trafficMapUrlsLength;
            for (int t = 0; t < trafficMapUrlsLength; t++) {
                imageUrls.add(trafficMapUrls.getString(t));
            }
            if (trafficMapUrlsLength > 0) {
                tabTitles.add("商圈图");
                View itemPage = LayoutInflater.from(this).inflate(R.layout.item_fragment_pic, null);
                pageViews.add(itemPage);
                groupSizes[tabIndex] = trafficMapUrlsLength;
                tabIndex++;
            }
            /**
             * 业态图
             */
            JSONArray formatFigureUrls = dataobj.getJSONArray("formatFigureUrls");
            int formatFigureUrlsLength;
            formatFigureUrlsLength = formatFigureUrls.length();
            totalCount += formatFigureUrlsLength;
            for (int t = 0; t < formatFigureUrlsLength; t++) {
                imageUrls.add(formatFigureUrls.getString(t));
            }
            if (formatFigureUrlsLength > 0) {
                tabTitles.add("业态图");
                View itemPage = LayoutInflater.from(this).inflate(R.layout.item_fragment_pic, null);
                pageViews.add(itemPage);
                groupSizes[tabIndex] = formatFigureUrlsLength;
                tabIndex++;
            }
            /**
             * 平面图
             */
            JSONArray floorPlanUrls = dataobj.getJSONArray("floorPlanUrls");
            int floorPlanUrlsLength;
            floorPlanUrlsLength = floorPlanUrls.length();
            totalCount += floorPlanUrlsLength;
            for (int t = 0; t < floorPlanUrlsLength; t++) {
                imageUrls.add(floorPlanUrls.getString(t));
            }
            if (floorPlanUrlsLength > 0) {
                tabTitles.add("平面图");
                View itemPage = LayoutInflater.from(this).inflate(R.layout.item_fragment_pic, null);
                pageViews.add(itemPage);
                groupSizes[tabIndex] = floorPlanUrlsLength;
                tabIndex++;
            }
            /*户型图*/
            JSONArray modelMapUrls = dataobj.getJSONArray("modelMapUrls");
            int modelMapUrlsLength = modelMapUrls.length();
            totalCount += modelMapUrlsLength;
            for (int t = 0; t < modelMapUrlsLength; t++) {
                imageUrls.add(modelMapUrls.getString(t));
            }
            if (modelMapUrlsLength > 0) {
                tabTitles.add("户型图");
                View itemPage = LayoutInflater.from(this).inflate(R.layout.item_fragment_pic, null);
                pageViews.add(itemPage);
                groupSizes[tabIndex] = modelMapUrlsLength;
                tabIndex++;
            }

            /**
             * 实景图
             */
            JSONArray realMapUrls = dataobj.getJSONArray("realMapUrls");
            int realMapUrlsLength = realMapUrls.length();
            totalCount += realMapUrlsLength;
            for (int t = 0; t < realMapUrlsLength; t++) {
                imageUrls.add(realMapUrls.getString(t));
            }
            if (realMapUrlsLength > 0) {
                tabTitles.add("实景图");
                View itemPage = LayoutInflater.from(this).inflate(R.layout.item_fragment_pic, null);
                pageViews.add(itemPage);
                groupSizes[tabIndex] = realMapUrlsLength;
                tabIndex++;
            }
            /*效果图*/
            JSONArray renderingUrls = dataobj.getJSONArray("renderingUrls");
            int renderingUrlsLength = renderingUrls.length();
            totalCount += renderingUrlsLength;
            for (int t = 0; t < renderingUrlsLength; t++) {
                imageUrls.add(renderingUrls.getString(t));
            }
            if (renderingUrlsLength > 0) {
                tabTitles.add("效果图");
                View itemPage = LayoutInflater.from(this).inflate(R.layout.item_fragment_pic, null);
                pageViews.add(itemPage);
                groupSizes[tabIndex] = renderingUrlsLength;
                tabIndex++;
            }
            /*样板房*/
            JSONArray openHousesUrls = dataobj.getJSONArray("openHousesUrls");
            int openHousesUrlsLength = openHousesUrls.length();
            totalCount += openHousesUrlsLength;
            for (int t = 0; t < openHousesUrlsLength; t++) {
                imageUrls.add(openHousesUrls.getString(t));
            }
            if (openHousesUrlsLength > 0) {
                tabTitles.add("样板房");
                View itemPage = LayoutInflater.from(this).inflate(R.layout.item_fragment_pic, null);
                pageViews.add(itemPage);
                groupSizes[tabIndex] = openHousesUrlsLength;
                tabIndex++;
            }

            /*工地实拍*/
            JSONArray projectSiteUrls = dataobj.getJSONArray("projectSiteUrls");
            int projectSiteUrlsLength = projectSiteUrls.length();
            totalCount += projectSiteUrlsLength;
            for (int t = 0; t < projectSiteUrlsLength; t++) {
                imageUrls.add(projectSiteUrls.getString(t));
            }
            if (projectSiteUrlsLength > 0) {
                tabTitles.add("现场项目");
                View itemPage = LayoutInflater.from(this).inflate(R.layout.item_fragment_pic, null);
                pageViews.add(itemPage);
                groupSizes[tabIndex] = projectSiteUrlsLength;
                tabIndex++;
            }

            /*配套图*/
            JSONArray supportingMapUrls = dataobj.getJSONArray("supportingMapUrls");
            int supportingMapUrlsLength = supportingMapUrls.length();
            totalCount += supportingMapUrlsLength;
            for (int t = 0; t < supportingMapUrlsLength; t++) {
                imageUrls.add(supportingMapUrls.getString(t));
            }
            if (supportingMapUrlsLength > 0) {
                tabTitles.add("配套图");
                View itemPage = LayoutInflater.from(this).inflate(R.layout.item_fragment_pic, null);
                pageViews.add(itemPage);
                groupSizes[tabIndex] = supportingMapUrlsLength;
                tabIndex++;
            }

            JSONArray promotionalMaterialsUrls = dataobj.getJSONArray("promotionalMaterialsUrls");
            int promotionalMaterialsUrlsLength = promotionalMaterialsUrls.length();
            totalCount += promotionalMaterialsUrlsLength;
            for (int t = 0; t < promotionalMaterialsUrlsLength; t++) {
                imageUrls.add(promotionalMaterialsUrls.getString(t));
            }
            if (promotionalMaterialsUrlsLength > 0) {
                tabTitles.add("推广物料");
                View itemPage = LayoutInflater.from(this).inflate(R.layout.item_fragment_pic, null);
                pageViews.add(itemPage);
                groupSizes[tabIndex] = promotionalMaterialsUrlsLength;
                tabIndex++;
            }

            JSONArray activityDiagramUrls = dataobj.getJSONArray("activityDiagramUrls");
            int activityDiagramUrlsLength = activityDiagramUrls.length();
            totalCount += activityDiagramUrlsLength;
            for (int t = 0; t < activityDiagramUrlsLength; t++) {
                imageUrls.add(activityDiagramUrls.getString(t));
            }
            if (activityDiagramUrlsLength > 0) {
                tabTitles.add("活动相册");
                View itemPage = LayoutInflater.from(this).inflate(R.layout.item_fragment_pic, null);
                pageViews.add(itemPage);
                groupSizes[tabIndex] = activityDiagramUrlsLength;
                tabIndex++;
            }

        } catch (JSONException e) {
            // A parse error is only logged. Categories read before it are kept, and the code below
            // still builds pages for them.
            e.printStackTrace();
        }

        // With no pictures at all, including after a parse error in the first category, a short
        // notice is shown and the activity closes.
        if (totalCount < 1) {
            Toast.makeText(this, "暂无图片", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            // Builds one page per picture, each with its own loader and handler, so every spinner
            // and zoom attacher belongs to its own page.
            for (int t = 0; t < totalCount; t++) {
                View imageView = LayoutInflater.from(this).inflate(R.layout.item_fragment_pic, null);
                // Pages whose position is below the number of video URLs show a play button. Video
                // default images are appended before any other category, so these are the first
                // pages.
                if (t < videoUrls.length) {
                    ImageView playButton = (ImageView) imageView.findViewById(R.id.item_fragment_pic_imageview_play_btn);
                    playButton.setVisibility(View.VISIBLE);
                    playButton.setOnClickListener(new PicShowNewEmptyClickListener(this));
                }
                CubeImageView photoImage = (CubeImageView) imageView.findViewById(R.id.item_fragment_pic_imageview);
                ProgressBar loadingView = (ProgressBar) imageView.findViewById(R.id.item_fragment_pic_imageview_progressBar);

                String url = imageUrls.get(t);
                ImageLoader imageLoader = ImageLoaderFactory.create(this);
                // The field is overwritten on each pass and ends up holding the handler of the
                // last page.
                imageLoadHandler = new PhotoLoadHandler(this, loadingView, photoImage);
                imageLoader.setImageLoadHandler(imageLoadHandler);
                photoImage.loadImage(imageLoader, url);
                imageViews.add(imageView);
            }
            PagerAdapter adapter = new ImagePagerAdapter(imageViews);
            imagePager.setAdapter(adapter);
            titledAdapter = new TitledPagerAdapter(pageViews);
            viewPager.setAdapter(titledAdapter);
            // Converts 4dp into pixels for the current screen density.
            int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
            viewPager.setPageMargin(pageMargin);
            tabStrip.setViewPager(viewPager);
            tabStrip.setIndicatorColor(Color.parseColor("#1a1a1a"));
            // Starts with the first tab marked and both counters on picture 1, matching the image
            // pager's first page.
            tabStrip.setTextColor(Color.WHITE, 0);
            indexText.setText("1" + "/" + totalCount);
            groupIndexText.setText("1" + "/" + groupSizes[0]);
            // The start index is applied last, once both adapters are set; 0 needs no move because
            // the pager already starts there.
            if (startIndex != 0) {
                imagePager.setCurrentItem(startIndex);
            }
        }
    }


    /**
     * Pages over views built in advance rather than creating them on demand; the list given here
     * is the one loadPicsFromJson filled.
     */
    public class ImagePagerAdapter extends PagerAdapter {
        private List<View> views;

        public ImagePagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            // A null list and an empty list both give 0 pages.
            return null != views && views.size() > 0 ? views.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same pre-built view is added to the container and returned as the page key,
            // which is why isViewFromObject only compares identity.
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed after notifyDataSetChanged
            // and rebuild it.
            return POSITION_NONE;

        }
    }


    /**
     * Ties one picture page's spinner and image view to its image load; each page gets its own
     * instance, built just before its load starts.
     */
    class PhotoLoadHandler extends DefaultImageLoadHandler {

        private ProgressBar progressBar;
        CubeImageView imageView;

        public PhotoLoadHandler(Context context, ProgressBar progressBar, CubeImageView photoImage) {
            super(context);
            setImageFadeIn(true);
            this.progressBar = progressBar;
            this.imageView = photoImage;
            // The spinner is shown from construction, before the load is started.
            this.progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onLoadFinish(ImageTask imageTask, CubeImageView imageView, BitmapDrawable drawable) {
            super.onLoadFinish(imageTask, imageView, drawable);
            progressBar.setVisibility(View.GONE);

            // Zoom is attached to the image view given to the constructor, and only after a
            // successful load. photoAttacher is one shared field, so it holds the attacher of
            // whichever page finished last.
            photoAttacher = new PhotoViewAttacher(this.imageView);
            photoAttacher.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }

        @Override
        public void onLoadError(ImageTask imageTask, CubeImageView imageView, int errorCode) {
            super.onLoadError(imageTask, imageView, errorCode);
            // On error only the spinner is hidden, and no zoom is attached.
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onLoading(ImageTask imageTask, CubeImageView imageView) {
            super.onLoading(imageTask, imageView);
        }
    }

    /**
     * Pages over the blank placeholder views, one per tab, and supplies the tab titles to the
     * strip bound to it.
     */
    public class TitledPagerAdapter extends PagerAdapter {
        List<View> pageViews;

        public TitledPagerAdapter(List<View> pageViews) {
            this.pageViews = pageViews;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from the outer tabTitles, which has the same order as pageViews.
            return tabTitles.get(position);
        }

        @Override
        public int getCount() {
            // The count follows tabTitles rather than pageViews; loadPicsFromJson always adds to
            // both lists together, so they have the same size.
            return tabTitles.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // Same rebuild-on-change behaviour as ImagePagerAdapter.
            return POSITION_NONE;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onPause() {
        super.onPause();


    }
}
