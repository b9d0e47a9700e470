/*
 * Mutable settings for the watermark text. ratio is the baseline's fraction of image height, the
 * color defaults to white "#ffffff" and the size to 16 sp, and the setters return this for
 * chaining.
 */
package com.evsavel.giftcommon.util;

public class WatermarkStyle {
    public double ratio;

    public String colorHex = "#ffffff";
    public int textSize = 16;

    public WatermarkStyle(double ratio) {
        this.ratio = ratio;
    }

    public WatermarkStyle setColorHex(String colorHex) {
        this.colorHex = colorHex;
        return this;
    }

    public WatermarkStyle setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }
}
