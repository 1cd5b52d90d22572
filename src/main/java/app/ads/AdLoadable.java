/*
 * Load-state contract that AdSlotManager checks before asking for a load.
 */
package app.ads;

public interface AdLoadable {
    boolean isLoaded();
    boolean isLoading();
}
