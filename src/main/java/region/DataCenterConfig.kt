package region

/** The data centre of the app key the SDK was initialised with. */
object DataCenterConfig {
    @JvmStatic
    var region: Region = Region.US
}
