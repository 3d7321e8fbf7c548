package com.syrania.mxp.app.utils;

import com.syrania.mxp.AppTestCase;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CacheUtilsTest extends AppTestCase {

    /** Strings, booleans and objects come back as written; remove() forgets them. */
    @Test
    public void roundTripAndRemove() {
        CacheUtils.put(app, "userid", "42");
        CacheUtils.put(app, "is_first", false);
        CacheUtils.put(app, "cities", new ArrayList<>(Arrays.asList("北京市", "武汉市")));
        assertEquals("42", CacheUtils.getString(app, "userid", "0"));
        assertFalse(CacheUtils.getBoolean(app, "is_first"));
        assertEquals(Arrays.asList("北京市", "武汉市"), CacheUtils.readObject(app, "cities"));
        CacheUtils.remove(app, "userid");
        CacheUtils.remove(app, "cities");
        assertEquals("0", CacheUtils.getString(app, "userid", "0"));
        assertNull(CacheUtils.readObject(app, "cities"));
    }

    /** Defaults: getBoolean is true until written (first launch), readObject null when absent or unreadable. */
    @Test
    public void defaultsWhenMissingOrUnreadable() {
        assertTrue(CacheUtils.getBoolean(app, "is_first"));
        assertNull(CacheUtils.readObject(app, "ads_bean"));
        CacheUtils.put(app, "ads_bean", "not an object");
        assertNull(CacheUtils.readObject(app, "ads_bean"));
    }
}
