package com.talvovex.fruitfactory.activity;

public final class R {
    public static final class array {
        public static final int settings=0x7f040000;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int background=0x7f06000b;
        public static final int black=0x7f060000;
        public static final int blue=0x7f060003;
        public static final int control_background=0x7f06000a;
        public static final int cyan=0x7f060008;
        public static final int dark_cyan=0x7f060009;
        public static final int gray=0x7f060004;
        public static final int light_dark=0x7f060005;
        public static final int light_green=0x7f060007;
        public static final int light_yellow=0x7f060006;
        public static final int red=0x7f060002;
        public static final int white=0x7f060001;
    }
    public static final class drawable {
        public static final int background=0x7f020000;
        public static final int bg_fix_screen=0x7f020001;
        public static final int bg_highscore=0x7f020002;
        public static final int bg_instruction=0x7f020003;
        public static final int bg_play=0x7f020004;
        public static final int bg_setting=0x7f020005;
        public static final int bg_to_left=0x7f020006;
        public static final int bg_to_right=0x7f020007;
        public static final int bg_zoom_in=0x7f020008;
        public static final int bg_zoom_out=0x7f020009;
        public static final int fifth=0x7f02000a;
        public static final int first=0x7f02000b;
        public static final int fix_screen=0x7f02000c;
        public static final int fix_screen_hover=0x7f02000d;
        public static final int fourth=0x7f02000e;
        public static final int highscore=0x7f02000f;
        public static final int highscore_hover=0x7f020010;
        public static final int icon=0x7f020011;
        public static final int instruction=0x7f020012;
        public static final int instruction_hover=0x7f020013;
        public static final int more_kids_game_banner=0x7f020014;
        public static final int play=0x7f020015;
        public static final int play_hover=0x7f020016;
        public static final int second=0x7f020017;
        public static final int setting=0x7f020018;
        public static final int setting_hover=0x7f020019;
        public static final int third=0x7f02001a;
        public static final int to_left=0x7f02001b;
        public static final int to_left_hover=0x7f02001c;
        public static final int to_right=0x7f02001d;
        public static final int to_right_hover=0x7f02001e;
        public static final int zoom_in=0x7f02001f;
        public static final int zoom_in_hover=0x7f020020;
        public static final int zoom_out=0x7f020021;
        public static final int zoom_out_hover=0x7f020022;
    }
    public static final class id {
        public static final int ads=0x7f050001;
        public static final int btnCancel=0x7f050020;
        public static final int btnExit=0x7f050015;
        public static final int btnOK=0x7f05000f;
        public static final int btnReplay=0x7f050014;
        public static final int btndivmob=0x7f050002;
        public static final int cbxDivide=0x7f05001b;
        public static final int cbxMinus=0x7f050019;
        public static final int cbxMulti=0x7f05001a;
        public static final int cbxMusic=0x7f050017;
        public static final int cbxPlus=0x7f050018;
        public static final int cbxSound=0x7f050016;
        public static final int imvFixScreen=0x7f050005;
        public static final int imvToLeft=0x7f050007;
        public static final int imvToRight=0x7f050009;
        public static final int imvZoomIn=0x7f050006;
        public static final int imvZoomOut=0x7f050004;
        public static final int ivwHighScore=0x7f050011;
        public static final int ivwInstruction=0x7f050013;
        public static final int ivwPlay=0x7f050010;
        public static final int ivwSetting=0x7f050012;
        public static final int rbFast=0x7f05001f;
        public static final int rbMedium=0x7f05001e;
        public static final int rbSlow=0x7f05001d;
        public static final int render_surfaceview=0x7f050003;
        public static final int rgrOperator=0x7f05001c;
        public static final int top_LinearLayout=0x7f050000;
        public static final int tvwBar=0x7f050008;
        public static final int tvwFifth=0x7f05000e;
        public static final int tvwFirst=0x7f05000a;
        public static final int tvwFourth=0x7f05000d;
        public static final int tvwSecond=0x7f05000b;
        public static final int tvwThird=0x7f05000c;
    }
    public static final class layout {
        public static final int game_layout=0x7f030000;
        public static final int highscore=0x7f030001;
        public static final int main=0x7f030002;
        public static final int replay=0x7f030003;
        public static final int setting=0x7f030004;
    }
    public static final class string {
        public static final int app_name=0x7f070000;
        public static final int bar=0x7f070011;
        public static final int cancel=0x7f070013;
        public static final int exit=0x7f070018;
        public static final int fifth=0x7f07001e;
        public static final int first=0x7f07001a;
        public static final int fourth=0x7f07001d;
        public static final int game_over=0x7f070015;
        public static final int game_over_2=0x7f070016;
        public static final int go=0x7f070014;
        public static final int high_score=0x7f070019;
        public static final int instruction=0x7f07000f;
        public static final int instruction_message=0x7f07001f;
        public static final int level=0x7f070010;
        public static final int ok=0x7f070012;
        public static final int replay=0x7f070017;
        public static final int second=0x7f07001b;
        public static final int setting_game_speed=0x7f07000b;
        public static final int setting_game_speed_fast=0x7f07000e;
        public static final int setting_game_speed_medium=0x7f07000d;
        public static final int setting_game_speed_slow=0x7f07000c;
        public static final int setting_music=0x7f070004;
        public static final int setting_music_and_sound=0x7f070003;
        public static final int setting_operator=0x7f070006;
        public static final int setting_operator_divide=0x7f07000a;
        public static final int setting_operator_minus=0x7f070008;
        public static final int setting_operator_multi=0x7f070009;
        public static final int setting_operator_plus=0x7f070007;
        public static final int setting_sound=0x7f070005;
        public static final int setting_title=0x7f070002;
        public static final int third=0x7f07001c;
        public static final int title_talvovex=0x7f070001;
    }
}
