/*
 * Checks the static helpers EngineCore offers the engine. These cover resource files listed and
 * located inside the APK, document files, device details, and PNG decoding into RGBA rows padded
 * to powers of two. They also cover text measuring and MyLocale's language codes. Each test calls
 * the helpers directly, except the resource test, which first sets up MainActivity to learn the
 * APK path from the engine's setAPKResourcePath call.
 */
package com.dalralor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import engine.Engine;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class EngineCoreTest {

    /**
     * Like AdPrivates.call, but it lets reflection exceptions propagate instead of wrapping them.
     */
    private static Object callPrivate(Class<?> type, String name) throws Exception {
        Method method = type.getDeclaredMethod(name);
        method.setAccessible(true);
        return method.invoke(null);
    }

    private static byte[] readAsset(String name) throws Exception {
        try (InputStream in = MyApplication.getStaticApplicationContext().getAssets().open(name)) {
            return in.readAllBytes();
        }
    }

    @Test
    public void resourceFilesAreListedRenamedAndFoundInTheApk() throws Exception {
        Engine.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        String apk = (String) Engine.last("setAPKResourcePath").args[0];

        // level.dat: its extension is not one the APK stores uncompressed, so it is logged and skipped
        List<String> listed = Arrays.asList(EngineCore.getResourceFileList());
        // The pairs below show that music.aac is listed as music.saf and dialog.3gp as dialog.txt.
        // Their original names must not appear in the list.
        assertTrue(listed.toString(), listed.containsAll(Arrays.asList("dialog.txt", "music.saf", "sprite.png")));
        for (String unlisted : new String[] {"level.dat", "music.aac", "dialog.3gp"})
            assertFalse(unlisted, listed.contains(unlisted));
        assertTrue(ShadowLog.getLogsForTag("ResourceFile").stream().anyMatch(log -> log.msg.contains(": .dat.")));

        // the engine reads each listed file from the APK at its offset and length
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            // Each pair holds a listed name and its asset name. The asset's bytes must match the
            // APK bytes at the reported offset and size, so each listed file sits uncompressed in
            // the APK.
            for (String[] pair : new String[][] {{"music.saf", "music.aac"}, {"dialog.txt", "dialog.3gp"}, {"sprite.png", "sprite.png"}}) {
                byte[] expected = readAsset(pair[1]);
                assertEquals(expected.length, EngineCore.getAPKAssetFileSize(pair[0]));
                byte[] stored = new byte[expected.length];
                file.seek(EngineCore.getAPKAssetOffset(pair[0]));
                file.readFully(stored);
                assertArrayEquals(pair[0], expected, stored);
            }
        }
        // An unknown name gives -1 for both the size and the offset.
        assertEquals(-1, EngineCore.getAPKAssetFileSize("missing.saf"));
        assertEquals(-1, EngineCore.getAPKAssetOffset("missing.saf"));
    }

    @Test
    public void documentFilesAndDeviceAreReported() throws Exception {
        Context context = MyApplication.getStaticApplicationContext();
        try (FileOutputStream out = context.openFileOutput("save.dat", Context.MODE_PRIVATE)) {
            out.write(1);
        }
        // The exact one-element array means the listing holds the files in the app's files
        // directory and nothing else.
        assertArrayEquals(new String[] {"save.dat"}, EngineCore.getDocumentFileList());

        ShadowBuild.setModel("Model X");
        ShadowBuild.setVersionRelease("15");
        assertEquals("Model X", EngineCore.getDeviceModel());
        assertEquals("15", EngineCore.getOSVersion());

        String address = EngineCore.getEthernetAddress();
        // An empty string also passes, since the pattern allows zero hex digits.
        assertTrue(address, address.matches("[0-9A-Fa-f]*"));
    }

    @Test
    public void decodeImageGivesRgbaOnPowerOfTwoRows() throws Exception {
        // sprite.png: 3x2, row 0 red green blue, row 1 white black (16,32,64), all opaque
        DecodedImage image = EngineCore.decodeImage(readAsset("sprite.png"));
        assertEquals(3, image.getImageWidth());
        assertEquals(2, image.getImageHeight());
        // A width of 3 is padded to 4, and a height of 2 is already a power of two.
        assertEquals(4, image.getPowerOfTwoWidth());
        assertEquals(2, image.getPowerOfTwoHeight());
        // 4 × 2 pixels × 4 bytes = 32 bytes.
        assertEquals(4 * 2 * 4, image.getUncompressedSize());
        byte[] expected = new byte[32];
        // Each entry is a padded pixel index followed by R, G, B, A. Row 1 starts at index 4,
        // because the padded width is 4. Indexes 3 and 7 are padding and stay zero.
        int[][] pixels = {{0, 255, 0, 0, 255}, {1, 0, 255, 0, 255}, {2, 0, 0, 255, 255},
                {4, 255, 255, 255, 255}, {5, 0, 0, 0, 255}, {6, 16, 32, 64, 255}};
        for (int[] p : pixels)
            for (int i = 0; i < 4; i++)
                expected[p[0] * 4 + i] = (byte) p[i + 1];
        assertArrayEquals(expected, image.getUncompressedImage());

        // one pixel wide: a row of one, transparent then (16,32,64)
        BufferedImage thin = new BufferedImage(1, 2, BufferedImage.TYPE_INT_ARGB);
        // In ARGB 0xFF102040, the alpha is 255 and R, G, B are 16, 32, 64. Pixel (0,0) stays fully
        // transparent, so its bytes are all zero.
        thin.setRGB(0, 1, 0xFF102040);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(thin, "png", png);
        DecodedImage one = EngineCore.decodeImage(png.toByteArray());
        // A width of 1 is already a power of two, so there is no padding.
        assertEquals(1, one.getPowerOfTwoWidth());
        assertArrayEquals(new byte[] {0, 0, 0, 0, 16, 32, 64, (byte) 255}, one.getUncompressedImage());

        ShadowBitmapFactory.setAllowInvalidImageData(false); // decode as Android does: no image, no bitmap
        assertNull(EngineCore.decodeImage("no image".getBytes()));
    }

    // Line breaking and font faces need the real text layout: native graphics
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void textRenderSizeIsTheWidestLineAndWrapsAtTheWidth() {
        String text = "Hello brave world";
        int[] line = EngineCore.getTextRenderSize(text, 20, 1000, false, false);
        assertTrue(line[0] > 0 && line[1] > 0);
        // The widest line is the whole text, which is wider than "Hello", so adding that line
        // keeps the width and doubles the height.
        assertArrayEquals(new int[] {line[0], 2 * line[1]}, EngineCore.getTextRenderSize("Hello\n" + text, 20, 1000, false, false));

        // One pixel narrower than the line forces a wrap into two lines, each narrower than the
        // unwrapped one.
        int[] wrapped = EngineCore.getTextRenderSize(text, 20, line[0] - 1, false, false);
        assertTrue(wrapped[0] < line[0]);
        assertEquals(2 * line[1], wrapped[1]);

        // Setting the last flag changes the width, and setting the other flag as well changes it
        // again.
        int italic = EngineCore.getTextRenderSize(text, 20, 1000, false, true)[0];
        assertNotEquals(line[0], italic);
        assertNotEquals(italic, EngineCore.getTextRenderSize(text, 20, 1000, true, true)[0]);
    }

    @Test
    public void localeMapsTheDeviceLanguageToTheEngineCodes() throws Exception {
        // The default locale is restored in finally so that later tests are unaffected, even when
        // an assertion fails.
        Locale saved = Locale.getDefault();
        try {
            // Each case is language, country and expected code. Every zh case gives zh-Hant
            // whatever the country, both "in" and "id" give "id", and pt_BR gives "en".
            String[][] cases = {{"zh", "", "zh-Hant"}, {"zh", "CN", "zh-Hant"}, {"zh", "TW", "zh-Hant"},
                    {"in", "", "id"}, {"id", "ID", "id"}, {"ja", "", "ja"}, {"pt", "BR", "en"}};
            for (String[] c : cases) {
                Locale.setDefault(new Locale(c[0], c[1]));
                // The message names the failing language_country pair.
                assertEquals(c[0] + "_" + c[1], c[2], callPrivate(MyLocale.class, "getLocale"));
            }
        }
        finally {
            Locale.setDefault(saved);
        }
    }
}
