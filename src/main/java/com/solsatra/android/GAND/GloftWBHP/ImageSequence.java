/*
 * Holds file names with an offset and a step; total is the file count times step, e.g. 4 files at
 * step 3 give 12.
 */
package com.solsatra.android.GAND.GloftWBHP;

final class ImageSequence {
    String[] files;
    int step;
    int total;
    int offset;
    
    ImageSequence(int offset, int step, String[] files) {
        this.offset = offset;
        this.step = step;
        this.total = files.length * step;
        this.files = files;
    }
}
