/*
 * Converts sale documents between four shapes: the entity form (SaleDocumentEntity), the domain
 * SaleDocument, the local Realm record (SaleDocumentRealm with its client, payment and item
 * children), and the raw form (SaleDocumentRaw). The paths are entity to domain, domain to Realm,
 * raw to domain, Realm to domain, and Realm to raw, each with a list wrapper where one exists.
 * Every conversion builds new output objects and walks the nested client, payment and item
 * collections by index, filling output arrays of the same length as the inputs. The
 * entity-to-domain path replaces most null strings with empty strings and normalizes the money
 * totals; the others copy values as they are. The only state shared between calls is the static
 * SUNAT log mapper.
 */
package com.project.posandroid.data.mapper;

import com.project.posandroid.data.entity.PriceEntity;
import com.project.posandroid.data.entity.SaleDocumentEntity;
import com.project.posandroid.data.entity.SunatLogEntity;
import com.project.posandroid.data.model.DataClientRealm;
import com.project.posandroid.data.model.ItemProductRealm;
import com.project.posandroid.data.model.PaymentRealm;
import com.project.posandroid.data.model.SaleDocumentRealm;
import com.project.posandroid.data.rest.entity.raw.SaleDocumentRaw;
import com.project.posandroid.data.utils.JsonUtils;
import com.project.posandroid.domain.model.Price;
import com.project.posandroid.domain.model.SaleDocument;
import com.project.posandroid.domain.model.SunatLog;
import com.project.posandroid.domain.model.TypePayment;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

/**
 * Holds only static methods, so callers use it without an instance; no method keeps data between
 * calls apart from reusing the static log mapper below.
 */
public class SaleDocumentMapper {

    /**
     * One mapper instance is shared by every call of tranformSaleDocumentMapper; it is used only
     * to turn the parsed SUNAT log entity into the domain SunatLog.
     */
    private static SunatLogDataMapper sunatLogDataMapper = new SunatLogDataMapper();

    /**
     * Maps each entity in order through tranformSaleDocumentMapper, so the result has the same
     * size and order as the input; an empty list gives an empty list and a null list throws when
     * the loop starts.
     */
    public static List<SaleDocument> transformSaleDocumentListMapper(List<SaleDocumentEntity> saleDocumentEntitylist) {
        List<SaleDocument> saleDocumentList = new ArrayList<>();
        for (SaleDocumentEntity saleDocumentEntity : saleDocumentEntitylist) {
            saleDocumentList.add(tranformSaleDocumentMapper(saleDocumentEntity));
        }
        return saleDocumentList;
    }

