/*
 * Static helpers for a point-of-sale app: they turn localized document and payment names into
 * numeric codes, reformat dates and decimals, price products under wholesale and promotion rules,
 * and do small Android tasks such as toasts, hiding the keyboard and pinging a host. The class
 * keeps no state, and most methods stand alone. Pricing is a chain: calculateSubTotal asks
 * priceForUniversalPromo for each unit price, which falls back to priceDefault. formatDecimal with
 * a digit count first rounds through redondearDecimales. Date helpers that build a
 * SimpleDateFormat without a locale use the device's default locale and time zone.
 */
package com.project.posandroid.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.project.posandroid.R;
import com.project.posandroid.data.entity.SeriesSalesDocumentEntity;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.Feature;
import com.project.posandroid.domain.model.Price;
import com.project.posandroid.domain.model.Product;
import com.project.posandroid.domain.model.SaleDocument;
import com.project.posandroid.domain.model.SerieDocument;
import com.project.posandroid.domain.model.TypePayment;
import com.project.posandroid.domain.model.User;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.Normalizer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class StringUtils {

    public static final int INVENTORY_TYPE_PARTIAL = 1;
    public static final int INVENTORY_TYPE_FULL = 2;

    public static final int FRAGMENT_PRODUCTS = 0;
    public static final int FRAGMENT_SALE_FAST = 16;

    /**
     * Every entry is checked, so the last recognised name wins: a list holding boleta and then
     * factura gives 3. An empty list, or one with no recognised name, gives -1.
     */
    public static int getTypeDocument(Context context, List<SerieDocument> seriesDocument){
        int integer = -1;


        for (SerieDocument model : seriesDocument){
            if (model.getName().equals(context.getString(R.string.boleta))){
                integer = 2;
            }else if (model.getName().equals(context.getString(R.string.factura))){
                integer = 3;
            }else if (model.getName().equals(context.getString(R.string.nota_venta2))){
                integer = 1;
            }
        }



        return integer;
    }

    /**
     * Same last-match-wins scan as getTypeDocument, over payment names: cash 1, debit 2, credit 3,
     * quota 4, and -1 when nothing matches.
     */
    public static int getTypePayment(Context context, List<TypePayment> typePaymentList){
        int integer = -1;

        for (TypePayment model : typePaymentList){
            if (model.getName().equals(context.getString(R.string.payment_cash))){
                integer = 1;
            }else if (model.getName().equals(context.getString(R.string.payment_credito))){
                integer = 3;
            }else if (model.getName().equals(context.getString(R.string.payment_debito))){
                integer = 2;
            }else if (model.getName().equals(context.getString(R.string.payment_cuota))){
                integer = 4;
            }
        }

        return integer;
    }

    /**
     * Null input gives null. A character with no ASCII base letter after decomposition is dropped
     * entirely rather than replaced.
     */
    public static String clearAcentos(String cadena) {

		String textoLimpio = null;

        if (cadena != null) {
            String valor = cadena;

            // Normalizar texto para eliminar acentos, dieresis, cedillas y tildes
            textoLimpio = Normalizer.normalize(valor, Normalizer.Form.NFD);
            // Quitar caracteres no ASCII
            textoLimpio = textoLimpio.replaceAll("[^\\p{ASCII}]",
                    "");
            // Regresar a la forma compuesta
            textoLimpio = Normalizer.normalize(textoLimpio,
                    Normalizer.Form.NFC);
        }

        return textoLimpio;
    }

    /**
     * Expects at least two dashes. The first two characters of the third part become the day, so
     * "yyyy-MM-dd HH:mm" yields "dd/MM/yyyy" and any time suffix is discarded.
     */
    public static String getDateFormatter(String date){
		String[] dateSplit = date.split("-");
		date = dateSplit[2].substring(0,2) + "/" + dateSplit[1] + "/" + dateSplit[0];
		return date;
	}

	/**
	 * Replaces each apostrophe with a dash, so "A'B'C" becomes "A-B-C". Java's split drops
	 * trailing empty parts, so "A'B'" gives "A-B".
	 */
	public static String parserCode(String code){
		String[] codes = code.split("'");
		String codeIntro = "";
		for (int i = 0; i < codes.length ; i++){
			codeIntro = codeIntro+codes[i]+"-";
		}
		// Removes the dash appended after the last part.
		codeIntro = codeIntro.substring(0,codeIntro.length()-1);
		return codeIntro;
	}


    public static String getDateToday(){
        Date today = new GregorianCalendar().getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(today);
    }

    public static String getDateTodayWithHour(){
        Date today = new GregorianCalendar().getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(today);
    }

    /**
     * Left-pads single-digit months, so 7 gives "07" and 12 gives "12".
     */
    public static String monthFormater(int month){
        return month < 10 ? ("0"+month) : String.valueOf(month);
    }

    public static String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Uses JPEG at quality 75. Android's Base64.DEFAULT inserts line breaks into long output.
        bmp.compress(Bitmap.CompressFormat.JPEG, 75, baos);
        byte[] imageBytes = baos.toByteArray();
        return Base64.encodeToString(imageBytes, Base64.DEFAULT);
    }

    public static String getDateTodayTicket(){
        Date today = new GregorianCalendar().getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy h:mm a");
        return dateFormat.format(today);
    }

    /**
     * Returns the serie, the terminal code and the type id prefixed with "0" (an id of 1 gives
     * "01") from the last stored entity whose type name matches. If none matches, all three slots
     * stay null.
     */
    public static String[] getSeriesSalesDocuments(String type, Context context){
        List<SeriesSalesDocumentEntity> list = new PreferencesHelper().getSeriesSalesDocuments(context);
        String[] seriesArray = new String[3];
        String zero = "0";

        for(SeriesSalesDocumentEntity entity: list){
            if (entity.getTypeDocumentName().equals(type)){
                seriesArray[0] = entity.getSerie();
                seriesArray[1] = entity.getTerminalSunatCode();
                seriesArray[2] = String.valueOf(zero+entity.getSalTypeDocumentsId());
            }
        }

        return seriesArray;
    }

    /**
     * For each category feature flagged for mobile, appends the value of every product feature
     * with the same name, followed by ", ". Values Red and Large give "(Red, Large)". With no
     * match the result is "".
     */
    public static String featureText(Product product){

        int size = product.getCategoryFeatures().size();
        String text = "";

        if (size > 0){
            for (Feature feature : product.getCategoryFeatures()){
                if (feature.isShowInMobile()){
                    String name = feature.getName();

                    for (Feature feature1 : product.getFeatures()){
                        if (feature1.getName().equals(name)){
                            // Splitting on single spaces and rejoining leaves the words as they
                            // were, but trailing spaces are lost because split drops trailing
                            // empty parts.
                            String[] textString = feature1.getValue().split(" ");

                            if (textString.length > 1){
                                for (String aTextString : textString) {
                                    text = text + aTextString + " ";
                                }

                                text = text.substring(0,text.length()-1) + ", ";
                            }else {
                                text = text + feature1.getValue() + ", ";
                            }
                        }
                    }
                }
            }
        }

        if (text.length() > 0) {
            // Removes the final ", " before wrapping the text in parentheses.
            text = text.substring(0, text.length() - 2);
            text = "(" + text + ")";
        }

        return text;
    }

    /**
     * Parses "yyyy-MM-dd" into {year, month, day}. More than three parts overflows the array, and
     * a non-numeric part throws NumberFormatException.
     */
    public static int[] dateSeparator(String date){

        int[] dateSeparator = new int[3];
        int counter  = 0;
        String[] datesString = date.split("-");

        for (String aDatesString : datesString) {
            dateSeparator[counter] = Integer.parseInt(aDatesString);
            counter++;
        }

        return dateSeparator;
    }

    public static String roundPorcentage(double number){
        // DecimalFormat rounds half-even and uses the default locale's separator, so 12.35 may
        // print as "12.4" or "12,4".
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        return decimalFormat.format(number);
    }

    public static Float twoDecimal(float number){
        // new BigDecimal keeps the exact binary value, so 2.675 (stored slightly below) rounds to
        // 2.67. The float result may not hold two decimals exactly.
        BigDecimal bd = new BigDecimal(number);
        bd = bd.setScale(2, RoundingMode.HALF_UP);
        return  bd.floatValue();
    }

    public static Float twoDecimal(double number){
        BigDecimal bd = new BigDecimal(number);
        bd = bd.setScale(2, RoundingMode.HALF_UP);
        return  bd.floatValue();
    }

    public static String formatDecimal(float number){
        // Locale.US always gives a dot separator, whatever the device locale.
        return String.format(Locale.US, "%.2f", number);
    }

    public static String formatDecimal(double number){
        return String.format(Locale.US, "%.2f", number);
    }

    public static String formatDecimal(float number, int decimal){
        // The value is pre-rounded to the requested number of digits before formatting.
        number = StringUtils.redondearDecimales(number, decimal);
        return String.format(Locale.US, "%." + decimal + "f", number);
    }

    public static String formatDecimalWithSign(float number, String sign){
        return String.format(Locale.US, "%s %.2f", sign, number);
    }

    public static String formatDecimalWithSign(double number, String sign){
        return String.format(Locale.US, "%s %.2f", sign, number);
    }

    public static String formatDecimalWithSign(float number, String sign, int decimal){
        return String.format(Locale.US, "%s %." + decimal + "f", sign, number);
    }

    //Formula SubTotal
    public static float calculateSubTotal(User user, List<Product> products) {

        float result = 0.0f;
        for (Product product : products) {

            // The discount is taken off each unit before multiplying: price 10, discount 1 and
            // quantity 3 add 27.
            result = result + ((priceForUniversalPromo(user, product, products) - product.getDiscount()) * product.getQuantity());

        }

        return result;
    }

    /**
     * Splits off the floor, scales the fraction, rounds it and adds it back: 3.14159 with 2 digits
     * gives floor 3, fraction 14.159 rounded to 14, then 3.14. Using floor keeps negatives right:
     * -1.25 becomes -2 plus 0.75.
     */
    public static float redondearDecimales(float valorInicial, int numeroDecimales) {
        float parteEntera, resultado;
        resultado = valorInicial;
        parteEntera = (float) Math.floor(resultado);
        resultado = (float) ((resultado - parteEntera) * Math.pow(10, numeroDecimales));
        resultado = (float) Math.round(resultado);
        resultado = (float) ((resultado / Math.pow(10, numeroDecimales)) + parteEntera);
        return resultado;
    }

    public static void showMessage(Context context, String message){
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Looks up the price entry whose key is priceDefault. A null or empty list, or a missing key,
     * gives 0.
     */
    public static float priceDefault(Product product, String priceDefault){

        float price = 0.0f;


        if (product.getPriceList() != null){
            if (product.getPriceList().size()>0){
                Price priceAux = product.getPriceList().get(priceDefault);

                if (priceAux != null) {
                    if (product.getQuantity() > 0) {
                        // A zero threshold disables wholesale. With a threshold of 6, quantity 6
                        // gets the wholesale price and quantity 5 the regular one.
                        if (product.getQuantity() >= priceAux.getQuantity() && priceAux.getQuantity() != 0) {
                            price = priceAux.getWholeSalePrice();
                        } else {
                            price = priceAux.getPrice();
                        }
                    } else {
                        price = priceAux.getPrice();
                    }
                }

            }
        }

        return price;
    }

    /**
     * Promotion quantities are pooled across every flagged product in the list, the given product
     * included if present.
     */
    public static float priceForUniversalPromo(User user, Product product, List<Product> products){

        // verifica si hay una promocion aplicable al arreglo de productos donde se encuentra el producto
        int totalQuantity = 0;

        for (int n = 0; n < products.size(); n++){
            Product productAux = products.get(n);
            if (productAux.getFlagUniversalPromo() == 1){
                totalQuantity += productAux.getQuantity();
            }
        }

        // si el producto tiene promocion y la cantidad de productos que tienen promo es mayor que o igual a la cantidad necesaria para aplicarla
        // devuelve el precio mayoreo
        if (product.getFlagUniversalPromo() == 1 && totalQuantity >= user.getUniversalPromo()){

            // Once the pooled total reaches the user's threshold, the wholesale price applies
            // whatever the product's own threshold. With a threshold of 5, flagged items of
            // quantity 2 and 3 both get wholesale.
            Price priceAux = product.getPriceList() != null ? product.getPriceList().get(user.getPriceDefault().getId()) : null;

            return priceAux != null ? priceAux.getWholeSalePrice() : 0.0f;

        }else {
            // si no tiene promocion devuelve el precio por defecto

            return priceDefault(product, user.getPriceDefault().getId());
        }
    }

    /**
     * Uses the same pooled-quantity rule as priceForUniversalPromo, for sale document items, so
     * the two must be changed together.
     */
    public static boolean hasUniversalPromo(User user, SaleDocument.ItemProduct product, List<SaleDocument.ItemProduct> products){

        int totalQuantity = 0;

        for (int n = 0; n < products.size(); n++){
            SaleDocument.ItemProduct productAux = products.get(n);
            if (productAux.getFlagUniversalPromo() == 1){
                totalQuantity += productAux.getQuantity();
            }
        }

        if (product.getFlagUniversalPromo() == 1 && totalQuantity >= user.getUniversalPromo()) {
            return true;
        }else {
            return false;
        }

    }

    public static String dateTodayHour(){
        Date today = new GregorianCalendar().getTime();
        // "hh" is a 12-hour clock without an AM/PM marker, so morning and evening times look the
        // same.
        SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm:ss");
        return dateFormat.format(today);
    }

    /**
     * Ids other than 1, 2 and 3 give an empty string.
     */
    public static String nameSaleDocument(int idSaleDocument, Context context){
        String textSaleDocument = "";
        switch (idSaleDocument){
            case 1:
                textSaleDocument = context.getString(R.string.nota_venta);
                break;
            case 2:
                textSaleDocument = context.getString(R.string.boleta);
                break;
            case 3:
                textSaleDocument = context.getString(R.string.factura);
                break;
        }
        return textSaleDocument;
    }

    public static String newDateFormatter(String date){
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd");

        String dateFormatter = "";
        try {
            // On a parse failure, the stack trace is printed and "" is returned.
            dateFormatter = dateFormat.format(dateFormat1.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return dateFormatter;
    }

    /**
     * Converts a "yyyy-MM-dd HH:mm:ss" string to the ticket layout "dd/MM/yyyy h:mm a".
     */
    public static String getDateTodayWithMeridianHour(String dateStr){

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat dateFormat2 = new SimpleDateFormat("dd/MM/yyyy h:mm a");
        Date today = null;
        try {
            today = dateFormat.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateFormat2.format(today);
    }

    /**
     * Runs the system ping binary for a single packet and blocks the calling thread until it
     * exits. Exit status 0 (a reply was received) gives true. Interruption or an I/O error gives
     * false.
     */
    public static boolean ping(String ping_url)
    {
        Runtime runtime = Runtime.getRuntime();

        int _status;

        try
        {
            Process process = runtime.exec("/system/bin/ping -c 1 " + ping_url);
            // destroy also closes the process's streams, even when reading fails.
            try {
                // The exit status is taken before the output is read. The read output is never
                // used.
                _status = process.waitFor();

                BufferedReader in = new BufferedReader(
                        new InputStreamReader(process.getInputStream()));

                int i;
                char[] buffer = new char[4096];
                StringBuffer output = new StringBuffer();
                while ((i = in.read(buffer)) > 0)
                    output.append(buffer, 0, i);
                in.close();

                output.toString();
            } finally {
                process.destroy();
            }

        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        if (_status == 0)
            return true;
        else
            return false;

    }

    /**
     * Unlike clearAcentos, this removes only combining marks: other non-ASCII characters stay, and
     * the result is left in decomposed NFD form. Null input throws.
     */
    public static String stripAccents(String s)
    {
        s = Normalizer.normalize(s, Normalizer.Form.NFD);
        s = s.replaceAll("[\\p{InCombiningDiacriticalMarks}]", "");
        return s;
    }

    public static void hideSoftKeyboard(Activity activity) {
        // Without a focused view there is no window token to pass, so nothing is done.
        if(activity.getCurrentFocus()!=null){
            InputMethodManager inputMethodManager =
                    (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(
                    activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Returns 18 percent of the amount: 100 gives 18.
     */
    public static float getIGV(float subTotal){
        return subTotal * 0.18f;
    }

    /**
     * Divides out the 18 percent so that this result plus getIGV of it gives back the total: 118
     * gives 100, and 100 + 18 = 118.
     */
    public static float subtotalWithIGV(float total){
        return total / 1.18f;
    }

    public static boolean verifyInteger(float number){
        // A float remainder of 1 tests for a whole value: 3.0 gives true, 3.5 gives false.
        if (number % 1 == 0){
            return true;
        }else {
            return false;
        }
    }
}
