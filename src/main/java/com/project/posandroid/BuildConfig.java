package com.project.posandroid;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.project.posandroid";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";
  public static final int VERSION_CODE = 205;
  public static final String VERSION_NAME = "1.4.1";
  public static final String PATH_DNI = "https://dni.pos.example/api/v1/";
  public static final String PATH_FACTURACION = "https://billing.pos.example/";
  public static final String PATH_SALE = "https://sale.pos.example/";
  public static final String PATH_PRODUCT = "https://product.pos.example/";
  public static final String PATH_ACL = "https://acl.pos.example/webservice/";
  public static final String PATH_MIDDLEWARE = "https://middleware.pos.example/";
  public static final String PATH_UPLOAD_IMAGE = "https://upload.pos.example/";
  public static final String PATH_QR = "https://qr.pos.example/";
  public static final String SALES_POS = "0";
}
