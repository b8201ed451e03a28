// Stand-in for Google Play's billing service interface (a billing service): the type the app holds.
package com.android.vending.billing;

/**
 * Declares no methods, unlike the real interface.
 */
public interface IInAppBillingService {
}
