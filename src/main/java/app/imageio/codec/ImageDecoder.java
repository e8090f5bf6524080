/*
 * Base for image decoders that keep an image input and a source object for subclasses. Subclasses
 * implement readRenderedImage. Both raster reads are built on it, and readRaster uses image index
 * 0.
 */
package app.imageio.codec;

import java.awt.image.Raster;
import java.awt.image.RenderedImage;
import java.io.IOException;

public abstract class ImageDecoder {
    protected ImageInputBase input;
    protected SerializableMarker source;
    
    /** Constructor */
    public ImageDecoder(ImageInputBase input, SerializableMarker source) {
        this.input = input;
        this.source = source;
    }
    
    public Raster readRaster() throws IOException {
        return readRasterAt(0);
    }

    public Raster readRasterAt(int index) throws IOException {
        // The raster comes from the rendered image, so any IOException from readRenderedImage
        // propagates to the caller.
        return readRenderedImage(index).getData();
    }
    
    public abstract RenderedImage readRenderedImage(int index) throws IOException;
}
