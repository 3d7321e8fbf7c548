/*
 * Checks that FileUtils.saveToFile leaves no file and makes no success callback when the body
 * stream fails partway through.
 */
package com.syrania.mxp.app.utils;

import com.syrania.mxp.AppTestCase;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;

import okhttp3.ResponseBody;
import okio.Okio;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

public class FileUtilsTest extends AppTestCase {

    /** saveToFile: a body that breaks off leaves no file and no onSaved. */
    @Test
    public void brokenBodyLeavesNothing() {
        InputStream broken = new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("connection reset");
            }
        };
        File file = new File(app.getCacheDir(), "saved.png");
        // 20000 readable bytes come first, so the read fails only after some data has been
        // delivered, not on the first read.
        InputStream in = new SequenceInputStream(new ByteArrayInputStream(new byte[20000]), broken);
        // Content length -1 marks the length as unknown. The callback fails the test if saveToFile
        // reports a save.
        FileUtils.saveToFile(ResponseBody.create(null, -1, Okio.buffer(Okio.source(in))), file, () -> fail("saved"));
        assertFalse(file.exists());
    }
}
