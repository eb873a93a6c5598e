// Stand-in for the ads SDK's settings reader: o_2.d.c.a(setting) gives a setting's current value.
package f2;

import g3.zq;

public final class o_2 {
    public static final o_2 d = new o_2();

    public final Settings c = new Settings();

    public static final class Settings {
        public Object a(zq setting) {
            return setting.value;
        }
    }
}
