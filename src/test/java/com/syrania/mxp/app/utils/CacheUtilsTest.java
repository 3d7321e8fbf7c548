/*
 * Checks CacheUtils' object storage: a serializable list written with put() reads back equal, and
 * a stored plain string does not read back as an object.
 */
package com.syrania.mxp.app.utils;

import com.syrania.mxp.AppTestCase;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class CacheUtilsTest extends AppTestCase {

    /** readObject gives back what put() wrote; null when unreadable. */
    @Test
    public void objectsRoundTripOrNull() {
        CacheUtils.put(app, "cities", new ArrayList<>(Arrays.asList("北京市", "武汉市")));
        assertEquals(Arrays.asList("北京市", "武汉市"), CacheUtils.readObject(app, "cities"));
        // A string that is not serialized object data makes readObject return null rather than
        // throw.
        CacheUtils.put(app, "ads_bean", "bm90IGFuIG9iamVjdA==");
        assertNull(CacheUtils.readObject(app, "ads_bean"));
    }
}
