package com.google.firebase.heartbeatinfo;

public interface HeartBeatInfo {

    /**
     * The codes work as two bits: COMBINED's 3 is SDK's 1 plus GLOBAL's 2.
     */
    enum HeartBeat {
        NONE(0),
        SDK(1),
        GLOBAL(2),
        COMBINED(3);

        private final int code;

        private HeartBeat(int code) {
            this.code = code;
        }

        public int getCode() {
            return this.code;
        }
    }

    HeartBeat getHeartBeatCode(String heartBeatTag);
}
