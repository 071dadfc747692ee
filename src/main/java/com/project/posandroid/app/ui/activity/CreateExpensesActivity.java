/*
 * Screen for entering a new expense or, when opened with information_expense equal to 1, showing
 * an existing one read-only. onCreate binds views, initUI reads the session user and intent
 * extras, and loadData attaches an ExpensesPresenter and asks it for expense types, which come
 * back through successTypeExpenses to fill the spinner. A photo is taken by the camera into a file
 * whose path is kept in mPath; onActivityResult decodes it and uploads it as base64, and
 * successImage stores the returned URL in mUrl. handleSaveExpense then sends the name,
 * description, amount, that URL, the chosen type id and flagEnum to the presenter. Connectivity
 * callbacks switch between the connected and disconnected banners.
 */
package com.project.posandroid.app.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.project.posandroid.MainApplication;
import com.project.posandroid.R;
import com.project.posandroid.app.ui.core.BaseToolbarActivity;
import com.project.posandroid.data.entity.EmployeesRetreatsEntity;
import com.project.posandroid.data.entity.ExpensesEntity;
import com.project.posandroid.data.rest.entity.raw.ExpensesRaw;
import com.project.posandroid.data.rest.entity.raw.ImageRaw;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.Expense;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.presenter.ExpensesPresenter;
import com.project.posandroid.utils.InternetConnection;
import com.project.posandroid.utils.NetworkChangeReceiver;
import com.project.posandroid.utils.StringUtils;
import com.project.posandroid.view.ExpensesView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CreateExpensesActivity extends BaseToolbarActivity implements ExpensesView, NetworkChangeReceiver.receiverListener {

    private final String TAG = CreateExpensesActivity.class.getName();

    /**
     * Request code for the camera intent; onActivityResult handles only this code.
     */
    private static final int PHOTO_CODE = 200;
    /**
     * Permission request codes told apart in onRequestPermissionsResult; a grant for either one
     * leads back to initCamera.
     */
    private static final int CAMERA_PERMISSION_REQUEST = 231;
    private static final int REQUEST_WRITE_STORAGE = 2;
    /**
     * Subdirectory under the external storage root where createImageFile puts captured photos.
     */
    private static final String MEDIA_DIRECTORY = "tumipos/photo_expenses";

    @BindView(R.id.llaBack)
    View llaBack;
    @BindView(R.id.tviSave)
    View tviSave;
    @BindView(R.id.eteDescription)
    EditText eteDescription;
    @BindView(R.id.eteName)
    EditText eteName;
    @BindView(R.id.eteAmount)
    EditText eteAmount;
    @BindView(R.id.fabTakePhoto)
    FloatingActionButton fabTakePhoto;
    @BindView(R.id.rlayLoading)
    RelativeLayout rlayLoading;
    @BindView(R.id.photo)
    ImageView photo;
    @BindView(R.id.tviTitleExpense)
    TextView tviTitleExpense;
    @BindView(R.id.tviExpenseAmount)
    TextView tviExpenseAmount;
    @BindView(R.id.llaConnected)
    View llaConnected;
    @BindView(R.id.llaDisconnected)
    View llaDisconnected;
    @BindView(R.id.checkIgv)
    CheckBox checkIgv;
    @BindView(R.id.activity_expenses)
    View activityExpenses;
    @BindView(R.id.spnTypeExpenses)
    Spinner spnTypeExpenses;
    @BindView(R.id.containerSpinner)
    View containerSpinner;
    @BindView(R.id.eteOperationNumber)
    EditText eteOperationNumber;

    private ExpensesPresenter presenter;
    private User user;

    /**
     * file: URI string of the photo file the camera writes to. createImageFile sets it,
     * onActivityResult and deleteFile read it, and it is kept in the saved instance state because
     * the activity may be recreated while the camera app is in front.
     */
    private String mPath;
    /**
     * Image URL sent with the expense; it keeps this default until successImage replaces it with
     * the URL returned by the upload.
     */
    private String mUrl = "https://placeholdit.imgix.net/~text?txtsize=33&txt=350%C3%97150&w=128&h=128";
    /**
     * Types in the same order as the spinner entries, so a spinner position indexes this list
     * directly.
     */
    private List<ExpensesEntity> typeExpenses = new ArrayList<>();

    /**
     * Amount to save, computed in handleSaveExpense from the amount field plus the IGV value when
     * the box is checked.
     */
    private float total = 0;
    /**
     * Totals from the intent extras; their difference is the balance shown in the title and the
     * cap applied to the amount field.
     */
    private float totalExpenses = 0;
    private float totalSales = 0;
    /**
     * Id of the selected expense type; it stays -1 until the spinner reports a selection.
     */
    private int idTypeExpenses = -1;
    /**
     * Set from IN_COUNT_FRAGMENT in initUI: 20 gives 1, 11 gives 0, and any other value keeps 0.
     */
    private int flagEnum = 0;

    /**
     * 1 means read-only display of mExpense; any other value means a new expense is being created.
     */
    private int viewInformation = 0;
    private Expense mExpense = null;
    private float sum = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The photo path is restored before the views are built, so a camera result that arrives
        // after recreation can still find the file.
        if (savedInstanceState != null) mPath = savedInstanceState.getString("mPath");
        setContentView(R.layout.activity_create_expenses);
        // Views must be bound before initUI reads and configures them, and loadData must follow
        // initUI because it depends on viewInformation and user, which initUI sets.
        ButterKnife.bind(this);
        initUI();
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this activity for connectivity changes each time it comes to the front, then
        // shows the disconnected banner at once if the device is offline now.
        MainApplication.getInstance().setConnectivityListener(this);
        if (!InternetConnection.checkInternetConnection(this))
            isDisconnected();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mPath", mPath);
    }

    @OnClick(R.id.tviSave)
    public void handleSaveExpense() {
        // The total is worked out before validation; for example, with the box checked an amount
        // of 100 becomes 100 plus StringUtils.getIGV(100). An empty field only gets an error here,
        // and validateFields then stops the save.
        if (eteAmount.getText().length() > 0) {
            total = Float.parseFloat(eteAmount.getText().toString());
            if (checkIgv.isChecked()) {
                if (!eteAmount.getText().toString().isEmpty()) {
                    float igv = StringUtils.getIGV(total);
                    total += igv;
                }
            } else
                total = Float.parseFloat(eteAmount.getText().toString());

        } else eteAmount.setError(getString(R.string.error_amount_expenses));

        if (validateFields()) {
            ExpensesRaw expensesRaw = new ExpensesRaw();
            // Name and description are upper-cased in the fields as well, so the screen shows
            // exactly what is sent.
            eteName.setText(eteName.getText().toString().toUpperCase());
            eteDescription.setText(eteDescription.getText().toString().toUpperCase());
            expensesRaw.setName(eteName.getText().toString().toUpperCase());
            expensesRaw.setDescription(eteDescription.getText().toString().toUpperCase());
            expensesRaw.setAmount(total);
            // The date is taken at save time; mUrl is the uploaded photo URL or the default, and
            // idTypeExpenses is -1 if no type was picked.
            expensesRaw.setExpenseDate(StringUtils.getDateTodayWithHour());
            expensesRaw.setUrlImage(mUrl);
            expensesRaw.setExpensesId(idTypeExpenses);
            expensesRaw.setFlagEnum(flagEnum);
            // The currency comes from the default price setting of the session user loaded in
            // initUI.
            expensesRaw.setCurrency(user.getPriceDefault().getCurrency());
            expensesRaw.setOperationNumber(eteOperationNumber.getText().toString());
            // Hands the request to the presenter together with the device token of the session
            // user.
            presenter.saveExpenses(user.getTokenDevice(), expensesRaw, this);
        }
    }

    @OnClick(R.id.fabTakePhoto)
    public void handleTakePhoto() {
        // On API 23 and above storage access is a runtime permission. If it is missing it is
        // requested, and onRequestPermissionsResult calls initCamera when it is granted; older
        // versions go straight to initCamera.
        if (Build.VERSION.SDK_INT >= 23) {
            String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (!this.hasPermissions(this, permissions))
                ActivityCompat.requestPermissions(this, permissions, REQUEST_WRITE_STORAGE);
            else initCamera();
        } else initCamera();
    }

    /**
     * Opens the camera only when both the camera and storage permissions are held; otherwise it
     * requests the camera permission, whose result comes back here through
     * onRequestPermissionsResult.
     */
    private void initCamera() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else
            activeCamera();
    }

    private void activeCamera() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                CAMERA_PERMISSION_REQUEST);
    }

    /**
     * Reads the session user and the intent extras, switches the screen to read-only mode when
     * asked, and installs the amount cap.
     */
    private void initUI() {
        initStatusBarTranslucent();
        user = new PreferencesHelper().getUserSession(this);
        llaBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The expense to display and the mode flag; the two totals below are used both for the
            // title and as the upper bound on the amount.
            mExpense = (Expense) bundle.getSerializable("expense");
            viewInformation = bundle.getInt("information_expense");
            totalExpenses = bundle.getFloat("TOTAL_EXPENSES");
            totalSales = bundle.getFloat("TOTAL_SALES");
            // This local total shadows the field; for example, sales of 500 and expenses of 120
            // show 380 with the currency symbol.
            float total = totalSales - totalExpenses;
            tviTitleExpense.setText(StringUtils.formatDecimalWithSign(total, user.getPriceDefault().getSymbolCode()));
        }
        if (bundle.getInt("IN_COUNT_FRAGMENT") == 20) flagEnum = 1;
        else if (bundle.getInt("IN_COUNT_FRAGMENT") == 11) flagEnum = 0;

        // Read-only mode hides the save, photo, IGV, type and title controls, disables the text
        // fields, and fills them from mExpense, loading its image with Glide when it has one.
        if (viewInformation == 1) {
            tviSave.setVisibility(View.GONE);
            fabTakePhoto.setVisibility(View.GONE);
            eteAmount.setEnabled(false);
            eteDescription.setEnabled(false);
            eteName.setEnabled(false);
            checkIgv.setVisibility(View.GONE);
            containerSpinner.setVisibility(View.GONE);
            tviTitleExpense.setVisibility(View.GONE);
            eteName.setText(mExpense.getName());
            eteDescription.setText(mExpense.getDescription());
            eteAmount.setText(mExpense.getAmount());
            if (mExpense.getUrlImage() != null) {
                Glide.with(this).load(mExpense.getUrlImage()).into(photo);
            }
        }
        // The amount label carries the currency symbol of the user's default price.
        tviExpenseAmount.setText(getString(R.string.expenses_amount) + " " + user.getPriceDefault().getSymbolCode());
        // Caps the amount at the available balance (sales minus expenses)
        eteAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A lone "." is turned into "0." so that the parse below gets a number; setText
                // re-enters this watcher with "0.", which parses to 0.
                if (s.toString().equals(".")) {
                    s = "0.";
                    eteAmount.setText(s);
                    eteAmount.setSelection(eteAmount.getText().length());
                }
                if (s.length() > 0) {
                    // For example, with sales of 500 and expenses of 120, typing 400 replaces the
                    // text with "380.0". The re-entered call sees 380, which is not above the cap,
                    // so the replacement happens only once.
                    float valor = Float.parseFloat(s.toString());
                    if (valor > (totalSales - totalExpenses)) {
                        eteAmount.setText(String.valueOf(totalSales - totalExpenses));
                        eteAmount.setSelection(eteAmount.getText().length());
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Returns false at the first permission that is not granted. Below API 23, or with a null
     * context or array, it returns true without checking.
     */
    private static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Creates the presenter and attaches this activity as its view before any request. Expense
     * types are fetched only in create mode, because read-only mode hides the spinner.
     */
    private void loadData() {
        presenter = new ExpensesPresenter();
        presenter.attachedView(this);
        if (viewInformation != 1) {
            presenter.typeExpenses(user.getTokenDevice());
        }
    }

    /**
     * The name must be non-empty and the amount non-empty and non-zero; only the first failing
     * field gets an error.
     */
    private boolean validateFields() {
        if (eteName.getText().length() == 0) {
            eteName.setError(getString(R.string.enter_name_expense));
            return false;
        } else if (eteAmount.getText().length() == 0 || Float.parseFloat(eteAmount.getText().toString()) == 0) {
            eteAmount.setError(getString(R.string.amount_expenses));
            return false;
        }
        return true;
    }

    /**
     * Creates the target file first and passes its FileProvider content URI as EXTRA_OUTPUT, so
     * the camera writes the full image there. If the file cannot be created, the camera is not
     * started.
     */
    private void openCamera() {
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri photoURI = null;

        try {
            File imageFile = createImageFile();
            if (imageFile == null) return;
            photoURI = FileProvider.getUriForFile(this, "com.project.posandroid.provider", imageFile);
        } catch (IOException ex) {
            ex.printStackTrace();
            return;
        }
        camera.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        startActivityForResult(camera, PHOTO_CODE);
    }

    /**
     * Makes sure the photo directory exists, then creates a uniquely named .jpg in it;
     * createTempFile adds digits after the date/time prefix. Returns null and leaves mPath
     * unchanged when the directory cannot be created.
     */
    private File createImageFile() throws IOException {
        String timeStamp = "JPG_" + new SimpleDateFormat("yyyyMMdd_HHss").format(new Date()) + "_";
        File storageDir = new File(Environment.getExternalStorageDirectory(), MEDIA_DIRECTORY);
        File imageFile = null;
        boolean isDirectoryCreated = storageDir.isDirectory();
        if (!isDirectoryCreated) isDirectoryCreated = storageDir.mkdirs();
        if (isDirectoryCreated) {
            imageFile = File.createTempFile(timeStamp, /* prefix */
                    ".jpg",         /* suffix */
                    storageDir      /* directory */
            );
            // Stored as a file: URI so that Uri.parse(...).getPath() recovers the plain path
            // later.
            mPath = "file:" + imageFile.getAbsolutePath();
        }
        return imageFile;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case (PHOTO_CODE):
                if (resultCode == RESULT_OK) {
                    // With EXTRA_OUTPUT set, the image is read from the file recorded in mPath
                    // rather than from the returned intent.
                    Uri uri = Uri.parse(mPath);
                    Bitmap bitmap = BitmapFactory.decodeFile(uri.getPath());
                    if (bitmap != null) {
                        photo.setImageBitmap(bitmap);
                        ImageRaw image = new ImageRaw();
                        // The image is uploaded as a base64 data URI, and the resulting URL
                        // arrives through successImage.
                        String data64 = "data:image/jpeg;base64," + StringUtils.getStringImage(bitmap);
                        image.setImage(data64);
                        image.setType("image/jpeg");
                        if (InternetConnection.checkInternetConnection(this)) {
                            presenter.upImageExpenses(image);
                        } else showMessage(getString(R.string.message_no_conexion));
                    }
                }
                // On cancel, the file created in advance for the camera is removed.
                if (resultCode == RESULT_CANCELED) {
                    if (requestCode == PHOTO_CODE) {
                        deleteFile();
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void showLoading() {
        rlayLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        rlayLoading.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String menssage) {
        if (getApplicationContext() != null) {
            Toast.makeText(getApplicationContext(), menssage, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void successExpenses(Object object) {
        ExpensesEntity expensesEntity = (ExpensesEntity) object;
        Log.v(TAG, expensesEntity.getDescription());
    }

    @Override
    public void amountSync(Float sumAmount) {

    }

    @Override
    public void successTotalAmount(Object object) {
        EmployeesRetreatsEntity entity = null;
        entity = (EmployeesRetreatsEntity) object;
    }

    @Override
    public void successSaleDocument(Object object) {

    }

    @Override
    public void getPriceListNewSuccessful(Object object) {

    }

    /**
     * Takes the first URL of the upload response as mUrl, which handleSaveExpense then sends with
     * the expense.
     */
    @Override
    public void successImage(Object object) {
        if (object != null) {
            List<String> list = (List<String>) object;
            if (list.get(0) != null) {
                mUrl = list.get(0);
            }
        }
    }

    /**
     * Deletes the file behind mPath if it exists.
     */
    private void deleteFile() {
        Uri uri = Uri.parse(mPath);
        File fot = new File(uri.getPath());
        if (fot.exists()) fot.delete();
    }

    @Override
    public void logoutSession() {

    }

    /**
     * Fills the spinner with type names in list order and maps the selected position back to that
     * type's id. A null result shows a message and closes the screen.
     */
    @Override
    public void successTypeExpenses(Object object) {
        if (object != null) {
            typeExpenses = (List<ExpensesEntity>) object;
            List<String> list = new ArrayList<>();
            for (ExpensesEntity entity : typeExpenses) {
                list.add(entity.getName());
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, list);
            spnTypeExpenses.setAdapter(adapter);
            spnTypeExpenses.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // The id arrives as a String and is parsed to an int.
                    idTypeExpenses = Integer.parseInt(typeExpenses.get(i).getId());
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });

        } else {
            showMessage(getString(R.string.no_exist_type_expense));
            onBackPressed();
        }
    }

    /**
     * Both requests go back through initCamera, which checks both permissions again before opening
     * the camera.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_WRITE_STORAGE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initCamera();
                } else
                    showMessage(getString(R.string.permission_denegate));
                return;
            case CAMERA_PERMISSION_REQUEST:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    initCamera();
                else
                    showMessage(getString(R.string.permission_denegate));
                break;
        }
    }

    /**
     * Tapping a banner's icon hides that banner until the next connectivity change shows one
     * again.
     */
    @OnClick(R.id.imgDisconnected)
    public void handleDisconnected() {
        llaDisconnected.setVisibility(View.GONE);
    }

    /**
     * Shows one banner and hides the other, so at most one of them is visible after each change.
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

    /**
     * Connectivity callback for the listener registered in onResume.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (isConnected) isConnected();
        else isDisconnected();
    }

    /**
     * Moves the photo button according to keyboard visibility. The keyboard counts as open when
     * the bottom of the visible frame is below 85% of the root view height; for example, a root
     * height of 2000 px gives a threshold of 1700, so a frame ending at 1200 means the keyboard is
     * open.
     */
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        private static final float KEYBOARD_KEY_COEF = 0.85f;
        private static final int DURATION_ANIMATION = 200;

        @Override
        public void onGlobalLayout() {
            Rect rect = new Rect();
            Rect rect2 = new Rect();
            activityExpenses.getGlobalVisibleRect(rect);
            activityExpenses.getWindowVisibleDisplayFrame(rect2);
            // The top of the visible frame gives the status bar height, which is used as the
            // offset for the button position.
            int statusBarHeight = rect2.top;

            int viewHeight = activityExpenses.getRootView().getHeight();
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            boolean isTablet = getResources().getBoolean(R.bool.isTablet);
            boolean isKeyboardOpen = rect2.bottom < viewHeight * KEYBOARD_KEY_COEF;
            DecelerateInterpolator interpolator = new DecelerateInterpolator();
            // With the keyboard closed, or on a tablet, the button goes to status bar plus 450 dp,
            // for example 72 + 450 × 3 = 1422 px at density 3. With the keyboard open and covering
            // the layout, it moves up to status bar plus 250 dp.
            if (!isKeyboardOpen || isTablet) {
                fabTakePhoto.animate().y(statusBarHeight + 450 * metrics.density).setInterpolator(interpolator).setDuration(DURATION_ANIMATION).start();
            } else {
                if (rect.bottom > rect2.bottom) {
                    fabTakePhoto.animate().y(statusBarHeight + 250 * metrics.density).setInterpolator(interpolator).setDuration(DURATION_ANIMATION).start();
                }
            }
        }
    };
}
