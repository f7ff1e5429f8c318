/*
 * Catalog for one combination of subject, grade, edition and phase ids, carrying the root list of
 * Chapters. Sub-chapters hang off each Chapters node.
 */
package com.tornevio.rabbit.print.bean;

import java.util.List;

public class QuestioncatelogBean {

    /**
     * The four ids are ints, so any that are never set read as 0.
     */
    private int subjectId;

    private int gradeId;

    private int editionId;

    private int phaseId;

    /**
     * Only the root level is held here. Deeper chapters hang off each node.
     */
    private List<Chapters> chapters;

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public int getSubjectId() {
        return this.subjectId;
    }

    public void setGradeId(int gradeId) {
        this.gradeId = gradeId;
    }

    public int getGradeId() {
        return this.gradeId;
    }

    public void setEditionId(int editionId) {
        this.editionId = editionId;
    }

    public int getEditionId() {
        return this.editionId;
    }

    public void setPhaseId(int phaseId) {
        this.phaseId = phaseId;
    }

    public int getPhaseId() {
        return this.phaseId;
    }

    public void setChapters(List<Chapters> chapters) {
        this.chapters = chapters;
    }

    public List<Chapters> getChapters() {
        return this.chapters;
    }

}
