/*
 * Persists session and app data as strings, floats, booleans and ints in two private
 * SharedPreferences files. The file named POSNANDROID holds the user, company, printers,
 * inventory, entries, categories, series, flags and menu position. The token file holds the token
 * and an appended log. Objects and lists are turned into JSON text by JsonUtils on save and parsed
 * back into model or response classes on read. Each save first assigns a fresh editor to a static
 * field and then commits. clearSession removes the session keys from the main file but keeps the
 * token, the log, the saved password, the sync date and the merchandise total.
 */
package com.project.posandroid.data.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.project.posandroid.data.entity.SeriesSalesDocumentEntity;
import com.project.posandroid.data.rest.entity.raw.ProductInventory;
import com.project.posandroid.data.rest.entity.raw.ProductsInventoriesData;
import com.project.posandroid.data.rest.entity.response.CategorieResponse;
import com.project.posandroid.data.rest.entity.response.SeriesSalesDocumentResponse;
import com.project.posandroid.data.utils.JsonUtils;
import com.project.posandroid.domain.model.CategoryProduct;
import com.project.posandroid.domain.model.Company;
import com.project.posandroid.domain.model.PrinterConfiguration;
import com.project.posandroid.domain.model.SavePassword;
import com.project.posandroid.domain.model.SavePromotion;
import com.project.posandroid.domain.model.User;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Preference Helper
 */
public class PreferencesHelper {

    protected static final String POSNANDROID = "com.project.posandroid";
    /**
     * This string is both the name of the token file and the prefix of the TOKEN key stored inside
     * it.
     */
    protected static String TOKEN_PREFERENCE = "com.project.posandroid.token";
    protected static String TOKEN = TOKEN_PREFERENCE + ".token";
    protected static String PRINTERS = "com.project.posandroid.printers";
    /**
     * LOG_SERVICE is written to the token file, not the main file, so clearSession, which edits
     * only the main file, never erases the log.
     */
    protected static String LOG_SERVICE = "com.project.posandroid.log";
    protected static String USER_SESSION = "com.project.posandroid.user";
    protected static String DATE_SYNC = "com.project.posandroid.sync";
    protected static String TOTAL_MERCANCIA = "com.project.posandroid.mercancia";
    protected static String UPDATE_APP = "com.project.posandroid.update_app";
    /**
     * The editors are static, so all instances share these references; every method reassigns one
     * before using it, so no pending change carries from one call to the next.
     */
    protected static SharedPreferences.Editor mEditor;
    protected static SharedPreferences.Editor mEditorToken;
    protected static SharedPreferences mSettings;
    protected static SharedPreferences.Editor mSavePasswordEditor;
    /**
     * Stored values are found only by these exact strings, so editing any key constant leaves data
     * saved under the old key unread.
     */
    protected static final String SAVE_PASSWORD = "com.project.posandroidsave_password";
    protected static final String SAVE_PROMOTION = "com.project.posandroidsave_promotion";
    protected static final String SAVE_TYPE_OPTION_MENU = "com.project.posandroidtype_sale";
    private static final String INVENTORY_DATA = "com.project.posandroid.inventory";
    private static final String ENTRY_PRODUCT = "com.project.posandroid.entry_products";
    private static final String COMPANY = "com.project.posandroid.companie";
    private static final String CATEGORIES = "com.project.posandroid.categories";
    private static final String SERIES_SALES_DOCUMENT = "com.project.posandroid.series_sales_document";

    /**
     * This is the only public key, so code outside the class can name the cash-state key directly.
     */
    public static final String OPEN_CASH_STATE = "com.project.posandroid.cash";

    /**
     * Get SharedPreferences.Editor
     *
     * @return Object
     */
    private static SharedPreferences.Editor getEditor(Context context) {
        // Each call creates a new editor; its changes reach the file only when commit or apply is
        // called on it.
        return getSharedPreferences(context).edit();
    }

    private static SharedPreferences.Editor getEditorToken(Context context) {
        return getSharedPreferencesToken(context).edit();
    }

