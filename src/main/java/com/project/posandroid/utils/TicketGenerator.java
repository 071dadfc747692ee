/*
 * Builds the plain-text pieces of a printed sale ticket, quote and cash-close report: headers,
 * company and customer data, product tables, tax summaries, footers, document, payment and
 * cash-opening totals, and an installment slip. Each section builder returns a String, and the
 * caller joins the pieces in order. Layout depends on the shared typePaper setting, where 58 maps
 * to 32 characters per line and 80 to 48. Set typePaper, and haveTwoCurrencies where it applies,
 * before building the pieces. All builders rely on the same helpers for centering, one-split
 * wrapping, full-width rules and accent stripping through StringUtils. The nested classes only
 * carry the values that the builders read.
 */
package com.project.posandroid.utils;

import android.util.Log;

import com.project.posandroid.data.entity.ClientEntity;
import com.project.posandroid.data.entity.OpenCashEntity;
import com.project.posandroid.domain.model.Payment;

import java.util.List;
import java.util.Locale;

public class TicketGenerator {
    public static final int TYPE_PRINTER_BLUETOOTH = 1;
    public static final int TYPE_PRINTER_ETHERNET = 2;

    private int typePrinter;//1 -> bluethoot //2->Ethernet
    /**
     * Besides the column limit, 32 is the centering width of the 58 layout and the exact length at
     * which repeatCharacter ends a run with a newline; most 58 row formats below add up to it.
     */
    private final static int MAX_LENGTH_CHARACTER_58 = 32;//caracteres permitidos por linea
    /**
     * 48 plays the same roles for the 80 layout: centering width, newline trigger in
     * repeatCharacter, and the total that most 80 row formats add up to.
     */
    private final static int MAX_LENGTH_CHARACTER_80 = 48;//caracteres permitidos por linea
    private boolean isCurrencyDolar = false;
    /**
     * Defaults to 80, so a generator used without setTypePaper lays out 48-character lines; only
     * 58 and 80 are matched explicitly and nearly every other value takes the 58 branch.
     */
    private int typePaper=80;
    /**
     * Read only by createTicketCloseBoxProductDetail, where it decides whether each product name
     * gets a currency-code prefix.
     */
    private boolean haveTwoCurrencies = false;

    /**
     * The title is framed by two full-width rules; a title at least one line wide is split by
     * incrementLine into two centered lines, so the block is three or four lines.
     */
    public String createHeader(String title) {
        StringBuilder builder = new StringBuilder();
        builder.append(drawSeparator());
        builder.append(incrementLine(title));
        builder.append(drawSeparator());
        return builder.toString();
    }
    /**
     * Same as createHeader but without the closing rule, leaving the following section to draw its
     * own.
     */
    public String createHeaderCotizacion(String title) {
        StringBuilder builder = new StringBuilder();
        builder.append(drawSeparator());
        builder.append(incrementLine(title));
        return builder.toString();
    }

    /**
     * Fields are appended in a fixed order: company block, one rule, branch block, dates and
     * counters, then customer block. Text fields go through incrementLine, which wraps at paper
     * width, while dates and counters go through putStringInCenter, which centers but never
     * splits, so an overlong date line prints without padding.
     */
    public String createTicketData(TicketCompanyDetail ticketCompanyDetail) {
        StringBuilder builder = new StringBuilder();
        // Most fields are optional: a null or empty value adds nothing, so missing data leaves no
        // blank line.
        if (ticketCompanyDetail.getCompanyName() != null && ticketCompanyDetail.getCompanyName().length() > 0) {
            builder.append(incrementLine(ticketCompanyDetail.getCompanyName()));
        }
        if (ticketCompanyDetail.getAddress() != null && ticketCompanyDetail.getAddress().length() > 0) {
            builder.append(incrementLine(ticketCompanyDetail.getAddress()));
        }
        if (ticketCompanyDetail.getCode() != null && ticketCompanyDetail.getCode().length() > 0) {
            // Each "!" in the code becomes " - ", so "A!B" prints as "A - B"; the branch code
            // below is treated the same way.
            builder.append(incrementLine(ticketCompanyDetail.getCode().replace("!", " - ")));
        }
        // This rule is drawn even when every company field was empty.
        builder.append(drawSeparator());
        if (ticketCompanyDetail.getWarehousesSocialReason() != null && ticketCompanyDetail.getWarehousesSocialReason().length() > 0) {
            builder.append(incrementLine(ticketCompanyDetail.getWarehousesSocialReason()));
        }
        if (ticketCompanyDetail.getWarehousesRuc() != null && ticketCompanyDetail.getWarehousesRuc().length() > 0) {
            builder.append(incrementLine(ticketCompanyDetail.getWarehousesRuc()));
        }
        if (ticketCompanyDetail.getWarehousesName() != null && ticketCompanyDetail.getWarehousesName().length() > 0) {
            // The branch name gets the "Suc: " prefix before wrapping, so the prefix counts toward
            // the line width.
            builder.append(incrementLine("Suc: " + ticketCompanyDetail.getWarehousesName()));
        }
        if (ticketCompanyDetail.getWarehousesAddress() != null && ticketCompanyDetail.getWarehousesAddress().length() > 0) {
            builder.append(incrementLine(ticketCompanyDetail.getWarehousesAddress()));
        }
        if (ticketCompanyDetail.getWarehousesCode() != null && ticketCompanyDetail.getWarehousesCode().length() > 0) {
            builder.append(incrementLine(ticketCompanyDetail.getWarehousesCode().replace("!", " - ")));
        }
        if (ticketCompanyDetail.getWarehousesPhone() != null && ticketCompanyDetail.getWarehousesPhone().length() > 0) {
            builder.append(incrementLine((ticketCompanyDetail.getWarehousesPhone())));
        }

        // Old and close-box dates are checked for null here, but putStringInCenter also returns an
        // empty string for null or empty input, so the unchecked lines below are optional in the
        // same way.
        if (ticketCompanyDetail.getOldDate() != null) {
            builder.append(putStringInCenter(ticketCompanyDetail.getOldDate()));
        }
        builder.append(putStringInCenter(ticketCompanyDetail.getDate()));
        if (ticketCompanyDetail.getCloseBoxDate() != null) {
            builder.append(putStringInCenter(ticketCompanyDetail.getCloseBoxDate()));
        }
        builder.append(putStringInCenter(ticketCompanyDetail.getTikMaq()));
        builder.append(putStringInCenter(ticketCompanyDetail.getAuthorizationNumber()));
        builder.append(putStringInCenter(ticketCompanyDetail.getCreatedTickets()));
        builder.append(putStringInCenter(ticketCompanyDetail.getDeletedTickets()));

        // With a customer tax id, the id is centered and the name goes under it; incrementLine
        // returns an empty string for a null name.
        if (ticketCompanyDetail.getRucCustomer() != null) {
            builder.append(drawSeparator());
            builder.append(putStringInCenter(ticketCompanyDetail.getRucCustomer()));
            builder.append(incrementLine(ticketCompanyDetail.getNameCustomer()));
        }

        // The name alone is printed only when no tax id was given, so the two branches never both
        // run and the name appears at most once.
        if (ticketCompanyDetail.getNameCustomer() != null && ticketCompanyDetail.getNameCustomer().length() > 0 && ticketCompanyDetail.getRucCustomer() == null) {
            builder.append(drawSeparator());
            builder.append(incrementLine(ticketCompanyDetail.getNameCustomer()));
        }

        // Phone and address follow whichever customer branch ran, and they are printed with no
        // separator above them if neither branch ran.
        if (ticketCompanyDetail.getPhoneCustomer() != null && ticketCompanyDetail.getPhoneCustomer().length() > 0) {
            builder.append(incrementLine(ticketCompanyDetail.getPhoneCustomer()));
        }
        if (ticketCompanyDetail.getAddressCustomer() != null && ticketCompanyDetail.getAddressCustomer().length() > 0) {
            builder.append(incrementLine(ticketCompanyDetail.getAddressCustomer()));
        }

        return builder.toString();
    }



