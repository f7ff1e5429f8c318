/*
 * A list of subjects. Each subject has an id, a name, an icon string, a favorCount and three long
 * version values: latest, minimum compatible and maximum.
 */
package com.tornevio.rabbit.print.bean;

import java.util.List;

public class QuestionfavoursubjectBean {

	private List<Subjects> subjects;

	public void setSubjects(List<Subjects> subjects) {
		this.subjects = subjects;
	}

	public List<Subjects> getSubjects() {
		return this.subjects;
	}

	/**
	 * Non-static inner class, so each Subjects holds a reference to its enclosing
	 * QuestionfavoursubjectBean.
	 */
	public class Subjects {

		private int subjectId;

		private String subjectName;

		private String icon;

		/**
		 * favorCount is an int and reads as 0 if never set.
		 */
		private int favorCount;

		/**
		 * 最新版本
		 */
		private long latestVersion;

		/**
		 * 最低兼容版本
		 */
		private long minVersion;

		/**
		 * Unlike the other two version fields, maxVersion has no description. Nothing here orders
		 * minVersion, latestVersion and maxVersion against each other, and all three read as 0 if
		 * never set.
		 */
		private long maxVersion;

		/**
		 * The version getters return the stored longs unchanged and do no comparison.
		 */
		public long getLatestVersion() {
			return latestVersion;
		}

		public void setLatestVersion(long latestVersion) {
			this.latestVersion = latestVersion;
		}

		public long getMinVersion() {
			return minVersion;
		}

		public void setMinVersion(long minVersion) {
			this.minVersion = minVersion;
		}

		public long getMaxVersion() {
			return maxVersion;
		}

		public void setMaxVersion(long maxVersion) {
			this.maxVersion = maxVersion;
		}

		public int getFavorCount() {
			return favorCount;
		}

		public void setFavorCount(int favorCount) {
			this.favorCount = favorCount;
		}

		public void setIcon(String icon) {
			this.icon = icon;
		}

		public String getIcon() {
			return this.icon;
		}

		public void setSubjectId(int subjectId) {
			this.subjectId = subjectId;
		}

		public int getSubjectId() {
			return this.subjectId;
		}

		public void setSubjectName(String subjectName) {
			this.subjectName = subjectName;
		}

		public String getSubjectName() {
			return this.subjectName;
		}

	}

}
