// Stand-in for TakePhoto's model.TImage (com.jph.takephoto, not served by any registry): the paths of a taken picture.
package com.jph.takephoto.model;

public class TImage {
    private final String originalPath;
    private final String compressPath;

    public TImage(String originalPath, String compressPath) {
        this.originalPath = originalPath;
        this.compressPath = compressPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    /** The compressed file, or null when compressing was not asked for. */
    public String getCompressPath() {
        return compressPath;
    }
}
