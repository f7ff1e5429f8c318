package com.tornevio.rabbit.print.bean;

import java.util.List;

/**
 * One answer of the mental-arithmetic endpoint: the exercise kinds of a grade (parentId 0), or
 * the sums of one kind (parentId the kind's id).
 */
public class KousuanBean {

    private List<Exercises> exercises;

    public void setExercises(List<Exercises> exercises) {
        this.exercises = exercises;
    }

    public List<Exercises> getExercises() {
        return this.exercises;
    }

    /**
     * A kind (its name in title) or a sum (its text in title, e.g. "12 + 7 =").
     */
    public static class Exercises {

        private int id;

        private int grade;

        private String title;

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return this.id;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public int getGrade() {
            return this.grade;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return this.title;
        }
    }
}
