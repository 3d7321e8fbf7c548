package com.syrania.mxp.app.utils;

import com.syrania.mxp.AppTestCase;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.nio.file.Files;
import java.util.Random;

import okhttp3.ResponseBody;
import okio.Okio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class FileUtilsTest extends AppTestCase {

    /** saveToFile: the whole body is written before onSaved; a body that breaks off leaves no file and no onSaved. */
    @Test
    public void savesWholeBodyOrNothing() throws Exception {
        byte[] bytes = new byte[20000];
        new Random(7).nextBytes(bytes);
        File file = new File(app.getCacheDir(), "saved.png");
        long[] saved = {-1};
        FileUtils.saveToFile(body(new ByteArrayInputStream(bytes)), file, () -> saved[0] = file.length());
        assertEquals(bytes.length, saved[0]);
        assertArrayEquals(bytes, Files.readAllBytes(file.toPath()));
        InputStream broken = new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("connection reset");
            }
        };
        FileUtils.saveToFile(body(new SequenceInputStream(new ByteArrayInputStream(bytes), broken)), file, () -> saved[0] = 0);
        assertEquals(bytes.length, saved[0]);
        assertFalse(file.exists());
    }

    private static ResponseBody body(InputStream in) {
        return ResponseBody.create(null, -1, Okio.buffer(Okio.source(in)));
    }
}
