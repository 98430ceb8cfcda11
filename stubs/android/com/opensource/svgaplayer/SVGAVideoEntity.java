// Stand-in for the SVGA player's com.opensource.svgaplayer.SVGAVideoEntity: one decoded animation,
// here a frame count, a frame rate, a size and the colour of its one solid shape.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {

    private final int frames;
    private final int fps;
    private final int width;
    private final int height;
    private final int color;

    public SVGAVideoEntity(int frames, int fps, int width, int height, int color) {
        this.frames = frames;
        this.fps = fps;
        this.width = width;
        this.height = height;
        this.color = color;
    }

    public int getFrames() {
        return frames;
    }

    public int getFPS() {
        return fps;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getColor() {
        return color;
    }
}
