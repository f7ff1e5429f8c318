package com.tornevio.rabbit.print.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of allegorical sayings (first part, second part) and the hasNext flag (1 while more
 * pages follow). Serializable, as it is handed on whole to Xiehouyu2Activity.
 */
public class XiehouyuBean implements Serializable {

    private int hasNext;

    private List<Allegories> allegories;

    public void setHasNext(int hasNext) {
        this.hasNext = hasNext;
    }

    public int getHasNext() {
        return this.hasNext;
    }

    public void setAllegories(List<Allegories> allegories) {
        this.allegories = allegories;
    }

    public List<Allegories> getAllegories() {
        return this.allegories;
    }

    public static class Allegories implements Serializable {

        private int id;

        private String first;

        private String second;

        /** Chosen in Xiehouyu2Activity; not sent by the server. */
        private boolean select;

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return this.id;
        }

        public void setFirst(String first) {
            this.first = first;
        }

        public String getFirst() {
            return this.first;
        }

        public void setSecond(String second) {
            this.second = second;
        }

        public String getSecond() {
            return this.second;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public boolean isSelect() {
            return this.select;
        }
    }
}
