package com.github.hiteshsondhi88.libffmpeg;

/**
 * Stand-in for libffmpeg's LoadBinaryResponseHandler: the callbacks of FFmpeg.loadBinary.
 */
public class LoadBinaryResponseHandler {

    public void onStart() {
    }

    public void onFailure() {
    }

    public void onSuccess() {
    }

    public void onFinish() {
    }
}
