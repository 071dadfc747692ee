/*
 * Builds a screen with a drawer button, two option spinners and a list of document-type rows.
 * onActivityCreated first runs initUI, which sets the list layout, the drawer button and row taps.
 * It then runs loadData, which fills the day and document-type spinners from string-array
 * resources and populates the list. Every row tap starts ListDocumentActivity, and long presses do
 * nothing. The host activity must implement OnDashboardListener, whose openDrawer the drawer
 * button calls.
 */
package com.project.posandroid.app.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.posandroid.R;
import com.project.posandroid.app.ui.activity.ListDocumentActivity;
import com.project.posandroid.app.ui.adapter.TypeDocumentAdapter;
import com.project.posandroid.app.ui.core.BaseFragment;
import com.project.posandroid.domain.model.TypeDocument;
import com.project.posandroid.utils.RecyclerClickListener;
import com.project.posandroid.utils.RecyclerTouchListener;
import com.project.posandroid.view.OnDashboardListener;

import java.util.ArrayList;
import java.util.List;

public class ConfigurationFragment extends BaseFragment {

    @BindView(R.id.llaOpenDrawer)
    View llaOpenDrawer;

    @BindView(R.id.rviProduct)
    RecyclerView rviProduct;

    @BindView(R.id.spnDay)
    Spinner spnDay;

    /**
     * Bound to the spnTypePayment view id but filled from arrayTypeDocuemnt in loadData.
     */
    @BindView(R.id.spnTypePayment)
    Spinner spnTypeDocumtn;

    private OnDashboardListener mListener;
    /**
     * Backs the row adapter; it starts as an empty list so clear() in loadProduct never meets
     * null.
     */
    private List<TypeDocument> productList = new ArrayList<>();
    private TypeDocumentAdapter productAdapter;

    public static ConfigurationFragment newInstance() {
        return new ConfigurationFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates activity_close_box, which must contain all four bound ids or binding fails.
        View view = inflater.inflate(R.layout.activity_close_box, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initUI();
        loadData();
    }

    private void initUI(){
        initStatusBarTranslucent();
        rviProduct.setLayoutManager(new LinearLayoutManager(getActivity()));
        llaOpenDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.openDrawer();
            }
        });


        // The click ignores position, so every row leads to the same activity; null and true are
        // passed to BaseFragment's nextData as given.
        rviProduct.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), rviProduct, new RecyclerClickListener() {
            @Override
            public void onClick(View view, int position) {
                nextData(ListDocumentActivity.class,null,true);
            }
            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    private void loadData(){

        // Each spinner shows its string array using the platform's simple layouts for the closed
        // and drop-down states.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(), R.array.arrayDay, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnDay.setAdapter(adapter);

        ArrayAdapter<CharSequence> adapterTipo = ArrayAdapter.createFromResource(getActivity(), R.array.arrayTypeDocuemnt, android.R.layout.simple_spinner_item);
        adapterTipo.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnTypeDocumtn.setAdapter(adapterTipo);

        loadProduct();
    }

    private void loadProduct(){
        // Adds five empty TypeDocument rows. productList is a field and is cleared first, so each
        // call leaves exactly five.
        productList.clear();
        productList.add(new TypeDocument());
        productList.add(new TypeDocument());
        productList.add(new TypeDocument());
        productList.add(new TypeDocument());
        productList.add(new TypeDocument());
        productAdapter = new TypeDocumentAdapter(getActivity(),productList);
        rviProduct.setAdapter(productAdapter);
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
}
