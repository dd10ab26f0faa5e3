// Stand-in for Firebase measurement's consent types (zzjx.zza).
package telemetry;

/** A kind of storage consent. */
public enum ConsentType {
    AD_STORAGE,
    ANALYTICS_STORAGE
}
