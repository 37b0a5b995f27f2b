/*
 * Holds a list of trace entries, each made of an AcceptTime and an AcceptStation text; the
 * capitalised field and accessor names are kept as they stand.
 */
package com.ixvera.qichenglive.bean;

import java.util.List;

public class TracesBean {
    private List<Data> Traces;

    public List<Data> getTraces() {
        return Traces;
    }

    public void setTraces(List<Data> Traces) {
        this.Traces = Traces;
    }

    /**
     * One trace step. Both values are strings, so no time ordering is applied and entries stay in
     * whatever order the list holds them.
     */
    public static class Data {
        private String AcceptTime;
        private String AcceptStation;

        public String getAcceptTime() {
            return AcceptTime;
        }

        public void setAcceptTime(String AcceptTime) {
            this.AcceptTime = AcceptTime;
        }

        public String getAcceptStation() {
            return AcceptStation;
        }

        public void setAcceptStation(String AcceptStation) {
            this.AcceptStation = AcceptStation;
        }
    }
}
