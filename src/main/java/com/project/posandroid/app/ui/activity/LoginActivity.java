/*
 * Drives the login screen: on start it either forwards a stored session straight to the dashboard
 * or shows the form, prefilled from saved credentials. A tap on the enter button validates both
 * fields, checks connectivity and hands the credentials plus the push token to the presenter,
 * which answers through the view callbacks. A successful login stores the session and settings,
 * then downloads and saves the user's logo. Whichever download or save callback ends that chain
 * picks the next screen and, for a returning account, starts loading customers, company data,
 * series and categories into a per-user Realm. A layout listener lifts the form and fades the logo
 * while the soft keyboard covers it.
 */
package com.project.posandroid.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.project.posandroid.MainApplication;
import com.project.posandroid.R;
import com.project.posandroid.app.ui.core.BaseToolbarActivity;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.Price;
import com.project.posandroid.domain.model.SavePassword;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.presenter.LoginPresenter;
import com.project.posandroid.utils.AnimationJebus;
import com.project.posandroid.utils.DownloadImage;
import com.project.posandroid.utils.InternetConnection;
import com.project.posandroid.utils.SaveImage;
import com.project.posandroid.view.LoginView;

import io.realm.Realm;

/**
 * Implements the presenter's view and the image download and save listeners, which is how each
 * asynchronous step after login calls back into this screen.
 */
