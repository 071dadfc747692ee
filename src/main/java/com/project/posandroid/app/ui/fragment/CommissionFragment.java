/*
 * Shows the session user's commissions for a date range together with their sum, using
 * CommissionPresenter, which reports back through the ComissionView callbacks. After the views are
 * bound, onActivityCreated reads the user session, attaches the presenter and requests today's
 * commissions. Later requests use the two dates picked in the date dialogs. Each pick fills a text
 * form, which is sent to the presenter, and a Date form, which is used to check the order of the
 * two dates. successContactUs receives the list, sums the amounts and switches between the list
 * and an empty-state message, while a connectivity listener registered in onResume toggles the
 * connected and disconnected banners.
 */
package com.project.posandroid.app.ui.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.posandroid.MainApplication;
import com.project.posandroid.R;
import com.project.posandroid.app.ui.adapter.CommissionAdapter;
import com.project.posandroid.app.ui.core.BaseFragment;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.Comission;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.presenter.CommissionPresenter;
import com.project.posandroid.utils.CustomDialog;
import com.project.posandroid.utils.InternetConnection;
import com.project.posandroid.utils.NetworkChangeReceiver;
import com.project.posandroid.utils.StringUtils;
import com.project.posandroid.view.ComissionView;
import com.project.posandroid.view.OnDashboardListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Plays three callback roles: ComissionView for presenter results, CustomDialog.OnDialogListener
 * for the detail dialog's buttons, and NetworkChangeReceiver.receiverListener for connectivity
 * changes.
 */
public class CommissionFragment extends BaseFragment implements ComissionView, CustomDialog.OnDialogListener, NetworkChangeReceiver.receiverListener  {

    @BindView(R.id.rviComission)RecyclerView rviComission;
    @BindView(R.id.llaOpenDrawer) View llaOpenDrawer;
    @BindView(R.id.llaConnected) View llaConnected;
    @BindView(R.id.llaDisconnected) View llaDisconnected;
    @BindView(R.id.tviDateInitial)TextView tviDateInitial;
    @BindView(R.id.tviDateEnd)TextView tviDateEnd;
    @BindView(R.id.tviDetail)TextView tviDetail;
    @BindView(R.id.tviTotalCommission)TextView tviTotalCommission;
    @BindView(R.id.tviMessage)TextView tviMessage;

    @BindView(R.id.tviVerComission)
    TextView tviVerComission;

    /**
     * Host activity, set in onAttach and cleared in onDetach; the loading callbacks check it for
     * null so they do nothing while the fragment is detached.
     */
    private OnDashboardListener mListener;
    /**
     * Last list delivered by successContactUs; it is null until the first response, and the
     * adapter built in loadProduct starts from whatever it holds at that moment.
     */
    private List<Comission> comissions;
    private CommissionAdapter adapter;
    private CustomDialog customDialog;
    private Dialog dialog;
    /**
     * Running sum of commission amounts, reset to zero before each summation in successContactUs
     * and filtrarCommission.
     */
    private float total=0;
    private User user;
    private CommissionPresenter presenter;
    /**
     * Dates as yyyy-MM-dd text, sent to the presenter on the Ver tap; both start as today's date
     * and are overwritten by the pickers.
     */
    private String dateInit ,dateEnds;
    /**
     * Parsed forms of the picked dates, used only to compare them. They stay null until the
     * matching picker is used, so the Ver tap refuses to query until both dates have been chosen,
     * whatever dateInit and dateEnds hold.
     */
    private Date dateStart = null;
    private Date dateEnd = null;

    public static CommissionFragment newInstance() {
        return new CommissionFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_commission, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initUI();
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here makes this fragment the application's connectivity listener while it is
        // resumed. Offline, the disconnected banner is shown; online with the disconnected banner
        // still visible from before, the change is replayed as a reconnection so the connected
        // banner replaces it.
        MainApplication.getInstance().setConnectivityListener(this);
        if (!InternetConnection.checkInternetConnection(getActivity())) {
            isDisconnected();
        } else if (llaDisconnected.getVisibility() == View.VISIBLE) {
            onNetworkConnectionChanged(true);
        }
    }

