package adsdk;

/** Small string helpers. */
public final class AppHelpers {
    private AppHelpers() {
    }

    /** The parts joined with nothing between them; a null part reads "null". */
    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
