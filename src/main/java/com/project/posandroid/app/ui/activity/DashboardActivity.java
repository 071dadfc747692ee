/*
 * Runs the main drawer screen of the point-of-sale app. After ButterKnife binds the views, the
 * roles of the stored session user decide three things: whether the drawer shows the
 * quotation-only menu, the inventory-only menu or the full menu, and which screen opens first.
 * Drawer taps go through onClick, which calls changeFragment with a numeric screen id to replace
 * the fragment in contentFragment. It then calls openSelectNav, optionSelect and selectsubModule
 * to expand one submenu and highlight the chosen header and label. The last sale-type option is
 * kept in PreferencesHelper and replayed by initAfterOpenCash. The activity also shows the licence
 * banner and the terms and promotion overlays, opens the cash desk through DashboardPresenter and
 * logs out in onAcceptDialog.
 */
package com.project.posandroid.app.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.icu.util.Calendar;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.posandroid.MainApplication;
import com.project.posandroid.R;
import com.project.posandroid.app.ui.core.BaseActivity;
import com.project.posandroid.app.ui.fragment.AboutFragment;
import com.project.posandroid.app.ui.fragment.AssistanceFragment;
import com.project.posandroid.app.ui.fragment.ClientFragment;
import com.project.posandroid.app.ui.fragment.CloseBoxFragment;
import com.project.posandroid.app.ui.fragment.CommissionFragment;
import com.project.posandroid.app.ui.fragment.ContactFragment;
import com.project.posandroid.app.ui.fragment.DashboardFragment;
import com.project.posandroid.app.ui.fragment.ExpensesFragment;
import com.project.posandroid.app.ui.fragment.InCountFragment;
import com.project.posandroid.app.ui.fragment.IncomesFragment;
import com.project.posandroid.app.ui.fragment.InventoryFragment;
import com.project.posandroid.app.ui.fragment.NotificationFragment;
import com.project.posandroid.app.ui.fragment.PreSquaredFragment;
import com.project.posandroid.app.ui.fragment.ProductFragment;
import com.project.posandroid.app.ui.fragment.ProductQuotationFragment;
import com.project.posandroid.app.ui.fragment.ProductRequestFragment;
import com.project.posandroid.app.ui.fragment.ProductTransferFragment;
import com.project.posandroid.app.ui.fragment.ProductViewFragment;
import com.project.posandroid.app.ui.fragment.QuotaFragment;
import com.project.posandroid.app.ui.fragment.QuotationFragment;
import com.project.posandroid.app.ui.fragment.RetreatsFragment;
import com.project.posandroid.app.ui.fragment.SaleFastFragment;
import com.project.posandroid.app.ui.fragment.SalesFragment;
import com.project.posandroid.app.ui.fragment.SettingsFragment;
import com.project.posandroid.app.ui.fragment.SummaryTransferFragment;
import com.project.posandroid.app.ui.fragment.SuperSaleFastFragment;
import com.project.posandroid.app.ui.fragment.WholeSaleFragment;
import com.project.posandroid.data.model.ProductRealm;
import com.project.posandroid.data.rest.entity.response.LoginResponse;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.Price;
import com.project.posandroid.domain.model.Role;
import com.project.posandroid.domain.model.SavePassword;
import com.project.posandroid.domain.model.SavePromotion;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.presenter.DashboardPresenter;
import com.project.posandroid.services.ApiClient;
import com.project.posandroid.utils.CustomDialog;
import com.project.posandroid.utils.InternetConnection;
import com.project.posandroid.view.DashboardView;
import com.project.posandroid.view.OnDashboardListener;

import io.realm.Realm;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.commons.io.FileUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The implemented interfaces let DashboardPresenter report loading and cash-desk results and let
 * CustomDialog return button presses. They also route every drawer row registered in initUI to the
 * single onClick below.
 */
