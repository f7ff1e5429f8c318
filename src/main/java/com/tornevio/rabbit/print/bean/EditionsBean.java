/*
 * Response shape for editions: a list of editions, each with an id, a name and its own list of
 * grades with an id and a name. Editions and Grades are non-static inner classes. So each Grades
 * object carries an implicit reference to an Editions object, and each Editions to an
 * EditionsBean.
 */
package com.tornevio.rabbit.print.bean;

import java.util.List;

public class EditionsBean {

    private List<Editions> editions;

    public void setEditions(List<Editions> editions) {
        this.editions = editions;
    }

    public List<Editions> getEditions() {
        return this.editions;
    }

    /**
     * Non-static, so its constructor implicitly takes the enclosing EditionsBean and there is no
     * true no-argument constructor.
     */
    public class Editions {

        private int editionId;

        private String editionName;

        private List<Grades> grades;

        public void setEditionId(int editionId) {
            this.editionId = editionId;
        }

        public int getEditionId() {
            return this.editionId;
        }

        public void setEditionName(String editionName) {
            this.editionName = editionName;
        }

        public String getEditionName() {
            return this.editionName;
        }

        public void setGrades(List<Grades> grades) {
            this.grades = grades;
        }

        public List<Grades> getGrades() {
            return this.grades;
        }

        /**
         * Nested two levels deep. An instance needs an enclosing Editions, which in turn needs an
         * EditionsBean.
         */
        public class Grades {

            private int gradeId;

            private String gradeName;

            public void setGradeId(int gradeId) {
                this.gradeId = gradeId;
            }

            public int getGradeId() {
                return this.gradeId;
            }

            public void setGradeName(String gradeName) {
                this.gradeName = gradeName;
            }

            public String getGradeName() {
                return this.gradeName;
            }

        }

    }

}