    /**
     * The PDF variant skips centering and width rules: each value is one line ended by a newline,
     * and the rule is the fixed 57-character one from drawSeparatorPDF whatever typePaper holds.
     */
    public String createTicketDataPDF(TicketCompanyDetail ticketCompanyDetail) {
        StringBuilder builder = new StringBuilder();
        builder.append(separatorRow(ticketCompanyDetail.getShop()));
        builder.append(separatorRow(ticketCompanyDetail.getDate()));
        if (ticketCompanyDetail.getRucCustomer() != null) {
            builder.append(drawSeparatorPDF());
            builder.append(separatorRow(ticketCompanyDetail.getRucCustomer()));
            builder.append(separatorRow(ticketCompanyDetail.getNameCustomer()));
        }
        return builder.toString();
    }

    /**
     * Only adds a trailing newline; unlike incrementLine it neither centers, wraps nor strips
     * accents.
     */
    public String separatorRow(String text) {
        StringBuilder builder = new StringBuilder();
        builder.append(text + "\n");
        return builder.toString();
    }

    /**
     * Holder for the header data of one ticket; every field starts as null and is filled through
     * setters. createTicketData treats null values, and for most fields empty ones, as absent.
     */
    public static class TicketCompanyDetail {
        private String companyName;
        private String address;
        private String locationNames;
        private String phone;
        private String rzSocial;
        private String serie;
        private String sunatAuthorization;
        private String RUC;
        private String shop;
        private String oldDate;
        private String date;
        private String closeBoxDate;
        private String tikMaq;
        private String authorizationNumber;
        private String rucCustomer;
        private String nameCustomer;
        private String addressCustomer;
        private String WarehousesSocialReason;
        private String WarehousesRuc;
        private String phoneCustomer;
        private String closeCashDate;
        private String code;
        private String warehousesName;
        private String warehousesAddress;
        private String warehousesCode;
        private String warehousesPhone;
        private String createdTickets;
        private String deletedTickets;

        public String getPhoneCustomer() {
            return phoneCustomer;
        }

        public void setPhoneCustomer(String phoneCustomer) {
            this.phoneCustomer = phoneCustomer;
        }

        public String getWarehousesSocialReason() {
            return WarehousesSocialReason;
        }

        public void setWarehousesSocialReason(String warehousesSocialReason) {
            this.WarehousesSocialReason = warehousesSocialReason;
        }

        public String getWarehousesRuc() {
            return WarehousesRuc;
        }

        public void setWarehousesRuc(String warehousesRuc) {
            this.WarehousesRuc = warehousesRuc;
        }

        public String getAddressCustomer() {
            return addressCustomer;
        }

        public void setAddressCustomer(String addressCustomer) {
            this.addressCustomer = addressCustomer;
        }

        public String getRzSocial() {
            return rzSocial;
        }

