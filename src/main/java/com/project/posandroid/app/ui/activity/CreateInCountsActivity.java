/*
 * Collects a name, description, amount and optional photo, and hands them to an ExpensesPresenter
 * as an ExpensesRaw to save; with the extra information_expense set to 1 it instead shows an
 * existing Expense read-only. onCreate restores mPath, binds views, runs initUI to read the
 * session user and intent extras, then runs loadData, which attaches the presenter and requests
 * expense types. Presenter callbacks come back through the ExpensesView methods:
 * successTypeExpenses fills the spinner that sets idTypeExpenses, and successImage replaces mUrl,
 * both read later by handleSaveExpense. A photo goes through permission checks, is written to the
 * file named in mPath, and is uploaded as base64 when the camera returns.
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
import com.google.gson.GsonBuilder;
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

/**
 * Implements ExpensesView to receive presenter results and NetworkChangeReceiver.receiverListener
 * to switch the connected and disconnected banners.
 */
public class CreateInCountsActivity extends BaseToolbarActivity implements ExpensesView, NetworkChangeReceiver.receiverListener {

    private final String TAG = CreateInCountsActivity.class.getName();

    //Localizamos views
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
    @BindView(R.id.llaConnected)
    View llaConnected;
    @BindView(R.id.llaDisconnected)
    View llaDisconnected;
    @BindView(R.id.activity_expenses)
    View activityExpenses;
    @BindView(R.id.tviExpenseAmount)
    TextView tviExpenseAmount;
    @BindView(R.id.spnTypeExpenses)
    Spinner spnTypeExpenses;

    //Constantes apara camara
    private static final int PHOTO_CODE = 200;
    /**
     * Resolved under the external storage root by createImageFile.
     */
    private static final String MEDIA_DIRECTORY = "tumipos/" + "photo_expenses";
    /**
     * A "file:"-prefixed absolute path of the latest photo file. It is kept in the saved instance
     * state so onActivityResult and deleteFile still find the file if the activity is recreated
     * while the camera app is in front.
     */
    private String mPath;
    @BindView(R.id.photo)
    ImageView photo;

    private static final int REQUEST_WRITE_STORAGE = 2;
    /**
     * Sent as the image URL of every saved expense. successImage overwrites it after an upload;
     * with no upload the initial value is sent.
     */
    private String mUrl = "https://placeholdit.imgix.net/~text?txtsize=33&txt=350%C3%97150&w=128&h=128";

    //Validacion de gastos
    private ExpensesPresenter presenter;
    /**
     * Spinner positions index straight into this list, so it must keep the order used to build the
     * spinner's names.
     */
    private List<ExpensesEntity> typeExpenses = new ArrayList<>();
    private static final int CAMERA_PERMISSION_REQUEST = 231;
    /**
     * Parsed amount. An empty field leaves the previous value here, but validateFields then blocks
     * the save.
     */
    private float total = 0;
    /**
     * totalSales minus totalIncounts is both the title value and the upper limit the amount
     * watcher enforces.
     */
    private float totalIncounts = 0;
    private float totalSales = 0;
    /**
     * Stays -1 until the spinner reports a selection, and is sent as-is on save.
     */
    private int idTypeExpenses = -1;

    /**
     * Set from the IN_COUNT_FRAGMENT extra in initUI; only 0 or 1 are ever assigned.
     */
    private int flagEnum = 0;
    /**
     * 1 switches initUI to read-only display of mExpense; any other value keeps the form editable.
     */
    private int viewInformation = 0;
    private Expense mExpense = null;
    private float sum = 0;

    @BindView(R.id.tviTitleInCounts)
    TextView tviTitleInCounts;

    private User user;



    /**
     * Moves the photo button depending on whether the soft keyboard seems open. On tablets, or
     * with no keyboard, it goes to 450 dp below the top of the visible frame. With the keyboard up
     * and the layout extending below the visible frame, it goes to 250 dp.
     */
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        private static final float KEYBOARD_KEY_COEF = 0.85f;
        private static final int DURATION_ANIMATION = 200;

        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            Rect visibility = new Rect();
            activityExpenses.getGlobalVisibleRect(r);
            activityExpenses.getWindowVisibleDisplayFrame(visibility);
            int topOffset = visibility.top;
            int heightDiff = CreateInCountsActivity.this.activityExpenses.getRootView().getHeight();
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            boolean isTablet = getResources().getBoolean(R.bool.isTablet);

