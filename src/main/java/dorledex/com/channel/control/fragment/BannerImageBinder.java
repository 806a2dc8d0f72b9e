/*
 * Binds banner page pos to its image by casting the owning task's response data to a list of
 * Hbanner and loading that entry's image URL through the shared image loader.
 */
package dorledex.com.channel.control.fragment;

import in.srain.cube.image.CubeImageView;

import java.util.List;

import dorledex.com.channel.adapter.ImagePagerAdapter;
import dorledex.com.channel.control.SddCApplication;
import dorledex.com.channel.entity.Hbanner;

class BannerImageBinder implements ImagePagerAdapter.ImageBinder {
    final BannerSetupTask task;

    BannerImageBinder(BannerSetupTask task) {
        this.task = task;
    }

    @Override
    public void bindImage(CubeImageView imageView, int pos) {
        imageView.loadImage(SddCApplication.getImageLoader(), ((List<Hbanner>) task.response.data).get(pos).getBannerImage());
    }
}
