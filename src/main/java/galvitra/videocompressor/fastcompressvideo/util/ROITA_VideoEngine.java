package galvitra.videocompressor.fastcompressvideo.util;

/*
        This class is used for loading the ffmpegvCom native library
        and for calling its compress native function
 */

public class ROITA_VideoEngine {

    static {
        // Runs once before compress can be called; a missing library throws UnsatisfiedLinkError.
        System.loadLibrary("ffmpegvCom");
    }

    //Just   declaration for Java to understand there is a
    //compress function in the native library
    public  static  native int compress(String... params);
}
