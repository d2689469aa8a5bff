package com.example.calendar;

public final class R {
    public static final class anim {
        public static final int push_left_in=0x7f040016;
        public static final int push_left_out=0x7f040017;
        public static final int push_right_in=0x7f040019;
        public static final int push_right_out=0x7f04001a;
    }
    public static final class color {
        public static final int holo_blue_bright=0x7f0b0018;
        public static final int holo_blue_dark=0x7f0b0012;
        public static final int holo_blue_light=0x7f0b000f;
        public static final int holo_green_dark=0x7f0b0013;
        public static final int holo_green_light=0x7f0b0010;
        public static final int holo_orange_dark=0x7f0b0017;
        public static final int holo_orange_light=0x7f0b0016;
        public static final int holo_purple=0x7f0b0015;
        public static final int holo_red_dark=0x7f0b0014;
        public static final int holo_red_light=0x7f0b0011;
        public static final int md__defaultBackground=0x7f0b000e;
        public static final int msg_emote_divider=0x7f0b000d;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f0a0005;
        public static final int activity_vertical_margin=0x7f0a0006;
    }
    public static final class drawable {
        public static final int btn_bg_normal=0x7f02002d;
        public static final int btn_bg_press=0x7f02002e;
        public static final int calendar_item_selected_bg=0x7f020042;
        public static final int current_day_bgc=0x7f020062;
        public static final int defselector=0x7f020066;
        public static final int ic_launcher=0x7f020281;
        public static final int mark=0x7f0202f1;
        public static final int next_month=0x7f020337;
        public static final int prev_month=0x7f02035a;
        public static final int title_bg=0x7f0203fa;
        public static final int triangle05=0x7f020402;
        public static final int triangle05_pressed=0x7f020403;
        public static final int triangle05_states=0x7f020404;
        public static final int triangle06=0x7f020405;
        public static final int triangle06_pressed=0x7f020406;
        public static final int triangle06_states=0x7f020407;
    }
    public static final class id {
        public static final int action_settings=0x7f0908ab;
        public static final int currentMonth=0x7f0900a8;
        public static final int flipper=0x7f0900aa;
        public static final int gv_calendar=0x7f0904b4;
        public static final int nextMonth=0x7f0900a9;
        public static final int prevMonth=0x7f0900a7;
        public static final int tvtext=0x7f0904b5;
    }
    public static final class layout {
        public static final int calendar=0x7f0300cf;
        public static final int calendar_gridview=0x7f0300d0;
        public static final int calendar_item=0x7f0300d1;
    }
    public static final class menu {
        public static final int main=0x7f0f0002;
    }
    public static final class string {
        public static final int action_settings=0x7f070065;
        public static final int app_name=0x7f070000;
        public static final int hello_world=0x7f070001;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
        public static final int weekName=0x7f080002;
    }
}
