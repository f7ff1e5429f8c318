package com.tornevio.rabbit.print.bean;

import java.util.List;

public class QuestionsuhectBean {

    private List<Subjects> subjects;

    public void setSubjects(List<Subjects> subjects) {
        this.subjects = subjects;
    }

    public List<Subjects> getSubjects() {
        return this.subjects;
    }

    public class Subjects {

        private int subjectId;

        private String subjectName;

        private String icon;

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

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getIcon() {
            return this.icon;
        }

    }

}
