/*
 * Top-level wrapper that pairs a phaseId and a subjectId with the root list of Knowledges nodes.
 * Deeper levels are reached through each node's own knowledges list.
 */
package com.tornevio.rabbit.print.bean;

import java.util.List;

public class KnowledgesBean {

	private int phaseId;

	private int subjectId;

	private List<Knowledges> knowledges;

	public void setPhaseId(int phaseId) {
		this.phaseId = phaseId;
	}

	public int getPhaseId() {
		return this.phaseId;
	}

	public void setSubjectId(int subjectId) {
		this.subjectId = subjectId;
	}

	public int getSubjectId() {
		return this.subjectId;
	}

	public void setKnowledges(List<Knowledges> knowledges) {
		this.knowledges = knowledges;
	}

	public List<Knowledges> getKnowledges() {
		return this.knowledges;
	}

}
