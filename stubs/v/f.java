// Stand-in for androidx core's ColorStateList cache.
package v;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.Objects;
import java.util.WeakHashMap;

/**
 * Holds only the cache's storage and its key and entry types; no methods here read or fill the
 * WeakHashMap keyed by resources and theme.
 */
public final class f {
    public static final ThreadLocal<TypedValue> a = new ThreadLocal<>();
    public static final WeakHashMap<e_2, SparseArray<d_2>> b = new WeakHashMap<>(0);
    public static final Object c = new Object();

    /** A cache key: one resources and theme pair. */
    public static final class e_2 {
        public final Resources a;
        public final Resources.Theme b;

        public e_2(Resources resources, Resources.Theme theme) {
            this.a = resources;
            this.b = theme;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof e_2 && a.equals(((e_2) o).a) && Objects.equals(b, ((e_2) o).b);
        }

        @Override
        public int hashCode() {
            return Objects.hash(a, b);
        }
    }

    /** A cached list with the configuration and theme it was made for. */
    public static final class d_2 {
        public final ColorStateList a;
        public final Configuration b;
        public final int c;

        public d_2(ColorStateList list, Configuration configuration, Resources.Theme theme) {
            this.a = list;
            this.b = new Configuration(configuration);
            this.c = theme == null ? 0 : theme.hashCode();
        }
    }
}
