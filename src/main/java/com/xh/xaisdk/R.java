package com.xh.xaisdk;

public final class R {
    private R() {
    }

    public static final class layout {
        public static final int xh_splash = 0x7f05000d;

        private layout() {
        }
    }

    public static final class id {
    	
        public static final int iv_splash = 0x7f040004;

        private id() {
        }
    }
}
