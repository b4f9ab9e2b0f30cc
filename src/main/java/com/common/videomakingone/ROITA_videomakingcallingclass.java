/*
 * Loads native library vidcommonone at class initialization and exposes one native entry point
 * taking variable string arguments.
 */
package com.common.videomakingone;

public class ROITA_videomakingcallingclass {

    static {
            System.loadLibrary("vidcommonone");


    }


    public static native int videomakingfunc(String... string);

}
