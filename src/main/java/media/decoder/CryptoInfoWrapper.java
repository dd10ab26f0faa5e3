/*
 * Pairs a MediaCodec.CryptoInfo with a new encryption pattern whose encrypt and skip block counts
 * both start at zero.
 */
package media.decoder;

import android.media.MediaCodec;

public final class CryptoInfoWrapper {

    public final MediaCodec.CryptoInfo cryptoInfo;
    public final MediaCodec.CryptoInfo.Pattern pattern;

    public CryptoInfoWrapper(MediaCodec.CryptoInfo cryptoInfo) {
        this.cryptoInfo = cryptoInfo;
        pattern = new MediaCodec.CryptoInfo.Pattern(0, 0);
    }

}