    /**
     * Get SharedPreferences
     *
     * @return Object
     */
    private static SharedPreferences getSharedPreferences(Context context) {
        // MODE_PRIVATE limits the file to this app; the same file name always returns the same
        // preferences, so every method here shares one store.
        return context.getSharedPreferences(POSNANDROID, Context.MODE_PRIVATE);
    }

    private static SharedPreferences getSharedPreferencesToken(Context context) {
        return context.getSharedPreferences(TOKEN_PREFERENCE, Context.MODE_PRIVATE);
    }

    /**
     * Save User In session
     *
     * @param user Object
     */
    public void saveUserSession(Context context, User user) {
        mEditor = getEditor(context);
        // The user is stored as a JSON object string, which getUserSession parses back into User.
        mEditor.putString(USER_SESSION, JsonUtils.generateJSONObject(user).toString());
        // commit writes synchronously and blocks until the disk write ends, unlike the apply calls
        // used by the clear methods.
        mEditor.commit();
    }

    /**
     * Get User Session
     *
     * @return User
     */
    public User getUserSession(Context context) {
        // When no user is saved, the empty default string is handed to JsonUtils, so the result on
        // a fresh install depends on how jsonStringToObject treats empty input.
        String userSaved = getSharedPreferences(context).getString(USER_SESSION, "");
        return (User) JsonUtils.jsonStringToObject(userSaved, User.class);
    }

    public void saveToken(Context context, String token) {
        mEditorToken = getEditorToken(context);
        mEditorToken.putString(TOKEN, token);
        mEditorToken.commit();
    }

    public String getToken(Context context) {
        // Returns an empty string when no token has been saved yet.
        return getSharedPreferencesToken(context).getString(TOKEN, "");
    }

    public void saveLog(Context context, String log) {
        // Reads the whole current log, adds a blank line and the new entry, and writes everything
        // back, so the stored text grows on every call and nothing here trims it. For example, "a"
        // plus saveLog("b") gives "a\n\nb", while an empty log gives "\n\nb".
        String oldLog = getLog(context);
        oldLog += "\n\n" + log;

        mEditorToken = getEditorToken(context);
        mEditorToken.putString(LOG_SERVICE, oldLog);
        mEditorToken.commit();
    }

    public String getLog(Context context) {
        return getSharedPreferencesToken(context).getString(LOG_SERVICE, "");
    }

    /**
     * Clear session
     */
    public void clearSession(Context context) {
        mEditor = getEditor(context);
        mEditor.remove(USER_SESSION);
        mEditor.remove(INVENTORY_DATA);
        mEditor.remove(ENTRY_PRODUCT);
        mEditor.remove(COMPANY);
        mEditor.remove(CATEGORIES);
        mEditor.remove(SERIES_SALES_DOCUMENT);
        mEditor.remove(PRINTERS);
        mEditor.remove(OPEN_CASH_STATE);
        mEditor.remove(UPDATE_APP);
        mEditor.remove(SAVE_PROMOTION);
        mEditor.remove(SAVE_TYPE_OPTION_MENU);
        // apply writes to disk asynchronously, but the in-memory preferences change at once, so
        // reads right after this call already miss the removed keys.
        mEditor.apply();
    }

    public void savePassword(Context context, SavePassword savePassword) {
        mSavePasswordEditor = getEditor(context);
        // The password is kept in the main file under SAVE_PASSWORD, and clearSession does not
        // remove that key.
        mSavePasswordEditor.putString(SAVE_PASSWORD, JsonUtils.generateJSONObject(savePassword).toString());
        mSavePasswordEditor.commit();
    }

    public SavePassword getPassword(Context context) {
        String savePassword = getSharedPreferences(context).getString(SAVE_PASSWORD, "");
        // Class.cast passes null through and throws ClassCastException only if the parsed object
        // is some other type.
        return SavePassword.class.cast(JsonUtils.jsonStringToObject(savePassword, SavePassword.class));
    }

    public void savePromotion(Context context, SavePromotion savePromotion) {
        // Reuses the static field also used by savePassword; it is reassigned here before use, so
        // the two methods each commit only their own change.
        mSavePasswordEditor = getEditor(context);
        mSavePasswordEditor.putString(SAVE_PROMOTION, JsonUtils.generateJSONObject(savePromotion).toString());
        mSavePasswordEditor.commit();
    }

