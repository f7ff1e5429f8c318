/*
 * One page of word entries plus an int hasNext flag. Each entry holds an id, the words and strings
 * for synonym, antonym and correlation. The outer class implements Serializable so it can pass
 * through Java serialization. Synonyms is a non-static inner class, so serializing an entry also
 * serializes its enclosing JinyiciBean through the implicit outer reference, and both classes must
 * stay Serializable for that to work.
 */
package com.tornevio.rabbit.print.bean;

import java.io.Serializable;
import java.util.List;

public class JinyiciBean implements Serializable {

    /**
     * Int flag. No code here fixes which values it takes.
     */
    private int hasNext;

    private List<Synonyms> synonyms;

    public void setHasNext(int hasNext) {
        this.hasNext = hasNext;
    }

    public int getHasNext() {
        return this.hasNext;
    }

    public void setSynonyms(List<Synonyms> synonyms) {
        this.synonyms = synonyms;
    }

    public List<Synonyms> getSynonyms() {
        return this.synonyms;
    }

    /**
     * Implements Serializable too. Without that, serializing the outer list would fail on its
     * elements.
     */
    public class Synonyms implements Serializable {

        private int id;

        private String words;

        /**
         * synonym, antonym and correlation are plain strings, and their format is not fixed here.
         */
        private String synonym;

        private String antonym;

        private String correlation;

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return this.id;
        }

        public void setWords(String words) {
            this.words = words;
        }

        public String getWords() {
            return this.words;
        }

        public void setSynonym(String synonym) {
            this.synonym = synonym;
        }

        public String getSynonym() {
            return this.synonym;
        }

        public void setAntonym(String antonym) {
            this.antonym = antonym;
        }

        public String getAntonym() {
            return this.antonym;
        }

        public void setCorrelation(String correlation) {
            this.correlation = correlation;
        }

        public String getCorrelation() {
            return this.correlation;
        }

    }

}
