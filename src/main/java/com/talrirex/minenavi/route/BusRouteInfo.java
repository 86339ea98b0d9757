/*
 * Gson model of the bus transfer reply, nested as response, then result, then the busInfo array,
 * and within each entry a lineInfo array of BusRouteBodyLineInfo. BusMineNaviRoute accepts a
 * parsed reply only when response.statusCode is 120000, and exposes the response and result
 * through its getters. Field names must match the JSON keys exactly, and any absent key leaves its
 * field null.
 */
package com.talrirex.minenavi.route;

public class BusRouteInfo {
    public BusRouteInfo() {
        super();
    }

    private BusRouteReponse response;

    /**
     * This is an inner class rather than a static one, so creating it in code needs an enclosing
     * BusRouteInfo, as in outer.new BusRouteReponse().
     */
    public class BusRouteReponse {

        /**
         * 120000 is the value BusMineNaviRoute treats as success; any other value makes
         * setBusRouteInfo reject the whole reply.
         */
        private int statusCode;
        private String responseID;
        private BusRouteBody result;

        public int getStatusCode() {
            return statusCode;
        }

        public void setStatusCode(int statusCode) {
            this.statusCode = statusCode;
        }

        public String getResponseID() {
            return responseID;
        }

        public void setResponseID(String responseID) {
            this.responseID = responseID;
        }

        public BusRouteBody getResult() {
            return result;
        }

        public void setResult(BusRouteBody result) {
            this.result = result;
        }
    }

    public class BusRouteBody {

        /**
         * brlcnt is a string and is not tied to the length of busInfo by this class, so iterate by
         * the array length, which is null when the key is missing.
         */
        private String brlcnt;
        private BusRouteBodyBusInfro[] busInfo;
        public String getBrlcnt() {
            return brlcnt;
        }

        public void setBrlcnt(String brlcnt) {
            this.brlcnt = brlcnt;
        }

        public BusRouteBodyBusInfro[] getBusInfo() {
            return busInfo;
        }

        public void setBusInfo(BusRouteBodyBusInfro[] busInfo) {
            this.busInfo = busInfo;
        }


    }

    public class BusRouteBodyBusInfro {

        private String brldist;
        private String brltime;
        private String linecnt;
        private String toEndDist;
        private String distName;
        private String toDistLine;
        /**
         * A C-style array declaration, equivalent to BusRouteBodyLineInfo[] lineInfo; Gson fills
         * it from a JSON array.
         */
        private BusRouteBodyLineInfo lineInfo[];

        public String getBrldist() {
            return brldist;
        }

        public void setBrldist(String brldist) {
            this.brldist = brldist;
        }

        public String getBrltime() {
            return brltime;
        }

        public void setBrltime(String brltime) {
            this.brltime = brltime;
        }

        public String getLinecnt() {
            return linecnt;
        }

        public void setLinecnt(String linecnt) {
            this.linecnt = linecnt;
        }

        public String getToEndDist() {
            return toEndDist;
        }

        public void setToEndDist(String toEndDist) {
            this.toEndDist = toEndDist;
        }

        public String getDistName() {
            return distName;
        }

        public void setDistName(String distName) {
            this.distName = distName;
        }

        public String getToDistLine() {
            return toDistLine;
        }

        public void setToDistLine(String toDistLine) {
            this.toDistLine = toDistLine;
        }

        public BusRouteBodyLineInfo[] getLineInfo() {
            return lineInfo;
        }

        public void setLineInfo(BusRouteBodyLineInfo[] lineInfo) {
            this.lineInfo = lineInfo;
        }
    }

    /**
     * Returns null when the reply had no response key; setBusRouteInfo and getBusRouteBody in
     * BusMineNaviRoute then throw on it.
     */
    public BusRouteReponse getResponse() {
        return response;
    }

    public void setResponse(BusRouteReponse response) {
        this.response = response;
    }
}
