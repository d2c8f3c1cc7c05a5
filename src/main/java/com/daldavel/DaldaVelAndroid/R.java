package com.daldavel.DaldaVelAndroid;

public final class R {
    public static final class drawable {
        public static final int alert_dialog_icon = 0x7f020000;
        public static final int webview_close_button = 0x7f020033;
    }
    public static final class string {
        public static final int Cancel = 0x7f040014;
        public static final int Enter = 0x7f040013;
        public static final int InfoElse = 0x7f040016;
        public static final int InfoTel = 0x7f040015;
        public static final int device_is_rooted_context = 0x7f04001a;
        public static final int progress_text = 0x7f040012;
        public static final int region_spinner_str = 0x7f040017;
        public static final int superuser_context = 0x7f040019;
        public static final int util_context = 0x7f040018;
        public static final int wrapper_userinput_cancel = 0x7f04000a;
        public static final int wrapper_userinput_confirm = 0x7f040009;
        public static final int wrapper_userinput_textview = 0x7f04000b;
        public static final int wrapper_utility_exit_type_hacked_message = 0x7f04000d;
        public static final int wrapper_utility_exit_type_hacked_title = 0x7f04000c;
        public static final int wrapper_utility_exit_type_rooted_message = 0x7f04000f;
        public static final int wrapper_utility_exit_type_rooted_title = 0x7f04000e;
        public static final int wrapper_utility_exit_type_version_invalid_message = 0x7f040011;
        public static final int wrapper_utility_exit_type_version_invalid_title = 0x7f040010;
    }
}
