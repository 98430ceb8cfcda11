// Stand-in for the SVGA player's com.opensource.svgaplayer.SVGACallback (the library is not served
// by any registry here).
package com.opensource.svgaplayer;

public interface SVGACallback {

    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
