/*
 * Shows one product handed over in the launching intent's extras, and lets the user add it to a
 * cart kept in the stored user session, edit its fields and its per-list prices, and replace its
 * picture. onCreate reads the extras, then initUI creates the presenter and wires the click
 * handlers, then loadData reads the session user and fills the views; the click handlers and
 * presenter calls rely on the user set there. Server results return through the DetailProductView
 * callbacks. The photo path runs permission requests, a picker intent, a crop screen and an
 * upload, and then attaches the uploaded address to the product.
 */
package com.project.posandroid.app.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.project.posandroid.MainApplication;
import com.project.posandroid.R;
import com.project.posandroid.app.ui.adapter.PriceListAdapter;
import com.project.posandroid.app.ui.core.BaseToolbarActivity;
import com.project.posandroid.data.entity.MoneyEntity;
import com.project.posandroid.data.entity.PriceListEntity;
import com.project.posandroid.data.entity.WarehouseEntity;
import com.project.posandroid.data.rest.entity.raw.ImageRaw;
import com.project.posandroid.data.rest.entity.response.DetailProductResponse;
import com.project.posandroid.data.rest.entity.response.ImageProducResponse;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.Price;
import com.project.posandroid.domain.model.Product;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.presenter.DetailProductPresenter;
import com.project.posandroid.utils.CustomDialog;
import com.project.posandroid.utils.ImagePicker;
import com.project.posandroid.utils.InternetConnection;
import com.project.posandroid.utils.NetworkChangeReceiver;
import com.project.posandroid.utils.StringUtils;
import com.project.posandroid.utils.Util;
import com.project.posandroid.view.DetailProductView;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DetailProductActivity extends BaseToolbarActivity implements CustomDialog.OnDialogListener,
        DetailProductView, NetworkChangeReceiver.receiverListener {

    /**
     * Extra key under which the caller must put the Serializable Product; onCreate reads it from
     * the bundle with no fallback.
     */
    public static final String DETAIL_PRODUCT = "PRODUCT_DETAIL";
    /**
     * Request code for the storage permission asked in handleAddPhoto; onRequestPermissionsResult
     * answers it by calling initCamera again.
     */
    private static final int REQUEST_WRITE_STORAGE = 2;
    /**
     * Request code for the camera permission asked in activeCamera; a grant also leads back into
     * initCamera.
     */
    private static final int CAMERA_PERMISSION_REQUEST = 231;
    private static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 1001;
    /**
     * Wraps this activity; its content resolver is the one queried for the file path of the picked
     * image.
     */
    private ContextWrapper contextWrapper;
    /**
     * Handled in onActivityResult exactly like RESULT_PICKER.
     */
    private static final int PHOTO_CODE = 200;
    /**
     * Request code of the picker intent started in selectionAction.
     */
    private static final int RESULT_PICKER = 345;
    private static final int INDEX_GALLERY_REQUEST_CODE = 10001;
    @BindView(R.id.rviPriceList)
    RecyclerView rviPriceList;
    @BindView(R.id.eteCodeProduct)
    EditText eteCodeProduct;
    @BindView(R.id.eteAutoBarCodeProduct)
    TextView eteAutoBarCodeProduct;
    @BindView(R.id.eteNameProduct)
    EditText eteNameProduct;
    @BindView(R.id.eteDetailProduct)
    EditText eteDetailProduct;
    @BindView(R.id.eteModelProduct)
    EditText eteModelProduct;
    @BindView(R.id.eteUnityPriceProduct)
    EditText eteUnityPriceProduct;
    @BindView(R.id.eteTotalStock)
    TextView eteTotalStock;
    @BindView(R.id.tviProductCar)
    TextView tviProductCar;
    @BindView(R.id.eteBrandProduct)
    EditText eteBrandProduct;
    @BindView(R.id.llaAddProduct)
    View llaAddProduct;
    @BindView(R.id.iviProduct)
    ImageView iviProduct;
    @BindView(R.id.llaAddPhoto)
    ImageView llaAddPhoto;
    @BindView(R.id.llaBackRequest)
    View llaBack;
    @BindView(R.id.rlaCar)
    View rlaCar;
    @BindView(R.id.btnEditProduct)
    Button btnEditProduct;
    @BindView(R.id.btnSaveProduct)
    Button btnSaveProduct;
    @BindView(R.id.btnEditPriceList)
    Button btnEditPriceList;
    @BindView(R.id.btnSavePriceList)
    Button btnSavePriceList;
    @BindView(R.id.rlayLoading)
    View rlayLoading;
    @BindView(R.id.llaContentWarehouse)
    LinearLayout llaContentWarehouse;
    @BindView(R.id.llaContentStock)
    LinearLayout llaContentStock;

    /**
     * The cart; loadData replaces it with the session user's list, and addProductCar appends to it
     * and stores it back into the user.
     */
    private List<Product> productList = new ArrayList<>();
    private CustomDialog customDialog;
    private PriceListAdapter priceListAdapter;
    /**
     * The product from the intent; its price list is a map looked up with the id of the user's
     * default price list.
     */
    private Product product;
    /**
     * Currencies for the price list rows; when absent from the extras, loadData builds no price
     * list adapter.
     */
    private ArrayList<MoneyEntity> moneyList;
    /**
     * The last dialog created; both dialog callbacks dismiss this one.
     */
    private Dialog dialog;
    private User user;
    /**
     * Read once from the extras; when true the add-to-cart control is hidden.
     */
    private boolean hideAddProduct;
    private DetailProductPresenter detailProductPresenter;
    private Uri resultUri;
    /**
     * Set when the zoom screen is opened and cleared in onResume, so repeated taps before the
     * transition ends open it only once.
     */
    private boolean viewImage = false;
    /**
     * Addresses returned by the image upload; entry 0 is sent to the server and later becomes the
     * product's image address.
     */
    private List<String> urlProduct = new ArrayList<>();
    /**
     * Content URI of the picked bitmap after it is inserted into the media store; it is the source
     * handed to the crop screen.
     */
    private Uri imagenProduct;
    private String mPath;
    private List<WarehouseEntity> warehouses;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reads the extras before initUI and loadData; a missing boolean extra reads as false.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_product);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        product = (Product) bundle.getSerializable(DETAIL_PRODUCT);
        moneyList = (ArrayList<MoneyEntity>) bundle.getSerializable("PRICE_LIST");
        hideAddProduct = bundle.getBoolean("HIDE_ADD_PRODUCT");
        // Drops the flag from the intent once read, so later reads of this intent see it as false.
        getIntent().removeExtra("HIDE_ADD_PRODUCT");
        // initUI must run first because loadData calls the presenter it creates.
        initUI();
        loadData();
        Util.hideSoftKeyboard(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-arms the image tap after returning from the zoom screen.
        viewImage = false;
        // Registers this screen for connectivity changes, delivered to onNetworkConnectionChanged.
        MainApplication.getInstance().setConnectivityListener(this);

    }

    private void initUI() {
        initStatusBarTranslucent();
        customDialog = new CustomDialog(this);
        detailProductPresenter = new DetailProductPresenter();
        detailProductPresenter.attachedView(this);
        contextWrapper = new ContextWrapper(getContext());

        // onBackPressed already plays the slide-out animation; finish follows it.
        llaBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });
        rlaCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nextData(ShoppingCartActivity.class, null, false);
            }
        });
        // Zero stock shows the no-stock dialog; any other stock value tries the cart. Example:
        // stock 5 and not yet in the cart gives the success dialog, while a second tap finds the
        // same id and gives the failure dialog.
        llaAddProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (product.getStock() != 0) {
                    if (addProductCar(product)) {
                        dialog = customDialog.createCustomDialog("",
                                getString(R.string.message_add_product_ok),
                                DetailProductActivity.this, -1,
                                true, false);
                        dialog.show();
                    } else {
                        dialog = customDialog.createCustomDialog("",
                                getString(R.string.message_add_product_fail),
                                DetailProductActivity.this, -1,
                                true, false);
                        dialog.show();
                    }
                } else {
                    dialog = customDialog.createCustomDialog("",
                            getString(R.string.product_no_stock),
                            DetailProductActivity.this, -1,
                            true, false);
                    dialog.show();
                }
            }
        });
        btnEditProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Enters edit mode and refills the fields with raw values; the price is written
                // without its currency sign so the save handler can parse it, for example 12.5
                // instead of the formatted text loadData showed.
                btnEditProduct.setVisibility(View.GONE);
                btnSaveProduct.setVisibility(View.VISIBLE);
                enableEditFields(true);
                Price price = product.getPriceList().get(user.getPriceDefault().getId());
                eteUnityPriceProduct.setText(String.valueOf(price.getPrice()));
                eteCodeProduct.setText(product.getCode());
                eteNameProduct.setText(product.getName());
                eteDetailProduct.setText(product.getDescription());
                eteModelProduct.setText(product.getModel());
                eteBrandProduct.setText(product.getBrandName());
            }
        });
        btnSaveProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Parsing happens before anything changes, so on bad input the screen stays in
                // edit mode and nothing is sent; for example "12,50" throws and only the message
                // appears.
                float unitPrice;
                try {
                    unitPrice = Float.parseFloat(eteUnityPriceProduct.getText().toString());
                } catch (NumberFormatException e) {
                    showMessage("Ingrese un precio v\u00e1lido.");
                    return;
                }
                btnEditProduct.setVisibility(View.VISIBLE);
                btnSaveProduct.setVisibility(View.GONE);
                enableEditFields(false);
                // The update carries only id, code, name, description, model and the unit price;
                // the brand is not sent and the held product object keeps its old values.
                Product newProduct = new Product();
                newProduct.setId(product.getId());
                newProduct.setCode(eteCodeProduct.getText().toString());
                newProduct.setName(eteNameProduct.getText().toString());
                newProduct.setDescription(eteDetailProduct.getText().toString());
                newProduct.setModel(eteModelProduct.getText().toString());
                newProduct.setPrice(unitPrice);
                detailProductPresenter.updateDetailProduct(newProduct, user.getTokenDevice());
                // Shows the saved price formatted again with the default list's currency symbol.
                eteUnityPriceProduct.setText(StringUtils
                        .formatDecimalWithSign(unitPrice, user.getPriceDefault().getSymbolCode()));
            }
        });
        btnEditPriceList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switches the price rows into edit mode; the adapter reads its enable flag when
                // rebound.
                btnEditPriceList.setVisibility(View.GONE);
                btnSavePriceList.setVisibility(View.VISIBLE);
                priceListAdapter.setEnable(true);
                priceListAdapter.notifyDataSetChanged();
            }
        });
        btnSavePriceList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnEditPriceList.setVisibility(View.VISIBLE);
                btnSavePriceList.setVisibility(View.GONE);
                // Builds fresh Price objects holding only price, quantity and wholesale price,
                // keyed as in the adapter, and sends them with the product's brand id and the
                // user's warehouse id.
                Price price;
                HashMap<String, Price> prices = new HashMap<>();
                for (Map.Entry<String, Price> entry : priceListAdapter.getPrices().entrySet()) {
                    // Every price of the adapter is read, on screen or not. The row watchers
                    // write each edit into these Price objects.
                    price = entry.getValue();
                    Price newPrice = new Price();
                    newPrice.setPrice(price.getPrice());
                    newPrice.setQuantity(price.getQuantity());
                    newPrice.setWholeSalePrice(price.getWholeSalePrice());
                    prices.put(entry.getKey(), newPrice);
                }
                PriceListEntity priceListEntity = new PriceListEntity();
                priceListEntity.setPriceList(prices);
                priceListEntity.setBrandId(product.getBrandId());
                priceListEntity.setWarehouseId(user.getIdWarehouse());
                detailProductPresenter.pacthPriceList(String.valueOf(product.getId()), priceListEntity, user.getTokenDevice());
                // The adapter is given the copies that were sent, then locked and redrawn.
                priceListAdapter.setPrices(prices);
                priceListAdapter.setEnable(false);
                priceListAdapter.notifyDataSetChanged();
            }
        });

        // The add-photo control starts visible only for a product with no image while online;
        // onNetworkConnectionChanged later toggles it on connectivity alone.
        if (product.getUrlImage().length() == 0 && InternetConnection.checkInternetConnection(this)) {
            llaAddPhoto.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.iviProduct)
    public void handleFullScreenImage() {
        // Opens the zoom screen only when an image is drawn, the product has an address and no
        // opening is already under way.
        if (iviProduct.getDrawable() != null && product.getUrlImage() != null && !viewImage) {
            viewImage = true;
            transition(iviProduct, "DetailProductActivity", product.getUrlImage(), ZoomImageActivity.class);
        }
    }

    @OnClick(R.id.llaAddPhoto)
    public void handleAddPhoto() {
        // From API 23 storage permission is asked at runtime first; below that the permission is
        // granted at install, so the flow goes straight on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] PERMISSIONS_STORAGE = {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
            };
            if (!hasPermissions(this, PERMISSIONS_STORAGE)) {
                ActivityCompat.requestPermissions(
                        this,
                        PERMISSIONS_STORAGE,
                        REQUEST_WRITE_STORAGE
                );
            } else {
                initCamera();
            }
        } else {
            initCamera();
        }
    }

    /**
     * Builds the picker intent from ImagePicker, passing false for the front-camera extra; the
     * result arrives in onActivityResult as RESULT_PICKER.
     */
    private void selectionAction() {
        Intent intent = ImagePicker.getPickImageIntent(getContext());
        intent.putExtra("android.intent.extra.USE_FRONT_CAMERA", false);
        // The cast holds because getContext returns this activity.
        Activity basicActivity = (Activity) getContext();
        basicActivity.startActivityForResult(intent, RESULT_PICKER);
    }

    private void initCamera() {
        // Missing camera or storage permission triggers a camera request only; a grant re-enters
        // this method, which checks both again before opening the picker.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            activeCamera();
        } else {
            selectionAction();
        }
    }

    private void activeCamera() {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST);
    }

    /**
     * Returns true below API 23 or when context or permissions is null, and true for an empty
     * list; otherwise false at the first permission not granted.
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

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For either code only the first grant result is checked; a grant re-enters initCamera, a
        // denial shows a message, and other codes are ignored.
        switch (requestCode) {
            case CAMERA_PERMISSION_REQUEST:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initCamera();
                } else {
                    showMessage(getResources().getString(R.string.permission_denegate));
                }
                break;
            case REQUEST_WRITE_STORAGE:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initCamera();
                } else {
                    showMessage(getResources().getString(R.string.permission_denegate));
                }
                break;
        }
    }


    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // Stores the bitmap in the device's media store under the title "Title" and returns its
        // content URI; a null path from insertImage makes Uri.parse throw, which the caller's
        // catch turns into the failure message.
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results other than OK or the crop error, such as a cancel, are dropped.
        if (resultCode == RESULT_OK || resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
            switch (requestCode) {
                case PHOTO_CODE:
                case RESULT_PICKER:
                    // Picker path: bitmap from the result, inserted into the media store, its file
                    // path read from the DATA column, then the crop screen opened with a 300 by
                    // 300 minimum; a failure anywhere in the chain, including a null cursor, ends
                    // in the failure message.
                    try {
                        Bitmap bitmap = ImagePicker.getImageFromResult(getContext(), resultCode, data);
                        imagenProduct = getImageUri(this, bitmap);
                        String[] projection = {MediaStore.Images.Media.DATA};
                        Cursor cursor = contextWrapper.getContentResolver()
                                .query(imagenProduct, projection, null, null, null);
                        cursor.moveToFirst();
                        int columnIndex = cursor.getColumnIndex(projection[0]);
                        mPath = cursor.getString(columnIndex);
                        cursor.close();
                        CropImage.activity(imagenProduct)
                                .setActivityTitle("Agregar imagen")
                                .setBackgroundColor(getResources().getColor(R.color.colorBlack))
                                .setAllowFlipping(false)
                                .setActivityMenuIconColor(getResources().getColor(R.color.colorWhite))
                                .setMultiTouchEnabled(false)
                                .setGuidelines(CropImageView.Guidelines.ON)
                                .setMinCropResultSize(300, 300)
                                .start(this);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showMessage("No se pudo procesar la imagen.");
                    }
                    break;
                case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                    // Crop path: only RESULT_OK uploads; the crop error code shows a message
                    // instead.
                    CropImage.ActivityResult result = CropImage.getActivityResult(data);
                    if (resultCode == RESULT_OK) {
                        resultUri = result.getUri();
                        // The cropped file is decoded and sent as a base64 JPEG data URI; the
                        // presenter answers through upImageSuccess or upImageError.
                        Bitmap bitmap = BitmapFactory.decodeFile(resultUri.getPath());
                        ImageRaw imageRaw = new ImageRaw();
                        imageRaw.setImage("data:image/jpeg;base64," + StringUtils.getStringImage(bitmap));
                        imageRaw.setType("image/jpeg");
                        detailProductPresenter.upImageProduct(imageRaw);
                    } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                        Exception error = result.getError();
                        showMessage("No se pudo recortar la imagen.");
                    }
                    break;
            }
        }
    }

    /**
     * Linear scan of the cart by id. Example: cart ids 4 and 9 with product 9 returns false and
     * saves nothing; a new id gets quantity 1 on this product object, is appended, the session is
     * saved to preferences and the cart badge is refreshed.
     */
    private boolean addProductCar(Product product) {
        boolean productExist = false;
        for (Product productCart : productList) {
            if (product.getId() == productCart.getId()) {
                productExist = true;
                break;
            }
        }
        if (!productExist) {
            product.setQuantity(1);
            productList.add(product);
            user.setProductList(productList);
            new PreferencesHelper().saveUserSession(this, user);
            loadSizeProductCar();
            return true;
        } else {
            return false;
        }
    }

    private void loadData() {
        // The session user must be read before anything else here, since the detail request, cart
        // and price lookup all use it; the warehouse rows arrive later in
        // getDetailProductSuccessful.
        user = new PreferencesHelper().getUserSession(this);
        detailProductPresenter.getDetailProduct(user.getTokenDevice(), product.getId());
        productList = user.getProductList();
        Price price = product.getPriceList().get(user.getPriceDefault().getId());
        // Without a price for the default list the screen goes back, but this method keeps
        // running, which is why the price is checked again before formatting.
        if (price == null) {
            showMessage("Este producto no tiene precios para la lista de precios seleccionada.");
            onBackPressed();
        }
        if (product != null) {
            eteCodeProduct.setText(product.getCode());
            eteAutoBarCodeProduct.setText(product.getAutoBarcode());
            eteNameProduct.setText(product.getName());
            eteDetailProduct.setText(product.getDescription());
            eteModelProduct.setText(product.getModel());
            eteBrandProduct.setText(product.getBrandName());
            eteTotalStock.setText(String.valueOf(product.getStock()));
            if (price != null) {
                eteUnityPriceProduct.setText(StringUtils
                        .formatDecimalWithSign(price.getPrice(), user.getPriceDefault().getSymbolCode()));
            }
            enableEditFields(false);
            user.getFlagAdmin();
            if (hideAddProduct) {
                llaAddProduct.setVisibility(View.GONE);
            }
            btnSaveProduct.setVisibility(View.GONE);
            btnSavePriceList.setVisibility(View.GONE);
            loadImagenProduct();
            // With reverse layout and stack-from-end both on, rows fill from the bottom, so the
            // adapter's first entry is drawn lowest.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setReverseLayout(true);
            layoutManager.setStackFromEnd(true);
            if (moneyList != null) {
                rviPriceList.setLayoutManager(layoutManager);
                // The adapter works on the product's own price map, the same map the edit and save
                // handlers read through the adapter.
                priceListAdapter = new PriceListAdapter(getContext(), product.getPriceList());
                priceListAdapter.setMoneyList(moneyList);
                rviPriceList.setAdapter(priceListAdapter);
            } else {
                System.out.print("No hay lista de precios para mostrar, verifique su conexi\u00f3n a Internet\n");
            }

            // Type 2 products have no stock of their own, so the stock section is hidden
            if (product.getType() == 2) {
                llaContentStock.setVisibility(View.GONE);
            }
        }
        // Sets the cart badge from the session user's list.
        loadSizeProductCar();
    }

    private void loadImagenProduct() {
        // An empty address shows the app logo at half opacity as a placeholder; a real image is
        // drawn at full opacity.
        if (product.getUrlImage().length() > 0) {
            Glide.with(this)
                    .load(product.getUrlImage())
                    .into(iviProduct);
            iviProduct.setAlpha(1f);
        } else {
            Glide.with(this)
                    .load(R.mipmap.ic_logo_2)
                    .into(iviProduct);
            iviProduct.setAlpha(0.5f);
        }
    }


    /**
     * The brand field is not toggled here, so it keeps whatever state the layout gives it.
     */
    private void enableEditFields(boolean enable) {
        eteCodeProduct.setEnabled(enable);
        eteNameProduct.setEnabled(enable);
        eteDetailProduct.setEnabled(enable);
        eteModelProduct.setEnabled(enable);
        eteUnityPriceProduct.setEnabled(enable);
    }

    private void loadSizeProductCar() {
        tviProductCar.setText(String.valueOf(user.getProductList().size()));
    }

    @Override
    public void onAcceptDialog(int idDialog) {
        // Both callbacks just dismiss; dialogs here are created with id -1, so idDialog is not
        // consulted.
        dialog.dismiss();
    }

    @Override
    public void onCancelDialog(int idDialog) {
        dialog.dismiss();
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
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void upImageSuccess(Object response) {
        if (response != null) {
            // The upload response is taken as a list of addresses; entry 0 is attached to the
            // product only while online, with the result returned to updateProductSuccess.
            urlProduct = (List<String>) response;
            if (urlProduct.get(0) != null && InternetConnection.checkInternetConnection(this)) {
                detailProductPresenter.updateImageProduct(product.getId(), urlProduct.get(0), user.getTokenDevice());
            }
        }
    }

    @Override
    public void upImageError() {
        // Reloads the product's stored address so the current picture stays shown.
        Glide.with(this)
                .load(product.getUrlImage())
                .into(iviProduct);
    }

    @Override
    public void upProductError() {
        // Shows the add-photo control again so the user can retry.
        llaAddPhoto.setVisibility(View.VISIBLE);
        Glide.with(this)
                .load(product.getUrlImage())
                .into(iviProduct);
    }

    @Override
    public void updateProductSuccess(Object response) {
        if (response != null) {
            ImageProducResponse responseImage = (ImageProducResponse) response;
            // Relies on upImageSuccess having stored the upload addresses; entry 0 becomes the
            // product's address and the image is redrawn at full opacity.
            product.setUrlImage(urlProduct.get(0));
            loadImagenProduct();
            showMessage(getResources().getString(R.string.message_update_product));
        }
    }

    @Override
    public void getDetailProductSuccessful(Object response) {
        // Appends one inflated row per warehouse with name, stock, location and code; the
        // container is not cleared first, so each call adds to it.
        DetailProductResponse detailProductResponse = (DetailProductResponse) response;
        warehouses = detailProductResponse.getWarehouses();
        if (warehouses.size() > 0) {
            for (WarehouseEntity warehouseEntity : warehouses) {
                View view = View.inflate(this, R.layout.row_product_warehouse, null);
                TextView tviStore = view.findViewById(R.id.tviStore);
                TextView tviStock = view.findViewById(R.id.tviStock);
                TextView tviLocation = view.findViewById(R.id.tviLocation);
                TextView tviCode = view.findViewById(R.id.tviCode);
                tviStore.setText(warehouseEntity.getName());
                tviStock.setText(warehouseEntity.getStock());
                tviLocation.setText(warehouseEntity.getLocation());
                tviCode.setText(warehouseEntity.getCode());
                llaContentWarehouse.addView(view);
            }
        }
    }

    @Override
    public void getDetailProductUnsuccessful(Object response) {

    }

    @Override
    public void productWarehouseSuccess(Object response) {
        List<WarehouseEntity> warehouses = (List<WarehouseEntity>) response;
    }

    @Override
    public void productWarehouseError(Object error) {
    }

    @Override
    public void onBackPressed() {
        // Adds the slide animation after the default back handling; the toolbar back control and
        // the missing-price case in loadData also go through here.
        super.onBackPressed();
        overridePendingTransition(R.anim.animation_left_in, R.anim.animation_right_out);
    }

    @Override
    public Context getContext() {
        // Returns the activity itself, which the presenter and the picker flow use as their
        // context.
        return this;
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Each change toggles the add-photo control and shows a connection message, whatever the
        // product's image state.
        if (isConnected) {
            llaAddPhoto.setVisibility(View.VISIBLE);
            showMessage(getResources().getString(R.string.message_conexion));
        } else {
            llaAddPhoto.setVisibility(View.GONE);
            showMessage(getResources().getString(R.string.message_no_conexion));
        }
    }
}
