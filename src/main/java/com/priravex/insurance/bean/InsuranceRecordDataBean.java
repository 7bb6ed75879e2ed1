/*
 * Holds one page of insurance order records as a list of the nested class data. Each record
 * carries only text fields, with getters and no setters, so numbers, prices and statuses all
 * arrive as strings that callers must parse themselves.
 */
package com.priravex.insurance.bean;

import java.util.List;

/**
 * A page of the worker's insurance orders; each record is the nested class {@code data}.
 * Times are millisecond timestamps as text.
 */
public class InsuranceRecordDataBean {
    /**
     * Not initialised here, so it is null unless it is set from outside.
     */
    private List<data> list;

    public List<data> getList() {
        return list;
    }

    /**
     * One order record; the lowercase class name is used as the list's element type.
     */
    public static class data {
        private String buyTime;
        private String insuranceOrderNo;
        private String workerName;
        private String insuranceType;
        /**
         * number, totalize and unitPrice are text, so callers parse them before doing any
         * arithmetic.
         */
        private String number;
        private String totalize;
        private String unitPrice;
        private String insuranceNo;
        private String insuranceStatus;
        /**
         * A trade status and a separate reTradeStatus, with tradeFailedMsg holding the failure
         * text; all three are strings compared as text.
         */
        private String tradeStatus;
        private String reTradeStatus;
        private String tradeFailedMsg;
        /**
         * takeEffectTime and loseEfficacyTime are the record's start and end times, as text
         * timestamps like buyTime.
         */
        private String takeEffectTime;
        private String loseEfficacyTime;
        private String insuranceId;

        public String getBuyTime() {
            return buyTime;
        }

        public String getInsuranceOrderNo() {
            return insuranceOrderNo;
        }

        public String getWorkerName() {
            return workerName;
        }

        public String getInsuranceType() {
            return insuranceType;
        }

        public String getNumber() {
            return number;
        }

        public String getTotalize() {
            return totalize;
        }

        public String getUnitPrice() {
            return unitPrice;
        }

        public String getInsuranceNo() {
            return insuranceNo;
        }

        public String getInsuranceStatus() {
            return insuranceStatus;
        }

        public String getTradeStatus() {
            return tradeStatus;
        }

        public String getReTradeStatus() {
            return reTradeStatus;
        }

        public String getTradeFailedMsg() {
            return tradeFailedMsg;
        }

        public String getTakeEffectTime() {
            return takeEffectTime;
        }

        public String getLoseEfficacyTime() {
            return loseEfficacyTime;
        }

        public String getInsuranceId() {
            return insuranceId;
        }
    }
}
