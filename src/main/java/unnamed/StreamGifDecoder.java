/*
 * Glide decoder that turns an InputStream of GIF data into a GifDrawable. It reads the whole
 * stream into memory and passes the bytes, wrapped in a ByteBuffer, to a ByteBuffer-based GIF
 * decoder. handles acts as the gate: it accepts a stream only when animation is not disabled in
 * the options and the header parsers, using the array pool for buffers, identify the data as a
 * GIF.
 */
package unnamed;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.GifOptions;

public class StreamGifDecoder implements ResourceDecoder<InputStream, GifDrawable> {

    public final List<ImageHeaderParser> parsers;
    public final ResourceDecoder<ByteBuffer, GifDrawable> bitmapDecoder;
    public final ArrayPool arrayPool;


    public StreamGifDecoder(List<ImageHeaderParser> parsers, ResourceDecoder<ByteBuffer, GifDrawable> bitmapDecoder, ArrayPool arrayPool) {
        this.parsers = parsers;
        this.bitmapDecoder = bitmapDecoder;
        this.arrayPool = arrayPool;
        
    }

    @Override
    public boolean handles(InputStream source, Options options)
            throws IOException {
        // The && short-circuits, so when DISABLE_ANIMATION is set the stream header is never read.
        return !options.get(GifOptions.DISABLE_ANIMATION)
                .booleanValue() && ImageHeaderParserUtils.getType(this.parsers, source,
                this.arrayPool) == ImageHeaderParser.ImageType.GIF;
    }

    @Override
    public Resource<GifDrawable> decode(InputStream source, int width, int height,
                                                   Options options)
            throws IOException {
        byte[] data = readStream(source);
        // A null here means the read failed; returning null tells Glide this decoder produced no
        // resource.
        if (data == null) {
            return null;
        }
        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        // Width and height pass through unchanged to the wrapped decoder.
        return this.bitmapDecoder.decode(byteBuffer, width, height, options);
    }

    /**
     * Copies at most 16384 bytes per read until read returns -1. With full reads, a 40,000-byte
     * stream is collected as 16384 + 16384 + 7232. The stream is not closed here.
     */
    public static byte[] readStream(InputStream is) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream(16384);
        try {
            byte[] buf = new byte[16384];
            for (int len =
                 is.read(buf); len != -1; len = is.read(buf)) {
                bos.write(buf, 0, len);
            }
            bos.flush();
        } catch (IOException e) {
            // Priority 5 is Log.WARN, so the warning is written only when that level is enabled
            // for the tag; any bytes already read are discarded.
            if (Log.isLoggable("StreamGifDecoder", 5)) {
                Log.w("StreamGifDecoder", "Error reading data from stream", e);
            }
            return null;
        }
        return bos.toByteArray();
    }
}
