/*
 * Holds one node of an organization tree (id, name, parent id, an end flag, and child and parent
 * lists). It can be passed between Android components as a Parcelable and is also marked
 * Serializable. A single static ShareOrganizationBean is created lazily by getInstance() and
 * dropped by clear(); it carries a list of organizations and one chosen organization, shared by
 * any code that calls getInstance(). writeToParcel and the Parcel constructor must handle the
 * fields in the same order, or every field after a mismatch is read into the wrong place.
 */
package com.belrebex.mango.doctor.model.domain.account;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class OrganizationBean implements Serializable, Parcelable {

	private String id;
	private String name;
	private String parentId;
	/**
	 * Leaf marker: hasChildNode() is true only while this is 0, so a new bean counts as having
	 * children until setEnd() gives it a nonzero value.
	 */
	private int end;
	/**
	 * Static, so it is neither parcelled nor serialized with a bean; it lives until clear() or the
	 * end of the process.
	 */
	private static ShareOrganizationBean shareOrganizationBean;

	/**
	 * Written to the parcel after childList and read back in the same position.
	 */
	private List<OrganizationBean> parentList;

	// 下级地区(省下的市)
	private List<OrganizationBean> childList;

	// 是否直辖市(直辖市不再选择下级城市)
	private boolean isMunicipalitys;

	/**
	 * Plain holder for a list and a single selected organization; getInstance() hands out one
	 * instance of it.
	 */
	public static class ShareOrganizationBean {

		private List<OrganizationBean> organizationList;

		private OrganizationBean organization;

		public OrganizationBean getOrganization() {
			return organization;
		}

		public void setOrganization(OrganizationBean organization) {
			this.organization = organization;
		}

		public List<OrganizationBean> getOrganizationList() {
			return organizationList;
		}

		public void setOrganizationList(List<OrganizationBean> organizationList) {
			this.organizationList = organizationList;
		}

	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Prepends rather than appends: if name is "B", appendName("A") leaves "A,B", so the newest
	 * part comes first.
	 */
	public void appendName(String name) {
		this.name = name + "," + this.name;
	}

	/**
	 * Returns the last comma-separated part, e.g. "A,B" gives "B", and a name without commas is
	 * returned whole; a null name throws here.
	 */
	public String getCurrentName() {
		String[] array = getName().split(",");
		return array[array.length - 1];
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	/**
	 * Any nonzero end, e.g. setEnd(1), makes this false.
	 */
	public boolean hasChildNode() {
		return end == 0;
	}

	public void setEnd(final int end) {
		this.end = end;
	}

	public List<OrganizationBean> getParentList() {
		return parentList;
	}

	public void setParentList(List<OrganizationBean> parentList) {
		this.parentList = parentList;
	}

	public List<OrganizationBean> getChildList() {
		return childList;
	}

	public void setChildList(List<OrganizationBean> childList) {
		this.childList = childList;
	}

	public boolean isMunicipalitys() {
		return isMunicipalitys;
	}

	public void setMunicipalitys(boolean isMunicipalitys) {
		this.isMunicipalitys = isMunicipalitys;
	}

	/**
	 * Creates the holder on the first call; later calls return that same object until clear()
	 * drops it.
	 */
	public static ShareOrganizationBean getInstance() {
		if (shareOrganizationBean == null) {
			shareOrganizationBean = new ShareOrganizationBean();
		}
		return shareOrganizationBean;
	}

	/**
	 * The next getInstance() then starts with an empty holder, with a null list and no
	 * organization.
	 */
	public static void clear() {
		shareOrganizationBean = null;
	}

	public OrganizationBean() {
	}

	@Override
	public int describeContents() {
		// 0 means the parcel holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// OrganizationBean(Parcel) reads in this order.
		dest.writeString(this.id);
		dest.writeString(this.name);
		dest.writeString(this.parentId);
		dest.writeInt(this.end);
		// The boolean travels as one byte; the reader treats any nonzero byte as true.
		dest.writeByte(this.isMunicipalitys ? (byte) 1 : (byte) 0);
		// writeTypedList marks a null list so that createTypedArrayList below returns null again.
		dest.writeTypedList(this.childList);
		dest.writeTypedList(this.parentList);
	}

	/**
	 * Reads in exactly the order writeToParcel writes; nested child and parent beans are rebuilt
	 * through CREATOR.
	 */
	protected OrganizationBean(Parcel in) {
		this.id = in.readString();
		this.name = in.readString();
		this.parentId = in.readString();
		this.end = in.readInt();
		this.isMunicipalitys = in.readByte() != 0;
		this.childList = in.createTypedArrayList(CREATOR);
		this.parentList = in.createTypedArrayList(CREATOR);
	}

	/**
	 * Used by Android to rebuild beans from a parcel, and by the constructor above for nested
	 * lists.
	 */
	public static final Creator<OrganizationBean> CREATOR = new Creator<OrganizationBean>() {
		@Override
		public OrganizationBean createFromParcel(Parcel source) {
			return new OrganizationBean(source);
		}

		@Override
		public OrganizationBean[] newArray(int size) {
			return new OrganizationBean[size];
		}
	};
}
