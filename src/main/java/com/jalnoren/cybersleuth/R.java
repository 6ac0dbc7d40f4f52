package com.jalnoren.cybersleuth;

public final class R {

    public static final class anim {
        public static final int slide_in_left = 2130968576;
        public static final int slide_out_left = 2130968577;
    }

    public static final class attr {
    }

    public static final class color {
        public static final int white = 2131034112;
    }

    public static final class drawable {
        public static final int greymesh = 2130837504;
        public static final int ic_action_search = 2130837505;
        public static final int ic_launcher = 2130837506;
        public static final int logbook_backrepeat = 2130837507;
        public static final int nodata = 2130837508;
        public static final int sample = 2130837509;
        public static final int splash = 2130837510;
        public static final int transparent_color = 2130837512;
        public static final int white_plaster = 2130837511;
    }

    public static final class id {
        public static final int date = 2131296256;
        public static final int day = 2131296257;
        public static final int list3d = 2131296260;
        public static final int menu_settings = 2131296262;
        public static final int month_year = 2131296258;
        public static final int trip = 2131296261;
        public static final int tripItemView = 2131296259;
    }

    public static final class layout {
        public static final int activity_camera_view = 2130903040;
        public static final int activity_exit = 2130903041;
        public static final int activity_main = 2130903042;
        public static final int activity_web_view = 2130903043;
        public static final int listitem = 2130903044;
        public static final int logbook = 2130903045;
        public static final int main = 2130903046;
        public static final int splash = 2130903047;
        public static final int tripitem = 2130903048;
    }

    public static final class menu {
        public static final int activity_camera = 2131230720;
        public static final int activity_camera_view = 2131230721;
        public static final int activity_exit = 2131230722;
        public static final int activity_main = 2131230723;
        public static final int activity_web_view = 2131230724;
        public static final int baseactivity = 2131230725;
        public static final int main = 2131230726;
    }

    public static final class string {
        public static final int app_name = 2131099648;
        public static final int hello_world = 2131099649;
        public static final int menu_settings = 2131099650;
        public static final int title_activity_base = 2131099656;
        public static final int title_activity_camera = 2131099653;
        public static final int title_activity_camera_view = 2131099654;
        public static final int title_activity_exit = 2131099655;
        public static final int title_activity_main = 2131099651;
        public static final int title_activity_web_view = 2131099652;
    }

    public static final class style {
        public static final int AppTheme = 2131165184;
    }
}