    /**
     * Builds a domain SaleDocument from one entity, field by field. Most string fields that are
     * null on the entity become "" so that later code can call methods such as length() on them
     * without null checks. The three money totals are reparsed as floats, the SUNAT log is parsed
     * from a JSON string, and the client, payment and item arrays are rebuilt element by element.
     * Numeric and boolean fields such as the operation amounts, discount and type flags are copied
     * as they are.
     */
    public static SaleDocument tranformSaleDocumentMapper(SaleDocumentEntity saleDocumentEntity) {
        SaleDocument saleDocument = new SaleDocument();
        // These operation amounts, the exchange amount and the operation code pass through with no
        // null replacement, unlike the string fields that follow.
        saleDocument.setOpExoneradas(saleDocumentEntity.getOp_exoneradas());
        saleDocument.setOpInafectas(saleDocumentEntity.getOp_inafectas());
        saleDocument.setOpIcbper(saleDocumentEntity.getOp_icbper());
        saleDocument.setOpGratuita(saleDocumentEntity.getOp_gratuita());
        saleDocument.setExchangeAmount(saleDocumentEntity.getExchangeAmount());
        saleDocument.setOperationCode(saleDocumentEntity.getOperation_code());

        saleDocument.setSalTypeDocumentId(saleDocumentEntity.getSalTypeDocumentId());

        // Each of the null checks from here on follows the same rule: copy the value when present,
        // otherwise store "", so the domain object never carries null for these fields.
        if (saleDocumentEntity.getCommentary() != null) {
            saleDocument.setCommentary(saleDocumentEntity.getCommentary());
        } else {
            saleDocument.setCommentary("");
        }

        if (saleDocumentEntity.getCommentary_extra() != null) {
            saleDocument.setCommentaryExtra(saleDocumentEntity.getCommentary_extra());
        } else {
            saleDocument.setCommentaryExtra("");
        }

        if (null != saleDocumentEntity.getTicket()) {
            saleDocument.setTicket(saleDocumentEntity.getTicket());
        } else {
            saleDocument.setTicket("");
        }

        if (null != saleDocumentEntity.getCreateAt()) {
            saleDocument.setCreateAt(saleDocumentEntity.getCreateAt());
        } else {
            saleDocument.setCreateAt("");
        }

        if (null != saleDocumentEntity.getUserId()) {
            saleDocument.setUserId(saleDocumentEntity.getUserId());
        } else {
            saleDocument.setUserId("");
        }

        if (null != saleDocumentEntity.getCustomer_address()) {
            saleDocument.setCustomerAddress(saleDocumentEntity.getCustomer_address());
        } else {
            saleDocument.setCustomerAddress("");
        }

        if (null != saleDocumentEntity.getSaleStateId()) {
            saleDocument.setSaleStateId(saleDocumentEntity.getSaleStateId());
        } else {
            saleDocument.setSaleStateId("");
        }

        if (null != saleDocumentEntity.getSaleTypePaymentId()) {
            saleDocument.setSaleTypePaymentId(saleDocumentEntity.getSaleTypePaymentId());
        } else {
            saleDocument.setSaleTypePaymentId("");
        }

        if (null != saleDocumentEntity.getEmployeeId()) {
            saleDocument.setEmployeeId(saleDocumentEntity.getEmployeeId());
        } else {
            saleDocument.setEmployeeId("");
        }

        if (null != saleDocumentEntity.getTurnsId()) {
            saleDocument.setTurnsId(saleDocumentEntity.getTurnsId());
        } else {
            saleDocument.setTurnsId("");
        }

        if (null != saleDocumentEntity.getOrdersId()) {
            saleDocument.setOrdersId(saleDocumentEntity.getOrdersId());
        } else {
            saleDocument.setOrdersId("");
        }

        // The discount is copied directly, without the null-to-empty step used for the surrounding
        // string fields.
        saleDocument.setDiscount(saleDocumentEntity.getDiscount());

        if (null != saleDocumentEntity.getEmployeeName()) {
            saleDocument.setEmployeeName(saleDocumentEntity.getEmployeeName());
        } else {
            saleDocument.setEmployeeName("");
        }

        if (saleDocumentEntity.getCustomerDni() != null) {
            saleDocument.setCustomerDni(saleDocumentEntity.getCustomerDni());
        } else {
            saleDocument.setCustomerDni("");
        }

        if (saleDocumentEntity.getCustomerRuc() != null) {
            saleDocument.setCustomerRuc(saleDocumentEntity.getCustomerRuc());
        } else {
            saleDocument.setCustomerRuc("");
        }

        if (saleDocumentEntity.getCustomerName() != null) {
            saleDocument.setCustomerName(saleDocumentEntity.getCustomerName());
        } else {
            saleDocument.setCustomerName("");
        }

        if (saleDocumentEntity.getCustomer_phone() != null) {
            saleDocument.setCustomerPhone(saleDocumentEntity.getCustomer_phone());
        } else {
            saleDocument.setCustomerPhone("");
        }

        if (saleDocumentEntity.getSerie() != null) {
            saleDocument.setSerie(saleDocumentEntity.getSerie());
        } else {
            saleDocument.setSerie("");
        }

        if (saleDocumentEntity.getCashDeskPreClosingId() != null) {
            saleDocument.setCashDeskPreClosingId(saleDocumentEntity.getCashDeskPreClosingId());
        } else {
            saleDocument.setCashDeskPreClosingId("");
        }

        if (saleDocumentEntity.getCashDeskClosingId() != null) {
            saleDocument.setCashDeskClosingId(saleDocumentEntity.getCashDeskClosingId());
        } else {
            saleDocument.setCashDeskClosingId("");
        }

        if (saleDocumentEntity.getNumberSerie() != null) {
            saleDocument.setNumberSerie(saleDocumentEntity.getNumberSerie());
        } else {
            saleDocument.setNumberSerie("");
        }

        if (saleDocumentEntity.getNumber() != null) {
            saleDocument.setNumber(saleDocumentEntity.getNumber());
        } else {
            saleDocument.setNumber("");
        }

        if (saleDocumentEntity.getCustomerLastName() != null) {
            saleDocument.setCustomerLastname(saleDocumentEntity.getCustomerLastName());
        } else {
            saleDocument.setCustomerLastname("");
        }

        if (saleDocumentEntity.getCustomerRzSocial() != null) {
            saleDocument.setCustomerRzSocial(saleDocumentEntity.getCustomerRzSocial());
        } else {
            saleDocument.setCustomerRzSocial("");
        }

        // The person-type flag and the other-document id are copied unchanged, so whatever the
        // entity holds, including null for object types, reaches the domain object.
        saleDocument.setCustomerFlagTypePerson(saleDocumentEntity.getCustomerFlagTypePerson());

        saleDocument.setIdsdOther(saleDocumentEntity.getIdsd_other());

        // The log is parsed only when the string is neither null nor empty; in both of those
        // cases, and when parsing fails, setSunatLog is never called and the domain field keeps
        // whatever default SaleDocument gives it.
        if (saleDocumentEntity.getSunat_log() != null) {
            if (!saleDocumentEntity.getSunat_log().equals("")) {
                try {
                    // JsonUtils returns a plain Object, hence the cast to SunatLogEntity on the
                    // next line; a cast failure is caught by the same block as a parse failure.
                    Object sunatLog = JsonUtils.jsonStringToObject(saleDocumentEntity.getSunat_log(), SunatLogEntity.class);
                    saleDocument.setSunatLog(sunatLogDataMapper.transformSunatLogEntity((SunatLogEntity) sunatLog));
                } catch (Exception e) {
                    // A bad log string only prints a stack trace; the rest of the document is
                    // still mapped and returned.
                    e.printStackTrace();
                }
            }
        }

        // Round-tripping through Float normalizes the text: "12.50" becomes "12.5" and "10"
        // becomes "10.0". A null amount throws NullPointerException and a non-numeric one
        // NumberFormatException; both are caught and the amount becomes "0".
        try {
            saleDocument.setAmount(String.valueOf(Float.parseFloat(saleDocumentEntity.getAmount())));
        } catch (Exception e) {
            saleDocument.setAmount("0");
        }
        // Same normalization as the amount: a parsable subtotal is rewritten in Float form,
        // anything else, null included, becomes "0".
        try {
            saleDocument.setSubtotal(String.valueOf(Float.parseFloat(saleDocumentEntity.getSubtotal())));
        } catch (Exception e) {
            saleDocument.setSubtotal("0");
        }
        // Taxes follow the same rule, so all three totals are always non-null numeric strings
        // after this point.
        try {
            saleDocument.setTaxes(String.valueOf(Float.parseFloat(saleDocumentEntity.getTaxes())));
        } catch (Exception e) {
            saleDocument.setTaxes("0");
        }

        if (saleDocumentEntity.getTransactionId() != null) {
            saleDocument.setTransactionId(saleDocumentEntity.getTransactionId());
        } else {
            saleDocument.setTransactionId("");
        }

        if (saleDocumentEntity.getUpdateAt() != null) {
            saleDocument.setUpdateAt(saleDocumentEntity.getUpdateAt());
        } else {
            saleDocument.setUpdateAt("");
        }

        if (saleDocumentEntity.getCurrency() != null) {
            saleDocument.setCurrency(saleDocumentEntity.getCurrency());
        } else {
            saleDocument.setCurrency("");
        }

        if (saleDocumentEntity.getTypePaymentName() != null) {
            saleDocument.setTypePaymentName(saleDocumentEntity.getTypePaymentName());
        } else {
            saleDocument.setTypePaymentName("");
        }

        if (saleDocumentEntity.getRemissionGuide() != null) {
            saleDocument.setRemissionGuide(saleDocumentEntity.getRemissionGuide());
        } else {
            saleDocument.setRemissionGuide("");
        }

        if (saleDocumentEntity.getTypeDocumentName() != null) {
            saleDocument.setTypeDocumentName(saleDocumentEntity.getTypeDocumentName());
        } else {
            saleDocument.setTypeDocumentName("");
        }

        if (saleDocumentEntity.getTypeDocumentCode() != null) {
            saleDocument.setTypeDocumentCode(saleDocumentEntity.getTypeDocumentCode());
        } else {
            saleDocument.setTypeDocumentCode("");
        }

        if (saleDocumentEntity.getUrlInvoice() != null) {
            saleDocument.setUrlInvoice(saleDocumentEntity.getUrlInvoice());
        } else {
            saleDocument.setUrlInvoice("");
        }

        if (saleDocumentEntity.getHash() != null) {
            saleDocument.setHash(saleDocumentEntity.getHash());
        } else {
            saleDocument.setHash("");
        }

        // The id is copied last among the scalar fields and without a null check.
        saleDocument.setId(saleDocumentEntity.getId());

        // A null client array on the entity stays null on the domain object; otherwise each client
        // is rebuilt at the same index, so the output array always has the input's length.
        if (saleDocumentEntity.getDataClient() != null) {
            SaleDocument.DataClient[] dataClient = new SaleDocument.DataClient[saleDocumentEntity.getDataClient().length];
            for (int i = 0; i < saleDocumentEntity.getDataClient().length; i++) {
                dataClient[i] = new SaleDocument.DataClient();
                // When a client has payments, two parallel views are built: a Payment array with
                // one slot per input entry, and a TypePayment list holding only the non-null
                // entries.
                if (saleDocumentEntity.getDataClient()[i].getPayments() != null) {

                    // Sized to the source array so payment indexes keep their positions, even when
                    // some entries are null.
                    SaleDocument.Payment[] payments = new SaleDocument.Payment[saleDocumentEntity.getDataClient()[i].getPayments().length];

                    // This list grows only for non-null payments, so with payments [p0, null, p2]
                    // the array has three slots while the list holds two TypePayment objects.
                    List<TypePayment> list = new ArrayList<>();
                    for (int j = 0; j < saleDocumentEntity.getDataClient()[i].getPayments().length; j++) {
                        payments[j] = new SaleDocument.Payment();
                        if (saleDocumentEntity.getDataClient()[i].getPayments()[j] != null) {
                            payments[j].setName(saleDocumentEntity.getDataClient()[i].getPayments()[j].getName());
                            payments[j].setAmount(saleDocumentEntity.getDataClient()[i].getPayments()[j].getAmount());
                            payments[j].setSalTypePaymentsId(saleDocumentEntity.getDataClient()[i].getPayments()[j].getSalTypePaymentsId());
                            payments[j].setExchange(saleDocumentEntity.getDataClient()[i].getPayments()[j].getExchange());
                            payments[j].setOperationNumber(saleDocumentEntity.getDataClient()[i].getPayments()[j].getOperationNumber());

                            // Each TypePayment carries the payment's name, its amount as a Float,
                            // and the currency of the whole document, since payments here carry no
                            // currency of their own.
                            TypePayment typePayment = new TypePayment();
                            typePayment.setName(saleDocumentEntity.getDataClient()[i].getPayments()[j].getName());
                            // Float.valueOf sits outside any try block, so any exception it raises
                            // while converting the amount propagates out of this method.
                            typePayment.setAmount(Float.valueOf(saleDocumentEntity.getDataClient()[i].getPayments()[j].getAmount()));
                            typePayment.setCurrency(saleDocumentEntity.getCurrency());
                            list.add(typePayment);
                        } else {
                            // A null source payment leaves a null slot in the Payment array at the
                            // same index and adds nothing to the TypePayment list.
                            payments[j] = null;
                        }
                    }

                    dataClient[i].setTypePaymentList(list);
                    dataClient[i].setPayments(payments);
                } else {
                    // A client without a payment array gets null payments and its TypePayment list
                    // is never set.
                    dataClient[i].setPayments(null);
                }

                // A null client name becomes "", matching the document-level string fields.
                if (null != saleDocumentEntity.getDataClient()[i].getName()) {
                    dataClient[i].setName(saleDocumentEntity.getDataClient()[i].getName());
                } else {
                    dataClient[i].setName("");
                }

                dataClient[i].setCurrentCustomer(saleDocumentEntity.getDataClient()[i].isCurrentCustomer());
            }
            saleDocument.setDataClient(dataClient);
        } else {
            saleDocument.setDataClient(null);
        }


        // When the entity has no items, setItems is not called, so the domain document keeps its
        // default items value instead of an empty array.
        if (saleDocumentEntity.getItems() != null) {
            SaleDocument.ItemProduct[] itemProducts = new SaleDocument.ItemProduct[saleDocumentEntity.getItems().length];
            for (int i = 0; i < saleDocumentEntity.getItems().length; i++) {
                itemProducts[i] = new SaleDocument.ItemProduct();


                // The raw item object is read both through this local variable and through
                // repeated getItems()[i] calls; both refer to the same element.
                SaleDocumentRaw.ItemProduct itemProduct = saleDocumentEntity.getItems()[i];

                // Only non-negative warehouse product ids are kept as text: 15 gives "15", while
                // -1 gives "".
                if (itemProduct.getWarProductId() >= 0) {
                    itemProducts[i].setWarProductId(String.valueOf(itemProduct.getWarProductId()));
                } else {
                    itemProducts[i].setWarProductId("");
                }

                if (itemProduct.getWarProductName() != null) {
                    itemProducts[i].setWarProductName(itemProduct.getWarProductName());
                } else {
                    itemProducts[i].setWarProductName("");
                }

                if (itemProduct.getUrlImage() != null) {
                    itemProducts[i].setUrlImage(itemProduct.getUrlImage());
                } else {
                    itemProducts[i].setUrlImage("");
                }

                // The item id is filled from the warehouse product id, not from a separate item id
                // field.
                itemProducts[i].setId(saleDocumentEntity.getItems()[i].getWarProductId());
                itemProducts[i].setStock(saleDocumentEntity.getItems()[i].getStock());
                itemProducts[i].setPrice(saleDocumentEntity.getItems()[i].getPrice());
                itemProducts[i].setOriginalPrice(saleDocumentEntity.getItems()[i].getOriginalPrice());
                itemProducts[i].setName(itemProduct.getName());
                itemProducts[i].setCode(itemProduct.getCode());
                itemProducts[i].setModel(itemProduct.getModel());
                itemProducts[i].setCategoryName(itemProduct.getCategoryName());
                itemProducts[i].setQuantity(saleDocumentEntity.getItems()[i].getQuantity());
                itemProducts[i].setFeatures(saleDocumentEntity.getItems()[i].getFeatures());

                itemProducts[i].setType(saleDocumentEntity.getItems()[i].getType());
                itemProducts[i].setFlagUniversalPromo(saleDocumentEntity.getItems()[i].getFlagUniversalPromo());
                itemProducts[i].setDiscount(saleDocumentEntity.getItems()[i].getDiscount());
                itemProducts[i].setUnitName(saleDocumentEntity.getItems()[i].getUnitName());

                // Only the first entry the price map's iterator yields is turned into a Price; any
                // further entries are dropped. A null or empty map leaves the item's price list
                // unset.
                if (null != itemProduct.getPriceList() && !itemProduct.getPriceList().entrySet().isEmpty()) {
                    Map.Entry<String, PriceEntity> entryPriceList = itemProduct.getPriceList().entrySet().iterator().next();
                    PriceEntity priceEntity = entryPriceList.getValue();
                    Price price = new Price();
                    price.setId(priceEntity.getId());
                    price.setName(priceEntity.getName());
                    price.setPrice(priceEntity.getPrice());
                    price.setQuantity(priceEntity.getQuantity());
                    price.setWholeSalePrice(priceEntity.getWholeSalePrice());
                    // The item holds a single Price object here, not a collection.
                    itemProducts[i].setPriceList(price);
                }
            }
            // The item array is assigned only after every slot has been filled.
            saleDocument.setItems(itemProducts);
        }
        return saleDocument;
    }

