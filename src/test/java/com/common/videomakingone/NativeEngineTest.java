/*
 * Makes a two-second clip with one engine and compresses it with the other. It checks that each
 * run exits with code 0, that ffprobe measures both files at two seconds within 0.2 s, and that a
 * missing input makes each engine return a nonzero code. Every argv passed in starts with "ffmpeg"
 * as the program name.
 */
package com.common.videomakingone;

import static galvitra.videocompressor.fastcompressvideo.Host.durationSeconds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import galvitra.videocompressor.fastcompressvideo.util.ROITA_VideoEngine;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;

/** Both native entry points run ffmpeg with the given argv and return its exit code. */
public class NativeEngineTest {

    /**
     * TemporaryFolder gives a fresh directory for each test and deletes it afterwards, so outputs
     * never collide between runs.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void bothEnginesRunFfmpegAndReturnItsExitCode() throws Exception {
        File source = new File(folder.getRoot(), "source.mp4");
        File compressed = new File(folder.getRoot(), "compressed.mp4");
        File missing = new File(folder.getRoot(), "missing.mp4");

        assertEquals(0, ROITA_videomakingcallingclass.videomakingfunc("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i",
                "testsrc=duration=2:size=160x120:rate=10", "-pix_fmt", "yuv420p", source.getPath()));
        assertEquals(2, durationSeconds(source), 0.2);
        assertEquals(0, ROITA_VideoEngine.compress("ffmpeg", "-v", "error", "-y", "-i", source.getPath(), "-vcodec", "libx264", "-crf", "29",
                compressed.getPath()));
        assertEquals(2, durationSeconds(compressed), 0.2);
        assertTrue(compressed.length() > 0);

        // The output path is reused here; only the exit code is checked, so these lines test
        // failure reporting, not file contents.
        assertNotEquals(0, ROITA_VideoEngine.compress("ffmpeg", "-v", "quiet", "-i", missing.getPath(), compressed.getPath()));
        assertNotEquals(0, ROITA_videomakingcallingclass.videomakingfunc("ffmpeg", "-v", "quiet", "-i", missing.getPath(), compressed.getPath()));
    }
}
