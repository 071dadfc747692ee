/*
 * Builds Retrofit proxies for several REST backends: login and token checks, products and
 * warehouses, stock transfers, sale documents and cash closing, customers and image upload. Each
 * factory method creates a fresh OkHttpClient from one of three builders, wraps it in a new
 * Retrofit on one base URL, saves that Retrofit in the shared static field and returns a proxy for
 * one nested interface. The token-based builders attach a bearer header to every request. Callers
 * get a new proxy per call and must hold it themselves. Before any factory runs, getRetrofit gives
 * null; after that it returns the instance the latest call built.
 */
package com.project.posandroid.services;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.project.posandroid.data.entity.AssistanceEntity;
import com.project.posandroid.data.entity.CashClosingEntity;
import com.project.posandroid.data.entity.ClientEntity;
import com.project.posandroid.data.entity.CompanyEntity;
import com.project.posandroid.data.entity.DetailCloseBoxEntity;
import com.project.posandroid.data.entity.EmployeesRetreatsEntity;
import com.project.posandroid.data.entity.ExpensesEntity;
import com.project.posandroid.data.entity.ListCloseBoxEntity;
import com.project.posandroid.data.entity.PriceListEntity;
import com.project.posandroid.data.entity.PrinterEntity;
import com.project.posandroid.data.entity.ProductEntity;
import com.project.posandroid.data.entity.QuotaCalendarEntity;
import com.project.posandroid.data.entity.SaleDocumentEntity;
import com.project.posandroid.data.entity.SalePreClosingEntity;
import com.project.posandroid.data.rest.BaseResponse;
import com.project.posandroid.data.rest.entity.raw.AssistanceRaw;
import com.project.posandroid.data.rest.entity.raw.CashClosingRaw;
import com.project.posandroid.data.rest.entity.raw.CashDeskOpenRaw;
import com.project.posandroid.data.rest.entity.raw.ClientsRaw;
import com.project.posandroid.data.rest.entity.raw.CreateProductRaw;
import com.project.posandroid.data.rest.entity.raw.EntryProductsRaw;
import com.project.posandroid.data.rest.entity.raw.ExpensesRaw;
import com.project.posandroid.data.rest.entity.raw.ImageRaw;
import com.project.posandroid.data.rest.entity.raw.InventoryRaw;
import com.project.posandroid.data.rest.entity.raw.PackOffRaw;
import com.project.posandroid.data.rest.entity.raw.RequestProductRaw;
import com.project.posandroid.data.rest.entity.raw.SaleDocumentOffClientRaw;
import com.project.posandroid.data.rest.entity.raw.SaleDocumentRaw;
import com.project.posandroid.data.rest.entity.raw.SendCommentRaw;
import com.project.posandroid.data.rest.entity.raw.SendFirmaRaw;
import com.project.posandroid.data.rest.entity.response.BrandResponse;
import com.project.posandroid.data.rest.entity.response.CategoryResponse;
import com.project.posandroid.data.rest.entity.response.ChangePasswordResponse;
import com.project.posandroid.data.rest.entity.response.ClientsResponse;
import com.project.posandroid.data.rest.entity.response.CloseBoxResponse;
import com.project.posandroid.data.rest.entity.response.ComissionResponse;
import com.project.posandroid.data.rest.entity.response.CreateProductRespose;
import com.project.posandroid.data.rest.entity.response.DetailProductResponse;
import com.project.posandroid.data.rest.entity.response.ExpensesResponse;
import com.project.posandroid.data.rest.entity.response.ImageProducResponse;
import com.project.posandroid.data.rest.entity.response.ImageResponse;
import com.project.posandroid.data.rest.entity.response.LoginResponse;
import com.project.posandroid.data.rest.entity.response.MoneyResponse;
import com.project.posandroid.data.rest.entity.response.NewClientResponse;
import com.project.posandroid.data.rest.entity.response.NotificationArrivedResponse;
import com.project.posandroid.data.rest.entity.response.NotificationResponse;
import com.project.posandroid.data.rest.entity.response.PackOffResponse;
import com.project.posandroid.data.rest.entity.response.ProductRequestResponse;
import com.project.posandroid.data.rest.entity.response.ProductResponse;
import com.project.posandroid.data.rest.entity.response.QuotaResponse;
import com.project.posandroid.data.rest.entity.response.ResumeResponse;
import com.project.posandroid.data.rest.entity.response.SaleDocumentResponse;
import com.project.posandroid.data.rest.entity.response.SalesClientsResponse;
import com.project.posandroid.data.rest.entity.response.SeriesSalesDocumentResponse;
import com.project.posandroid.data.rest.entity.response.SummarySalesResponse;
import com.project.posandroid.data.rest.entity.response.SummaryWarehouseResponse;
import com.project.posandroid.data.rest.entity.response.WarehouseResponse;
import com.project.posandroid.domain.model.CategoryProduct;
import com.project.posandroid.domain.model.Employees;
import com.project.posandroid.domain.model.Product;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class ApiClient {
    /**
     * Log tag used by the response line the token interceptor writes at verbose level.
     */
    private static final String TAG = "ApiClient";

    private final Context context;

    /**
     * Every base URL is resolved through origin while the class initializes, so the pos.api.url
     * property is read once. Setting it after the first use of ApiClient has no effect. This base
     * serves only the login and JWT interface.
     */
    private static final String PATH = origin("https://api.example/webservice/");

    /**
     * Base URL for the product, warehouse and transfer interface that getPosAndroidTokenInterface
     * builds.
     */
    private static final String PATH_PRODUCT = origin("https://products.example/");

    /**
     * Shared by three interfaces (the lenient product and transfer one, sales, and customers), so
     * each of their relative paths starts with "api/".
     */
    private static final String PATH_SALE = origin("https://sales.example/");

    private static final String PATH_DNI = origin("https://consult.example/api/v1/");

    private static final String PATH_FACTURACION = origin("https://billing.example/");

    private static final String PATH_DEVMIDDLEWARE = origin("https://middleware.example/");

    /**
     * Despite the field name, this is the base used by the middleware interface, whose only
     * endpoint is an image upload.
     */
    private static final String PATH_UPLOAD_IMAGE = origin("https://images.example/");


    /**
     * The setting pos.api.url (a system property), when given, replaces the scheme and host of
     * every base URL above and of the fixed document URLs; their paths and queries stay. Without
     * it the URLs are used as written.
     */
    public static String origin(String url) {
        // When the property is unset, the URL passes through untouched, so builds without the
        // property hit the hosts written above.
        String api = System.getProperty("pos.api.url");
        if (api == null) return url;
        // HttpUrl.get throws IllegalArgumentException for a malformed value. Because origin runs
        // in static initializers, a bad property makes the whole class fail to initialize rather
        // than failing one request.
        HttpUrl to = HttpUrl.get(api);
        // The port is replaced as well, not only scheme and host. A property with scheme http and
        // port 8080 turns an https base on the default port into an http base on 8080 with the
        // same path. If the property gives no port, its scheme's default is used.
        return HttpUrl.get(url).newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build().toString();
    }

    /**
     * Overwritten by every factory call, with no locking, so getRetrofit reflects whichever build
     * finished last. Proxies already returned keep their own Retrofit and are unaffected.
     */
    private static Retrofit retrofit;

    /**
     * Throws IllegalArgumentException on null. It keeps the application context rather than the
     * one passed in, so an instance never holds on to an activity.
     */
    public ApiClient(Context context) {
        if (context == null)
            throw new IllegalArgumentException("The constructor parameters cannot be null!!!");

        this.context = context.getApplicationContext();
    }

    /**
     * Uses the basic client: no Authorization header, OkHttp's default timeouts and header-only
     * logging. This suits login, where no token exists yet.
     */
    public static PosAndroidApiInterface getPosAndroidInterface() {
        retrofit = new Retrofit.Builder()
                .baseUrl(PATH)
                .client(getBasicClientInterceptor())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        return retrofit.create(PosAndroidApiInterface.class);
    }

    /**
     * Same base and endpoints as the no-argument version, but every request carries the bearer
     * token and uses the 15-minute timeouts. validateJWT and deleteJWT therefore need this variant
     * to send credentials.
     */
    public static PosAndroidApiInterface getPosAndroidInterface(String token) {
        retrofit = new Retrofit.Builder()
                .baseUrl(PATH)
                .client(getClientInterceptor(token))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        return retrofit.create(PosAndroidApiInterface.class);
    }



    /**
     * No token is attached here. The client keeps the long 15-minute timeouts, which suits uploads
     * of large image bodies.
     */
    public static PosAndroidDevMiddlewareInterface getPosAndroidDevMiddlewareInterface() {
        retrofit = new Retrofit.Builder()
                .baseUrl(PATH_UPLOAD_IMAGE)
                .client(getBasicClientInterceptorTime())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        return retrofit.create(PosAndroidDevMiddlewareInterface.class);
    }

    /**
     * A null token yields null without touching the shared Retrofit field, so callers must check
     * the result before use.
     */
    public static PosAndroidTokenInterface getPosAndroidTokenInterface(String token) {
        if (token != null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(PATH_PRODUCT)
                    .client(getClientInterceptor(token))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            return retrofit.create(PosAndroidTokenInterface.class);
        }

        return null;
    }

    /**
     * The lenient Gson lets bodies that strict JSON parsing rejects, such as a bare unquoted word,
     * still convert. This matters for the String and Object results of this interface's transfer
     * calls. A null token returns null, as in the other token factories.
     */
    public static PosAndroidTokenInterfaceNew getPosAndroidTokenInterfaceNew(String token) {
        if (token != null) {
            Gson gson = new GsonBuilder()
                    .setLenient()
                    .create();
            retrofit = new Retrofit.Builder()
                    .baseUrl(PATH_SALE)
                    .client(getClientInterceptor(token))
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();

            return retrofit.create(PosAndroidTokenInterfaceNew.class);
        }
        return null;
    }

    /**
     * Same base and header as the lenient factory, but uses the default strict Gson, so malformed
     * bodies fail conversion. A null token returns null.
     */
    public static PosAndroidSalesInterface getPosAndroidSalesInterface(String token) {
        if (token != null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(PATH_SALE)
                    .client(getClientInterceptor(token))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            return retrofit.create(PosAndroidSalesInterface.class);
        }
        return null;
    }

    /**
     * Builds the customer proxy on the sales base with a strict converter. A null token returns
     * null without building anything.
     */
    public static PosAndroidClientInterface getPosAndroidClientsInterface(String token) {
        if (token != null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(PATH_SALE)
                    .client(getClientInterceptor(token))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            return retrofit.create(PosAndroidClientInterface.class);
        }
        return null;
    }

    /**
     * Returns null until some factory has run; afterwards it returns the Retrofit of the most
     * recent call, whichever interface that was for.
     */
    public static Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * A new client is built on every call, so proxies from different factory calls share no
     * connection pool or interceptor state. Read and connect timeouts are 15 minutes.
     */
    public static OkHttpClient getClientInterceptor(final String token) {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.readTimeout(15, TimeUnit.MINUTES)
                .connectTimeout(15, TimeUnit.MINUTES)
                .interceptors().add(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // header() replaces any Authorization value the request already had
                        // instead of adding a second one. Passing the original method and body
                        // keeps GET, POST, PUT, PATCH and DELETE requests as they were.
                        Request original = chain.request();
                        // Request customization: add request headers
                        Request.Builder requestBuilder = original.newBuilder()
                                .header("Authorization", "Bearer " + token)
                                .method(original.method(), original.body());
                        // The body is only inspected, not read, so Retrofit's converter still
                        // receives the full stream after this interceptor returns.
                        Response response = chain.proceed(requestBuilder.build());

                        ResponseBody responseBody = response.body();
                        // contentLength is -1 when the server sends no length (for example a
                        // chunked reply); the log line then says unknown-length instead of a
                        // negative size.
                        long contentLength = responseBody.contentLength();
                        String bodySize = contentLength != -1 ? contentLength + "-byte" : "unknown-length";
                        Log.v(TAG, "<-- " + response.code() + ' ' + response.message() + ' '
                                + response.request().url() + " (" + bodySize + " body)");
                        return response;
                    }

                });

        // Added after the auth interceptor, so application-interceptor order means it sees
        // requests that already carry the token. That is why the header must be redacted from the
        // logged output.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        // keep the bearer token out of the logs
        logging.redactHeader("Authorization");

        httpClient.interceptors().add(logging);
        return httpClient.build();
    }


    /**
     * Used only for the image middleware: no auth header, 15-minute timeouts, and full request and
     * response bodies logged.
     */
    public static OkHttpClient getBasicClientInterceptorTime() {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.readTimeout(15, TimeUnit.MINUTES)
                .connectTimeout(15, TimeUnit.MINUTES);
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        httpClient.interceptors().add(logging);

        return httpClient.build();
    }

    /**
     * No timeouts are set, so OkHttp's defaults of ten seconds for connect, read and write apply
     * to the login endpoints.
     */
    public static OkHttpClient getBasicClientInterceptor() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // bodies here carry credentials and tokens, so they are not logged
        logging.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        httpClient.interceptors().add(logging);

        return httpClient.build();
    }

    /**
     * The path is relative and resolves under the image base; the body is serialized with the
     * default Gson converter.
     */
    public interface PosAndroidDevMiddlewareInterface {
        @POST("image/one-upload")
        Call<ImageResponse> upImageProduct(@Body ImageRaw imageRaw);
    }

    /**
     * The request bodies are declared as Object, so Gson serializes the runtime type of whatever
     * the caller passes.
     */
    public interface PosAndroidApiInterface {
        @POST("user/login")
        Call<LoginResponse> loginUser(@Body Object userAuthRaw);
        @GET("validate/jwt")
        Call<LoginResponse> validateJWT() ;
        @DELETE("delete/jwt")
        Call<LoginResponse> deleteJWT() ;
        @POST("user/new-password")
        Call<ChangePasswordResponse> changePassword(@Body Object passwordRaw) ;
    }

    /**
     * All paths resolve under the product base. A Void result makes Retrofit discard the response
     * body, so those calls report only status.
     */
    public interface PosAndroidTokenInterface {
        @GET("warehouses")
        Call<WarehouseResponse> getWarehouseList();

        @PATCH("products/{productId}/price-list")
        Call<Void> patchPriceList(
                @Path("productId") String productId,
                @Body PriceListEntity priceListEntity);

        @GET("categories")
        Call<CategoryResponse> getListCategory();

        @GET("products/{idProduct}")
        Call<DetailProductResponse> getDetailProduct(@Path("idProduct") String idProduct);

        /**
         * The transfer type is fixed at 1 in the path here. The lenient interface's
         * getSummaryTransfer takes the type as a parameter instead.
         */
        @GET("transfers/1")
        Call<NotificationResponse> getTransfersNotification();

        @GET("transfers-detail/{state}")
        Call<NotificationArrivedResponse> getNotificationArrived(@Path("state") int state);

        @POST("transfer-movement")
        Call<Void> registerEntryProducts(@Body EntryProductsRaw registerEntryProductsRequest);

        @GET("products/{code}/warehouses")
        Call<ProductRequestResponse> warehouseByProduct(@Path("code") String code);

        @GET("products")
        Call<ProductResponse> getListProduct();

        @GET("warehouses/{idWarehouse}/products")
        Call<ProductResponse> getProductByWarehouse(@Path("idWarehouse") int idWarehouse);

        @POST("inventory")
        Call<Void> sendInventory(@Query("type") int type, @Body InventoryRaw inventoryRaw);

        @GET("brands")
        Call<BrandResponse> getBrands();

        /**
         * Same endpoint as summaryWarehouse; the only difference is the extra byUnit query value
         * sent with the warehouse id.
         */
        @GET("warehouses/total-products")
        Call<SummaryWarehouseResponse> stockGroupByUnit(@Query("warehouseId") int warehouseId, @Query("byUnit") int byUnit);

        @GET("warehouses/total-products")
        Call<SummaryWarehouseResponse> summaryWarehouse(@Query("warehouseId") int warehouseId);

        @GET("units/{unit}/products")
        Call<ProductResponse> productByUnit(@Path("unit") String unitName);

        @PATCH("products/{id}/image")
        Call<ImageProducResponse> updateImageByProduct(@Path("id") int productId, @Body ImageRaw imageRaw);
    }
    /**
     * Proxies come only from getPosAndroidTokenInterfaceNew, so every method here parses through
     * the lenient Gson.
     */
    public interface PosAndroidTokenInterfaceNew {
        @GET("api/products/{idProduct}/for-detail")
        Call<DetailProductResponse> getDetailProduct(@Path("idProduct") String idProduct);

        /**
         * The sync endpoints exist in two forms. Without updatedAt they fetch the full list; the
         * overloads that send updatedAt ask the server for changes since that value.
         */
        @GET("api/products/sync")
        Call<ProductResponse> getProductSync();


        @GET("api/products/sync-opt")
        Call<ProductResponse> getProductSyncOpt();


        @GET("api/products/sync-opt")
        Call<ProductResponse> getUpdateProductsSyncOpt(
                @Query("updatedAt") String date
        );

        @GET("api/products/sync")
        Call<ProductResponse> getUpdateProductsSync(@Query("updatedAt") String updatedAt);

        @POST("api/cash-desk-opening")
        Call<BaseResponse> sendCashDeskOpen(@Body CashDeskOpenRaw cashDeskOpen);

        @GET("api/products-by-barcode/{barCode}")
        Call<ProductEntity> getProductByBarCode(@Path("barCode") String barCode);

        @GET("api/transfers/{type}")
        Call<NotificationResponse> getSummaryTransfer(@Path("type") int type, @Query("created_at") String createdAt);

        /**
         * Accept and cancel take a transfer id in the path and expect a String result. Accepting
         * in bulk goes through in-group and returns a PackOffResponse instead.
         */
        @PATCH("api/transfers/{id}/finished")
        Call<String> getAceptarNotification(@Path("id") int id, @Body PackOffRaw packOff);

        @PATCH("api/transfers/in-group")
        Call<PackOffResponse> getAceptarAllNotification(@Body PackOffRaw packOff);

        @PATCH("api/transfers/{id}/cancel")
        Call<String> getCancelarNotification(@Path("id") int id, @Body PackOffRaw packOff);

        /**
         * getRequestProduct and transferProducts send the same body type to the same POST path, so
         * the server cannot tell them apart by URL.
         */
        @POST("api/transfers")
        Call<Object> getRequestProduct(@Body RequestProductRaw requestProductRaw);

        @POST("api/transfers")
        Call<Object> transferProducts(@Body RequestProductRaw requestProductRaw);
    }

    public interface PosAndroidSalesInterface {

        @GET("api/cash-desk-pre-closing")
        Call<CashClosingEntity> getcashPreClosing(
                @Query("initDate") String initDate,
                @Query("endingDate") String endingDate
        );

        @POST("api/cash-desk-pre-closing-opt")
        Call<BaseResponse> postCashPreSquared(@Body CashClosingRaw cashClosingRaw);

        /**
         * Overloaded: one form sends date_start, the other sends no query, and the server picks
         * its own range.
         */
        @GET("api/sale-documents/cash-summary")
        Call<DetailCloseBoxEntity> getCloseBoxProducts(@Query("date_start") String date_start);
        @GET("api/sale-documents/cash-summary")
        Call<DetailCloseBoxEntity> getCloseBoxProducts();

        @GET("api/sale-documents/cash-summary-without-cash-close-price-list")
        Call<DetailCloseBoxEntity> getCloseBoxProductsWithoutCashClose(@Query("date_start") String date_start);

        @GET("api/sale-documents/cash-summary/{id}")
        Call<DetailCloseBoxEntity> getCloseBoxProductsById(@Path("id") int id);


        @GET("api/sale-documents/cash-summary/pre-closing/{id}")
        Call<DetailCloseBoxEntity> getPreCloseBoxProductsById(@Path("id") int id);

        /**
         * The boolean is written into the query as the text true or false.
         */
        @POST("api/cash-desk-closing")
        Call<ResumeResponse> closeBox(@Query("out_of_money") boolean out_of_money);

        @POST("api/printers")
        Call<PrinterEntity> createPrinters(@Body PrinterEntity printerEntity);

        @PUT("api/printers/{id}")
        Call<PrinterEntity> updatePrinter(@Path("id") int id, @Body PrinterEntity printerEntity);

        @DELETE("api/printers/{id}")
        Call<BaseResponse> deletePrinter(@Path("id") int id);

        @POST("api/expense")
        Call<ExpensesEntity> saveExpenses(@Body ExpensesRaw expensesSend);

        @GET("api/expense")
        Call<ExpensesResponse> getExpenses(@Query("date_start") String dateStart, @Query("flag_enum") int flagEnum, @Query("currency") String currency);

        @DELETE("api/expense/{id}")
        Call<ExpensesEntity> deleteExpenses(@Path("id") String id);

        @GET("api/type-expense")
        Call<ExpensesResponse> typesExpenses();

        @GET("api/cash-desk-closing")
        Call<ListCloseBoxEntity> getListCloseBox(@Query("initDate") String initDate);

        @GET("api/cash-desk-closing/detail-without-cash-close")
        Call<CloseBoxResponse> documentCashCloseByDateWithoutCashClose(@Query("date_start") String date_start);

        @GET("api/sale-documents-for-pre-closing")
        Call<SalePreClosingEntity> getSaleDocumentPreSquared();

        @GET("api/products-simple")
        Call<List<ProductEntity>> getListProductSalesPOS(@Query("search") String search);

        @GET("api/cash-desk-closing/pending")
        Call<CloseBoxResponse> documentByCloseBox();

        @GET("api/cash-desk-closing/detail/{id}")
        Call<CloseBoxResponse> documentCashCloseById(@Path("id") int id);

        @GET("api/cash-desk-pre-closing/{id}")
        Call<CloseBoxResponse> documentCashClosePreSquaredById(@Path("id") int id);

        @GET("api/cash-desk-closing/detail")
        Call<CloseBoxResponse> documentCashCloseDate(@Query("date_start") String date_start);

        /**
         * The query text is part of the relative path, so every call sends a bare simple flag with
         * no value.
         */
        @GET("api/categories?simple")
        Call<List<CategoryProduct>> getListCategorySalesPOS();

        @POST("api/employee-assistance")
        Call<AssistanceEntity> takeAssistanceForUser(@Body AssistanceRaw assistanceRaw);

        @PUT("api/employee-assistance/{id}")
        Call<AssistanceEntity> updateAssistanceForUser(@Path("id") int id, @Body AssistanceRaw assistanceRaw);

        @GET("api/employee-assistance")
        Call<List<AssistanceEntity>> getAssistanceForUser(@Query("employee_id") int employee_id);

        @GET("api/employees/search-by-code/{code}")
        Call<Employees> getEmployeeSearchByCode(@Path("code") int code);

        @GET("api/commissions-detail/employee/{employee_id}")
        Call<ComissionResponse> getCommissions(@Path("employee_id") int employeeId, @Query("date_ini") String date_ini, @Query("date_end") String date_end);

        /**
         * The two getSalesDocuments overloads share the endpoint but differ in their fourth
         * parameter, currency versus NOT_EMPLOYEE. Java picks between them by argument type.
         */
        @GET("api/sale-documents")
        Call<SaleDocumentResponse> getSalesDocuments(@Query("initDate") String initDate, @Query("warehouse_id") int warehouseId, @Query("endingDate") String endingDate, @Query("currency") String currency, @Query("NOT_QUOTATION") boolean NOT_QUOTATION);

        @GET("api/sale-documents")
        Call<SaleDocumentResponse> getSalesDocuments(@Query("initDate") String initDate, @Query("warehouse_id") int warehouseId, @Query("endingDate") String endingDate, @Query("NOT_EMPLOYEE") boolean NOT_EMPLOYEE, @Query("NOT_QUOTATION") boolean NOT_QUOTATION);

        @GET("api/employees/only-for-rda")
        Call<EmployeesRetreatsEntity> getEmployeesForRDA(@Query("currency") String currency);

        @GET("api/sale-documents/type-document/RDA")
        Call<SaleDocumentResponse> getRDADocuments(@Query("initDate") String initDate, @Query("warehouse_id") int warehouseId, @Query("state") int state, @Query("endingDate") String endingDate, @Query("currency") String currency);

        @GET("api/sale-documents")
        Call<SaleDocumentResponse> getQuotations(@Query("initDate") String initDate, @Query("warehouse_id") int warehouseId, @Query("endingDate") String endingDate, @Query("NOT_EMPLOYEE") boolean NOT_EMPLOYEE, @Query("currency") String currency, @Query("typeDocument") String typeDocument);

        @GET("api/sale-documents/type-document/IDA")
        Call<SaleDocumentResponse> getIncomes();

        @GET("api/sale-documents/type-document/IDA")
        Call<SaleDocumentResponse> getIDADocuments(@Query("initDate") String initDate, @Query("warehouse_id") int warehouseId, @Query("state") int state, @Query("endingDate") String endingDate, @Query("currency") String currency);

        @POST("api/sale-documents")
        Call<SaleDocumentEntity> createSaleDocument(@Body SaleDocumentRaw saleDocument);

        @POST("api/sale-documents-multiple")
        Call<SaleDocumentEntity> createSaleDocumentMultiple(@Body List<SaleDocumentRaw> saleDocument);

        @GET("api/price-list-new")
        Call<MoneyResponse> getPriceListNew();

        @GET("api/sale-documents/total/{init}/{end}")
        Call<SummarySalesResponse> summarySalesResponse(@Path("init") String init, @Path("end") String end, @Query("warehouse") int warehouseId);

        /**
         * The leading slash makes this path resolve from the host root, not under the base path.
         * It reaches the same URL only while the sales base has no path of its own, which holds
         * for the URL above.
         */
        @POST("/api/products/new-single-product")
        Call<CreateProductRespose> createProduct(@Body CreateProductRaw saleDocument);

        @GET("api/series")
        Call<SeriesSalesDocumentResponse> getSeriesSaleDocument(@Query("com_subsidiaries_id") int com_subsidiaries_id, @Query("sal_terminals_id") int sal_terminals_id);

        /**
         * sendFirma and sendMessage PUT to the same root-relative path and differ only in body
         * type. deleteSaleDocumentById also uses PUT with a full document body, not DELETE.
         */
        @PUT("/api/sale-documents/{id}")
        Call<BaseResponse> sendFirma(@Body SendFirmaRaw sendRaw,
                                     @Path("id") String id);

        @PUT("/api/sale-documents/{id}")
        Call<BaseResponse> sendMessage(@Body SendCommentRaw sendRaw,
                                       @Path("id") String id);

        @GET("api/sale-documents/convert-to-by-id/{idQuotation}")
        Call<Boolean> changeStateQuotation(@Path("idQuotation") String idQuotation);

        /**
         * Same endpoint as salesCustomer, which omits the page query and leaves paging to the
         * server.
         */
        @GET("api/sale-documents/by-customer/{customer_id}")
        Call<SaleDocumentResponse> salesCustomerPagination(@Path("customer_id") long customer_id, @Query("page") int page);

        @GET("api/sale-documents/by-customer/{customer_id}")
        Call<SaleDocumentResponse> salesCustomer(@Path("customer_id") long customer_id);

        @PUT("api/sale-documents/{saleDocumentId}")
        Call<SaleDocumentEntity> deleteSaleDocumentById(@Path("saleDocumentId") int saleDocumentId, @Body SaleDocumentRaw saleDocument);

        @GET("api/sale-documents/sunat-sync/{saleId}")
        Call<List<SaleDocumentEntity>> resendSale(@Path("saleId") int saleId);

        @PUT("api/products/{idProduct}")
        Call<DetailProductResponse> updateDetailProduct(@Path("idProduct") String idProduct, @Body Product product);
    }

    /**
     * Proxies come from getPosAndroidClientsInterface, so these paths resolve under the sales base
     * with the bearer header.
     */
    public interface PosAndroidClientInterface {
        @GET("api/customer/by-company/{company_id}")
        Call<ClientsResponse> getClientsByCompanyId(@Path("company_id") int company_id);

        /**
         * Same path as getClientsByCompanyId; only the page query differs, so either can fetch the
         * company's customers.
         */
        @GET("api/customer/by-company/{company_id}")
        Call<ClientsResponse> getCustomerPagination(@Path("company_id") int company_id, @Query("page") int page);

        @GET("api/customer/quota-payments")
        Call<QuotaResponse> getQuota(@Query("page") int page);

        @GET("api/customer/quota-payments-calendar/{quota_id}")
        Call<QuotaCalendarEntity> getCalendarQuota(@Path("quota_id") int quota_id);

        /**
         * Both values go into path segments, where Retrofit percent-encodes characters a segment
         * cannot hold.
         */
        @GET("api/customer/send-email/{email}/{id_venta}")
        Call<Boolean> getSendReciboEmail(@Path("email") String email, @Path("id_venta") String idVenta);


        @POST("api/customer")
        Call<ClientEntity> getRequestClient(@Body ClientsRaw clientsRaw);

        @PUT("api/customer/{id}")
        Call<ClientEntity> updateCustomers(@Path("id") long id, @Body ClientsRaw clientsRaw);

        @DELETE("api/customer/{id}")
        Call<ClientEntity> deleteCustomers(@Path("id") int id);

        @GET("api/customer/search/{value}")
        Call<List<ClientEntity>> getVerificationCustomerByName(@Path("value") String nameCustomer);

        /**
         * The first path value selects the lookup field and the second gives the value, so one
         * endpoint covers several kinds of search.
         */
        @GET("api/customer/by/{parameter}/{value}")
        Call<NewClientResponse> getVerificationCustomer(@Path("parameter") String parameter, @Path("value") String value);

        /**
         * Sends a list of offline sale documents, each carrying its own customer data, in a single
         * request.
         */
        @POST("api/sale-documents/with-customer")
        Call<SalesClientsResponse> createSalesClientsOffline(@Body List<SaleDocumentOffClientRaw> saleDocuments);

        @GET("api/companies/{id}")
        Call<CompanyEntity> getCompany(@Path("id") int id);
    }

}
