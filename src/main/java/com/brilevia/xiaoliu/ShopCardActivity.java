/*
 * Screen that hosts the shopping cart fragment in its layout container and attaches it only when
 * the activity starts fresh. When the screen is destroyed, it sets a shared static order flag on
 * the application class.
 */
package com.brilevia.xiaoliu;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.brilevia.xiaoliu.retail.frame.fragment.ShoppingCartFragment;
import com.brilevia.xiaoliu.retail.util.CommonApplication;

public class ShopCardActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_card);
        // The fragment is built on every creation but attached only when there is no saved state.
        ShoppingCartFragment ShophomeFragment = new ShoppingCartFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Uses add, not replace; only on first creation, since after recreation the system
        // restores the existing fragment instance.
        if (savedInstanceState == null) {
            fragmentTransaction.add(R.id.fl_shopcard, ShophomeFragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onDestroy also runs when the activity is recreated, for example on rotation, so the flag
        // is set then too, not only when the user leaves.
        CommonApplication.isAddOrder = true;
    }
}
