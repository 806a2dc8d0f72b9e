/*
 * Binds home banner page pos to the image of the fragment's banners entry at that index, passing
 * its URL through ImageUrlScaler.resizeImageUrl with 640 and 280 before the shared loader fetches
 * it.
 */
package dorledex.com.channel.control.fragment;

import in.srain.cube.image.CubeImageView;

import dorledex.com.channel.adapter.ImagePagerAdapter;
import dorledex.com.channel.catalog.ImageUrlScaler;
import dorledex.com.channel.control.SddCApplication;

class HomeBannerBinder implements ImagePagerAdapter.ImageBinder {
        final FragmentHome homeFragment;

        HomeBannerBinder(FragmentHome homeFragment) {
            this.homeFragment = homeFragment;
        }

        @Override
        public void bindImage(CubeImageView imageView, int pos) {
            imageView.loadImage(SddCApplication.getImageLoader(), ImageUrlScaler.resizeImageUrl(
                    homeFragment.banners.get(pos).getBannerImage(), 640, 280));

        }
    }
