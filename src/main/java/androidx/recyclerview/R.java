package androidx.recyclerview;

public final class R {
    private R() {
    }

    public final static class attr {
        private attr() {
        }

        public final static int fastScrollEnabled = 2130969060;
        public final static int fastScrollHorizontalThumbDrawable = 2130969061;
        public final static int fastScrollHorizontalTrackDrawable = 2130969062;
        public final static int fastScrollVerticalThumbDrawable = 2130969063;
        public final static int fastScrollVerticalTrackDrawable = 2130969064;
        public final static int layoutManager = 2130969220;
        public final static int recyclerViewStyle = 2130969536;
        public final static int reverseLayout = 2130969544;
        public final static int spanCount = 2130969632;
        public final static int stackFromEnd = 2130969643;
    }


    public final static class dimen {
        private dimen() {
        }

        public final static int fastscroll_default_thickness = 2131165363;
        public final static int fastscroll_margin = 2131165364;
        public final static int fastscroll_minimum_range = 2131165365;
        public final static int item_touch_helper_max_drag_scroll_per_frame = 2131165373;
        public final static int item_touch_helper_swipe_escape_max_velocity = 2131165374;
        public final static int item_touch_helper_swipe_escape_velocity = 2131165375;
    }


    public final static class id {
        private id() {
        }

        public final static int item_touch_helper_previous_elevation = 2131362206;
    }

    public final static class styleable {
        private styleable() {
        }

        public final static int[] RecyclerView = new int[]{
                0x010100c4,
                0x010100eb,
                0x010100f1,
                2130969060,
                2130969061,
                2130969062,
                2130969063,
                2130969064,
                2130969220,
                2130969544,
                2130969632,
                2130969643};
        public final static int RecyclerView_android_clipToPadding = 1;
        public final static int RecyclerView_android_descendantFocusability = 2;
        public final static int RecyclerView_android_orientation = 0;
        public final static int RecyclerView_fastScrollEnabled = 3;
        public final static int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
        public final static int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
        public final static int RecyclerView_fastScrollVerticalThumbDrawable = 6;
        public final static int RecyclerView_fastScrollVerticalTrackDrawable = 7;
        public final static int RecyclerView_layoutManager = 8;
        public final static int RecyclerView_reverseLayout = 9;
        public final static int RecyclerView_spanCount = 10;
        public final static int RecyclerView_stackFromEnd = 11;
    }
}
