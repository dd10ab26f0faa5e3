package region

/** The data centres an app key may name with its suffix ("abc_eu"); US when it names none. */
enum class Region { US, EU, CN, IN, AU, JP, CA, SA, UAE }
