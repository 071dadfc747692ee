/*
 * A deprecated Realm record of an inventory count, keyed by barcode. Unlike ProductRealm and
 * ProdInvRealm, its stock is still a plain int, since the migration never changed it.
 */
package com.project.posandroid.data.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

//Inventory count
@Deprecated
public class ProdRecountRealm extends RealmObject {

    @PrimaryKey
    private String autoBarcode;//Barcode
    private int stock;

    public String getAutoBarcode() {
        return autoBarcode;
    }

    public void setAutoBarcode(String autoBarcode) {
        this.autoBarcode = autoBarcode;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }


}
