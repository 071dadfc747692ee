/*
 * Shows a vertical list of payment entries and a close control that ends the screen. onCreate
 * inflates the layout and binds the views, then initUI sets up the list and close handler before
 * loadData fills the list, so binding must happen before either helper runs.
 */
package com.project.posandroid.app.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.posandroid.R;
import com.project.posandroid.app.ui.adapter.PaymentAdapter;
import com.project.posandroid.app.ui.core.BaseToolbarActivity;
import com.project.posandroid.domain.model.Payment;

import java.util.ArrayList;
import java.util.List;

public class DetailTypePaymentActivity extends BaseToolbarActivity{
    @BindView(R.id.rviProduct)
    RecyclerView rviProduct;
    @BindView(R.id.llaClose)
    View llaClose;

    private PaymentAdapter productAdapter;
    /**
     * Backing list handed to the adapter; it starts empty and is filled only in loadData.
     */
    private List<Payment> typePaymentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstances) {
        super.onCreate(savedInstances);
        setContentView(R.layout.activity_detail_type_payment);
        ButterKnife.bind(this);
        initUI();
        loadData();
    }

    private void initUI() {
        initStatusBarTranslucent();
        rviProduct.setLayoutManager(new LinearLayoutManager(this));
        // Tapping the close area finishes this activity.
        llaClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void loadData() {
        // Eight default-constructed Payment objects are added, so the list always shows exactly
        // eight rows holding whatever values a fresh Payment has.
        typePaymentList.add(new Payment());
        typePaymentList.add(new Payment());
        typePaymentList.add(new Payment());
        typePaymentList.add(new Payment());
        typePaymentList.add(new Payment());
        typePaymentList.add(new Payment());
        typePaymentList.add(new Payment());
        typePaymentList.add(new Payment());
        // The adapter is created only after the list is filled, so it sees all eight entries from
        // its first layout.
        productAdapter = new PaymentAdapter(this, typePaymentList);
        rviProduct.setAdapter(productAdapter);
    }
}
