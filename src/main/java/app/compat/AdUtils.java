/*
 * Static helpers: argument and state checks, cursor column lookup, regex-based ad unit mapping
 * from JSON settings, a cached color state list loader and a frame size calculator. It also holds
 * small implementations of four interfaces. Static state is limited to the constant tables and two
 * instances. The only mutable state is the color cache in v.f, which is guarded by the lock v.f.c
 * both when it is read and when it is filled.
 */
package app.compat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.core.content.res.ColorStateListInflaterCompat;
import androidx.lifecycle.j_2;

import e2.s;

import f2.o_2;

import g3.cp0;
import g3.cv1;
import g3.fr0;
import g3.gn1;
import g3.gv0;
import g3.pf;
import g3.qa2;
import g3.qf;
import g3.qq0;
import g3.sg;
import g3.zq;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.WeakHashMap;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The class declares no instance fields, so each interface method depends only on its arguments.
 */
public class AdUtils implements qf, qa2, fr0, cv1 {
    /**
     * altInstance is a separate object, but it behaves exactly like this one because instances
     * hold no state.
     */
    public static final AdUtils defaultInstance = new AdUtils();
    public static final qq0 counterOne = new qq0(1);
    public static final gv0 counterTwo = new gv0(2);
    public static final gn1 counterThree = new gn1();
    public static final AdUtils altInstance = new AdUtils();
    public static final int[] blockCounts = {1, 2, 3, 6};
    /**
     * Indexed by the sampleRateIndex argument of getFrameSize, and the value chosen there selects
     * the size formula.
     */
    public static final int[] sampleRatesMpeg1 = {48000, 44100, 32000};
    public static final int[] halfSampleRates = {24000, 22050, 16000};
    public static final int[] channelCounts = {2, 1, 2, 3, 3, 4, 4, 5};
    /**
     * Indexed by half the frame size code in getFrameSize, for the 32000 and 48000 branches.
     */
    public static final int[] bitratesMpeg1 = {32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384, 448,
            512, 576, 640};
    /**
     * Indexed by half the frame size code in getFrameSize, for the 44100 branch, where an odd code
     * adds one word.
     */
    public static final int[] frameSizes = {69, 87, 104, 121, 139, 174, 208, 243, 278, 348, 417, 487, 557, 696, 835,
            975, 1114, 1253, 1393};

    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgumentWithMessage(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkState(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }

    public static void checkStateWithMessage(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    /**
     * If the plain column name is not found, the backtick-quoted form is tried, and
     * getColumnIndexOrThrow throws IllegalArgumentException when that is also missing.
     */
    public static int getColumnIndexCompat(Cursor cursor, String name) {
        int columnIndex = cursor.getColumnIndex(name);
        if (columnIndex >= 0) {
            return columnIndex;
        }
        return cursor.getColumnIndexOrThrow("`" + name + "`");
    }

    /**
     * Scans the entries under fieldName in order, and the first entry whose "including" patterns
     * match adUnitId and whose "excluding" patterns do not wins. An entry without "including"
     * never matches, while a missing "excluding" excludes nothing. A null settings object, a
     * missing array or no winning entry each return "".
     */
    public static String getEffectiveAdUnitId(JSONObject settings, String adUnitId, String fieldName) {
        if (settings == null) {
            return "";
        }
        JSONArray entries = settings.optJSONArray(fieldName);
        if (entries != null) {
            for (int index = 0; index < entries.length(); index++) {
                JSONObject entry = entries.optJSONObject(index);
                if (entry != null) {
                    JSONArray including = entry.optJSONArray("including");
                    JSONArray excluding = entry.optJSONArray("excluding");
                    if (hasAnyRegexMatch(including, adUnitId) && !hasAnyRegexMatch(excluding, adUnitId)) {
                        return entry.optString("effective_ad_unit_id", "");
                    }
                }
            }
        }
        return "";
    }

    /**
     * lookingAt anchors each pattern at the start of the value but not at its end, so "ab" matches
     * "abc" but not "xab". The case-insensitive flag is read again for every pattern, and an
     * invalid pattern is logged and skipped rather than ending the scan.
     */
    public static boolean hasAnyRegexMatch(JSONArray patterns, String value) {
        if (patterns == null || value == null) {
            return false;
        }
        for (int index = 0; index < patterns.length(); index++) {
            String pattern = patterns.optString(index);
            try {
                if ((((Boolean) o_2.d.c.a(zq.N7)).booleanValue() ? Pattern.compile(pattern, Pattern.CASE_INSENSITIVE) : Pattern.compile(pattern)).matcher(value).lookingAt()) {
                    return true;
                }
            } catch (PatternSyntaxException e) {
                s.A.g.f("RtbAdapterMap.hasAtleastOneRegexMatch", e);
            }
        }
        return false;
    }

    public static void logError(String message, Exception exception) {
        Log.e("OMIDLIB", message, exception);
    }

    @Override
    public void c_4(Object target) {
        ((cp0) target).q();
    }

    @Override
    public Object d(String algorithm, Provider provider) throws NoSuchAlgorithmException {
        return provider == null ? KeyFactory.getInstance(algorithm) : KeyFactory.getInstance(algorithm, provider);
    }

    @Override
    public pf[] zza() {
        return new pf[]{new sg()};
    }

    @Override
    public Object zza_2() {
        return -1;
    }

    /**
     * Writes "null", or else the simple class name, an opening brace and the identity hash in hex.
     * The brace is left open for the caller to append more and close it.
     */
    public static void appendSimpleNameAndHash(j_2 object, StringBuilder sb) {
        if (object == null) {
            sb.append("null");
        } else {
            String simpleName = object.getClass().getSimpleName();
            // Anonymous classes have an empty simple name, so the name is taken from the full
            // class name after its last dot, e.g. "a.b.Foo$1" becomes "Foo$1".
            if (simpleName.length() <= 0) {
                simpleName = object.getClass().getName();
                int lastIndexOf = simpleName.lastIndexOf('.');
                if (lastIndexOf > 0) {
                    simpleName = simpleName.substring(lastIndexOf + 1);
                }
            }
            sb.append(simpleName);
            sb.append('{');
            sb.append(Integer.toHexString(System.identityHashCode(object)));
        }
    }

    /**
     * A cache keyed by resources and theme is checked first under the lock. On a miss, the value
     * is resolved, and only a non-color-int resource is inflated from XML and cached by resId.
     * Anything left unresolved goes to the framework loader.
     */
    public static ColorStateList loadColorStateList(Context context, int resId) {
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        v.f.e_2 cacheKey = new v.f.e_2(resources, theme);
        Object cacheLock = v.f.c;
        ColorStateList inflated;
        ColorStateList result;
        cacheLookup:
        {
            synchronized (cacheLock) {
                SparseArray<v.f.d_2> cachedEntries = v.f.b.get(cacheKey);
                inflated = null;
                if (cachedEntries != null && cachedEntries.size() > 0) {
                    v.f.d_2 cachedEntry = cachedEntries.get(resId);
                    if (cachedEntry != null) {
                        // A cached entry is only valid for the same configuration and theme.
                        if (cachedEntry.b.equals(resources.getConfiguration())
                                && (theme == null && cachedEntry.c == 0 || theme != null && cachedEntry.c == theme.hashCode())) {
                            result = cachedEntry.a;
                            // Leaves the block with result set, so the lookup and inflation below
                            // are skipped.
                            break cacheLookup;
                        }
                        // A stale entry is dropped so the refill below does not sit beside an
                        // outdated one.
                        cachedEntries.remove(resId);
                    }
                }
                // Marks a cache miss, which includes an empty or missing per-key array.
                result = null;
            }
        }
        if (result == null) {
            // One TypedValue is reused per thread, so concurrent calls never share it and repeat
            // calls do not allocate.
            ThreadLocal<TypedValue> threadLocal = v.f.a;
            TypedValue typedValue = threadLocal.get();
            if (typedValue == null) {
                typedValue = new TypedValue();
                threadLocal.set(typedValue);
            }
            // resolveRefs is true, so the type checked below is the final value's type after
            // references are followed.
            resources.getValue(resId, typedValue, true);
            int type = typedValue.type;
            boolean isColorInt = type >= TypedValue.TYPE_FIRST_COLOR_INT && type <= TypedValue.TYPE_LAST_COLOR_INT;
            // A plain color int has no XML to parse, so it stays uninflated and falls through to
            // the framework loader below.
            if (!isColorInt) {
                XmlResourceParser xml = resources.getXml(resId);
                try {
                    inflated = ColorStateListInflaterCompat.createFromXml(resources, xml, theme);
                } catch (Exception e) {
                    Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", e);
                }
            }
            // Inflation failed or was skipped when this is null. The cached entry records the
            // configuration read from the key and the theme, which the lookup above compares on
            // later calls.
            if (inflated != null) {
                synchronized (v.f.c) {
                    WeakHashMap<v.f.e_2, SparseArray<v.f.d_2>> cache = v.f.b;
                    SparseArray<v.f.d_2> entries = cache.get(cacheKey);
                    if (entries == null) {
                        entries = new SparseArray<>();
                        cache.put(cacheKey, entries);
                    }
                    entries.append(resId, new v.f.d_2(inflated, cacheKey.a.getConfiguration(), theme));
                    result = inflated;
                }
            } else if (Build.VERSION.SDK_INT >= 23) {
                result = resources.getColorStateList(resId, theme);
            } else {
                result = resources.getColorStateList(resId);
            }
        }
        return result;
    }

    public static Drawable getDrawable(Context context, int resId) {
        return AppCompatDrawableManager.get().getDrawable(context, resId);
    }

    /**
     * Codes run from 0 to 37 and the rate index from 0 to 2, and anything else returns -1. Worked
     * examples for code 0: at 44100 the result is (69+0)*2 = 138. At 32000 it is 32*6 = 192. At
     * 48000 it is 32*4 = 128. Code 1 at 44100 gives (69+1)*2 = 140.
     */
    public static int getFrameSize(int sampleRateIndex, int frameSizeCode) {
        int halfCode = frameSizeCode / 2;
        if (sampleRateIndex >= 0 && sampleRateIndex < 3 && frameSizeCode >= 0 && halfCode < 19) {
            int sampleRate = sampleRatesMpeg1[sampleRateIndex];
            if (sampleRate == 44100) {
                int words = frameSizes[halfCode] + (frameSizeCode & 1);
                return words + words;
            } else if (sampleRate == 32000) {
                return bitratesMpeg1[halfCode] * 6;
            } else {
                return bitratesMpeg1[halfCode] * 4;
            }
        }
        return -1;
    }
}
