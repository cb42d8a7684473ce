// Stand-in for Play Billing 3 (com.android.billingclient.api), which no registry here serves.
package com.android.billingclient.api;

public class SkuDetails {
}
