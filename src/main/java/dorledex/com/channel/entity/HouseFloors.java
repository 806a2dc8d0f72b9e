/*
 * Holds one floor of a property: name, area as text in square metres, format name, brand name and
 * image address. All values are read-only.
 */
package dorledex.com.channel.entity;

/**
 * 楼盘的楼层
 */
public class HouseFloors {
    private String floorName;

    /**
     * 面积（㎡）
     */
    private String floorArea;

    private String formatName;

    private String brandName;

    private String floorImage;

    public String getFloorName() {
        return floorName;
    }

    public String getFloorArea() {
        return floorArea;
    }

    public String getFormatName() {
        return formatName;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getFloorImage() {
        return floorImage;
    }
}
