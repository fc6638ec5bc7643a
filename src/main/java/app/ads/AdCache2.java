/*
 * Keeps a single raw-typed list in a static field, shared by the whole process.
 */
package app.ads;

import java.util.ArrayList;

public final class AdCache2 {

    public static final ArrayList items = new ArrayList<>();
}
