/*
 * Builds request descriptions for the service API. Each builder fills one shared static map with
 * the endpoint path under "url", the parameter names under "key" and the parameter values under
 * "value", where name i pairs with value i. Most builders read the account token from AppState,
 * and the device token, position or city from UserSession, at call time. Because the map is
 * shared, the next builder call overwrites a returned map, so use each result before building
 * another.
 */
package com.alrovel.dz.api;

import com.alrovel.dz.bean.AppState;
import com.alrovel.dz.bean.UserSession;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiRequests
{
  /**
   * Endpoint paths without a host; the requesters in this package prepend ApiClient.webBaseUrl to
   * the method path they are given.
   */
  public static String activityUrl = "api/syssetting/activity";
  public static String addFavoriteUrl = "api/favorite/add";
  public static String addFeedbackUrl = "api/feedback/add";
  public static String addMyModelUrl = "api/carBrand/addMyModel";
  public static String addRemindUrl = "api/reserve/addRemind";
  public static String bindPhoneUrl = "api/client/binding";
  public static String carBrandAllUrl = "api/carBrand/all";
  public static String carBrandModelUrl = "api/carBrand/model";
  public static String chStatusUrl = "api/record/chstatus";
  public static String chargerDetailUrl = "api/charger/detail";
  public static String chargerListUrl = "api/charger/list";
  public static String chargerPointUrl = "api/charger/point";
  public static String chargerSearchUrl = "api/charger/search";
  public static String chargerShareUrl = "api/charger/shareurl";
  public static String closeRecordUrl = "api/record/close";
  public static String commentAddUrl = "api/comment/add";
  public static String commentListUrl = "api/comment/list_1_0_9";
  public static String eleingNotifyUrl = "api/record/eleingNotify";
  public static String electricizeUrl = "api/record/electricize";
  public static String favoriteListUrl = "api/favorite/list_1_0_9";
  /**
   * Holds the arrays from the latest builder call. They go into params by reference, so the map
   * entries are these very arrays.
   */
  private static String[] fixedKeys;
  private static String[] fixedValues;
  public static String foundUrl;
  public static String foundValidUrl;
  public static String freeTimeUrl = "api/reserve/freetime_v1_6";
  public static String giftUrl;
  public static String hiddenUrl;
  public static String loginUrl;
  public static String loginValidUrl;
  public static String myEleResUrl = "api/record/myeleres";
  public static String myEnergyUrl;
  public static String noReadUrl = "api/push/noread";
  // shared request description: "url", "key" (parameter names) and "value" (parameter values)
  private static Map<String, Object> params = new HashMap<>();
  public static String pfcDetailUrl = "api/clientPfc/detail";
  public static String pfcUpdateUrl = "api/clientPfc/update";
  public static String pfcUpdateV2Url = "api/clientPfc/update_2_0_1";
  public static String pushBindUrl = "api/push/uptoken";
  public static String pushEmptyUrl = "api/push/empty";
  public static String pushFindSettingUrl = "api/push/findsetting";
  public static String pushListUrl;
  public static String pushSettingUrl = "api/push/setting";
  public static String readSettingUrl = "api/syssetting/read";
  public static String recordByStatusUrl = "api/record/bystatus";
  public static String recordDeleteUrl = "/api/record/delete";
  public static String recordListUrl = "api/record/list";
  public static String recordSearchUrl = "api/record/search";
  public static String registerUrl = "api/client/register";
  public static String reserveCancelUrl = "api/reserve/cancel";
  public static String reserveDeleteUrl = "api/reserve/delete";
  public static String reserveListUrl = "api/reserve/list";
  public static String reserveStartUrl = "api/reserve/start_2_1_9";
  public static String rechargeOrderUrl = "api/recharge/order";
  public static String sendBindCodeUrl;
  public static String sendFoundCodeUrl;
  public static String sendLoginCodeUrl;
  public static String sendMsgUrl = "api/client/sendMsg";
  public static String subBugAddUrl = "api/subbug/add";
  public static String toElectricizeUrl = "api/record/toelectricize";
  public static String updateHeadUrl = "api/client/head";
  public static String clientUploadUrl = "api/client/upload";
  public static String uploadShareUrl = "api/share/upload";
  public static String wxPayUrl = "api/recharge/wxpayReq";
  public static String clientDetailUrl = "api/client/detail";

  /**
   * Runs once at class load, in text order with the field initialisers, so these paths are set
   * before any builder can be called.
   */
  static
  {
    myEnergyUrl = "api/client/myenergy";
    pushListUrl = "api/push/list_1_0_9";
    hiddenUrl = "api/push/hidden";
    loginValidUrl = "api/client/loginvalid";
    sendLoginCodeUrl = "api/client/sendlogin";
    loginUrl = "api/client/login";
    foundValidUrl = "api/client/foundvalid";
    sendFoundCodeUrl = "api/client/sendfound";
    foundUrl = "api/client/found";
    giftUrl = "api/share/giftUrl";
    sendBindCodeUrl = "api/client/sendbdphone";
  }

  public static String updatePasswordUrl = "api/client/uppwd";

  /**
   * The caller's arrays go into the map as given; the caller keeps them the same length and in
   * matching order.
   */
  public static Map<String, Object> addComment(String[] keys, String[] values)
  {
    fixedKeys = keys;
    fixedValues = values;
    params.put("url", commentAddUrl);
    params.put("key", fixedKeys);
    params.put("value", fixedValues);
    return params;
  }

  /**
   * Sends status "0" and a fixed genre "1". addFavoriteWithStatus sends the same pairs with status
   * "1". The token is read when the builder runs, so a call made before login carries whatever
   * AppState holds at that moment.
   */
  public static Map<String, Object> addFavorite(String refId, String type)
  {
    fixedKeys = new String[] { "type", "token", "status", "genre", "refid" };
    fixedValues = new String[] { type, AppState.getInstance().getAccountToken(), "0", "1", refId };
    params.put("url", addFavoriteUrl);
    params.put("key", fixedKeys);
    params.put("value", fixedValues);
    return params;
  }

  public static Map<String, Object> addFavoriteWithStatus(String refId, String type)
  {
    fixedKeys = new String[] { "type", "token", "status", "genre", "refid" };
    fixedValues = new String[] { type, AppState.getInstance().getAccountToken(), "1", "1", refId };
    params.put("url", addFavoriteUrl);
    params.put("key", fixedKeys);
    params.put("value", fixedValues);
    return params;
  }

  public static Map<String, Object> addFeedback(String content)
  {
    fixedKeys = new String[] { "token", "content" };
    fixedValues = new String[] { AppState.getInstance().getAccountToken(), content };
    params.put("url", addFeedbackUrl);
    params.put("key", fixedKeys);
    params.put("value", fixedValues);
    return params;
  }

  public static Map<String, Object> addRemind(String id)
  {
    // Token first, then the id of the item to remind about.
    fixedKeys = new String[] { "token", "id" };
    fixedValues = new String[] { AppState.getInstance().getAccountToken(), id };
    params.put("url", addRemindUrl);
    params.put("key", fixedKeys);
    params.put("value", fixedValues);
    return params;
  }

  /**
   * Key order differs from argument order: type is the last pair, although it is the second
   * argument.
   */
  public static Map<String, Object> addSubBug(String refId, String type, String bugType, String content)
  {
    fixedKeys = new String[] { "token", "refid", "bugtype", "content", "type" };
    fixedValues = new String[] { AppState.getInstance().getAccountToken(), refId, bugType, content, type };
    params.put("url", subBugAddUrl);
    params.put("key", fixedKeys);
    params.put("value", fixedValues);
    return params;
  }

  // bindKey is sent as the name of the third parameter
  public static Map<String, Object> bindPhone(String phone, String bindKey, String validCode)
  {
    // The value sent under bindKey is the app version from AppState, and nickname carries
    // AppState's referrer, not an argument.
    fixedKeys = new String[] { "phone", "validcode", bindKey, "nickname" };
    fixedValues = new String[] { phone, validCode, AppState.getInstance().getVersion(), AppState.getInstance().getReferrer() };
    params.put("url", bindPhoneUrl);
    params.put("key", fixedKeys);
    params.put("value", fixedValues);
    return params;
  }

  public static Map<String, Object> cancelReserve(String id)
  {
    fixedKeys = new String[] { "id", "token", "remark", "source" };
    // remark is fixed text and source is fixed at "2"; only id and the token vary between calls.
    fixedValues = new String[] { id, AppState.getInstance().getAccountToken(), "取消预约", "2" };
    params.put("url", reserveCancelUrl);
    params.put("key", fixedKeys);
    params.put("value", fixedValues);
    return params;
  }

  public static Map<String, Object> clearPush()
  {
    // Token-only builders such as this one, getCarBrands, getGiftUrl, getPfcDetail,
    // getPushSetting, getRecordsByStatus and getUserDetail differ only in the path under "url".
    fixedKeys = new String[] { "token" };
    fixedValues = new String[] { AppState.getInstance().getAccountToken() };
    params.put("url", pushEmptyUrl);
    params.put("key", fixedKeys);
    params.put("value", fixedValues);
    return params;
  }

  public static Map<String, Object> closeRecord(String id)
  {
    // id comes before token here, while deleteRecord and deleteReserve put the token first; each
    // key still matches its value by index.
    fixedKeys = new String[] { "id", "token" };
    fixedValues = new String[] { id, AppState.getInstance().getAccountToken() };
    params.put("url", closeRecordUrl);
    params.put("key", fixedKeys);
    params.put("value", fixedValues);
    return params;
  }

  public static Map<String, Object> deleteRecord(String id)
  {
    fixedKeys = new String[] { "token", "id" };
    fixedValues = new String[] { AppState.getInstance().getAccountToken(), id };
    params.put("url", recordDeleteUrl);
    params.put("key", fixedKeys);
    params.put("value", fixedValues);
    return params;
  }

  public static Map<String, Object> deleteReserve(String id)
  {
    fixedKeys = new String[] { "token", "id" };
    fixedValues = new String[] { AppState.getInstance().getAccountToken(), id };
    params.put("url", reserveDeleteUrl);
    params.put("key", fixedKeys);
    params.put("value", fixedValues);
    return params;
  }

  public static Map<String, Object> getCarBrands()
  {
    fixedKeys = new String[] { "token" };
    fixedValues = new String[] { AppState.getInstance().getAccountToken() };
    params.put("url", carBrandAllUrl);
    params.put("key", fixedKeys);
    params.put("value", fixedValues);
    return params;
  }

  /**
   * Like addComment, both arrays come from the caller unchanged, and only the path is fixed.
   */
  public static Map<String, Object> getChargerPoint(String[] keys, String[] values)
  {
    fixedKeys = keys;
    fixedValues = values;
    params.put("url", chargerPointUrl);
    params.put("key", fixedKeys);
    params.put("value", fixedValues);
    return params;
  }

  public static Map<String, Object> getChargerShareUrl(String id, String type)
  {
    // Sends only type and id, with no token.
    fixedKeys = new String[] { "type", "id" };
    fixedValues = new String[] { type, id };
    params.put("url", chargerShareUrl);
    params.put("key", fixedKeys);
    params.put("value", fixedValues);
    return params;
  }

  public static Map<String, Object> getGiftUrl()
  {
    fixedKeys = new String[] { "token" };
    fixedValues = new String[] { AppState.getInstance().getAccountToken() };
    params.put("url", giftUrl);
    params.put("key", fixedKeys);
    params.put("value", fixedValues);
    return params;
  }

  public static Map<String, Object> getMyEnergyRecords()
  {
    fixedKeys = new String[] { "token" };
    fixedValues = new String[] { AppState.getInstance().getAccountToken() };
    // A new map replaces params here. Maps returned by earlier calls keep their entries, and this
    // new map becomes the shared one that later builders overwrite.
    params = new HashMap();
    params.put("url", myEleResUrl);
    params.put("key", fixedKeys);
    params.put("value", fixedValues);
    return params;
  }

  public static Map<String, Object> getPfcDetail()
  {
    fixedKeys = new String[] { "token" };
    fixedValues = new String[] { AppState.getInstance().getAccountToken() };
    params.put("url", pfcDetailUrl);
    params.put("key", fixedKeys);
    params.put("value", fixedValues);
    return params;
  }

  public static Map<String, Object> getPushSetting()
  {
    fixedKeys = new String[] { "token" };
    fixedValues = new String[] { AppState.getInstance().getAccountToken() };
    params.put("url", pushFindSettingUrl);
    params.put("key", fixedKeys);
    params.put("value", fixedValues);
    return params;
  }

  public static Map<String, Object> getPushToken()
  {
    // dtoken carries the device token from UserSession and token the account token; type "2" and
    // dvstoken "1" are fixed.
    fixedKeys = new String[] { "type", "dtoken", "token", "dvstoken" };
    fixedValues = new String[] { "2", UserSession.getInstance().getDeviceToken(), AppState.getInstance().getAccountToken(), "1" };
    params.put("url", pushBindUrl);
    params.put("key", fixedKeys);
    params.put("value", fixedValues);
    return params;
  }

  public static Map<String, Object> getRecordsByStatus()
  {
    fixedKeys = new String[] { "token" };
    fixedValues = new String[] { AppState.getInstance().getAccountToken() };
    params.put("url", recordByStatusUrl);
    params.put("key", fixedKeys);
    params.put("value", fixedValues);
    return params;
  }

  public static Map<String, Object> getUnreadPush()
  {
    // Sends both the account token and the device token. hidePush adds the id of the message
    // between them.
    fixedKeys = new String[] { "token", "devicetoken" };
    fixedValues = new String[] { AppState.getInstance().getAccountToken(), UserSession.getInstance().getDeviceToken() };
    params.put("url", noReadUrl);
    params.put("key", fixedKeys);
    params.put("value", fixedValues);
    return params;
  }

  public static Map<String, Object> getUserDetail()
  {
    fixedKeys = new String[] { "token" };
    fixedValues = new String[] { AppState.getInstance().getAccountToken() };
    params.put("url", clientDetailUrl);
    params.put("key", fixedKeys);
    params.put("value", fixedValues);
    return params;
  }

  public static Map<String, Object> hidePush(String id)
  {
    fixedKeys = new String[] { "token", "id", "devicetoken" };
    fixedValues = new String[] { AppState.getInstance().getAccountToken(), id, UserSession.getInstance().getDeviceToken() };
    params.put("url", hiddenUrl);
    params.put("key", fixedKeys);
    params.put("value", fixedValues);
    return params;
  }

  public static Map<String, Object> listComments(String id, String type, String page, String pageSize)
  {
    // Sends no token. page and pageSize pass through unchanged as strings, for example page "2"
    // with pageSize "10".
    fixedKeys = new String[] { "id", "type", "page", "pagesize" };
    fixedValues = new String[] { id, type, page, pageSize };
    params.put("url", commentListUrl);
    params.put("key", fixedKeys);
    params.put("value", fixedValues);
    return params;
  }

  public static Map<String, Object> listFavorites(String page, String pageSize)
  {
    // longitude comes before latitude here, while startCharging sends latitude first; both are
    // read from UserSession when the builder runs.
    fixedKeys = new String[] { "type", "token", "page", "pagesize", "longitude", "latitude" };
    fixedValues = new String[] { "2", AppState.getInstance().getAccountToken(), page, pageSize, UserSession.getInstance().getLongitude(), UserSession.getInstance().getLatitude() };
    params.put("url", favoriteListUrl);
    params.put("key", fixedKeys);
    params.put("value", fixedValues);
    return params;
  }

  public static Map<String, Object> listPush(String msgType, String page, String pageSize)
  {
    // msgtype comes from the caller, while type is fixed at "2".
    fixedKeys = new String[] { "token", "devicetoken", "msgtype", "type", "page", "pagesize" };
    fixedValues = new String[] { AppState.getInstance().getAccountToken(), UserSession.getInstance().getDeviceToken(), msgType, "2", page, pageSize };
    params.put("url", pushListUrl);
    params.put("key", fixedKeys);
    params.put("value", fixedValues);
    return params;
  }

  public static Map<String, Object> listRecords(String page, String pageSize)
  {
    fixedKeys = new String[] { "token", "page", "pagesize" };
    fixedValues = new String[] { AppState.getInstance().getAccountToken(), page, pageSize };
    params.put("url", recordListUrl);
    params.put("key", fixedKeys);
    params.put("value", fixedValues);
    return params;
  }

  public static Map<String, Object> listReserves(String status, String page, String pageSize)
  {
    fixedKeys = new String[] { "token", "status", "page", "pagesize" };
    fixedValues = new String[] { AppState.getInstance().getAccountToken(), status, page, pageSize };
    params.put("url", reserveListUrl);
    params.put("key", fixedKeys);
    params.put("value", fixedValues);
    return params;
  }

  /**
   * Same path as listReserves, but with no paging pairs; only the token and status are sent.
   */
  public static Map<String, Object> listReservesByStatus(String status)
  {
    fixedKeys = new String[] { "token", "status" };
    fixedValues = new String[] { AppState.getInstance().getAccountToken(), status };
    params.put("url", reserveListUrl);
    params.put("key", fixedKeys);
    params.put("value", fixedValues);
    return params;
  }

  public static Map<String, Object> listReservesFirstPage(String status)
  {
    fixedKeys = new String[] { "token", "status", "page", "pagesize" };
    // Asks for page "1" with page size "1" on the reservation list.
    fixedValues = new String[] { AppState.getInstance().getAccountToken(), status, "1", "1" };
    params.put("url", reserveListUrl);
    params.put("key", fixedKeys);
    params.put("value", fixedValues);
    return params;
  }

  public static Map<String, Object> login(String account, String password)
  {
    // The password goes into the value array as given, next to the device token and a fixed type
    // "2".
    fixedKeys = new String[] { "account", "pwd", "dtoken", "type" };
    fixedValues = new String[] { account, password, UserSession.getInstance().getDeviceToken(), "2" };
    params.put("url", loginUrl);
    params.put("key", fixedKeys);
    params.put("value", fixedValues);
    return params;
  }

  public static Map<String, Object> notifyCharging(String id)
  {
    fixedKeys = new String[] { "id", "token" };
    fixedValues = new String[] { id, AppState.getInstance().getAccountToken() };
    params.put("url", eleingNotifyUrl);
    params.put("key", fixedKeys);
    params.put("value", fixedValues);
    return params;
  }

  public static Map<String, Object> register(String phone, String password, String validCode)
  {
    // address is filled from UserSession's city, not from an argument, and type is fixed at "2".
    fixedKeys = new String[] { "phone", "pwd", "validcode", "address", "dtoken", "type" };
    fixedValues = new String[] { phone, password, validCode, UserSession.getInstance().getCity(), UserSession.getInstance().getDeviceToken(), "2" };
    params.put("url", registerUrl);
    params.put("key", fixedKeys);
    params.put("value", fixedValues);
    return params;
  }

  public static Map<String, Object> resetPassword(String phone, String password, String validCode)
  {
    // Posts phone, new password and code to foundUrl. sendFoundCode and validateFoundPassword
    // target the related sendfound and foundvalid paths.
    fixedKeys = new String[] { "phone", "pwd", "validcode" };
    fixedValues = new String[] { phone, password, validCode };
    params.put("url", foundUrl);
    params.put("key", fixedKeys);
    params.put("value", fixedValues);
    return params;
  }

  public static Map<String, Object> searchChargers(String[] keys, String[] values)
  {
    fixedKeys = keys;
    fixedValues = values;
    params.put("url", chargerSearchUrl);
    params.put("key", fixedKeys);
    params.put("value", fixedValues);
    return params;
  }

  public static Map<String, Object> searchRecords(String chargerCode)
  {
    fixedKeys = new String[] { "chcode" };
    fixedValues = new String[] { chargerCode };
    // Like getMyEnergyRecords, this swaps in a new map. It sends only the charger code under
    // chcode, with no token.
    params = new HashMap();
    params.put("url", recordSearchUrl);
    params.put("key", fixedKeys);
    params.put("value", fixedValues);
    return params;
  }

  public static Map<String, Object> sendBindCode(String phone)
  {
    // sendBindCode, sendFoundCode and sendMessage each send a single phone pair and differ only in
    // endpoint.
    fixedKeys = new String[] { "phone" };
    fixedValues = new String[] { phone };
    params.put("url", sendBindCodeUrl);
    params.put("key", fixedKeys);
    params.put("value", fixedValues);
    return params;
  }

  public static Map<String, Object> sendFoundCode(String phone)
  {
    fixedKeys = new String[] { "phone" };
    fixedValues = new String[] { phone };
    params.put("url", sendFoundCodeUrl);
    params.put("key", fixedKeys);
    params.put("value", fixedValues);
    return params;
  }

  public static Map<String, Object> sendMessage(String phone)
  {
    fixedKeys = new String[] { "phone" };
    fixedValues = new String[] { phone };
    params.put("url", sendMsgUrl);
    params.put("key", fixedKeys);
    params.put("value", fixedValues);
    return params;
  }

  public static Map<String, Object> setMovementNotify(String value)
  {
    // The four push-setting builders all post to pushSettingUrl with the token and one flag, whose
    // key name picks the setting; value passes through unchanged.
    fixedKeys = new String[] { "token", "movement" };
    fixedValues = new String[] { AppState.getInstance().getAccountToken(), value };
    params.put("url", pushSettingUrl);
    params.put("key", fixedKeys);
    params.put("value", fixedValues);
    return params;
  }

  public static Map<String, Object> setNewChargerNotify(String value)
  {
    fixedKeys = new String[] { "token", "newcharger" };
    fixedValues = new String[] { AppState.getInstance().getAccountToken(), value };
    params.put("url", pushSettingUrl);
    params.put("key", fixedKeys);
    params.put("value", fixedValues);
    return params;
  }

  public static Map<String, Object> setServerRemind(String value)
  {
    fixedKeys = new String[] { "token", "serveremind" };
    fixedValues = new String[] { AppState.getInstance().getAccountToken(), value };
    params.put("url", pushSettingUrl);
    params.put("key", fixedKeys);
    params.put("value", fixedValues);
    return params;
  }

  public static Map<String, Object> setSystemNotify(String value)
  {
    fixedKeys = new String[] { "token", "systeminform" };
    fixedValues = new String[] { AppState.getInstance().getAccountToken(), value };
    params.put("url", pushSettingUrl);
    params.put("key", fixedKeys);
    params.put("value", fixedValues);
    return params;
  }

  public static Map<String, Object> startCharging(String id)
  {
    fixedKeys = new String[] { "id", "token", "latitude", "longitude" };
    // Latitude and longitude come from UserSession when the builder runs, so they reflect the last
    // stored position.
    fixedValues = new String[] { id, AppState.getInstance().getAccountToken(), UserSession.getInstance().getLatitude(), UserSession.getInstance().getLongitude() };
    params.put("url", electricizeUrl);
    params.put("key", fixedKeys);
    params.put("value", fixedValues);
    return params;
  }

  public static Map<String, Object> startReserveAtStation(String id, String station)
  {
    // startReserveById posts to the same path without the station pair.
    fixedKeys = new String[] { "token", "id", "station" };
    fixedValues = new String[] { AppState.getInstance().getAccountToken(), id, station };
    params.put("url", reserveStartUrl);
    params.put("key", fixedKeys);
    params.put("value", fixedValues);
    return params;
  }

  public static Map<String, Object> startReserveById(String id)
  {
    fixedKeys = new String[] { "token", "id" };
    fixedValues = new String[] { AppState.getInstance().getAccountToken(), id };
    params.put("url", reserveStartUrl);
    params.put("key", fixedKeys);
    params.put("value", fixedValues);
    return params;
  }

  public static Map<String, Object> updateCarInfo(String carModel, String frameNumber, String engineNumber, String plateProvince, String plateNumber, String picture, String phone)
  {
    // token is the last pair here, after the seven car fields.
    fixedKeys = new String[] { "carmodel", "frameNumber", "engineNumber", "plateProvince", "plateNumber", "picture", "phone", "token" };
    fixedValues = new String[] { carModel, frameNumber, engineNumber, plateProvince, plateNumber, picture, phone, AppState.getInstance().getAccountToken() };
    params.put("url", pfcUpdateV2Url);
    params.put("key", fixedKeys);
    params.put("value", fixedValues);
    return params;
  }

  public static Map<String, Object> updateHomeCompany(String carModel, String home, String company)
  {
    fixedKeys = new String[] { "token", "carmodel", "home", "company" };
    // String concatenation turns a null carModel into the text "null" rather than a null value;
    // home and company pass through as given.
    fixedValues = new String[] { AppState.getInstance().getAccountToken(), "" + carModel, home, company };
    params.put("url", pfcUpdateUrl);
    params.put("key", fixedKeys);
    params.put("value", fixedValues);
    return params;
  }

  public static Map<String, Object> uploadProfile(String name, String nickname, String email, String head)
  {
    fixedKeys = new String[] { "token", "name", "nickname", "email", "age", "head" };
    // age is always sent as "1", whatever the profile holds.
    fixedValues = new String[] { AppState.getInstance().getAccountToken(), name, nickname, email, "1", head };
    params.put("url", clientUploadUrl);
    params.put("key", fixedKeys);
    params.put("value", fixedValues);
    return params;
  }

  // extra is not sent; up to four images are appended as imgbase1..imgbase4
  public static Map<String, Object> uploadShare(String address, String phone, String number, String eleType, String open, String extra, List<String> images)
  {
    // keys always lists ten names, while values holds the six fixed fields plus one entry per
    // image. With two images, values has eight entries, so imgbase3 and imgbase4 have no matching
    // value. A null images list throws at size().
    fixedKeys = new String[] { "token", "address", "phone", "number", "eletype", "open", "imgbase1", "imgbase2", "imgbase3", "imgbase4" };
    switch (images.size())
    {
    case 0:
      fixedValues = new String[] { AppState.getInstance().getAccountToken(), address, phone, number, eleType, open };
      break;
    case 1:
      fixedValues = new String[] { AppState.getInstance().getAccountToken(), address, phone, number, eleType, open, images.get(0) };
      break;
    case 2:
      fixedValues = new String[] { AppState.getInstance().getAccountToken(), address, phone, number, eleType, open, images.get(0), images.get(1) };
      break;
    case 3:
      fixedValues = new String[] { AppState.getInstance().getAccountToken(), address, phone, number, eleType, open, images.get(0), images.get(1), images.get(2) };
      break;
    case 4:
      fixedValues = new String[] { AppState.getInstance().getAccountToken(), address, phone, number, eleType, open, images.get(0), images.get(1), images.get(2), images.get(3) };
      break;
    default:
      break;
    }
    params.put("url", uploadShareUrl);
    params.put("key", fixedKeys);
    params.put("value", fixedValues);
    return params;
  }

  public static Map<String, Object> validateFoundPassword(String phone, String validCode)
  {
    // Sends phone and code to foundValidUrl without a token.
    fixedKeys = new String[] { "phone", "validcode" };
    fixedValues = new String[] { phone, validCode };
    params.put("url", foundValidUrl);
    params.put("key", fixedKeys);
    params.put("value", fixedValues);
    return params;
  }
}