    /**
     * Turns a SUNAT log entity into the domain form, replacing each null text field with "" and
     * returning null for a null entity. Within this class nothing calls it; the document mapper
     * uses the shared sunatLogDataMapper instead.
     */
    private static SunatLog transformSunatLogEntity(SunatLogEntity sunatLogEntity) {
        if (sunatLogEntity == null) {
            return null;
        }
        SunatLog sunatLog = new SunatLog();

        sunatLog.setCodeSunat(sunatLogEntity.getCod_sunat() != null ? sunatLogEntity.getCod_sunat() : "");
        sunatLog.setResponse(sunatLogEntity.getRespuesta() != null ? sunatLogEntity.getRespuesta() : "");
        sunatLog.setHashCDR(sunatLogEntity.getHash_cdr() != null ? sunatLogEntity.getHash_cdr() : "");
        // The message is first taken from msj_sunat; the fallback below applies only when that
        // field is null.
        sunatLog.setMessage(sunatLogEntity.getMsj_sunat() != null ? sunatLogEntity.getMsj_sunat() : "");

        // When msj_sunat is null, mensaje is used instead: msj_sunat null and mensaje "X" give
        // "X", and both null give "". An empty msj_sunat is not null, so it is kept and mensaje is
        // ignored.
        if (sunatLogEntity.getMsj_sunat() == null) {
            sunatLog.setMessage(sunatLogEntity.getMensaje() != null ? sunatLogEntity.getMensaje() : "");
        }

        return sunatLog;

    }

