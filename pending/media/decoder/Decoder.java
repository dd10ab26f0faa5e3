/*
 * Declares the decoder contract: listener registration, dequeuing input and output buffers,
 * seeking, flushing and release.
 */
package media.decoder;

public interface Decoder {

    void setListener(media.DecoderListener listener);

    Object dequeueInputBuffer();

    Object dequeueOutputBuffer();

    void seek(long positionUs);

    void flush();

    void release();

}
