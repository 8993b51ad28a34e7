/*
 * Lets Glide read the start of an image stream more than once, for example to detect its type and
 * then decode it. The source is wrapped in a buffered stream that takes its buffers from the array
 * pool and is marked at its start. rewindAndGet resets to that mark, and cleanup returns the
 * buffers to the pool. The nested factory builds one rewinder per incoming stream.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

public final class RewindableStream implements DataRewinder<InputStream> {
    public final RecyclableBufferedInputStream bufferedStream;

    public RewindableStream(InputStream inputStream, ArrayPool byteArrayPool) {
        this.bufferedStream = new RecyclableBufferedInputStream(inputStream, byteArrayPool);
        // Mark limit of 5 MiB so the stream can be rewound after reading
        this.bufferedStream.mark(5242880);
    }

    @Override
    public InputStream rewindAndGet() throws IOException {
        // reset throws an IOException once more than the mark limit has been read past the mark,
        // so rewinding works only within the first 5 MiB.
        this.bufferedStream.reset();
        return this.bufferedStream;
    }

    @Override
    public void cleanup() {
        // Returns the stream's buffer to the pool, so the stream should not be read again
        // afterwards.
        this.bufferedStream.release();
    }

    public static final class StreamFactory implements DataRewinder.Factory<InputStream> {
        public final ArrayPool byteArrayPool;

        public StreamFactory(ArrayPool byteArrayPool) {
            this.byteArrayPool = byteArrayPool;
        }

        @Override
        public DataRewinder<InputStream> build(InputStream inputStream) {
            return new RewindableStream(inputStream, this.byteArrayPool);
        }

        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }
    }
}