    public SavePromotion getPromotion(Context context) {
        String savePromotion = getSharedPreferences(context).getString(SAVE_PROMOTION, "");
        return SavePromotion.class.cast(JsonUtils.jsonStringToObject(savePromotion, SavePromotion.class));
    }

    public void savePrinters(Context context, List<PrinterConfiguration> printerConfigurationList) {
        // The list is wrapped in Printers so it can be stored as one JSON object and parsed back
        // as a typed list.
        Printers printers = new Printers();
        printers.setPrinterConfigurationList(printerConfigurationList);

        mEditor = getEditor(context);
        mEditor.putString(PRINTERS, JsonUtils.generateJSONObject(printers).toString());
        mEditor.commit();
    }

    public List<PrinterConfiguration> getPrinters(Context context) {
        String printers = getSharedPreferences(context).getString(PRINTERS, "");
        // With nothing saved, the method returns a new empty list instead of parsing an empty
        // string, so callers always get a list on a fresh install.
        if (printers.length() == 0) {
            return new ArrayList<>();
        }
        Printers printer = (Printers) JsonUtils.jsonStringToObject(printers, Printers.class);
        return printer.getPrinterConfigurationList();
    }

    public void saveDateSync(Context context, String date) {
        mEditor = getEditor(context);
        mEditor.putString(DATE_SYNC, date);
        mEditor.commit();
    }

    public String getDateSync(Context context) {
        // The date is stored exactly as given, with no format check; the method returns an empty
        // string when it is unset or after clearDateSync.
        return getSharedPreferences(context).getString(DATE_SYNC, "");
    }

    /**
     * Clear date sync
     */
    public void clearDateSync(Context context) {
        mEditor = getEditor(context);
        mEditor.remove(DATE_SYNC);
        mEditor.apply();
    }

    /**
     * Save total mercancia
     *
     * @param context
     * @param total
     */
    public void saveTotalMercancia(Context context, float total) {
        mEditor = getEditor(context);
        // Stored as a float; getTotalMercancia returns 0.0 when unset, and clearSession does not
        // remove it, so only clearTotalMercancia resets it.
        mEditor.putFloat(TOTAL_MERCANCIA, total);
        mEditor.commit();
    }

    /**
     * Get total mercancia
     *
     * @param context
     */
    public float getTotalMercancia(Context context) {
        return getSharedPreferences(context).getFloat(TOTAL_MERCANCIA, 0.0f);
    }

    /**
     * Clear mercancia
     */
    public void clearTotalMercancia(Context context) {
        mEditor = getEditor(context);
        mEditor.remove(TOTAL_MERCANCIA);
        mEditor.apply();
    }

    /**
     * Save Inventory Data
     *
     * @param context
     * @param products
     */
    public void saveInventory(Context context, List<ProductInventory> products) {
        mEditor = getEditor(context);
        // Written as a JSON array and read back by getInventory into ProductsInventoriesData
        // through jsonStringToObject, so the two formats must stay compatible.
        mEditor.putString(INVENTORY_DATA, JsonUtils.generateJSONArray(products).toString());
        mEditor.commit();
    }

    /**
     * GET inventory data
     *
     * @param context
     * @return
     */
    public ProductsInventoriesData getInventory(Context context) {
        String productJSON = getSharedPreferences(context).getString(INVENTORY_DATA, "");
        return ProductsInventoriesData.class.cast(JsonUtils.jsonStringToObject(productJSON, ProductsInventoriesData.class));
    }

    public void clearInventoryData(Context context) {
        mEditor = getEditor(context);
        mEditor.remove(INVENTORY_DATA);
        mEditor.apply();
    }

    /**
     * Save product entries
     *
     * @param context
     * @param products
     */
    public void saveProductEntries(Context context, List<ProductInventory> products) {
        mEditor = getEditor(context);
        // Uses the same format as the inventory but its own key, so entries and inventory are
        // saved, read and cleared independently.
        mEditor.putString(ENTRY_PRODUCT, JsonUtils.generateJSONArray(products).toString());
        mEditor.commit();
    }

