/*
 * Upgrades the on-device Realm schema one version at a time, from version 0 up to version 7. Each
 * if block matches the current oldVersion, changes the schema and raises oldVersion by one, so one
 * call runs every later step in order. Two steps change data as well as structure: one turns int
 * counts into Float fields, and one gives SaleDocumentRealm a primary key. equals and hashCode
 * make all Migration instances interchangeable.
 */
package com.project.posandroid.data.model;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

public class Migration implements RealmMigration {

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        // Every step edits this same schema object, so a step sees the classes and fields added by
        // the steps before it.
        RealmSchema schema = realm.getSchema();

        /////*************
        //ProductRealm
        /////////*******

        //Brand name
        if(oldVersion == 0){
            schema.get("ProductRealm").addField("brandName", String.class);
            // Raising oldVersion lets the next block run in the same call, so a database at 0
            // passes through every step down to the last one.
            oldVersion++;
        }

        if(oldVersion == 1){
            //Stock
            schema.get("ProductRealm")
                    .addField("stockd", Float.class)
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            // The int is widened to float, so a stored stock of 12 becomes 12.0 in
                            // stockd.
                            obj.setFloat("stockd", obj.getInt("stock"));
                        }
                    })
                    .removeField("stock");

            //Quantity
            schema.get("ProductRealm")
                    .addField("quantityd", Float.class)
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            obj.setFloat("quantityd", obj.getInt("quantity"));
                        }
                    })
                    .removeField("quantity");

            //Destiny Stock
            schema.get("ProductRealm")
                    .addField("destinyStockd", Float.class)
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            obj.setFloat("destinyStockd", obj.getInt("destinyStock"));
                        }
                    })
                    .removeField("destinyStock");

            /////*************
            //ProdInvRealm
            /////////*******

            schema.get("ProdInvRealm")
                    .addField("stockd", Float.class)
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            obj.setFloat("stockd", obj.getInt("stock"));
                        }
                    })
                    .removeField("stock");

        oldVersion++;
        }

        //Add Model in ProductRealm
        if(oldVersion == 2){
            //ProductRealm
            schema.get("ProductRealm")
                    .addField("model", String.class);

            oldVersion++;
        }

        //Add List of characteristics of the article
        if(oldVersion == 3){
            //ProductRealm
            schema.get("ProductRealm")
                    .addRealmListField("categoryFeatures",schema.get("CategoryFeatureRealm"));

            oldVersion++;
        }

        //Add List of Price List, and primary key and number in SaleDocumentRealm
        if (oldVersion == 4){
            //ProductRealm
            schema.get("ProductRealm")
                    .addRealmListField("priceList",schema.get("PriceRealm"));

            //SaleDocumentRealm
            schema.get("SaleDocumentRealm")
                    .addPrimaryKey("id")
                    .addField("number", String.class);

            oldVersion++;
        }

        //Add Type in ProductRealm, ItemProductRealm and ProdInvRealm
        if (oldVersion == 5){
            //ProductRealm
            schema.get("ProductRealm")
                    .addField("type", Integer.class);
            //ItemProductRealm
            schema.get("ItemProductRealm")
                    .addField("type", Integer.class);
            //ProdInvRealm
            schema.get("ProdInvRealm")
                    .addField("type", Integer.class);

            oldVersion++;
        }

        //Add Model and CategoryName in ItemProductRealm
        if (oldVersion == 6){
            //ItemProductRealm
            schema.get("ItemProductRealm")
                    .addField("model", String.class)
                    .addField("categoryName", String.class);

            // Moving to 7 lets the warehouses step run. That step leaves oldVersion unchanged
            // because no step follows it.
            oldVersion++;
        }

        //Add List of Warehouse
        if (oldVersion == 7){
            //ProductRealm
            schema.get("ProductRealm")
                    .addRealmListField("warehouses",schema.get("WarehouseRealm"));
        }

    }

    @Override
    public int hashCode() {
        // All instances share the class's hash, which matches equals below.
        return Migration.class.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if(o == null) return false;
        // Any Migration equals any other, so configurations built with separate instances compare
        // as the same.
        return o instanceof Migration;
    }
}