public class LoginActivity extends BaseToolbarActivity
        implements LoginView, AnimationJebus.OnAnimationDevListener,
        DownloadImage.OnDownloadImageListener, SaveImage.OnSaveImageListener {

    @BindView(R.id.butEnter)
    Button butEnter;
    @BindView(R.id.etePassword)
    EditText etePassword;
    @BindView(R.id.eteUser)
    EditText eteUser;
    @BindView(R.id.rlayLoading)
    View rlayLoading;
    @BindView(R.id.iviAppName)
    ImageView iviAppName;
    @BindView(R.id.llaContentLogo)
    View llaContentLogo;
    @BindView(R.id.activity_login)
    View activityContainer;
    @BindView(R.id.rlaContent)
    View rlaContent;
    @BindView(R.id.tviVersion)
    TextView tviVersion;
    @BindView(R.id.iviViewPassword)
    ImageView iviViewPassword;
    @BindView(R.id.cboRecoveryPassword)
    CheckBox cboRecoveryPassword;

    @BindView(R.id.iviLogoAnim)
    ImageView iviLogoAnim;

    @BindView(R.id.iviShare)
    View iviShare;
    @BindView(R.id.iviChat)
    View iviChat;
    /**
     * Tracks whether the password is currently shown as plain text; the eye icon handler flips it.
     */
    private boolean viewPassword = false;
    private LoginPresenter loginPresenter;
    /**
     * Filled by validateForm with trimmed field text and read right after by the login call, so
     * they hold the values that passed validation.
     */
    private String userSession;
    private String password;
    private Realm realm;
    /**
     * Remembered credentials read in loadData; created on demand at the first login tap, and
     * written back both then and after a successful login, when the terms flag is added.
     */
    private SavePassword savePassword;
    /**
     * Set from stored preferences in validateSession and replaced by the logged-in user in
     * loginSuccess; the download and save error callbacks branch on it.
     */
    private User user;
    private DownloadImage downloadImage = new DownloadImage();
    /**
     * Kept in a field so a single listener instance is attached to the root container in initUI.
     */
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new OnGlobalLayoutListener();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When a stored session is found the layout is never inflated or bound, so none of the
        // view fields are set on that path; validateSession has already started the dashboard.
        if (!validateSession()) {
            setContentView(R.layout.activity_login);
            ButterKnife.bind(this);
            initUI();
            loadData();
        }
    }

    private void initUI() {
        initStatusBarTranslucent();
        // Clearing the transformation method shows the button label as written instead of the
        // theme's all-caps style.
        butEnter.setTransformationMethod(null);
        tviVersion.setText("v 1.4.1");

        butEnter.setOnClickListener(v -> {
            // Only hide the keyboard, when it's present and the user clicks the "Sign In" button
            View view = this.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }

            if (validateForm()) {
                if (InternetConnection.checkInternetConnection(this)) {
                    // getToken can return null before a token has been generated; an empty string
                    // is then sent so the login still goes ahead.
                    String tokenDevice = FirebaseInstanceId.getInstance().getToken();

                    if (tokenDevice != null) {
                        loginPresenter.login(userSession, password, 1, tokenDevice, "3");
                    } else {
                        loginPresenter.login(userSession, password, 1, "", "3");
                    }

                    // Created here when nothing was stored, so loginSuccess always has an object
                    // to set the terms flag on.
                    if (savePassword == null) {
                        savePassword = new SavePassword();
                    }

                    // Credentials are saved before the server answers, so they are remembered, or
                    // cleared to empty strings when the box is unchecked, even if this login
                    // fails.
                    if (cboRecoveryPassword.isChecked()) {
                        savePassword.setEmail(eteUser.getText().toString());
                        savePassword.setPassword(etePassword.getText().toString());
                    } else {
                        savePassword.setEmail("");
                        savePassword.setPassword("");
                    }
                    new PreferencesHelper().savePassword(this, savePassword);
                } else {
                    Toast.makeText(this, "No hay conexión a Internet", Toast.LENGTH_SHORT).show();
                }

            }
        });
        // Called on every layout pass, including the passes caused by the soft keyboard opening or
        // closing.
        activityContainer.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);

        /**
         * Visualizar o mostrar contraseña
         */
        iviViewPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Password mode combines the text class with the password variation; plain text
                // uses the text class alone.
                if (viewPassword) {
                    etePassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    viewPassword = false;
                    iviViewPassword.setImageResource(R.mipmap.ic_view_password);
                } else {
                    etePassword.setInputType(InputType.TYPE_CLASS_TEXT);
                    viewPassword = true;
                    iviViewPassword.setImageResource(R.mipmap.ic_no_view_password);
                }
                // Puts the cursor back at the end of the text after the input type change.
                etePassword.setSelection(etePassword.length());
            }
        });

        iviShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the store listing built from getPackageName, so it follows the installed
                // application ID.
                shareTextUrl("https://play.google.com/store/apps/details?id=" + getPackageName());
            }
        });

        iviChat.setOnClickListener(view -> {
            nextData(ChatActivity.class, null, true);
        });

        // Glide plays the animated logo drawable with rounded corners of 40 pixels.
        Glide.with(this)
                .load(R.drawable.ic_gif_anim_logo)
                .transform(new RoundedCorners(40))
                .into(iviLogoAnim);
    }

    /**
     * Compartir link en play store
     */
    private void shareTextUrl(String App_Url) {
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");
        // When the task is reset, this flag clears the activity started from the chooser, so
        // relaunching the app returns to this screen instead of the sharing app.
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

        // Add data to the intent, the receiving app will decide what to do with it.
        share.putExtra(Intent.EXTRA_SUBJECT, "TumiPOS");
        share.putExtra(Intent.EXTRA_TEXT, App_Url);

        startActivity(Intent.createChooser(share, "TumiPOS"));
    }

    private void loadData() {
        // The presenter must be created and attached here, before the button can be tapped,
        // because the click handler and the image callbacks call it.
        loginPresenter = new LoginPresenter();
        loginPresenter.attachedView(this);
        savePassword = new PreferencesHelper().getPassword(this);
        if (savePassword != null) {
            eteUser.setText(savePassword.getEmail());
            etePassword.setText(savePassword.getPassword());
            // The box is ticked only when a non-empty email was remembered; an unchecked save
            // stores empty strings, so the box stays unticked on the next launch.
            if (!savePassword.getEmail().equals("")) {
                cboRecoveryPassword.setChecked(true);
            }
        }
    }

    private boolean validateForm() {
        userSession = eteUser.getText().toString().trim();
        password = etePassword.getText().toString().trim();
        // Checks the user before the password, so at most one field shows an error per tap; with
        // both empty only the user field is marked. Whitespace-only input counts as empty because
        // of the trim.
        if (userSession.length() == 0) {
            eteUser.setError(getString(R.string.ingrese_usuario));
            return false;
        } else {
            if (password.length() == 0) {
                etePassword.setError(getString(R.string.ingrese_contrasenia));
                return false;
            } else {
                return true;
            }
        }
    }

    private boolean validateSession() {
        // A stored session counts as complete only when its update time is set; otherwise the
        // login form is shown.
        user = preferencesHelper.getUserSession(this);
        if (user != null && user.getUpdateAt() != null) {
            // Subscribes to a push topic built as subsidiary ID, a dash and warehouse ID, e.g. 12
            // and 3 give "12-3"; loginSuccess subscribes to the same topic.
            FirebaseMessaging.getInstance().subscribeToTopic(user.getSubsidiaryId() + "-" + user.getIdWarehouse());
            Bundle bundle = new Bundle();
            bundle.putBoolean("IS_SALE_FUEL_STATION", true);
            nextData(DashboardActivity.class, bundle, false);
            // Returning true tells onCreate to skip inflating the login layout.
            return true;
        } else {
            return false;
        }
    }

    /**
     * LIFE SUBSCRIBER MVP
     */

    @Override
    public void showLoading() {
        // The same overlay view is also passed to the image download and save helpers.
        rlayLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        rlayLoading.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void loginSuccess(Object data) {
        this.user = (User) data;
        FirebaseMessaging.getInstance().subscribeToTopic(user.getSubsidiaryId() + "-" + user.getIdWarehouse());
        // The default price is tagged with the PEN currency and the S/ symbol before the session
        // is stored, so later reads of the session carry both.
        Price price = user.getPriceDefault();
        price.setCurrency("PEN");
        price.setSymbolCode("S/");
        user.setPriceDefault(price);
        // Records 1 when the user has an acceptance date for the terms and 0 when that date is
        // null.
        savePassword.setTermsAndConditions(user.getDateAcceptedTermsConditions() == null ? 0 : 1);
        preferencesHelper.saveOpenCashState(this, user.isCashDeskOpen());
        preferencesHelper.saveUserSession(this, user);

        // Printers are saved only when the list is non-empty, so an empty list leaves any earlier
        // stored printers in place.
        if (user.getPrinterConfigurations().size() > 0) {
            preferencesHelper.savePrinters(this, user.getPrinterConfigurations());
        }
        // Rewrites the credentials saved at tap time, now including the terms flag.
        new PreferencesHelper().savePassword(this, savePassword);

        // Starts the logo download with id -1; the flow continues in onDownloadImageSuccess or
        // onDownloadImageError.
        downloadImage
                .downloadImage(user.getUrlImageGray(), rlayLoading, this, -1);
    }


    @Override
    public void loginError(Object data) {

    }

    @Override
    public void onDownloadImageError(int id) {
        // A failed download still moves on. Users without an update time go to password validation
        // with the transition animation turned off; the rest take the same loading path as
        // successSaveImage and errorSaveImage, so a change to one of these three branches must be
        // made in all of them.
        if (user.getUpdateAt() == null) {
            nextData(ValidatePasswordActivity.class, null, false);
            overridePendingTransition(0, 0);
        } else {
            // Opens the Realm configured for this user and warehouse; the presenter fills it with
            // customers and categories.
            realm = Realm.getInstance(MainApplication.getUserRealmConfiguration(user.getId(),
                    user.getIdWarehouse()));
            loginPresenter.listCustomer(user, realm);
            loginPresenter.getCompanyData(user.getTokenDevice(), user.getCompanyId(), this);
            loginPresenter.getSeriesSalesDocument(user.getTokenDevice(), user.getSubsidiaryId(),
                    user.getTerminalsId(), this);

            loginPresenter.getLisCategory(
                    user.getTokenDevice(),
                    this, realm);
            Bundle bundle = new Bundle();
            bundle.putBoolean("IS_SALE_FUEL_STATION", true);
            nextData(DashboardActivity.class, bundle, false);
        }
    }

    @Override
    public void onDownloadImageSuccess(int id, Bitmap image) {
        // Hands the bitmap to SaveImage under a fixed file name; the result arrives in
        // successSaveImage or errorSaveImage.
        new SaveImage().saveImage(this, image, "tumi_pos_logo", rlayLoading, this);
    }

    @Override
    public void successSaveImage(String path) {
        // Reloads the session that loginSuccess has just stored, so the logo path is written into
        // it and persisted; this local user shadows the field.
        User user = new PreferencesHelper().getUserSession(this);
        user.setPathLogo(path);
        new PreferencesHelper().saveUserSession(this, user);
        if (user.getUpdateAt() == null) {
            nextData(ValidatePasswordActivity.class, null, false);
            overridePendingTransition(0, 0);
        } else {
            realm = Realm.getInstance(MainApplication.getUserRealmConfiguration(user.getId(),
                    user.getIdWarehouse()));
            loginPresenter.listCustomer(user, realm);
            loginPresenter.getCompanyData(user.getTokenDevice(), user.getCompanyId(), this);
            loginPresenter.getSeriesSalesDocument(user.getTokenDevice(), user.getSubsidiaryId(),
                    user.getTerminalsId(), this);

            loginPresenter.getLisCategory(
                    user.getTokenDevice(),
                    this, realm);
            Bundle bundle = new Bundle();
            bundle.putBoolean("IS_SALE_FUEL_STATION", true);
            nextData(DashboardActivity.class, bundle, false);
        }
    }

    @Override
    public void errorSaveImage() {
        // Saving failed, so no logo path is stored, but navigation proceeds exactly as after a
        // saved logo.
        if (user.getUpdateAt() == null) {
            nextData(ValidatePasswordActivity.class, null, false);
            overridePendingTransition(0, 0);
        } else {
            realm = Realm.getInstance(MainApplication.getUserRealmConfiguration(user.getId(),
                    user.getIdWarehouse()));
            loginPresenter.listCustomer(user, realm);
            loginPresenter.getCompanyData(user.getTokenDevice(), user.getCompanyId(), this);
            loginPresenter.getSeriesSalesDocument(user.getTokenDevice(), user.getSubsidiaryId(),
                    user.getTerminalsId(), this);

            loginPresenter.getLisCategory(
                    user.getTokenDevice(),
                    this, realm);
            Bundle bundle = new Bundle();
            bundle.putBoolean("IS_SALE_FUEL_STATION", true);
            nextData(DashboardActivity.class, bundle, false);
        }
    }

    @Override
    public void listCostumerSuccess(Object data) {

    }

    @Override
    public void listCostumerError(Object data) {

    }

    @Override
    public void listCategorySuccess(Object data) {

    }

    @Override
    public void listCategoryError(Object data) {

    }

    @Override
    public void companyDataSuccess(Object data) {

    }

    @Override
    public void companyDataError(Object data) {

    }

    @Override
    public void seriesSalesDocumentSuccess(Object data) {

    }

    @Override
    public void seriesSalesdocumentError(Object data) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onAnimationEnd(int id, View v) {
    }

    @Override
    public void onAnimationStart(int id, View v) {
    }

    @Override
    public void onAnimationCancel(int id) {
    }

    @Override
    public void onAnimationRepeat(int id) {
    }


    /**
     * Hides and enlarges the logo and lifts the form while the keyboard covers the container, then
     * restores them once the keyboard closes.
     */
    private class OnGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Height of the logo area in dp, multiplied by the display density to get the form's
         * resting y; e.g. 130 at density 3.0 gives 390 pixels.
         */
        private static final int ICON_CONTAINER_HEIGHT = 130;
        /**
         * Fraction of the root height: a visible frame whose bottom lies below it means the
         * keyboard is open.
         */
        private static final float KEYBOARD_KEY_COEF = 0.85f;
        private static final int DURATION_ANIMATION = 200;
        private static final float SCALE_ANIMATION_LOGO = 1.3f;

        @Override
        public void onGlobalLayout() {
            // rect receives the container's visible area on screen and r the window's visible
            // frame, which shrinks when the keyboard appears; r.top serves as the status bar
            // height.
            Rect rect = new Rect();
            Rect r = new Rect();
            activityContainer.getGlobalVisibleRect(rect);
            activityContainer.getWindowVisibleDisplayFrame(r);
            int statusBarHeight = r.top;

            // Despite its name this holds the root view height; with a 2000-pixel root, the
            // keyboard counts as open when the frame bottom is below 1700.
            int heightDiff = activityContainer.getRootView()
                    .getHeight();
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

            // The keyboard is considered open when the visible frame is clearly shorter than the root view
            boolean isOpened = r.bottom < heightDiff * KEYBOARD_KEY_COEF;

            DecelerateInterpolator interpolator = new DecelerateInterpolator();

            if (isOpened) {
                // Acts only when the container really extends below the visible frame, and skips
                // passes where the logo is already fully transparent.
                if (rect.bottom > r.bottom) {
                    if (llaContentLogo.getAlpha() != 0) {
                        llaContentLogo.animate()
                                .alpha(0f)
                                .setDuration(DURATION_ANIMATION)
                                .setInterpolator(interpolator)
                                .start();
                        // Half the gap between the frame bottom and the container bottom, normally
                        // negative, pulls the form up. With a frame bottom of 1100 and a container
                        // bottom of 1900 this gives 550 - 950 = -400, so at density 3.0 with a
                        // 72-pixel status bar the form moves to y = 390 + 72 - 400 = 62. The
                        // integer division drops odd halves.
                        int bottomPadding = r.bottom / 2 - rect.bottom / 2;
                        rlaContent.animate()
                                .y(ICON_CONTAINER_HEIGHT * displayMetrics.density + statusBarHeight + bottomPadding)
                                .setInterpolator(interpolator)
                                .setDuration(DURATION_ANIMATION)
                                .start();

                        llaContentLogo.animate()
                                .scaleX(SCALE_ANIMATION_LOGO)
                                .scaleY(SCALE_ANIMATION_LOGO)
                                .setDuration(DURATION_ANIMATION)
                                .setInterpolator(interpolator)
                                .start();
                    }
                }
            } else {
                // Restores only after a hide has faded the logo fully to zero. These animations
                // use the default duration and interpolator and return the form to its resting y
                // without the padding.
                if (llaContentLogo.getAlpha() == 0) {
                    llaContentLogo.animate()
                            .alpha(1f)
                            .start();
                    rlaContent.animate()
                            .y(ICON_CONTAINER_HEIGHT * displayMetrics.density + statusBarHeight)
                            .start();
                    llaContentLogo.animate()
                            .scaleX(1)
                            .scaleY(1)
                            .start();
                }
            }

        }
    }
}
