/*
 * Mutable holder for coordinates, IP address, city, zip, region and country.
 */
package app.chat;

public final class GeoLocation {

    public double latitude;
    public double longitude;

    public String ipAddress;

    public String city;

    public String zipCode;

    public String region;

    public String country;
}
