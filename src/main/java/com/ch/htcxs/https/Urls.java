/*
 * Holds each endpoint address as a string constant derived from one server root. The four OCR
 * endpoints sit under /ocr/, and all the others under /api/. The values are computed when the
 * class initialises, so the htcxs.server property must be set before Urls is first used; changing
 * it later has no effect.
 */
package com.ch.htcxs.https;

//接口地址：全部建在一个服务器根地址上，由系统属性 htcxs.server 指定，默认是本机的后台
public class Urls {

    /**
     * Read from system properties, with a local default on port 8080. The root should not end in a
     * slash, or every address below gets a double slash before api or ocr.
     */
    public static final String SERVER = System.getProperty("htcxs.server", "http://127.0.0.1:8080");

    /**
     * Private and ending in a slash, so each endpoint is appended as a bare name: with the default
     * root, login_url is that root followed by /api/login.
     */
    private static final String API = SERVER + "/api/";

    /**
     * The OCR endpoints skip the /api/ prefix and are built directly on SERVER.
     */
    public static final String aliyun_estateCert_url = SERVER + "/ocr/estateCert";
    public static final String aliyun_ocr_driver_license_url = SERVER + "/ocr/ocr_driver_license";
    public static final String aliyun_ocr_idcard_url = SERVER + "/ocr/ocr_idcard";
    public static final String aliyun_ocr_vehicle_url = SERVER + "/ocr/ocr_vehicle";
    /**
     * From here on every constant follows one rule: API plus the resource name, which is the field
     * name without its _url suffix.
     */
    public static final String apiUrls_url = API + "apiUrls";
    public static final String articles_url = API + "articles";
    public static final String calendar_url = API + "calendar";
    public static final String cancelBecause_url = API + "cancelBecause";
    public static final String carParams_url = API + "carParams";
    public static final String carSubmit_url = API + "carSubmit";
    public static final String car_url = API + "car";
    public static final String carsConfig_url = API + "carsConfig";
    public static final String cars_url = API + "cars";
    public static final String charteredCarItems_url = API + "charteredCarItems";
    public static final String charteredCarSubmit_url = API + "charteredCarSubmit";
    public static final String cities_url = API + "cities";
    public static final String customCarApplyTel_url = API + "customCarApplyTel";
    public static final String customCarItems_url = API + "customCarItems";
    public static final String customCarSubmit_url = API + "customCarSubmit";
    public static final String deleteSelf_url = API + "deleteSelf";
    public static final String depositReductionPage_url = API + "depositReductionPage";
    public static final String driverAdd_url = API + "driverAdd";
    public static final String driverDel_url = API + "driverDel";
    public static final String driverEdit_url = API + "driverEdit";
    public static final String driver_url = API + "driver";
    public static final String drivers_url = API + "drivers";
    public static final String drivingLicenceSubmit_url = API + "drivingLicenceSubmit";
    public static final String feedbackSubmit_url = API + "feedbackSubmit";
    public static final String guidelines_url = API + "guidelines";
    public static final String homePage_url = API + "homePage";
    public static final String houseSubmit_url = API + "houseSubmit";
    public static final String idCardSubmit_url = API + "idCardSubmit";
    public static final String infosEdit_url = API + "infosEdit";
    public static final String infos_url = API + "infos";
    public static final String latestVersions_url = API + "latestVersions";
    public static final String login_url = API + "login";
    public static final String longRentalItems_url = API + "longRentalItems";
    public static final String longRentalSubmit_url = API + "longRentalSubmit";
    public static final String messages_url = API + "messages";
    public static final String orderLPayOrder_url = API + "orderLPayOrder";
    public static final String rentalBudget_url = API + "rentalBudget";
    public static final String rentalCancel_url = API + "rentalCancel";
    public static final String rentalEvaluate_url = API + "rentalEvaluate";
    public static final String rentalSubmit_url = API + "rentalSubmit";
    public static final String rental_url = API + "rental";
    public static final String rentals_url = API + "rentals";
    public static final String schoolQualificationSubmit_url = API + "schoolQualificationSubmit";
    public static final String searchHots_url = API + "searchHots";
    public static final String smsCode_url = API + "smsCode";
    public static final String upload_url = API + "upload";
    public static final String video_url = API + "video";
    public static final String videos_url = API + "videos";
}