            // The keyboard counts as open when the visible frame ends above 85% of the root
            // height. For example, with a root 2000 px high the limit is 1700, so a frame bottom
            // of 1200 means the keyboard is on. At density 2.0 the button then moves to top + 500
            // px instead of top + 900 px.
            boolean isKeyboardOn = visibility.bottom < heightDiff * KEYBOARD_KEY_COEF;
            DecelerateInterpolator interpolator = new DecelerateInterpolator();
            if (!isKeyboardOn || isTablet) {

                fabTakePhoto.animate()
                        .y(topOffset + 450 * displayMetrics.density)
                        .setInterpolator(interpolator)
                        .setDuration(DURATION_ANIMATION).start();
            } else if (r.bottom > visibility.bottom) {
                fabTakePhoto.animate()
                        .y(topOffset + 250 * displayMetrics.density)
                        .setInterpolator(interpolator)
                        .setDuration(DURATION_ANIMATION).start();
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mPath must be restored before any camera result arrives, because onActivityResult parses
        // it.
        if (savedInstanceState != null) mPath = savedInstanceState.getString("mPath");
        setContentView(R.layout.activity_create_in_counts);
        ButterKnife.bind(this);
        initUI();
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();

        MainApplication.getInstance().setConnectivityListener(this);
        if(!InternetConnection.checkInternetConnection(CreateInCountsActivity.this)){
            isDisconnected();
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mPath", mPath);
    }

    @OnClick(R.id.tviSave)
    public void handleSaveExpense() {

        // With an empty field, only the error is shown here. The early error keeps total from
        // being parsed from empty text.
        if(eteAmount.getText().length()>0) {
            total = Float.parseFloat(eteAmount.getText().toString());
        }
        else {
            eteAmount.setError(getString(R.string.error_amount_expenses));
        }

        if (validateFields()) {
            ExpensesRaw expenses = new ExpensesRaw();
            // Name and description are uppercased both on screen and in the payload.
            eteName.setText(eteName.getText().toString().toUpperCase());
            eteDescription.setText(eteDescription.getText().toString().toUpperCase());
            expenses.setName(eteName.getText().toString().toUpperCase());
            expenses.setDescription(eteDescription.getText().toString().toUpperCase());
            expenses.setAmount(total);
            // The date is stamped at save time, not when the form was opened.
            expenses.setExpenseDate(StringUtils.getDateTodayWithHour());
            expenses.setUrlImage(mUrl);
            expenses.setExpensesId(idTypeExpenses);
            expenses.setFlagEnum(flagEnum);
            // Currency comes from the session user's default price, so initUI must have loaded
            // user first.
            expenses.setCurrency(user.getPriceDefault().getCurrency());

            // Prints the outgoing payload as JSON to standard output.
            System.out.print("RAW|CreateInCountsActivity-saveExpenses:" +new GsonBuilder().create().toJson(expenses) + "\n");
            // Authenticates with the device token of the session user; the saved record comes back
            // through successExpenses.
            presenter.saveExpenses(user.getTokenDevice(), expenses ,this);
        }
    }

    @OnClick(R.id.fabTakePhoto)
    public void handleTakePhoto() {
        // From API 23, storage access is asked for at runtime. The answer arrives in
        // onRequestPermissionsResult under REQUEST_WRITE_STORAGE, which calls initCamera again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (!hasPermissions(this, permissions)) {
                ActivityCompat.requestPermissions(this, permissions, REQUEST_WRITE_STORAGE);
            } else {
                initCamera();
            }
        } else {
            initCamera();
        }
    }

    /**
     * Opens the camera only if both camera and storage are granted; otherwise it asks for the
     * camera. A grant re-enters this method, so the check repeats.
     */
    private void initCamera() {
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            activeCamera();
        }
    }

    private void activeCamera() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST);
    }

    private void initUI() {
        initStatusBarTranslucent();

        // Obtenemos el usuario de la sesion
        user = new PreferencesHelper().getUserSession(this);


        llaBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Extras are optional. Without them the totals stay 0, so the amount watcher caps any
        // positive entry at 0.0.
        Bundle data = getIntent().getExtras();

        if(data!=null){
            mExpense = (Expense) data.getSerializable("expense");
            viewInformation = data.getInt("information_expense");
            totalIncounts = data.getFloat("TOTAL_INCOUNTS");
            totalSales = data.getFloat("TOTAL_SALES");

            // Shows the remaining amount with the user's currency symbol; for example, sales 500
            // and in-counts 120 give 380.
            tviTitleInCounts.setText(StringUtils.formatDecimalWithSign(((totalSales)-totalIncounts), user.getPriceDefault().getSymbolCode()));

            // An extra of 20 gives flagEnum 1, 11 gives 0, and any other value leaves the default
            // 0.
            if(data.getInt("IN_COUNT_FRAGMENT") == 20){
                flagEnum = 1;
            }
            else if(data.getInt("IN_COUNT_FRAGMENT") == 11){
                flagEnum = 0;
            }
        }


        // Read-only mode relies on the "expense" extra being present, since mExpense is
        // dereferenced directly.
        if (viewInformation == 1){
            tviSave.setVisibility(View.GONE);
            fabTakePhoto.setVisibility(View.GONE);
            eteAmount.setEnabled(false);
            eteDescription.setEnabled(false);
            eteName.setEnabled(false);
            tviTitleInCounts.setVisibility(View.GONE);
            eteName.setText(mExpense.getName());
            eteDescription.setText(mExpense.getDescription());
            eteAmount.setText(mExpense.getAmount());
            if (mExpense.getUrlImage() != null){
                Glide.with(this).load(mExpense.getUrlImage()).into(photo);
            }
        }

        tviExpenseAmount.setText(getString(R.string.expenses_amount) +" "+ user.getPriceDefault().getSymbolCode());

        eteAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // A lone "." becomes "0." so that parsing below sees a number. setText re-enters
                // this watcher with "0.", which is under any positive limit.
                if (charSequence.toString().equals(".")){
                    eteAmount.setText("0.");
                    eteAmount.setSelection(eteAmount.getText().length());
                    charSequence = "0.";
                }
                // Caps the entry at the remaining amount. With a limit of 380, typing 400 replaces
                // the text with "380.0". The nested call sees 380.0, which is not greater, so the
                // recursion stops. The cursor is moved to the end after each replacement.
                if(charSequence.length()>0 && Float.parseFloat(charSequence.toString()) > (totalSales-totalIncounts)){
                    eteAmount.setText(String.valueOf(totalSales-totalIncounts));
                    eteAmount.setSelection(eteAmount.getText().length());

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Returns true below API 23 or when the context or list is null. Otherwise it returns false at
     * the first permission not granted.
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
     * The view is attached before the request so the types callback can reach this activity. The
     * read-only mode skips fetching types.
     */
    private void loadData() {

        presenter = new ExpensesPresenter();
        presenter.attachedView(this);

        if(viewInformation != 1) {
            presenter.typeExpenses(user.getTokenDevice());
        }

    }

    /**
     * Checks the name first, then the amount; the first failure sets its field error and stops. An
     * amount of "0" or "0.0" is rejected because it parses to zero.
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
     * The camera app writes the full image to the FileProvider URI given as EXTRA_OUTPUT. No
     * intent is started if the file could not be created or an IOException occurs.
     */
    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file;
        Uri uri = null;
        try {
            file = createImageFile();
            if (file == null) return;
            uri = FileProvider.getUriForFile(CreateInCountsActivity.this, "com.project.posandroid.provider", file);

        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, PHOTO_CODE);
    }

    /**
     * The name prefix is "JPG_" plus the formatted date plus "_"; createTempFile adds a unique
     * part and ".jpg". The file is created empty before the camera runs.
     */
    private File createImageFile() throws IOException {
        String name = "JPG_";
        String date = new SimpleDateFormat("yyyyMMdd_HHss").format(new Date()) + "_";
        String imageFileName = name + date;
        File imageFile;
        File storageDir = new File(Environment.getExternalStorageDirectory(), MEDIA_DIRECTORY);
        // Creates the directory if it is absent. If it cannot be made, null is returned and mPath
        // is left unchanged.
        boolean isDirectoryCreated = storageDir.isDirectory();
        if (!isDirectoryCreated) {
            isDirectoryCreated = storageDir.mkdirs();
        }
        if (isDirectoryCreated) {
            imageFile = File.createTempFile(imageFileName, ".jpg", storageDir);
            // The "file:" prefix lets Uri.parse(mPath).getPath() return the plain filesystem path
            // later.
            mPath = "file:" + imageFile.getAbsolutePath();
        } else {
            imageFile = null;
        }
        return imageFile;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The captured file is decoded, shown, and sent as a JPEG data URI with base64 content.
        // This happens only while online, and successImage then stores the returned URL. An
        // undecodable file is ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == PHOTO_CODE) {
                Bitmap bitmap = null;
                Uri imgUri = Uri.parse(mPath);
                String pathUri = imgUri.getPath();

                bitmap = BitmapFactory.decodeFile(pathUri);
                if (bitmap != null) {
                    photo.setImageBitmap(bitmap);
                    ImageRaw imageRaw = new ImageRaw();
                    imageRaw.setImage("data:image/jpeg;base64," + StringUtils.getStringImage(bitmap));
                    imageRaw.setType("image/jpeg");
                    if(InternetConnection.checkInternetConnection(CreateInCountsActivity.this)) {
                        presenter.upImageExpenses(imageRaw);
                    }else {
                        showMessage(getString(R.string.message_no_conexion));
                    }
                }
            }
        }
        // A cancelled capture leaves the empty file that createImageFile made, so it is removed
        // here.
        if (resultCode == RESULT_CANCELED){
            if (requestCode == PHOTO_CODE) {
                deleteFile();
            }
        }
    }
    @Override
    public void onBackPressed() {
        // finish() after super ensures the activity closes.
        super.onBackPressed();
        finish();
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (isConnected){
            isConnected();
        }
        else {
            isDisconnected();
        }
    }

    @Override
    public void amountSync(Float value) {

    }

    @Override
    public void getPriceListNewSuccessful(Object priceLists) {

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
    public void showMessage(String message) {
        if (getApplicationContext() != null) {
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only logs the returned description; the form stays open after saving.
     */
    @Override
    public void successExpenses(Object data) {
        ExpensesEntity expenses = (ExpensesEntity) data;
        Log.v(TAG, expenses.getDescription());
    }

    @Override
    public void successTotalAmount(Object data) {
        EmployeesRetreatsEntity totalAmount = (EmployeesRetreatsEntity) data;
    }

    @Override
    public void successImage(Object data) {
        // Takes the first URL of the returned list, when there is one, as the value sent on the
        // next save.
        if(data != null ) {
            List<String> urlImg = (List<String>) data;
            if(urlImg.get(0) != null ) {
                mUrl = urlImg.get(0);
            }
        }
    }

    /**
     * Deletes the file named by mPath if it exists; a missing file is left alone.
     */
    private void deleteFile(){
        Uri imgUri = Uri.parse(mPath);
        File file = new File(imgUri.getPath());
        if (file.exists()){
            file.delete();
        }

    }

    @Override
    public void successSaleDocument(Object saleDocument) {

    }

    /**
     * Names are added in list order, so spinner position i maps to typeExpenses.get(i), whose
     * string id is parsed to an int. Null data shows a message and closes the screen, since no
     * type can be chosen.
     */
    @Override
    public void successTypeExpenses(Object data) {
        if (data!=null){
            typeExpenses = (List<ExpensesEntity>) data;
            List<String> nameTypeExpenses = new ArrayList<>();
            for (ExpensesEntity expenses:typeExpenses) {
                nameTypeExpenses.add(expenses.getName());
            }
            ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, nameTypeExpenses);
            spnTypeExpenses.setAdapter(adapter);

            spnTypeExpenses.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    idTypeExpenses = Integer.parseInt(typeExpenses.get(i).getId());
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }
        else {
            showMessage(getString(R.string.no_exist_type_expense));
            onBackPressed();
        }
    }

    @Override
    public void logoutSession() {
    }

    /**
     * Both request codes re-run initCamera on a grant, which chains the storage request into the
     * camera request. A denial only shows a message.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_WRITE_STORAGE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initCamera();
                } else {
                    showMessage(getString(R.string.permission_denegate));
                }
                break;
            case CAMERA_PERMISSION_REQUEST:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initCamera();
                } else {
                    showMessage(getString(R.string.permission_denegate));
                }
                return;
        }
    }

    /**
     * The disconnected banner replaces the connected one; it is also shown from onResume when no
     * connection is found.
     */
    private void isDisconnected() {
        llaDisconnected.setVisibility(View.VISIBLE);
        llaConnected.setVisibility(View.GONE);
    }

    private void isConnected() {
        llaConnected.setVisibility(View.VISIBLE);
        llaDisconnected.setVisibility(View.GONE);
    }
    /**
     * Tapping a banner icon hides only that banner until the next network change.
     */
    @OnClick(R.id.imgConnected)
    public void handleConnected() {
        llaConnected.setVisibility(View.GONE);
    }

    @OnClick(R.id.imgDisconnected)
    public void handleDisconnected() {
        llaDisconnected.setVisibility(View.GONE);

    }

}
