/*
 * One page of exercises plus an int hasNext flag. Each exercise carries its id, a question type
 * id, a difficulty index, a year and a URL string.
 */
package com.tornevio.rabbit.print.bean;

import java.util.List;

public class QuestionListBean {

	private int hasNext;

	private List<Exercises> exercises;

	public void setExercises(List<Exercises> exercises) {
		this.exercises = exercises;
	}

	public List<Exercises> getExercises() {
		return this.exercises;
	}

	public void setHasNext(int hasNext) {
		this.hasNext = hasNext;
	}

	public int getHasNext() {
		return this.hasNext;
	}

	/**
	 * Non-static inner class, so every exercise holds a reference to its enclosing
	 * QuestionListBean.
	 */
	public class Exercises {

		private int exerciseId;

		/**
		 * qtypeId and diffIndex use the same field names as FiltersBean.Qtypes and
		 * FiltersBean.Difficulties. No link between them is enforced here.
		 */
		private int qtypeId;

		private int diffIndex;

		private int year;

		/**
		 * Stored as a raw string. Nothing here parses or checks it.
		 */
		private String exerUrl;

		public void setExerciseId(int exerciseId) {
			this.exerciseId = exerciseId;
		}

		public int getExerciseId() {
			return this.exerciseId;
		}

		public void setQtypeId(int qtypeId) {
			this.qtypeId = qtypeId;
		}

		public int getQtypeId() {
			return this.qtypeId;
		}

		public void setDiffIndex(int diffIndex) {
			this.diffIndex = diffIndex;
		}

		public int getDiffIndex() {
			return this.diffIndex;
		}

		public void setYear(int year) {
			this.year = year;
		}

		public int getYear() {
			return this.year;
		}

		public void setExerUrl(String exerUrl) {
			this.exerUrl = exerUrl;
		}

		public String getExerUrl() {
			return this.exerUrl;
		}

	}

}