    /**
     * Formats the current device time with the default locale and time zone. The hh field counts
     * hours 1 to 12 and the pattern has no AM/PM marker, so 14:05:09 prints as 02:05:09.
     */
    private static String getDateToday() {
        SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        GregorianCalendar calendar = new GregorianCalendar();
        Date dNow = calendar.getTime();
        return ft.format(dNow);
    }

    /**
     * Gives today's date in day/month/year order, for example 07/03 followed by a four-digit year;
     * transformSaleDocumentRealmMapper stores this as the Realm record's creation date.
     */
    private static String getDateTodayFormat() {
        SimpleDateFormat ft = new SimpleDateFormat("dd/MM/yyyy");
        GregorianCalendar calendar = new GregorianCalendar();
        Date dNow = calendar.getTime();
        return ft.format(dNow);
    }


    /**
     * Builds a Realm record from a domain document for local storage. The document, client, item
     * and list objects are created as plain unmanaged instances, while each payment is created
     * through mRealm.createObject, which Realm allows only inside a write transaction on that
     * instance. Callers must therefore have begun a transaction on mRealm. Both the client and the
     * item arrays are iterated without null checks, so both must be non-null.
     */
    public static SaleDocumentRealm transformSaleDocumentRealmMapper(SaleDocument saleDocument, Realm mRealm) {
        SaleDocumentRealm saleDocumentRealm = new SaleDocumentRealm();
        saleDocumentRealm.setId(saleDocument.getId());
        saleDocumentRealm.setUserId(saleDocument.getUserId());
        saleDocumentRealm.setSaleSeriesId(saleDocument.getSaleSeriesId());
        saleDocumentRealm.setSaleTypePaymentId(saleDocument.getSaleTypePaymentId());
        saleDocumentRealm.setSaleStateId(saleDocument.getSaleStateId());
        saleDocumentRealm.setEmployeeId(saleDocument.getEmployeeId());
        saleDocumentRealm.setTurnsId(saleDocument.getTurnsId());
        saleDocumentRealm.setOrdersId(saleDocument.getOrdersId());
        saleDocumentRealm.setCurrency(saleDocument.getCurrency());
        saleDocumentRealm.setAmount(saleDocument.getAmount());
        saleDocumentRealm.setSubtotal(saleDocument.getSubtotal());
        saleDocumentRealm.setTaxes(saleDocument.getTaxes());
        saleDocumentRealm.setCustomerId(saleDocument.getCustomerId());
        saleDocumentRealm.setCustomer(saleDocument.isCustomer());
        saleDocumentRealm.setDiscount(saleDocument.getDiscount());
        saleDocumentRealm.setNumber(saleDocument.getNumber());
        saleDocumentRealm.setSerie(saleDocument.getSerie());
        saleDocumentRealm.setOpExoneradas(saleDocument.getOpExoneradas());
        saleDocumentRealm.setOpInafectas(saleDocument.getOpInafectas());
        saleDocumentRealm.setExchange_amount(saleDocument.getExchangeAmount());
        // Clients are gathered into a RealmList in the same order as the domain array and attached
        // once the loop ends.
        RealmList<DataClientRealm> datacliente = new RealmList<>();
        for (SaleDocument.DataClient dataClient :
                saleDocument.getDataClient()) {
            DataClientRealm dataClientRealm = new DataClientRealm();
            dataClientRealm.setName(dataClient.getName());
            dataClientRealm.setCurrentCustomer(dataClient.isCurrentCustomer());
            dataClientRealm.setCustomerId(dataClient.getCustomerId());
            // The customer name is overwritten for each client, so with several clients the last
            // one's name is stored. DNI and RUC are reassigned from the document itself on every
            // pass, so they end up with the document's values.
            saleDocumentRealm.setCustomerName(dataClient.getName());
            saleDocumentRealm.setCustomerDni(saleDocument.getCustomerDni());
            saleDocumentRealm.setCustomerRuc(saleDocument.getCustomerRuc());

            // A new payment list is built for each client and attached only when the client has
            // payments; a client with null payments keeps the Realm object's default payments
            // value.
            RealmList<PaymentRealm> paymentsRealm = new RealmList<>();
            if (dataClient.getPayments() != null) {
                for (SaleDocument.Payment payment :
                        dataClient.getPayments()) {
                    // Payments become managed Realm objects right away, while their parent
                    // DataClientRealm is still unmanaged.
                    PaymentRealm paymentRealm = mRealm.createObject(PaymentRealm.class);
                    paymentRealm.setName(payment.getName());
                    paymentRealm.setAmount(payment.getAmount());
                    paymentRealm.setSalTypePaymentsId(payment.getSalTypePaymentsId());
                    paymentRealm.setExchange(payment.getExchange());
                    paymentsRealm.add(paymentRealm);
                }
                dataClientRealm.setPayments(paymentsRealm);
            }
            // The client is added even when it had no payments, so the Realm list length always
            // equals the domain client array length.
            datacliente.add(dataClientRealm);
        }
        saleDocumentRealm.setDataClient(datacliente);

        // Items are copied in order, each into a new unmanaged ItemProductRealm holding a subset
        // of the item's fields.
        RealmList<ItemProductRealm> items = new RealmList<>();
        for (SaleDocument.ItemProduct itemProduct :
                saleDocument.getItems()) {
            ItemProductRealm itemProductRealm = new ItemProductRealm();
            itemProductRealm.setName(itemProduct.getName());
            itemProductRealm.setId(itemProduct.getId());
            itemProductRealm.setCode(itemProduct.getCode());
            itemProductRealm.setPrice(itemProduct.getPrice());
            itemProductRealm.setQuantity(itemProduct.getQuantity());
            itemProductRealm.setStock(itemProduct.getStock());
            itemProductRealm.setUrlImage(itemProduct.getUrlImage());
            // The warehouse product id is stored as the text held on the domain item;
            // transformSaleDocumentRawMapper later parses it back to an int.
            itemProductRealm.setWarProductId(itemProduct.getWarProductId());
            itemProductRealm.setWarProductName(itemProduct.getWarProductName());
            itemProductRealm.setWarWarehousesId(itemProduct.getWarWarehousesId());
            itemProductRealm.setOriginalPrice(itemProduct.getOriginalPrice());
            itemProductRealm.setBrandId(itemProduct.getBrandId());
            itemProductRealm.setType(itemProduct.getType());

            items.add(itemProductRealm);
        }
        saleDocumentRealm.setItems(items);
        saleDocumentRealm.setUpdateAt(saleDocument.getUpdateAt());
        // The creation date is always today's date in dd/MM/yyyy form, whatever createAt the
        // domain document held.
        saleDocumentRealm.setCreateAt(getDateTodayFormat());
        saleDocumentRealm.setId(saleDocument.getId());
        // These last fields are copied after the collections are in place; the id is assigned here
        // a second time with the same value.
        saleDocumentRealm.setTransactionId(saleDocument.getTransactionId());
        saleDocumentRealm.setTypeDocumentCode(saleDocument.getTypeDocumentCode());
        saleDocumentRealm.setTypePaymentName(saleDocument.getTypePaymentName());
        saleDocumentRealm.setTypeDocumentName(saleDocument.getTypeDocumentName());
        saleDocumentRealm.setSalTypeDocumentId(saleDocument.getSalTypeDocumentId());
        return saleDocumentRealm;
    }

