/*
 * Rewrites an image URL by prefixing its last path segment with a scaled size.
 */
package dorledex.com.channel.catalog;

/**
 * 将图片URL进行修改，获取到所谓的缩略图
 */
public class ImageUrlScaler {

    public static int screenWidth = 0;

    public static String resizeImageUrl(String url, int width, int height) {
        if (screenWidth <= 0 || screenWidth > 1080) {
            screenWidth = 1080;
        }
        // With screenWidth 1080, width 640 and height 480: 1080*640*3/4/640 = 810, and 810*480/640
        // = 607 after truncation. So "a/b/c.jpg" becomes "a/b/810_607_c.jpg".
        int scaledWidth = screenWidth * width * 3 / 4 / 640;
        int scaledHeight = scaledWidth * height / width;

        if (url == null) {
            return "";
        }

        String[] urlArray = url.split("/");

        urlArray[urlArray.length - 1] = scaledWidth + "_" + scaledHeight + "_" + urlArray[urlArray.length - 1];

        String result = "";
        for (int i = 0; i < urlArray.length; i++) {
            if (i >= urlArray.length - 1) {
                result = result + urlArray[i];
            } else {
                result = result + urlArray[i] + "/";
            }
        }
        return result;
    }
}
