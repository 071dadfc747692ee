/*
 * Shows the client list screen and pages through the customer list as the user scrolls. When
 * InternetConnection reports a connection, loading goes through ClientPresenter with the session
 * user and a per-user Realm; offline, the Realm copy is read directly. The presenter's results
 * come back through the ClientView callbacks successClient and successNextPage. Those callbacks
 * and the scroll listener share currentPage, isLoading, isLastPage and the customers list.
 * onResume resets that state and reloads page one, and the search box filters the in-memory
 * customers list.
 */
package com.project.posandroid.app.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.project.posandroid.MainApplication;
import com.project.posandroid.R;
import com.project.posandroid.app.ui.activity.CreateClientActivity;
import com.project.posandroid.app.ui.activity.DetailSalesCustomerActivity;
import com.project.posandroid.app.ui.activity.LoginActivity;
import com.project.posandroid.app.ui.activity.UpdateClientActivity;
import com.project.posandroid.app.ui.adapter.CustomerAdapter;
import com.project.posandroid.app.ui.core.BaseFragmentWithLogout;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.Client;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.presenter.ClientPresenter;
import com.project.posandroid.utils.InternetConnection;
import com.project.posandroid.utils.PaginationScrollListener;
import com.project.posandroid.view.ClientView;
import com.project.posandroid.view.OnDashboardListener;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: Fragment Cliente
 */
public class ClientFragment extends BaseFragmentWithLogout implements ClientView {

  /**
   * ButterKnife.bind in onCreateView assigns these fields, so they are null before the view exists
   * and after the binding is unbound.
   */
  @BindView(R.id.rviClient)
  RecyclerView rviCustomers;
  @BindView(R.id.llaOpenDrawer)
  View llaOpenDrawer;
  @BindView(R.id.tviSizeClient)
  TextView tviSizeClient;
  @BindView(R.id.tviMessage)
  TextView tviMessage;
  @BindView(R.id.llaConnected)
  View llaConnected;
  @BindView(R.id.llaDisconnected)
  View llaDisconnected;
  @BindView(R.id.fabCreateClients)
  FloatingActionButton fabCreateClients;
  @BindView(R.id.eteSearch)
  EditText eteSearch;
  /**
   * Bundle key under which handleCreateClients passes the value 3 to CreateClientActivity.
   */
  public static final String CREATE_CLIENT = "create_client";
  private static final int PAGE_START = 1;
  private CustomerAdapter adapter;
  private ClientPresenter presenter;
  /**
   * The search filter reads this list, so it must hold every client loaded so far; the first page
   * or the Realm read replaces it, and later pages are appended.
   */
  private List<Client> customers = new ArrayList<>();
  private boolean isLoading = false;
  private boolean isLastPage = false;
  /**
   * Page cap checked by both success callbacks; reaching it, or receiving an empty page, sets
   * isLastPage and stops further loads.
   */
  private int TOTAL_PAGES = 100;
  private int currentPage = PAGE_START;
  private OnDashboardListener mListener;
  private Realm realm;
  private User user;
  /**
   * Touching the list sets this to true and typing sets it to false, so scrolling only fetches
   * more after a touch that follows the last keystroke.
   */
  private boolean isSearch = false;

  public static ClientFragment newInstance() {
    return new ClientFragment();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getArguments();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // The Realm configuration is keyed by user id and warehouse id, so each user and warehouse
    // gets a separate store; an instance left open from an earlier view creation is closed first.
    user = new PreferencesHelper().getUserSession(container.getContext());
    if (realm != null && !realm.isClosed()) {
      realm.close();
    }
    realm = Realm
        .getInstance(MainApplication.getUserRealmConfiguration(user.getId(), user.getIdWarehouse()));
    View rootView = inflater.inflate(R.layout.fragment_client, container, false);
    ButterKnife.bind(this, rootView);
    return rootView;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // initUI must run first because it builds the adapter around the realm opened in onCreateView,
    // which loadFirstPage later fills.
    initUI();
    initPresenter();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Each resume starts from page one with cleared rows; without the clear, reloading would
    // duplicate clients, and onPause detaches the presenter, so it is reattached here.
    currentPage = PAGE_START;
    isLastPage = false;
    isLoading = false;

    if (presenter != null) {
      presenter.attachedView(this);
    }
    if (adapter != null) {
      adapter.clear();
    }
    loadFirstPage();
  }

  @OnClick(R.id.fabCreateClients)
  public void handleCreateClients() {
    Bundle bundle = new Bundle();
    bundle.putInt(CREATE_CLIENT, 3);
    nextData(CreateClientActivity.class, bundle, true);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The adapter shares this same realm, so it must not be used after this point.
    realm.close();
    if (presenter != null) {
      presenter.detachView();
    }
  }

