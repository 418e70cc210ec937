// Stand-in for the channel SDK's Payment class (com.quicksdk is served by no registry): nothing is
// ever paid; each call logs what it was given under the tag "quick" and answers false (unpaid).
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

public class Payment {
    private static final Payment INSTANCE = new Payment();

    public static Payment getInstance() {
        return INSTANCE;
    }

    public boolean pay(Activity activity, String orderId, String productId, String productName, String amount) {
        Log.d("quick", "pay " + orderId + " " + productId + " " + productName + " " + amount + " unpaid");
        return false;
    }
}
