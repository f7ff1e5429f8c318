/*
 * LitePal model for a favourite question. Each private field maps to a column of the local table
 * and is read and set through plain getters and setters. LitePalSupport supplies the save, update
 * and delete calls.
 */
package com.tornevio.rabbit.print.bean;

import org.litepal.crud.LitePalSupport;

/**
 * A favourite question kept in the local table, as the server lists it: status 2 marks a removal,
 * version grows with each change on the server.
 */
public class DBFavourbean extends LitePalSupport {

    /**
     * Numeric fields default to 0 until set, so any field that is never set reads 0.
     */
    private int subjectId;

    private int exerciseId;

    private int qtypeId;

    private int diffIndex;

    private int year;

    private String exerUrl;

    /**
     * Kept as the server sends it; only the value 2 has a meaning stated here.
     */
    private int status;

    private long version;

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public int getExerciseId() {
        return exerciseId;
    }

    public void setExerciseId(int exerciseId) {
        this.exerciseId = exerciseId;
    }

    public int getQtypeId() {
        return qtypeId;
    }

    public void setQtypeId(int qtypeId) {
        this.qtypeId = qtypeId;
    }

    public int getDiffIndex() {
        return diffIndex;
    }

    public void setDiffIndex(int diffIndex) {
        this.diffIndex = diffIndex;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public String getExerUrl() {
        return exerUrl;
    }

    public void setExerUrl(String exerUrl) {
        this.exerUrl = exerUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }
}
