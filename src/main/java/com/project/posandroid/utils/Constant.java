/*
 * Constants shared across the app: string keys and tags, integer codes for sale states, document,
 * payment, person, product and menu types, currency codes with their symbols, and one helper that
 * classifies SUNAT error codes. Nothing here holds state. Callers compare against these values, so
 * changing a value changes what the rest of the code sends or expects.
 */
package com.project.posandroid.utils;

public class Constant {
    public static final String WHITESPACE = " ";
    public static final String EMPTY = "";
    public static final String INIT_FRAGMENT="init_fragment";
    public static final String NUM_FRAGMENT = "num_fragment";
    /**
     * Integer codes are unique only within their own group. The value 1 is ADMIN, WHOLE_SALE,
     * TYPE_PAYMENT_EFECTIVO and TYPE_DOCUMENT_BLT alike, so a value means something only next to
     * the group it is compared against.
     */
    public static final int ADMIN=1;
    public static final int CREATE_CUSTOMER = 3;
    public static final int FRAGMENT_NOTIFICATION = 2;
    public static final String BRAND_ENTITY ="BRAND_ENTITY";
    public static final String SALES_DATE ="SALES_DATE";
    public static final String SALES_DATE_SI ="SALES_DATE_SI";
    public static final String TOTAL_SALES ="TOTAL_SALES";
    public static final String TOTAL_RETREATS ="TOTAL_RETREATS";
    public static final String IS_SALE ="IS_SALE";
    public static final String NOT_EMPLOYYE ="NOT_EMPLOYEE";
    public static final String HIDE_ADD_PRODUCT ="HIDE_ADD_PRODUCT";
    public static final String PRICE_LIST ="PRICE_LIST";
    public static final String IS_SALE_FUEL_STATION ="IS_SALE_FUEL_STATION";
    public static final String ARRAY_LIST_PRODUCTS ="ARRAY_LIST_PRODUCTS";
    public static final String ARRAY_LIST_CODES ="ARRAY_LIST_CODES";
    public static final String OPEN_CASH_AMOUNT ="OPEN_CASH_AMOUNT";
    public static final String TOTAL_INCOUNTS ="TOTAL_INCOUNTS";
    public static final String TOTAL_EXPENSES ="TOTAL_EXPENSES";
    public static final String DATA_CASH_CLOSING ="DATA_CASH_CLOSING";
    public static final String TYPE_DOCUMENT ="TYPE_DOCUMENT";
    public static final String INFORMATION_EXPENSE ="information_expense";
    public static final String EXPENSE ="expense";
    public static final String USD ="USD";
    public static final String PEN ="PEN";
    /**
     * Symbol paired with the PEN code above; USD_SYMBOL_CODE pairs with USD the same way.
     */
    public static final String PEN_SYMBOL_CODE ="S/";
    public static final String USD_SYMBOL_CODE ="$";






    /**
     * INVENTORY_TYPE and TYPE_INVENTORY hold the same string, so either constant names the same
     * key.
     */
    public static final String INVENTORY_TYPE = "INVENTORY_TYPE";
    public static final String WAREHOUSE_ID = "WAREHOUSE_ID";
    public static final String TYPE_INVENTORY = "INVENTORY_TYPE";
    public static final String TYPE_EXPENSES = "IN_COUNT_FRAGMENT";
    public static final int VIEW_EXPENSE = 1;
    public static final int EXPENSES_FRAGMENT_ID = 11;
    public static final int IN_COUNT_FRAGMENT_ID = 20;

    public static final int FRAGMENT_WHOLE_SALE = 17;
    public static final int FRAGMENT_QUOTA_SALE = 18;

    public static final int TUMIPOS_ID = 3;
    public static final int PAYMENT_CUOTA = 4;
    /**
     * These two SUNAT codes are the only ones for which validateCodigoSunat returns true.
     */
    public static final int SUNAT_NO_PUEDE_RESPONDE_LA_SOLICITUD = 100;
    public static final int SUNAT_FUERA_DE_SERVICIO = 1033;


    public static final int WHOLE_SALE = 1;

    /**
     * Text versions of the sale states. SALE_FINISHED and SALE_CANCELED carry the same numbers as
     * SALE_COMPLETADO and SALE_ANULADO below, while SALE_CONVERTED has no text twin.
     */
    public static final String SALE_FINISHED = "3";
    public static final String SALE_CANCELED = "8";

    public static final int SALE_COMPLETADO = 3;
    public static final int SALE_ANULADO = 8;
    public static final int SALE_CONVERTED = 10;

