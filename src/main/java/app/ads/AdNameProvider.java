/*
 * Abstract base for classes that supply an ad's name through getAdName.
 */
package app.ads;

public abstract class AdNameProvider {

   public abstract String getAdName();
}
