package com.talvotra.horror;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.talvotra.horror.ui.StartFragment;

import billing.Billing;

/**
 * Launcher activity. It hosts the platform fragments of both screens in contentGeneral and starts
 * the purchases that their menus offer.
 */
public class GeneralActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general);
        // On re-creation the fragment manager restores the screens by itself.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(R.id.contentGeneral, new StartFragment()).commit();
        }
    }

    public void launchDonatePurchase() {
        launchPurchase("donate");
    }

    public void launchNoAdsPurchase() {
        launchPurchase("noads");
    }

    private void launchPurchase(String productId) {
        String answer = Billing.purchase(productId) ? "Покупка оплачена" : "Покупка не оплачена";
        Toast.makeText(this, answer + ": " + productId, Toast.LENGTH_SHORT).show();
    }
}
