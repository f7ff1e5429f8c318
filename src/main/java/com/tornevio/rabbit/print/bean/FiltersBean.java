/*
 * Holds the option lists offered as filters: question types with id and name, difficulty levels
 * with index and name, and plain integer years. The three lists are independent, and nothing here
 * links an entry in one to another.
 */
package com.tornevio.rabbit.print.bean;

import java.util.List;

public class FiltersBean {

	/**
	 * Each Qtypes pairs a numeric id with a display name.
	 */
	private List<Qtypes> qtypes;

	private List<Difficulties> difficulties;

	/**
	 * Years are bare Integers with no name attached.
	 */
	private List<Integer> years;

	public void setQtypes(List<Qtypes> qtypes) {
		this.qtypes = qtypes;
	}

	public List<Qtypes> getQtypes() {
		return this.qtypes;
	}

	public void setDifficulties(List<Difficulties> difficulties) {
		this.difficulties = difficulties;
	}

	public List<Difficulties> getDifficulties() {
		return this.difficulties;
	}

	public void setYears(List<Integer> years) {
		this.years = years;
	}

	public List<Integer> getYears() {
		return this.years;
	}

	/**
	 * Non-static inner class, so each instance holds a reference to an enclosing FiltersBean.
	 */
	public class Qtypes {

		private int qtypeId;

		private String qtypeName;

		public void setQtypeId(int qtypeId) {
			this.qtypeId = qtypeId;
		}

		public int getQtypeId() {
			return this.qtypeId;
		}

		public void setQtypeName(String qtypeName) {
			this.qtypeName = qtypeName;
		}

		public String getQtypeName() {
			return this.qtypeName;
		}

	}

	/**
	 * diffIndex is the value paired with diffName. No range for it is fixed here.
	 */
	public class Difficulties {

		private int diffIndex;

		private String diffName;

		public void setDiffIndex(int diffIndex) {
			this.diffIndex = diffIndex;
		}

		public int getDiffIndex() {
			return this.diffIndex;
		}

		public void setDiffName(String diffName) {
			this.diffName = diffName;
		}

		public String getDiffName() {
			return this.diffName;
		}

	}

}
