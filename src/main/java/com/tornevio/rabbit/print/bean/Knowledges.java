/*
 * A node in a knowledge-point tree: an id, a name, an int hasChild flag and a list of child nodes
 * of the same type, reached recursively through getKnowledges.
 */
package com.tornevio.rabbit.print.bean;

import java.util.List;

public class Knowledges {

    private int knowledgeId;

    private String knowName;

    /**
     * Separate from the knowledges list, and nothing here keeps the two consistent.
     */
    private int hasChild;

    /**
     * Null unless set, even when hasChild is non-zero.
     */
    private List<Knowledges> knowledges;

    public void setKnowledgeId(int knowledgeId) {
        this.knowledgeId = knowledgeId;
    }

    public int getKnowledgeId() {
        return this.knowledgeId;
    }

    public void setKnowName(String knowName) {
        this.knowName = knowName;
    }

    public String getKnowName() {
        return this.knowName;
    }

    public void setHasChild(int hasChild) {
        this.hasChild = hasChild;
    }

    public int getHasChild() {
        return this.hasChild;
    }

    public void setKnowledges(List<Knowledges> knowledges) {
        this.knowledges = knowledges;
    }

    public List<Knowledges> getKnowledges() {
        return this.knowledges;
    }

}
