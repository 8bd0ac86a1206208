/*
 * Runs aapt on the manifest and resource directory to write a text symbol file, then checks that
 * each static constant in the nested classes of R appears there with the same value.
 */
package com.supersonic.shadow.hedgehog;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.nio.file.*;
import org.junit.Test;

public class RTest {
    @Test
    public void aaptGivesEachResourceTheIdOfR() throws Exception {
        Process aapt = new ProcessBuilder("aapt", "package", "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res",
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-J", "target", "--output-text-symbols", "target")
                .inheritIO().start();
        // A nonzero exit means aapt failed, so the test stops before reading target/R.txt.
        assertEquals(0, aapt.waitFor());
        var symbols = Files.readAllLines(Path.of("target/R.txt"));
        for (Class<?> type : R.class.getClasses()) {
            if (type == R.styleable.class) continue;
            for (Field field : type.getFields()) {
                // getInt(null) reads the static value, and %08x pads it to eight hex digits, so a
                // value of 0x1234 becomes 0x00001234.
                String line = String.format("int %s %s 0x%08x", type.getSimpleName(), field.getName(), field.getInt(null));
                assertTrue(line, symbols.contains(line));
            }
        }
    }
}
