/*
 * Declares an empty class with no fields or methods.
 */
package app.ads.loader;

public class AdPlaceholder {
}