  private void initUI() {
    initStatusBarTranslucent();
    user = new PreferencesHelper().getUserSession(getActivity());
    final LinearLayoutManager linearLayoutManager =
        new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,
            false);
    rviCustomers.setLayoutManager(linearLayoutManager);
    adapter = new CustomerAdapter(getActivity());
    adapter.setClientView(this);
    adapter.setRealm(realm);
    rviCustomers.setItemAnimator(new DefaultItemAnimator());
    rviCustomers.setAdapter(adapter);
    llaOpenDrawer.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        mListener.openDrawer();
      }
    });

    // The listener's isLoading and isLastPage read the fragment's fields, which the success
    // callbacks update.
    rviCustomers.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
      @Override
      protected void loadMoreItems() {
        // Only paginate after the user has touched the list, not while filtering
        if (isSearch) {
          adapter.setVisibilityLoading(true);
          fabCreateClients.setEnabled(false);
          showLoading();
          // isLoading blocks repeat triggers until successNextPage clears it; currentPage is
          // bumped before the one-second delay, so loadNextPage requests the new page, e.g. page 2
          // after the first load.
          isLoading = true;
          currentPage++;
          new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
              loadNextPage();
            }
          }, 1000);
        }
      }

      @Override
      public int getTotalPageCount() {
        return TOTAL_PAGES;
      }

      @Override
      public boolean isLastPage() {
        return isLastPage;
      }

      @Override
      public boolean isLoading() {
        return isLoading;
      }
    });

    rviCustomers.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        isSearch = true;
        // Returning false leaves the touch unconsumed, so the list still scrolls.
        return false;
      }
    });
    eteSearch.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Matching is a case-insensitive substring test on name plus a space plus last sale, so
        // "ana" matches a client named "Ana"; an empty query matches every entry. Only the adapter
        // is replaced, so customers keeps the full set for the next keystroke.
        isSearch = false;
        adapter.setVisibilityLoading(false);
        try {
          List<Client> listClient = new ArrayList<>();
          for (int x = 0; x < customers.size(); x++) {
            if ((customers.get(x).getName() + " " + customers.get(x).getLast_sale()).toUpperCase()
                .contains(s.toString().toUpperCase())) {
              listClient.add(customers.get(x));
            }
          }
          adapter.setCustomers(listClient);
        } catch (Exception e) {
        }
        hideLoading();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
  }

  private void initPresenter() {
    presenter = new ClientPresenter();
    presenter.attachedView(this);
    presenter.setContext(getActivity());
  }

  private void loadFirstPage() {
    if (InternetConnection.checkInternetConnection(getActivity())) {
      // The offline branch fills the adapter at once and leaves the paging state untouched, so no
      // loading footer is added.
      presenter.getListClientDocument(user, realm);
    } else {
      if (realm != null) {
        customers = presenter.getListClientRealm(realm);
        if (customers != null) {
          tviSizeClient.setText(customers.size() + " " + getString(R.string.clients));
        }
        adapter.addAll(customers);
      }
    }
  }

  private void loadNextPage() {
    // currentPage was already incremented in loadMoreItems.
    presenter.getCustomersPagination(user, currentPage, realm);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The host must implement OnDashboardListener, which serves the drawer and the loading
    // overlay; attaching to any other context throws. Clearing it on detach turns showLoading and
    // hideLoading into no-ops.
    if (context instanceof OnDashboardListener) {
      mListener = (OnDashboardListener) context;
    } else {
      throw new RuntimeException(
          context.toString() + " must implement OnFragmentInteractionListener");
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
  public void onPause() {
    super.onPause();
    presenter.detachView();
  }

  @Override
  public void showMessage(String messages) {
    if (getActivity() != null) {
      Toast.makeText(getActivity(), messages, Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public void successClient(Object result) {
    // A non-empty result becomes customers itself, so pages appended in successNextPage grow this
    // same list. After the reset in onResume, currentPage is 1, which is within TOTAL_PAGES, so a
    // footer is added; an empty result instead shows tviMessage.
    List<Client> listClient = (List) result;
    if (listClient.size() > 0) {
      this.customers = listClient;
      adapter.addAll(listClient);
      if (currentPage <= TOTAL_PAGES) {
        adapter.addLoadingFooter();
      } else {
        isLastPage = true;
      }
      tviMessage.setVisibility(View.GONE);
    } else {
      tviMessage.setVisibility(View.VISIBLE);
    }
    tviSizeClient.setText(listClient.size() + " " + getString(R.string.clients));
  }

  @Override
  public void successNextPage(Object result) {
    fabCreateClients.setEnabled(true);
    hideLoading();
    // The footer is removed before appending so it stays the last row, then re-added unless
    // currentPage equals TOTAL_PAGES, e.g. at page 100 isLastPage becomes true with no footer. An
    // empty page removes the footer again and ends paging.
    adapter.removeLoadingFooter();
    isLoading = false;
    List<Client> result1 = ((List<Client>) result);
    customers.addAll(result1);
    adapter.addAll(result1);
    if (currentPage != TOTAL_PAGES) {
      adapter.addLoadingFooter();
    } else {
      isLastPage = true;
    }
    if (result1.isEmpty()) {
      if (currentPage != TOTAL_PAGES) adapter.removeLoadingFooter();
      isLastPage = true;
    }
    // The count shows the accumulated total, not just this page.
    tviSizeClient.setText(customers.size() + " " + getString(R.string.clients));
  }

  @Override
  public void itemSelect(Object result, int options) {
    Client client = (Client) result;
    Bundle bundle = new Bundle();
    // Option 1 opens the sales detail only when connected and otherwise does nothing;
    // Float.valueOf throws NumberFormatException if the total-consume text is not numeric. Any
    // other option opens the update screen.
    if (options == 1) {
      if (InternetConnection.checkInternetConnection(getActivity())) {
        bundle.putSerializable("key_customer", client);
        bundle.putFloat("key_customer_amount", Float.valueOf(client.getTotal_consume()));
        nextData(DetailSalesCustomerActivity.class, bundle, true);
      }
    } else {
      //UPDATE CLIENT
      bundle.putSerializable("customer", client);
      nextData(UpdateClientActivity.class, bundle, true);

    }
  }

  @Override
  public void logoutSession() {
    logoutSessionToken(LoginActivity.class, user);
  }

}