    /**
     * Builds a domain document from the raw form. The client array must be non-null since its
     * length is read straight away; the item array may be null. Values are copied without null
     * replacement or number normalization.
     */
    public static SaleDocument transformSaleDocRawMapper(SaleDocumentRaw saleDocumentRaw) {
        SaleDocument saleDocument = new SaleDocument();
        saleDocument.setSaleStateId(saleDocumentRaw.getSaleStateId());
        saleDocument.setCurrency(saleDocumentRaw.getCurrency());
        saleDocument.setAmount(saleDocumentRaw.getAmount());
        saleDocument.setSubtotal(saleDocumentRaw.getSubtotal());
        saleDocument.setTaxes(saleDocumentRaw.getTaxes());
        saleDocument.setUserId(saleDocumentRaw.getUserId());
        saleDocument.setEmployeeId(saleDocumentRaw.getEmployeeId());
        saleDocument.setCustomerId(saleDocumentRaw.getCustomerId());
        saleDocument.setCustomer(saleDocumentRaw.isCustomer());
        saleDocument.setDiscount(saleDocumentRaw.getDiscount());
        saleDocument.setOpExoneradas(saleDocumentRaw.getOp_exoneradas());
        saleDocument.setOpInafectas(saleDocumentRaw.getOp_inafectas());
        saleDocument.setOpIcbper(saleDocumentRaw.getOp_icbper());
        // The client array is allocated first at the raw length, and the loop fills it through the
        // getter using the running index i.
        saleDocument.setDataClient(new SaleDocument.DataClient[saleDocumentRaw.getDataClient().length]);
        int i = 0;
        for (SaleDocumentRaw.DataClient dataClient :
                saleDocumentRaw.getDataClient()) {
            // Each client gets its name, current-customer flag and customer id, the id coming from
            // the raw client's id field.
            SaleDocument.DataClient dataClientCito = new SaleDocument.DataClient();
            dataClientCito.setName(dataClient.getName());
            dataClientCito.setCurrentCustomer(dataClient.isCurrentCustomer());
            dataClientCito.setCustomerId(dataClient.getId());
            // The customer name follows the last client in the loop; DNI and RUC are taken from
            // the raw document on every pass, so their result does not depend on how many clients
            // there are.
            saleDocument.setCustomerName(dataClient.getName());
            saleDocument.setCustomerDni(saleDocumentRaw.getCustomerDni());
            saleDocument.setCustomerRuc(saleDocumentRaw.getCustomerRuc());
            // The slot is filled before its payments are built, so the client in the array already
            // receives the payments assigned below.
            saleDocument.getDataClient()[i++] = dataClientCito;
            // Payments are built only for a non-null, non-empty array; otherwise setPayments is
            // not called and the client keeps its default.
            if (dataClient.getPayments() != null && dataClient.getPayments().length > 0) {
                dataClientCito.setPayments(new SaleDocument.Payment[dataClient.getPayments().length]);
                int j = 0;
                for (SaleDocumentRaw.Payments payments :
                        dataClient.getPayments()) {
                    // j advances for every entry, null or not, so payment positions are kept: raw
                    // [p0, null, p2] gives [P0, null, P2].
                    if (payments != null) {
                        SaleDocument.Payment paymentCito = new SaleDocument.Payment();
                        paymentCito.setName(payments.getName());
                        paymentCito.setAmount(payments.getAmount());
                        paymentCito.setSalTypePaymentsId(payments.getSalTypePaymentsId());
                        paymentCito.setExchange(payments.getExchange());
                        dataClientCito.getPayments()[j] = paymentCito;
                    }
                    j++;
                }
            }
        }
        // These type fields are copied after the clients, and the order does not affect the
        // result.
        saleDocument.setSaleTypePaymentId(saleDocumentRaw.getSaleTypePaymentId());
        saleDocument.setTypePaymentName(saleDocumentRaw.getTypePaymentName());
        saleDocument.setTypeDocumentName(saleDocumentRaw.getTypeDocumentName());
        saleDocument.setSalTypeDocumentId(saleDocumentRaw.getSalTypeDocumentId());
        int k = 0;
        // A null item array leaves the domain items unset; otherwise every raw item fills the slot
        // at the same index.
        if (saleDocumentRaw.getItems() != null) {
            saleDocument.setItems(new SaleDocument.ItemProduct[saleDocumentRaw.getItems().length]);
            for (SaleDocumentRaw.ItemProduct itemProduct :
                    saleDocumentRaw.getItems()) {
                SaleDocument.ItemProduct itemProductCito = new SaleDocument.ItemProduct();
                itemProductCito.setId(itemProduct.getId());
                itemProductCito.setName(itemProduct.getName());
                itemProductCito.setDiscount(itemProduct.getDiscount());
                itemProductCito.setCode(itemProduct.getCode());
                itemProductCito.setModel(itemProduct.getModel());
                itemProductCito.setStock(itemProduct.getStock());
                itemProductCito.setPrice(itemProduct.getPrice());
                itemProductCito.setOriginalPrice(itemProduct.getOriginalPrice());
                itemProductCito.setQuantity(itemProduct.getQuantity());
                // The int warehouse product id is turned into text with no check for negative
                // values, unlike tranformSaleDocumentMapper: -1 becomes "-1".
                itemProductCito.setWarProductId(String.valueOf(itemProduct.getWarProductId()));
                itemProductCito.setWarWarehousesId(itemProduct.getWarWarehousesId());
                itemProductCito.setBrandId(itemProduct.getBrandId());
                itemProductCito.setType(itemProduct.getType());
                saleDocument.getItems()[k++] = itemProductCito;
            }
        }
        saleDocument.setTypeDocumentCode(saleDocumentRaw.getTypeDocumentCode());
        return saleDocument;
    }

