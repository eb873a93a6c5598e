/*
 * Runs AdUtils helpers under Robolectric against real framework objects and asserts their exact
 * results, so each test pins one helper's contract. One test changes the static zq.N7.value and
 * restores it in a finally block. Another changes the application's configuration for the rest of
 * that test.
 */
package app.compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.database.MatrixCursor;

import androidx.lifecycle.j_2;

import g3.sg;
import g3.zq;

import java.security.KeyFactory;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdUtilsTest {
    @Test
    public void preconditionsThrowOnlyWhenFalse() {
        // True conditions must return quietly. The false cases below must throw the matching
        // exception type and carry the given message where one is passed.
        AdUtils.checkArgument(true);
        AdUtils.checkState(true);
        assertThrows(IllegalArgumentException.class, () -> AdUtils.checkArgument(false));
        assertEquals("bad", assertThrows(IllegalArgumentException.class, () -> AdUtils.checkArgumentWithMessage("bad", false)).getMessage());
        assertThrows(IllegalStateException.class, () -> AdUtils.checkState(false));
        assertEquals("off", assertThrows(IllegalStateException.class, () -> AdUtils.checkStateWithMessage("off", false)).getMessage());
    }

    @Test
    public void columnIndexFallsBackToTheQuotedName() {
        // A column literally named with backticks must be found by its bare name. A name that
        // matches neither form must throw rather than return -1.
        MatrixCursor cursor = new MatrixCursor(new String[]{"id", "`order`"});
        assertEquals(0, AdUtils.getColumnIndexCompat(cursor, "id"));
        assertEquals(1, AdUtils.getColumnIndexCompat(cursor, "order"));
        assertThrows(IllegalArgumentException.class, () -> AdUtils.getColumnIndexCompat(cursor, "name"));
    }

    @Test
    public void effectiveAdUnitIsTheFirstIncludedAndNotExcludedEntry() throws Exception {
        // Entries are tried in order. ca-app-1 matches first's including list and not its
        // excluding list, so first wins. ca-app-x1 hits first's excluding list, does not match
        // second's upper-case entry by default, and lands on third, which has no excluding list.
        JSONObject settings = new JSONObject("{\"map\": ["
                + "{\"including\": [\"ca-app\"], \"excluding\": [\"ca-app-x\"], \"effective_ad_unit_id\": \"first\"},"
                + "{\"including\": [\"CA-APP\", \"[\"], \"effective_ad_unit_id\": \"second\"},"
                + "{\"including\": [\"ca-app\"], \"effective_ad_unit_id\": \"third\"}]}");
        assertEquals("first", AdUtils.getEffectiveAdUnitId(settings, "ca-app-1", "map"));
        assertEquals("third", AdUtils.getEffectiveAdUnitId(settings, "ca-app-x1", "map"));
        // An id that matches no entry, or a null settings object, must yield the empty string, not
        // null.
        assertEquals("", AdUtils.getEffectiveAdUnitId(settings, "other", "map"));
        assertEquals("", AdUtils.getEffectiveAdUnitId(null, "ca-app-1", "map"));
        // With this static set true, the test expects ca-app-x1 to match the upper-case CA-APP of
        // the second entry. The finally block resets it so later tests see the default.
        zq.N7.value = true;
        try {
            assertEquals("case-insensitive", "second", AdUtils.getEffectiveAdUnitId(settings, "ca-app-x1", "map"));
        } finally {
            zq.N7.value = false;
        }
    }

    @Test
    public void describesLogsAndLoadsResources() {
        StringBuilder sb = new StringBuilder();
        // The subclass is anonymous, so the expected text is its name after the package,
        // AdUtilsTest$1, then a brace and the identity hash in hex, with no closing brace.
        j_2 anonymous = new j_2() {
        };
        AdUtils.appendSimpleNameAndHash(anonymous, sb);
        assertEquals("AdUtilsTest$1{" + Integer.toHexString(System.identityHashCode(anonymous)), sb.toString());
        AdUtils.logError("failed", new Exception());
        Context context = RuntimeEnvironment.getApplication();
        assertNotNull(AdUtils.getDrawable(context, android.R.drawable.star_on));
    }

    @Test
    public void colorStateListsAreCachedUntilTheConfigurationChanges() {
        Context context = RuntimeEnvironment.getApplication();
        ColorStateList first = AdUtils.loadColorStateList(context, android.R.color.primary_text_dark);
        assertTrue(first.isStateful());
        // The first load must be stateful, and a second load under the same configuration must
        // return the very same object.
        assertSame(first, AdUtils.loadColorStateList(context, android.R.color.primary_text_dark));
        Configuration changed = new Configuration(context.getResources().getConfiguration());
        changed.orientation = changed.orientation == Configuration.ORIENTATION_PORTRAIT ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
        // Flipping the orientation through updateConfiguration must make the next load a new
        // object.
        context.getResources().updateConfiguration(changed, null);
        assertNotSame(first, AdUtils.loadColorStateList(context, android.R.color.primary_text_dark));
        // A plain color resource still yields a list whose default color is opaque black.
        assertEquals(0xFF000000, AdUtils.loadColorStateList(context, android.R.color.black).getDefaultColor());
    }

    @Test
    public void frameSizesAndInterfaceMethods() throws Exception {
        // Only the pairs asserted here are pinned. A first argument of 3, or a second argument of
        // 38, must give -1.
        assertEquals(128, AdUtils.getFrameSize(0, 0));
        assertEquals(140, AdUtils.getFrameSize(1, 1));
        assertEquals(192, AdUtils.getFrameSize(2, 0));
        assertEquals(-1, AdUtils.getFrameSize(3, 0));
        assertEquals(-1, AdUtils.getFrameSize(0, 38));
        boolean[] called = {false};
        AdUtils.defaultInstance.c_4((g3.cp0) () -> called[0] = true);
        assertTrue(called[0]);
        assertTrue(AdUtils.defaultInstance.d("RSA", null) instanceof KeyFactory);
        assertTrue(AdUtils.defaultInstance.zza()[0] instanceof sg);
        assertEquals(-1, AdUtils.defaultInstance.zza_2());
    }
}