public class DashboardActivity extends BaseActivity implements OnDashboardListener, CustomDialog.OnDialogListener, View.OnClickListener, DashboardView, ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Request codes handed to CustomDialog with each confirmation. onAcceptDialog and
     * onCancelDialog switch on them to know which dialog was answered. They differ from -1 and 0,
     * the codes passed for the plain message dialogs and the cash-opening input, whose own
     * listeners ignore the code.
     */
    private static final int INDEX_DIALOG_CLOSE_APP = 10001;
    private static final int INDEX_DIALOG_CLOSE_SESSION = 10002;
    private static final int INDEX_CASH_DESK_OPEN = 10003;

    /**
     * UI
     */
    @BindView(R.id.tviConfiguration)
    TextView tviConfiguration;
    @BindView(R.id.tvConfiguraciones)
    LinearLayout tvConfiguraciones;

    /**************************MENU TITULOS*****************************************************/
    @BindView(R.id.tviModDashboard)
    TextView tviModDashboard;
    @BindView(R.id.tviModSalePos)
    TextView tviModSalePos;
    @BindView(R.id.tviModQuotations)
    TextView tviModQuotations;
    @BindView(R.id.tviModOpenCash)
    TextView tviModOpenCash;

    @BindView(R.id.tviHistory)
    TextView tviHistory;
    @BindView(R.id.tviModCustomers)
    TextView tviModCustomers;
    @BindView(R.id.tviModSales)
    TextView tviModSales;
    @BindView(R.id.tviModCashFlow)
    TextView tviModCashFlow;
    @BindView(R.id.tviModWarehouse)
    TextView tviModWarehouse;
    @BindView(R.id.tviPreSquared)
    TextView tviPreSquared;
    @BindView(R.id.tviModUserTumi)
    TextView tviModUserTumi;
    @BindView(R.id.tviModSupport)
    TextView tviModSupport;
    @BindView(R.id.tviAssistance)
    TextView tviAssistance;

    /************************************************MENU BOTONES***************************************************/
    @BindView(R.id.iviModDashboard)
    ImageView iviModDashboard;
    @BindView(R.id.llaModDashboard)
    View llaModDashboard;

    @BindView(R.id.llaModOpenCash)
    View llaModOpenCash;
    @BindView(R.id.iviModOpenCash)
    ImageView iviModOpenCash;
    @BindView(R.id.iviModSalePos)
    ImageView iviModSalePos;
    @BindView(R.id.llaModSalePos)
    LinearLayout llaModSalePos;

    @BindView(R.id.iviModCustomers)
    ImageView iviModCustomers;
    @BindView(R.id.llaModCustomers)
    View llaModCustomers;

    @BindView(R.id.iviModCashFlow)
    ImageView iviModCashFlow;
    @BindView(R.id.llaModCashFlow)
    View llaModCashFlow;

    @BindView(R.id.iviModWarehouse)
    ImageView iviModWarehouse;
    @BindView(R.id.llaModWarehouse)
    View llaModWarehouse;

    @BindView(R.id.iviModQuotations)
    ImageView iviModQuotations;
    @BindView(R.id.llaModQuotations)
    View llaModQuotations;

    @BindView(R.id.iviPreSquared)
    ImageView iviPreSquared;
    @BindView(R.id.llaPreSquared)
    LinearLayout llaPreSquared;


    @BindView(R.id.iviModSales)
    ImageView iviModSales;
    @BindView(R.id.iviModShowSales)
    ImageView iviModShowSales;
    @BindView(R.id.llaModSales)
    LinearLayout llaModSales;

    /******************************************OPCIONES*********************************************************************************/
    @BindView(R.id.llaRequestProduct)
    LinearLayout llaRequestProduct;
    @BindView(R.id.iviRequestProduct)
    ImageView iviRequestProduct;
    @BindView(R.id.llaCommissions)
    LinearLayout llaCommissions;
    @BindView(R.id.iviCommissions)
    ImageView iviCommissions;
    @BindView(R.id.iviHistory)
    ImageView iviHistory;
    @BindView(R.id.llahistory)
    View llahistory;

    @BindView(R.id.iviModShowQuotations)
    ImageView iviModShowQuotations;
    @BindView(R.id.llaSubModContentQuotation)
    View llaSubModContentQuotation;
    @BindView(R.id.llaSubModCreateQuotation)
    LinearLayout llaSubModCreateQuotation;
    @BindView(R.id.tviSubModCreateQuotation)
    TextView tviSubModCreateQuotation;
    @BindView(R.id.tviSubModQuotationsList)
    TextView tviSubModQuotationsList;
    @BindView(R.id.llaSubModQuotationList)
    LinearLayout llaSubModQuotationList;
    @BindView(R.id.iviModSupport)
    ImageView iviSupport;
    @BindView(R.id.llaModSupport)
    LinearLayout llaModSupport;
    @BindView(R.id.llaModTumiUser)
    LinearLayout llaModTumiUser;
    @BindView(R.id.iviModTumiUser)
    ImageView iviModTumiUser;
    @BindView(R.id.navAssistance)
    View navAssistance;
    @BindView(R.id.iviAssitance)
    ImageView iviAssitance;

    /******************************************MENU TITULOS CONTENEDORES**********************************************************************/
    @BindView(R.id.llaSubModContenSales)
    View llaSubModContenSales;
    @BindView(R.id.iviModShowWarehouse)
    ImageView iviModShowWarehouse;
    @BindView(R.id.llaSubModContentInventory)
    View llaSubModContentInventory;
    @BindView(R.id.iviModShowCashFlow)
    ImageView iviModShowCashFlow;
    @BindView(R.id.llaSubModContentCashFlow)
    View llaSubModContentCashFlow;
    @BindView(R.id.iviModShowCustomers)
    ImageView iviModShowCustomers;
    @BindView(R.id.llaSubModContentCustomers)
    View llaSubModContentCustomers;

    /********************************************SUBMODULOS****************************************************************************/
    @BindView(R.id.tviSubModCreateClient)
    TextView tviSubModCreateClient;
    @BindView(R.id.llaSubModCreateClient)
    View llaSubModCreateClient;
    @BindView(R.id.tviSubModClientList)
    TextView tviSubModClientList;
    @BindView(R.id.llaSubModClientList)
    LinearLayout llaSubModClientList;

    @BindView(R.id.tviSubModSaleList)
    TextView tviSubModSaleList;
    @BindView(R.id.tviSubModSale)
    TextView tviSubModSale;
    @BindView(R.id.tviSubModSaleFuelStation)
    TextView tviSubModSaleFuelStation;
    @BindView(R.id.llaSubModSales)
    LinearLayout llaSubModSales;
    @BindView(R.id.llaSubModSalesFuelStation)
    LinearLayout llaSubModSalesFuelStation;
    @BindView(R.id.llaSubModSalesList)
    LinearLayout llaSubModSalesList;
    @BindView(R.id.tviSubModIncomes)
    TextView tviSubModIncomes;
    @BindView(R.id.llaSubModIncomes)
    LinearLayout llaSubModIncomes;
    @BindView(R.id.tviSubModRetreats)
    TextView tviSubModRetreats;
    @BindView(R.id.llaSubModRetreats)
    LinearLayout llaSubModRetreats;
    @BindView(R.id.tviSubModIncount)
    TextView tviSubModIncount;
    @BindView(R.id.llaSubModInCount)
    LinearLayout llaSubModInCount;
    @BindView(R.id.tviSubModExpenses)
    TextView tviSubModExpenses;
    @BindView(R.id.llaSubModExpenses)
    View llaSubModExpenses;
    @BindView(R.id.tviSubModClosedBox)
    TextView tviSubModClosedBox;
    @BindView(R.id.llaSubModClosedBox)
    LinearLayout llaSubModClosedBox;
    @BindView(R.id.llaSubModWholeSale)
    View llaSubModWholeSale;
    @BindView(R.id.tviSubModWholeSale)
    TextView tviSubModWholeSale;

    @BindView(R.id.tviName)
    TextView tviName;
    @BindView(R.id.tviSubModTransferProduct)
    TextView tviSubModTransferProduct;
    @BindView(R.id.llaSubModTransferProduct)
    LinearLayout llaSubModTransferProduct;
    @BindView(R.id.tviSubModResumeTransfe)
    TextView tviSubModResumeTransfe;
    @BindView(R.id.llaSubModResumeTransfer)
    LinearLayout llaSubModResumeTransfer;
    @BindView(R.id.tviSubModProduct)
    TextView tviSubModProduct;
    @BindView(R.id.llaSubModProduct)
    LinearLayout llaSubModProduct;
    @BindView(R.id.tviSubModProductInventory)
    TextView tviSubModProductInventory;
    @BindView(R.id.tviSubModProductInventoryEntry)
    TextView tviSubModProductInventoryEntry;
    @BindView(R.id.llaSubModProductInventory)
    LinearLayout llaSubModProductInventory;
    @BindView(R.id.llaSubModProductInventoryEntry)
    LinearLayout llaSubModProductInventoryEntry;

    @BindView(R.id.tviSubModNotification)
    TextView tviSubModNotification;
    @BindView(R.id.llaSubmodNotification)
    LinearLayout llaSubmodNotification;
    @BindView(R.id.iviCloseNotification)
    View iviCloseNotification;
    /**
     * The drawer panel that closeDrawer closes after each screen change.
     */
    @BindView(R.id.left_drawer)
    View left_drawer;
    @BindView(R.id.tviRenovation1)
    View tviRenovation1;
    @BindView(R.id.tviRenovation2)
    View tviRenovation2;

    @BindView(R.id.tviSubModSuperSaleFast)
    TextView tviSubModSuperSaleFast;
    @BindView(R.id.llaSubModSuperSaleFast)
    View llaSubModSuperSaleFast;

    @BindView(R.id.tviSubModBarcodeSale)
    TextView tviSubModBarcodeSale;
    @BindView(R.id.llaSubModBarcodeSale)
    View llaSubModBarcodeSale;

    @BindView(R.id.iviChat)
    ImageView iviChat;

    /**********************************************LAYOUT*****************************************************************************/
    @BindView(R.id.llaCloseSession)
    LinearLayout llaCloseSession;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.llaContenedor)
    View rDashboard;
    @BindView(R.id.rLoadData)
    View rLoadData;
    @BindView(R.id.wviTermsAndConditions)
    WebView wviTermsAndConditions;
    @BindView(R.id.incTermsAndConditions)
    View incTermsAndConditions;
    @BindView(R.id.cboAcceptTermsAndConditions)
    CheckBox cboAcceptTermsAndConditions;
    @BindView(R.id.tviAccept)
    View tviAccept;
    @BindView(R.id.tviClosePromotion)
    View tviClosePromotion;

    @BindView(R.id.incPromotion)
    View incPromotion;

    @BindView(R.id.claContentPromotion)
    ConstraintLayout claContentPromotion;
    @BindView(R.id.rlaContentNotificationBackground)
    View rlaContentNotificationBackground;
    @BindView(R.id.tviMessageNotification)
    TextView tviMessageNotification;
    @BindView(R.id.llaContentNotification)
    View llaContentNotification;
    @BindView(R.id.rlayLoading)
    View rlayLoading;

    /****************************************MEMBERS****************************************************************************************/
    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * Id of the screen last passed to changeFragment; -1 means none, so the first call always goes
     * through. A repeat of the same id returns early, which keeps the current fragment instead of
     * stacking a copy.
     */
    private int idFragment = -1;
    /**
     * Last confirmation dialog created through customDialog, for closing the session or the app.
     * onAcceptDialog and onCancelDialog dismiss it after handling the answer.
     */
    private Dialog dialog;
    /**
     * Session user shared by most methods. It is first loaded by validateRol during onCreate and
     * reloaded by validateRolInventario and showOpenCashMessageDialog. It is read by loadData,
     * loadMessagePromotion, the logout step and back handling.
     */
    private User user;
    private SavePassword savePassword;
    private DashboardPresenter dashboardPresenter;
    private CustomDialog customDialog;
    /**
     * Passed to a new ProductFragment under OPEN_CASH_AMOUNT only when it is not 0f; a zero value
     * adds no key to the arguments.
     */
    private float openCashAmount;

    /**
     * Read from the cot extra in initUI: 0 when extras exist without that key, and still -1 when
     * the intent has no extras. Only the value 1 changes how onBackPressed behaves.
     */
    private int cot = -1;
    /**
     * Sale mode copied into each new ProductFragment; the two sales rows set it before calling
     * changeFragment(0).
     */
    private boolean isFuelStation = false;
    /**
     * Latest ProductFragment built by changeFragment(0). It is kept so the sales rows can flip its
     * mode in place and so permission results can be forwarded to it.
     */
    private ProductFragment productFragment;
    private AssistanceFragment assistanceFragment;
    private SavePromotion savePromotion;

    /**
     * The order matters. ButterKnife.bind must come before listMenuForRole, whose role checks load
     * user and click bound rows. mDrawerToggle must exist before initUI registers it as the drawer
     * listener. loadData and loadMessagePromotion read the user that listMenuForRole loaded.
     * FLAG_KEEP_SCREEN_ON keeps the display on while this activity's window is shown.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ButterKnife.bind(this);
        listMenuForRole();
        customDialog = new CustomDialog(this);
        // Both drawer callbacks call invalidateOptionsMenu so the options menu is rebuilt. Opening
        // also hides the keyboard and refreshes the rows that need a connection, the same steps
        // openDrawer runs when the drawer is opened from code.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.open_drawer, R.string.close_drawer) {
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                invalidateOptionsMenu();
            }

            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                invalidateOptionsMenu();
                hideSoftKeyboard();
                optionsMenuVisible();
            }
        };
        initUI();
        loadData();
        loadTermsAndConditions();
        loadMessagePromotion();
    }

    /**
     * Loads the session user into user and reports whether any of its roles has id 15. A null
     * user, a null role list or an empty list gives false. The else branch only resets false
     * before a match, and break stops at the first match, so the result is true whenever any role
     * matches.
     */
    private boolean validateRol() {
        PreferencesHelper preferencesHelper = new PreferencesHelper();
        user = preferencesHelper.getUserSession(this);
        if (user == null || user.getRolesConfig() == null) {
            return false;
        }
        boolean canEmitQuota = false;
        List<Role> roles = user.getRolesConfig();
        for (Role role: roles) {
            if (role.getRolesId() == 15) {
                canEmitQuota = true;
                break;
            } else {
                canEmitQuota = false;
            }
        }
        return canEmitQuota;
    }

    /**
     * Reloads the session user and reports whether any role has id 4. The catch turns a null user
     * or null role list, which would throw in the loop, into false. listMenuForRole asks this only
     * after validateRol returned false, so a user holding both ids gets the quotation menu.
     */
    private boolean validateRolInventario() {
        PreferencesHelper preferencesHelper = new PreferencesHelper();
        user = preferencesHelper.getUserSession(this);
        try {
            List<Role> roles = user.getRolesConfig();
            for (Role role: roles) {
                if (role.getRolesId() == 4) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Picks one of three drawer layouts. Role 15 leaves only the quotations module, with its
     * submenu already expanded, and opens the create-quotation screen. Role 4 leaves only the
     * warehouse module. Anyone else gets the full menu, and initAfterOpenCash chooses the first
     * screen. This runs in onCreate before initUI, so the first screen is opened through direct
     * onClick calls instead of taps.
     */
    private void listMenuForRole() {
        if (validateRol()) {
            llaModDashboard.setVisibility(View.GONE);
            llaModCustomers.setVisibility(View.GONE);
            llaModOpenCash.setVisibility(View.GONE);
            llaModSales.setVisibility(View.GONE);
            llaModCustomers.setVisibility(View.GONE);
            llaModCashFlow.setVisibility(View.GONE);
            llaModWarehouse.setVisibility(View.GONE);
            llaModWarehouse.setVisibility(View.GONE);
            llaModQuotations.setVisibility(View.VISIBLE);
            llaModSalePos.setVisibility(View.GONE);

            llaSubModContentQuotation.setVisibility(View.VISIBLE);

            llaModQuotations.setTag(1);

            // Calls onClick directly, so changeFragment(26) opens the quotation screen and stores
            // 26 as the start option, and the quotations header and label are highlighted as on a
            // tap.
            onClick(llaSubModCreateQuotation);
        } else if (validateRolInventario()) {
            llaModDashboard.setVisibility(View.GONE);
            llaModCustomers.setVisibility(View.GONE);
            llaModOpenCash.setVisibility(View.GONE);
            llaModSales.setVisibility(View.GONE);
            llaModCustomers.setVisibility(View.GONE);
            llaModCashFlow.setVisibility(View.GONE);
            llaModWarehouse.setVisibility(View.VISIBLE);
            llaModQuotations.setVisibility(View.GONE);
            llaSubModContentInventory.setVisibility(View.VISIBLE);
            llaModSalePos.setVisibility(View.GONE);

            // llaSubModContentInventory was made visible just above, so this header click takes
            // the collapse branch in onClick: it hides the submenu and clears the highlighting.
            // The next row click opens its screen. Through openSelectNav and optionSelect, it also
            // expands the inventory submenu again and highlights the warehouse header.
            onClick(llaModWarehouse);
            // With num_fragment 14, for example, this clicks llaSubModProductInventoryEntry and
            // opens screen 14. With no such extra it clicks llaSubModProduct and opens screen 29.
            onClick(inventoryRow(llaSubModProduct));
        } else {
            initAfterOpenCash();
        }
    }

    /**
     * Chooses the first screen for the full menu. The extra num_fragment == 2 opens notifications,
     * 1 and 11 the sales list and the expenses that a dashboard slide opens, 13 and 14 the
     * inventory lists. Otherwise the option stored by changeFragment is replayed as a drawer click: 0 gives
     * fuel-station sales, 16 barcode sale, 26 create quotation, and 17 wholesale. Any other stored
     * value opens no screen.
     */
    public void initAfterOpenCash() {
        // Both this read and inventoryRow default to 0, so a missing extras bundle or missing key
        // falls through to the stored option below.
        int numFragment = 0;
        if (getIntent().getExtras() != null) {
            numFragment = getIntent().getExtras().getInt("num_fragment", 0);
        }
        // For 2 the screen opens without going through a drawer click, so optionSelect is called
        // by hand to highlight the notifications row. No submenu is expanded and no label is
        // styled.
        if (numFragment == 2) {
            changeFragment(numFragment);
            optionSelect(llaSubmodNotification, null, -1, tviSubModNotification);
        } else if (numFragment == 1 || numFragment == 11) {
            changeFragment(numFragment);
        } else if (inventoryRow(null) != null) {
            onClick(inventoryRow(null));
        } else {
            // The product row is highlighted first. A matched stored option then replays a drawer
            // click whose own optionSelect call highlights the sales or quotations header.
            optionSelect(llaSubModProduct, null, -1, tviSubModProduct);
            PreferencesHelper preferencesHelper = new PreferencesHelper();
            int vista = preferencesHelper.getTypOptionMenu(this);
            // Replaying through onClick gives the same result as a tap: the fragment, the drawer
            // highlighting and the expanded submenu. For option 0 it also sets isFuelStation to
            // true before the ProductFragment is built.
            switch (vista) {
                case 0:
                    onClick(llaSubModSalesFuelStation);
                    break;
                case 16:
                    onClick(llaSubModBarcodeSale);
                    break;
                case 26:
                    onClick(llaSubModCreateQuotation);
                    break;
                case 17:
                    onClick(llaSubModWholeSale);
                    break;
            }
        }
    }

    /**
     * The inventory row that ScannerInventoryActivity comes back to (num_fragment 13 or 14, with
     * the scanned products), otherwise the given row.
     */
    private View inventoryRow(View otherwise) {
        // getIntExtra returns 0 when the key or all extras are absent, so only 13 and 14 pick a
        // row. For example, 2 returns otherwise unchanged.
        int numFragment = getIntent().getIntExtra("num_fragment", 0);
        return numFragment == 13 ? llaSubModProductInventory : numFragment == 14 ? llaSubModProductInventoryEntry : otherwise;
    }

    /**
     * Creates the presenter and attaches this activity as its view. It then makes this activity
     * the click listener of each drawer row, so they all reach onClick. The submenu containers
     * themselves get no listener.
     */
    private void initUI() {
        dashboardPresenter = new DashboardPresenter();
        dashboardPresenter.attachedView(this);
        llaModSalePos.setOnClickListener(this);
        llaSubModProduct.setOnClickListener(this);
        llaSubModSales.setOnClickListener(this);
        llaSubModSalesFuelStation.setOnClickListener(this);
        llaSubModSalesList.setOnClickListener(this);
        llaSubmodNotification.setOnClickListener(this);
        llaRequestProduct.setOnClickListener(this);
        llaSubModTransferProduct.setOnClickListener(this);
        llaSubModResumeTransfer.setOnClickListener(this);
        llaSubModClosedBox.setOnClickListener(this);
        llaCommissions.setOnClickListener(this);
        llaSubModClientList.setOnClickListener(this);
        llaSubModQuotationList.setOnClickListener(this);
        llaSubModCreateQuotation.setOnClickListener(this);
        llaModSupport.setOnClickListener(this);
        llaModTumiUser.setOnClickListener(this);
        llaSubModProductInventory.setOnClickListener(this);
        llaSubModProductInventoryEntry.setOnClickListener(this);
        llaSubModIncomes.setOnClickListener(this);
        llaSubModInCount.setOnClickListener(this);
        llaSubModRetreats.setOnClickListener(this);
        llaPreSquared.setOnClickListener(this);
        llaModDashboard.setOnClickListener(this);
        llaModOpenCash.setOnClickListener(this);
        llaModSales.setOnClickListener(this);
        llaModCustomers.setOnClickListener(this);
        llaModQuotations.setOnClickListener(this);
        llaModWarehouse.setOnClickListener(this);
        llahistory.setOnClickListener(this);
        llaSubModCreateClient.setOnClickListener(this);
        llaModCashFlow.setOnClickListener(this);
        llaSubModExpenses.setOnClickListener(this);
        llaSubModBarcodeSale.setOnClickListener(this);
        llaSubModSuperSaleFast.setOnClickListener(this);
        llaSubModWholeSale.setOnClickListener(this);

        //DRAWER LAYOUT
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        navAssistance.setOnClickListener(this);
        // cot keeps -1 when the intent has no extras and becomes 0 when extras exist without the
        // key. Both differ from 1, so back then asks before closing.
        if (getIntent().getExtras() != null)
            cot = getIntent().getExtras().getInt("cot", 0);
        //EVENTOS
        llaCloseSession.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog = customDialog.createCustomDialog(getString(R.string.app_name), getString(R.string.close_session), DashboardActivity.this, INDEX_DIALOG_CLOSE_SESSION, true, true);
                dialog.show();
            }
        });
        // The default close action only hides the licence banner. validateSubscription runs later,
        // from loadData, and replaces this listener with a logout when the licence has expired.
        iviCloseNotification.setOnClickListener(v -> {
            llaContentNotification.setVisibility(View.GONE);
        });
        iviChat.setOnClickListener(v -> {
            nextData(ChatActivity.class, null, true);
        });

    }

    /**
     * Shows the user's name and last name in upper case, then checks the renewal date. It reads
     * user without a null check, so it relies on listMenuForRole having loaded the session user
     * earlier in onCreate.
     */
    private void loadData() {
        String fullName = user.getName() + " " + user.getLastname();
        tviName.setText(fullName.toUpperCase());
        validateSubscription(user.getRenewalDate());
    }

    /**
     * Computes whole days from now until the renewal date and colours the licence banner by band.
     * 16 to 31 days gives green, 8 to 15 yellow, and 1 to 7 orange. 0 or less gives red and the
     * expired text. Above 31 days no band matches and the banner's visibility is not changed here,
     * though its text is still set. android.icu.util.Calendar needs API 24, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void validateSubscription(String rDate) {
        try {
            if (rDate == null || rDate.equals(""))
                llaContentNotification.setVisibility(View.GONE);
            else {
                long days = 0;
                // yyyy-MM-dd is parsed in the default time zone as the midnight that starts that
                // day.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    //Dates to compare
                    Date fDate = format.parse(rDate);
                    Calendar calendar = Calendar.getInstance();
                    // diff runs from the current moment to that midnight, so it is negative for
                    // past dates. The division below by 86,400,000 ms truncates toward zero. A
                    // renewal date two days ahead, checked at 18:00, gives 30 hours and days = 1.
                    // The next day, checked at 18:00, gives 6 hours and days = 0, which already
                    // counts as expired.
                    long diff = (fDate.getTime() - calendar.getTimeInMillis());
                    Log.i("DAYS  ", " " + calendar.getTimeInMillis() + " - " + fDate.getTime());

                    Log.i("DAYS  ", " " + fDate.getTime());
                    //dias
                    days = diff / (24 * 60 * 60 * 1000);
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }
                // If parsing threw, days is still 0 here, so the expired branch below runs.
                Log.i("DAYS  ", " " + days);
                // The three ranges do not overlap, so at most one of these blocks runs; days above
                // 31 match none of them.
                if (days > 15 && days <= 31) {
                    llaContentNotification.setVisibility(View.VISIBLE);
                    rlaContentNotificationBackground.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_round_notification_green));
                }
                if (days > 7 && days <= 15) {
                    llaContentNotification.setVisibility(View.VISIBLE);
                    rlaContentNotificationBackground.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_round_notification_yellow));
                }
                if (days > 0 && days <= 7) {
                    llaContentNotification.setVisibility(View.VISIBLE);
                    rlaContentNotificationBackground.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_round_notification_orange));
                }
                // The text carries the current days value and the warehouse name; Html.fromHtml
                // below renders its bold tags.
                String textMessage = "Estimado usuario, le quedan " + days + " días de vigencia a la licencia de la tienda " + user.getWarWarehousesName() + ". Para renovar y conservar tu información, llámanos al <b>015550100</b> o escríbenos al chat de soporte.";
                if (days <= 0) {
                    textMessage = "Lo sentimos, la licencia de la tienda " + user.getWarWarehousesName() + " ha caducado. Para renovar, llámanos al <b>015550100</b> o escríbenos al chat de soporte.";
                    llaContentNotification.setVisibility(View.VISIBLE);
                    rlaContentNotificationBackground.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_round_notification_red));
                    // With an expired licence, both the close icon and a tap on the banner call
                    // onAcceptDialog with INDEX_DIALOG_CLOSE_SESSION directly. This logs out at
                    // once, with no confirmation step.
                    iviCloseNotification.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onAcceptDialog(INDEX_DIALOG_CLOSE_SESSION);
                        }
                    });
                    llaContentNotification.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onAcceptDialog(INDEX_DIALOG_CLOSE_SESSION);
                        }
                    });
                }
                tviMessageNotification.setText(Html.fromHtml(textMessage));
            }
        } catch (Exception ex) {
            llaContentNotification.setVisibility(View.GONE);
            ex.printStackTrace();
        }
    }

    /**
     * Resets every top-level drawer row listed below to a black background, an unselected icon and
     * a white title. It then highlights the given row in yellow with a black title and sets its
     * icon to the given resource id. id is read only when imageView is non-null, so calls without
     * an icon pass -1. Passing all nulls clears the highlight, as the header collapse branches in
     * onClick do.
     */
    private void optionSelect(LinearLayout linearLayout, ImageView imageView, int id, TextView tvMenu) {
        llaModSalePos.setBackgroundColor(getResources().getColor(R.color.colorBlack));
        llaRequestProduct.setBackgroundColor(getResources().getColor(R.color.colorBlack));
        llaCommissions.setBackgroundColor(getResources().getColor(R.color.colorBlack));
        llaModSupport.setBackgroundColor(getResources().getColor(R.color.colorBlack));
        llaModTumiUser.setBackgroundColor(getResources().getColor(R.color.colorBlack));
        llaPreSquared.setBackgroundColor(getResources().getColor(R.color.colorBlack));
        navAssistance.setBackgroundColor(getResources().getColor(R.color.colorBlack));

        llaModDashboard.setBackgroundColor(getResources().getColor(R.color.colorBlack));
        llaModOpenCash.setBackgroundColor(getResources().getColor(R.color.colorBlack));
        llaModCashFlow.setBackgroundColor(getResources().getColor(R.color.colorBlack));
        llaModSales.setBackgroundColor(getResources().getColor(R.color.colorBlack));
        llaModCustomers.setBackgroundColor(getResources().getColor(R.color.colorBlack));
        llaModQuotations.setBackgroundColor(getResources().getColor(R.color.colorBlack));
        llaModWarehouse.setBackgroundColor(getResources().getColor(R.color.colorBlack));
        llahistory.setBackgroundColor(getResources().getColor(R.color.colorBlack));

        iviModSalePos.setImageResource(R.mipmap.ic_menu_vpos_unselect);
        iviModDashboard.setImageResource(R.mipmap.ic_menu_dashboard_unselect);
        iviModQuotations.setImageResource(R.mipmap.ic_menu_cotizacion_unselect);
        iviModOpenCash.setImageResource(R.mipmap.ic_menu_acaja_unselect);
        iviModSales.setImageResource(R.mipmap.ic_menu_ventas_unselect);
        iviModCustomers.setImageResource(R.mipmap.ic_menu_clientes_unselect);
        iviModCashFlow.setImageResource(R.mipmap.ic_menu_fcaja_unselect);
        iviModWarehouse.setImageResource(R.mipmap.ic_menu_inventario_unselect);
        iviModTumiUser.setImageResource(R.mipmap.ic_menu_tusuario_unselect);
        iviSupport.setImageResource(R.mipmap.ic_menu_soporte_unselect);
        tviModSalePos.setTextColor(getResources().getColor(R.color.colorWhite));

        tviModDashboard.setTextColor(getResources().getColor(R.color.colorWhite));
        tviModQuotations.setTextColor(getResources().getColor(R.color.colorWhite));
        tviModOpenCash.setTextColor(getResources().getColor(R.color.colorWhite));
        tviModSales.setTextColor(getResources().getColor(R.color.colorWhite));
        tviModSales.setTextColor(getResources().getColor(R.color.colorWhite));
        tviModCustomers.setTextColor(getResources().getColor(R.color.colorWhite));
        tviModCashFlow.setTextColor(getResources().getColor(R.color.colorWhite));
        tviModWarehouse.setTextColor(getResources().getColor(R.color.colorWhite));
        tviPreSquared.setTextColor(getResources().getColor(R.color.colorWhite));
        tviHistory.setTextColor(getResources().getColor(R.color.colorWhite));
        tviModUserTumi.setTextColor(getResources().getColor(R.color.colorWhite));
        tviModSupport.setTextColor(getResources().getColor(R.color.colorWhite));
        tviAssistance.setTextColor(getResources().getColor(R.color.colorWhite));
        if (linearLayout != null)
            linearLayout.setBackgroundColor(getResources().getColor(R.color.colorYellowTumi));
        if (tvMenu != null)
            tvMenu.setTextColor(getResources().getColor(R.color.colorBlack));
        if (imageView != null) {
            imageView.setImageResource(id);
        }
    }

    /**
     * Works like an accordion. It collapses all five submenu containers and turns their indicators
     * to the plus icon, then expands the given container and gives its indicator the minus icon.
     * At most one submenu is open afterwards, and (null, null) leaves them all closed.
     */
    private void openSelectNav(LinearLayout linearLayout, ImageView imageView) {
        llaSubModContentInventory.setVisibility(View.GONE);
        llaSubModContentCashFlow.setVisibility(View.GONE);
        llaSubModContentCustomers.setVisibility(View.GONE);
        llaSubModContenSales.setVisibility(View.GONE);
        llaSubModContentQuotation.setVisibility(View.GONE);
        iviModShowWarehouse.setImageResource(R.mipmap.ic_menu_mas);
        iviModShowCashFlow.setImageResource(R.mipmap.ic_menu_mas);
        iviModShowCustomers.setImageResource(R.mipmap.ic_menu_mas);
        iviModShowSales.setImageResource(R.mipmap.ic_menu_mas);
        iviModShowQuotations.setImageResource(R.mipmap.ic_menu_mas);
        if (linearLayout != null)
            linearLayout.setVisibility(View.VISIBLE);
        if (imageView != null) {
            imageView.setImageResource(R.mipmap.ic_menu_menos);
        }
    }

    /**
     * Resets every submodule label to its plain string resource, which drops any underline or bold
     * left by an earlier call. It then underlines and bolds the chosen label over its whole
     * length. The reset must come first because the chosen label is one of those reset and is
     * restyled from its fresh text. Passing null only clears.
     */
    private void selectsubModule(TextView textView) {
        tviSubModCreateQuotation.setText(R.string.sidebar_quotations_create);
        tviSubModQuotationsList.setText(R.string.sidebar_quotations_list);
        tviSubModSaleList.setText(R.string.listado_ventas);
        tviSubModSale.setText(R.string.ventas);
        tviSubModSaleFuelStation.setText(R.string.ventas);
        tviSubModBarcodeSale.setText(R.string.sale_codebar);
        tviSubModSuperSaleFast.setText(R.string.sale_fast);
        tviSubModCreateClient.setText(R.string.create_client);
        tviSubModClientList.setText(R.string.list_clients);
        tviSubModIncomes.setText(R.string.ingresos);
        tviSubModRetreats.setText(R.string.retreats);
        tviSubModIncount.setText(R.string.in_count);
        tviSubModExpenses.setText(R.string.expenses);
        tviSubModClosedBox.setText(R.string.cierre_de_caja);
        tviSubModWholeSale.setText(R.string.text_whole_sale);
        tviSubModProductInventory.setText(R.string.productos_inventario);
        tviSubModProductInventoryEntry.setText(R.string.productos_inventario_entry);
        tviSubModProduct.setText(R.string.productos);
        tviSubModNotification.setText(R.string.notificaciones);
        tviSubModTransferProduct.setText(R.string.transferencia_de_productos);
        tviSubModResumeTransfe.setText(R.string.resume_transfer);
        if (textView != null) {
            SpannableString mitextosubraya = new SpannableString(textView.getText());
            mitextosubraya.setSpan(new UnderlineSpan(), 0, mitextosubraya.length(), 0);
            mitextosubraya.setSpan(new StyleSpan(Typeface.BOLD), 0, mitextosubraya.length(), 0);
            textView.setText(mitextosubraya);
        }
    }

    /**
     * Shows the terms overlay until the user accepts once. The flag lives in the SavePassword
     * object kept in preferences. When it is 0, the overlay is shown and the terms page loads in
     * the WebView with JavaScript, DOM storage and zoom enabled. Accepting stores 1, so later
     * starts hide the overlay.
     */
    private void loadTermsAndConditions() {
        savePassword = new PreferencesHelper().getPassword(this);
        if (savePassword == null)
            savePassword = new SavePassword();
        if (savePassword.getTermsAndConditions() == 0) {
            incTermsAndConditions.setVisibility(View.VISIBLE);
            wviTermsAndConditions.getSettings().setJavaScriptEnabled(true);
            wviTermsAndConditions.getSettings().setAllowContentAccess(true);
            wviTermsAndConditions.getSettings().setAppCacheEnabled(true);
            wviTermsAndConditions.getSettings().setDomStorageEnabled(true);
            wviTermsAndConditions.getSettings().setBuiltInZoomControls(true);
            wviTermsAndConditions.getSettings().setSupportZoom(true);
            wviTermsAndConditions.getSettings().setUseWideViewPort(true);
            wviTermsAndConditions.getSettings().setLoadWithOverviewMode(true);
            wviTermsAndConditions.loadUrl(ApiClient.origin(getString(R.string.url_terms_and_conditions)));
            if (savePassword.getTermsAndConditions() == 1)
                cboAcceptTermsAndConditions.setChecked(true);
            // Accept closes the overlay only when the checkbox is ticked. It then writes the flag
            // back through savePassword so the choice survives restarts. Without the tick, an
            // alert asks the user to accept and the overlay stays.
            tviAccept.setOnClickListener(view -> {
                if (cboAcceptTermsAndConditions.isChecked()) {
                    incTermsAndConditions.setVisibility(View.GONE);
                    savePassword.setTermsAndConditions(1);
                    new PreferencesHelper().savePassword(this, savePassword);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("Debe aceptar los terminos y condiciones");
                    builder.setPositiveButton("Ok", (dialog, which) -> dialog.dismiss());
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
            });
        } else {
            incTermsAndConditions.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the promotion overlay when the user's flag equals 1 and hides it for any other value.
     * The close label and a tap on the content area hide it. The two renovation buttons hand the
     * same web address to whatever app handles ACTION_VIEW for it.
     */
    private void loadMessagePromotion() {
        if (user.getFlagPublicityModal() == 1) {
            incPromotion.setVisibility(View.VISIBLE);
            tviClosePromotion.setOnClickListener(view -> incPromotion.setVisibility(View.GONE));
            claContentPromotion.setOnClickListener(view -> incPromotion.setVisibility(View.GONE));
            tviRenovation1.setOnClickListener(view -> {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://www.pos-renewal.example/renovacion-clientes\n"));
                startActivity(intent);
            });
            tviRenovation2.setOnClickListener(view -> {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://www.pos-renewal.example/renovacion-clientes\n"));
                startActivity(intent);
            });
        } else incPromotion.setVisibility(View.GONE);
    }

    /**
     * Bound by ButterKnife to taps on tvConfiguraciones. It opens settings (id 10) and closes the
     * drawer, but leaves the drawer highlight and submenus as they were.
     */
    @OnClick(R.id.tvConfiguraciones)
    public void openConfigurations() {
        changeFragment(10);
        closeDrawer();
    }

    /**
     * Maps a screen id to a fragment and tag and builds its arguments. It then replaces the
     * fragment in contentFragment with a fade-in and adds the change to the back stack. Id 12
     * starts CreateClientActivity instead. An id with no case creates no fragment, so no
     * transaction runs, though idFragment and the stored option are still updated.
     */
    private void changeFragment(int id) {
        PreferencesHelper preferencesHelper = new PreferencesHelper();
        // A repeat of the current id returns before anything changes, including the stored option;
        // for example, tapping the sales list while it is open does nothing.
        if (id == idFragment)
            return;
        // Every call that opens a new screen first resets the remembered start option to 0. Only
        // cases 16, 17 and 26 overwrite it below, so opening any other screen makes the next
        // launch restore option 0 in initAfterOpenCash.
        preferencesHelper.saveTypOptionMenu(this, 0);
        idFragment = id;
        Fragment fragment = null;
        // Default tag, used by case 0; each other case that builds a fragment sets its own, so
        // every screen sits under a distinct tag.
        String tag = "ProductFragment";
        switch (id) {
            // Builds a new sales fragment with the current isFuelStation. Its arguments are the
            // intent extras, or an empty bundle, plus the opening amount when it is non-zero. It
            // stores option 0 again, matching the reset above.
            case 0:
                productFragment =  ProductFragment.newInstance();
                fragment = productFragment;
                productFragment.isFuelStation = isFuelStation;
                Bundle bundle;
                if (getIntent().getExtras() != null) {
                    bundle = getIntent().getExtras();
                } else {
                    bundle = new Bundle();
                }
                if (openCashAmount != 0f) {
                    bundle.putFloat("OPEN_CASH_AMOUNT", openCashAmount);
                }
                productFragment.setArguments(bundle);
                preferencesHelper.saveTypOptionMenu(this, 0);
                break;
            case 1:
                fragment = SalesFragment.newInstance();
                if (getIntent().getExtras() != null) {
                    fragment.setArguments(getIntent().getExtras());
                }
                // NOT_EMPLOYEE is removed from the intent after the fragment received the extras,
                // so screens built later from getIntent().getExtras() no longer see it. Case 25
                // does the same.
                getIntent().removeExtra("NOT_EMPLOYEE");
                tag = "SalesFragment";
                break;
            case 2://NOTIFICACIONES
                fragment = NotificationFragment.newInstance();
                tag = "NotificationFragment";
                break;
            case 3:
                fragment = ProductRequestFragment.newInstance();
                tag = "ProductRequestFragment";
                break;
            case 4:
                fragment = ProductTransferFragment.newInstance();
                tag = "ProductTransferFragment";
                break;
            case 5:
                fragment = CloseBoxFragment.newInstance();
                tag = "CloseBoxFragment";
                break;
            case 6:
                fragment = CommissionFragment.newInstance();
                tag = "CommissionFragment";
                break;
            case 7:
                fragment = ContactFragment.newInstance();
                tag = "ContactFragment";
                break;
            case 8:
                fragment = ClientFragment.newInstance();
                tag = "ClientFragment";
                break;
            case 9:
                fragment = SummaryTransferFragment.newInstance();
                tag = "SummaryTransferFragment";
                break;
            case 10:
                fragment = SettingsFragment.newInstance();
                tag = "SettingsFragment";
                break;
            case 11:
                fragment = ExpensesFragment.newInstance();
                if (getIntent().getExtras() != null)
                    bundle = getIntent().getExtras();
                else
                    bundle = new Bundle();
                // IN_COUNT_FRAGMENT carries the calling id: 11 here and 20 for InCountFragment. It
                // is added to the intent extras or to a fresh bundle.
                bundle.putInt("IN_COUNT_FRAGMENT", 11);
                fragment.setArguments(bundle);
                tag = "ExpensesFragment";
                break;
            case 12:
                // No fragment is built for this id. Resetting idFragment to -1 lets a later tap on
                // create client start the activity again instead of being taken as a repeat.
                idFragment = -1;
                nextData(CreateClientActivity.class, new Bundle(), true);
                break;
            case 13:
                fragment = InventoryFragment.newInstance(InventoryFragment.TypeInventory.Inventory);
                // Only the scanned codes, the products and ADD_PRODUCT are copied from the intent
                // into a new bundle, plus INVENTORY_TYPE as the enum ordinal. With no extras,
                // ADD_PRODUCT is not put at all. Removing ADD_PRODUCT from the intent afterwards
                // makes the next inventory open in this activity read the default 0.
                bundle = new Bundle();
                if (getIntent().getExtras() != null) {
                    bundle.putSerializable("ARRAY_LIST_CODES", getIntent().getExtras().getSerializable("ARRAY_LIST_CODES"));
                    bundle.putSerializable("ARRAY_LIST_PRODUCTS", getIntent().getExtras().getSerializable("ARRAY_LIST_PRODUCTS"));
                    bundle.putInt("ADD_PRODUCT", getIntent().getExtras().getInt("ADD_PRODUCT"));
                }
                bundle.putInt("INVENTORY_TYPE", InventoryFragment.TypeInventory.Inventory.ordinal());
                fragment.setArguments(bundle);
                getIntent().removeExtra("ADD_PRODUCT");
                tag = InventoryFragment.class.getName();
                break;
            case 14:
                fragment = InventoryFragment.newInstance(InventoryFragment.TypeInventory.EntryProducts);
                bundle = new Bundle();
                if (getIntent().getExtras() != null) {
                    bundle.putSerializable("ARRAY_LIST_CODES", getIntent().getExtras().getSerializable("ARRAY_LIST_CODES"));
                    bundle.putSerializable("ARRAY_LIST_PRODUCTS", getIntent().getExtras().getSerializable("ARRAY_LIST_PRODUCTS"));
                    bundle.putInt("ADD_PRODUCT", getIntent().getExtras().getInt("ADD_PRODUCT"));
                }
                bundle.putInt("INVENTORY_TYPE", InventoryFragment.TypeInventory.EntryProducts.ordinal());
                fragment.setArguments(bundle);
                getIntent().removeExtra("ADD_PRODUCT");
                // The entry list gets its own tag, the class name plus Entry, so it is told apart
                // from the plain inventory list that uses the same fragment class.
                tag = InventoryFragment.class.getName() + "Entry";
                break;
            case 15:
                fragment = DashboardFragment.newInstance();
                tag = "DashboardFragment";
                break;
            case 16:
                fragment = SaleFastFragment.newInstance();
                preferencesHelper.saveTypOptionMenu(this, 16);
                tag = "SaleFastFragment";
                break;
            case 17:
                fragment = WholeSaleFragment.newInstance();
                preferencesHelper.saveTypOptionMenu(this, 17);
                tag = "WholeSaleFragment";
                break;
            case 18:
                fragment = QuotaFragment.newInstance();
                tag = "QuotaFragment";
                break;
            case 19: {
                fragment = IncomesFragment.newInstance();
                bundle = getIntent().getExtras();
                if (bundle != null) {
                    fragment.setArguments(bundle);
                }
                tag = "IncomesFragment";
                break;
            }
            case 20: {
                fragment = InCountFragment.newInstance();
                Bundle bundle2;
                if (getIntent().getExtras() != null)
                    bundle2 = getIntent().getExtras();
                else
                    bundle2 = new Bundle();
                bundle2.putInt("IN_COUNT_FRAGMENT", 20);
                fragment.setArguments(bundle2);
                tag = "InCountFragment";
                break;
            }
            case 21: {
                fragment = RetreatsFragment.newInstance();
                Bundle bundle1 = getIntent().getExtras();
                if (bundle1 != null) {
                    fragment.setArguments(bundle1);
                }
                tag = "RetreatsFragment";
                break;
            }
            case 22: {
                fragment = PreSquaredFragment.newInstance();
                Bundle bundle1 = getIntent().getExtras();
                if (bundle1 != null) {
                    fragment.setArguments(bundle1);
                }
                tag = "PreSquaredFragment";
                break;
            }
            case 23: {
                fragment = AboutFragment.newInstance();
                tag = "AboutFragment";
                break;
            }
            case 24: {
                fragment = SuperSaleFastFragment.newInstance();
                tag = "SuperSaleFastFragment";
                break;
            }
            case 25: {
                fragment = QuotationFragment.newInstance();
                Bundle bundle1 = getIntent().getExtras();
                if (bundle1 != null) {
                    fragment.setArguments(bundle1);
                }
                getIntent().removeExtra("NOT_EMPLOYEE");
                tag = "QuotationFragment";
                break;
            }
            case 26: {
                System.out.println("MENSAJE AQUI: case 26");
                fragment = ProductQuotationFragment.newInstance();
                fragment.setArguments((getIntent().getExtras() != null) ? getIntent().getExtras() : new Bundle());
                preferencesHelper.saveTypOptionMenu(this, 26);
                tag = "ProductQuotationFragment";
                break;
            }
            case 27: {
                assistanceFragment = AssistanceFragment.newInstance();
                fragment = assistanceFragment;
                tag = "AssistanceFragment";
                break;
            }
            case 29: {
                fragment = ProductViewFragment.newInstance();
                tag = "ProductViewFragment";
                break;
            }
        }
        // fragment stays null for id 12 and for any unmatched id, so no transaction runs. Each
        // replace is pushed onto the back stack with no name.
        if (fragment != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.setCustomAnimations(android.R.anim.fade_in, 0)
                    .replace(R.id.contentFragment, fragment, tag)
                    .addToBackStack(null)
                    .commit();
        }
    }

    /**
     * Hides the keyboard only when some view has focus, using that view's window token; with no
     * focus no call is made.
     */
    public void hideSoftKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager input = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            input.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void openTermsAndConditions() {
        incTermsAndConditions.setVisibility(View.VISIBLE);
    }

    /**
     * syncState after restore aligns the drawer indicator with whether the drawer is open.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mDrawerToggle.syncState();
    }

    /**
     * Forwards the new configuration to the toggle so its indicator is rebuilt for it.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Lets the drawer toggle consume taps on the home icon first; any other item falls to the
     * default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the left drawer from code and repeats the steps of the toggle's onDrawerOpened: hide
     * the keyboard and refresh the rows that depend on a connection.
     */
    @Override
    public void openDrawer() {
        mDrawerLayout.openDrawer(Gravity.LEFT);
        hideSoftKeyboard();
        optionsMenuVisible();
    }

    /**
     * Hides the notifications, transfer summary, product transfer and expenses rows while offline
     * and shows them again when online. The check runs each time the drawer opens, so visibility
     * follows the connection at that moment rather than at start-up.
     */
    private void optionsMenuVisible() {
        if (!InternetConnection.checkInternetConnection(this)) {
            llaSubmodNotification.setVisibility(View.GONE);
            llaSubModResumeTransfer.setVisibility(View.GONE);
            llaSubModTransferProduct.setVisibility(View.GONE);
            llaSubModExpenses.setVisibility(View.GONE);
        } else {
            llaSubmodNotification.setVisibility(View.VISIBLE);
            llaSubModResumeTransfer.setVisibility(View.VISIBLE);
            llaSubModTransferProduct.setVisibility(View.VISIBLE);
            llaSubModExpenses.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The loading callbacks toggle three layers: rlayLoading, rLoadData and the dashboard content
     * rDashboard. showLoading shows the spinner and hides the data-load layer. hideLoading and
     * showHideSync hide both and show the dashboard. showLoadingSync shows the data-load layer in
     * place of the dashboard.
     */
    @Override
    public void showLoading() {
        rlayLoading.setVisibility(View.VISIBLE);
        rLoadData.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        rlayLoading.setVisibility(View.GONE);
        rLoadData.setVisibility(View.GONE);
        rDashboard.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(String message) {
        // No dialog is shown once the activity is finishing. The dialog gets its own no-op
        // listener and index -1, so dismissing it never reaches this activity's onAcceptDialog or
        // onCancelDialog.
        if (!isFinishing()) {
            CustomDialog.OnDialogListener onDialogListener = new CustomDialog.OnDialogListener() {
                @Override
                public void onAcceptDialog(int index) {
                }

                @Override
                public void onCancelDialog(int index) {

                }
            };
            CustomDialog customDialog = new CustomDialog(onDialogListener);
            customDialog.createCustomDialog("", message, this, -1, true, false).show();
        }
    }

    /**
     * Records in preferences that the cash desk is open, so showOpenCashMessageDialog shows the
     * already-opened notice instead of asking for an amount. It then confirms the opening to the
     * user.
     */
    @Override
    public void sendCashDeskOpenSuccessful() {
        PreferencesHelper preferencesHelper = new PreferencesHelper();
        preferencesHelper.saveOpenCashState(this, true);
        showMessage("Se aperturó la caja exitosamente.");
    }

    @Override
    public void showLoadingSync() {
        rLoadData.setVisibility(View.VISIBLE);
        rDashboard.setVisibility(View.GONE);
    }

    @Override
    public void showHideSync() {
        rDashboard.setVisibility(View.VISIBLE);
        rlayLoading.setVisibility(View.GONE);
        rLoadData.setVisibility(View.GONE);
    }

    /**
     * Opens the sales list (id 1) and puts the drawer in the same state as a tap on the sales list
     * row: the sales submenu open, the sales header highlighted and the list label underlined.
     */
    @Override
    public void navigateListSales() {
        changeFragment(1);
        closeDrawer();
        openSelectNav((LinearLayout) llaSubModContenSales, iviModShowSales);
        optionSelect(llaModSales, iviModSales, R.mipmap.ic_menu_ventas_select, tviModSales);
        selectsubModule(tviSubModSaleList);
    }

    @Override
    public void closeDrawer() {
        mDrawerLayout.closeDrawer(left_drawer);
    }

    /**
     * Handles accepted confirmations by request code. Close session wipes local data before going
     * to login. It deletes every ProductRealm row in the Realm chosen by user id and warehouse,
     * removes the cache directory, and clears the session, sync date and merchandise total. The
     * server token delete is sent last and its result is ignored. Its token comes from the
     * in-memory user, so clearing the stored session first does not affect it.
     */
    @Override
    public void onAcceptDialog(int index) {
        switch (index) {
            case INDEX_DIALOG_CLOSE_SESSION:
                // executeTransaction commits the delete, or cancels it if the block throws; the
                // instance is closed right after because each getInstance must be paired with a
                // close.
                Realm realm = Realm.getInstance(MainApplication.getUserRealmConfiguration(user.getId(), user.getIdWarehouse()));
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(@NonNull Realm realm) {
                        realm.delete(ProductRealm.class);
                    }
                });
                realm.close();
                FileUtils.deleteQuietly(getCacheDir());
                new PreferencesHelper().clearSession(this);
                new PreferencesHelper().clearDateSync(this);
                new PreferencesHelper().clearTotalMercancia(this);
                // Login is opened before the token request is enqueued; the request runs
                // asynchronously, so navigation does not wait for the server.
                nextDataClearActivity(LoginActivity.class, null, false);
                ApiClient.getPosAndroidInterface(user.getTokenDevice()).deleteJWT().enqueue(new Callback<LoginResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<LoginResponse> call, @NonNull Response<LoginResponse> response) {

                    }

                    @Override
                    public void onFailure(@NonNull Call<LoginResponse> call, @NonNull Throwable t) {

                    }
                });
                break;
            case INDEX_DIALOG_CLOSE_APP:
                finish();
                break;
        }
        // dialog can be null when no confirmation was created, for example when the
        // expired-licence banner calls this method directly.
        if (dialog != null)
            dialog.dismiss();
    }

    /**
     * Cancelling a dialog with INDEX_CASH_DESK_OPEN logs out through logoutSessionToken; other
     * codes only dismiss the dialog.
     */
    @Override
    public void onCancelDialog(int index) {
        if (index == INDEX_CASH_DESK_OPEN) {
            logoutSessionToken(LoginActivity.class, user);
        }
        dialog.dismiss();
    }

    /**
     * A single handler for all drawer rows, switched on the view id. Header rows toggle their
     * submenu. Leaf rows follow one pattern: changeFragment with the screen id, closeDrawer,
     * expand the parent submenu with openSelectNav, highlight the parent header with optionSelect,
     * and style the row label with selectsubModule. Rows without a submenu pass nulls to collapse
     * everything.
     */
    @Override
    public void onClick(View v) {
        // Views also arrive from direct calls in code, not only taps; a null view is ignored.
        if (v == null)
            return;
        switch (v.getId()) {
            case R.id.llaModDashboard:
                changeFragment(15);
                closeDrawer();
                optionSelect((LinearLayout) llaModDashboard, iviModDashboard, R.mipmap.ic_menu_dashboard_select, tviModDashboard);
                openSelectNav(null, null);
                selectsubModule( null);
                break;
            case R.id.llaModSales:
                // Header toggle. When the sales submenu is closed, it opens, closing any other,
                // and the header is highlighted. When it is open, it closes and the highlighting
                // is cleared. The other module headers below work the same way.
                if (llaSubModContenSales.getVisibility() == View.GONE) {
                    openSelectNav((LinearLayout) llaSubModContenSales, iviModShowSales);
                    optionSelect(llaModSales, iviModSales, R.mipmap.ic_menu_ventas_select, tviModSales);
                } else {
                    llaSubModContenSales.setVisibility(View.GONE);
                    iviModShowSales.setImageResource(R.mipmap.ic_menu_mas);
                    optionSelect(null, null, -1, null);
                }
                break;
            // Opening the cash desk shows a dialog rather than a screen, so idFragment and the
            // drawer highlight stay unchanged.
            case R.id.llaModOpenCash:
                showOpenCashMessageDialog();
                closeDrawer();
                break;
            case R.id.llaModQuotations:
                if (llaSubModContentQuotation.getVisibility() == View.GONE) {
                    optionSelect((LinearLayout) llaModQuotations, iviModQuotations, R.mipmap.ic_menu_cotizacion_select, tviModQuotations);
                    openSelectNav((LinearLayout) llaSubModContentQuotation, iviModShowQuotations);
                } else {
                    llaSubModContentQuotation.setVisibility(View.GONE);
                    iviModShowQuotations.setImageResource(R.mipmap.ic_menu_mas);
                    optionSelect(null, null, -1, null);
                }
                break;
            case R.id.llaModCustomers:
                if (llaSubModContentCustomers.getVisibility() == View.GONE) {
                    openSelectNav((LinearLayout) llaSubModContentCustomers, iviModShowCustomers);
                    optionSelect((LinearLayout) llaModCustomers, iviModCustomers, R.mipmap.ic_menu_clientes_select, tviModCustomers);
                } else {
                    llaSubModContentCustomers.setVisibility(View.GONE);
                    iviModShowCustomers.setImageResource(R.mipmap.ic_menu_mas);
                    optionSelect(null, null, -1, null);
                }
                break;
            case R.id.llaModCashFlow:
                if (llaSubModContentCashFlow.getVisibility() == View.GONE) {
                    openSelectNav((LinearLayout) llaSubModContentCashFlow, iviModShowCashFlow);
                    optionSelect((LinearLayout) llaModCashFlow, iviModCashFlow, R.mipmap.ic_menu_acaja_select, tviModCashFlow);
                } else {
                    llaSubModContentCashFlow.setVisibility(View.GONE);
                    iviModShowCashFlow.setImageResource(R.mipmap.ic_menu_mas);
                    optionSelect(null, null, -1, null);
                }
                break;
            case R.id.llaModWarehouse:
                if (llaSubModContentInventory.getVisibility() == View.GONE) {
                    openSelectNav((LinearLayout) llaSubModContentInventory, iviModShowWarehouse);
                    optionSelect((LinearLayout) llaModWarehouse, iviModWarehouse, R.mipmap.ic_menu_inventario_select, tviModWarehouse);
                } else {
                    llaSubModContentInventory.setVisibility(View.GONE);
                    iviModShowWarehouse.setImageResource(R.mipmap.ic_menu_mas);
                    optionSelect(null, null, -1, null);
                }
                break;

            case R.id.llaModSalePos:
                changeFragment(28);
                closeDrawer();
                optionSelect(llaModSalePos, iviModSalePos, R.mipmap.ic_menu_vpos_select, tviModSalePos);
                openSelectNav(null, null);
                selectsubModule(null);
                break;
            case R.id.llaSubModSales:
                // The flag is also set on the existing ProductFragment because changeFragment(0)
                // returns early when sales is already the current screen. For example, switching
                // from fuel-station sales to plain sales keeps the same fragment instance and only
                // sets its isFuelStation to false. From any other screen, a new ProductFragment is
                // built with the flag.
                isFuelStation = false;
                if (productFragment != null)  productFragment.isFuelStation = false;
                changeFragment(0);
                closeDrawer();
                openSelectNav((LinearLayout) llaSubModContenSales, iviModShowSales);
                optionSelect(llaModSales, iviModSales, R.mipmap.ic_menu_ventas_select, tviModSales);
                selectsubModule(tviSubModSale);
                break;
            // Same as the plain sales row but with isFuelStation true. Both rows open screen 0 and
            // differ only in this flag and the underlined label.
            case R.id.llaSubModSalesFuelStation:
                isFuelStation = true;
                if (productFragment != null)  productFragment.isFuelStation = true;
                changeFragment(0);
                closeDrawer();
                openSelectNav((LinearLayout) llaSubModContenSales, iviModShowSales);
                optionSelect(llaModSales, iviModSales, R.mipmap.ic_menu_ventas_select, tviModSales);
                selectsubModule(tviSubModSaleFuelStation);
                break;
            case R.id.llaSubModWholeSale:
                changeFragment(17);
                closeDrawer();
                openSelectNav((LinearLayout) llaSubModContenSales, iviModShowSales);
                optionSelect(llaModSales, iviModSales, R.mipmap.ic_menu_ventas_select, tviModSales);
                selectsubModule(tviSubModWholeSale);
                break;
            case R.id.llaSubModSalesList:
                changeFragment(1);
                closeDrawer();
                openSelectNav((LinearLayout) llaSubModContenSales, iviModShowSales);
                optionSelect(llaModSales, iviModSales, R.mipmap.ic_menu_ventas_select, tviModSales);
                selectsubModule(tviSubModSaleList);
                break;
            case R.id.llaModSupport:
                changeFragment(7);
                closeDrawer();
                optionSelect(llaModSupport, iviSupport, R.mipmap.ic_menu_soporte_select, tviModSupport);
                openSelectNav(null, null);
                selectsubModule(null);
                break;
            case R.id.llaModTumiUser:
                changeFragment(23);
                closeDrawer();
                optionSelect(llaModTumiUser, iviModTumiUser, R.mipmap.ic_menu_tusuario_select, tviModUserTumi);
                openSelectNav(null, null);
                selectsubModule(null);
                break;
            case R.id.llaRequestProduct:
                changeFragment(3);
                closeDrawer();
                optionSelect(llaRequestProduct, null, -1, null);
                openSelectNav(null, null);
                selectsubModule(null);
                break;
            case R.id.llaCommissions:
                changeFragment(6);
                closeDrawer();
                optionSelect(llaCommissions, null, -1, null);
                openSelectNav(null, null);
                selectsubModule(null);
                break;
            case R.id.llaPreSquared:
                changeFragment(22);
                closeDrawer();
                optionSelect(llaPreSquared, null, -1, tviPreSquared);
                openSelectNav(null, null);
                selectsubModule(null);
                break;
            case R.id.llahistory:
                changeFragment(18);
                closeDrawer();
                optionSelect((LinearLayout) llahistory, null, -1, tviHistory);
                openSelectNav(null, null);
                selectsubModule(null);
                break;
            case R.id.navAssistance:
                changeFragment(27);
                closeDrawer();
                optionSelect((LinearLayout) navAssistance, null, -1, tviAssistance);
                openSelectNav(null, null);
                selectsubModule(null);
                break;
            // Notifications, transfers and the transfer summary sit in the warehouse submenu, so
            // they expand and highlight that section.
            case R.id.llaSubmodNotification:
                changeFragment(2);
                closeDrawer();
                openSelectNav((LinearLayout) llaSubModContentInventory, iviModShowWarehouse);
                optionSelect((LinearLayout) llaModWarehouse, iviModWarehouse, R.mipmap.ic_menu_inventario_select, tviModWarehouse);
                selectsubModule(tviSubModNotification);
                break;
            case R.id.llaSubModResumeTransfer:
                changeFragment(9);
                closeDrawer();
                openSelectNav((LinearLayout) llaSubModContentInventory, iviModShowWarehouse);
                optionSelect((LinearLayout) llaModWarehouse, iviModWarehouse, R.mipmap.ic_menu_inventario_select, tviModWarehouse);
                selectsubModule(tviSubModResumeTransfe);
                break;
            case R.id.llaSubModTransferProduct:
                changeFragment(4);
                closeDrawer();
                openSelectNav((LinearLayout) llaSubModContentInventory, iviModShowWarehouse);
                optionSelect((LinearLayout) llaModWarehouse, iviModWarehouse, R.mipmap.ic_menu_inventario_select, tviModWarehouse);
                selectsubModule(tviSubModTransferProduct);
                break;
            case R.id.llaSubModClientList:
                changeFragment(8);
                closeDrawer();
                openSelectNav((LinearLayout) llaSubModContentCustomers, iviModShowCustomers);
                optionSelect((LinearLayout) llaModCustomers, iviModCustomers, R.mipmap.ic_menu_clientes_select, tviModCustomers);
                selectsubModule(tviSubModClientList);
                break;
            // Create client starts an activity through changeFragment(12) instead of a fragment,
            // yet the drawer still marks the customers section and label.
            case R.id.llaSubModCreateClient:
                changeFragment(12);
                closeDrawer();
                openSelectNav((LinearLayout) llaSubModContentCustomers, iviModShowCustomers);
                optionSelect((LinearLayout) llaModCustomers, iviModCustomers, R.mipmap.ic_menu_clientes_select, tviModCustomers);
                selectsubModule(tviSubModCreateClient);
                break;
            case R.id.llaSubModClosedBox:
                changeFragment(5);
                closeDrawer();
                openSelectNav((LinearLayout) llaSubModContentCashFlow, iviModShowCashFlow);
                optionSelect((LinearLayout) llaModCashFlow, iviModCashFlow, R.mipmap.ic_menu_acaja_select, tviModCashFlow);
                selectsubModule(tviSubModClosedBox);
                break;
            case R.id.llaSubModIncomes:
                changeFragment(19);
                closeDrawer();
                openSelectNav((LinearLayout) llaSubModContentCashFlow, iviModShowCashFlow);
                optionSelect((LinearLayout) llaModCashFlow, iviModCashFlow, R.mipmap.ic_menu_acaja_select, tviModCashFlow);
                selectsubModule( tviSubModIncomes);
                break;
            case R.id.llaSubModRetreats:
                changeFragment(21);
                closeDrawer();
                openSelectNav((LinearLayout) llaSubModContentCashFlow, iviModShowCashFlow);
                optionSelect((LinearLayout) llaModCashFlow, iviModCashFlow, R.mipmap.ic_menu_acaja_select, tviModCashFlow);
                selectsubModule( tviSubModRetreats);
                break;
            case R.id.llaSubModExpenses:
                changeFragment(11);
                closeDrawer();
                openSelectNav((LinearLayout) llaSubModContentCashFlow, iviModShowCashFlow);
                optionSelect((LinearLayout) llaModCashFlow, iviModCashFlow, R.mipmap.ic_menu_acaja_select, tviModCashFlow);
                selectsubModule( tviSubModExpenses);
                break;
            case R.id.llaSubModInCount:
                changeFragment(20);
                closeDrawer();
                openSelectNav((LinearLayout) llaSubModContentCashFlow, iviModShowCashFlow);
                optionSelect((LinearLayout) llaModCashFlow, iviModCashFlow, R.mipmap.ic_menu_acaja_select, tviModCashFlow);
                selectsubModule( tviSubModIncount);
                break;
            case R.id.llaSubModProduct:
                changeFragment(29);
                closeDrawer();
                openSelectNav((LinearLayout) llaSubModContentInventory, iviModShowWarehouse);
                optionSelect((LinearLayout) llaModWarehouse, iviModWarehouse, R.mipmap.ic_menu_inventario_select, tviModWarehouse);
                selectsubModule(tviSubModProduct);
                break;
            case R.id.llaSubModProductInventory:
                changeFragment(13);
                closeDrawer();
                openSelectNav((LinearLayout) llaSubModContentInventory, iviModShowWarehouse);
                optionSelect((LinearLayout) llaModWarehouse, iviModWarehouse, R.mipmap.ic_menu_inventario_select, tviModWarehouse);
                selectsubModule(tviSubModProductInventory);
                break;
            case R.id.llaSubModProductInventoryEntry:
                changeFragment(14);
                closeDrawer();
                openSelectNav((LinearLayout) llaSubModContentInventory, iviModShowWarehouse);
                optionSelect((LinearLayout) llaModWarehouse, iviModWarehouse, R.mipmap.ic_menu_inventario_select, tviModWarehouse);
                selectsubModule(tviSubModProductInventoryEntry);
                break;
            //COTIZACIONES
            case R.id.llaSubModCreateQuotation:
                changeFragment(26);
                closeDrawer();
                optionSelect((LinearLayout) llaModQuotations, iviModQuotations, R.mipmap.ic_menu_cotizacion_select, tviModQuotations);
                openSelectNav((LinearLayout) llaSubModContentQuotation, iviModShowQuotations);
                selectsubModule(tviSubModCreateQuotation);
                break;
            case R.id.llaSubModQuotationList:
                changeFragment(25);
                closeDrawer();
                optionSelect((LinearLayout) llaModQuotations, iviModQuotations, R.mipmap.ic_menu_cotizacion_select, tviModQuotations);
                openSelectNav((LinearLayout) llaSubModContentQuotation, iviModShowQuotations);
                selectsubModule(tviSubModQuotationsList);
                break;
            case R.id.llaSubModSuperSaleFast:
                changeFragment(24);
                closeDrawer();
                openSelectNav((LinearLayout) llaSubModContenSales, iviModShowSales);
                optionSelect(llaModSales, iviModSales, R.mipmap.ic_menu_ventas_select, tviModSales);
                selectsubModule(tviSubModSuperSaleFast);
                break;
            case R.id.llaSubModBarcodeSale:
                changeFragment(16);
                closeDrawer();
                openSelectNav((LinearLayout) llaSubModContenSales, iviModShowSales);
                optionSelect(llaModSales, iviModSales, R.mipmap.ic_menu_ventas_select, tviModSales);
                selectsubModule(tviSubModBarcodeSale);
                break;
        }
    }

    /**
     * super is not called, so the back key never pops the fragment back stack. With cot equal to
     * 1, the activity clears the user's product list, saves the session and finishes at once.
     * Otherwise it asks before closing the app, and accepting ends the activity in onAcceptDialog.
     */
    @Override
    public void onBackPressed() {
        if (cot == 1) {
            user.getProductList().clear();
            new PreferencesHelper().saveUserSession(this, user);
            finish();
        } else {
            dialog = customDialog.createCustomDialog("", getString(R.string.message_close_app), this, INDEX_DIALOG_CLOSE_APP, true, true);
            dialog.show();
        }
    }

    /**
     * If the open state saved by sendCashDeskOpenSuccessful is set, tells the user the cash desk
     * is already open. Otherwise it asks for the opening amount in the currency of the user's
     * default price. Currency PEN, compared ignoring case, is named SOLES in the message, and any
     * other code DOLARES. The parsed amount and the raw currency code go to sendCashDeskOpen
     * together with the device token.
     */
    @Override
    public void showOpenCashMessageDialog() {
        PreferencesHelper preferencesHelper = new PreferencesHelper();
        if (preferencesHelper.getOpenCashState(this)) {
            CustomDialog.OnDialogListener onDialogListener = new CustomDialog.OnDialogListener() {
                @Override
                public void onAcceptDialog(int index) {
                }

                @Override
                public void onCancelDialog(int index) {
                }
            };
            CustomDialog customDialog = new CustomDialog(onDialogListener);
            customDialog.createCustomDialog("", "La caja ya fue aperturada.", this, -1, true, false).show();
        } else {
            // Reloads user from preferences so the default price comes from the stored session.
            user = preferencesHelper.getUserSession(this);
            Price price = user.getPriceDefault();
            String message = String.format("Va a aperturar su caja con la siguiente moneda: %s. Para continuar introduzca el monto de la apertura.", price.getCurrency().equalsIgnoreCase("PEN") ? "SOLES" : "DOLARES");
            CustomDialog.OnDialogObjectListener onDialogObjectListener = new CustomDialog.OnDialogObjectListener() {
                @Override
                public void onAcceptDialog(Object message) {
                    // Text that is not a valid float, such as "150,50", sends no opening.
                    float amount;
                    try {
                        // Float.parseFloat trims surrounding spaces and accepts forms such as 150,
                        // 150.5 or 1.5e2; an empty entry throws, and nothing is sent.
                        amount = Float.parseFloat(message.toString());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    dashboardPresenter.sendCashDeskOpen(user.getTokenDevice(), amount, price.getCurrency());
                }

                @Override
                public void onCancelDialog(Object message) {
                }
            };
            CustomDialog customDialog = new CustomDialog(onDialogObjectListener);
            customDialog.createCashDeskOpen("", message, this, 0, true, true).show();
        }
    }

    /**
     * super hands the results of Fragment.requestPermissions to the fragment that asked. Results
     * of requests made on the activity are also passed to ProductFragment.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The forward is skipped when no sales screen has been created in this activity.
        if (productFragment != null) productFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
