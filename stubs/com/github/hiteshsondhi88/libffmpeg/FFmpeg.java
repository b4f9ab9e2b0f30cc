package com.github.hiteshsondhi88.libffmpeg;

import android.content.Context;

import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Stand-in for the FFmpeg loader of libffmpeg, whose Android binaries can't run on this host.
 * loadBinary makes getFilesDir()/ffmpeg run the machine's ffmpeg, found on PATH; with no ffmpeg it
 * throws FFmpegNotSupportedException, as the real one does on a CPU it can't serve.
 */
public class FFmpeg {

    private final Context context;

    private FFmpeg(Context context) {
        this.context = context.getApplicationContext();
    }

    /** A loader for the given context's app: each test run under the host gets its own app and files. */
    public static FFmpeg getInstance(Context context) {
        return new FFmpeg(context);
    }

    public void loadBinary(LoadBinaryResponseHandler handler) throws FFmpegNotSupportedException {
        File machineFfmpeg = null;
        for (String dir : System.getenv("PATH").split(File.pathSeparator)) {
            File candidate = new File(dir, "ffmpeg");
            if (candidate.canExecute()) {
                machineFfmpeg = candidate;
                break;
            }
        }
        if (machineFfmpeg == null) {
            throw new FFmpegNotSupportedException("no ffmpeg on this machine");
        }
        handler.onStart();
        File binary = new File(context.getFilesDir(), "ffmpeg");
        try {
            Files.deleteIfExists(binary.toPath());
            Files.createSymbolicLink(binary.toPath(), machineFfmpeg.toPath());
            handler.onSuccess();
        } catch (IOException e) {
            handler.onFailure();
        }
        handler.onFinish();
    }
}
