package com.model;

/**
 * The video that ROITA_VideoConvert trims: its file name and the chosen start and stop, in ms.
 */
public class ROITA_VideoPlayerState {

    private String filename;
    private int start;
    private int stop;

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setStop(int stop) {
        this.stop = stop;
    }
}
