package com.pridero;

public final class R {
    private R() {
    }

    public static final class xml {
        public static int file_paths = 2131886082;

        private xml() {
        }
    }
}
