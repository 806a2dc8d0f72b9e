/*
 * Holds one province or city, with a province's cities nested in cities. It exposes the same id
 * and name through three views: its own getters, the DoubleListUseEntity methods and the
 * NormalListItem methods. select is transient, so Java serialization drops it and a deserialized
 * Region starts unselected; Gson also skips transient fields by default.
 */
package dorledex.com.channel.entity;

import android.graphics.drawable.Drawable;

import java.io.Serializable;
import java.util.List;

import dorledex.com.channel.listener.NormalListItem;

/**
 * 地区（省、市），cities为下一级地区
 */
public class Region implements Serializable, DoubleListUseEntity, NormalListItem {
    private int regionId;

    private String regionName;

    private List<Region> cities;

    private transient boolean select;

    public int getRegionId() {
        return regionId;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public List<Region> getCities() {
        return cities;
    }

    @Override
    public boolean isSelect() {
        return select;
    }

    @Override
    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public int getId() {
        return regionId;
    }

    @Override
    public void setId(int id) {
        // This writes the same field as setRegionId, and setContent writes regionName, so both
        // views always stay in step.
        this.regionId = id;
    }

    @Override
    public String getContent() {
        return regionName;
    }

    @Override
    public void setContent(String content) {
        this.regionName = content;
    }

    @Override
    public Object getItem() {
        return this;
    }

    @Override
    public CharSequence getText() {
        return regionName;
    }

    @Override
    public Drawable getBg() {
        // Returning null tells NormalListItem users to leave the row's background unchanged.
        return null;
    }
}