    /**
     * Maps each Realm record in query-result order through tranformSaleDocMapper into a new list.
     */
    public static List<SaleDocument> transformSaleDocListMapper(RealmResults<SaleDocumentRealm> saleDocumentRealmlist) {
        List<SaleDocument> saleDocumentList = new ArrayList<>();
        for (SaleDocumentRealm saleDocumentRealm : saleDocumentRealmlist) {
            saleDocumentList.add(tranformSaleDocMapper(saleDocumentRealm));
        }
        return saleDocumentList;
    }

    /**
     * Builds a domain document from a stored Realm record. The Realm client and item lists must be
     * non-null since their sizes are read directly. Only the fields copied here are set on the
     * domain document; for example, item prices are copied but original prices are not.
     */
    public static SaleDocument tranformSaleDocMapper(SaleDocumentRealm saleDocumentRealm) {
        SaleDocument saleDocument = new SaleDocument();
        saleDocument.setId(saleDocumentRealm.getId());
        saleDocument.setSaleStateId(saleDocumentRealm.getSaleStateId());
        saleDocument.setCurrency(saleDocumentRealm.getCurrency());
        saleDocument.setAmount(saleDocumentRealm.getAmount());
        saleDocument.setUserId(saleDocumentRealm.getUserId());
        saleDocument.setSaleSeriesId(saleDocumentRealm.getSaleSeriesId());
        saleDocument.setEmployeeId(saleDocumentRealm.getEmployeeId());
        saleDocument.setTypeDocumentCode(saleDocumentRealm.getTypeDocumentCode());
        saleDocument.setTypePaymentName(saleDocumentRealm.getTypePaymentName());
        saleDocument.setTypeDocumentName(saleDocumentRealm.getTypeDocumentName());
        saleDocument.setSalTypeDocumentId(saleDocumentRealm.getSalTypeDocumentId());
        saleDocument.setSerie(saleDocumentRealm.getSerie());
        saleDocument.setCustomerName(saleDocumentRealm.getCustomerName());
        saleDocument.setCustomerRuc(saleDocumentRealm.getCustomerRuc());
        saleDocument.setCustomerDni(saleDocumentRealm.getCustomerDni());
        saleDocument.setEmployeeName(saleDocumentRealm.getEmployeeName());
        saleDocument.setSubtotal(saleDocumentRealm.getSubtotal());
        saleDocument.setNumber(saleDocumentRealm.getNumber());
        saleDocument.setOpInafectas(saleDocumentRealm.getOpInafectas());
        saleDocument.setOpExoneradas(saleDocumentRealm.getOpExoneradas());
        // The exchange amount is read from the Realm field that transformSaleDocumentRealmMapper
        // fills with setExchange_amount.
        saleDocument.setExchangeAmount(saleDocumentRealm.getExchange_amount());
        // A local sale has no cash-desk pre-closing yet; the list reads this id's length.
        saleDocument.setCashDeskPreClosingId("");

        // The client array is sized from the RealmList and filled in list order using the running
        // index i.
        saleDocument.setDataClient(new SaleDocument.DataClient[saleDocumentRealm.getDataClient().size()]);
        int i = 0;
        for (DataClientRealm dataClient :
                saleDocumentRealm.getDataClient()) {
            SaleDocument.DataClient dataClientCito = new SaleDocument.DataClient();
            dataClientCito.setName(dataClient.getName());
            dataClientCito.setCurrentCustomer(dataClient.isCurrentCustomer());
            // As in the other mappers, the last client's name becomes the document's customer
            // name.
            saleDocument.setCustomerName(dataClient.getName());
            saleDocument.setCustomerRuc(saleDocumentRealm.getCustomerRuc());
            saleDocument.setCustomerDni(saleDocumentRealm.getCustomerDni());
            saleDocument.getDataClient()[i++] = dataClientCito;
            // A client whose Realm payment list is null keeps its default payments; otherwise the
            // array has one slot per stored payment, and none of them are null.
            if (dataClient.getPayments() != null) {
                dataClientCito.setPayments(new SaleDocument.Payment[dataClient.getPayments().size()]);
                int j = 0;
                for (PaymentRealm payments :
                        dataClient.getPayments()) {
                    SaleDocument.Payment paymentCito = new SaleDocument.Payment();
                    paymentCito.setName(payments.getName());
                    paymentCito.setAmount(payments.getAmount());
                    paymentCito.setSalTypePaymentsId(payments.getSalTypePaymentsId());
                    paymentCito.setExchange(payments.getExchange());
                    dataClientCito.getPayments()[j] = paymentCito;
                    j++;
                }
            }
        }
        // The payment type and document type ids are set here after the clients; the document type
        // id was already set above with the same value.
        saleDocument.setSaleTypePaymentId(saleDocumentRealm.getSaleTypePaymentId());
        saleDocument.setSalTypeDocumentId(saleDocumentRealm.getSalTypeDocumentId());
        int k = 0;
        // Items are allocated from the Realm list size and filled in order using k.
        saleDocument.setItems(new SaleDocument.ItemProduct[saleDocumentRealm.getItems().size()]);
        for (ItemProductRealm itemProduct :
                saleDocumentRealm.getItems()) {
            SaleDocument.ItemProduct itemProductCito = new SaleDocument.ItemProduct();
            itemProductCito.setName(itemProduct.getName());
            itemProductCito.setPrice(itemProduct.getPrice());
            itemProductCito.setCode(itemProduct.getCode());
            itemProductCito.setStock(itemProduct.getStock());
            itemProductCito.setQuantity(itemProduct.getQuantity());
            // Appending "" turns the stored warehouse product id into text, so a null id comes out
            // as the text "null" rather than throwing.
            itemProductCito.setWarProductId(itemProduct.getWarProductId() + "");
            itemProductCito.setBrandId(itemProduct.getBrandId());
            itemProductCito.setType(itemProduct.getType());
            saleDocument.getItems()[k++] = itemProductCito;
        }
        // createAt carries the dd/MM/yyyy text written by transformSaleDocumentRealmMapper.
        saleDocument.setCreateAt(saleDocumentRealm.getCreateAt());
        return saleDocument;
    }

