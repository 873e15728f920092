package in.nic.bhopal.mparikshamitra.gps;

/**
 * Utility to convert decimal coordinates to the degrees/minutes/seconds rational format
 * ("deg/1,min/1,sec*1000/1000,") used by the GPS EXIF tags.
 */

public class GPS {

    private static StringBuilder sb = new StringBuilder(20);

    /**
     * Converts a decimal coordinate to its degrees/minutes/seconds rational string.
     *
     * @param coordinate decimal format coordinate; the sign is ignored
     * @return the rational string, e.g. "28/1,27/1,24433/1000,"
     */
    public static String convert(double coordinate) {
        synchronized (GPS.class) {
            coordinate = Math.abs(coordinate);
            int degree = (int) coordinate;
            coordinate *= 60;
            coordinate -= (degree * 60.0d);
            int minute = (int) coordinate;
            coordinate *= 60;
            coordinate -= (minute * 60.0d);
            int second = (int) (coordinate * 1000.0d);

            sb.setLength(0);
            sb.append(degree);
            sb.append("/1,");
            sb.append(minute);
            sb.append("/1,");
            sb.append(second);
            sb.append("/1000,");

            return sb.toString();
        }
    }

    /**
     * Latitude reference (North/South)
     * @param latitude coordinates
     * @return "N" or "S" string
     */
    public static String latitudeRef(double latitude){
        return latitude < 0.0d ? "S" : "N";
    }

    /**
     * Longitude reference (East/West)
     * @param longitude coordinates
     * @return "E" or "W" string
     */
    public static String longitudeRef(double longitude){
        return longitude < 0.0d ? "W" : "E";
    }

}