        public void setRzSocial(String rzSocial) {
            this.rzSocial = rzSocial;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getCloseCashDate() {
            return closeCashDate;
        }

        public void setCloseCashDate(String closeCashDate) {
            this.closeCashDate = closeCashDate;
        }

        public String getWarehousesName() {
            return warehousesName;
        }

        public void setWarehousesName(String warehousesName) {
            this.warehousesName = warehousesName;
        }

        public String getWarehousesAddress() {
            return warehousesAddress;
        }

        public void setWarehousesAddress(String warehousesAddress) {
            this.warehousesAddress = warehousesAddress;
        }

        public String getWarehousesCode() {
            return warehousesCode;
        }

        public void setWarehousesCode(String warehousesCode) {
            this.warehousesCode = warehousesCode;
        }

        public String getWarehousesPhone() {
            return warehousesPhone;
        }

        public void setWarehousesPhone(String warehousesPhone) {
            this.warehousesPhone = warehousesPhone;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLocationNames() {
            return locationNames;
        }

        public void setLocationNames(String locationNames) {
            this.locationNames = locationNames;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getSerie() {
            return serie;
        }

        public void setSerie(String serie) {
            this.serie = serie;
        }

        public String getSunatAuthorization() {
            return sunatAuthorization;
        }

        public void setSunatAuthorization(String sunatAuthorization) {
            this.sunatAuthorization = sunatAuthorization;
        }

        public String getRUC() {
            return RUC;
        }

        public void setRUC(String RUC) {
            this.RUC = RUC;
        }

        public String getShop() {
            return shop;
        }

        public void setShop(String shop) {
            this.shop = shop;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getOldDate() {
            return oldDate;
        }

        public void setOldDate(String oldDate) {
            this.oldDate = oldDate;
        }

        public String getCloseBoxDate() {
            return closeBoxDate;
        }

        public void setCloseBoxDate(String closeBoxDate) {
            this.closeBoxDate = closeBoxDate;
        }

        public String getTikMaq() {
            return tikMaq;
        }

        public void setTikMaq(String tikMaq) {
            this.tikMaq = tikMaq;
        }

        public String getAuthorizationNumber() {
            return authorizationNumber;
        }

        public void setAuthorizationNumber(String authorizationNumber) {
            this.authorizationNumber = authorizationNumber;
        }

        public String getRucCustomer() {
            return rucCustomer;
        }

        public void setRucCustomer(String rucCustomer) {
            this.rucCustomer = rucCustomer;
        }

        public String getNameCustomer() {
            return nameCustomer;
        }

        public void setNameCustomer(String nameCustomer) {
            this.nameCustomer = nameCustomer;
        }

        public String getCreatedTickets() {
            return createdTickets;
        }

        public void setCreatedTickets(String createdTickets) {
            this.createdTickets = createdTickets;
        }

        public String getDeletedTickets() {
            return deletedTickets;
        }

        public void setDeletedTickets(String deletedTickets) {
            this.deletedTickets = deletedTickets;
        }
    }

    /**
     * One payment-method row for the cash-close report; currency must be non-null there because it
     * is compared to "USD" with equalsIgnoreCase.
     */
    public static class PaymentDetail {
        private String namePayment;
        private float total;
        private String currency;
        private float change;

        public float getChange() {
            return change;
        }

        public void setChange(float change) {
            this.change = change;
        }

        public String getNamePayment() {
            return namePayment;
        }

        public void setNamePayment(String nameProduct) {
            this.namePayment = nameProduct;
        }

        public float getTotal() {
            return total;
        }

        public void setTotal( float total) {
            this.total = total;
        }

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

    }

    /**
     * One document-type row for the cash-close report: qualityDocument is a count summed as an
     * int, total an amount summed as a float.
     */
    public static class DocumentSalesDetail {
        private String nameDocument;
        private int qualityDocument;
        private float total;
        private String currency;

        public String getNameDocument() {
            return nameDocument;
        }

        public void setNameDocument(String nameDocument) {
            this.nameDocument = nameDocument;
        }

        public int getQualityDocument() {
            return qualityDocument;
        }

        public void setQualityDocument(int qualityProduct) {
            this.qualityDocument = qualityProduct;
        }

        public float getTotal() {
            return total;
        }

        public void setTotal(float total) {
            this.total = total;
        }

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }
    }

    /**
     * One product row: the quantity is a float so fractional units can print, unitPrice is a
     * ready-made string printed as is, totalPrice is formatted by StringUtils.formatDecimal, and
     * und is appended directly after the quantity.
     */
    public static class ProductDetail {
        private String nameProduct;
        private float qualityProduct;
        private String unitPrice;
        private float totalPrice;
        private String currency;
        private String und;

        public String getUnd() {
            return und;
        }

        public void setUnd(String und) {
            this.und = und;
        }

        public String getNameProduct() {
            return nameProduct;
        }

        public void setNameProduct(String nameProduct) {
            this.nameProduct = nameProduct;
        }

        public float getQualityProduct() {
            return qualityProduct;
        }

        public void setQualityProduct(float qualityProduct) {
            this.qualityProduct = qualityProduct;
        }

        public String getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(String unitPrice) {
            this.unitPrice = unitPrice;
        }

        public float getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(float totalPrice) {
            this.totalPrice = totalPrice;
        }

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

    }

    /**
     * Product table of a sale ticket: a header between two rules, one row per product, and a
     * closing rule. Names that are too long for the description column are padded or cut, so the
     * quantity and prices start after a full line of name text.
     */
    public String createTicketProductDetail(List<ProductDetail> productDetails) {
        StringBuilder builder = new StringBuilder();
        builder.append(drawSeparator());
        switch (typePaper){
            // The 58 header fills 12+5+7+8 = 32 characters; the 80 header is 17+5+10+10 = 42,
            // matching the 80 row format further down.
            case 58 : builder.append(String.format(""+"%1$-12s%2$-5s%3$-7s%4$-8s\n", "Descripcion","Cant","P.Unid","P.Total"));break;
            case 80 : builder.append(String.format(""+"%1$-17s%2$5s%3$10s%4$10s\n", "Descripcion","Cant","P.Unid","P.Total"));break;
            default: builder.append(String.format(""+"%1$-12s%2$-5s%3$-7s%4$-8s\n", "Descripcion","Cant","P.Unid","P.Total"));break;
        }

        builder.append(drawSeparator());
        for (ProductDetail productDetail : productDetails) {

            String nameProduct = productDetail.getNameProduct();
            // The name is logged under these tags before and after the width handling below.
            Log.i("NAME - INIT",nameProduct);
            // Whole quantities print without decimals, so 2.0 becomes "2"; others use two decimals
            // through StringUtils.formatDecimal.
            String qualityProduct = "";
            if (StringUtils.verifyInteger(productDetail.getQualityProduct())) {
                qualityProduct = String.valueOf(Math.round(productDetail.getQualityProduct()));
            } else {
                qualityProduct = StringUtils.formatDecimal(productDetail.getQualityProduct(), 2);
            }

            // The unit text is joined to the quantity, so "2" with unit "KG" prints as "2KG"
            // inside the quantity column.
            qualityProduct=qualityProduct+productDetail.getUnd();

            // Paper values other than 58 and 80 skip this padding step and keep the name as given.
            switch (typePaper){
                case 58 :      if (productDetail.getNameProduct().length() > 11) {
                    // A name of 12 to 31 characters gets desnum + 11 spaces, which brings it to
                    // exactly 43 = 32 + 11 characters; a 22-character name, for example, gets 10 +
                    // 11 = 21 spaces.
                    int desnum=MAX_LENGTH_CHARACTER_58-productDetail.getNameProduct().length()  ;
                    if (desnum>0){
                        for (int i = 0; i < (desnum)+11; i++) {
                            nameProduct=nameProduct+" ";
                        }
                    }else{
                        // A name of 32 or more characters is cut to one line width, and the 11
                        // spaces move to the front of the quantity, so the quantity again starts
                        // at character 43.
                        nameProduct=nameProduct.substring(0, MAX_LENGTH_CHARACTER_58);
                        for (int i = 0; i < 11; i++) {
                            qualityProduct=" "+qualityProduct;
                        }
                    }


                } break;
                case 80 : if (productDetail.getNameProduct().length() > 18) {
                    // The same scheme at 48 width: a name of 19 to 47 characters is padded to 48 +
                    // 16 = 64 characters, so a 30-character name gets 18 + 16 = 34 spaces.
                    int desnum=MAX_LENGTH_CHARACTER_80-productDetail.getNameProduct().length()  ;
                    if (desnum>0){
                        for (int i = 0; i < (desnum)+16; i++) {
                            nameProduct=nameProduct+" ";
                        }
                    }else{
                        // A name of 48 or more characters is cut to 48, and 20 spaces lead the
                        // quantity instead, so the quantity starts at character 68.
                        nameProduct=nameProduct.substring(0, MAX_LENGTH_CHARACTER_80);
                        for (int i = 0; i < 20; i++) {
                            qualityProduct=" "+qualityProduct;
                        }
                    }
                } Log.i("NAME - END", nameProduct);break;
            }
            String unitPrice = productDetail.getUnitPrice();
            String totalPrice = StringUtils.formatDecimal(productDetail.getTotalPrice());

            String line="";
            switch (typePaper){
                // 58 rows use 11+4+7+9 = 31 characters for short names, and 80 rows use 17+5+10+10
                // = 42. Format widths only pad, so the padded long names above keep their full
                // length. Accents are stripped from the name only.
                case 58:     line = String.format("" + "%1$-11s%2$4s%3$7s%4$9s", StringUtils.stripAccents(nameProduct), qualityProduct, unitPrice, totalPrice); break;
                case 80 :  line = String.format("" + "%1$-17s%2$5s%3$10s%4$10s", StringUtils.stripAccents(nameProduct), qualityProduct, unitPrice, totalPrice);break;
                default:  line = String.format("" + "%1$-11s%2$4s%3$7s%4$9s", StringUtils.stripAccents(nameProduct), qualityProduct, unitPrice, totalPrice);break;
            }

            builder.append(line + "\n");

        }

        builder.append(drawSeparator());

        return builder.toString();
    }

    /**
     * Right-aligned totals block of a sale. Each row is a blank prefix, an 11-wide left-justified
     * label, a 3-wide currency and a 10-wide amount: 7+11+3+10 = 31 characters on 58, 16+11+3+10 =
     * 40 on 80. The total is printed as passed, not recomputed from the other arguments.
     */
    public String createTicketSummary(float total, float igv, float taxedAmount, float change, float payment, float discount, String typeCurrencyTotal) {
        StringBuilder builder = new StringBuilder();



        String line1 = "";
        switch (typePaper){
            case 58:line1 = "%1$7s%2$-11s%3$3s%4$10s\n";break;
            case 80:line1 = "%1$16s%2$-11s%3$3s%4$10s\n";break;
            default:line1 = "%1$7s%2$-11s%3$3s%4$10s\n";break;
        }


        // The discount and payment rows appear only for positive values; zero or negative values
        // leave the row out.
        if (discount > 0) {
            builder.append(String.format(line1, " ", "Dscto", typeCurrencyTotal, StringUtils.formatDecimal(discount)));
        }

        // The taxed-base and IGV rows are printed together and only when igv is positive, so a
        // sale with no IGV shows no taxed base even if taxedAmount is non-zero.
        if (igv > 0) {
            String taxedAmounts = String.format(line1, " ", "Op. Gravada", typeCurrencyTotal, StringUtils.formatDecimal(taxedAmount));
            String igvs = String.format(line1, " ", "IGV (18%)", typeCurrencyTotal, StringUtils.formatDecimal(igv));
            builder.append(taxedAmounts);
            builder.append(igvs);
        }

        String totals = String.format(line1, " ", "Total", typeCurrencyTotal, StringUtils.formatDecimal(total));
        builder.append(totals);
        // The rule separates the sale amounts from the payment and change rows that follow.
        builder.append(drawSeparator());

        if (payment > 0) {
            String payments = String.format(line1, " ", "Pago", typeCurrencyTotal, StringUtils.formatDecimal(payment));
            builder.append(payments);
        }

        // Change is always printed, including a zero value.
        String changes = String.format(line1, " ", "Vuelto", typeCurrencyTotal, StringUtils.formatDecimal(change));
        builder.append(changes);
        return builder.toString();
    }

    /**
     * Quote counterpart of the summary: the same rows and rule, except that no change row is
     * printed, so the output ends with the optional payment row.
     */
    public String createTicketSummaryCotizacion(float total, float igv, float taxedAmount, float change, float payment, float discount, String typeCurrencyTotal) {
        StringBuilder builder = new StringBuilder();

        String line1 = "";
        switch (typePaper){
            case 58: line1 = "%1$7s%2$-11s%3$3s%4$10s\n";break;
            case 80: line1 ="%1$16s%2$-11s%3$3s%4$10s\n";break;
            default:    line1 = "%1$7s%2$-11s%3$3s%4$10s\n";break;
        }


        if (discount > 0) {
            builder.append(String.format(line1, " ", "Dscto", typeCurrencyTotal, StringUtils.formatDecimal(discount)));
        }

        if (igv > 0) {
            String taxedAmounts = String.format(line1, " ", "Op. Gravada", typeCurrencyTotal, StringUtils.formatDecimal(taxedAmount));
            String igvs = String.format(line1, " ", "IGV (18%)", typeCurrencyTotal, StringUtils.formatDecimal(igv));
            builder.append(taxedAmounts);
            builder.append(igvs);
        }

        String totals = String.format(line1, " ", "Total", typeCurrencyTotal, StringUtils.formatDecimal(total));
        builder.append(totals);
        builder.append(drawSeparator());

        if (payment > 0) {
            String payments = String.format(line1, " ", "Pago", typeCurrencyTotal, StringUtils.formatDecimal(payment));
            builder.append(payments);
        }
        return builder.toString();
    }

    /**
     * Summary of a sale with a per-category tax breakdown; SubTotal and Total are derived here
     * instead of being passed in. Rows are 5+14+3+10 = 32 characters on 58 and 14+14+3+10 = 41 on
     * 80, while other values fall back to 7+11+3+10 = 31 with an 11-wide label.
     */
    public String createTicketSummary(float igv, float change, float payment, float discount, String typeCurrencyTotal,
                                      float taxedAmount, float exemptAmount, float unaffectedAmount, float icbperAmount, float freeAmount) {
        StringBuilder builder = new StringBuilder();


        String line1 = "";
        switch (typePaper){
            case 58: line1 ="%1$5s%2$-14s%3$3s%4$10s\n";break;
            case 80:  line1 = "%1$14s%2$-14s%3$3s%4$10s\n";break;
            default:  line1 = "%1$7s%2$-11s%3$3s%4$10s\n";break;
        }

        if (discount > 0) {
            builder.append(String.format(line1, " ", "Dscto", typeCurrencyTotal, StringUtils.formatDecimal(discount)));
        }

        // SubTotal = taxed + exempt + unaffected + ICBPER, and the free amount is printed but not
        // added. Example: 100 + 20 + 0 + 0.5 = 120.5, while a free amount of 10 still shows as its
        // own row.
        String subtotals = String.format(line1, " ", "SubTotal", typeCurrencyTotal, StringUtils.formatDecimal(taxedAmount + exemptAmount + unaffectedAmount + icbperAmount));
        String taxedAmounts = String.format(line1, " ", "Op. Gravada", typeCurrencyTotal, StringUtils.formatDecimal(taxedAmount));
        String exemptAmounts = String.format(line1, " ", "Op. Exonerada", typeCurrencyTotal, StringUtils.formatDecimal(exemptAmount));
        String unaffectedAmounts = String.format(line1, " ", "Op. Inafecta", typeCurrencyTotal, StringUtils.formatDecimal(unaffectedAmount));
        String freeAmounts = String.format(line1, " ", "Op. Gratuita", typeCurrencyTotal, StringUtils.formatDecimal(freeAmount));
        String icbperAmounts = String.format(line1, " ", "ICBPER", typeCurrencyTotal, StringUtils.formatDecimal(icbperAmount));

        // All six breakdown rows are printed even when their amount is zero.
        builder.append(subtotals);
        builder.append(taxedAmounts);
        builder.append(exemptAmounts);
        builder.append(unaffectedAmounts);
        builder.append(freeAmounts);
        builder.append(icbperAmounts);

        if (igv > 0) {
            String igvs = String.format(line1, " ", "IGV (18%)", typeCurrencyTotal, StringUtils.formatDecimal(igv));
            builder.append(igvs);
        }

        // Total adds IGV to the same four parts, so in the example with igv 18 the Total is 138.5.
        // The sums are done in float arithmetic before formatting.
        String totals = String.format(line1, " ", "Total", typeCurrencyTotal, StringUtils.formatDecimal(taxedAmount + exemptAmount + unaffectedAmount + icbperAmount + igv));
        builder.append(totals);
        builder.append(drawSeparator());

        if (payment > 0) {
            String payments = String.format(line1, " ", "Pago", typeCurrencyTotal, StringUtils.formatDecimal(payment));
            builder.append(payments);
        }

        String changes = String.format(line1, " ", "Vuelto", typeCurrencyTotal, StringUtils.formatDecimal(change));
        builder.append(changes);
        return builder.toString();
    }

    /**
     * Closing block of a sale ticket: a rule, the legal texts, an optional operation number, the
     * seller, extra lines and a fixed attribution line. additionalInfo must be a list, an empty
     * one being fine, because it is iterated directly.
     */
    public String createFooter(String seller, List<String> additionalInfo, String operationNumber, String... legalText) {
        StringBuilder builder = new StringBuilder();
        builder.append(drawSeparator());

        for (String s : legalText) {
            builder.append(putStringInCenter(s));

            // The operation number and a rule follow every legal text, so with two legal texts it
            // prints twice, and with none it does not print at all.
            if (operationNumber != null) {
                builder.append(putStringInCenter("NUMERO OPERACION: " + operationNumber));
                builder.append(drawSeparator());
            }
        }

        // The extra newline leaves a blank line after the seller; a null seller still gives a
        // non-empty line because of the prefix.
        builder.append(putStringInCenter("Atendido por: " + seller) + "\n");

        for (String s : additionalInfo) {
            // Each extra line goes through incrementLine, so long text wraps onto a second
            // centered line.
            builder.append(incrementLine(s));
        }

        builder.append(putStringInCenter("Powered by nimbus-labs"));

        return builder.toString();
    }

    /**
     * Same as createFooter without the closing attribution line.
     */
    public String createFooterCotizacion(String seller, List<String> additionalInfo, String operationNumber, String... legalText) {
        StringBuilder builder = new StringBuilder();
        builder.append(drawSeparator());

        for (String s : legalText) {
            builder.append(putStringInCenter(s));

            if (operationNumber != null) {
                builder.append(putStringInCenter("NUMERO OPERACION: " + operationNumber));
                builder.append(drawSeparator());
            }
        }

        builder.append(putStringInCenter("Atendido por: " + seller) + "\n");

        for (String s : additionalInfo) {
            builder.append(incrementLine(s));
        }

        return builder.toString();
    }

    /**
     * A rule, then a centered upper-case label and the amount, each on its own line; an empty
     * amount string adds nothing.
     */
    public String differenceIncome(String totalIncome) {
        StringBuilder builder = new StringBuilder();
        builder.append(drawSeparator());
        builder.append(putStringInCenter("TOTAL"));
        builder.append(putStringInCenter(totalIncome));
        return builder.toString();
    }

    /**
     * The same layout, with the label spelled "Total".
     */
    public String differenceIncomeCloseBox(String totalIncome) {
        StringBuilder builder = new StringBuilder();
        builder.append(drawSeparator());
        builder.append(putStringInCenter("Total"));
        builder.append(putStringInCenter(totalIncome));
        return builder.toString();
    }

    public String differenceIncomeCloseBox(String totalIncome,String detail) {
        StringBuilder builder = new StringBuilder();
        builder.append(drawSeparator());
        builder.append(putStringInCenter("Total"));
        builder.append(putStringInCenter(totalIncome));
        return builder.toString();
    }

    /**
     * Short quote footer: a rule and the expiry-date line, then the seller line, then five
     * newlines that feed blank paper after the text.
     */
    public String createFooterCotizacion(String seller,String maxDatecot) {
        String quarantine = "\n\n\n\n\n";
        String footer = "";
        String maxDate = "";

        maxDate += drawSeparator() + putStringInCenter("Fecha de venc.: " + maxDatecot);

        footer += putStringInCenter("Atendido por: " + seller);

        // Joined so the expiry date comes before the seller, even though the seller part was built
        // first.
        footer = maxDate + footer + quarantine;

        return footer;
    }

    /**
     * Cash-close table of document types: one row per entry with its count and amount, then a
     * dotted rule and a TOTAL row with the summed count and amount. On 58 paper each row is
     * 13+1+5+1+12 = 32 characters and the TOTAL row is 1+1+11+1+5+1+12 = 32; on 80 they are
     * 32+5+11 = 48 and 10+21+6+11 = 48.
     */
    public String createTicketCloseBoxDocument(List<DocumentSalesDetail> documentDetails) {
        StringBuilder builder = new StringBuilder();
        switch (typePaper){
            case 58:builder.append(" DESCRIPCION   CANTIDAD    TOTAL\n");break;
            case 80:builder.append(String.format(""+"%1$-32s%2$-6s%3$-10s\n", "DESCRIPCION","CANT.","TOTAL"));break;
            default:builder.append(" DESCRIPCION   CANTIDAD    TOTAL\n");break;
        }

        int totalQualityDocument = 0;
        float totalDocument = 0;
        for (DocumentSalesDetail documentSalesDetail : documentDetails) {
            String qualityDocument = String.valueOf(documentSalesDetail.getQualityDocument());
            //summary quality document
            totalQualityDocument += documentSalesDetail.getQualityDocument();

            String priceDocument = StringUtils.formatDecimal(documentSalesDetail.getTotal());
            //summary prices
            totalDocument += documentSalesDetail.getTotal();
            String line="";

            switch (typePaper){
                // In the 58 layout a null name is replaced by an empty string on the passed object
                // itself before its length is read; the other layouts read the length directly.
                case 58:if (documentSalesDetail.getNameDocument() == null) {documentSalesDetail.setNameDocument("");}
                    // Names longer than 13 characters are cut to 13 so the count and amount
                    // columns stay in place.
                    line = String.format("%1$-13s %2$5s %3$12s\n",
                            documentSalesDetail.getNameDocument().length() > 13 ? documentSalesDetail.getNameDocument().substring(0, 13) : documentSalesDetail.getNameDocument(),
                            qualityDocument,
                            priceDocument);
                    break;
                case 80 :  line = String.format(""+"%1$-32s%2$5s%3$11s\n",
                        documentSalesDetail.getNameDocument().length() > 32 ? documentSalesDetail.getNameDocument().substring(0, 32) : documentSalesDetail.getNameDocument(),
                        qualityDocument,
                        priceDocument);break;
                default:  line = String.format("%1$-13s %2$5s %3$12s\n",
                        documentSalesDetail.getNameDocument().length() > 13 ? documentSalesDetail.getNameDocument().substring(0, 13) : documentSalesDetail.getNameDocument(),
                        qualityDocument,
                        priceDocument);
            }


            builder.append(line);

        }

        switch (typePaper){
            // The dots are right-aligned under the count and amount columns: 5 dots in a 6-wide
            // field and 9 in an 11-wide one, after a 15-wide blank on 58 or a 31-wide blank on 80.
            case 58:builder.append(String.format("%1$15s%2$6s%3$11s\n", " ", repeatCharacter(".", 5), repeatCharacter(".", 9)));break;
            case 80:builder.append(String.format("%1$31s%2$6s%3$11s\n", " ", repeatCharacter(".", 5), repeatCharacter(".", 9)));break;
            default:builder.append(String.format("%1$15s%2$6s%3$11s\n", " ", repeatCharacter(".", 5), repeatCharacter(".", 9))); break;
        }

        switch (typePaper){
            case 58:builder.append(String.format("%1$1s %2$11s %3$5s %4$12s\n", " ", "TOTAL", totalQualityDocument, StringUtils.formatDecimal(totalDocument)));break;
            case 80:builder.append(String.format("%1$10s%2$-21s%3$6s%4$11s\n", " ", "TOTAL", totalQualityDocument, StringUtils.formatDecimal(totalDocument)));break;
            default:builder.append(String.format("%1$1s %2$11s %3$5s %4$12s\n", " ", "TOTAL", totalQualityDocument, StringUtils.formatDecimal(totalDocument)));
        }

        return builder.toString();
    }

    /**
     * Variant for two currency groups: the rows of dd and then of documentS are listed, each name
     * followed by its currency code in parentheses, and each list keeps its own count and amount
     * totals.
     */
    public String createTicketCloseBoxDocument(List<DocumentSalesDetail> dd, List<DocumentSalesDetail> documentS) {
        StringBuilder builder = new StringBuilder();
        switch (typePaper){
            case 58:      builder.append(" DESCRIPCION      CANT.    TOTAL\n");break;
            case 80:builder.append(String.format(""+"%1$-32s%2$-6s%3$-10s\n", "DESCRIPCION","CANT.","TOTAL"));break;
            default:      builder.append(" DESCRIPCION      CANT.    TOTAL\n");break;
        }


        int totalQualityDocument = 0;
        float totalDocument = 0;
        for (DocumentSalesDetail documentSalesDetail : dd) {
            String qualityDocument = String.valueOf(documentSalesDetail.getQualityDocument());
            //summary quality document
            totalQualityDocument += documentSalesDetail.getQualityDocument();

            String priceDocument = StringUtils.formatDecimal(documentSalesDetail.getTotal());
            //summary prices
            totalDocument += documentSalesDetail.getTotal();

            String line="";

            switch (typePaper){
                // The name is cut to 13 characters before the currency suffix is added, so the
                // cell can exceed its 13-character width. For example, "FACTURA ELECTRONICA" with
                // currency "USD" becomes "FACTURA ELECT(USD)", 18 characters, which shifts the
                // other columns right.
                case 58:   line = String.format("%1$-13s%2$5s%3$9s\n",
                        (documentSalesDetail.getNameDocument().length() > 13 ? documentSalesDetail.getNameDocument().substring(0, 13) : documentSalesDetail.getNameDocument())+"("+documentSalesDetail.getCurrency()+")",
                        qualityDocument,
                        priceDocument); break;
                case 80 :        line = String.format("%1$-32s%2$5s%3$11s\n",
                        (documentSalesDetail.getNameDocument().length() > 32 ? documentSalesDetail.getNameDocument().substring(0, 32) : documentSalesDetail.getNameDocument())+"("+documentSalesDetail.getCurrency()+")",
                        qualityDocument,
                        priceDocument); break;
                default:         line = String.format("%1$-13s%2$5s%3$9s\n",
                        (documentSalesDetail.getNameDocument().length() > 13 ? documentSalesDetail.getNameDocument().substring(0, 13) : documentSalesDetail.getNameDocument())+"("+documentSalesDetail.getCurrency()+")",
                        qualityDocument,
                        priceDocument);break;
            }

            builder.append(line);

        }

        // Separate accumulators keep the second list's count and amount out of the first list's
        // totals.
        int totalQualityDocument1 = 0;
        float totalDocument1 = 0;

        for (DocumentSalesDetail documentSalesDetail : documentS) {
            String qualityDocument = String.valueOf(documentSalesDetail.getQualityDocument());
            //summary quality document
            totalQualityDocument1 += documentSalesDetail.getQualityDocument();

            String priceDocument = StringUtils.formatDecimal(documentSalesDetail.getTotal());
            //summary prices
            totalDocument1 += documentSalesDetail.getTotal();

            String line="";

            switch (typePaper){
                case 58: line = String.format("%1$-13s%2$5s%3$9s\n",
                        (documentSalesDetail.getNameDocument().length() > 13 ? documentSalesDetail.getNameDocument().substring(0, 13) : documentSalesDetail.getNameDocument())+"("+documentSalesDetail.getCurrency()+")",
                        qualityDocument,
                        priceDocument);break;
                case 80  : line = String.format("%1$-32s%2$5s%3$11s\n",
                        (documentSalesDetail.getNameDocument().length() > 32 ? documentSalesDetail.getNameDocument().substring(0, 32) : documentSalesDetail.getNameDocument())+"("+documentSalesDetail.getCurrency()+")",
                        qualityDocument,
                        priceDocument);break;
                default:   line = String.format("%1$-13s%2$5s%3$9s\n",
                        (documentSalesDetail.getNameDocument().length() > 13 ? documentSalesDetail.getNameDocument().substring(0, 13) : documentSalesDetail.getNameDocument())+"("+documentSalesDetail.getCurrency()+")",
                        qualityDocument,
                        priceDocument);
            }

            builder.append(line);

        }


        // Only the soles total is printed; the dollar total is formatted but not appended
        switch (typePaper){
            case 58:builder.append(String.format("%1$15s%2$6s%3$11s\n", " ", repeatCharacter(".", 5), repeatCharacter(".", 9)));
                builder.append(String.format("%1$1s %2$11s %3$5s %4$12s\n", " ", "TOTAL(S/)", totalQualityDocument, StringUtils.formatDecimal(totalDocument)));
                String.format("%1$1s %2$11s %3$5s %4$12s\n", " ", "TOTAL($)", totalQualityDocument1, StringUtils.formatDecimal(totalDocument1));
                break;
            case 80 :     builder.append(String.format("%1$31s%2$6s%3$11s\n", " ", repeatCharacter(".", 5), repeatCharacter(".", 9)));
                builder.append(String.format("%1$10s%2$-21s%3$6s%4$11s\n", " ", "TOTAL(S/)", totalQualityDocument, StringUtils.formatDecimal(totalDocument)));
                String.format("%1$10s%2$-21s%3$6s%4$11s\n", " ", "TOTAL($)", totalQualityDocument1, StringUtils.formatDecimal(totalDocument1));
                break;
            default:    builder.append(String.format("%1$15s%2$6s%3$11s\n", " ", repeatCharacter(".", 5), repeatCharacter(".", 9)));
                builder.append(String.format("%1$1s %2$11s %3$5s %4$12s\n", " ", "TOTAL(S/)", totalQualityDocument, StringUtils.formatDecimal(totalDocument)));
                String.format("%1$1s %2$11s %3$5s %4$12s\n", " ", "TOTAL($)", totalQualityDocument1, StringUtils.formatDecimal(totalDocument1));
                break;
        }

        return builder.toString();
    }

    /**
     * Lists each cash-opening record as "APERTURA " plus its date and its amount, then a dotted
     * rule and the summed amount. Rows use the same 17+1+14 = 32 format on both paper widths,
     * while the header and total lines follow the 58 or 80 width.
     */
    public String createTicketOpenCashDocument(List<OpenCashEntity> openCashs) {

        StringBuilder builder = new StringBuilder();
        switch (typePaper){
            case 58:builder.append("                          TOTAL\n");break;
            case 80:builder.append(String.format("%1$38s%2$-10s\n", " ", "TOTAL"));break;
            default:builder.append("                          TOTAL\n");
        }

        float totalPrice = 0;
        for (OpenCashEntity openCash : openCashs) {
            String concept = "APERTURA " + openCash.getDateOpenCash();

            String prices = StringUtils.formatDecimal(openCash.getAmount());
            //summary prices
            totalPrice += openCash.getAmount();

            String line = "";

            switch (typePaper){
                case 58: line = String.format("%1$-17s %2$14s", concept, prices)+"\n";;
                    break;
                case 80 :  line = String.format("%1$-17s %2$14s", concept, prices)+"\n";;
                    break;
                default: line = String.format("%1$-17s %2$14s", concept, prices)+"\n";
            }

            builder.append(line);
        }

        String line = "";

        switch (typePaper){
            // Both parts are shorter than 32, so repeatCharacter adds no newline and one is
            // appended here; 24 spaces plus 8 dots fill exactly 32.
            case 58: line = repeatCharacter(" ", 24) + repeatCharacter(".", 8) + "\n";
                // TOTAL is right-aligned in 13, the middle 5 stay blank, and the amount fills 12,
                // for 32 characters in all.
                line += String.format("%1$13s %2$5s %3$12s\n", "TOTAL", "", StringUtils.formatDecimal(totalPrice));
                break;
            // 9 dots right-aligned in 10 after 38 blanks make 48, and the total row is 10+20+18 =
            // 48.
            case 80 :  line = String.format("%1$38s%2$10s\n", " ", repeatCharacter(".", 9));
                line += String.format("%1$10s%2$-20s%3$18s\n", " ", "TOTAL", StringUtils.formatDecimal(totalPrice));
                break;
            default: line = repeatCharacter(" ", 24) + repeatCharacter(".", 8) + "\n";
                line += String.format("%1$13s %2$5s %3$12s\n", "TOTAL", "", StringUtils.formatDecimal(totalPrice));
        }

        builder.append(line);
        return builder.toString();
    }

    /**
     * Cash-close list of payment methods: a TOTAL header, one row per payment and a total row.
     * Amounts are formatted with Locale.US "%.2f", so they always show a dot and two decimals,
     * e.g. 12.5 prints as "12.50" whatever the device locale. Each payment's currency must be
     * non-null.
     */
    public String createTicketCloseBoxPayment(List<PaymentDetail> paymentDetails) {

        StringBuilder builder = new StringBuilder();
        switch (typePaper){
            case 58:builder.append(String.format("%1$24s%2$-8s\n", " ", "TOTAL"));break;
            case 80:builder.append(String.format("%1$38s%2$-10s\n", " ", "TOTAL"));break;
            default:builder.append(String.format("%1$24s%2$-8s\n", " ", "TOTAL"));break;
        }


        float totalPrice = 0;
        String line="";
        for (PaymentDetail paymentDetail : paymentDetails) {
            // Util.clearString prepares the method name before it is padded to 22 or 38
            // characters.
            String namePayment = Util.clearString(paymentDetail.getNamePayment());

            String prices = String.format(Locale.US, "%.2f", paymentDetail.getTotal());
            //summary prices, dollar payments are left out of the total
            if (paymentDetail.getCurrency().equalsIgnoreCase("USD")) {
                paymentDetail.getTotal();
            } else {
                totalPrice += paymentDetail.getTotal();
            }
            switch (typePaper){
                // Name and amount make 38+10 = 48 characters on 80 and 22+10 = 32 otherwise; line
                // is reused after the loop for the total.
                case 80 :  line = String.format("%1$-38s%2$10s\n", namePayment, prices);break;
                case 58: line = String.format("%1$-22s%2$10s\n", namePayment, prices);break;
                default: line = String.format("%1$-22s%2$10s\n", namePayment, prices);break;
            }

            builder.append(line);
        }



        switch (typePaper){
            // 25 spaces and 7 dots fill 32. The total row then has "TOTAL" followed by the amount
            // right-aligned in 21, because a 1-wide field never cuts its text.
            case 58: line = String.format("%s%s\n", repeatCharacter(" ", 25), repeatCharacter(".", 7));
                line += String.format("%1$1s%2$21s\n", "TOTAL", StringUtils.formatDecimal(totalPrice));
                break;
            case 80 :     line = String.format("%1$38s%2$10s\n", " ", repeatCharacter(".", 9));
                line += String.format("%1$10s%2$-20s%3$18s\n", " ", "TOTAL", StringUtils.formatDecimal(totalPrice));
                break;
            default:
                line = String.format("%s%s\n", repeatCharacter(" ", 25), repeatCharacter(".", 7));
                line += String.format("%1$1s%2$21s\n", "TOTAL", StringUtils.formatDecimal(totalPrice));
                break;
        }

        builder.append(line);
        return builder.toString();
    }

    /**
     * Cash-close product summary: one row per product, then a dotted rule, the summed quantity,
     * and the sales, discount and net lines. The net line subtracts the totalDiscounted argument
     * from the summed row totals, e.g. 150.0 − 12.5 = 137.5.
     */
    public String createTicketCloseBoxProductDetail(List<ProductDetail> productDetails, float totalDiscounted, float discount) {
        StringBuilder builder = new StringBuilder();

        switch (typePaper){
            case 58 :  builder.append(String.format("" + "%1$-12s%2$-5s%3$-7s%4$-8s\n", "Descripcion", "Cant", "P.Unid", "P.Total")); break;
            // The 80 header uses a right/left/3/10 layout, so "Descripcion" is right-aligned in 14
            // and "P. Unid." widens its 3-wide field to its own 8 characters.
            case 80:  builder.append(String.format("" + "%1$14s%2$-14s%3$3s%4$10s\n", "Descripcion", "Cant.", "P. Unid.", "P. Total"));break;
            default:  builder.append(String.format("" + "%1$-12s%2$-5s%3$-7s%4$-8s\n", "Descripcion", "Cant", "P.Unid", "P.Total"));break;
        }

        int productQuality = 0;
        float totalProduct = 0;
        for (ProductDetail productDetail : productDetails) {
            // With two currencies active, the code is prefixed before truncation and uses up part
            // of the name limit: "(USD)" plus "Arroz blanco" cut to 11 gives "(USD)Arroz ".
            String codCurrency = haveTwoCurrencies ? "(" + productDetail.getCurrency() + ")" : "";
            String nameProduct = codCurrency + productDetail.getNameProduct();
            switch (typePaper){
                case 58 :   nameProduct = nameProduct.length() > 11 ? nameProduct.substring(0, 11) : nameProduct;break;
                case 80 :    nameProduct = nameProduct.length() > 22 ? nameProduct.substring(0, 22) : nameProduct;break;
                default :   nameProduct = nameProduct.length() > 11 ? nameProduct.substring(0, 11) : nameProduct;break;
            }

            String qualityProduct = "";
            //summary quality products
            if (StringUtils.verifyInteger(productDetail.getQualityProduct())) {
                qualityProduct = String.valueOf(Math.round(productDetail.getQualityProduct()));
                productQuality += Math.round(productDetail.getQualityProduct());
            } else {
                qualityProduct = String.valueOf(productDetail.getQualityProduct());
                productQuality += Math.round(productDetail.getQualityProduct());
            }

            String unitPrice = productDetail.getUnitPrice();
            String totalPrice = StringUtils.formatDecimal(productDetail.getTotalPrice());
            //summary prices
            totalProduct += productDetail.getTotalPrice();

            String line = "";
            switch (typePaper){
                // Rows are 12+3+8+9 = 32 characters on 58 and 23+5+10+10 = 48 on 80, for values
                // that fit their fields.
                case 58 : line = String.format("%1$-12s%2$3s%3$8s%4$9s", nameProduct, qualityProduct, unitPrice, totalPrice); break;
                case 80 : line = String.format("%1$-23s%2$5s%3$10s%4$10s", nameProduct, qualityProduct, unitPrice, totalPrice); break;
                default  : line = String.format("%1$-12s%2$3s%3$8s%4$9s", nameProduct, qualityProduct, unitPrice, totalPrice); break;
            }

            builder.append(line + "\n");
        }

        switch (typePaper){
            // On 58 the dotted rule is 12+5+15 = 32. The labels are left-justified and each amount
            // is right-aligned so every line ends at character 26: 6+20, 9+17 and 17+9.
            case 58: builder.append(String.format("%1$12s%2$5s%3$15s\n", " ", repeatCharacter(".", 5), repeatCharacter(".", 8)));
                builder.append(String.format("%1$11s%2$5s\n", " ", productQuality));
                builder.append(String.format("%1$-1s%2$20s\n", "VENTAS", StringUtils.formatDecimal(totalProduct)));
                builder.append(String.format("%1$-1s%2$17s\n", "DESCUENTO", StringUtils.formatDecimal(totalDiscounted)));
                builder.append(String.format("%1$1s%2$9s\n", "TOTAL - DESCUENTO", StringUtils.formatDecimal(totalProduct-totalDiscounted)));
                break;
            // On 80 the dotted rule is 23+5+20 = 48. The quantity ends at character 28 under the
            // first dots, and each amount line is 10+27+11 = 48, ending under the second dots.
            case 80 :  builder.append(String.format("%1$23s%2$5s%3$20s\n", " ", repeatCharacter(".", 5), repeatCharacter(".", 9)));
                builder.append(String.format("%1$23s%2$5s\n", " ", productQuality));
                builder.append(String.format("%1$10s%2$-27s%3$11s\n", " ", "VENTAS", StringUtils.formatDecimal(totalProduct)));
                builder.append(String.format("%1$10s%2$-27s%3$11s\n", " ", "DESCUENTO", StringUtils.formatDecimal(totalDiscounted)));
                builder.append(String.format("%1$10s%2$-27s%3$11s\n", " ", "TOTAL - DESCUENTO", StringUtils.formatDecimal(totalProduct-totalDiscounted)));

                break;
            default: builder.append(String.format("%1$12s%2$5s%3$15s\n", " ", repeatCharacter(".", 5), repeatCharacter(".", 8)));
                builder.append(String.format("%1$11s%2$5s\n", " ", productQuality));
                builder.append(String.format("%1$-1s%2$20s\n", "VENTAS", StringUtils.formatDecimal(totalProduct)));
                builder.append(String.format("%1$-1s%2$17s\n", "DESCUENTO", StringUtils.formatDecimal(totalDiscounted)));
                builder.append(String.format("%1$1s%2$9s\n", "TOTAL - DESCUENTO", StringUtils.formatDecimal(totalProduct-totalDiscounted)));
        }

        return builder.toString();
    }

    /**
     * Cash-close signature block: a rule, three blank lines for signing space, a centered 24-dot
     * signature line, the cashier name plus a blank line, then the closing text, which adds
     * nothing when null or empty.
     */
    public String createFooterCloseBox(String userName, String callText) {
        StringBuilder builder = new StringBuilder();
        builder.append(drawSeparator());
        builder.append("\n\n\n");
        builder.append(putStringInCenter(repeatCharacter(".", 24)));
        builder.append(putStringInCenter("Cajero: " + userName) + "\n\n");
        builder.append(putStringInCenter(callText));

        return builder.toString();
    }

    /**
     * Installment-plan slip: a title and the customer's full name framed by rules, then four
     * label/value rows and a closing rule. customer must be non-null. Rows are 21+1+10 = 32
     * characters on 58 and 38+10 = 48 on 80.
     */
    public String createCuotaTicket(Payment payment, ClientEntity customer, float interest, float numberQuote, String amountQuote, String firstFee) {
        StringBuilder builder = new StringBuilder();
        builder.append(drawSeparator());
        builder.append(putStringInCenter("PAGO A CUOTA"));
        builder.append(drawSeparator());
        builder.append(putStringInCenter(customer.getName() + " " + customer.getLastname()));
        builder.append(drawSeparator());


        String line = "";
        switch (typePaper){
            case 58: line = "%1$-21s %2$10s\n";break;
            case 80 :  line = "%1$-38s%2$10s\n";break;
            default:  line = "%1$-21s %2$10s\n";break;
        }

        // Interest prints as float text after "% ", so 5.0 shows as "% 5.0". The number of
        // installments is cast to int, which drops any fraction, so 3.9 prints as "# 3".
        builder.append(String.format(line, "Interes", "% " + interest));
        builder.append(String.format(line, "Numero de Cuotas", "# " + (int) numberQuote));
        builder.append(String.format(line, "Modo de pago ", amountQuote));
        builder.append(String.format(line, "Primera cuota ", firstFee));
        builder.append(drawSeparator());

        return builder.toString();
    }

    /**
     * Centers text, splitting it once at the line width. On 58 paper a 40-character text becomes a
     * 32-character line with no padding plus an 8-character line with 12 leading spaces. Only one
     * split is made, so text beyond twice the width stays on the second line. When the length
     * equals the width exactly, the empty remainder adds nothing.
     */
    public String incrementLine(String elements) {
        if (elements == null) {
            return "";
        }
        int len = elements.length();
        StringBuilder builder = new StringBuilder();
        int maxLength;
        // Any paper value other than 80 uses the 32-character limit.
        switch (typePaper){
            case 80:
                maxLength = MAX_LENGTH_CHARACTER_80;
                break;
            default:
                maxLength = MAX_LENGTH_CHARACTER_58;
                break;
        }
        // Text reaching the paper width is split into two centered lines
        if (len >= maxLength) {
            builder.append(putStringInCenter(elements.substring(0, maxLength)));
            builder.append(putStringInCenter(elements.substring(maxLength, len)));
        } else {
            builder.append(putStringInCenter(elements.substring(0, len)));
        }
        elements = builder.toString();
        return StringUtils.stripAccents(elements);
    }

    /**
     * Full-width rule of colons; its length equals the paper width, so repeatCharacter ends it
     * with a newline and callers need not add one.
     */
    public String drawSeparator() {
        switch (typePaper){
            case 58:   return repeatCharacter(":", 32);
            case 80:  return repeatCharacter(":", 48);
            default  : return repeatCharacter(":", 32);
        }
    }

    /**
     * Dotted rule of the same width built with repeatCharacter1, which adds no newline.
     */
    public String drawSeparator2() {
        switch (typePaper){
            case 58: return repeatCharacter1(".", 32);
            case 80 :  return repeatCharacter1(".", 48);
            default: return repeatCharacter1(".", 32);
        }
    }
    /**
     * Fixed 57-colon rule for the PDF text, ending in a newline whatever typePaper holds.
     */
    public String drawSeparatorPDF() {
        return repeatCharacterPDF(":", 57);
    }

    /**
     * The newline is added only when the built string is exactly 57 characters long, so
     * drawSeparatorPDF's call gets one and other lengths do not.
     */
    public String repeatCharacterPDF(String character, int times) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < times; i++) {
            builder.append(character);
        }
        if (builder.length() == 57) {
            builder.append("\n");
        }
        return builder.toString();
    }
    /**
     * Returns "" for null or empty input, otherwise one centered line ending in a newline, with
     * accents stripped. On 58 the text is right-aligned in a field of its own length plus half the
     * leftover space, so "TOTAL" gets (32 − 5) / 2 = 13 leading spaces. Text of 32 or more
     * characters gets no padding and is not cut.
     */
    public String putStringInCenter(String element) {
        if (element == null || element.length() == 0) return "";
        switch (typePaper){
            case 58:element = StringUtils.stripAccents(String.format("%1$" + (element.length() + ((MAX_LENGTH_CHARACTER_58 - element.length()) / 2)) + "s\n", element)); break;
            case 80:
                int maxLength = MAX_LENGTH_CHARACTER_80;
                // On 80 the same half gap is added on both sides, so "TOTAL" gets 21 spaces each
                // side, 47 characters in all, because integer division drops the odd space. For
                // text of 48 or more characters cd is zero or negative, and no spaces are added.
                int cd=(maxLength - element.length())/2;

                element = StringUtils.stripAccents(repeatCharacter(" ", cd)+element+repeatCharacter(" ", cd)+"\n"); break;
            default:  element = StringUtils.stripAccents(String.format("%1$" + (element.length() + ((MAX_LENGTH_CHARACTER_58 - element.length()) / 2)) + "s\n", element)); break;
        }

        return element;
    }



