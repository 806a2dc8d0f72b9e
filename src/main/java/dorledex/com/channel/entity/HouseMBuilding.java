/*
 * Holds one building record as plain fields: building and house ids, name, image, format name and
 * area, each behind its own getter and setter. The ids and area are int, whereas HouseEntity keeps
 * houseId as a long and buildingArea as a BigDecimal, so moving values between the two needs
 * conversion. Strings stay null until set.
 */
package dorledex.com.channel.entity;

import java.io.Serializable;

/**
 * 户型信息
 * 
 */
public class HouseMBuilding implements Serializable {

	private int buildingId;
	private int houseId;

	private String buildingName;
	private String buildingImage;
	private String formatName;
	private int buildingArea;

	public int getBuildingId() {
		return buildingId;
	}

	public void setBuildingId(int buildingId) {
		this.buildingId = buildingId;
	}

	public int getHouseId() {
		return houseId;
	}

	public void setHouseId(int houseId) {
		this.houseId = houseId;
	}

	public String getBuildingName() {
		return buildingName;
	}

	public void setBuildingName(String buildingName) {
		this.buildingName = buildingName;
	}

	public String getBuildingImage() {
		return buildingImage;
	}

	public void setBuildingImage(String buildingImage) {
		this.buildingImage = buildingImage;
	}

	public int getBuildingArea() {
		return buildingArea;
	}

	public void setBuildingArea(int buildingArea) {
		this.buildingArea = buildingArea;
	}

	public String getFormatName() {
		return formatName;
	}

	public void setFormatName(String formatName) {
		this.formatName = formatName;
	}

}
