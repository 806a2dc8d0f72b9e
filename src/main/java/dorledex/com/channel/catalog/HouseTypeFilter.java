/*
 * Shared holder for the house filters. getHouseTypes builds the fixed category list, where code 0
 * means no limit. The three header constants share code 9. The public fields keep the current
 * selections.
 */
package dorledex.com.channel.catalog;

import java.util.ArrayList;
import java.util.List;

import dorledex.com.channel.entity.HouseTypeEntity;

public class HouseTypeFilter {

    private static HouseTypeFilter sInstance = new HouseTypeFilter();

    public static HouseTypeFilter getInstance() {
        return sInstance;
    }

    private HouseTypeFilter() {

    }

    /**
     * A fresh list is built on every call, so callers can change it without affecting each other.
     */
    public List<HouseTypeEntity> getHouseTypes() {
        List<HouseTypeEntity> typeList = new ArrayList<>();
        typeList.add(new HouseTypeEntity("不限", 0));
        typeList.add(new HouseTypeEntity("主力店", 1));
        typeList.add(new HouseTypeEntity("餐饮美食", 2));
        typeList.add(new HouseTypeEntity("家居", 3));
        typeList.add(new HouseTypeEntity("建材", 4));
        typeList.add(new HouseTypeEntity("品牌集合店", 5));
        typeList.add(new HouseTypeEntity("时尚精品", 6));
        typeList.add(new HouseTypeEntity("美容护理", 7));
        typeList.add(new HouseTypeEntity("休闲娱乐", 8));
        return typeList;
    }

    /**
     * All three header entries use code 9, so the code alone cannot tell them apart.
     */
    public static final HouseTypeEntity INDUSTRY = new HouseTypeEntity("行业", 9);

    public static final HouseTypeEntity TYPE = new HouseTypeEntity("类型", 9);

    public static final HouseTypeEntity STATUS = new HouseTypeEntity("状态", 9);

    private List<HouseTypeEntity> selectedTypes = new ArrayList<>();

    private List<HouseTypeEntity> selectedStatuses = new ArrayList<>();

    /**
     * The selections start at 0; callers read and write these fields directly.
     */
    public int selectedIndustry = 0;

    public int selectedType = 0;

    public int selectedStatus = 0;

    /**
     * These flags are static, so they are shared by every user of the class.
     */
    public static boolean initialized = false;

    public static boolean dirty = false;
}
