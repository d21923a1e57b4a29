package com.branelin.ringtones.shreenathjiringtones;

public final class R {
  private R() {}

  public static final class array {
    private array() {}

    public static final int jazzy_effects = 0x7f010000;
  }

  public static final class attr {
    private attr() {}

    public static final int animation = 0x7f020004;

    public static final int banner_type = 0x7f020005;

    public static final int canShowMR = 0x7f020007;

    public static final int fadeEnabled = 0x7f02000a;

    public static final int outlineColor = 0x7f02001a;

    public static final int outlineEnabled = 0x7f02001b;

    public static final int placementType = 0x7f02001c;

    public static final int style = 0x7f020020;

    public static final int test_mode = 0x7f020021;
  }

  public static final class color {
    private color() {}

    public static final int black = 0x7f040002;

    public static final int color_bg_app = 0x7f040007;

    public static final int color_green = 0x7f040008;

    public static final int holo_blue = 0x7f040014;
  }

  public static final class dimen {
    private dimen() {}

    public static final int activity_horizontal_margin = 0x7f050000;

    public static final int activity_vertical_margin = 0x7f050001;
  }

  public static final class drawable {
    private drawable() {}

    public static final int bg_album_image = 0x7f060003;

    public static final int eight = 0x7f060017;

    public static final int eighteen = 0x7f060018;

    public static final int eleven = 0x7f060019;

    public static final int fifteen = 0x7f06001a;

    public static final int five = 0x7f06001b;

    public static final int four = 0x7f06001c;

    public static final int fourteen = 0x7f06001d;

    public static final int gradient_bg = 0x7f060020;

    public static final int gradient_bg_hover = 0x7f060021;

    public static final int ic_arrow = 0x7f060022;

    public static final int ic_launcher = 0x7f060023;

    public static final int ic_more = 0x7f060024;

    public static final int ic_next = 0x7f060025;

    public static final int ic_pause = 0x7f060026;

    public static final int ic_play = 0x7f060027;

    public static final int ic_previous = 0x7f060028;

    public static final int ic_previous_grey = 0x7f060029;

    public static final int ic_setting = 0x7f06002a;

    public static final int image_bg = 0x7f06002b;

    public static final int list_selector = 0x7f06002c;

    public static final int logo_splash = 0x7f06002d;

    public static final int my_selector = 0x7f06002e;

    public static final int nine = 0x7f06002f;

    public static final int nineteen = 0x7f060030;

    public static final int one = 0x7f06003f;

    public static final int seven = 0x7f060040;

    public static final int seventeen = 0x7f060041;

    public static final int six = 0x7f060042;

    public static final int sixteen = 0x7f060043;

    public static final int ten = 0x7f060044;

    public static final int thirteen = 0x7f060045;

    public static final int three = 0x7f060046;

    public static final int twele = 0x7f060047;

    public static final int twenty = 0x7f060048;

    public static final int two = 0x7f060049;
  }

  public static final class id {
    private id() {}

    public static final int accordion = 0x7f070021;

    public static final int adView = 0x7f070027;

    public static final int cubein = 0x7f070033;

    public static final int cubeout = 0x7f070034;

    public static final int fliphorizontal = 0x7f070037;

    public static final int flipvertical = 0x7f070038;

    public static final int icon = 0x7f07003a;

    public static final int imageButtonNext = 0x7f07003d;

    public static final int imageButtonPlay = 0x7f07003e;

    public static final int imageButtonPrevious = 0x7f07003f;

    public static final int imageView1 = 0x7f070040;

    public static final int item = 0x7f070043;

    public static final int jazzy_pager = 0x7f070044;

    public static final int layoutAudioControllers = 0x7f070046;

    public static final int list = 0x7f07004a;

    public static final int menu_moreapp = 0x7f07004b;

    public static final int menu_overflow = 0x7f07004c;

    public static final int menu_rateapp = 0x7f07004d;

    public static final int menu_shareapp = 0x7f07004e;

    public static final int rotatedown = 0x7f070059;

    public static final int rotateup = 0x7f07005a;

    public static final int stack = 0x7f07005b;

    public static final int standard = 0x7f07005c;

    public static final int tablet = 0x7f07005d;

    public static final int textTitle = 0x7f07006d;

    public static final int thumbnail = 0x7f07006e;

    public static final int zoomin = 0x7f070073;

    public static final int zoomout = 0x7f070074;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_main = 0x7f090000;

    public static final int activity_splash = 0x7f090001;

    public static final int activity_splash_screen = 0x7f090002;

    public static final int my_list = 0x7f090007;
  }

  public static final class menu {
    private menu() {}

    public static final int inmain = 0x7f0a0000;

    public static final int main = 0x7f0a0001;
  }

  public static final class raw {
    private raw() {}

    public static final int eight = 0x7f0b0000;

    public static final int eighteen = 0x7f0b0001;

    public static final int eleven = 0x7f0b0002;

    public static final int fifteen = 0x7f0b0003;

    public static final int five = 0x7f0b0004;

    public static final int four = 0x7f0b0005;

    public static final int fourteen = 0x7f0b0006;

    public static final int nine = 0x7f0b0007;

    public static final int nineteen = 0x7f0b0008;

    public static final int one = 0x7f0b0009;

    public static final int seven = 0x7f0b000a;

    public static final int seventeen = 0x7f0b000b;

    public static final int six = 0x7f0b000c;

    public static final int sixteen = 0x7f0b000d;

    public static final int ten = 0x7f0b000e;

    public static final int thirteen = 0x7f0b000f;

    public static final int three = 0x7f0b0010;

    public static final int twele = 0x7f0b0011;

    public static final int twenty = 0x7f0b0012;

    public static final int two = 0x7f0b0013;
  }

  public static final class string {
    private string() {}

    public static final int adUnitId = 0x7f0c0000;

    public static final int app_name = 0x7f0c0002;

    public static final int app_package = 0x7f0c0003;

    public static final int app_share_text = 0x7f0c0004;

    public static final int fsAdUnitId = 0x7f0c001b;

    public static final int menu_moreapp = 0x7f0c001c;

    public static final int menu_rateapp = 0x7f0c001d;

    public static final int menu_shareapp = 0x7f0c001e;

    public static final int title_rate = 0x7f0c0035;

    public static final int title_set_as = 0x7f0c0036;

    public static final int title_share = 0x7f0c0037;
  }

  public static final class style {
    private style() {}

    public static final int AppBaseTheme = 0x7f0d0000;

    public static final int AppTheme = 0x7f0d0001;
  }

  public static final class styleable {
    private styleable() {}

    public static final int AdView_animation = 0;

    public static final int AdView_banner_type = 1;

    public static final int AdView_canShowMR = 2;

    public static final int AdView_placementType = 3;

    public static final int[] AdView = new int[] { 0x7f020004, 0x7f020005, 0x7f020007, 0x7f02001c, 0x7f020021 };

    public static final int JazzyViewPager_fadeEnabled = 0;

    public static final int JazzyViewPager_outlineColor = 1;

    public static final int JazzyViewPager_outlineEnabled = 2;

    public static final int JazzyViewPager_style = 3;

    public static final int[] JazzyViewPager = new int[] { 0x7f02000a, 0x7f02001a, 0x7f02001b, 0x7f020020 };

    public static final int AdView_test_mode = 4;
  }
}
