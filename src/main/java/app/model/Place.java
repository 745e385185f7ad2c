/*
 * Plain data holder for a named place with coordinates, region, favorite flag and description.
 */
package app.model;

public class Place {
    public String name;
    public double latitude;
    public double longitude;
    public String region;
    public boolean favorite;
    public String description;



    public Place() {}

    /**
     * The name is stored in lower case.
     */
    public Place(String name, double latitude, double longitude, String region, boolean favorite, String description) {
        // toLowerCase uses the default locale, and a null name throws NullPointerException.
        this.name = name.toLowerCase();
        this.latitude = latitude;
        this.longitude = longitude;
        this.region = region;
        this.favorite = favorite;
        this.description = description;
    }

}
