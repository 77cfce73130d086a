// Stand-in for TakePhoto's compress.CompressConfig (com.jph.takephoto, not served by any registry): the largest file size
// in bytes and the longest side in pixels of a compressed picture.
package com.jph.takephoto.compress;

import java.io.Serializable;

public class CompressConfig implements Serializable {
    private int maxSize;
    private int maxPixel;

    public int getMaxSize() {
        return maxSize;
    }

    public int getMaxPixel() {
        return maxPixel;
    }

    public static class Builder {
        private final CompressConfig config = new CompressConfig();

        public Builder setMaxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        public Builder setMaxPixel(int maxPixel) {
            config.maxPixel = maxPixel;
            return this;
        }

        public CompressConfig create() {
            return config;
        }
    }
}
