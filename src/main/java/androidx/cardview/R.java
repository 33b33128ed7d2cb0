package androidx.cardview;

public final class R {
    private R() {
    }

    public final static class attr {
        private attr() {
        }

        public final static int cardBackgroundColor = 2130968739;
        public final static int cardCornerRadius = 2130968740;
        public final static int cardElevation = 2130968741;
        public final static int cardMaxElevation = 2130968743;
        public final static int cardPreventCornerOverlap = 2130968744;
        public final static int cardUseCompatPadding = 2130968745;
        public final static int cardViewStyle = 2130968746;
        public final static int contentPadding = 2130968911;
        public final static int contentPaddingBottom = 2130968912;
        public final static int contentPaddingLeft = 2130968914;
        public final static int contentPaddingRight = 2130968915;
        public final static int contentPaddingTop = 2130968917;
    }


    public final static class color {
        private color() {
        }

        public final static int cardview_dark_background = 2131099692;
        public final static int cardview_light_background = 2131099693;
        public final static int cardview_shadow_end_color = 2131099694;
        public final static int cardview_shadow_start_color = 2131099695;
    }


    public final static class dimen {
        private dimen() {
        }

        public final static int cardview_compat_inset_shadow = 2131165266;
        public final static int cardview_default_elevation = 2131165267;
        public final static int cardview_default_radius = 2131165268;
    }


    public final static class style {
        private style() {
        }

        public final static int Base_CardView = 2131951632;
        public final static int CardView = 2131951903;
        public final static int CardView_Dark = 2131951904;
        public final static int CardView_Light = 2131951905;
    }

    public final static class styleable {
        private styleable() {
        }

        public final static int[] CardView = new int[]{
                16843071,
                16843072,
                2130968739,
                2130968740,
                2130968741,
                2130968743,
                2130968744,
                2130968745,
                2130968911,
                2130968912,
                2130968914,
                2130968915,
                2130968917};
        public final static int CardView_android_minHeight = 1;
        public final static int CardView_android_minWidth = 0;
        public final static int CardView_cardBackgroundColor = 2;
        public final static int CardView_cardCornerRadius = 3;
        public final static int CardView_cardElevation = 4;
        public final static int CardView_cardMaxElevation = 5;
        public final static int CardView_cardPreventCornerOverlap = 6;
        public final static int CardView_cardUseCompatPadding = 7;
        public final static int CardView_contentPadding = 8;
        public final static int CardView_contentPaddingBottom = 9;
        public final static int CardView_contentPaddingLeft = 10;
        public final static int CardView_contentPaddingRight = 11;
        public final static int CardView_contentPaddingTop = 12;
    }
}
