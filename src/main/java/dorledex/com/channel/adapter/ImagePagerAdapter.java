/*
 * Supplies a fixed set of image views to a ViewPager and fills each one through an ImageBinder
 * callback when the pager creates its page. In looping mode the list holds two extra pages, a copy
 * of the last image before the first and a copy of the first after the last, and instantiateItem
 * maps pager positions back to image indexes. The views are built once in the constructor; a
 * binder set later only affects pages created after that.
 */
package dorledex.com.channel.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import in.srain.cube.image.CubeImageView;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {
    private boolean looping = true;
    private List<CubeImageView> imageViews;
    private ImageBinder listener;
    private Context context;
    public interface ImageBinder {
        void bindImage(CubeImageView imageView, int position);
    }
    public ImagePagerAdapter(Context context, int size) {
        this.context = context;
        imageViews = new ArrayList<CubeImageView>(size);
        createImageViews(context, size);
    }
    public void setPageListener(ImageBinder listener) {
        this.listener = listener;
    }
    private void createImageViews(Context context, int size) {
        // looping mode adds one extra page at each end
        if (looping) {
            // For 3 images this makes 5 views, pager positions 0 to 4.
            size += 2;
        }
        for (int i = 0; i < size; i++) {
            CubeImageView imageView = new CubeImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageViews.add(imageView);
        }
    }
    @Override
    public int getCount() {
        return imageViews.size();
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
    public Object instantiateItem(View container, int position) {
    	CubeImageView imageView = imageViews.get(position);
        if (listener != null) {
            if (looping) {
                if (position == 0) {
                    // Position 0 shows the last image: with 5 views, 5 - 2 - 1 gives index 2.
                    listener.bindImage(imageView, getCount() - 2 - 1);
                } else if (position == getCount() - 1) {
                    listener.bindImage(imageView, 0);
                } else {
                    // Middle positions shift down by one, so position 1 binds image 0.
                    listener.bindImage(imageView, position - 1);
                }
            } else {
                listener.bindImage(imageView, position);
            }
        }
        ((ViewPager) container).addView(imageView);
        return imageView;
    }
}
