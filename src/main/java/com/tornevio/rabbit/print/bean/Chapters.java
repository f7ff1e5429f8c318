/*
 * A node in a chapter tree: each chapter holds its name, an int hasChild flag, a list of child
 * chapters of the same type and a list of knowledge ids. All fields are private with plain getter
 * and setter pairs, the shape bean-style JSON mapping uses.
 */
package com.tornevio.rabbit.print.bean;

import java.util.List;

public class Chapters {

    private String chapterName;

    /**
     * Kept apart from chapters, and nothing here checks that the two agree.
     */
    private int hasChild;

    /**
     * This is the recursive link. It is null whenever nothing set it.
     */
    private List<Chapters> chapters;

    private List<Integer> knowledgeIds;

    public void setKnowledgeIds(List<Integer> knowledgeIds) {
        this.knowledgeIds = knowledgeIds;
    }

    public List<Integer> getKnowledgeIds() {
        return this.knowledgeIds;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getChapterName() {
        return this.chapterName;
    }

    public void setHasChild(int hasChild) {
        this.hasChild = hasChild;
    }

    public int getHasChild() {
        return this.hasChild;
    }

    public void setChapters(List<Chapters> chapters) {
        this.chapters = chapters;
    }

    public List<Chapters> getChapters() {
        return this.chapters;
    }

}