    /**
     * TYPES PRODUCT
     */
    public static final int TYPE_PRODUCT_NO_ALMACENABLE = 2;
    public static final int TYPE_PRODUCT_ALMACENABLE = 1;
    /**
     * OPTIONS MENU
     */
    public static final int TYPE_OPTION_MENU_NOTIFICATION = 2;
    public static final int TYPE_OPTION_MENU_STANDARD = 0;
    public static final int TYPE_OPTION_MENU_BARCODE = 16;
    /**
     * TYPE_OPTION_MENU_WHOLESALER shares the value 17 with FRAGMENT_WHOLE_SALE.
     */
    public static final int TYPE_OPTION_MENU_WHOLESALER = 17;
    public static final int TYPE_OPTION_MENU_QUOTATION = 26;



    /**
     * PERSON
     */
    public static final int TYPE_PERSON_CE = 3;
    public static final int TYPE_PERSON_RUC = 2;
    public static final int TYPE_PERSON_DNI = 1;

    /**
     * PAYMENT METHODS
     */
    public static final int TYPE_PAYMENT_DEPOSIT = 6;
    /**
     * TYPE_PAYMENT_CUOTAS and PAYMENT_CUOTA above both hold 4.
     */
    public static final int TYPE_PAYMENT_MIXTO = 5;
    public static final int TYPE_PAYMENT_EFECTIVO = 1;
    public static final int TYPE_PAYMENT_VISA = 2;
    public static final int TYPE_PAYMENT_MASTERCARD = 3;
    public static final int TYPE_PAYMENT_CUOTAS = 4;

    /**
     * TYPE DOCUMENT
     */
    public static final int TYPE_DOCUMENT_BLT = 1;
    /**
     * The int document types and the string document codes are separate sets. ACT and COT have
     * only a string code here, while the NC types and ICT have only an int.
     */
    public static final int TYPE_DOCUMENT_FAC = 2;
    public static final int TYPE_DOCUMENT_NC_BOLETA = 9;
    public static final int TYPE_DOCUMENT_NC_FACTURA = 10;
    public static final int TYPE_DOCUMENT_APT = 5;
    public static final int TYPE_DOCUMENT_NVT = 0;
    public static final int TYPE_DOCUMENT_IDA = 3;
    public static final int TYPE_DOCUMENT_RDA = 4;
    public static final int TYPE_DOCUMENT_GTO = 6;
    public static final String TYPE_DOCUMENT_CODE_ACT = "ACT";
    public static final String TYPE_DOCUMENT_CODE_BLT = "BLT";
    public static final String TYPE_DOCUMENT_CODE_FAC = "FAC";
    public static final String TYPE_DOCUMENT_CODE_NVT = "NVT";
    public static final String TYPE_DOCUMENT_CODE_IDA = "IDA";
    public static final int TYPE_DOCUMENT_ICT = 7;
    public static final String TYPE_DOCUMENT_CODE_APT = "APT";
    public static final String TYPE_DOCUMENT_CODE_COT = "COT";
    public static final String TYPE_DOCUMENT_CODE_RDA = "RDA";
    public static final String TYPE_DOCUMENT_CODE_GTO = "GTO";


    public static final String SCANNER_TRANSFER ="transfer";

    public static final String KEY_WHOLE_SALE ="key_whole_sale";
    public static final String KEY_CUSTOMER ="key_customer";
    public static final String KEY_CUSTOMER_AMOUNT ="key_customer_amount";
    public static final String KEY_CUSTOMER_QUOTA ="key_customer_quota";
    public static final String KEY_FLOW_SALE_QUOTA ="sale_quota";
    public static final String CUSTOMER_QUOTA ="customer_quota";
    public static final String KEY_ID_QUOTA ="key_id_quota";
    public static final int ROL_VENDEDOR_INDIVIDUAL = 10;
    public static final String QUOTA_HISTORICAL ="quota_historical";
    public static final int FLOW_SALE_QUOTA = 3;

    /**
     * Verifica si el codigo devuelto por SUNAT indica que el servicio no esta disponible
     * @param  codigo tipo de error
     * @return true si existe un error o false si no se encontro
     * */
    public static boolean validateCodigoSunat(int codigo){
        // Only 1033 and 100 return true, and every other code, including 0 and negatives, falls
        // through to false. For example, 1033 returns at this first check, 100 at the second, and
        // 500 reaches the final false.
        if(codigo == SUNAT_FUERA_DE_SERVICIO){
            return true;
        }
        if(codigo == SUNAT_NO_PUEDE_RESPONDE_LA_SOLICITUD){
            return true;
        }
        return false;
    }
}