    /**
     * GET product entries
     *
     * @param context
     * @return
     */
    public ProductsInventoriesData getProductEntries(Context context) {
        String productJSON = getSharedPreferences(context).getString(ENTRY_PRODUCT, "");
        return ProductsInventoriesData.class.cast(JsonUtils.jsonStringToObject(productJSON, ProductsInventoriesData.class));
    }

    public void clearProductsEntries(Context context) {
        mEditor = getEditor(context);
        mEditor.remove(ENTRY_PRODUCT);
        mEditor.apply();
    }

    public void saveCompany(Context context, Company company) {
        mEditor = getEditor(context);
        mEditor.putString(COMPANY, JsonUtils.generateJSONObject(company).toString());
        mEditor.commit();
    }

    public Company getCompanyData(Context context) {
        String productJSON = getSharedPreferences(context).getString(COMPANY, "");
        return Company.class.cast(JsonUtils.jsonStringToObject(productJSON, Company.class));
    }

    /**
     * Save Categories
     *
     * @param context
     * @param categories
     */
    public void saveCategorie(Context context, List<CategoryProduct> categories) {
        mEditor = getEditor(context);
        // Written as a JSON array; getCategories parses it into CategorieResponse, which is itself
        // a list of CategoryProduct, so no wrapper object is needed.
        mEditor.putString(CATEGORIES, JsonUtils.generateJSONArray(categories).toString());
        mEditor.commit();
    }

    /**
     * GET Categories
     *
     * @param context
     * @return
     */
    public CategorieResponse getCategories(Context context) {
        String productJSON = getSharedPreferences(context).getString(CATEGORIES, "");
        return CategorieResponse.class.cast(JsonUtils.jsonStringToObject(productJSON, CategorieResponse.class));
    }

    public void saveSeriesSalesDocuments(Context context, List<SeriesSalesDocumentEntity> seriesSalesDocuments) {
        mEditor = getEditor(context);
        mEditor.putString(SERIES_SALES_DOCUMENT, JsonUtils.generateJSONArray(seriesSalesDocuments).toString());
        mEditor.commit();
    }

    public SeriesSalesDocumentResponse getSeriesSalesDocuments(Context context) {
        String productJSON = getSharedPreferences(context).getString(SERIES_SALES_DOCUMENT, "");
        return SeriesSalesDocumentResponse.class.cast(JsonUtils.jsonStringToObject(productJSON, SeriesSalesDocumentResponse.class));
    }

    public void saveOpenCashState(Context context, boolean openCash) {
        mEditor = getEditor(context);
        // False is the default when nothing is saved, so a fresh install or a cleared session
        // reads as not open.
        mEditor.putBoolean(OPEN_CASH_STATE, openCash);
        mEditor.commit();
    }

    public boolean getOpenCashState(Context context) {
        return getSharedPreferences(context).getBoolean(OPEN_CASH_STATE, false);
    }

    public void saveUpdateAppDialog(Context context) {
        mEditor = getEditor(context);
        // Only ever stores true, and nothing here sets the flag back to false; clearSession
        // removes the key, and the getter then returns false again.
        mEditor.putBoolean(UPDATE_APP, true);
        mEditor.commit();
    }

    public boolean getUpdateAppDialog(Context context) {
        return getSharedPreferences(context).getBoolean(UPDATE_APP, false);
    }

    public void saveTypOptionMenu(Context context, int  position) {
        mEditor = getEditor(context);
        // Stored as an int; getTypOptionMenu returns 0 when it is unset or after clearSession.
        mEditor.putInt(SAVE_TYPE_OPTION_MENU, position);
        mEditor.commit();
    }

    public int getTypOptionMenu(Context context) {
        return getSharedPreferences(context).getInt(SAVE_TYPE_OPTION_MENU, 0);
    }

    /**
     * Private inner class used only as the JSON wrapper for the printer list; savePrinters fills
     * it and getPrinters rebuilds it from the stored text.
     */
    private class Printers implements Serializable {
        private List<PrinterConfiguration> printerConfigurationList;

        public List<PrinterConfiguration> getPrinterConfigurationList() {
            return printerConfigurationList;
        }

        public void setPrinterConfigurationList(List<PrinterConfiguration> printerConfigurationList) {
            this.printerConfigurationList = printerConfigurationList;
        }
    }
}