    /**
     * Maps each Realm record, in query-result order, to its raw form through
     * transformSaleDocumentRawMapper.
     */
    public static List<SaleDocumentRaw> transformSalesDocRawMapper(RealmResults<SaleDocumentRealm> saleDocumentRealmList) {
        List<SaleDocumentRaw> saleDocumentRawRealmlist = new ArrayList<>();
        for (SaleDocumentRealm saleDocumentRealm2 : saleDocumentRealmList) {
            saleDocumentRawRealmlist.add(transformSaleDocumentRawMapper(saleDocumentRealm2));
        }
        return saleDocumentRawRealmlist;
    }

    /**
     * Builds the raw form of a stored Realm record, copying its header, clients, payments and
     * items. The client and item lists must be non-null, and every item's warehouse product id
     * must be numeric text. Payment arrays are packed with no null slots.
     */
    public static SaleDocumentRaw transformSaleDocumentRawMapper(SaleDocumentRealm saleDocumentRealm) {
        SaleDocumentRaw saleDocumentRaw = new SaleDocumentRaw();
        saleDocumentRaw.setSaleStateId(saleDocumentRealm.getSaleStateId());
        saleDocumentRaw.setCurrency(saleDocumentRealm.getCurrency());
        saleDocumentRaw.setAmount(saleDocumentRealm.getAmount());
        saleDocumentRaw.setUserId(saleDocumentRealm.getUserId());
        saleDocumentRaw.setEmployeeId(saleDocumentRealm.getEmployeeId());
        saleDocumentRaw.setTypeDocumentCode(saleDocumentRealm.getTypeDocumentCode());
        saleDocumentRaw.setTypePaymentName(saleDocumentRealm.getTypePaymentName());
        saleDocumentRaw.setTypeDocumentName(saleDocumentRealm.getTypeDocumentName());
        saleDocumentRaw.setCustomerId(saleDocumentRealm.getCustomerId());
        saleDocumentRaw.setDiscount(saleDocumentRealm.getDiscount());
        saleDocumentRaw.setTaxes(saleDocumentRealm.getTaxes());
        saleDocumentRaw.setSubtotal(saleDocumentRealm.getSubtotal());
        saleDocumentRaw.setCustomer(saleDocumentRealm.isCustomer());
        // The transaction flag is always set to true for documents built from a Realm record,
        // regardless of what the record holds.
        saleDocumentRaw.setTransaction(true);
        saleDocumentRaw.setOp_exoneradas(saleDocumentRealm.getOpExoneradas());
        saleDocumentRaw.setOp_inafectas(saleDocumentRealm.getOpInafectas());
        saleDocumentRaw.setSalTypeDocumentId(saleDocumentRealm.getSalTypeDocumentId());
        // The raw client array is sized from the Realm list and filled in order; each raw client's
        // id is taken from the stored customer id.
        saleDocumentRaw.setDataClient(new SaleDocumentRaw.DataClient[saleDocumentRealm.getDataClient().size()]);
        int i = 0;
        for (DataClientRealm dataClientRealm :
                saleDocumentRealm.getDataClient()) {
            SaleDocumentRaw.DataClient dataClient = new SaleDocumentRaw.DataClient();
            dataClient.setName(dataClientRealm.getName());
            dataClient.setId(dataClientRealm.getCustomerId());
            dataClient.setCurrentCustomer(dataClientRealm.isCurrentCustomer());
            saleDocumentRaw.getDataClient()[i++] = dataClient;
            // Clients with a null payment list keep their default payments; otherwise each stored
            // payment is copied into the slot at the same index.
            if (dataClientRealm.getPayments() != null) {
                dataClient.setPayments(new SaleDocumentRaw.Payments[dataClientRealm.getPayments().size()]);
                int j = 0;
                for (PaymentRealm paymentRealm :
                        dataClientRealm.getPayments()) {
                    SaleDocumentRaw.Payments payments = new SaleDocumentRaw.Payments();
                    payments.setName(paymentRealm.getName());
                    payments.setAmount(paymentRealm.getAmount());
                    payments.setSalTypePaymentsId(paymentRealm.getSalTypePaymentsId());
                    payments.setExchange(paymentRealm.getExchange());
                    dataClient.getPayments()[j] = payments;
                    j++;
                }
            }
        }
        saleDocumentRaw.setSaleTypePaymentId(saleDocumentRealm.getSaleTypePaymentId());
        // Items are rebuilt one per stored item, in the same order.
        saleDocumentRaw.setItems(new SaleDocumentRaw.ItemProduct[saleDocumentRealm.getItems().size()]);
        int k = 0;
        for (ItemProductRealm itemProductRealm :
                saleDocumentRealm.getItems()) {
            SaleDocumentRaw.ItemProduct itemProduct = new SaleDocumentRaw.ItemProduct();
            itemProduct.setName(itemProductRealm.getName());
            itemProduct.setPrice(itemProductRealm.getPrice());
            itemProduct.setOriginalPrice(itemProductRealm.getOriginalPrice());
            itemProduct.setStock(itemProductRealm.getStock());
            itemProduct.setQuantity(itemProductRealm.getQuantity());
            // Integer.parseInt turns the stored text back into an int: "15" gives 15, while "",
            // "null" or any non-numeric text throws NumberFormatException, which this method does
            // not catch.
            itemProduct.setWarProductId(Integer.parseInt(itemProductRealm.getWarProductId()));
            itemProduct.setWarWarehousesId(itemProductRealm.getWarWarehousesId());
            itemProduct.setBrandId(itemProductRealm.getBrandId());
            itemProduct.setCode(itemProductRealm.getCode());
            itemProduct.setType(itemProductRealm.getType());
            // Each filled raw item goes into the next slot through the running index k.
            saleDocumentRaw.getItems()[k++] = itemProduct;
        }
        // The returned raw object holds new arrays; none of the Realm lists are shared with it.
        return saleDocumentRaw;
    }

}
