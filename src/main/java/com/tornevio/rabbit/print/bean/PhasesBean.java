package com.tornevio.rabbit.print.bean;

import java.util.List;

public class PhasesBean {

    private List<Phases> phases;

    public void setPhases(List<Phases> phases) {
        this.phases = phases;
    }

    public List<Phases> getPhases() {
        return this.phases;
    }

    public class Phases {

        private int phaseId;

        private String phaseName;

        public void setPhaseId(int phaseId) {
            this.phaseId = phaseId;
        }

        public int getPhaseId() {
            return this.phaseId;
        }

        public void setPhaseName(String phaseName) {
            this.phaseName = phaseName;
        }

        public String getPhaseName() {
            return this.phaseName;
        }

    }

}
