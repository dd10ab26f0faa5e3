package rollout

class SampleRateResolver(
    private val localOverrideSettings: RateSource,
    private val remoteSettings: RateSource,
) {
    /**
     * Local is selected first; if that call throws, the remote one is skipped.
     */
    suspend fun select() {
        localOverrideSettings.select()
        remoteSettings.select()
    }

    // The local override wins, then the remote value; a missing or out-of-range rate falls back to 1.0.
    val sampleRate: Double
        get() {
            // Bounds are inclusive: 0.0 and 1.0 are kept, while 1.5 or -0.1 falls through to the
            // next source.
            localOverrideSettings.value()?.toDouble()?.let { rate ->
                if (rate in 0.0..1.0) return rate
            }
            remoteSettings.value()?.toDouble()?.let { rate ->
                if (rate in 0.0..1.0) return rate
            }
            return 1.0
        }
}
