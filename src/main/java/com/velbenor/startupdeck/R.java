package com.velbenor.startupdeck;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
	public static final class array {
		public static final int updateInterval=0x7f050000;
		public static final int updateIntervalValues=0x7f050001;
	}
	public static final class attr {
	}
	public static final class drawable {
		public static final int bg=0x7f020000;
		public static final int bga=0x7f020001;
		public static final int button_blue=0x7f020002;
		public static final int ic_launcher=0x7f020003;
		public static final int icon_information=0x7f020004;
		public static final int icon_settings=0x7f020005;
	}
	public static final class id {
		public static final int about=0x7f080008;
		public static final int abt=0x7f080000;
		public static final int cancel=0x7f080004;
		public static final int message=0x7f080001;
		public static final int rate=0x7f080002;
		public static final int rateLater=0x7f080003;
		public static final int settings=0x7f080009;
		public static final int tips=0x7f080006;
		public static final int touchscreen=0x7f080005;
		public static final int tv=0x7f080007;
	}
	public static final class layout {
		public static final int about_startupdeck=0x7f030000;
		public static final int appirater=0x7f030001;
		public static final int main=0x7f030002;
	}
	public static final class menu {
		public static final int mainmenu=0x7f070000;
		public static final int startupdecksettings=0x7f070001;
	}
	public static final class string {
		public static final int app_about=0x7f060007;
		public static final int app_name=0x7f060005;
		public static final int app_set=0x7f060006;
		public static final int app_title=0x7f060000;
		public static final int days_until_prompt=0x7f060001;
		public static final int hello=0x7f060004;
		public static final int launches_until_prompt=0x7f060002;
		public static final int rate=0x7f06000a;
		public static final int rate_cancel=0x7f06000c;
		public static final int rate_later=0x7f06000b;
		public static final int rate_message=0x7f060009;
		public static final int rate_title=0x7f060008;
		public static final int test_mode=0x7f060003;
	}
	public static final class xml {
		public static final int settings=0x7f040000;
	}
}
