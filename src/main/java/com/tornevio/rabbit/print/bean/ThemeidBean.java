/*
 * Response shape for a theme list (api/theme/list): the themes of one class in one language, each
 * with an id and a name.
 */
package com.tornevio.rabbit.print.bean;

import java.util.List;

public class ThemeidBean {

    private List<Themes> themes;

    public void setThemes(List<Themes> themes) {
        this.themes = themes;
    }

    public List<Themes> getThemes() {
        return this.themes;
    }

    public static class Themes {

        private int id;

        private String name;

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return this.id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return this.name;
        }
    }
}
