/*
 * Shows the products of one transfer notification. The launching intent supplies a list of
 * notifications, the position of the one to show and a status code. loadData reads these, titles
 * the screen from the status, then replaces the list with one entry per product detail of the
 * chosen notification and hands that list to TransferDetailAdapter. initUI runs first, so the
 * RecyclerView already has its layout manager when the adapter is set.
 */
package com.project.posandroid.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.posandroid.R;
import com.project.posandroid.app.ui.adapter.StatesTransferSpinnerAdapter;
import com.project.posandroid.app.ui.adapter.TransferDetailAdapter;
import com.project.posandroid.app.ui.core.BaseToolbarActivity;
import com.project.posandroid.domain.model.NotificationPendiente;
import com.project.posandroid.domain.model.StatesTransfer;

import java.util.ArrayList;
import java.util.List;

public class DetailSummaryTransferActivity extends BaseToolbarActivity {

    @BindView(R.id.llaClose)
    View llaClose;

    @BindView(R.id.spnState)
    Spinner spnState;

    @BindView(R.id.spnDay)
    Spinner spnDay;

    @BindView(R.id.tviCantNotif)
    TextView tviCantNotif;

    @BindView(R.id.rviNotificationProduct)
    RecyclerView rviNotificationProduct;

    @BindView(R.id.llaStatusEnd)
    LinearLayout llaStatusEnd;

    @BindView(R.id.tviMessage)
    TextView tviMessage;

    @BindView(R.id.tviSizeProduct)
    TextView tviSizeProduct;

    private TransferDetailAdapter transferDetailAdapter;
    private List<NotificationPendiente> notification = new ArrayList<>();
    /**
     * Intent extra keys read by loadData; the caller must put the notification list in as a
     * Serializable.
     */
    public static final String POSITION_NOTIFICATION = "position_notification";
    public static final String DETAIL_NOTIFICATION = "detail_notification";
    public static final String STATUS_NOTIFICATION = "status_notification";
    /**
     * Both keep -1 until loadData reads them from the intent.
     */
    private int statusNotification = -1;
    private int positionDetail = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_summary_transfer);
        ButterKnife.bind(this);

        initUI();
        loadData();
    }

    private void initUI() {
        initStatusBarTranslucent();

        rviNotificationProduct.setLayoutManager(new LinearLayoutManager(this));

        //Close
        llaClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

        // The two spinner entries come in a fixed order: position 0 is rejected with the red
        // circle, and position 1 is accepted with the green circle.
        List<StatesTransfer> dayItems = new ArrayList<>();
        dayItems.add(new StatesTransfer(R.drawable.shape_circle_red, getString(R.string.transfer_rejected)));
        dayItems.add(new StatesTransfer(R.drawable.shape_circle_green, getString(R.string.transfer_accepted)));

        StatesTransferSpinnerAdapter statesTransferSpinnerAdapter = new StatesTransferSpinnerAdapter(this, dayItems);
        spnState.setAdapter(statesTransferSpinnerAdapter);

    }

    private void loadData() {
        // Requires extras on the intent. Bundle.getInt returns 0 for a missing key, so a missing
        // position shows the first notification and a missing status shows the pending title.
        notification = (List<NotificationPendiente>) getIntent().getExtras().getSerializable(DETAIL_NOTIFICATION);
        positionDetail = getIntent().getExtras().getInt(POSITION_NOTIFICATION);
        statusNotification = getIntent().getExtras().getInt(STATUS_NOTIFICATION);

        //title notification
        switch (statusNotification){
            // 0 shows pending, 1 partial and 2 end; any other status leaves tviCantNotif as the
            // layout set it.
            case 0:
                tviCantNotif.setText(getString(R.string.notifcation_pending));
                break;
            case 1:
                tviCantNotif.setText(getString(R.string.notification_partial));
                break;
            case 2:
                tviCantNotif.setText(getString(R.string.notification_end));
                break;
        }

        //load detail notification product
        notification  = getListProductNotification();

        // The count now covers the chosen notification's products: three details show 3 followed
        // by the lowercased productos string.
        tviSizeProduct.setText(notification.size()+" "+getString(R.string.productos).toLowerCase());
        transferDetailAdapter = new TransferDetailAdapter(DetailSummaryTransferActivity.this, notification);
        rviNotificationProduct.setAdapter(transferDetailAdapter);
    }

    /**
     * Must run while notification still holds the incoming list, because it reads the entry at
     * positionDetail; a position outside the list throws.
     */
    private List<NotificationPendiente> getListProductNotification() {
        NotificationPendiente notificationPendiente = notification.get(positionDetail);

        //Agregar productos de la notificacion
        List<NotificationPendiente> listProductNotif = new ArrayList<>();
        // Each detail becomes its own entry that copies the warehouse codes, status, id and number
        // of its notification. A notification with no details yields an empty list.
        for (NotificationPendiente.Detail detail :notificationPendiente.getDetail()){
            NotificationPendiente notifiMapper = new NotificationPendiente();
            notifiMapper.setWarehouseSourceCode(notificationPendiente.getWarehouseSourceCode());
            notifiMapper.setWarehouseOriginCode(notificationPendiente.getWarehouseOriginCode());
            notifiMapper.setStatus(notificationPendiente.getStatus());
            notifiMapper.setId(notificationPendiente.getId());
            notifiMapper.setNumber(notificationPendiente.getNumber());

            NotificationPendiente.Detail detailMapper = new NotificationPendiente.Detail();
            detailMapper.setProductId_details(detail.getProductId_details());
            detailMapper.setQuantity_details(detail.getQuantity_details());
            detailMapper.setStatus(detail.getStatus());

            // The new product carries only the id, code and name of the original product.
            NotificationPendiente.ProductTransf productTransf = new NotificationPendiente.ProductTransf();
            productTransf.setId(detail.getProduct().getId());
            productTransf.setCode(detail.getProduct().getCode());
            productTransf.setName(detail.getProduct().getName());

            detailMapper.setProduct(productTransf);
            // Each entry holds exactly one detail, set through setDetaile.
            notifiMapper.setDetaile(detailMapper);
            listProductNotif.add(notifiMapper);
        }

        return  listProductNotif;
    }


}
