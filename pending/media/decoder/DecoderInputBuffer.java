/*
 * Abstract input buffer adding a timeUs timestamp, a decodeOnly flag, and abstract release and
 * clear hooks.
 */
package media.decoder;

public abstract class DecoderInputBuffer extends a2.d_2 {

    public long timeUs;

    public boolean decodeOnly;

    public abstract void releaseBuffer();

    public abstract void clearData();

}
