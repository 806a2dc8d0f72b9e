/*
 * Serializable record for one forum guest: three ints (guest id, forum id and type) and four
 * strings (avatar, detail, name and post), with accessors that do no checks. ForumEntity keeps
 * these objects in its guestsList.
 */
package dorledex.com.channel.entity;

import java.io.Serializable;

public class GuestsEntity implements Serializable {
	/**
	 * forumsId is a plain int, and nothing in this class ties it to a particular ForumEntity.
	 */
	private int guestsId, forumsId, type;
	private String guestsAvatar, guestsDetail, guestsName, guestsPost;

	public String getGuestsPost() {
		return guestsPost;
	}

	public void setGuestsPost(String guestsPost) {
		this.guestsPost = guestsPost;
	}

	public int getGuestsId() {
		return guestsId;
	}

	public void setGuestsId(int guestsId) {
		this.guestsId = guestsId;
	}

	public int getForumsId() {
		return forumsId;
	}

	public void setForumsId(int forumsId) {
		this.forumsId = forumsId;
	}

	public String getGuestsAvatar() {
		return guestsAvatar;
	}

	public void setGuestsAvatar(String guestsAvatar) {
		this.guestsAvatar = guestsAvatar;
	}

	public String getGuestsDetail() {
		return guestsDetail;
	}

	public void setGuestsDetail(String guestsDetail) {
		this.guestsDetail = guestsDetail;
	}

	public String getGuestsName() {
		return guestsName;
	}

	public void setGuestsName(String guestsName) {
		this.guestsName = guestsName;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
