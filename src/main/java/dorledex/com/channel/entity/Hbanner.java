/*
 * Holds the image address of one home-page banner.
 */
package dorledex.com.channel.entity;

/**
 * 首页广告图
 */
public class Hbanner {
    private String bannerImage;

    public String getBannerImage() {
        return bannerImage;
    }
}