    /**
     * The newline test compares the built length, not the count, with the current line width. A
     * run of 32 on 58 or 48 on 80 ends its line, while shorter runs, such as the 24-space indents
     * above, need an explicit newline from the caller.
     */
    public String repeatCharacter(String character, int times) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < times; i++) {
            builder.append(character);
        }
        // A full-width run ends the line
        switch (typePaper){
            case 58:       if (builder.length() == MAX_LENGTH_CHARACTER_58) {
                builder.append("\n");
            }break;
            case 80 :   if (builder.length() == MAX_LENGTH_CHARACTER_80) {
                builder.append("\n");
            } break;
            default:    if (builder.length() == MAX_LENGTH_CHARACTER_58) {
                builder.append("\n");
            }break;
        }
        return builder.toString();
    }

    /**
     * Plain repetition with no newline, for rules that must not end the line.
     */
    public String repeatCharacter1(String character, int times) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < times; i++) {
            builder.append(character);
        }
        return builder.toString();
    }

    public int getTypePrinter() {
        return typePrinter;
    }

    public void setTypePrinter(int typePrinter) {
        this.typePrinter = typePrinter;
    }

    public boolean isCurrencyDolar() {
        return isCurrencyDolar;
    }

    public void setCurrencyDolar(boolean currencyDolar) {
        isCurrencyDolar = currencyDolar;
    }

    public boolean isHaveTwoCurrencies() {
        return haveTwoCurrencies;
    }

    public void setHaveTwoCurrencies(boolean haveTwoCurrencies) {
        this.haveTwoCurrencies = haveTwoCurrencies;
    }

    public int getTypePaper() {
        return typePaper;
    }

    /**
     * Every layout method reads typePaper on each call, so set it before building the pieces of a
     * ticket, and build all pieces of one ticket with the same value to keep their widths
     * consistent.
     */
    public void setTypePaper(int typePaper) {
        this.typePaper = typePaper;
    }
}
