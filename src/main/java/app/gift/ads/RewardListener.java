/*
 * Empty marker interface; declares no methods for implementers to provide.
 */
package app.gift.ads;

public interface RewardListener {

}
