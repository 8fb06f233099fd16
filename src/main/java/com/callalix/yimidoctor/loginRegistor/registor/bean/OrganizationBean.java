package com.callalix.yimidoctor.loginRegistor.registor.bean;

import java.io.Serializable;
import java.util.List;

public class OrganizationBean implements Serializable {

	private String id;
	private String name;
	private String parentId;
	private int end;
	private static ShareOrganizationBean shareOrganizationBean;

	private List<OrganizationBean> parentList;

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

	public void appendName(String name) {
		this.name = name + "," + this.name;
	}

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

	public boolean hasChildNode() {
		return end == 0;
	}

	public void setHasChildNode(final int end) {
		this.end = end;
	}

	public List<OrganizationBean> getParentList() {
		return parentList;
	}

	public void setParentList(List<OrganizationBean> parentList) {
		this.parentList = parentList;
	}

	public static ShareOrganizationBean getInstance() {
		if (shareOrganizationBean == null) {
			shareOrganizationBean = new ShareOrganizationBean();
		}
		return shareOrganizationBean;
	}

	public static void clear() {
		shareOrganizationBean = null;
	}
}