    /**
     * Must run before loadData: it loads the session user whose token and id every presenter call
     * needs, and it creates the customDialog used by the detail tap.
     */
    private void initUI(){
        initStatusBarTranslucent();
        PreferencesHelper preferencesHelper = new PreferencesHelper();
        user= preferencesHelper.getUserSession(getContext());
        customDialog = new CustomDialog(this);
        rviComission.setLayoutManager(new LinearLayoutManager(getContext()));
        llaOpenDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.openDrawer();
            }
        });
    }

    /**
     * The first query uses StringUtils' today-with-hour value for both ends instead of the picker
     * strings; dateInit and dateEnds are still set so they hold a value before any pick.
     * loadProduct runs whether or not the device is online, so the listeners and adapter always
     * exist.
     */
    private void loadData(){
        presenter = new CommissionPresenter();
        presenter.attachedView(this);
        dateInit = StringUtils.getDateToday();
        dateEnds = StringUtils.getDateToday();
        if(InternetConnection.checkInternetConnection(getContext())) {
            presenter.getCommissionsDateStartEnd(user.getTokenDevice(), user.getId(), StringUtils.getDateTodayWithHour(),
                    StringUtils.getDateTodayWithHour());
        }else {
            Toast.makeText(getContext(), getString(R.string.message_no_conexion),Toast.LENGTH_SHORT).show();
        }
        loadProduct();
    }

    /**
     * Wires the two date fields to getDatePicker with slot 1 or 2, the detail link to a
     * commission-rate dialog and the Ver link to the range query, then sets an adapter over the
     * current comissions. successContactUs calls it again, which replaces each listener with an
     * equivalent one.
     */
    private void loadProduct(){
        tviDateInitial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDatePicker(1);
            }
        });

        tviDateEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDatePicker(2);
            }
        });

        tviDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog = customDialog.createCustomDialogCommission("","S/ 10 por cada S/ 1000 de venta ",getActivity(),-1,true,false);
                dialog.show();
            }
        });

        adapter = new CommissionAdapter(getActivity(),comissions);
        rviComission.setAdapter(adapter);
        tviVerComission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in order: both dates must be picked, then start must be strictly
                // before end. Picking the same day for both makes neither before() true, so the
                // last branch asks for different dates.
                if(dateEnd != null && dateStart !=null) {

                    if(dateStart.before(dateEnd)) {

                        if(InternetConnection.checkInternetConnection(getContext())) {
                            presenter.getCommissionsDateStartEnd(user.getTokenDevice(), user.getId(), dateInit,
                                    dateEnds);
                        }else {
                            Toast.makeText(getContext(), getString(R.string.message_no_conexion),Toast.LENGTH_SHORT).show();
                        }
                    }else  if(dateEnd.before(dateStart)){
                        Toast.makeText(getContext(), "Seleccione una fecha inicial menor",Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(getContext(), "Seleccione fechas diferentes",Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(getContext(), "Seleccione fecha de inicial y final",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Attaches a fresh adapter built over the latest comissions so the list shows the response
     * just stored.
     */
    private void loadDataProduct(){
        adapter = new CommissionAdapter(getActivity(),comissions);
        rviComission.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    // pos 1 sets the start date, pos 2 the end date
    private void getDatePicker(final int pos){
        DatePickerDialog mDatePicker;
        // The dialog opens on today's date.
        Calendar mcurrentDate=Calendar.getInstance();
        int mYear=mcurrentDate.get(Calendar.YEAR);
        int mMonth=mcurrentDate.get(Calendar.MONTH);
        int mDay=mcurrentDate.get(Calendar.DAY_OF_MONTH);
        mDatePicker=new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker datepicker, int selectedyear, int mounth, int dayOfMonth) {

                // DatePicker months are zero-based, hence mounth+1; the text is built
                // year-month-day so it parses with the yyyy-MM-dd pattern below. If parsing fails
                // it is only logged: the text field and string already show the new value while
                // the Date field keeps its previous one.
                String date = String.valueOf(selectedyear)+"-"+ StringUtils.monthFormater(mounth+1)+"-"+StringUtils.monthFormater(dayOfMonth);
                SimpleDateFormat formato = new SimpleDateFormat("yyyy-MM-dd");

                switch (pos){
                    case 1:
                        tviDateInitial.setText(date);
                        try {
                            dateInit = date;
                            dateStart  = formato.parse(date);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 2:
                        tviDateEnd.setText(date);
                        try {
                            dateEnds = date;
                            dateEnd = formato.parse(date);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        break;
                    default:
                        break;
                }

            }
        },mYear, mMonth, mDay);
        // The maximum is one second before now, so days after today cannot be selected.
        mDatePicker.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);
        mDatePicker.show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnDashboardListener) {
            mListener = (OnDashboardListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }


    @Override
    public void showLoading() {
        if (mListener != null) {
            mListener.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (mListener != null) {
            mListener.hideLoading();
        }
    }

    @Override
    public void showMessage(String message) {

        if(getActivity() != null) {
            Toast.makeText(getActivity(), message,Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void successContactUs(Object result) {
        // A response that arrives after the fragment has left its activity is dropped.
        if (getActivity() == null) return;
        // result is cast to List<Comission> without a check. Each amount goes through
        // Float.parseFloat, so a non-numeric amount throws NumberFormatException; amounts "12.50"
        // and "7.50" give a total of 20.0, shown with the S/ sign.
        comissions = (List<Comission>)result;
        total = 0.0f;
        for(Comission comission : comissions) {
            total +=Float.parseFloat(comission.getAmount());
        }

        // A non-empty list shows the recycler, hides the message and rebinds listeners and
        // adapter; an empty list goes to noDataDisponible.
        if(comissions.size()>0) {
            Toast.makeText(getContext(), getString(R.string.commissions_found),Toast.LENGTH_SHORT).show();
            tviTotalCommission.setText(StringUtils.formatDecimalWithSign(total,"S/"));
            rviComission.setVisibility(View.VISIBLE);
            tviMessage.setVisibility(View.GONE);
            loadProduct();
            loadDataProduct();
        }else{
            noDataDisponible();
            Toast.makeText(getContext(), getString(R.string.commissions_no_found),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Empty state: hides the list, shows tviMessage and resets the displayed total, leaving the
     * total field as computed.
     */
    private void noDataDisponible(){
        rviComission.setVisibility(View.GONE);
        tviMessage.setVisibility(View.VISIBLE);
        tviTotalCommission.setText("S/ 0.00");
    }

    @Override
    public void onAcceptDialog(int index) {
        dialog.dismiss();
    }

    @Override
    public void onCancelDialog(int index) {
        dialog.dismiss();
    }

    /**
     * Keeps the entries whose date part, the text before the first space of getDateStart, parses
     * strictly after dateStart and strictly before dateEnd, and adds their amounts to total. Both
     * Date fields must be non-null. Entries with an empty date are skipped, and an entry dated the
     * same day as dateStart parses to the same midnight, so before() is false and it is left out.
     */
    private List<Comission> filtrarCommission() {
        List<Comission> listC;
        total = 0.0f;
        listC = new ArrayList<>();
        for(Comission comission : comissions){
            if(!comission.getDateStart().isEmpty()){
                String fecha[] = comission.getDateStart().split(" ");
                SimpleDateFormat formato = new SimpleDateFormat("yyyy-MM-dd");
                Date date = null;

                try {
                    date = formato.parse(fecha[0]);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if (  (dateStart.before(date)) && (date.before(dateEnd)) ) {
                    total += Float.parseFloat(comission.getAmount());
                    listC.add(comission);
                }
            }
        }
        return listC;
    }


    /**
     * isDisconnected and isConnected keep the two banners exclusive: each one shows one banner and
     * hides the other.
     */
    private void isDisconnected() {
        llaDisconnected.setVisibility(View.VISIBLE);
        llaConnected.setVisibility(View.GONE);
    }

    private void isConnected() {
        llaConnected.setVisibility(View.VISIBLE);
        llaDisconnected.setVisibility(View.GONE);
    }

    @OnClick(R.id.imgConnected)
    public void handleConnected() {
        llaConnected.setVisibility(View.GONE);
    }

    @OnClick(R.id.imgDisconnected)
    public void handleDisconnected() {
        llaDisconnected.setVisibility(View.GONE);
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (isConnected) {
           isConnected();
        } else {
            isDisconnected();
        }
    }
}
