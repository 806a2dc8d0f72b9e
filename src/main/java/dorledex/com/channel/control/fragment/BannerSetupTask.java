/*
 * Runnable that builds a banner pager sized by the response's data list, whose pages
 * BannerImageBinder fills from that same response.
 */
package dorledex.com.channel.control.fragment;

import java.util.List;

import dorledex.com.channel.adapter.ImagePagerAdapter;
import dorledex.com.channel.entity.Response;

class BannerSetupTask implements Runnable {
    final DynamicNewsF newsFragment;
    final Response response;

    BannerSetupTask(DynamicNewsF newsFragment, Response response) {
        this.newsFragment = newsFragment;
        this.response = response;
    }

    @Override
    public void run() {
        ImagePagerAdapter mPagerAdapter = new ImagePagerAdapter(newsFragment.getActivity(), ((List) response.data).size());
        mPagerAdapter.setPageListener(new BannerImageBinder(this));
        // Old dots are cleared before the new adapter is set, and auto-scroll starts only after
        // the adapter is in place.
        newsFragment.banner.cleanDotLayout();
        newsFragment.banner.setBannerAdapter(mPagerAdapter);
        newsFragment.banner.startAutoScroll();
    }
}
